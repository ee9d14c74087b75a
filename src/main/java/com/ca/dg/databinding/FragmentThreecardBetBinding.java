/*
 * Connects the three-card bet screen layout to two observable view models: a TableViewModel whose
 * pool models feed the bet view, and a VisiableChips object whose chip indexes feed the chip view.
 * Setters and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and pushes only the values whose bits are set. The static
 * inflate and bind methods create the instance, and the constructor caches the mapped views and
 * forces one full first binding through flag 0x20, which every mask in executeBindings includes.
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

public class FragmentThreecardBetBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id and go to slots 3 to 9 of the bindings
     * array; slots 0 to 2 hold the root, the bet view and the chip view, which are found by their
     * layout tags, so the array needs 10 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bet_bg, 3);
        sViewsWithIds.put(R.id.result_container, 4);
        sViewsWithIds.put(R.id.bet_send, 5);
        sViewsWithIds.put(R.id.bet_cancel, 6);
        sViewsWithIds.put(R.id.bet_rebet, 7);
        sViewsWithIds.put(R.id.bet_commit, 8);
        sViewsWithIds.put(com.ca.dg.R.id.chip_check, 9);
    }
    @NonNull
    public final com.ca.dg.view.custom.bet.ThreeCardBetView bet;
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
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.ca.dg.view.custom.bet.ThreeCardResultShowView resultContainer;
    @Nullable
    private com.ca.dg.viewModel.TableViewModel mTable;
    @Nullable
    private com.ca.dg.viewModel.VisiableChips mChips;

    public FragmentThreecardBetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots: slot 0 for the table and slot 1 for the chips,
        // matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bet = (com.ca.dg.view.custom.bet.ThreeCardBetView) bindings[1];
        this.bet.setTag(null);
        this.betBg = (android.widget.ImageView) bindings[3];
        this.betCancel = (android.widget.ImageButton) bindings[6];
        this.betCommit = (android.widget.ImageButton) bindings[8];
        this.betRebet = (android.widget.ImageButton) bindings[7];
        this.betSend = (android.widget.RelativeLayout) bindings[5];
        this.chipCheck = (android.widget.ScrollView) bindings[9];
        this.customChipview = (com.ca.dg.view.custom.other.CustomChipsView) bindings[2];
        this.customChipview.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultContainer = (com.ca.dg.view.custom.bet.ThreeCardResultShowView) bindings[4];
        setRootTag(root);
        // Field initialisers run before this body, so invalidateAll replaces the all-ones start
        // value with just 0x20 and schedules the first full binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any finer bits, which costs nothing because
                // 0x20 is in every mask, so all three bound values are recomputed.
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
        // 21 selects the table and 4 the chips; any other id changes nothing and returns false,
        // telling the caller the variable is not used by this layout.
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
        // Moves the change listener from the previous table to this one; a null table leaves slot
        // 0 empty.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized(this) {
            // 0x1 is in both the 0x25 and 0x29 masks, so both pool models are read again from the
            // new table.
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
        // Mirrors setTable for slot 1; 0x2 is in mask 0x32, which refreshes the chip view.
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
    private boolean onChangeTable(com.ca.dg.viewModel.TableViewModel Table, int fieldId) {
        // fieldId 0 means the whole table changed and sets the table bit; 5 and 18 set only the
        // poolViewModel or poolViewEachBetModel bit. Returning true reports the change as
        // relevant, and other ids are ignored.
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
    private boolean onChangeChips(com.ca.dg.viewModel.VisiableChips Chips, int fieldId) {
        // fieldId 0 marks the whole chips object and 13 only its chipIndexs.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives while views
            // are updated sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<java.lang.Integer> chipsChipIndexs = null;
        com.ca.dg.viewModel.PoolViewEachBetModel tablePoolViewEachBetModel = null;
        com.ca.dg.viewModel.PoolViewModel tablePoolViewModel = null;
        com.ca.dg.viewModel.TableViewModel table = mTable;
        com.ca.dg.viewModel.VisiableChips chips = mChips;

        // 0x2d joins the table, both pool-model and full-rebind bits. Example: a property 5
        // callback sets only 0x4, which passes 0x2d and 0x25 but not 0x29, so only poolViewModel
        // is read and pushed to the bet view.
        if ((dirtyFlags & 0x2dL) != 0) {


                // With a null table both locals stay null, and null is still passed to poolData
                // below.
                if (table != null) {
                    if ((dirtyFlags & 0x29L) != 0) {
                        // read table.poolViewEachBetModel
                        tablePoolViewEachBetModel = table.getPoolViewEachBetModel();
                    }
                    if ((dirtyFlags & 0x25L) != 0) {
                        // read table.poolViewModel
                        tablePoolViewModel = table.getPoolViewModel();
                    }
                }
        }
        // 0x32 joins the chips, chipIndexs and full-rebind bits; a null chips object sends null
        // indexes to the chip view.
        if ((dirtyFlags & 0x32L) != 0) {



                if (chips != null) {
                    // read chips.chipIndexs
                    chipsChipIndexs = chips.getChipIndexs();
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            com.ca.dg.view.custom.bet.ThreeCardBetView.poolData(this.bet, tablePoolViewModel);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.ca.dg.view.custom.bet.ThreeCardBetView.poolData(this.bet, tablePoolViewEachBetModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.ca.dg.view.custom.other.CustomChipsView.updateView(this.customChipview, chipsChipIndexs);
        }
    }

    @NonNull
    public static FragmentThreecardBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentThreecardBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentThreecardBetBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_threecard_bet, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentThreecardBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentThreecardBetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, so bind has to check the root tag and construct
        // the binding itself.
        return bind(inflater.inflate(R.layout.fragment_threecard_bet, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentThreecardBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentThreecardBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout, since the constructor's slot casts depend
        // on that layout's structure.
        if (!"layout/fragment_threecard_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentThreecardBetBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): table
        flag 1 (0x2L): chips
        flag 2 (0x4L): table.poolViewModel
        flag 3 (0x8L): table.poolViewEachBetModel
        flag 4 (0x10L): chips.chipIndexs
        flag 5 (0x20L): null
    flag mapping end*/
}
