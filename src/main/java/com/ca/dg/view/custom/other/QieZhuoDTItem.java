/*
 * Card for one table using item_qiezhuo_dt, set up like QieZhuoBacItem: the big road is given its
 * bigRoadScroll layout through setParent and seven visible lines before the inflated view is added
 * to this layout. Table data comes in through setData, which reads AppVariable's table map and
 * binds the entry if there is one; taps on the inflated view go through onClick to the listener
 * from setClick, carrying the id from the last setData call.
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
import com.ca.dg.databinding.ItemQiezhuoDtBinding;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;

public class QieZhuoDTItem extends RelativeLayout implements View.OnClickListener {
    final Context mContext;
    private View view;
    private ItemQiezhuoDtBinding binding;
    RoadBig big;
    private LinearLayout big_road_scroll;
    private int tableId;
    private GoodRoadAdapter.ItemClickListener click;

    public QieZhuoDTItem(Context context) {
        super(context, null);
        mContext = context;
        // attachToRoot is false so inflate returns the layout root for DataBindingUtil.bind; the
        // addView call at the end is what attaches it.
        view = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_dt, this, false);
        binding = DataBindingUtil.bind(view);
        big = binding.big;
        big_road_scroll = binding.bigRoadScroll;
        big.setParent(big_road_scroll);
        big.setVisibleLineNum(7);
        view.setOnClickListener(this);
        this.addView(view);
    }

    public QieZhuoDTItem(Context context, Integer tableId) {
        super(context, null);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_dt, this, false);
        binding = DataBindingUtil.bind(view);
        big = binding.big;
        big_road_scroll = binding.bigRoadScroll;
        big.setParent(big_road_scroll);
        big.setVisibleLineNum(7);
        // This constructor registers the click listener on the inflated view, as the other one does.
        view.setOnClickListener(this);
        view.setTag(tableId);
        this.addView(view);
    }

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
        // Before setData the tableId field is 0, so an early tap reports 0.
        if (click != null) {
            click.onItemClick(this, tableId);
        }
    }
}
