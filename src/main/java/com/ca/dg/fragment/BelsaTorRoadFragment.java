/*
 * Shows the trend roads for the table the user is sitting at. The binding gets that table from
 * AppVariable's table map, and a radio group switches which child of the roads container is
 * visible, starting with the big/small button checked. After wiring, align and
 * setParentAndVisibleNum from RoadBaseFragment size the road views. A marker is shown when the
 * member's currency name is TEST, and onDestroy releases the binding.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.FragmentRoadBelsatorBinding;

public class BelsaTorRoadFragment extends RoadBaseFragment {
    FragmentRoadBelsatorBinding binding;
    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate (R.layout.fragment_road_belsator, container, false);
        binding = DataBindingUtil.bind (view);
        binding.setTable (AppVariable.getTableMap ().get (AppVariable.getUserInTable ()));
        // check runs before the listener is attached, so this first selection does not call the
        // handler, and child visibility stays as the layout sets it.
        binding.belsatorRoadGroup.check (R.id.belsator_big_small_bt);
        binding.belsatorRoadGroup.setOnCheckedChangeListener (new RadioGroup.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged (RadioGroup group, int checkedId) {
                // Hides every child first so that only one road shows. The big/small button
                // reveals child 1 and the even/odd button child 0, so the layout's child order
                // must match; any other id leaves all children hidden.
                for (int i=0;i<binding.belsatorRoadsRl.getChildCount ();i++)
                    binding.belsatorRoadsRl.getChildAt (i).setVisibility (View.INVISIBLE);
                if (checkedId == R.id.belsator_big_small_bt){
                    binding.belsatorRoadsRl.getChildAt (1).setVisibility (View.VISIBLE);
                }else if (checkedId == R.id.belsator_even_odd_bt){
                    binding.belsatorRoadsRl.getChildAt (0).setVisibility (View.VISIBLE);
                }
            }
        });
        align (binding.belsatorRoad,binding.belsatorRoadSrc);
        setParentAndVisibleNum (binding.belsatorBigSmall,binding.belsatorBigSmallSrc);
        setParentAndVisibleNum (binding.belsatorEvenOdd,binding.sicvoEvenOddSrc);
        if ("TEST".equals (AppVariable.getMemberInit ().getMember ().getCurrencyName ()))
        {
            binding.isTest.setVisibility (View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroy () {
        super.onDestroy ();
        // Unbinds and drops the binding so its views are not held after the fragment is destroyed.
        binding.unbind ();
        binding= null;
    }
}
