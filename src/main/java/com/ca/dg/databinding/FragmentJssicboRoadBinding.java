/*
 * Feeds the TableViewModel's luzi list into the JSBelsaTorRoad view through RetRoadNum.initRoad.
 * Other views are only looked up. setTable and observed table changes set bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those bits
 * and redraws the road once for however many changes arrived. Every static inflate and bind
 * factory ends in the constructor, which fills the view fields and calls invalidateAll, so the
 * first pass draws even before a table is set.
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
import com.ca.dg.view.custom.road.JSBelsaTorRoad;
import com.ca.dg.view.custom.road.RetRoadNum;
import com.ca.dg.viewModel.TableViewModel;

/**
 * Binds a TableViewModel to the sic bo road layout. Only the JSBelsaTorRoad view is driven by data;
 * the other views are looked up once and left to the caller.
 */
public class FragmentJssicboRoadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The value is the view's slot in the array returned by mapBindings. Slot 0 (root) and
        // slot 1 (road view) are not listed because they are located by their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.roadnum_src, 2);
        sViewsWithIds.put(R.id.is_test, 3);
    }
    @NonNull
    public final TextView isTest;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final JSBelsaTorRoad roadnum;
    @NonNull
    public final HorizontalScrollView roadnumSrc;
    @Nullable
    private TableViewModel mTable;

    public FragmentJssicboRoadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable local field; field 0 is the table registered in setTable.
        super(bindingComponent, root, 1);
        // 4 is the slot count and must exceed the highest index read below (3), otherwise a cast
        // reads past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.isTest = (TextView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root and road view were found through their binding tags; the tags are cleared once
        // the views are captured.
        this.mboundView0.setTag(null);
        this.roadnum = (JSBelsaTorRoad) bindings[1];
        this.roadnum.setTag(null);
        this.roadnumSrc = (HorizontalScrollView) bindings[2];
        setRootTag(root);
        // Forces an initial pass, which calls initRoad with a null list while no table is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all pending bits with the 0x4 bit, which has no property behind it.
                // executeBindings tests 0x7, so this bit alone is enough for a full redraw.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left since the last executeBindings means a redraw is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21: id of the "table" variable
        if (21 == variableId) {
            // A value of another type throws ClassCastException here; ids other than 21 return
            // false to report that this binding has no such variable.
            setTable((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Moves the change listener from the previous table to the new one, or drops it for null,
        // so later property changes reach onFieldChange as local field 0.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the new table under the same id 21 that setVariable
        // uses.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getTable() {
        return mTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class a rebind is needed; unknown property ids return false
     * and leave the road as drawn.
     */
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        // 0: any property changed, 7: luzi changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes arriving during the pass set fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<java.lang.Integer> tableLuzi = null;
        TableViewModel table = mTable;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no table the list stays null and is still passed to initRoad below.
                if (table != null) {
                    // read table.luzi
                    tableLuzi = table.getLuzi();
                }
        }
        // Same mask as above, so the read and the redraw always go together. Example: a luzi
        // change sets 0x2, 0x2 & 0x7 = 0x2, and initRoad runs with the current list.
        if ((dirtyFlags & 0x7L) != 0) {

            RetRoadNum.initRoad(this.roadnum, tableLuzi);
        }
    }

    @NonNull
    public static FragmentJssicboRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentJssicboRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate returns the binding its mapper creates for this layout id, hence
        // the cast. The layout id comes from com.black.pirate.R while the view ids come from
        // com.ca.dg.R.
        return (FragmentJssicboRoadBinding) DataBindingUtil.inflate(inflater, com.black.pirate.R.layout.fragment_jssicbo_road, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentJssicboRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentJssicboRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.black.pirate.R.layout.fragment_jssicbo_road, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentJssicboRoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentJssicboRoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose root tag matches this layout's tag is accepted; a view from another
        // layout or a null tag throws before any field is cast.
        if (!"layout/fragment_jssicbo_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentJssicboRoadBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): table._all
        flag 1 (0x2L): table.luzi
        flag 2 (0x4L): null
    flag mapping end*/
}
