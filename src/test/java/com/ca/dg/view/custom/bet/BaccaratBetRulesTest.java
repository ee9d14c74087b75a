/*
 * Exercises the baccarat betting model without a server. BetSpot enforces per-spot limits and the
 * member balance, and BetChipStack keeps pending, undoable and sent records. BetControl ties these
 * to a BaccaratBetView and reports button states to a listener, while the result views turn result
 * strings and card codes into images. BetSpot's scales are static and shared, so statics() sets
 * them to 1 to make spot coordinates plain pixels. A measured bet view overwrites those scales,
 * which is why the control test calls statics() again.
 */
package com.ca.dg.view.custom.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.app.AppVariable;
import com.ca.dg.fragment.ShowDTPokerFragment;
import com.ca.dg.fragment.ShowPokerFragment;
import com.ca.dg.model.MemberInit;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.viewModel.TableViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The baccarat bet rules: spot limits and balance, chip stacking, undo/cancel/repeat, result highlights. */
@RunWith(RobolectricTestRunner.class)
public class BaccaratBetRulesTest {
    private BaseActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AppVariable.initUserInfo(activity);
        balance(100);
        statics();
    }

    /** Spots in view pixels (a bet view sets these shared scales when it is built and measured). */
    private static void statics() {
        BetSpot.viewWidth = BetSpot.designWidth = BetSpot.viewHeight = BetSpot.designHeight = 1;
        BetSpot.leftPadding = BetSpot.topPadding = 0;
    }

    private static void balance(double balance) {
        // Replaces the whole MemberInit, so each call also resets id and status to 1 along with
        // the new balance.
        AppVariable.setMemberInit(JSON.parseObject("{\"member\":{\"id\":1,\"status\":1,\"balance\":" + balance + "}}", MemberInit.class));
    }

    private static BetSpot spot(String name, int min, int max) {
        // A 200 by 100 rectangle at the origin.
        BetSpot spot = new BetSpot(name, 0, 0, 200, 100);
        spot.setLimits(min, max);
        return spot;
    }

    @Test
    public void aSpotKeepsItsLimitsAndTheBalance() {
        BetSpot tie = spot("tie", 10, 50);
        // Return codes: a positive number is the amount placed, -1 means the balance cannot cover
        // it, -2 means the spot is at its maximum, and 0 means the spot is closed. Here 5 on an
        // empty spot is raised to the 10 minimum.
        assertEquals("raised to the minimum", 10, tie.placeChip(5, 0));
        // With 10 already on the spot, 100 is cut to 50 − 10 = 40.
        assertEquals("cut to the maximum", 40, tie.placeChip(100, 0));
        assertEquals("over the limit", -2, tie.placeChip(5, 0));
        assertEquals(50, tie.getChips());
        // The balance less the chips placed elsewhere bounds a stake.
        BetSpot banker = spot("banker", 10, 500);
        // The second argument is the amount already staked elsewhere: 100 − 60 = 40 is left, so
        // 200 is cut to 40.
        assertEquals(40, banker.placeChip(200, 60));
        assertEquals("balance spent", -1, banker.placeChip(5, 100));
        // 95 staked elsewhere leaves 5, below the 10 minimum, so nothing is placed rather than a
        // short stake.
        assertEquals("not enough left for the minimum", -1, spot("player", 10, 500).placeChip(25, 95));
        balance(5);
        assertEquals("balance under the minimum", -1, spot("player", 10, 500).placeChip(25, 0));
        banker.setEnabled(false);
        assertEquals("closed spot", 0, banker.placeChip(25, 0));
        // Taking chips back never leaves less than the minimum on a spot.
        BetSpot pair = spot("playerPair", 10, 50);
        pair.addChips(15);
        // 15 − 5 leaves 10, which still meets the minimum, so 5 comes off. A second 5 would leave
        // 5, under 10, so all 10 come off.
        assertEquals(5, pair.takeChips(5));
        assertEquals(10, pair.takeChips(5));
        assertEquals(0, pair.getChips());
        // Hit tests: inside a rectangle's edges, or inside a quadrilateral.
        assertTrue(tie.contains(100, 50));
        // (0, 50) lies on the left edge and counts as outside.
        assertFalse(tie.contains(0, 50));
        // The corners are (20,0), (110,0), (10,100) and (120,100). At y = 5 the right side is near
        // x = 110.5, so (115,5) is outside, while (65,50) sits in the middle.
        BetSpot slanted = new BetSpot(-1, 0, "big", 20, 0, 110, 0, 10, 100, 120, 100);
        assertTrue(slanted.contains(65, 50));
        assertFalse(slanted.contains(115, 5));
    }

    @Test
    public void theChipStackSumsCommitsAndKeepsTheSentBets() {
        BetChipStack stack = new BetChipStack();
        BetSpot banker = spot("banker", 1, 500), tie = spot("tie", 1, 500);
        // The second argument is the running total already staked: 0, then 25, then 25 + 10 = 35.
        stack.placeChip(new BetRecord(banker, 25), 0);
        stack.placeChip(new BetRecord(banker, 10), 25);
        stack.placeChip(new BetRecord(tie, 5), 35);
        // Undo removes the newest record and also takes its chips back off the tie spot.
        assertEquals(5, stack.undoChip().amount);
        assertEquals(0, tie.getChips());
        // Commit sums the pending records per spot, so the two banker records become one entry of
        // 35.
        Map<BetSpot, Integer> bets = stack.commitChips();
        assertEquals(1, bets.size());
        assertEquals(35, (int) bets.get(banker));
        assertTrue(stack.isPendingEmpty());
        // With nothing pending, commit returns null rather than an empty map.
        assertNull(stack.commitChips());
        // The two committed banker records move to the sent list, and clearAll leaves that list
        // for the repeat.
        stack.moveRedoToSent();
        assertEquals(2, stack.getSent().size());
        stack.clearAll();
        assertEquals(0, banker.getChips());
        assertFalse("repeat keeps the sent bets", stack.isSentEmpty());
    }

    /** Button states as BetControl reports them. */
    static final class Buttons implements BetControlListener {
        /**
         * The last value each update call reported; updateDouble is ignored.
         */
        boolean undo, cancel, commit, repeat;

        public void updateDouble(boolean enable) {
        }

        public void updateCancel(boolean enable) {
            cancel = enable;
        }

        public void updateUndo(boolean enable) {
            undo = enable;
        }

        public void updateCommit(boolean enable) {
            commit = enable;
        }

        public void updateRepeat(boolean enable) {
            repeat = enable;
        }
    }

    @Test
    public void theControlUndoesCancelsCommitsAndRepeats() {
        balance(1000);
        BaccaratBetView view = new BaccaratBetView(activity, null);
        // Measuring sets the shared BetSpot scales, so statics() must run afterwards or the spot
        // coordinates would be rescaled.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        statics();
        BetChipStack stack = new BetChipStack();
        BetControl control = new BetControl(view, stack);
        Buttons buttons = new Buttons();
        control.setListener(buttons);
        BetSpot banker = spot("banker", 10, 100);
        view.setCheckChipNum(25);
        control.placeBet(new BetRecord(banker, 25));
        // 25 is already placed, so 500 is cut to the 100 maximum: 75 more, making 100.
        control.placeBet(new BetRecord(banker, 500));
        assertEquals("cut to the limit, split into chips", 100, banker.getChips());
        assertTrue(buttons.undo && buttons.cancel && buttons.commit);
        // Undo takes back the whole last placement of 75, leaving 25.
        control.undo();
        assertEquals(25, banker.getChips());
        control.rollbackAll();
        assertEquals(0, banker.getChips());
        // After rolling everything back there is nothing to commit or cancel, so both buttons turn
        // off.
        assertFalse(buttons.commit || buttons.cancel);
        // A committed round can be repeated in the next one.
        control.placeBet(new BetRecord(banker, 25));
        assertEquals(25, (int) control.commitBets().get(banker));
        control.keepBets();
        // While the committed bets are kept on the table, ending the round offers no repeat. Only
        // after clearAllBets does it return true.
        assertFalse(control.endRound(true));
        control.clearAllBets();
        assertTrue("the next round offers the repeat", control.endRound(true));
        control.setCanRepeat(true);
        // Repeat puts the last committed 25 back on banker and enables commit.
        control.repeatLastBets();
        assertEquals(25, banker.getChips());
        assertTrue(buttons.commit);
        // While a commit awaits its reply its chips still count against the balance; chips placed
        // then can be undone once it is accepted.
        control.commitBets();
        BetSpot player = spot("player", 10, 2000);
        // The balance of 1000, less the 25 awaiting a reply, leaves 975, so 1000 is cut to 975.
        control.placeBet(new BetRecord(player, 1000));
        assertEquals(975, player.getChips());
        // The new balance after the 25 is taken is set before keepBets accepts the commit.
        balance(975);
        control.keepBets();
        assertTrue(buttons.undo);
        // Undo removes only the 975 placed while waiting; the accepted 25 on banker stays.
        control.undo();
        assertEquals(0, player.getChips());
        assertEquals(25, banker.getChips());
    }

    @Test
    public void resultCodesLightTheirAreas() {
        sitAtTable();
        // Areas in the view's order: player, banker, tie, small, big, player pair, banker pair.
        for (int code = 1; code <= 12; code++) {
            BacResultShowView view = new BacResultShowView(activity, null);
            view.showResult(code + "," + (code % 2 + 1));
            String expected = (code <= 4 ? "-B-" : code <= 8 ? "P--" : "--T") + (code % 2 == 0 ? "s-" : "-b") + (code % 4 == 3 || code % 4 == 0 ? "p" : "-")
                    + (code % 2 == 0 ? "p" : "-");
            StringBuilder shown = new StringBuilder();
            // A child with a drawable adds its area letter; an empty child adds '-'.
            for (int i = 0; i < 7; i++) shown.append(((ImageView) view.getChildAt(i)).getDrawable() == null ? '-' : "PBTsbpp".charAt(i));
            assertEquals("code " + code, expected, shown.toString());
        }
        assertEquals(R.drawable.result_bankerpair_bg, shadowOf(((ImageView) showing(activity, "2,1").getChildAt(6)).getDrawable()).getCreatedFromResId());
        // A result without its second field is ignored.
        BacResultShowView none = showing(activity, "7");
        for (int i = 0; i < 7; i++) assertNull(((ImageView) none.getChildAt(i)).getDrawable());
    }

    /** The player sits at table 10101 (DG01), taking bets. */
    private static void sitAtTable() {
        TableViewModel table = new TableViewModel();
        // Registers a table with state 1 in AppVariable's map and seats the player there. Each
        // caller then builds its views.
        table.setTable(PublicBeanProto.Table.newBuilder().setTableId(10101).setTableName("DG01").setState(1).build());
        AppVariable.getTableMap().put(10101, table);
        AppVariable.setUserInTable(10101);
    }

    private static BacResultShowView showing(BaseActivity activity, String result) {
        BacResultShowView view = new BacResultShowView(activity, null);
        view.showResult(result);
        return view;
    }

    private String name(View view) {
        ImageView image = (ImageView) view;
        // Returns the resource entry name the drawable was created from, so the assertions can
        // compare names such as result_red_5.
        return activity.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cardPointsDecideTheWinner() {
        sitAtTable();
        ShowPokerFragment baccarat = new ShowPokerFragment();
        ShowDTPokerFragment dragonTiger = new ShowDTPokerFragment();
        // commitNow attaches both fragments synchronously, so their views exist before showPoker
        // is called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, baccarat).add(android.R.id.content, dragonTiger).commitNow();
        // Baccarat: tens and faces count 0, the sum keeps its last digit (7 + 8 = 5; K + 10 + 9 = 9).
        baccarat.showPoker("{\"banker1\":7,\"banker2\":21,\"bacPlayer1\":13,\"bacPlayer2\":10,\"bacPlayer3\":22}");
        // Banker 5 against player 9, so player wins; banker points are shown red and player points
        // blue.
        baccarat.showResult();
        // Runs anything showResult queued on the main looper before the images are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("result_red_5", name(baccarat.view.findViewById(R.id.banker_point)));
        assertEquals("result_blue_9", name(baccarat.view.findViewById(R.id.player_point)));
        assertEquals("player_win", name(baccarat.view.findViewById(R.id.who_win)));
        // Dragon tiger: one card each, ranked A..K (26 is a king).
        dragonTiger.setDragonTiger();
        dragonTiger.showDTPoker("{\"dragon\":\"26\",\"tiger\":\"14\"}");
        dragonTiger.showResult();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Dragon tiger shows the dragon's card in player_point and the tiger's card in
        // banker_point. King 13 beats ace 1, so dragon wins.
        assertEquals("result_red_13", name(dragonTiger.view.findViewById(R.id.player_point)));
        assertEquals("result_blue_1", name(dragonTiger.view.findViewById(R.id.banker_point)));
        assertEquals("dragon_win", name(dragonTiger.view.findViewById(R.id.who_win)));
    }
}
