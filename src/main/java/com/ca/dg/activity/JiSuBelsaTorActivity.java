/*
 * Runs one game table screen: onCreate binds the layout, fills the base-class views and fragments
 * from the binding, then asks the server for a seat at tableId. The base class drives each round
 * through resetRound, onStartDeal, onShowResult and updateLimitText. These overrides switch the
 * video between a large centred frame and a small corner frame, and show or clear the single dice
 * result. isVideoFullScreen and hasResult are shared by reSizeVideo, onShowResult and clearData,
 * and decide which background the result area keeps.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.belsator.sound.RequestFactory;
import com.ca.dg.databinding.ActivityJsBelsaTorBinding;
import com.ca.dg.fragment.JSBelsatorRoadFragment;
import com.ca.dg.fragment.JiSuBelsaTorBetFragment;
import com.ca.dg.fragment.BelsaTorVideo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetManager;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class JiSuBelsaTorActivity extends GameBaseActivity {
    private JSBelsatorRoadFragment roadFragment;
    private ActivityJsBelsaTorBinding binding;

    private int smallBottomMargin;
    private int bigVideoWidth;
    private int bigVideoHeight;
    private int smallVideoMargin;
    private int smallVideoWidth;
    private int smallVideoHeight;
    private int scrollOffset;
    /**
     * Starts true to match the large frame; reSizeVideo flips it before applying sizes, so after
     * each call it names the layout just applied.
     */
    private boolean isVideoFullScreen = true;
    private int bigVideoBgColor = Color.argb(179, 17, 17, 17);
    private int resultBgColor = Color.argb(173, 0, 0, 0);
    /**
     * Set by onShowResult and cleared by clearData; while true, shrinking the video keeps the dark
     * result background instead of removing it.
     */
    private boolean hasResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_js_sic_bo);
        // tag is set before registerReceiver2 because that method copies it into the bet
        // fragment's TAG.
        tag = "BelsaTorActivity";
        binding.setMember(AppVariable.getMemberInit().getMember());
        registerReceiver2();
        // Sent last, once registerReceiver2 has filled the views and fragments the round callbacks
        // use; the second argument is 0.
        NetManager.send(RequestFactory.buildSeatRequest(tableId, 0));

    }

    @Override
    protected void updateLimitText() {
        super.updateLimitText();
        // Each limit refresh also asks for the small video frame; updateVideoSize does nothing if
        // the frame is already small.
        updateVideoSize(false);
    }


    /**
     * Copies views from the binding into the fields the base class works with, finds the three
     * fragments, then reads the video URL and the frame sizes reSizeVideo uses.
     */
    private void registerReceiver2() {
        fragmentManager = getSupportFragmentManager();
        betMoneyText = binding.oneRoundBetNum;
        redPacketLayout = binding.showPacketRl;
        betMoneyText = binding.oneRoundBetNum;
        moneyText = binding.roundWinNumTv;

        startBetAnim = binding.startBetSg;
        stopBetAnim = binding.stopBetSg;
        countDownAnim = binding.timeLast5Sg;
        limitText = binding.tableLimit;
        netSpeedText = binding.netSpeedTv;
        videoLayout = binding.videoView;
        // When AppVariable reports video off, the video frame is removed from layout with GONE.
        videoLayout.setVisibility(AppVariable.isVideoOn() ? View.VISIBLE : View.GONE);
        betMoneyText = binding.oneRoundBetNum;
        danmakuView = binding.danmakuView;
        danmakuItems = new ArrayList<>();
        danmakuView.addItem(danmakuItems, false);
        chatDialog = new ChatDialog(this, danmakuView, false);

        // Fragments are found by layout id, so each cast holds only if the layout declares that
        // exact fragment class.
        betFragment = (JiSuBelsaTorBetFragment) fragmentManager.findFragmentById(R.id.bet);
        betFragment.TAG = tag;
        videoFragment = (BelsaTorVideo) fragmentManager.findFragmentById(R.id.video_fragment);
        roadFragment = (JSBelsatorRoadFragment) fragmentManager.findFragmentById(R.id.road);
        updateGoodWayCount();
        loadSvgaAnimations();
        lineSwitchView = binding.lineSwitchView;
        setupLineSwitch();
        // The table must already be in AppVariable's table map under tableId, or this lookup
        // fails; the URL is picked by the member's video line.
        videoUrl = AppVariable.getTableMap().get(tableId).getVideoUrl(AppVariable.getMemberInit().getVideoLine());
        LogUtil.i("videoUrl", "url = " + videoUrl);

        startBetAnim = binding.startBetSg;
        stopBetAnim = binding.stopBetSg;
        countDownAnim = binding.timeLast5Sg;
        // The int casts cut dimension values to whole pixels, so 188.6 becomes 188.
        smallBottomMargin = (int) getResources().getDimension(R.dimen.x111);
        smallVideoWidth = (int) getResources().getDimension(R.dimen.y189);
        smallVideoHeight = (int) getResources().getDimension(R.dimen.x115);
        bigVideoWidth = (int) getResources().getDimension(R.dimen.y920);
        bigVideoHeight = (int) getResources().getDimension(R.dimen.x527);
        smallVideoMargin = (int) getResources().getDimension(R.dimen.y5);
        binding.oneRoundBetNum.setText("0");//一局下注额

    }

    @Override
    public void setTableData() {
        super.setTableData();
        // Binds the table object to the layout once the base class has set up table data.
        binding.setTable(AppVariable.getTableMap().get(tableId));
    }

    @Override
    protected void initTable() {
        betFragment.setTable(tableId);
    }

    @Override
    protected void resetRound() {
        super.resetRound();
        // The start-bet sound goes through MusicController together with isOnFront.
        MusicController.sendFrontMusicStateIf(FrontMuzicService.starBetRes, this, isOnFront);
        betedTotal = 0;
        // scrollOffset restarts at 0 each round and then sums the amounts passed to
        // startMoneyAnim.
        scrollOffset = 0;

        betMoneyText.setText("" + 0);
        clearData();

    }


    @Override
    protected void startMoneyAnim(float value) {
        super.startMoneyAnim(value);
        // Compound assignment to an int truncates the sum, so adding 2.7 to 3 stores 5.
        scrollOffset += value;
    }


    @Override
    protected void onShowResult(PublicBeanProto.Table table) {
        // Shrinks the video first so the result overlay is in view, then sets hasResult so a later
        // shrink leaves the result background in place.
        updateVideoSize(false);
        betFragment.showResult(table);
        // result must be a numeric dice value; showDiceResult parses it as an int.
        showDiceResult(table.getResult());
        binding.belsatorResultSg.startAnimation();
        hasResult = true;
        binding.resultRl.setBackgroundColor(resultBgColor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppVariable.setLanguage(AppVariable.language);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Video stops whenever the screen stops and is not restarted in this class.
        stopVideo();

    }


    @Override
    protected void onStartDeal() {
        super.onStartDeal();
        // Dealing brings back the large frame only when video is on, then clears the previous
        // result.
        if (AppVariable.isVideoOn) updateVideoSize(true);
        clearData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppVariable.setLanguage(AppVariable.language);
    }

    @Override
    protected void onStart() {
        super.onStart();

        MusicController.sendFrontMusicStateIf(FrontMuzicService.belsatorWelcomeRes, this, isOnFront);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        binding.unbind();
        binding = null;
        roadFragment = null;

    }

    // Toggles the video size only when it differs from the requested state
    private void updateVideoSize(boolean isFullScreen) {
        // Example: a call with false while isVideoFullScreen is true compares true with true, so
        // reSizeVideo shrinks once; a second call with false compares true with false and does
        // nothing.
        if (!isFullScreen == isVideoFullScreen) reSizeVideo(null);
    }

    /**
     * Flips isVideoFullScreen and then lays out for the new state; the view argument is never
     * read, so updateVideoSize passes null.
     */
    public void reSizeVideo(View view) {
        isVideoFullScreen = !isVideoFullScreen;
        RelativeLayout.LayoutParams videoViewParam = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();
        RelativeLayout.LayoutParams videoViewRLParam = (RelativeLayout.LayoutParams) binding.videoViewRl.getLayoutParams();
        if (!isVideoFullScreen) {
            //普通视频大小
            videoViewParam.width = smallVideoWidth;
            videoViewParam.height = smallVideoHeight;
            videoViewParam.leftMargin = smallVideoMargin;
            videoViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            videoViewParam.bottomMargin = smallBottomMargin;
            videoViewRLParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoViewRLParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoViewRLParam.bottomMargin = 0;

            binding.videoViewRl.setBackgroundResource(R.drawable.video_small_bg);
            binding.videoView.setBackgroundResource(0);
            // The dark result background is removed only when no result is showing; after
            // onShowResult it stays.
            if (!hasResult) binding.resultRl.setBackgroundResource(0);
            videoFragment.hideOrShow(false);

        } else {
            //全屏视频
            videoViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoViewParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoViewParam.leftMargin = 0;
            videoViewParam.bottomMargin = 0;
            videoViewRLParam.width = bigVideoWidth;
            videoViewRLParam.height = bigVideoHeight;
            videoViewRLParam.bottomMargin = smallBottomMargin;
            videoViewRLParam.addRule(RelativeLayout.CENTER_IN_PARENT);


            binding.videoView.setBackgroundColor(bigVideoBgColor); //屏幕空出来部分设置半透明背景
            binding.videoViewRl.setLayoutParams(videoViewRLParam);
            binding.videoViewRl.setBackgroundResource(R.drawable.video_big_bg);
            binding.resultRl.setBackgroundColor(resultBgColor);
            videoFragment.hideOrShow(true);
        }
        // The video view params are applied after either branch, then the video fragment is told
        // to resize to the new frame.
        binding.videoView.setLayoutParams(videoViewParam);
        videoFragment.resize();

    }

    private void showDiceResult(String result) {
        // parseInt throws NumberFormatException for non-numeric text. Example: "5" is odd and
        // within 4..6, giving odd, big and dice image 5; "2" gives even and small.
        int value = Integer.parseInt(result);
        if (value % 2 == 0) {
            binding.belsatorResultEvenOdd.setText(R.string.even);
        } else {
            binding.belsatorResultEvenOdd.setText(R.string.odd);
        }
        // A value outside 1..6 leaves the big/small text as clearData left it.
        if (value >= 1 && value <= 3) {
            binding.belsatorResultBigSmall.setText(R.string.small);
        } else if (value >= 4 && value <= 6) {
            binding.belsatorResultBigSmall.setText(R.string.big);
        }
        setDiceImage(binding.belsatorResult, value);

    }

    private void setDiceImage(ImageView imageView, int value) {
        // Opacity is restored first because clearData hides the image with alpha 0; a value
        // outside 1..6 makes it visible again with whatever image it last held.
        imageView.setAlpha(1f);
        switch (value) {
            case 1:
                imageView.setImageResource(R.drawable.belsator_result_1);
                break;
            case 2:
                imageView.setImageResource(R.drawable.belsator_result_2);
                break;
            case 3:
                imageView.setImageResource(R.drawable.belsator_result_3);
                break;
            case 4:
                imageView.setImageResource(R.drawable.belsator_result_4);
                break;
            case 5:
                imageView.setImageResource(R.drawable.belsator_result_5);
                break;
            case 6:
                imageView.setImageResource(R.drawable.belsator_result_6);
                break;
        }

    }


    private void clearData() {
        // Called at round reset and at deal start; hides the dice image by alpha rather than
        // visibility, so setDiceImage only needs to reset alpha.
        hasResult = false;
        binding.belsatorResultSg.stopAnimation();
        binding.belsatorResult.setAlpha(0f);
        binding.belsatorResultEvenOdd.setText("");
        binding.belsatorResultBigSmall.setText("");
        binding.resultRl.setBackgroundResource(0);
        if (!isVideoFullScreen) binding.resultRl.setBackgroundResource(0);
    }


}
