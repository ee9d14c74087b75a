/*
 * Each constructor inflates item_qiezhuo_rou, binds it, links the road to the bigRoadScroll layout
 * with setParent and attaches the inflated view; the two differ only in that the second also tags
 * the view with its id. Data arrives later through setData, which looks the id up in AppVariable's
 * table map and binds what it finds, and the id it stores is what onClick reports to the listener
 * set by setClick.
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
import com.ca.dg.databinding.ItemQiezhuoRouBinding;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.viewModel.TableViewModel;

/**
 * Card for one roulette table. The road is taken from the belsatorRoad binding field and shows nine
 * lines.
 */
public class QieZhuoRouItem extends RelativeLayout implements View.OnClickListener {
    final Context mContext;
    private View view;
    private ItemQiezhuoRouBinding binding;
    private LinearLayout big_road_scroll;
    private RoadBase road;
    private int tableId;
    private GoodRoadAdapter.ItemClickListener click;

    public QieZhuoRouItem(Context context) {
        super(context, null);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_rou, this, false);
        binding = DataBindingUtil.bind(view);
        big_road_scroll = binding.bigRoadScroll;
        road = binding.belsatorRoad;
        road.setParent(big_road_scroll);
        road.setVisibleLineNum(9);
        view.setOnClickListener(this);
        this.addView(view);
    }

    public QieZhuoRouItem(Context context, Integer tableId) {
        super(context, null);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_rou, this, false);
        binding = DataBindingUtil.bind(view);
        big_road_scroll = binding.bigRoadScroll;
        road = binding.belsatorRoad;
        road.setParent(big_road_scroll);
        road.setVisibleLineNum(9);
        // The view is tagged with the constructor's id and taps go to this card's click listener.
        view.setTag(tableId);
        view.setOnClickListener(this);
        this.addView(view);
    }

    /**
     * Calling setData again with another id rebinds the card; an id with no map entry changes the
     * reported id but keeps the old table on screen.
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
            // The listener receives this card rather than the tapped child v.
            click.onItemClick(this, tableId);
        }
    }
}
