/*
 * Binds the custom_pool_view layout. It maps a 15-slot array, with slot 0 as the root
 * RelativeLayout and slots 1 to 14 as the views in sViewsWithIds, onto public final fields. All
 * inflate and bind overloads converge on the constructor after a tag check on the root. A
 * TableViewModel can be attached through setVariable or setTable. Change bits are collected in
 * mDirtyFlags under the object's lock, and executeBindings clears them without writing to any
 * view.
 */
package com.ca.dg.databinding;

import android.view.View;

import com.ca.dg.R;

public class CustomPoolViewBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the mapBindings array. Slot 0 is the root, so ids start at 1
     * and the array size is 15.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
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
    // views
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout poolBankerCount;
    @android.support.annotation.NonNull
    public final android.widget.TextView poolBankerCountNum;
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar poolBankerPercentPb;
    @android.support.annotation.NonNull
    public final android.widget.TextView poolBankerPercentTv;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout poolPlayerCount;
    @android.support.annotation.NonNull
    public final android.widget.TextView poolPlayerCountNum;
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar poolPlayerPercentPb;
    @android.support.annotation.NonNull
    public final android.widget.TextView poolPlayerPercentTv;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout poolResultCount;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout poolTieCount;
    @android.support.annotation.NonNull
    public final android.widget.TextView poolTieCountNum;
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar poolTiePercentPb;
    @android.support.annotation.NonNull
    public final android.widget.TextView poolTiePercentTv;
    @android.support.annotation.NonNull
    public final com.ca.dg.view.custom.other.WinLossView winLossView;
    // variables
    @android.support.annotation.Nullable
    private com.ca.dg.viewModel.TableViewModel mTable;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1;

    public CustomPoolViewBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
		super(bindingComponent, root, 1);
        // Each cast below must match the slot chosen in sViewsWithIds. For example, slot 9 is
        // pool_player_percent_pb and is cast to ProgressBar. A layout with a different view type
        // at that id throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the root's plain tag, the string bind checked, before setRootTag attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.poolBankerCount = (android.widget.RelativeLayout) bindings[2];
        this.poolBankerCountNum = (android.widget.TextView) bindings[3];
        this.poolBankerPercentPb = (android.widget.ProgressBar) bindings[5];
        this.poolBankerPercentTv = (android.widget.TextView) bindings[4];
        this.poolPlayerCount = (android.widget.RelativeLayout) bindings[6];
        this.poolPlayerCountNum = (android.widget.TextView) bindings[7];
        this.poolPlayerPercentPb = (android.widget.ProgressBar) bindings[9];
        this.poolPlayerPercentTv = (android.widget.TextView) bindings[8];
        this.poolResultCount = (android.widget.RelativeLayout) bindings[1];
        this.poolTieCount = (android.widget.RelativeLayout) bindings[10];
        this.poolTieCountNum = (android.widget.TextView) bindings[11];
        this.poolTiePercentPb = (android.widget.ProgressBar) bindings[13];
        this.poolTiePercentTv = (android.widget.TextView) bindings[12];
        this.winLossView = (com.ca.dg.view.custom.other.WinLossView) bindings[14];
        setRootTag(root);
        // Leaves the binding marked dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask rather than OR-ing into it, so only 0x2 remains pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock shared with the writers of mDirtyFlags, so bits set on other
            // threads are visible.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 21 and forwards it to setTable. A non-null object of another type throws
        // ClassCastException, and null is allowed. Any other id returns false with no effect.
        if (21 == variableId) {
            setTable((com.ca.dg.viewModel.TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTable(@android.support.annotation.Nullable com.ca.dg.viewModel.TableViewModel Table) {
        // Keeps the reference only. No change-callback registration, dirty bit or rebind request
        // happens here.
        this.mTable = Table;
    }
    @android.support.annotation.Nullable
    public com.ca.dg.viewModel.TableViewModel getTable() {
        return mTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0 is handled, matching the single slot passed to super. Any other id
        // yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeTable((com.ca.dg.viewModel.TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTable(com.ca.dg.viewModel.TableViewModel Table, int fieldId) {
        switch (fieldId) {
            // Field id 0 raises bit 0x1 and returns true so a rebind follows. Any other field id
            // is ignored.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a concurrent change sets a bit that
            // survives for the next pass. The taken value is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static CustomPoolViewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component. When attachToRoot is true, the layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CustomPoolViewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CustomPoolViewBinding>inflate(inflater, com.black.pirate.R.layout.custom_pool_view, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static CustomPoolViewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CustomPoolViewBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then binds through the same tag check as bind.
        return bind(inflater.inflate(com.black.pirate.R.layout.custom_pool_view, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static CustomPoolViewBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CustomPoolViewBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for custom_pool_view is accepted. Any other tag, or null, makes bind
        // throw a RuntimeException that reports the tag found.
        if (!"layout/custom_pool_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomPoolViewBinding(bindingComponent, view);
    }
}
