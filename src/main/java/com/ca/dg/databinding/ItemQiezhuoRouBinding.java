/*
 * Binds one TableViewModel to the views of the item_qiezhuo_rou layout, whose road view is a
 * RetRoadNum fed from the model's luzi list. A view is inflated or bound, the model is handed in
 * through setTable or setVariable, and the binding listens to it, recording each reported property
 * change as a bit in mDirtyFlags. When the data binding runtime calls executeBindings, those bits
 * are taken and cleared at once and only the affected views are updated: the name and timer texts,
 * the road, and the visibility of the overlay, cover, close and shuffle views. mDirtyFlags is only
 * touched while holding the binding's lock.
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
import com.ca.dg.view.custom.road.RetRoadNum;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemQiezhuoRouBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private TableViewModel mTable;
    @NonNull
    public final LinearLayout bigRoadScroll;
    /**
     * Bit meanings: 1 a new table or a change to all its properties, 2 property 9, 4 property 20,
     * 8 property 7, 16 property 19, 32 a full invalidation; 41 = 32|8|1, for instance, is the
     * road's mask.
     */
    private long mDirtyFlags;
    @NonNull
    private final ImageView overlayImage;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout roadCover;
    @NonNull
    public final RetRoadNum belsatorRoad;
    @NonNull
    public final ImageView tableClose;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final ImageView tableShuffle;
    @NonNull
    public final TextView timerView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 8 of the nine-slot array is filled by resource id for the scroll layout; the
        // constructor takes the other views from slots 0 to 7.
        sViewsWithIds.put(R.id.big_road_scroll, 8);
    }

    public ItemQiezhuoRouBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field is declared here, the table that setTable registers.
        super(bindingComponent, root, 1);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 32.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bigRoadScroll = (LinearLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayImage = (ImageView) bindings[4];
        this.overlayImage.setTag(null);
        this.roadCover = (RelativeLayout) bindings[5];
        this.roadCover.setTag(null);
        this.belsatorRoad = (RetRoadNum) bindings[3];
        this.belsatorRoad.setTag(null);
        this.tableClose = (ImageView) bindings[6];
        this.tableClose.setTag(null);
        this.tableName = (TextView) bindings[1];
        this.tableName.setTag(null);
        this.tableShuffle = (ImageView) bindings[7];
        this.tableShuffle.setTag(null);
        this.timerView = (TextView) bindings[2];
        this.timerView.setTag(null);
        // Records this binding on the root view, where DataBindingUtil looks it up later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings contains 32, so this one bit refreshes all bound views
            // on the next pass.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 21, the table variable, is accepted; other ids change nothing and return false.
        if (21 == variableId) {
            setTable((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Unhooks the listener from the old model and hooks it to the new one as local field 0;
        // with null, only the unhook happens.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized (this) {
            // Setting bit 1 makes every mask in executeBindings match, so all views are redrawn
            // for the new model.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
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
                return onChangeTable((TableViewModel) object, fieldId);
            default:
                return false;
        }
    }

    // Maps a changed property id of the table model to its dirty flag bit.
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        // Id 0 stands for all properties and gets bit 1; a true result has the runtime queue a
        // rebind, and ids not listed here return false so no rebind is queued.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        if (fieldId == 9) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        if (fieldId == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        if (fieldId == 7) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        if (fieldId == 19) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means bits set while views are updating
        // start a new pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TableViewModel Table = this.mTable;
        // getUserInTable is consulted only on bit 1 or 32, the only times the overlay is updated.
        int userTableId = (dirtyFlags & 33) != 0 ? AppVariable.getUserInTable() : 0;
        boolean stateTable0 = false;
        boolean stateTable1 = false;
        int tableShuffleVISIBLE = 0;
        int tableCloseVISIBLE = 0;
        int overlayImageVISIBLE = 0;
        int roadCoverVISIBLE = 0;
        String TableTableName = null;
        String timerViewViewModels = null;
        ArrayList belsatorRoadLuzi = null;
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 49) != 0) {
                int state;
                // Without a model the state is taken as 0: the close button and cover become
                // visible, the shuffle button is hidden.
                if (Table != null) {
                    state = Table.getState();
                } else {
                    state = 0;
                }
                if (state == 8) {
                    stateTable0 = true;
                }
                if (state == 0) {
                    stateTable1 = true;
                }
                if ((dirtyFlags & 49) != 0) {
                    if (stateTable0) {
                        dirtyFlags = (dirtyFlags | 2048) | 8192;
                    } else {
                        dirtyFlags = (dirtyFlags | 1024) | 4096;
                    }
                }
                if ((dirtyFlags & 49) != 0) {
                    if (stateTable1) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE; state 0, for example, hides shuffle and
                // shows close.
                tableShuffleVISIBLE = stateTable0 ? 0 : 8;
                tableCloseVISIBLE = stateTable1 ? 0 : 8;
            }
            // Property changes under ids 9, 20, 7 or 19 alone never reach this block; the overlay
            // is only recomputed for a new table, an all-properties change or a full invalidation.
            if ((dirtyFlags & 33) != 0) {
                boolean userTableIdBoolean = false;
                Integer TableTableId;
                if (Table != null) {
                    TableTableId = Table.getTableId();
                } else {
                    TableTableId = null;
                }
                // A null id unboxes to 0, so it counts as a match whenever getUserInTable also
                // gives 0.
                if (ViewDataBinding.safeUnbox(TableTableId) == userTableId) {
                    userTableIdBoolean = true;
                }
                if ((dirtyFlags & 33) != 0) {
                    if (userTableIdBoolean) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                overlayImageVISIBLE = userTableIdBoolean ? 0 : 8;
            }
            if ((dirtyFlags & 35) != 0 && Table != null) {
                TableTableName = Table.getTableName();
            }
            // Missing model yields a countdown of 0 and the text "0".
            if ((dirtyFlags & 37) != 0) {
                int countDown;
                if (Table != null) {
                    countDown = Table.getCountDown();
                } else {
                    countDown = 0;
                }
                timerViewViewModels = String.valueOf(countDown);
            }
            // Stays null with no model, and RetRoadNum.initRoad still receives that null.
            if ((dirtyFlags & 41) != 0 && Table != null) {
                belsatorRoadLuzi = Table.getLuzi();
            }
        }
        if ((dirtyFlags & 49) != 0) {
            // The cover is shown while the table state is 8 or 0.
            boolean roadCoverShown = stateTable0 || stateTable1;
            if ((dirtyFlags & 49) != 0) {
                if (roadCoverShown) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            // For state 5, say, neither flag is set, so the cover gets 8 and is hidden.
            roadCoverVISIBLE = roadCoverShown ? 0 : 8;
        }
        if ((dirtyFlags & 33) != 0) {
            this.overlayImage.setVisibility(overlayImageVISIBLE);
        }
        if ((dirtyFlags & 49) != 0) {
            this.roadCover.setVisibility(roadCoverVISIBLE);
            this.tableClose.setVisibility(tableCloseVISIBLE);
            this.tableShuffle.setVisibility(tableShuffleVISIBLE);
        }
        if ((dirtyFlags & 41) != 0) {
            // Bit 1, 8 or 32 passes the list to RetRoadNum, here after the visibility updates
            // above.
            RetRoadNum.initRoad(this.belsatorRoad, belsatorRoadLuzi);
        }
        if ((dirtyFlags & 35) != 0) {
            TextViewBindingAdapter.setText(this.tableName, TableTableName);
        }
        if ((dirtyFlags & 37) != 0) {
            // A property-20 change alone leaves dirtyFlags at 4, which matches this mask 37 and
            // none of the earlier ones.
            TextViewBindingAdapter.setText(this.timerView, timerViewViewModels);
        }
    }

    @NonNull
    public static ItemQiezhuoRouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoRouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated by DataBindingUtil, which creates this binding for its root.
        return (ItemQiezhuoRouBinding) DataBindingUtil.inflate(inflater, R.layout.item_qiezhuo_rou, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQiezhuoRouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoRouBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is used; the inflated root is checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.item_qiezhuo_rou, null, false), bindingComponent);
    }

    @NonNull
    public static ItemQiezhuoRouBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoRouBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; a view with any other tag or none gets a
        // RuntimeException showing what it carried.
        if ("layout/item_qiezhuo_rou_0".equals(view.getTag())) {
            return new ItemQiezhuoRouBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
