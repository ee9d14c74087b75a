/*
 * Binds one optional VisiableChips object to the fragment_belsator_bet layout and keeps a
 * CustomChipsView in step with that object's chip index list. The constructor maps the layout's
 * views into fields and marks everything dirty. setChips, or a change reported through
 * onFieldChange, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later consumes
 * those bits and pushes getChipIndexs() into CustomChipsView.updateView. After construction, each
 * read or write of mDirtyFlags is made under the instance lock, and instances come from the static
 * inflate and bind methods.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.black.pirate.R;
import com.ca.dg.view.custom.bet.BelsaTorBetView;
import com.ca.dg.view.custom.bet.BelsaTorResultShowView;
import com.ca.dg.view.custom.other.CustomChipsView;
import com.ca.dg.viewModel.VisiableChips;

public class FragmentBelsatorBetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.belsator_result_show, 2);
        sViewsWithIds.put(R.id.bet, 3);
        sViewsWithIds.put(R.id.bet_cancel, 4);
        sViewsWithIds.put(R.id.bet_rebet, 5);
        sViewsWithIds.put(R.id.bet_commit, 6);
        sViewsWithIds.put(com.ca.dg.R.id.chip_check, 7);
    }

    @NonNull
    public final BelsaTorBetView bet;
    @NonNull
    public final ImageButton betCancel;
    @NonNull
    public final ImageButton betCommit;
    @NonNull
    public final ImageButton betRebet;
    @NonNull
    public final ScrollView chipCheck;
    @NonNull
    public final CustomChipsView customChipview;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final BelsaTorResultShowView belsatorResultShow;
    /**
     * Bit set of pending work: 0x1 means the chips object was replaced or reported a whole-object
     * change, 0x2 means its property 13 changed, and 0x4 means invalidateAll. Any of these bits
     * makes executeBindings refresh the chip view.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private VisiableChips mChips;

    public FragmentBelsatorBetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable local fields; setChips uses the single slot 0 for the
        // chips object.
        super(bindingComponent, root, 1);
        // Fills an eight-slot array, one slot per view, using sViewsWithIds for slots 2 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bet = (BelsaTorBetView) bindings[3];
        this.betCancel = (ImageButton) bindings[4];
        this.betCommit = (ImageButton) bindings[6];
        this.betRebet = (ImageButton) bindings[5];
        this.chipCheck = (ScrollView) bindings[7];
        this.customChipview = (CustomChipsView) bindings[1];
        // customChipview is the one view executeBindings writes to; its tag is cleared once
        // mapBindings has placed it in slot 1.
        this.customChipview.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.belsatorResultShow = (BelsaTorResultShowView) bindings[2];
        setRootTag(root);
        // Marks the whole layout dirty, so the first rebind pushes the current chip list, which is
        // null until setChips is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them; 0x4 alone is enough because
            // executeBindings tests the mask 0x7, which includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or field change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (4 == variableId) {
            setChips((VisiableChips) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChips(@Nullable VisiableChips Chips) {
        // Registers the new object in local field slot 0, so its later property changes reach
        // onFieldChange with localFieldId 0. Passing null drops the observation of the previous
        // object.
        updateRegistration(0, Chips);
        this.mChips = Chips;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id 4 that setVariable accepts, then schedules the
        // rebind.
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
            case 0:
                return onChangeChips((VisiableChips) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChips(VisiableChips Chips, int fieldId) {
        // fieldId 0 means all properties of the object changed and is treated like a new object
        // (bit 0x1), and fieldId 13 sets 0x2. Any other field returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives while the views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ca.dg.viewModel.VisiableChips chips = mChips;
        java.util.ArrayList<Integer> chipsChipIndexs = null;

        // Example: after setChips the flags are 0x1, and 0x1 & 0x7 = 0x1, so the list is read. If
        // chips is null, the list stays null and null is passed on.
        if ((dirtyFlags & 0x7L) != 0) {

            if (chips != null) {
                // read chips.chipIndexs
                chipsChipIndexs = chips.getChipIndexs();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Hands the possibly null list to the static CustomChipsView updater, the only view
            // update this binding makes.
            com.ca.dg.view.custom.other.CustomChipsView.updateView(this.customChipview, chipsChipIndexs);
        }
    }

    @NonNull
    public static FragmentBelsatorBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBelsatorBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding and attaches it to root when attachToRoot is true.
        return DataBindingUtil.<FragmentBelsatorBetBinding>inflate(inflater, R.layout.fragment_belsator_bet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBelsatorBetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBelsatorBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_belsator_bet, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBelsatorBetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBelsatorBetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from fragment_belsator_bet fails this tag check with a
        // RuntimeException.
        if (!"layout/fragment_belsator_bet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBelsatorBetBinding(bindingComponent, view);
    }
}
