/*
 * Stand-in for the casino's game server (not the real one): the rules of each game it deals.
 * A Round draws the cards or dice of one game, and gives the poker, result and road strings in
 * the formats the client's result views and road parsers read, and what each bet spot pays.
 */
package standin.dgserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Random;

final class Rules {
    /** gameId as in MemberInit.gameLimits; decks: 8 = shoe, 1 = fresh deck each round, 0 = no cards. */
    enum Game {
        BACCARAT(1, 8, 20), MIPAI(8, 8, 20), DT(3, 8, 15), BULL(7, 1, 20), THREE(11, 1, 15),
        ROULETTE(4, 0, 20), SICBO(5, 0, 20), FAST_SICBO(12, 0, 10), SEDIE(14, 0, 15);
        final int gameId, decks, betSeconds;

        Game(int gameId, int decks, int betSeconds) {
            this.gameId = gameId;
            this.decks = decks;
            this.betSeconds = betSeconds;
        }
    }

    static final List<Integer> RED = Arrays.asList(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36);

    /** Card codes 1..52: rank code % 13 (0 = K), suit (code - 1) / 13: spades, hearts, clubs, diamonds. */
    static int rank(int c) {
        return c % 13 == 0 ? 13 : c % 13;
    }

    static boolean red(int c) {
        return (c - 1) / 13 % 2 == 1;
    }

    /** One round of a game: what was drawn, and the strings the client reads. */
    abstract static class Round {
        String result = "", road = "", poker = "";
        final JSONObject cards = new JSONObject(true);
        final List<String> pushes = new ArrayList<>();
        final List<Integer> dealt = new ArrayList<>();
        Deque<Integer> shoe;

        int draw(String key, boolean asText) {
            int c = shoe.poll();
            dealt.add(c);
            cards.put(key, asText ? (Object) String.valueOf(c) : c);
            pushes.add(cards.toJSONString());
            return c;
        }

        abstract void play(Random rnd);

        /** Units returned per unit staked on a spot: 0 lost, 1 stake back, 2 even money... */
        abstract double pays(String group, String key);
    }

    static Round deal(Game g, Deque<Integer> shoe, Random rnd, int head) {
        Round r;
        switch (g) {
            case BACCARAT: case MIPAI: r = new Baccarat(); break;
            case DT: r = new DragonTiger(); break;
            case BULL: r = new Bull(); break;
            case THREE: r = new ThreeCard(); break;
            case ROULETTE: r = new Roulette(); break;
            case SICBO: r = new SicBo(); break;
            case FAST_SICBO: r = new FastSicBo(); break;
            default: r = new SeDie(); break;
        }
        r.shoe = shoe;
        if (r instanceof Bull) r.cards.put("firstcard", head);
        r.play(rnd);
        if (shoe != null) r.poker = r.cards.toJSONString();
        return r;
    }

    /** Whether a spot (top-level key, or map name and key) exists in the game. */
    static boolean accepts(Game g, String group, String key) {
        switch (g) {
            case BACCARAT: case MIPAI:
                return key == null && Arrays.asList("banker", "banker6", "player", "tie", "pPair", "bPair", "big", "small").contains(group);
            case DT:
                return key == null && group.matches("dragon|tiger|tie|(dragon|tiger)(Red|Black|Odd|Even)");
            case BULL:
                return key == null && group.matches("(player|banker)[123](Equal|Double|Many)");
            case THREE:
                return key == null && group.matches("black|red|luck");
            case ROULETTE:
                if (key == null) return group.matches("four|(first|snd|thr)(Row|Col)|red|black|odd|even|low|high");
                return group.matches("direct|separate|street|angle|line|three") && key.matches("(0[0-9]|[12][0-9]|3[0-6])+") && key.length() <= 12;
            case SICBO:
                if (key == null) return group.matches("big|small|odd|even|allDices");
                switch (group) {
                    case "threeForces": return key.matches("[1-6]");
                    case "points": return key.matches("[4-9]|1[0-7]");
                    case "nineWayGards": return key.matches("[1-6][1-6]") && key.charAt(0) != key.charAt(1);
                    case "pairs": return key.matches("([1-6])\\1");
                    case "surroundDices": return key.matches("([1-6])\\1\\1");
                }
                return false;
            case FAST_SICBO:
                return key == null ? group.matches("big|small|odd|even|[1-6]") : group.equals("points") && key.matches("[1-6]");
            default:
                return key == null && group.matches("zero|one|three|four|odd|even");
        }
    }

    /** Part of the balance a stake holds until the result: bull's Double and Many spots can lose a multiple. */
    static int reserve(String group) {
        return group.endsWith("Double") ? 5 : group.endsWith("Many") ? 11 : 1;
    }

    static final class Baccarat extends Round {
        int winner, pt, bt, count;
        boolean pPair, bPair;

        static int v(int c) {
            return rank(c) < 10 ? rank(c) : 0;
        }

        void play(Random rnd) {
            int p1 = draw("bacPlayer1", false), b1 = draw("banker1", false);
            int p2 = draw("bacPlayer2", false), b2 = draw("banker2", false);
            pt = (v(p1) + v(p2)) % 10;
            bt = (v(b1) + v(b2)) % 10;
            count = 4;
            if (pt < 8 && bt < 8) {
                int p3 = -1;
                if (pt <= 5) {
                    p3 = v(draw("bacPlayer3", false));
                    pt = (pt + p3) % 10;
                    count++;
                }
                boolean bankerDraws = p3 < 0 ? bt <= 5 : bt <= 2 || bt == 3 && p3 != 8 || bt == 4 && p3 >= 2 && p3 <= 7
                        || bt == 5 && p3 >= 4 && p3 <= 7 || bt == 6 && p3 >= 6 && p3 <= 7;
                if (bankerDraws) {
                    bt = (bt + v(draw("banker3", false))) % 10;
                    count++;
                }
            }
            pPair = rank(p1) == rank(p2);
            bPair = rank(b1) == rank(b2);
            winner = bt > pt ? 1 : pt > bt ? 5 : 9;
            int code = winner + (bPair ? 1 : 0) + (pPair ? 2 : 0);
            result = code + "," + (count == 4 ? 1 : 2);
            road = "" + code;
        }

        double pays(String group, String key) {
            switch (group) {
                case "banker": return winner == 1 ? 1.95 : winner == 9 ? 1 : 0;
                case "banker6": return winner == 1 ? (bt == 6 ? 1.5 : 2) : winner == 9 ? 1 : 0;
                case "player": return winner == 5 ? 2 : winner == 9 ? 1 : 0;
                case "tie": return winner == 9 ? 9 : 0;
                case "pPair": return pPair ? 12 : 0;
                case "bPair": return bPair ? 12 : 0;
                case "big": return count > 4 ? 1.54 : 0;
                default: return count == 4 ? 2.5 : 0;
            }
        }
    }

    static final class DragonTiger extends Round {
        int d, t, winner;

        void play(Random rnd) {
            d = draw("dragon", true);
            t = draw("tiger", true);
            winner = rank(d) > rank(t) ? 1 : rank(d) == rank(t) ? 2 : 3;
            road = "" + (winner == 1 ? 1 : winner == 3 ? 2 : 3);
            result = road + "," + rank(d) + "," + rank(t);
        }

        double pays(String group, String key) {
            if (group.equals("tie")) return winner == 2 ? 9 : 0;
            boolean dragon = group.startsWith("dragon");
            int c = dragon ? d : t;
            switch (group.replaceFirst("dragon|tiger", "")) {
                case "": return winner == (dragon ? 1 : 3) ? 2 : winner == 2 ? 0.5 : 0;
                case "Red": return red(c) ? 2 : 0;
                case "Black": return red(c) ? 0 : 2;
                case "Odd": return rank(c) % 2 == 1 ? 2 : 0;
                default: return rank(c) % 2 == 0 ? 2 : 0;
            }
        }
    }

    static final class Bull extends Round {
        final int[] points = new int[4];
        final boolean[] playerWins = new boolean[4];

        static int points(int[] h) {
            int total = 0, best = 0;
            int[] v = new int[5];
            for (int i = 0; i < 5; i++) total += v[i] = Math.min(rank(h[i]), 10);
            for (int i = 0; i < 5; i++)
                for (int j = i + 1; j < 5; j++)
                    for (int k = j + 1; k < 5; k++)
                        if ((v[i] + v[j] + v[k]) % 10 == 0) {
                            int rest = (total - v[i] - v[j] - v[k]) % 10;
                            best = Math.max(best, rest == 0 ? 10 : rest);
                        }
            return best;
        }

        static int top(int[] h) {
            int best = 0;
            for (int c : h) best = Math.max(best, rank(c) * 4 + 3 - (c - 1) / 13);
            return best;
        }

        void play(Random rnd) {
            String[] names = {"banker", "player1", "player2", "player3"};
            int[][] hands = new int[4][5];
            StringBuilder pts = new StringBuilder();
            for (int h = 0; h < 4; h++) {
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < 5; i++) {
                    hands[h][i] = shoe.poll();
                    dealt.add(hands[h][i]);
                    s.append(i > 0 ? "-" : "").append(hands[h][i]);
                }
                points[h] = points(hands[h]);
                pts.append(h > 0 ? "-" : "").append(points[h]);
                cards.put(names[h], s.toString());
                cards.put("points", pts + "-0-0-0".substring(0, 2 * (3 - h)));
                pushes.add(cards.toJSONString());
            }
            String wins = "";
            for (int h = 1; h < 4; h++) {
                playerWins[h] = points[h] > points[0] || points[h] == points[0] && top(hands[h]) > top(hands[0]);
                wins += (h > 1 ? "," : "") + (playerWins[h] ? 1 : 0);
            }
            String pointList = points[0] + "," + points[1] + "," + points[2] + "," + points[3];
            result = pointList + "|" + wins;
            road = pointList + "#" + wins;
        }

        double pays(String group, String key) {
            boolean player = group.startsWith("player");
            int seat = group.charAt(6) - '0';
            int p = playerWins[seat] ? points[seat] : points[0];
            int times = group.endsWith("Equal") ? 1 : group.endsWith("Double") ? (p >= 10 ? 3 : p >= 7 ? 2 : 1) : Math.max(p, 1);
            return reserve(group) + (player == playerWins[seat] ? times : -times);
        }
    }

    static final class ThreeCard extends Round {
        int winner, luck;

        /** type * 10^6 + ranks (A high) by weight: trips 6, straight flush 5, flush 4, straight 3, pair 2, high card 1. */
        static int score(int[] h) {
            int[] r = new int[3];
            for (int i = 0; i < 3; i++) r[i] = rank(h[i]) == 1 ? 14 : rank(h[i]);
            Arrays.sort(r);
            int a = r[2], b = r[1], c = r[0];
            boolean flush = (h[0] - 1) / 13 == (h[1] - 1) / 13 && (h[1] - 1) / 13 == (h[2] - 1) / 13;
            boolean straight = a - b == 1 && b - c == 1 || a == 14 && b == 3 && c == 2;
            if (a == 14 && b == 3 && c == 2) a = 3;
            int type;
            if (a == c) type = 6;
            else if (straight && flush) type = 5;
            else if (flush) type = 4;
            else if (straight) type = 3;
            else if (a == b || b == c) {
                type = 2;
                int pair = b, kicker = a == b ? c : a;
                a = pair;
                b = pair;
                c = kicker;
            } else type = 1;
            return type * 1000000 + a * 10000 + b * 100 + c;
        }

        static int high(int[] h) {
            int best = h[0];
            for (int c : h) if ((rank(c) == 1 ? 14 : rank(c)) > (rank(best) == 1 ? 14 : rank(best))) best = c;
            return best;
        }

        void play(Random rnd) {
            int[] black = new int[3], red = new int[3];
            for (int i = 0; i < 3; i++) {
                black[i] = draw("black" + (i + 1), false);
                red[i] = draw("red" + (i + 1), false);
            }
            int bs = score(black), rs = score(red);
            winner = bs > rs ? 1 : rs > bs ? 2 : 3;
            int win = Math.max(bs, rs);
            luck = winner == 3 || win < 2090000 ? 0 : win / 1000000;
            String fields = bs / 1000000 + "," + rs / 1000000 + "," + high(black) + "," + high(red) + "," + luck;
            result = winner + "," + fields;
            road = winner + "#" + fields;
        }

        double pays(String group, String key) {
            switch (group) {
                case "black": return winner == 1 ? 2 : winner == 3 ? 1 : 0;
                case "red": return winner == 2 ? 2 : winner == 3 ? 1 : 0;
                default: return new double[]{0, 0, 2, 3, 4, 11, 21}[luck];
            }
        }
    }

    static final class Roulette extends Round {
        int n;

        void play(Random rnd) {
            n = rnd.nextInt(37);
            result = road = "" + n;
        }

        double pays(String group, String key) {
            if (key != null) {
                int size = key.length() / 2;
                for (int i = 0; i < size; i++)
                    if (Integer.parseInt(key.substring(2 * i, 2 * i + 2)) == n) return 36.0 / size;
                return 0;
            }
            boolean win;
            switch (group) {
                case "four": win = n <= 3; return win ? 9 : 0;
                case "firstCol": case "sndCol": case "thrCol":
                    win = n > 0 && (n - 1) / 12 == Arrays.asList("firstCol", "sndCol", "thrCol").indexOf(group); return win ? 3 : 0;
                case "firstRow": case "sndRow": case "thrRow":
                    win = n > 0 && (n + 2) % 3 == Arrays.asList("firstRow", "sndRow", "thrRow").indexOf(group); return win ? 3 : 0;
                case "red": win = RED.contains(n); break;
                case "black": win = n > 0 && !RED.contains(n); break;
                case "odd": win = n % 2 == 1; break;
                case "even": win = n > 0 && n % 2 == 0; break;
                case "low": win = n >= 1 && n <= 18; break;
                default: win = n >= 19; break;
            }
            return win ? 2 : 0;
        }
    }

    static final class SicBo extends Round {
        final int[] d = new int[3];
        int sum;
        boolean triple;
        static final int[] SUM_PAYS = {0, 0, 0, 0, 50, 18, 14, 12, 8, 6, 6, 6, 6, 8, 12, 14, 18, 50};

        int count(int face) {
            int c = 0;
            for (int x : d) if (x == face) c++;
            return c;
        }

        void play(Random rnd) {
            for (int i = 0; i < 3; i++) d[i] = 1 + rnd.nextInt(6);
            Arrays.sort(d);
            sum = d[0] + d[1] + d[2];
            triple = d[0] == d[2];
            result = road = "" + d[0] + d[1] + d[2];
        }

        double pays(String group, String key) {
            switch (group) {
                case "big": return !triple && sum >= 11 ? 2 : 0;
                case "small": return !triple && sum <= 10 ? 2 : 0;
                case "odd": return !triple && sum % 2 == 1 ? 2 : 0;
                case "even": return !triple && sum % 2 == 0 ? 2 : 0;
                case "allDices": return triple ? 25 : 0;
                case "threeForces": int c = count(Integer.parseInt(key)); return c > 0 ? 1 + c : 0;
                case "points": int s = Integer.parseInt(key); return s == sum ? 1 + SUM_PAYS[s] : 0;
                case "nineWayGards": return count(key.charAt(0) - '0') > 0 && count(key.charAt(1) - '0') > 0 ? 6 : 0;
                case "pairs": return count(key.charAt(0) - '0') >= 2 ? 9 : 0;
                default: return count(key.charAt(0) - '0') == 3 ? 151 : 0;
            }
        }
    }

    static final class FastSicBo extends Round {
        int d;

        void play(Random rnd) {
            d = 1 + rnd.nextInt(6);
            result = road = "" + d;
        }

        double pays(String group, String key) {
            switch (group) {
                case "big": return d >= 4 ? 2 : 0;
                case "small": return d <= 3 ? 2 : 0;
                case "odd": return d % 2 == 1 ? 2 : 0;
                case "even": return d % 2 == 0 ? 2 : 0;
                default: return Integer.parseInt(key != null ? key : group) == d ? 6 : 0;
            }
        }
    }

    /** Four two-coloured discs: the result is how many show red. */
    static final class SeDie extends Round {
        int reds;

        void play(Random rnd) {
            for (int i = 0; i < 4; i++) if (rnd.nextBoolean()) reds++;
            result = road = "" + reds;
        }

        double pays(String group, String key) {
            switch (group) {
                case "even": return reds % 2 == 0 ? 2 : 0;
                case "odd": return reds % 2 == 1 ? 2 : 0;
                case "zero": return reds == 0 ? 13 : 0;
                case "four": return reds == 4 ? 13 : 0;
                case "one": return reds == 1 ? 3.6 : 0;
                default: return reds == 3 ? 3.6 : 0;
            }
        }
    }

    private Rules() {
    }
}
