/*
 * Keeps the views of one table item in step with a TableViewModel. setTable, or a property change
 * on the observed model, records which values are stale as bits in mDirtyFlags. executeBindings
 * later reads and clears those bits, recomputes only the matching values and writes them to the
 * views. The model's state sets the visibility of the shuffle, close and road-cover views. Its
 * table id, compared with AppVariable.getUserInTable, decides the user mark, and its name,
 * countdown and road data fill the text and road views. Instances come from the inflate and bind
 * factories, which need a root view tagged for this layout.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.view.custom.road.ThreeCardRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemQiezhuoThreecardBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.road_layout, 8);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout roadCover;
    @NonNull
    public final LinearLayout roadLayout;
    @NonNull
    public final ThreeCardRoad belsatorRoad;
    @NonNull
    public final ImageView tableClose;
    @NonNull
    private final ImageView userTableMark;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final ImageView tableShuffle;
    @NonNull
    public final TextView timerView;
    /**
     * Bound model; it stays null until setTable, and every read in executeBindings falls back to a
     * default while it is null.
     */
    @Nullable
    private TableViewModel mTable;

    /**
     * The root must carry the tag that bind checks; mapBindings fills 9 slots, 0 to 7 from tagged
     * views and 8 from sViewsWithIds.
     */
    public ItemQiezhuoThreecardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observed-object slot, local id 0, which setTable fills with the
        // model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userTableMark = (ImageView) bindings[4];
        this.userTableMark.setTag(null);
        this.roadCover = (RelativeLayout) bindings[5];
        this.roadCover.setTag(null);
        this.roadLayout = (LinearLayout) bindings[8];
        this.belsatorRoad = (ThreeCardRoad) bindings[3];
        this.belsatorRoad.setTag(null);
        this.tableClose = (ImageView) bindings[6];
        this.tableClose.setTag(null);
        this.tableName = (TextView) bindings[1];
        this.tableName.setTag(null);
        this.tableShuffle = (ImageView) bindings[7];
        this.tableShuffle.setTag(null);
        this.timerView = (TextView) bindings[2];
        this.timerView.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first pass fills every view even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit and appears in every mask in executeBindings, so
                // assigning it alone forces a full recompute.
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
            // 21: table
            if (21 == variableId) {
                setTable((TableViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Observes this model at local id 0, so its property changes arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new model refreshes all views.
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
        // Local id 0 is the only observed object here; any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into its dirty bit, as listed in the flag mapping, and returns
     * true so a rebind follows; unknown ids return false. Example: a state change arrives as 19
     * and sets 0x10, so only the branches masked with 0x31 rerun.
     */
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that lands during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TableViewModel table = mTable;
        // The user's table is read only when the model or everything is stale (0x21), the only
        // case in which the mark is recomputed.
        int userInTable = (dirtyFlags & 0x21L) != 0 ? AppVariable.getUserInTable() : 0;
        boolean tableShuffling = false;
        boolean tableClosed = false;
        int tableShuffleVisibility = 0;
        int tableCloseVisibility = 0;
        int userTableMarkVisibility = 0;
        String tableTableName = null;
        String tableCountDownJavaLangString = null;
        ArrayList tableLuzi = null;
        int roadCoverVisibility = 0;

        // 0x3f covers bits 0x1 through 0x20, so any stale bit enters this compute phase; the views
        // are written afterwards.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // With no model the state stays 0, which counts as closed, so the close and
                // road-cover views show and the shuffle view hides.
                int tableState = 0;
                if (table != null) {
                    tableState = table.getState();
                }
                tableShuffling = tableState == 8;
                tableClosed = tableState == 0;
                if(tableShuffling) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(tableClosed) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                tableShuffleVisibility = tableShuffling ? View.VISIBLE : View.GONE;
                tableCloseVisibility = tableClosed ? View.VISIBLE : View.GONE;
            }
            // safeUnbox turns a null table id into 0, so with no model the mark shows whenever
            // getUserInTable returns 0.
            if ((dirtyFlags & 0x21L) != 0) {
                // the mark shows on the table the user is sitting at
                boolean userAtTable = ViewDataBinding.safeUnbox(table != null ? table.getTableId() : null) == userInTable;
                if (userAtTable) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                userTableMarkVisibility = userAtTable ? View.VISIBLE : View.GONE;
            }
            // The name stays null with no model, which clears the text in the view.
            if ((dirtyFlags & 0x23L) != 0 && table != null) {
                tableTableName = table.getTableName();
            }
            if ((dirtyFlags & 0x25L) != 0) {
                // With no model the timer shows "0".
                tableCountDownJavaLangString = String.valueOf(table != null ? table.getCountDown() : 0);
            }
            if ((dirtyFlags & 0x29L) != 0 && table != null) {
                // Stays null with no model, and ThreeCardRoad.initRoad then receives null.
                tableLuzi = table.getLuzi();
            }
        }
        // Example: state 8 makes the road cover and shuffle icon VISIBLE and the close icon GONE;
        // state 0 shows the cover and close icon; any other state hides all three.
        if ((dirtyFlags & 0x31L) != 0) {
            // the road is covered while the table is shuffling or closed
            boolean roadCovered = tableShuffling || tableClosed;
            if (roadCovered) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            roadCoverVisibility = roadCovered ? View.VISIBLE : View.GONE;
        }
        // Views are written only for stale bits; a countdown change (0x4) touches only timerView,
        // since 0x25 is the only mask that holds 0x4.
        if ((dirtyFlags & 0x21L) != 0) {
            this.userTableMark.setVisibility(userTableMarkVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.roadCover.setVisibility(roadCoverVisibility);
            this.tableClose.setVisibility(tableCloseVisibility);
            this.tableShuffle.setVisibility(tableShuffleVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            ThreeCardRoad.initRoad(this.belsatorRoad, tableLuzi);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.tableName, tableTableName);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.timerView, tableCountDownJavaLangString);
        }
    }

    @NonNull
    public static ItemQiezhuoThreecardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the app's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoThreecardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding for this layout, and attachToRoot decides
        // whether the view joins root.
        return (ItemQiezhuoThreecardBinding) DataBindingUtil.inflate(inflater,
                com.black.pirate.R.layout.item_qiezhuo_threecard, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQiezhuoThreecardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoThreecardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then binds the new
        // view.
        return bind(inflater.inflate(com.black.pirate.R.layout.item_qiezhuo_threecard, null, false), bindingComponent);
    }

    @NonNull
    public static ItemQiezhuoThreecardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoThreecardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout by comparing its root tag; a wrong or
        // missing tag throws RuntimeException.
        if (!"layout/item_qiezhuo_threecard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQiezhuoThreecardBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): table
        flag 1 (0x2L): table.tableName
        flag 2 (0x4L): table.countDown
        flag 3 (0x8L): table.luzi
        flag 4 (0x10L): table.state
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
