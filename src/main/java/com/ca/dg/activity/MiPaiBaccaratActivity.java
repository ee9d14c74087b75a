/*
 * Runs the screen for one baccarat table. onCreate binds the layout, fills the view fields
 * inherited from GameBaseActivity in clearData, and asks the server for a seat. Server commands
 * arrive in onCommand. Those that change views are posted as Messages to messageHandler and
 * handled in handleAppMessage, while the rest call the per-round MiPaiFragment directly. That
 * fragment is added by onStartDeal, onInitMiPai or openPoker and removed by resetRound. onChipList
 * sets ownership and pending flags, and startPoker later reads them to choose how cards are shown.
 * A one-second Timer counts the table countdown down and posts miKaiAllMsg when it reaches zero.
 * The screen also handles tips, a lazily inflated card record panel and a good-road counter fed by
 * a local broadcast.
 */
package com.ca.dg.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.belsator.sound.RequestFactory;
import com.ca.dg.databinding.ActivityMipaiBaccaratBinding;
import com.ca.dg.fragment.BacRoadFragment;
import com.ca.dg.fragment.BaccaratBetFragment;
import com.ca.dg.fragment.MiPaiFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.CashGift;
import com.ca.dg.model.Poker;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetManager;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.service.LuziService;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most of the fields it sets (fragmentManager, betFragment, messageHandler, bundle, danmakuView
 * and others) are declared by GameBaseActivity, so they must be assigned before the base class
 * uses them.
 */
public class MiPaiBaccaratActivity extends GameBaseActivity {
    private ActivityMipaiBaccaratBinding binding;
    private TextView bankerMiquan;
    private TextView playerMiquan;
    private TextView bankerMiquanMoney;
    private TextView playerMiquanMoney;
    /**
     * Read in initTable, which passes it to betFragment.initBetNum when it is non-null.
     */
    protected BetInfoBjl betInfo4;
    private TimeView timeView;
    /**
     * True when the banker-side ID in the latest chip list equals the logged-in member's ID;
     * cleared by updateRoundCount each round.
     */
    private boolean isBankerMine = false;
    private boolean isPlayerMine = false;
    /**
     * Stays true until onChipList receives a non-zero banker ID. If both pending flags are still
     * true when startPoker runs, cards are shown with showPoker, otherwise with showMiPai.
     */
    private boolean bankerPending = true;
    private boolean playerPending = true;
    BacRoadFragment roadFragment;
    MiPaiFragment miPaiFragment;

    /**
     * Message codes this class handles itself, after super.handleAppMessage has declined the
     * message.
     */
    private final int miPaiPushMsg = 40;
    private final int miKaiAllMsg = 41;

    private RelativeLayout tipLayout;
    private TextView tipCountTv;
    private Button tipCommitButton;
    private Button tipCancelButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup finishes the activity instead of leaving a half-built screen.
        try {
            super.onCreate(savedInstanceState);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_mipai_baccarat);
            tag = "MiPaiActivity";
            // tableId must be set before clearData, which reads the table model and the video URL
            // for it.
            tableId = AppVariable.getUserInTable();
            binding.setMember(AppVariable.getMemberInit().getMember());
            clearData();
            // The seat request is sent only after the fragments and views are wired, so the
            // replies find them ready.
            NetManager.send(RequestFactory.buildSeatRequest(tableId, 5));
        } catch (Exception e) {
            this.finish();
            e.printStackTrace();
        }
    }

    /**
     * Wires views and listeners rather than clearing anything, and runs once from onCreate after
     * setContentView, because every lookup goes through binding or findViewById.
     */
    private void clearData() {
        fragmentManager = getSupportFragmentManager();
        redPacketLayout = binding.showPacketRl;
        danmakuView = binding.danmakuView;
        moneyText = binding.roundWinNumTv;
        timeView = binding.timerView;
        videoButton = binding.videoState;
        betMoneyText = binding.oneRoundBetNum;
        startBetAnim = binding.startBetSg;
        stopBetAnim = binding.stopBetSg;
        countDownAnim = binding.timeLast5Sg;
        limitText = binding.tableLimit;
        netSpeedText = binding.netSpeedTv;
        // Kept as a ViewStub until ensurePokerRecordViews inflates it on first use.
        pokerRecordStub = findViewById(R.id.poker_record_stub);
        danmakuItems = new ArrayList<>();
        danmakuView.addItem(danmakuItems, true);
        Integer sendTips = AppVariable.getMemberInit().getMember().getSendTips();
        // Tipping in the chat dialog is enabled only when getSendTips is exactly 1; a null value
        // counts as off.
        chatDialog = new ChatDialog(this, danmakuView, sendTips != null && sendTips == 1);
        videoFragment = ((VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment));
        roadFragment = (BacRoadFragment) fragmentManager.findFragmentById(R.id.road);
        betFragment = ((BaccaratBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment));
        TableViewModel tableViewModel = AppVariable.getTableMap().get(AppVariable.getUserInTable());
        // Chooses the bet background from the road length: 29 entries gives false and 30 or more
        // gives true. resetRound applies the same threshold each round.
        if (tableViewModel.getLuzi().size() < 30) {
            betFragment.setMiPaiBg(false);
        } else {
            betFragment.setMiPaiBg(true);
        }
        betFragment.TAG = tag;
        bankerMiquan = findViewById(R.id.banker_miquan);
        playerMiquan = findViewById(R.id.player_miquan);
        bankerMiquanMoney = findViewById(R.id.banker_miquanMoney);
        playerMiquanMoney = findViewById(R.id.player_miquanMoney);
        tipCountTv = findViewById(R.id.tipCount);
        tipLayout = findViewById(R.id.tip_layout);
        tipCommitButton = findViewById(R.id.tip_commit);
        tipCancelButton = findViewById(R.id.tip_cancel);
        // Rejects the tip when the member status is 2 or when the amount typed in tipCountTv is
        // larger than the balance. For example, text "10" with a balance of 8 shows the no-balance
        // toast. Text that is not numeric makes parseDouble throw.
        tipCommitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppVariable.getMemberInit().getMember().getStatus() == 2) {//被暂停游戏的情况
                    baseControl.showToast(AppVariable.res.getString(R.string.user_pause));
                    return;
                } else if (Double.parseDouble(tipCountTv.getText().toString()) > AppVariable.getMemberInit().getMember().getBalance()) {
                    baseControl.showToast(AppVariable.res.getString(R.string.nobalance));
                    return;
                }

                CashGift cashGift = new CashGift();
                cashGift.setPoints(5.0);
                cashGift.setUserName(AppVariable.getMemberInit().getMember().getUsername());
                // Sends the tip amount parsed from the text view as a red-packet request of type
                // 2, then hides the tip panel.
                NetManager.send(RequestFactory.buildRedPacket(tableId, 2, Double.parseDouble(tipCountTv.getText().toString())));
                tipLayout.setVisibility(View.GONE);
            }
        });
        // Toggles the tip panel, so the same button shows it again when it is already hidden.
        tipCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tipLayout.getVisibility() == View.GONE) {
                    tipLayout.setVisibility(View.VISIBLE);
                } else {
                    tipLayout.setVisibility(View.GONE);
                }

            }
        });
        // Members whose currency name is "TEST" are refused. Otherwise the tip panel opens only
        // when getEnableChat is non-null and getSendTips is not 0, and the chat dialog is closed
        // first.
        chatDialog.setTipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ("TEST".equals(AppVariable.getMemberInit().getMember().getCurrencyName())) {
                    baseControl.showToast(AppVariable.res.getString(R.string.cant_use));
                    return;
                } else if (AppVariable.getMemberInit().getMember().getEnableChat() != null && AppVariable.getMemberInit().getMember().getSendTips() != 0) {
                    chatDialog.cancel();
                    tipLayout.setVisibility(View.VISIBLE);
                } else {
                    baseControl.showToast(AppVariable.res.getString(R.string.not_permission));
                }

            }
        });

        betFragment.setTipView(tipCountTv);
        goodWayCountText = binding.goodwayCount;
        updateGoodWayCount();
        // The receiver gets its activity reference before registration because onReceive
        // dereferences it. It is unregistered in onDestroy.
        goodRoadReceiver = new MyReceiver();
        goodRoadReceiver.activity = this;
        LocalBroadcastManager.getInstance(this).registerReceiver(goodRoadReceiver, new IntentFilter("com.ca.dg.game.GOOD_ROAD"));
        loadSvgaAnimations();
        lineSwitchView = binding.lineSwitchView;
        confirmButton = binding.videoStateTv;
        setupLineSwitch();
        // The video URL depends on the member's chosen video line, looked up in this table's
        // model.
        videoUrl = AppVariable.getTableMap().get(tableId).getVideoUrl(AppVariable.getMemberInit().getVideoLine());
        binding.oneRoundBetNum.setText("0");
        // The button background mirrors the global isVideoOn flag at creation time.
        if (AppVariable.isVideoOn) {
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        } else {
            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
        }
    }

    @Override
    public void setTableData() {
        super.setTableData();
        binding.setTable(AppVariable.getTableMap().get(tableId));
    }

    @Override
    protected void initTable() {
        betFragment.initBetAreas();
        betFragment.setTable(tableId);
        firstFocus = false;
        LogUtil.e(tag, "onWindowFocusChanged");
        if (betInfo4 != null) {
            betFragment.initBetNum(betInfo4);
            LogUtil.e(tag, "onWindowFocusChanged  bet = " + betInfo4);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppVariable.setLanguage(AppVariable.language);
    }

    @Override
    protected void onStartDeal() {
        super.onStartDeal();
        binding.timerView.setCanBroke(false);
        if (miPaiFragment == null) {
            miPaiFragment = new MiPaiFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_showPoker, miPaiFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onShowResult(PublicBeanProto.Table table) {
        if (miPaiFragment != null) {
            AppVariable.getTableMap().get(tableId).setCountDown(0);
            binding.timerView.stopAnim();
            miPaiFragment.showResult(table);
            betFragment.showResult(table);
        }
    }

    @Override
    protected void resetRound() {
        super.resetRound();
        binding.timerView.setCanBroke(true);
        betedTotal = 0;
        binding.oneRoundBetNum.setText("0");
        TableViewModel tableViewModel = AppVariable.getTableMap().get(AppVariable.getUserInTable());
        // Same 30-entry threshold as clearData, rechecked because the road grows each round.
        if (tableViewModel.getLuzi().size() >= 30) {
            betFragment.setMiPaiBg(true);
        } else {
            betFragment.setMiPaiBg(false);
        }
        MusicController.sendFrontMusicStateIf(FrontMuzicService.starBetRes, this, isOnFront);
        updateRoundCount();

        roadFragment.stopShuffle();
        // Removes and nulls the fragment so the next onStartDeal or onInitMiPai creates a fresh
        // one instead of reusing this one.
        if (miPaiFragment != null) {
            miPaiFragment.closeShowPoker();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(miPaiFragment);
            ft.commitAllowingStateLoss();
            miPaiFragment.view = null;
            miPaiFragment = null;
            System.gc();
        }
        playerMiquan.setText("");
        playerMiquanMoney.setText("");
        bankerMiquan.setText("");
        bankerMiquanMoney.setText("");

    }

    /**
     * Restores both pending flags to true, so startPoker uses showPoker unless a new chip list
     * arrives first.
     */
    private void updateRoundCount() {
        isBankerMine = false;
        isPlayerMine = false;
        bankerPending = true;
        playerPending = true;

    }

    @Override
    protected void onPokerPush(String pokerJson) {
        super.onPokerPush(pokerJson);

    }

    @Override
    protected boolean handleAppMessage(Message msg) {
        if (super.handleAppMessage(msg)) return true;
        switch (msg.what) {

            case miPaiPushMsg:
                PublicBeanProto.PublicBean changeBankderBean = (PublicBeanProto.PublicBean) msg.getData().getSerializable("MIPAIPUSH");
                try {
                    List params = JSON.parseObject(changeBankderBean.getObject().toString(), List.class);
                    miPaiFragment.setMiPaiParams(params);
                } catch (Exception e) {
                }
                break;
            case miKaiAllMsg:
                if (miPaiFragment != null) {
                    miPaiFragment.MiKaiAll();
                }
                break;
        }
        return false;
    }

    /**
     * countDown is set on the calling thread by startPoker or registerReceiver2 and decremented on
     * the Timer's own thread.
     */
    private MyReceiver goodRoadReceiver;
    private int countDown;
    private Timer countDownTimer;
    private TimerTask countDownTask;

    @Override
    protected void onCommand(int cmd, PublicBeanProto.PublicBean publicBean) {
        super.onCommand(cmd, publicBean);
        switch (cmd) {
            case 109:
                if (publicBean.getTableId() == tableId) {
                    if (miPaiFragment != null) {
                        Message msg = new Message();
                        msg.what = miPaiPushMsg;
                        bundle.putSerializable("MIPAIPUSH", publicBean);
                        msg.setData(bundle);
                        messageHandler.sendMessage(msg);
                    }
                }
                break;
            case 201:
                LogUtil.i("RedPacket", "bean.getTableId():" + publicBean);
                if(publicBean.getTableId() == tableId){
                    if(publicBean.getListList() != null){
                        Message msg = new Message();
                        // Code 20 is not in this class's switch, so handling it is left to
                        // super.handleAppMessage.
                        msg.what = 20;
                        bundle.putSerializable("SETMIQUAN", publicBean);
                        msg.setData(bundle);
                        messageHandler.sendMessage(msg);
                    }
                }
                break;
            case 1009:
                if (publicBean.getTableId() == AppVariable.getUserInTable()) {
                    // The result is a '-'-separated string. Fields 4 and 5 are logged, so at least
                    // six fields are expected, and the whole array goes to miKai.
                    final String strResult = publicBean.getListList().get(0).toString();
                    String[] results = strResult.split("-");
                    LogUtil.i("牌顺序 开牌信息", "1009: " + strResult);
                    LogUtil.i("我的信息","1009111:" + results[4] + ";;" +results[5]);
                    if (miPaiFragment != null) {
                        miPaiFragment.miKai(results);
                    }
                }
                break;
            // A new road of any table: LuziService looks for good-road patterns in it.
            case 1004:
                startService(new Intent(this, LuziService.class).putExtra("tableId", publicBean.getTableId()));
                break;

        }
    }



    @Override
    protected void onChipList(List chipList) {
        super.onChipList(chipList);
        LogUtil.i("我的信息","setMiQuan:22" + chipList);
        String fBankerID = chipList.get(0).toString();
        String fPlayerID = chipList.get(1).toString();
        String fBankerPoint = chipList.get(2).toString();
        String fPlayerPoint = chipList.get(3).toString();
        String fBankerMiquan = "";
        String fPlayerMiquan = "";
        if(chipList.get(4) != null){
            fBankerMiquan = String.format(Locale.ENGLISH, "%.1f",Float.parseFloat(chipList.get(4).toString()) * AppVariable.getMemberInit().getMember().getRate());
        }
        if(chipList.get(5) != null){
            fPlayerMiquan = String.format(Locale.ENGLISH, "%.1f",Float.parseFloat(chipList.get(5).toString()) * AppVariable.getMemberInit().getMember().getRate());
        }
        // parseLong throws on non-numeric IDs. Only the banker label block below is guarded by
        // try/catch.
        long lBankerID = Long.parseLong(fBankerID);
        long lPlayerID = Long.parseLong(fPlayerID);
        if(lBankerID == AppVariable.getMemberInit().getMember().getId()){
            isBankerMine = true;
            bankerMiquan.setText(AppVariable.res.getString(R.string.please_mipai));
        } else {
            isBankerMine = false;
        }
        if(lPlayerID == AppVariable.getMemberInit().getMember().getId()){
            isPlayerMine = true;
            playerMiquan.setText(AppVariable.res.getString(R.string.please_mipai));
        } else {
            isPlayerMine = false;
        }

        LogUtil.i("我的信息","setMiQuan000:" + fBankerMiquan + ";" + fPlayerMiquan);
        try {
            if (lBankerID != 0) {
                bankerPending = false;
                bankerMiquan.setText("" + fBankerPoint);
                bankerMiquanMoney.setText("" + fBankerMiquan);
            } else {
                bankerMiquan.setText(AppVariable.res.getString(R.string.auto_open));
                bankerMiquanMoney.setText("");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        if (lPlayerID != 0) {
            playerPending = false;
            playerMiquan.setText("" + fPlayerPoint);
            playerMiquanMoney.setText("" + fPlayerMiquan);
        } else {
            playerMiquan.setText(AppVariable.res.getString(R.string.auto_open));
            playerMiquanMoney.setText("");
        }
    }

    /**
     * Starts the countdown timer from the table's countDown, but only when it is positive and no
     * timer exists yet. The task runs immediately and then every 1000 ms. With countDown 3, the
     * ticks take it to 2, 1 and 0, and miKaiAllMsg is posted on the third tick, about two seconds
     * after start. After zero the task keeps running without effect until onDestroy cancels the
     * timer.
     */
    protected void registerReceiver2() {
        TableViewModel tableViewModel = AppVariable.getTableMap().get(tableId);
        countDown = tableViewModel.getCountDown();
        if (countDown > 0 && countDownTimer == null) {
            countDownTimer = new Timer();
            countDownTask = new TimerTask() {
                @Override
                public void run() {
                    if (countDown > 0) {
                        countDown--;
                        if (countDown == 0 && messageHandler != null) {
                            messageHandler.sendEmptyMessage(miKaiAllMsg);
                        }
                    }
                }
            };
            countDownTimer.schedule(countDownTask, 0, 1000);
        }
    }

    @Override
    protected void startPoker() {
        super.startPoker();
        TableViewModel tableViewModel = AppVariable.getTableMap().get(tableId);
        countDown = tableViewModel.getCountDown();
        LogUtil.i(tag, "mipaicountdown:" + countDown);
        if (countDown > 0 && countDownTimer == null) {
            countDownTimer = new Timer();
            countDownTask = new TimerTask() {
                @Override
                public void run() {
                    if (countDown > 0) {
                        countDown--;
                        if (countDown == 0 && messageHandler != null) {
                            messageHandler.sendEmptyMessage(miKaiAllMsg);
                        }
                    }
                }
            };
            countDownTimer.schedule(countDownTask, 0, 1000);
        }
        String poker = tableViewModel.getPoker();
        Poker poker1 = JSON.parseObject(poker, Poker.class);
        LogUtil.i(tag, "pokerPush222:" + poker1);
        LogUtil.i("我的信息","pokerpush\u772f\u6743:" + bankerPending + ";;" + playerPending);
        if (poker1 == null) return;
        if (!miPaiFragment.initfinish) {
            MiPaiFragment.InitCallback initCallback = new MiPaiFragment.InitCallback() {
                @Override
                public void onInitFinished() {
                    // The flags are read when the callback fires, so a chip list arriving before
                    // then changes the choice.
                    if (bankerPending && playerPending) {
                        LogUtil.i("ShowPokerShowPoker", "showpoker=" + miPaiFragment);
                        miPaiFragment.showPoker(poker1);
                    } else {
                        miPaiFragment.showMiPai(poker1, isBankerMine, isPlayerMine, bankerPending, playerPending);
                    }
                }
            };
            miPaiFragment.setInitCallBack(initCallback);
        } else {
            if (bankerPending && playerPending) {
                miPaiFragment.showPoker(poker1);
            } else {
                miPaiFragment.showMiPai(poker1, isBankerMine, isPlayerMine, bankerPending, playerPending);
            }
        }


    }

    @Override
    protected void onInitMiPai(PublicBeanProto.Table table) {
        super.onInitMiPai(table);
        if (miPaiFragment == null) {
            miPaiFragment = new MiPaiFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_showPoker, miPaiFragment);
            fragmentTransaction.commitAllowingStateLoss();
            Poker poker = JSON.parseObject(table.getPoker(), Poker.class);
            List<String> extInfo = table.getExtList();
            final String pokersNumber = extInfo.get(0);
            final String miPaiMount = extInfo.get(1);
            LogUtil.i("我的信息","setMiQuan:223:" + table.getPoker());
            final String[] pokersNumbers = pokersNumber.split("-");
            LogUtil.i("牌顺序","1009: " + pokersNumber);
            final String[] miPaiMounts = miPaiMount.split("-");
            MiPaiFragment.InitCallback initCallback = new MiPaiFragment.InitCallback() {
                @Override
                public void onInitFinished() {
                    boolean validPokerResult = isValidPokerResult(pokersNumbers);
                    miPaiFragment.miKai(pokersNumbers);
                    miPaiFragment.initMiPai(poker, pokersNumbers, miPaiMounts, isPlayerMine, isBankerMine, validPokerResult);
                    registerReceiver2();
                }
            };
            miPaiFragment.setInitCallBack(initCallback);

        }
    }

    /**
     * True only when the first four fields all parse to positive integers, so "3-0-5-7" gives
     * false. Non-numeric text throws NumberFormatException, and fewer than four fields throws
     * ArrayIndexOutOfBoundsException.
     */
    private boolean isValidPokerResult(String[] results){
        return Integer.parseInt(results[0]) > 0 && Integer.parseInt(results[1]) > 0
                && Integer.parseInt(results[2]) > 0 && Integer.parseInt(results[3]) > 0;
    }


    /** @brief 开牌消息。开始显示庄和闲的牌 */
    @Override
    public void openPoker() {
        // Adds a new fragment without checking for an existing one, and miPaiFragment refers to
        // the new one from then on.
        super.openPoker();
        miPaiFragment = new MiPaiFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_showPoker, miPaiFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showPoker(String poker) {
        super.showPoker(poker);
    }

    @Override
    protected void resetBet() {
        // Starts the road shuffle display after the base reset; resetRound stops it.
        super.resetBet();
        roadFragment.shuffle();
    }

    @Override
    protected void onStop() {
        // The video is stopped before the base onStop runs.
        stopVideo();
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppVariable.setLanguage(AppVariable.language);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Plays the welcome sound through the front music service when isOnFront allows it.
        MusicController.sendFrontMusicStateIf(FrontMuzicService.bmWelcomeRes, this, isOnFront);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the good-road receiver and cancels the countdown timer so neither calls back
        // into a destroyed activity, then releases the timer view and the binding.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(goodRoadReceiver);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (binding.timerView != null) {
            binding.timerView.destroy();
        }
        binding.unbind();
        binding = null;
        roadFragment = null;
        miPaiFragment = null;
    }

    /**
     * Zeroing the table countdown keeps later startPoker or registerReceiver2 calls from starting
     * a timer.
     */
    public void hideTimeView() {
        AppVariable.getTableMap().get(tableId).setCountDown(0);
        timeView.stopAnim();
        timeView.setVisibility(View.INVISIBLE);
    }

    private ViewStub pokerRecordStub;

    /**
     * 是否显示游戏记录
     */
    private boolean pokerRecordVisible = false;
    /**
     * Guards ensurePokerRecordViews, because a ViewStub can be inflated only once and a second
     * inflate throws.
     */
    private boolean pokerRecordInflated = false;

    TextView[] pokerRecordCells = new TextView[52];                             //牌记录
    TextView[] pokerRecordCounts = new TextView[14];                            //每个点数的张数, 最后一个为剩余张数
    int[] pokerRecordTotals = new int[13];                                      //每个点数的合计

    @Override
    protected void openPokerRecord() {
        // Requests the record for the current game number on every toggle, whether opening or
        // closing. After inflation, setVisibility on the stub is applied to the inflated view.
        NetManager.send(RequestFactory.buildGameNoRequest(AppVariable.getUserInTable(), AppVariable.getTableMap().get(tableId).getGameNo()));
        ensurePokerRecordViews();
        if (pokerRecordVisible) {
            pokerRecordVisible = false;
            pokerRecordStub.setVisibility(View.INVISIBLE);
        } else {
            pokerRecordStub.setVisibility(View.VISIBLE);
            pokerRecordVisible = true;
        }
    }

    @Override
    protected void onPokerRecord(String pokerRecord) {
        if (!TextUtils.isEmpty(pokerRecord)) {
            ensurePokerRecordViews();
            try {
                int counts = 0;
                JSONObject jsonObject = JSONObject.parseObject(pokerRecord);
                for (int i = 1; i < 14; i++) {
                    pokerRecordTotals[i - 1] = 0;
                    for (int j = 0; j < 4; j++) {
                        String s = j * 13 + i + "";
                        String cardRecord = jsonObject.getString(s);
                        int num;
                        if (cardRecord == null) {
                            pokerRecordCells[j * 13 + i - 1].setText("0");
                            num = 0;
                        } else {
                            pokerRecordCells[j * 13 + i - 1].setText(cardRecord);
                            // A non-numeric value throws here. The catch then leaves the remaining
                            // cells and totals as they were.
                            num = Integer.valueOf(cardRecord);
                        }
                        counts += num;
                        pokerRecordTotals[i - 1] = pokerRecordTotals[i - 1] + num;
                    }
                    pokerRecordCounts[i - 1].setText(String.valueOf(pokerRecordTotals[i - 1]));
                }
                pokerRecordCounts[13].setText(String.valueOf(52 * 8 - counts));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Sets the flag before inflating so the stub is never inflated twice. Cell k maps to
     * pk_record_(k+1). Count slots 0–12 are the per-rank totals and slot 13 is the remaining-count
     * label.
     */
    private void ensurePokerRecordViews() {
        if (!pokerRecordInflated) {
            pokerRecordInflated = true;
            pokerRecordStub.inflate();
            pokerRecordCells[0] = findViewById(R.id.pk_record_1);
            pokerRecordCells[1] = findViewById(R.id.pk_record_2);
            pokerRecordCells[2] = findViewById(R.id.pk_record_3);
            pokerRecordCells[3] = findViewById(R.id.pk_record_4);
            pokerRecordCells[4] = findViewById(R.id.pk_record_5);
            pokerRecordCells[5] = findViewById(R.id.pk_record_6);
            pokerRecordCells[6] = findViewById(R.id.pk_record_7);
            pokerRecordCells[7] = findViewById(R.id.pk_record_8);
            pokerRecordCells[8] = findViewById(R.id.pk_record_9);
            pokerRecordCells[9] = findViewById(R.id.pk_record_10);
            pokerRecordCells[10] = findViewById(R.id.pk_record_11);
            pokerRecordCells[11] = findViewById(R.id.pk_record_12);
            pokerRecordCells[12] = findViewById(R.id.pk_record_13);
            pokerRecordCells[13] = findViewById(R.id.pk_record_14);
            pokerRecordCells[14] = findViewById(R.id.pk_record_15);
            pokerRecordCells[15] = findViewById(R.id.pk_record_16);
            pokerRecordCells[16] = findViewById(R.id.pk_record_17);
            pokerRecordCells[17] = findViewById(R.id.pk_record_18);
            pokerRecordCells[18] = findViewById(R.id.pk_record_19);
            pokerRecordCells[19] = findViewById(R.id.pk_record_20);
            pokerRecordCells[20] = findViewById(R.id.pk_record_21);
            pokerRecordCells[21] = findViewById(R.id.pk_record_22);
            pokerRecordCells[22] = findViewById(R.id.pk_record_23);
            pokerRecordCells[23] = findViewById(R.id.pk_record_24);
            pokerRecordCells[24] = findViewById(R.id.pk_record_25);
            pokerRecordCells[25] = findViewById(R.id.pk_record_26);
            pokerRecordCells[26] = findViewById(R.id.pk_record_27);
            pokerRecordCells[27] = findViewById(R.id.pk_record_28);
            pokerRecordCells[28] = findViewById(R.id.pk_record_29);
            pokerRecordCells[29] = findViewById(R.id.pk_record_30);
            pokerRecordCells[30] = findViewById(R.id.pk_record_31);
            pokerRecordCells[31] = findViewById(R.id.pk_record_32);
            pokerRecordCells[32] = findViewById(R.id.pk_record_33);
            pokerRecordCells[33] = findViewById(R.id.pk_record_34);
            pokerRecordCells[34] = findViewById(R.id.pk_record_35);
            pokerRecordCells[35] = findViewById(R.id.pk_record_36);
            pokerRecordCells[36] = findViewById(R.id.pk_record_37);
            pokerRecordCells[37] = findViewById(R.id.pk_record_38);
            pokerRecordCells[38] = findViewById(R.id.pk_record_39);
            pokerRecordCells[39] = findViewById(R.id.pk_record_40);
            pokerRecordCells[40] = findViewById(R.id.pk_record_41);
            pokerRecordCells[41] = findViewById(R.id.pk_record_42);
            pokerRecordCells[42] = findViewById(R.id.pk_record_43);
            pokerRecordCells[43] = findViewById(R.id.pk_record_44);
            pokerRecordCells[44] = findViewById(R.id.pk_record_45);
            pokerRecordCells[45] = findViewById(R.id.pk_record_46);
            pokerRecordCells[46] = findViewById(R.id.pk_record_47);
            pokerRecordCells[47] = findViewById(R.id.pk_record_48);
            pokerRecordCells[48] = findViewById(R.id.pk_record_49);
            pokerRecordCells[49] = findViewById(R.id.pk_record_50);
            pokerRecordCells[50] = findViewById(R.id.pk_record_51);
            pokerRecordCells[51] = findViewById(R.id.pk_record_52);

            pokerRecordCounts[0] = findViewById(R.id.pk_record_1_count);
            pokerRecordCounts[1] = findViewById(R.id.pk_record_2_count);
            pokerRecordCounts[2] = findViewById(R.id.pk_record_3_count);
            pokerRecordCounts[3] = findViewById(R.id.pk_record_4_count);
            pokerRecordCounts[4] = findViewById(R.id.pk_record_5_count);
            pokerRecordCounts[5] = findViewById(R.id.pk_record_6_count);
            pokerRecordCounts[6] = findViewById(R.id.pk_record_7_count);
            pokerRecordCounts[7] = findViewById(R.id.pk_record_8_count);
            pokerRecordCounts[8] = findViewById(R.id.pk_record_9_count);
            pokerRecordCounts[9] = findViewById(R.id.pk_record_10_count);
            pokerRecordCounts[10] = findViewById(R.id.pk_record_11_count);
            pokerRecordCounts[11] = findViewById(R.id.pk_record_12_count);
            pokerRecordCounts[12] = findViewById(R.id.pk_record_13_count);

            pokerRecordCounts[13] = findViewById(R.id.remaining_count_tv);

        }
    }

    /**
     * Although an inner class, it uses the explicit activity field, which must be assigned before
     * the receiver is registered.
     */
    public class MyReceiver extends BroadcastReceiver {

        MiPaiBaccaratActivity activity;
        @Override
        public void onReceive(Context context, Intent intent) {

            // The "tableId" extra lists the tables with a good road. The user's own table is
            // subtracted, so [3, 5, 7] with the user at table 5 shows 2. The label is only ever
            // made visible here, never hidden.
            Bundle extras = intent.getExtras();

            ArrayList<Integer> tableId = extras.getIntegerArrayList("tableId");
            LogUtil.i("我的信息", "tableIds aaa:" + activity.tableId);
            int number = tableId.size();
            if (tableId.contains(AppVariable.getUserInTable())) {
                number -= 1;
            }
            String action = intent.getAction();
            switch (action) {
                case "com.ca.dg.game.GOOD_ROAD":
                    activity.goodWayCountText.setText(number + "");
                    if (number > 0) activity.goodWayCountText.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
