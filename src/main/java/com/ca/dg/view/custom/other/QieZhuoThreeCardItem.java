/*
 * Card for one table using item_qiezhuo_threecard, whose road is typed as ThreeCardRoad; it is
 * wired to roadLayout through setParent and shows nine lines. The constructors attach the inflated
 * view to this layout, setData binds the entry from AppVariable's table map for the given id, and
 * onClick passes this card and the stored id to the listener from setClick.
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
import com.ca.dg.databinding.ItemQiezhuoThreecardBinding;
import com.ca.dg.view.custom.road.ThreeCardRoad;
import com.ca.dg.viewModel.TableViewModel;

public class QieZhuoThreeCardItem extends RelativeLayout implements View.OnClickListener {
    final Context mContext;
    private View view;
    private ItemQiezhuoThreecardBinding binding;
    private LinearLayout road_layout;
    private ThreeCardRoad belsatorRoad;
    private int tableId;
    private GoodRoadAdapter.ItemClickListener click;

    public QieZhuoThreeCardItem(Context context) {
        super(context, null);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_threecard, this, false);
        binding = DataBindingUtil.bind(view);
        road_layout = binding.roadLayout;
        belsatorRoad = binding.belsatorRoad;
        belsatorRoad.setParent(road_layout);
        belsatorRoad.setVisibleLineNum(9);
        view.setOnClickListener(this);
        this.addView(view);
    }

    public QieZhuoThreeCardItem(Context context, Integer tableId) {
        super(context, null);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_threecard, this, false);
        binding = DataBindingUtil.bind(view);
        road_layout = binding.roadLayout;
        belsatorRoad = binding.belsatorRoad;
        belsatorRoad.setParent(road_layout);
        belsatorRoad.setVisibleLineNum(9);
        view.setOnClickListener(this);
        // The tag is the constructor's id, while clicks report the field set by setData; the two
        // agree only if the caller passes the same id to both.
        view.setTag(tableId);
        this.addView(view);
    }

    public void setData(int tableId) {
        TableViewModel table = AppVariable.getTableMap().get(tableId);
        this.tableId = tableId;
        // No entry for the id leaves the previous binding in place.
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
            click.onItemClick(this, tableId);
        }
    }
}
