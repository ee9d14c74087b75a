/*
 * Keeps a table-row layout in step with a TableViewModel and its Dealer through the Android data
 * binding library. setTable registers the table as observable slot 1, and field callbacks from the
 * table or from the dealer in slot 0 OR bits into mDirtyFlags. executeBindings then re-reads only
 * the values whose masks match those bits. Besides the timer, name, road and dealer views, this
 * row shows an online player count, a close icon only for state 0, and a speed icon only for table
 * id 11201. Its name falls back from getTableName1 to getTableName, and the countdown is passed as
 * a number to a TimeGradientTextView.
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
import com.ca.dg.view.custom.road.BelsaTorRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

/**
 * Binds a TableViewModel to the item_belsator_table row. Dirty bits: 1 is the dealer reference or
 * table field 17, 2 the table, 4 dealer field 15, 8 field 3, 16 field 9, 32 field 20, 64 field 2,
 * 128 field 7, 256 field 19, and 512 a full refresh.
 */
public class ItemBelsatorTableBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block with the three views the constructor locates by id, in slots 10
     * to 12.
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
    private final TextView mboundView6;
    @NonNull
    public final RelativeLayout roadCover;
    @NonNull
    public final LinearLayout roadLayout;
    @NonNull
    public final BelsaTorRoad belsatorRoad;
    @NonNull
    public final ImageView tableClose;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final ImageView tableSpeedIcon;
    @NonNull
    public final TimeGradientTextView timerTv;
    @Nullable
    private TableViewModel mTable;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to the
     * full-refresh bit 512 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ItemBelsatorTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // Gathers 13 slots: 0 to 9 are the views this binding updates, and 10 to 12 come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.dealerImageView = (AutoLoadImg) bindings[5];
        this.dealerImageView.setTag(null);
        // itemTableAutoImg, itemTableTitle and roadLayout are never written by executeBindings, so
        // their tags are left as they are.
        this.itemTableAutoImg = (RelativeLayout) bindings[11];
        this.itemTableTitle = (RelativeLayout) bindings[10];
        this.itemTableUserCountTv = (TextView) bindings[4];
        this.itemTableUserCountTv.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.roadCover = (RelativeLayout) bindings[8];
        this.roadCover.setTag(null);
        this.roadLayout = (LinearLayout) bindings[12];
        this.belsatorRoad = (BelsaTorRoad) bindings[7];
        this.belsatorRoad.setTag(null);
        this.tableClose = (ImageView) bindings[9];
        this.tableClose.setTag(null);
        this.tableName = (TextView) bindings[1];
        this.tableName.setTag(null);
        this.tableSpeedIcon = (ImageView) bindings[2];
        this.tableSpeedIcon.setTag(null);
        this.timerTv = (TimeGradientTextView) bindings[3];
        this.timerTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Runs once when the class loads, before any constructor reads sViewsWithIds.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.item_table_title, 10);
        sViewsWithIds.put(R.id.item_table_auto_img, 11);
        sViewsWithIds.put(R.id.road_layout, 12);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 512 alone matches every mask in executeBindings, so replacing the flags loses
            // nothing.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 21 is accepted. Any other id returns false, and a value that is neither
        // null nor a TableViewModel throws ClassCastException.
        if (21 == variableId) {
            setTable((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Moves the slot 1 listener onto the new table before storing it, so its property changes
        // reach onChangeTable.
        updateRegistration(1, Table);
        this.mTable = Table;
        synchronized (this) {
            // Bit 2 is in every mask, so a new table refreshes every bound view.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTable() {
        return this.mTable;
    }

    /**
     * Routes callbacks by slot: 0 is the dealer registered during binding, 1 the table. A true
     * result means a bit was set and a rebind is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Field 0 (the whole dealer) sets bit 1 and field 15 sets bit 4. Both lie in mask 519, so
        // either one re-reads the dealer name.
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

    private boolean onChangeTable(TableViewModel Table, int fieldId) {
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
        } else if (fieldId == 9) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId != 19) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
    }

    /**
     * Re-reads only the values whose masks overlap the dirty bits and writes only those views. For
     * example, a field 9 change gives j = 16, which only mask 538 matches, so just the name is
     * re-read and set. The state block is skipped, and its default visibilities are never applied.
     */
    protected void executeBindings() {
        long j;
        boolean isClosing;
        boolean isEmpty;
        int tableCloseVisible;
        int tableSpeedIconVisible;
        String tablePlayerCountJavaLangStringTablePlayerCount;
        String tableDealerName2;
        int countDown;
        ArrayList<Integer> belsatorRoadLuZiTableLuzi;
        String tableTableName1;
        boolean tableTableNameNull;
        // Snapshot and clear under the lock, so changes made during this pass set new bits and
        // cause another pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TableViewModel Table = this.mTable;
        // 1023 covers all ten dirty bits. When none is set, every value keeps the defaults in the
        // final else branch and no view is touched.
        if ((1023 & j) != 0) {
            if ((j & 770) != 0) {
                int tableState = 0;
                if (Table != null) {
                    tableState = Table.getState();
                }
                if (tableState == 8) {
                    isClosing = true;
                } else {
                    isClosing = false;
                }
                // A null table also gives state 0, so a row with no table shows both the close
                // icon and the road cover.
                if (tableState == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                if ((j & 770) != 0) {
                    if (isClosing) {
                        j |= 8192;
                    } else {
                        j |= 4096;
                    }
                }
                if ((j & 770) != 0) {
                    if (isEmpty) {
                        j |= 2048;
                    } else {
                        j |= 1024;
                    }
                }
                if (isEmpty) {
                    tableCloseVisible = 0;
                } else {
                    tableCloseVisible = 8;
                }
            } else {
                // These defaults are never applied, because the views that use them are written
                // only under the same mask 770.
                isEmpty = false;
                tableCloseVisible = 0;
                isClosing = false;
            }
            if ((j & 578) != 0) {
                int onlineCount = 0;
                if (Table != null) {
                    onlineCount = Table.getOnlineCount();
                }
                tablePlayerCountJavaLangStringTablePlayerCount = String.valueOf(onlineCount);
            } else {
                tablePlayerCountJavaLangStringTablePlayerCount = null;
            }
            if ((j & 519) != 0) {
                Dealer TableDealer = null;
                if (Table != null) {
                    TableDealer = Table.getDealer();
                }
                // Registers slot 0 on the dealer the table holds now, so that dealer's changes
                // reach onChangeTableDealer. The name stays null with no table or no dealer.
                updateRegistration(0, TableDealer);
                if (TableDealer != null) {
                    tableDealerName2 = TableDealer.getName();
                } else {
                    tableDealerName2 = null;
                }
            } else {
                tableDealerName2 = null;
            }
            if ((j & 514) != 0) {
                // safeUnbox turns a null table or a null id into 0, so only a table whose id
                // unboxes to 11201 shows the speed icon; every other table gets 8, View.GONE.
                boolean tableIdEqualsINT_TABLE_11201 = ViewDataBinding.safeUnbox(Table != null ? Table.getTableId() : null) == 11201;
                if ((j & 514) != 0) {
                    if (tableIdEqualsINT_TABLE_11201) {
                        j |= 131072;
                    } else {
                        j |= 65536;
                    }
                }
                if (!tableIdEqualsINT_TABLE_11201) {
                    tableSpeedIconVisible = 8;
                } else {
                    tableSpeedIconVisible = 0;
                }
            } else {
                tableSpeedIconVisible = 0;
            }
            // The count stays a number here and is handed to TimeGradientTextView.timerText
            // unformatted; a null table gives 0.
            if ((j & 546) != 0 && Table != null) {
                countDown = Table.getCountDown();
            } else {
                countDown = 0;
            }
            if ((j & 642) != 0 && Table != null) {
                belsatorRoadLuZiTableLuzi = Table.getLuzi();
            } else {
                belsatorRoadLuZiTableLuzi = null;
            }
            if ((j & 538) != 0) {
                if (Table != null) {
                    tableTableName1 = Table.getTableName1();
                } else {
                    tableTableName1 = null;
                }
                // A null primary name sets bit 524288 on the local copy, and that bit is what
                // makes the getTableName read below happen.
                if (tableTableName1 == null) {
                    tableTableNameNull = true;
                } else {
                    tableTableNameNull = false;
                }
                if ((j & 538) != 0) {
                    if (tableTableNameNull) {
                        j |= 524288;
                    } else {
                        j |= 262144;
                    }
                }
            } else {
                tableTableName1 = null;
                tableTableNameNull = false;
            }
        } else {
            tablePlayerCountJavaLangStringTablePlayerCount = null;
            belsatorRoadLuZiTableLuzi = null;
            tableDealerName2 = null;
            tableTableName1 = null;
            tableCloseVisible = 0;
            isEmpty = false;
            tableSpeedIconVisible = 0;
            isClosing = false;
            tableTableNameNull = false;
            countDown = 0;
        }
        // getTableName is called only when getTableName1 returned null. For example, a null
        // getTableName1 with getTableName "A" shows "A", while a non-null getTableName1 is shown
        // as it is.
        String tableTableName = (j & 524288) != 0 && Table != null ? Table.getTableName() : null;
        int roadCoverVisible;
        if ((j & 770) != 0) {
            // The road cover shows for state 8 or state 0. State 3, for example, hides it with 8,
            // View.GONE.
            boolean showCover = isClosing || isEmpty;
            if ((j & 770) != 0) {
                if (showCover) {
                    j |= 32768;
                } else {
                    j |= 16384;
                }
            }
            if (!showCover) {
                roadCoverVisible = 8;
            } else {
                roadCoverVisible = 0;
            }
        } else {
            roadCoverVisible = 0;
        }
        // Falls back to the plain table name when the alternate name is missing
        String tableNameText = (j & 538) != 0 ? (tableTableNameNull ? tableTableName : tableTableName1) : null;
        if ((j & 514) != 0) {
            // Only a new table or a full refresh reloads the dealer image and rechecks the speed
            // icon; dealer changes update only the dealer name text.
            AutoLoadImg.loadImg(this.dealerImageView, Table);
            this.tableSpeedIcon.setVisibility(tableSpeedIconVisible);
        }
        if ((j & 578) != 0) {
            TextViewBindingAdapter.setText(this.itemTableUserCountTv, tablePlayerCountJavaLangStringTablePlayerCount);
        }
        if ((j & 519) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, tableDealerName2);
        }
        if ((j & 770) != 0) {
            this.roadCover.setVisibility(roadCoverVisible);
            // Both visibilities come from the same state read, so they are always written
            // together.
            this.tableClose.setVisibility(tableCloseVisible);
        }
        if ((j & 642) != 0) {
            // Fills the road from the luzi list, which is null when there is no table.
            RetRoadNum.initRoad(this.belsatorRoad, belsatorRoadLuZiTableLuzi);
        }
        if ((j & 538) != 0) {
            TextViewBindingAdapter.setText(this.tableName, tableNameText);
        }
        if ((j & 546) != 0) {
            TimeGradientTextView.timerText(this.timerTv, countDown);
        }
    }

    @NonNull
    public static ItemBelsatorTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBelsatorTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBelsatorTableBinding) DataBindingUtil.inflate(inflater, com.black.pirate.R.layout.item_belsator_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBelsatorTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBelsatorTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the resulting root, so the caller must attach the view
        // itself.
        return bind(inflater.inflate(com.black.pirate.R.layout.item_belsator_table, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBelsatorTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBelsatorTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_belsator_table carries this tag. Any other view throws.
        if ("layout/item_belsator_table_0".equals(view.getTag())) {
            return new ItemBelsatorTableBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
