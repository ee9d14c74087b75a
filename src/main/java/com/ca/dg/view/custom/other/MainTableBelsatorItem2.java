/*
 * Grid item that shows one table's road view and reports taps to a GridAdapter.ItemClickListener
 * together with the table id. The constructor wires the layout and the road once. setData then
 * binds the TableViewModel from the AppVariable table map and records the id that onClick and
 * onLanguageChange use.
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
import com.ca.dg.databinding.ItemBelsatorTableBinding;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.view.custom.road.BelsaTorRoad;
import com.ca.dg.viewModel.TableViewModel;

public class MainTableBelsatorItem2 extends RelativeLayout implements View.OnClickListener {

    final Context mContext;

    private View view;
    private ItemBelsatorTableBinding binding;

    ImageView tableClose;
    private LinearLayout road_layout;
    private RoadBase road;

    private ImageView speedIcon;
    private int tableId;

    private GridAdapter.ItemClickListener click;

    /**
     * Delegates with a null value, which becomes the child view's tag.
     */
    public MainTableBelsatorItem2(Context context) {
        this(context, null);
    }


    public MainTableBelsatorItem2(Context context, Integer value) {
        super(context, null);
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_belsator_table, this, false);
        binding = DataBindingUtil.bind(view);
        tableClose = binding.tableClose;
        view.setTag(value);
        road_layout = binding.roadLayout;
        road = binding.belsatorRoad;
        speedIcon=binding.tableSpeedIcon;
        // The road is given its container and a fixed 14 visible lines here, with no later
        // measuring of the container.
        road.setParent(road_layout);
        road.setVisibleLineNum(14);
        // Taps on the child reach onClick below, which forwards them to the listener set by
        // setClick.
        view.setOnClickListener(this);
        addView(view);

    }

    public void setData(int tableId) {
        TableViewModel tableViewModel = AppVariable.getTableMap().get(tableId);
        this.tableId = tableId;
        // Only table id 11201 makes the speed icon visible; other ids leave its visibility as it
        // is.
        if (tableId==11201){
            binding.tableSpeedIcon.setVisibility(VISIBLE);
        }
        if (null != tableViewModel) {
            binding.setTable(tableViewModel);
            // The model's current name is passed back through setTableName after binding.
            String tableName =AppVariable.getTableMap().get(tableId).getTableName();
            AppVariable.getTableMap().get(tableId).setTableName(tableName);
        }


    }

    /**
     * The road field is declared as RoadBase, so the layout must bind a BelsaTorRoad for this cast to
     * hold.
     */
    public void onLanguageChange() {

        // Reloads the close and speed drawables from AppVariable.res so they follow the current
        // resources.
        tableClose.setImageDrawable(AppVariable.res.getDrawable(R.drawable.table_close));
        TableViewModel tableViewModel = AppVariable.getTableMap().get(tableId);
        if (null != tableViewModel) {
            String tableName =AppVariable.getTableMap().get(tableId).getTableName();
            AppVariable.getTableMap().get(tableId).setTableName(tableName);
        }
        ((BelsaTorRoad) road).onLanguageChange();
        speedIcon.setImageDrawable(AppVariable.res.getDrawable(R.drawable.item_table_speed_bg));
    }

    public void setClick(GridAdapter.ItemClickListener click) {
        this.click = click;
    }

    /**
     * Reports this item rather than the tapped child, along with tableId, which is 0 until setData
     * has run.
     */
    @Override
    public void onClick(View v) {
        if (click != null) {
            click.onItemClick(MainTableBelsatorItem2.this, tableId);
        }
    }
}
