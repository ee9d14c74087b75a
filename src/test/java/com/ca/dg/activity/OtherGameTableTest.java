/*
 * Drives the bull, three card, roulette, sic bo, fast sic bo and Se Die table screens against the
 * server that DgTestSupport starts. Each test opens a table from its lobby tile or from the bull
 * table's switch-table strip, waits for a betting round, taps bet spots with the 10 chip, commits,
 * then checks the result panel, balance, voices and road against the TableViewModel in
 * AppVariable.getTableMap(). Helpers reach private view fields by reflection. setUp builds a fresh
 * DgTestSupport and tearDown closes it, so each test gets its own server and session.
 */
package com.ca.dg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belsator.sound.RoadBiz;
import com.ca.dg.DgTestSupport;
import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.ActivityJsBelsaTorBinding;
import com.ca.dg.databinding.FragmentBullRoadBinding;
import com.ca.dg.databinding.FragmentJssicboRoadBinding;
import com.ca.dg.databinding.FragmentRoadBelsatorBinding;
import com.ca.dg.databinding.FragmentRoulleteRoadBinding;
import com.ca.dg.databinding.FragmentSedieRoadBinding;
import com.ca.dg.databinding.FragmentThreecardRoadBinding;
import com.ca.dg.fragment.RetRectBetFragment;
import com.ca.dg.model.BullPoker;
import com.ca.dg.model.ThreeCardPoker;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.UIHelper;
import com.ca.dg.view.custom.bet.BelsaTorResultShowView;
import com.ca.dg.view.custom.bet.BetArea;
import com.ca.dg.view.custom.bet.BetBaseView;
import com.ca.dg.view.custom.bet.BetRect;
import com.ca.dg.view.custom.bet.BetSpot;
import com.ca.dg.view.custom.bet.RetResultShowView;
import com.ca.dg.view.custom.bet.RoulleteBetViewCircle;
import com.ca.dg.view.custom.road.BullRoad;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.view.custom.road.RoadPoint;
import com.ca.dg.viewModel.TableViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Bull, three card, roulette, sic bo, fast sic bo and Se Die tables and their roads (jobs 45-50, 54) on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OtherGameTableTest {
    /**
     * Owns the server, the host activity that loads the module and the record of listener calls.
     */
    private DgTestSupport dg;

    @Before
    public void setUp() throws Exception {
        // The constructor clears preferences, screens and the connection left over from earlier,
        // then starts a new server with player1 holding 1000.
        dg = new DgTestSupport();
    }

    @After
    public void tearDown() {
        // Drops screens, connection and session and stops the server, so none of them reaches the
        // next test.
        dg.close();
    }

    /** Opens the lobby of gameId and the table of its tile. */
    private <T extends GameBaseActivity> T lobbyTable(int gameId, Class<T> type) throws Exception {
        // lobby copies the video library into the app's files, loads the game and returns the
        // MainDGActivity it starts.
        MainDGActivity lobby = dg.lobby(gameId);
        UIHelper.reset();
        // tile returns the first child of the first view whose class name starts with MainTable;
        // clicking it opens that table.
        DgTestSupport.tile(lobby.findViewById(R.id.frag_container)).performClick();
        return ready(DgTestSupport.next(type));
    }

    /** Lets the table set itself up and picks the 10 chip. */
    private static <T extends GameBaseActivity> T ready(T table) {
        // Gives the new table window focus through the controller that next() kept in last, then
        // waits for isCommitSuccess before any spot is tapped.
        DgTestSupport.last.windowFocusChanged(true);
        DgTestSupport.waitFor(() -> table.betFragment.control.isCommitSuccess());
        ViewGroup chips = table.findViewById(R.id.custom_chipview);
        // Chip views carry their amount as a String tag; picking the one tagged "10" makes each
        // later tap stake 10, which every commit total in these tests assumes.
        for (int i = 0; i < chips.getChildCount(); i++) if ("10".equals(chips.getChildAt(i).getTag())) chips.getChildAt(i).performClick();
        return table;
    }

    /** Opens the bull table from its lobby, then the table at position of a game tab in its switch-table strip. */
    private <T extends GameBaseActivity> T viaSwitchTable(int tab, int position, Class<T> type) throws Exception {
        // Game 7 opens the bull lobby, and its table is the starting point for switching.
        BullActivity from = lobbyTable(7, BullActivity.class);
        // Clicking change_table makes the table create goodRoadFragment, so its view is awaited
        // before any tab is picked.
        from.baseOnClick(from.findViewById(R.id.change_table));
        DgTestSupport.waitFor(() -> from.goodRoadFragment != null && from.goodRoadFragment.getView() != null);
        ((RadioButton) from.goodRoadFragment.getView().findViewById(tab)).setChecked(true);
        RecyclerView strip = from.goodRoadFragment.getView().findViewById(R.id.recyclerView);
        // RecyclerView items get holders only once the looper has laid them out, so this waits
        // until position has one.
        DgTestSupport.waitFor(() -> strip.findViewHolderForAdapterPosition(position) != null);
        UIHelper.reset();
        ((ViewGroup) strip.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
        T table = ready(DgTestSupport.next(type));
        // Switching through the strip must finish the bull screen it started from.
        assertTrue(from.isFinishing());
        return table;
    }

    /** Waits for the betting of a new round and returns its game number. */
    private static String newRound(TableViewModel t) {
        // If betting is already under way, its game number counts as old, so the wait needs a
        // later round; otherwise the first betting state ends the wait.
        String[] was = {t.getState() == 1 ? t.getGameNo() : null};
        DgTestSupport.waitFor(() -> t.getState() == 1 && !t.getGameNo().equals(was[0]));
        return t.getGameNo();
    }

    /** Waits until the round's result and its road entry reached the table screen. */
    private static void result(TableViewModel t, String gameNo) {
        // Road length before the result; any change in it shows the round's road entry has
        // arrived.
        int roads = t.getLuzi().size();
        // State 5 with the same game number marks the result of this round.
        DgTestSupport.waitFor(() -> t.getState() == 5 && gameNo.equals(t.getGameNo()) && t.getLuzi().size() != roads);
        // One more idle pass lets views bound to the model apply the update before the caller
        // reads them.
        DgTestSupport.waitFor(() -> true);
    }

    /**
     * Sends a down and an up at one point, in the view's own coordinates, 10 ms apart.
     */
    private static void tap(View v, int x, int y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Class<?> type, Object of, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(of);
    }

    private static BetSpot spot(BetBaseView view, String name) throws Exception {
        // mAll holds every spot of the bet view; an unknown name fails with that name as message.
        for (BetSpot s : OtherGameTableTest.<BetSpot[]>field(BetBaseView.class, view, "mAll")) if (s.name.equals(name)) return s;
        throw new AssertionError(name);
    }

    /** Taps the middle of each named spot with the selected chip (10). */
    private static void bet(BetBaseView view, String... names) throws Exception {
        for (String name : names) {
            BetSpot s = spot(view, name);
            // A spot with a non-zero triLeft has a second rectangle, so its centre is the mean of
            // both rectangles' edges: left 0, right 100, triLeft 100, triRight 200 give x = 100.
            boolean quad = s.triLeft != 0;
            tap(view, quad ? (s.left + s.right + s.triLeft + s.triRight) / 4 : (s.left + s.right) / 2,
                    quad ? (s.top + s.bottom + s.triTop + s.triBottom) / 4 : (s.top + s.bottom) / 2);
        }
    }

    /** Commits and waits for the server's answer; returns the balance it left. */
    private static double commit(GameBaseActivity table, int staked) {
        // The server's toast names the stake counted in chips, so staked must match the taps: two
        // 10 chips give "Bet placed: 20".
        table.betCommit(null);
        DgTestSupport.waitFor(() -> ("Bet placed: " + staked).equals(DgTestSupport.lastToast()));
        // The balance read after the toast already holds the deduction.
        return AppVariable.getMemberInit().getMember().getBalance();
    }

    /** The voices (FrontMuzicService "states" lists) the screens asked for since the last call. */
    private static List<List<Integer>> voices() {
        List<List<Integer>> out = new ArrayList<>();
        Intent i;
        // Drains every service start since the last call, keeping only FrontMuzicService intents
        // with a states bundle; each call therefore sees only newer requests.
        while ((i = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Bundle states = i.getBundleExtra("states");
            if (FrontMuzicService.class.getName().equals(i.getComponent().getClassName()) && states != null)
                out.add(states.getIntegerArrayList("states"));
        }
        return out;
    }

    private static String text(GameBaseActivity table, int id) {
        return ((TextView) table.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T roadBinding(GameBaseActivity table) {
        // The road fragment sits in R.id.road, and its view carries the data binding the caller
        // casts to.
        return (T) DataBindingUtil.getBinding(table.getSupportFragmentManager().findFragmentById(R.id.road).getView());
    }

    /** bitIndex of the road's points from..to (negative: counted from the end). */
    private static List<Integer> bits(RoadBase road, int from, int to) throws Exception {
        // A negative from or a to of zero or less counts from the end: with 10 points, from -4 and
        // to -1 give indices 6 to 8, and from 0, to 0 give all 10.
        List<RoadPoint> points = field(RoadBase.class, road, "mRoadPoints");
        List<Integer> out = new ArrayList<>();
        for (int i = from < 0 ? points.size() + from : from; i < (to <= 0 ? points.size() + to : to); i++) out.add(points.get(i).bitIndex);
        return out;
    }

    @Test
    public void bullTableTakesBothSeatPanelsAndShowsHandsAndPoints() throws Exception {
        BullActivity table = lobbyTable(7, BullActivity.class);
        // Table 10701 is the bull table the lobby opened; its model is updated from the server.
        TableViewModel t = AppVariable.getTableMap().get(10701);
        String gameNo = newRound(t);
        int head = JSON.parseObject(t.getPoker(), BullPoker.class).getFirstcard();
        int[] firstSeat = {FrontMuzicService.headCardModZeroSound, FrontMuzicService.headCardModOneSound,
                FrontMuzicService.headCardModTwoSound, FrontMuzicService.headCardModThreeSound};
        // The seat voice follows head % 13 % 4: a first card of 27 gives 27 % 13 = 1, then 1 % 4 =
        // 1, the mod-one sound. voices() drains on each retry, so the pair must arrive in one
        // batch.
        DgTestSupport.waitFor(() -> voices().contains(Arrays.asList(FrontMuzicService.headCardSound, firstSeat[head % 13 % 4])));

        // control is the player panel, shown first; control1 below is the banker panel.
        bet(table.betFragment.control.view, "player1Equal");
        // the Banker tab shows beside Player, not clipped below it
        assertTrue(table.findViewById(R.id.banker_bet_rbt).getLocalVisibleRect(new Rect()));
        // The Banker tab swaps the panels by visibility: banker shown, player invisible.
        table.findViewById(R.id.banker_bet_rbt).performClick();
        assertEquals(View.VISIBLE, table.findViewById(R.id.bet_banker_rl).getVisibility());
        assertEquals(View.INVISIBLE, table.findViewById(R.id.bet_player_rl).getVisibility());
        bet(table.betFragment.control1.view, "banker2Double");
        // an Equal stake holds its amount, a Double stake five times it
        assertEquals(1000 - 10 - 50, commit(table, 20), 0);

        result(t, gameNo);
        BullPoker poker = JSON.parseObject(t.getPoker(), BullPoker.class);
        // The part of the result before "|" lists the four points as banker, player1, player2,
        // player3.
        String[] points = t.getResult().split("\\|")[0].split(",");
        int[] seatVoices = {FrontMuzicService.bullBankerRes, FrontMuzicService.bullPlayer1Res, FrontMuzicService.bullPlayer2Res, FrontMuzicService.bullPlayer3Res};
        int[] seatResults = {R.id.banker_result, R.id.player1_result, R.id.player2_result, R.id.player3_result};
        List<List<Integer>> said = voices();
        for (int h = 0; h < 4; h++) {
            assertEquals(points[h], "" + poker.pointIndexs[h]);
            assertEquals(View.VISIBLE, table.findViewById(seatResults[h]).getVisibility());
            // Each seat's voice is its seat sound followed by bullNumberResList at its point.
            assertTrue(said.contains(Arrays.asList(seatVoices[h], FrontMuzicService.bullNumberResList[poker.pointIndexs[h]])));
        }
        BullRoad road = ((FragmentBullRoadBinding) roadBinding(table)).bullRoad;
        assertEquals(t.getLuzi(), field(BullRoad.class, road, "roads"));
        // Every 7 road entries make 4 drawn points by integer division: 14 entries give 8, and 13
        // give 4.
        assertEquals(t.getLuzi().size() / 7 * 4, ((List<?>) field(BullRoad.class, road, "points")).size());
    }

    @Test
    public void threeCardTableDealsBlackAndRedHands() throws Exception {
        // Tab game6, first item: table 11101.
        ThreeCardActivity table = viaSwitchTable(R.id.game6, 0, ThreeCardActivity.class);
        TableViewModel t = AppVariable.getTableMap().get(11101);
        String gameNo = newRound(t);
        bet(table.betFragment.control.view, "black");
        assertEquals(990, commit(table, 10), 0);
        result(t, gameNo);
        ThreeCardPoker poker = JSON.parseObject(t.getPoker(), ThreeCardPoker.class);
        int[] cards = {poker.getRed1(), poker.getRed2(), poker.getRed3(), poker.getBlack1(), poker.getBlack2(), poker.getBlack3()};
        int[] ids = {R.id.banker1, R.id.banker2, R.id.banker3, R.id.player1, R.id.player2, R.id.player3};
        // Card tags hold the poker values, with the red hand in the banker slots and the black
        // hand in the player slots.
        for (int i = 0; i < 6; i++) assertEquals(cards[i], table.findViewById(ids[i]).getTag());
        // winner, black hand, red hand, black and red high cards, lucky hand
        String[] r = t.getResult().split(",");
        String[] hands = {"", "High Card", "Pair", "Straight", "Flush", "Straight Flush", "Three of a Kind"};
        // Rank comes from card % 13 with 0 as K: card 14 gives 1, "A"; card 12 gives "Q".
        String[] ranks = {"K", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q"};
        // The black hand shows in player_result: r[1] = 2 and r[3] = 12 give "PairQ".
        assertEquals(hands[Integer.parseInt(r[1])] + ranks[Integer.parseInt(r[3]) % 13], text(table, R.id.player_result));
        assertEquals(hands[Integer.parseInt(r[2])] + ranks[Integer.parseInt(r[4]) % 13], text(table, R.id.banker_result));
        // Winner code 1 returns the 10 stake doubled (1010), code 3 returns it (1000), any other
        // loses it (990).
        DgTestSupport.waitFor(() -> AppVariable.getMemberInit().getMember().getBalance() == ("1".equals(r[0]) ? 1010 : "3".equals(r[0]) ? 1000 : 990));
        // the result's flash images lie over the bet panel's black, luck and red spots
        ViewGroup flashes = table.findViewById(R.id.result_container);
        String[] spots = {"black", "luck", "red"};
        for (int i = 0; i < 3; i++) {
            BetSpot s = spot(table.betFragment.control.view, spots[i]);
            // Edges may differ by one pixel from rounding.
            assertEquals(spots[i], s.left, flashes.getChildAt(i).getLeft(), 1);
            assertEquals(spots[i], s.right, flashes.getChildAt(i).getRight(), 1);
        }
        RoadBase road = ((FragmentThreecardRoadBinding) roadBinding(table)).road;
        // The last drawn point carries the first road entry, so the road is listed newest first
        // and drawn newest last.
        assertEquals(t.getLuzi().get(0), bits(road, -1, 0).get(0));
        assertEquals(t.getLuzi().size(), bits(road, 0, 0).size());
    }

    @Test
    public void rouletteTableBetsOnAllLayoutsAndShowsTheNumber() throws Exception {
        // Game 4 opens the roulette lobby; the table is opened only after hot and cold numbers and
        // a betting round are there.
        MainDGActivity lobby = dg.lobby(4);
        TableViewModel t = AppVariable.getTableMap().get(10401);
        // the hot and cold numbers come with the table when the screen opens
        DgTestSupport.waitFor(() -> t.getExt() != null && !t.getExt().isEmpty());
        newRound(t);
        UIHelper.reset();
        DgTestSupport.tile(lobby.findViewById(R.id.frag_container)).performClick();
        RouletteActivity table = ready(DgTestSupport.next(RouletteActivity.class));
        FragmentRoulleteRoadBinding road = roadBinding(table);
        // Pushes bound values into the views now instead of on the next frame.
        road.executePendingBindings();
        // Hot number 1 is index 0 and cold number 5 is index 4 of the arrays RoadBiz derives from
        // ext.
        assertEquals(RoadBiz.getRetHotNum(t.getExt())[0], road.retBetHotnum1.getText().toString());
        assertEquals(RoadBiz.getRetColdNum(t.getExt())[4], road.retBetColdnum5.getText().toString());

        BetBaseView rect = table.findViewById(R.id.rect_big_bet);
        // The round seen before opening may have closed, so betting starts on a fresh one.
        String gameNo = newRound(t);
        bet(rect, "red");
        // change_play swaps the rectangular layout for the wheel.
        table.findViewById(R.id.change_play).performClick();
        assertEquals(View.VISIBLE, table.findViewById(R.id.bet_view2).getVisibility());
        assertEquals(View.INVISIBLE, table.findViewById(R.id.bet_view1).getVisibility());
        // one neighbour on each side: 26 and 32 beside zero on the wheel
        table.findViewById(R.id.sidenote_1).performClick();
        RoulleteBetViewCircle circle = table.findViewById(R.id.circle_bet);
        for (BetArea a : OtherGameTableTest.<BetArea[]>field(RoulleteBetViewCircle.class, circle, "mAll"))
            if (a.name.equals("00")) tap(circle, (a.left + a.right + a.extraLeft + a.extraRight) / 4, (a.top + a.bottom + a.extraTop + a.extraBottom) / 4);
        // A single tap on the wheel staked 10 on the number and each neighbour, which the
        // rectangular layout shows alongside red.
        for (String n : new String[]{"26", "00", "32", "red"}) assertEquals(n, 10, spot(rect, n).getChips());
        // Four chips of 10: 1000 - 40 = 960.
        assertEquals(960, commit(table, 40), 0);

        // the video grows while the ball spins and shrinks for the result
        View video = table.findViewById(R.id.video_view);
        // State 2 is the spin, and width -1 is MATCH_PARENT.
        DgTestSupport.waitFor(() -> t.getState() == 2 && video.getLayoutParams().width == -1);
        result(t, gameNo);
        // the hot and cold numbers pushed with the result already count it
        assertEquals(t.getLuzi().size(), JSON.parseArray(t.getExt().get(0), Integer.class).stream().mapToInt(i -> i).sum());
        int n = Integer.parseInt(t.getResult());
        assertEquals("" + n, text(table, R.id.rt_result));
        // Zero shows no even/odd or big/small text; 17 gives "Odd" and "Small".
        assertEquals(n == 0 ? "" : n % 2 == 0 ? "Even" : "Odd", text(table, R.id.rt_result_even_odd));
        assertEquals(n == 0 ? "" : n <= 18 ? "Small" : "Big", text(table, R.id.rt_result_big_small));
        assertEquals((int) table.getResources().getDimension(R.dimen.y189), video.getLayoutParams().width);
        table.findViewById(R.id.video_view_rl).performClick();
        // Clicking the video container sets it back to full width.
        assertEquals(-1, video.getLayoutParams().width);
        int[] reds = {1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36};
        boolean red = Arrays.stream(reds).anyMatch(x -> x == n);
        // Red returns 20 on its 10 chip, and a hit on 0, 26 or 32 returns 360: n = 32 is red too,
        // so won = 380.
        double won = (red ? 20 : 0) + (n == 0 || n == 26 || n == 32 ? 360 : 0);
        DgTestSupport.waitFor(() -> AppVariable.getMemberInit().getMember().getBalance() == 960 + won);

        // the result overlay lights the number's line: 3..36, 2..35 or 1..34
        RetResultShowView overlay = table.findViewById(R.id.result_container);
        // rowParams holds the three row rectangles the result highlight moves between.
        BetRect[] lines = field(RetResultShowView.class, overlay, "rowParams");
        for (int k = 1; k <= 36; k++) {
            ((RetRectBetFragment) table.betFragment).showResult("" + k);
            // 2 - (k + 2) % 3 gives lines[0] for 3, 6 .. 36, lines[1] for 2, 5 .. 35 and lines[2]
            // for 1, 4 .. 34; for k = 4, (4 + 2) % 3 = 0, so lines[2].
            assertTrue("" + k, at(field(RetResultShowView.class, overlay, "rowSg"), lines[2 - (k + 2) % 3]));
        }

        assertEquals(t.getLuzi().get(0), bits(road.roulleteRoad, 0, 1).get(0));
        assertEquals(RoadBiz.getRetPercent(t.getLuzi())[0] + "%", road.redPercentTv.getText().toString());
        // the newest result is at the right end of the history road, where the screen scrolls to
        int x = OtherGameTableTest.<List<RoadPoint>>field(RoadBase.class, road.roulleteRoad, "mRoadPoints").get(0).x * road.roulleteRoad.getWidth() / 50;
        // The point must lie in the last stretch the scroll view shows, the road width minus the
        // scroller width.
        assertTrue(x >= road.roulleteRoad.getWidth() - road.roulleteRoadSrc.getWidth());
        // a new ext list reaches the hot and cold numbers on screen
        int[] count = new int[37];
        // Number 7 counts 9 and all others 0, so 7 is the hottest.
        count[7] = 9;
        t.setExt(Arrays.asList(JSON.toJSONString(count)));
        road.executePendingBindings();
        assertEquals("7", road.retBetHotnum1.getText().toString());
    }

    @Test
    public void sicBoTableDecodesTheThreeDice() throws Exception {
        // Game 5 opens the sic bo lobby; table 10501.
        BelsaTorActivity table = lobbyTable(5, BelsaTorActivity.class);
        TableViewModel t = AppVariable.getTableMap().get(10501);
        String gameNo = newRound(t);
        // Two spots at 10 each, so 20 staked.
        bet(table.betFragment.control.view, "big", "4");
        assertEquals(980, commit(table, 20), 0);
        result(t, gameNo);
        String dice = t.getResult();
        // Sums the digits: "456" gives '4' + '5' + '6' - 3 * '0' = 15.
        int sum = dice.charAt(0) + dice.charAt(1) + dice.charAt(2) - 3 * '0';
        // A throw counts as a triple when its first and third dice match; triples show no
        // big/small or even/odd text.
        boolean triple = dice.charAt(0) == dice.charAt(2);
        assertEquals(triple ? "" : sum >= 11 ? "Big" : "Small", text(table, R.id.belsator_result_big_small));
        assertEquals(triple ? "" : sum % 2 == 0 ? "Even" : "Odd", text(table, R.id.belsator_result_even_odd));
        // The third die's view is fully shown once the result is in.
        assertEquals(1f, table.findViewById(R.id.belsator_result_3).getAlpha(), 0);
        FragmentRoadBelsatorBinding road = roadBinding(table);
        // big/small, odd/even, the three dice and the total: the newest result is drawn last
        assertEquals(Arrays.asList(dice.charAt(0) - '0', dice.charAt(1) - '0', dice.charAt(2) - '0'), bits(road.belsatorRoad, -4, -1));
        // The even/odd button swaps which road is shown.
        road.belsatorEvenOddBt.performClick();
        assertEquals(View.VISIBLE, road.sicvoEvenOddSrc.getVisibility());
        assertEquals(View.INVISIBLE, road.belsatorBigSmallSrc.getVisibility());

        // how the result panel and the bet table classify other throws
        Method decode = BelsaTorActivity.class.getDeclaredMethod("updateResult", String.class);
        decode.setAccessible(true);
        BelsaTorResultShowView lit = table.findViewById(R.id.belsator_result_show);
        for (String[] c : new String[][]{{"456", "15", "Big", "Odd"}, {"112", "4", "Small", "Even"}, {"333", "9", "", ""}}) {
            table.registerReceiver2();
            decode.invoke(table, c[0]);
            // The bet table's showResult gets a Table that carries only the result.
            table.betFragment.showResult(PublicBeanProto.Table.newBuilder().setResult(c[0]).build());
            // Expected: "456" gives 15, Big, Odd; "112" gives 4, Small, Even; "333" gives 9 and
            // empty texts.
            assertEquals(c[0], c[1], text(table, R.id.belsator_result_count));
            assertEquals(c[0], c[2], text(table, R.id.belsator_result_big_small));
            assertEquals(c[0], c[3], text(table, R.id.belsator_result_even_odd));
        }
        // After the last throw, "333", the all-dice highlight sits on allDicesP and the pairs
        // highlight on pairsP[3].
        assertTrue(at(field(BelsaTorResultShowView.class, lit, "allDicesSg"), field(BelsaTorResultShowView.class, lit, "allDicesP")));
        assertTrue(at(field(BelsaTorResultShowView.class, lit, "pairsSg"), OtherGameTableTest.<BetRect[]>field(BelsaTorResultShowView.class, lit, "pairsP")[3]));
    }

    /** Whether a highlight was moved onto a bet area. */
    private static boolean at(View highlight, BetRect area) {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) highlight.getLayoutParams();
        // Compares margins and width with the area's float values truncated to int.
        return p.leftMargin == (int) area.getLeft() && p.topMargin == (int) area.getTop() && p.width == (int) area.getWidth();
    }

    @Test
    public void fastSicBoTableShowsOneDie() throws Exception {
        // Tab game4, second item: table 11201.
        JiSuBelsaTorActivity table = viaSwitchTable(R.id.game4, 1, JiSuBelsaTorActivity.class);
        TableViewModel t = AppVariable.getTableMap().get(11201);
        String gameNo = newRound(t);
        // Small and face 6 at 10 each, so 20 staked.
        bet(table.betFragment.control.view, "small", "6");
        assertEquals(980, commit(table, 20), 0);
        result(t, gameNo);
        int die = Integer.parseInt(t.getResult());
        // A single die shows Big from 4 up.
        assertEquals(die >= 4 ? "Big" : "Small", text(table, R.id.belsator_result_big_small));
        assertEquals(die % 2 == 0 ? "Even" : "Odd", text(table, R.id.belsator_result_even_odd));
        // Small returns 20 on a die of 3 or less, and face 6 returns 60: die 6 gives 980 + 60 =
        // 1040.
        DgTestSupport.waitFor(() -> AppVariable.getMemberInit().getMember().getBalance() == 980 + (die <= 3 ? 20 : 0) + (die == 6 ? 60 : 0));
        RoadBase road = ((FragmentJssicboRoadBinding) roadBinding(table)).roadnum;
        // the die, big (7) or small (8), even (10) or odd (9)
        assertEquals(Arrays.asList(die, die > 3 ? 7 : 8, die % 2 == 0 ? 10 : 9), bits(road, -3, 0));
        // how often each face came up on the road
        ActivityJsBelsaTorBinding b = DataBindingUtil.getBinding(((ViewGroup) table.findViewById(android.R.id.content)).getChildAt(0));
        int[] faces = RoadBiz.getJisuSct(t.getLuzi());
        TextView[] counts = {b.belsatorPoint1CountTv, b.belsatorPoint2CountTv, b.belsatorPoint3CountTv, b.belsatorPoint4CountTv,
                b.belsatorPoint5CountTv, b.belsatorPoint6CountTv};
        // Each face count text matches RoadBiz.getJisuSct over the whole road, face 1 at index 0.
        for (int f = 0; f < 6; f++) assertEquals("" + faces[f], counts[f].getText().toString());
    }

    @Test
    public void seDieTableCountsTheRedCounters() throws Exception {
        // Tab game7, first item: table 71401.
        SeDieActivity table = viaSwitchTable(R.id.game7, 0, SeDieActivity.class);
        TableViewModel t = AppVariable.getTableMap().get(71401);
        // The table limit shows as min-max.
        assertEquals("10-1000", text(table, R.id.table_limit));
        String gameNo = newRound(t);
        bet(table.betFragment.control.view, "even");
        assertEquals(990, commit(table, 10), 0);
        result(t, gameNo);
        int reds = Integer.parseInt(t.getResult());
        assertEquals(reds % 2 == 0 ? "Even" : "Odd", text(table, R.id.result_text));
        int[] counters = {R.id.result_1, R.id.result_2, R.id.result_3, R.id.result_4};
        for (int i = 0; i < 4; i++)
            assertEquals(i >= 4 - reds ? R.drawable.sedie_result_red : R.drawable.sedie_result_white,
                    shadowOf(((ImageView) table.findViewById(counters[i])).getDrawable()).getCreatedFromResId());
        // Even returns 20 on its 10 chip when the red count is even, giving 1010; otherwise 990
        // stays.
        DgTestSupport.waitFor(() -> AppVariable.getMemberInit().getMember().getBalance() == (reds % 2 == 0 ? 1010 : 990));
        RoadBase road = ((FragmentSedieRoadBinding) roadBinding(table)).road;
        // The last drawn point carries the first road entry, the newest result.
        assertEquals(t.getLuzi().get(0), bits(road, -1, 0).get(0));
    }
}
