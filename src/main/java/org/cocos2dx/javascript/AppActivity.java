/*
 * Hosts the Cocos2d-x game in an Android activity and connects it to native features such as
 * payments, sharing, uploads, QQ, WeChat mini programs and network reporting. onCreate sets up
 * crash reporting, analytics, a splash image, a keep-alive service and a WeChat API handle chosen
 * by package name. It also subscribes the activity to the observables found in ObservableHub, and
 * update() routes each notification to a handler. String commands are URIs: the host picks the
 * action and the query is parsed into a Bundle. Results go back to script through
 * Cocos2dxJavascriptJavaBridge.evalString, mostly wrapped in runOnGLThread. The static mContext
 * holds the most recently constructed instance and is shared by static helpers and async
 * callbacks.
 */
package org.cocos2dx.javascript;

import observers.ObservableHub;
import observers.ReportObservable;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.arifian.networkstatelistener.lib.NetworkStateReceiver;
import com.arifian.networkstatelistener.lib.NetworkStateUtil;
import com.black.pirate.R;
import com.ca.dg.activity.DGDataListener;
import com.ca.dg.activity.DGLoadUtil;
import com.ca.dg.app.MyActivityManager;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.data.request.DataCallback;
import com.data.request.GetDataTask;
import com.data.request.PostDataTask;
import com.data.request.QqGroupCallback;
import com.github.dfqin.grantor.PermissionListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.keeplive.KeepLiveConfig;
import com.keeplive.KeepLiveManager;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.util.AppConfigUtils;
import com.util.ApplicationUtil;
import com.util.BitmapUtil;
import com.util.Device;
import com.util.FileUtil;
import com.util.FlurryUtil;
import com.util.IDeviceInfo;
import com.util.JavaUtil;
import com.util.observable.CommandMapBean;
import com.util.observable.CommandMapObservable;
import com.util.observable.CommandObservable;
import com.util.observable.JoinQQgroupObservable;
import com.util.observable.PayProduct;
import com.util.observable.PaymentObservable;
import com.util.observable.UiUtil;
import com.util.observable.UploadAvatarObservable;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

import org.cocos2dx.javascript.notification.NotificationHelper;
import org.cocos2dx.javascript.notification.NotificationImpl;
import org.cocos2dx.javascript.pay.PayWebView;
import org.cocos2dx.javascript.pay.PayWebViewActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.json.JSONObject;

/**
 * Implements Observer so that the single update() method receives every notification from the
 * observables subscribed in onCreate.
 */
public class AppActivity extends BaseActivity implements Observer {

    private static final String TAG = "AppActivity";
    /**
     * Set by saveImage(Bitmap) to the result of the JPEG compress; being public and static, it
     * keeps the last result after the call returns.
     */
    public static boolean isSuccess;

    /**
     * Request codes matched in onActivityResult. A gallery pick and a camera capture both lead to
     * a crop, the crop leads to the avatar upload, and a screenshot pick leads to handleUpload.
     */
    private static final int SELECT_IMAGE = 100;
    private static final int CAMERA_CAPTURE = 200;
    private static final int CROP_IMAGE = 300;
    private static final int SELECT_SCREENSHOT = 400;

    /**
     * Created in onCreate only when the package name maps to an app id, otherwise it stays null
     * and shareToWc does nothing.
     */
    private IWXAPI iwxapi = null;
    /**
     * WeChat app ids, one per package; onCreate picks one through the is...() package-name checks.
     */
    private String APP_ID_MGQP = "YOUR_WECHAT_APP_ID_MGQP";
    private String APP_ID_BDQP = "YOUR_WECHAT_APP_ID_BDQP";
    private String APP_ID_CFQP = "YOUR_WECHAT_APP_ID_CFQP";
    private String APP_ID_JJQP = "YOUR_WECHAT_APP_ID_JJQP";
    private String APP_ID_HYQP = "YOUR_WECHAT_APP_ID_HYQP";
    private String APP_ID_YHGJ = "YOUR_WECHAT_APP_ID_YHGJ";
    private String APP_ID_LZQP = "YOUR_WECHAT_APP_ID_LZQP";
    private String APP_ID_DHQP = "YOUR_WECHAT_APP_ID_DHQP";
    private String APP_ID_CRQP = "YOUR_WECHAT_APP_ID_CRQP";

    /**
     * Set by generateFileUri to the file that the camera or the crop writes. It is cleared before
     * each pick or capture, and onActivityResult and updateAvatar read it.
     */
    private Uri mPictureUri;           // 相册或拍照图片uri
    /**
     * Assigned in the constructor, so it refers to the last AppActivity created and stays
     * referenced by this static field until the next one. hasApplication, the dialogs, toasts and
     * async callbacks all use it.
     */
    private static Context mContext = null;
    /**
     * Stays false until script sends the start_watch_network command; until then
     * onNetworkStateChanged returns without calling script.
     */
    private boolean needWatchNetworkState = false;
    /**
     * Sent to script as cc.onNativeVersion(17) when network watching starts.
     */
    private int nativeVersion = 17;
    /**
     * Splash view laid over the game in onCreate; onFinishLoadLaunchScene removes it and sets it
     * to null after 500 ms.
     */
    private ImageView mImgLauncher;

    private PayWebView mPayWebView;
    private ImageHelper mImageHelper = new ImageHelper(this);

    /**
     * Static access to mContext for code that holds no activity reference; it returns null before
     * any AppActivity has been constructed.
     */
    public static Context getContext() {
        return mContext;
    }

    public AppActivity() {
        mContext = this;
    }

    /**
     * The flag lets unregisterNetworkStateReceiver skip the call when onCreate returned early,
     * before it registered the receiver.
     */
    private NetworkStateReceiver mNetworkStateStateReceiver = new NetworkStateReceiver();
    private boolean mNetworkStateReceiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the permission request starts before the engine view
        // exists.
        checkStoragePermission(); // 首次启动时请求存储权限

        Log.i(TAG, "GameStart native start........ System: APILevel=" + android.os.Build.VERSION.SDK_INT + ", VersionName=" + "Android" + android.os.Build.VERSION.RELEASE);

        // Crash reporting for both Java and native code is started before super.onCreate sets up
        // the engine.
        Fabric.with(this, new Crashlytics(), new CrashlyticsNdk());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The splash block below runs only if mFrameLayout is set once super.onCreate has
        // returned.
        super.onCreate(savedInstanceState);

        // 初始化Launch图
        if (mFrameLayout != null) {
            // The splash fills the parent and uses FIT_XY, so it is stretched to the screen
            // whatever its aspect ratio.
            mImgLauncher = new ImageView(this);
            mImgLauncher.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mImgLauncher.setImageResource(R.drawable.splash_bg);
            mImgLauncher.setScaleType(ImageView.ScaleType.FIT_XY);
            mFrameLayout.addView(mImgLauncher);
        }

        // 初始化Flurry
        FlurryUtil.initFlurry(this, getFlurryKey());
        // Runs before the isTaskRoot check, so debug logging is set up even on the early-return
        // path.
        initDebugMode();
        // JavaUtil must be initialized before the trackEvent calls that follow, which use it.
        JavaUtil.init(this, new NotificationImpl(this));
        // Opens a timed event that trackDuration("native_start_app") closes in onDestroy or on the
        // second press in exitGame.
        JavaUtil.trackEvent("native_start_app", "timed", "timed");
        JavaUtil.trackEvent("app_start");

        // When this activity is not the root of its task, setup stops here. There is no SDK init,
        // no observers, no WeChat handle and no network receiver, and
        // mNetworkStateReceiverRegistered stays false so onDestroy skips the unregister.
        if (!isTaskRoot()) {
            JavaUtil.trackEvent("taskRoot_Error");
            return;
        }

        SDKWrapper.getInstance().init(this);
        // Must run before initChannel: on an upgrade it clears the stored channel, and initChannel
        // then reads it again from ApplicationUtil.
        initVersionCode(this);
        initChannel();
        Device.createDevicFromPhone(this).toDeviceInfoString();
        trackDeviceInfo();

        // Tracks one event named by the package with the channel as its value, then one event for
        // each name alone.
        JavaUtil.trackEvent(JavaUtil.getPackageName(), JavaUtil.getChannel());
        JavaUtil.trackEvent(JavaUtil.getPackageName());
        JavaUtil.trackEvent(JavaUtil.getChannel());

        // Starts the keep-alive service after the task-root check, so only a root launch starts
        // it.
        initKeepLiveService();

        // Each observable may be missing from ObservableHub, so each is null-checked. Every one
        // that is present gets this activity as an observer, and onDestroy clears the hub.
        PaymentObservable payOb = ObservableHub.getInstance().getObservable(PaymentObservable.class);
        if (payOb != null) {
            payOb.addObserver(this);
        }

        JoinQQgroupObservable joinObservable = ObservableHub.getInstance().getObservable(JoinQQgroupObservable.class);
        if (joinObservable != null) {
            joinObservable.addObserver(this);
        }

        UploadAvatarObservable uploadAvatarObservable = ObservableHub.getInstance().getObservable(UploadAvatarObservable.class);
        if (uploadAvatarObservable != null) {
            uploadAvatarObservable.addObserver(this);
        }

        CommandObservable commandObservable = ObservableHub.getInstance().getObservable(CommandObservable.class);
        if (commandObservable != null) {
            commandObservable.addObserver(this);
        }

        CommandMapObservable commandMapObservable = ObservableHub.getInstance().getObservable(CommandMapObservable.class);
        if (commandMapObservable != null) {
            commandMapObservable.addObserver(this);
        }

        ReportObservable reportObservable = ObservableHub.getInstance().getObservable(ReportObservable.class);
        if (reportObservable != null) {
            reportObservable.addObserver(this);
        }

        // Picks the WeChat app id by exact package name, and the first matching check wins. The
        // group of four packages looks up its own id in a map. Any other package leaves appId
        // null, so no WeChat API is created.
        String appId = null;
        if (isMgqp()) {
            appId = APP_ID_MGQP;
        } else if (isBdqp()) {
            appId = APP_ID_BDQP;
        } else if (isHeiqi()) {
            Map<String, String> appIdMap = new HashMap<>();
            appIdMap.put("com.black.flag.pirate", "YOUR_WECHAT_APP_ID_PIRATE");
            appIdMap.put("com.blackflag.yhgj", "YOUR_WECHAT_APP_ID_YHGJ_FLAG");
            appIdMap.put("com.blackflag.dxvp", "YOUR_WECHAT_APP_ID_DXVP");
            appIdMap.put("com.blackflag.jmqp", "YOUR_WECHAT_APP_ID_JMQP");
            appId = appIdMap.get(JavaUtil.getPackageName());
        } else if (isChengfeng()) {
            appId = APP_ID_CFQP;
        } else if (isJinjue()) {
            appId = APP_ID_JJQP;
        } else if (isHongyun()) {
            appId = APP_ID_HYQP;
        } else if (isYhgj()) {
            appId = APP_ID_YHGJ;
        } else if (isLongzu()) {
            appId = APP_ID_LZQP;
        } else if (isDihao()) {
            appId = APP_ID_DHQP;
        } else if (isChunri()) {
            appId = APP_ID_CRQP;
        }

        if (appId != null) {
            // Creates the handle with checkSignature set to true, then registers the app under the
            // same id so that shareToWc can send requests through it.
            iwxapi = WXAPIFactory.createWXAPI(mContext, appId, true);
            iwxapi.registerApp(appId);
        }

        // 首次打开应用来源
        checkStartUpSource(getIntent(), true);

        // Registered last and only on the task-root path, which is why the flag below is set here.
        registerNetworkStateReceiver();
    }

    // 增加储存权限
    private void checkStoragePermission() {
        // The preference flag is saved before the request is made, so the prompt appears once for
        // as long as that preference is kept, whether the user grants or denies it. Both listener
        // callbacks are empty, so the result is not acted on here.
        if (!AppConfigUtils.getBooleanFromPrefenence(getBaseContext(), "is_ever_request_storage_permissions", false)) {
            if (!PermissionManager.hasPermission(getBaseContext(), PermissionManager.STORAGE_PERMISSIONS)) {
                AppConfigUtils.saveBooleanToPrefenence(getBaseContext(), "is_ever_request_storage_permissions", true);
                PermissionManager.requestPermission(getBaseContext(), PermissionManager.STORAGE_PERMISSIONS, new PermissionListener() {

                    @Override
                    public void permissionGranted(@NonNull String[] permissionName) {

                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissionName) {

                    }
                });
            }
        }
    }

    /**
     * Initializes script-visible local storage first, then sets _need_debug_log to "1" when the
     * test_open_debug_log preference is true. The key is not cleared when the preference is false.
     */
    private void initDebugMode() {
        Cocos2dxLocalStorage.init();
        boolean isOpen = AppConfigUtils.getBooleanFromPrefenence(this, "test_open_debug_log", false);
        if (isOpen) {
            Cocos2dxLocalStorage.init();
            Cocos2dxLocalStorage.setItem("_need_debug_log", "1");
            Log.e("Debug", "open_debug_log " + " " + true);
        }
    }

    /**
     * One-shot test hooks called from onFinishLoadLaunchScene. Each switch preference is reset to
     * false before the script call, so each hook fires once per setting. The stored values are
     * placed inside double quotes in the script expression.
     */
    private void handleTestIntent() {
        boolean isTest = AppConfigUtils.getBooleanFromPrefenence(this, "test_switch", false);
        if (isTest) {
            AppConfigUtils.saveBooleanToPrefenence(this, "test_switch", false);
            Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.onNativeTestExcute(\"%s\", \"%s\", \"%s\")", AppConfigUtils.getStringFromPrefenence(this, "u_test_ws"), AppConfigUtils.getStringFromPrefenence(this, "u_test_pkgurl"), AppConfigUtils.getStringFromPrefenence(this, "u_test_version")));
        }
        boolean isTestFish = AppConfigUtils.getBooleanFromPrefenence(this, "test_switch_fish", false);
        if (isTestFish) {
            AppConfigUtils.saveBooleanToPrefenence(this, "test_switch_fish", false);
            Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.onNativeTestExcute_fish(\"%s\")", AppConfigUtils.getStringFromPrefenence(this, "u_test_pkgurl_fish")));
        }
    }

    /**
     * Non-persistent keep-alive service with a 15 * 60 * 1000 = 900,000 ms interval, which is 15
     * minutes. The manager is built on the application context so it does not hold the activity.
     */
    private void initKeepLiveService() {
        KeepLiveConfig config = new KeepLiveConfig.Builder()
                .setService(KeepLiveService.class)
                .setPersistent(false)
                .setInterval(15 * 60 * 1000)
                .build();

        KeepLiveManager manager = KeepLiveManager.getInstance(getApplicationContext());
        manager.setConfig(config);
        manager.start();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create a stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // SDKWrapper receives the same view and activity before the view is returned to the
        // engine.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    /**
     * Each lifecycle callback below forwards to SDKWrapper and tracks an analytics event where one
     * applies. Some call super first and others call it last, so keep each order as it is when
     * editing.
     */
    @Override
    protected void onResume() {
        super.onResume();

        SDKWrapper.getInstance().onResume();
        JavaUtil.trackEvent("native_resume_app");
    }

    @Override
    protected void onPause() {
        super.onPause();

        SDKWrapper.getInstance().onPause();
        JavaUtil.trackEvent("native_pause_app");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch into the existing activity records any push info that the new intent carries,
        // with isCreate set to false.
        checkStartUpSource(intent, false);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
        JavaUtil.trackEvent("native_onstop_app");
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    /**
     * SDKWrapper sees every result first, and results that are not RESULT_OK are ignored. A
     * gallery pick crops the chosen image and a camera capture crops mPictureUri, the file the
     * camera wrote. A finished crop uploads mPictureUri, which performCrop has already pointed at
     * the crop output. A screenshot pick goes to handleUpload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);

        // 相册
        if (requestCode == SELECT_IMAGE && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                performCrop(data.getData());
            }
        }
        // 拍照
        else if (requestCode == CAMERA_CAPTURE && resultCode == RESULT_OK) {
            if (mPictureUri != null) {
                performCrop(mPictureUri);
            }
        }
        // 裁剪图片
        else if (requestCode == CROP_IMAGE && resultCode == RESULT_OK) {
            if (mPictureUri != null) {
                getQiNiuUploadToken(mPictureUri);
            }
        } else if (requestCode == SELECT_SCREENSHOT && resultCode == RESULT_OK) {
            handleUpload(data.getData());
        }
    }

    /**
     * Dispatches on the observable's type. Payments and map commands are checked with instanceof
     * and ignored on a mismatch. CommandObservable payloads are cast straight to String. QQ-group
     * notifications ignore the payload.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof PaymentObservable) {

            if (o instanceof PayProduct) {
                PayProduct product = (PayProduct) o;
                // The amount is converted to a String before it is handed to startBay along with
                // the user id, token and pay id.
                startBay(product.uid, product.token, product.payID, String.valueOf(product.payAmount));
            }

        } else if (observable instanceof JoinQQgroupObservable) {
            joinQQGroup();
        } else if (observable instanceof UploadAvatarObservable) {

            if (o instanceof Integer) {
                // modifyAvatar treats 0 as a gallery pick and any other value as a camera capture.
                modifyAvatar((Integer) o);
            }

        } else if (observable instanceof CommandObservable) {

            excuteCommand((String) o);

        } else if (observable instanceof CommandMapObservable) {

            if (o instanceof CommandMapBean) {
                CommandMapBean commandMapBean = (CommandMapBean) o;
                excuteCommand(commandMapBean.command, commandMapBean.object);
            }

        } else if (observable instanceof ReportObservable) {

            // Report payloads must be a String array of exactly three entries. Null or any other
            // length is dropped before the call to FlurryUtil.
            String[] logReporting = (String[]) o;
            if (logReporting == null || logReporting.length != 3) {
                return;
            }
            FlurryUtil.logReporting(logReporting[0], logReporting[1], logReporting[2]);

        }
    }

    /**
     * Clears ObservableHub, tracks the exit events, closes the timed native_start_app event and
     * unregisters the network receiver only if onCreate registered it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
        ObservableHub.getInstance().clear();

        JavaUtil.trackEvent("native_exit_app");
        JavaUtil.trackEvent("kill_app");
        JavaUtil.trackDuration("native_start_app");

        unregisterNetworkStateReceiver();
    }

    /**
     * The channel is cached in preferences and is filled from ApplicationUtil only when empty,
     * which happens on first run or after initVersionCode clears it.
     */
    private void initChannel() {
        if (TextUtils.isEmpty(AppConfigUtils.getChannel(this))) {
            AppConfigUtils.setChannel(this, ApplicationUtil.getChannel(this));
        }
    }

    /**
     * versionCode stays 0 if the package lookup throws, so no upgrade is recorded then. With a
     * stored 16 and an installed 17, it tracks native_update_16_17, stores 17, clears the channel
     * and calls onVersionUpgrade. An equal or lower code changes nothing.
     */
    public static void initVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }

        int lastVersionCode = AppConfigUtils.getVersionCode(context);
        if (versionCode > lastVersionCode) {
            String event = String.format("native_update_%s_%s", lastVersionCode, versionCode);
            JavaUtil.trackEvent(event);
            AppConfigUtils.setVersionCode(context, versionCode);
            AppConfigUtils.setChannel(context, null);
            onVersionUpgrade();
        }
    }

    /**
     * Removes the saved hot-update search paths from script local storage after the app version
     * goes up.
     */
    private static void onVersionUpgrade() {
        Cocos2dxLocalStorage.init();
        Cocos2dxLocalStorage.removeItem("HotUpdateSearchPaths");
    }

    /**
     * Calls a static vendor notch method through reflection. A missing class or method, or a call
     * that throws, leaves ret false. The return inside finally gives ret on every path through the
     * inner block.
     */
    public static boolean hasNotchInScreen(Context context) {
        try {
            boolean ret = false;
            try {
                ClassLoader cl = context.getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                ret = (boolean) get.invoke(HwNotchSizeUtil);
            } catch (ClassNotFoundException e) {
                Log.e("test", "hasNotchInScreen ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                Log.e("test", "hasNotchInScreen NoSuchMethodException");
            } catch (Exception e) {
                Log.e("test", "hasNotchInScreen Exception");
            } finally {
                return ret;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Hands both image URLs to ChristmasActivity through intent extras; the command handler checks
     * beforehand that both are Strings.
     */
    private void saveImageToGallery(String bgToUrl, String viewToUrl) {
        Intent intent = new Intent(getContext(), ChristmasActivity.class);
        intent.putExtra("bgToUrl", bgToUrl);
        intent.putExtra("viewToUrl", viewToUrl);
        getContext().startActivity(intent);
    }

    /**
     * Opens BannerWebViewActivity with the URL and the orientation string passed under the
     * "direction" extra.
     */
    private void openUrlByaBrowser(String url, String navigationBar) {
        Intent intent = new Intent(getContext(), BannerWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("direction", navigationBar);
        getContext().startActivity(intent);
    }

    /**
     * payType is passed unchanged to ScreenShotActivity; it is whatever follows the command
     * prefix.
     */
    private void screenShotAction(String payType) {
        Intent intent = new Intent(getContext(), ScreenShotActivity.class);
        intent.putExtra("payType", payType);
        getContext().startActivity(intent);
    }

    /**
     * All three values go as String extras to H5BrowserActivity, and the fastpay webview event is
     * tracked once the start has been requested.
     */
    private void openPayWebView(String url, String isHorizontal, String requestCode) {
        Intent intent = new Intent(getContext(), H5BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isLandscape", isHorizontal);
        intent.putExtra("requestCode", requestCode);
        getContext().startActivity(intent);
        JavaUtil.trackEvent("onload_webview_in_fastpay");
    }

    /**
     * Delegates to ImageHelper, which downloads the image at the URL into the photo store; this is
     * the get_image_url command.
     */
    private void saveImage(String url) {
        mImageHelper.downloadImage2Photo(url);
    }

    /**
     * Each value is written only while its preference is empty, so the first device ID and ID
     * version stored stay in place across launches.
     */
    private void trackDeviceInfo() {
        String deviceVersion = AppConfigUtils.getStringFromPrefenence(this, "idevice_v_ersion_01_");
        if (TextUtils.isEmpty(deviceVersion)) {
            AppConfigUtils.saveStringToPrefenence(this, "idevice_v_ersion_01_", IDeviceInfo.getUniqueDeviceIDVersion());
        }

        String deviceId = AppConfigUtils.getStringFromPrefenence(this, "idevice_v_info_01_");
        if (TextUtils.isEmpty(deviceId)) {
            AppConfigUtils.saveStringToPrefenence(this, "idevice_v_info_01_", IDeviceInfo.getUniqueDeviceID(this));
        }
    }

    /**
     * Parses a query such as a=1&b=2 into String extras a and b. A part without exactly one '=' is
     * skipped, so x=1=2 splits into three parts and a bare flag into one. A repeated key keeps its
     * last value. A null or empty param gives an empty Bundle.
     */
    private Bundle getBundle(String param) {
        Bundle bundle = new Bundle();
        try {
            if (!TextUtils.isEmpty(param)) {
                String[] cmdParts = param.split("&");
                if (cmdParts != null && cmdParts.length > 0) {
                    for (String cmdPart : cmdParts) {
                        String[] cmdPairs = cmdPart.split("=");
                        if (cmdPairs != null && cmdPairs.length == 2) {
                            bundle.putString(cmdPairs[0], cmdPairs[1]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }

    private void excuteCommand(String url) {
        final Uri commandUri = Uri.parse(url);
        String param = commandUri.getQuery();
        String commandType = commandUri.getHost();

        Bundle bundle = getBundle(param);
        if (TextUtils.equals("url", commandType)) {
            final String realUrl = url.replace("gamecity://url?url=", "");
            UiUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Started with FLAG_ACTIVITY_NEW_TASK from the UI-thread runnable so the pay
                    // web view opens in its own task.
                    Intent intent = new Intent(AppActivity.this, PayWebViewActivity.class);
                    intent.putExtra("url", realUrl);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });

        } else if (TextUtils.equals("command", commandType)) {

            String cmd = bundle.getString("cmd");
            if (TextUtils.equals("quit_game", cmd)) {
                exitGame();
            } else if (TextUtils.equals("paycallback", cmd)) {
                final String bayStatus = bundle.getString("status");

                // Status "0" goes to the native payment callback. Any other status, including a
                // missing one that arrives as null, goes to cc.onBayCallbackJS on the GL thread,
                // formatted by toJsNumberOrString.
                if (TextUtils.equals("0", bayStatus)) {
                    BaseActivity.nativePaymentCallback(0);
                } else {
                    runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.onBayCallbackJS(%s)", toJsNumberOrString(bayStatus)));
                        }
                    });
                }
            } else if (TextUtils.equals("start_watch_network", cmd)) {
                // Enables network reports and tells script the native version, so script learns it
                // when it asks to watch the network.
                needWatchNetworkState = true;

                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.onNativeVersion(%s)", nativeVersion));
                    }
                });

            } else if (TextUtils.equals("network_state_changed", cmd)) {

                // Reports the current network type on the GL thread; onNetworkStateChanged does
                // nothing unless watching was started first.
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onNetworkStateChanged();
                    }
                });

            }

        } else if (TextUtils.equals("sdk", commandType)) {

            // The remainder after the prefix must be JSON for startWxMiniProgram; malformed JSON
            // ends there without any message.
            final String chargeInfo = url.replace("gamecity://sdk?url=", "");
            UiUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startWxMiniProgram(chargeInfo);
                }
            });

        } else if (TextUtils.equals("h5", commandType)) {
            // Always opened in landscape, unlike open_url_by_pay_browser, which takes the
            // orientation from its parameters.
            final String realUrl = url.replace("gamecity://h5?url=", "");
            UiUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mContext, H5BrowserActivity.class);
                    intent.putExtra("url", realUrl);
                    intent.putExtra("isLandscape", "true");
                    startActivity(intent);
                }
            });
        } else if (TextUtils.equals("native", commandType)) {

            // The remainder after the prefix is the payment URL; openNativeAlibays opens it in an
            // app that handles it or offers to install one.
            openNativeAlibays(url.replace("gamecity://native?url=", ""));

        } else if (TextUtils.equals("service", commandType)) {

            // Opens the system image picker for a screenshot; the result arrives in
            // onActivityResult under SELECT_SCREENSHOT. If no picker exists, only a stack trace is
            // printed.
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            try {
                startActivityForResult(intent, SELECT_SCREENSHOT);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        } else if (TextUtils.equals("screen_shot_action", commandType)) {
            String payType = url.replace("gamecity://screen_shot_action?payType=", "");
            screenShotAction(payType);
        } else if (TextUtils.equals("finish_load_launch", commandType)) {
            onFinishLoadLaunchScene();
        } else if (TextUtils.equals("on_h5_back", commandType)) {
            // The request code is JSON-quoted so that it reaches script as a string literal, for
            // example cc.onH5Back("7").
            final String requestCode = url.replace("gamecity://on_h5_back?requestCode=", "");

            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.onH5Back(%s)", JSONObject.quote(requestCode)));
                }
            });
        } else if (TextUtils.equals("on_close_webview", commandType)) {

            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onCloseWebview");
                    Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.onCloseWebview()"));
                }
            });
        } else if (TextUtils.equals("report_notification_track", commandType)) {

            // Sends the stored notification tracking data through NotificationHelper, with this
            // activity as the context.
            NotificationHelper.reportTrack(this);

        } else if (TextUtils.equals("dispose_push_notification", commandType)) {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.onNativeDisposePushNotification()");
                }
            });
        }
    }

    /**
     * Builds a JS literal: "12" stays 12 and "-3" stays -3, "ok" becomes "ok" with quotes, and
     * null becomes null. Long.parseLong decides, so "1.5" or a number outside the long range is
     * quoted.
     */
    private static String toJsNumberOrString(String value) {
        if (value == null) {
            return "null";
        }
        try {
            Long.parseLong(value);
            return value;
        } catch (NumberFormatException e) {
            return JSONObject.quote(value);
        }
    }

    /**
     * Handles commands that carry a Map, where only the URI host matters. Each branch checks the
     * runtime types of its values and silently drops the command on a mismatch; for example, a
     * cache_promotion_image type sent as the String "1" instead of an Integer does nothing.
     */
    private void excuteCommand(String url, final Map obj) {
        Uri commandUri = Uri.parse(url);
        String commandType = commandUri.getHost();
        if (TextUtils.equals("cache_promotion_image", commandType)) {

            Object imageUrl = obj.get("url");
            Object typeObj = obj.get("type");
            if (imageUrl instanceof String && typeObj instanceof Integer) {
                cachePromotionImage((String) imageUrl, (Integer) typeObj);
            }

        } else if (TextUtils.equals("save_image_to_gallery", commandType)) {

            Object bgToUrl = obj.get("bgToUrl");
            Object viewToUrl = obj.get("viewToUrl");
            if (bgToUrl instanceof String && viewToUrl instanceof String) {
                saveImageToGallery((String) bgToUrl, (String) viewToUrl);
            }
        } else if (TextUtils.equals("open_url_bya_browser", commandType)) {

            Object urlObj = obj.get("url");
            Object navBarObj = obj.get("direction");
            if (urlObj instanceof String && navBarObj instanceof String) {
                openUrlByaBrowser((String) urlObj, (String) navBarObj);
            }
        } else if (TextUtils.equals("share_url_money", commandType)) {

            Object paramUrlObj = obj.get("url");
            Object isSaveImgObj = obj.get("isSaveImg");
            if (paramUrlObj instanceof String && isSaveImgObj instanceof String) {
                shareWcMoneyToWc((String) paramUrlObj, (String) isSaveImgObj);
            }
        } else if (TextUtils.equals("open_url_by_pay_browser", commandType)) {
            Object urlObj = obj.get("url");
            Object paramIsLandscape = obj.get("isLandscape");
            Object requestCode = obj.get("requestCode");
            // Only url and isLandscape are type-checked; requestCode is cast as it is.
            if (urlObj instanceof String && paramIsLandscape instanceof String) {
                openPayWebView((String) urlObj, (String) paramIsLandscape, (String) requestCode);
            }
        } else if (TextUtils.equals("get_image_url", commandType)) {
            Object urlObj = obj.get("url");
            if (urlObj instanceof String) {
                saveImage((String) urlObj);
            }
        } else if (TextUtils.equals("share", commandType)) {

            Object paramUrlObj = obj.get("url");
            Object isSaveImgObj = obj.get("isSaveImg");
            if (paramUrlObj instanceof String && isSaveImgObj instanceof String) {
                shareImgToWc((String) paramUrlObj, (String) isSaveImgObj);
            }
        } else if (TextUtils.equals("open_dg", commandType)) {
            // The DG game is opened from the UI thread, and the map is passed on unchanged for
            // openDG to read and check.
            UiUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    openDG(obj);
                }
            });
        }
    }

    /**
     * Removes the splash 500 ms later on the UI thread and then runs the test hooks. If the splash
     * was never created or is already gone, it returns early and the test hooks are skipped as
     * well.
     */
    public void onFinishLoadLaunchScene() {
        if (mImgLauncher == null || mFrameLayout == null) {
            return;
        }

        UiUtil.runOnUiThreadDelay(new Runnable() {
            @Override
            public void run() {
                mFrameLayout.removeView(mImgLauncher);
                mImgLauncher = null;
            }
        }, 500);

        handleTestIntent();
    }

    private void openNativeAlibays(final String url) {
        UiUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppActivity.hasApplication()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    new AlertDialog.Builder(mContext)
                            .setMessage("是否下载并安装支付宝?")
                            .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("https://m.alipay.com"));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                            }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
    }

    private static boolean hasApplication() {
        PackageManager manager = mContext.getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    /**
     * chargeInfo must be JSON with appId, userName and path. A fresh API handle is created for
     * that appId instead of using iwxapi, and the release mini-program type is launched. A missing
     * key or bad JSON ends silently in the catch.
     */
    private void startWxMiniProgram(String chargeInfo) {
        try {
            JSONObject jsonObj = new JSONObject(chargeInfo);
            IWXAPI api = WXAPIFactory.createWXAPI(this, jsonObj.getString("appId"));
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = jsonObj.getString("userName");
            req.path = jsonObj.getString("path");
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        } catch (Exception e) {

        }
    }

    /**
     * Runs on the GL thread, called from the network_state_changed command. Wi-Fi is checked
     * before mobile, and the initial -1 is always replaced before it is sent.
     */
    private void onNetworkStateChanged() {
        if (!needWatchNetworkState) {
            return;
        }

        int networkstate = -1;                                              // 1 wifi, 2 移动网络, 3 其他
        if (NetworkStateUtil.isWifi(this)) {
            networkstate = 1;
        } else if (NetworkStateUtil.isMobile(this)) {
            networkstate = 2;
        } else {
            networkstate = 3;
        }
        Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.netWorkStateChanged(%s)", networkstate));
    }

    /**
     * Fetches the group key from the server and opens QQ with it. A server failure shows a toast,
     * and a success without data does nothing.
     */
    private void joinQQGroup() {
        getQQGroup(this, new QqGroupCallback() {

            public void onRequestStart() {

            }

            public void onRequestSuccess(int resultCode, String msg, JSONObject data) {
                if (data != null) {
                    String qqKey = data.optString("key");
                    joinQQGroup(AppActivity.this, qqKey);
                }
            }

            public void onRequestFailed(int resultCode, String msg) {
                Toast.makeText(AppActivity.this, "添加QQ群失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The request URL is the stored common host followed by /api/preset/qqgroup?platform=android.
     * errorCode 0 goes to onRequestSuccess and any other code to onRequestFailed; a null callback
     * drops the result.
     */
    public void getQQGroup(Context context, final QqGroupCallback callback) {

        String serverUrl = AppConfigUtils.getStringFromPrefenence(this, "_common_host_server");
        serverUrl += "/api/preset/qqgroup";
        String requestUrl = Uri.parse(serverUrl)
                .buildUpon()
                .appendQueryParameter("platform", "android")
                .build()
                .toString();

        new GetDataTask(context, requestUrl, new DataCallback() {

            @Override
            public void onDataLoadStart() {

            }

            @Override
            public void onDataLoadComplete(final int errorCode, final String message, JSONObject data) {
                if (callback != null) {
                    if (errorCode == 0) {
                        callback.onRequestSuccess(errorCode, message, data);
                    } else {
                        callback.onRequestFailed(errorCode, message);
                    }
                }
            }
        }).execute();
    }

    /**
     * 发起添加群流程。
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     */
    public static boolean joinQQGroup(Context con, String key) {
        // The key is appended to the mqqwpa URI as it is. When no installed app handles the URI,
        // startActivity throws, and the method shows a toast and returns false.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + key));
        try {
            con.startActivity(intent);
            return true;
        } catch (Exception e) {
            Toast.makeText(con, "未安装手机QQ或当前版本不支持", Toast.LENGTH_SHORT).show();
            // 未安装手Q或安装的版本不支持
            return false;
        }

    }

    /**
     * Clears mPictureUri, then creates the output file and starts the capture only if a camera app
     * resolves the intent. Otherwise nothing happens and mPictureUri stays null.
     */
    private void tackPicture() {
        // 调用系统相机
        mPictureUri = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, generateFileUri());
            startActivityForResult(intent, CAMERA_CAPTURE);
        }
    }

    private Uri generateFileUri() {
        File pictureDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File pictureFile = new File(pictureDir, String.valueOf(System.currentTimeMillis()) + ".jpg");
        FileUtil.ensureFile(pictureFile);
        mPictureUri = Uri.fromFile(pictureFile);
        return mPictureUri;
    }

    /**
     * Clears mPictureUri before the pick, so a stale file from an earlier capture cannot be
     * uploaded; the chosen image comes back as the result's data instead.
     */
    private void selectPicture() {
        try {
            mPictureUri = null;
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, SELECT_IMAGE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a 1:1 crop scaled to 280 x 280 and written to a new file. The source URI is kept in
     * the parameter, so the source survives even though generateFileUri overwrites mPictureUri. If
     * no app handles the crop action, the flow stops with a stack trace.
     */
    private void performCrop(Uri uri) {
        try {
            final int MIN_WIDTH = 280;
            final int MIN_HEIGHT = 280;
            final int CROP_X = 1;
            final int CROP_Y = 1;

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", CROP_X);
            intent.putExtra("aspectY", CROP_Y);
            intent.putExtra("outputX", MIN_WIDTH);
            intent.putExtra("outputY", MIN_HEIGHT);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, generateFileUri());
            startActivityForResult(intent, CROP_IMAGE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only 0 selects the gallery; 1 and any other value start the camera.
     */
    private void modifyAvatar(int type) {
        // 0 从相册选择
        if (type == 0) {
            selectPicture();
        }
        // 1 调用相机拍照
        else {
            tackPicture();
        }
    }

    /**
     * Requests the upload token with a GET to the common host followed by /api/third/qiniu/token.
     * Success is judged only by non-null data, which supplies the host and token for updateAvatar.
     * The fileUri argument is not used, because updateAvatar reads mPictureUri.
     */
    private void getQiNiuUploadToken(Uri fileUri) {
        String serverUrl = AppConfigUtils.getStringFromPrefenence(this, "_common_host_server");
        serverUrl += "/api/third/qiniu/token";

        String requestUrl = Uri.parse(serverUrl)
                .buildUpon()
                .build()
                .toString();

        new GetDataTask(this, requestUrl, new DataCallback() {

            @Override
            public void onDataLoadStart() {

            }

            @Override
            public void onDataLoadComplete(int errorCode, String message, JSONObject data) {
                if (data != null) {
                    Toast.makeText(AppActivity.this, "正在上传头像...", Toast.LENGTH_LONG).show();

                    String host = data.optString("host");
                    String token = data.optString("token");
                    updateAvatar(token, host);
                } else {
                    Toast.makeText(AppActivity.this, "上传头像失败...", Toast.LENGTH_LONG).show();
                }
            }
        }).execute();
    }

    private void updateAvatar(final String token, final String host) {
        // With a null key the storage names the file; the new avatar is the host plus that key.
        uploadManager().put(new File(mPictureUri.getPath()), null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Both an OK status and a response body are required. With host h and response key
                // abc, the avatar value sent is h/abc.
                if (info.isOK() && response != null) {
                    updateUserInfo("avatar", host + "/" + response.optString("key"));
                } else {
                    Toast.makeText(AppActivity.this, "上传头像失败...", Toast.LENGTH_LONG).show();
                }
            }
        }, null);
    }

    /** The picture store's client; the preference "_common_upload_host" (host:port) fixes its upload host. */
    private UploadManager uploadManager() {
        // A new manager is built on every call. An empty preference keeps the library's default
        // zone selection, and otherwise the single host given becomes a FixedZone.
        String host = AppConfigUtils.getStringFromPrefenence(this, "_common_upload_host");
        return TextUtils.isEmpty(host) ? new UploadManager() : new UploadManager(
                new com.qiniu.android.storage.Configuration.Builder().zone(new FixedZone(new String[]{host})).build());
    }

    /**
     * POSTs a form body of key=value, for example avatar=h/abc, to /api/change_user_info. A
     * nonzero errorCode shows a failure toast. Success shows a toast and calls cc.uploadComplete()
     * on the GL thread.
     */
    private void updateUserInfo(String key, String value) {

        String serverUrl = AppConfigUtils.getStringFromPrefenence(this, "_common_host_server");
        serverUrl += "/api/change_user_info";

        String requestUrl = Uri.parse(serverUrl).buildUpon()
                .build()
                .toString();

        new PostDataTask(this, requestUrl, String.format("%s=%s", key, value), new DataCallback() {

            @Override
            public void onDataLoadStart() {

                Toast.makeText(AppActivity.this, "正在设置头像...", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onDataLoadComplete(int errorCode, String message, JSONObject data) {
                if (data != null) {
                    Log.e("ChangeUserInfo", data.toString());
                }
                if (errorCode != 0) {
                    Toast.makeText(AppActivity.this, "上传头像失败...", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(AppActivity.this, "新头像设置成功...", Toast.LENGTH_LONG).show();

                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.uploadComplete()");
                    }
                });
            }
        }).execute();
    }

    private static final int TARGE_BITMAP_SIZE = 120; // 图片最大的长或宽

    /**
     * Uploads a picked screenshot. It resolves the content URI to a file path, refuses files over
     * 10 * 1024 * 1024 = 10,485,760 bytes, and decodes the image at full size. It then fetches a
     * path prefix and token, uploads the image bytes under a random key with a progress HUD, and
     * tells script the stored key.
     */
    private void handleUpload(Uri uri) {
        if (uri == null) {
            return;
        }

        final String imagePath = BitmapUtil.getRealPathFromUri(mContext, uri);
        if (imagePath == null) {
            return;
        }

        Log.d("cocos2d-x", "图片地址 ：" + imagePath);
        File file = new File(imagePath);
        long size = file.length();
        Log.d("cocos2d-x", "图片大小 ：" + size);
        int oneLimit = 10 * 1024 * 1024; // 超过上限则不处理
        if (size > oneLimit) {
            Toast.makeText(mContext, "图片太大无法发送", Toast.LENGTH_SHORT).show();
            return;
        }
        BitmapFactory.Options op = new BitmapFactory.Options();
        // The first decode only fills in the dimensions without allocating pixels. The second
        // decode loads the full bitmap at sample size 1, so there is no downscaling.
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, op);// 读取图片时会获得图片的实际宽高信息
        op.inJustDecodeBounds = false; // 必须为false
        op.inSampleSize = 1;
        final Bitmap bitmap = BitmapFactory.decodeFile(imagePath, op);

        String serverUrl = AppConfigUtils.getStringFromPrefenence(this, "_common_host_server");
        serverUrl += "/api/chat/v1/chat/up_info";

        String requestUrl = Uri.parse(serverUrl).buildUpon()
                .build()
                .toString();

        // The POST body is empty. The reply must have errorCode 0 and data carrying path_prefix
        // and token, otherwise a toast shows the message or a default text.
        new PostDataTask(this, requestUrl, "", new DataCallback() {
            @Override
            public void onDataLoadComplete(int errorCode, String message, JSONObject data) {
                if (errorCode == 0 && data != null) {
                    String path_prefix = data.optString("path_prefix");
                    final String token = data.optString("token");

                    Log.d("cocos2d-x", "token=" + token);

                    // With path_prefix p, the key is p/ followed by a random UUID and .png, so
                    // repeated uploads do not collide.
                    final String key = path_prefix + "/" + UUID.randomUUID() + ".png";
                    Log.i("cocos2d-x", "key=" + key);

                    // A determinate ring from 0 to 100 that the user cannot cancel. It is set to 1
                    // straight away so it visibly starts, and it is dismissed in the completion
                    // handler whatever the outcome.
                    final KProgressHUD hud = KProgressHUD.create(mContext)
                            .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                            .setLabel("上传中...")
                            .setCancellable(false)
                            .setMaxProgress(100)
                            .show();
                    hud.setProgress(1);

                    // BitmapUtil.getImgBytes turns the decoded bitmap into a byte array with 60 as
                    // its setting, and that array is uploaded rather than the original file.
                    uploadManager().put(BitmapUtil.getImgBytes(bitmap, 60), key, token,
                            new UpCompletionHandler() {//判断是否上传成功，
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    hud.dismiss();

                                    if (info.isOK()) {
                                        Log.i("cocos2d-x", "上传成功" + (response == null ? "" : response.toString()));

                                        Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();

                                        runOnGLThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Script receives the key from the storage response
                                                // when there is one, otherwise the key chosen above,
                                                // always JSON-quoted.
                                                Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.onImageUploaded(%s)", JSONObject.quote(response == null ? key : response.optString("key"))));
                                            }
                                        });

                                    } else {
                                        // The failure toast is posted to the UI-thread handler, so
                                        // it can be shown whichever thread the completion handler
                                        // runs on.
                                        UiUtil.getUIThreadHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                    }
                                }
                            }, new UploadOptions(null, null, false,
                            new UpProgressHandler() {
                                @Override
                                public void progress(String key, double percent) {
                                    // The library reports a fraction, so it is scaled to percent.
                                    // For example, 0.375 becomes 37.5 and the int cast sets the
                                    // HUD to 37.
                                    percent = percent * 100;
                                    Log.i("cocos2d-x", "上传" + percent + "%");
                                    hud.setProgress((int) percent);
                                }
                            }, null));
                } else {
                    Toast.makeText(AppActivity.this, (message == null ? "Token获取失败..." : message), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onDataLoadStart() {

            }
        }).execute();
    }

    /**
     * Type 1 image: a QR code 212 wide placed at inset 468, 1032 over the cached type-1 promotion
     * image.
     */
    private void shareImgToWc(String paramUrl, String isSaveImg) {
        generateQrImageAndShare(1, paramUrl, 212, 468, 1032, isSaveImg);
    }

    /**
     * Type 2 image: a QR code 228 wide placed at inset 245, 936 over the cached type-2 promotion
     * image.
     */
    private void shareWcMoneyToWc(String paramUrl, String isSaveImg) {
        generateQrImageAndShare(2, paramUrl, 228, 245, 936, isSaveImg);
    }

    /**
     * Each check compares the exact package name from JavaUtil. onCreate uses these checks only to
     * choose the WeChat app id.
     */
    private boolean isMgqp() {
        return TextUtils.equals(JavaUtil.getPackageName(), "com.full.party");
    }

    private boolean isBdqp() {
        return TextUtils.equals(JavaUtil.getPackageName(), "com.grand.opening");
    }

    /**
     * True for any of four package names, each of which has its own entry in the app-id map in
     * onCreate.
     */
    private boolean isHeiqi() {
        String packageName = JavaUtil.getPackageName();
        return TextUtils.equals(packageName, "com.black.flag.pirate") ||
                TextUtils.equals(packageName, "com.blackflag.yhgj") ||
                TextUtils.equals(packageName, "com.blackflag.dxvp") ||
                TextUtils.equals(packageName, "com.blackflag.jmqp");
    }

    private boolean isChengfeng() {
        return TextUtils.equals(JavaUtil.getPackageName(), "com.cfgame.play");
    }

    private boolean isJinjue() {
        return TextUtils.equals(JavaUtil.getPackageName(), "com.nuggets.enjoy");
    }

    private boolean isHongyun() {
        return TextUtils.equals(JavaUtil.getPackageName(), "com.goodluck.play");
    }

    private boolean isYhgj() {
        return TextUtils.equals(JavaUtil.getPackageName(), "com.yhbattle.enjoy");
    }

    private boolean isLongzu() {
        return TextUtils.equals(JavaUtil.getPackageName(), "com.onedra.fun");
    }

    private boolean isDihao() {
        return TextUtils.equals(JavaUtil.getPackageName(), "com.richking.fight");
    }

    private boolean isChunri() {
        return TextUtils.equals(JavaUtil.getPackageName(), "com.spring.sunny");
    }

    /**
     * Without storage permission, it asks and calls itself again once permission is granted. On
     * denial it reports failure for this URL and shows a toast. With permission, it records the
     * file name for the given type and downloads and re-encodes the image on an AsyncTask.
     */
    @SuppressLint("StaticFieldLeak")
    private void cachePromotionImage(final String urlStr, final int type) {

        if (!PermissionManager.hasPermission(this, PermissionManager.STORAGE_PERMISSIONS)) {
            PermissionManager.requestPermission(this, PermissionManager.STORAGE_PERMISSIONS, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissionName) {
                    cachePromotionImage(urlStr, type);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissionName) {
                    onCacheImageDone(false, urlStr);
                    UiUtil.getUIThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, R.string.save_image_permission_tips, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

            return;
        }

        final String packageName = JavaUtil.getPackageName();
        final String channel = JavaUtil.getChannel();
        final String imageFileName;
        // Takes the last path segment and drops .jpg and .png. With package p, channel c and a URL
        // ending in /promo.png, the name is p_c_promo.jpg.
        imageFileName = String.format("%s_%s_%s.jpg",
                packageName,
                channel,
                urlStr.substring(urlStr.lastIndexOf("/") + 1)
                        .replace(".jpg", "")
                        .replace(".png", ""));

        // imageFileName is never empty after formatting, so only an empty urlStr reaches the else
        // branch. That path reports failure with an empty URL and saves no preference.
        if (!TextUtils.isEmpty(urlStr) && !TextUtils.isEmpty(imageFileName)) {

            // The type key, p_c_1 for type 1, is saved before the download. If the download fails,
            // the file is missing or deleted, and getCachePromotionImage returns null for that
            // type.
            final String k = String.format("%s_%s_%s", packageName, channel, type);
            JavaUtil.saveStringToPreference(k, imageFileName);
            //子线程下载图片
            new AsyncTask<Void, Integer, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        URL url = new URL(urlStr);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        // Only a 5000 ms connect timeout is set on the GET.
                        conn.setConnectTimeout(5000);
                        conn.setRequestMethod("GET");

                        InputStream inStream = conn.getInputStream();
                        //读取图片字节数组
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                            // Copies the body in 1024-byte chunks into memory and then decodes the
                            // whole array at once.
                            byte[] buffer = new byte[1024];
                            int len = -1;
                            while ((len = inStream.read(buffer)) != -1) {
                                outStream.write(buffer, 0, len);
                            }
                            outStream.close();
                            inStream.close();

                            byte[] data = outStream.toByteArray();
                            //生成图片
                            Bitmap realImage = BitmapFactory.decodeByteArray(data, 0, data.length);

                            //存储到本地
                            File file = new File(mContext.getFilesDir(), imageFileName);
                            // Re-encoded as JPEG at quality 80 into the app's private files
                            // directory, whatever the source format.
                            FileOutputStream fos = new FileOutputStream(file);
                            realImage.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                            fos.flush();
                            fos.close();
                            Log.d("cocos2d-x", "图片缓存成功：" + file.getAbsolutePath());

                            // Called on the background thread; onCacheImageDone moves the script
                            // call onto the GL thread.
                            onCacheImageDone(true, urlStr);
                        } else {
                            //网络错误
                            onCacheImageDone(false, urlStr);
                        }

                    } catch (Exception e) {
                        //错误
                        e.printStackTrace();
                        //删除缓存文件
                        File file = new File(mContext.getFilesDir(), imageFileName);
                        // Any exception deletes the possibly partial file, so a later lookup for
                        // this type finds nothing.
                        file.delete();
                        onCacheImageDone(false, urlStr);
                    }

                    return null;
                }

            }.execute();

        } else {
            onCacheImageDone(false, "");
        }
    }

    /**
     * result is sent as a quoted string and not as a boolean. The URL is JSON-quoted, for example
     * cc.onNativeCachePromotionImage("true", "u").
     */
    private void onCacheImageDone(final boolean result, final String url) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.onNativeCachePromotionImage(\"%s\", %s)", String.valueOf(result), JSONObject.quote(url)));
            }
        });
    }

    /**
     * Reverses cachePromotionImage: it looks up the file name saved under package_channel_type. It
     * returns null when no name is stored or the file is missing, and otherwise decodes the file.
     */
    private Bitmap getCachePromotionImage(int type) {
        String packageName = JavaUtil.getPackageName();
        String channel = JavaUtil.getChannel();
        String k = String.format("%s_%s_%s", packageName, channel, type);
        String imageFileName = JavaUtil.getStringFromPreference(k);
        if (imageFileName != null) {
            File file = new File(mContext.getFilesDir(), imageFileName);
            if (file.exists()) {
                return BitmapFactory.decodeFile(file.getAbsolutePath());
            }
        }
        return null;
    }

    /**
     * Permission is requested only when saving, that is when isSaveImg is "true", and a grant
     * calls this method again. The work runs on an AsyncTask: it composes the cached background
     * with a QR code of the URL, then saves or shares the result. The string returned is shown as
     * a toast on the UI thread, and null shows nothing.
     */
    @SuppressLint("StaticFieldLeak")
    private void generateQrImageAndShare(final int type, final String url, final int qrWidth, final int x, final int y, final String isSaveImg) {
        if ("true".equals(isSaveImg) && !PermissionManager.hasPermission(this, PermissionManager.STORAGE_PERMISSIONS)) {
            PermissionManager.requestPermission(this, PermissionManager.STORAGE_PERMISSIONS, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissionName) {
                    generateQrImageAndShare(type, url, qrWidth, x, y, isSaveImg);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissionName) {
                    UiUtil.getUIThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, R.string.save_image_permission_tips, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            return;
        }

        new AsyncTask<Void, Integer, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                Log.d("cocos2d-x", "开始生成二维码图片分享");
                Bitmap bgImage = getCachePromotionImage(type);
                if (bgImage == null) {
                    Log.d("cocos2d-x", "本地无缓存图片");

                    // With no cached image, "false" copies the link and opens WeChat, or asks for
                    // WeChat to be installed first. Any other value gets the save-failed message.
                    if (isSaveImg.equals("false")) {
                        String message = null;
                        if (JavaUtil.hasWechat()) {
                            JavaUtil.copyText(url);
                            JavaUtil.openWeChat();
                            message = "已复制链接，即将打开微信";
                        } else {
                            message = "请先安装微信";
                        }

                        return message;
                    }
                    return "保存图片失败，请稍后重试";
                }

                Log.d("cocos2d-x", "使用缓存图片：" + type);

                Bitmap qrBitmap = com.example.lib.QRCodeUtil.QRCodeEncoder.encode(qrWidth, url);
                Log.d("cocos2d-x", "qrBitmap = " + qrBitmap.getWidth() + "， " + qrBitmap.getHeight());

                final BitmapDrawable[] layers = new BitmapDrawable[2];
                layers[0] = new BitmapDrawable(mContext.getResources(), bgImage);
                layers[1] = new BitmapDrawable(mContext.getResources(), qrBitmap);

                Log.d("cocos2d-x", "drawable1：" + layers[0].getIntrinsicWidth() + "," + layers[0].getIntrinsicHeight());
                Log.d("cocos2d-x", "drawable2：" + layers[1].getIntrinsicWidth() + "," + layers[1].getIntrinsicHeight());

                LayerDrawable layerDrawable = new LayerDrawable(layers);
                // With a gravity other than FILL, the QR code draws at its own size anchored at
                // the layer's top-left corner instead of being stretched over the whole layer.
                layers[1].setGravity(Gravity.TOP | Gravity.LEFT);
                layerDrawable.setLayerInset(0, 0, 0, 0, 0);
                // The QR layer is inset by x on the left and y on the top. The composite's
                // intrinsic size is the larger of the background and QR plus inset; for type 1, at
                // least 468 + 212 = 680 wide and 1032 + 212 = 1244 high, as the drawables report
                // their sizes.
                layerDrawable.setLayerInset(1, x, y, 0, 0);
                Log.d("cocos2d-x", "LayerDrawable宽高：" + layerDrawable.getIntrinsicWidth() + "," + layerDrawable.getIntrinsicHeight());

                // RGB_565 uses 16 bits per pixel with no alpha, so transparent parts of the layers
                // come out opaque.
                Bitmap bitmap = Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                layerDrawable.setBounds(0, 0, layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight());
                layerDrawable.draw(canvas);

                if (isSaveImg.equals("true")) {
                    // Runs on the AsyncTask's background thread; saveImage(Bitmap) writes the file
                    // and reports the outcome through showLoading.
                    saveImage(bitmap);
                } else {
                    shareToWc(bitmap);
                }

                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Sends the bitmap as an image message to a WeChat chat, with transaction id img followed by
     * the current millis. Does nothing when iwxapi is null. When WeChat is missing, the toast is
     * posted to the UI thread because the caller runs on a background thread.
     */
    private void shareToWc(Bitmap bitmap) {
        if (iwxapi != null) {
            if (iwxapi.isWXAppInstalled()) {
                WXImageObject imageObject = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img" + System.currentTimeMillis();
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                iwxapi.sendReq(req);

            } else {
                UiUtil.getUIThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "请先安装微信", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Writes the current millis plus .jpg into the public DCIM directory at JPEG quality 60. It
     * then broadcasts a media scan for the file, stores the compress result in isSuccess and shows
     * a matching message. An IOException only prints a stack trace and shows no message.
     */
    public void saveImage(Bitmap bitmap) {
        String fileName = System.currentTimeMillis() + ".jpg";
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + fileName;
        File file = new File(path);
        FileOutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(file);
            int quality = 60;
            isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            Uri uri = Uri.fromFile(file);
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)); //更新图库
            if (isSuccess) {
                showLoading("已保存图片至相册");
            } else {
                showLoading("保存图片失败，请稍后重试。");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds each character's width up before summing. For example, widths 3.2 and 4.0 give 4 + 4
     * = 8. A null or empty string returns 0.
     */
    private int getTextWidth(Paint paint, String str) {
        int w = 0;
        if (null != str && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                w += (int) Math.ceil(widths[j]);
            }
        }
        return w;
    }

    /**********************退出游戏*************************/

    private boolean canFinish = false;

    /**
     * Message codes for mHandler: clear the double-press flag, show the "press again" toast, and
     * kill the process.
     */
    private static final int MSG_QUIT_FLAG = 0x01;
    private static final int MSG_QUIT_TOAST = 0x02;
    private static final int MSG_QUIT_FINAL = 0x03;

    /**
     * Bound to the main looper, so the toast and the canFinish reset both run on the UI thread
     * whichever thread sent the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_QUIT_FLAG:
                    canFinish = false;
                    break;
                case MSG_QUIT_TOAST:
                    Toast.makeText(AppActivity.this, "再按一次退出游戏", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_QUIT_FINAL:
                    killAppProcess();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Entered from the quit_game command. The first press sets canFinish and shows a toast. A
     * second press while the flag is set tracks the exit events, closes the timed start event and
     * kills the process 200 ms later.
     */
    private void exitGame() {
        JavaUtil.trackEvent("native_on_keyback_click");
        if (canFinish) {
            JavaUtil.trackEvent("native_exit_app");
            JavaUtil.trackEvent("quit_app");
            JavaUtil.trackDuration("native_start_app");
            mHandler.sendEmptyMessageDelayed(MSG_QUIT_FINAL, 200);
        } else {
            canFinish = true;
            mHandler.sendEmptyMessage(MSG_QUIT_TOAST);
        }
        // This always runs, on both the first and the second press. One second after any press,
        // the MSG_QUIT_FLAG message clears canFinish, so the two presses must come within 1000 ms
        // to quit.
        mHandler.sendEmptyMessageDelayed(MSG_QUIT_FLAG, 1000);
    }

    /**
     * Kills this process by its own pid; System.exit(0) follows in case the kill has not yet taken
     * effect.
     */
    private void killAppProcess() {
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
        System.exit(0);
    }

    /**
     * Reads the flurryids entry from the manifest meta-data. If the lookup throws, for example
     * because the app has no meta-data bundle, the built-in key is kept. A bundle without that
     * entry yields null.
     */
    private String getFlurryKey() {
        String key = "YOUR_FLURRY_API_KEY";
        try {
            PackageManager pm = getPackageManager();
            String packageName = getPackageName();
            ApplicationInfo info = pm.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            key = info.metaData.getString("flurryids");
        } catch (Exception e) {

        }
        return key;
    }

    /**
     * 检查打开来源
     */
    private void checkStartUpSource(Intent intent, boolean isCreate) {
        // Saves a click record when the intent carries a non-empty pushInfoStr extra; a null
        // intent or an empty extra records nothing.
        if (intent == null) {
            return;
        }
        Log.i("Notification", isCreate ? "startNotification===create" : "startNotification===newIntent");

        String pushInfoStr = intent.getStringExtra("pushInfoStr");
        Log.i("Notification", "startNotification===pushInfoStr="+pushInfoStr);
        if (!TextUtils.isEmpty(pushInfoStr)) {
            NotificationHelper.saveTrackClick(getContext(), pushInfoStr);
        }
    }

    /**
     * Only onExit does anything: it calls cc.onRefresh() on the GL thread when the DG view exits.
     * The other callbacks are empty.
     */
    private DGDataListener uiViewListener = new DGDataListener() {

        @Override
        public void onExit() {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "onRefresh");
                    Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.onRefresh()"));
                }
            });
        }

        @Override
        public void onLoadFinish() {

        }

        @Override
        public void onEnter() {

        }

        @Override
        public void onLoadError(int code) {
        }
    };

    /**
     * First resets DGLoadUtil.mListener and calls MyActivityManager's ExitApp, ignoring failures.
     * Then it reads token, gameId, minBet and domains as Strings. gameId and minBet must parse as
     * ints, for example "12" gives 12 but "12.5" or null returns without loading.
     */
    private void openDG(Map obj) {
        try {
            DGLoadUtil.mListener = null;
            MyActivityManager.getActivityManager().ExitApp();
        } catch (Exception e) {
        }

        if (obj == null) {
            return;
        }

        String token = (String) obj.get("token");
        String gameId = (String) obj.get("gameId");
        String minBet = (String) obj.get("minBet");
        String domains = (String) obj.get("domains");

        int dgGameId = 0;
        try {
            dgGameId = Integer.parseInt(gameId);
        } catch (NumberFormatException e) {
            return;
        }

        int dgMinBet = 0;
        try {
            dgMinBet = Integer.parseInt(minBet);
        } catch (NumberFormatException e) {
            return;
        }

        DGLoadUtil.loadDGGame(this, token, dgGameId, domains, uiViewListener, dgMinBet);
    }

    private void registerNetworkStateReceiver() {
        IntentFilter intentFilter = new IntentFilter();

        // Listens only for connectivity-change broadcasts; NetworkStateReceiver decides what to do
        // with them.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Registered in onCreate only after the isTaskRoot check; onDestroy unregisters only
        // what was registered.
        registerReceiver(mNetworkStateStateReceiver, intentFilter);
        mNetworkStateReceiverRegistered = true;
    }

    private void unregisterNetworkStateReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so the flag guards the call and is reset afterwards.
        if (mNetworkStateReceiverRegistered) {
            unregisterReceiver(mNetworkStateStateReceiver);
            mNetworkStateReceiverRegistered = false;
        }
    }
}
