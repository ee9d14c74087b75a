/*
 * Backs a fragment pager with fragment instances supplied at construction. getItem returns the
 * stored instance at the position rather than creating one, and getCount is the list size. The
 * constructor is protected, so only this package or a subclass can create one.
 */
package com.ca.dg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages the given fragments through the given FragmentManager.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The list is kept by reference, so its order sets the page order.
     */
    ArrayList<Fragment> fragments;

    protected MainPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
