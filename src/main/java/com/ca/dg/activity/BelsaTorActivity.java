/*
 * Runs the screen for a three-dice table on top of GameBaseActivity. onCreate binds the layout,
 * fills the base class's shared view and fragment fields in clearData, and asks the server for a
 * seat. After that, round callbacks from the base class drive the screen. onStartDeal enlarges the
 * video and clears the dice panel, onShowResult shrinks the video and shows the dice with their
 * sum and big/small and odd/even labels, and resetRound clears the panel again. The video toggles
 * between a large centred view and a small corner view through reSizeVideo, and isVideoLarge is
 * the shared state that syncVideoSize compares against.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.belsator.sound.RequestFactory;
import com.ca.dg.databinding.ActivityBelsaTorBinding;
import com.ca.dg.fragment.BelsaTorBetFragment;
import com.ca.dg.fragment.BelsaTorRoadFragment;
import com.ca.dg.fragment.BelsaTorVideo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetManager;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;
import com.ca.dg.util.UIHelper;
import com.ca.dg.view.dialog.ChatDialog;

import java.util.ArrayList;

public class BelsaTorActivity extends GameBaseActivity {

    private ActivityBelsaTorBinding binding;

    private BelsaTorRoadFragment roadFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sic_bo);
        tag = "BelsaTorActivity";
        binding.setMember(AppVariable.getMemberInit().getMember());
        // The binding must exist before clearData, which reads every view from it, and the seat
        // request is sent only once the views are wired.
        clearData();
        NetManager.send(RequestFactory.buildSeatRequest(tableId, 0));
    }

    @Override
    protected void updateLimitText() {
        super.updateLimitText();
        // Keeps the video small whenever the limit text is refreshed; syncVideoSize does nothing
        // if the video is already small.
        syncVideoSize(false);
    }

    /**
     * Copies views and fragments from the binding into the fields GameBaseActivity works with,
     * creates the chat dialog over the danmaku view, and reads the video URL and the pixel sizes
     * that reSizeVideo later applies. It expects tableId to have an entry in the table map,
     * because getVideoUrl is called directly on that lookup.
     */
    private void clearData() {
        fragmentManager = getSupportFragmentManager();
        betMoneyText = binding.oneRoundBetNum;
        moneyText = binding.roundWinNumTv;
        startBetAnim = binding.startBetSg;
        stopBetAnim = binding.stopBetSg;
        countDownAnim = binding.timeLast5Sg;
        redPacketLayout=binding.showPacketRl;
        betMoneyText=binding.oneRoundBetNum;
        limitText=binding.tableLimit;
        netSpeedText=binding.netSpeedTv;
        danmakuView=binding.danmakuView;
        danmakuItems = new ArrayList<>();
        danmakuView.addItem(danmakuItems,false);
        chatDialog = new ChatDialog(this,danmakuView, false);
        betFragment = (BelsaTorBetFragment) fragmentManager.findFragmentById(R.id.bet);
        betFragment.TAG = tag;
        videoFragment = (BelsaTorVideo) fragmentManager.findFragmentById(R.id.video_fragment);
        videoLayout=binding.videoView;
        // The video container starts hidden when video is switched off in AppVariable.
        videoLayout.setVisibility(AppVariable.isVideoOn() ? View.VISIBLE : View.GONE);
        roadFragment = (BelsaTorRoadFragment) fragmentManager.findFragmentById(R.id.road);
        updateGoodWayCount();
        loadSvgaAnimations();
        lineSwitchView=binding.lineSwitchView;
        setupLineSwitch();
        videoUrl=AppVariable.getTableMap().get(tableId).getVideoUrl(AppVariable.getMemberInit().getVideoLine());
        LogUtil.i("videoUrl", "url = " + videoUrl);
        // Dimensions are read once here; reSizeVideo only copies these cached pixel values into
        // layout params.
        videoBottomMargin = (int) getResources().getDimension(R.dimen.x111);
        smallVideoWidth = (int) getResources().getDimension(R.dimen.y189);
        smallVideoHeight = (int) getResources().getDimension(R.dimen.x115);
        bigVideoWidth = (int) getResources().getDimension(R.dimen.y920);
        bigVideoHeight = (int) getResources().getDimension(R.dimen.x527);
        smallVideoLeftMargin = (int) getResources().getDimension(R.dimen.y5);
        binding.oneRoundBetNum.setText("0");
    }

    @Override
    public void setTableData() {
        super.setTableData();
        binding.setTable(AppVariable.getTableMap().get(tableId));
    }

    @Override
    protected void initTable() {
        betFragment.setTable(tableId);
    }

    @Override
    protected void resetRound() {
        super.resetRound();
        // Zeroes the bet total, the elapsed counter and the shown bet, then reuses
        // registerReceiver2 to blank the dice panel for the new round.
        MusicController.sendFrontMusicStateIf(FrontMuzicService.MUSIC_NEW_ROUND,this, isOnFront);
        betedTotal = 0;
        timeElapsed = 0;
        betMoneyText.setText("0");
        registerReceiver2();
    }

    /**
     * Running total of the values passed to startMoneyAnim, truncated to int on each call and
     * zeroed by resetRound.
     */
    private int timeElapsed;

    @Override
    protected void startMoneyAnim(float y) {
        super.startMoneyAnim(y);
        timeElapsed = (int) (timeElapsed + y);
    }

    @Override
    protected void onShowResult(PublicBeanProto.Table event) {
        // Shrinks the video before showing the result; the dice are read from the table map, not
        // from the event.
        syncVideoSize(false);
        betFragment.showResult(event);
        updateResult(AppVariable.getTableMap().get(tableId).getResult());
        binding.belsatorResultSg.startAnimation();
        // isResultShown is set here so that reSizeVideo keeps the result background if it shrinks
        // the video while the result is showing.
        isResultShown = true;
        binding.resultRl.setBackgroundColor(resultBgColor);
    }

    // The result holds the three dice as the digits of one number
    private void updateResult(String r) {
        // Splits a three-digit result. For "245", 245/100 = 2, 245/10%10 = 4 and 245%10 = 5, so
        // the count is 11. Integer.parseInt throws NumberFormatException on a non-numeric string.
        int resultInt = Integer.parseInt(r);
        int result1 = resultInt / 100;
        int result2 = resultInt / 10 % 10;
        int result3 = resultInt % 10;
        int count = result1 + result2 + result3;
        // For 111 and 666 the count label is left empty, as registerReceiver2 left it.
        if (resultInt != 111 && resultInt != 666) {
            binding.belsatorResultCount.setText("" + count);
        }

        // When all three digits match, the big/small and odd/even labels stay blank. Otherwise a
        // count from 4 to 10 shows small and from 11 to 17 shows big, so 245 with count 11 shows
        // big and odd.
        if (resultInt != 111 && resultInt != 222 && resultInt != 333 && resultInt != 444 && resultInt != 555 && resultInt != 666) {
            if(count>=4 && count<=10){
                binding.belsatorResultBigSmall.setText(R.string.small);
            }
            if(count>=11 && count<=17){
                binding.belsatorResultBigSmall.setText(R.string.big);
            }
            if (count%2==0) {
                binding.belsatorResultEvenOdd.setText(R.string.even);
            }else{
                binding.belsatorResultEvenOdd.setText(R.string.odd);
            }
        }

        setResultImage(binding.belsatorResult1, result1);
        setResultImage(binding.belsatorResult2, result2);
        setResultImage(binding.belsatorResult3, result3);
    }

    /**
     * Makes the die visible again after registerReceiver2 made it transparent, then picks the face
     * drawable. An index outside 1 to 6 keeps the previous image but still makes it visible.
     */
    private void setResultImage(ImageView imageView, int index) {
        imageView.setAlpha(1f);
        switch (index) {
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored language on every resume, and again on configuration changes below.
        AppVariable.setLanguage(AppVariable.language);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopVideo();
    }

    @Override
    protected void onStartDeal() {
        super.onStartDeal();
        // The video grows to its large form for dealing only when video is switched on.
        if (AppVariable.isVideoOn) {
            syncVideoSize(true);
        }
        registerReceiver2();
    }

    /**
     * Resets the dice panel: clears isResultShown, removes the background and stops the animation,
     * makes all three dice transparent and empties the three labels. Both onStartDeal and
     * resetRound call it.
     */
    void registerReceiver2() {
        isResultShown = false;
        binding.resultRl.setBackgroundResource(0);
        binding.belsatorResultSg.stopAnimation();
        binding.belsatorResult1.setAlpha(0f);
        binding.belsatorResult2.setAlpha(0f);
        binding.belsatorResult3.setAlpha(0f);
        binding.belsatorResultEvenOdd.setText("");
        binding.belsatorResultBigSmall.setText("");
        binding.belsatorResultCount.setText("");
        if (!isVideoLarge) {
            binding.resultRl.setBackgroundResource(0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppVariable.setLanguage(AppVariable.language);
    }


    @Override
    protected void onStart() {
        super.onStart();
        MusicController.sendFrontMusicStateIf(FrontMuzicService.MUSIC_ON_START,this, isOnFront);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and nulling the binding and road fragment drops the activity's references to
        // them once it is destroyed.
        binding.unbind();
        binding=null;
        roadFragment=null;
    }

    /**
     * Toggles only when the current state differs from the one requested. With isVideoLarge true,
     * syncVideoSize(false) calls reSizeVideo, which flips it to false, and a second call then does
     * nothing.
     */
    private void syncVideoSize(boolean big) {
        if (big != isVideoLarge) {
            reSizeVideo(null);
        }
    }

    private int bigVideoWidth;
    private int bigVideoHeight;
    private int videoBottomMargin;
    private int smallVideoWidth;
    private int smallVideoHeight;
    private int smallVideoLeftMargin;
    private int bigVideoBgColor = Color.argb(0xb3, 0x11, 0x11, 0x11);
    private int resultBgColor = Color.argb(0xad, 0x00, 0x00, 0x00);
    /**
     * Starts true, so the first syncVideoSize(false) shrinks the video.
     */
    private boolean isVideoLarge = true;
    private boolean isResultShown = false;
    /**
     * Tested and set under the activity lock so that an overlapping call to reSizeVideo returns at
     * once instead of flipping the size a second time.
     */
    boolean isResizing = false;

    /**
     * Flips isVideoLarge and rewrites the layout params of the video frame and its inner
     * container; syncVideoSize passes null for the view argument.
     */
    public void reSizeVideo(View view) {
        synchronized (this) {
            if (isResizing) {
                return;
            } else {
                isResizing = true;
            }
        }
        isVideoLarge = !isVideoLarge;
        RelativeLayout.LayoutParams videoFrameParams = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) binding.videoViewRl.getLayoutParams();
        if (!isVideoLarge) {
            // Small form: the frame takes the cached small size at the parent's bottom, with the
            // left margin and videoBottomMargin, and the inner container fills it.
            videoFrameParams.width = smallVideoWidth;
            videoFrameParams.height = smallVideoHeight;
            videoFrameParams.leftMargin = smallVideoLeftMargin;
            videoFrameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            videoFrameParams.bottomMargin = videoBottomMargin;
            videoParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoParams.bottomMargin=0;
            binding.videoView.setBackgroundResource(0);
            binding.videoViewRl.setBackgroundResource(R.drawable.video_small_bg);
            // The result background stays in place while a result is shown.
            if (!isResultShown) {
                binding.resultRl.setBackgroundResource(0);
            }
            videoFragment.hideOrShow(false);
            UIHelper.setOneSecond();
        } else {
            // Large form: the frame fills its parent and the inner container takes the large size,
            // centred. The result panel always gets its dark background in this branch.
            videoFrameParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoFrameParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoFrameParams.leftMargin = 0;
            videoFrameParams.bottomMargin = 0;

            videoParams.width = bigVideoWidth;
            videoParams.height = bigVideoHeight;
            videoParams.bottomMargin=videoBottomMargin;
            videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            binding.videoView.setBackgroundColor(bigVideoBgColor);
            binding.videoViewRl.setLayoutParams(videoParams);
            binding.videoViewRl.setBackgroundResource(R.drawable.video_big_bg);
            binding.resultRl.setBackgroundColor(resultBgColor);
            videoFragment.hideOrShow(true);
        }
        // The frame's params are applied for both forms, while the inner container's params are
        // set explicitly only in the large branch.
        binding.videoView.setLayoutParams(videoFrameParams);
        isResizing = false;
    }
}
