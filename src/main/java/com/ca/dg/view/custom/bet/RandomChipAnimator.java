/*
 * Scatters each new chip at a random point inside its spot and flies it in from the view's win
 * point. Removal pops the spot's newest chip image, adds it to mCancelPoint and flies it back to
 * the win point. animateAll removes one image per record, in list order.
 */
package com.ca.dg.view.custom.bet;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Random;

public class RandomChipAnimator extends BetAnimator {
    Random random = new Random();

    RandomChipAnimator(BetBaseView view) {
        super(view);
    }

    @Override
    public void animateAdd(BetRecord data) {
        ImgsLocal endP = pickChipPosition(data.area); //为下注点 随机下注 筹码位置
        data.area.pushChipImage(endP); //每次下注都将随机位置添加到 arrayList<imgLocal>中
        // The new point is both the end and the animated target, so it starts at mWinPoint and
        // glides into its slot.
        ValueAnimator move = createMoveAnimator(view.mWinPoint, endP, endP);
        move.start();
    }

    @Override
    public void animateRemove(BetRecord data) {
        ImgsLocal startP = data.area.popChipImage();
        // When popChipImage returns null, nothing is animated.
        if (startP != null) {
            view.mCancelPoint.add(startP);
            ValueAnimator move = createMoveAnimator(startP, view.mWinPoint, startP);
            move.start();
        }
    }

    @Override
    public void animateAll(ArrayList<BetRecord> datas) {
        for (BetRecord data : datas) {
            animateRemove(data);
        }
    }

    public ImgsLocal pickChipPosition(BetSpot area) {
        ImgsLocal PiontF = new ImgsLocal();
        // Leaves room for two chips across and one down, and the abs and 0-to-1 guards keep
        // nextInt's bound positive. For example, a spot 100 wide with 40-wide chips gives x from
        // left+13 to left+32.
        int areaW = Math.abs(area.right - area.left - view.mChipWidth * 2);
        int areaH = Math.abs(area.bottom - area.top - view.mChipHeight);
        areaW = areaW == 0 ? 1 : areaW;
        areaH = areaH == 0 ? 1 : areaH;
        PiontF.x = random.nextInt(areaW) + area.left + view.mChipWidth / 3;
        PiontF.y = random.nextInt(areaH) + area.top;
        PiontF.bitIndex = view.currentBitIndex;
        return PiontF;
    }
}
