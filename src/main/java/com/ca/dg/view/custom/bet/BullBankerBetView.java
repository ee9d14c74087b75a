/*
 * Bull-banker table view: nine bet spots, three per banker in the order Double, Equal, Many, with
 * a pool total drawn over each. setAllLimit gives each spot the limit pair of its kind by array
 * position, and the poolData binding replaces the PoolViewModel and redraws. initBetNum also
 * counts an extra amount per restored bet, ten times the bet on Many and four times on Double,
 * into initBetedMoney. Its own touch handling returns false for a release that is not a tap.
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
 * Description:牛牛玩法下注的view
 */
public class BullBankerBetView extends BetBaseView {
    /**
     * Starts as an empty model so drawPool can run before any binding value arrives.
     */
    private PoolViewModel poolModel = new PoolViewModel();
    /**
     * Extra amount derived from one restored bet by setYukou; initBetNum resets it before each
     * spot, so getYukou returns only the last restored spot's value.
     */
    private int yukou = 0;
    private Paint poolPaint = new Paint();

    public BullBankerBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        poolPaint.setColor(Color.WHITE);
        poolPaint.setStrokeWidth(3);
        poolPaint.setAntiAlias(true);
        poolPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void initBetAreas() {
        super.initBetAreas();
        // Positions 0-2 belong to banker 1, 3-5 to banker 2 and 6-8 to banker 3; setAllLimit and
        // drawPool depend on this order.
        mAll = new BetSpot[9];
        mAll[0] = new BetSpot(-1, 116, "banker1Double", 44, 7, 147, 2, 8, 108, 121, 108);
        mAll[1] = new BetSpot(-1, 116, "banker1Equal", 148, 2, 256, 2, 124, 108, 238, 108);
        mAll[2] = new BetSpot(-1, 116, "banker1Many", 258, 2, 360, 7, 241, 108, 355, 108);

        mAll[3] = new BetSpot(-1, 116, "banker2Double", 381, 7, 484, 2, 366, 108, 481, 108);
        mAll[4] = new BetSpot(-1, 116, "banker2Equal", 486, 2, 594, 2, 484, 108, 598, 108);
        mAll[5] = new BetSpot(-1, 116, "banker2Many", 597, 2, 700, 7, 600, 108, 715, 108);

        mAll[6] = new BetSpot(-1, 116, "banker3Double", 720, 7, 822, 2, 725, 108, 838, 108);
        mAll[7] = new BetSpot(-1, 116, "banker3Equal", 824, 2, 932, 2, 841, 108, 956, 108);
        mAll[8] = new BetSpot(-1, 116, "banker3Many", 935, 2, 1038, 7, 959, 108, 1073, 108);
    }

    @Override
    public void setAllLimit(LimitBean contains) {
        // Spots of the same kind share one limit pair, e.g. positions 0, 3 and 6 all use the
        // Double limits.
        mAll[0].setLimits(contains.getDoubleMin(), contains.getDoubleMax());
        mAll[1].setLimits(contains.getEqualMin(), contains.getEqualMax());
        mAll[2].setLimits(contains.getManyMin(), contains.getManyMax());
        mAll[3].setLimits(contains.getDoubleMin(), contains.getDoubleMax());
        mAll[4].setLimits(contains.getEqualMin(), contains.getEqualMax());
        mAll[5].setLimits(contains.getManyMin(), contains.getManyMax());
        mAll[6].setLimits(contains.getDoubleMin(), contains.getDoubleMax());
        mAll[7].setLimits(contains.getEqualMin(), contains.getEqualMax());
        mAll[8].setLimits(contains.getManyMin(), contains.getManyMax());
    }
    @Override
    protected void judgeChipArea(int xx, int yy) {
        // mark stays false when no spot contains the tap, and setSendPending then stops
        // onTouchEvent from redrawing or playing the sound.
        boolean mark = false;
        for (int i = 0; i < mAll.length; i++) {
            if (mAll[i].contains(xx, yy)) {
                BetRecord record = new BetRecord(mAll[i], mCheckChipNum);
                LogUtil.e("chipNum", "chipnum = " + mCheckChipNum);
                control.placeBet(record);
                mark = true;
                break;
            }
        }
        control.setSendPending(mark);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Pool text is drawn after the chips, so it stays on top of them.
        super.onDraw(canvas);
        drawPool();
    }

    @Override
    public void initBetNum(BetInfo readValue) {
        initBetedMoney = 0;
        // Zeroed first so getYukou is 0 when no spot has a restored bet.
        yukou = 0;
        LogUtil.i("initBetBet", JSON.toJSONString(readValue));
        for (int j = 0; j < mAll.length; j++) {
            Integer num = readValue.getBetNum(mAll[j]);
            LogUtil.e("initBetBet", " num = " + num + "  tag = " + mAll[j].name);
            if (num != null) {
                // Reset per spot, so each addition below counts only this spot's extra: a Many bet
                // of 100 adds 100 + 1000, a Double bet of 50 adds 50 + 200, an Equal bet adds only
                // itself.
                yukou = 0;
                setYukou(mAll[j], num);
                BetRecord record = new BetRecord(mAll[j], num);
                control.placeInitialBet(record);
                initBetedMoney += num;
                initBetedMoney += yukou;
            }
        }
    }

    private void setYukou(BetSpot betSpot, int num) {
        // Kind is found by substring of the spot name, so names must keep the Many or Double part.
        if (betSpot.name.contains("Many")) {
            yukou += num * 10;
        } else if (betSpot.name.contains("Double")) {
            yukou += num * 4;
        }
    }

    public int getYukou() {
        return yukou;
    }

    private void drawPool() {
        // Half the chip height, e.g. 15 for a 30 px chip.
        poolPaint.setTextSize(mChipHeight / 2.0F);
        Paint.FontMetrics fm = poolPaint.getFontMetrics();
        // Each total is centred between its spot's triLeft and triRight, but every line uses
        // mAll[0].triTop, so all nine share one baseline, placed so descenders end about at that
        // edge.
        mCanvas.drawText(poolModel.getBanker1Double() + "/" + poolModel.getBanker1DoubleNum(), (mAll[0].triLeft + mAll[0].triRight) / 2, mAll[0].triTop - fm.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getBanker1Equal() + "/" + poolModel.getBanker1EqualNum(), (mAll[1].triLeft + mAll[1].triRight) / 2, mAll[0].triTop - fm.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getBanker1Many() + "/" + poolModel.getBanker1ManyNum(), (mAll[2].triLeft + mAll[2].triRight) / 2, mAll[0].triTop - fm.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getBanker2Double() + "/" + poolModel.getBanker2DoubleNum(), (mAll[3].triLeft + mAll[3].triRight) / 2, mAll[0].triTop - fm.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getBanker2Equal() + "/" + poolModel.getBanker2EqualNum(), (mAll[4].triLeft + mAll[4].triRight) / 2, mAll[0].triTop - fm.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getBanker2Many() + "/" + poolModel.getBanker2ManyNum(), (mAll[5].triLeft + mAll[5].triRight) / 2, mAll[0].triTop - fm.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getBanker3Double() + "/" + poolModel.getBanker3DoubleNum(), (mAll[6].triLeft + mAll[6].triRight) / 2, mAll[0].triTop - fm.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getBanker3Equal() + "/" + poolModel.getBanker3EqualNum(), (mAll[7].triLeft + mAll[7].triRight) / 2, mAll[0].triTop - fm.descent + 1, poolPaint);
        mCanvas.drawText(poolModel.getBanker3Many() + "/" + poolModel.getBanker3ManyNum(), (mAll[8].triLeft + mAll[8].triRight) / 2, mAll[0].triTop - fm.descent + 1, poolPaint);

    }

    private void setPool(PoolViewModel status) {
        poolModel = status;
        invalidate();
    }

    /**
     * A null value is ignored, so the last pool stays on screen.
     */
    @BindingAdapter(value = "poolData")
    public static void poolData(BullBankerBetView view, PoolViewModel status) {
        if (status != null) {
            view.setPool(status);
        }
    }

    /**
     * Unlike the base version, control is not checked for null, so setControl must come before the
     * first tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                LogUtil.e("xandy", "ACTION_DOWN touch x=" + x + "  touchy=" + y);
                break;
            case MotionEvent.ACTION_UP:
                if (x >= event.getX() - 10 && x <= event.getX() + 10 && y >= event.getY() - 10 && y <= event.getY() + 10) {
                    LogUtil.e("xandy", "ACTION_UP touch x=" + control.isCommitSuccess());
                    if (control.isCommitSuccess()) {
                        LogUtil.e("xandy", "ACTION_UP touch x=" + x + "  touchy=" + y);
                        judgeChipArea((int) event.getX(), (int) event.getY());
                        if (control.isSendPending()) {
                            LogUtil.e("flayfla", "" + control.isSendPending());
                            invalidate();
                            MusicController.sendFrontMusicOperationIf(FrontMuzicService.chipFlyingSoundId,
                                    getContext(), ((BaseActivity) getContext()).isOnFront);
                        }
                    }
                    judgeIsBet((int) event.getX(), (int) event.getY());
                } else {
                    // A release that is not a tap is reported as unhandled.
                    return false;
                }
                break;

            default:
                break;
        }
        return true;
    }
}
