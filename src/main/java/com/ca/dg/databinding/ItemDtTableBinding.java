/*
 * Connects a TableViewModel, and the Dealer it holds, to the views of the item_dt_table layout
 * through Android data binding. The model is attached with setTable, or with setVariable using id
 * 21. The model and its current dealer are both registered as observables, so their property
 * changes reach onFieldChange, which turns each field id into a bit in mDirtyFlags. requestRebind
 * later runs executeBindings, which takes and clears those bits and refreshes only the views whose
 * mask overlaps them: counts and roads, dealer name and image, timer, table name, and the road
 * cover. The static inflate and bind methods create the binding, and bind requires the root view
 * to carry the layout tag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.belsator.sound.RoadBiz;
import com.ca.dg.model.Dealer;
import com.ca.dg.view.custom.other.AutoLoadImg;
import com.ca.dg.view.custom.road.RoadBead;
import com.ca.dg.view.custom.road.RoadBig;
import com.ca.dg.view.custom.road.RoadBigEye;
import com.ca.dg.view.custom.road.RoadRoach;
import com.ca.dg.view.custom.road.RoadSmallEye;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemDtTableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views referenced only by id, and not by any expression, get fixed slots 12 to 23 in the
        // array that mapBindings fills; slots 0 to 11 hold the tagged, bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banker_name, 12);
        sViewsWithIds.put(R.id.player_name, 13);
        sViewsWithIds.put(R.id.tie_name, 14);
        sViewsWithIds.put(R.id.road_two, 15);
        sViewsWithIds.put(R.id.road_bead_scr, 16);
        sViewsWithIds.put(R.id.road_big_scr, 17);
        sViewsWithIds.put(R.id.road_bigeye_scr, 18);
        sViewsWithIds.put(R.id.big_eye, 19);
        sViewsWithIds.put(R.id.road_smalleye_scr, 20);
        sViewsWithIds.put(R.id.small_eye, 21);
        sViewsWithIds.put(R.id.road_roach_scr, 22);
        sViewsWithIds.put(R.id.roach, 23);
    }

    @NonNull
    public final TextView banker;
    @NonNull
    public final TextView bankerName;
    @NonNull
    public final RoadBead bead;
    @NonNull
    public final RoadBig big;
    @NonNull
    public final RoadBigEye bigEye;
    @NonNull
    public final AutoLoadImg dealerImageView;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    public final TextView player;
    @NonNull
    public final TextView playerName;
    @NonNull
    public final RoadRoach roach;
    @NonNull
    public final LinearLayout roadBeadScr;
    @NonNull
    public final LinearLayout roadBigScr;
    @NonNull
    public final LinearLayout roadBigeyeScr;
    @NonNull
    public final RelativeLayout roadCover;
    @NonNull
    public final LinearLayout roadRoachScr;
    @NonNull
    public final LinearLayout roadSmalleyeScr;
    @NonNull
    public final TextView roadStateText;
    @NonNull
    public final LinearLayout roadTwo;
    @NonNull
    public final RoadSmallEye smallEye;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final TextView tie;
    @NonNull
    public final TextView tieName;
    @NonNull
    public final TextView timerTv;

    @Nullable
    private TableViewModel mTable;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 128, the
     * bit that every mask in executeBindings includes, so the first pass refreshes all bound
     * views.
     */
    private long mDirtyFlags = -1L;

    public ItemDtTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots: slot 0 for the dealer and slot 1 for the table,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // 24 is the size of the view array: indexes 0 to 11 come from the tags of bound views, and
        // 12 to 23 from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.banker = (TextView) bindings[3];
        // Clearing the tag removes the binding marker that mapBindings used to find this view; the
        // id-only views are left as they are.
        this.banker.setTag(null);
        this.bankerName = (TextView) bindings[12];
        this.bead = (RoadBead) bindings[6];
        this.bead.setTag(null);
        this.big = (RoadBig) bindings[7];
        this.big.setTag(null);
        this.bigEye = (RoadBigEye) bindings[19];
        this.dealerImageView = (AutoLoadImg) bindings[10];
        this.dealerImageView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.player = (TextView) bindings[4];
        this.player.setTag(null);
        this.playerName = (TextView) bindings[13];
        this.roach = (RoadRoach) bindings[23];
        this.roadBeadScr = (LinearLayout) bindings[16];
        this.roadBigScr = (LinearLayout) bindings[17];
        this.roadBigeyeScr = (LinearLayout) bindings[18];
        this.roadCover = (RelativeLayout) bindings[8];
        this.roadCover.setTag(null);
        this.roadRoachScr = (LinearLayout) bindings[22];
        this.roadSmalleyeScr = (LinearLayout) bindings[20];
        this.roadStateText = (TextView) bindings[9];
        this.roadStateText.setTag(null);
        this.roadTwo = (LinearLayout) bindings[15];
        this.smallEye = (RoadSmallEye) bindings[21];
        this.tableName = (TextView) bindings[2];
        this.tableName.setTag(null);
        this.tie = (TextView) bindings[5];
        this.tie.setTag(null);
        this.tieName = (TextView) bindings[14];
        this.timerTv = (TextView) bindings[1];
        this.timerTv.setTag(null);
        this.setRootTag(root);
        // Schedules the first full binding pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No observer sets 128, so it works as the full-refresh bit that every mask in
            // executeBindings includes.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is still waiting for executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // Only variable id 21, the table, is known; any other id leaves the binding unchanged and
        // returns false.
        if (21 == variableId) {
            this.setTable((TableViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setTable(@Nullable TableViewModel table) {
        // Points slot 1's listener at this model, so its later property changes arrive in
        // onFieldChange as localFieldId 1.
        this.updateRegistration(1, table);
        this.mTable = table;
        synchronized (this) {
            // Bit 2 is part of every table-derived mask, so a new model refreshes every bound
            // view.
            this.mDirtyFlags = 2L | this.mDirtyFlags;
        }
        // Tells observers of this binding itself that variable 21 changed.
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTable() {
        return this.mTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is the dealer and 1 is the
        // table. The return value tells the framework whether a rebind is needed.
        switch (localFieldId) {
            case 0:
                return this.onChangeTableDealer((Dealer) object, fieldId);
            case 1:
                return this.onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTableDealer(Dealer dealer, int fieldId) {
        // Field 0 means all properties changed and sets bit 1; field 15 sets bit 4. Both bits
        // appear only in mask 135 (128+4+2+1), so either one refreshes only the dealer name.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else if (fieldId == 15) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeTable(TableViewModel table, int fieldId) {
        // Each field id maps to one bit that selects one group in executeBindings: 0 sets bit 2
        // (everything), 20 sets bit 8 (timer), 3 sets bit 16 (table name), 7 sets bit 32 (counts
        // and roads), and 19 sets bit 64 (state text and cover).
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        } else if (fieldId == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        } else if (fieldId == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        } else if (fieldId == 7) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        } else if (fieldId == 19) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
                return true;
            }
        } else if (fieldId == 17) {
            // Field 17 shares bit 1 with the dealer's own changes, so it rereads the dealer and
            // moves the slot 0 listener onto it.
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive while views are being set
            // mark new bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TableViewModel table = this.mTable;
        // These defaults are what the views get when the model is null: state 0, counts 0 and null
        // strings.
        int tableState = 0;
        boolean isShuffling = false;
        int roadCoverVisibility = 0;
        String tableStateStr = null;
        String tableDealerName = null;
        String countDownStr = null;
        int tie = 0;
        int banker = 0;
        int player = 0;
        String tieStr = null;
        String bankerStr = null;
        String playerStr = null;
        ArrayList<Integer> luzi = null;
        String tableNameStr = null;
        // 255 covers bits 1 to 128, the ones that observers and invalidateAll set; higher bits are
        // only added inside this method.
        if ((255L & dirtyFlags) != 0L) {
            if ((194L & dirtyFlags) != 0L) {
                if (table != null) {
                    tableState = table.getState();
                }
                // State 8 is treated as shuffling. For example, state 8 adds bits 512 and 2048,
                // while any other state adds 256 and 1024; only 1024 is read again below.
                isShuffling = tableState == 8;
                if ((194L & dirtyFlags) != 0L) {
                    if (isShuffling) {
                        dirtyFlags = dirtyFlags | 512L | 2048L;
                    } else {
                        dirtyFlags = dirtyFlags | 256L | 1024L;
                    }
                }
                if (isShuffling) {
                    // Both strings come from the state text view's resources, chosen by
                    // isShuffling.
                    tableStateStr = this.roadStateText.getResources().getString(com.black.pirate.R.string.shuffle);
                } else {
                    tableStateStr = this.roadStateText.getResources().getString(com.black.pirate.R.string.close_table);
                }
            }
            if ((dirtyFlags & 135L) != 0L) {
                Dealer tableDealer = null;
                if (table != null) {
                    tableDealer = table.getDealer();
                }
                // Re-registers slot 0 on whatever dealer the table holds now, replacing any
                // earlier dealer, so name changes from the current dealer reach
                // onChangeTableDealer; a null dealer leaves the name null.
                this.updateRegistration(0, tableDealer);
                if (tableDealer != null) {
                    tableDealerName = tableDealer.getName();
                }
            }
            if ((dirtyFlags & 138L) != 0L) {
                // A null model shows "0".
                countDownStr = String.valueOf(table != null ? table.getCountDown() : 0);
            }
            if ((dirtyFlags & 162L) != 0L) {
                luzi = table != null ? table.getLuzi() : null;
                // The result of getDtt is read as banker at index 0, player at index 1 and tie at
                // index 2. getFromArray gives 0 for an index outside the array, and a null result
                // leaves all three counts at 0, so each text reads "0".
                int[] dtt = RoadBiz.getDtt(luzi);
                if (dtt != null) {
                    tie = this.getFromArray(dtt, 2);
                    banker = this.getFromArray(dtt, 0);
                    player = this.getFromArray(dtt, 1);
                }
                tieStr = String.valueOf(tie);
                bankerStr = String.valueOf(banker);
                playerStr = String.valueOf(player);
            }
            if ((dirtyFlags & 146L) != 0L) {
                tableNameStr = table != null ? table.getTableName1() : null;
            }
        }
        // the road cover is shown while shuffling (state 8) or when the state is 0
        boolean showCover = (dirtyFlags & 1024L) != 0L && tableState == 0;
        // Worked cases: state 8 sets showCover through isShuffling, and state 0 sets it through
        // bit 1024. State 3 leaves it false and gives visibility 8, which is View.GONE, whereas 0
        // is View.VISIBLE.
        if ((dirtyFlags & 194L) != 0L) {
            if (isShuffling) {
                showCover = true;
            }
            if ((dirtyFlags & 194L) != 0L) {
                if (showCover) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }
            roadCoverVisibility = showCover ? 0 : 8;
        }
        // The counts and both road views redraw together from the same luzi list, so they stay in
        // step after a list change.
        if ((dirtyFlags & 162L) != 0L) {
            TextViewBindingAdapter.setText(this.banker, bankerStr);
            RoadBead.initRoad(this.bead, luzi);
            RoadBig.initRoad(this.big, luzi);
            TextViewBindingAdapter.setText(this.player, playerStr);
            TextViewBindingAdapter.setText(this.tie, tieStr);
        }
        if ((dirtyFlags & 130L) != 0L) {
            // The whole model goes to AutoLoadImg under mask 130 (128+2), so the image refreshes
            // only on a new model or a full refresh, never on a single field change.
            AutoLoadImg.loadImg(this.dealerImageView, table);
        }
        if ((dirtyFlags & 135L) != 0L) {
            // mboundView11 shows the dealer's name.
            TextViewBindingAdapter.setText(this.mboundView11, tableDealerName);
        }
        if ((dirtyFlags & 194L) != 0L) {
            this.roadCover.setVisibility(roadCoverVisibility);
            TextViewBindingAdapter.setText(this.roadStateText, tableStateStr);
        }
        if ((dirtyFlags & 146L) != 0L) {
            TextViewBindingAdapter.setText(this.tableName, tableNameStr);
        }
        if ((dirtyFlags & 138L) != 0L) {
            TextViewBindingAdapter.setText(this.timerTv, countDownStr);
        }
    }

    @NonNull
    public static ItemDtTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return ItemDtTableBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDtTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding, attaching it to root only
        // when attachToRoot is true.
        return (ItemDtTableBinding) DataBindingUtil.inflate(inflater, com.black.pirate.R.layout.item_dt_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDtTableBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemDtTableBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDtTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached root.
        return ItemDtTableBinding.bind(inflater.inflate(com.black.pirate.R.layout.item_dt_table, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDtTableBinding bind(@NonNull View view) {
        return ItemDtTableBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDtTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; any other view, including one from a different
        // layout, fails with a RuntimeException.
        if ("layout/item_dt_table_0".equals(view.getTag())) {
            return new ItemDtTableBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
