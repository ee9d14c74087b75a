/*
 * Binds a road screen to a TableViewModel, feeding the table's luzi list to the RoadBead and
 * RoadBig views. The ask, big-eye, small-eye and roach views and the scroll containers are only
 * looked up and exposed as public fields for callers to fill. setTable and observed table changes
 * set bits in mDirtyFlags under the object lock and request a rebind. executeBindings then takes
 * and clears the bits and redraws both roads in one pass. Every static inflate and bind factory
 * ends in the constructor, which maps the 15 view slots and forces an initial pass through
 * invalidateAll.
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
import com.ca.dg.view.custom.road.AskRoad;
import com.ca.dg.view.custom.road.RoadBead;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.view.custom.road.RoadBigEye;
import com.ca.dg.view.custom.road.RoadRoach;
import com.ca.dg.view.custom.road.RoadSmallEye;
import com.ca.dg.viewModel.TableViewModel;

/**
 * Holds one field per slot of the 15-slot bindings array, with the root kept private.
 */
public class FragmentLhRoadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 14 are found by view id. Slot 0 (root), slot 1 (bead) and slot 2 (big) are
        // located by binding tags, which is why only those three get setTag(null) below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.road_ask, 3);
        sViewsWithIds.put(R.id.banker_ask, 4);
        sViewsWithIds.put(R.id.player_ask, 5);
        sViewsWithIds.put(R.id.road_bead_scr, 6);
        sViewsWithIds.put(R.id.road_big_scr, 7);
        sViewsWithIds.put(R.id.road_bigeye_scr, 8);
        sViewsWithIds.put(R.id.big_eye, 9);
        sViewsWithIds.put(R.id.road_smalleye_scr, 10);
        sViewsWithIds.put(R.id.small_eye, 11);
        sViewsWithIds.put(R.id.roach, 12);
        sViewsWithIds.put(R.id.road_cover, 13);
        sViewsWithIds.put(R.id.is_test, 14);
    }
    @NonNull
    public final AskRoad bankerAsk;
    @NonNull
    public final RoadBead bead;
    @NonNull
    public final RoadBig big;
    @NonNull
    public final RoadBigEye bigEye;
    @NonNull
    public final TextView isTest;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final AskRoad playerAsk;
    @NonNull
    public final RoadRoach roach;
    @NonNull
    public final RelativeLayout roadAsk;
    @NonNull
    public final HorizontalScrollView roadBeadScr;
    @NonNull
    public final HorizontalScrollView roadBigScr;
    @NonNull
    public final HorizontalScrollView roadBigeyeScr;
    @NonNull
    public final TextView roadCover;
    @NonNull
    public final HorizontalScrollView roadSmalleyeScr;
    @NonNull
    public final RoadSmallEye smallEye;
    @Nullable
    private TableViewModel mTable;

    public FragmentLhRoadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable local field, filled with the table in setTable.
        super(bindingComponent, root, 1);
        // 15 slots cover indices 0 to 14; the highest index read below is 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.bankerAsk = (AskRoad) bindings[4];
        this.bead = (RoadBead) bindings[1];
        // Clears the binding tag once the bead view is captured; the big view and root get the
        // same treatment.
        this.bead.setTag(null);
        this.big = (RoadBig) bindings[2];
        this.big.setTag(null);
        this.bigEye = (RoadBigEye) bindings[9];
        this.isTest = (TextView) bindings[14];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playerAsk = (AskRoad) bindings[5];
        this.roach = (RoadRoach) bindings[12];
        this.roadAsk = (RelativeLayout) bindings[3];
        this.roadBeadScr = (HorizontalScrollView) bindings[6];
        this.roadBigScr = (HorizontalScrollView) bindings[7];
        this.roadBigeyeScr = (HorizontalScrollView) bindings[8];
        this.roadCover = (TextView) bindings[13];
        this.roadSmalleyeScr = (HorizontalScrollView) bindings[10];
        this.smallEye = (RoadSmallEye) bindings[11];
        setRootTag(root);
        // Forces a first pass, which initialises both roads with a null list while no table is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with the sentinel 0x4. It stands for no property, but
                // falls inside the 0x7 mask, so the next pass redraws everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a pass is owed.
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
            // A value that is not a TableViewModel throws ClassCastException; ids other than 21
            // return false.
            setTable((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Moves the change listener from the old table to this one, or removes it for null, so the
        // table's property changes arrive at onFieldChange as local field 0.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the new table to observers of this binding under id 21.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getTable() {
        return mTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks the base class for a rebind. Since executeBindings treats bits 0x1 and
     * 0x2 alike, either one redraws both roads.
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
            // Taking and clearing the bits under the lock keeps changes that arrive mid-pass as
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<java.lang.Integer> tableLuzi = null;
        TableViewModel table = mTable;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null table leaves the list null, and both initRoad calls still run with null.
                if (table != null) {
                    // read table.luzi
                    tableLuzi = table.getLuzi();
                }
        }
        // Same mask as the read above. Example: invalidateAll sets 0x4, 0x4 & 0x7 = 0x4, so the
        // list is read and both roads redraw.
        if ((dirtyFlags & 0x7L) != 0) {

            // Both roads receive the same list reference; the bead road is initialised before the
            // big road.
            RoadBead.initRoad(this.bead, tableLuzi);
            RoadBig.initRoad(this.big, tableLuzi);
        }
    }

    @NonNull
    public static FragmentLhRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLhRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate returns the binding its mapper creates for this layout id, hence
        // the cast. The layout id is taken from com.black.pirate.R and the view ids from
        // com.ca.dg.R.
        return (FragmentLhRoadBinding) DataBindingUtil.inflate(inflater, com.black.pirate.R.layout.fragment_lh_road, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLhRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLhRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.black.pirate.R.layout.fragment_lh_road, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLhRoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLhRoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view carrying any other tag, or none, throws before a field is cast.
        if (!"layout/fragment_lh_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLhRoadBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): table._all
        flag 1 (0x2L): table.luzi
        flag 2 (0x4L): null
    flag mapping end*/
}
