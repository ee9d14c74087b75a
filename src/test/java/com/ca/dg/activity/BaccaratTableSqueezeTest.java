/*
 * A single test enters a baccarat table from the lobby, uses the switch-table strip to move to
 * squeeze table 20801, and plays squeeze rounds there against a second connected player. It then
 * checks the good-road counter on the same activity, so squeeze must finish before goodRoads runs.
 * Bets, taps and waits on the table model go through helpers shared with BaccaratTableTest. A
 * looper-idling wait guards every step that depends on the server.
 */
package com.ca.dg.activity;

import static com.ca.dg.activity.BaccaratTableTest.BANKER;
import static com.ca.dg.activity.BaccaratTableTest.chip;
import static com.ca.dg.activity.BaccaratTableTest.focus;
import static com.ca.dg.activity.BaccaratTableTest.model;
import static com.ca.dg.activity.BaccaratTableTest.nextRound;
import static com.ca.dg.activity.BaccaratTableTest.tap;
import static com.ca.dg.activity.BaccaratTableTest.text;
import static com.ca.dg.activity.BaccaratTableTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ca.dg.DgTestSupport;
import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.ca.dg.service.LuziService;
import com.ca.dg.util.MD5;
import com.ca.dg.util.UIHelper;
import com.ca.dg.view.custom.other.PokerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Switch table (job 58) into the squeeze table (job 43), whose road pushes feed the good-road count (job 57). */
@RunWith(RobolectricTestRunner.class)
public class BaccaratTableSqueezeTest {
    /**
     * Recreated for every test, with its own server and host activity.
     */
    private DgTestSupport dg;

    @Before
    public void setUp() throws Exception {
        // BETTING sets how many ms one server game second lasts, which leaves time to act inside
        // the betting window.
        dg = new DgTestSupport(BaccaratTableTest.BETTING);
    }

    @After
    public void tearDown() {
        dg.close();
    }

    /** The baccarat tab of the switch-table strip, in its order. */
    static final List<Integer> BACCARAT_TAB = Arrays.asList(10101, 10102, 10103, 10105, 10106, 10107, 20801, 20802, 20803, 20805,
            70101, 70102, 70103, 70105, 70106);

    /** Taps the card of a table on the switch-table strip. */
    static void pick(RecyclerView strip, int tableId) {
        // The strip position is the table's index in BACCARAT_TAB, so the list must match the
        // adapter's order; a table not in it gives -1.
        int position = BACCARAT_TAB.indexOf(tableId);
        strip.scrollToPosition(position);
        // RecyclerView binds holders only for rows on screen, so the test waits for the row after
        // scrolling to it.
        until(() -> strip.findViewHolderForAdapterPosition(position) != null);
        UIHelper.reset();
        ((ViewGroup) strip.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
    }

    @Test
    public void switchTableOpensTheSqueezeTable() throws Exception {
        MainDGActivity lobby = dg.lobby(1);
        // The first lobby tile opens a BaccaratActivity.
        DgTestSupport.tile(lobby.findViewById(R.id.frag_container)).performClick();
        BaccaratActivity from = focus(BaccaratActivity.class);
        from.findViewById(R.id.change_table).performClick();
        // The strip appears and fills asynchronously after change_table is clicked.
        until(() -> from.findViewById(R.id.recyclerView) != null && ((RecyclerView) from.findViewById(R.id.recyclerView)).getChildCount() > 0);
        RecyclerView strip = from.findViewById(R.id.recyclerView);
        // The table the player sits at opens nothing; a squeeze table replaces this one.
        pick(strip, 10101);
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Picking a squeeze table finishes the current screen and records the new table as the
        // user's table before the new activity starts.
        pick(strip, 20801);
        assertTrue(from.isFinishing());
        assertEquals(20801, AppVariable.getUserInTable());
        MiPaiBaccaratActivity table = focus(MiPaiBaccaratActivity.class);
        assertEquals(20801, table.tableId);
        squeeze(table);
        goodRoads(table);
    }

    /** A squeeze round: rights go to the biggest bets, the other squeezer's moves replay here, ours reach them. */
    private void squeeze(MiPaiBaccaratActivity table) throws Exception {
        // Lookups go through the decor view so that views anywhere in the window are found.
        View root = table.getWindow().getDecorView();
        // The second player is closed after its round, so the following round has no squeezers.
        try (TableExtrasPlayer other = new TableExtrasPlayer(dg.server, "other", 1000, 20801)) {
            nextRound(table);
            String no = model(table).getGameNo();
            // The other player bets 50 on player. Its request carries this round's game number and
            // an MD5 signature built from the salt, table id, game number and its name.
            other.send(PublicBean.newBuilder().setCmd(6).setType(1).setTableId(20801).setGameNo(no).addList("1")
                    .addList(MD5.setMD5("YOUR_SIGN_SALT" + 20801 + no + "other")).addList("{\"player\":50}"));
            chip(table.betFragment, 25);
            tap(table.betFragment, BANKER);
            root.findViewById(R.id.bet_commit).performClick();
            // State 4 with 25.0 on the banker side means squeeze rights have been handed out.
            until(() -> model(table).getState() == 4 && "25.0".equals(text(root, R.id.banker_miquanMoney)));
            assertEquals("player1", text(root, R.id.banker_miquan));
            assertEquals("other", text(root, R.id.player_miquan));
            assertEquals("50.0", text(root, R.id.player_miquanMoney));
            // Each side goes to its biggest bet: banker to our 25, player to the other's 50.
            PokerView mine = root.findViewById(R.id.poker_mipai1), theirs = root.findViewById(R.id.pokerPlayer1);
            until(() -> mine.getVisibility() == View.VISIBLE);
            // The other squeezer turns a player card over: it turns here too.
            other.send(PublicBean.newBuilder().setCmd(5).setType(7).setTableId(20801).addList("0").addList("true").addList("0")
                    .addList("{\"hotName\":\"\",\"mousePoint\":{\"x\":10.0,\"y\":20.0},\"mouseUp\":true}"));
            // Their move arrives as cmd 5 type 7, and it turns the matching local card,
            // pokerPlayer1.
            until(theirs::isFanPai);
            // Turning ours round is reported under the card's own slot: banker's first card, 1.
            long unturned = other.count(109);
            root.findViewById(R.id.button_mipai1).performClick();
            until(() -> other.count(109) > unturned);
            // reduce keeps the latest cmd 109 message, which is the one this click sent.
            assertTrue(other.got.stream().filter(b -> b.getCmd() == 109).reduce((a, b) -> b).get().getObject().startsWith("[\"1\",\"false\",\"90\","));
            // Opening ours is reported to the other squeezer.
            long before = other.count(109);
            root.findViewById(R.id.button_open).performClick();
            // Opening turns our card locally at once, before the message to the other squeezer
            // goes out.
            assertTrue(mine.isFanPai());
            until(() -> other.count(109) > before);
            // The squeeze phase ends when the model leaves state 4 for 5.
            until(() -> model(table).getState() == 5);
        }
        // A round without squeezers opens both sides by itself.
        String auto = table.getString(R.string.auto_open);
        // Both sides show the auto-open text instead of a squeezer's name.
        until(() -> model(table).getState() == 4 && auto.equals(text(root, R.id.banker_miquan)) && auto.equals(text(root, R.id.player_miquan)));
        // Its card record comes by the squeeze table's own request.
        root.findViewById(R.id.poker_record).performClick();
        until(() -> root.findViewById(R.id.remaining_count_tv) != null && !text(root, R.id.remaining_count_tv).isEmpty());
        // The record shows at least four cards dealt from 416.
        assertTrue(Integer.parseInt(text(root, R.id.remaining_count_tv)) <= 416 - 4);
    }

    /** Each road push starts LuziService for that table; a good road reaches the squeeze table's count. */
    private void goodRoads(MiPaiBaccaratActivity table) {
        // Cleared so that the final check sees only what this run adds.
        LuziService.tableIds.clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] start = new Intent[1];
        until(() -> {
            Intent i = shadowOf(app).getNextStartedService();
            // Pushes for 20801 itself are skipped; the first push for another table supplies the
            // table to test.
            if (i != null && i.getComponent().getClassName().equals(LuziService.class.getName()) && i.getIntExtra("tableId", 0) != 20801) start[0] = i;
            return start[0] != null;
        });
        int tableId = start[0].getIntExtra("tableId", 0);
        TextView count = table.findViewById(R.id.goodway_count);
        // hidden at zero, shown again when a good road comes: message 21 (cmd 1015 type 8), updateGoodWayCount, GOOD_ROAD
        Intent good = new Intent("com.ca.dg.game.GOOD_ROAD").putExtra("tableId", new ArrayList<>(Arrays.asList(tableId)));
        Runnable[] shows = {() -> table.handleAppMessage(Message.obtain(null, 21)), table::updateGoodWayCount,
                () -> LocalBroadcastManager.getInstance(table).sendBroadcastSync(good)};
        // For each route, the count is hidden at zero good roads and shown again once one is
        // added.
        for (Runnable show : shows) {
            AppVariable.getGoodWay().clear();
            table.updateGoodWayCount();
            assertEquals(View.INVISIBLE, count.getVisibility());
            AppVariable.addGoodWay(tableId);
            show.run();
            assertEquals(View.VISIBLE, count.getVisibility());
        }
        List<String> seen = new ArrayList<>();
        // Registered after the loop, so the receiver sees only the service's broadcasts.
        LocalBroadcastManager.getInstance(table).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                seen.add(intent.getIntegerArrayListExtra("tableId") + " " + count.getText());
            }
        }, new IntentFilter("com.ca.dg.game.GOOD_ROAD"));
        // Four players in a row make a long run.
        AppVariable.getTableMap().get(tableId).setLuzi(new ArrayList<>(Arrays.asList(5, 5, 5, 5)));
        // The service runs by hand with the captured intent. The 5,5,5,5 road reports this table,
        // and the count already reads 1 when the receiver runs.
        Robolectric.buildService(LuziService.class, start[0]).create().startCommand(0, 1);
        until(() -> !seen.isEmpty());
        assertEquals("[" + tableId + "] 1", seen.get(0));
        // An alternating road is no longer good: the broadcast list is empty, the count drops to
        // 0, and the table leaves LuziService.tableIds.
        AppVariable.getTableMap().get(tableId).setLuzi(new ArrayList<>(Arrays.asList(5, 1, 5, 1, 1)));
        Robolectric.buildService(LuziService.class, start[0]).create().startCommand(0, 2);
        until(() -> seen.size() > 1);
        assertEquals("[] 0", seen.get(1));
        assertFalse(LuziService.tableIds.contains(tableId));
    }
}
