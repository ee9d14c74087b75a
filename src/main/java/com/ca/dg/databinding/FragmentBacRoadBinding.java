/*
 * Binds the fragment_bac_road layout and feeds a TableViewModel's luzi list into the bead and big
 * road views. The constructor maps 16 slots: 0 is the root, 1 and 2 are bead and big, and 3 to 15
 * are the views in sViewsWithIds. setTable registers the model as local field 0, so its change
 * notifications reach onFieldChange, which turns them into bits in mDirtyFlags. executeBindings
 * reads getLuzi once and hands that list to both initRoad calls. Bit 0x1 means the model or its
 * field 0 changed, 0x2 means its field 7 changed, and 0x4 means a full invalidate.
 */
package com.ca.dg.databinding;

import android.view.View;

import com.ca.dg.R;

public class FragmentBacRoadBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Numbering starts at 3 because slot 0 is the root and slots 1 and 2 hold bead and big, which
     * need no entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.road_ask, 3);
        sViewsWithIds.put(R.id.banker_ask, 4);
        sViewsWithIds.put(R.id.player_ask, 5);
        sViewsWithIds.put(R.id.road_bead_scr, 6);
        sViewsWithIds.put(R.id.road_big_scr, 7);
        sViewsWithIds.put(R.id.road_bigeye_scr, 8);
        sViewsWithIds.put(R.id.big_eye, 9);
        sViewsWithIds.put(R.id.road_smalleye_scr, 10);
        sViewsWithIds.put(R.id.small_eye, 11);
        sViewsWithIds.put(R.id.road_roach_scr, 12);
        sViewsWithIds.put(R.id.roach, 13);
        sViewsWithIds.put(R.id.road_cover, 14);
        sViewsWithIds.put(R.id.is_test, 15);
    }
    // views
    @android.support.annotation.NonNull
    public final com.ca.dg.view.custom.road.AskRoad bankerAsk;
    @android.support.annotation.NonNull
    public final com.ca.dg.view.custom.road.RoadBead bead;
    @android.support.annotation.NonNull
    public final com.ca.dg.view.custom.road.RoadBig big;
    @android.support.annotation.NonNull
    public final com.ca.dg.view.custom.road.RoadBigEye bigEye;
    @android.support.annotation.NonNull
    public final android.widget.TextView isTest;
    @android.support.annotation.NonNull
    public final com.ca.dg.view.custom.road.AskRoad playerAsk;
    @android.support.annotation.NonNull
    public final com.ca.dg.view.custom.road.RoadRoach roach;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout roadAsk;
    @android.support.annotation.NonNull
    public final android.widget.HorizontalScrollView roadBeadScr;
    @android.support.annotation.NonNull
    public final android.widget.HorizontalScrollView roadBigScr;
    @android.support.annotation.NonNull
    public final android.widget.HorizontalScrollView roadBigeyeScr;
    @android.support.annotation.NonNull
    public final android.widget.TextView roadCover;
    @android.support.annotation.NonNull
    public final android.widget.HorizontalScrollView roadRoachScr;
    @android.support.annotation.NonNull
    public final android.widget.HorizontalScrollView roadSmalleyeScr;
    @android.support.annotation.NonNull
    public final com.ca.dg.view.custom.road.RoadSmallEye smallEye;
    // variables
    @android.support.annotation.Nullable
    private com.ca.dg.viewModel.TableViewModel mTable;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1;

    public FragmentBacRoadBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
		super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bankerAsk = (com.ca.dg.view.custom.road.AskRoad) bindings[4];
        // Slots 1 and 2 do not come from sViewsWithIds. Their tags are cleared once mapBindings
        // has placed them, since the fields now hold direct references.
        this.bead = (com.ca.dg.view.custom.road.RoadBead) bindings[1];
        this.bead.setTag(null);
        this.big = (com.ca.dg.view.custom.road.RoadBig) bindings[2];
        this.big.setTag(null);
        this.bigEye = (com.ca.dg.view.custom.road.RoadBigEye) bindings[9];
        this.isTest = (android.widget.TextView) bindings[15];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playerAsk = (com.ca.dg.view.custom.road.AskRoad) bindings[5];
        this.roach = (com.ca.dg.view.custom.road.RoadRoach) bindings[13];
        this.roadAsk = (android.widget.RelativeLayout) bindings[3];
        this.roadBeadScr = (android.widget.HorizontalScrollView) bindings[6];
        this.roadBigScr = (android.widget.HorizontalScrollView) bindings[7];
        this.roadBigeyeScr = (android.widget.HorizontalScrollView) bindings[8];
        this.roadCover = (android.widget.TextView) bindings[14];
        this.roadRoachScr = (android.widget.HorizontalScrollView) bindings[12];
        this.roadSmalleyeScr = (android.widget.HorizontalScrollView) bindings[10];
        this.smallEye = (com.ca.dg.view.custom.road.RoadSmallEye) bindings[11];
        setRootTag(root);
        // Sets 0x4 and schedules a pass, so the first executeBindings calls initRoad on bead and
        // big even before a table is set, passing null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask. Since 0x4 falls inside the 0x7 test in executeBindings,
                // a full invalidate always reloads both roads.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 21 is handled, and it goes to setTable. A non-null value of another type throws
        // ClassCastException. Other ids return false with no effect.
        if (21 == variableId) {
            setTable((com.ca.dg.viewModel.TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTable(@android.support.annotation.Nullable com.ca.dg.viewModel.TableViewModel Table) {
        // Registers the model under local field id 0 before storing it, so its later notifications
        // arrive at onFieldChange case 0. Bit 0x1 then makes the next pass read the new model.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 21 on this binding, then schedules executeBindings. With a null
        // Table, that pass hands null to both initRoad calls.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.ca.dg.viewModel.TableViewModel getTable() {
        return mTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registration, the one made in setTable. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeTable((com.ca.dg.viewModel.TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTable(com.ca.dg.viewModel.TableViewModel Table, int fieldId) {
        switch (fieldId) {
            // Field 0 sets 0x1, the same bit setTable uses, and field 7 sets 0x2. Both return true
            // so a rebind follows. Any other field id returns false and leaves the roads as they
            // are.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 7 :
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
            // Copies and clears the bits under the lock, so a change arriving during this pass
            // marks the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when no table is set, and that null is what reaches initRoad.
        java.util.ArrayList<java.lang.Integer> tableLuzi = null;
        com.ca.dg.viewModel.TableViewModel table = mTable;

        // The mask 0x7 covers all three bits. For example, a field-7 change leaves dirtyFlags at
        // 0x2, and 0x2 & 0x7 is 2, so luzi is read again. A pass with flags at 0 skips both blocks
        // and leaves the roads untouched.
        if ((dirtyFlags & 0x7L) != 0) {
                if (table != null) {
                    // read table.luzi
                    tableLuzi = table.getLuzi();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both views receive the same list reference from one getLuzi call. bigEye, smallEye,
            // roach and the ask views get nothing from this method.
            com.ca.dg.view.custom.road.RoadBead.initRoad(this.bead, tableLuzi);
            com.ca.dg.view.custom.road.RoadBig.initRoad(this.big, tableLuzi);
        }
    }
    @android.support.annotation.NonNull
    public static FragmentBacRoadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component. When attachToRoot is true, the inflated
        // layout is added to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentBacRoadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentBacRoadBinding>inflate(inflater, com.black.pirate.R.layout.fragment_bac_road, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentBacRoadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentBacRoadBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(com.black.pirate.R.layout.fragment_bac_road, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentBacRoadBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static FragmentBacRoadBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the fragment_bac_road layout tag. Anything else makes bind throw a
        // RuntimeException that names the tag it found.
        if (!"layout/fragment_bac_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBacRoadBinding(bindingComponent, view);
    }
}
