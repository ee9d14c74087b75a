/*
 * Shows a loading screen that makes sure a native media library is present and passes FileUtil's
 * check. When it does not, the library is downloaded on a background thread, then loaded, and the
 * app connects to the server. Download progress reaches handleAppMessage through WeakHandler
 * messages 4 (progress), 5 (finished) and 3 (failed). After connecting, local broadcasts drive the
 * login steps: connection success sends a table-join request, member-init success sends a
 * lobby-enter request, and lobby-init success opens MainDGActivity. Each failure reports one of
 * the static error codes to DGLoadUtil.mListener, unregisters the receiver and tears down through
 * destory.
 */
package com.ca.dg.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.RequestFactory;
import com.ca.dg.netty.NetManager;
import com.ca.dg.netty.ServerConfig;
import com.ca.dg.util.FileUtil;
import com.ca.dg.util.ImageLoadUtil;
import com.ca.dg.util.LogUtil;
import com.ca.dg.util.ToastUtil;
import com.ca.dg.util.WeakHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Class: 加载管理
 */
public class DGLoadActivity extends BaseActivity{
    public static final String TAG = "DGLoadActivity";

    /**
     * These are the error codes passed to onLoadError; SocketNetError has no initializer, so it is
     * 0.
     */
    public static int MemberStop = 2; //会员停用
    public static int SocketNetError; //连接服务器失败
    public static int MemberInitError = 1; //会员初始化失败
    public static int ResourceDownloadError = 3; //资源下载失败
    /**
     * Static, so it outlives the instance; unregisterReceiver2 nulls it after unregistering, which
     * makes a repeated call do nothing.
     */
    private static BroadcastReceiver receiver;
    private static boolean exitInitFlg;

    private ProgressBar progressBar;
    private TextView tipsText;
    private ImageView bgImage;
    protected WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            handleAppMessage(msg);
            return false;
        }
    });
    /**
     * Percent downloaded; the download thread writes it and handleAppMessage reads it when message
     * 4 arrives.
     */
    private int progress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_load);
            initViews();
            registerReceiver3();
            try {
                // The library is used directly only if the file exists and FileUtil.checkLibFile
                // accepts it; otherwise it is fetched from the CDN host.
                File soFile = new File(getFilesDir().getAbsolutePath() + "/libNodeMediaClient.so");
                if(soFile.exists() && FileUtil.checkLibFile(this)) {
                    System.load(soFile.getAbsolutePath());
                    NetManager.connectToDefaultHost();
                }else {
                    LogUtil.i("DGLoadActivity", getResources().getString(R.string.down_loading));
                    tipsText.setText(getResources().getString(R.string.down_loading));
                    String downUrl = ServerConfig.cdnHost+"/file/app/android/libNodeMediaClient.so";
                    downloadLib(downUrl);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                tipsText.setText(getResources().getString(R.string.load_fail));
                FileUtil.deleteDir(new File(getFilesDir().getAbsolutePath() + "/libNodeMediaClient.so"));
                finish();
                destory();
                unregisterReceiver2();
                DGLoadUtil.mListener.onLoadError(ResourceDownloadError);
            }
        }catch (Exception e){
            finish();
            e.printStackTrace();
        }
    }

    private void initViews(){
        progressBar = findViewById(R.id.progressBar);
        tipsText = findViewById(R.id.tips);
        bgImage = findViewById(R.id.bg);
        ImageLoadUtil.loadImage(R.drawable.load_bg,this,bgImage,true);
    }

    /**
     * 打开注册Receiver
     */
    private void registerReceiver3() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ca.dg.game.CONNECTION_SUCCESS");  //服务器连接成功
        filter.addAction("com.ca.dg.game.CONNECTION_FAILED");   //服务器没有连接成功
        filter.addAction("com.ca.dg.game.MEMBERINIT_SUCCEED");  //会员初始化成功
        filter.addAction("com.ca.dg.game.MEMBERINIT_FAILD");    //会员初始化失败
        filter.addAction("com.ca.dg.game.LOBBYINIT_SUCCEED");    //大厅初始化成功
        filter.addAction("com.ca.dg.game.CONNECTION_CLOSED");   //服务器连接关闭
        // Each action maps to one step or failure handler; a closed connection is handled the same
        // way as a failed one.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "com.ca.dg.game.CONNECTION_SUCCESS":
                        onConnectionSuccess();
                        break;
                    case "com.ca.dg.game.CONNECTION_FAILED":
                        onConnectionFailed((Exception) (intent.getSerializableExtra("exception")));
                        break;
                    case "com.ca.dg.game.CONNECTION_CLOSED":
                        Log.i("我的信息", "ACTION_CONNECTION_CLOSED11");
                        onConnectionFailed((Exception) (intent.getSerializableExtra("exception")));
                        break;
                    case "com.ca.dg.game.MEMBERINIT_SUCCEED":
                        onMemberInitSuccess();
                        break;
                    case "com.ca.dg.game.MEMBERINIT_FAILD":
                        onMemberInitFailed();
                        break;
                    case "com.ca.dg.game.LOBBYINIT_SUCCEED":
                        LogUtil.i(TAG, "后台大厅信息初始化成功");
                        onLobbyInitSuccess();
                        break;
                }
            }
        };
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 连接服务器成功
     */
    private void onConnectionSuccess() {
        Log.i("Login", "服务器连接成功");
        // Only sends the join request; the flow continues when a member-init broadcast arrives.
        NetManager.send(RequestFactory.buildTableJoin(1));
    }

    /**
     * 连接服务器失败
     */
    private void onConnectionFailed(Exception e) {
        Log.i("Login", "服务器连接失败:" + e);
        // The exception may be missing from the intent, in which case it is logged as null; the
        // listener gets SocketNetError, which is 0.
        DGLoadUtil.mListener.onLoadError(SocketNetError);
        ToastUtil.normalToast(getResources().getString(R.string.connect_fail));
        unregisterReceiver2();
        destory();
    }

    /**
     * 会员初始化成功
     */
    private void onMemberInitSuccess() {
        Log.i("Login", "会员初始化成功");
        // Second step: requests lobby entry; the flow continues on LOBBYINIT_SUCCEED.
        NetManager.send(RequestFactory.buildLobbyEnter(0));
    }

    /**
     * 会员初始化失败
     */
    private void onMemberInitFailed() {
        Log.i("Login", "会员初始化失败");
        DGLoadUtil.mListener.onLoadError(MemberInitError);
        unregisterReceiver2();
        destory();
    }

    /**
     * 大厅初始化成功
     */
    private void onLobbyInitSuccess() {
        LogUtil.i(TAG, AppVariable.getMemberInit().getMember() + "");
        // A member status of 0 stops the flow with MemberStop instead of entering the lobby.
        if (AppVariable.getMemberInit().getMember().getStatus() == 0) {
            DGLoadUtil.mListener.onLoadError(MemberStop);
            unregisterReceiver2();
            destory();
        } else {
            // Order here: clear AppVariable's exit flag, close this screen, start MainDGActivity
            // with DGLoadUtil's game id, then notify the listener and unregister.
            AppVariable.setExitInitFlg(false);
            LogUtil.i(TAG, "大厅初始化成功  ----  进入对应的大厅");
            finish();
            Intent msgIntent = new Intent(DGLoadActivity.this, MainDGActivity.class);
            msgIntent.putExtra("gameId", DGLoadUtil.mGameId);
            startActivity(msgIntent);
            DGLoadUtil.mListener.onLoadFinish();
            unregisterReceiver2();
        }
    }

    /**
     * The null check, plus nulling after success, lets this run from several failure paths without
     * unregistering twice; if unregistering throws, receiver keeps its value.
     */
    private void unregisterReceiver2() {
        if (receiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
                receiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the screen, drops DGLoadUtil's handler reference and calls AppVariable.destory.
     */
    public void destory() {
        finish();
        DGLoadUtil.handler = null;
        AppVariable.destory();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppVariable.setLanguage(AppVariable.language,getResources());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Streams the file into the files directory on a new thread, overwriting any existing copy. It
     * reports through the handler rather than touching views.
     */
    public void downloadLib(final String url) {
        Log.i("我的信息", "downUrl:" + url);
        Thread thread = new Thread() {
            public void run() {
                URL url1;
                HttpURLConnection httpURLConnection;
                FileOutputStream file = null;
                InputStream InputStream = null;
                try {
                    url1 = new URL(url);
                    httpURLConnection = (HttpURLConnection) url1.openConnection();
                    httpURLConnection.connect();
                    // The total size from the response, used only to work out the percentage.
                    int length = httpURLConnection.getContentLength();
                    File apkfile = new File(getFilesDir().getAbsolutePath() + "/libNodeMediaClient.so");
                    file = new FileOutputStream(apkfile);
                    InputStream = httpURLConnection.getInputStream();
                    byte[] buf = new byte[1024];
                    int num = 0;
                    boolean EndFlag = false;
                    float total = 0f;
                    while (!EndFlag) {
                        num = InputStream.read(buf);
                        if (num > 0) {
                            total = total + (float) num;
                            // Example: with length 4096, after two 1024-byte chunks total is 2048
                            // and progress is 50.
                            progress = (int) ((total / (float) length) * 100);
                            file.write(buf, 0, num);
                            file.flush();
                            // One progress message is sent per chunk written.
                            handler.sendEmptyMessage(4);
                        } else {
                            EndFlag = true;
                        }
                    }
                    // read returns -1 at end of stream; only then is message 5 sent to check and
                    // load the file.
                    if (num == -1) {
                        handler.sendEmptyMessage(5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure sets progress to 100 and sends message 3 to start the failure
                    // path.
                    progress = 100;
                    handler.sendEmptyMessage(3);
                } finally {
                    // Both streams are closed whether the copy succeeded or failed.
                    try {
                        if (InputStream != null) {
                            InputStream.close();
                        }
                        if (file != null) {
                            file.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }

    @Override
    protected boolean handleAppMessage(Message msg) {
        // Messages are ignored once handler is null.
        if (handler != null) {
            if (msg.what == 4) {
                progressBar.setProgress(progress);
                // progress reaches 100 only when total equals length, because the cast truncates
                // (e.g. 4095 of 4096 gives 99).
                if (progress == 100) {
                    Log.i("我的信息", "handler4:");
                    tipsText.setText(getResources().getString(R.string.serverConnection));
                }
            } else if (msg.what == 3) {
                tipsText.setText("文件下载失败");
                finish();
                destory();
                unregisterReceiver2();
                DGLoadUtil.mListener.onLoadError(ResourceDownloadError);
            } else if (msg.what==5) {
                Log.i("我的信息", "handler5:");
                if (FileUtil.checkLibFile(this)) {
                    FileUtil.loadSoFile(this);
                    NetManager.connectToDefaultHost();
                } else {
                    tipsText.setText(getResources().getString(R.string.load_fail));
                    finish();
                    destory();
                    unregisterReceiver2();
                    DGLoadUtil.mListener.onLoadError(ResourceDownloadError);
                }
            }
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppVariable.setLanguage(AppVariable.language,getResources());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppVariable.setLanguage(AppVariable.language,getResources());
    }

    /**
     * This class's own static flag, separate from AppVariable's exit flag set in
     * onLobbyInitSuccess; here only these two accessors touch it.
     */
    public static boolean getExitInitFlg() {
        return DGLoadActivity.exitInitFlg;
    }

    public static void setExitInitFlg(boolean exitInitFlg) {
        DGLoadActivity.exitInitFlg = exitInitFlg;
    }
}
