/*
 * ProgressBar whose primary and secondary progress are set from a list of numbers through the
 * data-binding attribute roadDataNum.
 */
package com.ca.dg.view.other;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.belsator.sound.RoadBiz;

import java.util.ArrayList;

/**
 * 势路 上面的进度条控件
 *
 */
public class RoulleteProgressBar extends ProgressBar {
    public RoulleteProgressBar(Context context) {
        super(context);
    }

    public RoulleteProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoulleteProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 处理势路信息
     *
     * @param roadView        View
     * @param roadDataNumList 路
     */
    @BindingAdapter(value = {"roadDataNum"})
    public static void initRoad(RoulleteProgressBar roadView, ArrayList<Integer> roadDataNumList) {
        // A null list leaves the bar's current progress unchanged.
        if (roadDataNumList == null) return;
        // Element 1 of the result becomes the primary progress, and 100 minus element 0 becomes
        // the secondary progress. For example, [30, 45] gives progress 45 and secondary progress
        // 70.
        int[] retPretent = RoadBiz.getRetPercent(roadDataNumList);
        roadView.setProgress(retPretent[1]);
        roadView.setSecondaryProgress(100 - retPretent[0]);
    }

}
