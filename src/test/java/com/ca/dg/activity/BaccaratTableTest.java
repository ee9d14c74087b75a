/*
 * Drives the baccarat and dragon-tiger tables under Robolectric while the server plays real
 * rounds. Each test calls enter, which builds a DgTestSupport whose game second lasts the given
 * number of milliseconds, opens that game's lobby, clicks its first tile and focuses the table
 * activity. The helpers then advance the main looper with until while reading the TableViewModel
 * that AppVariable's table map holds for the table's id. Bets are placed by turning design
 * rectangles into view pixels and dispatching touches, and results are read back as drawable
 * resource names. tearDown closes dg, so every test starts with its own server.
 */
package com.ca.dg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.DgTestSupport;
import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.ActivityBaccaratBinding;
import com.ca.dg.databinding.FragmentBacRoadBinding;
import com.ca.dg.fragment.BetBaseFragment;
import com.ca.dg.view.custom.bet.BetSpot;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Baccarat table (jobs 36-42, 52, 53, 59) through the lobby and the stand-in server's rounds. */
@RunWith(RobolectricTestRunner.class)
public class BaccaratTableTest {
    /** Design rectangles of BaccaratBetView's spots. */
    static final int[] BANKER = {639, 0, 856, 172}, PLAYER = {230, 0, 447, 172}, TIE = {447, 0, 639, 172};
    /**
     * Assigned only by enter; it stays null if a test fails before enter runs, which is why
     * tearDown checks it.
     */
    private DgTestSupport dg;
    private MainDGActivity lobby;

    /** Betting tests play slower rounds (3 s of betting), so a slow machine still bets in time. */
    static final long BETTING = 150;

    @After
    public void tearDown() {
        if (dg != null) dg.close();
    }

    static TableViewModel model(GameBaseActivity table) {
        // The model is shared state that server messages keep updating, so polling lambdas call
        // this again on every pass to see the newest round rather than holding an old value.
        return AppVariable.getTableMap().get(table.tableId);
    }

    /** Opens the first table of the lobby of gameId, its game seconds lasting second ms, and gives its window focus. */
    <T extends GameBaseActivity> T enter(int gameId, long second, Class<T> type) throws Exception {
        dg = new DgTestSupport(second);
        lobby = dg.lobby(gameId);
        // Clicking the first tile of the lobby's fragment container starts the table activity that
        // focus then picks up.
        DgTestSupport.tile(lobby.findViewById(R.id.frag_container)).performClick();
        return focus(type);
    }

    static <T extends GameBaseActivity> T focus(Class<T> type) {
        // Takes the activity of that type started by the last click, then gives its window focus
        // through DgTestSupport.last.
        T table = DgTestSupport.next(type);
        DgTestSupport.last.windowFocusChanged(true);
        return table;
    }

    /** Waits for the betting of the next round: a new game number in state 1, bets open. */
    static void nextRound(GameBaseActivity table) {
        TableViewModel t = model(table);
        // The game number is captured before waiting, so a round already in state 1 when this is
        // called does not count. The commit-success flag must also be true; the first test shows
        // it turning false once betting stops.
        String no = t.getGameNo();
        until(() -> t.getState() == 1 && !no.equals(t.getGameNo()) && table.betFragment.control.isCommitSuccess());
    }

    /** Lets the main looper's clock run until the condition holds (bindings rebind on frames); fails after 20 s. */
    static void until(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not the looper's clock. Each pass advances the looper
        // by 10 ms and also sleeps 10 ms, so 20 s is at most about 1000 passes.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs the main-looper tasks that fall due within the next 10 ms of the paused clock,
            // including binding frames and posted UI updates.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // A real sleep is needed because the server and socket threads run outside the
                // looper and would not progress if only the fake clock moved.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void waitState(GameBaseActivity table, int state) {
        until(() -> model(table).getState() == state);
    }

    static void chip(BetBaseFragment bet, int value) {
        // Chips are matched by their tag as a decimal string, so 500 matches the tag "500". Every
        // child with that tag is clicked, and the assertion below fails if no shown chip has that
        // value.
        for (int i = 0; i < bet.customChipsView.getChildCount(); i++)
            if (("" + value).equals(bet.customChipsView.getChildAt(i).getTag())) bet.customChipsView.getChildAt(i).performClick();
        // The bet view's selected chip value proves the click took effect.
        assertEquals(value, bet.control.view.mCheckChipNum);
    }

    /** Taps the middle of a spot given in design coordinates. */
    static void tap(BetBaseFragment bet, int[] spot) {
        // The spot's midpoint is taken in design units with integer division, then scaled to view
        // pixels and offset by the padding. For BANKER the x midpoint is (639 + 856) / 2 = 747.
        // Multiplying before dividing keeps the pixel result exact to within one unit.
        int x = (spot[0] + spot[2]) / 2 * BetSpot.viewWidth / BetSpot.designWidth + BetSpot.leftPadding;
        int y = (spot[1] + spot[3]) / 2 * BetSpot.viewHeight / BetSpot.designHeight + BetSpot.topPadding;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and point are what the bet view handles as a single
        // tap on the spot under it.
        bet.control.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bet.control.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    static int chips(BetBaseFragment bet, String spot) {
        // Returns the chips of the first spot with that name. A name that matches no spot reads as
        // 0, the same as an empty spot.
        for (BetSpot s : bet.control.view.mAllAreas) if (s.name.equals(spot)) return s.getChips();
        return 0;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean playing(SVGAImageView view) throws Exception {
        // Reads the library's private animating field by reflection; if the field is absent,
        // getDeclaredField throws and the test fails.
        java.lang.reflect.Field f = SVGAImageView.class.getDeclaredField("animating");
        f.setAccessible(true);
        return f.getBoolean(view);
    }

    static <T extends ViewDataBinding> T binding(View view) {
        return DataBindingUtil.getBinding(view);
    }

    static double balance() {
        return AppVariable.getMemberInit().getMember().getBalance();
    }

    /** The texts a view draws on a canvas. */
    static List<String> drawnTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Draws onto a 100x100 bitmap canvas whose drawText records the string instead of painting
        // it. drawBitmap does nothing so bitmaps are skipped. Only this drawText overload is
        // recorded; text drawn through other overloads is not captured.
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            }
        });
        return texts;
    }

    @Test
    public void tableFollowsTheRoundAndLeavesAfterIdleRounds() throws Exception {
        BaccaratActivity table = enter(1, 100, BaccaratActivity.class);
        // The first child of the content view is the activity's layout root, which carries the
        // ActivityBaccaratBinding.
        ActivityBaccaratBinding b = binding(((ViewGroup) table.findViewById(android.R.id.content)).getChildAt(0));
        nextRound(table);
        assertTrue(playing(b.startBetSg));
        assertEquals(model(table), b.getTable());
        waitState(table, 2);
        // Once betting closes the commit flag turns false, and then the stop-bet animation must be
        // running.
        until(() -> !table.betFragment.control.isCommitSuccess());
        assertTrue(playing(b.stopBetSg));
        // The fourth round without a bet warns, the fifth leaves the table.
        until(() -> table.notBetRounds >= 4);
        // Waiting for at least four and then asserting exactly four checks that the warning round
        // was seen before a fifth idle round was counted.
        assertEquals(4, table.notBetRounds);
        assertEquals(table.getString(R.string.four_not_bet), DgTestSupport.lastToast());
        // The fifth round without a bet finishes the activity, and only then is its toast read.
        until(table::isFinishing);
        assertEquals(table.getString(R.string.five_not_bet), DgTestSupport.lastToast());
    }

    @Test
    public void chipsGoOnTheSpotsWithinTheLimitsAndTheBalance() throws Exception {
        BaccaratActivity table = enter(1, BETTING, BaccaratActivity.class);
        BetBaseFragment bet = table.betFragment;
        assertEquals("10-1000", text(table.getWindow().getDecorView(), R.id.table_limit));
        nextRound(table);
        // With a balance of 1500, the chips already on the table decide the later TIE tap: 1000 on
        // banker plus 500 on player is 1500, which leaves nothing to bet.
        AppVariable.getMemberInit().getMember().setBalance(1500.0);
        chip(bet, 500);
        tap(bet, BANKER);
        tap(bet, BANKER);
        assertEquals(1000, chips(bet, "banker"));
        assertTrue(bet.canCommit && bet.canCancel);
        // A third 500 would make banker 1500, above the 1000 upper limit shown above, so the spot
        // stays at 1000 and the over-limit toast appears.
        tap(bet, BANKER);
        assertEquals(1000, chips(bet, "banker"));
        assertEquals(table.getString(R.string.over_big_limit), DgTestSupport.lastToast());
        // The balance is spent by the chips on the table.
        tap(bet, PLAYER);
        // The 500 on player fits its limit and uses up the rest of the 1500 balance.
        assertEquals(500, chips(bet, "player"));
        com.ca.dg.util.UIHelper.reset();
        tap(bet, TIE);
        assertEquals(0, chips(bet, "tie"));
        assertEquals(table.getString(R.string.nobalance), DgTestSupport.lastToast());
        // A chip under the spot's minimum is raised to it.
        bet.cancel();
        // cancel clears every spot first. The 5 chip is below the tie's minimum of 10, so the spot
        // takes 10 rather than 5.
        chip(bet, 5);
        tap(bet, TIE);
        assertEquals(10, chips(bet, "tie"));
    }

    @Test
    public void betsAreCommittedRepeatedAndRestoredAndTheRoundPaysOut() throws Exception {
        BaccaratActivity table = enter(1, BETTING, BaccaratActivity.class);
        BetBaseFragment bet = table.betFragment;
        View root = table.getWindow().getDecorView();
        nextRound(table);
        chip(bet, 25);
        tap(bet, PLAYER);
        // Cancel removes the uncommitted 25 from player and turns commit off before the banker bet
        // is placed.
        root.findViewById(R.id.bet_cancel).performClick();
        assertEquals(0, chips(bet, "player"));
        assertFalse(bet.canCommit);
        tap(bet, BANKER);
        root.findViewById(R.id.bet_commit).performClick();
        // The round total shows 25 only after the server confirms the commit, so the test waits
        // for it rather than asserting right away.
        until(() -> "25".equals(text(root, R.id.one_round_bet_num)));
        assertEquals(table.getString(R.string.bet_suc) + 25, DgTestSupport.lastToast());
        // The committed stake is taken from the balance at commit time, before the round settles.
        assertEquals(975, balance(), 0);
        // The round pays out (cmd 1007): the balance follows and the win or loss shows (a tie gives the stake back).
        until(() -> !text(table.moneyText, R.id.bet_ret_tv).isEmpty());
        // net is the balance change after settlement beyond the returned stake. A balance of 1025
        // gives net 25 and the text "+25.0". A tie gives back 1000, so net is 0 and the text is
        // "+0". A loss gives net -25, and Math.abs makes the expected text "+25.0" as well.
        double net = balance() - 975 - 25;
        until(() -> text(table.moneyText, R.id.bet_ret_tv).equals("+" + (net == 0 ? "0" : "" + (float) Math.abs(net))));
        assertEquals(net == 0 ? View.INVISIBLE : View.VISIBLE, table.moneyText.getVisibility());
        // The next round repeats the last bets.
        nextRound(table);
        // Repeating is offered only after a round in which bets were committed.
        assertTrue(bet.canRepeat);
        root.findViewById(R.id.bet_rebet).performClick();
        assertEquals(25, chips(bet, "banker"));
        root.findViewById(R.id.bet_commit).performClick();
        until(() -> "25".equals(text(root, R.id.one_round_bet_num)));
        // Leaving and coming back in the same round restores the bets.
        root.findViewById(R.id.game_back).performClick();
        // finish only marks the activity, so its lifecycle is driven to destroy by hand before the
        // lobby tile opens a new table.
        assertTrue(table.isFinishing());
        DgTestSupport.last.pause().stop().destroy();
        com.ca.dg.util.UIHelper.reset();
        DgTestSupport.tile(lobby.findViewById(R.id.frag_container)).performClick();
        BaccaratActivity again = focus(BaccaratActivity.class);
        View root2 = again.getWindow().getDecorView();
        // The new activity gets the committed total and the banker chips back for the same round.
        until(() -> "25".equals(text(root2, R.id.one_round_bet_num)));
        assertEquals(25, chips(again.betFragment, "banker"));
    }

    /** Baccarat points of the cards under the keys (card % 13, 10 and up count 0). */
    static int points(com.alibaba.fastjson.JSONObject poker, String... keys) {
        int sum = 0;
        // Only card % 13 values from 1 to 9 score their value; 0 and 10–12 score 0. For example,
        // cards 9 and 21 give 9 + 8 = 17, so 7 points. A key missing from the poker reads as 0, so
        // two-card hands work with three keys.
        for (String k : keys) sum += poker.getIntValue(k) % 13 >= 10 ? 0 : poker.getIntValue(k) % 13;
        return sum % 10;
    }

    @Test
    public void baccaratShowsCardsPointsWinnerPoolsAndTheNoCommissionBanker() throws Exception {
        BaccaratActivity table = enter(1, BETTING, BaccaratActivity.class);
        BetBaseFragment bet = table.betFragment;
        View root = table.getWindow().getDecorView();
        nextRound(table);
        try {
            // With water on, a banker tap lands on the spot named banker6. The finally block
            // clears the static flag so later tests in the same process see it off.
            root.findViewById(R.id.waterBt).performClick();
            assertTrue(AppVariable.water);
            chip(bet, 25);
            tap(bet, BANKER);
            assertEquals(25, chips(bet, "banker6"));
            root.findViewById(R.id.bet_commit).performClick();
            until(() -> (table.getString(R.string.bet_suc) + 25).equals(DgTestSupport.lastToast()));
            // The server's pool of the round is drawn on the spots.
            until(() -> drawnTexts(bet.control.view).contains("25/1"));
        } finally {
            AppVariable.water = false;
        }
        // The dealt cards, both points and the winner; the result lights its areas.
        View cards = root.findViewById(R.id.fragment_showPoker);
        // The result areas are read by child index: 0 player, 1 banker, 2 tie, 3 small, 4 big, 5
        // player pair, 6 banker pair, as the assertions below use them.
        ViewGroup areas = root.findViewById(R.id.result_container);
        String[] bankerCards = {"banker1", "banker2", "banker3"}, playerCards = {"bacPlayer1", "bacPlayer2", "bacPlayer3"};
        String round = model(table).getGameNo();
        // The poker is parsed again on each pass because cards keep arriving during the round. The
        // wait ends only in the same round, in state 5, with one of the first three areas lit and
        // the banker point image matching the computed points.
        until(() -> round.equals(model(table).getGameNo()) && model(table).getState() == 5 && !(lit(areas, 0) + lit(areas, 1) + lit(areas, 2)).isEmpty()
                && name(cards.findViewById(R.id.banker_point)).equals("result_red_" + points(JSON.parseObject(model(table).getPoker()), bankerCards)));
        com.alibaba.fastjson.JSONObject poker = JSON.parseObject(model(table).getPoker());
        int banker = points(poker, bankerCards), player = points(poker, playerCards);
        assertEquals("result_blue_" + player, name(cards.findViewById(R.id.player_point)));
        for (int id : new int[]{R.id.bankerP1, R.id.bankerP2, R.id.playerP1, R.id.playerP2}) assertNotNull(cards.findViewById(id).getBackground());
        // The higher point total wins, and equal totals make a tie.
        String winner = banker > player ? "banker" : banker < player ? "player" : "tie";
        assertEquals(winner + "_win", name(cards.findViewById(R.id.who_win)));
        assertEquals(255, ((ImageView) cards.findViewById(R.id.who_win)).getImageAlpha());
        String[] result = model(table).getResult().split(",");
        int code = Integer.parseInt(result[0]);
        // Result codes from 1 to 4 are banker wins, 5 to 8 are player wins, and anything higher is
        // a tie.
        assertEquals(winner, code <= 4 ? "banker" : code <= 8 ? "player" : "tie");
        // Lit areas: the winner, a pair for its codes, small (4 cards) or big.
        assertEquals("result_" + winner + "_bg", lit(areas, winner.equals("player") ? 0 : winner.equals("banker") ? 1 : 2));
        // Even codes carry a banker pair, and codes that leave 3 or 0 modulo 4 carry a player
        // pair. Code 6 lights only the banker pair, while code 4 lights both.
        if (code % 2 == 0) assertEquals("result_bankerpair_bg", lit(areas, 6));
        if (code % 4 == 3 || code % 4 == 0) assertEquals("result_playerpair_bg", lit(areas, 5));
        // The second result field equal to "1" lights small (four cards) at index 3; any other
        // value lights big at index 4.
        assertEquals(result[1].equals("1") ? "result_small_bg" : "result_big_bg", lit(areas, result[1].equals("1") ? 3 : 4));
    }

    /** The drawable an image shows, by resource name ("" for none). */
    static String name(View view) {
        ImageView image = (ImageView) view;
        // The shadow records which resource id the drawable was created from, and that id is
        // turned back into its entry name.
        return image.getDrawable() == null ? "" : view.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** The drawable of a result area when it is lit, else "". */
    static String lit(ViewGroup areas, int index) {
        View area = areas.getChildAt(index);
        // Only a fully opaque area counts as lit; any alpha below 1 reads as "".
        return area.getAlpha() == 1f ? name(area) : "";
    }

    @Test
    public void roadsAndTheCardRecordFollowTheShoe() throws Exception {
        BaccaratActivity table = enter(1, 100, BaccaratActivity.class);
        FragmentBacRoadBinding road = binding(table.getSupportFragmentManager().findFragmentById(R.id.road).getView());
        // Counting from the current size, the test waits for exactly one new entry in both the
        // model and the bead road.
        int before = model(table).getLuzi().size();
        until(() -> model(table).getLuzi().size() == before + 1 && road.bead.mDatas.size() == before + 1);
        // The big road is bound to the same list contents as the model's road data.
        assertEquals(model(table).getLuzi(), road.big.mDatas);
        // The card record: how often each card came from this shoe, and the remainder of 8 decks.
        View root = table.getWindow().getDecorView();
        root.findViewById(R.id.poker_record).performClick();
        // The record panel's views may not exist until the click, so the wait first checks for
        // null.
        until(() -> root.findViewById(R.id.remaining_count_tv) != null && !text(root, R.id.remaining_count_tv).isEmpty());
        int all = 0;
        for (int rank = 1; rank <= 13; rank++) {
            int ofRank = 0;
            // Cards are numbered 1 to 52, so rank r appears as pk_record_r, r+13, r+26 and r+39,
            // one per suit.
            for (int suit = 0; suit < 4; suit++)
                ofRank += Integer.parseInt(text(root, table.getResources().getIdentifier("pk_record_" + (rank + suit * 13), "id", table.getPackageName())));
            assertEquals("" + ofRank, text(root, table.getResources().getIdentifier("pk_record_" + rank + "_count", "id", table.getPackageName())));
            all += ofRank;
        }
        // Every finished round uses at least four cards.
        assertTrue(all >= 4 * (before + 1));
        // 416 is 8 decks of 52 cards.
        assertEquals("" + (416 - all), text(root, R.id.remaining_count_tv));
        assertTrue(root.findViewById(R.id.remaining_count_tv).isShown());
        // A card missing from a record counts 0.
        table.onPokerRecord("{\"1\":\"3\",\"14\":\"2\"}");
        assertEquals("0", text(root, R.id.pk_record_2));
        assertEquals("5", text(root, R.id.pk_record_1_count));
        assertEquals("411", text(root, R.id.remaining_count_tv));
        // A second click on the record button hides the panel.
        root.findViewById(R.id.poker_record).performClick();
        assertFalse(root.findViewById(R.id.remaining_count_tv).isShown());
    }

    /** Dragon and tiger ranks (A..K, a card % 13 of 0 is a king) and the winner of a dragon-tiger poker. */
    static String[] dragonTiger(String pokerJson) {
        com.alibaba.fastjson.JSONObject poker = JSON.parseObject(pokerJson);
        // Ranks run from ace 1 to king 13, so card 26 (% 13 == 0) is a king and card 14 is an ace.
        int dragon = poker.getIntValue("dragon") % 13 == 0 ? 13 : poker.getIntValue("dragon") % 13;
        int tiger = poker.getIntValue("tiger") % 13 == 0 ? 13 : poker.getIntValue("tiger") % 13;
        return new String[]{"" + dragon, "" + tiger, dragon > tiger ? "dragon" : dragon < tiger ? "tiger" : "tie"};
    }

    @Test
    public void dragonTigerTableDealsOneCardEach() throws Exception {
        DragonTigerActivity table = enter(3, BETTING, DragonTigerActivity.class);
        BetBaseFragment bet = table.betFragment;
        View root = table.getWindow().getDecorView();
        nextRound(table);
        chip(bet, 25);
        // Design rectangle of the dragon spot, tapped at its middle like the baccarat spots.
        tap(bet, new int[]{273, 0, 450, 174});
        assertEquals(25, chips(bet, "dragon"));
        root.findViewById(R.id.bet_commit).performClick();
        until(() -> "25".equals(text(root, R.id.one_round_bet_num)));
        // Dragon on the left in red, tiger on the right in blue; the higher rank wins.
        View cards = root.findViewById(R.id.fragment_showPoker);
        String round = model(table).getGameNo();
        // The wait also requires full image alpha, because the winner image can be set before it
        // is fully shown.
        until(() -> round.equals(model(table).getGameNo()) && model(table).getState() == 5
                && name(cards.findViewById(R.id.who_win)).equals(dragonTiger(model(table).getPoker())[2] + "_win")
                && ((ImageView) cards.findViewById(R.id.who_win)).getImageAlpha() == 255);
        String[] shown = dragonTiger(model(table).getPoker());
        // The dragon rank is shown in the player_point view in red, and the tiger rank in
        // banker_point in blue.
        until(() -> name(cards.findViewById(R.id.player_point)).equals("result_red_" + shown[0]));
        assertEquals("result_blue_" + shown[1], name(cards.findViewById(R.id.banker_point)));
        // the result code as DTResultShowView reads it for the voice: 1 dragon, 2 tiger, else tie
        assertEquals(model(table).getResult().split(",")[0], shown[2].equals("dragon") ? "1" : shown[2].equals("tiger") ? "2" : "3");
        until(() -> model(table).getLuzi().size() > 0);
        com.ca.dg.databinding.FragmentLhRoadBinding road = binding(table.getSupportFragmentManager().findFragmentById(R.id.road).getView());
        // The dragon-tiger road binding's big road must match the model's road list once it has
        // entries.
        until(() -> model(table).getLuzi().equals(road.big.mDatas));
    }
}
