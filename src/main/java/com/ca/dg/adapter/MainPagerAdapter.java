package com.ca.dg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Passes a null FragmentManager to the superclass, and fragments is never assigned here.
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

    ArrayList<Fragment> fragments;

    protected MainPagerAdapter() {
        super(null);
    }
}
