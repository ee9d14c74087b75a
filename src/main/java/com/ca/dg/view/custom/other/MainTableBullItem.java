/*
 * A bull-table tile built from XML attributes that binds a table model by id. Click listeners go
 * to the inflated layout. On a language change it rewrites the state text and the table-name
 * label.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.ItemBullTable2Binding;
import com.ca.dg.viewModel.TableViewModel;

public class MainTableBullItem extends RelativeLayout{
	View view;
	int tableId;
	private ItemBullTable2Binding binding;
	public MainTableBullItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		view = LayoutInflater.from(context).inflate(R.layout.item_bull_table2, this,false);
		binding = DataBindingUtil.bind(view);
		addView(view);
	}

	/**
	 * The listener is routed to the inner layout because that layout, not this wrapper, fills the
	 * tile.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		view.setOnClickListener(l);
	}

	/**
	 * A missing model still updates tableId but leaves the previous binding in place.
	 */
	public void setData(int tableId){
		TableViewModel table = AppVariable.getTableMap().get(tableId);
		this.tableId = tableId;

		if(table!=null){
			table.setTableName(table.getTableName());
			binding.setTable(table);
		}
	}
	public void onLanguageChange(){
		TableViewModel table = AppVariable.getTableMap().get(tableId);

		if(table!=null){
			// State 8 shows the shuffle text; every other state shows the close-table text. The
			// label is rewritten even if the binding would also set it.
			if(table.getState()==8){
				binding.roadStateText.setText(getResources().getString(R.string.shuffle));
			}else{
				binding.roadStateText.setText(getResources().getString(R.string.close_table));
			}
			// The name is passed back through setTableName first, and the label then shows
			// getTableName1.
			table.setTableName(table.getTableName());
			binding.tableName.setText(table.getTableName1());
		}

	}
	
}
