/*
 * Holds the views of the baccarat activity layout and binds two observable variables, a Member and
 * a TableViewModel, to three of them: the game number text, the countdown timer and the balance
 * text. Setters and property-change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits and updates just the views whose mask matches.
 * invalidateAll in the constructor makes the first pass refresh all three views, and the bind and
 * inflate methods are the ways to create an instance.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.black.pirate.R;
import com.ca.dg.model.Member;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

public class ActivityBaccaratBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id that has no binding expression to its slot in the bindings array,
        // filling slots 4 to 44; slots 0 to 3 hold the root and the three bound views, whose tags
        // the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 4);
        sViewsWithIds.put(com.ca.dg.R.id.danmakuView, 5);
        sViewsWithIds.put(com.ca.dg.R.id.setting, 6);
        sViewsWithIds.put(R.id.good_way, 7);
        sViewsWithIds.put(com.ca.dg.R.id.goodway_count, 8);
        sViewsWithIds.put(R.id.video_state, 9);
        sViewsWithIds.put(R.id.signal_state, 10);
        sViewsWithIds.put(com.ca.dg.R.id.net_speed_tv, 11);
        sViewsWithIds.put(R.id.set, 12);
        sViewsWithIds.put(R.id.change_table, 13);
        sViewsWithIds.put(R.id.video_state_tv, 14);
        sViewsWithIds.put(com.ca.dg.R.id.left_title, 15);
        sViewsWithIds.put(R.id.game_back, 16);
        sViewsWithIds.put(com.ca.dg.R.id.table_limit_label, 17);
        sViewsWithIds.put(com.ca.dg.R.id.table_limit, 18);
        sViewsWithIds.put(com.ca.dg.R.id.game_no_label, 19);
        sViewsWithIds.put(com.ca.dg.R.id.user_info, 20);
        sViewsWithIds.put(R.id.balance_refrush, 21);
        sViewsWithIds.put(com.ca.dg.R.id.round_win_num_tv, 22);
        sViewsWithIds.put(com.ca.dg.R.id.bet_info, 23);
        sViewsWithIds.put(com.ca.dg.R.id.total_bet_label, 24);
        sViewsWithIds.put(com.ca.dg.R.id.one_round_bet_num, 25);
        sViewsWithIds.put(com.ca.dg.R.id.poker_record_rl, 26);
        sViewsWithIds.put(R.id.poker_record, 27);
        sViewsWithIds.put(com.ca.dg.R.id.poker_record_tv, 28);
        sViewsWithIds.put(com.ca.dg.R.id.card_task_rl, 29);
        sViewsWithIds.put(R.id.task_player, 30);
        sViewsWithIds.put(com.ca.dg.R.id.task_tv, 31);
        sViewsWithIds.put(com.ca.dg.R.id.online_num_rl, 32);
        sViewsWithIds.put(R.id.online_num, 33);
        sViewsWithIds.put(com.ca.dg.R.id.online_num_tv, 34);
        sViewsWithIds.put(com.ca.dg.R.id.chat_rl, 35);
        sViewsWithIds.put(R.id.chat, 36);
        sViewsWithIds.put(com.ca.dg.R.id.chat_tv, 37);
        sViewsWithIds.put(com.ca.dg.R.id.show_packet_rl, 38);
        sViewsWithIds.put(R.id.good_road_layout, 39);
        sViewsWithIds.put(R.id.poker_record_stub, 40);
        sViewsWithIds.put(com.ca.dg.R.id.start_bet_sg, 41);
        sViewsWithIds.put(com.ca.dg.R.id.time_last_5_sg, 42);
        sViewsWithIds.put(com.ca.dg.R.id.stop_bet_sg, 43);
        sViewsWithIds.put(com.ca.dg.R.id.lineSwitchView, 44);
    }
    @NonNull
    public final android.widget.ImageButton goodWay;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ImageButton videoState;
    @NonNull
    public final android.widget.RelativeLayout chatRl;
    @NonNull
    public final android.widget.Button videoStateTv;
    @NonNull
    public final android.widget.ImageButton pokerRecord;
    @NonNull
    public final android.widget.RelativeLayout showPacketRl;
    @NonNull
    public final android.widget.TextView gameNoLabel;
    @NonNull
    public final SVGAImageView stopBetSg;
    @NonNull
    public final com.ca.dg.view.custom.other.LineSwitchView lineSwitchView;
    @NonNull
    public final android.widget.RelativeLayout userInfo;
    @NonNull
    public final android.widget.ImageButton signalState;
    @NonNull
    public final android.widget.TextView chatTv;
    @NonNull
    public final android.widget.RelativeLayout cardTaskRl;
    @NonNull
    public final android.widget.RelativeLayout leftTitle;
    @NonNull
    public final android.widget.TextView tableLimitLabel;
    @NonNull
    public final android.widget.TextView totalBetLabel;
    @NonNull
    public final com.ca.dg.view.custom.danmu.DanmakuView danmakuView;
    @NonNull
    public final android.widget.TextView goodwayCount;
    @NonNull
    public final android.widget.RelativeLayout pokerRecordRl;
    @NonNull
    public final android.widget.ImageButton changeTable;
    @NonNull
    public final com.ca.dg.view.custom.other.GradientTextView oneRoundBetNum;
    @NonNull
    public final android.widget.ImageButton gameBack;
    @NonNull
    public final android.widget.ImageButton chat;
    @Nullable
    private Member mMember;
    @NonNull
    public final android.widget.ImageView balanceRefrush;
    @NonNull
    public final android.widget.RelativeLayout setting;
    @NonNull
    public final com.ca.dg.view.custom.other.TimeView timerView;
    @NonNull
    public final android.widget.RelativeLayout betInfo;
    @NonNull
    public final android.widget.ImageButton set;
    @NonNull
    public final ViewStubProxy pokerRecordStub;
    @NonNull
    public final android.widget.ImageButton taskPlayer;
    @NonNull
    public final android.widget.RelativeLayout videoView;
    @NonNull
    public final android.widget.ImageButton onlineNum;
    @Nullable
    private TableViewModel mTable;
    @NonNull
    public final android.widget.RelativeLayout goodRoadLayout;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView timeLast5Sg;
    @NonNull
    public final android.widget.TextView userBalance;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView startBetSg;
    @NonNull
    public final com.ca.dg.view.other.TableMoneyTxt roundWinNumTv;
    @NonNull
    public final android.widget.TextView netSpeedTv;
    @NonNull
    public final android.widget.TextView taskTv;
    @NonNull
    public final android.widget.TextView onlineNumTv;
    @NonNull
    public final android.widget.TextView tableLimit;
    @NonNull
    public final android.widget.RelativeLayout onlineNumRl;
    @NonNull
    public final android.widget.TextView pokerRecordTv;
    @NonNull
    public final android.widget.TextView gameNo;
    /**
     * Bit set of pending work: 0x1 member replaced, 0x2 table replaced, 0x4 member property 12
     * changed, 0x8 table property 22, 0x10 table property 20, 0x20 full invalidation; the starting
     * value -1 marks everything dirty until the constructor's invalidateAll sets it to 0x20.
     */
    private long mDirtyFlags = -1;

    public ActivityBaccaratBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the count of observable local fields, matching registration slots 0 (member)
        // and 1 (table) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // 45 slots, one per view index 0 to 44; each cast below depends on the layout placing the
        // expected view type at that index, otherwise a ClassCastException is thrown.
        Object[] bindings = mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds);
        this.balanceRefrush = (android.widget.ImageView) bindings[21];
        this.betInfo = (android.widget.RelativeLayout) bindings[23];
        this.cardTaskRl = (android.widget.RelativeLayout) bindings[29];
        this.changeTable = (android.widget.ImageButton) bindings[13];
        this.chat = (android.widget.ImageButton) bindings[36];
        this.chatRl = (android.widget.RelativeLayout) bindings[35];
        this.chatTv = (android.widget.TextView) bindings[37];
        this.danmakuView = (com.ca.dg.view.custom.danmu.DanmakuView) bindings[5];
        this.gameBack = (android.widget.ImageButton) bindings[16];
        this.gameNo = (android.widget.TextView) bindings[1];
        // Clearing the tag on a bound view removes the binding marker that mapBindings used to
        // locate it.
        this.gameNo.setTag(null);
        this.gameNoLabel = (android.widget.TextView) bindings[19];
        this.goodRoadLayout = (android.widget.RelativeLayout) bindings[39];
        this.goodWay = (android.widget.ImageButton) bindings[7];
        this.goodwayCount = (android.widget.TextView) bindings[8];
        this.leftTitle = (android.widget.RelativeLayout) bindings[15];
        this.lineSwitchView = (com.ca.dg.view.custom.other.LineSwitchView) bindings[44];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netSpeedTv = (android.widget.TextView) bindings[11];
        this.oneRoundBetNum = (com.ca.dg.view.custom.other.GradientTextView) bindings[25];
        this.onlineNum = (android.widget.ImageButton) bindings[33];
        this.onlineNumRl = (android.widget.RelativeLayout) bindings[32];
        this.onlineNumTv = (android.widget.TextView) bindings[34];
        this.pokerRecord = (android.widget.ImageButton) bindings[27];
        this.pokerRecordRl = (android.widget.RelativeLayout) bindings[26];
        // The stub is wrapped so its layout can be inflated later; setContainingBinding links any
        // child binding it creates back to this one, which executeBindings relies on at its end.
        this.pokerRecordStub = new ViewStubProxy((android.view.ViewStub) bindings[40]);
        this.pokerRecordStub.setContainingBinding(this);
        this.pokerRecordTv = (android.widget.TextView) bindings[28];
        this.roundWinNumTv = (com.ca.dg.view.other.TableMoneyTxt) bindings[22];
        this.set = (android.widget.ImageButton) bindings[12];
        this.setting = (android.widget.RelativeLayout) bindings[6];
        this.showPacketRl = (android.widget.RelativeLayout) bindings[38];
        this.signalState = (android.widget.ImageButton) bindings[10];
        this.startBetSg = (com.opensource.svgaplayer.SVGAImageView) bindings[41];
        this.stopBetSg = (com.opensource.svgaplayer.SVGAImageView) bindings[43];
        this.tableLimit = (android.widget.TextView) bindings[18];
        this.tableLimitLabel = (android.widget.TextView) bindings[17];
        this.taskPlayer = (android.widget.ImageButton) bindings[30];
        this.taskTv = (android.widget.TextView) bindings[31];
        this.timeLast5Sg = (com.opensource.svgaplayer.SVGAImageView) bindings[42];
        this.timerView = (com.ca.dg.view.custom.other.TimeView) bindings[2];
        this.timerView.setTag(null);
        this.totalBetLabel = (android.widget.TextView) bindings[24];
        this.userBalance = (android.widget.TextView) bindings[3];
        this.userBalance.setTag(null);
        this.userInfo = (android.widget.RelativeLayout) bindings[20];
        this.videoState = (android.widget.ImageButton) bindings[9];
        this.videoStateTv = (android.widget.Button) bindings[14];
        this.videoView = (android.widget.RelativeLayout) bindings[4];
        setRootTag(root);
        // Forces the first rebind to cover every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone is enough because it is part of all three
                // update masks, 0x25, 0x2a and 0x32.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; the flag is read under the same
            // lock the setters and callbacks use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 and 21 are the generated ids of the member and table variables, the same ids passed
        // to notifyPropertyChanged; any other id returns false, and a value of the wrong type
        // throws ClassCastException.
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
        // Moves the change listener in slot 0 from the old member to the new one, so later
        // property changes arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, Member);
        this.mMember = Member;
        synchronized(this) {
            // 0x1 is only in the balance mask 0x25, so replacing the member refreshes just the
            // balance text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public Member getMember() {
        return mMember;
    }
    public void setTable(@Nullable TableViewModel Table) {
        updateRegistration(1, Table);
        this.mTable = Table;
        synchronized(this) {
            // 0x2 is in both 0x2a and 0x32, so replacing the table refreshes the game number and
            // the timer but leaves the balance alone.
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
        // localFieldId is the slot given to updateRegistration; the boolean tells the framework
        // whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeMember((Member) object, fieldId);
            case 1 :
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMember(Member Member, int fieldId) {
        // fieldId 0 means every property of the object changed, so it is handled like replacing
        // the member.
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
        // As with the member, fieldId 0 counts as replacing the whole table and sets 0x2.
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
        synchronized(this) {
            // Copying and clearing under the lock means changes arriving while views are updated
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String memberBalanceStringParamDouble3F = null;
        java.lang.String tableGameNo = null;
        int tableCountDown = 0;
        com.ca.dg.model.Member member = mMember;
        com.ca.dg.viewModel.TableViewModel table = mTable;
        java.lang.Double memberBalance = null;

        // Example: after a property 12 change the flags are 0x4; 0x4 & 0x25 is non-zero, so the
        // balance is formatted, while 0x4 & 0x3a is zero and both table reads are skipped.
        if ((dirtyFlags & 0x25L) != 0) {
                // A null member leaves memberBalance null, and the format call below still runs
                // with that value.
                if (member != null) {
                    // read member.balance
                    memberBalance = member.getBalance();
                }


                // read String.format("%.2f", member.balance)
                memberBalanceStringParamDouble3F = java.lang.String.format(java.util.Locale.ENGLISH,"%.2f", memberBalance);
        }
        // 0x3a is the union of the game number and countdown masks, so the table is read only when
        // one of those views will change; a null table leaves the game number null and the
        // countdown 0.
        if ((dirtyFlags & 0x3aL) != 0) {

                // Each field is read only under its own mask, so a property 22 change (0x8) reads
                // the game number without touching the countdown.
                if (((dirtyFlags & 0x2aL) != 0) && (table != null)) {
                    // read table.gameNo
                    tableGameNo = table.getGameNo();
                }
                if (((dirtyFlags & 0x32L) != 0) && (table != null)) {
                    // read table.countDown
                    tableCountDown = table.getCountDown();
                }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNo, tableGameNo);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Runs with the table's countdown whenever the table or property 20 changes, and with
            // 0 when the table is null.
            TimeView.start(this.timerView, tableCountDown);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Locale.ENGLISH in the format keeps a dot as the decimal separator, giving two
            // places: a balance of 1234.5 shows as 1234.50.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userBalance, memberBalanceStringParamDouble3F);
        }
        // The stub's child binding exists only after the stub has been inflated, so it is
        // refreshed here only in that case.
        if (pokerRecordStub.getBinding() != null) {
            executeBindingsOn(pokerRecordStub.getBinding());
        }
    }
    @NonNull
    public static ActivityBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout by its id and creates the binding for
        // it.
        return DataBindingUtil.<ActivityBaccaratBinding>inflate(inflater, R.layout.activity_baccarat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBaccaratBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and then validated through bind.
        return bind(inflater.inflate(R.layout.activity_baccarat, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBaccaratBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaccaratBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout is compiled with; a view from another layout
        // throws RuntimeException rather than reaching the casts in the constructor.
        if (!"layout/activity_baccarat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaccaratBinding(bindingComponent, view);
    }
}
