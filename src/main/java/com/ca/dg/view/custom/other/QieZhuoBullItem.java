/*
 * Card for one table using item_qiezhuo_bull, with no road view: the constructors inflate and bind
 * the layout, keep its tableClose image, and add the inflated view as this layout's child. setData
 * binds the TableViewModel found under the given id in AppVariable's table map, and onClick passes
 * that id and this card to whatever listener setClick stored.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.adapter.GoodRoadAdapter;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.ItemQiezhuoBullBinding;
import com.ca.dg.viewModel.TableViewModel;

public class QieZhuoBullItem extends RelativeLayout implements View.OnClickListener {
    final Context mContext;
    private View view;
    private ImageView tableClose;
    private ItemQiezhuoBullBinding binding;
    private GoodRoadAdapter.ItemClickListener click;
    private int tableId;

    public QieZhuoBullItem(Context context) {
        super(context, null);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_bull, this, false);
        binding = DataBindingUtil.bind(view);
        view.setOnClickListener(this);
        tableClose = binding.tableClose;
        this.addView(view);
    }

    public QieZhuoBullItem(Context context, Integer tableId) {
        super(context, null);
        mContext = context;
        // This constructor inflates item_qiezhuo_bull, as the one-argument form does.
        // The layout must provide tableClose.
        view = LayoutInflater.from(context).inflate(R.layout.item_qiezhuo_bull, this, false);
        binding = DataBindingUtil.bind(view);
        tableClose = binding.tableClose;
        view.setOnClickListener(this);
        // The tag holds the constructor's id; onClick does not read it and reports the tableId
        // field instead.
        view.setTag(tableId);
        this.addView(view);
    }

    public void setData(int tableId) {
        TableViewModel table = AppVariable.getTableMap().get(tableId);
        this.tableId = tableId;
        // A missing map entry leaves the binding untouched rather than clearing it.
        if (null != table) {
            binding.setTable(table);
        }
    }

    public void setClick(GoodRoadAdapter.ItemClickListener click) {
        this.click = click;
    }

    @Override
    public void onClick(View v) {
        // A null listener, the state before setClick is called, turns taps into no-ops.
        if (click != null) {
            click.onItemClick(this, tableId);
        }
    }
}
