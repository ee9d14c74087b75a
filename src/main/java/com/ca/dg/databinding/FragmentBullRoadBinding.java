/*
 * Binds the bull road layout to a table model. The table's luzi list is drawn into the road view,
 * and a four-value summary of it is shown as text in four text views. Only one observable is
 * tracked, at local id 0. Replacing the table or changing its field 7 marks the flags dirty, and
 * executeBindings then recomputes everything from the list. The four values come from
 * RoadBiz.getBullRoad and are turned into strings. The static inflate and bind methods create
 * instances after checking the root tag.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.black.pirate.R;
import com.belsator.sound.RoadBiz;
import com.ca.dg.viewModel.TableViewModel;

public class FragmentBullRoadBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Every view in this layout is found by tag, so no id table is needed.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final com.ca.dg.view.custom.road.BullRoad bullRoad;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private TableViewModel mTable;

    /**
     * Bits: 0x1 table replaced, 0x2 table field 7 changed, 0x4 everything. It starts with all bits
     * set and is guarded by this object's lock.
     */
    private long mDirtyFlags = -1;

    public FragmentBullRoadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local, the table at registration id 0.
        super(bindingComponent, root, 1);
        // 6 slots: the root, the road view and four text views, all found by tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bullRoad = (com.ca.dg.view.custom.road.BullRoad) bindings[1];
        // Clears each lookup tag once its view has been found.
        this.bullRoad.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 matches the 0x7 mask in executeBindings, so it forces a full refresh.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a bind pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the table variable is accepted. Any other id returns false, and a wrong type throws
        // ClassCastException at the cast.
        if (21 == variableId) {
            setTable((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Re-targets the change listener from any earlier table to this one, so field changes
        // reach onChangeTable.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized(this) {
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
        case 0 :
            return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 7 sets 0x2 and field 0 counts as a new table. Other fields are ignored and request no
     * rebind.
     */
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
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
        // Snapshots and clears the flags in one locked step, so a change made during binding is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Despite its name, this ends up holding the text of array index 0, which is shown in
        // mboundView2.
        java.lang.String tableLuziJavaLangObjectNull = null;
        // read table != null ? table.luzi : null
        java.util.ArrayList<java.lang.Integer> tableLuzi = null;
        com.ca.dg.viewModel.TableViewModel table = mTable;

        // bull road counts, read from the array at indices 2, 1, 3 and 0
        int roadBullRoadBullCount = 0;
        int roadPlayWinCount = 0;
        int roadPlayLoseCount = 0;
        // These zero defaults are what the text views show when getBullRoad returns null.
        int roadBullRoadBullCountMyRoadS1 = 0;
        // read RoadBiz.getBullRoad(table != null ? table.luzi : null)
        int[] myRoadTableLuziJavaLangObjectNull = null;
        // read java.lang.String.valueOf(roadPlayLoseCount)
        java.lang.String roadPlayLoseCountJavaLangStringValueOfRoadPlayLoseCount = null;
        // read java.lang.String.valueOf(roadBullRoadBullCount)
        java.lang.String roadBullRoadBullCountJavaLangStringValueOfRoadBullRoadBullCount = null;
        // read java.lang.String.valueOf(roadPlayWinCount)
        java.lang.String roadPlayWinCountJavaLangStringValueOfRoadPlayWinCount = null;

        // 0x7 covers every bit, so any pending change recomputes the road and all four values
        // together.
        if ((dirtyFlags & 0x7L) != 0) {



                // read table.luzi
                tableLuzi = table != null ? table.getLuzi() : null;


                    myRoadTableLuziJavaLangObjectNull = RoadBiz.getBullRoad(tableLuzi);

                // Example: an array {4, 7, 2, 5} gives mboundView2 "4", mboundView3 "7",
                // mboundView4 "2" and mboundView5 "5".
                if(myRoadTableLuziJavaLangObjectNull != null) {
                    roadBullRoadBullCount = getFromArray(myRoadTableLuziJavaLangObjectNull, 2);
                    roadPlayWinCount = getFromArray(myRoadTableLuziJavaLangObjectNull, 1);
                    roadPlayLoseCount = getFromArray(myRoadTableLuziJavaLangObjectNull, 3);
                    roadBullRoadBullCountMyRoadS1 = getFromArray(myRoadTableLuziJavaLangObjectNull, 0);
                }

                // read [java.lang.String.valueOf([0] roadPlayLoseCount)]
                roadPlayLoseCountJavaLangStringValueOfRoadPlayLoseCount = java.lang.String.valueOf(roadPlayLoseCount);

                // read [java.lang.String.valueOf([0] roadBullRoadBullCount)]
                roadBullRoadBullCountJavaLangStringValueOfRoadBullRoadBullCount = java.lang.String.valueOf(roadBullRoadBullCount);

                // read [java.lang.String.valueOf([0] roadPlayWinCount)]
                roadPlayWinCountJavaLangStringValueOfRoadPlayWinCount = java.lang.String.valueOf(roadPlayWinCount);

                // read [java.lang.String.valueOf([0] roadBullRoadBullCountMyRoadS1)]
                tableLuziJavaLangObjectNull = java.lang.String.valueOf(roadBullRoadBullCountMyRoadS1);
        }
        // Same mask as above, so the views are written exactly when the values have just been
        // computed.
        if ((dirtyFlags & 0x7L) != 0) {
            com.ca.dg.view.custom.road.BullRoad.initRoad(this.bullRoad, tableLuzi);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, tableLuziJavaLangObjectNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, roadPlayWinCountJavaLangStringValueOfRoadPlayWinCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, roadBullRoadBullCountJavaLangStringValueOfRoadBullRoadBullCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, roadPlayLoseCountJavaLangStringValueOfRoadPlayLoseCount);
        }
    }

    @NonNull
    public static FragmentBullRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBullRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout id, so the cast holds.
        return (FragmentBullRoadBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bull_road, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBullRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBullRoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then binds the root.
        return bind(inflater.inflate(R.layout.fragment_bull_road, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBullRoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBullRoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not this layout's root, naming its actual tag.
        if (!"layout/fragment_bull_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBullRoadBinding(bindingComponent, view);
    }
}
