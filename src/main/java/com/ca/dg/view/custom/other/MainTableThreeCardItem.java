/*
 * Shows one table tile. It inflates the three-card item layout, binds it with data binding and
 * sets up the embedded ThreeCardRoad. setData looks up the TableViewModel for an id in
 * AppVariable's table map and binds it. Clicks on the inflated view go to a
 * GridAdapter.ItemClickListener along with that id. onLanguageChange reloads the close icon and
 * the road from the current resources.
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
import com.ca.dg.databinding.ItemThreecardTableBinding;
import com.ca.dg.view.custom.road.ThreeCardRoad;
import com.ca.dg.viewModel.TableViewModel;

public class MainTableThreeCardItem extends RelativeLayout implements View.OnClickListener {
    private ImageView tableClose;
    private LinearLayout road_layout;
    private ItemThreecardTableBinding binding;
    private View view;
    final Context mContext;
    private int tableId;

    public MainTableThreeCardItem(Context context) {
        this(context, null);
    }

    private ThreeCardRoad belsatorRoad;

    /**
     * The layout is inflated without attaching, so DataBindingUtil.bind can bind its root; it is
     * then added as this layout's child. The tag goes on that inner view, and the one-argument
     * constructor passes null.
     */
    public MainTableThreeCardItem(Context context, Integer tag) {
        super(context, null);
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_threecard_table, this, false);
        binding = DataBindingUtil.bind(view);

        tableClose = binding.tableClose;
        road_layout = binding.roadLayout;
        belsatorRoad = binding.belsatorRoad;
        belsatorRoad.setParent(road_layout);
        belsatorRoad.setVisibleLineNum(14);
        view.setTag(tag);
        view.setOnClickListener(this);
        addView(view);
    }

    public void setData(int tableId) {
        TableViewModel tvm = AppVariable.getTableMap().get(tableId);
        // tableId is stored even when no model is found, so clicks still report the requested id.
        this.tableId = tableId;
        if (tvm != null) {
            binding.setTable(tvm);
            AppVariable.getTableMap().get(tableId).setTableName(AppVariable.getTableMap().get(tableId).getTableName());
        }
    }

    public void onLanguageChange() {
        tableClose.setImageDrawable(AppVariable.res.getDrawable(R.drawable.table_close));
        belsatorRoad.onLanguageChange();
        TableViewModel tvm = AppVariable.getTableMap().get(tableId);
        if (tvm != null)
            tvm.setTableName(tvm.getTableName());
    }

    public void setClick(GridAdapter.ItemClickListener click) {
        this.click = click;
    }

    private GridAdapter.ItemClickListener click;

    @Override
    public void onClick(View v) {
        // Clicks that come before setClick has been called do nothing.
        if (click != null) {
            click.onItemClick(this, tableId);
        }
    }
}
