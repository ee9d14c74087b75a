/*
 * Binds the fragment_roullete_bet layout to a VisiableChips model and pushes its getChipIndexs()
 * list into the custom chip view. The constructor collects the 27 mapped views into public fields
 * so callers can reach the bet areas, result panels, side notes and action buttons directly. Of
 * these, only customChipview is driven by data. setChips and change callbacks from the observed
 * chips model set bits in mDirtyFlags. executeBindings takes and clears the bits under the lock,
 * and if any is set it calls CustomChipsView.updateView with the current list. All flag access is
 * inside synchronized(this).
 */
package com.ca.dg.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.black.pirate.R;

public class FragmentRoulleteBetBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 2 to 26 of the bindings array. Slot 0 is the root and slot 1 is
        // customChipview, the one view with a binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bet_view1, 2);
        sViewsWithIds.put(R.id.result_container, 3);
        sViewsWithIds.put(R.id.rect_big_bet, 4);
        sViewsWithIds.put(R.id.bet_view2, 5);
        sViewsWithIds.put(com.ca.dg.R.id.sidenote_ll, 6);
        sViewsWithIds.put(com.ca.dg.R.id.sidenottxt, 7);
        sViewsWithIds.put(R.id.sidenote_0, 8);
        sViewsWithIds.put(R.id.sidenote_1, 9);
        sViewsWithIds.put(R.id.sidenote_2, 10);
        sViewsWithIds.put(R.id.sidenote_3, 11);
        sViewsWithIds.put(R.id.sidenote_4, 12);
        sViewsWithIds.put(R.id.sidenote_5, 13);
        sViewsWithIds.put(R.id.sidenote_6, 14);
        sViewsWithIds.put(R.id.sidenote_7, 15);
        sViewsWithIds.put(R.id.sidenote_8, 16);
        sViewsWithIds.put(R.id.sidenote_9, 17);
        sViewsWithIds.put(R.id.circle_bet, 18);
        sViewsWithIds.put(com.ca.dg.R.id.circle_bet_iv, 19);
        sViewsWithIds.put(R.id.result_small_container, 20);
        sViewsWithIds.put(R.id.rect_small_bet, 21);
        sViewsWithIds.put(R.id.bet_cancel, 22);
        sViewsWithIds.put(R.id.bet_undo, 23);
        sViewsWithIds.put(R.id.bet_rebet, 24);
        sViewsWithIds.put(R.id.bet_commit, 25);
        sViewsWithIds.put(com.ca.dg.R.id.chip_check, 26);
    }
    // views
    @NonNull
    public final android.widget.ImageButton betCancel;
    @NonNull
    public final android.widget.ImageButton betCommit;
    @NonNull
    public final android.widget.ImageButton betRebet;
    @NonNull
    public final android.widget.ImageButton betUndo;
    @NonNull
    public final android.widget.RelativeLayout betView1;
    @NonNull
    public final android.widget.RelativeLayout betView2;
    @NonNull
    public final android.widget.ScrollView chipCheck;
    @NonNull
    public final com.ca.dg.view.custom.bet.RoulleteBetViewCircle circleBet;
    @NonNull
    public final android.widget.ImageView circleBetIv;
    // variables
    @Nullable
    private com.ca.dg.viewModel.VisiableChips mChips;
    @NonNull
    public final com.ca.dg.view.custom.other.CustomChipsView customChipview;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.ca.dg.view.custom.bet.RoulleteBetViewRect rectBigBet;
    @NonNull
    public final com.ca.dg.view.custom.bet.RoulleteBetViewSamllRect rectSmallBet;
    @NonNull
    public final com.ca.dg.view.custom.bet.RetResultShowView resultContainer;
    @NonNull
    public final com.ca.dg.view.custom.bet.RetResultSmallShowView resultSmallContainer;
    @NonNull
    public final android.widget.TextView sidenote0;
    @NonNull
    public final android.widget.TextView sidenote1;
    @NonNull
    public final android.widget.TextView sidenote2;
    @NonNull
    public final android.widget.TextView sidenote3;
    @NonNull
    public final android.widget.TextView sidenote4;
    @NonNull
    public final android.widget.TextView sidenote5;
    @NonNull
    public final android.widget.TextView sidenote6;
    @NonNull
    public final android.widget.TextView sidenote7;
    @NonNull
    public final android.widget.TextView sidenote8;
    @NonNull
    public final android.widget.TextView sidenote9;
    @NonNull
    public final android.widget.LinearLayout sidenoteLl;
    @NonNull
    public final android.widget.TextView sidenottxt;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them in one locked step. A chips change that lands
        // during this pass sets a new bit and requests another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<java.lang.Integer> chipsChipIndexs = null;
        com.ca.dg.viewModel.VisiableChips chips = mChips;

        // The mask 0x7 joins 0x1 (setChips, or all chip fields changed), 0x2 (chip field 13
        // changed) and 0x4 (invalidateAll). For example, a change to field 13 leaves flags 0x2,
        // 0x2 & 0x7 = 0x2, and the chip view is updated.
        if ((dirtyFlags & 0x7L) != 0) {

                // With no chips model set, the list stays null and updateView receives null.
                chipsChipIndexs = ((chips) != null) ? chips.getChipIndexs() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This is the only view touched by a pass. The other fields are left for the fragment
            // code to manage.
            com.ca.dg.view.custom.other.CustomChipsView.updateView(this.customChipview, chipsChipIndexs);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRoulleteBetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the chips model at local id 0.
        super(bindingComponent, root, 1);
        // 27 slots, indexes 0 to 26, matching the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.betCancel = (android.widget.ImageButton) bindings[22];
        this.betCommit = (android.widget.ImageButton) bindings[25];
        this.betRebet = (android.widget.ImageButton) bindings[24];
        this.betUndo = (android.widget.ImageButton) bindings[23];
        this.betView1 = (android.widget.RelativeLayout) bindings[2];
        this.betView2 = (android.widget.RelativeLayout) bindings[5];
        this.chipCheck = (android.widget.ScrollView) bindings[26];
        this.circleBet = (com.ca.dg.view.custom.bet.RoulleteBetViewCircle) bindings[18];
        this.circleBetIv = (android.widget.ImageView) bindings[19];
        this.customChipview = (com.ca.dg.view.custom.other.CustomChipsView) bindings[1];
        // Clears the tag used to find this view during mapping. The root view's tag is cleared the
        // same way just below.
        this.customChipview.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rectBigBet = (com.ca.dg.view.custom.bet.RoulleteBetViewRect) bindings[4];
        this.rectSmallBet = (com.ca.dg.view.custom.bet.RoulleteBetViewSamllRect) bindings[21];
        this.resultContainer = (com.ca.dg.view.custom.bet.RetResultShowView) bindings[3];
        this.resultSmallContainer = (com.ca.dg.view.custom.bet.RetResultSmallShowView) bindings[20];
        this.sidenote0 = (android.widget.TextView) bindings[8];
        this.sidenote1 = (android.widget.TextView) bindings[9];
        this.sidenote2 = (android.widget.TextView) bindings[10];
        this.sidenote3 = (android.widget.TextView) bindings[11];
        this.sidenote4 = (android.widget.TextView) bindings[12];
        this.sidenote5 = (android.widget.TextView) bindings[13];
        this.sidenote6 = (android.widget.TextView) bindings[14];
        this.sidenote7 = (android.widget.TextView) bindings[15];
        this.sidenote8 = (android.widget.TextView) bindings[16];
        this.sidenote9 = (android.widget.TextView) bindings[17];
        this.sidenoteLl = (android.widget.LinearLayout) bindings[6];
        this.sidenottxt = (android.widget.TextView) bindings[7];
        // Records this binding on the root view so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        // Schedules the first pass. Chips set before that pass runs are already used by it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which still falls inside the 0x7 mask, so the next pass refreshes
                // the chip view fully.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit remains, including before the first pass
            // has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted. Any other id returns false and changes nothing.
        if (4 == variableId) {
            setChips((com.ca.dg.viewModel.VisiableChips) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChips(@Nullable com.ca.dg.viewModel.VisiableChips Chips) {
        // Re-points the listener at local id 0 to the new chips model, or removes it for null.
        // Changes from a replaced model then no longer mark this binding dirty.
        updateRegistration(0, Chips);
        this.mChips = Chips;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells anyone observing this binding that its chips variable, id 4, changed.
        notifyPropertyChanged(4);
        // Requests a rebind. The chip view is updated when executeBindings runs, not here.
        super.requestRebind();
    }
    @Nullable
    public com.ca.dg.viewModel.VisiableChips getChips() {
        return mChips;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registration this binding makes, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeChips((com.ca.dg.viewModel.VisiableChips) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChips(com.ca.dg.viewModel.VisiableChips Chips, int fieldId) {
        // Field id 0 means every property changed, and 13 is a single property. Both mark the
        // binding dirty and return true. Other field ids do not trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @NonNull
    public static FragmentRoulleteBetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller passes none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRoulleteBetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout under the given parent and create this binding
        // for it.
        return android.databinding.DataBindingUtil.<FragmentRoulleteBetBinding>inflate(inflater, R.layout.fragment_roullete_bet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRoulleteBetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRoulleteBetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_roullete_bet, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRoulleteBetBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRoulleteBetBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of fragment_roullete_bet must carry this tag. Any other view, or one with no
        // tag, causes a RuntimeException that shows the tag found.
        if (!"layout/fragment_roullete_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRoulleteBetBinding(bindingComponent, view);
    }
}
