/*
 * Keeps five chosen chip indices, read from SPManager keys chip0 to chip4, and builds a bindable
 * ordering of all chip indices with the chosen ones first. The indices point into chipBgs and
 * chipTags, which share positions.
 */
package com.ca.dg.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.ca.dg.R;
import com.ca.dg.BR;
import com.ca.dg.util.SPManager;

import java.util.ArrayList;
import java.util.Collections;

public class VisiableChips extends BaseObservable {

    /**
     * Drawable for each chip; position i matches chipTags[i], so index 7 is the "1000" chip.
     */
    public static final int chipBgs[] = new int[] {
        R.drawable.chip_1,
        R.drawable.chip_5,
        R.drawable.chip_10,
        R.drawable.chip_25,
        R.drawable.chip_50,
        R.drawable.chip_100,
        R.drawable.chip_500,
        R.drawable.chip_1k,
        R.drawable.chip_5k,
        R.drawable.chip_10k,
        R.drawable.chip_50k,
        R.drawable.chip_100k,
        R.drawable.chip_500k,
        R.drawable.chip_1000k };

    public static final String chipTags[] = new String[] {
        "1", "5", "10", "25", "50", "100", "500", "1000", "5000", "10000", "50000", "100000", "500000", "1000000" };

    private Integer chips[] = new Integer[5];

	public ArrayList<Integer> chipIndexs = new ArrayList<>();

    private int chipIndex = 0;

    public VisiableChips() {
        for (int i = 0; i < chips.length; i++) {
            // Missing keys default to i+2, which gives chips 2 to 6, the "10" to "500" tags.
            chips[i] = (Integer) SPManager.getInstance().get("chip" + i, i + 2);
        }
    }

    /**
     * Rebuilds the list in place: first the chosen indices in stored order, then every other index
     * from 0 to 13 in ascending order. The defaults give [2,3,4,5,6,0,1,7,...,13], and any
     * duplicates in chips are kept.
     */
    public void sortChips() {
        chipIndexs.clear();
        Collections.addAll(chipIndexs, chips);
        for (int i = 0; i < chipBgs.length; i++) {
            if (!chipIndexs.contains(i))
			{
				chipIndexs.add(i);
			}
        }
        notifyPropertyChanged(BR.chipIndexs);
    }

    @Bindable
    public ArrayList<Integer> getChipIndexs() {
        return chipIndexs;
    }

    public void setChipIndexs(ArrayList<Integer> chipIndexs) {
        this.chipIndexs = chipIndexs;
    }

    public Integer[] getChips() {
        return chips;
    }

    public void setChips(Integer[] chips) {
        this.chips = chips;
    }

    @Bindable
    public int getChipIndex() {
        return chipIndex;
    }

    /**
     * Stores the value without notifying BR.chipIndex.
     */
    public void setChipIndex(int chipIndex) {
        this.chipIndex = chipIndex;
    }

}
