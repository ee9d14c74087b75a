/*
 * Robolectric tests of the game lobby screen. A fresh DgTestSupport is made before each test and
 * closed after it. Each test opens a lobby for a game id and then drives it through clicks,
 * app-wide state in AppVariable, services and the server link. Much of that work lands
 * asynchronously, so the tests wait for the visible effect instead of asserting at once. They
 * check which fragment and table activity each game id gives, live tile updates, the heartbeat,
 * the balance refresh, error-code handling, disconnect, exit and screen behaviour.
 */
package com.ca.dg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belsator.sound.ErrorCodeHandler;
import com.belsator.sound.RequestFactory;
import com.ca.dg.activity.BaccaratActivity;
import com.ca.dg.activity.BelsaTorActivity;
import com.ca.dg.activity.BullActivity;
import com.ca.dg.activity.DragonTigerActivity;
import com.ca.dg.activity.MainDGActivity;
import com.ca.dg.activity.RouletteActivity;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.ItemDtTableBinding;
import com.ca.dg.databinding.ItemQiezhuoDtBinding;
import com.ca.dg.databinding.ItemTableBinding;
import com.ca.dg.fragment.BullLobbyFragment;
import com.ca.dg.fragment.DTLobbyFragment;
import com.ca.dg.fragment.MainBelsaTorLobbyFragment;
import com.ca.dg.fragment.MainFlagLobbyFragment;
import com.ca.dg.fragment.MainRetLobbyFragment;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.net.ActivityLifecycleHelper;
import com.ca.dg.netty.NetManager;
import com.ca.dg.service.HeartService;
import com.ca.dg.service.NetSpeedMonitorService;
import com.ca.dg.util.UIHelper;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.view.dialog.LogoutDialog;
import com.ca.dg.viewModel.TableViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** The lobby screen: lobbies by game id, live tiles, heartbeat, balance, errors, disconnect and exit. */
@RunWith(RobolectricTestRunner.class)
public class DgLobbyTest {
    private DgTestSupport dg;

    @Before
    public void setUp() throws Exception {
        // A new instance per test, so no state carries over through this field.
        dg = new DgTestSupport();
    }

    @After
    public void tearDown() {
        // @After runs whether the test passed or failed, so the support object is closed either
        // way.
        dg.close();
    }

    private static String text(MainDGActivity lobby, int id) {
        return ((TextView) lobby.findViewById(id)).getText().toString();
    }

    @Test
    public void eachGameIdOpensItsLobbyAndItsTable() throws Exception {
        // Each row holds a game id, the expected lobby fragment, the expected table activity and
        // the table id that a tile click must record. E.g. game id 3 must show DTLobbyFragment,
        // start DragonTigerActivity and set user-in-table to 10301.
        Object[][] lobbies = {{1, MainFlagLobbyFragment.class, BaccaratActivity.class, 10101}, {3, DTLobbyFragment.class, DragonTigerActivity.class, 10301},
                {7, BullLobbyFragment.class, BullActivity.class, 10701}, {5, MainBelsaTorLobbyFragment.class, BelsaTorActivity.class, 10501},
                {4, MainRetLobbyFragment.class, RouletteActivity.class, 10401}};
        for (Object[] l : lobbies) {
            MainDGActivity lobby = dg.lobby((Integer) l[0]);
            android.support.v4.app.Fragment fragment = lobby.getSupportFragmentManager().findFragmentById(R.id.frag_container);
            assertEquals(l[1], fragment.getClass());
            if (fragment instanceof DTLobbyFragment) {
                // the dragon-tiger tile and switch-table card draw dragon-tiger roads (tiger beads, not banker ones)
                ItemDtTableBinding dt = DataBindingUtil.getBinding(DgTestSupport.tile(fragment.getView()));
                RoadBase card = ItemQiezhuoDtBinding.inflate(lobby.getLayoutInflater()).big;
                // isLH must be set on all five roads of the tile and on the big road of the
                // switch-table card.
                for (RoadBase road : new RoadBase[]{dt.bead, dt.big, dt.bigEye, dt.smallEye, dt.roach, card}) assertTrue(road.isLH);
            }
            // UIHelper is reset before every tile click in the loop; the last test shows isSingle2
            // answers true only on its first call after a reset.
            UIHelper.reset();
            DgTestSupport.tile(fragment.getView()).performClick();
            Intent table = shadowOf(lobby).getNextStartedActivity();
            assertEquals(((Class<?>) l[2]).getName(), table.getComponent().getClassName());
            // AppVariable's user-in-table must equal the row's table id once the tile is clicked.
            assertEquals(l[3], AppVariable.getUserInTable());
            // Each lobby is finished before the next row opens its own.
            lobby.finish();
        }
    }

    @Test
    public void closedTableAndMissingLimitKeepTheTableShut() throws Exception {
        MainDGActivity lobby = dg.lobby(1);
        View tile = DgTestSupport.tile(lobby.findViewById(R.id.frag_container));
        // Table 10101 in state 0 must stop the click with the close_table toast.
        AppVariable.getTableMap().get(10101).setState(0);
        tile.performClick();
        DgTestSupport.waitFor(() -> lobby.getString(R.string.close_table).equals(DgTestSupport.lastToast()));
        // With the limits map emptied, the same click must give the nolimit toast instead.
        AppVariable.getMemberInit().getLimitsMap().clear();
        tile.performClick();
        DgTestSupport.waitFor(() -> lobby.getString(R.string.nolimit).equals(DgTestSupport.lastToast()));
        // Neither refused click may start a table activity.
        assertEquals(null, shadowOf(lobby).getNextStartedActivity());
    }

    @Test
    public void tilesFollowTheirTables() throws Exception {
        MainDGActivity lobby = dg.lobby(1);
        ItemTableBinding tile = DataBindingUtil.getBinding(DgTestSupport.tile(lobby.findViewById(R.id.frag_container)));
        TableViewModel table = AppVariable.getTableMap().get(10101);
        assertEquals(table.getTableName1(), tile.tableName.getText().toString());
        assertEquals(table.getDealer().getPhoto(), tile.dealerImageView.url);
        String countdown = tile.timerTv.getText().toString();
        // The countdown text must change by itself, which shows the tile follows live timer
        // updates.
        DgTestSupport.waitFor(() -> !countdown.equals(tile.timerTv.getText().toString()));
        int roads = table.getLuzi().size();
        // Banker, player and tie counts must add up to the starting road size plus one, so one new
        // result must arrive and be counted on the tile.
        DgTestSupport.waitFor(() -> Integer.parseInt(tile.banker.getText().toString()) + Integer.parseInt(tile.player.getText().toString())
                + Integer.parseInt(tile.tie.getText().toString()) == roads + 1);
        // A full pause-to-resume cycle. Afterwards the countdown must still tick and the map must
        // hold the same TableViewModel, so the cycle neither stops updates nor rebuilds tables.
        DgTestSupport.last.pause().stop().restart().start().resume();
        String again = tile.timerTv.getText().toString();
        DgTestSupport.waitFor(() -> !again.equals(tile.timerTv.getText().toString()));
        assertSame(table, AppVariable.getTableMap().get(10101));
        // State 8 must raise the road cover with the shuffle text.
        table.setTableState(PublicBeanProto.Table.newBuilder().setTableId(10101).setState(8).build());
        DgTestSupport.waitFor(() -> tile.roadCover.getVisibility() == View.VISIBLE
                && lobby.getString(R.string.shuffle).equals(tile.roadStateText.getText().toString()));
    }

    @Test
    public void heartServiceSendsHeartbeats() throws Exception {
        dg.lobby(1);
        Application app = RuntimeEnvironment.getApplication();
        Intent heart;
        while (!(heart = shadowOf(app).getNextStartedService()).getComponent().getClassName().equals(HeartService.class.getName())) ;
        AtomicReference<Object> echo = new AtomicReference<>();
        // Catches the first PublicBean with cmd 99 that reaches the registered observer.
        ActivityLifecycleHelper.register(null, (o, data) -> {
            if (data instanceof PublicBeanProto.PublicBean && ((PublicBeanProto.PublicBean) data).getCmd() == 99) echo.set(data);
        });
        // The service is built from the captured intent, so it runs with the same extras the lobby
        // gave it.
        ServiceController<HeartService> service = Robolectric.buildService(HeartService.class, heart).create();
        DgTestSupport.waitFor(() -> echo.get() != null);
        service.destroy();
    }

    @Test
    public void tableShowsTheNetSpeed() throws Exception {
        MainDGActivity lobby = dg.lobby(1);
        DgTestSupport.tile(lobby.findViewById(R.id.frag_container)).performClick();
        BaccaratActivity table = DgTestSupport.next(BaccaratActivity.class);
        TextView speed = table.findViewById(R.id.net_speed_tv);
        // startCommand(0, 1) passes flags 0 and start id 1.
        ServiceController<NetSpeedMonitorService> service = Robolectric.buildService(NetSpeedMonitorService.class).create().startCommand(0, 1);
        // Accepts whole kb/s or decimal Mb/s, e.g. "512kb/s" or "1.5Mb/s".
        DgTestSupport.waitFor(() -> speed.getText().toString().matches("\\d+kb/s|[\\d.]+Mb/s"));
        service.destroy();
    }

    @Test
    public void balanceButtonFetchesTheBalance() throws Exception {
        MainDGActivity lobby = dg.lobby(1);
        // The local balance and its label are changed first, so only a value from the fetch can
        // make the label read 1000.00.
        AppVariable.getMemberInit().getMember().setBalance(5.0);
        ((TextView) lobby.findViewById(R.id.main_balance_tv)).setText("");
        lobby.mainBottomClick(lobby.findViewById(R.id.main_balance));
        DgTestSupport.waitFor(() -> "1000.00".equals(text(lobby, R.id.main_balance_tv)));
    }

    @Test
    public void serverErrorCodesReachTheScreen() throws Exception {
        MainDGActivity lobby = dg.lobby(1);
        // Request type 2 with "99" must come back as the paramserror toast.
        NetManager.send(RequestFactory.buildTypeObjectRequest(2, "99"));
        DgTestSupport.waitFor(() -> lobby.getString(R.string.paramserror).equals(DgTestSupport.lastToast()));
        // An unknown code such as 9999 gives a toast that ends with the code.
        ErrorCodeHandler.handleErrorCode(9999, lobby);
        assertTrue(DgTestSupport.lastToast(), DgTestSupport.lastToast().endsWith("9999"));
        // Code 112 must show a LogoutDialog.
        ErrorCodeHandler.handleErrorCode(112, lobby);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LogoutDialog);
        // Code 230 must finish the lobby.
        ErrorCodeHandler.handleErrorCode(230, lobby);
        assertTrue(lobby.isFinishing());
    }

    @Test
    public void lostConnectionOffersLogoutThatLeavesTheModule() throws Exception {
        MainDGActivity lobby = dg.lobby(1);
        dg.server.stop();
        // Once the server stops, a showing LogoutDialog must appear. Its sure button must finish
        // the lobby and leave "exit" among the recorded calls.
        DgTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LogoutDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertTrue(lobby.isFinishing());
        assertTrue(dg.calls.contains("exit"));
    }

    @Test
    public void closeButtonLeavesTheModule() throws Exception {
        MainDGActivity lobby = dg.lobby(1);
        lobby.mainBottomClick(lobby.findViewById(R.id.main_close_ib));
        assertTrue(lobby.isFinishing());
        assertTrue(dg.calls.contains("exit"));
        // the next session's lobby starts the net-speed service again
        DgTestSupport.last.pause().stop().destroy();
        // Started services are cleared first, so the check below passes only if the new lobby
        // starts NetSpeedMonitorService itself.
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearStartedServices();
        dg.lobby(1);
        DgTestSupport.service(NetSpeedMonitorService.class, i -> true);
    }

    @Test
    public void screenChromeKeepsLandscapeAndSwallowsKeys() throws Exception {
        MainDGActivity lobby = dg.lobby(1);
        // The keep-screen-on flag and user landscape must be set.
        assertTrue((lobby.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, lobby.getRequestedOrientation());
        // Volume-up and back are both consumed, and back must not finish the lobby.
        assertTrue(lobby.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(lobby.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(lobby.isFinishing());
        UIHelper.reset();
        // isSingle2 must answer true on the first call after a reset and false on the next.
        assertTrue(UIHelper.isSingle2());
        assertFalse(UIHelper.isSingle2());
    }
}
