/*
 * Piles chips on the spot's label image instead of scattering them. Each add raises the spot's
 * count and places the chip higher by 3 per count, capped at 15 above the label. Removal lowers
 * the count and flies the newest image back toward the win point.
 */
package com.ca.dg.view.custom.bet;

import android.animation.ValueAnimator;

import java.util.ArrayList;

public class StackChipAnimator extends BetAnimator {
    /**
     * stackAnchor is set from the spot on every add and read by stackPosition, so stackPosition
     * must be called only after an add has set it.
     */
    ImgsLocal stackAnchor = null, lastChip = null;

    public StackChipAnimator(BetBaseView view) {
        super(view);
    }

    @Override
    public void animateAdd(BetRecord data) {
        data.area.count++;
        stackAnchor = data.area.getLabelImage();
        ImgsLocal endP = stackPosition(data.area.count);
        data.area.pushChipImage(endP);
        ValueAnimator move = createMoveAnimator(view.mWinPoint, endP, endP);
        move.start();
    }

    @Override
    public void animateRemove(BetRecord data) {
        // count is decremented before popping, mirroring animateAdd, so the next add reuses this
        // height.
        data.area.count--;
        final ImgsLocal startP = data.area.popChipImage();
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

    public ImgsLocal stackPosition(int count) {
        ImgsLocal PiontF = new ImgsLocal();
        PiontF.x = stackAnchor.x;
        // For example, counts 1 to 4 sit 3, 6, 9 and 12 above the anchor, and from the fifth chip
        // on every chip sits 15 above.
        if (count < 5) {
            PiontF.y = stackAnchor.y - 3 * count;
        } else {
            PiontF.y = stackAnchor.y - 15;
        }
        PiontF.bitIndex = view.currentBitIndex;
        return PiontF;
    }
}
