package com.ca.dg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ca.dg.activity.DGDataListener;
import com.ca.dg.activity.DGLoadUtil;
import com.ca.dg.activity.MainDGActivity;
import com.ca.dg.app.AppVariable;
import com.ca.dg.app.MyActivityManager;
import com.ca.dg.net.ActivityLifecycleHelper;
import com.ca.dg.netty.NetManager;
import com.ca.dg.netty.ServerConfig;
import com.ca.dg.util.SPManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.dgserver.DgServer;

/**
 * Test support: starts the stand-in game server on 127.0.0.1, points the settings at it, loads the
 * casino module from a host activity and runs the screens it starts. Listener calls go to calls.
 */
public class DgTestSupport implements DGDataListener, AutoCloseable {
    public static final String TOKEN = "token1";
    public final DgServer server;
    public final Activity host = Robolectric.setupActivity(Activity.class);
    public final List<String> calls = new CopyOnWriteArrayList<>();

    public DgTestSupport() throws Exception {
        this(100);
    }

    /** A game second of the stand-in server lasts secondMillis ms (longer betting for slow machines). */
    public DgTestSupport(long secondMillis) throws Exception {
        leave();
        // the module keeps the first preferences it opened for the whole process: each test starts from a fresh install
        SPManager.getInstance(RuntimeEnvironment.getApplication()).getEditor().clear().commit();
        server = DgServer.start(0, 0, lib(), secondMillis);
        server.addMember(TOKEN, "player1", 1000, 1);
        ServerConfig.port = server.tcpPort();
        ServerConfig.httpDnsHost = "127.0.0.1:" + server.httpPort();
        ServerConfig.fallbackIp = "127.0.0.1";
    }

    /** The stand-in video library the build makes beside resources.ap_. */
    public static Path lib() throws Exception {
        Properties p = new Properties();
        try (InputStream in = DgTestSupport.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            p.load(in);
        }
        return Paths.get(p.getProperty("android_resource_apk")).resolveSibling("libNodeMediaClient.so");
    }

    public String domains() {
        return "{\"login\":\"" + server.baseUrl() + "\",\"bgmVersion\":\"1\"}";
    }

    /** Puts the video library in the app's files, as after an earlier download. */
    public void installLib() throws Exception {
        Files.copy(lib(), host.getFilesDir().toPath().resolve("libNodeMediaClient.so"), StandardCopyOption.REPLACE_EXISTING);
    }

    public void load(String token, int gameId) {
        DGLoadUtil.loadDGGame(host, token, gameId, domains(), this, 0);
    }

    /** Loads game gameId with the library in place and returns the lobby it opens. */
    public MainDGActivity lobby(int gameId) throws Exception {
        installLib();
        load(TOKEN, gameId);
        return next(MainDGActivity.class);
    }

    /** Idles the main looper until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Controller of the activity next() started last. */
    public static ActivityController<? extends Activity> last;

    /** Waits until the module starts an activity of this type, then creates and resumes it. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && type.getName().equals(i.getComponent().getClassName())) started[0] = i;
            return started[0] != null;
        });
        ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
        last = controller;
        return controller.get();
    }

    /** Waits until the module starts a service of this type whose intent matches, dropping the other starts. */
    public static Intent service(Class<? extends android.app.Service> type, java.util.function.Predicate<Intent> which) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent i;
            while (started[0] == null && (i = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
                if (type.getName().equals(i.getComponent().getClassName()) && which.test(i)) started[0] = i;
            return started[0] != null;
        });
        return started[0];
    }

    /** Waits until the listener got this call. */
    public void waitForCall(String call) {
        waitFor(() -> calls.contains(call));
    }

    /** Text of the last toast the module showed (its own toast views are custom). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast);
    }

    /** A toast's text, or the texts of its own view. */
    public static String text(Toast toast) {
        return toast.getView() == null ? ReflectionHelpers.getField(Shadow.extract(toast), "text") : texts(toast.getView());
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /** The clickable root of the first lobby tile (MainTable*Item) under view. */
    public static View tile(View view) {
        if (view.getClass().getSimpleName().startsWith("MainTable")) return ((ViewGroup) view).getChildAt(0);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tile(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Drops the screens, connection and session (with its countdown timer) an earlier test left, so
     * none of them hears this test's server or updates its screens' tables between tests.
     */
    private static void leave() {
        ActivityLifecycleHelper.getInstance().deleteObservers();
        DGLoadUtil.mListener = null;
        MyActivityManager.getActivityManager().ExitApp();
        NetManager.close();
        AppVariable.destory();
    }

    @Override
    public void close() {
        leave();
        server.stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void onEnter() {
        calls.add("enter");
    }

    @Override
    public void onExit() {
        calls.add("exit");
    }

    @Override
    public void onLoadFinish() {
        calls.add("finish");
    }

    @Override
    public void onLoadError(int errorCode) {
        calls.add("error " + errorCode);
    }
}
