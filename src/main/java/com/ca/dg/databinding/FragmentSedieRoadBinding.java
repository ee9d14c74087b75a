/*
 * Binds one optional TableViewModel to the fragment_sedie_road layout, feeding the table's
 * getLuzi() list into the SeDieRoad view through RetRoadNum.initRoad. setTable, or a change the
 * table reports via onFieldChange, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits and redraws the road when any bit is set. The other
 * mapped views, isTest and roadnumSrc, are only exposed as fields. Instances come from the static
 * inflate and bind methods, which check the root tag before construction.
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
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.view.custom.road.RetRoadNum;
import com.ca.dg.view.custom.road.SeDieRoad;
import com.ca.dg.viewModel.TableViewModel;

public class FragmentSedieRoadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 go to the scroll container and isTest; slot 0 is the root and slot 1 is
        // the road view.
        sViewsWithIds.put(R.id.roadnum_src, 2);
        sViewsWithIds.put(R.id.is_test, 3);
    }

    @NonNull
    public final TextView isTest;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final SeDieRoad road;
    @NonNull
    public final HorizontalScrollView roadnumSrc;
    /**
     * Bits: 0x1 means the table was replaced or fully changed, 0x2 means table property 7 changed,
     * and 0x4 means a full invalidation. The mask 0x7 in executeBindings covers all three.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private TableViewModel mTable;

    public FragmentSedieRoadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field, slot 0, holds the table.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.isTest = (TextView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.road = (SeDieRoad) bindings[1];
        // The road is the view executeBindings writes to, taken from slot 1; its tag is cleared
        // after mapping.
        this.road.setTag(null);
        this.roadnumSrc = (HorizontalScrollView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x4, which alone still passes the 0x7 test in
            // executeBindings.
            mDirtyFlags = 0x4L;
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
        // Only variable id 21 sets the table; other ids return false.
        if (21 == variableId) {
            setTable((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Moves the observation to the new table in slot 0, so its property changes arrive at
        // onFieldChange and the old table stops being watched.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        // Returning true for fieldId 0 or 7 lets a rebind follow; other property ids of the table
        // are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 7) {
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
            // Taking and zeroing the flags in one locked step keeps changes made during the update
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<Integer> tableLuzi = null;
        com.ca.dg.viewModel.TableViewModel table = mTable;

        if ((dirtyFlags & 0x7L) != 0) {

            // With no table set, tableLuzi stays null and initRoad receives null.
            if (table != null) {
                // read table.luzi
                tableLuzi = table.getLuzi();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a change to table property 7 sets 0x2, and 0x2 & 0x7 = 0x2, so the road is
            // rebuilt from the current luzi list.
            RetRoadNum.initRoad(this.road, tableLuzi);
        }
    }

    @NonNull
    public static FragmentSedieRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSedieRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSedieRoadBinding>inflate(inflater, com.black.pirate.R.layout.fragment_sedie_road, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSedieRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSedieRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.black.pirate.R.layout.fragment_sedie_road, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSedieRoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSedieRoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from a different layout carries a different tag, so bind refuses it with
        // a RuntimeException instead of casting the wrong views.
        if (!"layout/fragment_sedie_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSedieRoadBinding(bindingComponent, view);
    }
}
