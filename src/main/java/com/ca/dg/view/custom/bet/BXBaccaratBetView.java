/*
 * Baccarat betting surface built on BetBaseView: it defines seven bet spots, turns a touch into a
 * chip bet on one of the first five, draws the chips and totals on each spot, and overlays pool
 * figures from a PoolViewModel. initBetAreas fills mAll in a fixed order that the other methods
 * rely on by index: 0 banker, 1 player, 2 tie, 3 playerPair, 4 bankerPair, 5 bBX, 6 pBX. Pool data
 * arrives through the poolData binding adapter, which swaps the model and triggers a redraw.
 * initBetNum rebuilds placed bets from a BetInfo.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.app.AppVariable;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.dg.util.LogUtil;
import com.ca.dg.viewModel.PoolViewModel;

/**
 * 百家乐下注布局
 */

public class BXBaccaratBetView extends BetBaseView {
    /**
     * Starts as an empty model so drawPool has something to read before any binding arrives;
     * setPool replaces it wholesale.
     */
    protected PoolViewModel poolModel = new PoolViewModel();
    protected Paint poolPaint = new Paint();

    public BXBaccaratBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Grey, centre-aligned paint used only for the pool text; its size is set again on each
        // drawPool call.
        poolPaint.setColor(Color.rgb(197, 197, 197));
        poolPaint.setStrokeWidth(3);
        poolPaint.setAntiAlias(true);
        poolPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void initBetAreas() {
        super.initBetAreas();
        mAll = new BetSpot[7];
        mAll[0] = new BetSpot("banker", 648, 60, 995, 154);
        mAll[1] = new BetSpot("player", 44, 60, 392, 154);
        mAll[2] = new BetSpot("tie", 392, 60, 648, 154);
        mAll[3] = new BetSpot("playerPair", 281, 0, 520, 60);
        mAll[4] = new BetSpot("bankerPair", 520, 0, 758, 60);
        mAll[5] = new BetSpot("bBX", 80, 0, 281, 60);
        mAll[6] = new BetSpot("pBX", 758, 0, 955, 60);
    }

    /**
     * Renames spot 0 between "banker" and "banker6"; initBetNum reads both names back into this
     * same spot.
     */
    public void setWater(boolean isWater) {
        if (isWater) {
            mAll[0].name = "banker6";
        } else {
            mAll[0].name = "banker";
        }
    }

    /**
     * 设置限红
     *
     * @param limitBean
     */
    @Override
    public void setAllLimit(LimitBean limitBean) {
        /*为各下注区域设置最大最小下注额度*/
        mAll[0].setLimits(limitBean.getBpMin(), limitBean.getBpMax());
        // Banker and player share one limit pair.
        mAll[1].setLimits(limitBean.getBpMin(), limitBean.getBpMax());
        mAll[2].setLimits(limitBean.getTieMin(), limitBean.getTieMax());
        // Only spots 0-4 get limits; spots 5 and 6 keep whatever they had, and judgeChipArea never
        // places bets on them.
        mAll[3].setLimits(limitBean.getPairMin(), limitBean.getPairMax());
        mAll[4].setLimits(limitBean.getPairMin(), limitBean.getPairMax());
    }


    @Override
    protected void judgeChipArea(int x, int y) {
        // Spots 5 and 6 are disabled and the loop stops at length-2, so only indices 0-4 can take
        // a tap. The first of them, in array order, whose contains accepts the point gets a
        // BetRecord of the currently selected chip value.
        mAll[5].setEnabled(false);
        mAll[6].setEnabled(false);
        boolean flag = false;
        for (int i = 0; i < mAll.length - 2; i++) {
            if (mAll[i].contains(x, y)) {
                BetRecord record = new BetRecord(mAll[i], mCheckChipNum);
                LogUtil.e("controlBug" ," mCheckChipNum = " + mCheckChipNum);
                control.addBet(record);
                flag = true;
                break;
            }
        }
        // Send-pending becomes true only when a spot took the bet, and any tap that misses all
        // five spots resets it to false.
        control.setSendPending(flag);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    protected void drawAllChip() {
        // Draws each spot's stacked chip bitmaps, then, for a non-zero total, a label background
        // with the total written over it. Totals of six or more characters get the smaller size,
        // so 12000 uses two-thirds of the chip height and 100000 uses three-fifths.
        for (BetSpot b : mAllAreas) {
            for (int i = 0; i < b.chipImages.size(); i++) {
                mCanvas.drawBitmap(chipBitmap[b.chipImages.get(i).bitIndex], b.chipImages.get(i).x, b.chipImages.get(i).y, mPaint);
            }
            String text1 = b.getChips() + "";
            if (!"0".equals(text1)) {
                if(text1.length() < 6)
                    mPaint.setTextSize(mChipHeight / 3 * 2);
                else
                    mPaint.setTextSize(mChipHeight / 5 * 3);
                mPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                mCanvas.drawBitmap(betCountYesBg, b.getLabelImage().x, b.top, mPaint);
                mCanvas.drawText(text1, b.getLabelImage().x + mChipWidth * 7 / 8,
                        b.top + mChipHeight * 4 / 5 - fontMetrics.descent, mPaint);
            }
        }
        // Chips in mCancelPoint are drawn after the spots, so they sit on top of them.
        for (ImgsLocal imgsLocal : mCancelPoint) {
            mCanvas.drawBitmap(chipBitmap[imgsLocal.bitIndex], imgsLocal.x, imgsLocal.y, mPaint);
        }

        drawPool();
    }

    /**
     * 绘制各区域的池数据
     */
    protected void drawPool() {
        // Each spot shows amount/count, centred at its chip image position shifted right by
        // seven-eighths of a chip width.
        poolPaint.setTextSize(mChipHeight / 2f);
        /*庄*/
        mCanvas.drawText(poolModel.getBanker() + "/" + poolModel.getBankerNum(), mAll[0].chipImage.x + mChipWidth * 7 / 8,
                mAll[0].chipImage.y, poolPaint);
        /*闲*/
        mCanvas.drawText(poolModel.getPlayer() + "/" + poolModel.getPlayerNum(), mAll[1].chipImage.x + mChipWidth * 7 / 8,
                mAll[1].chipImage.y, poolPaint);
        /*和*/
        mCanvas.drawText(poolModel.getTie() + "/" + poolModel.getTieNum(), mAll[2].chipImage.x + mChipWidth * 7 / 8,
                mAll[2].chipImage.y, poolPaint);
        /*闲对*/
        mCanvas.drawText(poolModel.getpPair() + "/" + poolModel.getpPairNum(), mAll[3].chipImage.x + mChipWidth * 7 / 8,
                mAll[3].chipImage.y, poolPaint);
        /*庄对*/
        mCanvas.drawText(poolModel.getbPair() + "/" + poolModel.getbPairNum(), mAll[4].chipImage.x + mChipWidth * 7 / 8,
                mAll[4].chipImage.y, poolPaint);
        // The two side figures are drawn only when the current table's playId is 30 or less. The
        // figure at index 5 is not shifted, so it centres on the chip image x itself.
        if(AppVariable.getTableMap().get(AppVariable.getUserInTable()).getPlayId() <= 30) {
            /*小*/
            mCanvas.drawText(poolModel.getSmall() + "/" + poolModel.getSmallNum(), mAll[5].chipImage.x,
                    mAll[5].chipImage.y, poolPaint);
            /*大*/
            mCanvas.drawText(poolModel.getBig() + "/" + poolModel.getBigNum(), mAll[6].chipImage.x + mChipWidth * 7 / 8,
                    mAll[6].chipImage.y, poolPaint);
        }
    }

    /**
     * 设置池数据
     *
     * @param poolModel
     */
    protected void setPool(PoolViewModel poolModel) {
        // The given reference is kept, and invalidate schedules onDraw so the new figures appear.
        this.poolModel = poolModel;
        invalidate();
    }

    /**
     * 池数据的数据绑定
     *
     * @param bxBaccaratBetView
     * @param model
     */
    @BindingAdapter("poolData")
    public static void poolData(BXBaccaratBetView bxBaccaratBetView, PoolViewModel model) {
        // A null model is only logged, which leaves the previous pool figures on screen.
        if (model != null) {
            bxBaccaratBetView.setPool(model);
        } else {
            LogUtil.i("poolData", "poolData = null");
        }
    }

    /**
     * 初始化下注数量
     *
     * @param betInfo
     */
    @Override
    public void initBetNum(BetInfo betInfo) {
        // Resets the restored total before every restored bet is added into it.
        initBetedMoney = 0;
        Integer num6 = betInfo.getBetNum("banker6");
        Integer num = betInfo.getBetNum("banker");
        // Both banker keys fold into spot 0 as one record: 100 under banker6 and 50 under banker
        // restore a single bet of 150.
        if (num6 != null || num != null) {
            if (num6 != null && num != null) {
                BetRecord record = new BetRecord(mAll[0], num6 + num);
                control.restoreBet(record);
                initBetedMoney += num6 + num;
            } else {
                if (num6 != null) {
                    BetRecord record = new BetRecord(mAll[0], num6);
                    control.restoreBet(record);
                    initBetedMoney += num6;
                } else {
                    BetRecord record = new BetRecord(mAll[0], num);
                    control.restoreBet(record);
                    initBetedMoney += num;
                }
            }
        }
        // The other spots are looked up by spot, including 5 and 6, so bets on them are restored
        // even though taps cannot place them.
        for (int i = 1; i < mAll.length; i++) {
            Integer integer = betInfo.getBetNum(mAll[i]);
            LogUtil.e("initBetBet"," num = "+ integer + "  tag = " +  mAll[i].name);
            if (integer != null) {
                BetRecord record = new BetRecord(mAll[i], integer);
                control.restoreBet(record);
                initBetedMoney += integer;
            }
        }
    }
}
