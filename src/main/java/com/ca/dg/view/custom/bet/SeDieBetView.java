/*
 * Lays out six betting spots for a game table, places bets on touch, and shows pool data over the
 * spots. Data binding delivers two kinds of pool data. A totals model has its amount and count per
 * spot drawn as text on each redraw. Per-category chip counts are summed into running totals and
 * pushed onto the spots as chips through the shared control. Chip counts that arrive before
 * initBetAreas has built mAll are queued and replayed once mAll exists, and clearAll zeroes the
 * running totals.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.dg.util.LogUtil;
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class SeDieBetView extends BetBaseView {
    /**
     * Starts as a fresh instance so drawPool has a model to read before any binding arrives.
     */
    protected PoolViewModel poolModel = new PoolViewModel();
    protected PoolViewEachBetModel poolViewEachBetModel = new PoolViewEachBetModel();
    /**
     * Per-category pool data received while mAll is still null, kept until the next delivery after
     * the spots exist.
     */
    private ArrayList<PoolViewEachBetModel> poolViewModelList =new ArrayList<PoolViewEachBetModel>();
    /**
     * Running totals of chip value times count for each category. They only grow until clearAll
     * resets them.
     */
    Integer blackPool=0;
    Integer redPool=0;
    Integer threeKindPool=0;
    Integer straightFlushPool=0;
    Integer flushPool=0;
    Integer straightPool=0;
    Integer pairPool=0;
    protected Paint poolPaint = new Paint();
    public SeDieBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        poolPaint.setColor(Color.rgb(197, 197, 197));
        poolPaint.setStrokeWidth(3);
        poolPaint.setAntiAlias(true);
        // Centre alignment makes the x passed to drawText the middle of the text, which drawPool
        // sets to the middle of each spot.
        poolPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void initBetAreas() {
        super.initBetAreas();
        // Slots are not filled in name order: index 1 is four and index 2 is even. setAllLimit,
        // drawPool and the pool handlers all rely on these indices.
        mAll = new BetSpot[6];
        mAll[0] = new BetSpot("zero",34,1,280,77);
        mAll[2] = new BetSpot("even",287,1,549,172);
        mAll[1] = new BetSpot("four",0,84,265,172);

        mAll[3] = new BetSpot("odd",559,1,820,172);

        mAll[5] = new BetSpot("three",845,84,1106,172);
        mAll[4] = new BetSpot("one",826,1,1069,77);
    }

    @Override
    public void setAllLimit(LimitBean limitBean) {
        // Limits come in pairs by index: 0 and 1 use the Zf values, 2 and 3 the Oe values, and 4
        // and 5 the Ot values.
        mAll[0].setLimits(limitBean.getZfMin(),limitBean.getZfMax());
        mAll[1].setLimits(limitBean.getZfMin(),limitBean.getZfMax());
        mAll[2].setLimits(limitBean.getOeMin(),limitBean.getOeMax());
        mAll[3].setLimits(limitBean.getOeMin(),limitBean.getOeMax());
        mAll[4].setLimits(limitBean.getOtMin(),limitBean.getOtMax());
        mAll[5].setLimits(limitBean.getOtMin(),limitBean.getOtMax());
    }

    @Override
    protected void judgeChipArea(int x, int y) {
        boolean checkChipArea = false;
        for (int i = 0; i < mAll.length; i++) {
            if (mAll[i].contains(x, y)) {
                BetRecord betRecord = new BetRecord(mAll[i], mCheckChipNum);
                    LogUtil.e("controlBug", " mCheckChipNum = " + mCheckChipNum);
                    control.addBet(betRecord);
                checkChipArea = true;
                break;
            }
        }
        // Pending send is set true only when a spot took the bet, and false for a touch outside
        // all six spots.
        control.setSendPending(checkChipArea);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPool();
    }

    /**
     * 绘画奖池
     */
    protected void drawPool() {
        // Text is half a chip tall. Each label reads amount/count and is drawn at the spot's
        // horizontal middle, at the y of its chip image.
        poolPaint.setTextSize(mChipHeight / 2f);
        mCanvas.drawText(poolModel.getZero() + "/" + poolModel.getZeroNum(), (mAll[0].left + mAll[0].right) / 2, mAll[0].chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getFour() + "/" + poolModel.getFourNum(), (mAll[1].left + mAll[1].right) / 2, mAll[1].chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getEven() + "/" + poolModel.getEvenNum(), (mAll[2].left + mAll[2].right) / 2, mAll[2].chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getOdd() + "/" + poolModel.getOddNum(), (mAll[3].left + mAll[3].right) / 2, mAll[3].chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getOne() + "/" + poolModel.getOneNum(), (mAll[4].left + mAll[4].right) / 2, mAll[4].chipImage.y, poolPaint);
        mCanvas.drawText(poolModel.getThree() + "/" + poolModel.getThreeNum(), (mAll[5].left + mAll[5].right) / 2, mAll[5].chipImage.y, poolPaint);
    }

    /**
     * Both adapters share the name poolData but bind different attributes; Java picks the overload
     * from the model type, and a null model is only logged.
     */
    @BindingAdapter("poolData")
    public static void poolData(SeDieBetView view, PoolViewModel poolAllModel) {
        if (poolAllModel!=null) {
            view.setPool(poolAllModel);
        }else {
            LogUtil.i("poolData","poolData = null");
        }
    }

    protected void setPool(PoolViewModel pool) {
        poolModel = pool;
        invalidate();
    }

    @BindingAdapter("poolEachBetData")
    public static void poolData(SeDieBetView view, PoolViewEachBetModel poolAllModel) {
        if (poolAllModel!=null) {
            view.setPool(poolAllModel);
        }else {
            LogUtil.i("poolData","poolData = null");
        }
    }

    /**
     * When the spots exist, the new data is applied first and then any queued data, after which
     * the queue is emptied. When mAll is null the data is only queued, and it is replayed on the
     * next call that finds mAll built.
     */
    protected void setPool(PoolViewEachBetModel pool) {
        poolViewEachBetModel = pool;
        invalidate();
        if (mAll==null){
            poolViewModelList.add(pool);
        }else {
            if (pool != null && mAll != null) {
                poolModelDataHandle(pool);
                if (!poolViewModelList.isEmpty()) {
                    for (PoolViewEachBetModel pViewModel : poolViewModelList) {
                        poolModelDataHandle(pViewModel);
                    }
                    poolViewModelList.clear();
                }
            }
        }
    }

    private void poolModelDataHandle(PoolViewEachBetModel pool) {
        // The single | evaluates both tests; either null ends the call with no change.
        if (pool==null|mAll==null){
            return;
        }
        // Each category maps to a fixed spot: black to index 0, red 1, threeKind 2, straightFlush
        // 3, flush 4, straight 5 and pair 6. Categories with a null map are skipped.
        if (pool.getBlack()!=null){
            getBlackPool(pool.getBlack());
        }if (pool.getRed()!=null){
            getRedPool(pool.getRed());
        }if (pool.getThreeKind()!=null){
            getThreeKindPool(pool.getThreeKind());
        }if (pool.getStraightFlush()!=null){
            getStraightFlushPool(pool.getStraightFlush());
        }if (pool.getFlush()!=null){
            getFlushPool(pool.getFlush());
        }if (pool.getStraight()!=null){
            getStraightPool(pool.getStraight());
        }if (pool.getPair()!=null){
            getPairPool(pool.getPair());
        }
    }


    /**
     *根据每个美元是的筹码累加并上屏
     */
    private void poolPushChip(BetSpot areaSpot, int count, int chipvalue) {
        // Adds one record per chip, so a count of zero or less pushes nothing.
        for (int i = 0; i < count; i++) {
            BetRecord betRecord = new BetRecord(areaSpot, chipvalue);
            control.addPoolChip(betRecord);
        }
    }


    private Integer getBlackPool(Map<String,Integer> poolMap) {
        for (String key : poolMap.keySet()) {
            // Keys are chip values as text. Arrays.binarySearch needs allChipNumber sorted
            // ascending and returns zero or more only for a value it finds, so keys that are not a
            // chip value are skipped. A key that is not a number throws NumberFormatException.
            int index = Arrays.binarySearch(allChipNumber,Integer.parseInt(key));
            if (index>0||index==0){
                Integer value = poolMap.get(key);//得到每个key多对用value值
                // With key "100" mapped to 3, the total grows by 300 and three 100 chips are
                // pushed onto the black spot. A null count would throw when unboxed here.
                blackPool+=Integer.parseInt(key)*value;
                poolPushChip(mAll[0],value,Integer.parseInt(key));
            }
        }
        return blackPool;
    }

    private Integer getRedPool(Map<String,Integer> poolMap) {
        for (String key : poolMap.keySet()) {
            int index = Arrays.binarySearch(allChipNumber,Integer.parseInt(key));
            if (index>0||index==0){
                Integer value = poolMap.get(key);//得到每个key多对用value值
                redPool+=Integer.parseInt(key)*value;
                poolPushChip(mAll[1],value,Integer.parseInt(key));
            }
        }
        return redPool;
    }

    private Integer getThreeKindPool(Map<String,Integer> poolMap) {
        for (String key : poolMap.keySet()) {
            int index = Arrays.binarySearch(allChipNumber,Integer.parseInt(key));
            if (index>0||index==0){
                Integer value = poolMap.get(key);//得到每个key多对用value值
                threeKindPool+=Integer.parseInt(key)*value;
                poolPushChip(mAll[2],value,Integer.parseInt(key));
            }
        }
        return threeKindPool;
    }

    private Integer getStraightFlushPool(Map<String,Integer> poolMap) {
        for (String key : poolMap.keySet()) {
            int index = Arrays.binarySearch(allChipNumber,Integer.parseInt(key));
            if (index>0||index==0){
                Integer value = poolMap.get(key);//得到每个key多对用value值
                straightFlushPool+=Integer.parseInt(key)*value;
                poolPushChip(mAll[3],value,Integer.parseInt(key));
            }
        }
        return straightFlushPool;
    }

    private Integer getFlushPool(Map<String,Integer> poolMap) {
        for (String key : poolMap.keySet()) {
            int index = Arrays.binarySearch(allChipNumber,Integer.parseInt(key));
            if (index>0||index==0){
                Integer value = poolMap.get(key);//得到每个key多对用value值
                flushPool+=Integer.parseInt(key)*value;
                poolPushChip(mAll[4],value,Integer.parseInt(key));
            }
        }
        return flushPool;
    }

    private Integer getStraightPool(Map<String,Integer> poolMap) {
        for (String key : poolMap.keySet()) {
            int index = Arrays.binarySearch(allChipNumber,Integer.parseInt(key));
            if (index>0||index==0){
                Integer value = poolMap.get(key);//得到每个key多对用value值
                straightPool+=Integer.parseInt(key)*value;
                poolPushChip(mAll[5],value,Integer.parseInt(key));
            }
        }
        return straightPool;
    }

    private Integer getPairPool(Map<String,Integer> poolMap) {
        for (String key : poolMap.keySet()) {
            int index = Arrays.binarySearch(allChipNumber,Integer.parseInt(key));
            if (index>0||index==0){
                Integer value = poolMap.get(key);//得到每个key多对用value值
                pairPool+=Integer.parseInt(key)*value;
                // With the six spots that initBetAreas here builds, this test fails, so pair data
                // adds to pairPool but pushes no chips.
                if (mAll.length > 6) {
                    poolPushChip(mAll[6],value,Integer.parseInt(key));
                }
            }
        }
        return pairPool;
    }

    /**
     * Resets only the running totals; pushed chips, queued data and the drawn pool model stay as
     * they are.
     */
    public void clearAll(){
        blackPool=0;
        redPool=0;
        threeKindPool=0;
        straightFlushPool=0;
        flushPool=0;
        straightPool=0;
        pairPool=0;
    }

    @Override
    public void initBetNum(BetInfo betInfo) {
            // Does not call the base version: it rebuilds the restored total from zero, adding one
            // record for each spot that has a stored amount. With 50 on even and 20 on odd,
            // initBetedMoney ends at 70.
            initBetedMoney = 0;
            for (int i = 0; i < mAll.length; i++) {
                Integer num = betInfo.getBetNum(mAll[i]);
                LogUtil.e("initBetBet"," num = " + num + "  tag = "+mAll[i].name);
                if (num != null) {
                    BetRecord betRecord = new BetRecord(mAll[i], num);
                    control.addInitBet(betRecord);
                    initBetedMoney += num;
                }
            }
        }
}
