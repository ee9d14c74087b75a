/*
 * Feeds road strings into a TableViewModel and hosts the baccarat or dragon-tiger road fragment
 * over it through data binding. It then reads the drawn points back from each RoadBase. host()
 * puts the table in AppVariable's map and seats the player before committing the fragment, then
 * flushes pending bindings so the roads are drawn before any assertion. The later cases call
 * initRoad on the big road directly with face codes and check the big-eye road afterwards, so
 * big-road results feed the derived roads.
 */
package com.ca.dg.view.custom.road;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.FragmentBacRoadBinding;
import com.ca.dg.databinding.FragmentLhRoadBinding;
import com.ca.dg.fragment.BacRoadFragment;
import com.ca.dg.fragment.LHRoadFragment;
import com.ca.dg.model.MemberInit;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.viewModel.TableViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Road boards (jobs 52, 53, 55): server road strings through TableViewModel into the road fragments. */
@RunWith(RobolectricTestRunner.class)
public class RoadBoardTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppVariable.initUserInfo(activity);
        AppVariable.setMemberInit(JSON.parseObject("{\"member\":{\"id\":1,\"currencyName\":\"USD\"}}", MemberInit.class));
    }

    /** A lobby table as ResponseHandler builds it from cmd 2; roads come newest first. */
    private static TableViewModel table(int id, String name, String... roads) {
        TableViewModel model = new TableViewModel();
        model.setTable(PublicBeanProto.Table.newBuilder().setTableId(id).setTableName(name).setState(1)
                .addAllRoads(Arrays.asList(roads)).build());
        return model;
    }

    private <T extends ViewDataBinding> T host(Fragment fragment, TableViewModel table) {
        AppVariable.getTableMap().put(table.getTableId(), table);
        AppVariable.setUserInTable(table.getTableId());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // getBinding returns the binding attached to the fragment's root view, and
        // executePendingBindings applies the table synchronously.
        T binding = DataBindingUtil.getBinding(fragment.getView());
        binding.executePendingBindings();
        return binding;
    }

    /** Drawn points as "x,y,bitmap" separated by spaces (derived roads keep (-1,-1) placeholders). */
    private static String points(RoadBase road) {
        StringBuilder s = new StringBuilder();
        // Skips placeholder points with a negative x. Each kept point is written as column, row
        // and bitmap index.
        for (RoadPoint p : road.mRoadPoints) if (p.x >= 0) s.append(p.x).append(',').append(p.y).append(',').append(p.bitIndex).append(' ');
        return s.toString().trim();
    }

    private static String at(RoadPoint p) {
        return p.x + "," + p.y;
    }

    private static ArrayList<Integer> faces(Integer... f) {
        return new ArrayList<>(Arrays.asList(f));
    }

    @Test
    public void baccaratTableDrawsAllFiveRoadsAndAskPreviews() {
        // Oldest first: banker, banker+pair, tie, player, player+pair, banker, player.
        BacRoadFragment fragment = new BacRoadFragment();
        FragmentBacRoadBinding b = host(fragment,
                table(10101, "DG01", "g7#5", "g6#1", "g5#7", "g4#5", "g3#9", "g2#2", "g1#1"));
        // The bead road fills six rows per column, so the seventh round wraps to 1,0. Its bitmap
        // indexes here are 0 banker, 1 banker pair, 8 tie, 4 player and 6 player pair.
        assertEquals("0,0,0 0,1,1 0,2,8 0,3,4 0,4,6 0,5,0 1,0,4", points(b.bead));
        // The tie is drawn on the cell of the round before it (0,1) rather than taking a new cell.
        // Each change of side opens a new column.
        assertEquals("0,0,0 0,1,1 0,1,8 1,0,4 1,1,6 2,0,0 3,0,4", points(b.big));
        // mTable holds column lengths with ties not counted: 2 bankers, 2 players, then 1 and 1.
        assertArrayEquals(new int[]{2, 2, 1, 1}, Arrays.copyOf(b.big.mTable, 4));
        assertEquals("0,0,0 0,1,0 1,0,1", points(b.bigEye));
        assertEquals("0,0,1", points(b.smallEye));
        assertEquals("", points(b.roach));

        // Ask road: where the next banker / player would go on each road.
        assertEquals("1,1", at(b.bead.bankerP));
        // A next banker would open column 4, while a next player would extend column 3 to row 1.
        assertEquals("4,0", at(b.big.bankerP));
        assertEquals("3,1", at(b.big.playerP));
        assertEquals("2,0,0", at(b.bigEye.bankerP) + "," + b.bigEye.bankerP.bitIndex);
        assertEquals("1,1,1", at(b.bigEye.playerP) + "," + b.bigEye.playerP.bitIndex);
        assertEquals("0,1,1", at(b.smallEye.bankerP) + "," + b.smallEye.bankerP.bitIndex);
        // Pressing bankerAsk turns on the banker preview on every road, and releasing it turns the
        // preview off.
        b.bankerAsk.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(b.big.isAskBanker && b.bigEye.isAskBanker && b.roach.isAskBanker && b.bead.isAskBanker);
        assertFalse(b.big.isAskPlayer);
        b.bankerAsk.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertFalse(b.big.isAskBanker || b.bead.isAskBanker);

        // A new road push (cmd 1004) redraws; the shuffle covers the board.
        b.getTable().setRoad(Arrays.asList("g8#9", "g7#5"));
        b.executePendingBindings();
        assertEquals("0,0,4 0,0,8", points(b.big));
        fragment.shuffle();
        assertEquals(View.VISIBLE, b.roadCover.getVisibility());
        fragment.stopShuffle();
        assertEquals(View.INVISIBLE, b.roadCover.getVisibility());
    }

    @Test
    public void dragonTigerTableDrawsDragonTigerAndTie() {
        // Oldest first: dragon, dragon, tie, tiger.
        FragmentLhRoadBinding b = host(new LHRoadFragment(), table(10301, "DG12", "g4#2", "g3#3", "g2#1", "g1#1"));
        // Dragon tiger bead bitmaps are 0 dragon, 2 tie and 1 tiger. The big road puts the tie on
        // the second dragon's cell.
        assertEquals("0,0,0 0,1,0 0,2,2 0,3,1", points(b.bead));
        assertEquals("0,0,0 0,1,0 0,1,2 1,0,1", points(b.big));
    }

    @Test
    public void bigRoadTurnsRightAtTheBottomAndBesideAnEarlierTail() {
        FragmentBacRoadBinding b = host(new BacRoadFragment(), table(10101, "DG01"));
        // Eight bankers with a tie after the third, then six players.
        b.big.initRoad(faces(1, 1, 1, 9, 1, 1, 1, 1, 1, 5, 5, 5, 5, 5, 5));
        // Bankers fill column 0 down to row 5, the bottom, so bankers 7 and 8 turn right along row
        // 5 to 1,5 and 2,5. The players' column stops at row 4 because 1,5 is taken by that tail,
        // so the sixth player turns right to 2,4.
        assertEquals("0,0,0 0,1,0 0,2,0 0,2,8 0,3,0 0,4,0 0,5,0 1,5,0 2,5,0 "
                + "1,0,4 1,1,4 1,2,4 1,3,4 1,4,4 2,4,4", points(b.big));
        // Turned cells still count towards their column: 8 bankers and 6 players.
        assertArrayEquals(new int[]{8, 6, 0}, Arrays.copyOf(b.big.mTable, 3));
    }

    @Test
    public void roadsPastTheirHundredColumnsKeepTheNewest() {
        FragmentBacRoadBinding b = host(new BacRoadFragment(), table(10101, "DG01"));
        // 103 single columns: the big road shows the newest 100.
        ArrayList<Integer> single = new ArrayList<>();
        for (int i = 0; i < 103; i++) single.add(i % 2 == 0 ? 1 : 5);
        b.big.initRoad(single);
        assertEquals(100, b.big.mRoadPoints.size());
        // The 103 alternating rounds start with a banker. The oldest three are dropped, so the
        // board begins with the player at index 3 and ends with the banker at index 102 in column
        // 99.
        assertTrue(points(b.big).startsWith("0,0,4 1,0,0 ") && points(b.big).endsWith(" 99,0,0"));
        // A next banker extends column 99, while a next player would open column 100, just past
        // the kept range.
        assertEquals("99,1", at(b.big.bankerP));
        assertEquals("100,0", at(b.big.playerP));
        // 75 columns of two: the big-eye road's red tail runs past its own 100 columns.
        ArrayList<Integer> pairs = new ArrayList<>();
        for (int i = 0; i < 150; i++) pairs.add(i % 4 < 2 ? 1 : 5);
        b.big.initRoad(pairs);
        // The big-eye tail is drawn along row 5 out to column 141.
        assertTrue(points(b.bigEye).endsWith(" 140,5,0 141,5,0"));
    }

    @Test
    public void derivedRoadTurnsBesideItsTailAndCountsEveryBankerFace() {
        FragmentBacRoadBinding b = host(new BacRoadFragment(), table(10101, "DG01"));
        // Nine single columns make eight reds on the big-eye road (a tail), then 2-1-2-1-2 columns
        // make seven blues, which must turn beside that tail; 13 is a banker face.
        b.big.initRoad(faces(1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 5, 1, 5, 5, 13, 5, 5));
        assertEquals("0,0,0 0,1,0 0,2,0 0,3,0 0,4,0 0,5,0 1,5,0 2,5,0 "
                + "1,0,1 1,1,1 1,2,1 1,3,1 1,4,1 2,4,1 3,4,1", points(b.bigEye));
        // The next banker's big-eye mark would land at 4,4, one column past the turned blue tail.
        assertEquals("4,4", at(b.bigEye.bankerP));
    }
}
