/*
 * Binds one TableViewModel to the views of the item_qiezhuo_dt layout, where a RoadBig draws the
 * model's luzi list. Callers inflate or bind a view, then pass the model through setTable or
 * setVariable; the binding subscribes to it, and each reported property change sets a bit in
 * mDirtyFlags. The data binding runtime later calls executeBindings, which takes and clears those
 * bits and refreshes only the views whose inputs changed: the name and countdown texts, the road,
 * and the visibility of the shuffle, close, cover and overlay views. Every read and write of
 * mDirtyFlags is guarded by the binding's own lock.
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

public class ItemQiezhuoDtBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private TableViewModel mTable;
    @NonNull
    public final RoadBig big;
    @NonNull
    public final LinearLayout bigRoadScroll;
    /**
     * Pending-update bits: 1 a new table or all of its properties, 2 property 9, 4 property 20, 8
     * property 7, 16 property 19, 32 a full invalidation; each mask in executeBindings combines
     * these, e.g. 35 = 32|2|1 refreshes the table name.
     */
    private long mDirtyFlags;
    @NonNull
    private final ImageView overlayImage;
    @NonNull
    private final RelativeLayout rootLayout;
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

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the scroll layout is looked up by resource id, into slot 8 of the nine-slot
        // bindings array; the views read from slots 0 to 7 in the constructor are not in this map.
        sViewsWithIds.put(R.id.big_road_scroll, 8);
    }

    public ItemQiezhuoDtBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 declares one observable local field, the table registered in setTable.
        super(bindingComponent, root, 1);
        // -1 marks every bit until invalidateAll at the end of the constructor narrows it to 32.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.big = (RoadBig) bindings[3];
        this.big.setTag(null);
        this.bigRoadScroll = (LinearLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayImage = (ImageView) bindings[4];
        this.overlayImage.setTag(null);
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
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 alone is enough, because every mask in executeBindings includes 32, so a full
            // pass refreshes all bound views.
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
        // 21 is the id of the table variable; any other id is ignored and reported with false.
        if (21 == variableId) {
            setTable((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Moves the property listener from the previous model to the new one as local field 0, so
        // later changes arrive through onFieldChange; a null model only removes the old listener.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized (this) {
            // Bit 1 is part of every mask in executeBindings, so swapping the model refreshes
            // every view against it.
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
        // Field id 0 means all properties changed and sets the same bit as a new table; returning
        // true lets the runtime schedule a rebind, while unknown ids return false and schedule
        // nothing.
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
        // Flags are copied and cleared under the lock before any view is touched, so a change
        // arriving during this pass sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TableViewModel Table = this.mTable;
        // The user's table is read only when the overlay will be refreshed, that is on bit 1 or
        // 32.
        int userTableId = (dirtyFlags & 33) != 0 ? AppVariable.getUserInTable() : 0;
        boolean stateTable0 = false;
        boolean stateTable1 = false;
        int tableShuffleVISIBLE = 0;
        int tableCloseVISIBLE = 0;
        int overlayImageVISIBLE = 0;
        int roadCoverVISIBLE = 0;
        String TableTableName = null;
        String timerViewViewModels = null;
        ArrayList bigLuzi = null;
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 49) != 0) {
                int state;
                // A null table counts as state 0, so with no model the close button and the cover
                // show and the shuffle button hides.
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
                // 0 and 8 are View.VISIBLE and View.GONE; for state 8 the shuffle button shows and
                // the close button hides.
                tableShuffleVISIBLE = stateTable0 ? 0 : 8;
                tableCloseVISIBLE = stateTable1 ? 0 : 8;
            }
            // The overlay follows only bits 1 and 32, so a lone change under property 9, 20, 7 or
            // 19 leaves it as it is.
            if ((dirtyFlags & 33) != 0) {
                boolean userTableIdBoolean = false;
                Integer TableTableId;
                if (Table != null) {
                    TableTableId = Table.getTableId();
                } else {
                    TableTableId = null;
                }
                // safeUnbox turns a null id into 0, so a null table or id still matches when
                // getUserInTable returns 0.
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
            // With a null table the name stays null and that null is passed to the text view.
            if ((dirtyFlags & 35) != 0 && Table != null) {
                TableTableName = Table.getTableName();
            }
            if ((dirtyFlags & 37) != 0) {
                int countDown;
                if (Table != null) {
                    countDown = Table.getCountDown();
                } else {
                    countDown = 0;
                }
                // A null table shows the text "0".
                timerViewViewModels = String.valueOf(countDown);
            }
            // A null table leaves the list null, and that null still goes to RoadBig.initRoad
            // below.
            if ((dirtyFlags & 41) != 0 && Table != null) {
                bigLuzi = Table.getLuzi();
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
            roadCoverVISIBLE = roadCoverShown ? 0 : 8;
        }
        if ((dirtyFlags & 41) != 0) {
            // Runs on bit 1, 8 or 32, handing RoadBig the list for the road it draws.
            RoadBig.initRoad(this.big, bigLuzi);
        }
        if ((dirtyFlags & 33) != 0) {
            this.overlayImage.setVisibility(overlayImageVISIBLE);
        }
        if ((dirtyFlags & 49) != 0) {
            this.roadCover.setVisibility(roadCoverVISIBLE);
            this.tableClose.setVisibility(tableCloseVISIBLE);
            this.tableShuffle.setVisibility(tableShuffleVISIBLE);
        }
        if ((dirtyFlags & 35) != 0) {
            TextViewBindingAdapter.setText(this.tableName, TableTableName);
        }
        // A lone property-20 change sets only bit 4, and of all the blocks above only this one
        // matches it.
        if ((dirtyFlags & 37) != 0) {
            TextViewBindingAdapter.setText(this.timerView, timerViewViewModels);
        }
    }

    @NonNull
    public static ItemQiezhuoDtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoDtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for its root view.
        return (ItemQiezhuoDtBinding) DataBindingUtil.inflate(inflater, R.layout.item_qiezhuo_dt, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQiezhuoDtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoDtBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_qiezhuo_dt, null, false), bindingComponent);
    }

    @NonNull
    public static ItemQiezhuoDtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQiezhuoDtBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout tag is accepted; any other tag, or none, throws a
        // RuntimeException that names the tag found.
        if ("layout/item_qiezhuo_dt_0".equals(view.getTag())) {
            return new ItemQiezhuoDtBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
