/*
 * Shows good-road statistics in two grids, one per table and one per road type, and both read one
 * shared JSON object. setData swaps in the object and refreshes both adapters. Each adapter keys
 * that same data by its own code list, table codes or type codes, chosen by the mode string given
 * at construction. Each cell parses the value under its key as a JSON array. Element 1 is shown as
 * a full count bar, and element 0 divided by element 1 as a percentage bar. sendRequest only sends
 * the request and does not touch the grids.
 */
package com.ca.dg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.RequestFactory;
import com.ca.dg.netty.NetManager;
import com.ca.dg.view.custom.other.ChartItemView;

public class GoodBetStatisticsFragment extends BaseFragment {


    private GridView statistics_table_gridview;
    private GridView statistics_type_gridview;
    private StatisticsAdapter tableAdapter;
    private StatisticsAdapter typeAdapter;
    /**
     * Starts empty, so cells bound before any data arrive find no keys and skip the charts;
     * setData replaces it wholesale rather than merging.
     */
    private JSONObject datas = new JSONObject();

    /**
     * Table codes used as keys into datas for the table grid; their order must match tableNames in
     * the adapter, which resolveTitle pairs by index.
     */
    private String[] tables = {"10101", "10102", "10103", "10105", "10106", "10107", "20801", "20802", "20803", "20805"};
    /**
     * Road-type keys into datas for the type grid, paired by index with typeTitleIds.
     */
    private String[] types = {"1", "2", "3", "4", "5", "6"};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_goodbet_statistics, container, false);

        statistics_table_gridview = (GridView) view.findViewById(R.id.statistics_table_gridview);
        statistics_type_gridview = (GridView) view.findViewById(R.id.statistics_type_gridview);
        // Runs after both grids are found, because initView attaches adapters to them.
        initView();

        return view;
    }

    private void initView() {
        // Any mode other than the literal "type" selects table mode, so the empty string here
        // gives the ten-table grid.
        tableAdapter = new StatisticsAdapter("");
        statistics_table_gridview.setAdapter(tableAdapter);

        typeAdapter = new StatisticsAdapter("type");
        statistics_type_gridview.setAdapter(typeAdapter);

    }


    public void sendRequest() {
        NetManager.send(RequestFactory.buildType26Request());
    }

    /**
     * Needs onCreateView to have run first, because both adapters are dereferenced; a null
     * argument leaves the current data and grids untouched.
     */
    public void setData(JSONObject json) {
        if (json != null) {
            datas = json;
            tableAdapter.notifyDataSetChanged();
            typeAdapter.notifyDataSetChanged();
        }
    }

    /*================================================
                    BaseAdapter
     ================================================
    */

    public class StatisticsAdapter extends BaseAdapter {
        private String mode = "";

        private String[] tableNames = {"DG01", "DG02", "DG03", "DG05", "DG06", "DG07", "DG08", "DG09", "DG010", "DG011"};
        private int[] typeTitleIds = {R.string.roadType1, R.string.roadType2, R.string.roadType3, R.string.roadType4, R.string.roadType5, R.string.roadType6};

        public StatisticsAdapter(String mode) {
            this.mode = mode;
        }

        @Override
        public int getCount() {
            // Compares against the same literal passed in initView, so only the adapter built with
            // "type" reports six cells and the other reports ten.
            if (mode == "type") {
                return types.length;
            } else {
                return tables.length;
            }
        }

        @Override
        public Object getItem(int i) {
            if (mode == "type") {
                return types[i];
            } else {
                return tables[i];
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The ViewHolder is stored as the tag so a recycled cell skips the three
                // findViewById lookups.
                convertView = inflater.inflate(R.layout.statistics_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            JSONArray statistics = null;
            if (mode == "type") {

                // Parsing happens on every bind; a key absent from datas gives a null string, and
                // the chart updates below are then skipped.
                statistics = JSON.parseArray(datas.getString(types[position]));
                holder.itemTitle.setText(resolveTitle(types[position]));

            } else {

                statistics = JSON.parseArray(datas.getString(tables[position]));
                holder.itemTitle.setText(resolveTitle(tables[position]));

            }

            if (statistics != null) {
                // The count bar is always drawn full (1f) and only its label changes, taken from
                // element 1 as text.
                holder.countProgress.setDatas(1f, "#267b55", statistics.getString(1));

                // Guards the division: with a zero or negative total the bar shows 0% instead. For
                // [3, 4] the fraction is 0.75 and the label 75%; for [1, 3] it is 0.333 and
                // Math.round gives 33%.
                if (statistics.getFloat(1) > 0) {
                    holder.percentProgress.setDatas(statistics.getFloat(0) / statistics.getFloat(1), "#ebab00", Math.round(((float) statistics.getFloat(0) / statistics.getFloat(1) * 100)) + "%");
                } else {
                    holder.percentProgress.setDatas(0, "#ebab00", "0%");
                }

            }


            return convertView;
        }

        /**
         * Finds the index of the given code in the current mode's list and returns the name at the
         * same index, or an empty string if none matches. It matches by reference, which succeeds
         * because getView passes the array element itself.
         */
        private String resolveTitle(String title) {
            String res = "";
            if (mode == "type") {
                for (int i = 0; i < types.length; i++) {
                    if (types[i] == title) {
                        res = AppVariable.res.getString(typeTitleIds[i]);
                    }
                }
            } else {
                for (int i = 0; i < tables.length; i++) {
                    if (tables[i] == title) {
                        res = tableNames[i];
                    }
                }
            }
            return res;
        }

        private class ViewHolder {
            private ChartItemView countProgress;
            private ChartItemView percentProgress;
            private TextView itemTitle;

            public ViewHolder(View view) {
                countProgress = (ChartItemView) view.findViewById(R.id.count_progress);
                percentProgress = (ChartItemView) view.findViewById(R.id.percent_progress);
                itemTitle = (TextView) view.findViewById(R.id.item_title);
            }
        }
    }


}
