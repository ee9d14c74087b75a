/*
 * Builds a lobby with one table tile created in code and opens BelsaTorActivity when it is tapped.
 * onCreateView reads the member's limits map and calls initView, which adds the tile to the list
 * container and records it in a SparseArray by table id. onResume walks that array to attach click
 * handlers, and onLanguageChange walks it to refresh text, so both need initView to have run
 * first.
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
import com.ca.dg.activity.BelsaTorActivity;
import com.ca.dg.app.AppVariable;
import com.ca.dg.util.UIHelper;
import com.ca.dg.view.custom.other.MainTableBelsatorItem;

import java.util.Map;

/**
 * Sic bo lobby holding a single dynamically built tile for table 10501, opening BelsaTorActivity.
 */
public class MainBelsaTorLobbyFragment extends MainBaseFragment {

    private int[] ids = new int[]{
            R.id.item1
    };

    /**
     * Table id to tile view; null until initView runs.
     */
    private SparseArray tableidItemMap;
    Map<Integer, Integer> map;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lobby_belsator, container, false);
        // Read once per view creation; the click handlers consult this reference when a tile is
        // tapped.
        map = AppVariable.getMemberInit().getLimitsMap();
        initView();
        return view;
    }

    private void initView() {
        LinearLayout list = (LinearLayout) view.findViewById(R.id.list);
        FragmentActivity context = getActivity();
        tableidItemMap = new SparseArray();
        getResources().getDimension(R.dimen.x7);
        // Each pass binds and keys the tile with 10501, so the map keeps one entry however many
        // ids exist.
        for (int i = 0; i < ids.length; i++) {
            MainTableBelsatorItem itemView = new MainTableBelsatorItem(context, null);
            itemView.setId(ids[i]);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(param);
            list.addView(itemView);

            itemView.setData(10501);
            tableidItemMap.put(10501, itemView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int len = tableidItemMap.size();
        for (int i = 0; i < len; i++) {
            final int tableid = tableidItemMap.keyAt(i);
            MainTableBelsatorItem baseTabel = (MainTableBelsatorItem) tableidItemMap.valueAt(i);
            baseTabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When isSingle3 returns false the tap is dropped with no message.
                    if (!UIHelper.isSingle3()) return;
                    // Null, empty, no key 5, or a value of zero or less shows the no-limit
                    // message; short-circuiting means map.get(5) is unboxed only once the key is
                    // present. Example: {5=0} shows the message, {5=2} goes on to the table check.
                    if (map == null || map.size() <= 0 || !map.keySet().contains(5) || map.get(5) <= 0) {
                        ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.getContext().getResources().getString(R.string.nolimit));
                    } else {
                        // A table id absent from the table map is treated as a closed table.
                        if (AppVariable.getTableMap().get(tableid) == null || AppVariable.getTableMap().get(tableid).getState() == 0) {
                            ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.getContext().getResources().getString(R.string.close_table));
                        } else {
                            Intent intent = new Intent(attachActivity, BelsaTorActivity.class);
                            // The intent carries no extras, so the table id reaches the game
                            // screen only through AppVariable, set before startActivity.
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
            MainTableBelsatorItem baseTabel = (MainTableBelsatorItem) tableidItemMap.valueAt(i);
            baseTabel.onLanguageChange();
        }
    }
}
