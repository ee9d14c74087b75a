/*
 * Tests the good-bet statistics grid. It enters the first baccarat table, adds
 * GoodBetStatisticsFragment itself to good_road_layout, and sends the fragment's request. The cmd
 * 26 reply is caught and its JSON passed to setData by hand. Then the table grid and the road-type
 * grid are compared with that same JSON. info reads the private text that a ChartItemView was
 * given.
 */
package com.ca.dg.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.DgTestSupport;
import com.ca.dg.R;
import com.ca.dg.activity.BaccaratActivity;
import com.ca.dg.activity.MainDGActivity;
import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;
import com.ca.dg.net.ActivityLifecycleHelper;
import com.ca.dg.util.UIHelper;
import com.ca.dg.view.custom.other.ChartItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

/** The good-bet statistics grid (nothing in the module shows it or routes its reply: the test does both). */
@RunWith(RobolectricTestRunner.class)
public class TableExtrasGoodBetTest {

    static String info(View row, int chart) throws Exception {
        // Reads the private field by name, so a renamed field throws and fails the test.
        Field info = ChartItemView.class.getDeclaredField("info");
        info.setAccessible(true);
        return (String) info.get(row.findViewById(chart));
    }

    @Test
    public void statisticsOfTheBaccaratTablesAndRoadTypesFillTheGrids() throws Exception {
        try (DgTestSupport dg = new DgTestSupport()) {
            MainDGActivity lobby = dg.lobby(1);
            UIHelper.reset();
            DgTestSupport.tile(lobby.findViewById(R.id.frag_container)).performClick();
            BaccaratActivity table = DgTestSupport.next(BaccaratActivity.class);
            GoodBetStatisticsFragment statistics = new GoodBetStatisticsFragment();
            // commitNow attaches the fragment at once, so getView() is non-null when the grids are
            // read.
            table.getSupportFragmentManager().beginTransaction().add(R.id.good_road_layout, statistics).commitNow();
            AtomicReference<PublicBean> reply = new AtomicReference<>();
            // Registered before sendRequest, so the reply cannot arrive unheard.
            ActivityLifecycleHelper.register(null, (o, data) -> {
                if (data instanceof PublicBean && ((PublicBean) data).getCmd() == 26) reply.set((PublicBean) data);
            });
            statistics.sendRequest();
            DgTestSupport.waitFor(() -> reply.get() != null);
            JSONObject data = JSON.parseObject(reply.get().getObject());
            // The reply is routed to the fragment here, as nothing else delivers it.
            statistics.setData(data);

            GridView tables = statistics.getView().findViewById(R.id.statistics_table_gridview);
            assertEquals(10, tables.getAdapter().getCount());
            View first = tables.getAdapter().getView(0, null, tables);
            assertEquals("DG01", ((TextView) first.findViewById(R.id.item_title)).getText().toString());
            // Entry "10101" holds two counts: index 1 is shown as the count, and the percent is
            // round(100 * [0] / [1]). For [3, 8] that is 37.5, shown as "38%". A zero total shows
            // "0%".
            int[] counts = data.getObject("10101", int[].class);
            assertEquals("" + counts[1], info(first, R.id.count_progress));
            assertEquals(counts[1] > 0 ? Math.round(100f * counts[0] / counts[1]) + "%" : "0%", info(first, R.id.percent_progress));
            GridView types = statistics.getView().findViewById(R.id.statistics_type_gridview);
            assertEquals(6, types.getAdapter().getCount());
            // The sixth type cell, at index 5, is titled roadType6 and takes its count from key
            // "6".
            View last = types.getAdapter().getView(5, null, types);
            assertEquals(table.getString(R.string.roadType6), ((TextView) last.findViewById(R.id.item_title)).getText().toString());
            assertEquals("" + data.getObject("6", int[].class)[1], info(last, R.id.count_progress));
        }
    }
}
