/*
 * Flips card images in two ways. flipToImage runs two inflated property animator sets on one
 * ImageView back to back, swapping the image resource between them and then running an optional
 * callback. flipViews uses view animations instead: a Rotate3DAnimation turns the front view from
 * 0 to 90 degrees. When that ends, FlipListener posts a runnable to the parent that hides the
 * front, shows the back and turns the back from -90 to 0 degrees around the same pivot.
 */
package com.app.test;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.ca.dg.R;

public class CardFlipHelper {

    // 接收图片ID
    public static void flipToImage(final Context context,
                                   final ImageView view, final int imageRes) {
        flipToImage(context, view, imageRes, null);
    }

    // 接收图片ID  + Runnable
    public static void flipToImage(final Context context,
                                   final ImageView view, final int imageRes, final Runnable on_finish) {
        // 加载翻入动画
        final AnimatorSet res_set =
                (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.poker_flip_in);
        // 加载翻出动画
        final AnimatorSet flip_out =
                (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.poker_flip_out);

        // 用res_set，对view的图片进行翻转操作。
        res_set.setTarget(view);
        // 用flip_out，对view的图片进行翻转操作。
        flip_out.setTarget(view);

        // 当res_set的翻转动画结束 ~~ 将imageRes的图片显示在view上，并继续flip_out的翻转操作。
        res_set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The image changes only when the first set ends, so the new picture appears
                // between the two halves. Cancelling an Animator also fires onAnimationEnd, so a
                // cancelled first half still swaps the image and starts the second set.
                view.setImageResource(imageRes);
                flip_out.start();
            }
        });

        // 当flip_out的翻转动画结束 ~~ 如果on_finish不为null，则执行on_finish接口。
        flip_out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // on_finish is optional; through the three-argument overload it is null and
                // nothing runs after the second set.
                if (on_finish != null) {
                    on_finish.run();
                }
            }
        });


        // 先进行flip_in操作，再进行flip_out操作。
        res_set.start();
    }


    /**
     * Starts only the first half of the flip: the foreground turns from 0 to 90 degrees about its
     * centre over 500 ms, speeding up, and FlipListener does the rest. The pivot is read from the
     * foreground's size at call time, so before layout getWidth and getHeight are 0 and the pivot
     * falls on the top-left corner.
     */
    public static void flipViews(final ImageView foreground, final ImageView background,
                                 final View parent) {
        // getWidth()/2 is integer division done before the float conversion, so a view 101 pixels
        // wide gives 50.0, not 50.5.
        final float centerX = foreground.getWidth() / 2;
        final float centerY = foreground.getHeight() / 2;


        // A depth of 0 means the camera is never moved along z, so only the Y rotation has an
        // effect.
        final Rotate3DAnimation rotation
                = new Rotate3DAnimation(0, 90, centerX, centerY, 0, true);

        rotation.setDuration(500);
        // fillAfter holds the foreground at 90 degrees, edge-on, until the second half sets it to
        // GONE.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new FlipListener(foreground, background,
                centerX, centerY, parent));


        foreground.startAnimation(rotation);
    }

    /**
     * Carries both views, the shared pivot and the parent from the first half of the flip to the
     * second.
     */
    private static final class FlipListener implements Animation.AnimationListener {

        private View frontView;
        private View backView;
        float centerX;
        float centerY;
        private View parent;


        public FlipListener(View frontView, View backView, float centerX,
                            float centerY, View parent) {
            this.frontView = frontView;
            this.backView = backView;
            this.centerX = centerX;
            this.centerY = centerY;
            this.parent = parent;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Sends the second half through the parent's message queue, so it runs on a later pass
            // of the UI thread rather than inside the end callback.
            parent.post(new SecondHalfRunnable());
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        private final class SecondHalfRunnable implements Runnable {
            @Override
            public void run() {
                // The front leaves the layout, and the back becomes visible and takes focus before
                // its own rotation starts.
                frontView.setVisibility(View.GONE);
                backView.setVisibility(View.GONE);
                backView.setVisibility(View.VISIBLE);
                backView.requestFocus();

                // Going from -90 to 0 with reverse false, the back starts edge-on where the front
                // stopped and turns flat, slowing down, over the same 500 ms.
                final Rotate3DAnimation rotation =
                        new Rotate3DAnimation(-90, 0, centerX, centerY, 0, false);

                rotation.setDuration(500);
                rotation.setFillAfter(true);
                rotation.setInterpolator(new DecelerateInterpolator());

                backView.startAnimation(rotation);
            }
        }
    }
}
