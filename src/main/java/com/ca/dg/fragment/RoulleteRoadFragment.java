/*
 * Inflates the roulette road view, binds it to the table the user is in, scrolls the road to its
 * right end, and shows a test marker for members whose currency is TEST.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.FragmentRoulleteRoadBinding;

public class RoulleteRoadFragment extends RoadBaseFragment {
    private FragmentRoulleteRoadBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_roullete_road, container, false);
        binding = DataBindingUtil.bind(view);
        binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));
        // Posted so the scroll runs after layout, when the content width is known.
        binding.roulleteRoadSrc.post(()-> binding.roulleteRoadSrc.fullScroll(View.FOCUS_RIGHT));
        String currencyName = AppVariable.getMemberInit().getMember().getCurrencyName();
        // For any other currency the marker keeps the visibility the layout gives it.
        if ("TEST".equals(currencyName)) {
            binding.isTest.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
