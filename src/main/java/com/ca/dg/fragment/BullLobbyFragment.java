/*
 * Shows a lobby with one 牛牛 table tile, table 10701, and opens BullActivity when the tile is
 * tapped. The limits map is read when the view is created. The click handler checks
 * UIHelper.isSingle2, then a positive limit under key 7, then the table state, before recording
 * the user's table and starting the activity.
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
import com.ca.dg.activity.BullActivity;
import com.ca.dg.app.AppVariable;
import com.ca.dg.util.UIHelper;
import com.ca.dg.view.custom.other.MainTableBullItem;

import java.util.Map;

/**
 * 牛牛大厅
 */
public class BullLobbyFragment extends MainBaseFragment {
    Map<Integer, Integer> map;

    MainTableBullItem item1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bull_lobby, container, false);
        // The map is read once per view creation, and the click handler later reads it.
        map = AppVariable.getMemberInit().getLimitsMap();
        initView();

        return view;
    }

    private void initView() {
        item1 = (MainTableBullItem) view.findViewById(R.id.item1);

        // The same table id, 10701, is hard-coded in the click handler below.
        item1.setData(10701);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is installed again on every resume, replacing the previous one.
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result ends the click with no message shown.
                if (UIHelper.isSingle2() == false) {
                    return;
                }
                // A null or empty map, a map without key 7, or a value of zero or less all lead to
                // the nolimit message.
                if (map != null && map.size() > 0 && map.keySet().contains(7)) {
                    if (map.get(7) > 0) {
                        // Only a table present in the map with state 0 is refused with
                        // close_table; a table missing from the map still opens.
                        if (AppVariable.getTableMap().get(10701) != null && AppVariable.getTableMap().get(10701).getState() == 0) {
                            ((BaseActivity)getActivity()).baseControl.showMessage(
                                    getResources().getString(R.string.close_table)
                                   );
                        } else {
                            Intent intent = new Intent(attachActivity, BullActivity.class);
                            // The table id is stored before the activity starts, because the bet
                            // and road fragments bind the table looked up through getUserInTable.
                            AppVariable.setUserInTable(10701);
                            startActivity(intent);
                        }
                    } else {
                        ((BaseActivity)getActivity()).baseControl.showMessage(
                                getResources().getString(R.string.nolimit)
                               );
                    }
                } else {
                    ((BaseActivity)getActivity()).baseControl.showMessage(
                            getResources().getString(R.string.nolimit)
                           );
                }
            }
        });
    }

    @Override
    public void setValue(int mid) {
        super.setValue(mid);
    }


    @Override
    public void onLanguageChange() {
        // item1 is null until onCreateView has run, so a language change that arrives earlier is
        // ignored.
        if (item1 != null) {
            item1.onLanguageChange();
        }
    }
}
