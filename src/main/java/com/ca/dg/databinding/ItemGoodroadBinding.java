/*
 * Binds a TableViewModel to the item_goodroad layout: a table name, a countdown text and a RoadBig
 * road view. setTable, or setVariable with id 21, registers the model as the only observable, in
 * slot 0. Its property changes come through onFieldChange and set bits in mDirtyFlags.
 * executeBindings later takes and clears those bits and refreshes only the matching views. The
 * static inflate and bind methods create the binding, and bind requires the root view to carry the
 * layout tag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.black.pirate.R;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemGoodroadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout bigRoadScroll;
    @NonNull
    public final RoadBig goodwayBigRoad;
    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    public final TextView tableName;
    @NonNull
    public final TextView timerView;

    @Nullable
    private TableViewModel mTable;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 16, the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    static {
        // Only big_road_scroll is looked up by id, at slot 4; slots 0 to 3 hold the bound views.
        sViewsWithIds.put(R.id.big_road_scroll, 4);
    }

    public ItemGoodroadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, for the table.
        super(bindingComponent, root, 1);
        // An array size of 5 covers slots 0 to 4.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bigRoadScroll = (LinearLayout) bindings[4];
        this.goodwayBigRoad = (RoadBig) bindings[3];
        this.goodwayBigRoad.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tableName = (TextView) bindings[1];
        this.tableName.setTag(null);
        this.timerView = (TextView) bindings[2];
        this.timerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No observer sets 16, and it is part of every mask in executeBindings (0x13, 0x15,
            // 0x19), so it refreshes all three bound views.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // Only id 21 is accepted; other ids return false and change nothing.
        if (21 == variableId) {
            this.setTable((TableViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setTable(@Nullable TableViewModel table) {
        // Points slot 0's listener at the new model, so its property changes reach onChangeTable.
        this.updateRegistration(0, table);
        this.mTable = table;
        synchronized (this) {
            // Bit 1 is in every mask, so a new model refreshes all bound views.
            this.mDirtyFlags = 1L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTable() {
        return this.mTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTable(TableViewModel table, int fieldId) {
        // Field 0 sets bit 1 (all views), field 9 sets bit 2 (table name), field 20 sets bit 4
        // (timer) and field 7 sets bit 8 (road). For example, a field 20 change gives flags 4,
        // which only mask 0x15 matches, so only the timer text is reset.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during binding set bits for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String countDownStr = null;
        String tableNameStr = null;
        ArrayList<Integer> luzi = null;
        TableViewModel table = this.mTable;

        // 0x1f covers bits 1 to 16, which is every bit that a change or invalidateAll can set.
        if ((0x1fL & dirtyFlags) != 0L) {

            if ((dirtyFlags & 0x13L) != 0L) {
                tableNameStr = table != null ? table.getTableName() : null;
            }

            if ((dirtyFlags & 0x15L) != 0L) {
                // A null model shows "0".
                countDownStr = String.valueOf(table != null ? table.getCountDown() : 0);
            }

            if ((dirtyFlags & 0x19L) != 0L) {
                // A null model passes a null list on to RoadBig.initRoad.
                luzi = table != null ? table.getLuzi() : null;
            }
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            RoadBig.initRoad(this.goodwayBigRoad, luzi);
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            TextViewBindingAdapter.setText(this.tableName, tableNameStr);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            TextViewBindingAdapter.setText(this.timerView, countDownStr);
        }
    }

    @NonNull
    public static ItemGoodroadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ItemGoodroadBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodroadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding, attaching it to root only
        // when attachToRoot is true.
        return (ItemGoodroadBinding) DataBindingUtil.inflate(inflater, R.layout.item_goodroad, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGoodroadBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemGoodroadBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodroadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached root.
        return ItemGoodroadBinding.bind(inflater.inflate(R.layout.item_goodroad, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGoodroadBinding bind(@NonNull View view) {
        return ItemGoodroadBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodroadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged for this layout makes bind throw a RuntimeException.
        if ("layout/item_goodroad_0".equals(view.getTag())) {
            return new ItemGoodroadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
