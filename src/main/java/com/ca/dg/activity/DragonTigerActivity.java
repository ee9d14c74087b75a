/*
 * Runs the screen for a dragon-tiger table on top of GameBaseActivity. onCreate binds the layout,
 * copies its views and fragments into the inherited fields through registerReceiver2, and then
 * sends a seat request for tableId. Round callbacks drive the fragments: deal opens the cards,
 * result shows them and settles the bet fragment, and reset closes them, stops the road shuffle
 * and zeroes the round bet. The poker fragment starts invisible, and most card callbacks make it
 * visible first. A card-count panel sits in a ViewStub that clearData inflates once;
 * openPokerRecord toggles it, and onPokerRecord fills 52 cells, 13 totals and one remainder from
 * server JSON.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.belsator.sound.RequestFactory;
import com.ca.dg.databinding.ActivityDragonTigerBinding;
import com.ca.dg.fragment.DragonTigerBetFragment;
import com.ca.dg.fragment.LHRoadFragment;
import com.ca.dg.fragment.ShowDTPokerFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetManager;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.dialog.ChatDialog;

import java.util.ArrayList;

public class DragonTigerActivity extends GameBaseActivity {
    /**
     * Set in onCreate and used by most methods; onDestroy unbinds it and sets it to null, so no
     * callback may read it afterwards.
     */
    private ActivityDragonTigerBinding binding;

    /**
     * Flipped only by openPokerRecord, where it decides whether the stub is shown or hidden next.
     */
    private boolean pokerRecordShown = false;//true是表示显示出的视图
    /**
     * Guards the one-time ViewStub.inflate in clearData; a ViewStub cannot be inflated a second
     * time.
     */
    private boolean pokerRecordInflated = false;//true,表示布局已经实例化

    /**
     * Found in registerReceiver2; resetBet starts its shuffle and resetRound stops it.
     */
    private LHRoadFragment roadFragment;
    /**
     * Found in registerReceiver2 and hidden there until the first card event.
     */
    private ShowDTPokerFragment pokerFragment;

    /**
     * Looked up in registerReceiver2 and then inflated lazily by clearData, so the 52 record cells
     * do not exist until the panel is first needed.
     */
    private ViewStub pokerRecordStub;
    //52个TextView显示每张牌出现的次数，14个显示每个点数的合计和剩余张数
    TextView[] pokerRecordViews = new TextView[52];
    /**
     * Indexes 0 to 12 hold the per-group totals for i = 1 to 13 in onPokerRecord; index 13 holds
     * the remainder.
     */
    TextView[] pokerRecordCountViews = new TextView[14];
    /**
     * Running sums per group, reset to 0 at the start of each outer loop pass in onPokerRecord.
     */
    int[] pokerRecordTotals = new int[13];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup ends the activity with finish instead of leaving a partly
        // wired screen.
        try {
            super.onCreate(savedInstanceState);
            // The binding must exist before registerReceiver2, which reads its views.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_dragon_tiger);
            tag = "DragonTigerActivity";
            binding.setMember(AppVariable.getMemberInit().getMember());
            registerReceiver2();
            // The second argument is passed as 0. The request is sent only after every view and
            // fragment has been wired.
            NetManager.send(RequestFactory.buildSeatRequest(tableId, 0));

            // The range is exclusive: 50001 and 59999 match, but 50000 and 60000 do not. The same
            // range also moves the video margin in registerReceiver2.
            if (tableId > 50000 && tableId < 60000) {
                binding.timerView.setMaxTime(40);
            }

        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public void setTableData() {
        super.setTableData();
        // The table model comes from the shared map by tableId; if the map has no entry, null is
        // bound.
        binding.setTable(AppVariable.getTableMap().get(tableId));
    }


    /**
     * Despite its name, it registers no receiver. It assigns the inherited UI fields from the
     * binding and finds the fragments, so it must run after setContentView.
     */
    private void registerReceiver2() {
        fragmentManager = getSupportFragmentManager();
        betMoneyText = binding.oneRoundBetNum;
        moneyText = binding.roundWinNumTv;
        startBetAnim = binding.startBetSg;
        stopBetAnim = binding.stopBetSg;
        countDownAnim = binding.timeLast5Sg;
        danmakuView = binding.danmakuView;
        videoButton = binding.videoState;
        limitText = binding.tableLimit;
        netSpeedText = binding.netSpeedTv;
        danmakuItems = new ArrayList<>();
        // The danmaku view starts with an empty item list, and the chat dialog below is built
        // around that view.
        danmakuView.addItem(danmakuItems, false);
        chatDialog = new ChatDialog(this, danmakuView, false);
        redPacketLayout = binding.showPacketRl;
        videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        pokerRecordStub = (ViewStub) findViewById(R.id.poker_record_stub);
        //桌号在50000到60000之间时调整视频区域的下边距
        if (tableId > 50000 && tableId < 60000) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.video_view);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
            // For the same tableId range as in onCreate, the video area's bottom margin is set
            // from the x90 dimension.
            param.bottomMargin = (int) (getResources().getDimension(R.dimen.x90));
            relativeLayout.setLayoutParams(param);

        }

        roadFragment = (LHRoadFragment) fragmentManager.findFragmentById(R.id.road);
        betFragment = (DragonTigerBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
        // The bet fragment gets this activity's tag, "DragonTigerActivity", set in onCreate just
        // before this call.
        betFragment.TAG = tag;
        Log.i("我的信息", "this.isGray setXGDTBg tableId11:" + AppVariable.getUserInTable());
        // This looks up the table from getUserInTable, not tableId. For example, 29 road entries
        // give false and 30 give true. resetRound repeats the same check.
        if (AppVariable.getTableMap().get(AppVariable.getUserInTable()).getLuzi().size() >= 30) {//当前桌台路子达到30局，就设置为灰色
            betFragment.setBjlBg(true);
        } else {
            betFragment.setBjlBg(false);
        }

        pokerFragment = (ShowDTPokerFragment) fragmentManager.findFragmentById(R.id.fragment_showPoker);
        // setDragonTiger is called before hiding the view, and the card callbacks below make the
        // view visible again.
        pokerFragment.setDragonTiger();
        pokerFragment.view.setVisibility(View.INVISIBLE);//初始时先设为不可见
        goodWayCountText = binding.goodwayCount;
        updateGoodWayCount();

        loadSvgaAnimations();

        lineSwitchView = binding.lineSwitchView;
        confirmButton = binding.videoStateTv;

        // Runs after lineSwitchView and confirmButton are assigned on the lines above.
        setupLineSwitch();
        // The video URL is chosen by the member's configured video line.
        videoUrl = AppVariable.getTableMap().get(tableId).getVideoUrl(AppVariable.getMemberInit().getVideoLine());
        binding.oneRoundBetNum.setText("0");
        // The button drawable reflects the global isVideoOn flag.
        if (AppVariable.isVideoOn) {
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        } else {
            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
        }

    }

    @Override
    protected void initTable() {
        // Bet areas are built before the table is set. Saved bets are restored only when betInfo
        // is non-null.
        betFragment.initBetAreas();
        betFragment.setTable(tableId);
        if (this.betInfo != null) {
            betFragment.initBetNum(betInfo);
        }
    }

    @Override
    protected void onStartDeal() {
        super.onStartDeal();
        if (pokerFragment.view.getVisibility() == View.INVISIBLE) {//初始时被设为不可见，这里切换回可见
            pokerFragment.view.setVisibility(View.VISIBLE);
        }
        // This is the only callback that calls pokerFragment.openPoker; the openPoker override
        // below only changes visibility.
        pokerFragment.openPoker();
    }

    @Override
    protected void onShowResult(PublicBeanProto.Table table) {
        super.onShowResult(table);
        if (pokerFragment.view.getVisibility() == View.INVISIBLE) {//初始时被设为不可见，这里切换回可见
            pokerFragment.view.setVisibility(View.VISIBLE);
        }
        // Cards are shown first, and then the bet fragment gets the whole table to settle its
        // areas.
        pokerFragment.showResult(table.getPoker());
        betFragment.showResult(table);


    }

    @Override
    protected void resetRound() {
        super.resetRound();

        // Plays the start-bet sound, passing isOnFront so the controller can check that the
        // activity is in front.
        MusicController.sendFrontMusicStateIf(FrontMuzicService.starBetRes, this, isOnFront);
        if (pokerFragment.view.getVisibility() == View.INVISIBLE) {//初始时被设为不可见，这里切换回可见
            pokerFragment.view.setVisibility(View.VISIBLE);
        }
        pokerFragment.closeShowPoker();
        roadFragment.stopShuffle();
        // Clears the inherited round total and its label so the next round starts from 0.
        betedTotal = 0;
        binding.oneRoundBetNum.setText("0");
        if (AppVariable.getTableMap().get(AppVariable.getUserInTable()).getLuzi().size() >= 30) {//当前桌台路子达到30局，就设置为灰色
            betFragment.setBjlBg(true);
        } else {
            betFragment.setBjlBg(false);
        }
    }


    @Override
    protected void onPokerPush(String content) {
        if (pokerFragment.view.getVisibility() == View.INVISIBLE) {//初始时被设为不可见，这里切换回可见
            pokerFragment.view.setVisibility(View.VISIBLE);
        }
        // The raw pushed content is handed to the fragment unparsed.
        pokerFragment.showDTPoker(content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the saved language each time the screen returns.
        AppVariable.setLanguage(AppVariable.language);
    }

    @Override
    public void openPoker() {
        // Only makes the card view visible; it does not open cards.
        if (pokerFragment.view.getVisibility() == View.INVISIBLE) {//初始时被设为不可见，这里切换回可见
            pokerFragment.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPoker(String result) {
        // The result string is not used here; only visibility changes.
        if (pokerFragment.view.getVisibility() == View.INVISIBLE) {//初始时被设为不可见，这里切换回可见
            pokerFragment.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResult() {
        // Unlike the card callbacks above, this does not check visibility first.
        pokerFragment.showResult();
    }

    @Override
    public void closeShowPoker() {
        pokerFragment.closeShowPoker();
    }

    @Override
    protected void resetBet() {
        super.resetBet();
        // Starts the road shuffle; resetRound stops it at the next round.
        roadFragment.shuffle();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Video stops whenever the activity leaves the screen, not only on destroy.
        stopVideo();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can reset the locale, so the saved language is reapplied.
        AppVariable.setLanguage(AppVariable.language);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Plays the welcome sound on each start, passing isOnFront.
        MusicController.sendFrontMusicStateIf(FrontMuzicService.dtWelcomeRes, this, isOnFront);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is destroyed before the binding is unbound, while it can still be reached.
        if (binding.timerView != null) {
            binding.timerView.destroy();
        }
        binding.unbind();
        binding = null;
        roadFragment = null;
        pokerFragment = null;
        LogUtil.i("MyLife", tag + "  onDestroy = " + this.hashCode());
    }

    @Override
    protected void openPokerRecord() {
        // Asks for card counts for the user's table and the current table's gameNo. The request is
        // sent on both open and close.
        NetManager.send(RequestFactory.buildObjectMessage(AppVariable.getUserInTable(), AppVariable.getTableMap().get(Integer.valueOf(tableId)).getGameNo()));
        // Makes sure the stub is inflated and the arrays are filled before visibility changes. It
        // does not clear any text.
        clearData();
        // Toggles the panel: shown goes to INVISIBLE, and hidden goes to VISIBLE.
        if (pokerRecordShown) {
            pokerRecordShown = false;
            pokerRecordStub.setVisibility(View.INVISIBLE);
        } else {
            pokerRecordStub.setVisibility(View.VISIBLE);
            pokerRecordShown = true;
        }

    }

    @Override
    protected void onPokerRecord(String content) {
        // Null or empty content changes nothing.
        if (!TextUtils.isEmpty(content)) {
            // Inflates the panel if needed, so results that arrive before it opens still have
            // cells to write to.
            clearData();
            try {
                // Bad JSON or a non-numeric value is caught below, which leaves the cells written
                // before the error unchanged.
                JSONObject pokerRecord = JSONObject.parseObject(content);
                int pokerCount = 0;
                // i runs from 1 to 13, giving 13 groups of 4 keys each.
                for (int i = 1; i < 14; i++) {//用作循环控制
                    pokerRecordTotals[i - 1] = 0;
                    //每一个扑克出现的次数的总数
                    for (int j = 0; j < 4; j++) {
                        //获取服务器返回来的值，并累加到pokerCount中
                        String s = pokerRecord.getString(String.valueOf(i + j * 13));//这里不需要减去一，因为返回的键是从1开始的
                        // A missing key counts as 0 and shows "0".
                        if (s == null) {//获取值为空时的处理
                            int a = 0;
                            pokerCount = pokerCount + a;
                            pokerRecordTotals[i - 1] = pokerRecordTotals[i - 1] + a;
                            pokerRecordViews[j * 13 + i - 1].setText("0");
                        } else {
                            pokerRecordViews[j * 13 + i - 1].setText(s);
                            //执行算法
                            int a = Integer.valueOf(s);
                            pokerCount = pokerCount + a;
                            pokerRecordTotals[i - 1] = pokerRecordTotals[i - 1] + a;
                        }
                    }
                    //给结果赋值
                    pokerRecordCountViews[i - 1].setText(String.valueOf(pokerRecordTotals[i - 1]));
                }
                //给剩余未出现的牌的次数赋值
                pokerRecordCountViews[13].setText(String.valueOf(416 - pokerCount));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //首次调用时实例化牌记录布局并获取其中的TextView
    private void clearData() {
        // The flag is set before inflating, so later calls skip straight past this block.
        if (!pokerRecordInflated) {
            pokerRecordInflated = true;//已经实例化
            // Inflating adds the panel to the hierarchy, which is what lets findViewById below
            // find the cells.
            pokerRecordStub.inflate();
            //把52个TextView存入数组
            pokerRecordViews[0] = (TextView) findViewById(R.id.pk_record_1);
            pokerRecordViews[1] = (TextView) findViewById(R.id.pk_record_2);
            pokerRecordViews[2] = (TextView) findViewById(R.id.pk_record_3);
            pokerRecordViews[3] = (TextView) findViewById(R.id.pk_record_4);
            pokerRecordViews[4] = (TextView) findViewById(R.id.pk_record_5);
            pokerRecordViews[5] = (TextView) findViewById(R.id.pk_record_6);
            pokerRecordViews[6] = (TextView) findViewById(R.id.pk_record_7);
            pokerRecordViews[7] = (TextView) findViewById(R.id.pk_record_8);
            pokerRecordViews[8] = (TextView) findViewById(R.id.pk_record_9);
            pokerRecordViews[9] = (TextView) findViewById(R.id.pk_record_10);
            pokerRecordViews[10] = (TextView) findViewById(R.id.pk_record_11);
            pokerRecordViews[11] = (TextView) findViewById(R.id.pk_record_12);
            pokerRecordViews[12] = (TextView) findViewById(R.id.pk_record_13);
            pokerRecordViews[13] = (TextView) findViewById(R.id.pk_record_14);
            pokerRecordViews[14] = (TextView) findViewById(R.id.pk_record_15);
            pokerRecordViews[15] = (TextView) findViewById(R.id.pk_record_16);
            pokerRecordViews[16] = (TextView) findViewById(R.id.pk_record_17);
            pokerRecordViews[17] = (TextView) findViewById(R.id.pk_record_18);
            pokerRecordViews[18] = (TextView) findViewById(R.id.pk_record_19);
            pokerRecordViews[19] = (TextView) findViewById(R.id.pk_record_20);
            pokerRecordViews[20] = (TextView) findViewById(R.id.pk_record_21);
            pokerRecordViews[21] = (TextView) findViewById(R.id.pk_record_22);
            pokerRecordViews[22] = (TextView) findViewById(R.id.pk_record_23);
            pokerRecordViews[23] = (TextView) findViewById(R.id.pk_record_24);
            pokerRecordViews[24] = (TextView) findViewById(R.id.pk_record_25);
            pokerRecordViews[25] = (TextView) findViewById(R.id.pk_record_26);
            pokerRecordViews[26] = (TextView) findViewById(R.id.pk_record_27);
            pokerRecordViews[27] = (TextView) findViewById(R.id.pk_record_28);
            pokerRecordViews[28] = (TextView) findViewById(R.id.pk_record_29);
            pokerRecordViews[29] = (TextView) findViewById(R.id.pk_record_30);
            pokerRecordViews[30] = (TextView) findViewById(R.id.pk_record_31);
            pokerRecordViews[31] = (TextView) findViewById(R.id.pk_record_32);
            pokerRecordViews[32] = (TextView) findViewById(R.id.pk_record_33);
            pokerRecordViews[33] = (TextView) findViewById(R.id.pk_record_34);
            pokerRecordViews[34] = (TextView) findViewById(R.id.pk_record_35);
            pokerRecordViews[35] = (TextView) findViewById(R.id.pk_record_36);
            pokerRecordViews[36] = (TextView) findViewById(R.id.pk_record_37);
            pokerRecordViews[37] = (TextView) findViewById(R.id.pk_record_38);
            pokerRecordViews[38] = (TextView) findViewById(R.id.pk_record_39);
            pokerRecordViews[39] = (TextView) findViewById(R.id.pk_record_40);
            pokerRecordViews[40] = (TextView) findViewById(R.id.pk_record_41);
            pokerRecordViews[41] = (TextView) findViewById(R.id.pk_record_42);
            pokerRecordViews[42] = (TextView) findViewById(R.id.pk_record_43);
            pokerRecordViews[43] = (TextView) findViewById(R.id.pk_record_44);
            pokerRecordViews[44] = (TextView) findViewById(R.id.pk_record_45);
            pokerRecordViews[45] = (TextView) findViewById(R.id.pk_record_46);
            pokerRecordViews[46] = (TextView) findViewById(R.id.pk_record_47);
            pokerRecordViews[47] = (TextView) findViewById(R.id.pk_record_48);
            pokerRecordViews[48] = (TextView) findViewById(R.id.pk_record_49);
            pokerRecordViews[49] = (TextView) findViewById(R.id.pk_record_50);
            pokerRecordViews[50] = (TextView) findViewById(R.id.pk_record_51);
            pokerRecordViews[51] = (TextView) findViewById(R.id.pk_record_52);
            //把13个合计TextView和剩余张数TextView存入数组
            pokerRecordCountViews[0] = (TextView) findViewById(R.id.pk_record_1_count);
            pokerRecordCountViews[1] = (TextView) findViewById(R.id.pk_record_2_count);
            pokerRecordCountViews[2] = (TextView) findViewById(R.id.pk_record_3_count);
            pokerRecordCountViews[3] = (TextView) findViewById(R.id.pk_record_4_count);
            pokerRecordCountViews[4] = (TextView) findViewById(R.id.pk_record_5_count);
            pokerRecordCountViews[5] = (TextView) findViewById(R.id.pk_record_6_count);
            pokerRecordCountViews[6] = (TextView) findViewById(R.id.pk_record_7_count);
            pokerRecordCountViews[7] = (TextView) findViewById(R.id.pk_record_8_count);
            pokerRecordCountViews[8] = (TextView) findViewById(R.id.pk_record_9_count);
            pokerRecordCountViews[9] = (TextView) findViewById(R.id.pk_record_10_count);
            pokerRecordCountViews[10] = (TextView) findViewById(R.id.pk_record_11_count);
            pokerRecordCountViews[11] = (TextView) findViewById(R.id.pk_record_12_count);
            pokerRecordCountViews[12] = (TextView) findViewById(R.id.pk_record_13_count);
            // Slot 13 is the remainder cell written last in onPokerRecord.
            pokerRecordCountViews[13] = (TextView) findViewById(R.id.remaining_count_tv);
        }
    }
}
