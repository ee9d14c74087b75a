/*
 * Binds a table list-item layout to a TableViewModel and its Dealer through dirty bits. setTable
 * and property notifications set bits in mDirtyFlags, and executeBindings reads only the model
 * values behind those bits and writes them into the mapped views. Besides the name, timer, road,
 * cover and dealer views, it fills an online-count text and shows a close icon only at state 0.
 * Local field 0 observes the dealer and field 1 the table. Bit 0x100, set by invalidateAll, is in
 * every mask, so a full invalidation rewrites all views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.Dealer;
import com.ca.dg.view.custom.other.AutoLoadImg;
import com.ca.dg.view.custom.other.TimeGradientTextView;
import com.ca.dg.view.custom.road.BullLobbyRoad;
import com.ca.dg.viewModel.TableViewModel;

public class ItemBullTableBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two views are located by resource id at slots 9 and 10; slots 0 to 8 are located by
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_table_title, 9);
        sViewsWithIds.put(R.id.item_table_auto_img, 10);
    }
    // views
    @NonNull
    public final BullLobbyRoad bullRoad;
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
    @NonNull
    public final RelativeLayout roadCover;
    /**
     * tableClose's visibility depends only on the state: it is VISIBLE at 0 and GONE otherwise.
     */
    @NonNull
    public final ImageView tableClose;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final TimeGradientTextView timerTv;
    // variables
    @Nullable
    private TableViewModel mTable;

    public ItemBullTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // 11 slots: 0–8 hold tagged views and 9–10 hold the id-mapped layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bullRoad = (BullLobbyRoad) bindings[6];
        this.bullRoad.setTag(null);
        this.dealerImageView = (AutoLoadImg) bindings[4];
        this.dealerImageView.setTag(null);
        // The id-mapped views carry no binding marker, so unlike the others their tags are not
        // cleared.
        this.itemTableAutoImg = (RelativeLayout) bindings[10];
        this.itemTableTitle = (RelativeLayout) bindings[9];
        this.itemTableUserCountTv = (TextView) bindings[3];
        this.itemTableUserCountTv.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.roadCover = (RelativeLayout) bindings[7];
        this.roadCover.setTag(null);
        this.tableClose = (ImageView) bindings[8];
        this.tableClose.setTag(null);
        this.tableName = (TextView) bindings[1];
        this.tableName.setTag(null);
        this.timerTv = (TimeGradientTextView) bindings[2];
        this.timerTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is enough for a full refresh, because it appears in 0x182, 0x122, 0x107,
                // 0x112, 0x142, 0x10a and 0x102.
                mDirtyFlags = 0x100L;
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
        // Only id 21 is handled; other ids report false so the caller knows the variable does not
        // belong here.
        if (21 == variableId) {
            setTable((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Moves the table listener at local field 1 to the new model, so the previous table's
        // notifications no longer mark this binding dirty.
        updateRegistration(1, Table);
        this.mTable = Table;
        synchronized(this) {
            // 0x2 is in every table mask and in the dealer mask 0x107, so a new table re-reads
            // every value and re-registers the dealer.
            mDirtyFlags |= 0x2L;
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
            case 0 :
                return onChangeTableDealer((Dealer) object, fieldId);
            case 1 :
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bits 0x1 (id 0) and 0x4 (id 15) both appear only in 0x107, so a dealer event rewrites only
     * mboundView5.
     */
    private boolean onChangeTableDealer(Dealer TableDealer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Mapping: 3→0x8 (name, 0x10a), 20→0x10 (countdown, 0x112), 2→0x20 (online count, 0x122),
     * 7→0x40 (road, 0x142), 19→0x80 (state, 0x182), and 17→0x1 (dealer). Id 0 sets 0x2 and so
     * refreshes all views.
     */
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits atomically, so notifications during the pass queue
        // another rebind rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tableState = 0;
        int tableCountDown = 0;
        java.lang.String dealerName = null;
        boolean tableStateInt0 = false;
        java.lang.String onlineCount = null;
        boolean tableStateInt8 = false;
        com.ca.dg.model.Dealer tableDealer = null;
        java.util.ArrayList<java.lang.Integer> tableLuzi = null;
        int tableCloseVisibleVisibleGone = 0;
        int roadCoverVisibleVisibleGone = 0;
        boolean roadCoverVisibleBoolean = false;
        com.ca.dg.viewModel.TableViewModel table = mTable;
        java.lang.String tableNameName = null;

        // 0x1ff spans all nine stored bits; bits from 0x200 up are set only within this pass.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if((dirtyFlags & 0x182L) != 0) {
                if (table != null) {
                    // read table.state
                    tableState = table.getState();
                }

                // read table.state == 8
                tableStateInt8 = (tableState) == (8);
                // read table.state == 0
                tableStateInt0 = (tableState) == (0);
                // 0x1000 or 0x800 record whether the state is 8, and 0x400 or 0x200 whether it is
                // 0.
                if(tableStateInt8) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                if((dirtyFlags & 0x182L) != 0) {
                    if(tableStateInt0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read table.state == 0 ? View.VISIBLE : View.GONE
                tableCloseVisibleVisibleGone = ((tableStateInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if((dirtyFlags & 0x122L) != 0) {
                        // read String.valueOf(table.onlineCount)
                        onlineCount = java.lang.String.valueOf(table != null ? table.getOnlineCount() : 0);
            }
            if((dirtyFlags & 0x107L) != 0) {
                if (table != null) {
                        // read table.dealer
                        tableDealer = table.getDealer();
                }
                // Points local field 0 at the dealer just read, so later dealer changes arrive in
                // onChangeTableDealer. A dealer that has since been replaced no longer triggers
                // it.
                updateRegistration(0, tableDealer);
                if (tableDealer != null) {
                    // read table.dealer.name
                    dealerName = tableDealer.getName();
                }
            }
            // With no table the countdown stays 0 and is still passed to the timer view.
            if((dirtyFlags & 0x112L) != 0 && table != null) {
                        // read table.countDown
                        tableCountDown = table.getCountDown();
            }
            if((dirtyFlags & 0x142L) != 0 && table != null) {
                        // read table.luzi
                        tableLuzi = table.getLuzi();
            }
            if((dirtyFlags & 0x10aL) != 0 && table != null) {
                        // read table.tableName1
                        tableNameName = table.getTableName1();
            }
        }

        // Trace: state 8 shows the cover and hides the icon. State 0 shows both. State 5 hides
        // both.
        if ((dirtyFlags & 0x182L) != 0) {
            // the road cover shows while shuffling or while the table is closed
            if (tableStateInt8) {
                    roadCoverVisibleBoolean = true;
            }
            else {
                    roadCoverVisibleBoolean = tableStateInt0;
            }
            if (roadCoverVisibleBoolean) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
            roadCoverVisibleVisibleGone = roadCoverVisibleBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // tableLuzi is null when there is no table, and the helper receives it as is.
            BullLobbyRoad.initRoad(this.bullRoad, tableLuzi);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // Takes the whole table, so it reruns only when the table is replaced or fully
            // invalidated.
            AutoLoadImg.loadImg(this.dealerImageView, table);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            TextViewBindingAdapter.setText(this.itemTableUserCountTv, onlineCount);
        }
        if ((dirtyFlags & 0x107L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, dealerName);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.roadCover.setVisibility(roadCoverVisibleVisibleGone);
            this.tableClose.setVisibility(tableCloseVisibleVisibleGone);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            TextViewBindingAdapter.setText(this.tableName, tableNameName);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            // Passes the raw int countdown to the custom view helper rather than a string, unlike
            // the text fields above.
            TimeGradientTextView.timerText(this.timerTv, tableCountDown);
        }
    }

    @NonNull
    public static ItemBullTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBullTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands the given component, which may be null, to DataBindingUtil, which inflates the
        // layout and returns its binding.
        return (ItemBullTableBinding) DataBindingUtil.inflate(inflater, com.black.pirate.R.layout.item_bull_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBullTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBullTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind validates the root tag and builds the binding.
        return bind(inflater.inflate(com.black.pirate.R.layout.item_bull_table, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBullTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBullTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws before the
        // constructor maps slots by index.
        if (!"layout/item_bull_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBullTableBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
