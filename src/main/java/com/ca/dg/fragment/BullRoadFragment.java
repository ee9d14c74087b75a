/*
 * Inflates the 牛牛 road-map layout and binds it to the table the user is in. It looks that table up
 * in AppVariable's table map by the id that was stored with setUserInTable.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.FragmentBullRoadBinding;
import com.ca.dg.util.LogUtil;

/**
 * 牛牛路单
 */
public class BullRoadFragment extends RoadBaseFragment {

    private FragmentBullRoadBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bull_road, container, false);
        binding = DataBindingUtil.bind(view);
        binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));
        LogUtil.e("luziBB01", "TABLE ID = " + AppVariable.getUserInTable());
        return view;
    }
}
