/*
 * A lobby grid tile for a baccarat table. The constructor inflates the tile and gives each of the
 * five road views its scroll container and visible line count. It registers the three derived
 * roads as followers of the big road. setData binds the tile to the table model from the global
 * map. onLanguageChange reloads the localized drawables and re-applies the table name. A click on
 * the inner layout reports this tile and its table id to the listener set with setClick.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.adapter.GridAdapter;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.ItemBaccaratTableBinding;
import com.ca.dg.view.custom.road.RoadBase;
import com.ca.dg.view.custom.road.RoadBead;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;

public class MainTableBaccaratItem extends RelativeLayout implements OnClickListener {
	private View view;
	final Context mContext;
	private int tableId;
	private ItemBaccaratTableBinding binding;
	private GridAdapter.ItemClickListener click;

	/**
	 * Delegates with a null tag, which becomes the tag of the inner layout.
	 */
	public MainTableBaccaratItem(Context context) {
		this(context, null);
	}

	RoadBase bead;
	RoadBig big;
	RoadBase bigEye;
	RoadBase smallEye;
	RoadBase roach;
	LinearLayout road_bigeye_scr;
	LinearLayout road_bead_scr;
	LinearLayout road_big_scr;
	LinearLayout road_smalleye_scr;
	LinearLayout road_roach_scr;

	private ImageView speedIcon;
	private ImageView jingmiIcon;
	private ImageView tableShuffle;
	private ImageView tableClose;
	public MainTableBaccaratItem(Context context, Integer tag) {
		super(context, null);
		mContext = context;
		// The layout is inflated unattached so that the binding is made on its root, then added as
		// the only child.
		view = LayoutInflater.from(context).inflate(R.layout.item_baccarat_table, this,false);
		binding = DataBindingUtil.bind(view);
		bead =  binding.bead;
		big  =  binding.big ;
		bigEye  = binding.bigEye ;
		smallEye=binding.smallEye;
		roach=binding.roach;

		speedIcon = binding.tableSpeedIcon;
		jingmiIcon = binding.tableJingmiIcon;
		tableShuffle = binding.tableShuffle;
		tableClose = binding.tableClose;

		road_bigeye_scr =  binding.roadBigeyeScr ;
		road_bead_scr =  binding.roadBeadScr ;
		road_big_scr =  binding.roadBigScr ;
		road_smalleye_scr =  binding.roadSmalleyeScr ;
		road_roach_scr=binding.roadRoachScr;


		// Visible line counts are 4 for the bead road, 11 for the big road and 14 for each derived
		// road. setParent ties each road to its own scroll container.
		bead.setVisibleLineNum(4);
		bead.setParent(road_bead_scr);
		big.setVisibleLineNum(11);
		big.setParent(road_big_scr);
		bigEye.setVisibleLineNum(14);
		bigEye.setParent(road_bigeye_scr);
		smallEye.setVisibleLineNum(14);
		smallEye.setParent(road_smalleye_scr);
		roach.setVisibleLineNum(14);
		roach.setParent(road_roach_scr);
		// The big-eye, small-eye and roach roads are attached to the big road as followers rather
		// than fed on their own.
		big.addFollower(bigEye);
		big.addFollower(smallEye);
		big.addFollower(roach);

		// The tag and the click handler sit on the inflated layout, not on this wrapper.
		view.setTag(tag);
		view.setOnClickListener(this);
		addView(view);
	}

	/**
	 * tableId is stored even when the map has no model, so later language changes and clicks use
	 * the new id while the old binding stays.
	 */
	public void setData(int tableId) {
		TableViewModel table = AppVariable.getTableMap().get(tableId);
		this.tableId = tableId;
		if(table!=null){
			binding.setTable(table);
			// Passes the current name back through setTableName so that whatever the setter does
			// runs again.
			AppVariable.getTableMap().get(tableId).setTableName(AppVariable.getTableMap().get(tableId).getTableName());
		}
	}
	public void onLanguageChange(){
		Log.i("我的信息", "onLanguageChange item gameid:" + tableId);
		((RoadBead)bead).onLanguageChange();
		speedIcon.setImageDrawable(AppVariable.res.getDrawable(R.drawable.item_table_speed_bg));
		jingmiIcon.setImageDrawable(AppVariable.res.getDrawable(R.drawable.item_table_jingmin_bg));
		// The speed icon is shown only for ids in the isInVisiable list. For example, 10101 shows
		// it and 20801 hides it.
		if (!isInVisiable()) {
			binding.tableSpeedIcon.setVisibility(INVISIBLE);
		} else {
			binding.tableSpeedIcon.setVisibility(VISIBLE);
		}

		tableShuffle.setImageDrawable(AppVariable.res.getDrawable(R.drawable.table_shuffle));
		tableClose.setImageDrawable(AppVariable.res.getDrawable(R.drawable.table_close));

		TableViewModel table = AppVariable.getTableMap().get(tableId);
		if(table!=null){

			table.setTableName(table.getTableName());
		}

	}

	private boolean isMipai() {
		return tableId == 20801 || tableId == 20802 || tableId == 20803 || tableId == 20805;
	}

	private boolean isInVisiable() {
		return tableId == 10101 ||  tableId == 10102 ||  tableId == 11201 || tableId == 70101 ||
				tableId == 70102 || tableId == 70103 ||
				tableId == 70105 ||
				tableId == 70106 || tableId == 30101 || tableId == 30102 ||
				tableId == 40101 || tableId == 40102;
	}

	public void setClick(GridAdapter.ItemClickListener click) {
		this.click = click;
	}

	/**
	 * Without a listener the click is dropped; with one, it receives this tile and the id from the
	 * last setData call.
	 */
	@Override
	public void onClick(View v) {
		if (click != null) {
			click.onItemClick(this, tableId);
		}
	}
}
