/*
 * Launches AppActivity through ShellRun and checks what its own start-up and lifecycle leave
 * behind: the splash view in the content frame, values in the "app_config" preferences and the
 * scripts' "jsb.localstorage" preferences, pending jobs, and analytics events read back from the
 * "Flurry" log tag. Script commands go in through command and post, and evals shows what the shell
 * sent back.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.keeplive.KeepLiveManager;
import com.util.AppConfigUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import observers.ReportObservable;

/** The shell's own jobs: start, splash, upgrade, keep-alive, lifecycle, notifications, analytics, test hooks. */
public class AppActivityTest extends ShellRun {

    private SharedPreferences config() {
        return app.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    private SharedPreferences scriptStorage() {
        return app.getSharedPreferences("jsb.localstorage", Context.MODE_PRIVATE);
    }

    /**
     * Gathers the message of each "Flurry" log line in log order, so an event and its parameters
     * can be matched as one string.
     */
    private List<String> analytics() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Flurry")) events.add(item.msg);
        return events;
    }

    @Test
    public void launchShowsTheSplashUntilTheLaunchSceneHasLoaded() throws Exception {
        AppActivity shell = launch();
        // The content view's first child holds the game view and the splash, which is the second
        // child and an ImageView.
        ViewGroup frame = (ViewGroup) ((ViewGroup) shell.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, frame.getChildCount());
        assertTrue(frame.getChildAt(1) instanceof ImageView);
        // SDK 35 needs no storage permission, so the first start asks for none
        assertTrue(started.isEmpty());
        assertFalse(config().contains("is_ever_request_storage_permissions"));

        // Once the launch scene reports loaded, the splash is still there after 0.4 s and gone by
        // 0.6 s, so its removal falls between the two.
        command("gamecity://finish_load_launch");
        advance(0.4);
        assertEquals(2, frame.getChildCount());
        advance(0.2);
        assertEquals(1, frame.getChildCount());
        // A first start is logged as native_update_0_1, an update from version 0 to 1.
        assertTrue(analytics().containsAll(List.of("app_start", "native_update_0_1")));
    }

    @Test
    public void anUpgradeDropsTheHotUpdateAndTheStoredChannel() throws Exception {
        // Installed version 16 against a stored 15 is an upgrade: the stored version becomes 16,
        // the channel goes back to "official", the hot-update search paths are dropped from script
        // storage and native_update_15_16 is logged.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 16;
        AppConfigUtils.setVersionCode(app, 15);
        AppConfigUtils.setChannel(app, "old");
        scriptStorage().edit().putString("HotUpdateSearchPaths", "[\"hot/\"]").commit();
        launch();
        assertEquals(16, AppConfigUtils.getVersionCode(app));
        assertEquals("official", AppConfigUtils.getChannel(app));
        assertFalse(scriptStorage().contains("HotUpdateSearchPaths"));
        assertTrue(analytics().contains("native_update_15_16"));

        // A second initVersionCode, with the versions now equal, keeps newly written search paths,
        // so they are cleared only when the version changes.
        scriptStorage().edit().putString("HotUpdateSearchPaths", "[\"hot/\"]").commit();
        AppActivity.initVersionCode(app);
        assertTrue(scriptStorage().contains("HotUpdateSearchPaths"));
    }

    @Test
    public void keepAliveIsScheduledEveryQuarterHour() throws Exception {
        // the manager keeps the first context it gets; each test has a new application
        ReflectionHelpers.setStaticField(KeepLiveManager.class, "sInstance", null);
        launch();
        // Exactly one job must be pending, for KeepLiveService, repeating every 15 * 60 * 1000 =
        // 900000 ms.
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(KeepLiveService.class.getName(), jobs.get(0).getService().getClassName());
        assertEquals(15 * 60 * 1000, jobs.get(0).getIntervalMillis());
    }

    @Test
    public void lifecycleIsTrackedAndDestroyDetachesTheScripts() throws Exception {
        launch();
        screens.get(0).pause().stop().restart().resume();
        assertTrue(analytics().containsAll(List.of("native_pause_app", "native_onstop_app", "native_resume_app")));
        // Removing the screen from screens before destroying it keeps closeAll from closing it a
        // second time; after destroy, a dispose command must send nothing to the scripts.
        screens.remove(0).pause().stop().destroy();
        assertTrue(analytics().contains("native_exit_app"));
        command("gamecity://dispose_push_notification");
        assertTrue(evals().isEmpty());
    }

    @Test
    public void aShellOutsideTheTaskRootStopsAtTheStartAndCloses() {
        // Built directly instead of through launch so it can be marked as not the task root before
        // setup runs.
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup().pause().stop().destroy();
        assertTrue(analytics().contains("taskRoot_Error"));
    }

    @Test
    public void aNotificationClickIsReportedOnceWhenTheScriptsAsk() throws Exception {
        launch();
        // The push payload comes in through onNewIntent and waits under notification_track_click;
        // the first report logs it as the label and clears the key, so the second report adds no
        // event.
        screens.get(0).newIntent(new Intent().putExtra("pushInfoStr", "{\"id\":7}"));
        assertEquals("{\"id\":7}", config().getString("notification_track_click", null));
        command("gamecity://report_notification_track");
        command("gamecity://report_notification_track");
        assertEquals(1, Collections.frequency(analytics(), "native_notification_click {label={\"id\":7}}"));
        assertNull(config().getString("notification_track_click", null));
        command("gamecity://dispose_push_notification");
        // The dispose reply comes later than command's settle may wait, so await polls for it.
        await(() -> evals().contains("cc.onNativeDisposePushNotification()"));
    }

    @Test
    public void scriptReportsOfThreeStringsGoToAnalytics() throws Exception {
        launch();
        // A three-string array becomes the event name plus one key and value, here game=fish; the
        // two-string array is dropped.
        post(ReportObservable.class, new String[]{"lobby_click", "game", "fish"});
        post(ReportObservable.class, new String[]{"too_short", "x"});
        assertTrue(analytics().contains("lobby_click {game=fish}"));
        assertFalse(analytics().toString().contains("too_short"));
    }

    @Test
    public void testSwitchesRunOnceAfterTheLaunchScene() throws Exception {
        // The debug log switch and both test switches are stored before launch; launch writes "1"
        // as _need_debug_log at once, but the test hooks wait for finish_load_launch.
        config().edit().putBoolean("test_open_debug_log", true).putBoolean("test_switch", true)
                .putString("u_test_ws", "ws://t").putString("u_test_pkgurl", "http://p/").putString("u_test_version", "3")
                .putBoolean("test_switch_fish", true).putString("u_test_pkgurl_fish", "http://f/").commit();
        launch();
        assertEquals("1", scriptStorage().getString("_need_debug_log", null));
        assertTrue(evals().isEmpty());
        command("gamecity://finish_load_launch");
        // Each hook gets its stored values as quoted arguments in this order, and both switches
        // are turned off afterwards so the hooks run only once.
        assertEquals(List.of("cc.onNativeTestExcute(\"ws://t\", \"http://p/\", \"3\")", "cc.onNativeTestExcute_fish(\"http://f/\")"), evals());
        assertFalse(config().getBoolean("test_switch", true));
        assertFalse(config().getBoolean("test_switch_fish", true));
    }
}
