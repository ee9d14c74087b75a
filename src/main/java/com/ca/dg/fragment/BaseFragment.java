/*
 * Holds the inflated root view for subclasses and offers card flip helpers: each plays an
 * animation on an ImageView and, when it ends, sets that view's background to the given drawable.
 * The horizontal and vertical animations are each loaded once on first use and then reused, so
 * every call replaces the listener on the shared Animation. The fragment must be attached when an
 * animation is first loaded, since loading uses getActivity.
 */
package com.ca.dg.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ca.dg.R;

public class BaseFragment extends Fragment {
    protected View view;
    Animation turnAnim1;
    Animation verticalTurnAnim1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the root view reference that subclasses assign in onCreateView.
        view=null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    public void startTurn(final ImageView imageView,final int index,final int[] synchedPokerResID){
        if(turnAnim1==null){
            turnAnim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.poker_turn2);
        }
        // The listener is attached after the animation starts; onAnimationEnd is delivered later
        // on the UI thread, so it is in place by then.
        imageView.startAnimation(turnAnim1);
        turnAnim1.start();
        turnAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The card image appears only once the flip ends, and index must be a valid
                // position in synchedPokerResID; cancel stops the shared animation before it is
                // reused.
                imageView.setBackgroundResource(synchedPokerResID[index]);
                turnAnim1.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    public void startVerticalTurn(final ImageView imageView,final int index,final int[] synchedPokerResID){
        if(verticalTurnAnim1==null){
            verticalTurnAnim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.poker_turn3);
        }
        imageView.startAnimation(verticalTurnAnim1);
        verticalTurnAnim1.start();
        verticalTurnAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.setBackgroundResource(synchedPokerResID[index]);
                verticalTurnAnim1.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Same as the indexed vertical flip, but takes the drawable id directly instead of reading it
     * from an array.
     */
    public void startVerticalTurn(final ImageView imageView,final int synchedPokerResID){
        if(verticalTurnAnim1==null){
            verticalTurnAnim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.poker_turn3);
        }
        imageView.startAnimation(verticalTurnAnim1);
        verticalTurnAnim1.start();
        verticalTurnAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.setBackgroundResource(synchedPokerResID);
                verticalTurnAnim1.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


}
