/*
 * Shows tables as data-bound good-road cards. createHolder inflates item_goodroad, attaches the
 * big road view to its scroll parent, and registers the adapter as the click handler for both the
 * card and the big road. bindHolder sets the TableViewModel on the binding and tags both views
 * with the table id. onClick passes that id to the listener.
 */
package com.ca.dg.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ca.dg.R;
import com.ca.dg.databinding.ItemGoodroadBinding;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;
import java.util.List;

public class QieZhuoAdapter extends RecyclerView.Adapter<QieZhuoAdapter.MyHolder>
        implements View.OnClickListener {

    /**
     * Starts empty, so the count is 0 until tables are added.
     */
    @NonNull
    private List<TableViewModel> tables = new ArrayList<>();
    private ItemClickListener clickListener;

    public QieZhuoAdapter() {
    }

    public MyHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goodroad, parent, false);
        // The big road is given its enclosing big_road_scroll LinearLayout as its parent and
        // limited to 7 visible lines.
        RoadBig bigRoad =((RoadBig) itemView.findViewById (R.id.goodway_bigRoad));
        bigRoad.setParent((LinearLayout) itemView.findViewById(R.id.big_road_scroll));
        bigRoad.setVisibleLineNum(7);

        itemView.setOnClickListener(this);
        ((RoadBig) itemView.findViewById(R.id.goodway_bigRoad)).setOnClickListener(this);

        return new MyHolder(itemView);
    }

    public void bindHolder(MyHolder v, int position) {
        v.bindTable(tables.get(position));

        int tableId = tables.get(position).getTableId();
        // Both tags are rewritten on every bind, so a recycled card reports the table it shows
        // now.
        v.itemView.setTag(tableId);
        v.itemView.findViewById(R.id.goodway_bigRoad).setTag(tableId);
    }

    @Override
    public int getItemCount() {
        return tables.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        private ItemGoodroadBinding binding;

        public MyHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches the generated ItemGoodroadBinding, so item_goodroad
            // must be a data-binding layout.
            binding = DataBindingUtil.bind(itemView);
        }

        public void bindTable(@NonNull TableViewModel table) {
            binding.setTable(table);
        }
    }

    @Override
    public QieZhuoAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            LogUtil.i("我的信息", "v.getTag:" + v.getTag());
            // The index passed on is the table id taken from the tag, not the adapter position.
            clickListener.onItemClick(v, (int) v.getTag());
        }
    }


    public interface ItemClickListener {
        void onItemClick(View view, int index);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }


}
