/*
 * Binds one roulette table list item to a TableViewModel and its Dealer, filling the timer, table
 * name, dealer name and photo, the red/black/zero counts, the road view and a cover over the road.
 * Observable changes on the table (local field 1) and on its current dealer (local field 0) reach
 * onFieldChange, which only sets bits in mDirtyFlags. The data binding framework later calls
 * executeBindings, which takes and clears those bits under the lock and refreshes only the views
 * whose inputs changed. Bit 0x80 means refresh everything, and it is what the constructor's
 * invalidateAll sets for the first full pass.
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

import com.ca.dg.R;
import com.belsator.sound.RoadBiz;
import com.ca.dg.model.Dealer;
import com.ca.dg.view.custom.other.AutoLoadImg;
import com.ca.dg.view.custom.road.RetRoadNum;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemRoulleteTableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag. Each number is the view's slot in the bindings
     * array built in the constructor, so slots 11 to 13 hold the three name labels, which no
     * expression writes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.red_name, 11);
        sViewsWithIds.put(R.id.black_name, 12);
        sViewsWithIds.put(R.id.zero_name, 13);
    }

    @NonNull
    public final TextView black;
    @NonNull
    public final TextView blackName;
    @NonNull
    public final RetRoadNum bullRoad;
    @NonNull
    public final AutoLoadImg dealerImageView;
    @NonNull
    public final TextView red;
    @NonNull
    public final TextView redName;
    @NonNull
    public final RelativeLayout roadCover;
    @NonNull
    public final TextView roadStateText;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final TextView timerTv;
    @NonNull
    public final TextView zero;
    @NonNull
    public final TextView zeroName;
    /**
     * Slots 10 and 0 hold the dealer name label and the root layout; only executeBindings and the
     * constructor touch them.
     */
    @NonNull
    private final TextView dealerNameView;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Current table, which may be null. Most reads then fall back to 0 or null.
     */
    @Nullable
    private TableViewModel mTable;
    /**
     * Pending-work bits: 0x1 dealer reference, 0x2 whole table, 0x4 dealer name, 0x8 countDown,
     * 0x10 tableName1, 0x20 luzi, 0x40 state, 0x80 refresh all. The all-ones start value is
     * replaced by 0x80 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemRoulleteTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots, 0 for the dealer and 1 for the table, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the inflated tree into 14 slots. Tagged views land at the index in their tag, and
        // views listed in sViewsWithIds land at their mapped index.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.black = (TextView) bindings[4];
        // Clears the binding tag on each tagged view. The id-mapped labels (blackName, redName,
        // zeroName) are found by id, so they are left as they are.
        this.black.setTag(null);
        this.blackName = (TextView) bindings[12];
        this.bullRoad = (RetRoadNum) bindings[6];
        this.bullRoad.setTag(null);
        this.dealerImageView = (AutoLoadImg) bindings[9];
        this.dealerImageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dealerNameView = (TextView) bindings[10];
        this.dealerNameView.setTag(null);
        this.red = (TextView) bindings[3];
        this.red.setTag(null);
        this.redName = (TextView) bindings[11];
        this.roadCover = (RelativeLayout) bindings[7];
        this.roadCover.setTag(null);
        this.roadStateText = (TextView) bindings[8];
        this.roadStateText.setTag(null);
        this.tableName = (TextView) bindings[2];
        this.tableName.setTag(null);
        this.timerTv = (TextView) bindings[1];
        this.timerTv.setTag(null);
        this.zero = (TextView) bindings[5];
        this.zero.setTag(null);
        this.zeroName = (TextView) bindings[13];
        // Stores this binding on the root so DataBindingUtil can find it from the view, then
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 alone already passes every mask check in
            // executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a change has arrived that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 21 is the id of the table variable. Any other id returns false, which tells the caller
        // this layout has no such variable.
        if (21 == variableId) {
            setTable((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Moves the table listener to the new object before the field is swapped, so later changes
        // on the old table no longer mark this item dirty.
        updateRegistration(1, Table);
        this.mTable = Table;
        synchronized (this) {
            // 0x2 is part of every mask in executeBindings, so every table-derived view is
            // recomputed.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the table variable changed, then asks for a
        // rebind instead of binding at once.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTable() {
        return mTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. The return value tells the
        // framework whether a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeTableDealer((Dealer) object, fieldId);
            case 1:
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTableDealer(Dealer TableDealer, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        // name
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        // countDown
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        // tableName1
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        // luzi
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        // state
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        // dealer
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the pending bits in one locked step, so a change that arrives
            // during binding sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean tableStateShuffle = false;
        String tableDealerName = null;
        String countDownString = null;
        boolean tableStateCloseInRoot;
        String stateShuffling = null;
        String tableName = null;
        String roadBlack = null;
        int tableState = 0;
        String roadRed = null;
        int valStateShuffleRoadCoverVISIBLERoadCoverVISIBLETableStateShuffle = 0;
        String roadZero = null;
        ArrayList<Integer> luzi = null;
        TableViewModel Table = mTable;
        // 0xff covers every bit that onFieldChange or invalidateAll can set. Each inner mask is
        // one input's bit plus 0x2 (table) and 0x80 (all); for example, a countDown change (0x8)
        // runs only the 0x8a block.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc2 means state (0x40), table or all. If none of these is set, tableState stays 0
            // and the cover is not touched.
            if ((dirtyFlags & 0xc2L) != 0) {
                // read Table.state
                if (Table != null) {
                    tableState = Table.getState();
                }
                // read Table.state == 8
                if (tableState == 8) {
                    tableStateShuffle = true;
                }
                // Bits from 0x100 up never come from mDirtyFlags; they record which branch this
                // pass took. 0x400 (state is not 8) is read again when the cover visibility is
                // derived.
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (tableStateShuffle) {
                        dirtyFlags |= 0x200;
                    } else {
                        dirtyFlags |= 0x100;
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (tableStateShuffle) {
                        dirtyFlags |= 0x800;
                    } else {
                        dirtyFlags |= 0x400;
                    }
                }
                // read Table.state == 8 ? @string/shuffle : @string/close_table
                stateShuffling = ((tableStateShuffle) ? (roadStateText.getResources().getString(com.black.pirate.R.string.shuffle)) : (roadStateText.getResources().getString(com.black.pirate.R.string.close_table)));
            }
            if ((dirtyFlags & 0x87L) != 0) {
                // read Table.dealer
                final Dealer TableDealer = ((Table != null) ? Table.getDealer() : null);
                // Registers slot 0 on each pass that reads the dealer, so name changes are heard
                // from whichever dealer the table currently holds. A null table or dealer leaves
                // the name null.
                updateRegistration(0, TableDealer);
                // read Table.dealer.name
                if (TableDealer != null) {
                    tableDealerName = TableDealer.getName();
                }
            }
            // A null table gives the text "0"; a countDown of 15 gives "15".
            if ((dirtyFlags & 0x8aL) != 0) {
                // read Table.countDown + ""
                countDownString = String.valueOf((Table != null) ? Table.getCountDown() : 0);
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                // read Table.luzi
                if (Table != null) {
                    luzi = Table.getLuzi();
                }
                // read RoadBiz.getRlt(Table.luzi)
                int[] rlt = RoadBiz.getRlt(luzi);
                // The three counts default to 0 and are read from slots 0, 1 and 2 of
                // RoadBiz.getRlt's array for the red, black and zero labels. For the array {5, 3,
                // 1} the labels read 5, 3 and 1; a null array leaves all three at "0".
                int RoadBizGetRltTableLuzi = 0;
                int RoadBizGetRltTableLuzi1 = 0;
                int RoadBizGetRltTableLuzi2 = 0;
                if (rlt != null) {
                    RoadBizGetRltTableLuzi = getFromArray(rlt, 0);
                    RoadBizGetRltTableLuzi1 = getFromArray(rlt, 1);
                    RoadBizGetRltTableLuzi2 = getFromArray(rlt, 2);
                }
                // read RoadBiz.getRlt(Table.luzi)[0] + ""
                roadRed = String.valueOf(RoadBizGetRltTableLuzi);
                // read RoadBiz.getRlt(Table.luzi)[1] + ""
                roadBlack = String.valueOf(RoadBizGetRltTableLuzi1);
                // read RoadBiz.getRlt(Table.luzi)[2] + ""
                roadZero = String.valueOf(RoadBizGetRltTableLuzi2);
            }
            if ((dirtyFlags & 0x92L) != 0) {
                // read Table.tableName1
                if (Table != null) {
                    tableName = Table.getTableName1();
                }
            }
        }
        // the road cover shows while the state is 8 or 0
        tableStateCloseInRoot = (dirtyFlags & 0x400L) != 0 && tableState == 0;
        // tableStateCloseInRoot starts true only when this pass set 0x400 (state read and not 8)
        // and the state is 0; a state of 8 then forces it true. Example: state 0 gives true and
        // the cover becomes VISIBLE (0); state 3 gives false and the cover becomes GONE (8).
        if ((dirtyFlags & 0xc2L) != 0) {
            if (tableStateShuffle) {
                tableStateCloseInRoot = true;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (tableStateCloseInRoot) {
                    dirtyFlags |= 0x2000;
                } else {
                    dirtyFlags |= 0x1000;
                }
            }
            valStateShuffleRoadCoverVISIBLERoadCoverVISIBLETableStateShuffle = ((tableStateCloseInRoot) ? (0) : (8));
        }
        // The cover and its shuffle or close_table text are written under the same mask, so they
        // always change together.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.roadCover.setVisibility(valStateShuffleRoadCoverVISIBLERoadCoverVISIBLETableStateShuffle);
            TextViewBindingAdapter.setText(this.roadStateText, stateShuffling);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            TextViewBindingAdapter.setText(this.timerTv, countDownString);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewBindingAdapter.setText(this.black, roadBlack);
            // The road view gets the raw luzi list (null when there is no table), while the three
            // labels get only the counts derived from it.
            RetRoadNum.initRoad(this.bullRoad, luzi);
            TextViewBindingAdapter.setText(this.red, roadRed);
            TextViewBindingAdapter.setText(this.zero, roadZero);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // The image loader is given the whole table and runs only on the table or refresh-all
            // bits, not on the dealer bits.
            AutoLoadImg.loadImg(this.dealerImageView, Table);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            TextViewBindingAdapter.setText(this.dealerNameView, tableDealerName);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.tableName, tableName);
        }
    }

    @NonNull
    public static ItemRoulleteTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRoulleteTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_roullete_table and attaches it to root only when
        // attachToRoot is true.
        return DataBindingUtil.<ItemRoulleteTableBinding>inflate(inflater, com.black.pirate.R.layout.item_roullete_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRoulleteTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRoulleteTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting view.
        return bind(inflater.inflate(com.black.pirate.R.layout.item_roullete_table, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRoulleteTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRoulleteTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; a view from any other layout throws,
        // with its tag in the message.
        if (!"layout/item_roullete_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRoulleteTableBinding(bindingComponent, view);
    }
}
