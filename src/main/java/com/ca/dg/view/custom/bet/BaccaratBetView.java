/*
 * Lays out seven fixed baccarat bet spots, turns touches on them into bet records for the
 * inherited control, and draws pool text over each spot. initBetAreas must run before the limit,
 * touch, draw and initial-bet methods, because they index mAll by position, from 0 banker to 6
 * big. Pool data arrives through two data-binding adapters. PoolViewModel values feed drawPool's
 * text. Per-bet chip-count maps become pool chips and running totals, and they are buffered in
 * poolViewModelList until the spots exist. clearAll zeroes those totals.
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
import com.ca.dg.viewModel.PoolViewEachBetModel;
import com.ca.dg.viewModel.PoolViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class BaccaratBetView extends BetBaseView {
    protected PoolViewModel poolModel = new PoolViewModel();
    protected PoolViewEachBetModel poolViewEachBetModel = new PoolViewEachBetModel();
    /**
     * Kept so setWater can be called before initBetAreas; the stored flag is applied again once
     * the spots exist.
     */
    private boolean isWater;
    /**
     * Running sums of value × count per spot, raised by each per-bet update and zeroed only by
     * clearAll.
     */
    private Integer bankerPool = 0;
    private Integer playerPool = 0;
    private Integer tiePool = 0;
    private Integer pPairPool = 0;
    private Integer bPairPool = 0;
    private Integer bigPool = 0;
    private Integer smallPool = 0;
    // 奖池字体画笔
    protected Paint poolPaint = new Paint();
    /**
     * Per-bet pool updates received while mAll is still null, replayed by setPool once the spots
     * exist.
     */
    private ArrayList<PoolViewEachBetModel> poolViewModelList;

    public BaccaratBetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 初始化奖池字体信息
        poolPaint.setColor(Color.rgb(197, 197, 197));
        poolPaint.setStrokeWidth(3);
        poolPaint.setAntiAlias(true);
        poolPaint.setTextAlign(Paint.Align.CENTER);
        poolViewModelList = new ArrayList<>();
    }

    @Override
    public void initBetAreas() {
        super.initBetAreas();
        // 初始化所有押注区域
        mAll = new BetSpot[7];
        mAll[0] = new BetSpot("banker", 639, 0, 856, 172);
        mAll[1] = new BetSpot("player", 230, 0, 447, 172);
        mAll[2] = new BetSpot("tie", 447, 0, 639, 172);
        mAll[3] = new BetSpot("playerPair", 10, 81, 221, 172);
        mAll[4] = new BetSpot("bankerPair", 864, 81, 1075, 172);
        mAll[5] = new BetSpot("small", 36, 1, 235, 80);
        mAll[6] = new BetSpot("big", 847, 1, 1046, 80);
        setWater(isWater);
    }

    /**
     * Only the banker spot's name changes, between banker6 and banker; initBetNum looks up both
     * names, so stored bets under either land on that spot.
     */
    public void setWater(boolean isWater) {
        this.isWater = isWater;
        if (mAll != null) {
            if (isWater) {
                mAll[0].name = "banker6";
            } else {
                mAll[0].name = "banker";
            }
        }
    }

    @Override
    public void setAllLimit(LimitBean limitBean) {
        // Banker and player share one limit pair, as do the two pair spots.
        mAll[0].setLimits(limitBean.getBpMin(), limitBean.getBpMax());
        mAll[1].setLimits(limitBean.getBpMin(), limitBean.getBpMax());
        mAll[2].setLimits(limitBean.getTieMin(), limitBean.getTieMax());
        mAll[3].setLimits(limitBean.getPairMin(), limitBean.getPairMax());
        mAll[4].setLimits(limitBean.getPairMin(), limitBean.getPairMax());
        mAll[5].setLimits(limitBean.getSmallMin(), limitBean.getSmallMax());
        mAll[6].setLimits(limitBean.getBigMin(), limitBean.getBigMax());
    }

    @Override
    protected void judgeChipArea(int x, int y) {
        boolean isClick = false;
        // Small and big are disabled and not hit-tested when the table id lies strictly between
        // 60000 and 70000 or its play id exceeds 30; otherwise they are enabled again on every
        // touch.
        if ((AppVariable.getUserInTable() > 60000 && AppVariable.getUserInTable() < 70000) ||
                AppVariable.getTableMap().get(AppVariable.getUserInTable()).getPlayId() > 30) {
            mAll[5].setEnabled(false);
            mAll[6].setEnabled(false);
        } else {
            mAll[5].setEnabled(true);
            mAll[6].setEnabled(true);
            // These two checks don't stop early, and the loop below always runs, so a point that a
            // side spot and a main spot both contain adds a record for each.
            if (mAll[5].contains(x, y)) {
                BetRecord b = new BetRecord(mAll[5], mCheckChipNum);
                LogUtil.e("controlBug", " mCheckChipNum = " + mCheckChipNum);
                control.addBet(b);
                isClick = true;
            }
            if (mAll[6].contains(x, y)) {
                BetRecord b = new BetRecord(mAll[6], mCheckChipNum);
                LogUtil.e("controlBug", " mCheckChipNum = " + mCheckChipNum);
                control.addBet(b);
                isClick = true;
            }
        }
        // Stops at the first of spots 0–4 that contains the point, so only one main spot takes the
        // chip.
        for (int i = 0; i < mAll.length - 2; i++) {
            if (mAll[i].contains(x, y)) {
                BetRecord record = new BetRecord(mAll[i], mCheckChipNum);
                LogUtil.e("controlBug", " mCheckChipNum = " + mCheckChipNum);
                control.addBet(record);
                isClick = true;
                break;
            }
        }
        // A send is marked pending only if this touch added at least one record.
        control.setSendPending(isClick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPool();
    }

    /**
     * 绘制各押注区域的奖池信息
     */
    protected void drawPool() {
        // 绘制庄池信息
        poolPaint.setTextSize(mChipHeight / 12.0F * 5.0F);
        mCanvas.drawText(poolModel.getBanker() + "/" + poolModel.getBankerNum(),
                (mAll[0].left + mAll[0].right) / 2, mAll[0].chipImage.y, poolPaint);
        // 绘制闲池信息
        mCanvas.drawText(poolModel.getPlayer() + "/" + poolModel.getPlayerNum(),
                (mAll[1].left + mAll[1].right) / 2, mAll[1].chipImage.y, poolPaint);
        // 绘制和池信息
        mCanvas.drawText(poolModel.getTie() + "/" + poolModel.getTieNum(),
                (mAll[2].left + mAll[2].right) / 2, mAll[2].chipImage.y, poolPaint);
        // 绘制闲对信息
        mCanvas.drawText(poolModel.getpPair() + "/" + poolModel.getpPairNum(),
                (mAll[3].left + mAll[3].right) / 2, mAll[3].chipImage.y, poolPaint);
        // 绘制庄对信息
        mCanvas.drawText(poolModel.getbPair() + "/" + poolModel.getbPairNum(),
                (mAll[4].left + mAll[4].right) / 2, mAll[4].chipImage.y, poolPaint);
        // Small and big labels follow only the play-id part of the touch rule and appear when the
        // play id is 30 or less.
        if (AppVariable.getTableMap().get(AppVariable.getUserInTable()).getPlayId() <= 30) {
            // 绘制小池
            mCanvas.drawText(poolModel.getSmall() + "/" + poolModel.getSmallNum(),
                    (mAll[5].left + mAll[5].right) / 2, mAll[5].chipImage.y, poolPaint);
            // 绘制大池
            mCanvas.drawText(poolModel.getBig() + "/" + poolModel.getBigNum(),
                    (mAll[6].left + mAll[6].right) / 2, mAll[6].chipImage.y, poolPaint);
        }
    }

    /**
     * 设置奖池信息
     *
     * @param poolModel poolModel
     */
    protected void setPool(PoolViewModel poolModel) {
        // Replaces the whole totals model and redraws; the per-bet running totals are untouched.
        this.poolModel = poolModel;
        invalidate();
    }

    @Override
    public void initBetNum(BetInfo betInfo) {
        // initBetedMoney is rebuilt from scratch. Banker amounts stored as banker6 and banker are
        // merged into one record on spot 0, e.g. 100 and 50 give a single 150 bet. The loop then
        // starts at 1 so spot 0 is not counted twice.
        initBetedMoney = 0;
        Integer bankerNum = betInfo.getBetNum("banker6");
        Integer bankerNum2 = betInfo.getBetNum("banker");
        if (bankerNum != null || bankerNum2 != null) {
            if (bankerNum != null && bankerNum2 != null) {
                BetRecord record1 = new BetRecord(mAll[0], bankerNum + bankerNum2);
                control.addInitBet(record1);
                initBetedMoney = initBetedMoney + bankerNum + bankerNum2;
            } else if (bankerNum != null) {
                BetRecord record1 = new BetRecord(mAll[0], bankerNum);
                control.addInitBet(record1);
                initBetedMoney = initBetedMoney + bankerNum;
            } else {
                BetRecord record1 = new BetRecord(mAll[0], bankerNum2);
                control.addInitBet(record1);
                initBetedMoney = initBetedMoney + bankerNum2;
            }
        }
        for (int i = 1; i < mAll.length; i++) {
            Integer bankerNum1 = betInfo.getBetNum(mAll[i]);
            LogUtil.e("initBetBet", " num = " + bankerNum1 + "  tag = " + mAll[i].name);
            if (bankerNum1 != null) {
                BetRecord record1 = new BetRecord(mAll[i], bankerNum1);
                control.addInitBet(record1);
                initBetedMoney = initBetedMoney + bankerNum1;
            }
        }
    }

    /**
     * A null model or null map is skipped; each present map goes to the handler for its spot, in
     * the order banker, player, tie, player pair, banker pair, small, big.
     */
    private void poolModelDataHandle(PoolViewEachBetModel poolViewModel) {
        if (poolViewModel != null) {
            if (poolViewModel.getBanker() != null) {
                getBankerPool(poolViewModel.getBanker());
            }
            if (poolViewModel.getPlayer() != null) {
                getPlayerPool(poolViewModel.getPlayer());
            }
            if (poolViewModel.getTie() != null) {
                getTiePool(poolViewModel.getTie());
            }
            if (poolViewModel.getpPair() != null) {
                getPPairPool(poolViewModel.getpPair());
            }
            if (poolViewModel.getbPair() != null) {
                getBPairPool(poolViewModel.getbPair());
            }
            if (poolViewModel.getSmall() != null) {
                getSmallPool(poolViewModel.getSmall());
            }
            if (poolViewModel.getBig() != null) {
                getBigPool(poolViewModel.getBig());
            }
        }
    }

    /**
     * binding adapter
     *
     * @param baccaratBetView 类实例
     * @param poolModel       数据模型
     */
    @BindingAdapter("poolEachBetData")
    public static void poolData(
            BaccaratBetView baccaratBetView, PoolViewEachBetModel poolModel) {
        // A null model is only logged, and the previous model stays in place.
        if (poolModel != null) {
            baccaratBetView.setPool(poolModel);
        } else {
            LogUtil.i("poolData", "poolData = " + "null");
        }
    }

    /**
     * The model is stored and redrawn at once, but chips are pushed only after mAll exists. The
     * new model is then handled first and the buffered ones after it, in arrival order, before the
     * buffer is emptied.
     */
    protected void setPool(PoolViewEachBetModel poolViewModel) {
        this.poolViewEachBetModel = poolViewModel;
        invalidate();

        //判断界面是否初始化
        if (mAll == null) {
            poolViewModelList.add(poolViewModel);
        } else {
            poolModelDataHandle(poolViewModel);
            //处理之前缓存的数据并清空
            if (!poolViewModelList.isEmpty()) {
                for (PoolViewEachBetModel eachBetModel : poolViewModelList) {
                    poolModelDataHandle(eachBetModel);
                }
                poolViewModelList.clear();
            }
        }
    }

    /**
     * binding adapter
     *
     * @param baccaratBetView 类实例
     * @param poolModel       数据模型
     */
    @BindingAdapter("poolData")
    public static void poolData(BaccaratBetView baccaratBetView, PoolViewModel poolModel) {
        if (poolModel != null) {
            baccaratBetView.setPool(poolModel);
        } else {
            LogUtil.i("poolData", "poolData = " + "null");
        }
    }

    // 在押注区域放入若干个相同面值的筹码
    private void poolPushChip(BetSpot betSpot, int repeat, int i) {
        // One record per chip, so a count of 3 pushes three separate chips and a count of 0 pushes
        // none.
        for (int j = 0; j < repeat; j++) {
            BetRecord otherBet = new BetRecord(betSpot, i);
            control.addPoolChip(otherBet);
        }
    }

    private Integer getBankerPool(Map<String, Integer> map) {
        // Keys are chip values as decimal strings and values are counts. binarySearch needs
        // allChipNumber sorted ascending, and a non-negative index means the value is a known
        // denomination; any other key is skipped. E.g. {"100": 3} adds 300 to the total and pushes
        // three 100 chips onto the banker spot. A non-numeric key throws NumberFormatException.
        for (String num1 : map.keySet()) {
            int index = Arrays.binarySearch(allChipNumber, Integer.parseInt(num1));
            if (index > 0 || index == 0) {
                Integer value = map.get(num1);
                bankerPool = bankerPool + Integer.parseInt(num1) * value;
                poolPushChip(mAll[0], value, Integer.parseInt(num1));
            }
        }

        return bankerPool;
    }

    /**
     * Same steps as getBankerPool, applied to the player spot and playerPool.
     */
    private Integer getPlayerPool(Map<String, Integer> map) {
        for (String num1 : map.keySet()) {
            int index = Arrays.binarySearch(allChipNumber, Integer.parseInt(num1));
            if (index > 0 || index == 0) {
                Integer value = map.get(num1);
                playerPool = playerPool + Integer.parseInt(num1) * value;
                poolPushChip(mAll[1], value, Integer.parseInt(num1));
            }
        }
        return playerPool;
    }

    /**
     * Same steps as getBankerPool, applied to the tie spot and tiePool.
     */
    private Integer getTiePool(Map<String, Integer> map) {
        for (String num1 : map.keySet()) {
            int index = Arrays.binarySearch(allChipNumber, Integer.parseInt(num1));
            if (index > 0 || index == 0) {
                Integer value = map.get(num1);
                tiePool = tiePool + Integer.parseInt(num1) * value;
                poolPushChip(mAll[2], value, Integer.parseInt(num1));
            }
        }
        return tiePool;
    }

    /**
     * Same steps as getBankerPool, applied to the player-pair spot at index 3.
     */
    private Integer getPPairPool(Map<String, Integer> map) {
        for (String num1 : map.keySet()) {
            int index = Arrays.binarySearch(allChipNumber, Integer.parseInt(num1));
            if (index > 0 || index == 0) {
                Integer value = map.get(num1);
                pPairPool = pPairPool + Integer.parseInt(num1) * value;
                poolPushChip(mAll[3], value, Integer.parseInt(num1));
            }
        }
        return pPairPool;
    }

    /**
     * Same steps as getBankerPool, applied to the banker-pair spot at index 4.
     */
    private Integer getBPairPool(Map<String, Integer> map) {
        for (String num1 : map.keySet()) {
            int index = Arrays.binarySearch(allChipNumber, Integer.parseInt(num1));
            if (index > 0 || index == 0) {
                Integer value = map.get(num1);
                bPairPool = bPairPool + Integer.parseInt(num1) * value;
                poolPushChip(mAll[4], value, Integer.parseInt(num1));
            }
        }
        return bPairPool;
    }

    /**
     * Same steps as getBankerPool, applied to the small spot at index 5.
     */
    private Integer getSmallPool(Map<String, Integer> map) {
        for (String num1 : map.keySet()) {
            int index = Arrays.binarySearch(allChipNumber, Integer.parseInt(num1));
            if (index > 0 || index == 0) {
                Integer value = map.get(num1);
                smallPool = smallPool + Integer.parseInt(num1) * value;
                poolPushChip(mAll[5], value, Integer.parseInt(num1));
            }
        }
        return smallPool;
    }

    /**
     * Same steps as getBankerPool, applied to the big spot at index 6.
     */
    private Integer getBigPool(Map<String, Integer> map) {
        for (String num1 : map.keySet()) {
            int index = Arrays.binarySearch(allChipNumber, Integer.parseInt(num1));
            if (index > 0 || index == 0) {
                Integer value = map.get(num1);
                bigPool = bigPool + Integer.parseInt(num1) * value;
                poolPushChip(mAll[6], value, Integer.parseInt(num1));
            }
        }
        return bigPool;
    }

    /**
     * Only the running totals are reset; buffered models, pool chips already given to control and
     * the displayed poolModel are left as they are.
     */
    public void clearAll() {
        bankerPool = 0;
        playerPool = 0;
        tiePool = 0;
        pPairPool = 0;
        bPairPool = 0;
        bigPool = 0;
        smallPool = 0;
    }
}
