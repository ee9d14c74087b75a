/*
 * Pages a list of ready-made views. instantiateItem adds the view at the position to the container
 * and returns that view as the page key, so isViewFromObject is an identity check and destroyItem
 * removes the same view. The views field is package-private and must be filled before the pager
 * asks for getCount.
 */
package com.ca.dg.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class LimitSetPagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The list order is the page order, and each view can sit in only one page at a time.
     */
    ArrayList<View> views;

}
