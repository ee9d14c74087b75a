/*
 * Base for chip animations on a bet view. Subclasses decide where an added chip lands and how a
 * removed chip leaves, and they share one helper that builds the move. The helper animates the
 * integer x and y of a target point from a start point to an end point over 400 ms, and redraws
 * the view on every frame.
 */
package com.ca.dg.view.custom.bet;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.ca.dg.util.LogUtil;

import java.util.ArrayList;

public abstract class BetAnimator {
    /**
     * Factor 1 gives the standard ease-out curve, and every animator built by createMoveAnimator
     * uses this one instance.
     */
    protected DecelerateInterpolator interpolator = new DecelerateInterpolator(1);
    BetBaseView view;

    BetAnimator(BetBaseView view) {
        this.view = view;
    }

    public abstract void animateAdd(BetRecord data);

    public abstract void animateRemove(BetRecord data);

    public abstract void animateAll(ArrayList<BetRecord> datas);

    protected ValueAnimator createMoveAnimator(final ImgsLocal startP, final ImgsLocal endP, final ImgsLocal targetP) {

        LogUtil.i("startP.x:", startP.x + "");
        LogUtil.i("endP.x:", endP.x + "");
        LogUtil.i("startP.y:", startP.y + "");
        LogUtil.i("endP.y:", endP.y + "");
        // Start and end values are copied into the holders now. Callers pass targetP as the same
        // object as startP or endP, so the point that is drawn is the one being moved.
        final PropertyValuesHolder x = PropertyValuesHolder.ofInt("x", startP.x, endP.x);
        final PropertyValuesHolder y = PropertyValuesHolder.ofInt("y", startP.y, endP.y);
        // 使用ObjectAnimator时要求动画作用的对象必须提供该属性的getter/setter
        ObjectAnimator move = ObjectAnimator.ofPropertyValuesHolder(targetP, x, y);

        move.setDuration(400);
        move.setInterpolator(interpolator);
        // Without this listener the view would keep showing the old position until some other
        // redraw.
        move.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.invalidate();//View的invalidate方法可以强制界面进行重新绘制
            }
        });
        return move;
    }
}
