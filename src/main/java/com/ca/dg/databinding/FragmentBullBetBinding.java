/*
 * Binds the bull betting layout to a table model and a chip model. The table's pool model goes to
 * both a player bet view and a banker bet view, and the chip model's index list goes to the chip
 * view. Setters and observed field changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits and updates only the views the bits point to.
 * Instances come from the static inflate or bind methods, which check the root tag first.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.black.pirate.R;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

public class FragmentBullBetBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views without a binding expression are found by id and land in slots 4 to 15. Slots 0 to 3
     * are the root and the three bound views, found by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bet_player_rl, 4);
        sViewsWithIds.put(R.id.bet_bg, 5);
        sViewsWithIds.put(R.id.bet_banker_rl, 6);
        sViewsWithIds.put(com.ca.dg.R.id.bet_bg2, 7);
        sViewsWithIds.put(R.id.bet_group, 8);
        sViewsWithIds.put(R.id.play_bet_rbt, 9);
        sViewsWithIds.put(R.id.banker_bet_rbt, 10);
        sViewsWithIds.put(R.id.bet_send, 11);
        sViewsWithIds.put(R.id.bet_cancel, 12);
        sViewsWithIds.put(R.id.bet_rebet, 13);
        sViewsWithIds.put(R.id.bet_commit, 14);
        sViewsWithIds.put(com.ca.dg.R.id.chip_check, 15);
    }

    // views
    @NonNull
    public final android.widget.RadioButton bankerBetRbt;
    @NonNull
    public final com.ca.dg.view.custom.bet.BullPlayerBetView bet;
    @NonNull
    public final com.ca.dg.view.custom.bet.BullBankerBetView bet2;
    @NonNull
    public final android.widget.RelativeLayout betBankerRl;
    @NonNull
    public final android.widget.ImageView betBg;
    @NonNull
    public final android.widget.ImageView betBg2;
    @NonNull
    public final android.widget.ImageButton betCancel;
    @NonNull
    public final android.widget.ImageButton betCommit;
    @NonNull
    public final android.widget.RadioGroup betGroup;
    @NonNull
    public final android.widget.RelativeLayout betPlayerRl;
    @NonNull
    public final android.widget.ImageButton betRebet;
    @NonNull
    public final android.widget.RelativeLayout betSend;
    @NonNull
    public final android.widget.ScrollView chipCheck;
    @NonNull
    public final com.ca.dg.view.custom.other.CustomChipsView customChipview;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.RadioButton playBetRbt;
    // variables
    @Nullable
    private TableViewModel mTable;
    @Nullable
    private VisiableChips mChips;

    /**
     * Bits: 0x1 table replaced, 0x2 chips replaced, 0x4 table field 5 changed, 0x8 chips field 13
     * changed, 0x10 everything. It starts with all bits set, and access holds this object's lock.
     */
    private long mDirtyFlags = -1;

    public FragmentBullBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable locals, matching registration ids 0 (table) and 1 (chips) used by the
        // setters.
        super(bindingComponent, root, 2);
        // 16 slots: four tagged views plus the twelve ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bankerBetRbt = (android.widget.RadioButton) bindings[10];
        this.bet = (com.ca.dg.view.custom.bet.BullPlayerBetView) bindings[1];
        // Removes the lookup tag from each bound view once it has been found.
        this.bet.setTag(null);
        this.bet2 = (com.ca.dg.view.custom.bet.BullBankerBetView) bindings[2];
        this.bet2.setTag(null);
        this.betBankerRl = (android.widget.RelativeLayout) bindings[6];
        this.betBg = (android.widget.ImageView) bindings[5];
        this.betBg2 = (android.widget.ImageView) bindings[7];
        this.betCancel = (android.widget.ImageButton) bindings[12];
        this.betCommit = (android.widget.ImageButton) bindings[14];
        this.betGroup = (android.widget.RadioGroup) bindings[8];
        this.betPlayerRl = (android.widget.RelativeLayout) bindings[4];
        this.betRebet = (android.widget.ImageButton) bindings[13];
        this.betSend = (android.widget.RelativeLayout) bindings[11];
        this.chipCheck = (android.widget.ScrollView) bindings[15];
        this.customChipview = (com.ca.dg.view.custom.other.CustomChipsView) bindings[3];
        this.customChipview.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playBetRbt = (android.widget.RadioButton) bindings[9];
        setRootTag(root);
        // Queues a full first pass so every bound view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone satisfies both masks used in executeBindings, so a plain assignment is
            // enough.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setTable((TableViewModel) variable);
        }
        else if (4 == variableId) {
            setChips((VisiableChips) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Unhooks the listener from any earlier table and hooks it to this one, so its later field
        // changes arrive through onFieldChange with local id 0.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTable() {
        return mTable;
    }

    public void setChips(@Nullable VisiableChips Chips) {
        // Same pattern as setTable, under local id 1.
        updateRegistration(1, Chips);
        this.mChips = Chips;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public VisiableChips getChips() {
        return mChips;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeTable((TableViewModel) object, fieldId);
        case 1 :
            return onChangeChips((VisiableChips) object, fieldId);
        }
        return false;
    }
    /**
     * Field 5 sets 0x4, and field 0 is treated like a new table. In this layout any other table
     * field causes no rebind.
     */
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        case 5: {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
    }
    return false;
    }
    /**
     * Field 13 sets 0x8, which reaches only the chip view. Field 0 is treated like new chips.
     */
    private boolean onChangeChips(VisiableChips Chips, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 13: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them in one locked step keeps changes that arrive during
        // binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ca.dg.viewModel.TableViewModel table = mTable;

        // read chips
        com.ca.dg.viewModel.VisiableChips chips = mChips;
        // read table != null ? table.poolViewModel : null
        com.ca.dg.viewModel.PoolViewModel tablePoolViewModel = null;
        // read chips != null ? chips.chipIndexs : null
        java.util.ArrayList<java.lang.Integer> chipsChipIndexs = null;

        // 0x15 is 0x10|0x4|0x1. Example: a field-5 change leaves 0x4, which passes here but not
        // 0x1a, so only the two bet views are updated.
        if (((dirtyFlags & 0x15L) != 0)) {

            if(table != null) {
                    // read table.poolViewModel
                tablePoolViewModel = table.getPoolViewModel();
            }
        }
        // 0x1a is 0x10|0x8|0x2. With chips null, the chip view is given a null list.
        if (((dirtyFlags & 0x1aL) != 0L)
                && chips != null) {

            // read chips.chipIndexs
            chipsChipIndexs = chips.getChipIndexs();
        }
        // Both bet views get the same pool model, or null when no table is set.
        if ((dirtyFlags & 0x15L) != 0) {
            com.ca.dg.view.custom.bet.BullPlayerBetView.poolData(this.bet, tablePoolViewModel);
            com.ca.dg.view.custom.bet.BullBankerBetView.poolData(this.bet2, tablePoolViewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.ca.dg.view.custom.other.CustomChipsView.updateView(this.customChipview, chipsChipIndexs);
        }
    }

    @NonNull
    public static FragmentBullBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBullBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The returned binding is created for this layout id, so the cast matches.
        return (FragmentBullBetBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bull_bet, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBullBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBullBetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the root through bind.
        return bind(inflater.inflate(R.layout.fragment_bull_bet, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBullBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBullBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that is not this layout's root fails here with its actual tag in the message.
        if (!"layout/fragment_bull_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBullBetBinding(bindingComponent, view);
    }
}
