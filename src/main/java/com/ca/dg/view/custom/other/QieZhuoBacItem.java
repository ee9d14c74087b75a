/*
 * A clickable card for one table: each constructor inflates item_qiezhuo_bac, binds it, wires the
 * big road to its bigRoadScroll layout with seven visible lines and adds the inflated view as this
 * layout's child. setData then looks the table up in AppVariable's table map and binds it, and
 * setClick stores the listener that onClick forwards to. The id passed to onItemClick is the one
 * last given to setData, not the constructor's argument, which is only set as the view's tag.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.adapter.GoodRoadAdapter;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.ItemQiezhuoBacBinding;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;

public class QieZhuoBacItem extends RelativeLayout implements View.OnClickListener {
    final Context mContext;
    private View view;
    RoadBig big;
    private LinearLayout big_road_scroll;
    private ItemQiezhuoBacBinding binding;
    private int tableId;
    private GoodRoadAdapter.ItemClickListener click;

    public QieZhuoBacItem(Context context) {
        super(context, null);
        mContext = context;
        // Inflating against this with attachToRoot false returns the layout's own root, which
        // DataBindingUtil.bind needs, while still giving it layout params for this parent; addView
        // at the end is what attaches it.
        view = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_bac, this, false);
        binding = DataBindingUtil.bind(view);
        big = binding.big;
        big_road_scroll = binding.bigRoadScroll;
        big.setParent(big_road_scroll);
        big.setVisibleLineNum(7);
        view.setOnClickListener(this);
        this.addView(view);
    }

    public QieZhuoBacItem(Context context, Integer tableId) {
        super(context, null);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_bac, this, false);
        binding = DataBindingUtil.bind(view);
        big = binding.big;
        big_road_scroll = binding.bigRoadScroll;
        big.setParent(big_road_scroll);
        big.setVisibleLineNum(7);
        view.setTag(tableId);
        view.setOnClickListener(this);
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
        Log.i("qiezhuobacitem","setonCLick");
    }

    @Override
    public void onClick(View v) {
        if (click != null) {
            click.onItemClick(this, tableId);
            Log.i("qiezhuobacitem","onClick"+tableId);
        }
    }
}
