/*
 * Connects one inflated screen layout to a Member and a TableViewModel and keeps three views in
 * sync with them: the balance text, the game-number text and the countdown timer. setMember and
 * setTable, or setVariable, store the object, listen to it and set a dirty bit. onFieldChange
 * turns each property-change event into further dirty bits. executeBindings later takes all
 * pending bits, reads only the values those bits need and writes them to the views. The dirty bits
 * in mDirtyFlags are shared between these paths and always read and written under the instance
 * lock.
 */
package com.ca.dg.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ca.dg.R;
import com.ca.dg.model.Member;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.viewModel.TableViewModel;

import java.util.Locale;

public class ActivityBelsaTorBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included sub-layouts, so the view lookup below uses sViewsWithIds alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to their slot in the lookup array, taken from two R classes. Slots 4 to 40 are
     * views reached only by ID; slots 0 to 3 are the tagged views that carry bound expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the index the constructor reads from the bindings
        // array, or it will cast the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.table_limit_label, 4);
        sViewsWithIds.put(R.id.table_limit, 5);
        sViewsWithIds.put(R.id.game_no_label, 6);
        sViewsWithIds.put(R.id.setting, 7);
        sViewsWithIds.put(com.black.pirate.R.id.signal_state, 8);
        sViewsWithIds.put(R.id.net_speed_tv, 9);
        sViewsWithIds.put(com.black.pirate.R.id.set, 10);
        sViewsWithIds.put(com.black.pirate.R.id.game_back, 11);
        sViewsWithIds.put(R.id.user_info, 12);
        sViewsWithIds.put(com.black.pirate.R.id.balance_refrush, 13);
        sViewsWithIds.put(R.id.bet_info, 14);
        sViewsWithIds.put(R.id.total_bet_label, 15);
        sViewsWithIds.put(R.id.one_round_bet_num, 16);
        sViewsWithIds.put(R.id.round_win_num_tv, 17);
        sViewsWithIds.put(R.id.card_task_rl, 18);
        sViewsWithIds.put(com.black.pirate.R.id.task_player, 19);
        sViewsWithIds.put(R.id.task_tv, 20);
        sViewsWithIds.put(R.id.chat_rl, 21);
        sViewsWithIds.put(com.black.pirate.R.id.chat, 22);
        sViewsWithIds.put(R.id.chat_tv, 23);
        sViewsWithIds.put(R.id.show_packet_rl, 24);
        sViewsWithIds.put(R.id.lineSwitchView, 25);
        sViewsWithIds.put(com.black.pirate.R.id.video_view, 26);
        sViewsWithIds.put(R.id.video_view_rl, 27);
        sViewsWithIds.put(R.id.danmakuView, 28);
        sViewsWithIds.put(com.black.pirate.R.id.good_road_layout, 29);
        sViewsWithIds.put(R.id.start_bet_sg, 30);
        sViewsWithIds.put(R.id.time_last_5_sg, 31);
        sViewsWithIds.put(R.id.stop_bet_sg, 32);
        sViewsWithIds.put(R.id.result_rl, 33);
        sViewsWithIds.put(R.id.belsator_result_2, 34);
        sViewsWithIds.put(R.id.belsator_result_1, 35);
        sViewsWithIds.put(R.id.belsator_result_3, 36);
        sViewsWithIds.put(R.id.belsator_result_sg, 37);
        sViewsWithIds.put(R.id.belsator_result_even_odd, 38);
        sViewsWithIds.put(R.id.belsator_result_big_small, 39);
        sViewsWithIds.put(R.id.belsator_result_count, 40);
    }
    // views
    @NonNull
    public final android.widget.ImageView balanceRefrush;
    @NonNull
    public final android.widget.RelativeLayout betInfo;
    @NonNull
    public final android.widget.RelativeLayout cardTaskRl;
    @NonNull
    public final android.widget.ImageButton chat;
    @NonNull
    public final android.widget.RelativeLayout chatRl;
    @NonNull
    public final android.widget.TextView chatTv;
    @NonNull
    public final com.ca.dg.view.custom.danmu.DanmakuView danmakuView;
    @NonNull
    public final android.widget.ImageButton gameBack;
    @NonNull
    public final android.widget.TextView gameNo;
    @NonNull
    public final android.widget.TextView gameNoLabel;
    @NonNull
    public final android.widget.RelativeLayout goodRoadLayout;
    @NonNull
    public final com.ca.dg.view.custom.other.LineSwitchView lineSwitchView;
    /**
     * Root of the layout in slot 0; it is kept only so its lookup tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView netSpeedTv;
    @NonNull
    public final com.ca.dg.view.custom.other.GradientTextView oneRoundBetNum;
    @NonNull
    public final android.view.View resultRl;
    @NonNull
    public final com.ca.dg.view.other.TableMoneyTxt roundWinNumTv;
    @NonNull
    public final android.widget.ImageButton set;
    @NonNull
    public final android.widget.RelativeLayout setting;
    @NonNull
    public final android.widget.RelativeLayout showPacketRl;
    @NonNull
    public final android.widget.ImageView belsatorResult1;
    @NonNull
    public final android.widget.ImageView belsatorResult2;
    @NonNull
    public final android.widget.ImageView belsatorResult3;
    @NonNull
    public final android.widget.TextView belsatorResultBigSmall;
    @NonNull
    public final android.widget.TextView belsatorResultCount;
    @NonNull
    public final android.widget.TextView belsatorResultEvenOdd;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView belsatorResultSg;
    @NonNull
    public final android.widget.ImageButton signalState;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView startBetSg;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView stopBetSg;
    @NonNull
    public final android.widget.TextView tableLimit;
    @NonNull
    public final android.widget.TextView tableLimitLabel;
    @NonNull
    public final android.widget.ImageButton taskPlayer;
    @NonNull
    public final android.widget.TextView taskTv;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView timeLast5Sg;
    /**
     * Started with the table's countdown whenever that value or the table changes.
     */
    @NonNull
    public final com.ca.dg.view.custom.other.TimeView timerView;
    @NonNull
    public final android.widget.TextView totalBetLabel;
    @NonNull
    public final android.widget.TextView userBalance;
    @NonNull
    public final android.widget.RelativeLayout userInfo;
    @NonNull
    public final android.widget.RelativeLayout videoView;
    @NonNull
    public final android.widget.RelativeLayout videoViewRl;
    // variables
    @Nullable
    private Member mMember;
    /**
     * Like mMember, may be null; executeBindings then falls back to null text or a zero countdown.
     */
    @Nullable
    private TableViewModel mTable;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityBelsaTorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observed-object slots: 0 for the member and 1 for the table, the
        // localFieldId values handled in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the view tree once and fills an array of 41 views, one per slot in sViewsWithIds
        // plus slots 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds);
        this.balanceRefrush = (android.widget.ImageView) bindings[13];
        this.betInfo = (android.widget.RelativeLayout) bindings[14];
        this.cardTaskRl = (android.widget.RelativeLayout) bindings[18];
        this.chat = (android.widget.ImageButton) bindings[22];
        this.chatRl = (android.widget.RelativeLayout) bindings[21];
        this.chatTv = (android.widget.TextView) bindings[23];
        this.danmakuView = (com.ca.dg.view.custom.danmu.DanmakuView) bindings[28];
        this.gameBack = (android.widget.ImageButton) bindings[11];
        this.gameNo = (android.widget.TextView) bindings[1];
        // The tags on slots 0 to 3 are needed only to find these views during lookup, so they are
        // cleared afterwards.
        this.gameNo.setTag(null);
        this.gameNoLabel = (android.widget.TextView) bindings[6];
        this.goodRoadLayout = (android.widget.RelativeLayout) bindings[29];
        this.lineSwitchView = (com.ca.dg.view.custom.other.LineSwitchView) bindings[25];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netSpeedTv = (android.widget.TextView) bindings[9];
        this.oneRoundBetNum = (com.ca.dg.view.custom.other.GradientTextView) bindings[16];
        this.resultRl = (android.view.View) bindings[33];
        this.roundWinNumTv = (com.ca.dg.view.other.TableMoneyTxt) bindings[17];
        this.set = (android.widget.ImageButton) bindings[10];
        this.setting = (android.widget.RelativeLayout) bindings[7];
        this.showPacketRl = (android.widget.RelativeLayout) bindings[24];
        this.belsatorResult1 = (android.widget.ImageView) bindings[35];
        this.belsatorResult2 = (android.widget.ImageView) bindings[34];
        this.belsatorResult3 = (android.widget.ImageView) bindings[36];
        this.belsatorResultBigSmall = (android.widget.TextView) bindings[39];
        this.belsatorResultCount = (android.widget.TextView) bindings[40];
        this.belsatorResultEvenOdd = (android.widget.TextView) bindings[38];
        this.belsatorResultSg = (com.opensource.svgaplayer.SVGAImageView) bindings[37];
        this.signalState = (android.widget.ImageButton) bindings[8];
        this.startBetSg = (com.opensource.svgaplayer.SVGAImageView) bindings[30];
        this.stopBetSg = (com.opensource.svgaplayer.SVGAImageView) bindings[32];
        this.tableLimit = (android.widget.TextView) bindings[5];
        this.tableLimitLabel = (android.widget.TextView) bindings[4];
        this.taskPlayer = (android.widget.ImageButton) bindings[19];
        this.taskTv = (android.widget.TextView) bindings[20];
        this.timeLast5Sg = (com.opensource.svgaplayer.SVGAImageView) bindings[31];
        this.timerView = (com.ca.dg.view.custom.other.TimeView) bindings[2];
        this.timerView.setTag(null);
        this.totalBetLabel = (android.widget.TextView) bindings[15];
        this.userBalance = (android.widget.TextView) bindings[3];
        this.userBalance.setTag(null);
        this.userInfo = (android.widget.RelativeLayout) bindings[12];
        this.videoView = (android.widget.RelativeLayout) bindings[26];
        this.videoViewRl = (android.widget.RelativeLayout) bindings[27];
        setRootTag(root);
        // Schedules a first full binding so the views show the current values before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so the next pass refreshes all
                // three views. The value is assigned rather than OR-ed, because "everything"
                // already covers any older bits.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit is still set, for example after a setter ran but before
        // executeBindings has cleared the flags.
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
            if (14 == variableId) {
                setMember((Member) variable);
            }
            else if (21 == variableId) {
                setTable((TableViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMember(@Nullable Member Member) {
        // Moves the change listener in slot 0 from the previous member to this one, so changes on
        // the old object no longer mark this binding dirty.
        updateRegistration(0, Member);
        this.mMember = Member;
        synchronized(this) {
            // 0x1 is in the balance mask 0x25, so a new member refreshes only the balance text.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its member variable changed; the views are
        // not touched until the rebind runs.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public Member getMember() {
        return mMember;
    }
    public void setTable(@Nullable TableViewModel Table) {
        // Moves the listener in slot 1 to the new table. 0x2 below is in both table masks, 0x2a
        // and 0x32, so both the game number and the countdown refresh.
        updateRegistration(1, Table);
        this.mTable = Table;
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
            case 0 :
                return onChangeMember((Member) object, fieldId);
            case 1 :
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMember(Member Member, int fieldId) {
        // fieldId 0 stands for "all properties changed", so the member is treated as if newly set.
        // fieldId 12 sets 0x4, which only the balance mask 0x25 contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        // As with the member, fieldId 0 refreshes everything that depends on the table. 22 sets
        // 0x8, which is only in the game-number mask 0x2a, and 20 sets 0x10, which is only in the
        // countdown mask 0x32. Any other property is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 22) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while views are
        // updating sets fresh bits and causes another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String memberBalance1 = null;
        com.ca.dg.model.Member member = mMember;
        com.ca.dg.viewModel.TableViewModel table = mTable;
        java.lang.Double memberBalance = null;
        java.lang.String tableGameNo = null;
        int tableCountDown = 0;
        java.lang.String memberBalanceJavaLangDoubleMemberBalance = null;

        // 0x25 = 0x20 | 0x4 | 0x1: a full refresh, a balance property change or a new member.
        if ((dirtyFlags & 0x25L) != 0) {


                if (member != null) {
                    // read member.balance
                    memberBalance = member.getBalance();
                }


                // read String.format(Locale.ENGLISH, "%.2f", member.balance)
                memberBalanceJavaLangDoubleMemberBalance = java.lang.String.format(Locale.ENGLISH, "%.2f", memberBalance);
        }
        // 0x3a is the union of 0x2a and 0x32. It skips reading the table when only member bits are
        // set.
        if ((dirtyFlags & 0x3aL) != 0) {


                // 0x2a = 0x20 | 0x8 | 0x2. For example, if only the countdown property changed
                // (0x10), this test fails and getGameNo is not called.
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (table != null) {
                        // read table.gameNo
                        tableGameNo = table.getGameNo();
                    }
                }
                // 0x32 = 0x20 | 0x10 | 0x2. With no table, tableCountDown stays 0 and the timer is
                // still started with 0.
                if ((dirtyFlags & 0x32L) != 0) {
                    if (table != null) {
                        // read table.countDown
                        tableCountDown = table.getCountDown();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2aL) != 0) {

            // Uses the same mask as the read above, so the text is written only when the value was
            // actually re-read. A null table sets null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNo, tableGameNo);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // TimeView.start receives the view and the countdown value and runs whenever the
            // countdown or the table changed, even if the number is the same.
            TimeView.start(this.timerView, tableCountDown);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Writes the formatted balance string, "null" included when there is no member.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userBalance, memberBalanceJavaLangDoubleMemberBalance);
        }
    }
    @NonNull
    public static ActivityBelsaTorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBelsaTorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for it through the
        // registered mapping rather than the bind check below.
        return android.databinding.DataBindingUtil.<ActivityBelsaTorBinding>inflate(inflater, com.black.pirate.R.layout.activity_sic_bo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBelsaTorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is not attached to any view group.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBelsaTorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and then binds, which passes through the tag check in bind.
        return bind(inflater.inflate(com.black.pirate.R.layout.activity_sic_bo, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBelsaTorBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBelsaTorBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag. Binding any other view, or one whose tag was
        // lost, throws a RuntimeException instead of casting views wrongly in the constructor.
        if (!"layout/activity_sic_bo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBelsaTorBinding(bindingComponent, view);
    }
}
