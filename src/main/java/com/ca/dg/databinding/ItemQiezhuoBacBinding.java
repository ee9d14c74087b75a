/*
 * Binds one lobby table tile to a TableViewModel and keeps the tile in step with the model.
 * setTable stores the model and subscribes to it. onChangeTable turns each reported property into
 * a dirty bit. executeBindings later reads only the properties whose bits are set and pushes them
 * into the name and countdown text, the RoadBig road view and four visibility toggles. mDirtyFlags
 * is the state these paths share, guarded by synchronized(this) so a change can be flagged while a
 * rebind reads and clears the bits in one step.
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

import com.black.pirate.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemQiezhuoBacBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no bound expression: big_road_scroll is placed in slot 8 of
     * the mapBindings array so it can still be exposed as a field.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.big_road_scroll, 8);
    }

    /**
     * Bits of pending work: 0x1 new model, 0x2 name, 0x4 countdown, 0x8 road list, 0x10 state,
     * 0x20 full refresh. It starts at -1 (every bit) until the constructor's invalidateAll narrows
     * it to 0x20.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final RoadBig big;
    @NonNull
    public final LinearLayout bigRoadScroll;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    public final RelativeLayout roadCover;
    @NonNull
    public final ImageView tableClose;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final ImageView tableShuffle;
    @NonNull
    public final TextView timerView;
    @Nullable
    private TableViewModel mTable;


    /**
     * Takes the nine views out of the inflated tree by index and clears the binding tags on the
     * bound ones. It then tags the root with this binding and schedules a full first bind. The 1
     * passed to super is the number of observed fields, matching the single slot 0 that setTable
     * uses.
     */
    public ItemQiezhuoBacBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.big = (RoadBig) bindings[3];
        this.big.setTag(null);
        this.bigRoadScroll = (LinearLayout) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.roadCover = (RelativeLayout) bindings[5];
        this.roadCover.setTag(null);
        this.tableClose = (ImageView) bindings[6];
        this.tableClose.setTag(null);
        this.tableName = (TextView) bindings[1];
        this.tableName.setTag(null);
        this.tableShuffle = (ImageView) bindings[7];
        this.tableShuffle.setTag(null);
        this.timerView = (TextView) bindings[2];
        this.timerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x20 is enough, because every mask tested in executeBindings (0x21,
            // 0x23, 0x25, 0x29, 0x31, 0x3f) contains 0x20.
            mDirtyFlags = 0x20L;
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
        // 21 is the variable id this layout uses for the table; any other id leaves the binding
        // untouched and returns false.
        if (21 == variableId) {
            setTable((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Registering the model under slot 0 makes its later property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized (this) {
            // 0x1 takes part in every mask, so a new model refreshes all views, including the
            // tableId check that only 0x1 or 0x20 can trigger.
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
    /**
     * Maps a property id from the model to the bit of the views that depend on it: 9 to the name
     * (0x2), 20 to the countdown (0x4), 7 to the road (0x8) and 19 to the state visibility (0x10).
     * Id 0 means every property changed and is treated like a new model. Any other id returns
     * false, so no rebind is requested.
     */
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the bits under the lock keeps a change flagged during this pass
            // for the next rebind instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean tableState8 = false;
        boolean tableState0 = false;
        int stateInt = 0;
        TableViewModel table = mTable;
        java.lang.Integer tableTableId = null;
        int tableShuffleVisibility = 0;
        int tableCloseVisibility = 0;
        int userMarkVisibility = 0;
        int roadCoverVisibility = 0;
        boolean tableTableIdSafeUnboxUserInTable = false;
        ArrayList tableLuzi = null;
        String tableName = null;
        String countDownText = null;
        int userInTable = 0;

        // The seated table id is read only on a new model or a full refresh, so a change in
        // AppVariable alone does not move the mark until one of those happens.
        if ((dirtyFlags & 0x21L) != 0) {
            userInTable = AppVariable.getUserInTable();
        }

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // read table.state
                stateInt = ((table != null) ? table.getState() : 0);

                // For example, state 8 shows shuffle and hides close, state 0 does the reverse,
                // and any other value such as 3 hides both. A null model reads as state 0, so an
                // empty tile shows the close icon.
                tableState8 = (stateInt) == (8);
                tableState0 = (stateInt) == (0);
                if (tableState8) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                if (tableState0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }

                tableShuffleVisibility = ((tableState8) ? (View.VISIBLE) : (View.GONE));
                tableCloseVisibility = ((tableState0) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (table != null) {
                    // read table.tableId
                    tableTableId = table.getTableId();
                }

                // safeUnbox turns a null tableId into 0, so with no model the mark shows only when
                // getUserInTable returns 0.
                tableTableIdSafeUnboxUserInTable = ViewDataBinding.safeUnbox(tableTableId) == (userInTable);
                if (tableTableIdSafeUnboxUserInTable) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                userMarkVisibility = ((tableTableIdSafeUnboxUserInTable) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (table != null) {
                    // read table.tableName
                    tableName = table.getTableName();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                // read table.countDown
                countDownText = String.valueOf((table != null) ? table.getCountDown() : 0);
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (table != null) {
                    // read table.luzi
                    tableLuzi = table.getLuzi();
                }
            }
        }
        // tableState8 and tableState0 are computed only under this same 0x31 mask, so they are
        // current whenever this block runs.
        if ((dirtyFlags & 0x31L) != 0) {
            // the cover shows while the table is in state 8 or state 0
            boolean showCover = tableState8 || tableState0;
            if (showCover) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            roadCoverVisibility = ((showCover) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x29L) != 0) {
            // initRoad receives the model's road list, or null when no model is set.
            RoadBig.initRoad(this.big, tableLuzi);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Slot 4 holds the seated-table mark, shown only when the model's tableId equals the
            // user's table.
            this.mboundView4.setVisibility(userMarkVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.roadCover.setVisibility(roadCoverVisibility);
            this.tableClose.setVisibility(tableCloseVisibility);
            this.tableShuffle.setVisibility(tableShuffleVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // TextViewBindingAdapter.setText skips the call when the text is unchanged, which
            // avoids a needless relayout on each rebind.
            TextViewBindingAdapter.setText(this.tableName, tableName);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.timerView, countDownText);
        }

    }
    @NonNull
    public static ItemQiezhuoBacBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQiezhuoBacBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemQiezhuoBacBinding>inflate(inflater, com.black.pirate.R.layout.item_qiezhuo_bac, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemQiezhuoBacBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQiezhuoBacBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds the root through the tag check below.
        return bind(inflater.inflate(com.black.pirate.R.layout.item_qiezhuo_bac, null, false), bindingComponent);
    }
    @NonNull
    public static ItemQiezhuoBacBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQiezhuoBacBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag written for item_qiezhuo_bac, so a view from another layout
        // fails here instead of being cast to the wrong views.
        if (!"layout/item_qiezhuo_bac_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQiezhuoBacBinding(bindingComponent, view);
    }
}
