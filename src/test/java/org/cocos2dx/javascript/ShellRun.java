package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.ca.dg.DgTestSupport;
import com.ca.dg.netty.ServerConfig;
import com.util.AppConfigUtils;
import com.util.observable.CommandMapBean;
import com.util.observable.CommandMapObservable;
import com.util.observable.CommandObservable;
import com.util.observable.HubObservable;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import observers.ObservableHub;
import standin.dgserver.DgServer;
import standin.shellserver.ShellServer;

/**
 * Runs the shell as Android would: AppActivity from the launcher intent, the app's own screens it starts on
 * top of it, the stand-in servers on 127.0.0.1; and plays the engine scripts' part (commands in, evalString out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ShellRun {
    /**
     * The directory one above the one holding robolectric.properties on the test classpath. The
     * casino's native library is looked up there.
     */
    static final File BUILD_DIR = new File(ShellRun.class.getResource("/robolectric.properties").getPath()).getParentFile().getParentFile();
    /**
     * Static, so the casino server is started once and shared by every test in the JVM.
     */
    static DgServer dgServer;

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** Every activity started so far, the app's own and other apps'. */
    protected final List<Intent> started = new ArrayList<>();
    /** Every service started so far, and the running ones. */
    protected final List<Intent> servicesStarted = new ArrayList<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private long downTime;
    protected ShellServer shellServer;
    private int evalStart;
    private Activity resultTarget;
    private Intent resultRequest;

    /** Starts the shell server, points the shell (and its picture store) at it, and starts the app from its launcher intent. */
    protected AppActivity launch() throws Exception {
        shellServer = ShellServer.start();
        AppConfigUtils.saveStringToPrefenence(app, "_common_host_server", shellServer.url());
        // The upload host takes host and port only, with no scheme.
        AppConfigUtils.saveStringToPrefenence(app, "_common_upload_host", Uri.parse(shellServer.url()).getEncodedAuthority());
        // Registers a camera activity so that ACTION_IMAGE_CAPTURE intents resolve.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // The evaluated list is shared across tests. Counting from here hides earlier tests'
        // strings from evals().
        evalStart = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return (AppActivity) screens.get(0).get();
    }

    /** The casino's stand-in server (started once), with the casino settings pointed at it; member token "token-1". */
    protected static DgServer casino() throws Exception {
        // Members are added only on first start. Both tokens persist across tests.
        if (dgServer == null) {
            dgServer = DgServer.start(0, 0, Paths.get(BUILD_DIR.getPath(), "libNodeMediaClient.so"), 1000);
            dgServer.addMember("token-1", "player1", 10000, 1);
            dgServer.addMember("token-2", "player2", 30, 1);
        }
        // ServerConfig is static and may be changed by a test, so it is reset on every call.
        ServerConfig.httpDnsHost = "127.0.0.1:" + dgServer.httpPort();
        ServerConfig.fallbackIp = "127.0.0.1";
        ServerConfig.port = dgServer.tcpPort();
        return dgServer;
    }

    /** The open_dg domains value for the stand-in casino server. */
    protected static String domains() {
        return "{\"login\":\"" + dgServer.baseUrl() + "\",\"bgmVersion\":\"1\"}";
    }

    @After
    public void closeAll() {
        // Closes from the top down. Only the topmost screen is resumed, so only it is paused and
        // stopped first.
        for (int i = screens.size() - 1; i >= 0; i--) close(screens.get(i), i == screens.size() - 1);
        screens.clear();
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        services.clear();
        if (shellServer != null) shellServer.stop();
    }

    /** Hands data to the shell through the observable the scripts use. */
    protected void post(Class<? extends Observable> type, Object data) {
        ((HubObservable) ObservableHub.getInstance().getObservable(type)).post(data);
    }

    protected void command(String url) {
        post(CommandObservable.class, url);
        settle();
    }

    /** A map command, from name and value pairs: mapCommand("share", "url", u, "isSaveImg", "true"). */
    protected void mapCommand(String name, Object... keysAndValues) {
        Map<String, Object> values = new HashMap<>();
        // Pairs are read two at a time, so an odd count throws. Values keep their Java type, which
        // lets tests send Integer, Double or String.
        for (int i = 0; i < keysAndValues.length; i += 2) values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        CommandMapBean bean = new CommandMapBean();
        bean.command = "gamecity://" + name;
        bean.object = values;
        post(CommandMapObservable.class, bean);
        settle();
    }

    /** What the shell sent to the scripts since launch. */
    protected List<String> evals() {
        List<String> all = Cocos2dxJavascriptJavaBridge.getEvaluated();
        // A view of the shared list from launch on. It is taken afresh on each call.
        return all.subList(evalStart, all.size());
    }

    protected List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast t : shadowOf(app).getShownToasts()) texts.add(DgTestSupport.text(t));
        return texts;
    }

    /** Runs the main looper and follows the screens until no task runs and nothing new has happened for 0.3 s (20 s at most). */
    protected void settle() {
        // The loop ends after 300 ms without change, or 20 s after it started.
        long now = System.currentTimeMillis(), quiet = now, end = now + 20000;
        int seen = -1;
        while ((now = System.currentTimeMillis()) < end && now - quiet < 300) {
            // Read before idling, so work queued or running in the AsyncTask pool keeps the quiet
            // timer reset.
            boolean busy = !shadowMainLooper().isIdle() || ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0;
            shadowMainLooper().idle();
            traverse();
            follow();
            // The sum of every observable effect. Any new eval, toast, start, screen or dialog
            // counts as a change.
            int count = Cocos2dxJavascriptJavaBridge.getEvaluated().size() + shadowOf(app).getShownToasts().size()
                    + started.size() + screens.size() + ShadowDialog.getShownDialogs().size();
            if (busy || count != seen) {
                seen = count;
                quiet = now;
            }
            sleep(20);
        }
    }

    /** Waits until the condition holds, running the main looper meanwhile (fails after 10 s). */
    protected void await(BooleanSupplier condition) {
        // Unlike settle, no layout pass runs here. Only the looper runs and started screens are
        // followed.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowMainLooper().idle();
            follow();
        }
    }

    /** Lets the given seconds pass, on the main looper's clock and on the wall clock alike, a frame at a time. */
    protected void advance(double seconds) {
        long frame = ShadowChoreographer.getFrameDelay().toMillis();
        // Steps a frame at a time so delayed messages and frame callbacks fire in order. A
        // remaining piece shorter than a frame is stepped alone.
        for (long ms = Math.round(seconds * 1000); ms > 0; ms -= frame) {
            shadowMainLooper().idleFor(Duration.ofMillis(Math.min(frame, ms)));
            follow();
            // Real sleep, so code reading the wall clock also sees the time pass.
            sleep(Math.min(frame, ms));
        }
        settle();
    }

    protected Activity front() {
        return screens.get(screens.size() - 1).get();
    }

    /** The window in front: the top activity's latest showing dialog, else its own (a finished activity's windows went with it). */
    protected Window.Callback frontWindow() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            // Dialog contexts may wrap their activity. The loop unwraps them to compare with the
            // front activity.
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (dialog.isShowing() && owner == front()) return dialog;
        }
        return front();
    }

    /** The screen in front: a showing dialog, else the top activity's window. */
    protected View frontView() {
        Window.Callback window = frontWindow();
        return (window instanceof Dialog ? ((Dialog) window).getWindow() : front().getWindow()).getDecorView();
    }

    /** Taps the view with this id name (the app's, else android's) in the screen in front. */
    protected void tap(String idName) {
        View root = frontView();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        // getIdentifier returns 0 for an unknown name. Then only android's ids are tried, such as
        // a dialog's buttons.
        View view = id == 0 ? null : root.findViewById(id);
        if (view == null) view = root.findViewById(app.getResources().getIdentifier(idName, "id", "android"));
        if (view == null) throw new IllegalArgumentException("no view " + idName + " in front");
        view.performClick();
        settle();
    }

    /** A finger at a point of the screen in front (in its picture's pixels): MotionEvent.ACTION_DOWN, _MOVE or _UP. */
    protected void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // MOVE and UP reuse the DOWN time, so the events read as one gesture.
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        frontWindow().dispatchTouchEvent(event);
        event.recycle();
        settle();
    }

    /** Presses and releases a key (KeyEvent's name without KEYCODE_: BACK, VOLUME_UP) on the screen in front. */
    protected void key(String name) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            frontWindow().dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, code, 0));
            settle();
        }
    }

    /** Puts text into the edit field with this id name in the screen in front. */
    protected void type(String idName, String text) {
        ((TextView) frontView().findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()))).setText(text);
        settle();
    }

    /**
     * Answers the last other-app screen started for a result (gallery, camera, crop) with OK and this picture,
     * written first to the file the request names (EXTRA_OUTPUT), if any.
     */
    protected void pick(File picture) throws Exception {
        Uri output = resultRequest.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Crop and capture requests expect their result in this file, so it is written before the
        // result is delivered.
        if (output != null) Files.copy(picture.toPath(), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(resultTarget).receiveResult(resultRequest, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }

    /** A small JPEG in the app's files. */
    protected File samplePicture() throws Exception {
        File file = new File(app.getFilesDir(), "sample.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void open(Intent intent) {
        // The current top, or null when opening the first screen.
        ActivityController<? extends Activity> covered = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        // As on a device, the covered screen loses focus and pauses before the new one is created.
        if (covered != null) covered.windowFocusChanged(false).pause();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(component(intent, Activity.class), intent).setup();
        // The new screen is laid out before it gets focus.
        traverse();
        screens.add(screen.windowFocusChanged(true));
        // The covered screen stops only after the new one is up.
        if (covered != null) covered.stop();
    }

    /** Starts the app's own activities that were started, and closes the finished ones, as the system would. */
    private void follow() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(intent);
            // Called for each intent, so a requester's flag is consumed by its own request.
            Activity requester = requester();
            // Only the app's own components can be built here. Other apps' screens are never run.
            if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                open(intent);
            } else if (requester != null) {
                resultTarget = requester;
                resultRequest = intent;
            }
        }
        // a finishing screen in front is paused, the one beneath comes back, then the finished one goes
        for (int i = screens.size() - 1; i >= 0; i--) {
            // Walking from the top down keeps the indices valid while screens are removed.
            if (screens.get(i).get().isFinishing()) {
                boolean top = i == screens.size() - 1;
                ActivityController<? extends Activity> screen = screens.remove(i);
                if (top) screen.pause();
                // Only when the top finishes does the screen beneath restart and regain focus.
                if (top && i > 0) screens.get(i - 1).restart().resume().windowFocusChanged(true);
                (top ? screen.stop() : screen).destroy();
            }
        }
        // started services run as the system runs them: created once, then each start; destroyed when stopped
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            servicesStarted.add(intent);
            // One controller per component. A second start reuses it, as the system does.
            ServiceController<? extends Service> service = services.get(intent.getComponent());
            if (service == null) services.put(intent.getComponent(), service = Robolectric.buildService(component(intent, Service.class), intent).create());
            // startId counts up from 1 across all starts in this test.
            service.withIntent(intent).startCommand(0, ++startId);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent());
            if (service != null) service.destroy();
        }
    }

    /** Lays out the windows that asked for it now, as the next frame would; animation frames wait for the clock. */
    private static void traverse() {
        // Copied first, since a traversal can add or remove window roots.
        for (Object root : new ArrayList<>((List<?>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mRoots")))
            ReflectionHelpers.callInstanceMethod(root, "doTraversal");
    }

    /** The class of the app's own activity or service an intent names. */
    private static <T> Class<? extends T> component(Intent intent, Class<T> kind) {
        try {
            // Throws ClassCastException if the class isn't of the given kind.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(kind);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen that started an activity for a result since the last call (the framework's mStartedActivity), if any. */
    private Activity requester() {
        for (ActivityController<? extends Activity> screen : screens) {
            // The flag is cleared once read, so the next request can be matched to its own screen.
            if (ReflectionHelpers.<Boolean>getField(screen.get(), "mStartedActivity")) {
                ReflectionHelpers.setField(screen.get(), "mStartedActivity", false);
                return screen.get();
            }
        }
        return null;
    }

    /** Closes a screen: the one in front is resumed, those it covers are stopped. */
    private static void close(ActivityController<? extends Activity> screen, boolean resumed) {
        (resumed ? screen.pause().stop() : screen).destroy();
    }

    /**
     * Turns an interrupt into an unchecked exception, so callers need no throws clause.
     */
    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
