/*
 * Keeps one table-row layout in step with a TableViewModel and the Dealer it holds, using the
 * Android data binding library. setTable or setVariable stores the model, registers it as
 * observable slot 1 and marks it dirty. Change callbacks from the table (slot 1) or its dealer
 * (slot 0) arrive in onFieldChange, which ORs one bit per changed field into mDirtyFlags.
 * executeBindings later takes and clears those bits, reads only the model values whose masks
 * match, and pushes them into the timer, name, road, cover, dealer image and dealer name views.
 * The static inflate and bind methods build the binding from the layout resource or from a root
 * that is already inflated.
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
import com.ca.dg.view.custom.road.BelsaTorLobbyRoad;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;

/**
 * Binds one TableViewModel to the item_belsator_table2 row. Dirty bits: 1 is the dealer reference or
 * table field 17, 2 the table, 4 dealer field 15, 8 field 20, 16 field 3, 32 field 7, 64 field 19,
 * and 128 a full refresh.
 */
public class ItemBelsatorTable2Binding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final AutoLoadImg dealerImageView;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    public final RelativeLayout roadCover;
    @NonNull
    public final TextView roadStateText;
    @NonNull
    public final BelsaTorLobbyRoad belsatorRoad;
    @NonNull
    public final TextView tableName;
    @NonNull
    public final TextView timerTv;
    @Nullable
    private TableViewModel mTable;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to the
     * full-refresh bit 128 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ItemBelsatorTable2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // Collects the layout's views into slots 0 to 7 of the array read below; the slot numbers
        // must match the layout or the casts below fail.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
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
        this.belsatorRoad = (BelsaTorLobbyRoad) bindings[3];
        this.belsatorRoad.setTag(null);
        this.tableName = (TextView) bindings[2];
        this.tableName.setTag(null);
        this.timerTv = (TextView) bindings[1];
        this.timerTv.setTag(null);
        // Lets the library find this binding again from the root view.
        setRootTag(root);
        // Schedules the first full bind, so a fresh binding shows something before any setTable
        // call. With no table, the timer shows "0", the road gets null, and state 0 shows the road
        // cover with the close_table text.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, because bit 128 alone matches every mask in
            // executeBindings and so covers the per-field bits it drops.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left from a callback or setTable means executeBindings still has work to do.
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
        // Moves the slot 1 listener onto the new table before storing it, so later property
        // changes of this table reach onChangeTable.
        updateRegistration(1, Table);
        this.mTable = Table;
        synchronized (this) {
            // Bit 2 is part of every mask in executeBindings, so a new table refreshes all views.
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
     * Routes change callbacks by observable slot: 0 is the dealer registered during binding, 1 the
     * table from setTable. A true result means a bit was set and a rebind is needed; false ignores
     * the field.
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
        // Field 0 stands for a change to the whole dealer and sets bit 1, and field 15 sets bit 4.
        // Both fall in mask 135, so either one re-reads the dealer name.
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
        } else if (fieldId == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId != 17) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    /**
     * Re-reads only the values whose masks overlap the dirty bits and writes only the matching
     * views. For example, a field 20 change gives j = 8, which only mask 138 matches, so only
     * timerTv is rewritten, with the count as text.
     */
    protected void executeBindings() {
        long j;
        int tableState = 0;
        boolean isClosing = false;
        boolean isShowClose;
        boolean isClosing2;
        // Takes and clears the bits under the lock, so a change that arrives while views are being
        // set adds new bits and causes another pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TableViewModel Table = this.mTable;
        int roadCoverVisible = 0;
        String roadStateTextJavaLangStringRoadStateTex = null;
        String tableNameTimerTvAndroidStringCountdown = null;
        String tableDealerName = null;
        ArrayList<Integer> belsatorRoadLuZiTableLuzi = null;
        String tableTableName = null;
        // 255 covers all eight dirty bits; the higher bits ORed into j below exist only on this
        // local copy.
        if ((255 & j) != 0) {
            if ((j & 194) != 0) {
                if (Table != null) {
                    tableState = Table.getState();
                }
                // State 8 selects the shuffle text. Any other state, including 0 from a null
                // table, selects the close_table text.
                if (tableState == 8) {
                    isClosing = true;
                } else {
                    isClosing = false;
                }
                if ((j & 194) != 0) {
                    if (isClosing) {
                        j |= 512 | 2048;
                    } else {
                        j |= 256 | 1024;
                    }
                }
                if (isClosing) {
                    roadStateTextJavaLangStringRoadStateTex = this.roadStateText.getResources().getString(R.string.shuffle);
                } else {
                    roadStateTextJavaLangStringRoadStateTex = this.roadStateText.getResources().getString(R.string.close_table);
                }
            }
            if ((j & 135) != 0) {
                Dealer TableDealer = null;
                if (Table != null) {
                    TableDealer = Table.getDealer();
                }
                // Registers slot 0 on whichever dealer the table now holds, so that dealer's
                // changes come back through onChangeTableDealer. tableDealerName stays null when
                // there is no table or no dealer.
                updateRegistration(0, TableDealer);
                if (TableDealer != null) {
                    tableDealerName = TableDealer.getName();
                }
            }
            if ((j & 138) != 0) {
                int countDown = 0;
                if (Table != null) {
                    countDown = Table.getCountDown();
                }
                // A null table shows "0" rather than empty text.
                tableNameTimerTvAndroidStringCountdown = String.valueOf(countDown);
            }
            if ((j & 162) != 0 && Table != null) {
                belsatorRoadLuZiTableLuzi = Table.getLuzi();
            }
            if ((j & 146) != 0 && Table != null) {
                tableTableName = Table.getTableName1();
            }
        }
        // Bit 1024 is set above only when the state is not 8, so isShowClose is true just for
        // state 0.
        if ((j & 1024) != 0 && tableState == 0) {
            isShowClose = true;
        } else {
            isShowClose = false;
        }
        // The cover shows for state 8 or state 0. A state of 5, for example, gives isClosing2
        // false and roadCoverVisible 8, which hides it.
        if ((j & 194) != 0) {
            if (isClosing) {
                isClosing2 = true;
            } else {
                isClosing2 = isShowClose;
            }
            if ((j & 194) != 0) {
                if (isClosing2) {
                    j |= 8192;
                } else {
                    j |= 4096;
                }
            }
            if (isClosing2) {
                // 0 and 8 are View.VISIBLE and View.GONE.
                roadCoverVisible = 0;
            } else {
                roadCoverVisible = 8;
            }
        }
        if ((j & 130) != 0) {
            // Only a new table or a full refresh reloads the dealer image; a dealer or field 17
            // change updates the name text alone.
            AutoLoadImg.loadImg(this.dealerImageView, Table);
        }
        if ((j & 135) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, tableDealerName);
        }
        if ((j & 194) != 0) {
            this.roadCover.setVisibility(roadCoverVisible);
            TextViewBindingAdapter.setText(this.roadStateText, roadStateTextJavaLangStringRoadStateTex);
        }
        if ((j & 162) != 0) {
            // A null luzi list, as from a null table, is passed on unchanged.
            BelsaTorLobbyRoad.initRoad(this.belsatorRoad, belsatorRoadLuZiTableLuzi);
        }
        if ((j & 146) != 0) {
            TextViewBindingAdapter.setText(this.tableName, tableTableName);
        }
        if ((j & 138) != 0) {
            TextViewBindingAdapter.setText(this.timerTv, tableNameTimerTvAndroidStringCountdown);
        }
    }

    @NonNull
    public static ItemBelsatorTable2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBelsatorTable2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBelsatorTable2Binding) DataBindingUtil.inflate(inflater, R.layout.item_belsator_table2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBelsatorTable2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBelsatorTable2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the resulting root, so the caller must attach the view
        // itself.
        return bind(inflater.inflate(R.layout.item_belsator_table2, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBelsatorTable2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBelsatorTable2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_belsator_table2 carries this tag. Any other view throws.
        if ("layout/item_belsator_table2_0".equals(view.getTag())) {
            return new ItemBelsatorTable2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
