/*
 * Checks TableViewModel against Table messages built here: getLuzi must turn a table's road
 * strings into one list of integers, setRoad and setState must keep or clear that list, and
 * getTableName1 must put a localized game label in front of the table name. setUp loads
 * AppVariable's user info before each test, and the label test reads its resources through
 * AppVariable.res.
 */
package com.ca.dg.viewModel;

import static org.junit.Assert.assertEquals;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.model.protoBean.PublicBeanProto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Road-string decoding and table labels (job 55). */
@RunWith(RobolectricTestRunner.class)
public class TableViewModelRoadTest {
    @Before
    public void setUp() {
        AppVariable.initUserInfo(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a model from a Table with state 1 and the road strings in the order given; luzi keeps
     * only the decoded list.
     */
    private static TableViewModel table(int tableId, String name, String... roads) {
        TableViewModel model = new TableViewModel();
        model.setTable(PublicBeanProto.Table.newBuilder().setTableId(tableId).setTableName(name).setState(1)
                .addAllRoads(Arrays.asList(roads)).build());
        return model;
    }

    private static List<Integer> luzi(int tableId, String... roads) {
        return table(tableId, "", roads).getLuzi();
    }

    @Test
    public void decodesEachGameFamily() {
        // Baccarat and dragon-tiger come newest first and are turned oldest first.
        assertEquals(Arrays.asList(1, 5), luzi(10101, "a#5", "b#1"));
        assertEquals(Arrays.asList(1, 2), luzi(10301, "a#2", "b#1"));
        assertEquals(Arrays.asList(17, 0), luzi(10401, "a#17", "b#0"));
        // For table 10701 every comma-separated number in every '#' field after the first is kept
        // in order, so "a#1,2,3,4#1,0,1" gives seven values.
        assertEquals(Arrays.asList(1, 2, 3, 4, 1, 0, 1), luzi(10701, "a#1,2,3,4#1,0,1"));
        // An empty field after the last '#', as in "b#7#", adds nothing.
        assertEquals(Arrays.asList(3, 5, 7), luzi(10701, "a#3#5", "b#7#"));
        assertEquals(Arrays.asList(3, 2, 5), luzi(11101, "a#1#0,0,0,0,2", "b#2#0,0,0,0,1", "c#3#0,0,0,0,0"));
        assertEquals(Arrays.asList(4, 2), luzi(30901, "a#2,1", "b#1,2"));
        // No road strings give an empty list, and so does an id outside the tested ones, even with
        // a road string.
        assertEquals(Collections.emptyList(), luzi(10101));
        assertEquals(Collections.emptyList(), luzi(99999, "a#1"));
    }

    @Test
    public void roadKeepsOnEmptyPushAndClearsOnNewShoe() {
        TableViewModel model = table(10101, "DG01", "a#5");
        // An empty push leaves the earlier [5] in place; state 8 then empties it, and the later
        // "a#1" still leaves it empty.
        model.setRoad(Collections.<String>emptyList());
        assertEquals(Arrays.asList(5), model.getLuzi());
        model.setState(8);
        assertEquals(Collections.emptyList(), model.getLuzi());
        model.setRoad(Arrays.asList("a#1"));
        assertEquals(Collections.emptyList(), model.getLuzi());
    }

    @Test
    public void labelsTablesByGame() {
        String baccarat = AppVariable.res.getString(R.string.baccarat);
        // 71401 and 70101 share the name GC11 but get different labels, so the label follows the
        // id, not the name.
        assertEquals(baccarat + " DG01", table(10101, "DG01").getTableName1());
        assertEquals(AppVariable.res.getString(R.string.sedie) + " GC11", table(71401, "GC11").getTableName1());
        assertEquals(baccarat + " GC11", table(70101, "GC11").getTableName1());
    }
}
