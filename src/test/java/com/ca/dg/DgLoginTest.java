/*
 * Each test drives DGLoadUtil's loading path against the local game server that a fresh
 * DgTestSupport starts in setUp and stops in tearDown. It then checks what the host sees: the
 * loading dialog, the lobby activity, ServerConfig values, toasts, and the listener calls recorded
 * in dg.calls. Loading runs asynchronously, so every assertion about its outcome waits first
 * through DgTestSupport.next or waitForCall. A new support object per test also clears preferences
 * and module state, so the tests do not depend on their order.
 */
package com.ca.dg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ca.dg.activity.DGLoadActivity;
import com.ca.dg.activity.DGLoadUtil;
import com.ca.dg.activity.MainDGActivity;
import com.ca.dg.app.AppVariable;
import com.ca.dg.netty.ServerConfig;
import com.ca.dg.view.dialog.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

/** Loading the casino module: config check, server discovery, library download, connect, member and lobby init. */
@RunWith(RobolectricTestRunner.class)
public class DgLoginTest {
    /**
     * Recreated for every test; owns the server, the host activity and the list of listener calls.
     */
    private DgTestSupport dg;

    @Before
    public void setUp() throws Exception {
        // Starts the server on free ports, registers TOKEN with 1000 credit, and points
        // ServerConfig's TCP port, HTTP DNS host and fallback IP at 127.0.0.1.
        dg = new DgTestSupport();
    }

    @After
    public void tearDown() {
        dg.close();
    }

    @Test
    public void loadShowsLoadingThenTheLobby() throws Exception {
        // With the library already in the app's files, no download screen opens: the loading
        // dialog leads straight to the lobby.
        dg.installLib();
        dg.load(DgTestSupport.TOKEN, 1);
        // load shows the dialog before any looper idle, so the latest dialog here is the loading
        // one.
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        MainDGActivity lobby = DgTestSupport.next(MainDGActivity.class);
        assertFalse(loading.isShowing());
        // A second dialog was shown during loading, and it is closed by the time the lobby is up
        // as well.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The 1000 credit given by addMember is shown with two decimals.
        assertEquals("1000.00", ((TextView) lobby.findViewById(R.id.main_balance_tv)).getText().toString());
        assertEquals("10-1000", ((TextView) lobby.findViewById(R.id.main_username_tv)).getText().toString());
        // The host hears onLoadFinish before onEnter, and nothing else.
        assertEquals("[finish, enter]", dg.calls.toString());
    }

    @Test
    public void missingLibraryIsDownloadedWithProgress() throws Exception {
        // Without installLib, the module first opens DGLoadActivity to download the library from
        // the server.
        dg.load(DgTestSupport.TOKEN, 1);
        DGLoadActivity loader = DgTestSupport.next(DGLoadActivity.class);
        DgTestSupport.next(MainDGActivity.class);
        assertEquals(100, ((ProgressBar) loader.findViewById(R.id.progressBar)).getProgress());
        assertTrue(loader.isFinishing());
        // The download left a non-empty library in the app's files.
        assertTrue(new File(dg.host.getFilesDir(), "libNodeMediaClient.so").length() > 0);
        assertTrue(dg.calls.contains("finish"));
    }

    @Test
    public void unreachableLoginHostFallsBackToHttpDns() throws Exception {
        dg.installLib();
        String domains = "{\"login\":\"http://127.0.0.2:" + dg.server.httpPort() + "/\",\"bgmVersion\":\"1\"}";
        DGLoadUtil.loadDGGame(dg.host, DgTestSupport.TOKEN, 1, domains, dg);
        DgTestSupport.next(MainDGActivity.class);
        // host takes the bare IP, while cdnHost keeps the scheme and the server's HTTP port.
        assertEquals("127.0.0.1", ServerConfig.host);
        assertEquals("http://127.0.0.1:" + dg.server.httpPort(), ServerConfig.cdnHost);
    }

    @Test
    public void httpDnsNetErrorGoesOnToTheFallbackHost() throws Exception {
        dg.installLib();
        // Binding port 0 yields a port that was free. The socket is closed after the try, so
        // requests to that HTTP DNS host fail with a network error.
        try (ServerSocket free = new ServerSocket(0)) {
            ServerConfig.httpDnsHost = "127.0.0.1:" + free.getLocalPort();
        }
        String domains = "{\"login\":\"http://127.0.0.2:" + dg.server.httpPort() + "/\",\"bgmVersion\":\"1\"}";
        DGLoadUtil.loadDGGame(dg.host, DgTestSupport.TOKEN, 1, domains, dg);
        DgTestSupport.next(MainDGActivity.class);
        // The server is still reached, through ServerConfig.fallbackIp set by DgTestSupport.
        assertEquals("http://127.0.0.1:" + dg.server.httpPort(), ServerConfig.cdnHost);
    }

    @Test
    public void loadWithoutDialogKeepsTheMinimumBet() throws Exception {
        dg.installLib();
        // This variant shows no dialog and takes 50 as the minimum bet, which must survive into
        // AppVariable.
        DGLoadUtil.loadDGGameNoLoading(dg.host, DgTestSupport.TOKEN, 1, dg.domains(), dg, 50);
        assertNull(ShadowDialog.getLatestDialog());
        DgTestSupport.next(MainDGActivity.class);
        assertEquals(50, AppVariable.minBetLimit);
    }

    @Test
    public void badDomainsAreRefusedWithAToast() {
        // Each pair holds a domains value and the toast it must produce: null, an empty login,
        // bgmVersion 0, a numeric bgmVersion, and text that is not JSON.
        String[][] cases = {{null, "config 配置信息不能为空"}, {"{\"login\":\"\",\"bgmVersion\":\"1\"}", "配置domains信息有误，login不能为空"},
                {"{\"login\":\"http://127.0.0.1/\",\"bgmVersion\":\"0\"}", "配置domains信息有误，bgmVersion不能小于1"},
                {"{\"login\":\"http://127.0.0.1/\",\"bgmVersion\":1}", "配置domains信息有误， 必须含有login 和bgmVersion"},
                {"login", "配置domains信息有误， 必须含有login 和bgmVersion"}};
        for (String[] c : cases) {
            DGLoadUtil.loadDGGame(dg.host, DgTestSupport.TOKEN, 1, c[0], dg);
            // The toast is read without idling the looper, so validation runs synchronously inside
            // loadDGGame.
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // A single idle lets any posted work run before checking that no dialog opened and no
        // listener call came.
        DgTestSupport.waitFor(() -> true);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(dg.calls.isEmpty());
    }

    @Test
    public void loadErrorsReachTheHost() throws Exception {
        File lib = new File(dg.host.getFilesDir(), "libNodeMediaClient.so");
        // A three-byte library is treated as broken: loading reports error 3 and deletes the file.
        Files.write(lib.toPath(), new byte[]{1, 2, 3});
        dg.load(DgTestSupport.TOKEN, 1);
        dg.waitForCall("error 3");
        assertFalse(lib.exists());
        assertFalse("the loading dialog goes with the error", ShadowDialog.getLatestDialog().isShowing());
        dg.installLib();
        dg.load("unknown", 1);
        dg.waitForCall("error 1");
        // This member is registered with 0 as its last argument, where TOKEN has 1; loading it
        // reports error 2.
        dg.server.addMember("stopped", "player2", 1000, 0);
        dg.load("stopped", 1);
        dg.waitForCall("error 2");
        ConnectivityManager network = (ConnectivityManager) dg.host.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = network.getActiveNetworkInfo();
        // With no active network, loading stops with error 0.
        shadowOf(network).setActiveNetworkInfo(null);
        dg.load(DgTestSupport.TOKEN, 1);
        dg.waitForCall("error 0");
        // Restoring the network lets the last load get as far as connecting.
        shadowOf(network).setActiveNetworkInfo(active);
        // Cleared so that the final check sees only the last load's calls.
        dg.calls.clear();
        try (ServerSocket free = new ServerSocket(0)) {
            // The game TCP port now points at a closed port, so connecting fails with error 0 and
            // onLoadFinish never comes.
            ServerConfig.port = free.getLocalPort();
        }
        dg.load(DgTestSupport.TOKEN, 1);
        dg.waitForCall("error 0");
        assertFalse(dg.calls.contains("finish"));
    }
}
