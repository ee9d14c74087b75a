package com.ca.dg.listener;

import android.animation.Animator;

/**
 * Animator listener for callers that only want the end (and sometimes the start) of an animation.
 */
public abstract class AnimatorEndListener implements Animator.AnimatorListener {

    /**
     * Empty defaults leave only onAnimationEnd to implement; override start, cancel or repeat only
     * when needed.
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
