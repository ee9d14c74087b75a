/*
 * Robolectric tests that drive a baccarat table screen against the test server owned by
 * DgTestSupport, sometimes with a second client (TableExtrasPlayer) seated at table 10101 to send
 * and receive messages. The static helpers are shared by the tests. table and enter open a table
 * and block until a cmd 105 message arrives. heard turns incoming PublicBean messages into a flag.
 * eachRound, betEachRound and betOnce commit bets once per game number while the table is in state
 * 1. danmaku and text read what a screen shows, and relayed checks what the other client received.
 * Most tests follow the same order: enter the table, bet where chat needs it, act on the UI, then
 * poll with DgTestSupport.waitFor for the server's echo.
 */
package com.ca.dg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belsator.sound.RequestFactory;
import com.ca.dg.DgTestSupport;
import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.Member;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.ca.dg.net.ActivityLifecycleHelper;
import com.ca.dg.netty.NetManager;
import com.ca.dg.util.SPManager;
import com.ca.dg.util.UIHelper;
import com.ca.dg.view.custom.danmu.DanmakuMessage;
import com.ca.dg.view.custom.danmu.DanmakuView;
import com.ca.dg.view.custom.other.WinLossView;
import com.ca.dg.view.dialog.RedPacketResultDialog;
import com.ca.dg.viewModel.TableViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** The social extras of a table: online players, win ticker, chat and danmaku, red packets, tips. */
@RunWith(RobolectricTestRunner.class)
public class TableExtrasSocialTest {
    /**
     * Recreated in setUp and closed in tearDown, so each test starts from its own support
     * instance.
     */
    private DgTestSupport dg;

    @Before
    public void setUp() throws Exception {
        dg = new DgTestSupport();
    }

    @After
    public void tearDown() {
        dg.close();
    }

    /** Opens the first table of a game's lobby. */
    static <T extends GameBaseActivity> T table(DgTestSupport dg, int gameId, Class<T> type) throws Exception {
        return enter(dg.lobby(gameId), type);
    }

    /** Taps the lobby's first table and waits until the server seated the player there. */
    static <T extends GameBaseActivity> T enter(MainDGActivity lobby, Class<T> type) {
        // Registered before the tap so that a cmd 105 reply arriving quickly is not missed.
        AtomicBoolean seated = heard(b -> b.getCmd() == 105);
        UIHelper.reset();
        DgTestSupport.tile(lobby.findViewById(R.id.frag_container)).performClick();
        T table = DgTestSupport.next(type);
        DgTestSupport.last.windowFocusChanged(true);
        DgTestSupport.waitFor(seated::get);
        return table;
    }

    /** Raises the flag once the module receives a message that matches. */
    static AtomicBoolean heard(Predicate<PublicBean> match) {
        AtomicBoolean flag = new AtomicBoolean();
        // Data that is not a PublicBean is ignored, and once the flag is set it stays set.
        ActivityLifecycleHelper.register(null, (o, data) -> {
            if (data instanceof PublicBean && match.test((PublicBean) data)) flag.set(true);
        });
        return flag;
    }

    /** In each betting time of the table until done holds, sends bet(gameNo) once. */
    static void eachRound(int tableId, Consumer<String> bet, BooleanSupplier done) {
        // One-element array so the lambda can remember the last game number bet on. It starts as
        // null, so the first round in state 1 always sends: with game "G1" the bet goes once,
        // later polls in "G1" skip, and a new "G2" sends again.
        String[] sent = {null};
        DgTestSupport.waitFor(() -> {
            TableViewModel t = AppVariable.getTableMap().get(tableId);
            // State 1 is treated as the betting window, and the game number is recorded before bet
            // runs.
            if (t.getState() == 1 && !t.getGameNo().equals(sent[0])) bet.accept(sent[0] = t.getGameNo());
            return done.getAsBoolean();
        });
    }

    /** The player commits the bet in each round until done, as betCommit does. */
    static void betEachRound(GameBaseActivity table, BetInfoBjl bet, BooleanSupplier done) {
        eachRound(table.tableId, gameNo -> {
            table.notBetRounds = 0;
            NetManager.send(RequestFactory.buildCommitBet(table.tableId, gameNo, 0, bet));
        }, done);
    }

    /** The player bets 10 on the player side; the reply marks the table as bet. */
    static void betOnce(GameBaseActivity table) {
        BetInfoBjl bet = new BetInfoBjl();
        bet.setPlayer(10);
        // Keeps committing, once per round, until a reply sets AppVariable.isBet, so it may span
        // several rounds.
        betEachRound(table, bet, () -> AppVariable.isBet);
    }

    /** The texts queued or flying on a danmaku view (it locks both lists with the queue). */
    static List<String> danmaku(DanmakuView view) {
        List<String> texts = new ArrayList<>();
        try {
            // Reads the view's private queues by field name, so a renamed field fails here as an
            // AssertionError.
            Field waiting = DanmakuView.class.getDeclaredField("waiting"), running = DanmakuView.class.getDeclaredField("running");
            Field layout = DanmakuMessage.class.getDeclaredField("layout");
            waiting.setAccessible(true);
            running.setAccessible(true);
            layout.setAccessible(true);
            List<Object> items = new ArrayList<>();
            // Locks the waiting list, as the view does for both lists, so the copy never sees a
            // list mid-change. Waiting items come first, then running ones.
            synchronized (waiting.get(view)) {
                items.addAll((List<?>) waiting.get(view));
                items.addAll((List<?>) running.get(view));
            }
            for (Object item : items) texts.add(((Layout) layout.get(item)).getText().toString());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return texts;
    }

    /**
     * Finds the view through a Dialog, a View, or otherwise an Activity. Any other screen type
     * fails the cast, and the id must name a TextView.
     */
    static String text(Object screen, int id) {
        View v = screen instanceof Dialog ? ((Dialog) screen).findViewById(id)
                : screen instanceof View ? ((View) screen).findViewById(id) : ((android.app.Activity) screen).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    static boolean relayed(TableExtrasPlayer to, String from, String text) {
        // A relayed chat is a cmd 84 message whose object is the text and whose first list entry
        // is the sender's name, taken from what the other client received.
        return to.got.stream().anyMatch(b -> b.getCmd() == 84 && text.equals(b.getObject()) && from.equals(b.getList(0)));
    }

    @Test
    public void onlineListShowsTheGuessKingAndTheRichest() throws Exception {
        BaccaratActivity table = table(dg, 1, BaccaratActivity.class);
        // A second player with balance 5000 joins table 10101 and is closed when the block ends.
        try (TableExtrasPlayer other = new TableExtrasPlayer(dg.server, "player2", 5000, 10101)) {
            table.baseOnClick(table.findViewById(R.id.online_num));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ListView list = dialog.findViewById(R.id.list_online);
            // Waits for both players to be listed before reading the headers.
            DgTestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
            assertEquals("player1", text(dialog, R.id.guess_king_name));
            // The rate is the win_rate label followed directly by "0/0".
            assertEquals(table.getString(R.string.win_rate) + "0/0", text(dialog, R.id.guess_king_rate));
            assertEquals("player2", text(dialog, R.id.richer_name));
            // The balance is shown in double form, so 5000 reads "5000.0".
            assertEquals("5000.0", text(dialog, R.id.richer_balance));
        }
    }

    @Test
    public void winnersOfTheTableScrollThroughTheTicker() throws Exception {
        BaccaratActivity table = table(dg, 1, BaccaratActivity.class);
        // the ticker shows each winner for one turn of its rows
        List<String> rows = new ArrayList<>();
        for (int child : new int[]{R.id.child1, R.id.child2}) {
            ViewGroup lines = table.findViewById(R.id.win_loss_view).findViewById(child);
            for (int i = 0; i < lines.getChildCount(); i++)
                ((TextView) lines.getChildAt(i)).addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        rows.add(s.toString());
                    }

                    public void afterTextChanged(Editable s) {
                    }
                });
        }
        // A cmd 1015 message of type 7 is the win notice this test waits for.
        AtomicBoolean won = heard(b -> b.getCmd() == 1015 && b.getType() == 7);
        // banker 20 and tie 10 win unless the player wins
        BetInfoBjl bet = new BetInfoBjl();
        bet.setBanker(20);
        bet.setTie(10);
        // Retries on timeout: attempts i = 0 to 3, so the fourth timeout is rethrown.
        for (int i = 0; ; i++) {
            try {
                betEachRound(table, bet, won::get);
                break;
            } catch (AssertionError timedOut) {
                if (i == 3) throw timedOut;
            }
        }
        // Robolectric ends endless animations after some turns: start the rows again
        ((WinLossView) table.findViewById(R.id.win_loss_view)).startScroll();
        DgTestSupport.waitFor(() -> {
            // Each poll advances the main looper one second so the scroll keeps running. A row
            // matches as "player1", the win label, then a number with one decimal, such as "12.5".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return rows.stream().anyMatch(row -> row.matches("player1" + table.getString(R.string.win) + "\\d+\\.\\d"));
        });
    }

    @Test
    public void chatGoesToTheTableAndComesBackAsDanmaku() throws Exception {
        BaccaratActivity table = table(dg, 1, BaccaratActivity.class);
        DanmakuView danmaku = table.findViewById(R.id.danmakuView);
        try (TableExtrasPlayer other = new TableExtrasPlayer(dg.server, "player2", 1000, 10101)) {
            // Bets first, because chat is refused before a bet (see the next test).
            betOnce(table);
            table.baseOnClick(table.findViewById(R.id.chat));
            Dialog chat = ShadowDialog.getLatestDialog();
            EditText edit = chat.findViewById(R.id.chat_msg_edit);
            assertEquals(table.getString(R.string.input_your_content), edit.getHint().toString());
            edit.setText("hello");
            chat.findViewById(R.id.face).performClick();
            RecyclerView faces = chat.findViewById(R.id.recycler);
            assertEquals(View.VISIBLE, faces.getVisibility());
            // Creates and binds the first face's holder directly, because the recycler may not
            // have laid out children.
            RecyclerView.ViewHolder face = faces.getAdapter().createViewHolder(faces, 0);
            faces.getAdapter().bindViewHolder(face, 0);
            face.itemView.performClick();
            // Face 0 appends "phiz_1" to the text already typed.
            assertEquals("hellophiz_1", edit.getText().toString());
            chat.findViewById(R.id.send).performClick();
            // The sender's own message is on the danmaku right after the send, before any relay.
            assertEquals("hellophiz_1", danmaku(danmaku).get(0));
            DgTestSupport.waitFor(() -> relayed(other, "player1", "hellophiz_1"));

            other.chat(10101, "hi all");
            // Other players' messages come back with a masked name prefix, here "***er2:".
            DgTestSupport.waitFor(() -> danmaku(danmaku).contains("***er2:hi all"));
            // The server's echo of the own message is not added a second time.
            assertEquals(1, danmaku(danmaku).stream().filter("hellophiz_1"::equals).count());

            ((ToggleButton) chat.findViewById(R.id.danmu_switch)).setChecked(false);
            assertFalse(SPManager.getInstance().getSp().getBoolean("isBarrageOn", true));
            assertEquals(View.INVISIBLE, danmaku.getVisibility());
            other.chat(10101, "unseen");
            // Waits until "unseen" reached the other client, so it was delivered while the switch
            // was off.
            DgTestSupport.waitFor(() -> relayed(other, "player2", "unseen"));
            ((ToggleButton) chat.findViewById(R.id.danmu_switch)).setChecked(true);
            other.chat(10101, "seen");
            DgTestSupport.waitFor(() -> danmaku(danmaku).contains("***er2:seen"));
            assertFalse(danmaku(danmaku).contains("***er2:unseen"));
        }
    }

    @Test
    public void chatIsRefusedBeforeABetToTestPlayersWithoutChatWithinFiveSecondsAndWhenBanned() throws Exception {
        BaccaratActivity table = table(dg, 1, BaccaratActivity.class);
        try (TableExtrasPlayer other = new TableExtrasPlayer(dg.server, "player2", 1000, 10101)) {
            table.baseOnClick(table.findViewById(R.id.chat));
            Dialog chat = ShadowDialog.getLatestDialog();
            EditText edit = chat.findViewById(R.id.chat_msg_edit);
            View send = chat.findViewById(R.id.send);
            // Before any bet the hint already tells the player chat is refused.
            assertEquals(table.getString(R.string.not_bet_cant_chat), edit.getHint().toString());
            edit.setText("early");
            send.performClick();
            assertEquals(table.getString(R.string.not_bet_cant_chat), DgTestSupport.lastToast());

            betOnce(table);
            Member member = AppVariable.getMemberInit().getMember();
            // A member with currency "TEST" is refused with cant_use.
            member.setCurrencyName("TEST");
            send.performClick();
            assertEquals(table.getString(R.string.cant_use), DgTestSupport.lastToast());
            member.setCurrencyName("USD");
            // A null enableChat is refused like a disabled chat.
            member.setEnableChat(null);
            send.performClick();
            assertEquals(table.getString(R.string.cant_chat_), DgTestSupport.lastToast());
            member.setEnableChat(1);

            AppVariable.setIsBarrageOn(false);
            // Sends once with the barrage switched off, then restores the switch before the
            // checked sends.
            send.performClick();
            AppVariable.setIsBarrageOn(true);
            edit.setText("first");
            send.performClick();
            // A quick phrase right after "first" falls within five seconds and is refused with
            // chat_fast.
            chat.findViewById(R.id.words1).performClick();
            assertEquals(table.getString(R.string.chat_fast), DgTestSupport.lastToast());
            DgTestSupport.waitFor(() -> relayed(other, "player1", "first"));
            // The marker is a barrier: once it is relayed, earlier sends have arrived if the
            // server relays in order. A count of 1 for player1 then shows that neither the
            // barrage-off send nor the quick phrase went out.
            other.chat(10101, "marker");
            DgTestSupport.waitFor(() -> relayed(other, "player2", "marker"));
            assertEquals(1, other.got.stream().filter(b -> b.getCmd() == 84 && "player1".equals(b.getList(0))).count());

            dg.server.banChat(DgTestSupport.TOKEN);
            // Waits until the server's ban is pushed into the member before trying to send.
            DgTestSupport.waitFor(() -> AppVariable.getMemberInit().getMember().getEnableChat() == 0);
            chat.findViewById(R.id.words5).performClick();
            assertEquals(table.getString(R.string.cant_chat_), DgTestSupport.lastToast());
        }
    }

    @Test
    public void redPacketIsGrabbedOnceAndItsShareShown() throws Exception {
        BaccaratActivity table = table(dg, 1, BaccaratActivity.class);
        DanmakuView danmaku = table.findViewById(R.id.danmakuView);
        ViewGroup packets = table.findViewById(R.id.show_packet_rl);
        // the looper may play the whole slide in one go, so the packet is caught as it comes
        List<View> came = new ArrayList<>();
        // Catches each packet as it is added, because the slide can finish and remove it within
        // one looper run.
        packets.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                came.add(child);
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // A copy-on-write list tolerates adds from the listener while the test streams over it.
        List<PublicBean> replies = new java.util.concurrent.CopyOnWriteArrayList<>();
        heard(replies::add);
        dg.server.sendRedPacket(10101, 100, 2, "lucky");
        DgTestSupport.waitFor(() -> came.size() == 1);
        View packet = came.get(0);
        assertEquals("lucky", ((TextView) packet.findViewById(R.id.message)).getText().toString());
        packet.performClick();
        DgTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedPacketResultDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        // One second of looper time lets the result dialog show its share.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, result.findViewById(R.id.result).getVisibility());
        double share = Double.parseDouble(text(result, R.id.result));
        assertTrue(share > 0 && share < 100);
        // The balance must grow by exactly the shown share, within 0.006 for its rounding.
        assertEquals(1000 + share, AppVariable.getMemberInit().getMember().getBalance(), 0.006);
        DgTestSupport.waitFor(() -> danmaku(danmaku).stream().anyMatch(t -> t.startsWith("player1 +")));
        packet.performClick();
        // A cmd 9 request is a barrier: when its reply arrives, any reply to the second click has
        // come too, so a single cmd 7 means a single grab.
        NetManager.send(RequestFactory.buildCmd9Request());
        DgTestSupport.waitFor(() -> replies.stream().anyMatch(b -> b.getCmd() == 9));
        assertEquals(1, replies.stream().filter(b -> b.getCmd() == 7).count());
        result.findViewById(R.id.sure).performClick();
        // Ten seconds of looper time lets the packet leave the layout and the dialog close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, packets.getChildCount());
        assertFalse(result.isShowing());
    }

    @Test
    public void squeezeTablesTipTheDealerFromTheChat() throws Exception {
        BaccaratActivity first = table(dg, 1, BaccaratActivity.class);
        // as the switch-table strip does
        AppVariable.setUserInTable(20801);
        first.startActivity(new Intent(first, MiPaiBaccaratActivity.class));
        MiPaiBaccaratActivity table = DgTestSupport.next(MiPaiBaccaratActivity.class);
        View tipLayout = table.findViewById(R.id.tip_layout);
        table.baseOnClick(table.findViewById(R.id.chat));
        ShadowDialog.getLatestDialog().findViewById(R.id.tip).performClick();
        assertEquals(View.VISIBLE, tipLayout.getVisibility());
        String tip = text(table, R.id.tipCount);
        Member member = AppVariable.getMemberInit().getMember();
        // Status 2 is refused with user_pause before any balance check.
        member.setStatus(2);
        table.findViewById(R.id.tip_commit).performClick();
        assertEquals(table.getString(R.string.user_pause), DgTestSupport.lastToast());
        member.setStatus(1);
        // A balance one below the tip is refused with nobalance.
        member.setBalance(Double.parseDouble(tip) - 1);
        table.findViewById(R.id.tip_commit).performClick();
        assertEquals(table.getString(R.string.nobalance), DgTestSupport.lastToast());
        member.setBalance(1000.0);
        table.findViewById(R.id.tip_commit).performClick();
        // The tip panel hides at once, while the success toast waits for the server's reply.
        assertEquals(View.GONE, tipLayout.getVisibility());
        DgTestSupport.waitFor(() -> table.getString(R.string.give_tip_suc).equals(DgTestSupport.lastToast()));
        assertEquals(1000 - Double.parseDouble(tip), member.getBalance(), 0.001);
    }
}
