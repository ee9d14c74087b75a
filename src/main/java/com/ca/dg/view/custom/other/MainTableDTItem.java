/*
 * Lobby tile that lays out five road views and binds the table's TableViewModel from the
 * AppVariable table map. The constructor links the big-eye, small-eye and roach roads to the big
 * road as followers. It then defers sizing each road until its container has been laid out, since
 * widths are unknown before that. setData records the table id and binds the model, and
 * onLanguageChange redraws the roads and reloads the side labels, state text and name for that id.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.adapter.GridAdapter;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.ItemDtTableBinding;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;

/**
 * Lobby item for a dragon-tiger table, showing its bead, big, big-eye, small-eye and roach roads.
 */
public class MainTableDTItem extends RelativeLayout {
    View view;
    private ItemDtTableBinding binding;

    RoadBase bead;
    RoadBig big;
    RoadBase bigEye;
    RoadBase smallEye;
    RoadBase roach;
    LinearLayout beadSrc;
    LinearLayout bigEyeSrc;
    LinearLayout smallEyeSrc;
    LinearLayout bigSrc;
    LinearLayout roachSrc;

    int tableId;


    public MainTableDTItem(Context context) {
        this(context, null);
    }

    public MainTableDTItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.item_dt_table, this, false);
        binding = DataBindingUtil.bind(view);
        bead = binding.bead;
        big = binding.big;
        bigEye = binding.bigEye;
        smallEye = binding.smallEye;
        roach = binding.roach;
        // The three derived roads are attached to the big road here; the bead road stands alone.
        big.addFollower(bigEye);
        big.addFollower(smallEye);
        big.addFollower(roach);
        beadSrc = binding.roadBeadScr;
        bigEyeSrc = binding.roadBigeyeScr;
        smallEyeSrc = binding.roadSmalleyeScr;
        bigSrc = binding.roadBigScr;
        roachSrc = binding.roadRoachScr;

        bead.setParent(beadSrc);
        alignRoad(bead, beadSrc);
        alignRoad(bigEye, bigEyeSrc);
        alignRoad(smallEye, smallEyeSrc);
        // The big and roach containers keep their laid-out width; only the bead, big-eye and
        // small-eye containers are resized.
        setParentAndVisibleNum(big, bigSrc);
        setParentAndVisibleNum(roach, roachSrc);
        addView(view);
    }

    /**
     * Sets the same listener on the child and on all five roads, so a tap anywhere on the tile
     * reaches it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        view.setOnClickListener(l);
        bead.setOnClickListener(l);
        big.setOnClickListener(l);
        bigEye.setOnClickListener(l);
        smallEye.setOnClickListener(l);
        roach.setOnClickListener(l);
    }

    public void setClick(GridAdapter.ItemClickListener click) {
    }

    public void onClick(View v) {
    }

    public void setData(int tableId) {
        // Logs the id, the whole table map, its size and the entry found, before the lookup below.
        LogUtil.i("\u6211\u7684\u4fe1\u606f", "tableViewModelitem1:" + tableId);
        LogUtil.i("\u6211\u7684\u4fe1\u606f", "tableViewModelitem2:" + AppVariable.getTableMap());
        LogUtil.i("\u6211\u7684\u4fe1\u606f", "tableViewModelitem3:" + AppVariable.getTableMap().size());
        LogUtil.i("\u6211\u7684\u4fe1\u606f", "tableViewModelitem4:" + AppVariable.getTableMap().get(tableId));
        TableViewModel tableViewModel = AppVariable.getTableMap().get(tableId);
        // The id is stored even on a miss, so onLanguageChange looks up the same id later.
        this.tableId = tableId;
        if (null != tableViewModel) {
            // The current name is written back through setTableName before the model is bound.
            String tableName = tableViewModel.getTableName();
            tableViewModel.setTableName(tableName);
            binding.setTable(tableViewModel);
        }

    }


    /**
     * Once laid out, fits the visible line count to the container width and
     * shrinks the container to a whole number of lines.
     */
    private void alignRoad(RoadBase road, LinearLayout roadSrc) {
        roadSrc.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed first so the callback runs once; setLayoutParams
                        // below requests another layout that would otherwise call it again.
                        roadSrc.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        float lineWidth = road.mLineWidth;
                        // An int width divided by a float line width gives a float, so the count
                        // rounds to the nearest line. For example, 305 px over 20 px lines gives
                        // 15.25, so 15 lines and a 300 px container, while 315 px gives 15.75, so
                        // 16 lines and a 320 px container.
                        int visibleLineNum = Math.round(roadSrc.getWidth() / lineWidth);
                        road.setParent(roadSrc);
                        road.setVisibleLineNum(visibleLineNum);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                (int) (visibleLineNum * lineWidth),
                                roadSrc.getHeight()
                        );
                        roadSrc.setLayoutParams(lp);
                    }
                });
    }

    /**
     * Once laid out, fits the visible line count to the container width.
     */
    private void setParentAndVisibleNum(RoadBase road, LinearLayout roadSrc) {
        roadSrc.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        roadSrc.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        float lineWidth = road.mLineWidth;
                        // Uses the same rounding as alignRoad: for example, 250 px over 24 px
                        // lines gives 10.4 and 10 visible lines, but here the container keeps its
                        // width.
                        int visibleLineNum = Math.round(roadSrc.getWidth() / lineWidth);
                        road.setParent(roadSrc);
                        road.setVisibleLineNum(visibleLineNum);
                    }
                });
    }

    /**
     * Redraws the roads and reloads the texts in the current language.
     */
    public void onLanguageChange() {
        big.invalidate();
        bead.invalidate();
        bigEye.invalidate();
        smallEye.invalidate();
        roach.invalidate();
        // The side labels come from this view's resources as the dragon, tiger and tie strings.
        binding.bankerName.setText(getResources().getString(R.string.dragon));
        binding.playerName.setText(getResources().getString(R.string.tiger));
        binding.tieName.setText(getResources().getString(R.string.tie_));
        TableViewModel tableViewModel = AppVariable.getTableMap().get(tableId);
        if (null != tableViewModel) {
            // State 8 shows the shuffle text; every other state shows the closed-table text.
            if (tableViewModel.getState() == 8) {
                binding.roadStateText.setText(getResources().getString(R.string.shuffle));
            } else {
                binding.roadStateText.setText(getResources().getString(R.string.close_table));
            }

            // The name is set again before getTableName1 is read for the name label.
            String tableName =AppVariable.getTableMap().get(tableId).getTableName();
            AppVariable.getTableMap().get(tableId).setTableName(tableName);
            binding.tableName.setText(AppVariable.getTableMap().get(tableId).getTableName1());
        }
    }
}
