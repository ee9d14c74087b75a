/*
 * Vertical strip of betting chip images from which the user picks the chip value. The visible
 * chips and the selected position come from the shared VisiableChips in AppVariable. Both rebuild
 * methods inflate one image per visible chip index, stack the images with growing top margins and
 * mark the selected one. Picking a chip swaps in its checked image, pushes the value to the
 * attached bet view, to every registered bet view and to an optional tip text, and writes the new
 * position back to VisiableChips. After destroy, the rebuild methods return early because the
 * inflater is cleared.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.bet.BetBaseView;
import com.ca.dg.viewModel.VisiableChips;

import java.util.ArrayList;

public class CustomChipsView extends RelativeLayout implements View.OnClickListener {
	/**
	 * Chip values in chip-index order. onClick uses this list to map a tapped value back to its
	 * index.
	 */
	public int[] maxNum;
	LayoutInflater inflater;
	private boolean isSmall;
	ImageView oldCheck;
	VisiableChips visiableChips;
	BetBaseView betView;
	TextView tipTextView;

	/**
	 * Vertical step used only by the binding adapter. The instance updateView works out its own
	 * step from x160 minus x90.
	 */
	private float chipMargin = 0;

	public CustomChipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxNum = new int[]{1,5,10,25,50,100,500,1000,5000,10000,50000,100000,500000,1000000};
		inflater = LayoutInflater.from(context);
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomChipsView, 0, 0);
		isSmall = ta.getBoolean(R.styleable.CustomChipsView_is_small, false);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// Builds the chips now. visiableChips is still null at this point, so updateView fetches
		// it itself.
		updateView();
		ta.recycle();
		LogUtil.i("baccarat","customChipsView create"+this.hashCode());
		visiableChips = AppVariable.getVisiableChips();
		chipMargin = getResources().getDimension(R.dimen.x160) - getResources().getDimension(R.dimen.x45);
	}

	/**
	 * The bound list argument is ignored; the chips are rebuilt from the current global
	 * VisiableChips each time. Chip j gets a top margin of chipMargin*j, so the third chip (j=2)
	 * sits 2*chipMargin below the first.
	 */
	@BindingAdapter("updateChips")
	public static void updateView(CustomChipsView view, ArrayList<Integer> s) {
		VisiableChips visiableChips = AppVariable.getVisiableChips();
		ArrayList<Integer> visiable = visiableChips.getChipIndexs();
		if(view.inflater == null){
			return;
		}
		view.removeAllViews();
		for (int j = 0; j < visiable.size(); j++) {
			int i = visiable.get(j);
			ImageView imageView;
			if(view.isSmall){
				imageView = (ImageView)view.inflater.inflate(R.layout.custom_chips_item3, view, false);
			} else {
				imageView = (ImageView)view.inflater.inflate(R.layout.custom_chips_item1, view, false);
			}
			imageView.setImageResource(VisiableChips.chipBgs[i]);
			imageView.setTag(VisiableChips.chipTags[i]);
			imageView.setOnClickListener(view);
			// j is a position in the visible list and is compared with the stored selected
			// position, not with a chip index.
			if(j == visiableChips.getChipIndex()){
				view.oldCheck = imageView;
				view.setCheckBack(imageView, Integer.parseInt(VisiableChips.chipTags[i]));
			}
			if(j >= 0){
				ViewGroup.LayoutParams lp = imageView.getLayoutParams();
				LayoutParams pa = new LayoutParams(lp.width, lp.height);
				pa.setMargins(0, (int)(view.chipMargin*j),0,0);
				imageView.setLayoutParams(pa);
			}
			view.addView(imageView);
		}
	}

	public void updateView() {
		if(inflater == null){
			return;
		}
		removeAllViews();
		if(visiableChips == null){
			visiableChips = AppVariable.getVisiableChips();
		}
		for (int j = 0; j < visiableChips.chipIndexs.size(); j++) {
			LogUtil.i("baccarat","customChipsView addImage "+j);
			int i = visiableChips.chipIndexs.get(j);
			ImageView imageView;
			if(isSmall){
				imageView = (ImageView)inflater.inflate(R.layout.custom_chips_item3, this, false);
			} else {
				imageView = (ImageView)inflater.inflate(R.layout.custom_chips_item1, this, false);
			}
			// Uses AppVariable's image and tag tables, while the binding adapter uses the tables
			// in VisiableChips.
			imageView.setImageResource(AppVariable.chipBgs[i]);
			imageView.setTag(AppVariable.chipTags[i]);
			imageView.setOnClickListener(this);
			if(j == visiableChips.getChipIndex()){
				oldCheck = imageView;
				setCheckBack(imageView, Integer.parseInt(visiableChips.chipTags[i]));
			}
			if(j >= 0){
				ViewGroup.LayoutParams lp = imageView.getLayoutParams();
				LayoutParams pa = new LayoutParams(lp.width, lp.height);
				pa.setMargins(0,(int)(j*(getResources().getDimension(R.dimen.x160)-getResources().getDimension(R.dimen.x90))),0,0);
				imageView.setLayoutParams(pa);
			}
			addView(imageView);
		}
	}

	@Override
	public void onClick(View v) {
		// Tags are decimal strings of the chip value, such as "100".
		int num = Integer.valueOf((String) v.getTag());
		setCheckBack(v, num);
		// judge chipIndex
		if(betView != null){
			int c = 0;
			// Finds the value's index in maxNum: for num 100, c becomes 5, and with visible
			// indexes [2,5,7] the stored position becomes 1. c stays 0 if no value matches, and
			// indexOf returns -1 when c is not visible.
			for (int i = 0; i <maxNum.length ; i++) {
				if(maxNum[i] == num){
					c=i;
				}
			}
			int index = visiableChips.chipIndexs.indexOf(c);
			Log.e("chipView","index = "+index+"  num = "+num+"  c = "+c);
			visiableChips.setChipIndex(index);
		}
	}

	public void setCheckBack(View v, int num){
		// Resets the previously checked chip to its normal image by looking up its tag in
		// AppVariable.
		if(oldCheck != null){
			oldCheck.setBackground(null);
			oldCheck.setImageResource(AppVariable.chipBgs[AppVariable.getChipIndex((String) oldCheck.getTag())]);
		}
		ImageView view = (ImageView)v;
		view.setImageResource(AppVariable.chipCheckedBgs[AppVariable.getChipIndex(String.valueOf(num))]);
		SetChipView.setAnimCircle(view);
		oldCheck = view;
		if(betView != null){
			betView.setCheckChipNum(num);
		}
		// The single betView and each registered one get the value, so a view that is both
		// receives it twice.
		if(betViews.size() > 0){
			for (BetBaseView betView : betViews) {
				betView.setCheckChipNum(num);
			}
		}
		if(tipTextView != null){
			tipTextView.setText(""+num);
		}
	}

	/**
	 * Extra bet views kept in step with the selected chip; destroy does not clear this list.
	 */
	private ArrayList<BetBaseView> betViews = new ArrayList<>();


	public void setBetView(BetBaseView betView) {
		this.betView = betView;
		// Pushes the current selection at once by going from the stored position to the chip
		// index, then to the tag, then to an int value.
		betView.setCheckChipNum(Integer.parseInt(visiableChips.chipTags[visiableChips.chipIndexs.get(visiableChips.getChipIndex())]));
	}

	public void addBetViews(BetBaseView betView) {
		betViews.add(betView);
		// Every registered view, not only the new one, is set to the current selection.
		int i = Integer.parseInt(visiableChips.chipTags[visiableChips.chipIndexs.get(visiableChips.getChipIndex())]);
		for (BetBaseView bet : betViews) {
			bet.setCheckChipNum(i);
		}
	}

	public void setTipTextView(TextView tipTextView) {
		this.tipTextView = tipTextView;
		int num = Integer.parseInt(visiableChips.chipTags[visiableChips.chipIndexs.get(visiableChips.getChipIndex())]);
		tipTextView.setText(""+num);
	}

	/**
	 * The setters that read visiableChips must not be called after this.
	 */
	public void destroy(){
		removeAllViews();
		inflater = null;
		tipTextView = null;
		visiableChips = null;
	}
}
