package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import com.ca.dg.activity.DGLoadActivity;
import com.ca.dg.activity.MainDGActivity;
import com.ca.dg.netty.ServerConfig;
import com.util.observable.JoinQQgroupObservable;
import com.util.observable.PayProduct;
import com.util.observable.PaymentObservable;
import com.util.observable.UploadAvatarObservable;

import org.cocos2dx.javascript.pay.PayWebViewActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.List;

/** The commands the engine scripts send the shell, each through AppActivity as the scripts fire it. */
public class ScriptCommandsTest extends ShellRun {

    /**
     * Throws IndexOutOfBoundsException when nothing has been started yet.
     */
    private Intent last() {
        return started.get(started.size() - 1);
    }

    /**
     * How many evals nextEval has handed out in this test; JUnit makes a new instance per test, so
     * it starts at zero each time.
     */
    private int evalsRead;

    /** The next string the shell sends the scripts (waits for it). */
    private String nextEval() {
        // Waits for one more string than already read, so each call returns the next one and a
        // second call waits for a second string.
        await(() -> evals().size() > evalsRead);
        return evals().get(evalsRead++);
    }

    private static String weChatLog() {
        String log = "";
        // Joins the messages of the log lines whose tag starts with "MicroMsg", one per line, to
        // see whether the WeChat API was created and a request sent.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) log += item.tag.startsWith("MicroMsg") ? item.msg + "\n" : "";
        return log;
    }

    private static File[] gallery() {
        // listFiles returns null while DCIM does not exist yet; an empty array lets length checks
        // run before the first save.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * Ranges from 0 for black to 765 for white, so above 700 means light and below 150 means dark.
     */
    private static int brightness(int color) {
        return Color.red(color) + Color.green(color) + Color.blue(color);
    }

    @Test
    public void quitGameNeedsTwoPressesWithinOneSecond() throws Exception {
        AppActivity shell = launch();
        // Read by reflection to see whether the quit message, what 3 holds, is queued.
        Handler quit = ReflectionHelpers.getField(shell, "mHandler");
        command("gamecity://command?cmd=quit_game");
        // Presses 1.1 s apart both show the prompt toast and queue nothing; a third press right
        // after the second queues message 3.
        advance(1.1);
        command("gamecity://command?cmd=quit_game");
        assertEquals(List.of("再按一次退出游戏", "再按一次退出游戏"), toasts());
        assertFalse(quit.hasMessages(3));
        command("gamecity://command?cmd=quit_game");
        assertTrue(quit.hasMessages(3));
        quit.removeMessages(3); // the kill would end this test's JVM
    }

    @Test
    public void payCallbackPassesTheStatusToTheScripts() throws Exception {
        launch();
        // Each pair is a status and the argument the scripts must get: integers bare, any other
        // non-empty text quoted, including a decimal and a 20-digit number beyond long's range,
        // and "1=2" or an empty status as null.
        String[][] cases = {{"0", "0"}, {"12", "12"}, {"fail", "\"fail\""}, {"1.5", "\"1.5\""},
                {"99999999999999999999", "\"99999999999999999999\""}, {"1=2", "null"}, {"", "null"}};
        for (String[] c : cases) {
            command("gamecity://command?cmd=paycallback&x&status=" + c[0]);
            // c[0] as the assertion message names the failing case.
            assertEquals(c[0], "cc.onBayCallbackJS(" + c[1] + ")", nextEval());
        }
    }

    @Test
    public void networkChangesAreReportedOnlyOnceWatched() throws Exception {
        launch();
        // Sent before watching starts, this change must send nothing, which is why the first
        // string read is the version reply to start_watch_network.
        command("gamecity://command?cmd=network_state_changed");
        command("gamecity://command?cmd=start_watch_network");
        assertEquals("cc.onNativeVersion(17)", nextEval());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        command("gamecity://command?cmd=network_state_changed");
        // Connected Wi-Fi is reported as 1, and no active network as 3.
        assertEquals("cc.netWorkStateChanged(1)", nextEval());
        shadowOf(cm).setActiveNetworkInfo(null);
        command("gamecity://command?cmd=network_state_changed");
        assertEquals("cc.netWorkStateChanged(3)", nextEval());
    }

    @Test
    public void aPaymentPageAnswersUnpaid() throws Exception {
        launch();
        // The page URL keeps its own query "id=5&sum=10" whole in the url extra, and the scripts
        // get status 1 at once.
        command("gamecity://url?url=https://pay.example/order?id=5&sum=10");
        assertEquals(PayWebViewActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals("https://pay.example/order?id=5&sum=10", started.get(0).getStringExtra("url"));
        assertEquals("cc.onBayCallbackJS(1)", nextEval());
    }

    @Test
    public void theH5BrowserTellsTheScriptsWhenItCloses() throws Exception {
        launch();
        // The h5 command opens in landscape, passed as the string "true"; the map command passes
        // its own isLandscape and requestCode strings on.
        command("gamecity://h5?url=https://h5.example/game");
        assertEquals("https://h5.example/game", last().getStringExtra("url"));
        assertEquals("true", last().getStringExtra("isLandscape"));
        mapCommand("open_url_by_pay_browser", "url", "https://h5.example/pay", "isLandscape", "false", "requestCode", "7");
        assertEquals(H5BrowserActivity.class.getName(), last().getComponent().getClassName());
        assertEquals("7", last().getStringExtra("requestCode"));
        // Finishing the browser brings the shell back, which then sends onH5Back with the request
        // code and onCloseWebview, in that order.
        front().finish();
        settle();
        assertEquals("cc.onH5Back(\"7\")", nextEval());
        assertEquals("cc.onCloseWebview()", nextEval());
    }

    @Test
    public void aBannerOpensInItsDirection() throws Exception {
        launch();
        mapCommand("open_url_bya_browser", "url", "https://banner.example/", "direction", "vertical");
        assertTrue(front() instanceof BannerWebViewActivity);
        assertEquals("vertical", last().getStringExtra("direction"));
    }

    @Test
    public void aMiniProgramRequestGoesToWeChat() throws Exception {
        launch();
        // A malformed JSON payload must not create the WeChat API; the full one creates it with
        // appId wx2 and sends a request.
        command("gamecity://sdk?url={appId:");
        assertFalse(weChatLog().contains("createWXAPI"));
        command("gamecity://sdk?url={\"appId\":\"wx2\",\"userName\":\"gh_1\",\"path\":\"pay\"}");
        assertTrue(weChatLog().contains("createWXAPI, appId = wx2"));
        assertTrue(weChatLog().contains("sendReq"));
    }

    @Test
    public void alipayLinksOpenAlipayOrOfferItsDownload() throws Exception {
        launch();
        command("gamecity://native?url=alipays://platformapi/startapp?id=1");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("https://m.alipay.com", last().getDataString());
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new android.content.pm.ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
        command("gamecity://native?url=alipays://platformapi/startapp?id=1");
        assertEquals("alipays://platformapi/startapp?id=1", last().getDataString());
    }

    @Test
    public void screenshotPayOpensItsScreen() throws Exception {
        launch();
        command("gamecity://screen_shot_action?payType=wechat");
        assertTrue(front() instanceof ScreenShotActivity);
        assertEquals("wechat", last().getStringExtra("payType"));
    }

    @Test
    public void aPickedChatImageIsSentForUpload() throws Exception {
        launch();
        // service starts a gallery pick; a file one byte over 10 MiB, 10485761 bytes, is refused
        // with a toast.
        command("gamecity://service");
        assertEquals(Intent.ACTION_PICK, last().getAction());
        File big = new File(app.getFilesDir(), "big.jpg");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            file.setLength(10 * 1024 * 1024 + 1);
        }
        pick(big);
        assertEquals(List.of("图片太大无法发送"), toasts());
        command("gamecity://service");
        pick(samplePicture());
        // The accepted picture is the first request the server sees, posted to the chat upload
        // path while a progress dialog shows.
        assertEquals("POST /api/chat/v1/chat/up_info", shellServer.requests().get(0));
        assertEquals("上传中...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        // the picture store keeps the picture under the key the scripts get
        String key = nextEval().split("\"")[1].replace("\\/", "/");
        // The eval's first quoted field is the key, with its JSON-escaped slashes undone; the
        // image fetched back under it keeps the sample's 64-pixel width.
        assertEquals(64, BitmapFactory.decodeStream(new URL(shellServer.url() + "/files/" + key).openStream()).getWidth());
    }

    @Test
    public void aPaymentAnswersUnpaid() throws Exception {
        launch();
        PayProduct product = new PayProduct();
        product.payID = "gold_6";
        product.payAmount = 6;
        // A payment posted on PaymentObservable gets status 1, the same as the URL payment page.
        post(PaymentObservable.class, product);
        assertEquals("cc.onBayCallbackJS(1)", nextEval());
    }

    @Test
    public void joiningTheQqGroupOpensQqWithTheServersKey() throws Exception {
        launch();
        // With no key on the server the join only toasts; once the server has key 615243, QQ is
        // opened with it as uin, and the first recorded request is the qqgroup GET for android.
        post(JoinQQgroupObservable.class, null);
        settle();
        assertEquals(List.of("添加QQ群失败"), toasts());
        shellServer.setQqGroupKey("615243");
        post(JoinQQgroupObservable.class, null);
        settle();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=615243", last().getDataString());
        assertEquals("GET /api/preset/qqgroup?platform=android", shellServer.requests().get(0));
    }

    @Test
    public void anAvatarIsPickedCroppedAndUploaded() throws Exception {
        launch();
        // Posting 0 starts the gallery pick; the picked file then goes to crop as its data, with
        // outputX 280 and a .jpg output file.
        post(UploadAvatarObservable.class, 0);
        settle();
        assertEquals(Intent.ACTION_PICK, last().getAction());
        File picture = samplePicture();
        pick(picture);
        assertEquals("com.android.camera.action.CROP", last().getAction());
        assertEquals(Uri.fromFile(picture), last().getData());
        assertEquals(280, last().getIntExtra("outputX", 0));
        assertTrue(last().getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().endsWith(".jpg"));
        // Answering the crop copies the picture into that output file; the shell fetches an upload
        // token first, sends uploadComplete, and the third request sets the avatar to a URL under
        // the server's /files/.
        pick(picture);
        assertEquals("GET /api/third/qiniu/token", shellServer.requests().get(0));
        assertEquals("cc.uploadComplete()", nextEval());
        String avatar = shellServer.requests().get(2);
        assertTrue(avatar.startsWith("POST /api/change_user_info avatar=" + shellServer.url() + "/files/"));
        // The avatar URL is everything after the first '='.
        assertEquals(64, BitmapFactory.decodeStream(new URL(avatar.substring(avatar.indexOf('=') + 1)).openStream()).getWidth());
    }

    @Test
    public void aPromotionImageIsCachedPerType() throws Exception {
        launch();
        String url = shellServer.url() + "/img/75x133/promo1.jpg";
        mapCommand("cache_promotion_image", "url", url, "type", "1");
        // A type given as the string "1" or as the double 1.0 starts nothing, as the empty evals
        // show; only the integer 1 is cached.
        mapCommand("cache_promotion_image", "url", url, "type", 1.0);
        assertTrue(evals().isEmpty());
        mapCommand("cache_promotion_image", "url", url, "type", 1);
        // Success reports "true" and the URL with slashes escaped as \/, and the file name is
        // stored in app_config under a key ending in _1, the type.
        assertEquals("cc.onNativeCachePromotionImage(\"true\", \"" + url.replace("/", "\\/") + "\")", nextEval());
        String name = app.getSharedPreferences("app_config", Context.MODE_PRIVATE).getString("com.black.pirate_official_1", null);
        // 75 pixels wide, the first number of the 75x133 path the server was asked for.
        assertEquals(75, BitmapFactory.decodeFile(new File(app.getFilesDir(), name).getPath()).getWidth());
        // An image the server lacks is reported as "false".
        mapCommand("cache_promotion_image", "url", shellServer.url() + "/missing.jpg", "type", 2);
        assertTrue(nextEval().startsWith("cc.onNativeCachePromotionImage(\"false\""));
    }

    @Test
    public void aSharePosterCarriesTheQrCodeOverTheCachedBackground() throws Exception {
        launch();
        mapCommand("share_url_money", "url", "https://invite.example/?u=1", "isSaveImg", "false");
        // Without WeChat installed, share_url_money only toasts.
        assertEquals(List.of("请先安装微信"), toasts());
        mapCommand("cache_promotion_image", "url", shellServer.url() + "/img/750x1334/promo1.jpg", "type", 1);
        // Reads the cache reply so later nextEval calls stay in order.
        nextEval();
        mapCommand("share", "url", "https://invite.example/?u=1", "isSaveImg", "true");
        await(() -> gallery().length == 1);
        Bitmap poster = BitmapFactory.decodeFile(gallery()[0].getPath());
        // The saved poster has the width of the 750x1334 background cached before.
        assertEquals(750, poster.getWidth());
        // the QR code's white margin, then its finder pattern's black ring, at the code's place (468, 1032)
        assertTrue(brightness(poster.getPixel(472, 1036)) > 700);
        // The light pixel sits 4 pixels in from (468, 1032) on each axis and the dark one 21
        // pixels in.
        assertTrue(brightness(poster.getPixel(489, 1053)) < 150);
        await(() -> toasts().contains("已保存图片至相册"));
    }

    @Test
    public void postersAndImagesAreSavedToTheGallery() throws Exception {
        launch();
        // A number as viewToUrl starts nothing; with both URLs as strings ChristmasActivity opens
        // and one image reaches the gallery.
        mapCommand("save_image_to_gallery", "bgToUrl", shellServer.url() + "/img/200x300/bg.png", "viewToUrl", 5);
        assertTrue(started.isEmpty());
        mapCommand("save_image_to_gallery", "bgToUrl", shellServer.url() + "/img/200x300/bg.png",
                "viewToUrl", shellServer.url() + "/img/100x100/view.png");
        assertTrue(front() instanceof ChristmasActivity);
        await(() -> gallery().length == 1);
        // get_image_url saves a second image, and each save shows the same toast.
        mapCommand("get_image_url", "url", shellServer.url() + "/img/60x40/photo.png");
        await(() -> gallery().length == 2);
        await(() -> toasts().equals(List.of("已保存图片至相册", "已保存图片至相册")));
    }

    @Test
    public void openDgLogsInToTheCasinoAndItsExitRefreshesTheScripts() throws Exception {
        // Must run before open_dg so that ServerConfig already names the casino server's ports.
        casino();
        launch();
        // A minBet of "x" starts nothing, and an integer gameId makes mapCommand throw
        // ClassCastException, so gameId has to be a string.
        mapCommand("open_dg", "token", "token-1", "gameId", "1", "minBet", "x", "domains", domains());
        assertTrue(started.isEmpty());
        try {
            mapCommand("open_dg", "token", "token-1", "gameId", 1, "minBet", "10", "domains", domains());
            fail();
        } catch (ClassCastException expected) {
        }
        mapCommand("open_dg", "token", "token-1", "gameId", "1", "minBet", "10", "domains", domains());
        assertEquals(DGLoadActivity.class.getName(), started.get(0).getComponent().getClassName());
        // After a valid open_dg, ServerConfig.cdnHost plus "/" equals the login base URL given in
        // domains().
        assertEquals(dgServer.baseUrl(), ServerConfig.cdnHost + "/");
        await(() -> front() instanceof MainDGActivity);
        // Closing the casino's main screen sends onRefresh and leaves AppActivity in front.
        tap("main_close_ib");
        assertEquals("cc.onRefresh()", nextEval());
        assertTrue(front() instanceof AppActivity);
    }
}
