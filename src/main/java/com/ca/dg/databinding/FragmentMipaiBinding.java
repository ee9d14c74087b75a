/*
 * Maps a layout of two facing sides of PokerView cards, point and result images, and buttons into
 * public fields that callers drive directly. No view here takes a value from the TableViewModel.
 * setTable only stores the reference, and executeBindings just takes and clears the dirty bits, so
 * a rebind changes nothing on screen. The static inflate and bind factories check the root tag and
 * end in the constructor, which fills the 36 slots and calls invalidateAll.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.black.pirate.R;
import com.ca.dg.view.custom.other.PokerView;
import com.ca.dg.viewModel.TableViewModel;

/**
 * Field names follow the layout ids, but slot numbers follow the order in the layout. For example,
 * pokerPlayer2 sits in slot 11, ahead of pokerPlayer1 in slot 12.
 */
public class FragmentMipaiBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view except the root is found by id here: 35 entries plus root slot 0 give the 36
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom, 1);
        sViewsWithIds.put(R.id.left, 2);
        // left_rl and right_rl are read from com.ca.dg.R, while the other ids come from the
        // imported com.black.pirate.R.
        sViewsWithIds.put(com.ca.dg.R.id.left_rl, 3);
        sViewsWithIds.put(R.id.left_bg, 4);
        sViewsWithIds.put(R.id.left_other_bg, 5);
        sViewsWithIds.put(R.id.player_win_rotate, 6);
        sViewsWithIds.put(R.id.player_point, 7);
        sViewsWithIds.put(R.id.playerP1, 8);
        sViewsWithIds.put(R.id.playerP2, 9);
        sViewsWithIds.put(R.id.playerP3, 10);
        sViewsWithIds.put(R.id.pokerPlayer2, 11);
        sViewsWithIds.put(R.id.pokerPlayer1, 12);
        sViewsWithIds.put(R.id.pokerPlayer3, 13);
        sViewsWithIds.put(R.id.vs, 14);
        sViewsWithIds.put(R.id.who_win, 15);
        sViewsWithIds.put(R.id.right, 16);
        sViewsWithIds.put(com.ca.dg.R.id.right_rl, 17);
        sViewsWithIds.put(R.id.right_bg, 18);
        sViewsWithIds.put(R.id.right_other_bg, 19);
        sViewsWithIds.put(R.id.banker_win_rotate, 20);
        sViewsWithIds.put(R.id.banker_point, 21);
        sViewsWithIds.put(R.id.bankerP1, 22);
        sViewsWithIds.put(R.id.bankerP2, 23);
        sViewsWithIds.put(R.id.bankerP3, 24);
        sViewsWithIds.put(R.id.pokerBanker1, 25);
        sViewsWithIds.put(R.id.pokerBanker2, 26);
        sViewsWithIds.put(R.id.pokerBanker3, 27);
        sViewsWithIds.put(R.id.mipai_rl, 28);
        sViewsWithIds.put(R.id.poker_mipai2, 29);
        sViewsWithIds.put(R.id.button_mipai2, 30);
        sViewsWithIds.put(R.id.poker_mipai1, 31);
        sViewsWithIds.put(R.id.button_mipai1, 32);
        sViewsWithIds.put(R.id.poker_mipai3, 33);
        sViewsWithIds.put(R.id.button_mipai3, 34);
        sViewsWithIds.put(R.id.button_open, 35);
    }
    // views
    @NonNull
    public final ImageView bankerP1;
    @NonNull
    public final ImageView bankerP2;
    @NonNull
    public final ImageView bankerP3;
    @NonNull
    public final ImageView bankerPoint;
    @NonNull
    public final ImageView bankerWinRotate;
    @NonNull
    public final ImageView bottom;
    @NonNull
    public final Button buttonMipai1;
    @NonNull
    public final Button buttonMipai2;
    @NonNull
    public final Button buttonMipai3;
    @NonNull
    public final Button buttonOpen;
    @NonNull
    public final RelativeLayout left;
    @NonNull
    public final ImageView leftBg;
    @NonNull
    public final ImageView leftOtherBg;
    @NonNull
    public final RelativeLayout leftRl;
    /**
     * The root stays private; the base class hands it out through getRoot.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout mipaiRl;
    @NonNull
    public final ImageView playerP1;
    @NonNull
    public final ImageView playerP2;
    @NonNull
    public final ImageView playerP3;
    @NonNull
    public final ImageView playerPoint;
    @NonNull
    public final ImageView playerWinRotate;
    @NonNull
    public final PokerView pokerBanker1;
    @NonNull
    public final PokerView pokerBanker2;
    @NonNull
    public final PokerView pokerBanker3;
    @NonNull
    public final PokerView pokerMipai1;
    @NonNull
    public final PokerView pokerMipai2;
    @NonNull
    public final PokerView pokerMipai3;
    @NonNull
    public final PokerView pokerPlayer1;
    @NonNull
    public final PokerView pokerPlayer2;
    @NonNull
    public final PokerView pokerPlayer3;
    @NonNull
    public final RelativeLayout right;
    @NonNull
    public final ImageView rightBg;
    @NonNull
    public final ImageView rightOtherBg;
    @NonNull
    public final RelativeLayout rightRl;
    @NonNull
    public final ImageView vs;
    @NonNull
    public final ImageView whoWin;
    // variables
    @Nullable
    private TableViewModel mTable;

    public FragmentMipaiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves local field 0 for the table, the only id onFieldChange handles.
        super(bindingComponent, root, 1);
        // 36 slots cover indices 0 to 35; the highest index read below is 35.
        final Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.bankerP1 = (ImageView) bindings[22];
        this.bankerP2 = (ImageView) bindings[23];
        this.bankerP3 = (ImageView) bindings[24];
        this.bankerPoint = (ImageView) bindings[21];
        this.bankerWinRotate = (ImageView) bindings[20];
        this.bottom = (ImageView) bindings[1];
        // Buttons pair with their cards by layout order, not by number: pokerMipai2 is slot 29
        // with buttonMipai2 at 30, then pokerMipai1 at 31 with buttonMipai1 at 32.
        this.buttonMipai1 = (Button) bindings[32];
        this.buttonMipai2 = (Button) bindings[30];
        this.buttonMipai3 = (Button) bindings[34];
        this.buttonOpen = (Button) bindings[35];
        this.left = (RelativeLayout) bindings[2];
        this.leftBg = (ImageView) bindings[4];
        this.leftOtherBg = (ImageView) bindings[5];
        this.leftRl = (RelativeLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root is the only view here located by its binding tag, so it is the only one whose
        // tag is cleared.
        this.mboundView0.setTag(null);
        this.mipaiRl = (RelativeLayout) bindings[28];
        this.playerP1 = (ImageView) bindings[8];
        this.playerP2 = (ImageView) bindings[9];
        this.playerP3 = (ImageView) bindings[10];
        this.playerPoint = (ImageView) bindings[7];
        this.playerWinRotate = (ImageView) bindings[6];
        this.pokerBanker1 = (PokerView) bindings[25];
        this.pokerBanker2 = (PokerView) bindings[26];
        this.pokerBanker3 = (PokerView) bindings[27];
        this.pokerMipai1 = (PokerView) bindings[31];
        this.pokerMipai2 = (PokerView) bindings[29];
        this.pokerMipai3 = (PokerView) bindings[33];
        this.pokerPlayer1 = (PokerView) bindings[12];
        this.pokerPlayer2 = (PokerView) bindings[11];
        this.pokerPlayer3 = (PokerView) bindings[13];
        this.right = (RelativeLayout) bindings[16];
        this.rightBg = (ImageView) bindings[18];
        this.rightOtherBg = (ImageView) bindings[19];
        this.rightRl = (RelativeLayout) bindings[17];
        this.vs = (ImageView) bindings[14];
        this.whoWin = (ImageView) bindings[15];
        setRootTag(root);
        // Marks a pending pass so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding tracks one table bit (0x1), so the sentinel is 0x2; the assignment
                // replaces any pending bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is left since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21: id of the "table" variable
        if (21 == variableId) {
            // A value that is not a TableViewModel throws ClassCastException; ids other than 21
            // return false.
            setTable((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Only stores the reference. No listener is registered, no dirty bit is set and no rebind
        // is requested, and executeBindings reads nothing from the table, so views do not change
        // through this call.
        this.mTable = Table;
    }
    @Nullable
    public TableViewModel getTable() {
        return mTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only id handled; any other returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Marks 0x1 for an any-property change and returns true to ask for a rebind; other property
     * ids return false.
     */
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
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
        synchronized(this) {
            // Clearing the bits makes hasPendingBindings return false; no view is written in this
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMipaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMipaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate returns the binding its mapper creates for this layout id, hence
        // the cast.
        return (FragmentMipaiBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mipai, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMipaiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMipaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_mipai, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMipaiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMipaiBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view with any other tag, or none, throws before the 36 slots are cast.
        if (!"layout/fragment_mipai_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMipaiBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): table._all
        flag 1 (0x2L): null
    flag mapping end*/
}
