/*
 * A bull-table tile like the baccarat tile, but with a single road view. Two constructors inflate
 * the same layout, set the inner layout's tag and click handler, and add it. setData binds the
 * table model by id. onLanguageChange refreshes the road, the close drawable and the name. Clicks
 * report this tile and the stored table id to the listener given to setClick.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.adapter.GridAdapter;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.ItemBullTableBinding;
import com.ca.dg.viewModel.TableViewModel;

public class MainTableBullItem2 extends RelativeLayout implements OnClickListener {
	private View view;
	final Context mContext;
	private int tableId;
	private ItemBullTableBinding binding;
	private GridAdapter.ItemClickListener click;
	private ImageView tableClose;

	public MainTableBullItem2(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		view = LayoutInflater.from(context).inflate(R.layout.item_bull_table, this,false);
		binding = DataBindingUtil.bind(view);
		tableClose  = binding. tableClose;
		view.setOnClickListener(this);
		// From XML the inner layout's tag is the AttributeSet itself, while the Integer
		// constructor stores a number.
		view.setTag(attrs);
		addView(view);
	}

	/**
	 * Delegates with tag 0 to the Integer constructor.
	 */
	public MainTableBullItem2(Context context) {
		this(context, 0);
	}

	public MainTableBullItem2(Context context, Integer tag) {
		super(context, null);
		mContext = context;
		view = LayoutInflater.from(context).inflate(R.layout.item_bull_table, this,false);
		binding = DataBindingUtil.bind(view);
		tableClose  = binding. tableClose;
		view.setOnClickListener(this);
		view.setTag(tag);
		addView(view);
	}

	/**
	 * tableId is stored even when the map has no model, so later clicks report that id while the
	 * binding keeps its old table.
	 */
	public void setData(int tableId) {
		TableViewModel table = AppVariable.getTableMap().get(tableId);
		this.tableId = tableId;
		if(table!=null){
			binding.setTable(table);
			// Passes the current name back through setTableName so that whatever the setter does
			// runs again.
			AppVariable.getTableMap().get(tableId).setTableName(AppVariable.getTableMap().get(tableId).getTableName());
		}
	}
	/**
	 * The road and the close drawable are refreshed even when the table is missing from the map;
	 * only the name step needs the model.
	 */
	public void onLanguageChange(){
		binding.bullRoad.onLanguageChange();
		tableClose.setImageDrawable(AppVariable.res.getDrawable(R.drawable.table_close));
		TableViewModel table = AppVariable.getTableMap().get(tableId);
		if(table!=null){

			table.setTableName(table.getTableName());
		}

	}



	public void setClick(GridAdapter.ItemClickListener click) {
		this.click = click;
	}

	/**
	 * With no listener set, clicks on the tile do nothing.
	 */
	@Override
	public void onClick(View v) {
		if (click != null) {
			click.onItemClick(this, tableId);
		}
	}


}
