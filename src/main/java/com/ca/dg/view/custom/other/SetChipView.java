/*
 * Lets the user pick which chips to show from fourteen CheckedImageView toggles and save the
 * choice. Each toggle's position in ids is the index used by onClick, setBack and the AppVariable
 * chip image arrays, so these must stay in the same order. setBack flips one toggle and keeps
 * checkedNum in step. The constructor re-checks the saved chips. The confirm button writes the
 * checked indices into the shared VisiableChips array and into SPManager.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.app.AppVariable;
import com.ca.dg.util.SPManager;
import com.ca.dg.viewModel.VisiableChips;

/**
 * 挑选筹码View
 */
public class SetChipView extends RelativeLayout implements View.OnClickListener {
	View view;
	CheckedImageView chips[];
	int ids[] = { R.id.chip_1, R.id.chip_5, R.id.chip_10, R.id.chip_25,
			R.id.chip_50, R.id.chip_100, R.id.chip_500, R.id.chip_1k,
			R.id.chip_5k, R.id.chip_10k, R.id.chip_50k, R.id.chip_100k,
			R.id.chip_500k, R.id.chip_1000k };
	/**
	 * Starts at -1, so after five chips are checked it reads 4, the value the save button
	 * requires.
	 */
	int checkedNum = -1;
	ImageView bt;

	public SetChipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout is attached to this view, so the ids below resolve through findViewById on
		// this view.
		view = inflate(context, R.layout.dialog_set_chip, this);
		chips = new CheckedImageView[ids.length];
		bt = (ImageView) view.findViewById(R.id.bt);
		bt.setOnClickListener(this);
		for (int i = 0; i < ids.length; i++) {
			chips[i] = (CheckedImageView) findViewById(ids[i]);
			chips[i].setOnClickListener(this);
		}
		// Re-checks each chip index of the visible chips, which the save below writes; an index
		// out of range for ids would throw here.
		for (int i = 0; i < AppVariable.chips.length; i++) {
			setBack(AppVariable.getVisiableChips().getChips()[i]);
		}
	}

	/**
	 * Two frames of 120 ms each loop without end, so the ring background alternates every 120 ms
	 * until the background is replaced.
	 */
	public static void setAnimCircle(ImageView img) {
		AnimationDrawable drawable = new AnimationDrawable();
		drawable.setOneShot(false);
		drawable.addFrame(
				AppVariable.res.getDrawable(R.drawable.chip_circle_bg1), 120);
		drawable.addFrame(
				AppVariable.res.getDrawable(R.drawable.chip_circle_bg2), 120);
		img.setBackground(drawable);
		drawable.start();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.chip_1) {
			setBack(0);
		} else if (id == R.id.chip_5) {
			setBack(1);
		} else if (id == R.id.chip_10) {
			setBack(2);
		} else if (id == R.id.chip_25) {
			setBack(3);
		} else if (id == R.id.chip_50) {
			setBack(4);
		} else if (id == R.id.chip_100) {
			setBack(5);
		} else if (id == R.id.chip_500) {
			setBack(6);
		} else if (id == R.id.chip_1k) {
			setBack(7);
		} else if (id == R.id.chip_5k) {
			setBack(8);
		} else if (id == R.id.chip_10k) {
			setBack(9);
		} else if (id == R.id.chip_50k) {
			setBack(10);
		} else if (id == R.id.chip_100k) {
			setBack(11);
		} else if (id == R.id.chip_500k) {
			setBack(12);
		} else if (id == R.id.chip_1000k) {
			setBack(13);
		} else if (id == R.id.bt) {
			if (checkedNum == 4) {
				VisiableChips vc = AppVariable.getVisiableChips();
				Integer chips[] = vc.getChips();
				// Checked indices are written in ascending order into the shared array in place;
				// with checkedNum at 4, exactly five are written. Example: if chips 1, 5, 10, 50
				// and 100 are checked, the array gets 0, 1, 2, 4, 5.
				int j = 0;
				for (int i = 0; i < this.chips.length; i++) {
					if (this.chips[i].isChecked) {
						chips[j++] = i;
					}
				}
				// Each slot is saved under its own key (chip0, chip1 and so on) before the shared
				// array is sorted.
				for (int i = 0; i < AppVariable.chips.length; i++) {
					SPManager.getInstance().put("chip" + i,
							chips[i]);
				}
				vc.sortChips();
				((BaseActivity) AppVariable.currentContext).baseControl
						.showMessage(AppVariable.res.getString(R.string.set_chip_suc));
			} else {
				((BaseActivity) AppVariable.currentContext).baseControl
						.showMessage(AppVariable.res.getString(R.string.select_chips));
			}
		}
	}

	public void setBack(int index) {
		// Unchecking restores the plain image and a transparent background, which drops the
		// animated ring set by setAnimCircle.
		if (chips[index].isChecked) {
			chips[index].setImageResource(AppVariable.chipBgs[index]);
			chips[index].clearAnimation();
			chips[index].setBackgroundColor(Color.argb(0, 0, 0, 0));
			chips[index].isChecked = false;
			checkedNum--;
		} else {
			chips[index].setImageResource(AppVariable.chipCheckedBgs[index]);
			setAnimCircle(chips[index]);
			chips[index].isChecked = true;
			checkedNum++;
		}
	}

}
