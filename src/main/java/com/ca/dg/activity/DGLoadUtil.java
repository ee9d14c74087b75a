/*
 * Validates a JSON config, resolves game-server addresses in the background, then connects and
 * walks a fixed handshake before opening the lobby screen. All state lives in static fields, so
 * only one load runs at a time and a new load overwrites the previous one's listener, token and
 * handler. Control passes from the public entry points to a worker task, through a handler
 * callback into initData, then to the broadcast receiver. The receiver's handlers run the sequence
 * connect, table join, member init, lobby enter, lobby init. Each failure reports a numeric code
 * to the listener and tears the state down.
 */
package com.ca.dg.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.RequestFactory;
import com.ca.dg.model.IpBean;
import com.ca.dg.model.LoginBean;
import com.ca.dg.netty.NetManager;
import com.ca.dg.netty.ServerConfig;
import com.ca.dg.util.FileUtil;
import com.ca.dg.util.LogUtil;
import com.ca.dg.util.WeakHandler;
import com.ca.dg.view.custom.road.RoadExecutor;
import com.ca.dg.view.dialog.LoadingDialog;

import java.io.File;

public class DGLoadUtil {
    public static final String TAG = "DGLoadUtil";
    /**
     * Server list and CDN host parsed from the address lookup; it is never reset, so a failed
     * lookup leaves the previous load's values in place.
     */
    private static LoginBean bean;
    /**
     * Shown only by the loading entry point; each exit path checks it for null because the
     * no-loading path never creates it.
     */
    static LoadingDialog progressDialog;
    public static DGDataListener mListener;
    private static String mToken;
    public static int mGameId;
    /**
     * Error codes passed to onLoadError: 0 socket failure or close, 1 member init failure, 2
     * stopped member, 3 native library load failure.
     */
    public static int ResourceDownloadError = 3;
    public static int MemberInitError = 1;
    public static int SocketNetError = 0;
    public static int MemberStop = 2;
    public static Context mContext;
    static WeakHandler handler;

    //加载大厅游戏 公共逻辑
    public static void loadDGGame(final Context context, String token, int gameId, String configInfo, final DGDataListener listener) {
        loadDGGame(context, token, gameId, configInfo, listener, 0);
    }

    /**
     * Closes any existing connection first, then shows a non-cancelable dialog that stays up until
     * a success or failure path dismisses it; minSize becomes the global minimum bet limit.
     */
    public static void loadDGGame(final Context context, String token, int gameId, String configInfo, final DGDataListener listener, int minSize) {
        NetManager.close();
        AppVariable.minBetLimit = minSize;
        if (verifyConfig(configInfo, context)) {
            progressDialog = new LoadingDialog(context, context.getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
            loadDGGame(context, token, gameId, listener);
        }
    }

    public static void loadDGGameNoLoading(final Context context, String token, int gameId, String configInfo, final DGDataListener listener) {
        loadDGGameNoLoading(context, token, gameId, configInfo, listener, 0);
    }

    /**
     * Unlike the loading variant, this neither closes an existing connection nor shows a dialog.
     */
    public static void loadDGGameNoLoading(final Context context, String token, int gameId, String configInfo, final DGDataListener listener, int minSize) {
        AppVariable.minBetLimit = minSize;
        if (verifyConfig(configInfo, context)) {
            loadDGGame(context, token, gameId, listener);
        }
    }

    /**
     * Returns true only when configInfo is non-empty JSON with a non-empty "login" and a
     * "bgmVersion" of at least 1; each failure shows a toast.
     */
    private static boolean verifyConfig(String configInfo, Context context) {
        if (!TextUtils.isEmpty(configInfo)) {
            try {
                JSONObject object = JSON.parseObject(configInfo);
                // Both ServerConfig fields are assigned before validation, so a rejected config
                // can still leave new values in them.
                ServerConfig.baseUrl = (String) object.get("login");
                // bgmVersion must be a JSON string such as "2"; a missing key makes
                // Integer.valueOf throw, and a bare number fails the String cast, and either lands
                // in the catch.
                ServerConfig.bgmVersion = Integer.valueOf((String) object.get("bgmVersion"));
                if (TextUtils.isEmpty(ServerConfig.baseUrl)) {
                    Toast.makeText(context, "配置domains信息有误，login不能为空", Toast.LENGTH_LONG).show();
                    return false;
                } else if (ServerConfig.bgmVersion < 1) {
                    Toast.makeText(context, "配置domains信息有误，bgmVersion不能小于1", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            } catch (Throwable e) {
                Log.e("错误配置", "配置domains信息有误， 必须含有login 和bgmVersion");
                Toast.makeText(context, "配置domains信息有误， 必须含有login 和bgmVersion", Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            Toast.makeText(context, "config 配置信息不能为空", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Stores the session values, then starts a worker task that always ends by messaging the
     * handler, whatever the lookup outcome.
     */
    private static void loadDGGame(final Context context, String token, int gameId, final DGDataListener listener) {
        mListener = listener;
        Log.i(TAG, "gameId:" + gameId);
        mGameId = gameId;
        mToken = token;
        // Runs once the worker posts message 0, applying lookup results before initData starts the
        // connection.
        handler = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The first list entry becomes the socket host and the object becomes the CDN
                // host; empty values keep the ServerConfig defaults.
                if (bean != null) {
                    if (bean.getList() != null && bean.getList().size() > 0 && bean.getList().get(0) != null && bean.getList().get(0).toString().length() > 0) {
                        ServerConfig.host = bean.getList().get(0);
                    }

                    if (bean.getObject() != null && bean.getObject().length() > 0) {
                        ServerConfig.cdnHost = bean.getObject().toString();
                    }
                }
                AppVariable.initUserInfo(context.getApplicationContext());
                // Tokens that are null, empty or the literal "undefined" are skipped, so the user
                // info from initUserInfo keeps its default token.
                if (mToken != null && !"".equals(mToken) && !"undefined".equals(mToken)) {
                    // 如果在回调中成功获取到了token对大厅成员信息字段进行初始化，失败就使用默认的。
                    AppVariable.setToken(mToken);
                }
                mContext = context;
                initData();
                return false;
            }
        });
        // Network requests run on the shared executor rather than the caller's thread.
        RoadExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = RequestFactory.saveServerIp(mToken);
                    Log.i(TAG, "ip:" + result);
                    // If the direct request yields nothing or "netError", the code fetches an IP
                    // list and retries against its first entry, or against ServerConfig.fallbackIp
                    // when the list is missing or empty.
                    if (result == null || "".equals(result) || "netError".equals(result)) {
                        String ipStr = RequestFactory.fetchServerIp();
                        IpBean bean = "netError".equals(ipStr) ? null : JSON.parseObject(ipStr, IpBean.class);
                        if (bean == null || "".equals(bean) || "netError".equals(bean)) {
                            ipStr = RequestFactory.sendServerIpWithHost(mToken, ServerConfig.fallbackIp);
                        } else {
                            String array[] = bean.getIps();
                            if(array != null && array.length > 0) {
                                String ip = array[0];
                                Log.i(TAG, "ip:" + ip);
                                ipStr = RequestFactory.sendServerIpWithHost(mToken, ip);
                                Log.i(TAG, "ipResult:" + ipStr);
                            } else{
                                ipStr = RequestFactory.sendServerIpWithHost(mToken, ServerConfig.fallbackIp);
                            }
                        }
                        // Only a usable retry response replaces the static bean.
                        if (ipStr != null && !"".equals(ipStr) && !"netError".equals(ipStr)) {
                            DGLoadUtil.bean = JSON.parseObject(ipStr, LoginBean.class);
                        }
                    } else {
                        Log.i(TAG, "result:" + result);
                        DGLoadUtil.bean = JSON.parseObject(result, LoginBean.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Sent even after an exception, so initData runs and the handshake proceeds with
                // whatever hosts are configured.
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * The native library must already exist in the app's files directory; if it doesn't, the
     * download activity is started instead and no listener callback fires here.
     */
    private static void initData() {
        AppVariable.initUserInfo(mContext.getApplicationContext());
        try {
            File soFile = new File(mContext.getFilesDir().getAbsolutePath() + "/libNodeMediaClient.so");
            if (soFile.exists()) {
                System.load(soFile.getAbsolutePath());
                initReceiver();
                NetManager.connectToDefaultHost();
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Intent intent = new Intent(mContext, DGLoadActivity.class);
                mContext.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            FileUtil.deleteDir(new File(mContext.getFilesDir().getAbsolutePath() + "/libNodeMediaClient.so"));
            mListener.onLoadError(DGLoadUtil.ResourceDownloadError);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            destory();
            destoryReceiver();
        }
    }

    private static BroadcastReceiver myReceiver;

    /**
     * The receiver is registered with LocalBroadcastManager, so it only sees broadcasts sent
     * within this process.
     */
    private static void initReceiver() {
        // 注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ca.dg.game.CONNECTION_SUCCESS");
        intentFilter.addAction("com.ca.dg.game.CONNECTION_FAILED");
        intentFilter.addAction("com.ca.dg.game.MEMBERINIT_SUCCEED");
        intentFilter.addAction("com.ca.dg.game.MEMBERINIT_FAILD");
        intentFilter.addAction("com.ca.dg.game.LOBBYINIT_SUCCEED");
        intentFilter.addAction("com.ca.dg.game.CONNECTION_CLOSED");

        myReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "com.ca.dg.game.CONNECTION_SUCCESS":
                        onConnectionSucceed();
                        break;
                    case "com.ca.dg.game.CONNECTION_FAILED":
                        onConnectionFailed((Exception) intent.getSerializableExtra("exception"));
                        break;
                    // A closed connection during loading is handled as a connection failure.
                    case "com.ca.dg.game.CONNECTION_CLOSED":
                        Log.i(TAG, "ACTION_CONNECTION_CLOSED");
                        onConnectionFailed((Exception) intent.getSerializableExtra("exception"));
                        break;
                    case "com.ca.dg.game.MEMBERINIT_SUCCEED":
                        onMemberInitSucceed();
                        break;
                    case "com.ca.dg.game.MEMBERINIT_FAILD":
                        onMemberInitFaild();
                        break;
                    case "com.ca.dg.game.LOBBYINIT_SUCCEED":
                        LogUtil.i(TAG, "后台大厅信息初始化成功");
                        onLobbyInitSucceed();
                        break;
                }
            }
        };
        try {
            LocalBroadcastManager.getInstance(mContext).registerReceiver(myReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First handshake step after the socket opens; the member init reply drives the next
     * broadcast.
     */
    private static void onConnectionSucceed() {
        Log.i(TAG, "服务器连接成功");
        NetManager.send(RequestFactory.buildTableJoin(1));
    }

    /**
     * The listener gets the error before destory nulls it; the receiver is removed first so no
     * further step runs.
     */
    private static void onConnectionFailed(Exception exception) {
        Log.i(TAG, "服务器连接失败:" + exception);
        mListener.onLoadError(SocketNetError);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        destoryReceiver();
        destory();
    }

    /**
     * Second step: requests lobby entry, whose reply arrives as the lobby-init broadcast.
     */
    private static void onMemberInitSucceed() {
        Log.i(TAG, "会员初始化成功");
        NetManager.send(RequestFactory.buildLobbyEnter(0));

    }

    private static void onMemberInitFaild() {
        Log.i(TAG, "会员初始化失败");
        mListener.onLoadError(MemberInitError);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        destoryReceiver();
        destory();
    }

    /**
     * Final step: a member status of 0 is reported as MemberStop; any other status opens the lobby
     * screen.
     */
    private static void onLobbyInitSucceed() {
        LogUtil.i("userLogin", AppVariable.getMemberInit().getMember() + "");
        if (AppVariable.getMemberInit().getMember().getStatus() == 0) {
            mListener.onLoadError(MemberStop);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            destoryReceiver();
            destory();
        } else {
            AppVariable.setExitInitFlg(false);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            LogUtil.i("Login", "大厅初始化成功  ----  进入对应的大厅");
            Intent intent = new Intent(mContext, MainDGActivity.class);
            intent.putExtra("gameId",mGameId);
            mContext.startActivity(intent);
            mListener.onLoadFinish();
            destoryReceiver();
        }

    }

    /**
     * myReceiver is cleared only when unregistering succeeds, so a repeated call is harmless.
     */
    private static void destoryReceiver() {
        // 销毁广播接收器
        if (myReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(myReceiver);
                myReceiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the listener, handler and shared app state; the receiver is not unregistered here, so
     * callers pair it with destoryReceiver.
     */
    public static void destory() {
        Log.i(TAG,"  被销毁了 ， 不应该再被调用");
        mListener = null;
        handler = null;
        AppVariable.destory();
    }
}
