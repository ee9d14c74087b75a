/*
 * Card for one table built from item_qiezhuo_belsator: the constructors bind the layout, hand the
 * belsatorRoad view its bigRoadScroll container through setParent with nine visible lines, and
 * attach the inflated view to this layout. A tap on the inflated view reaches onClick, which calls
 * the stored listener with this card and the id from setData; with no listener set, the tap does
 * nothing.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.adapter.GoodRoadAdapter;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.ItemQiezhuoBelsatorBinding;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.viewModel.TableViewModel;

public class QieZhuoBelsatorItem extends RelativeLayout implements View.OnClickListener {
    final Context mContext;
    private View view;
    private ItemQiezhuoBelsatorBinding binding;
    private LinearLayout road_layout;
    private RoadBase road;
    private int tableId;
    private GoodRoadAdapter.ItemClickListener click;

    public QieZhuoBelsatorItem(Context context) {
        super(context, null);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_belsator, this, false);
        binding = DataBindingUtil.bind(view);
        view.setOnClickListener(this);
        road_layout = binding.bigRoadScroll;
        road = binding.belsatorRoad;
        road.setParent(road_layout);
        road.setVisibleLineNum(9);
        this.addView(view);
    }

    public QieZhuoBelsatorItem(Context context, Integer tableId) {
        super(context, null);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_belsator, this, false);
        binding = DataBindingUtil.bind(view);
        road_layout = binding.bigRoadScroll;
        road = binding.belsatorRoad;
        road.setParent(road_layout);
        road.setVisibleLineNum(9);
        // This constructor tags the view and registers the click listener on it.
        view.setTag(tableId);
        view.setOnClickListener(this);
        this.addView(view);
    }

    /**
     * The id is stored before the null check, so a tableId missing from the map still changes what
     * onClick reports while the binding keeps its previous table; until setData runs, the field is
     * 0.
     */
    public void setData(int tableId) {
        TableViewModel table = AppVariable.getTableMap().get(tableId);
        this.tableId = tableId;
        if (null != table) {
            binding.setTable(table);
        }
    }

    public void setClick(GoodRoadAdapter.ItemClickListener click) {
        this.click = click;
    }

    @Override
    public void onClick(View v) {
        if (click != null) {
            // The card itself, not the tapped child view v, is passed to the listener.
            click.onItemClick(this, tableId);
        }
    }
}
