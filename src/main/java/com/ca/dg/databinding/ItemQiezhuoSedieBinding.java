/*
 * Shows one TableViewModel in the item_qiezhuo_sedie layout: name and countdown labels, a
 * SeDieRoad filled from the model's luzi list, an owner marker, a cover and closed and shuffle
 * icons. Changes come in two ways: through setTable, and through property callbacks from the
 * registered model. Both only record dirty bits and ask for a rebind. executeBindings then turns
 * the bits into view updates, and each view is touched only when its own inputs changed. The flag
 * field is shared between threads and is only read or written inside synchronized(this).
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
import com.ca.dg.view.custom.road.RetRoadNum;
import com.ca.dg.view.custom.road.SeDieRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemQiezhuoSedieBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // road_layout has an id but no expression, so it is found by id and goes into slot 8.
        sViewsWithIds.put(R.id.road_layout, 8);
    }

    /**
     * Null is allowed. executeBindings then uses state 0, id 0, count 0 and null name and road
     * data.
     */
    @Nullable
    private com.ca.dg.viewModel.TableViewModel mTable;

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    public final RelativeLayout roadCover;
    @NonNull
    public final LinearLayout roadLayout;
    @NonNull
    public final SeDieRoad belsatorRoad;
    @NonNull
    public final ImageView tableClose;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final ImageView tableShuffle;
    @NonNull
    public final TextView timerView;
    /**
     * Bit meanings: 0x1 new model, 0x2 name, 0x4 countdown, 0x8 road data, 0x10 state, 0x20
     * everything. The constructor replaces -1 with 0x20.
     */
    private long mDirtyFlags = -1;

    public ItemQiezhuoSedieBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.roadCover = (RelativeLayout) bindings[5];
        this.roadCover.setTag(null);
        // The tag stays, since the view was mapped by id.
        this.roadLayout = (LinearLayout) bindings[8];
        this.belsatorRoad = (SeDieRoad) bindings[3];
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
        // Comes after every field is assigned, because the pass it schedules reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a pass is due, including bits from callbacks that came after
            // the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setTable((com.ca.dg.viewModel.TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTable(@Nullable com.ca.dg.viewModel.TableViewModel Table) {
        // Local id 0 is the only registration, and onFieldChange switches on it.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized (this) {
            // 0x1 is part of every mask in executeBindings, so a new model refreshes every bound
            // view.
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
            case 0:
                return onChangeTable((com.ca.dg.viewModel.TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTable(com.ca.dg.viewModel.TableViewModel Table, int fieldId) {
        // Each property id sets its own bit: 9 sets 0x2, 20 sets 0x4, 7 sets 0x8 and 19 sets 0x10.
        // Returning true is what makes a rebind follow.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot lets this pass run without holding the lock. Callbacks that arrive
            // meanwhile set fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        TableViewModel table = mTable;
        // Read only when the owner marker needs recomputing, which happens on a new model or a
        // full refresh.
        int userInTable = (dirtyFlags & 0x21L) != 0 ? AppVariable.getUserInTable() : 0;
        boolean coverVisible = true;
        boolean isShuffling;
        boolean isClosed;
        String tableNameText;
        int shuffleVisibility;
        int closeVisibility;
        String countDownText;
        int ownerVisibility;
        ArrayList tableLuzi;

        // 0x3f is the union of every input bit. With none set, all values keep their defaults and
        // the view setters below are skipped.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                int state;
                if (table != null) {
                    state = table.getState();
                } else {
                    state = 0;
                }
                // state 8 shows the shuffle icon, state 0 the closed icon
                isShuffling = state == 8;
                isClosed = state == 0;
                // Example: state 8 shows only the shuffle icon, state 0 shows only the closed
                // icon, and state 2 shows neither.
                if (isShuffling) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                }
                if (isClosed) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
                shuffleVisibility = isShuffling ? View.VISIBLE : View.GONE;
                closeVisibility = isClosed ? View.VISIBLE : View.GONE;
            } else {
                isClosed = false;
                shuffleVisibility = 0;
                closeVisibility = 0;
                isShuffling = false;
            }
            if ((dirtyFlags & 0x21L) != 0) {
                // A null model's id unboxes to 0. The marker shows only when the table id equals
                // getUserInTable(), for example 4 and 4.
                boolean inTable = ViewDataBinding.safeUnbox(table != null ? table.getTableId() : null) == userInTable;
                if (inTable) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
                ownerVisibility = inTable ? View.VISIBLE : View.GONE;
            } else {
                ownerVisibility = 0;
            }
            tableNameText = (dirtyFlags & 0x23L) != 0 && table != null ? table.getTableName() : null;
            // A null model shows "0" in the timer rather than an empty label.
            countDownText = (dirtyFlags & 0x25L) != 0 ? String.valueOf(table != null ? table.getCountDown() : 0) : null;
            tableLuzi = (dirtyFlags & 0x29L) != 0 && table != null ? table.getLuzi() : null;
        } else {
            tableLuzi = null;
            tableNameText = null;
            countDownText = null;
            shuffleVisibility = 0;
            ownerVisibility = 0;
            isClosed = false;
            closeVisibility = 0;
            isShuffling = false;
        }

        int coverVisibility;
        if ((dirtyFlags & 0x31L) != 0) {
            // The cover is VISIBLE when shuffling or closed, and GONE for any other state, for
            // example state 2.
            if (!isShuffling) {
                coverVisible = isClosed;
            }
            if (coverVisible) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
            coverVisibility = coverVisible ? View.VISIBLE : View.GONE;
        } else {
            coverVisibility = 0;
        }

        // Each group is written only when a bit in its mask is set. A road-only change (0x8)
        // reaches just the initRoad call.
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView4.setVisibility(ownerVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.roadCover.setVisibility(coverVisibility);
            this.tableClose.setVisibility(closeVisibility);
            this.tableShuffle.setVisibility(shuffleVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // tableLuzi is null whenever the model is null, and initRoad receives it as is.
            RetRoadNum.initRoad(this.belsatorRoad, tableLuzi);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.tableName, tableNameText);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.timerView, countDownText);
        }
    }

    @NonNull
    public static ItemQiezhuoSedieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQiezhuoSedieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemQiezhuoSedieBinding>inflate(inflater, com.black.pirate.R.layout.item_qiezhuo_sedie, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemQiezhuoSedieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQiezhuoSedieBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag before the binding is built.
        return bind(inflater.inflate(com.black.pirate.R.layout.item_qiezhuo_sedie, null, false), bindingComponent);
    }
    @NonNull
    public static ItemQiezhuoSedieBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQiezhuoSedieBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing root tag throws here, and the message shows the tag the view
        // had.
        if (!"layout/item_qiezhuo_sedie_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQiezhuoSedieBinding(bindingComponent, view);
    }
}
