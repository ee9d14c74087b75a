package com.belsator.sound;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Road statistics (job 56) and good-road trend detection (job 57). */
@RunWith(RobolectricTestRunner.class)
public class RoadStatisticsTest {
    private static ArrayList<Integer> list(Integer... values) {
        // Arrays.asList alone is fixed-size, so the copy gives a real, growable ArrayList.
        return new ArrayList<>(Arrays.asList(values));
    }

    @Test
    public void countsEachGamesResults() {
        assertArrayEquals(new int[]{2, 1, 2}, RoadBiz.getBpt(list(1, 5, 9, 2, 12)));
        assertArrayEquals(new int[]{1, 0, 2}, RoadBiz.getDtt(list(1, 3, 3, 7)));
        // Three card: {red 2/4, black 1/3, tie 5/6}.
        assertArrayEquals(new int[]{1, 3, 1}, RoadBiz.getTCBlack(list(1, 3, 3, 2, 5)));
        // Roulette red/black/zero; 37 is no number.
        assertArrayEquals(new int[]{2, 1, 1}, RoadBiz.getRlt(list(0, 1, 2, 36, 37)));
        // Bull records of 7: the last three are the win flags of the three players.
        assertArrayEquals(new int[]{2, 1, 1, 2},
                RoadBiz.getBullRoad(list(7, 3, 5, 9, 1, 0, 1, 2, 8, 8, 1, 0, 1, 1)));
        // A last record cut short is counted as far as it goes.
        assertArrayEquals(new int[]{1, 1, 0, 1}, RoadBiz.getBullRoad(list(7, 3, 5, 9, 1, 0, 1, 2, 8, 8)));
        // Fast sic bo: only the last 50 dice count.
        ArrayList<Integer> dice = new ArrayList<>(Collections.nCopies(10, 6));
        // Ten 6s come first, then ten dice each of 1, 1, 2, 3 and 4. That makes 60, so the ten 6s
        // fall outside the last 50: faces 1 to 6 count 20, 10, 10, 10, 0, 0.
        for (int face : new int[]{1, 1, 2, 3, 4}) dice.addAll(Collections.nCopies(10, face));
        assertArrayEquals(new int[]{20, 10, 10, 10, 0, 0}, RoadBiz.getJisuSct(dice));
    }

    @Test
    public void rouletteShareAndHotColdNumbers() {
        // Three results give 1/3 each, rounded down to 33. An empty list gives 50/50.
        assertArrayEquals(new int[]{33, 33}, RoadBiz.getRetPercent(list(0, 1, 2)));
        assertArrayEquals(new int[]{50, 50}, RoadBiz.getRetPercent(list()));
        // One count per number 0 to 36, passed as "[1,1,...]" with the spaces taken out.
        int[] counts = new int[37];
        Arrays.fill(counts, 1);
        counts[5] = 9;
        counts[17] = 8;
        counts[2] = 7;
        counts[8] = counts[11] = counts[20] = 6;
        counts[0] = counts[36] = 0;
        String s = Arrays.toString(counts).replace(" ", "");
        // Hot numbers go by highest count, with ties in number order, so 8 and 11 come before 20.
        // Cold numbers go by lowest count: 0 and 36 at zero, then 1, 3 and 4 at one, while 2 sits
        // at seven.
        assertArrayEquals(new String[]{"5", "17", "2", "8", "11"}, RoadBiz.getRetHotNum(Arrays.asList(s)));
        assertArrayEquals(new String[]{"0", "36", "1", "3", "4"}, RoadBiz.getRetColdNum(Arrays.asList(s)));
        // A list shorter than the 37 counts gives five empty strings.
        assertArrayEquals(new String[]{"", "", "", "", ""}, RoadBiz.getRetHotNum(Arrays.asList("[1,2]")));
    }

    @Test
    public void detectsEachTrendPattern() {
        int B = 1, P = 5, T = 9;
        // No results give all zeros.
        assertArrayEquals(new int[]{0, 0, 0, 0, 0}, analyze());
        assertArrayEquals(new int[]{1, 0, 0, 0, 0}, analyze(1, 2, 3, 4));
        assertArrayEquals(new int[]{0, 4, 0, 0, 0}, analyze(B, B, B, B, P, B, P, P, B, P, P));
        assertArrayEquals(new int[]{0, 0, 5, 0, 0}, analyze(B, P, B, P));
        // Ties stay out of the columns: 4-1-4 ending with players.
        assertArrayEquals(new int[]{2, 0, 0, 7, 0}, analyze(P, P, T, P, P, B, P, P, P, P));
        assertArrayEquals(new int[]{0, 0, 0, 0, 8}, analyze(B, B, P, P, P, B, B, P, P, P));
    }

    private static int[] analyze(Integer... results) {
        // A fresh analyzer for each case, so no state carries from one case to the next.
        return new RoadPatternAnalyzer().analyze(list(results));
    }
}
