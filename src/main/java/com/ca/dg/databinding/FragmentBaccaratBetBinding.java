/*
 * Binds the baccarat betting layout: it finds the layout's views once, holds a table model and a
 * chip model, and pushes their data into the bet view and the chip view. Setters and observed
 * field changes only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits and refreshes only the views whose bits are set. The table feeds two separate
 * pool updates on the bet view, and the chip model feeds the chip view's index list. Instances
 * come from the static inflate and bind methods, which reject a view whose root tag does not match
 * this layout.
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

public class FragmentBaccaratBetBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id with no binding expression to its slot in the bindings array. Slots 0 to 2
     * hold the root and the two bound views, which are found by tag instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bet_bg, 3);
        sViewsWithIds.put(R.id.result_container, 4);
        sViewsWithIds.put(R.id.bet_big_small_iv, 5);
        sViewsWithIds.put(com.ca.dg.R.id.waterBt, 6);
        sViewsWithIds.put(R.id.bet_send, 7);
        sViewsWithIds.put(R.id.bet_cancel, 8);
        sViewsWithIds.put(R.id.bet_rebet, 9);
        sViewsWithIds.put(R.id.bet_commit, 10);
        sViewsWithIds.put(com.ca.dg.R.id.chip_check, 11);
    }

    // views
    @NonNull
    public final com.ca.dg.view.custom.bet.BaccaratBetView bet;
    @NonNull
    public final android.widget.ImageView betBg;
    @NonNull
    public final android.widget.ImageView betBigSmallIv;
    @NonNull
    public final android.widget.ImageButton betCancel;
    @NonNull
    public final android.widget.ImageButton betCommit;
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
    public final com.ca.dg.view.custom.bet.BacResultShowView resultContainer;
    @NonNull
    public final android.widget.ToggleButton waterBt;
    // variables
    @Nullable
    private TableViewModel mTable;
    @Nullable
    private VisiableChips mChips;

    /**
     * Bit set of pending work: 0x1 table replaced, 0x2 chips replaced, 0x4 table field 5 changed,
     * 0x8 table field 18 changed, 0x10 chips field 13 changed, 0x20 everything. It starts with all
     * bits set, and every read or write holds this object's lock.
     */
    private long mDirtyFlags = -1;

    public FragmentBaccaratBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable locals, so the registration ids used below, 0 for
        // table and 1 for chips, must stay under it.
        super(bindingComponent, root, 2);
        // 12 slots: three tagged views plus the nine ids listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bet = (com.ca.dg.view.custom.bet.BaccaratBetView) bindings[1];
        // Clears the lookup tag of each view found by tag, so the tag does not stay on the live
        // view.
        this.bet.setTag(null);
        this.betBg = (android.widget.ImageView) bindings[3];
        this.betBigSmallIv = (android.widget.ImageView) bindings[5];
        this.betCancel = (android.widget.ImageButton) bindings[8];
        this.betCommit = (android.widget.ImageButton) bindings[10];
        this.betRebet = (android.widget.ImageButton) bindings[9];
        this.betSend = (android.widget.RelativeLayout) bindings[7];
        this.chipCheck = (android.widget.ScrollView) bindings[11];
        this.customChipview = (com.ca.dg.view.custom.other.CustomChipsView) bindings[2];
        this.customChipview.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultContainer = (com.ca.dg.view.custom.bet.BacResultShowView) bindings[4];
        this.waterBt = (android.widget.ToggleButton) bindings[6];
        setRootTag(root);
        // Marks every binding dirty so the first pass fills all views, even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 on its own matches every mask tested in
            // executeBindings, so no other bit would add anything.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left by a setter or a field change means executeBindings still has work to
            // do.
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
        // Moves the change listener from the previous table to this one under local id 0, which
        // routes its later field changes to onChangeTable.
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
     * Field 0 counts as a full table change (0x1). Fields 5 and 18 set 0x4 and 0x8, so only the
     * matching pool update reruns. Any other field is ignored and causes no rebind.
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
        case 18: {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
    }
    return false;
    }
    /**
     * Field 0 sets the same bit as replacing chips, while field 13 sets 0x10, which drives only
     * the chip view.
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
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change made during this pass sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ca.dg.viewModel.TableViewModel table = mTable;

        // read chips
        com.ca.dg.viewModel.VisiableChips chips = mChips;
        // read (dirtyFlags & 0x2dL) != 0 ? (table != null ? table.poolViewEachBetModel : null) : null
        com.ca.dg.viewModel.PoolViewEachBetModel tablePoolViewEachBetModel = null;
        // read (dirtyFlags & 0x25L) != 0 ? (table != null ? table.poolViewModel : null) : null
        com.ca.dg.viewModel.PoolViewModel tablePoolViewModel = null;
        // read chips != null ? chips.chipIndexs : null
        java.util.ArrayList<java.lang.Integer> chipsChipIndexs = null;

    
        // 0x2d is 0x20|0x8|0x4|0x1, so it matches any table-related bit. Example: a field-18
        // change leaves flags 0x8, which passes 0x29 but not 0x25, so only the per-bet pool model
        // is read and pushed.
        if (((dirtyFlags & 0x2dL) != 0)) {
    
            if(((dirtyFlags & 0x29L) != 0)
                    && table != null) {
                    // read table.poolViewEachBetModel
                tablePoolViewEachBetModel = table.getPoolViewEachBetModel();
            }
    
            if(((dirtyFlags & 0x25L) != 0)
                    && table != null) {
                    // read table.poolViewModel
                tablePoolViewModel = table.getPoolViewModel();
            }
        }
        // 0x32 is 0x20|0x10|0x2. A null chips object leaves chipsChipIndexs null, and that null is
        // still passed to the chip view below.
        if (((dirtyFlags & 0x32L) != 0L)
                && chips != null) {

            // read chips.chipIndexs
            chipsChipIndexs = chips.getChipIndexs();
        }
        // With no table set, both pool values stay null and the bet view is given null. The two
        // calls pass different model types to the same view.
        if ((dirtyFlags & 0x25L) != 0) {
            com.ca.dg.view.custom.bet.BaccaratBetView.poolData(this.bet, tablePoolViewModel);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            com.ca.dg.view.custom.bet.BaccaratBetView.poolData(this.bet, tablePoolViewEachBetModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.ca.dg.view.custom.other.CustomChipsView.updateView(this.customChipview, chipsChipIndexs);
        }
    }

    @NonNull
    public static FragmentBaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Falls back to the default binding component, as every overload without one does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and create its binding. The cast holds because
        // the layout id is this class's own.
        return (FragmentBaccaratBetBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_baccarat_bet, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBaccaratBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBaccaratBetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root.
        return bind(inflater.inflate(R.layout.fragment_baccarat_bet, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBaccaratBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBaccaratBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view fails here instead of
        // being bound with the wrong view slots.
        if (!"layout/fragment_baccarat_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBaccaratBetBinding(bindingComponent, view);
    }
}
