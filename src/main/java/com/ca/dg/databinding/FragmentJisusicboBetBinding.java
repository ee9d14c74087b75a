/*
 * Ties the sic bo betting layout to a table model and a chips model. The pool view model taken
 * from the table goes to the bet view, and the chip index list goes to the chip strip. Setters and
 * field-change callbacks set bits in a dirty mask under the binding's lock and request a rebind.
 * executeBindings then swaps the mask for zero and runs only the adapters those bits select.
 * inflate and bind check the root tag and build the binding, whose constructor maps the views and
 * queues a full first pass.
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

import com.black.pirate.R;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

public class FragmentJisusicboBetBinding extends ViewDataBinding  {

    /**
     * Without included layouts, null is given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives slots 3 to 7 to the views found by id. Slots 0 to 2 are the root, the bet view and
        // the chip view, found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.belsator_result_show, 3);
        sViewsWithIds.put(R.id.bet_cancel, 4);
        sViewsWithIds.put(R.id.bet_rebet, 5);
        sViewsWithIds.put(R.id.bet_commit, 6);
        sViewsWithIds.put(com.ca.dg.R.id.chip_check, 7);
    }
    // views
    @NonNull
    public final com.ca.dg.view.custom.bet.JiSuBelsaTorBetView bet;
    @NonNull
    public final android.widget.ImageButton betCancel;
    @NonNull
    public final android.widget.ImageButton betCommit;
    @NonNull
    public final android.widget.ImageButton betRebet;
    @NonNull
    public final android.widget.ScrollView chipCheck;
    @NonNull
    public final com.ca.dg.view.custom.other.CustomChipsView customChipview;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.ca.dg.view.custom.bet.JiSuBelsaTorResultShowView belsatorResultShow;
    // variables
    @Nullable
    private TableViewModel mTable;
    @Nullable
    private VisiableChips mChips;
    /**
     * 0x1 and 0x2 mark a new table or new chips, 0x4 and 0x8 mark field 5 of the table or field 13
     * of the chips, and 0x10 marks a full invalidate. -1 leaves every bit dirty at the start.
     */
    private long mDirtyFlags = -1L;

    public FragmentJisusicboBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observer slots are reserved: 0 for the table and 1 for the chips, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Eight slots here, against twelve in the other bet layouts, since fewer views are mapped.
        // The casts depend on each slot's view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bet = (com.ca.dg.view.custom.bet.JiSuBelsaTorBetView) bindings[1];
        // Removes the tag used to find this view while mapping.
        this.bet.setTag(null);
        this.betCancel = (android.widget.ImageButton) bindings[4];
        this.betCommit = (android.widget.ImageButton) bindings[6];
        this.betRebet = (android.widget.ImageButton) bindings[5];
        this.chipCheck = (android.widget.ScrollView) bindings[7];
        this.customChipview = (com.ca.dg.view.custom.other.CustomChipsView) bindings[2];
        this.customChipview.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.belsatorResultShow = (com.ca.dg.view.custom.bet.JiSuBelsaTorResultShowView) bindings[3];
        setRootTag(root);
        // Queues the first pass so the views receive data before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 still refreshes both views, because it is part of both masks
                // 0x15 and 0x1a.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction onward until a pass clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 21 and 4 are reported unhandled with false. A value of the wrong type
        // throws ClassCastException at the cast.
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
        // Re-points the slot-0 listener at the new table; with null, nothing is observed in that
        // slot.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners on the binding itself know the table variable was replaced.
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
        // A true result makes the base class schedule executeBindings; false discards the change.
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
        synchronized(this) {
            // Taking and zeroing the mask together keeps a change arriving mid-pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TableViewModel table = mTable;
        PoolViewModel poolViewModel = null;
        VisiableChips chips = mChips;
        java.util.ArrayList<Integer> chipIndexs = null;

        // Example: a chips field-13 change gives mask 0x8. 0x8 & 0x15 is 0, so the pool is
        // untouched, while 0x8 & 0x1a is 8, so the chips are reloaded.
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
            // A null table leaves poolViewModel null, and that null is passed to poolData.
            com.ca.dg.view.custom.bet.JiSuBelsaTorBetView.poolData(this.bet, poolViewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.ca.dg.view.custom.other.CustomChipsView.updateView(this.customChipview, chipIndexs);
        }
    }

    @NonNull
    public static FragmentJisusicboBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJisusicboBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentJisusicboBetBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_jisusicbo_bet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentJisusicboBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJisusicboBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the view without a parent and routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_jisusicbo_bet, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentJisusicboBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJisusicboBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other root tag raises RuntimeException before the constructor casts slots.
        if (!"layout/fragment_jisusicbo_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentJisusicboBetBinding(bindingComponent, view);
    }
}
