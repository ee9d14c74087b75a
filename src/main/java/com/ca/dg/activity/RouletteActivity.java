/*
 * Runs the roulette table screen. onCreate binds the layout, hands its views and fragments to the
 * GameBaseActivity fields, then asks the server for a seat at the current table. Round callbacks
 * from the base class drive the screen: onStartDeal enlarges the video during dealing,
 * onShowResult shrinks it and fills the result panel, and resetRound and clearData empty that
 * panel for the next round. isVideoBig holds the video toggle state, and resultShown tells the
 * toggle whether the result panel keeps its dark background when the video becomes small.
 */
package com.ca.dg.activity;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.belsator.sound.RequestFactory;
import com.ca.dg.databinding.ActivityRouletteBinding;
import com.ca.dg.fragment.RetRectBetFragment;
import com.ca.dg.fragment.RetVideo;
import com.ca.dg.fragment.RoulleteRoadFragment;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetManager;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.view.dialog.ChatDialog;

import java.util.ArrayList;

/**
 * Roulette version of GameBaseActivity; the base class runs the round flow and calls the overrides
 * below.
 */
public class RouletteActivity extends GameBaseActivity {

    private ActivityRouletteBinding binding;
    private RoulleteRoadFragment roadFragment;
    private FragmentManager fragmentManager2;
    /**
     * The pixel sizes stay zero until registerReceiver2 reads them from dimension resources; the
     * two colours are dark tints at alpha 179 and 173 out of 255.
     */
    private int smallVideoBottomMargin, smallVideoWidth, smallVideoHeight, smallVideoLeftMargin,
            bigVideoWidth, bigVideoHeight, bigVideoBgColor = Color.argb(179, 17, 17, 17), resultBgColor = Color.argb(173, 0, 0, 0);
    /**
     * The video starts large; resultShown is true from onShowResult until clearData.
     */
    private boolean isVideoBig = true, resultShown = false;
    /**
     * Set while reSizeVideo runs, so a second call that arrives meanwhile returns without flipping
     * the size twice.
     */
    boolean resizing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_roulette);
        tag = "RouletteActivity";
        // tableId must be set before registerReceiver2, which uses it to look up the video URL,
        // and before the seat request below.
        tableId = AppVariable.getUserInTable();
        binding.setMember(AppVariable.getMemberInit().getMember());
        registerReceiver2();
        NetManager.send(RequestFactory.buildSeatRequest(tableId, 0));
    }

    @Override
    protected void updateLimitText(){
        super.updateLimitText();
        // After the limit text is refreshed, the video is put in its small form if it is currently
        // large.
        resizeVideoIfChanged(false);
    }

    /**
     * Copies views and fragments from the binding into the base class fields that its round logic
     * drives, then reads the video sizes; the bet, video and road fragments must exist in the
     * layout because the results of findFragmentById are cast and dereferenced at once.
     */
    private void registerReceiver2() {
        fragmentManager2 = getSupportFragmentManager();
        betMoneyText = binding.oneRoundBetNum;
        moneyText = binding.roundWinNumTv;
        startBetAnim = binding.startBetSg;
        stopBetAnim = binding.stopBetSg;
        countDownAnim = binding.timeLast5Sg;
        limitText = binding.tableLimit;
        netSpeedText = binding.netSpeedTv;
        videoLayout = binding.videoView;
        // The video view is removed from layout entirely when video is switched off.
        videoLayout.setVisibility(AppVariable.isVideoOn()?View.VISIBLE:View.GONE);
        danmakuView = binding.danmakuView;
        danmakuItems = new ArrayList<>();
        danmakuView.addItem(danmakuItems, false);
        chatDialog = new ChatDialog(this, danmakuView, false);
        betFragment = (RetRectBetFragment) fragmentManager2.findFragmentById(R.id.bet);
        betFragment.TAG = tag;
        videoFragment = (RetVideo) fragmentManager2.findFragmentById(R.id.video_fragment);
        roadFragment = (RoulleteRoadFragment) fragmentManager2.findFragmentById(R.id.road);
        redPacketLayout = binding.showPacketRl;
        updateGoodWayCount();
        loadSvgaAnimations();
        lineSwitchView = binding.lineSwitchView;
        setupLineSwitch();
        // Takes the stream URL for the member's chosen video line; the table for tableId must
        // already be in the table map.
        videoUrl = AppVariable.getTableMap().get(tableId).getVideoUrl(AppVariable.getMemberInit().getVideoLine());
        binding.changePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RetRectBetFragment)betFragment).updateBetArea();
            }
        });
        // Casting to int truncates each dimension to whole pixels; the small sizes place the
        // shrunk video, and the big sizes size the frame around the enlarged video.
        smallVideoBottomMargin = (int) getResources().getDimension(R.dimen.x111);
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
    protected void onShowResult(PublicBeanProto.Table table) {
        resizeVideoIfChanged(false);
        betFragment.showResult(table);
        showResultDetails(table.getResult());
        binding.rtResultSg.startAnimation();
        // Later shrinks check this flag and leave the result panel's dark background in place.
        resultShown = true;
        binding.resultRl.setBackgroundColor(resultBgColor);
    }

    @Override
    protected void resetRound() {
        super.resetRound();
        MusicController.sendFrontMusicStateIf(FrontMuzicService.STATE_NEW_ROUND, this, isOnFront);
        betedTotal = 0;
        binding.oneRoundBetNum.setText("0");
        clearData();
    }

    @Override
    protected void startMoneyAnim(float sum) {
        super.startMoneyAnim(sum);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // The video is enlarged only when video is on; resizeVideoIfChanged does nothing if it is
        // already large.
        if(AppVariable.isVideoOn) {
            resizeVideoIfChanged(true);
        }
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
        MusicController.sendFrontMusicStateIf(FrontMuzicService.STATE_ENTER_TABLE, this, isOnFront);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and dropping the reference stop the binding from holding the layout views
        // after destruction.
        binding.unbind();
        binding = null;
        roadFragment = null;
    }

    /**
     * Toggles only when the requested size differs from the current one: with isVideoBig true,
     * passing false gives false == !true, so reSizeVideo runs and the video becomes small; passing
     * true does nothing.
     */
    private void resizeVideoIfChanged(boolean big) {
        if (big == !isVideoBig)
            reSizeVideo(null);
    }

    /**
     * Flips between two layouts: small puts the video at a fixed size at the bottom left inside a
     * full-size frame, and big makes the video fill a frame centred at the big size, with a dark
     * tint.
     */
    public void reSizeVideo(View view) {
        // Checking and setting the flag under the activity's monitor lets only one caller past
        // this point at a time.
        synchronized (this){
            if(resizing) return;
            resizing = true;
        }
        isVideoBig = !isVideoBig;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();
        RelativeLayout.LayoutParams paramsSg = (RelativeLayout.LayoutParams) binding.videoViewRl.getLayoutParams();
        if (!isVideoBig) {
            params.width = smallVideoWidth;
            params.height = smallVideoHeight;
            params.leftMargin = smallVideoLeftMargin;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = smallVideoBottomMargin;

            paramsSg.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            paramsSg.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            paramsSg.bottomMargin = 0;

            binding.videoView.setBackgroundResource(0);
            binding.videoViewRl.setBackgroundResource(R.drawable.video_small_bg);
            // In small mode the result panel loses its background unless a result is on screen.
            if(!resultShown)
                binding.resultRl.setBackgroundResource(0);

            videoFragment.hideOrShow(false);
        } else {
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.leftMargin = 0;
            params.bottomMargin = 0;

            paramsSg.width = bigVideoWidth;
            paramsSg.height = bigVideoHeight;
            paramsSg.addRule(RelativeLayout.CENTER_IN_PARENT);

            binding.videoView.setBackgroundColor(bigVideoBgColor);
            binding.videoViewRl.setLayoutParams(paramsSg);
            binding.videoViewRl.setBackgroundResource(R.drawable.video_big_bg);
            binding.resultRl.setBackgroundColor(resultBgColor);

            videoFragment.hideOrShow(true);
        }
        // The video view's params take effect only here, after either branch has changed them.
        binding.videoView.setLayoutParams(params);
        resizing = false;
    }

    private void showResultDetails(String result){
        // The result must be a decimal integer string; parseInt throws NumberFormatException
        // otherwise.
        int lastResult = Integer.parseInt(result);
        binding.rtResult.setAlpha(1);
        binding.rtResult.setText(result);
        // Zero gets the blue background and no parity, size or column text, so those fields keep
        // the empty text that clearData set.
        if(lastResult == 0)
            binding.rtResult.setBackgroundResource(R.drawable.roullete_result_blue_bg);
        else {
            // Example: "17" gives odd, small (17 ≤ 18), the second-row text (13 ≤ 17 < 25) and, as
            // 17 is not in the red list, the black background.
            if (lastResult % 2 == 0)
                binding.rtResultEvenOdd.setText(R.string.even);
            else
                binding.rtResultEvenOdd.setText(R.string.odd);
            if (lastResult <= 18) {
                binding.rtResultBigSmall.setText(R.string.small);
            } else if (lastResult <= 36) {
                binding.rtResultBigSmall.setText(R.string.big);
            }
            if (lastResult < 13) {
                binding.rtResultCol.setText(R.string.first_one_row);
            } else if (lastResult < 25) {
                binding.rtResultCol.setText(R.string.first_two_row);
            } else {
                binding.rtResultCol.setText(R.string.first_three_row);
            }

            // red pockets of the wheel
            if (lastResult == 1 || lastResult == 3 || lastResult == 5 || lastResult == 7 || lastResult == 9
                    || lastResult == 12 || lastResult == 14 || lastResult == 16 || lastResult == 18 || lastResult == 19 || lastResult == 21
                    || lastResult == 23 || lastResult == 25 || lastResult == 27 || lastResult == 30 || lastResult == 32 || lastResult == 34
                    || lastResult == 36) {
                binding.rtResult.setBackgroundResource(R.drawable.roullete_result_red_bg);
            } else {
                binding.rtResult.setBackgroundResource(R.drawable.roullete_result_black_bg);
            }
        }
    }

    @Override
    public void betTest(View view){
        ((RetRectBetFragment) betFragment).showResult("0");
    }

    /**
     * Runs at deal start and at round reset; the number is hidden with alpha 0, which is why
     * showResultDetails sets alpha back to 1.
     */
    private void clearData() {
        resultShown = false;
        binding.rtResultSg.stopAnimation();
        binding.rtResult.setAlpha(0);
        binding.rtResultEvenOdd.setText("");
        binding.rtResultBigSmall.setText("");
        binding.rtResultCol.setText("");
        // In large mode the result panel background is left as reSizeVideo set it.
        if(!isVideoBig)
            binding.resultRl.setBackgroundResource(0);
    }
}
