/*
 * Draws a three-player betting table with nine bet spots (Double, Equal and Many for each player),
 * turns taps into bets and paints pool values above each spot. initBetAreas must run before
 * initBetNum, setAllLimit or any drawing, because all of them index the mAll array it builds.
 * initBetNum restores earlier bets through control and adds each bet plus its yukou amount into
 * initBetedMoney. Taps go from onTouchEvent to judgeChipArea and on to control.addBet. The
 * poolData binding adapter swaps in a new PoolViewModel and forces a redraw.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSON;
import com.ca.dg.activity.BaseActivity;
import com.belsator.sound.MusicController;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;
import com.ca.dg.viewModel.PoolViewModel;

/**
 * bull 押注界面view
 */
public class BullPlayerBetView extends BetBaseView {

    /**
     * Starts as an empty model so onDraw has something to read before the first poolData binding
     * arrives.
     */
    private PoolViewModel poolModel = new PoolViewModel();
    /**
     * Extra amount computed by setYukou. It is reset at the start of initBetNum and again before
     * each restored bet.
     */
    private int yukou = 0;
    private Paint poolPaint = new Paint();

    public BullPlayerBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        poolPaint.setColor(Color.WHITE);
        poolPaint.setStrokeWidth(3f);
        poolPaint.setAntiAlias(true);
        poolPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 重新计算各个 Area 的区域
     */
    @Override
    public void initBetAreas() {
        super.initBetAreas();
        // The array position is the contract: setAllLimit and drawPool address spots by index.
        // Indices 0, 3 and 6 are the Double spots, 1, 4 and 7 the Equal spots, and 2, 5 and 8 the
        // Many spots of players 1 to 3. The names are what setYukou searches for "Many" and
        // "Double".
        mAll = new BetSpot[9];
        mAll[0] = new BetSpot(-1, 116, "player1Double", 44, 7, 147, 2, 8, 108, 121, 108);
        mAll[1] = new BetSpot(-1, 116, "player1Equal", 148, 2, 256, 2, 124, 108, 238, 108);
        mAll[2] = new BetSpot(-1, 116, "player1Many", 258, 2, 360, 7, 241, 108, 355, 108);
        mAll[3] = new BetSpot(-1, 116, "player2Double", 381, 7, 484, 2, 366, 108, 481, 108);
        mAll[4] = new BetSpot(-1, 116, "player2Equal", 486, 2, 594, 2, 484, 108, 598, 108);
        mAll[5] = new BetSpot(-1, 116, "player2Many", 597, 2, 700, 7, 600, 108, 715, 108);
        mAll[6] = new BetSpot(-1, 116, "player3Double", 720, 7, 822, 2, 725, 108, 838, 108);
        mAll[7] = new BetSpot(-1, 116, "player3Equal", 824, 2, 932, 2, 841, 108, 956, 108);
        mAll[8] = new BetSpot(-1, 116, "player3Many", 935, 2, 1038, 7, 959, 108, 1073, 108);

    }

    /**
     * Rebuilds the bets already placed from betInfo and skips spots whose number is null. For each
     * restored bet, yukou is cleared and recomputed for that spot alone, and both the bet and its
     * yukou go into initBetedMoney. Example: 100 on a Many spot adds 100 + 1000 = 1100, 50 on a
     * Double spot adds 50 + 200 = 250, and 30 on an Equal spot adds 30. After the loop, getYukou
     * returns only the amount from the last spot that had a bet.
     */
    @Override
    public void initBetNum(BetInfo betInfo) {
        yukou = 0;
        initBetedMoney = 0;
        LogUtil.i("initBetBet", JSON.toJSONString(betInfo));
        for (int i = 0; i < mAll.length; i++) {
            Integer num = betInfo.getBetNum(mAll[i]);
            LogUtil.e("initBetBet", " num = " + num + "  tag = " + mAll[i].name);
            if (num != null) {
                yukou = 0;
                setYukou(mAll[i], num);
                BetRecord betRecord = new BetRecord(mAll[i], num);
                control.placeInitialBet(betRecord);
                initBetedMoney += num;
                initBetedMoney += yukou;
            }
        }
    }

    /**
     * Many adds ten times the bet and Double adds four times. Equal names contain neither word and
     * add nothing. Many is tested first, so a name containing both words counts as Many.
     */
    private void setYukou(BetSpot betSpot, int num) {
        if (betSpot.name.contains("Many")) {
            yukou += num * 10;
        } else if (betSpot.name.contains("Double")) {
            yukou += num * 4;
        }
    }

    public int getYukou() {
        return yukou;
    }

    /**
     * 设置各个区域的限红
     */
    @Override
    public void setAllLimit(LimitBean limitBean) {
        // All three players share the same Double, Equal and Many limits from limitBean, applied
        // by spot index.
        mAll[0].setLimits(limitBean.getDoubleMin(), limitBean.getDoubleMax());
        mAll[1].setLimits(limitBean.getEqualMin(), limitBean.getEqualMax());
        mAll[2].setLimits(limitBean.getManyMin(), limitBean.getManyMax());

        mAll[3].setLimits(limitBean.getDoubleMin(), limitBean.getDoubleMax());
        mAll[4].setLimits(limitBean.getEqualMin(), limitBean.getEqualMax());
        mAll[5].setLimits(limitBean.getManyMin(), limitBean.getManyMax());

        mAll[6].setLimits(limitBean.getDoubleMin(), limitBean.getDoubleMax());
        mAll[7].setLimits(limitBean.getEqualMin(), limitBean.getEqualMax());
        mAll[8].setLimits(limitBean.getManyMin(), limitBean.getManyMax());
    }

    /**
     * 判断筹码在哪个区域，在哪个区域就下注到哪个区域
     */
    @Override
    protected void judgeChipArea(int x, int y) {
        // The first spot containing the tap wins and the loop stops, so where spots overlap the
        // lower index takes the bet. A tap that hits no spot passes false to setSendPending.
        boolean isSet = false;
        for (int i = 0; i < mAll.length; i++) {
            if (mAll[i].contains(x, y)) {
                isSet = true;
                BetRecord betRecord = new BetRecord(mAll[i], mCheckChipNum);
                LogUtil.e("chipNum", "chipnum = " + mCheckChipNum);
                control.addBet(betRecord);
                break;
            }
        }
        control.setSendPending(isSet);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base view draws first, then drawPool writes the pool labels onto mCanvas over it.
        super.onDraw(canvas);
        drawPool();
    }

    private void drawPool() {
        // Text size is half the chip height. Each label is the poolModel value, a slash, then the
        // matching Num value. It is centred between the spot's triLeft and triRight. Every label
        // uses spot 0's triTop, so the nine labels share one baseline. Subtracting the descent and
        // adding 1 puts the lowest point of the text one pixel below triTop.
        poolPaint.setTextSize(mChipHeight / 2.0f);
        Paint.FontMetrics metrics = poolPaint.getFontMetrics();
        mCanvas.drawText(poolModel.getPlayer1Double() + "/" + poolModel.getPlayer1DoubleNum(), (mAll[0].triLeft + mAll[0].triRight) / 2, mAll[0].triTop - metrics.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getPlayer1Equal() + "/" + poolModel.getPlayer1EqualNum(), (mAll[1].triLeft + mAll[1].triRight) / 2, mAll[0].triTop - metrics.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getPlayer1Many() + "/" + poolModel.getPlayer1ManyNum(), (mAll[2].triLeft + mAll[2].triRight) / 2, mAll[0].triTop - metrics.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getPlayer2Double() + "/" + poolModel.getPlayer2DoubleNum(), (mAll[3].triLeft + mAll[3].triRight) / 2, mAll[0].triTop - metrics.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getPlayer2Equal() + "/" + poolModel.getPlayer2EqualNum(), (mAll[4].triLeft + mAll[4].triRight) / 2, mAll[0].triTop - metrics.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getPlayer2Many() + "/" + poolModel.getPlayer2ManyNum(), (mAll[5].triLeft + mAll[5].triRight) / 2, mAll[0].triTop - metrics.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getPlayer3Double() + "/" + poolModel.getPlayer3DoubleNum(), (mAll[6].triLeft + mAll[6].triRight) / 2, mAll[0].triTop - metrics.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getPlayer3Equal() + "/" + poolModel.getPlayer3EqualNum(), (mAll[7].triLeft + mAll[7].triRight) / 2, mAll[0].triTop - metrics.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getPlayer3Many() + "/" + poolModel.getPlayer3ManyNum(), (mAll[8].triLeft + mAll[8].triRight) / 2, mAll[0].triTop - metrics.descent + 1, poolPaint);
    }

    //值改变刷新界面
    private void setPool(PoolViewModel model) {
        // Replacing the model alone would not repaint; invalidate schedules onDraw so the new pool
        // values appear.
        poolModel = model;
        invalidate();
    }

    /**
     * Data-binding entry for the poolData layout attribute. A null model is ignored, so the last
     * values stay on screen.
     */
    @BindingAdapter("poolData")
    public static void poolData(BullPlayerBetView betView, PoolViewModel poolModel) {
        if (poolModel != null)
            betView.setPool(poolModel);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.e("xandy", "action = " + event.getAction());
        // Only down and up are handled; every other action falls through to return true, so the
        // view keeps receiving the gesture. Returning true on ACTION_DOWN is what lets ACTION_UP
        // arrive here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                LogUtil.e("xandy", "ACTION_DOWN touch x=" + x + "  touchy=" + y);
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts only when the finger lifts within 10 px of the down point on both
                // axes. Down at (100, 50) and up at (108, 45) passes. Up at (115, 50) returns
                // false and places nothing. The bet itself is placed at the up position.
                if (x >= (event.getX() - (float) 10) && x <= (event.getX() + (float) 10) && y >= (event.getY() - (float) 10) && y <= (event.getY() + (float) 10)) {
                    LogUtil.e("xandy", "ACTION_UP touch x=" + control.isBettable());
                    if (control.isBettable()) {
                        LogUtil.e("xandy", "ACTION_UP touch x=" + x + "  touchy=" + y);
                        judgeChipArea((int) event.getX(), (int) event.getY());
                        // The redraw and the chip sound follow only when control reports a chip
                        // hit. The context is cast to BaseActivity, so this view must sit inside
                        // one.
                        if (control.isChipHit()) {
                            LogUtil.e("flayfla", "" + control.isChipHit());
                            invalidate();
                            MusicController.sendFrontMusicOperationIf(FrontMuzicService.chipFlyingSoundId, getContext(), ((BaseActivity) getContext()).isOnFront);
                        }
                    }
                    // judgeIsBet runs for every accepted tap, whether or not betting is open.
                    judgeIsBet((int) event.getX(), (int) event.getY());
                } else {
                    return false;
                }
                break;

        }

        return true;
    }
}
