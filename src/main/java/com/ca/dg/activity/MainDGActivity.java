/*
 * Shows the lobby for one game type and keeps the member's name, limit and balance on screen.
 * onCreate builds the views and adds the lobby fragment picked by the gameId intent extra; the
 * first onResume then fills user info, starts the heartbeat and net speed services, and starts or
 * downloads background music. Server pushes arrive in update, which turns accepted commands into
 * Messages on messageHandler, and handleAppMessage applies them to views and member data. The
 * messageData Bundle is shared by every message update sends, and onDestroy stops the music,
 * heartbeat and net speed services.
 */
package com.ca.dg.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.app.MyActivityManager;
import com.belsator.sound.MusicController;
import com.belsator.sound.RequestFactory;
import com.ca.dg.constant.GameId;
import com.ca.dg.fragment.BullLobbyFragment;
import com.ca.dg.fragment.DTLobbyFragment;
import com.ca.dg.fragment.MainFlagLobbyFragment;
import com.ca.dg.fragment.MainRetLobbyFragment;
import com.ca.dg.fragment.MainBelsaTorLobbyFragment;
import com.ca.dg.model.GameLimit;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.net.ActivityLifecycleHelper;
import com.ca.dg.netty.NetConnector;
import com.ca.dg.netty.NetManager;
import com.ca.dg.netty.ServerConfig;
import com.ca.dg.service.BackgroudMuzicService;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.service.HeartService;
import com.ca.dg.service.NetSpeedMonitorService;
import com.ca.dg.util.FileUtil;
import com.ca.dg.util.ImageLoadUtil;
import com.ca.dg.util.LogUtil;
import com.ca.dg.util.SPManager;
import com.ca.dg.view.dialog.LogoutDialog;
import com.ca.dg.view.toast.DisplayInitializer;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;

public class MainDGActivity extends BaseActivity {
    private TextView usernameTv;
    private TextView balanceTv;
    /**
     * Prefix for this activity's lifecycle log lines.
     */
    private String pageTag = "HOME";
    private FragmentManager fragmentManager;
    /**
     * Gates the one-time work in onResume: user info, services and music setup run on the first
     * resume only.
     */
    private boolean isFirstResume = true;

    /**
     * Static, so the net speed service is started at most once while it runs, even across new
     * instances of this activity.
     */
    private static boolean netSpeedStarted;
    /**
     * Created on the first balance click and reused; it spins balanceAddIb until a command 9 reply
     * ends it.
     */
    private ValueAnimator balanceAnimator;
    private ImageView balanceAddIb;
    private ImageView lobbyGameTypeIv;
    public boolean isDuanKai;

    public MainDGActivity() {
    }

    /**
     * Any exception thrown during setup finishes the activity.
     */
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Without member data the app is asked to exit.
            if (AppVariable.getMemberInit() == null) {
                MyActivityManager.getActivityManager().ExitApp();
            }
            DisplayInitializer.install(getApplication());
            setContentView(R.layout.activity_dgmain);
            // The loading dialog stays up until refreshUserInfo hides it on the first resume.
            showProgressDialog(getResources().getString(R.string.loading));
            initViews();
            Point outSize = new Point();
            getWindow().getWindowManager().getDefaultDisplay().getSize(outSize);
            Log.i("MainDGActivity", pageTag + "onCreate width = " + outSize.x + "   height = " + outSize.y);

            // The listener, if set, is told the lobby was entered only after setup finished
            // without an exception.
            if (DGLoadUtil.mListener != null) {
                DGLoadUtil.mListener.onEnter();
            }
        } catch (Exception e) {
            this.finish();
            e.printStackTrace();
        }

    }

    private void initViews() {
        LogUtil.i("bean2", "initView");
        fragmentManager = getSupportFragmentManager();

        ImageView mainBg = (ImageView) findViewById(R.id.main_bg);
        ImageLoadUtil.loadResImage(R.drawable.main_bg, this, mainBg);

        usernameTv = (TextView) findViewById(R.id.main_username_tv);
        balanceTv = (TextView) findViewById(R.id.main_balance_tv);
        balanceAddIb = (ImageView) findViewById(R.id.main_balance_add_ib);
        lobbyGameTypeIv = (ImageView) findViewById(R.id.lobby_gametype);


        try {
            Intent intent = getIntent();
            // A missing extra defaults to 1. An id that matches none of the four checked GameId
            // constants, or any exception here, gives the flag lobby with the baccarat title.
            int gameId = intent.getIntExtra("gameId",1);
            Log.i("我的信息","gameId"+gameId);

            if (gameId == GameId.DRAGON) {
                DTLobbyFragment dtLobbyFragment = new DTLobbyFragment();
                fragmentManager.beginTransaction().add(R.id.frag_container, dtLobbyFragment).commit();
                ImageLoadUtil.loadImage(R.drawable.dragon_title, this, lobbyGameTypeIv);
            } else if (gameId == GameId.BULL) {
                BullLobbyFragment mainFragment = new BullLobbyFragment();
                fragmentManager.beginTransaction().add(R.id.frag_container, mainFragment).commit();
                ImageLoadUtil.loadImage(R.drawable.bull_title, this, lobbyGameTypeIv);
            } else if (gameId == GameId.BELSATOR) {
                MainBelsaTorLobbyFragment mainFragment = new MainBelsaTorLobbyFragment();
                fragmentManager.beginTransaction().add(R.id.frag_container, mainFragment).commit();
                ImageLoadUtil.loadImage(R.drawable.belsator_title, this, lobbyGameTypeIv);
            }else if(gameId == GameId.ROULETTE){
                MainRetLobbyFragment mainFragment = new MainRetLobbyFragment();
                fragmentManager.beginTransaction().add(R.id.frag_container, mainFragment).commit();
                ImageLoadUtil.loadImage(R.drawable.roulette_title, this, lobbyGameTypeIv);
            }else {
                MainFlagLobbyFragment mainFragment = new MainFlagLobbyFragment();
                fragmentManager.beginTransaction().add(R.id.frag_container, mainFragment).commit();
                ImageLoadUtil.loadImage(R.drawable.baccarat_title, this, lobbyGameTypeIv);
            }

        } catch (Exception e) {
            e.printStackTrace();
            MainFlagLobbyFragment mainFragment = new MainFlagLobbyFragment();
            fragmentManager.beginTransaction().add(R.id.frag_container, mainFragment).commit();
            ImageLoadUtil.loadImage(R.drawable.baccarat_title, this, lobbyGameTypeIv);
        }
         // When the network link is down a logout dialog opens, built on
         // AppVariable.currentContext rather than this activity.
         if (!NetConnector.getInstance().isConnected()) {
             new LogoutDialog(AppVariable.currentContext).show();
         }
    }

    public void onRestart() {
        super.onRestart();
        // Coming back to this activity asks the server for the lobby type again.
        NetManager.send(RequestFactory.buildLobbyType());
        LogUtil.i("MyLife", pageTag + "onRestart");
    }

    /**
     * Message codes used only between update and handleAppMessage.
     */
    private final int msgChangeInfo = 32;
    private final int msgBalance = 35;
    private final int msgCmdBalance = 36;


    /**
     * The same Bundle is attached to every message update sends, so when handleAppMessage reads a
     * key it holds whatever value was put last.
     */
    Bundle messageData = new Bundle();

    /**
     * Runs on the first resume only. The name falls back from nickname to username when the
     * nickname is null, empty or starts with four asterisks.
     */
    private void refreshUserInfo() {
        String username = AppVariable.getMemberInit().getMember().getNickname();
        if (username == null || username.length() == 0) {
            username = AppVariable.getMemberInit().getMember().getUsername();
        }
        if (username != null && username.startsWith("****")) {
            username = AppVariable.getMemberInit().getMember().getUsername();
        }
        usernameTv.setText(username);
        Map<Integer, Integer> limitsMap = AppVariable.getMemberInit().getLimitsMap();
        // With a positive value under key 1 in the limits map, the name label is replaced by the
        // first limit of a baccarat entry, the last matching entry winning; min 10 and max 5000
        // show as "10-5000". Otherwise a no-limit toast appears.
        if (limitsMap != null && limitsMap.size() > 0 && limitsMap.keySet().contains(1) && limitsMap.get(1) > 0) {
            List<GameLimit> gameLimits = AppVariable.getMemberInit().getGameLimits();
            LogUtil.i("Limit", "gameLimits = " + gameLimits.toString());
            for (int i = 0; i < gameLimits.size(); i++) {
                if (gameLimits.get(i).getGameId() == GameId.BACCARAT) {
                    LogUtil.i("Limit", "gameLimits = " + i + ";;" + gameLimits.get(i).getGameId());
                    usernameTv.setText(gameLimits.get(i).getLimit().get(0).getMin() + "-" +
                            gameLimits.get(i).getLimit().get(0).getMax());
                }
            }
        } else {
            baseControl.showToast(getResources().getString(R.string.nolimit));
        }
        // English locale and two decimals, so 1234.5 shows as 1234.50 whatever the device
        // language.
        balanceTv.setText(String.format(Locale.ENGLISH, "%.2f", AppVariable.getMemberInit().getMember().getBalance()));
        hideProgressDialog();
        // Both services start only here, after user info is shown.
        startHeartService();
        startNetSpeedService();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.i("MyLife", "hasFocus = " + hasFocus);
    }



    /**
     * Bottom bar click handler: the close button exits the app, and the balance area requests a
     * fresh balance with command 9.
     */
    public void mainBottomClick(View view) {
        if (view.getId() == R.id.main_close_ib) {
            LogUtil.e("exit", "exit");
            MyActivityManager.getActivityManager().ExitApp();
            finish();
        } else if (view.getId() == R.id.main_balance) {
            NetManager.send(RequestFactory.buildCmd9Request());
            if (balanceAnimator == null) {
                // Rotates from 360 to 0 degrees each second, repeating without end, until
                // handleAppMessage ends it on the command 9 reply.
                balanceAnimator = ObjectAnimator.ofFloat(balanceAddIb, "rotation", 360, 0);
                balanceAnimator.setRepeatMode(ValueAnimator.RESTART);
                balanceAnimator.setRepeatCount(ValueAnimator.INFINITE);
                balanceAnimator.setInterpolator(new LinearInterpolator());
                balanceAnimator.setDuration(1000);
            }
            balanceAnimator.start();
        }
    }

    protected void onResume() {
        super.onResume();
        // Registered on every resume, not only the first.
        ActivityLifecycleHelper.register(this, MainDGActivity.this);
        Log.i("MainDGActivity", pageTag + "isFirst" + isFirstResume);
        if (isFirstResume) {
            refreshUserInfo();
            // A newer background music version on the server replaces the local files
            if (ServerConfig.bgmVersion > (int) SPManager.getInstance(AppVariable.getContext()).get("bgmVersion", 0)) {
                FileUtil.deleteFile(getFilesDir() + "/bgm.zip");
                FileUtil.deleteDir(new File(getFilesDir() + "/bgm"));
                MusicController.startDownloadService(this);
            } else {
                // With current files, music plays only when music is on; missing files start the
                // download instead.
                boolean hasFile = FileUtil.checkFile(this);
                if (hasFile) {
                    if (AppVariable.isMusicOn) {
                        MusicController.startBackgroundMusic(this);
                    }
                } else {
                    MusicController.startDownloadService(this);
                }

            }

            isFirstResume = false;
        }
        // The balance label is refreshed from member data on every resume.
        String balance = String.format(Locale.ENGLISH, "%.2f", AppVariable.getMemberInit().getMember().getBalance());
        balanceTv.setText("" + balance);

    }

    /**
     * Started without a flag, so each new instance's first resume sends another start request.
     */
    private void startHeartService() {
        Intent intent = new Intent(this, HeartService.class);
        startService(intent);
    }

    private void startNetSpeedService() {
        if (!netSpeedStarted) {
            // Flips to true; stopNetSpeedService sets it back when onDestroy stops the service.
            netSpeedStarted = !netSpeedStarted;
            Intent intent = new Intent(this, NetSpeedMonitorService.class);
            startService(intent);
        }
    }

    private void stopHeartService() {
        Intent intent = new Intent(this, HeartService.class);
        stopService(intent);
    }

    private void stopNetSpeedService() {
        // Clearing the flag lets the next instance start the service again.
        netSpeedStarted = false;
        Intent intent = new Intent(this, NetSpeedMonitorService.class);
        stopService(intent);
    }


    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("MainDGActivity", pageTag + "onDestroy");
        // Music, heartbeat and net speed services all stop with this activity.
        MusicController.stopService(this, BackgroudMuzicService.class);
        MusicController.stopService(this, FrontMuzicService.class);
        stopHeartService();
        stopNetSpeedService();
        fragmentManager = null;

    }


    public void onBackPressed() {
        // Back exits the whole app instead of returning to an earlier screen.
        MyActivityManager.getActivityManager().ExitApp();
        finish();
    }

    @Override
    protected boolean handleAppMessage(Message message) {
        // Base handling runs first; this override returns false in every case.
        super.handleAppMessage(message);
        switch (message.what) {
            case msgChangeInfo://修改成功！
                PublicBeanProto.PublicBean changeInfo = (PublicBeanProto.PublicBean) message.getData().getSerializable("changeInfo");
                // Type 1 is a nickname change applied to the label and the member; type 2 stores
                // the new head image. Other types change nothing.
                if (changeInfo.getType() == 1) {
                    baseControl.showToast(getResources().getString(R.string.nick_change_suc));
                    String name = changeInfo.getObject().toString();
                    usernameTv.setText(name);
                    AppVariable.getMemberInit().getMember().setNickname(name);
                }
                if (changeInfo.getType() == 2) {
                    baseControl.showToast(getResources().getString(R.string.set_head_suc));
                    AppVariable.getMemberInit().getMember().setImage(changeInfo.getObject());
                }
                break;
            case msgBalance:
                try {
                    // The text arrives already formatted to two decimals by update.
                    String balance = message.getData().getString("balance");
                    balanceTv.setText(balance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case msgCmdBalance:
                PublicBeanProto.PublicBean cmdBalance = (PublicBeanProto.PublicBean) message.getData().getSerializable("cmdBalance");
                Log.i("我的信息", "msg.getData():" + message.getData());
                // The first double of the reply is taken as the new balance and stored when it
                // differs from the member's value.
                if (cmdBalance.getDList(0) != AppVariable.getMemberInit().getMember().getBalance()) {
                    AppVariable.getMemberInit().getMember().setBalance(cmdBalance.getDList(0));
                }
                String newBalance = String.format(Locale.ENGLISH, "%.2f", AppVariable.getMemberInit().getMember().getBalance());
                balanceTv.setText("" + newBalance);
                // Stops the spin started by the balance click; the animator is null if the balance
                // was never clicked.
                if (balanceAnimator != null) balanceAnimator.end();

                break;
        }
        return false;
    }

    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Pushes that arrive before messageHandler exists are dropped after the base class has
        // seen them.
        if (messageHandler == null) {
            return;
        }
        PublicBeanProto.PublicBean dataBean = (PublicBeanProto.PublicBean) data;
        int cmd = dataBean.getCmd();
        int codeId = dataBean.getCodeId();
        // Only pushes with codeId 0 are turned into messages.
        if (codeId == 0) {
            switch (cmd) {
                case 16://修改 头像，昵称
                    Message msgChange = new Message();
                    msgChange.what = msgChangeInfo;
                    messageData.putSerializable("changeInfo", dataBean);
                    msgChange.setData(messageData);
                    messageHandler.sendMessage(msgChange);
                    break;
                case 6://余额
                case 7:
                case 1007:
                    // For these commands the payload is not read; the label gets the balance
                    // already stored on the member, formatted to two decimals.
                    String balance = String.format(Locale.ENGLISH, "%.2f", AppVariable.getMemberInit().getMember().getBalance());
                    Message msgInfo = new Message();
                    msgInfo.what = msgBalance;
                    messageData.putString("balance", balance);
                    msgInfo.setData(messageData);
                    messageHandler.sendMessage(msgInfo);
                    break;
                case 9:
                    Message cmdBalance = new Message();
                    cmdBalance.what = msgCmdBalance;
                    // The whole bean is passed so handleAppMessage can read the new balance from
                    // it.
                    messageData.putSerializable("cmdBalance", dataBean);
                    cmdBalance.setData(messageData);
                    messageHandler.sendMessage(cmdBalance);
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Language is reapplied here and on each start so the texts follow AppVariable.language.
        AppVariable.setLanguage(AppVariable.language, getResources());
    }

    @Override
    protected void onStart() {
        super.onStart();
        //设置语言
        AppVariable.setLanguage(AppVariable.language, getResources());
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
