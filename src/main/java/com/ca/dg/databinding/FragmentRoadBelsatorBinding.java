/*
 * Keeps the three road views of the fragment_road_belsator layout in step with a TableViewModel by
 * handing each of them the list returned by getLuzi(). The constructor maps the inflated views
 * into fields and schedules a first pass. setTable and change callbacks from the observed table
 * set bits in mDirtyFlags. executeBindings takes and clears those bits under the lock, and if any
 * is set it re-reads the list and calls RetRoadNum.initRoad on each road view. Every read and
 * write of the flags happens inside synchronized(this), so a bit set during a pass is kept for the
 * next one.
 */
package com.ca.dg.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ca.dg.R;

public class FragmentRoadBelsatorBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. Slots 4 to 11 are found by id, slot 0 is
        // the root, and slots 1 to 3 are the three road views that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.belsator_road_src, 4);
        sViewsWithIds.put(R.id.belsator_roads_rl, 5);
        sViewsWithIds.put(R.id.sicvo_even_odd_src, 6);
        sViewsWithIds.put(R.id.belsator_big_small_src, 7);
        sViewsWithIds.put(R.id.belsator_road_group, 8);
        sViewsWithIds.put(com.black.pirate.R.id.belsator_big_small_bt, 9);
        sViewsWithIds.put(com.black.pirate.R.id.belsator_even_odd_bt, 10);
        sViewsWithIds.put(R.id.is_test, 11);
    }
    // views
    @NonNull
    public final android.widget.TextView isTest;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.ca.dg.view.custom.road.BelsaTorRoadBigSmall belsatorBigSmall;
    @NonNull
    public final android.widget.RadioButton belsatorBigSmallBt;
    @NonNull
    public final android.widget.HorizontalScrollView belsatorBigSmallSrc;
    @NonNull
    public final com.ca.dg.view.custom.road.BelsaTorRoadEvenOdd belsatorEvenOdd;
    @NonNull
    public final android.widget.RadioButton belsatorEvenOddBt;
    @NonNull
    public final com.ca.dg.view.custom.road.BelsaTorRoad belsatorRoad;
    @NonNull
    public final android.widget.RadioGroup belsatorRoadGroup;
    @NonNull
    public final android.widget.HorizontalScrollView belsatorRoadSrc;
    @NonNull
    public final android.widget.RelativeLayout belsatorRoadsRl;
    @NonNull
    public final android.widget.HorizontalScrollView sicvoEvenOddSrc;

    @Override
    protected void executeBindings() {
        // Takes a copy of the flags and clears them in one locked step, so a change that arrives
        // while this pass runs sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<java.lang.Integer> mTableLuzi = null;
        com.ca.dg.viewModel.TableViewModel mTable = this.mTable;

        // The mask 0x7 covers 0x1 (table replaced, or all of its fields changed), 0x2 (its field 7
        // changed) and 0x4 (invalidateAll). For example, after only setTable the flags are 0x1,
        // 0x1 & 0x7 = 0x1, so the list is read again.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null table gives a null list, which is passed on to the views as it is.
                mTableLuzi = ((mTable) != null) ? mTable.getLuzi() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All three views get the same list instance, and they are refreshed together whenever
            // any dirty bit is set.
            com.ca.dg.view.custom.road.RetRoadNum.initRoad(this.belsatorBigSmall, mTableLuzi);
            com.ca.dg.view.custom.road.RetRoadNum.initRoad(this.belsatorEvenOdd, mTableLuzi);
            com.ca.dg.view.custom.road.RetRoadNum.initRoad(this.belsatorRoad, mTableLuzi);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRoadBelsatorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields: only the table, at local id 0.
        super(bindingComponent, root, 1);
        // 12 is the slot count, one more than the highest index used in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.isTest = (android.widget.TextView) bindings[11];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that was used to find this view during mapping. The three road views
        // below get the same treatment.
        this.mboundView0.setTag(null);
        this.belsatorBigSmall = (com.ca.dg.view.custom.road.BelsaTorRoadBigSmall) bindings[3];
        this.belsatorBigSmall.setTag(null);
        this.belsatorBigSmallBt = (android.widget.RadioButton) bindings[9];
        this.belsatorBigSmallSrc = (android.widget.HorizontalScrollView) bindings[7];
        this.belsatorEvenOdd = (com.ca.dg.view.custom.road.BelsaTorRoadEvenOdd) bindings[2];
        this.belsatorEvenOdd.setTag(null);
        this.belsatorEvenOddBt = (android.widget.RadioButton) bindings[10];
        this.belsatorRoad = (com.ca.dg.view.custom.road.BelsaTorRoad) bindings[1];
        this.belsatorRoad.setTag(null);
        this.belsatorRoadGroup = (android.widget.RadioGroup) bindings[8];
        this.belsatorRoadSrc = (android.widget.HorizontalScrollView) bindings[4];
        this.belsatorRoadsRl = (android.widget.RelativeLayout) bindings[5];
        this.sicvoEvenOddSrc = (android.widget.HorizontalScrollView) bindings[6];
        // Stores this binding on the root view, so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // Schedules the first pass. If setTable is called before that pass runs, the pass already
        // sees the table. Otherwise it passes a null list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but every bit leads to the same full refresh, so no
                // pending work is dropped.
                mDirtyFlags = 0x4L;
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
        // Variable id 21 is the only one this layout accepts. Any other id returns false so the
        // caller can tell it was ignored.
        if (21 == variableId) {
            setTable((com.ca.dg.viewModel.TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTable(@Nullable com.ca.dg.viewModel.TableViewModel Table) {
        // Moves the change listener at local id 0 from the old table to the new one, or drops it
        // for null, so onFieldChange only ever reports the current table.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        // Only schedules executeBindings. The views change later, not inside this call.
        super.requestRebind();
    }
    @Nullable
    public com.ca.dg.viewModel.TableViewModel getTable() {
        return mTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTable((com.ca.dg.viewModel.TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTable(com.ca.dg.viewModel.TableViewModel Table, int fieldId) {
        // Field id 0 stands for all properties changing, and 7 for one property. Both lead to the
        // same refresh. Any other id returns false and leaves the flags as they are.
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
    @Nullable
    private  com.ca.dg.viewModel.TableViewModel mTable;

    @NonNull
    public static FragmentRoadBelsatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRoadBelsatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentRoadBelsatorBinding>inflate(inflater, com.black.pirate.R.layout.fragment_road_belsator, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRoadBelsatorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRoadBelsatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(com.black.pirate.R.layout.fragment_road_belsator, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRoadBelsatorBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRoadBelsatorBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated from fragment_road_belsator; the tag is the layout name plus the
        // _0 suffix.
        if (!"layout/fragment_road_belsator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRoadBelsatorBinding(bindingComponent, view);
    }
}
