/*
 * Binds a TableViewModel to the fragment_roullete_road layout. The constructor maps the layout's
 * views into final fields, and setTable registers the model so that its property changes set bits
 * in mDirtyFlags. executeBindings then reads and clears those bits once and refreshes only the
 * views they affect. From the model's ext list it fills five hot and five cold number texts; from
 * its luzi list it fills the red and black percent texts, the progress bar and the history road.
 * Bit 0x1 means the table or its ext list changed, 0x2 the luzi list, and 0x4 a full refresh, and
 * every access to the flags holds the binding's own lock.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.belsator.sound.RoadBiz;

import java.util.ArrayList;
import java.util.List;

public class FragmentRoulleteRoadBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found only by id take slots 15 to 18, after the tagged views in slots 0 to 14, and
        // mapBindings fills the matching entries of the 19-slot array.
        sViewsWithIds.put(R.id.roullete_road_src, 15);
        sViewsWithIds.put(R.id.is_test, 16);
        sViewsWithIds.put(R.id.ret_result_hot_num_ll, 17);
        sViewsWithIds.put(R.id.ret_result_cold_num_ll, 18);
    }
    // views
    @NonNull
    public final android.widget.TextView blackPercentTv;
    @NonNull
    public final android.widget.TextView isTest;
    /**
     * Root layout of the binding; it is kept only so its binding tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.ca.dg.view.other.RoulleteProgressBar progressBar;
    @NonNull
    public final android.widget.TextView redPercentTv;
    @NonNull
    public final android.widget.TextView retBetColdnum1;
    @NonNull
    public final android.widget.TextView retBetColdnum2;
    @NonNull
    public final android.widget.TextView retBetColdnum3;
    @NonNull
    public final android.widget.TextView retBetColdnum4;
    @NonNull
    public final android.widget.TextView retBetColdnum5;
    @NonNull
    public final android.widget.TextView retBetHotnum1;
    @NonNull
    public final android.widget.TextView retBetHotnum2;
    @NonNull
    public final android.widget.TextView retBetHotnum3;
    @NonNull
    public final android.widget.TextView retBetHotnum4;
    @NonNull
    public final android.widget.TextView retBetHotnum5;
    @NonNull
    public final android.widget.LinearLayout retResultColdNumLl;
    @NonNull
    public final android.widget.LinearLayout retResultHotNumLl;
    @NonNull
    public final com.ca.dg.view.custom.road.RetHistortRoad roulleteRoad;
    @NonNull
    public final android.widget.HorizontalScrollView roulleteRoadSrc;
    // variables
    @Nullable
    private com.ca.dg.viewModel.TableViewModel mTable;

    public FragmentRoulleteRoadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local field id 0, which setTable fills with the
        // table model.
        super(bindingComponent, root, 1);
        // After each tagged view is read from its slot, its tag is cleared; the four id-only views
        // carry no binding tag, so they are stored without setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.blackPercentTv = (android.widget.TextView) bindings[3];
        this.blackPercentTv.setTag(null);
        this.isTest = (android.widget.TextView) bindings[16];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (com.ca.dg.view.other.RoulleteProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.redPercentTv = (android.widget.TextView) bindings[4];
        this.redPercentTv.setTag(null);
        this.retBetColdnum1 = (android.widget.TextView) bindings[10];
        this.retBetColdnum1.setTag(null);
        this.retBetColdnum2 = (android.widget.TextView) bindings[11];
        this.retBetColdnum2.setTag(null);
        this.retBetColdnum3 = (android.widget.TextView) bindings[12];
        this.retBetColdnum3.setTag(null);
        this.retBetColdnum4 = (android.widget.TextView) bindings[13];
        this.retBetColdnum4.setTag(null);
        this.retBetColdnum5 = (android.widget.TextView) bindings[14];
        this.retBetColdnum5.setTag(null);
        this.retBetHotnum1 = (android.widget.TextView) bindings[5];
        this.retBetHotnum1.setTag(null);
        this.retBetHotnum2 = (android.widget.TextView) bindings[6];
        this.retBetHotnum2.setTag(null);
        this.retBetHotnum3 = (android.widget.TextView) bindings[7];
        this.retBetHotnum3.setTag(null);
        this.retBetHotnum4 = (android.widget.TextView) bindings[8];
        this.retBetHotnum4.setTag(null);
        this.retBetHotnum5 = (android.widget.TextView) bindings[9];
        this.retBetHotnum5.setTag(null);
        this.retResultColdNumLl = (android.widget.LinearLayout) bindings[18];
        this.retResultHotNumLl = (android.widget.LinearLayout) bindings[17];
        this.roulleteRoad = (com.ca.dg.view.custom.road.RetHistortRoad) bindings[1];
        this.roulleteRoad.setTag(null);
        this.roulleteRoadSrc = (android.widget.HorizontalScrollView) bindings[15];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Overwrites the all-ones initial flag value with 0x4 and schedules the first bind, so
        // every view is filled even before a table is set, from null-derived values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending 0x1 or 0x2 bit is dropped because 0x4
                // alone already passes both masks in executeBindings (0x7 and 0x5).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones start value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the id this layout uses for its table variable; any other id leaves the binding
        // unchanged and returns false, so the caller can tell it was not handled.
        if (21 == variableId) {
            setTable((com.ca.dg.viewModel.TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTable(@Nullable com.ca.dg.viewModel.TableViewModel Table) {
        // Moves the change listener in slot 0 from the previous table to this one, so
        // onFieldChange hears only from the current model; a null table just unregisters.
        updateRegistration(0, Table);
        this.mTable = Table;
        synchronized(this) {
            // 0x1 triggers both the hot/cold branch and the percent branch, since a new table may
            // differ in both ext and luzi.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding itself that its table variable changed, separate from
        // the view refresh requested next.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public com.ca.dg.viewModel.TableViewModel getTable() {
        return mTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable registered here; any other slot returns false, meaning no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTable((com.ca.dg.viewModel.TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks the base class to schedule a rebind; each case only ORs in its bit, so
     * several changes before the next pass merge into one executeBindings call.
     */
    private boolean onChangeTable(com.ca.dg.viewModel.TableViewModel Table, int fieldId) {
        // 0 means "all properties changed" and 1 is the ext list the hot and cold numbers read; 7 is
        // the luzi list. Other field ids return false and cause no rebind.
        if (fieldId == 0 || fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock: a change that arrives while the views are being
            // updated sets fresh bits and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ca.dg.viewModel.TableViewModel table = mTable;
        List<String> ext = null;
        ArrayList<Integer> tableLuzi = null;
        String hotNum1 = null;
        String hotNum2 = null;
        String hotNum3 = null;
        String hotNum4 = null;
        String hotNum5 = null;
        String coldNum1 = null;
        String coldNum2 = null;
        String coldNum3 = null;
        String coldNum4 = null;
        String coldNum5 = null;
        String blackPercentText = null;
        String redPercentText = null;

        // 0x7 covers every bit, so any pending change recomputes the percent values, while the hot
        // and cold lists are recomputed only when 0x1 or 0x4 is set.
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a luzi-only change leaves the flags at 0x2, which fails 0x5, so ext is not
            // read and the ten number views keep their current text.
            if ((dirtyFlags & 0x5L) != 0) {
                if (table != null) {
                    // read table.ext
                    ext = table.getExt();
                }
                // With a null table, ext stays null and is still passed to RoadBiz; if either call
                // returns null, all five of its texts stay null.
                String[] hotNums = RoadBiz.getRetHotNum(ext);
                String[] coldNums = RoadBiz.getRetColdNum(ext);
                if (hotNums != null) {
                    // getFromArray yields null for an index past the end, so a three-element
                    // result fills hotNum1 to hotNum3 and leaves hotNum4 and hotNum5 null.
                    hotNum1 = getFromArray(hotNums, 0);
                    hotNum2 = getFromArray(hotNums, 1);
                    hotNum3 = getFromArray(hotNums, 2);
                    hotNum4 = getFromArray(hotNums, 3);
                    hotNum5 = getFromArray(hotNums, 4);
                }
                if (coldNums != null) {
                    coldNum1 = getFromArray(coldNums, 0);
                    coldNum2 = getFromArray(coldNums, 1);
                    coldNum3 = getFromArray(coldNums, 2);
                    coldNum4 = getFromArray(coldNums, 3);
                    coldNum5 = getFromArray(coldNums, 4);
                }
            }
            if (table != null) {
                // read table.luzi
                tableLuzi = table.getLuzi();
            }
            // Red is read from index 0 and black from index 1, so {52, 45} gives red 52 and black
            // 45; a null result or a short array leaves the missing count at 0.
            int[] retPercent = RoadBiz.getRetPercent(tableLuzi);
            int blackPercent = 0;
            int redPercent = 0;
            if (retPercent != null) {
                blackPercent = getFromArray(retPercent, 1);
                redPercent = getFromArray(retPercent, 0);
            }
            // "%%" prints a literal percent sign, so 45 becomes "45%"; with no data both views
            // show "0%".
            blackPercentText = java.lang.String.format("%d%%", Integer.valueOf(blackPercent));
            redPercentText = java.lang.String.format("%d%%", Integer.valueOf(redPercent));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.blackPercentTv, blackPercentText);
            // The progress bar and history road receive the raw luzi list, which is null whenever
            // no table is set.
            com.ca.dg.view.other.RoulleteProgressBar.initRoad(this.progressBar, tableLuzi);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.redPercentTv, redPercentText);
            com.ca.dg.view.custom.road.RetHistortRoad.initRoad(this.roulleteRoad, tableLuzi);
        }
        // Uses the same mask as the hot/cold computation above, so these ten views are written
        // only when their values were just computed.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.retBetColdnum1, coldNum1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.retBetColdnum2, coldNum2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.retBetColdnum3, coldNum3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.retBetColdnum4, coldNum4);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.retBetColdnum5, coldNum5);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.retBetHotnum1, hotNum1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.retBetHotnum2, hotNum2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.retBetHotnum3, hotNum3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.retBetHotnum4, hotNum4);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.retBetHotnum5, hotNum5);
        }
    }

    @NonNull
    public static FragmentRoulleteRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoulleteRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding from the result, attaching
        // it to root only when attachToRoot is true.
        return (FragmentRoulleteRoadBinding) DataBindingUtil.inflate(inflater,
                com.black.pirate.R.layout.fragment_roullete_road, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRoulleteRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoulleteRoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and then passes through the tag check
        // in bind.
        return bind(inflater.inflate(com.black.pirate.R.layout.fragment_roullete_road, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRoulleteRoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoulleteRoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not match this layout, since mapBindings would
        // otherwise fill the slots from a different view tree.
        if (!"layout/fragment_roullete_road_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRoulleteRoadBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
