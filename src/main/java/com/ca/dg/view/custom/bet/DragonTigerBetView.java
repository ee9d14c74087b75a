/*
 * Lays out a dragon-tiger bet board of eleven BetSpot hit areas held in mAll. Indices 0 to 2 are
 * dragon, tie and tiger, and 3 to 10 are the odd, even, red and black side bets. setAllLimit,
 * judgeChipArea and judgeMax30 address the spots by these indices, so the order set in
 * initBetAreas has to stay fixed. Given a touch point, judgeChipArea first lets judgeMax30 place
 * side bets, then places at most one main bet and tells control whether anything is pending. Pool
 * totals come from a PoolViewModel set through the poolData binding adapter and are drawn after
 * the base drawing.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.app.AppVariable;
import com.ca.dg.model.LimitBean;
import com.ca.dg.util.LogUtil;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;

public class DragonTigerBetView extends BetBaseView {

    private BetSpot dragon;
    private BetSpot tiger;
    private BetSpot tie;
    private BetSpot dragonOdd;
    private BetSpot dragonEven;
    private BetSpot tigerOdd;
    private BetSpot tigerEven;
    private BetSpot dragonBlack;
    private BetSpot tigerBlack;
    private BetSpot dragonRed;
    private BetSpot tigerRed;


    private PoolViewModel poolModel = new PoolViewModel();
    private Paint poolPaint;

    public DragonTigerBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Center alignment makes the x passed to drawText the middle of the text, so each pool
        // label centres on its spot.
        poolPaint = new Paint();
        poolPaint.setColor(Color.WHITE);
        poolPaint.setStrokeWidth(3);
        poolPaint.setAntiAlias(true);
        poolPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void initBetAreas() {
        super.initBetAreas();
        // This index order is what setAllLimit, judgeChipArea and judgeMax30 rely on.
        mAll = new BetSpot[11];
        mAll[0] = dragon = new BetSpot("dragon", 273, 0, 450, 174);
        mAll[1] = tie = new BetSpot("tie", 450, 0, 632, 174);
        mAll[2] = tiger = new BetSpot("tiger", 632, 0, 808, 174);
        mAll[3] = dragonOdd = new BetSpot("dragonOdd", 153, 0, 278, 81);
        mAll[4] = dragonEven = new BetSpot("dragonEven", 32, 0, 153, 81);
        mAll[5] = dragonRed = new BetSpot("dragonRed", 132, 82, 265, 174);
        mAll[6] = dragonBlack = new BetSpot("dragonBlack", 8, 82, 132, 174);
        mAll[7] = tigerBlack = new BetSpot("tigerBlack", 950, 82, 1072, 174);
        mAll[8] = tigerRed = new BetSpot("tigerRed", 816, 82, 950, 174);
        mAll[9] = tigerEven = new BetSpot("tigerEven", 928, 0, 1048, 81);
        mAll[10] = tigerOdd = new BetSpot("tigerOdd", 804, 0, 928, 81);
    }

    @Override
    public void setAllLimit(LimitBean model) {
        // Dragon and tiger share the dt limits, and tie has its own. Each side bet kind (odd,
        // even, red, black) uses the same limit pair for the dragon spot and the tiger spot.
        mAll[0].setLimits(model.getDtMin(), model.getDtMax());
        mAll[1].setLimits(model.getTieMin(), model.getTieMax());
        mAll[2].setLimits(model.getDtMin(), model.getDtMax());
        mAll[3].setLimits(model.getDtOddMin(), model.getDtOddMax());
        mAll[4].setLimits(model.getDtEvenMin(), model.getDtEvenMax());
        mAll[5].setLimits(model.getDtRedMin(), model.getDtRedMax());
        mAll[6].setLimits(model.getDtBlkMin(), model.getDtBlkMax());
        mAll[7].setLimits(model.getDtBlkMin(), model.getDtBlkMax());
        mAll[8].setLimits(model.getDtRedMin(), model.getDtRedMax());
        mAll[9].setLimits(model.getDtEvenMin(), model.getDtEvenMax());
        mAll[10].setLimits(model.getDtOddMin(), model.getDtOddMax());
    }

    @Override
    protected void judgeChipArea(int x, int y) {
        // Side bets are handled first. Their result seeds can, so a tap that lands only on a side
        // spot still marks a send as pending.
        boolean can = judgeMax30(x, y);
        // Only the first main spot containing the point gets a bet. Example: a tap inside tie
        // alone skips i = 0, matches i = 1, adds a BetRecord with the selected chip value and sets
        // can to true. A tap on no spot leaves can false.
        for (int i = 0; i < 3; i++) {
            if (mAll[i].contains(x, y)) {
                BetRecord currentition = new BetRecord(mAll[i], mCheckChipNum);
                control.addBet(currentition);
                can = true;
                break;
            }
        }
        control.setSendPending(can);
    }

    private boolean judgeMax30(int x, int y) {
        boolean can = false;
        // Looks up the user's current table. If no table is found, the else branch runs, the same
        // as for a low play id.
        TableViewModel currentGame = AppVariable.getTableMap().get(AppVariable.getUserInTable());
        // A play id above 30 disables all eight side spots and places no side bet. Otherwise the
        // side spots are re-enabled and can take bets.
        if ((currentGame != null && (currentGame).getPlayId() > 30)) {
            for (int i = 3; i <= 10; i++) {
                mAll[i].setEnabled(false);
            }
        } else {
            for (int i = 3; i <= 10; i++) {
                mAll[i].setEnabled(true);
            }
            // There is no break, so each side spot that contains the point gets its own BetRecord.
            for (int i = 3; i <= 10; i++) {
                if (mAll[i].contains(x, y)) {
                    BetRecord currentition = new BetRecord(mAll[i], mCheckChipNum);
                    LogUtil.e("controlBug", " mCheckChipNum = " + mCheckChipNum);
                    control.addBet(currentition);
                    can = true;
                }
            }
        }
        return can;
    }

    /**
     * 界面绘制内容
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPool();
    }

    private void drawPool() {
        // Text size is five twelfths of the chip height; for example, a chip height of 48 gives
        // 20.
        poolPaint.setTextSize(mChipHeight / 12f * 5);
        // Each label reads amount/count, centred on its spot, with its baseline at the y of that
        // spot's chipImage.
        mCanvas.drawText(poolModel.getDragon() + "/" + poolModel.getDragonNum(), (dragon.left + dragon.right) / 2
                , dragon.chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getTiger() + "/" + poolModel.getTigerNum(), (tiger.left + tiger.right) / 2
                , tiger.chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getTie() + "/" + poolModel.getTieNum(), (tie.left + tie.right) / 2
                , tie.chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getTigerOdd() + "/" + poolModel.getTigerOddNum(), (tigerOdd.left + tigerOdd.right) / 2
                , tigerOdd.chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getTigerEven() + "/" + poolModel.getTigerEvenNum(), (tigerEven.left + tigerEven.right) / 2
                , tigerEven.chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getTigerBlack() + "/" + poolModel.getTigerBlackNum(), (tigerBlack.left + tigerBlack.right) / 2
                , tigerBlack.chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getTigerRed() + "/" + poolModel.getTigerRedNum(), (tigerRed.left + tigerRed.right) / 2
                , tigerRed.chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getDragonOdd() + "/" + poolModel.getDragonOddNum(), (dragonOdd.left + dragonOdd.right) / 2
                , dragonOdd.chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getDragonEven() + "/" + poolModel.getDragonEvenNum(), (dragonEven.left + dragonEven.right) / 2
                , dragonEven.chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getDragonBlack() + "/" + poolModel.getDragonBlackNum(), (dragonBlack.left + dragonBlack.right) / 2
                , dragonBlack.chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getDragonRed() + "/" + poolModel.getDragonRedNum(), (dragonRed.left + dragonRed.right) / 2
                , dragonRed.chipImage.y, poolPaint);
    }

    /**
     * Replaces the pool and invalidates so that onDraw redraws the labels with the new values.
     */
    private void setPool(PoolViewModel poolModel) {
        this.poolModel = poolModel;
        invalidate();
    }

    @BindingAdapter("poolData")
    public static void poolData(DragonTigerBetView view, PoolViewModel poolModel) {
        // A null pool is ignored, so the last pool set stays on screen.
        if (poolModel != null) {
            view.setPool(poolModel);
        }
    }
}
