/*
 * Lobby page with six fixed table tiles, each tied to one table id and each opening the baccarat
 * screen. onCreateView inflates the page and reads the member's limits map once, and initView
 * binds each tile to its id. onResume attaches the click handlers, which check the limit under key
 * 1 first and then the table's state. Only after both checks pass is the chosen id stored through
 * AppVariable.setUserInTable and the activity started. onLanguageChange passes language updates on
 * to every tile.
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
import com.ca.dg.viewModel.TableViewModel;

import java.util.Map;

public class MainFlagLobbyFragment extends MainBaseFragment {

    MainTableItem item1;
    MainTableItem item2;
    MainTableItem item3;
    MainTableItem item4;
    MainTableItem item5;
    MainTableItem item6;

    /**
     * Captured once in onCreateView; the click handlers read this field instead of asking
     * AppVariable again on each click.
     */
    Map<Integer, Integer> map;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_tables, container, false);
        map = AppVariable.getMemberInit().getLimitsMap();
        initView();
        return view;
    }

    private void initView() {
        item1 = view. findViewById(R.id.item1);
        item2 = view. findViewById(R.id.item2);
        item3 = view. findViewById(R.id.item3);
        item4 = view. findViewById(R.id.item4);
        item5 = view. findViewById(R.id.item5);
        item6 = view. findViewById(R.id.item6);



       // The ids run 10101, 10102, 10103, then jump to 10105, so item4 is table 10105 and no tile
       // shows 10104.
       item1.setData(10101);
       item2.setData(10102);
       item3.setData(10103);
       item4.setData(10105);
       item5.setData(10106);
       item6.setData(10107);
    }

    /**
     * Listeners are set on every resume, and each call replaces the item's previous listener, so
     * each tile has exactly one handler.
     */
    @Override
    public void onResume() {
        super.onResume();
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six tiles gate on key 1 of the limits map, whatever their table. A null map,
                // an empty map, a missing key 1 or a value of 0 or less shows the no-limit
                // message; for example {1: 0} is refused, while {1: 5} goes on to the table check.
                if (map != null && map.size() > 0
                        && map.keySet().contains(1) && map.get(1) > 0) {
                    TableViewModel tableViewModel = AppVariable.getTableMap().get(10101);
                    // State 0, or a table absent from the map, blocks entry and shows the
                    // closed-table message instead.
                    if (tableViewModel == null || tableViewModel.getState() == 0) {
                        ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.close_table));
                        return;
                    }
                    Intent intent = new Intent(attachActivity, BaccaratActivity.class);
                    // The id is stored before the activity starts because LHRoadFragment reads
                    // getUserInTable() when it binds its table.
                    AppVariable.setUserInTable(10101);
                    startActivity(intent);
                } else {
                    ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.nolimit));
                }
            }
        });

        // Same two checks as item1, for table 10102.
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null && map.size() > 0
                        && map.keySet().contains(1) && map.get(1) > 0) {
                    TableViewModel tableViewModel = AppVariable.getTableMap().get(10102);
                    if (tableViewModel == null || tableViewModel.getState() == 0) {
                        ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.close_table));
                        return;
                    }
                    Intent intent = new Intent(attachActivity, BaccaratActivity.class);
                    AppVariable.setUserInTable(10102);
                    startActivity(intent);
                } else {
                    ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.nolimit));
                }
            }
        });

        // Same two checks as item1, for table 10103.
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null && map.size() > 0
                        && map.keySet().contains(1) && map.get(1) > 0) {
                    TableViewModel tableViewModel = AppVariable.getTableMap().get(10103);
                    if (tableViewModel == null || tableViewModel.getState() == 0) {
                        ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.close_table));
                        return;
                    }
                    Intent intent = new Intent(attachActivity, BaccaratActivity.class);
                    AppVariable.setUserInTable(10103);
                    startActivity(intent);
                } else {
                    ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.nolimit));
                }
            }
        });

        // Same two checks as item1, for table 10105, which is the id bound to the fourth tile.
        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null && map.size() > 0
                        && map.keySet().contains(1) && map.get(1) > 0) {
                    TableViewModel tableViewModel = AppVariable.getTableMap().get(10105);
                    if (tableViewModel == null || tableViewModel.getState() == 0) {
                        ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.close_table));
                        return;
                    }
                    Intent intent = new Intent(attachActivity, BaccaratActivity.class);
                    AppVariable.setUserInTable(10105);
                    startActivity(intent);
                } else {
                    ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.nolimit));
                }

            }
        });

        // Same two checks as item1, for table 10106.
        item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null && map.size() > 0
                        && map.keySet().contains(1) && map.get(1) > 0) {
                    TableViewModel tableViewModel = AppVariable.getTableMap().get(10106);
                    if (tableViewModel == null || tableViewModel.getState() == 0) {
                        ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.close_table));
                        return;
                    }
                    Intent intent = new Intent(attachActivity, BaccaratActivity.class);
                    AppVariable.setUserInTable(10106);
                    startActivity(intent);
                } else {
                    ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.nolimit));
                }
            }
        });



        // Same two checks as item1, for table 10107.
        item6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null && map.size() > 0
                        && map.keySet().contains(1) && map.get(1) > 0) {
                    TableViewModel tableViewModel = AppVariable.getTableMap().get(10107);
                    if (tableViewModel == null || tableViewModel.getState() == 0) {
                        ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.close_table));
                        return;
                    }
                    Intent intent = new Intent(attachActivity, BaccaratActivity.class);
                    AppVariable.setUserInTable(10107);
                    startActivity(intent);
                } else {
                    ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.nolimit));
                }
            }
        });
    }


    /**
     * Only delegates to the empty base hook; the index is not used here.
     */
    @Override
    public void setValue(int index) {
        super.setValue(index);
    }

    /**
     * The tiles are assigned in initView, so this must not run before onCreateView.
     */
    @Override
    public void onLanguageChange() {
        item1.onLanguageChange();
        item2.onLanguageChange();
        item3.onLanguageChange();
        item4.onLanguageChange();
        item5.onLanguageChange();
        item6.onLanguageChange();
    }
}
