/*
 * Connects the three-card road layout to one observable TableViewModel. When the table or its luzi
 * list changes, executeBindings reads luzi and hands it to RoadBiz.getTCBlack, which returns an
 * array of three counts shown as text in the left, middle and right views. The same list also goes
 * to the road view's initRoad. Setters and property callbacks only set bits in mDirtyFlags and
 * request a rebind, and the constructor caches the views and forces a first full binding with flag
 * 0x4. The isTest and roadnumSrc views are cached but never bound.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.belsator.sound.RoadBiz;

public class FragmentThreecardRoadBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two views with no binding expression are looked up by id, at slots 5 and 6; slots 0
     * to 4 are the root, the road and the three count views, found by layout tag, giving 7 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.roadnum_src, 5);
        sViewsWithIds.put(R.id.is_test, 6);
    }
    @NonNull
    public final android.widget.TextView isTest;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView leftCount;
    @NonNull
    private final android.widget.TextView middleCount;
    @NonNull
    private final android.widget.TextView rightCount;
    @NonNull
    public final com.ca.dg.view.custom.road.ThreeCardRoad road;
    @NonNull
    public final android.widget.HorizontalScrollView roadnumSrc;
    @Nullable
    private com.ca.dg.viewModel.TableViewModel mTable;

    public FragmentThreecardRoadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is a single observable slot, 0, for the table.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.isTest = (android.widget.TextView) bindings[6];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftCount = (android.widget.TextView) bindings[2];
        this.leftCount.setTag(null);
        this.middleCount = (android.widget.TextView) bindings[3];
        this.middleCount.setTag(null);
        this.rightCount = (android.widget.TextView) bindings[4];
        this.rightCount.setTag(null);
        this.road = (com.ca.dg.view.custom.road.ThreeCardRoad) bindings[1];
        this.road.setTag(null);
        this.roadnumSrc = (android.widget.HorizontalScrollView) bindings[5];
        setRootTag(root);
        // Runs after the all-ones field initialiser, leaving only the 0x4 full-rebind bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 21 is the table's variable id; any other id returns false and changes nothing.
        if (21 == variableId) {
            setTable((com.ca.dg.viewModel.TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTable(@Nullable com.ca.dg.viewModel.TableViewModel Table) {
        // Moves the change listener to the new table; with a null table the views are bound from a
        // null luzi list.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTable((com.ca.dg.viewModel.TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTable(com.ca.dg.viewModel.TableViewModel Table, int fieldId) {
        // fieldId 0 means the whole table changed and 7 that luzi changed; both lead to the same
        // full update because executeBindings tests all three bits together. Other ids return
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 7: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Snapshot and clear under the lock so a change arriving mid-bind sets fresh bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String leftCountText = null;
        java.lang.String middleCountText = null;
        java.lang.String rightCountText = null;
        com.ca.dg.viewModel.TableViewModel table = mTable;
        java.util.ArrayList<java.lang.Integer> tableLuzi = null;
        int[] tcBlack = null;
        int tcBlack2 = 0;
        int tcBlack1 = 0;
        int tcBlack0 = 0;

        // 0x7 covers every flag, so any change recomputes all four views together.
        if ((dirtyFlags & 0x7L) != 0) {



                if (table != null) {
                    // read table.luzi
                    tableLuzi = table.getLuzi();
                }


                // read RoadBiz.getTCBlack(table.luzi)
                tcBlack = RoadBiz.getTCBlack(tableLuzi);

                // If getTCBlack returns null, every count stays 0 and each view shows "0".
                // getFromArray gives 0 for an index past the end, so a two-element result leaves
                // the right count at "0". Example: {4, 1, 2} shows "4", "1" and "2" from left to
                // right.
                if(tcBlack != null) {
                    // read RoadBiz.getTCBlack(table.luzi)[1]
                    tcBlack1 = getFromArray(tcBlack, 1);
                    // read RoadBiz.getTCBlack(table.luzi)[2]
                    tcBlack2 = getFromArray(tcBlack, 2);
                    // read RoadBiz.getTCBlack(table.luzi)[0]
                    tcBlack0 = getFromArray(tcBlack, 0);
                }


                // read String.valueOf(RoadBiz.getTCBlack(table.luzi)[0])
                leftCountText = java.lang.String.valueOf(tcBlack0);
                // read String.valueOf(RoadBiz.getTCBlack(table.luzi)[1])
                middleCountText = java.lang.String.valueOf(tcBlack1);
                // read String.valueOf(RoadBiz.getTCBlack(table.luzi)[2])
                rightCountText = java.lang.String.valueOf(tcBlack2);
        }
        // The three texts and the road are written together from the values computed above;
        // initRoad receives null when the table is null.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftCount, leftCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.middleCount, middleCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightCount, rightCountText);
            com.ca.dg.view.custom.road.ThreeCardRoad.initRoad(this.road, tableLuzi);
        }
    }

    @NonNull
    public static FragmentThreecardRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentThreecardRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentThreecardRoadBinding) DataBindingUtil.inflate(inflater,
                com.black.pirate.R.layout.fragment_threecard_road, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentThreecardRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentThreecardRoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, so bind checks the root tag before constructing
        // the binding.
        return bind(inflater.inflate(com.black.pirate.R.layout.fragment_threecard_road, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentThreecardRoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentThreecardRoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag does not name this layout is rejected, since the constructor's slot
        // casts depend on that layout's structure.
        if (!"layout/fragment_threecard_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentThreecardRoadBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): table
        flag 1 (0x2L): table.luzi
        flag 2 (0x4L): null
    flag mapping end*/
}
