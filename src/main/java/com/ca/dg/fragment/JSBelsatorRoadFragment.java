/*
 * Inflates the fast sic bo road layout and binds it to the table the user currently sits at, read
 * from AppVariable. A test marker appears only when the member's currency name is exactly "TEST".
 * The road number views are then handed to the base class.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.FragmentJssicboRoadBinding;

public class JSBelsatorRoadFragment extends RoadBaseFragment {


    private FragmentJssicboRoadBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_jssicbo_road, container, false);
        binding = DataBindingUtil.bind(view);
        binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));

        initView();

        if("TEST".equals(AppVariable.getMemberInit().getMember().getCurrencyName())) {
            binding.isTest.setVisibility(View.VISIBLE);
        }
        setParentAndVisibleNum(binding.roadnum,binding.roadnumSrc);
        return view;
    }

    private void initView() {


    }

}
