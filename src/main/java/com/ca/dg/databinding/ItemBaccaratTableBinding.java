/*
 * Connects one baccarat table list item to a TableViewModel and keeps its views in step with it.
 * setTable and the change callbacks only set bits in a shared dirty mask and ask for a rebind.
 * executeBindings later takes and clears that mask, reads from the model only what the set bits
 * need, and writes only to those views. The table and its current Dealer are watched as two
 * observable slots, so changes to either start a partial refresh. The static inflate and bind
 * factories build instances from the item_baccarat_table layout.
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
import com.ca.dg.view.custom.road.RoadBead;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.view.custom.road.RoadBigEye;
import com.ca.dg.view.custom.road.RoadRoach;
import com.ca.dg.view.custom.road.RoadSmallEye;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemBaccaratTableBinding extends ViewDataBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 13 to 23 of the bindings array. These views are found by id and never
     * written by executeBindings. Slots 0 to 12 are found through layout tags instead.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.item_table_title, 13);
        viewsWithIds.put(R.id.item_table_auto_img, 14);
        viewsWithIds.put(R.id.road_two, 15);
        viewsWithIds.put(R.id.road_bead_scr, 16);
        viewsWithIds.put(R.id.road_big_scr, 17);
        viewsWithIds.put(R.id.road_bigeye_scr, 18);
        viewsWithIds.put(R.id.big_eye, 19);
        viewsWithIds.put(R.id.road_smalleye_scr, 20);
        viewsWithIds.put(R.id.small_eye, 21);
        viewsWithIds.put(R.id.road_roach_scr, 22);
        viewsWithIds.put(R.id.roach, 23);
    }

    public final RoadBead bead;
    public final RoadBig big;
    public final RoadBigEye bigEye;
    public final AutoLoadImg dealerImageView;
    public final RelativeLayout itemTableAutoImg;
    public final RelativeLayout itemTableTitle;

    public final TextView itemTableUserCountTv;

    /**
     * Slot 0, the layout root. Kept private because nothing outside this class reads it.
     */
    private final RelativeLayout rootLayout;
    private final TextView dealerNameView;
    public final RoadRoach roach;
    public final LinearLayout roadBeadScr;
    public final LinearLayout roadBigScr;
    public final LinearLayout roadBigeyeScr;
    public final RelativeLayout roadCover;
    public final LinearLayout roadRoachScr;
    public final LinearLayout roadSmalleyeScr;
    public final LinearLayout roadTwo;
    public final RoadSmallEye smallEye;
    public final ImageView tableClose;
    public final ImageView tableJingmiIcon;
    public final TextView tableName;
    public final ImageView tableShuffle;
    public final ImageView tableSpeedIcon;
    public final TimeGradientTextView timerTv;
    /**
     * Dirty bits: 0x1 dealer swapped or changed, 0x2 table variable, 0x4 dealer field 15, 0x8
     * field 3, 0x10 field 9, 0x20 field 20, 0x40 field 2, 0x80 field 7, 0x100 field 19, 0x200 full
     * refresh. Starting at -1 marks everything dirty until invalidateAll resets it to 0x200.
     */
    private long mDirtyFlags = -1;
    /**
     * Read once at the start of each executeBindings pass, so a pass works on a single model even
     * if setTable runs at the same time.
     */
    private TableViewModel mTable;

    public ItemBaccaratTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots: slot 0 watches the dealer and slot 1 watches
        // the table. This matches the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Fills 24 slots from the view tree. Tagged views land at 0 to 12, and the views listed in
        // viewsWithIds land at 13 to 23.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, includes, viewsWithIds);
        this.bead = (RoadBead) bindings[8];
        // Tagged views have their binding tag cleared after lookup so the tag is not left on the
        // view. Views found by id keep their tags.
        this.bead.setTag(null);
        this.big = (RoadBig) bindings[9];
        this.big.setTag(null);
        this.bigEye = (RoadBigEye) bindings[19];
        this.dealerImageView = (AutoLoadImg) bindings[6];
        this.dealerImageView.setTag(null);
        this.itemTableAutoImg = (RelativeLayout) bindings[14];
        this.itemTableTitle = (RelativeLayout) bindings[13];

        this.itemTableUserCountTv = (TextView) bindings[5];
        this.itemTableUserCountTv.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.dealerNameView = (TextView) bindings[7];
        this.dealerNameView.setTag(null);

        this.roach = (RoadRoach) bindings[23];
        this.roadBeadScr = (LinearLayout) bindings[16];
        this.roadBigScr = (LinearLayout) bindings[17];
        this.roadBigeyeScr = (LinearLayout) bindings[18];
        this.roadCover = (RelativeLayout) bindings[10];
        this.roadCover.setTag(null);

        this.roadRoachScr = (LinearLayout) bindings[22];
        this.roadSmalleyeScr = (LinearLayout) bindings[20];
        this.roadTwo = (LinearLayout) bindings[15];
        this.smallEye = (RoadSmallEye) bindings[21];

        this.tableClose = (ImageView) bindings[11];
        this.tableClose.setTag(null);

        this.tableJingmiIcon = (ImageView) bindings[3];
        this.tableJingmiIcon.setTag(null);

        this.tableName = (TextView) bindings[1];
        this.tableName.setTag(null);

        this.tableShuffle = (ImageView) bindings[12];
        this.tableShuffle.setTag(null);

        this.tableSpeedIcon = (ImageView) bindings[2];
        this.tableSpeedIcon.setTag(null);

        this.timerTv = (TimeGradientTextView) bindings[4];
        this.timerTv.setTag(null);

        setRootTag(root);
        // Makes the first pass bind every view, even before any table is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask that executeBindings tests, so every view is refreshed
            // on the next pass.
            mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left unprocessed counts as pending, including bits added by change callbacks
            // after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 21 is the binding id of the table variable. Any other id is refused by returning false
        // so the caller can report it.
        if (21 == variableId) {
            setTable((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Moves the slot-1 listener to the new table, or removes it when the table is null, before
        // the field is replaced. After this, only the new model's changes reach onChangeTable.
        updateRegistration(1, Table);
        this.mTable = Table;
        synchronized (this) {
            // 0x2 is included in every mask except the dealer-only bits. Setting a new table
            // therefore refreshes every bound view and re-registers its dealer.
            mDirtyFlags |= 0x2L;
        }
        // Tells anyone observing this binding that its table property has changed.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTable() {
        return mTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the Dealer registered in executeBindings, and slot 1 holds the table from
        // setTable. Changes from any other slot are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTableDealer((Dealer) object, fieldId);
            case 1:
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTableDealer(Dealer TableDealer, int fieldId) {
        // Field 0 means the whole dealer object changed. Field 15 marks only 0x4. Both bits fall
        // under mask 0x207, so either one refreshes the dealer name.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        // Each model field sets one bit, and executeBindings tests that bit to update the views
        // reading that field. Field 0 means the whole table changed, so it sets 0x2 and everything
        // rebinds.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock. Changes that arrive during this pass set
        // fresh bits and lead to another pass, so none are lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TableViewModel table = mTable;
        String tableDealerName = null;
        String tableTableName1 = null;
        String tableTableName = null;
        String displayedTableName = null;
        String rowOnlineCount = null;
        ArrayList<Integer> tableLuzi = null;
        int countDown = 0;
        int tableId = 0;
        boolean isTable1010 = false;
        boolean isTable2080 = false;
        boolean isState0 = false;
        boolean isState8 = false;
        boolean isStatusRunning = false;
        boolean isIpad = false;
        int tableShuffleVo = 0;
        int tableCloseVo = 0;
        int tableLoadingVo = 0;
        int tableImgDealerVo = 0;
        int tableSpeedIconVo = 0;

        // 0x3ff covers all ten dirty bits. Higher bits set below are local only and serve to skip
        // id comparisons that cannot change the result.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x242L) != 0) {
                // A null table shows "0". Mask 0x242 refreshes the count on field 2, a new table,
                // or a full refresh.
                rowOnlineCount = String.valueOf(table != null ? table.getOnlineCount() : 0);
            }
            if ((dirtyFlags & 0x202L) != 0) {
                // A null table or a null id becomes 0, which matches none of the ids tested below,
                // so both icons are hidden.
                tableId = safeUnbox(table != null ? table.getTableId() : null);

                isTable1010 = tableId == (10101);
                isTable2080 = tableId == (20801);
                // The local bits record which branch was taken. For example, with id 10101,
                // 0x80000000 is set and 0x40000000 is not, so the later test against 10102 is
                // skipped.
                if ((dirtyFlags & 0x202L) != 0) {
                    if (isTable1010) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0x202L) != 0) {
                    if (isTable2080) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0x222L) != 0) {
                if (table != null) {
                    countDown = table.getCountDown();
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                if (table != null) {
                    tableLuzi = table.getLuzi();
                }
            }
            // State is read only for field 19 (0x100), a new table, or a full refresh. A null
            // table counts as state 0.
            if ((dirtyFlags & 0x302L) != 0) {
                int tableState = 0;
                if (table != null) {
                    tableState = table.getState();
                }

                isState8 = tableState == (8);
                isState0 = tableState == (0);
                if ((dirtyFlags & 0x302L) != 0) {
                    if (isState8) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x302L) != 0) {
                    if (isState0) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // Example: state 8 shows the shuffle icon and hides the close icon. State 0 does
                // the reverse, and any other state hides both.
                tableShuffleVo = isState8 ? View.VISIBLE : View.GONE;
                tableCloseVo = isState0 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x207L) != 0) {
                Dealer tableDealer = null;
                if (table != null) {
                    tableDealer = table.getDealer();
                }
                // Moves the slot-0 listener to the table's current dealer, or drops it when the
                // dealer is null. Later dealer changes then come through onChangeTableDealer.
                updateRegistration(0, tableDealer);

                if (tableDealer != null) {
                    tableDealerName = tableDealer.getName();
                }
            }
            if ((dirtyFlags & 0x21aL) != 0) {
                if (table != null) {
                    tableTableName1 = table.getTableName1();
                }

                // The second name is preferred when present. Example: with getTableName1 returning
                // "T1", the title shows "T1" and getTableName is never called.
                isIpad = tableTableName1 != null;
                if ((dirtyFlags & 0x21aL) != 0) {
                    if (isIpad) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
        }

        // Each table-id check below is folded into a running OR of the ids checked before it.
        boolean isTable10102 = false;
        if ((dirtyFlags & 0x40000000L) != 0) {
            isTable10102 = tableId == (10102);
        }
        // Bit 0x400 is set only when the second name is null, so the first name is read only when
        // it will be shown.
        if ((dirtyFlags & 0x400L) != 0) {
            if (table != null) {
                tableTableName = table.getTableName();
            }
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // the road cover is shown while the state is 0 or 8
            isStatusRunning = isState8 ? true : isState0;
            if ((dirtyFlags & 0x302L) != 0) {
                if (isStatusRunning) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }

            tableLoadingVo = isStatusRunning ? View.VISIBLE : View.GONE;
        }
        boolean isTable20802 = false;
        // 0x10000 is set only when the id is not 20801, so 20802 is compared only when needed.
        if ((dirtyFlags & 0x10000L) != 0) {
            isTable20802 = tableId == (20802);
        }
        // With no table, both names stay null and the title is set to null.
        if ((dirtyFlags & 0x21aL) != 0) {
            displayedTableName = isIpad ? tableTableName1 : tableTableName;
        }
        // From here, two running ORs grow one id at a time. Each next comparison is gated by the
        // local "not yet matched" bit set in the previous step.
        if ((dirtyFlags & 0x202L) != 0) {
            isTable20802 = isTable2080 ? true : isTable20802;
            isTable10102 = isTable1010 ? true : isTable10102;
            if ((dirtyFlags & 0x202L) != 0) {
                if (isTable20802) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x202L) != 0) {
                if (isTable10102) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        } else {
            isTable20802 = false;
            isTable10102 = false;
        }
        boolean isTable20803 = false;
        if ((dirtyFlags & 0x100000000000L) != 0) {
            isTable20803 = tableId == (20803);
        }
        boolean isTable11201 = false;
        if ((dirtyFlags & 0x400000000L) != 0) {
            isTable11201 = tableId == (11201);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            isTable11201 = isTable10102 ? true : isTable11201;
            isTable20803 = isTable20802 ? true : isTable20803;
            if ((dirtyFlags & 0x202L) != 0) {
                if (isTable11201) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x202L) != 0) {
                if (isTable20803) {
                    dirtyFlags |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000L;
                }
            }
        } else {
            isTable11201 = false;
            isTable20803 = false;
        }
        boolean isTable70101 = false;
        if ((dirtyFlags & 0x400000L) != 0) {
            isTable70101 = tableId == (70101);
        }
        boolean isTable20805 = false;
        if ((dirtyFlags & 0x4000000000000L) != 0) {
            isTable20805 = tableId == (20805);
        }
        // After this step the dealer-image chain is complete. It is true only for ids 20801,
        // 20802, 20803 or 20805.
        if ((dirtyFlags & 0x202L) != 0) {
            isTable70101 = isTable11201 ? true : isTable70101;
            isTable20805 = isTable20803 ? true : isTable20805;
            if ((dirtyFlags & 0x202L) != 0) {
                if (isTable70101) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x202L) != 0) {
                if (isTable20805) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }

            // Example: id 20803 makes the chain true at the third step, so tableJingmiIcon becomes
            // VISIBLE. Id 70101 leaves it GONE.
            tableImgDealerVo = isTable20805 ? View.VISIBLE : View.GONE;
        } else {
            // Without 0x202 this value is never applied, because the setVisibility calls below use
            // the same mask.
            tableImgDealerVo = 0;
            isTable70101 = false;
        }
        boolean isTable70102 = false;
        if ((dirtyFlags & 0x100000000L) != 0) {
            isTable70102 = tableId == (70102);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            isTable70102 = isTable70101 ? true : isTable70102;
            if ((dirtyFlags & 0x202L) != 0) {
                if (isTable70102) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        } else {
            isTable70102 = false;
        }
        boolean isTable70103 = false;
        if ((dirtyFlags & 0x1000000000L) != 0) {
            isTable70103 = tableId == (70103);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            isTable70103 = isTable70102 ? true : isTable70103;
            if ((dirtyFlags & 0x202L) != 0) {
                if (isTable70103) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        } else {
            isTable70103 = false;
        }
        boolean isTable70105 = false;
        if ((dirtyFlags & 0x4000000L) != 0) {
            isTable70105 = tableId == (70105);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            isTable70105 = isTable70103 ? true : isTable70105;
            if ((dirtyFlags & 0x202L) != 0) {
                if (isTable70105) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            isTable70105 = false;
        }
        boolean isTable70106 = false;
        if ((dirtyFlags & 0x4000L) != 0) {
            isTable70106 = tableId == (70106);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            isTable70106 = isTable70105 ? true : isTable70106;
            if ((dirtyFlags & 0x202L) != 0) {
                if (isTable70106) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        } else {
            isTable70106 = false;
        }
        boolean isTable30101 = false;
        if ((dirtyFlags & 0x10000000L) != 0) {
            isTable30101 = tableId == (30101);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // The speed chain goes on through ids 30101, 30102, 40101 and 40102 in the steps
            // below, in the same way.
            isTable30101 = isTable70106 ? true : isTable30101;
            if ((dirtyFlags & 0x202L) != 0) {
                if (isTable30101) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
        } else {
            isTable30101 = false;
        }
        boolean isTable30102 = false;
        if ((dirtyFlags & 0x40000000000L) != 0) {
            isTable30102 = tableId == (30102);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            isTable30102 = isTable30101 ? true : isTable30102;
            if ((dirtyFlags & 0x202L) != 0) {
                if (isTable30102) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
        } else {
            isTable30102 = false;
        }
        boolean isTable40101 = false;
        if ((dirtyFlags & 0x10000000000L) != 0) {
            isTable40101 = tableId == (40101);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            isTable40101 = isTable30102 ? true : isTable40101;
            if ((dirtyFlags & 0x202L) != 0) {
                if (isTable40101) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            isTable40101 = false;
        }
        boolean isTable40102 = false;
        if ((dirtyFlags & 0x100000L) != 0) {
            isTable40102 = tableId == (40102);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            isTable40102 = isTable40101 ? true : isTable40102;
            if ((dirtyFlags & 0x202L) != 0) {
                if (isTable40102) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }

            // Visible only for ids 10101, 10102, 11201, 70101, 70102, 70103, 70105, 70106, 30101,
            // 30102, 40101 or 40102. Example: 70103 matches at the sixth step, after which each
            // later comparison is skipped.
            tableSpeedIconVo = isTable40102 ? View.VISIBLE : View.GONE;
        } else {
            tableSpeedIconVo = 0;
        }

        // Both roads are redrawn from the same list when field 7 changes or the table is replaced.
        // The list is null when there is no table.
        if ((dirtyFlags & 0x282L) != 0) {
            RoadBead.initRoad(this.bead, tableLuzi);
            RoadBig.initRoad(this.big, tableLuzi);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // The whole model is passed, not just the dealer, and it may be null. Only id-related
            // changes, a new table, or a full refresh trigger this call.
            AutoLoadImg.loadImg(this.dealerImageView, table);
            this.tableJingmiIcon.setVisibility(tableImgDealerVo);
            this.tableSpeedIcon.setVisibility(tableSpeedIconVo);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            // Only views whose mask bits are set are written, so a change to the countdown alone
            // leaves the count text untouched.
            TextViewBindingAdapter.setText(this.itemTableUserCountTv, rowOnlineCount);
        }
        if ((dirtyFlags & 0x207L) != 0) {
            TextViewBindingAdapter.setText(this.dealerNameView, tableDealerName);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // State 0 or 8 shows the cover over the roads, and any other state hides it.
            this.roadCover.setVisibility(tableLoadingVo);
            this.tableClose.setVisibility(tableCloseVo);
            this.tableShuffle.setVisibility(tableShuffleVo);
        }
        if ((dirtyFlags & 0x21aL) != 0) {
            TextViewBindingAdapter.setText(this.tableName, displayedTableName);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            // Field 20 changes only this text. With no table the countdown passed is 0.
            TimeGradientTextView.timerText(this.timerTv, countDown);
        }
    }

    @NonNull
    public static ItemBaccaratTableBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBaccaratTableBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates this class through the layout registry and attaches the
        // view to root if attachToRoot is true.
        return (ItemBaccaratTableBinding)DataBindingUtil.inflate(inflater, com.black.pirate.R.layout.item_baccarat_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBaccaratTableBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBaccaratTableBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container before
        // binding.
        return bind(inflater.inflate(com.black.pirate.R.layout.item_baccarat_table, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBaccaratTableBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBaccaratTableBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's tag is accepted. Any other view throws with its
        // actual tag, so a mismatched view is not cast into the wrong slots.
        if(!"layout/item_baccarat_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ItemBaccaratTableBinding(bindingComponent, view);
    }
}
