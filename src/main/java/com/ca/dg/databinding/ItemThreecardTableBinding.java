/*
 * Binds a three-card table list item to a TableViewModel. It pushes the table name, countdown,
 * online count, dealer name and image, road chart, and the cover and close overlays into the
 * item's views. The constructor maps the inflated views, then invalidateAll marks everything dirty
 * and requests a rebind. Changes from the table (local field 1) and its dealer (local field 0)
 * arrive through onFieldChange, and each one sets a bit in mDirtyFlags. executeBindings later
 * takes and clears those bits, then updates only the views whose mask overlaps them; every read
 * and write of mDirtyFlags is done under the instance lock.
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
import com.ca.dg.model.Dealer;
import com.ca.dg.view.custom.other.AutoLoadImg;
import com.ca.dg.view.custom.other.TimeGradientTextView;
import com.ca.dg.view.custom.road.ThreeCardRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemThreecardTableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have ids but no binding expressions, mapped to slots 9 to 11 of the
     * bindings array so mapBindings can find them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AutoLoadImg dealerImageView;
    @NonNull
    public final RelativeLayout itemTableAutoImg;
    @NonNull
    public final RelativeLayout itemTableTitle;
    @NonNull
    public final TextView itemTableUserCountTv;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView5;
    /**
     * Bit layout: 1 is a whole dealer change or table field 17, 2 is a new or wholly changed
     * table, and 4 is dealer field 15. Table fields 3, 20, 2, 7 and 19 set 8, 16, 32, 64 and 128.
     * Bit 256 is a full invalidate.
     */
    private long mDirtyFlags;
    /**
     * May be null; executeBindings then treats the state as 0 and leaves the texts null, except
     * the online count, which becomes "0".
     */
    @Nullable
    private TableViewModel mTable;
    @NonNull
    public final RelativeLayout roadCover;
    @NonNull
    public final LinearLayout roadLayout;
    @NonNull
    public final ThreeCardRoad belsatorRoad;
    @NonNull
    public final ImageView tableClose;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final TimeGradientTextView timerTv;

    public ItemThreecardTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 tells the base class to track two observable local fields, ids 0 (dealer) and 1
        // (table), which are the slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // The -1 is short-lived, because invalidateAll at the end of the constructor replaces it
        // with 256.
        this.mDirtyFlags = -1;
        // Twelve slots: indices 0 to 8 are views marked by the layout for binding, and 9 to 11
        // come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.dealerImageView = (AutoLoadImg) bindings[4];
        // Each bound view's layout marker tag is cleared once the view has been captured in its
        // field.
        this.dealerImageView.setTag((Object) null);
        this.itemTableAutoImg = (RelativeLayout) bindings[10];
        this.itemTableTitle = (RelativeLayout) bindings[9];
        this.itemTableUserCountTv = (TextView) bindings[3];
        this.itemTableUserCountTv.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.roadCover = (RelativeLayout) bindings[7];
        this.roadCover.setTag((Object) null);
        this.roadLayout = (LinearLayout) bindings[11];
        this.belsatorRoad = (ThreeCardRoad) bindings[6];
        this.belsatorRoad.setTag((Object) null);
        this.tableClose = (ImageView) bindings[8];
        this.tableClose.setTag((Object) null);
        this.tableName = (TextView) bindings[1];
        this.tableName.setTag((Object) null);
        this.timerTv = (TimeGradientTextView) bindings[2];
        this.timerTv.setTag((Object) null);
        // Links the root view to this binding so DataBindingUtil can find the binding from the
        // view again.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_table_title, 9);
        sViewsWithIds.put(R.id.item_table_auto_img, 10);
        sViewsWithIds.put(R.id.road_layout, 11);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is part of every mask in executeBindings, so the next pass updates every view.
            this.mDirtyFlags = 256;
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
        // Only variable id 21 is accepted, the same id setTable reports through
        // notifyPropertyChanged; any other id returns false so the caller knows nothing was set.
        if (21 == variableId) {
            setTable((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Registering under local id 1 moves the change listener from the old table to the new
        // one, so later table notifications reach onChangeTable.
        updateRegistration(1, Table);
        this.mTable = Table;
        synchronized (this) {
            // Bit 2 appears in every view mask in executeBindings, so a new table refreshes all
            // views on the next pass.
            this.mDirtyFlags |= 2;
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
        // localFieldId is the slot passed to updateRegistration; returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTableDealer((Dealer) object, fieldId);
            case 1:
                return onChangeTable((TableViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTableDealer(Dealer TableDealer, int fieldId) {
        // Field 0 sets bit 1, which reruns the dealer lookup, and field 15 sets bit 4; both reach
        // only the dealer-name mask 263. Any other field returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 15) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    private boolean onChangeTable(TableViewModel TableTable, int fieldId) {
        // Each listed field gets its own bit, except field 17, which shares bit 1 with the dealer
        // so the dealer is looked up and registered again. Unlisted fields return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId != 19) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the following pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TableViewModel table = this.mTable;
        boolean showCover = true;
        int tableCloseVisible = 0;
        boolean isClose;
        boolean isIdle;
        ArrayList<Integer> luzi;
        int countDownInt;
        String tableNameString;
        String userCountString;
        String dealerNameString;
        // 511 covers all nine tracked bits; when none are set, the else branch supplies default
        // values.
        if ((511 & dirtyFlags) != 0) {
            // 386 = 256 | 128 | 2, so the state is re-read on a full refresh, a new table, or
            // table field 19.
            if ((dirtyFlags & 386) != 0) {
                // A null table counts as state 0, which is idle, so both the cover and the close
                // button show.
                int tableState = table != null ? table.getState() : 0;
                isClose = tableState == 8;
                isIdle = tableState == 0;
                if ((386 & dirtyFlags) != 0) {
                    if (isClose) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                if ((386 & dirtyFlags) != 0) {
                    if (isIdle) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                // Example: state 0 gives VISIBLE (0) for the close button, while state 8 or any
                // other state gives GONE (8).
                tableCloseVisible = isIdle ? 0 : 8;
            } else {
                isIdle = false;
                tableCloseVisible = 0;
                isClose = false;
            }
            // 290 = 256 | 32 | 2; the count is turned into a string, so a null table shows "0"
            // rather than empty text.
            userCountString = (290 & dirtyFlags) != 0 ? String.valueOf(table != null ? table.getOnlineCount() : 0) : null;
            if ((263 & dirtyFlags) != 0) {
                // The dealer is registered again under local id 0 each time mask 263 fires, so
                // dealer notifications follow whichever dealer the table currently returns.
                Dealer tableDealer = table != null ? table.getDealer() : null;
                updateRegistration(0, tableDealer);
                dealerNameString = tableDealer != null ? tableDealer.getName() : null;
            } else {
                dealerNameString = null;
            }
            // Each value is read only when its mask is hit: 274 = 256 | 16 | 2 for the countdown,
            // 322 = 256 | 64 | 2 for the road list, and 266 = 256 | 8 | 2 for the name.
            countDownInt = ((274 & dirtyFlags) != 0 && table != null) ? table.getCountDown() : 0;
            luzi = ((322 & dirtyFlags) != 0 && table != null) ? table.getLuzi() : null;
            tableNameString = ((266 & dirtyFlags) != 0 && table != null) ? table.getTableName1() : null;
        } else {
            userCountString = null;
            isIdle = false;
            dealerNameString = null;
            luzi = null;
            isClose = false;
            tableNameString = null;
            countDownInt = 0;
        }
        int coverVisible;
        if ((386 & dirtyFlags) != 0) {
            // cover is shown while the table is closed or idle
            if (!isClose) {
                // Traced: state 8 keeps showCover true, state 0 sets it true, and any other state
                // sets it false, giving VISIBLE (0) or GONE (8).
                showCover = isIdle;
            }
            if ((386 & dirtyFlags) != 0) {
                if (showCover) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            coverVisible = showCover ? 0 : 8;
        } else {
            coverVisible = 0;
        }
        if ((dirtyFlags & 258) != 0) {
            // 258 = 256 | 2, so the dealer image reloads only on a full refresh or a table change,
            // not on dealer field changes.
            AutoLoadImg.loadImg(this.dealerImageView, table);
        }
        if ((dirtyFlags & 290) != 0) {
            TextViewBindingAdapter.setText(this.itemTableUserCountTv, userCountString);
        }
        if ((dirtyFlags & 263) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, dealerNameString);
        }
        if ((dirtyFlags & 386) != 0) {
            // Cover and close visibility share mask 386 because both come from the same state
            // read.
            this.roadCover.setVisibility(coverVisible);
            this.tableClose.setVisibility(tableCloseVisible);
        }
        if ((dirtyFlags & 322) != 0) {
            // luzi is null here when the table is null.
            ThreeCardRoad.initRoad(this.belsatorRoad, luzi);
        }
        if ((dirtyFlags & 266) != 0) {
            TextViewBindingAdapter.setText(this.tableName, tableNameString);
        }
        if ((dirtyFlags & 274) != 0) {
            // countDownInt is 0 when the table is null or its mask was not hit.
            TimeGradientTextView.timerText(this.timerTv, countDownInt);
        }
    }

    @NonNull
    public static ItemThreecardTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThreecardTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemThreecardTableBinding) DataBindingUtil.inflate(inflater, com.black.pirate.R.layout.item_threecard_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemThreecardTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThreecardTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.black.pirate.R.layout.item_threecard_table, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemThreecardTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThreecardTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag marks the root of this layout; a view from any other layout fails the
        // check and a RuntimeException reports the tag it found.
        if ("layout/item_threecard_table_0".equals(view.getTag())) {
            return new ItemThreecardTableBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
