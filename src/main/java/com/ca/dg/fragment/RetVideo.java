/*
 * Inflates the video screen, choosing one of two layouts by the table the user is in. It then
 * wires the player and loading views held by VideoFragment and prepares a looping spinner before
 * handing off to configVideo.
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
import com.ca.dg.app.AppVariable;

public class RetVideo extends VideoFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both layouts must supply every id looked up below, since the lookups are shared by the
        // two branches.
        if (30401 == AppVariable.getUserInTable()) {
            view = inflater.inflate(R.layout.fragment_ret_video1, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_ret_video, container, false);
        }
        playSurface = (NodePlayerView) view.findViewById(R.id.video_view);
        tvLoadText = (TextView) view.findViewById(R.id.video_loading);
        ivLoadAnim = (ImageView) view.findViewById(R.id.video_loading_iv);
        loading_rl = (RelativeLayout) view.findViewById(R.id.loading_rl);
        load_anim_rl = (RelativeLayout) view.findViewById(R.id.load_anim_rl);
        ivLoadBg = (ImageView) view.findViewById(R.id.load_iv_bg);
        // Rotates the loading image from 0 to 360 degrees, so with the 1000 ms duration set below
        // it turns once per second.
        loadAnim = ObjectAnimator.ofFloat(ivLoadAnim, "rotation", new float[]{0,360});
        //设置执行模式为重复执行
        loadAnim.setRepeatMode(ValueAnimator.RESTART);
        //设置重复次数(-1代表一直执行)
        loadAnim.setRepeatCount(ValueAnimator.INFINITE);
        //匀速线性动画
        loadAnim.setInterpolator(new LinearInterpolator());
        //设置旋转时间为1000毫秒
        loadAnim.setDuration(1000);
        // Called last, after every view field and the animator are assigned.
        configVideo();
        return view;
    }
}
