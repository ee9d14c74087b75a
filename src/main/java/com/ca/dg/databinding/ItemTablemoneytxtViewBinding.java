/*
 * Binds the item_tablemoneytxt_view layout only to expose its views: the root RelativeLayout and
 * the TextView found by bet_ret_tv. It declares no variables and observes nothing, so
 * executeBindings merely clears the dirty flags and sets no view content.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.black.pirate.R;

public class ItemTablemoneytxtViewBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds ;
    static {
        // The TextView has an id but no binding expression, so it takes slot 1; slot 0 is the
        // tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bet_ret_tv, 1);
    }
    // views
    @NonNull
    public final RelativeLayout betRetRv;
    @NonNull
    public final TextView betRetTv;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags makes hasPendingBindings return false; nothing else is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public ItemTablemoneytxtViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observer slots, so no observables are ever registered.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.betRetRv = (RelativeLayout) bindings[0];
        // Only the tagged root has its tag cleared; betRetTv, found by id, keeps its own.
        this.betRetRv.setTag(null);
        this.betRetTv = (TextView) bindings[1];
        setRootTag(root);
        // Sets flag 0x1 so a first pass runs, though that pass only resets the flags.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because no fields are observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    @NonNull
    public static ItemTablemoneytxtViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTablemoneytxtViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTablemoneytxtViewBinding>inflate(inflater, R.layout.item_tablemoneytxt_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTablemoneytxtViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTablemoneytxtViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes through bind's root tag check.
        return bind(inflater.inflate(R.layout.item_tablemoneytxt_view, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTablemoneytxtViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTablemoneytxtViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the "layout/item_tablemoneytxt_view_0" tag that the layout processor puts on
        // the root, and throws otherwise.
        if (!"layout/item_tablemoneytxt_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTablemoneytxtViewBinding(bindingComponent, view);
    }
}
