/*
 * Sets up the video panel. It finds the player surface and the loading views, which are fields of
 * VideoFragment, builds an endless spinner for the loading icon, stores it in the base class and
 * then calls configVideo. resize fixes the surface buffer to the player view's current size.
 */
package com.ca.dg.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nodemedia.NodePlayerView;

import com.ca.dg.R;
import com.ca.dg.view.custom.other.BelsaTorVideoScaleLayout;

public class BelsaTorVideo extends VideoFragment {
    BelsaTorVideoScaleLayout belsatorLayout;
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_belsator_video,container,false);
        playSurface = view.findViewById (R.id.video_view);
        tvLoadText=view.findViewById (R.id.video_loading);
        ivLoadAnim=view.findViewById (R.id.video_loading_iv);
        loading_rl=view.findViewById (R.id.loading_rl);
        load_anim_rl = view.findViewById (R.id.load_anim_rl);
        ivLoadBg=view.findViewById (R.id.load_iv_bg);
        ObjectAnimator loadAnim = new ObjectAnimator ();
        // Turns the loading icon from 0 to 360 degrees once per second, restarting after each turn
        // at linear speed so the spin looks even; it is only built and stored here, not started.
        loadAnim= ObjectAnimator.ofFloat (ivLoadAnim,"rotation",0,360);
        loadAnim.setRepeatMode (ValueAnimator.RESTART);
        loadAnim.setRepeatCount (ValueAnimator.INFINITE);
        loadAnim.setInterpolator (new LinearInterpolator ());
        loadAnim.setDuration (1000);

        this.loadAnim = loadAnim;
        configVideo ();
        return view;
    }

    @Override
    public void resize () {
        // Sets the surface holder's buffer to the player view's current width and height in
        // pixels, so frames are drawn at the view's own size.
        playSurface.getSurfaceHolder ().setFixedSize (playSurface.getWidth (), playSurface.getHeight ());
    }





}
