/*
 * Binds one table-list row to a TableViewModel. setTable stores the model and observes it, and
 * onFieldChange turns property changes on the model or its Dealer into bits in mDirtyFlags.
 * executeBindings later snapshots and clears those bits, then updates only the views whose inputs
 * changed. The row shows the table name, countdown, dealer name and photo, banker/player/tie
 * counts derived from the luzi list, two road views, and a cover with a state text. Instances come
 * from the static inflate and bind factories, which require the layout's root tag, and the
 * constructor ends by invalidating everything so the first pass binds every view.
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

public class ItemTableBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds ;
    static {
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
    // views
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
    // variables
    @Nullable
    private TableViewModel mTable;

    /**
     * The 2 passed to super reserves two observer slots: slot 0 for the current Dealer and slot 1
     * for the table model. mapBindings fills 24 slots, and the tagged views (0–11) get their
     * binding tags cleared while id-only views keep theirs.
     */
    public ItemTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.banker = (TextView) bindings[3];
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
        setRootTag(root);
        // Starts with only flag 7 set, so the first executeBindings passes every mask check and
        // fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidate-all bit, and every mask tested in executeBindings
                // includes it.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 21 is the same id that setTable broadcasts through notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (21 == variableId) {
            setTable((TableViewModel) variable);
            return true;
        }
        return false;
    }

    public void setTable(@Nullable TableViewModel table) {
        // Moves slot 1's listener to the new model before storing it (a null model just drops the
        // old listener). It then sets flag 0x2, which is in every mask in executeBindings, so a
        // new model rebinds all views.
        updateRegistration(1, table);
        this.mTable = table;
        synchronized(this) {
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
            case 0:
                return onChangeTableDealer((Dealer) object, fieldId);
            case 1:
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTableDealer(Dealer tableDealer, int fieldId) {
        // fieldId 0 is the data binding "all properties" id, so a whole-object change on the
        // dealer sets flag 0 (0x1). Both this flag and id 15's flag 2 (0x4) fall under mask 0x87,
        // which re-reads the dealer name.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 15) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTable(TableViewModel table, int fieldId) {
        // fieldId 0 re-marks the whole table (flag 1). The other ids map to single flags: 20 to
        // countDown (0x8), 3 to tableName1 (0x10), 7 to luzi (0x20) and 19 to state (0x40).
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 20) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 3) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 7) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Id 17 reuses the dealer flag 0x1, so the next pass reloads the dealer and re-registers
        // its listener through mask 0x87.
        if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears under the lock, so a change that arrives mid-pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String tableDealerName = null;
        String roadStateTextString = null;
        Dealer tableDealer = null;
        String tableTableName1 = null;
        ArrayList<Integer> tableLuzi = null;
        int[] tableLuziBpt = null;
        TableViewModel table = mTable;
        int tableState = 0;
        boolean tableStateEqual8 = false;
        int bptGetFromArray1 = 0;
        int bptGetFromArray0 = 0;
        int bptGetFromArray2 = 0;
        String playerBptGetFromArray1 = null;
        String bankerBptGetFromArray0 = null;
        String tieBptGetFromArray2 = null;
        String tableCountDownInt = null;
        int roadCoverVisibility = 0;

        // 0xff covers flags 0–7; all reads from the model happen inside this block, and the view
        // writes come after it.
        if ((dirtyFlags & 0xffL) != 0) {

            // Mask 0xc2 means table, state or invalidate-all. With a null table, tableState stays
            // 0, so the text becomes close_table and the cover is shown below.
            if ((dirtyFlags & 0xc2L) != 0) {
                if (table != null) {
                    // read table.state
                    tableState = table.getState();
                }

                // read table.state == 8
                tableStateEqual8 = tableState == 8;
                // Bits 0x100–0x800 exist only in this local copy; 0x400 (state not 8) is read
                // later when deciding the cover.
                if((dirtyFlags & 0xc2L) != 0) {
                    if(tableStateEqual8) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }

                // read table.state == 8 ? shuffle : close_table
                roadStateTextString = ((tableStateEqual8) ? (roadStateText.getResources().getString(com.black.pirate.R.string.shuffle)) : (roadStateText.getResources().getString(com.black.pirate.R.string.close_table)));
            }
            // Mask 0x87 means dealer, dealer name, table or invalidate-all.
            if ((dirtyFlags & 0x87L) != 0) {
                if (table != null) {
                    // read table.dealer
                    tableDealer = table.getDealer();
                }
                // Re-registering slot 0 on every pass that reads the dealer makes the listener
                // follow the model to a new Dealer. A null dealer removes the listener and leaves
                // the name null.
                updateRegistration(0, tableDealer);

                if (tableDealer != null) {
                    // read table.dealer.name
                    tableDealerName = tableDealer.getName();
                }
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                // read String.valueOf(table.countDown)
                tableCountDownInt = String.valueOf(table != null ? table.getCountDown() : 0);
            }
            // Mask 0xa2 means luzi, table or invalidate-all; getBpt is called even when luzi is
            // null.
            if ((dirtyFlags & 0xa2L) != 0) {
                if (table != null) {
                    // read table.luzi
                    tableLuzi = table.getLuzi();
                }

                // read RoadBiz.getBpt(table.luzi)
                tableLuziBpt = RoadBiz.getBpt(tableLuzi);

                // If getBpt returns {5, 3, 1}, banker shows "5", player "3" and tie "1". A null
                // result leaves all three at "0", and getFromArray gives 0 for an index past the
                // end of a shorter array.
                if(tableLuziBpt != null) {
                    // read RoadBiz.getBpt(table.luzi)[1]
                    bptGetFromArray1 = getFromArray(tableLuziBpt, 1);
                    // read RoadBiz.getBpt(table.luzi)[0]
                    bptGetFromArray0 = getFromArray(tableLuziBpt, 0);
                    // read RoadBiz.getBpt(table.luzi)[2]
                    bptGetFromArray2 = getFromArray(tableLuziBpt, 2);
                }

                // read String.valueOf(RoadBiz.getBpt(table.luzi)[1])
                playerBptGetFromArray1 = String.valueOf(bptGetFromArray1);
                // read String.valueOf(RoadBiz.getBpt(table.luzi)[0])
                bankerBptGetFromArray0 = String.valueOf(bptGetFromArray0);
                // read String.valueOf(RoadBiz.getBpt(table.luzi)[2])
                tieBptGetFromArray2 = String.valueOf(bptGetFromArray2);
            }
            // tableName1 is read only for a non-null table; otherwise tableName receives null
            // text.
            if ((dirtyFlags & 0x92L) != 0 && table != null) {
                // read table.tableName1
                tableTableName1 = table.getTableName1();
            }
        }
        // the road cover shows while the table is shuffling (state 8) or in state 0
        boolean showRoadCover = (dirtyFlags & 0x400L) != 0 && tableState == 0;
        // Under mask 0xc2, state 8 sets showRoadCover through tableStateEqual8, and state 0 sets
        // it through the 0x400 bit. Any other state, such as 3, leaves it false, so the cover is
        // GONE and takes no layout space.
        if ((dirtyFlags & 0xc2L) != 0) {
            if (tableStateEqual8) {
                showRoadCover = true;
            }
            if((dirtyFlags & 0xc2L) != 0) {
                if(showRoadCover) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            roadCoverVisibility = ((showRoadCover) ? (View.VISIBLE) : (View.GONE));
        }
        // Both road views redraw from the same luzi list; bigEye, smallEye and roach get no data
        // in this method.
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewBindingAdapter.setText(this.banker, bankerBptGetFromArray0);
            RoadBead.initRoad(this.bead, tableLuzi);
            RoadBig.initRoad(this.big, tableLuzi);
            TextViewBindingAdapter.setText(this.player, playerBptGetFromArray1);
            TextViewBindingAdapter.setText(this.tie, tieBptGetFromArray2);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // The image loader receives the whole model and runs only when the table is replaced
            // or everything is invalidated, not on a single property change.
            AutoLoadImg.loadImg(this.dealerImageView, table);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            // mboundView11 is the text view that shows the dealer name.
            TextViewBindingAdapter.setText(this.mboundView11, tableDealerName);
        }
        // Visibility and state text share the 0xc2 mask, so they always change in the same pass.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.roadCover.setVisibility(roadCoverVisibility);
            TextViewBindingAdapter.setText(this.roadStateText, roadStateTextString);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.tableName, tableTableName1);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            TextViewBindingAdapter.setText(this.timerTv, tableCountDownInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default-component overloads delegate to the versions that take an explicit
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding from it; root and
        // attachToRoot follow LayoutInflater rules.
        return DataBindingUtil.<ItemTableBinding>inflate(inflater, com.black.pirate.R.layout.item_table, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.black.pirate.R.layout.item_table, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout processor tags the root "layout/item_table_0"; any other view fails fast with
        // a RuntimeException.
        if (!"layout/item_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTableBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): table.dealer
        flag 1 (0x2L): table
        flag 2 (0x4L): table.dealer.name
        flag 3 (0x8L): table.countDown
        flag 4 (0x10L): table.tableName1
        flag 5 (0x20L): table.luzi
        flag 6 (0x40L): table.state
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
