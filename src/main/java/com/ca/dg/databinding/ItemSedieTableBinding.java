/*
 * Binds one sedie table list item to a TableViewModel and its Dealer, filling the table name,
 * gradient timer, online count, dealer name and photo, the road view, a road cover and a
 * closed-table image. Changes on the table (local field 1) and on its current dealer (local field
 * 0) only set bits in mDirtyFlags through onFieldChange. executeBindings later takes and clears
 * those bits and refreshes only the views whose inputs changed. Bit 0x100 stands for a full
 * refresh and is what the constructor's invalidateAll sets.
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
import com.ca.dg.view.custom.road.RetRoadNum;
import com.ca.dg.view.custom.road.SeDieRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemSedieTableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 11 are found by id: the title, the image container and the road layout. No
     * expression writes to them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_table_title, 9);
        sViewsWithIds.put(R.id.item_table_auto_img, 10);
        sViewsWithIds.put(R.id.road_layout, 11);
    }

    @NonNull
    public final AutoLoadImg dealerImageView;
    @NonNull
    public final RelativeLayout itemTableAutoImg;
    @NonNull
    public final RelativeLayout itemTableTitle;
    @NonNull
    public final TextView itemTableUserCountTv;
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
    public final TimeGradientTextView timerTv;
    @NonNull
    private final TextView dealerNameView;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Current table, which may be null. Reads then fall back to 0 or null.
     */
    @Nullable
    private TableViewModel mTable;
    /**
     * Pending-work bits: 0x1 dealer reference, 0x2 whole table, 0x4 dealer name, 0x8 tableName1,
     * 0x10 countDown, 0x20 onlineCount, 0x40 luzi, 0x80 state, 0x100 refresh all. This bit layout
     * differs from the roulette item's, so masks cannot be carried over between the two.
     */
    private long mDirtyFlags = -1L;

    public ItemSedieTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the dealer and slot 1 the table, matching onFieldChange.
        super(bindingComponent, root, 2);
        // Fills 12 slots: tagged views go at their tag index, and the id-mapped views go at 9 to
        // 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.dealerImageView = (AutoLoadImg) bindings[4];
        // Only tagged views have their binding tag cleared; the id-mapped containers are left
        // alone.
        this.dealerImageView.setTag(null);
        this.itemTableAutoImg = (RelativeLayout) bindings[10];
        this.itemTableTitle = (RelativeLayout) bindings[9];
        this.itemTableUserCountTv = (TextView) bindings[3];
        this.itemTableUserCountTv.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dealerNameView = (TextView) bindings[5];
        this.dealerNameView.setTag(null);
        this.roadCover = (RelativeLayout) bindings[7];
        this.roadCover.setTag(null);
        this.roadLayout = (LinearLayout) bindings[11];
        this.belsatorRoad = (SeDieRoad) bindings[6];
        this.belsatorRoad.setTag(null);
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
        synchronized (this) {
            // 0x100 alone passes every mask in executeBindings, because each mask includes it.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 21 is the table variable id. Other ids return false.
        if (21 == variableId) {
            setTable((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Moves the listener to the new table before the field changes, so the old table no longer
        // marks this item dirty.
        updateRegistration(1, Table);
        this.mTable = Table;
        synchronized (this) {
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
        // localFieldId is the registration slot; returning true asks the framework for a rebind.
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
        // tableName1
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        // countDown
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        // onlineCount
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        // dealer
        } else if (fieldId == 17) {
            // The table now holds a different dealer. Setting 0x1 makes the dealer block read it
            // and re-register slot 0 on it.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        // luzi
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        // state
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the bits atomically, so changes that arrive during binding wait for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean tableStateShuffle = false;
        int valStateCloseTableCloseVISIBLE = 0;
        boolean tableStateClose = false;
        int valStateCloseTableCloseVISIBLERoadCoverVISIBLETableStateShuffle = 0;
        String tableDealerName = null;
        String tableOnlineCount1 = null;
        int tableCountDown = 0;
        int tableState = 0;
        String tableName = null;
        ArrayList<Integer> luzi = null;
        TableViewModel Table = mTable;
        // 0x1ff covers every settable bit. Each inner mask is one input plus 0x2 and 0x100; for
        // example, 0x122 is onlineCount.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x182 means state (0x80), table or all. The state is read once here and drives both
            // the cover and tableClose.
            if ((dirtyFlags & 0x182L) != 0) {
                // read Table.state
                if (Table != null) {
                    tableState = Table.getState();
                }
                // read Table.state == 8
                if (tableState == 8) {
                    tableStateShuffle = true;
                }
                // read Table.state == 0
                if (tableState == 0) {
                    tableStateClose = true;
                }
                // Bits from 0x200 up are local to this pass and record the branches taken. They
                // are never written back to mDirtyFlags.
                if ((dirtyFlags & 0x182L) != 0) {
                    if (tableStateShuffle) {
                        dirtyFlags |= 0x1000;
                    } else {
                        dirtyFlags |= 0x800;
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    if (tableStateClose) {
                        dirtyFlags |= 0x400;
                    } else {
                        dirtyFlags |= 0x200;
                    }
                }
                // read Table.state == 0 ? 0 : 8
                valStateCloseTableCloseVISIBLE = ((tableStateClose) ? (0) : (8));
            }
            // A null table shows "0"; an online count of 12 shows "12".
            if ((dirtyFlags & 0x122L) != 0) {
                // read Table.onlineCount + ""
                tableOnlineCount1 = String.valueOf((Table != null) ? Table.getOnlineCount() : 0);
            }
            if ((dirtyFlags & 0x107L) != 0) {
                // read Table.dealer
                final Dealer TableDealer = ((Table != null) ? Table.getDealer() : null);
                // Re-registers slot 0 on the dealer read now, so name changes follow the table's
                // current dealer.
                updateRegistration(0, TableDealer);
                // read Table.dealer.name
                if (TableDealer != null) {
                    tableDealerName = TableDealer.getName();
                }
            }
            // The timer keeps the raw int, which is 0 when there is no table.
            // TimeGradientTextView.timerText does the formatting.
            if ((dirtyFlags & 0x112L) != 0) {
                // read Table.countDown
                if (Table != null) {
                    tableCountDown = Table.getCountDown();
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {
                // read Table.luzi
                if (Table != null) {
                    luzi = Table.getLuzi();
                }
            }
            if ((dirtyFlags & 0x10aL) != 0) {
                // read Table.tableName1
                if (Table != null) {
                    tableName = Table.getTableName1();
                }
            }
        }
        // State 8 or 0 shows the cover, and only state 0 also shows tableClose. Example: state 0
        // makes both VISIBLE (0); state 8 makes the cover VISIBLE and tableClose GONE (8); state 2
        // makes both GONE.
        if ((dirtyFlags & 0x182L) != 0) {
            // the road cover shows while the state is 8 or 0
            boolean roadCoverShown = tableStateShuffle || tableStateClose;
            if ((dirtyFlags & 0x182L) != 0) {
                if (roadCoverShown) {
                    dirtyFlags |= 0x4000;
                } else {
                    dirtyFlags |= 0x2000;
                }
            }
            valStateCloseTableCloseVISIBLERoadCoverVISIBLETableStateShuffle = ((roadCoverShown) ? (0) : (8));
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.roadCover.setVisibility(valStateCloseTableCloseVISIBLERoadCoverVISIBLETableStateShuffle);
            this.tableClose.setVisibility(valStateCloseTableCloseVISIBLE);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // The loader is given the whole table and runs only on the table or refresh-all bits.
            AutoLoadImg.loadImg(this.dealerImageView, Table);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            TimeGradientTextView.timerText(this.timerTv, tableCountDown);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            TextViewBindingAdapter.setText(this.itemTableUserCountTv, tableOnlineCount1);
        }
        if ((dirtyFlags & 0x107L) != 0) {
            TextViewBindingAdapter.setText(this.dealerNameView, tableDealerName);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            TextViewBindingAdapter.setText(this.tableName, tableName);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // The road view receives the raw luzi list, which is null when there is no table.
            RetRoadNum.initRoad(this.belsatorRoad, luzi);
        }
    }

    @NonNull
    public static ItemSedieTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSedieTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_sedie_table through DataBindingUtil, attaching it to root only when
        // attachToRoot is true.
        return DataBindingUtil.<ItemSedieTableBinding>inflate(inflater, com.black.pirate.R.layout.item_sedie_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSedieTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSedieTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag and binds.
        return bind(inflater.inflate(com.black.pirate.R.layout.item_sedie_table, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSedieTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSedieTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not mark this layout, throwing with the tag it
        // found.
        if (!"layout/item_sedie_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSedieTableBinding(bindingComponent, view);
    }
}
