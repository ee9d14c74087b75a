/*
 * Binds two optional objects, a TableViewModel and a VisiableChips, to the
 * fragment_shy_dragontiager_bet layout. The table's getPoolViewModel() result goes to
 * SHYDragonTigerBetView.poolData on the bet view, and the chips' getChipIndexs() list goes to
 * CustomChipsView.updateView. Each object has its own observation slot and its own dirty bits in
 * mDirtyFlags, so executeBindings can refresh one view without touching the other. invalidateAll
 * sets a bit shared by both paths. The remaining mapped views are exposed as fields only, and the
 * static inflate and bind methods create instances after a root-tag check.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.black.pirate.R;
import com.ca.dg.view.custom.bet.SHYDTResultShowView;
import com.ca.dg.view.custom.bet.SHYDragonTigerBetView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.PoolViewModel;
import com.ca.dg.viewModel.TableViewModel;
import com.ca.dg.viewModel.VisiableChips;

public class FragmentShyDragontiagerBetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 9 are filled through this table; slot 0 is the root, slot 1 is the bet view
        // and slot 2 is customChipview.
        sViewsWithIds.put(R.id.bet_bg, 3);
        sViewsWithIds.put(R.id.result_container, 4);
        sViewsWithIds.put(R.id.bet_send, 5);
        sViewsWithIds.put(R.id.bet_cancel, 6);
        sViewsWithIds.put(R.id.bet_rebet, 7);
        sViewsWithIds.put(R.id.bet_commit, 8);
        sViewsWithIds.put(com.ca.dg.R.id.chip_check, 9);
    }

    @NonNull
    public final SHYDragonTigerBetView bet;
    @NonNull
    public final ImageView betBg;
    @NonNull
    public final ImageButton betCancel;
    @NonNull
    public final ImageButton betCommit;
    @NonNull
    public final ImageButton betRebet;
    @NonNull
    public final RelativeLayout betSend;
    @NonNull
    public final ScrollView chipCheck;
    @NonNull
    public final CustomChipsView customChipview;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final SHYDTResultShowView resultContainer;
    /**
     * Bits: 0x1 means the table was replaced or fully changed, 0x2 means the chips were replaced
     * or fully changed, 0x4 means table property 5 changed, 0x8 means chips property 13 changed,
     * and 0x10 means invalidateAll. Mask 0x15 (0x10|0x4|0x1) drives the pool update and mask 0x1a
     * (0x10|0x8|0x2) drives the chip update.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private TableViewModel mTable;
    @Nullable
    private VisiableChips mChips;

    public FragmentShyDragontiagerBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable local fields: slot 0 for the table and slot 1 for the chips.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bet = (SHYDragonTigerBetView) bindings[1];
        // bet and customChipview are the two views executeBindings writes to, and the only child
        // views whose tags are cleared here.
        this.bet.setTag(null);
        this.betBg = (ImageView) bindings[3];
        this.betCancel = (ImageButton) bindings[6];
        this.betCommit = (ImageButton) bindings[8];
        this.betRebet = (ImageButton) bindings[7];
        this.betSend = (RelativeLayout) bindings[5];
        this.chipCheck = (ScrollView) bindings[9];
        this.customChipview = (CustomChipsView) bindings[2];
        this.customChipview.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultContainer = (SHYDTResultShowView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in both masks 0x15 and 0x1a, so a full invalidation refreshes both the
            // pool view and the chip view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 21 maps to the table and id 4 to the chips, matching the ids passed to
        // notifyPropertyChanged in the two setters.
        if (21 == variableId) {
            setTable((TableViewModel) variable);
        } else if (4 == variableId) {
            setChips((VisiableChips) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Slot 0 must agree with case 0 in onFieldChange; swapping slots with setChips would send
        // table changes to onChangeChips.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized (this) {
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
        // Slot 1 routes the chips' changes to case 1 of onFieldChange.
        updateRegistration(1, Chips);
        this.mChips = Chips;
        synchronized (this) {
            // Sets only the chips bit 0x2, so the next pass updates the chip view but skips
            // poolData.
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
        // Unknown slot numbers return false and trigger no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTable((TableViewModel) object, fieldId);
            case 1:
                return onChangeChips((VisiableChips) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        // Table property 5 sets 0x4, which lies only in the 0x15 mask; other table properties are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChips(VisiableChips Chips, int fieldId) {
        // Chips property 13 sets 0x8, which lies only in the 0x1a mask.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared in one locked step, so changes made during this pass
            // set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ca.dg.viewModel.TableViewModel table = mTable;
        PoolViewModel tablePoolViewModel = null;
        com.ca.dg.viewModel.VisiableChips chips = mChips;
        java.util.ArrayList<Integer> chipsChipIndexs = null;

        // Example: flags of 0x8 from a chips change give 0x8 & 0x15 = 0, so getPoolViewModel is
        // not called.
        if ((dirtyFlags & 0x15L) != 0) {

            if (table != null) {
                // read table.poolViewModel
                tablePoolViewModel = table.getPoolViewModel();
            }
        }
        // In the same example, 0x8 & 0x1a = 0x8, so the chip list is reread; a null chips object
        // passes null on.
        if ((dirtyFlags & 0x1aL) != 0) {

            if (chips != null) {
                // read chips.chipIndexs
                chipsChipIndexs = chips.getChipIndexs();
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // poolData receives null when no table is set.
            com.ca.dg.view.custom.bet.SHYDragonTigerBetView.poolData(this.bet, tablePoolViewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.ca.dg.view.custom.other.CustomChipsView.updateView(this.customChipview, chipsChipIndexs);
        }
    }

    @NonNull
    public static FragmentShyDragontiagerBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShyDragontiagerBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentShyDragontiagerBetBinding>inflate(inflater, R.layout.fragment_shy_dragontiager_bet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentShyDragontiagerBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShyDragontiagerBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_shy_dragontiager_bet, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentShyDragontiagerBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShyDragontiagerBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Checks that the view came from this layout before constructing; otherwise it throws a
        // RuntimeException carrying the actual tag.
        if (!"layout/fragment_shy_dragontiager_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShyDragontiagerBetBinding(bindingComponent, view);
    }
}
