/*
 * Card for one table using item_qiezhuo_sedie: both constructors inflate and bind the layout, keep
 * its tableClose image, connect the belsatorRoad view to roadLayout through setParent with nine
 * visible lines, and add the inflated view to this layout. setData binds the TableViewModel found
 * for an id in AppVariable's table map and records the id; onClick then forwards this card and
 * that id to the listener stored by setClick, logging each time the listener is set or called.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.adapter.GoodRoadAdapter;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.ItemQiezhuoSedieBinding;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.viewModel.TableViewModel;

public class QieZhuoSeDieItem extends RelativeLayout implements View.OnClickListener {
    final Context mContext;
    private View view;
    private ImageView tableClose;
    private ItemQiezhuoSedieBinding binding;
    private GoodRoadAdapter.ItemClickListener click;
    private int tableId;
    private LinearLayout road_layout;
    private RoadBase road;

    public QieZhuoSeDieItem(Context context) {
        super(context, null);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_sedie, this, false);
        binding = DataBindingUtil.bind(view);
        tableClose = binding.tableClose;
        view.setOnClickListener(this);
        road_layout=binding.roadLayout;
        road=binding.belsatorRoad;
        road.setParent(road_layout);
        road.setVisibleLineNum(9);
        this.addView(view);
    }

    public QieZhuoSeDieItem(Context context, Integer tableId) {
        super(context, null);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_sedie, this, false);
        binding = DataBindingUtil.bind(view);
        tableClose = binding.tableClose;
        // The click listener is registered before the road is set up; the order does not matter
        // because no tap can arrive until the view has been attached and shown.
        view.setOnClickListener(this);
        view.setTag(tableId);
        road_layout=binding.roadLayout;
        road=binding.belsatorRoad;
        road.setParent(road_layout);
        road.setVisibleLineNum(9);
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
        Log.i("我的信息","qiezhuo click:");
        this.click = click;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is dropped silently, with no log entry.
        if (click != null) {
            Log.i("我的信息","qiezhuo click:");
            click.onItemClick(this, tableId);
        }
    }
}
