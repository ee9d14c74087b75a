/*
 * Lobby tile that inflates a table layout, binds it to the TableViewModel stored under a table id
 * in the shared AppVariable table map, and rewrites its state text and table name when the
 * language changes. setData stores the id that onLanguageChange looks up again, so setData has to
 * run first; until then the id is 0.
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
import com.ca.dg.databinding.ItemBelsatorTable2Binding;
import com.ca.dg.viewModel.TableViewModel;

public class MainTableBelsatorItem extends RelativeLayout {

    View view;
    int tableId;

    private ItemBelsatorTable2Binding binding;

    public MainTableBelsatorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without attaching so the binding is made on the child first;
        // addView then makes it this layout's only child.
        view = LayoutInflater.from(context).inflate(R.layout.item_belsator_table2, this, false);
        binding = DataBindingUtil.bind(view);

        addView(view);

    }

    /**
     * Clicks are taken by the inflated child, so the listener is set there and not on this
     * container.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        view.setOnClickListener(l);
    }

    public void setData(int tId) {
        TableViewModel tableViewModel = AppVariable.getTableMap().get(tId);
        // The id is kept even when the map has no entry, and in that case the binding keeps
        // whatever table it had.
        this.tableId = tId;
        if (null != tableViewModel) {
            binding.setTable(tableViewModel);
        }

    }

    public void onLanguageChange(){

        TableViewModel tableViewModel = AppVariable.getTableMap().get(tableId);
        if (null != tableViewModel) {
            // State 8 shows the shuffle text; any other state shows the closed-table text.
            if(tableViewModel.getState()==8){
                binding.roadStateText.setText(getResources().getString(R.string.shuffle));
            }else {
                binding.roadStateText.setText(getResources().getString(R.string.close_table));
            }

            String tableName =tableViewModel.getTableName();
            tableViewModel.setTableName(tableName);
            binding.tableName.setText(tableViewModel.getTableName1());
        }
    }

}
