/*
 * Lobby page with one tile for table 10301 that opens DragonTigerActivity when tapped. The
 * member's limits map is read once when the view is created. The click handler checks that map,
 * then the table's state in AppVariable, before entering the table. Language changes are passed on
 * to the tile.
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
import com.ca.dg.activity.DragonTigerActivity;
import com.ca.dg.app.AppVariable;
import com.ca.dg.util.UIHelper;
import com.ca.dg.view.custom.other.MainTableDTItem;

import java.util.Map;

public class DTLobbyFragment extends MainBaseFragment {

    MainTableDTItem item1;

    Map<Integer,Integer> map;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_xc_dt_lobby, container, false);
        map = AppVariable.getMemberInit().getLimitsMap();
        initView();
        return view;
    }

    private void initView() {
        item1 = (MainTableDTItem) view.findViewById(R.id.item1);
        item1.setData(10301);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set again on every resume, replacing the previous one.
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when UIHelper.isSingle2() returns false.
                if  (!UIHelper.isSingle2()){
                    return;
                }
                // Entry needs key 3 in the limits map with a value above 0. Otherwise, including
                // when the map is null or empty, the nolimit message is shown.
                if (map != null && map.size()>0&& map.keySet().contains(3)&&map.get(3)>0){
                    // A table in state 0 shows the close_table message instead. A missing table
                    // entry does not block entry.
                    if (AppVariable.getTableMap().get(10301)!=null
                            && AppVariable.getTableMap().get(10301).getState() == 0){
                        ((BaseActivity) getActivity()).baseControl.showMessage(getResources().getString(R.string.close_table));
                    }else {
                        Intent intent = new Intent(attachActivity,DragonTigerActivity.class);
                        // Stores the chosen table id before starting the activity;
                        // DragonTigerBetFragment reads the current id back through getUserInTable.
                        AppVariable.setUserInTable(10301);
                        startActivity(intent);
                    }
                }else {
                    ((BaseActivity) getActivity()).baseControl.showMessage(getResources().getString(R.string.nolimit));
                }

            }
        });
    }

    @Override
    public void setValue(int index) {
        super.setValue(index);
    }


    @Override
    public void onLanguageChange() {
        if (item1!=null){
            item1.onLanguageChange();
        }
    }
}
