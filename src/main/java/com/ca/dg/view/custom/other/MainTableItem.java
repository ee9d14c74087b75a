/*
 * Lobby tile with five road views bound to a TableViewModel from the AppVariable table map. The
 * constructor attaches the big-eye, small-eye and roach roads to the big road as followers and
 * defers road sizing to each container's first layout. setData records the table id and binds the
 * model. onLanguageChange redraws every road and reloads the banker, player and tie labels, the
 * state text and the name from AppVariable.res.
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
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.ItemTableBinding;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;

public class MainTableItem extends RelativeLayout {

    View view;
    private ItemTableBinding binding;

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

    /**
     * Builds the tile through the attribute constructor with no attributes, then records the id;
     * the model is bound when setData is called.
     */
    public MainTableItem(Context context, int mTableId) {
        this(context, null);
        tableId = mTableId;
    }

    public MainTableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.item_table, this, false);

        binding = DataBindingUtil.bind(view);
        bead = binding.bead;
        big = binding.big;
        bigEye = binding.bigEye;
        smallEye = binding.smallEye;
        roach = binding.roach;
        // Only the three derived roads follow the big road; the bead road is sized on its own.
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
        // Big and roach only get a line count; their containers keep the width that layout gave
        // them.
        setParentAndVisibleNum(big, bigSrc);
        setParentAndVisibleNum(roach, roachSrc);

        addView(view);
        if (tableId > 0) {
            setData(tableId);
        }
    }
    /**
     * One listener serves the child and all five roads, so taps on any road reach the same
     * handler.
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

    public void setData(int tId) {
        TableViewModel tableViewModel = AppVariable.getTableMap().get(tId);
        // The id is stored even when the map has no entry, and the binding keeps its previous
        // table in that case.
        this.tableId = tId;
        if (null != tableViewModel) {
            binding.setTable(tableViewModel);
            // The name is written back through setTableName after binding, reading the map again
            // by id.
            String tableName =AppVariable.getTableMap().get(tId).getTableName();
            AppVariable.getTableMap().get(tId).setTableName(tableName);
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
                        // The listener is removed before anything else so the setLayoutParams call
                        // below, which triggers a new layout, does not run this again.
                        roadSrc.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        float lineWidth = road.mLineWidth;
                        // Float division is rounded to whole lines: a 412 px container with 18 px
                        // lines gives 22.9, so 23 lines and a new width of 414 px.
                        int visibleLineNum = Math.round(roadSrc.getWidth() / lineWidth);
                        road.setParent(roadSrc);
                        road.setVisibleLineNum(visibleLineNum);
                        // The width becomes an exact multiple of the line width; the height is
                        // kept.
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
                        // Here a 150 px container with 20 px lines gives 7.5, which Math.round
                        // takes to 8 lines.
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

        // These strings come from AppVariable.res, not from this view's own resources.
        binding.bankerName.setText(AppVariable.res.getString(R.string.banker_));
        binding.playerName.setText(AppVariable.res.getString(R.string.player_));
        binding.tieName.setText(AppVariable.res.getString(R.string.tie_));
        TableViewModel tableViewModel = AppVariable.getTableMap().get(tableId);
        if (null != tableViewModel) {
            // State 8 selects the shuffle text; any other state selects the closed-table text.
            if (tableViewModel.getState() == 8) {
                binding.roadStateText.setText(AppVariable.res.getString(R.string.shuffle));
            } else {
                binding.roadStateText.setText(AppVariable.res.getString(R.string.close_table));
            }

            String tableName =AppVariable.getTableMap().get(tableId).getTableName();
            AppVariable.getTableMap().get(tableId).setTableName(tableName);
            // getTableName1 is read only after the name has been set again.
            binding.tableName.setText(AppVariable.getTableMap().get(tableId).getTableName1());
        }
    }
}
