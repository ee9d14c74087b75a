/*
 * Builds a lobby with one code-generated roulette table tile and opens RouletteActivity when it is
 * tapped. It follows the same flow as the BelsaTor lobby: initView fills a SparseArray keyed by
 * table id, which onResume walks to attach click handlers and onLanguageChange walks to refresh
 * text. A tap needs isSingle3 to pass, a positive limit under key 4, and a table entry that is
 * present with a nonzero state.
 */
package com.ca.dg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.activity.RouletteActivity;
import com.ca.dg.app.AppVariable;
import com.ca.dg.util.UIHelper;
import com.ca.dg.view.custom.other.MainTableRetItem;

import java.util.Map;

public class MainRetLobbyFragment extends MainBaseFragment {

    /**
     * One tile is generated per entry, so this single id gives one tile.
     */
    private int[] ids = new int[]{
            R.id.item1
    };

    /**
     * Table id to tile view; null until initView runs in onCreateView.
     */
    private SparseArray tableidItemMap;
    Map<Integer, Integer> map;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lobby_ret, container, false);
        map = AppVariable.getMemberInit().getLimitsMap();
        initView();
        return view;
    }

    private void initView() {
        LinearLayout list = (LinearLayout) view.findViewById(R.id.list);
        FragmentActivity context = getActivity();
        tableidItemMap = new SparseArray();
        getResources().getDimension(R.dimen.x7);
        // The tile is keyed by the fixed id 10401 on every pass, so the map keeps a single entry
        // whatever the length of ids.
        for (int i = 0; i < ids.length; i++) {
            MainTableRetItem itemView = new MainTableRetItem(context, null);
            itemView.setId(ids[i]);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(param);
            list.addView(itemView);

            itemView.setData(10401);
            tableidItemMap.put(10401, itemView);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Handlers are rebuilt on every resume, replacing the earlier ones, and each captures its
        // table id as a final local.
        int len = tableidItemMap.size();
        for (int i = 0; i < len; i++) {
            final int tableid = tableidItemMap.keyAt(i);
            MainTableRetItem baseTabel = (MainTableRetItem) tableidItemMap.valueAt(i);
            baseTabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UIHelper.isSingle3()) return;
                    // Short-circuit order means map.get(4) is unboxed only after key 4 is known
                    // present; for example {4=0} shows the no-limit message while {4=1} goes on to
                    // the table check.
                    if (map == null || map.size() <= 0 || !map.keySet().contains(4) || map.get(4) <= 0) {
                        ((BaseActivity)getActivity()).baseControl.showMessage(AppVariable.getContext().getResources().getString(R.string.nolimit));
                    } else {
                        // A table id absent from the table map is treated as a closed table.
                        if (AppVariable.getTableMap().get(tableid) == null || AppVariable.getTableMap().get(tableid).getState() == 0) {
                            ((BaseActivity)getActivity()).baseControl.showMessage(AppVariable.getContext().getResources().getString(R.string.close_table));
                        } else {
                            Intent intent = new Intent(attachActivity, RouletteActivity.class);
                            // No extras go on the intent, so the table choice travels only through
                            // AppVariable, set before launch.
                            AppVariable.setUserInTable(tableid);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setValue(int i) {
        super.setValue(i);
    }

    @Override
    public void onLanguageChange() {
        int len = tableidItemMap.size();
        for (int i = 0; i < len; i++) {
            MainTableRetItem baseTabel = (MainTableRetItem) tableidItemMap.valueAt(i);
            baseTabel.onLanguageChange();
        }
    }
}
