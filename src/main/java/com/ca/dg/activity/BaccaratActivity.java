/*
 * Runs the baccarat table screen. onCreate binds the layout, wires the inherited view fields and
 * the fragments, and asks the server for a seat at tableId. Round callbacks from the base class
 * then drive the fragments: resetBet starts the road shuffle, onStartDeal and onPokerPush reveal
 * cards in the poker panel, onShowResult hands the finished table to the poker and bet fragments,
 * and resetRound closes the panel, stops the shuffle and zeroes the round bet. A separate
 * card-record panel is inflated lazily from a ViewStub and filled from a JSON map of counts.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.belsator.sound.RequestFactory;
import com.ca.dg.databinding.ActivityBaccaratBinding;
import com.ca.dg.fragment.BacRoadFragment;
import com.ca.dg.fragment.BaccaratBetFragment;
import com.ca.dg.fragment.ShowPokerFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetManager;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.dialog.ChatDialog;

import java.util.ArrayList;

public class BaccaratActivity extends GameBaseActivity {
    private ActivityBaccaratBinding binding;
    /**
     * Found by id in registerReceiver2 and nulled in onDestroy; resetBet starts its shuffle and
     * resetRound stops it.
     */
    private BacRoadFragment roadFragment;
    /**
     * Its view starts INVISIBLE, and every card callback below makes it VISIBLE before calling
     * into it.
     */
    private ShowPokerFragment showPokerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, such as a table missing from AppVariable's map, finishes the
        // activity instead of leaving a half-built screen.
        try {
            super.onCreate(savedInstanceState);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_baccarat);
            tag = "BaccaratActivity";
            binding.setMember(AppVariable.getMemberInit().getMember());
            registerReceiver2();
            // Sends the seat request for tableId with 0 as the second argument once the screen is
            // wired.
            NetManager.send(RequestFactory.buildSeatRequest(tableId,0));
            // Timer length overrides: tables 10101 and 10102 get 15, and ids from 50001 to 59999
            // get 40. Both bounds are exclusive, so 50000 and 60000 keep the view's default.
            if (tableId == 10101 || tableId == 10102){
                binding.timerView.setMaxTime(15);
            }
            if (tableId > 50000 && tableId < 60000){
                binding.timerView.setMaxTime(40);
            }
            LogUtil.i("MyLife", tag+"  onCreate = " + hashCode());
        }catch (Exception e){
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Placeholder for the card-record panel, inflated once by clearData.
     */
    private ViewStub pokerRecordStub;
    /**
     * Copies views from the binding into the inherited fields the base class uses, finds the three
     * fragments, and sets up danmaku, chat, SVGA animations, line switching and the video URL.
     * danmakuView must be set before addItem and the ChatDialog, and betFragment must be found
     * before its TAG and background are set.
     */
    private void registerReceiver2() {
        fragmentManager = getSupportFragmentManager();
        redPacketLayout = binding.showPacketRl;
        danmakuView = binding.danmakuView;


        moneyText = binding.roundWinNumTv;
        videoButton = binding.videoState;
        betMoneyText = binding.oneRoundBetNum;
        startBetAnim = binding.startBetSg;
        stopBetAnim = binding.stopBetSg;
        countDownAnim = binding.timeLast5Sg;

        limitText = binding.tableLimit;

        netSpeedText = binding.netSpeedTv;
        pokerRecordStub = (ViewStub) findViewById(R.id.poker_record_stub);


        danmakuItems = new ArrayList<>();

        // Same 50001 to 59999 range as the 40-second timer; it lifts the video area by an x90
        // dimension bottom margin.
        if (tableId > 50000 && tableId < 60000){
            RelativeLayout videoRelative = (RelativeLayout) findViewById(R.id.video_view);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoRelative.getLayoutParams();
            lp.bottomMargin = (int) getResources().getDimension(R.dimen.x90);
            videoRelative.setLayoutParams(lp);
        }
        danmakuView.addItem(danmakuItems, false);
        chatDialog = new ChatDialog(this, danmakuView, false);

        videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        roadFragment = (BacRoadFragment) fragmentManager.findFragmentById(R.id.road);
        betFragment = (BaccaratBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
        betFragment.TAG = tag;

        LogUtil.i("  ------  this.tableId",tableId+"");
        // The background is keyed on the table the user is in, not tableId. A luzi list of 30 or
        // more entries gives setBjlBg(true): 30 gives true, 29 gives false. resetRound repeats
        // this check each round.
        if (AppVariable.getTableMap().get(AppVariable.getUserInTable()).getLuzi().size() >= 30){
            betFragment.setBjlBg(true);
        }else {
            betFragment.setBjlBg(false);
        }

        showPokerFragment = (ShowPokerFragment) fragmentManager.findFragmentById(R.id.fragment_showPoker);
        showPokerFragment.view.setVisibility(View.INVISIBLE);
        goodWayCountText = binding.goodwayCount;

        // Needs goodWayCountText, which is set on the line above.
        updateGoodWayCount();

        loadSvgaAnimations();
        lineSwitchView = binding.lineSwitchView;
        confirmButton = binding.videoStateTv;
        setupLineSwitch();
        // Picks the stream for the member's chosen video line from the table entry; a missing
        // entry throws into onCreate's catch.
        videoUrl = AppVariable.getTableMap().get(tableId).getVideoUrl(AppVariable.getMemberInit().getVideoLine());
        binding.oneRoundBetNum.setText("0");
        // Button art follows the global AppVariable.isVideoOn flag.
        if (AppVariable.isVideoOn) {
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        } else {
            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
        }
    }

    @Override
    public void setTableData(){
        super.setTableData();
        binding.setTable(AppVariable.getTableMap().get(tableId));
    }

    @Override
    protected void initTable(){
        betFragment.setTable(tableId);
        if (betInfo2 != null) {
            betFragment.initBetNum(betInfo2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored language on every resume and shows the danmaku overlay again.
        AppVariable.setLanguage(AppVariable.language);
        danmakuView.show();
        LogUtil.i("MyLife", tag+"  onResume = " + hashCode());
    }

    @Override
    protected void onStartDeal() {
        super.onStartDeal();
        if (showPokerFragment.view.getVisibility() == View.INVISIBLE) {
            showPokerFragment.view.setVisibility(View.VISIBLE);
        }
        showPokerFragment.openPoker();
    }

    @Override
    protected void onShowResult(PublicBeanProto.Table table){
        if (showPokerFragment.view.getVisibility() == View.INVISIBLE) {
            showPokerFragment.view.setVisibility(View.VISIBLE);
        }
        showPokerFragment.showResult(table.getPoker());
        betFragment.showResult(table);
    }

    @Override
    protected void resetRound() {
        super.resetRound();
        MusicController.sendFrontMusicStateIf(FrontMuzicService.starBetRes, this, isOnFront);

        if (showPokerFragment.view.getVisibility() == View.INVISIBLE) {
            showPokerFragment.view.setVisibility(View.VISIBLE);
        }
        showPokerFragment.closeShowPoker();
        roadFragment.stopShuffle();
        betedTotal = 0;
        binding.oneRoundBetNum.setText("0");
        if (AppVariable.getTableMap().get(AppVariable.getUserInTable()).getLuzi().size() >= 30){
            betFragment.setBjlBg(true);
        }else {
            betFragment.setBjlBg(false);
        }
    }

    @Override
    protected void onPokerPush(String poker) {
        if (showPokerFragment.view.getVisibility() == View.INVISIBLE) {
            showPokerFragment.view.setVisibility(View.VISIBLE);
        }
        showPokerFragment.showPoker(poker);
    }

    @Override
    public void openPoker() {
        if (showPokerFragment.view.getVisibility() == View.INVISIBLE) {
            showPokerFragment.view.setVisibility(View.VISIBLE);
        }
        showPokerFragment.showPoker(AppVariable.getTableMap().get(tableId).getPoker());
    }

    @Override
    public void showPoker(String poker) {
        if (showPokerFragment.view.getVisibility() == View.INVISIBLE) {
            showPokerFragment.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResult() {
        showPokerFragment.showResult();
    }

    @Override
    public void closeShowPoker() {
        showPokerFragment.closeShowPoker();
    }

    @Override
    protected void resetBet() {
        super.resetBet();
        roadFragment.shuffle();
    }

    @Override
    protected void onStop() {
        // Video stops each time the screen leaves the foreground, not only on destroy.
        super.onStop();
        stopVideo();
        LogUtil.i("MyLife", tag+"  onStop = " + hashCode());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppVariable.setLanguage(AppVariable.language);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The welcome sound is sent only if isOnFront, which super.onStart has just set to true.
        MusicController.sendFrontMusicStateIf(FrontMuzicService.bjlWelcomeRes, this, isOnFront);
        LogUtil.i("MyLife", tag+"  onStart = " + hashCode());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i("MyLife", tag+"  onPause = " + hashCode());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogUtil.i("MyLife", tag+"  onRestart = " + hashCode());
    }

    @Override
    protected void onDestroy() {
        // The timer is destroyed before unbind, while the binding still holds it. The fields are
        // then nulled so the binding and fragments are released with the activity.
        super.onDestroy();
        if (binding != null){
            if (binding.timerView != null) {
                binding.timerView.destroy();
            }
            binding.unbind();
            binding = null;
        }
        roadFragment = null;
        showPokerFragment = null;
        LogUtil.i("MyLife", tag+"  onDestroy = " + hashCode());
    }

    /**
     * Not assigned in this class; initTable skips restoring bets while it is null.
     */
    protected BetInfoBjl betInfo2;
    /**
     * Tracks whether the record panel is shown; openPokerRecord flips it on each call.
     */
    private boolean recordVisible = false;

    /**
     * Set once by clearData so the ViewStub is inflated only once, because a second
     * ViewStub.inflate throws.
     */
    private boolean recordInflated = false;

    @Override
    protected void openPokerRecord() {

        NetManager.send(RequestFactory.buildObjectMessage(AppVariable.getUserInTable(),AppVariable.getTableMap().get(tableId).getGameNo()));
        clearData();
        if (recordVisible) {
            recordVisible = false;
            pokerRecordStub.setVisibility(View.INVISIBLE);
        } else {
            pokerRecordStub.setVisibility(View.VISIBLE);
            recordVisible = true;
        }
    }

    /**
     * Holds 52 count views. Slot i-1+j*13 shows JSON key i+j*13, for i from 1 to 13 and j from 0
     * to 3.
     */
    TextView[] pkRecordViews = new TextView[52];
    /**
     * Slots 0 to 12 show the column totals, and slot 13 shows the remaining count.
     */
    TextView[] pkRecordCountViews = new TextView[14];
    /**
     * Running sum of the four entries for each column i, reset at the start of that column.
     */
    int[] pkRecordTotals = new int[13];

    @Override
    protected void onPokerRecord(String poker) {
        if (!TextUtils.isEmpty(poker)) {
            clearData();
            try {
                JSONObject recordJson = JSONObject.parseObject(poker);
                int pokerStuntTotal = 0, temp = 0;
                for (int i = 1; i < 14; i++) {
                    pkRecordTotals[i - 1] = 0;
                    for (int j = 0; j < 4; j++) {
                        // Keys run i, i+13, i+26 and i+39. For i=1 that reads "1", "14", "27" and
                        // "40" into slots 0, 13, 26 and 39; with values 3, 2, missing and 1, the
                        // column total is 6.
                        String str = recordJson.getString(String.valueOf(i + j * 13));
                        // A missing key shows "0" and adds nothing to either sum.
                        if (str == null) {
                            temp = 0;
                            pkRecordViews[i - 1 + j * 13].setText("0");
                        } else {
                            pkRecordViews[i - 1 + j * 13].setText(str);
                            // A non-numeric value throws here. The catch below ends the fill, so
                            // views written earlier keep their new text and later ones keep their
                            // old text.
                            temp = Integer.valueOf(str);
                        }
                        pokerStuntTotal += temp;
                        pkRecordTotals[i - 1] += temp;
                    }
                    pkRecordCountViews[i - 1].setText(String.valueOf(pkRecordTotals[i - 1]));
                }

                // The remaining figure is 416 minus the sum of all 52 entries; a total of 100
                // shows 316.
                pkRecordCountViews[13].setText(String.valueOf(416 - pokerStuntTotal));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does no clearing. On the first call it inflates the record stub and caches the 52 card views
     * and 14 count views by id; later calls return at once. It must run before any write to
     * pkRecordViews or pkRecordCountViews.
     */
    private void clearData() {
        if (!recordInflated) {
            recordInflated = true;
            pokerRecordStub.inflate();
            pkRecordViews[0] = (TextView) findViewById(R.id.pk_record_1);
            pkRecordViews[1] = (TextView) findViewById(R.id.pk_record_2);
            pkRecordViews[2] = (TextView) findViewById(R.id.pk_record_3);
            pkRecordViews[3] = (TextView) findViewById(R.id.pk_record_4);
            pkRecordViews[4] = (TextView) findViewById(R.id.pk_record_5);
            pkRecordViews[5] = (TextView) findViewById(R.id.pk_record_6);
            pkRecordViews[6] = (TextView) findViewById(R.id.pk_record_7);
            pkRecordViews[7] = (TextView) findViewById(R.id.pk_record_8);
            pkRecordViews[8] = (TextView) findViewById(R.id.pk_record_9);
            pkRecordViews[9] = (TextView) findViewById(R.id.pk_record_10);
            pkRecordViews[10] = (TextView) findViewById(R.id.pk_record_11);
            pkRecordViews[11] = (TextView) findViewById(R.id.pk_record_12);
            pkRecordViews[12] = (TextView) findViewById(R.id.pk_record_13);
            pkRecordViews[13] = (TextView) findViewById(R.id.pk_record_14);
            pkRecordViews[14] = (TextView) findViewById(R.id.pk_record_15);
            pkRecordViews[15] = (TextView) findViewById(R.id.pk_record_16);
            pkRecordViews[16] = (TextView) findViewById(R.id.pk_record_17);
            pkRecordViews[17] = (TextView) findViewById(R.id.pk_record_18);
            pkRecordViews[18] = (TextView) findViewById(R.id.pk_record_19);
            pkRecordViews[19] = (TextView) findViewById(R.id.pk_record_20);
            pkRecordViews[20] = (TextView) findViewById(R.id.pk_record_21);
            pkRecordViews[21] = (TextView) findViewById(R.id.pk_record_22);
            pkRecordViews[22] = (TextView) findViewById(R.id.pk_record_23);
            pkRecordViews[23] = (TextView) findViewById(R.id.pk_record_24);
            pkRecordViews[24] = (TextView) findViewById(R.id.pk_record_25);
            pkRecordViews[25] = (TextView) findViewById(R.id.pk_record_26);
            pkRecordViews[26] = (TextView) findViewById(R.id.pk_record_27);
            pkRecordViews[27] = (TextView) findViewById(R.id.pk_record_28);
            pkRecordViews[28] = (TextView) findViewById(R.id.pk_record_29);
            pkRecordViews[29] = (TextView) findViewById(R.id.pk_record_30);
            pkRecordViews[30] = (TextView) findViewById(R.id.pk_record_31);
            pkRecordViews[31] = (TextView) findViewById(R.id.pk_record_32);
            pkRecordViews[32] = (TextView) findViewById(R.id.pk_record_33);
            pkRecordViews[33] = (TextView) findViewById(R.id.pk_record_34);
            pkRecordViews[34] = (TextView) findViewById(R.id.pk_record_35);
            pkRecordViews[35] = (TextView) findViewById(R.id.pk_record_36);
            pkRecordViews[36] = (TextView) findViewById(R.id.pk_record_37);
            pkRecordViews[37] = (TextView) findViewById(R.id.pk_record_38);
            pkRecordViews[38] = (TextView) findViewById(R.id.pk_record_39);
            pkRecordViews[39] = (TextView) findViewById(R.id.pk_record_40);
            pkRecordViews[40] = (TextView) findViewById(R.id.pk_record_41);
            pkRecordViews[41] = (TextView) findViewById(R.id.pk_record_42);
            pkRecordViews[42] = (TextView) findViewById(R.id.pk_record_43);
            pkRecordViews[43] = (TextView) findViewById(R.id.pk_record_44);
            pkRecordViews[44] = (TextView) findViewById(R.id.pk_record_45);
            pkRecordViews[45] = (TextView) findViewById(R.id.pk_record_46);
            pkRecordViews[46] = (TextView) findViewById(R.id.pk_record_47);
            pkRecordViews[47] = (TextView) findViewById(R.id.pk_record_48);
            pkRecordViews[48] = (TextView) findViewById(R.id.pk_record_49);
            pkRecordViews[49] = (TextView) findViewById(R.id.pk_record_50);
            pkRecordViews[50] = (TextView) findViewById(R.id.pk_record_51);
            pkRecordViews[51] = (TextView) findViewById(R.id.pk_record_52);

            pkRecordCountViews[0] = (TextView) findViewById(R.id.pk_record_1_count);
            pkRecordCountViews[1] = (TextView) findViewById(R.id.pk_record_2_count);
            pkRecordCountViews[2] = (TextView) findViewById(R.id.pk_record_3_count);
            pkRecordCountViews[3] = (TextView) findViewById(R.id.pk_record_4_count);
            pkRecordCountViews[4] = (TextView) findViewById(R.id.pk_record_5_count);
            pkRecordCountViews[5] = (TextView) findViewById(R.id.pk_record_6_count);
            pkRecordCountViews[6] = (TextView) findViewById(R.id.pk_record_7_count);
            pkRecordCountViews[7] = (TextView) findViewById(R.id.pk_record_8_count);
            pkRecordCountViews[8] = (TextView) findViewById(R.id.pk_record_9_count);
            pkRecordCountViews[9] = (TextView) findViewById(R.id.pk_record_10_count);
            pkRecordCountViews[10] = (TextView) findViewById(R.id.pk_record_11_count);
            pkRecordCountViews[11] = (TextView) findViewById(R.id.pk_record_12_count);
            pkRecordCountViews[12] = (TextView) findViewById(R.id.pk_record_13_count);
            // The last count slot is the remaining-count label, not a fourteenth column.
            pkRecordCountViews[13] = (TextView) findViewById(R.id.remaining_count_tv);
        }
    }
}
