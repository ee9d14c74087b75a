/*
 * A three-spot bet panel (black, luck, red) that turns touches into bets and draws each spot's
 * pool text. Touches go through judgeChipArea, which passes a BetRecord to control. Pool data
 * arrives through two data-binding adapters. A PoolViewModel only replaces the text drawn by
 * drawPool. A PoolViewEachBetModel is unpacked chip by chip into rebuilt bets on the matching spot
 * and added to running totals. Models that arrive before mAll exists are queued and replayed on
 * the next update, so initBetAreas must run before bets can be rebuilt.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.model.LimitBean;
import com.ca.dg.util.LogUtil;
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public class ThreeCardBetView extends BetBaseView {
    protected PoolViewModel poolModel = new PoolViewModel();
    
    protected PoolViewEachBetModel poolViewEachBetModel = new PoolViewEachBetModel();

    /**
     * Queue of per-bet models received while mAll was still null; it is drained by the next
     * setPool call made after initialization.
     */
    private ArrayList<PoolViewEachBetModel> poolViewModelList = new ArrayList<>();
    /**
     * Running totals, one per bet type, each the sum of chip value times count. They only grow
     * until clearAll resets them.
     */
    Integer blackPool = 0;
    Integer redPool = 0;
    Integer threeKindPool = 0;
    Integer straightFlushPool = 0;
    Integer flushPool = 0;
    Integer straightPool = 0;
    Integer pairPool = 0;
    protected Paint poolPaint = new Paint();

    public ThreeCardBetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        poolPaint.setColor(Color.rgb(197, 197, 197));
        poolPaint.setStrokeWidth(3);
        poolPaint.setAntiAlias(true);
        poolPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void initBetAreas() {
        super.initBetAreas();

        // The spots share edges at x = 368 and x = 718, so a touch on a shared edge could match
        // two spots.
        mAll = new BetSpot[3];
        mAll[0] = new BetSpot("black",    0,    1,  368,  175);
        mAll[1] = new BetSpot("luck",     368,  1,  718,  175);
        mAll[2] = new BetSpot("red",      718,  1,  1077, 175);
    }

    @Override
    public void setAllLimit(LimitBean limitBean) {
        // Black and red share the same min/max pair; only the luck spot has its own limits.
        mAll[0].setLimits(limitBean.getOneMin(), limitBean.getOneMax());
        mAll[1].setLimits(limitBean.getLuckMin(), limitBean.getLuckMax());
        mAll[2].setLimits(limitBean.getOneMin(), limitBean.getOneMax());
    }

    @Override
    protected void judgeChipArea(int x, int y) {
        boolean validBet = false;

        BetSpot betSpot = null;

        // The search stops at the first spot, in array order, that contains the point, so one
        // touch places at most one bet.
        for (int i = 0; i < mAll.length; i++) {
            betSpot = mAll[i];
            if (betSpot.contains(x, y)) {
                BetRecord record;
                record = new BetRecord(betSpot, mCheckChipNum);
                LogUtil.e("controlBug"," mCheckChipNum = "+mCheckChipNum);
                control.placeBet(record);
                validBet = true;
                break;
            }
        }

        // Runs on a miss too: a touch outside every spot passes false.
        control.setSendPending(validBet);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPool();
    }

    protected void drawPool() {
        // Text height is half the chip height; for example, mChipHeight 60 gives 30-pixel text.
        poolPaint.setTextSize(mChipHeight / 2f);

        // Each label reads "amount/count" and is centred horizontally on its spot; for black, (0 +
        // 368) / 2 gives 184. Vertically it sits at that spot's chip-image y.
        mCanvas.drawText(poolModel.getBlack()+"/"+poolModel.getBlackNum(), (mAll[0].left + mAll[0].right) / 2,
                mAll[0].chipImage.y, poolPaint);

        mCanvas.drawText(poolModel.getLuck()+"/"+poolModel.getLuckNum(), (mAll[1].left + mAll[1].right) / 2,
                mAll[1].chipImage.y, poolPaint);

        mCanvas.drawText(poolModel.getRed()+"/"+poolModel.getRedNum(), (mAll[2].left + mAll[2].right) / 2,
                mAll[2].chipImage.y, poolPaint);


    }


    @BindingAdapter("poolData")
    public static void poolData(ThreeCardBetView view, PoolViewModel model) {
        if (model != null) {
            view.setPool(model);
        } else {
            LogUtil.i("poolData", "poolData = null");
        }
    }

    /**
     * Only swaps the model used by drawPool and requests a redraw; no bets are rebuilt here.
     */
    protected void setPool(PoolViewModel poolModel) {
        this.poolModel = poolModel;
        invalidate();
    }

    @BindingAdapter("poolEachBetData")
    public static void poolData(ThreeCardBetView view, PoolViewEachBetModel model) {
        if (model != null) {
            view.setPool(model);
        } else {
            LogUtil.i("poolData", "poolData = null");
        }
    }


    /**
     * The field and the redraw are updated even while the model is still queued.
     */
    protected void setPool(PoolViewEachBetModel poolViewEachBetModel) {
        this.poolViewEachBetModel  = poolViewEachBetModel;
        invalidate();

        // Before initBetAreas there are no spots to push chips onto, so the model is queued
        // instead of being dropped.
        if (mAll == null) {
            poolViewModelList.add(poolViewEachBetModel);
        } else {
            if (poolViewEachBetModel != null && mAll != null) {
                poolModelDataHandle(poolViewEachBetModel);

                // The current model is applied before the queued ones. The queue is cleared
                // afterwards so no model is rebuilt twice.
                if (!poolViewModelList.isEmpty()) {
                    for (PoolViewEachBetModel poolEachBetModel : poolViewModelList) {
                        poolModelDataHandle(poolEachBetModel);

                    }

                    poolViewModelList.clear();
                }
            }

        }
    }

    private void poolModelDataHandle(PoolViewEachBetModel poolEachBetModel) {
        // A null sub-map means that bet type had no chips and is skipped. Luck-type maps (three of
        // a kind, straight flush, flush, straight, pair) all feed the single luck spot.
        if (poolEachBetModel != null && mAll != null) {
            if ( poolEachBetModel.getBlack() != null) {

                getBlackPool(poolEachBetModel.getBlack());
            }
            if ( poolEachBetModel.getRed() != null) {

                getRedPool(poolEachBetModel.getRed());
            }

            if ( poolEachBetModel.getThreeKind() != null) {

                getThreeKindPool(poolEachBetModel.getThreeKind());
            }

            if ( poolEachBetModel.getStraightFlush() != null) {

                getStraightFlushPool(poolEachBetModel.getStraightFlush());
            }

            if ( poolEachBetModel.getFlush() != null) {

                getFlushPool(poolEachBetModel.getFlush());
            }

            if ( poolEachBetModel.getStraight() != null) {

                getStraightPool(poolEachBetModel.getStraight());
            }

            if ( poolEachBetModel.getPair() != null) {

                getPairPool(poolEachBetModel.getPair());
            }
        }
    }

    /**
     * Adds one BetRecord per chip, so a count of 3 rebuilds three separate records of chipValue on
     * the given spot.
     */
    private void poolPushChip(BetSpot mAll, int value, int chipValue) {
        for(int i = 0; i < value; i++) {
            BetRecord record;
            record = new BetRecord(mAll, chipValue);
            control.rebuildBet(record);
        }
    }

    /**
     * Keys are chip face values as decimal strings and values are chip counts. A non-numeric key
     * throws NumberFormatException from Integer.parseInt.
     */
    private Integer getBlackPool(Map<String, Integer> black) {
        Iterator iterator = black.keySet().iterator();
        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            // Arrays.binarySearch needs allChipNumber sorted in ascending order. A non-negative
            // result means the key is a known chip value.
            int result = Arrays.binarySearch(allChipNumber, Integer.parseInt(s));
            // Unknown chip values are skipped, so they neither change the total nor rebuild bets.
            if (result > 0 || result == 0) {
                Integer value = black.get(s);
                // Example: key "100" with count 3 adds 300 to blackPool and rebuilds three
                // 100-value chips on the black spot.
                blackPool = blackPool + Integer.parseInt(s) * value;

                poolPushChip(mAll[0], value, Integer.parseInt(s));
            }
        }

        return blackPool;
    }

    private Integer getRedPool(Map<String, Integer> red) {
        Iterator iterator = red.keySet().iterator();
        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            int result = Arrays.binarySearch(allChipNumber, Integer.parseInt(s));
            if (result > 0 || result == 0) {
                Integer value = red.get(s);
                redPool = redPool + Integer.parseInt(s) * value;

                // Red chips are pushed onto mAll[2], the red spot.
                poolPushChip(mAll[2], value, Integer.parseInt(s));
            }
        }

        return redPool;
    }

    private Integer getThreeKindPool(Map<String, Integer> threeKind) {
        Iterator iterator = threeKind.keySet().iterator();
        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            int result = Arrays.binarySearch(allChipNumber, Integer.parseInt(s));
            if (result > 0 || result == 0) {
                Integer value = threeKind.get(s);
                threeKindPool = threeKindPool + Integer.parseInt(s) * value;

                // Three-of-a-kind chips go to mAll[1], the luck spot.
                poolPushChip(mAll[1], value, Integer.parseInt(s));
            }
        }

        return threeKindPool;
    }

    private Integer getStraightFlushPool(Map<String, Integer> straightFlush) {
        Iterator iterator = straightFlush.keySet().iterator();
        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            int result = Arrays.binarySearch(allChipNumber, Integer.parseInt(s));
            if (result > 0 || result == 0) {
                Integer value = straightFlush.get(s);
                straightFlushPool = straightFlushPool + Integer.parseInt(s) * value;

                // mAll holds three spots, so straight-flush chips go to mAll[1], the luck spot.
                poolPushChip(mAll[1], value, Integer.parseInt(s));
            }
        }

        return straightFlushPool;
    }

    private Integer getFlushPool(Map<String, Integer> flush) {
        Iterator iterator = flush.keySet().iterator();
        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            int result = Arrays.binarySearch(allChipNumber, Integer.parseInt(s));
            if (result > 0 || result == 0) {
                Integer value = flush.get(s);
                flushPool = flushPool + Integer.parseInt(s) * value;

                poolPushChip(mAll[1], value, Integer.parseInt(s));
            }
        }

        return flushPool;
    }

    private Integer getStraightPool(Map<String, Integer> straight) {
        Iterator iterator = straight.keySet().iterator();
        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            int result = Arrays.binarySearch(allChipNumber, Integer.parseInt(s));
            if (result > 0 || result == 0) {
                Integer value = straight.get(s);
                straightPool = straightPool + Integer.parseInt(s) * value;

                poolPushChip(mAll[1], value, Integer.parseInt(s));
            }
        }

        return straightPool;
    }

    private Integer getPairPool(Map<String, Integer> pair) {
        Iterator iterator = pair.keySet().iterator();
        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            int result = Arrays.binarySearch(allChipNumber, Integer.parseInt(s));
            if (result > 0 || result == 0) {
                Integer value = pair.get(s);
                pairPool = pairPool + Integer.parseInt(s) * value;

                poolPushChip(mAll[1], value, Integer.parseInt(s));
            }
        }

        return pairPool;
    }

    /**
     * Only the running totals are reset; queued models and bets already rebuilt through control
     * are left untouched.
     */
    public void clearAll() {
        blackPool = 0;
        redPool = 0;
        threeKindPool = 0;
        straightFlushPool = 0;
        flushPool = 0;
        straightPool = 0;
        pairPool = 0;
    }
}
