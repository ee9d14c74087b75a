/*
 * Shows two layout-declared table tiles for ids 40101 and 40102 and opens BaccaratActivity for the
 * one tapped. onCreateView inflates the layout, reads the member's limits map and binds the tiles;
 * onResume attaches a handler to each. A handler needs a positive limit under key 1, then launches
 * unless the table map holds that id with state 0.
 */
package com.ca.dg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.ca.dg.activity.BaccaratActivity;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.app.AppVariable;
import com.ca.dg.view.custom.other.MainTableItem;

import java.util.Map;

public class PoipetLobbyFragment extends MainBaseFragment {

    MainTableItem item1;
    MainTableItem item2;
    Map<Integer, Integer> map;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_poipet_tables, container, false);
        map = AppVariable.getMemberInit().getLimitsMap();
        initView();
        return view;
    }

    private void initView() {
        // The casts require the layout's item1 and item2 to be MainTableItem views.
        item1 = (MainTableItem) view.findViewById(R.id.item1);
        item2 = (MainTableItem) view.findViewById(R.id.item2);

        item1.setData(40101);
        item2.setData(40102);
    }

    @Override
    public void onResume() {
        super.onResume();
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View length) {
                // Null, empty, missing key 1 or a value of zero or less shows the no-limit
                // message; map.get(1) is unboxed only after the key check passes.
                if (map == null || map.size() <= 0 || !map.keySet().contains(1) || map.get(1) <= 0) {
                    ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.nolimit));
                } else {
                    // A missing table entry does not block entry here: with no entry the condition
                    // is false and the launch proceeds. Only state 0 on a present entry shows the
                    // closed message.
                    if (AppVariable.getTableMap().get(40101) != null && AppVariable.getTableMap().get(40101).getState() == 0) {
                        ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.close_table));
                    } else {
                        Intent intent = new Intent(attachActivity, BaccaratActivity.class);
                        // Recorded in AppVariable before startActivity because the intent itself
                        // carries no table id.
                        AppVariable.setUserInTable(40101);
                        startActivity(intent);
                    }
                }
            }
        });

        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View length) {
                if (map == null || map.size() <= 0 || !map.keySet().contains(1) || map.get(1) <= 0) {
                    ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.nolimit));
                } else {
                    if (AppVariable.getTableMap().get(40102) != null && AppVariable.getTableMap().get(40102).getState() == 0) {
                        ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.close_table));
                    } else {
                        Intent intent = new Intent(attachActivity, BaccaratActivity.class);
                        AppVariable.setUserInTable(40102);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void setValue(int i) {
        super.setValue(i);
    }

    @Override
    public void onLanguageChange() {
        // Requires onCreateView to have run, since both fields are null until initView assigns
        // them.
        item1.onLanguageChange();
        item2.onLanguageChange();
    }
}
