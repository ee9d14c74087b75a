/*
 * Binds the baccarat betting layout to two observable models: a table model, whose pool view model
 * feeds the bet view, and a chips model, whose chip index list feeds the chip strip. Setters and
 * change callbacks only set bits in a shared dirty mask under the binding's lock and ask for a
 * rebind. executeBindings later snapshots and clears that mask, then pushes only the affected
 * values into the views through their static adapters. The static inflate and bind helpers are the
 * entry points: they build the view tree, check its root tag and run the constructor, which maps
 * the views and schedules a full first pass.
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

public class FragmentBxbaccaratBetBinding extends ViewDataBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view located by id to its slot in the bindings array, slots 3 to 11. Slots 0
        // to 2 are the root, the bet view and the chip view, which are located by their tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bet_bg, 3);
        sViewsWithIds.put(com.ca.dg.R.id.bet_banker_iv, 4);
        sViewsWithIds.put(R.id.result_container, 5);
        sViewsWithIds.put(com.ca.dg.R.id.waterBt, 6);
        sViewsWithIds.put(R.id.bet_send, 7);
        sViewsWithIds.put(R.id.bet_cancel, 8);
        sViewsWithIds.put(R.id.bet_rebet, 9);
        sViewsWithIds.put(R.id.bet_commit, 10);
        sViewsWithIds.put(com.ca.dg.R.id.chip_check, 11);
    }
    // views
    @NonNull
    public final com.ca.dg.view.custom.bet.BXBaccaratBetView bet;
    @NonNull
    public final android.widget.ImageView betBankerIv;
    @NonNull
    public final android.widget.ImageView betBg;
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
    public final com.ca.dg.view.custom.bet.BXBacResultShowView resultContainer;
    @NonNull
    public final android.widget.ToggleButton waterBt;
    // variables
    @Nullable
    private TableViewModel mTable;
    @Nullable
    private VisiableChips mChips;
    /**
     * The bits mean: 0x1 table replaced, 0x2 chips replaced, 0x4 table field 5 changed, 0x8 chips
     * field 13 changed, and 0x10 everything invalidated. Starting at -1 sets every bit, so nothing
     * counts as bound yet.
     */
    private long mDirtyFlags = -1L;

    public FragmentBxbaccaratBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local fields. Slot 0 watches the table and slot 1 the
        // chips, matching updateRegistration and onFieldChange below.
        super(bindingComponent, root, 2);
        // Walks the tree once and returns 12 slots. The casts below rely on the layout putting
        // these exact view types at these slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bet = (com.ca.dg.view.custom.bet.BXBaccaratBetView) bindings[1];
        // Clears the tag used to locate this view during mapping.
        this.bet.setTag(null);
        this.betBankerIv = (android.widget.ImageView) bindings[4];
        this.betBg = (android.widget.ImageView) bindings[3];
        this.betCancel = (android.widget.ImageButton) bindings[8];
        this.betCommit = (android.widget.ImageButton) bindings[10];
        this.betRebet = (android.widget.ImageButton) bindings[9];
        this.betSend = (android.widget.RelativeLayout) bindings[7];
        this.chipCheck = (android.widget.ScrollView) bindings[11];
        this.customChipview = (com.ca.dg.view.custom.other.CustomChipsView) bindings[2];
        this.customChipview.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultContainer = (com.ca.dg.view.custom.bet.BXBacResultShowView) bindings[5];
        this.waterBt = (android.widget.ToggleButton) bindings[6];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first pass. Without it, the bet and chip views would get no data until a
        // variable changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the mask. Bit 0x10 is in both executeBindings masks
                // (0x15 and 0x1a), so this one flag forces both updates.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1 and the invalidate bit, means executeBindings
            // has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 21 and 4 route to the two typed setters. Any other id returns false so callers can
        // tell it was not handled, and a wrong object type throws ClassCastException at the cast.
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
        // Moves the slot-0 change listener from the previous table to this one; passing null only
        // drops the listener.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The binding is itself observable, so listeners on it learn that the table variable
        // changed.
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
        // localFieldId is the slot given to updateRegistration. Returning true makes the base
        // class schedule a rebind; false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeTable((TableViewModel) object, fieldId);
            case 1 :
                return onChangeChips((VisiableChips) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        // Field id 0 (all properties) sets the same bit as replacing the table, so the pool view
        // model is read again.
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
        // Copies and clears the mask under the lock. A change arriving while the views are updated
        // sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TableViewModel table = mTable;
        PoolViewModel poolViewModel = null;
        VisiableChips chips = mChips;
        java.util.ArrayList<Integer> chipIndexs = null;

        // 0x15 is 0x1|0x4|0x10, the bits that affect pool data. For example, after only setChips
        // the mask is 0x2, and 0x2 & 0x15 is 0, so the table is not read and the bet view is left
        // alone.
        if ((dirtyFlags & 0x15L) != 0) {
                if (table != null) {
                    // read table.poolViewModel
                    poolViewModel = table.getPoolViewModel();
                }
        }
        // 0x1a is 0x2|0x8|0x10. With a null chips model, chipIndexs stays null.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (chips != null) {
                    // read chips.chipIndexs
                    chipIndexs = chips.getChipIndexs();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Runs even when the table is null, handing null to the bet view's adapter.
            com.ca.dg.view.custom.bet.BXBaccaratBetView.poolData(this.bet, poolViewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.ca.dg.view.custom.other.CustomChipsView.updateView(this.customChipview, chipIndexs);
        }
    }

    @NonNull
    public static FragmentBxbaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBxbaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentBxbaccaratBetBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_bxbaccarat_bet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBxbaccaratBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBxbaccaratBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag is checked here. The
        // overload above leaves that to DataBindingUtil.
        return bind(inflater.inflate(R.layout.fragment_bxbaccarat_bet, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBxbaccaratBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBxbaccaratBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses a view whose root tag does not name this layout, so a tree from another layout
        // fails with RuntimeException before any slot is cast.
        if (!"layout/fragment_bxbaccarat_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBxbaccaratBetBinding(bindingComponent, view);
    }
}
