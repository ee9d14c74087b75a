/*
 * Lays out a bet board of ten BetSpot areas. Even, odd, big and small sit at mAll[0] to mAll[3],
 * and six point spots sit at mAll[4] to mAll[9], also kept in points under the names "6" down to
 * "1". setAllLimit gives the four two-way spots one limit pair and the point spots another.
 * onTouchEvent turns a short tap into a call to judgeChipArea, which adds one bet to the first
 * spot hit, and plays the chip sound when control reports a pending send. drawAllChip is
 * overridden to paint each spot's chips, a badge with the spot's chip total, the cancelled chips
 * and the pool labels read from a PoolViewModel set through the poolData binding adapter.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ca.dg.activity.BaseActivity;
import com.belsator.sound.MusicController;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;
import com.ca.dg.viewModel.PoolViewModel;

/**
 * 极速骰宝
 */

public class JiSuBelsaTorBetView extends BetBaseView {

    BetSpot small;
    BetSpot big;
    BetSpot even;
    BetSpot odd;
    /**
     * points[k] is the same object as mAll[4 + k] and is named "6 - k"; for example, points[0] is
     * mAll[4], named "6".
     */
    BetSpot[] points;

    protected PoolViewModel poolModel = new PoolViewModel();
    protected Paint poolPaint;

    public JiSuBelsaTorBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        poolPaint = new Paint();
        poolPaint.setColor(Color.rgb(197, 197, 197));
        poolPaint.setStrokeWidth(3);
        poolPaint.setAntiAlias(true);
        poolPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void initBetAreas() {
        super.initBetAreas();

        // drawPool reads the spots by index, so this order and the map key paired with each index
        // must stay in step.
        mAll = new BetSpot[10];
        mAll[0] = even = new BetSpot("even", 292, 177, 567, 425);
        mAll[0].label = "even";
        mAll[1] = odd = new BetSpot("odd", 567, 177, 839, 425);
        mAll[1].label = "odd";
        mAll[2] = big = new BetSpot("big", 21, 177, 292, 425);
        mAll[2].label = "big";
        mAll[3] = small = new BetSpot("small", 839, 177, 1113, 425);
        mAll[3].label = "small";
        points = new BetSpot[6];
        mAll[4] = points[0] = new BetSpot("6", 21, 21, 201, 177);
        mAll[5] = points[1] = new BetSpot("5", 201, 21, 383, 177);
        mAll[6] = points[2] = new BetSpot("4", 383, 21, 565, 177);
        mAll[7] = points[3] = new BetSpot("3", 565, 21, 747, 177);
        mAll[8] = points[4] = new BetSpot("2", 747, 21, 929, 177);
        mAll[9] = points[5] = new BetSpot("1", 929, 21, 1113, 177);
        // All six point spots share the label "points", while each two-way spot's label matches
        // its name.
        points[0].label = "points";
        points[1].label = "points";
        points[2].label = "points";
        points[3].label = "points";
        points[4].label = "points";
        points[5].label = "points";
    }

    @Override
    public void setAllLimit(LimitBean model) {
        // The four two-way spots take the getOneMin/getOneMax pair, and each point spot takes
        // getPointsMin/getPointsMax.
        even.setLimits(model.getOneMin(), model.getOneMax());
        odd.setLimits(model.getOneMin(), model.getOneMax());
        big.setLimits(model.getOneMin(), model.getOneMax());
        small.setLimits(model.getOneMin(), model.getOneMax());
        for (int i = 0; i < points.length; i++) {
            points[i].setLimits(model.getPointsMin(), model.getPointsMax());
        }
    }

    @Override
    protected void judgeChipArea(int x, int y) {
        // The break stops at the first spot containing the point, so a tap adds at most one
        // BetRecord, valued at the selected chip mCheckChipNum.
        for (int i = 0; i < mAll.length; i++) {
            if (mAll[i].contains(x, y)) {
                BetRecord currentition = new BetRecord(mAll[i], mCheckChipNum);
                LogUtil.e("controlBug", " mCheckChipNum = " + mCheckChipNum);
                control.addBet(currentition);
                break;
            }
        }
    }

    @Override
    public void initBetNum(BetInfo betInfo) {
        super.initBetNum(betInfo);
    }

    /**
     * 界面绘制内容
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPool();
    }

    @Override
    protected void drawAllChip() {
        // Chips are drawn in list order, so later chips on a spot cover earlier ones. Each chip
        // uses the bitmap at its stored bitIndex.
        for (BetSpot spot : mAllAreas) {
            for (int i = 0; i < spot.chipImages.size(); i++) {
                mCanvas.drawBitmap(chipBitmap[spot.chipImages.get(i).bitIndex],
                        spot.chipImages.get(i).x, spot.chipImages.get(i).y, mPaint);
            }
            String chipNum = spot.getChips() + "";
            // A badge with the total is drawn only when the spot holds chips, that is, when the
            // total is not "0".
            if (!"0".equals(chipNum)) {
                int length = chipNum.length();
                // Totals of six or more characters get smaller text. Integer division applies: a
                // 45 px badge gives 45 / 3 * 2 = 30 px text, or 45 / 5 * 3 = 27 px.
                if (length < 6) {
                    mPaint.setTextSize(0 + betCountYesBg.getHeight() / 3 * 2);
                } else {
                    mPaint.setTextSize(0 + betCountYesBg.getHeight() / 5 * 3);
                }
                mPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                // A selected spot gets betCountYesBg and any other spot gets betCountNoBg. Both
                // are centred on the spot using the width of betCountYesBg and drawn from the
                // spot's top.
                if (spot.getSelected()) {
                    mCanvas.drawBitmap(betCountYesBg, (spot.left + spot.right - betCountYesBg.getWidth()) / 2, spot.top, mPaint);
                } else {
                    mCanvas.drawBitmap(betCountNoBg, (spot.left + spot.right - betCountYesBg.getWidth()) / 2, spot.top, mPaint);
                }
                // Adding half of |ascent + descent| to the badge's middle centres the digits
                // vertically. With ascent -24 and descent 6, the baseline sits 9 px below the
                // middle.
                mCanvas.drawText(chipNum, (spot.left + spot.right) / 2, spot.top + betCountYesBg.getHeight() / 2 + Math.abs(fontMetrics.ascent + fontMetrics.descent) / 2, mPaint);
            }
        }

        // Chips in mCancelPoint are drawn after all the spots, so they appear above them.
        for (ImgsLocal imgsLocal : mCancelPoint) {
            mCanvas.drawBitmap(chipBitmap[imgsLocal.bitIndex],imgsLocal.x , imgsLocal.y, mPaint);
        }

        // 绘制底池
        drawPool();
    }

    protected void drawPool() {
        // Text size is half the chip height; for example, 20 for a 40 px chip.
        poolPaint.setTextSize(mChipHeight / 2f);
        mCanvas.drawText(poolModel.getEven() + "/" + poolModel.getEvenNum(), (mAll[0].left + mAll[0].right) / 2
                , mAll[0].chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getOdd() + "/" + poolModel.getOddNum(), (mAll[1].left + mAll[1].right) / 2
                , mAll[1].chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getBig() + "/" + poolModel.getBigNum(), (mAll[2].left + mAll[2].right) / 2
                , mAll[2].chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getSmall() + "/" + poolModel.getSmallNum(), (mAll[3].left + mAll[3].right) / 2
                , mAll[3].chipImage.y, poolPaint);
        // Point totals come from two maps keyed "6" to "1", matched to mAll[4] to mAll[9]. When
        // either map is null, all six point spots show 0/0.
        if(poolModel.getPoints() != null && poolModel.getPointsNum() != null) {
            mCanvas.drawText(poolModel.getPoints().get("6") + "/" + poolModel.getPointsNum().get("6"), (mAll[4].left + mAll[4].right) / 2
                    , mAll[4].chipImage.y, poolPaint);
            mCanvas.drawText(poolModel.getPoints().get("5") + "/" + poolModel.getPointsNum().get("5"), (mAll[5].left + mAll[5].right) / 2
                    , mAll[5].chipImage.y, poolPaint);
            mCanvas.drawText(poolModel.getPoints().get("4") + "/" + poolModel.getPointsNum().get("4"), (mAll[6].left + mAll[6].right) / 2
                    , mAll[6].chipImage.y, poolPaint);
            mCanvas.drawText(poolModel.getPoints().get("3") + "/" + poolModel.getPointsNum().get("3"), (mAll[7].left + mAll[7].right) / 2
                    , mAll[7].chipImage.y, poolPaint);
            mCanvas.drawText(poolModel.getPoints().get("2") + "/" + poolModel.getPointsNum().get("2"), (mAll[8].left + mAll[8].right) / 2
                    , mAll[8].chipImage.y, poolPaint);
            mCanvas.drawText(poolModel.getPoints().get("1") + "/" + poolModel.getPointsNum().get("1"), (mAll[9].left + mAll[9].right) / 2
                    , mAll[9].chipImage.y, poolPaint);
        }else{
            mCanvas.drawText("0/0", (mAll[4].left + mAll[4].right) / 2
                    , mAll[4].chipImage.y, poolPaint);
            mCanvas.drawText("0/0", (mAll[5].left + mAll[5].right) / 2
                    , mAll[5].chipImage.y, poolPaint);
            mCanvas.drawText("0/0", (mAll[6].left + mAll[6].right) / 2
                    , mAll[6].chipImage.y, poolPaint);
            mCanvas.drawText("0/0", (mAll[7].left + mAll[7].right) / 2
                    , mAll[7].chipImage.y, poolPaint);
            mCanvas.drawText("0/0", (mAll[8].left + mAll[8].right) / 2
                    , mAll[8].chipImage.y, poolPaint);
            mCanvas.drawText("0/0", (mAll[9].left + mAll[9].right) / 2
                    , mAll[9].chipImage.y, poolPaint);
        }
    }

    /**
     * Swaps in the new pool and invalidates so the labels are redrawn on the next draw.
     */
    protected void setPool(PoolViewModel poolModel) {
        this.poolModel = poolModel;
        invalidate();
    }

    @BindingAdapter("poolData")
    public static void poolData(JiSuBelsaTorBetView view, PoolViewModel poolModel) {
        // A null pool is only logged, and the previous pool stays in use.
        if (poolModel != null) {
            view.setPool(poolModel);
        }else{
            LogUtil.i("poolData","poolData = null");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.e("xandy", "action = "+event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is stored in x and y so the up event can be compared with it.
                x = event.getX();
                y = event.getY();
                LogUtil.e("xandy", "ACTION_DOWN touch x=" + x + "  touchy=" + y);
                break;
            // Example: a down at (100, 200) and an up at (108, 195) differ by at most 10 on each
            // axis and count as a tap. An up at (115, 200) is ignored.
            case MotionEvent.ACTION_UP:
                // only a tap, not a drag, places a chip
                if (x >= event.getX() - 10 && x <= event.getX() + 10
                        && y >= event.getY() - 10 && y <= event.getY() + 10) {
                    // A chip is placed only when control exists and reports that its last commit
                    // succeeded. The invalidate and chip sound follow only when control has a send
                    // pending.
                    if (control != null && control.isCommitSuccess()) {
                        judgeChipArea((int) event.getX(), (int) event.getY());
                        if (control.isSendPending()) {
                            invalidate();
                            MusicController.sendFrontMusicOperationIf(FrontMuzicService.chipFlyingSoundId, getContext(), ((BaseActivity)getContext()).isOnFront);
                        }
                    }
                    // judgeIsBet runs on every tap, whether or not a chip was placed.
                    judgeIsBet((int) event.getX(), (int) event.getY());
                }
                break;
        }
        // Returning true consumes every event, including the down, which the view needs in order
        // to receive the matching up.
        return true;
    }
}
