/*
 * Keeps one table item's views in step with a TableViewModel and the Dealer it holds, observing
 * the dealer at local id 0 and the model at local id 1. A property change on either sets a bit in
 * mDirtyFlags. executeBindings later reads and clears the bits, recomputes only stale values and
 * writes them to the views. The model's state sets the road-cover and close views, and its dealer,
 * online count, countdown, name and road data fill the image, text, timer and road views. Each
 * pass that recomputes the dealer re-points the dealer observer, so a swapped dealer is watched
 * from then on.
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
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

public class ItemRouTableBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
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
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView dealerNameText;
    @NonNull
    public final RelativeLayout roadCover;
    @NonNull
    public final LinearLayout roadLayout;
    @NonNull
    public final RetRoadNum belsatorRoad;
    @NonNull
    public final ImageView tableClose;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final TimeGradientTextView timerTv;
    /**
     * Bound model; it stays null until setTable, and every value falls back to a default while it
     * is null.
     */
    @Nullable
    private TableViewModel mTable;

    public ItemRouTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed-object slots: 0 for the dealer, registered in executeBindings, and 1 for
        // the model, registered in setTable.
        super(bindingComponent, root, 2);
        // 12 slots: 0 to 8 from tagged views, 9 to 11 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.dealerImageView = (AutoLoadImg) bindings[4];
        this.dealerImageView.setTag(null);
        this.itemTableAutoImg = (RelativeLayout) bindings[10];
        this.itemTableTitle = (RelativeLayout) bindings[9];
        this.itemTableUserCountTv = (TextView) bindings[3];
        this.itemTableUserCountTv.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dealerNameText = (TextView) bindings[5];
        this.dealerNameText.setTag(null);
        this.roadCover = (RelativeLayout) bindings[7];
        this.roadCover.setTag(null);
        this.roadLayout = (LinearLayout) bindings[11];
        this.belsatorRoad = (RetRoadNum) bindings[6];
        this.belsatorRoad.setTag(null);
        this.tableClose = (ImageView) bindings[8];
        this.tableClose.setTag(null);
        this.tableName = (TextView) bindings[1];
        this.tableName.setTag(null);
        this.timerTv = (TimeGradientTextView) bindings[2];
        this.timerTv.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask in executeBindings, so it alone forces a full recompute.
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
            // 21: table
            if (21 == variableId) {
                setTable((TableViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Observes the model at local id 1, so its changes come through onChangeTable.
        updateRegistration(1, Table);
        this.mTable = Table;
        synchronized(this) {
            // Bit 0x2 is in every mask in executeBindings, so a new model refreshes every view and
            // re-registers its dealer.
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
        // The cast matches what was registered at each id: the dealer at 0, the model at 1.
        switch (localFieldId) {
            case 0 :
                return onChangeTableDealer((Dealer) object, fieldId);
            case 1 :
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Dealer ids 0 and 15 become bits 0x1 and 0x4, both found only in mask 0x107, so a dealer
     * change reruns just the dealer-name step.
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
     * Ids map to bits as in the flag mapping; 17 shares dealer bit 0x1, so when the model swaps
     * its dealer the name is reread and the observer moves. Example: an online-count change
     * arrives as 2, sets 0x20, and only the user-count text is rewritten through mask 0x122.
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
        // Takes and clears the bits under the lock, so changes during this pass set fresh bits for
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TableViewModel table = mTable;
        boolean tableShuffling = false;
        boolean tableClosed = false;
        int tableCloseVisibility = 0;
        String tableOnlineCountJavaLangString = null;
        String tableDealerName = null;
        int tableCountDown = 0;
        ArrayList<Integer> tableLuzi = null;
        String tableTableName = null;
        int roadCoverVisibility = 0;

        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {
                // With no model the state stays 0, which counts as closed, so the close and
                // road-cover views show.
                int tableState = 0;
                if (table != null) {
                    tableState = table.getState();
                }
                tableShuffling = tableState == 8;
                tableClosed = tableState == 0;
                if(tableShuffling) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                if((dirtyFlags & 0x182L) != 0) {
                    if(tableClosed) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                tableCloseVisibility = tableClosed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x122L) != 0) {
                // With no model the count shows "0".
                tableOnlineCountJavaLangString = String.valueOf(table != null ? table.getOnlineCount() : 0);
            }
            // Reached on a new model, a dealer swap or a dealer property change; the registration
            // below replaces the dealer watched at local id 0 with the model's current one.
            if ((dirtyFlags & 0x107L) != 0) {
                Dealer tableDealer = null;
                if (table != null) {
                    tableDealer = table.getDealer();
                }
                // observe the current dealer so that name changes rebind
                updateRegistration(0, tableDealer);
                // The name stays null without a dealer, which clears the dealer text.
                if (tableDealer != null) {
                    tableDealerName = tableDealer.getName();
                }
            }
            if ((dirtyFlags & 0x112L) != 0 && table != null) {
                // With no model the timer receives 0.
                tableCountDown = table.getCountDown();
            }
            if ((dirtyFlags & 0x142L) != 0 && table != null) {
                tableLuzi = table.getLuzi();
            }
            if ((dirtyFlags & 0x10aL) != 0 && table != null) {
                // The title stays null with no model, which clears it in the view.
                tableTableName = table.getTableName1();
            }
        }
        // Example: state 8 shows the road cover and keeps the close icon hidden; state 0 shows
        // both; any other state hides both.
        if ((dirtyFlags & 0x182L) != 0) {
            // the road is covered while the table is shuffling or closed
            boolean roadCovered = tableShuffling || tableClosed;
            if (roadCovered) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
            roadCoverVisibility = roadCovered ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // The image is reloaded only for a new model or a full refresh (0x102), not for dealer
            // bits, and AutoLoadImg.loadImg receives the whole model.
            AutoLoadImg.loadImg(this.dealerImageView, table);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            TextViewBindingAdapter.setText(this.itemTableUserCountTv, tableOnlineCountJavaLangString);
        }
        if ((dirtyFlags & 0x107L) != 0) {
            TextViewBindingAdapter.setText(this.dealerNameText, tableDealerName);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.roadCover.setVisibility(roadCoverVisibility);
            this.tableClose.setVisibility(tableCloseVisibility);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            RetRoadNum.initRoad(this.belsatorRoad, tableLuzi);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            TextViewBindingAdapter.setText(this.tableName, tableTableName);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            // TimeGradientTextView.timerText receives the raw int countdown rather than a string.
            TimeGradientTextView.timerText(this.timerTv, tableCountDown);
        }
    }

    @NonNull
    public static ItemRouTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRouTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding for this layout, and attachToRoot decides
        // whether the view joins root.
        return (ItemRouTableBinding) DataBindingUtil.inflate(inflater, com.black.pirate.R.layout.item_rou_table, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRouTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRouTableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then binds the new
        // view.
        return bind(inflater.inflate(com.black.pirate.R.layout.item_rou_table, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRouTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRouTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout by comparing its root tag; a wrong or
        // missing tag throws RuntimeException.
        if (!"layout/item_rou_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRouTableBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): table.dealer
        flag 1 (0x2L): table
        flag 2 (0x4L): table.dealer.name
        flag 3 (0x8L): table.tableName1
        flag 4 (0x10L): table.countDown
        flag 5 (0x20L): table.onlineCount
        flag 6 (0x40L): table.luzi
        flag 7 (0x80L): table.state
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
