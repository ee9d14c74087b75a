/*
 * Connects the dragon-tiger betting layout to a table model and a chips model. The table's pool
 * view model reaches the bet view, and the chips model's index list reaches the chip strip.
 * setTable, setChips and the field-change callbacks record what changed as bits in one dirty mask
 * guarded by the binding's lock, then request a rebind. executeBindings takes and resets the mask
 * in a single locked step and calls only the view adapters whose bits are set. Callers start from
 * inflate or bind, which verify the root tag and construct the binding; construction maps the
 * views and queues a complete first binding.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

public class FragmentDragontiagerBetBinding extends ViewDataBinding  {

    /**
     * No included sub-layouts are declared, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 3 to 11 to views found by id, from the center text view to the chip scroll
        // view. Slots 0 to 2 hold the root, the bet view and the chip view, which are found by
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center, 3);
        sViewsWithIds.put(com.black.pirate.R.id.bet_bg, 4);
        sViewsWithIds.put(com.black.pirate.R.id.bet_gray_bg, 5);
        sViewsWithIds.put(com.black.pirate.R.id.result_container, 6);
        sViewsWithIds.put(com.black.pirate.R.id.bet_send, 7);
        sViewsWithIds.put(com.black.pirate.R.id.bet_cancel, 8);
        sViewsWithIds.put(com.black.pirate.R.id.bet_rebet, 9);
        sViewsWithIds.put(com.black.pirate.R.id.bet_commit, 10);
        sViewsWithIds.put(R.id.chip_check, 11);
    }
    // views
    @NonNull
    public final com.ca.dg.view.custom.bet.DragonTigerBetView bet;
    @NonNull
    public final android.widget.ImageView betBg;
    @NonNull
    public final android.widget.ImageButton betCancel;
    @NonNull
    public final android.widget.ImageButton betCommit;
    @NonNull
    public final android.widget.ImageView betGrayBg;
    @NonNull
    public final android.widget.ImageButton betRebet;
    @NonNull
    public final android.widget.RelativeLayout betSend;
    @NonNull
    public final android.widget.TextView center;
    @NonNull
    public final android.widget.ScrollView chipCheck;
    @NonNull
    public final com.ca.dg.view.custom.other.CustomChipsView customChipview;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.ca.dg.view.custom.bet.DTResultShowView resultContainer;
    // variables
    @Nullable
    private TableViewModel mTable;
    @Nullable
    private VisiableChips mChips;
    /**
     * Bit meanings: 0x1 new table, 0x2 new chips, 0x4 table field 5, 0x8 chips field 13, 0x10 full
     * invalidate. The -1 start marks all bits dirty before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentDragontiagerBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves two observer slots: 0 for the table and 1 for the chips. These numbers must
        // match updateRegistration and the switch in onFieldChange.
        super(bindingComponent, root, 2);
        // Produces 12 slots in one traversal. Each cast below assumes the layout puts that view
        // type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bet = (com.ca.dg.view.custom.bet.DragonTigerBetView) bindings[1];
        // Drops the tag by which mapBindings found this view.
        this.bet.setTag(null);
        this.betBg = (android.widget.ImageView) bindings[4];
        this.betCancel = (android.widget.ImageButton) bindings[8];
        this.betCommit = (android.widget.ImageButton) bindings[10];
        this.betGrayBg = (android.widget.ImageView) bindings[5];
        this.betRebet = (android.widget.ImageButton) bindings[9];
        this.betSend = (android.widget.RelativeLayout) bindings[7];
        this.center = (android.widget.TextView) bindings[3];
        this.chipCheck = (android.widget.ScrollView) bindings[11];
        this.customChipview = (com.ca.dg.view.custom.other.CustomChipsView) bindings[2];
        this.customChipview.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultContainer = (com.ca.dg.view.custom.bet.DTResultShowView) bindings[6];
        // Attaches this binding to the root so it can be retrieved from the view.
        setRootTag(root);
        // Queues the initial pass; otherwise the views stay empty until a setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x10. That bit lies in both 0x15 and 0x1a, so the next
                // pass refreshes the bet view and the chip view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until a pass clears the mask, and again after any
            // setter or field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 21 (table) and 4 (chips) are accepted, and others return false. Passing an
        // object of the wrong type throws ClassCastException.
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
        // Unhooks the listener from the old table and hooks it to the new one; null leaves slot 0
        // unobserved.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on the binding that its table variable changed.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getTable() {
        return mTable;
    }
    public void setChips(@Nullable VisiableChips Chips) {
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
        // Dispatches by observer slot. A true result asks the base class for a rebind, and an
        // unknown slot or field returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTable((TableViewModel) object, fieldId);
            case 1 :
                return onChangeChips((VisiableChips) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChips(VisiableChips Chips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The locked copy-and-reset means a change landing mid-pass sets new bits and schedules
        // another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TableViewModel table = mTable;
        PoolViewModel poolViewModel = null;
        VisiableChips chips = mChips;
        java.util.ArrayList<Integer> chipIndexs = null;

        // Example: after setTable the mask is 0x1. 0x1 & 0x15 is 1, so the pool is read, but 0x1 &
        // 0x1a is 0, so the chip view is skipped.
        if ((dirtyFlags & 0x15L) != 0) {
                if (table != null) {
                    // read table.poolViewModel
                    poolViewModel = table.getPoolViewModel();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (chips != null) {
                    // read chips.chipIndexs
                    chipIndexs = chips.getChipIndexs();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            com.ca.dg.view.custom.bet.DragonTigerBetView.poolData(this.bet, poolViewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.ca.dg.view.custom.other.CustomChipsView.updateView(this.customChipview, chipIndexs);
        }
    }

    @NonNull
    public static FragmentDragontiagerBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDragontiagerBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentDragontiagerBetBinding)DataBindingUtil.inflate(inflater, com.black.pirate.R.layout.fragment_dragontiager_bet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDragontiagerBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDragontiagerBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and checks the tag through bind; the overload above delegates that to
        // DataBindingUtil.
        return bind(inflater.inflate(com.black.pirate.R.layout.fragment_dragontiager_bet, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDragontiagerBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDragontiagerBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tag naming a different layout stops here with RuntimeException, before any slot
        // cast is attempted.
        if (!"layout/fragment_dragontiager_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDragontiagerBetBinding(bindingComponent, view);
    }
}
