/*
 * Binds the bull pool panel layout: the constructor finds each of its fourteen child views and
 * stores it in a public field. A TableViewModel can be stored through setVariable or setTable, and
 * local slot 0 reports only whole-object changes as dirty bit 1. The pass that follows writes
 * nothing to any view. It only reads and clears the flags, so all display values come from code
 * that uses the public fields directly. Instances are created through the static inflate and bind
 * methods, and bind checks the root view's tag.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.view.custom.other.WinLossView;
import com.ca.dg.viewModel.TableViewModel;

public class CustomBullPoolViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots 1 to 14. Slot 0 is the root, which is found separately.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pool_result_count, 1);
        sViewsWithIds.put(R.id.pool_banker_count, 2);
        sViewsWithIds.put(R.id.pool_banker_count_num, 3);
        sViewsWithIds.put(R.id.pool_banker_percent_tv, 4);
        sViewsWithIds.put(R.id.pool_banker_percent_pb, 5);
        sViewsWithIds.put(R.id.pool_player_count, 6);
        sViewsWithIds.put(R.id.pool_player_count_num, 7);
        sViewsWithIds.put(R.id.pool_player_percent_tv, 8);
        sViewsWithIds.put(R.id.pool_player_percent_pb, 9);
        sViewsWithIds.put(R.id.pool_tie_count, 10);
        sViewsWithIds.put(R.id.pool_tie_count_num, 11);
        sViewsWithIds.put(R.id.pool_tie_percent_tv, 12);
        sViewsWithIds.put(R.id.pool_tie_percent_pb, 13);
        sViewsWithIds.put(R.id.win_loss_view, 14);
    }

    @NonNull
    public final RelativeLayout poolBankerCount;
    @NonNull
    public final TextView poolBankerCountNum;
    @NonNull
    public final ProgressBar poolBankerPercentPb;
    @NonNull
    public final TextView poolBankerPercentTv;
    @NonNull
    public final RelativeLayout poolPlayerCount;
    @NonNull
    public final TextView poolPlayerCountNum;
    @NonNull
    public final ProgressBar poolPlayerPercentPb;
    @NonNull
    public final TextView poolPlayerPercentTv;
    @NonNull
    public final RelativeLayout poolResultCount;
    @NonNull
    public final RelativeLayout poolTieCount;
    @NonNull
    public final TextView poolTieCountNum;
    @NonNull
    public final ProgressBar poolTiePercentPb;
    @NonNull
    public final TextView poolTiePercentTv;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private TableViewModel mTable;
    @NonNull
    public final WinLossView winLossView;

    public CustomBullPoolViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local slot: id 0, the one onFieldChange routes to onChangeTable.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // 15 slots in all: the root at 0 plus the 14 mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.poolBankerCount = (RelativeLayout) bindings[2];
        this.poolBankerCountNum = (TextView) bindings[3];
        this.poolBankerPercentPb = (ProgressBar) bindings[5];
        this.poolBankerPercentTv = (TextView) bindings[4];
        this.poolPlayerCount = (RelativeLayout) bindings[6];
        this.poolPlayerCountNum = (TextView) bindings[7];
        this.poolPlayerPercentPb = (ProgressBar) bindings[9];
        this.poolPlayerPercentTv = (TextView) bindings[8];
        this.poolResultCount = (RelativeLayout) bindings[1];
        this.poolTieCount = (RelativeLayout) bindings[10];
        this.poolTieCountNum = (TextView) bindings[11];
        this.poolTiePercentPb = (ProgressBar) bindings[13];
        this.poolTiePercentTv = (TextView) bindings[12];
        this.winLossView = (WinLossView) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the refresh-all bit here. Bit 1 comes only from a whole-object change on
            // slot 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            // 21 is the only variable id this binding accepts. Any other id returns false.
            setTable((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Only stores the reference. It does not observe the table, set a dirty bit or request a
        // rebind.
        this.mTable = Table;
    }

    @Nullable
    public TableViewModel getTable() {
        return this.mTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 exists, so every other local id returns false and causes no rebind.
                return onChangeTable((TableViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        // Field 0 means the whole object changed. Every other field is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so hasPendingBindings turns false. No
        // view value is set, and the local copy of the flags is not used.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CustomBullPoolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, and attaches the view to root only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomBullPoolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CustomBullPoolViewBinding) DataBindingUtil.inflate(inflater, com.black.pirate.R.layout.custom_bull_pool_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CustomBullPoolViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomBullPoolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(com.black.pirate.R.layout.custom_bull_pool_view, null, false), bindingComponent);
    }

    @NonNull
    public static CustomBullPoolViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomBullPoolViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted. Any other view throws, and the
        // message shows the tag that was found.
        if ("layout/custom_bull_pool_view_0".equals(view.getTag())) {
            return new CustomBullPoolViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
