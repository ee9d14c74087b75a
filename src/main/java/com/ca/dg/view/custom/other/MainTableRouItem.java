/*
 * Grid item with one road view, sized once to 14 visible lines, that binds a TableViewModel from
 * the AppVariable table map and forwards taps to a GridAdapter.ItemClickListener. setData stores
 * the table id used by both onClick and onLanguageChange.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.adapter.GridAdapter;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.ItemRouTableBinding;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.viewModel.TableViewModel;

public class MainTableRouItem extends RelativeLayout implements View.OnClickListener {

    final Context mContext;

    private View view;
    private ItemRouTableBinding binding;

    private ImageView tableClose;
    private LinearLayout road_layout;
    private RoadBase road;
    private int tableId;

    private GridAdapter.ItemClickListener click;

    /**
     * Passes a null value, which ends up as the child view's tag.
     */
    public MainTableRouItem(Context context) {
        this(context, null);
    }


    public MainTableRouItem(Context context, Integer value) {
        super(context, null);
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_rou_table, this, false);
        binding = DataBindingUtil.bind(view);
        tableClose = binding.tableClose;
        view.setTag(value);
        road_layout = binding.roadLayout;
        road = binding.belsatorRoad;
        // The line count is fixed at construction, independent of the container's measured width.
        road.setParent(road_layout);
        road.setVisibleLineNum(14);
        // The child's taps arrive at onClick, which hands them to the listener from setClick.
        view.setOnClickListener(this);
        addView(view);

    }

    public void setData(int tableId) {
        TableViewModel tableViewModel = AppVariable.getTableMap().get(tableId);
        // The id is stored even when the map has no entry for it.
        this.tableId = tableId;
        if (null != tableViewModel) {
            binding.setTable(tableViewModel);
            String tableName =AppVariable.getTableMap().get(tableId).getTableName();
            AppVariable.getTableMap().get(tableId).setTableName(tableName);
        }

    }

    public void onLanguageChange() {

        // Reloads the close-button drawable from AppVariable.res; the road itself is not redrawn
        // here.
        tableClose.setImageDrawable(AppVariable.res.getDrawable(R.drawable.table_close));
        TableViewModel tableViewModel = AppVariable.getTableMap().get(tableId);
        if (null != tableViewModel) {
            String tableName =AppVariable.getTableMap().get(tableId).getTableName();
            AppVariable.getTableMap().get(tableId).setTableName(tableName);
        }
    }

    public void setClick(GridAdapter.ItemClickListener click) {
        this.click = click;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until setClick has been called; otherwise it reports this item and tableId,
        // which stays 0 before setData.
        if (click != null) {
            click.onItemClick(MainTableRouItem.this, tableId);
        }
    }
}
