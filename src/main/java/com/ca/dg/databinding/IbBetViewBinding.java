/*
 * Connects the bet panel's inflated layout to a TableViewModel, exposing its views as public
 * fields and keeping two of them in step with the model. setTable starts watching a table, and the
 * table's change notifications reach onFieldChange and then onChangeTable, which record what
 * changed as bits in mDirtyFlags. On the next rebind, executeBindings takes and clears those bits,
 * writes the countdown into ibTimerTv, and sets the root's visibility. The root is VISIBLE only
 * while the table's state is 4 and its countdown is above zero, and INVISIBLE otherwise. The
 * static inflate and bind methods are the entry points, and each route ends in the constructor.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.black.pirate.R;
import com.ca.dg.viewModel.TableViewModel;

public class IbBetViewBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 (the root) and 1 (the timer
        // text) are absent here because those views carry binding expressions and are found by
        // their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.bet_title, 3);
        sViewsWithIds.put(R.id.betNum_title, 4);
        sViewsWithIds.put(R.id.betNum_text, 5);
        sViewsWithIds.put(com.ca.dg.R.id.odd_text, 6);
        sViewsWithIds.put(R.id.odd_value, 7);
        sViewsWithIds.put(R.id.win_value, 8);
        sViewsWithIds.put(R.id.lineGroup, 9);
        sViewsWithIds.put(R.id.chipGroup1, 10);
        sViewsWithIds.put(R.id.chip1, 11);
        sViewsWithIds.put(R.id.chip_text1, 12);
        sViewsWithIds.put(R.id.chipGroup2, 13);
        sViewsWithIds.put(R.id.chip2, 14);
        sViewsWithIds.put(R.id.chip_text2, 15);
        sViewsWithIds.put(R.id.chipGroup3, 16);
        sViewsWithIds.put(R.id.chip3, 17);
        sViewsWithIds.put(R.id.chip_text3, 18);
        sViewsWithIds.put(R.id.chipGroup4, 19);
        sViewsWithIds.put(R.id.chip4, 20);
        sViewsWithIds.put(R.id.chip_text4, 21);
        sViewsWithIds.put(R.id.chipGroup5, 22);
        sViewsWithIds.put(R.id.chip5, 23);
        sViewsWithIds.put(R.id.chip_text5, 24);
        sViewsWithIds.put(R.id.commitBtn, 25);
        sViewsWithIds.put(R.id.cancelBtn, 26);
    }
    // views
    @NonNull
    public final TextView betNumText;
    @NonNull
    public final TextView betNumTitle;
    @NonNull
    public final TextView betTitle;
    @NonNull
    public final Button cancelBtn;
    @NonNull
    public final ImageView chip1;
    @NonNull
    public final ImageView chip2;
    @NonNull
    public final ImageView chip3;
    @NonNull
    public final ImageView chip4;
    @NonNull
    public final ImageView chip5;
    @NonNull
    public final RelativeLayout chipGroup1;
    @NonNull
    public final RelativeLayout chipGroup2;
    @NonNull
    public final RelativeLayout chipGroup3;
    @NonNull
    public final RelativeLayout chipGroup4;
    @NonNull
    public final RelativeLayout chipGroup5;
    @NonNull
    public final TextView chipText1;
    @NonNull
    public final TextView chipText2;
    @NonNull
    public final TextView chipText3;
    @NonNull
    public final TextView chipText4;
    @NonNull
    public final TextView chipText5;
    @NonNull
    public final Button commitBtn;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TextView ibTimerTv;
    @NonNull
    public final LinearLayout lineGroup;
    @NonNull
    public final TextView oddText;
    @NonNull
    public final TextView oddValue;
    @NonNull
    public final TextView winValue;
    // variables
    @Nullable
    private TableViewModel mTable;
    /**
     * The layout's root view, whose visibility is driven by the table's state and countdown.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starting with every bit set makes hasPendingBindings report true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public IbBetViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument reserves one observed-object slot, which setTable uses as slot 0.
        super(bindingComponent, root, 1);
        // Walks the inflated tree once and fills 27 slots, so each field below is read by index
        // rather than found by a separate view lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.betNumText = (TextView) bindings[5];
        this.betNumTitle = (TextView) bindings[4];
        this.betTitle = (TextView) bindings[3];
        this.cancelBtn = (Button) bindings[26];
        this.chip1 = (ImageView) bindings[11];
        this.chip2 = (ImageView) bindings[14];
        this.chip3 = (ImageView) bindings[17];
        this.chip4 = (ImageView) bindings[20];
        this.chip5 = (ImageView) bindings[23];
        this.chipGroup1 = (RelativeLayout) bindings[10];
        this.chipGroup2 = (RelativeLayout) bindings[13];
        this.chipGroup3 = (RelativeLayout) bindings[16];
        this.chipGroup4 = (RelativeLayout) bindings[19];
        this.chipGroup5 = (RelativeLayout) bindings[22];
        this.chipText1 = (TextView) bindings[12];
        this.chipText2 = (TextView) bindings[15];
        this.chipText3 = (TextView) bindings[18];
        this.chipText4 = (TextView) bindings[21];
        this.chipText5 = (TextView) bindings[24];
        this.commitBtn = (Button) bindings[25];
        this.content = (LinearLayout) bindings[2];
        this.ibTimerTv = (TextView) bindings[1];
        // The binding tag has served its purpose once the view is mapped, so it is cleared here;
        // the root's tag is cleared the same way below.
        this.ibTimerTv.setTag(null);
        this.lineGroup = (LinearLayout) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oddText = (TextView) bindings[6];
        this.oddValue = (TextView) bindings[7];
        this.winValue = (TextView) bindings[8];
        setRootTag(root);
        // Forces one full binding pass, so the timer text and root visibility are set even if no
        // table is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 stands for everything and is covered by both the 0xf and 0xd masks in
                // executeBindings, so every bound value is recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The only check is this class's own dirty bits; no included layouts have to be asked.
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
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Swaps the object watched in slot 0, so that later property changes on the new table
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        // Schedules executeBindings rather than running it now, so several changes in a row are
        // folded into one pass.
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getTable() {
        return mTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id is ignored and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into a dirty bit: 0x1 for the whole object, 0x2 for state and 0x4 for
     * countDown. Any other property returns false and triggers no rebind.
     */
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        // 0: whole object, 19: state, 20: countDown
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that lands during this pass
        // sets new bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean stateForeDice = false;
        int countDownVisibility = 0;
        int table5StateForeDice = 0;
            boolean tableState4 = false;
        int tableState =0;
        int bindingEventsDes = 0;
        java.lang.String tableCountDownS = null;
        // A local copy keeps the whole pass reading one table even if setTable runs at the same
        // time.
        com.ca.dg.viewModel.TableViewModel table = mTable;
        // Bits 0x1 (table replaced or fully changed), 0x2 (state), 0x4 (countDown) and 0x8
        // (everything) together make 0xf, so any pending change recomputes the state test.
        if ((dirtyFlags & 0xfL) != 0) {

                // With no table, state stays 0, which is not 4, so the root ends up INVISIBLE.
                if (table != null) {
                    // read table.state
                    tableState = table.getState();
                }


                // read (table.state) == (4)
                tableState4 = (tableState) == (4);
            if((dirtyFlags & 0xfL) != 0) {
                if(tableState4) {
                        // 0x20 marks the state-is-4 branch, and only then is the countdown test
                        // below computed; 0x10 marks the other branch.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // 0xd is 0x1, 0x4 and 0x8 without the state bit, so the timer text is recomputed for a new
        // table, a countdown change or a full refresh, but not for a change to state alone.
        if ((dirtyFlags & 0xdL) != 0) {

                if (table != null) {
                    // read table.countDown
                    tableCountDownS = java.lang.String.valueOf(table.getCountDown());
                }
                else {
                    // With no table the timer shows "0".
                    tableCountDownS = java.lang.String.valueOf(0);
                }
        }
        // This is reached only in the pass where state was found to be 4, so the countdown is not
        // read for other states.
        if ((dirtyFlags & 0x20L) != 0) {

                if (table != null) {
                    // read table.countDown
                    table5StateForeDice = table.getCountDown();
                }


                // read table.countDown > 0
                stateForeDice = (table5StateForeDice) > (0);
            if((dirtyFlags & 0x20L) != 0) {
                if(stateForeDice) {
                        // 0x80 and 0x40 record which branch of the countdown test was taken, in
                        // the same way as 0x20 and 0x10 above.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read table.countDown > 0 ? 0 : 4
                countDownVisibility = stateForeDice ? 0 : 4;
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // read (table.state) == (4) ? (table.countDown > 0 ? 0 : 4) : 4
                bindingEventsDes = tableState4 ? countDownVisibility : 4;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The countdown is shown as its plain decimal string, with no formatting.
            TextViewBindingAdapter.setText(this.ibTimerTv, tableCountDownS);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The root is written on every pass covered by 0xf, so any table change can hide or
            // show the whole panel.
            this.mboundView0.setVisibility(bindingEventsDes);
        }
    }

    @NonNull
    public static IbBetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IbBetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the ib_bet_view layout and returns the binding for it; the cast
        // relies on that layout being tied to this class.
        return ((IbBetViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.black.pirate.R.layout.ib_bet_view, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static IbBetViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IbBetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root-tag check
        // still applies.
        return bind(inflater.inflate(com.black.pirate.R.layout.ib_bet_view, null, false), bindingComponent);
    }
    @NonNull
    public static IbBetViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IbBetViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of ib_bet_view carries the tag "layout/ib_bet_view_0". A view with any other
        // tag, or with none, throws a RuntimeException before any binding is created.
        if (!"layout/ib_bet_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IbBetViewBinding(bindingComponent, view);
    }
}
