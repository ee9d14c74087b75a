/*
 * Gives road fragments two helpers that wait for a HorizontalScrollView's first layout pass. Each
 * then tells a RoadBase its scroll parent and how many columns fit, found by dividing the scroll
 * view's width by the road's column width and rounding.
 */
package com.ca.dg.fragment;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.road.RoadBase;

public class RoadBaseFragment extends BaseFragment {

    protected void align(RoadBase roadBase, HorizontalScrollView scrollView) {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.e("onGlobalLayout","onGlobalLayout444");
                // Removing the listener first makes this run once; the setLayoutParams call below
                // triggers another layout that would otherwise call it again.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float lineWidth = roadBase.mLineWidth;
                // The int width is divided as a float and then rounded. For example, width 500
                // with 40-pixel columns gives 12.5, which rounds to 13, so the scroll view is
                // widened to 520.
                int visibleNum = Math.round(scrollView.getWidth() / lineWidth);
                roadBase.setParent(scrollView);
                roadBase.setVisibleLineNum(visibleNum);
                // 扩展滚动view的宽度为列宽的整数倍，使得滚动view内只显示整数列
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (visibleNum * lineWidth),
                        scrollView.getHeight());
                scrollView.setLayoutParams(layoutParams);
            }
        });
    }
    // 如果不考虑因设备或视图变化引起父scrollview的宽度改变的话，下面函数可替代上面的函数。
    protected void setParentAndVisibleNum(RoadBase roadBase, HorizontalScrollView scrollView) {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.e("onGlobalLayout","onGlobalLayout555");
                // Same one-shot calculation as align, but the scroll view keeps its own size, so
                // part of a column can show at the edge.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float lineWidth = roadBase.mLineWidth;
                int visibleNum = Math.round(scrollView.getWidth() / lineWidth);
                roadBase.setParent(scrollView);
                roadBase.setVisibleLineNum(visibleNum);
            }
        });
    }

}
