/*
 * Keeps one table list-item layout in step with a TableViewModel and its Dealer. setTable, or a
 * property change on either observable, sets bits in mDirtyFlags and schedules a rebind.
 * executeBindings then reads only the model values whose bits are set and writes them into the
 * eight mapped views. Local field 0 watches the current dealer and local field 1 watches the
 * table, and onFieldChange routes their notifications to the matching handler. Bit 0x80, set by
 * invalidateAll, is part of every mask, so a full invalidation rewrites every view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.black.pirate.R;
import com.ca.dg.model.Dealer;
import com.ca.dg.view.custom.other.AutoLoadImg;
import com.ca.dg.view.custom.road.BullLobbyRoad2;
import com.ca.dg.viewModel.TableViewModel;

public class ItemBullTable2Binding extends ViewDataBinding  {

    /**
     * Both are null because there are no included layouts, and every view is found by its binding
     * tag rather than by a resource id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final BullLobbyRoad2 bullRoad;
    @NonNull
    public final AutoLoadImg dealerImageView;
    /**
     * mboundView0 is the root and mboundView7 shows the dealer name; only this class writes either
     * of them.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    public final RelativeLayout roadCover;
    @NonNull
    public final TextView roadStateText;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final TextView timerTv;
    // variables
    @Nullable
    private TableViewModel mTable;

    public ItemBullTable2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable local fields: 0 for the dealer and 1 for the table.
        super(bindingComponent, root, 2);
        // Gathers the 8 tagged views into an array indexed by binding index; each slot is cast
        // below, so a view of the wrong type fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bullRoad = (BullLobbyRoad2) bindings[3];
        this.bullRoad.setTag(null);
        this.dealerImageView = (AutoLoadImg) bindings[6];
        this.dealerImageView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.roadCover = (RelativeLayout) bindings[4];
        this.roadCover.setTag(null);
        this.roadStateText = (TextView) bindings[5];
        this.roadStateText.setTag(null);
        this.tableName = (TextView) bindings[2];
        this.tableName.setTag(null);
        this.timerTv = (TextView) bindings[1];
        this.timerTv.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        // Replaces the all-ones starting value with 0x80 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough, because each mask tested in executeBindings (0xc2, 0x87,
                // 0x8a, 0xa2, 0x92, 0x82) contains it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 21, the table, is accepted; any other id returns false. A value for 21
        // that is not a TableViewModel throws from the cast.
        if (21 == variableId) {
            setTable((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Moves the listener at local field 1 to the new model before storing it, so notifications
        // from the previous table stop arriving here.
        updateRegistration(1, Table);
        this.mTable = Table;
        synchronized(this) {
            // 0x2 sits in every table-derived mask, so a new table refreshes all views; the dealer
            // is re-read too, because 0x87 contains 0x2.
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
        // Field 0 is the dealer registered in executeBindings and field 1 the table registered in
        // setTable. Returning true tells the caller that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTableDealer((Dealer) object, fieldId);
            case 1 :
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTableDealer(Dealer TableDealer, int fieldId) {
        // Id 0 (the whole dealer) sets 0x1 and id 15 sets 0x4. Both bits fall only inside mask
        // 0x87, so a dealer event re-reads just the dealer name.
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
     * Maps each table property id to one bit: 20→0x8 (timer), 3→0x10 (name), 7→0x20 (road),
     * 19→0x40 (state and cover), and 17→0x1 (dealer re-read and re-registration). Id 0 sets 0x2,
     * which refreshes everything.
     */
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 17) {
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
        // Copies and clears the flags under the lock, so a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tableState = 0;
        java.lang.String dealerName = null;
        java.util.ArrayList<java.lang.Integer> tableLuzi = null;
        com.ca.dg.model.Dealer tableDealer = null;
        boolean roadCoverVisibleBoolean = false;
        boolean tableStateInt8 = false;
        int roadCoverVisibleVisibleGone = 0;
        java.lang.String tableStateCountCount = null;
        java.lang.String roadStateTextAndroidStringShuffleRoadStateTextAndroidStringCloseTable = null;
        com.ca.dg.viewModel.TableViewModel table = mTable;
        java.lang.String tableNameName = null;
        boolean tableStateInt80 = false;
        int tableCountDown = 0;

        // 0xff covers all eight stored bits; bits above it are set only inside this pass, to
        // record which branch was taken.
        if ((dirtyFlags & 0xffL) != 0) {
            if((dirtyFlags & 0xc2L) != 0) {
                if (table != null) {
                    // read table.state
                    tableState = table.getState();
                }

                // read table.state == 8
                tableStateInt8 = (tableState) == (8);
                // 0x200 and 0x800 mark state 8, while 0x100 and 0x400 mark any other state; 0x400
                // later decides whether the state==0 test applies.
                if(tableStateInt8) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }

                // read table.state == 8 ? @string/shuffle : @string/close_table
                roadStateTextAndroidStringShuffleRoadStateTextAndroidStringCloseTable = ((tableStateInt8) ? (roadStateText.getResources().getString(R.string.shuffle)) : (roadStateText.getResources().getString(R.string.close_table)));
            }
            if((dirtyFlags & 0x87L) != 0) {
                if (table != null) {
                        // read table.dealer
                        tableDealer = table.getDealer();
                }
                // Re-registers local field 0 on the dealer just read, so a replaced dealer stops
                // feeding onChangeTableDealer and the current one starts.
                updateRegistration(0, tableDealer);
                if (tableDealer != null) {
                    // read table.dealer.name
                    dealerName = tableDealer.getName();
                }
            }
            if((dirtyFlags & 0x8aL) != 0) {
                if (table != null) {
                        // read table.countDown
                        tableCountDown = table.getCountDown();
                }
                // read String.valueOf(table.countDown)
                tableStateCountCount = java.lang.String.valueOf(tableCountDown);
            }
            if((dirtyFlags & 0xa2L) != 0 && table != null) {
                        // read table.luzi
                        tableLuzi = table.getLuzi();
            }
            if((dirtyFlags & 0x92L) != 0 && table != null) {
                        // read table.tableName1
                        tableNameName = table.getTableName1();
            }
        }

        // read table.state == 0, only needed when the state is not 8
        tableStateInt80 = (dirtyFlags & 0x400L) != 0 && tableState == 0;

        // Trace: state 8 gives a VISIBLE cover with the shuffle text. State 0 gives VISIBLE with
        // close_table. State 3 gives GONE, with the text still set to close_table.
        if ((dirtyFlags & 0xc2L) != 0) {
            // the road cover shows while shuffling or while the table is closed
            if (tableStateInt8) {
                    roadCoverVisibleBoolean = true;
            }
            else {
                    roadCoverVisibleBoolean = tableStateInt80;
            }
            if (roadCoverVisibleBoolean) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            roadCoverVisibleVisibleGone = roadCoverVisibleBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // The list is null when there is no table, and the helper receives it as is.
            BullLobbyRoad2.initRoad(this.bullRoad, tableLuzi);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // Gets the whole table rather than one property, so it runs only when the table is
            // replaced (0x2) or fully invalidated (0x80).
            AutoLoadImg.loadImg(this.dealerImageView, table);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, dealerName);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.roadCover.setVisibility(roadCoverVisibleVisibleGone);
            TextViewBindingAdapter.setText(this.roadStateText, roadStateTextAndroidStringShuffleRoadStateTextAndroidStringCloseTable);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.tableName, tableNameName);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            TextViewBindingAdapter.setText(this.timerTv, tableStateCountCount);
        }
    }

    /**
     * Uses the default component; attachToRoot decides whether the inflated root is added to root.
     */
    @NonNull
    public static ItemBullTable2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBullTable2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBullTable2Binding) DataBindingUtil.inflate(inflater, R.layout.item_bull_table2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBullTable2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBullTable2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.item_bull_table2, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBullTable2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBullTable2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout throws here instead of
        // being mapped wrongly.
        if (!"layout/item_bull_table2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBullTable2Binding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
