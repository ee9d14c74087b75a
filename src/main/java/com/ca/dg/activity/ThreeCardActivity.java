/*
 * Runs the screen for a three-card table on top of GameBaseActivity. onCreate binds the layout,
 * initViews fills the base class's view and fragment fields, and a seat request goes to the
 * server. A card panel fragment starts invisible. Each card-related callback (dealing, card
 * pushes, results, opening and a new round) first makes the panel visible and then tells it what
 * to show. Lifecycle callbacks log the instance hash so that separate instances can be told apart
 * in the log.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.belsator.sound.RequestFactory;
import com.ca.dg.databinding.ActivityThreecardBinding;
import com.ca.dg.fragment.TCShowPokerFragment;
import com.ca.dg.fragment.ThreeCardBetFragment;
import com.ca.dg.fragment.ThreeCardRoadFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.BetInfoTc;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetManager;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.dialog.ChatDialog;

import java.util.ArrayList;

public class ThreeCardActivity extends GameBaseActivity {

    private ActivityThreecardBinding binding;

    private ThreeCardRoadFragment roadFragment;
    private TCShowPokerFragment pokerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
     // Any exception during setup, including a failed table lookup in initViews, finishes the
     // activity instead of crashing it. onDestroy is written to cope with the binding that is left
     // null in that case.
     try {
            super.onCreate(savedInstanceState);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_threecard);
            tag = "ThreeCardActivity";
            binding.setMember(AppVariable.getMemberInit().getMember());
            initViews();

         NetManager.send(RequestFactory.buildSeatRequest(tableId,0));
         LogUtil.i("MyLife", tag + "  onCreate = " + this.hashCode());
        }catch (Exception e){
         finish();
         e.printStackTrace();
        }
    }

    private void initViews() {
        fragmentManager = getSupportFragmentManager();
        betMoneyText = binding.oneRoundBetNum;
        moneyText = binding.roundWinNumTv;

        startBetAnim = binding.startBetSg;
        stopBetAnim = binding.stopBetSg;
        countDownAnim = binding.timeLast5Sg;

        redPacketLayout = binding.showPacketRl;
        videoButton = binding.videoState;
        danmakuView = binding.danmakuView;
        limitText = binding.tableLimit;
        netSpeedText=binding.netSpeedTv;

        danmakuItems = new ArrayList<>();
        danmakuView.addItem(danmakuItems, false);
        chatDialog = new ChatDialog(this, danmakuView, false);
        videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        roadFragment = (ThreeCardRoadFragment) fragmentManager.findFragmentById(R.id.road);
        betFragment = (ThreeCardBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
        betFragment.TAG = tag;

        // The bet fragment's background depends on the road size of the table keyed by
        // getUserInTable: 29 entries gives setBjlBg(false) and 30 gives true.
        if (AppVariable.getTableMap().get(AppVariable.getUserInTable()).getLuzi().size()<30) {
            betFragment.setBjlBg(false);
        } else {
            betFragment.setBjlBg(true);
        }
        pokerFragment = (TCShowPokerFragment) fragmentManager.findFragmentById(R.id.fragment_showPoker);
        // The card panel starts hidden, so every card callback below checks its visibility first.
        pokerFragment.view.setVisibility(View.INVISIBLE);

        goodWayCountText = binding.goodwayCount;
        updateGoodWayCount();
        loadSvgaAnimations();
        lineSwitchView=binding.lineSwitchView;
        // confirmButton and videoButton are base-class fields; the selector chosen below matches
        // the current video switch.
        confirmButton=binding.videoStateTv;
        setupLineSwitch();
        // Needs an entry for tableId in the table map, or this throws and onCreate finishes the
        // activity.
        videoUrl=AppVariable.getTableMap().get(tableId).getVideoUrl(AppVariable.getMemberInit().getVideoLine());
        binding.oneRoundBetNum.setText("0");
        if (AppVariable.isVideoOn){
            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
        }else{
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
        betFragment.setTable(tableId);
        // initBetNum runs only when betInfo5 has been assigned; otherwise the bet fragment gets
        // just the table id.
        if(null!=betInfo5){
            betFragment.initBetNum(betInfo5);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        AppVariable.setLanguage(AppVariable.language);
        // Restarts the danmaku display each time the activity comes back to the front.
        danmakuView.show();
        LogUtil.i("MyLife", tag + "  onResume = " + this.hashCode());
    }

    /**
     * Bet info for this table type; only initTable reads it.
     */
    protected BetInfoTc betInfo5;

    @Override
    protected void onStartDeal() {
        super.onStartDeal();
        if (pokerFragment.view.getVisibility() == View.INVISIBLE) {
            pokerFragment.view.setVisibility(View.VISIBLE);
        }
        pokerFragment.openPoker();
    }


    @Override
    protected void onShowResult(PublicBeanProto.Table event) {
        if (pokerFragment.view.getVisibility() == View.INVISIBLE) {
            pokerFragment.view.setVisibility(View.VISIBLE);
        }
        // The card panel gets the result string from the table map, while the event goes only to
        // the bet fragment.
        pokerFragment.showResult(AppVariable.getTableMap().get(tableId).getResult());
        betFragment.showResult(event);
    }

    @Override
    protected void resetRound() {
        super.resetRound();
        betedTotal = 0;
        binding.oneRoundBetNum.setText("0");
        MusicController.sendFrontMusicStateIf(FrontMuzicService.MUSIC_NEW_ROUND,this, isOnFront);
        if (pokerFragment.view.getVisibility() == View.INVISIBLE) {
            pokerFragment.view.setVisibility(View.VISIBLE);
        }
        // A new round makes the panel visible and closes the cards shown in the last round.
        pokerFragment.closeShowPoker();
    }

    @Override
    public void openPoker() {
        if (pokerFragment.view.getVisibility() == View.INVISIBLE) {
            pokerFragment.view.setVisibility(View.VISIBLE);
        }
        pokerFragment.openPoker();
    }

    @Override
    public void showPoker(String poker) {
        // Only makes the panel visible and does not pass the poker string on; onPokerPush is the
        // path that forwards card data to the fragment's showPoker.
        if (pokerFragment.view.getVisibility() == View.INVISIBLE) {
            pokerFragment.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPokerPush(String data) {
        if (pokerFragment.view.getVisibility() == View.INVISIBLE) {
            pokerFragment.view.setVisibility(View.VISIBLE);
        }
        pokerFragment.showPoker(data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopVideo();
        LogUtil.i("MyLife", tag + "  onStop = " + this.hashCode());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppVariable.setLanguage(AppVariable.language);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.i("MyLife", tag + "  onStart = " + this.hashCode());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i("MyLife", tag + "  onPause = " + this.hashCode());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogUtil.i("MyLife", tag + "  onRestart = " + this.hashCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an onCreate that failed before the binding was set. The timer view
        // is destroyed before the binding is unbound.
        if (null != binding) {
            if (null != binding.timerView)
                binding.timerView.destroy();
            binding.unbind();
            binding=null;
        }
        roadFragment = null;
        pokerFragment = null;
        LogUtil.i("MyLife", tag + "  onDestroy = " + this.hashCode());
    }


}
