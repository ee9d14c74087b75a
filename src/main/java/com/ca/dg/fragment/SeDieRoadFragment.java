/*
 * Builds the road view for the SeDie game: it inflates the layout, binds the table the user is in,
 * and lines up the road with its number source through the inherited align. A test marker is shown
 * only when the member's currency name is exactly TEST.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.FragmentSedieRoadBinding;

public class SeDieRoadFragment extends RoadBaseFragment{
    private FragmentSedieRoadBinding binding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_sedie_road,container,false);
        binding= DataBindingUtil.bind(view);
        binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));
        initView();
        if("TEST".equals(AppVariable.getMemberInit().getMember().getCurrencyName())){
            binding.isTest.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void initView(){
        align(binding.road,binding.roadnumSrc);
    }
}
