/*
 * Shows four layout-declared table tiles bound to fixed table ids and opens MiPaiBaccaratActivity
 * for the one tapped. onCreateView inflates the layout, reads the member's limits map and binds
 * each tile through initView; onResume then attaches one click handler per tile. Each handler
 * requires a positive limit under key 8 and launches unless the table is known to be closed.
 * onLanguageChange forwards to all four tiles, so it must not run before onCreateView has filled
 * the fields.
 */
package com.ca.dg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.activity.MiPaiBaccaratActivity;
import com.ca.dg.app.AppVariable;
import com.ca.dg.view.custom.other.MainTableItem;

import java.util.Map;

public class MainMiPaiFragment extends MainBaseFragment {

    /**
     * Filled by initView from the inflated layout; null until onCreateView runs.
     */
    MainTableItem item1;
    MainTableItem item2;
    MainTableItem item3;
    MainTableItem item4;
    /**
     * Limits map read once in onCreateView; every handler checks its entry under key 8.
     */
    Map<Integer, Integer> map;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_mipai, container, false);
        map = AppVariable.getMemberInit().getLimitsMap();
        initView();
        return view;
    }

    private void initView() {
        // The casts assume the layout's item1 to item4 views are MainTableItem instances; any
        // other view type there throws ClassCastException.
        item1 = (MainTableItem) view.findViewById(R.id.item1);
        item2 = (MainTableItem) view.findViewById(R.id.item2);
        item3 = (MainTableItem) view.findViewById(R.id.item3);
        item4 = (MainTableItem) view.findViewById(R.id.item4);

        // Table ids run 20801, 20802, 20803 then 20805; each handler below repeats the id bound
        // here, so changing one means editing both places.
        item1.setData(20801);
        item2.setData(20802);
        item3.setData(20803);
        item4.setData(20805);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handlers are reattached on each resume; setOnClickListener replaces the previous
        // listener, so a tile never holds two.
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View length) {
                // Null, empty, missing key 8 or a value of zero or less all show the no-limit
                // message; short-circuiting means map.get(8) is unboxed only once the key is
                // present.
                if (map == null || map.size() <= 0 || !map.keySet().contains(8) || map.get(8) <= 0) {
                    ((BaseActivity)getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.nolimit));
                } else {
                    // Unlike the roulette and BelsaTor lobbies, a table id missing from the table
                    // map counts as open here: only a present entry with state 0 blocks entry, so
                    // a null entry falls through to the launch.
                    if (AppVariable.getTableMap().get(20801) != null && AppVariable.getTableMap().get(20801).getState() == 0) {
                        ((BaseActivity)getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.close_table));
                    } else {
                        Intent intent = new Intent(attachActivity, MiPaiBaccaratActivity.class);
                        // The intent carries no extras, so the table id is handed over only
                        // through AppVariable, set before the activity starts.
                        AppVariable.setUserInTable(20801);
                        startActivity(intent);
                    }
                }
            }
        });

        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View length) {
                if (map == null || map.size() <= 0 || !map.keySet().contains(8) || map.get(8) <= 0) {
                    ((BaseActivity)getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.nolimit));
                } else {
                    if (AppVariable.getTableMap().get(20802) != null && AppVariable.getTableMap().get(20802).getState() == 0) {
                        ((BaseActivity)getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.close_table));
                    } else {
                        Intent intent = new Intent(attachActivity, MiPaiBaccaratActivity.class);
                        AppVariable.setUserInTable(20802);
                        startActivity(intent);
                    }
                }
            }
        });

        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map == null || map.size() <= 0 || !map.keySet().contains(8) || map.get(8) <= 0) {
                    ((BaseActivity)getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.nolimit));
                } else {
                    if (AppVariable.getTableMap().get(20803) != null && AppVariable.getTableMap().get(20803).getState() == 0) {
                        ((BaseActivity)getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.close_table));
                    } else {
                        Intent intent = new Intent(attachActivity, MiPaiBaccaratActivity.class);
                        AppVariable.setUserInTable(20803);
                        startActivity(intent);
                    }
                }
            }
        });

        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map == null || map.size() <= 0 || !map.keySet().contains(8) || map.get(8) <= 0) {
                    ((BaseActivity)getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.nolimit));
                } else {
                    if (AppVariable.getTableMap().get(20805) != null && AppVariable.getTableMap().get(20805).getState() == 0) {
                        ((BaseActivity)getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.close_table));
                    } else {
                        Intent intent = new Intent(attachActivity, MiPaiBaccaratActivity.class);
                        AppVariable.setUserInTable(20805);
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
        item1.onLanguageChange();
        item2.onLanguageChange();
        item3.onLanguageChange();
        item4.onLanguageChange();
    }
}
