/*
 * Runs the table screen for a game whose result is a count of red counters, shown as four counter
 * images and an odd/even label. onCreate binds the layout, passes views and fragments to the
 * GameBaseActivity fields and requests a seat, and it finishes the activity if any of that throws.
 * Base-class round callbacks show the result in onShowResult and hide it again at deal start and
 * round reset through clearData. The lifecycle methods log to the "MyLife" tag with the instance
 * hash code, so separate instances can be told apart in the log.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.belsator.sound.RequestFactory;
import com.ca.dg.databinding.ActivitySedieBinding;
import com.ca.dg.fragment.SeDieBetFragment;
import com.ca.dg.fragment.SeDieRoadFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.BetInfoSD;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetManager;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.dialog.ChatDialog;

import java.util.ArrayList;

public class SeDieActivity extends GameBaseActivity {

    private ActivitySedieBinding binding;
    SeDieRoadFragment roadFragment;
    /**
     * When not null, initTable passes this to the bet fragment to restore bet amounts.
     */
    protected BetInfoSD lastBetInfo;
    private RelativeLayout resultLayout;
    private ImageView result1Img, result2Img, result3Img, result4Img;
    private TextView resultText;
    private float resultMargin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, such as a missing table or fragment, finishes the activity
        // instead of crashing it; binding may then still be null, which onDestroy checks.
        try {
            super.onCreate(savedInstanceState);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_sedie);
            tag = "SeDieActivity";
            binding.setMember(AppVariable.getMemberInit().getMember());
            registerReceiver2();
            NetManager.send(RequestFactory.buildSeatRequest(tableId, 0));
            LogUtil.i("MyLife", tag + "  onCreate = " + hashCode());
        }catch (Exception e){
            finish();
            e.printStackTrace();
        }
    }

    private void registerReceiver2() {
        resultMargin = getResources().getDimension(R.dimen.y20);
        fragmentManager = getSupportFragmentManager();
        betMoneyText = binding.oneRoundBetNum;
        moneyText = binding.roundWinNumTv;
        netSpeedText = binding.netSpeedTv;
        videoButton = binding.videoState;
        startBetAnim = binding.startBetSg;
        stopBetAnim = binding.stopBetSg;
        countDownAnim = binding.timeLast5Sg;
        redPacketLayout = binding.showPacketRl;
        danmakuView = binding.danmakuView;
        danmakuItems = new ArrayList<>();
        danmakuView.addItem(danmakuItems, false);
        chatDialog = new ChatDialog(this, danmakuView, false);
        videoFragment = (VideoFragment) fragmentManager.findFragmentById(R.id.video_fragment);
        betFragment = (SeDieBetFragment) fragmentManager.findFragmentById(R.id.bet_fragment);
        betFragment.TAG = tag;
        roadFragment = (SeDieRoadFragment) fragmentManager.findFragmentById(R.id.road);
        limitText = binding.tableLimit;
        // Tables whose road has fewer than 30 entries get setBjlBg(false), and 30 or more get
        // true: for example, 29 entries gives false.
        if (AppVariable.getTableMap().get(AppVariable.getUserInTable()).getLuzi().size() < 30) {
            betFragment.setBjlBg(false);
        } else {
            betFragment.setBjlBg(true);
        }
        goodWayCountText = binding.goodwayCount;
        updateGoodWayCount();
        loadSvgaAnimations();
        lineSwitchView = binding.lineSwitchView;
        confirmButton = binding.videoStateTv;
        setupLineSwitch();
        videoUrl = AppVariable.getTableMap().get(tableId).getVideoUrl(AppVariable.getMemberInit().getVideoLine());
        binding.oneRoundBetNum.setText("0");

        // The result views are found by id rather than through the binding, so they must exist in
        // activity_sedie.
        resultLayout = (RelativeLayout) findViewById(R.id.resultLayout);

        result1Img = (ImageView) findViewById(R.id.result_1);
        result2Img = (ImageView) findViewById(R.id.result_2);
        result3Img = (ImageView) findViewById(R.id.result_3);
        result4Img = (ImageView) findViewById(R.id.result_4);
        resultText = (TextView) findViewById(R.id.result_text);

        // The video button background matches the current video setting.
        if(AppVariable.isVideoOn) {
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
        betFragment.setTable(tableId);
        if (lastBetInfo != null)
            betFragment.initBetNum(lastBetInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppVariable.setLanguage(AppVariable.language);
        danmakuView.show();
        LogUtil.i("MyLife", tag + "  onResume = " + hashCode());
    }

    @Override
    protected void onStartDeal() {
        super.onStartDeal();
        clearData();
    }

    @Override
    protected void onShowResult(PublicBeanProto.Table table) {
        // The result comes from the stored table for tableId, while the pushed table is only
        // passed to the bet fragment.
        showResultImages(AppVariable.getTableMap().get(tableId).getResult());
        binding.sedieResultSg.startAnimation();
        betFragment.showResult(table);
    }

    /**
     * Cards pushed during the round are ignored on this screen.
     */
    @Override
    protected void onPokerPush(String cards) {

    }

    @Override
    protected void resetRound() {
        super.resetRound();
        MusicController.sendFrontMusicStateIf(FrontMuzicService.STATE_NEW_ROUND, this, isOnFront);
        binding.oneRoundBetNum.setText("0");
        clearData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopVideo();
        LogUtil.i("MyLife", tag + "  onStop = " + hashCode());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppVariable.setLanguage(AppVariable.language);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.i("MyLife", tag + "  onStart = " + hashCode());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i("MyLife", tag + "  onPause = " + hashCode());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogUtil.i("MyLife", tag + "  onRestart = " + hashCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard covers a failed onCreate that finished the activity before binding was
        // assigned; the timer view is released before unbinding.
        if (binding != null) {
            if (binding.timerView != null)
                binding.timerView.destroy();
            binding.unbind();
            binding = null;
        }
        roadFragment = null;
        LogUtil.i("MyLife", tag + "  onDestroy = " + hashCode());
    }

    // the result is the number of red counters, lit from the fourth image backwards
    private void showResultImages(String result){
        // All four images are reset to white first, so counters from the previous result do not
        // stay red.
        resultLayout.setVisibility(View.VISIBLE);
        result1Img.setImageResource(R.drawable.sedie_result_white);
        result2Img.setImageResource(R.drawable.sedie_result_white);
        result3Img.setImageResource(R.drawable.sedie_result_white);
        result4Img.setImageResource(R.drawable.sedie_result_white);
        // Example: "3" turns the fourth, third and second images red, leaves the first white and
        // labels the result odd; values outside 1 to 4 leave all four white, and 0 is labelled
        // even.
        int rst = Integer.parseInt(result);
        if (rst == 1) {
            result4Img.setImageResource(R.drawable.sedie_result_red);
        }
        else if (rst == 2) {
            result4Img.setImageResource(R.drawable.sedie_result_red);
            result3Img.setImageResource(R.drawable.sedie_result_red);
        }
        else if (rst == 3) {
            result4Img.setImageResource(R.drawable.sedie_result_red);
            result3Img.setImageResource(R.drawable.sedie_result_red);
            result2Img.setImageResource(R.drawable.sedie_result_red);
        }
        else if (rst == 4) {
            result4Img.setImageResource(R.drawable.sedie_result_red);
            result3Img.setImageResource(R.drawable.sedie_result_red);
            result2Img.setImageResource(R.drawable.sedie_result_red);
            result1Img.setImageResource(R.drawable.sedie_result_red);
        }
        // Even and odd each get their own text colour and string.
        if (rst % 2 == 0){
            resultText.setTextColor(Color.parseColor("#1ea3ed"));
            resultText.setText(getResources().getString(R.string.even));
        }
        else{
            resultText.setTextColor(Color.parseColor("#ed5555"));
            resultText.setText(getResources().getString(R.string.odd));
        }
    }

    private void clearData() {
        binding.sedieResultSg.stopAnimation();
        // INVISIBLE hides the panel but keeps its space in the layout; showResultImages makes it
        // visible again.
        resultLayout.setVisibility(View.INVISIBLE);
    }
}
