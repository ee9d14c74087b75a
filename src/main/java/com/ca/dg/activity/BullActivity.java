/*
 * Runs the screen for one bull game table. It binds the layout and wires the views and the bet,
 * card and video fragments into fields inherited from GameBaseActivity. It then asks the server
 * for a seat at the table stored in AppVariable. The base class drives each round through the
 * overridden hooks: onStartDeal, onPokerPush and onShowResult make the card fragment visible and
 * feed it cards or the table result. resetRound clears the cards and the round's bet total, and
 * onBetResult adds each bet reply to that total, which is shown in oneRoundBetNum.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.belsator.sound.RequestFactory;
import com.ca.dg.databinding.ActivityBullBinding;
import com.ca.dg.fragment.BullBetFragment;
import com.ca.dg.fragment.BullShowPokerFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.BetInfoBull;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetManager;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.dialog.ChatDialog;

import java.util.ArrayList;

public class BullActivity extends GameBaseActivity {

    private ActivityBullBinding binding;
    private BullShowPokerFragment showPokerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_bull);
            // tag must be set before registerReceiver2, which copies it into the bet fragment's
            // TAG.
            tag = "BullActivity";
            tableId = AppVariable.getUserInTable();
            binding.setMember(AppVariable.getMemberInit().getMember());
            registerReceiver2();
            // Sent last, after all setup has succeeded; if any step above throws, the catch
            // finishes the activity and no seat request goes out.
            NetManager.send(RequestFactory.buildSeatRequest(tableId, 0));
        }catch (Exception e){
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Copies the binding's views and the layout's fragments into the inherited fields, then loads
     * animations, the line switcher and the video address for the current line. This needs tableId
     * to have an entry in AppVariable's table map; if it has none, the lookup below throws and
     * onCreate's catch closes the screen.
     */
    private void registerReceiver2() {
        fragmentManager = getSupportFragmentManager();
        betMoneyText = binding.oneRoundBetNum;
        moneyText = binding.roundWinNumTv;
        startBetAnim = binding.startBetSg;
        stopBetAnim = binding.stopBetSg;
        countDownAnim = binding.timeLast5Sg;
        videoButton = binding.videoState;
        danmakuView = binding.danmakuView;
        limitText = binding.tableLimit;
        netSpeedText = binding.netSpeedTv;
        // The list is created before it is handed to danmakuView, and danmakuView is wired before
        // ChatDialog receives it.
        danmakuItems = new ArrayList<>();
        danmakuView.addItem(danmakuItems, false);
        chatDialog = new ChatDialog(this, danmakuView, false);
        redPacketLayout = binding.showPacketRl;
        betFragment = (BullBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
        betFragment.TAG = tag;
        showPokerFragment = (BullShowPokerFragment) fragmentManager.findFragmentById(R.id.show_poker_fragment);
        videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        // Only table ids strictly between 50000 and 60000 (e.g. 50001, but not 50000) get the
        // video_view bottom margin set from dimension x109.
        if(tableId>50000 && tableId<60000){
            RelativeLayout mRelativeLayout=findViewById(R.id.video_view);
            RelativeLayout.LayoutParams mLp = (RelativeLayout.LayoutParams) mRelativeLayout.getLayoutParams();
            mLp.bottomMargin = (int) getResources().getDimension(R.dimen.x109);
            mRelativeLayout.setLayoutParams(mLp);
        }
        goodWayCountText = binding.goodwayCount;
        updateGoodWayCount();
        loadSvgaAnimations();
        lineSwitchView = binding.lineSwitchView;
        confirmButton = binding.videoStateTv;
        setupLineSwitch();
        videoUrl = AppVariable.getTableMap().get(tableId).getVideoUrl(AppVariable.getMemberInit().getVideoLine());

        binding.oneRoundBetNum.setText("0");
        // Picks the button's selector from the global video flag so its look matches the current
        // on/off state.
        if (AppVariable.isVideoOn) {
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        } else {
            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
        }
    }

    /**
     * Sets the bet fragment's table and areas; earlier bet amounts are restored only when betInfo3
     * holds data.
     */
    @Override
    protected void initTable() {
        betFragment.setTable(tableId);
        betFragment.initBetAreas();
        if(betInfo3!=null){
            betFragment.initBetNum(betInfo3);
        }
    }

    BetInfoBull betInfo3;
    @Override
    public void setTableData() {
        super.setTableData();
        binding.setTable(AppVariable.getTableMap().get(tableId));
    }


    @Override
    protected void onStartDeal() {
        super.onStartDeal();
        // The card fragment's view may have been left INVISIBLE, so each hook that uses it shows
        // it first.
        if (showPokerFragment.view.getVisibility() == View.INVISIBLE) {
            showPokerFragment.view.setVisibility(View.VISIBLE);
        }
        showPokerFragment.openPoker();
    }

    @Override
    protected void onShowResult(PublicBeanProto.Table table) {
        super.onShowResult(table);
        if (showPokerFragment.view.getVisibility() == View.INVISIBLE) {
            showPokerFragment.view.setVisibility(View.VISIBLE);
        }
        // The cards come from the result stored in the table map, while the bet fragment receives
        // the table object passed in.
        showPokerFragment.showResult(AppVariable.getTableMap().get(tableId).getResult());
        betFragment.showResult(table);
    }

    @Override
    protected void resetRound() {
        super.resetRound();
        // Clears the round's accumulated bet, which onBetResult adds to, and resets its display to
        // 0.
        betedTotal = 0;
        binding.oneRoundBetNum.setText("0");
        if (showPokerFragment.view.getVisibility() == View.INVISIBLE) {
            showPokerFragment.view.setVisibility(View.VISIBLE);
        }
        showPokerFragment.closeShowPoker();
    }

    @Override
    public void talkHeadCard(int pai){
        ArrayList<Integer> mList=new ArrayList<>();
        mList.add(FrontMuzicService.headCardSound);
        // the second sound is chosen by the head card's value modulo 4
        switch (pai%13%4) {
            // For pai = 27: 27 % 13 = 1 and 1 % 4 = 1, so headCardModOneSound is added. A negative
            // pai gives a negative remainder, matches no case and leaves only the first sound.
            case 0:
                mList.add(FrontMuzicService.headCardModZeroSound);
                break;
            case 1:
                mList.add(FrontMuzicService.headCardModOneSound);
                break;
            case 2:
                mList.add(FrontMuzicService.headCardModTwoSound);
                break;
            case 3:
                mList.add(FrontMuzicService.headCardModThreeSound);
                break;
        }
        MusicController.sendFrontMusicStatesIf(mList, BullActivity.this,isOnFront);
    }

    @Override
    protected void onPokerPush(String value) {
        super.onPokerPush(value);
        if (showPokerFragment != null) {
            if (showPokerFragment.view.getVisibility() == View.INVISIBLE) {
                showPokerFragment.view.setVisibility(View.VISIBLE);
            }
            // Cards are pushed to the fragment only when the table's state is not 1; the
            // visibility step above still runs in that state.
            if(AppVariable.getTableMap().get(tableId).getState()!=1) {
                showPokerFragment.showPoker(value);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppVariable.setLanguage(AppVariable.language);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Video stops whenever the screen leaves view, not only when it is destroyed.
        stopVideo();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppVariable.setLanguage(AppVariable.language);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MusicController.sendFrontMusicStateIf(FrontMuzicService.bullGameMusic, BullActivity.this,isOnFront);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer view is destroyed before unbind, while the binding still refers to it. binding
        // and fragmentManager are then nulled, so nothing may touch them after onDestroy.
        if (binding.timerView != null) {
            binding.timerView.destroy();
        }
        binding.unbind();
        binding = null;
        fragmentManager = null;
    }

    @Override
    protected void onBetResult(double betMoneyDot) {
        showStartBetToast(AppVariable.res.getString(R.string.bet_suc) + (int) betMoneyDot);
        if (betMoneyDot > 0) {
            AppVariable.isBet = true;
            betFragment.commitSuc();
            MusicController.sendFrontMusicOperationIf(FrontMuzicService.betSuccessSound,BullActivity.this,isOnFront);
            LogUtil.i("bitch", "下注成功 = betMoney = " + betMoneyDot);
        } else {
            betFragment.commitFail();
            LogUtil.e("bitch", "下注失败  betMoney = " + betMoneyDot);
        }
        // Any amount the bet fragment still holds is folded into the total once and then zeroed.
        // Example: total 100, held 50 and reply 20 give 170; with nothing held the result is 120.
        // The int cast drops fractions of the sum.
        if (betFragment.getBetedMoney() > 0) {
            betedTotal = (int) (betedTotal+ (betFragment.getBetedMoney()+betMoneyDot));
            betFragment.setBetedMoney(0);
        }else betedTotal = (int) (betedTotal+ betMoneyDot);
        LogUtil.i("betResult", betedTotal + "");
        if (betMoneyText != null) {
            betMoneyText.setText(String.valueOf(betedTotal));
        }
    }
}
