/*
 * Binds a TableViewModel and a VisiableChips model to the fragment_sedie_bet layout. setTable and
 * setChips register each model in its own observable slot, and property changes from either model
 * set bits in mDirtyFlags. executeBindings reads and clears those bits under the binding's lock.
 * It then passes the table's pool model and each-bet pool model to the bet view and the chips'
 * chipIndexs list to the chip view. Bits 0x1 and 0x2 mark a new table or chips object, 0x4, 0x8
 * and 0x10 mark single property changes, and 0x20 a full refresh.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.black.pirate.R;
import com.ca.dg.view.custom.bet.SeDieBetView;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.ArrayList;

public class FragmentSedieBetBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found only by id take slots 3 to 9, after the tagged root, bet view and chip view
        // in slots 0 to 2.
        sViewsWithIds.put(R.id.bet_bg, 3);
        sViewsWithIds.put(R.id.result_container, 4);
        sViewsWithIds.put(R.id.bet_send, 5);
        sViewsWithIds.put(R.id.bet_cancel, 6);
        sViewsWithIds.put(R.id.bet_rebet, 7);
        sViewsWithIds.put(R.id.bet_commit, 8);
        sViewsWithIds.put(com.ca.dg.R.id.chip_check, 9);
    }
    // views
    @NonNull
    public final com.ca.dg.view.custom.bet.SeDieBetView bet;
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
    public final com.ca.dg.view.custom.bet.SeDieResultShowView resultContainer;
    // variables
    @Nullable
    private com.ca.dg.viewModel.TableViewModel mTable;
    @Nullable
    private com.ca.dg.viewModel.VisiableChips mChips;

    public FragmentSedieBetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: local field id 0 for the table and 1 for the chips.
        super(bindingComponent, root, 2);
        // Only the three tagged views (root, bet view and chip view) have their tags cleared; the
        // seven id-found views are just stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bet = (com.ca.dg.view.custom.bet.SeDieBetView) bindings[1];
        this.bet.setTag(null);
        this.betBg = (android.widget.ImageView) bindings[3];
        this.betCancel = (android.widget.ImageButton) bindings[6];
        this.betCommit = (android.widget.ImageButton) bindings[8];
        this.betRebet = (android.widget.ImageButton) bindings[7];
        this.betSend = (android.widget.RelativeLayout) bindings[5];
        this.chipCheck = (android.widget.ScrollView) bindings[9];
        this.customChipview = (com.ca.dg.view.custom.other.CustomChipsView) bindings[2];
        this.customChipview.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultContainer = (com.ca.dg.view.custom.bet.SeDieResultShowView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x2d, 0x29, 0x25 and 0x32), so it
                // alone refreshes all three bound calls; any older bits are dropped by the
                // assignment.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 selects the table and 4 the chips, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (21 == variableId) {
            setTable((com.ca.dg.viewModel.TableViewModel) variable);
        }
        else if (4 == variableId) {
            setChips((com.ca.dg.viewModel.VisiableChips) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTable(@Nullable com.ca.dg.viewModel.TableViewModel Table) {
        // Moves slot 0's listener to the new table; the 0x1 bit then passes both pool masks, 0x29
        // and 0x25.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public com.ca.dg.viewModel.TableViewModel getTable() {
        return mTable;
    }

    public void setChips(@Nullable com.ca.dg.viewModel.VisiableChips Chips) {
        // Slot 1 tracks the chips; 0x2 passes only the 0x32 mask, so a new chips object refreshes
        // just the chip view.
        updateRegistration(1, Chips);
        this.mChips = Chips;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.ca.dg.viewModel.VisiableChips getChips() {
        return mChips;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTable((com.ca.dg.viewModel.TableViewModel) object, fieldId);
            case 1 :
                return onChangeChips((com.ca.dg.viewModel.VisiableChips) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 marks the whole table dirty; 5 maps to 0x4, which only the pool-model mask 0x25
     * includes, and 18 to 0x8, which only the each-bet mask 0x29 includes. Other ids return false
     * and cause no rebind.
     */
    private boolean onChangeTable(com.ca.dg.viewModel.TableViewModel Table, int fieldId) {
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
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 0 marks the whole chips object dirty; 13 maps to 0x10, which only the chip-index mask
     * 0x32 includes.
     */
    private boolean onChangeChips(com.ca.dg.viewModel.VisiableChips Chips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during this pass set new bits for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ca.dg.viewModel.PoolViewEachBetModel tablePoolViewEachBetModel = null;
        com.ca.dg.viewModel.TableViewModel table = mTable;
        ArrayList<Integer> chipsChipIndexs = null;
        com.ca.dg.viewModel.PoolViewModel tablePoolViewModel = null;
        com.ca.dg.viewModel.VisiableChips chips = mChips;

        // 0x2d is the union of the two table masks below. Example: a field-18 change leaves the
        // flags at 0x8, so 0x2d and 0x29 pass but 0x25 fails; only the each-bet model is read and
        // only the second poolData call runs.
        if ((dirtyFlags & 0x2dL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    if (table != null) {
                        // read table.poolViewEachBetModel
                        tablePoolViewEachBetModel = table.getPoolViewEachBetModel();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (table != null) {
                        // read table.poolViewModel
                        tablePoolViewModel = table.getPoolViewModel();
                    }
            }
        }
        // With null chips, chipsChipIndexs stays null and null is what updateView receives.
        if ((dirtyFlags & 0x32L) != 0) {

                if (chips != null) {
                    // read chips.chipIndexs
                    chipsChipIndexs = chips.getChipIndexs();
                }
        }
        // When both pool masks pass, the pool model reaches the bet view before the each-bet
        // model.
        if ((dirtyFlags & 0x25L) != 0) {

            SeDieBetView.poolData(this.bet, tablePoolViewModel);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            SeDieBetView.poolData(this.bet, tablePoolViewEachBetModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            CustomChipsView.updateView(this.customChipview, chipsChipIndexs);
        }
    }

    @NonNull
    public static FragmentSedieBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSedieBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding from it, attaching it to
        // root only when attachToRoot is true.
        return (FragmentSedieBetBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_sedie_bet, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSedieBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSedieBetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and then checked by bind.
        return bind(inflater.inflate(R.layout.fragment_sedie_bet, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSedieBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSedieBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not match this layout, so the ten slots are never
        // filled from a different view tree.
        if (!"layout/fragment_sedie_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSedieBetBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
