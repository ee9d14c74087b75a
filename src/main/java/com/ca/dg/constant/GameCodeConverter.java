/*
 * Translates numeric game codes into GameId constants through one switch whose case labels group
 * the codes by game type; codes outside every group fall through to the initial -1.
 */
package com.ca.dg.constant;

public class GameCodeConverter {
    // Maps a game action code to its GameId, or -1 if the code is not known.
    public static int toGameType(int gameCode) {
        // -1 is kept when no case matches: toGameType(99999) returns -1, while toGameType(40201)
        // hits the IBACCARAT group and returns 2.
        int result = -1;
        switch (gameCode) {
            case 10101:
            case 10102:
            case 10103:
            case 10105:
            case 10106:
            case 10107:
            case 30101:
            case 30102:
            case 30103:
            case 30105:
            case 40101:
            case 40102:
            case 50101:
            case 50102:
            case 50103:
            case 50105:
            case 50106:
            case 50107:
            case 70101:
            case 70102:
            case 70103:
            case 70105:
            case 70106:
                // Baccarat has the largest group, 23 codes spread over the 10xxx, 30xxx, 40xxx,
                // 50xxx and 70xxx ranges; a new code for an existing game only needs another case
                // label in the right group.
                result = GameId.BACCARAT;
                break;
            case 40201:
            case 50201:
                result = GameId.IBACCARAT;
                break;
            case 10301:
            case 30301:
            case 30302:
            case 50301:
            case 50302:
            case 50303:
            case 50305:
            case 70301:
                result = GameId.DRAGON;
                break;
            case 10401:
            case 30401:
            case 50401:
            case 70401:
                result = GameId.ROULETTE;
                break;
            case 10501:
            case 40501:
            case 50501:
            case 70501:
                result = GameId.BELSATOR;
                break;
            case 10701:
            case 40701:
            case 51301:
            case 51302:
            case 70701:
                result = GameId.BULL;
                break;
            case 20801:
            case 20802:
            case 20803:
            case 20805:
                result = GameId.MIPAIBACCARAT;
                break;
            case 30901:
                result = GameId.DEZHOU;
                break;
            case 41001:
                result = GameId.VIPBACCARAT;
                break;
            case 11101:
                result = GameId.THREECARD;
                break;
            case 11201:
                result = GameId.JISUSICBO;
                break;
            case 63101:
            case 63102:
            case 63103:
            case 63106:
            case 63107:
            case 63108:
                result = GameId.SHYBAC;
                break;
            case 63201:
            case 63202:
                result = GameId.SHYDT;
                break;
            case 71401:
                result = GameId.SEDIE;
                break;
        }
        // No case yields FANTAN or SBBB, so those ids are never returned from here, and each code
        // belongs to exactly one group because switch labels cannot repeat.
        return result;
    }
}
