/*
 * Checks two sets of mappings that other games depend on. The first is each roulette number's
 * outside-box indexes, verified through the voice each index selects in
 * FrontMuzicService.lpBetTypeResList. The second is, for each game tag, how BetInfoFactory's bet
 * info turns spot stakes into the JSON sent on commit and back into stakes on restore. roundTrip
 * stakes 10, 20, 30 and so on in the spots' given order. It then compares the held total, the JSON
 * without allBetNum, and the restored per-spot amounts.
 */
package com.ca.dg.view.custom.bet;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoFactory;
import com.ca.dg.service.FrontMuzicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Rules the other games' tables rest on: roulette number attributes and each game's bet-info mapping. */
@RunWith(RobolectricTestRunner.class)
public class OtherGameBetRulesTest {
    @Test
    public void rouletteNumbersKnowTheirBoxesLinesAndDozens() {
        List<Integer> reds = Arrays.asList(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36);
        int[] voice = FrontMuzicService.lpBetTypeResList;
        for (int n = 1; n <= 36; n++) {
            RouletteNumber number = new RouletteNumber("" + n, 0, 0, 1, 1);
            // indexes of the six outside boxes (and their voices): small, even, red, black, odd, big
            assertEquals("" + n, n % 2 == 0 ? FrontMuzicService.lpEvenRes : FrontMuzicService.lpOddRes, voice[number.getColorIndex()]);
            assertEquals("" + n, reds.contains(n) ? FrontMuzicService.lpRedRes : FrontMuzicService.lpBlackRes, voice[number.getGroupIndex()]);
            assertEquals("" + n, n <= 18 ? FrontMuzicService.lpSmallRes : FrontMuzicService.lpBigRes, voice[number.getHalf()]);
            // Dozens are 0-based: 12 gives 0, 13 gives 1 and 36 gives 2.
            assertEquals("" + n, (n - 1) / 12, number.getDozen());
        }
    }

    private static BetSpot spot(String name, String label) {
        // The scales are static, so each call sets them to 1 again to keep the 1-by-1 box
        // unscaled.
        BetSpot.viewWidth = BetSpot.viewHeight = BetSpot.designWidth = BetSpot.designHeight = 1;
        BetSpot spot = new BetSpot(name, 0, 0, 1, 1);
        // A label names the JSON field the stake goes under; with null, the spot name itself is
        // the field.
        spot.label = label;
        return spot;
    }

    /** Sends the spots as the commit does, checks the JSON, then reads it back as the re-entry restore does. */
    private static void roundTrip(String tag, String json, int held, BetSpot... spots) {
        Map<BetSpot, Integer> stakes = new LinkedHashMap<>();
        // LinkedHashMap keeps the spots' order, so the n-th spot stakes 10·n.
        for (int i = 0; i < spots.length; i++) stakes.put(spots[i], 10 * (i + 1));
        BetInfo info = BetInfoFactory.createBetInfo(tag);
        info.setBetNum(new LinkedHashMap<>(stakes));
        assertEquals(tag, held, info.getAllBetNum());
        JSONObject sent = JSON.parseObject(JSON.toJSONString(info));
        // allBetNum is checked separately against held, so it is dropped before the JSON is
        // compared.
        sent.remove("allBetNum");
        // fastjson accepts the unquoted keys in the expected strings, and parsed maps are
        // compared, so field order does not matter.
        assertEquals(tag, JSON.parseObject(json), sent);
        BetInfo restored = JSON.parseObject(sent.toJSONString(), BetInfoFactory.getBetInfoClass(tag));
        for (BetSpot s : spots) assertEquals(tag + " " + s.name, stakes.get(s), restored.getBetNum(s));
    }

    /**
     * Bull holds 10 + 5·20 + 11·30 = 440, while the JSON sent still carries the raw stakes.
     */
    @Test
    public void eachGameSendsAndRestoresItsSpots() {
        // bull: Double holds five times its stake and Many eleven times
        roundTrip("BullActivity", "{player1Equal:10,banker2Double:20,player3Many:30}", 10 + 100 + 330,
                spot("player1Equal", null), spot("banker2Double", null), spot("player3Many", null));
        // Three card and se die hold exactly their stakes: 10 + 20 + 30 = 60, and 10 + … + 60 =
        // 210.
        roundTrip("ThreeCardActivity", "{black:10,luck:20,red:30}", 60, spot("black", null), spot("luck", null), spot("red", null));
        roundTrip("SeDieActivity", "{zero:10,one:20,three:30,four:40,odd:50,even:60}", 210, spot("zero", null), spot("one", null),
                spot("three", null), spot("four", null), spot("odd", null), spot("even", null));
        // Labels direct, separate and three, and sic bo's threeForces, points, nineWayGards, pairs
        // and surroundDices, nest each stake under the spot name. Four, firstRow, red, high, big
        // and allDices are plain fields, so the 40 on 00010203 appears only as four.
        roundTrip("RouletteActivity", "{direct:{\"00\":10},separate:{\"0003\":20},three:{\"000102\":30},four:40,firstRow:50,red:60,high:70}", 280,
                spot("00", "direct"), spot("0003", "separate"), spot("000102", "three"), spot("00010203", "four"),
                spot("firstRow", "firstRow"), spot("red", "red"), spot("high", "high"));
        // sic bo and fast sic bo share one bet info
        roundTrip("BelsaTorActivity", "{big:10,allDices:20,threeForces:{\"6\":30},points:{\"4\":40},nineWayGards:{\"12\":50},pairs:{\"33\":60},surroundDices:{\"555\":70}}",
                280, spot("big", "big"), spot("allDices", "allDices"), spot("6", "threeForces"), spot("4", "points"), spot("12", "nineWayGards"),
                spot("33", "pairs"), spot("555", "surroundDices"));
    }
}
