/*
 * Lobby tile with no road views that binds a table's TableViewModel from the AppVariable table
 * map. On a language change it refreshes its state text and name from this view's resources, using
 * the id that setData supplied.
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
import com.ca.dg.databinding.ItemRoulleteTableBinding;
import com.ca.dg.viewModel.TableViewModel;

public class MainTableRetItem extends RelativeLayout {

    View view;
    private ItemRoulleteTableBinding binding;
    int tableId;

    public MainTableRetItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.item_roullete_table, this, false);

        binding = DataBindingUtil.bind(view);

        addView(view);
    }

    /**
     * The listener goes to the inflated child rather than to this container.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        view.setOnClickListener(l);
    }

    public void setData(int tId) {
        TableViewModel tableViewModel = AppVariable.getTableMap().get(tId);
        // The id is kept even when the lookup misses; setTableName runs before the model is bound.
        this.tableId = tId;
        if (null != tableViewModel) {
            String tableName =AppVariable.getTableMap().get(tId).getTableName();
            AppVariable.getTableMap().get(tId).setTableName(tableName);
            binding.setTable(tableViewModel);
        }

    }

    public void onLanguageChange() {

        TableViewModel tableViewModel = AppVariable.getTableMap().get(tableId);
        if (null != tableViewModel) {
            // State 8 gives the shuffle text; all other states give the closed-table text.
            if (tableViewModel.getState() == 8) {
                binding.roadStateText.setText(getResources().getString(R.string.shuffle));
            } else {
                binding.roadStateText.setText(getResources().getString(R.string.close_table));
            }

            String tableName =AppVariable.getTableMap().get(tableId).getTableName();
            AppVariable.getTableMap().get(tableId).setTableName(tableName);

            // The name label takes getTableName1 after the name has been set again.
            binding.tableName.setText(AppVariable.getTableMap().get(tableId).getTableName1());
        }
    }

}
