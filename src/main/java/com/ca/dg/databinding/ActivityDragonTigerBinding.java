/*
 * Binds the dragon-tiger table screen's layout to a Member and a TableViewModel and keeps
 * references to the views it finds in that layout. The constructor walks the inflated tree once
 * into a 45-slot array and then forces a full rebind. setMember, setTable and property callbacks
 * routed through onFieldChange set bits in mDirtyFlags and schedule a rebind. executeBindings
 * later takes and clears those bits under the object lock and updates only the affected views: the
 * formatted balance in userBalance, the game number in gameNo and the countdown in timerView. Any
 * layout already inflated from pokerRecordStub is bound in the same pass.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.black.pirate.R;
import com.ca.dg.model.Member;
import com.ca.dg.viewModel.TableViewModel;

public class ActivityDragonTigerBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts are declared, so mapBindings has no include slots to fill.
        sIncludes = null;
        // Maps each plain view id to its slot in the bindings array. Slots 0 to 3 are missing here
        // because mapBindings finds the root and the three expression-bound views through their
        // binding tags instead; ids from both R classes are mixed, so each entry must use the R
        // class that declares that id.
        sViewsWithIds = new android.util.SparseIntArray();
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
    // views
    @NonNull
    public final android.widget.ImageView balanceRefrush;
    @NonNull
    public final android.widget.RelativeLayout betInfo;
    @NonNull
    public final android.widget.RelativeLayout cardTaskRl;
    @NonNull
    public final android.widget.ImageButton changeTable;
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
    public final android.widget.ImageButton goodWay;
    @NonNull
    public final android.widget.TextView goodwayCount;
    @NonNull
    public final android.widget.RelativeLayout leftTitle;
    @NonNull
    public final com.ca.dg.view.custom.other.LineSwitchView lineSwitchView;
    /**
     * Root RelativeLayout taken from slot 0; it stays private because only its tag is cleared and
     * nothing else reads it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView netSpeedTv;
    @NonNull
    public final com.ca.dg.view.custom.other.GradientTextView oneRoundBetNum;
    @NonNull
    public final android.widget.ImageButton onlineNum;
    @NonNull
    public final android.widget.RelativeLayout onlineNumRl;
    @NonNull
    public final android.widget.TextView onlineNumTv;
    @NonNull
    public final android.widget.ImageButton pokerRecord;
    @NonNull
    public final android.widget.RelativeLayout pokerRecordRl;
    /**
     * Wraps the ViewStub from slot 40 so its layout can be inflated later and still be reached
     * from this binding.
     */
    @NonNull
    public final android.databinding.ViewStubProxy pokerRecordStub;
    @NonNull
    public final android.widget.TextView pokerRecordTv;
    @NonNull
    public final com.ca.dg.view.other.TableMoneyTxt roundWinNumTv;
    @NonNull
    public final android.widget.ImageButton set;
    @NonNull
    public final android.widget.RelativeLayout setting;
    @NonNull
    public final android.widget.RelativeLayout showPacketRl;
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
    @NonNull
    public final com.ca.dg.view.custom.other.TimeView timerView;
    @NonNull
    public final android.widget.TextView totalBetLabel;
    @NonNull
    public final android.widget.TextView userBalance;
    @NonNull
    public final android.widget.RelativeLayout userInfo;
    @NonNull
    public final android.widget.ImageButton videoState;
    @NonNull
    public final android.widget.Button videoStateTv;
    @NonNull
    public final android.widget.RelativeLayout videoView;
    // variables
    @Nullable
    private Member mMember;
    /**
     * Holds the last table set through setTable; executeBindings reads it once into a local so one
     * pass sees a single object.
     */
    @Nullable
    private TableViewModel mTable;

    public ActivityDragonTigerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable local fields: member uses id 0 and table uses id 1,
        // matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // 45 is one more than the highest slot (44) in sViewsWithIds, so every mapped view has a
        // place in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds);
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
        // Clears the binding tag that mapBindings used to find this view, so a later tag lookup on
        // the view does not find the binding marker.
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
        this.pokerRecordStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[40]);
        // Links the stub to this binding so whatever the stub inflates is tied to this binding's
        // lifecycle.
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
        // Stores this binding on the root so DataBindingUtil can return it from the view later.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single flag 5 and schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 (0x20) is part of every mask in executeBindings (0x25, 0x2a, 0x32), so
                // this one bit makes all three bound views refresh on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work only from this binding's own flags; the stub's inner binding is
            // not checked here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids 14 and 21 are the generated numbers for the member and table variables; any
        // other id returns false so the caller knows this layout has no such variable.
        boolean variableSet = true;
        // 14: member
        if (14 == variableId) {
            setMember((Member) variable);
        }
        // 21: table
        else if (21 == variableId) {
            setTable((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMember(@Nullable Member Member) {
        // Moves the change listener from the old Member to the new one in local slot 0; the new
        // value may be null.
        updateRegistration(0, Member);
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding see that its member variable changed before the rebind
        // runs.
        notifyPropertyChanged(14);
        // Only schedules a rebind; the views change when executeBindings runs, not during this
        // call.
        super.requestRebind();
    }
    @Nullable
    public Member getMember() {
        return mMember;
    }
    public void setTable(@Nullable TableViewModel Table) {
        // Same as setMember but for slot 1, so table property callbacks arrive with localFieldId
        // 1.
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
        // localFieldId is the slot given to updateRegistration, which tells which variable raised
        // the change; unknown slots return false and nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeMember((Member) object, fieldId);
            case 1 :
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMember(Member Member, int fieldId) {
        // 0: whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 12: member.balance
        else if (fieldId == 12) {
            synchronized(this) {
                    // A balance change sets 0x4, which falls inside the 0x25 mask only, so just
                    // userBalance is redrawn and the table views are left alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        // 0: whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 22: table.gameNo
        else if (fieldId == 22) {
            // A game-number change sets 0x8, which is inside 0x2a but not 0x32, so gameNo text
            // updates without restarting the timer.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 20: table.countDown
        else if (fieldId == 20) {
            // A countdown change sets 0x10, which is inside 0x32 only, so the timer restarts while
            // the game number text is untouched.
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
            // Taking the flags and clearing them under one lock means a change that arrives while
            // the pass runs sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double memberBalance = null;
        com.ca.dg.model.Member Member = mMember;
        com.ca.dg.viewModel.TableViewModel Table = mTable;
        java.lang.String gameNoGetGameNo = null;
        int countDownFlag = 0;
        java.lang.String memberBalanceFormat = null;

        // True when the member, its balance or a full invalidate is dirty. With a null Member the
        // balance stays null; a balance of 1234.5 becomes "1234.50", and Locale.ENGLISH keeps the
        // period as the decimal separator on every device.
        if ((dirtyFlags & 0x25L) != 0) {
                if (Member != null) {
                    // read member.balance
                    memberBalance = Member.getBalance();
                }

                // read String.format("%.2f", member.balance)
                memberBalanceFormat = String.format(java.util.Locale.ENGLISH, "%.2f", memberBalance);
        }
        // 0x3a combines the two table masks, so the table is read only when gameNo or countDown
        // needs it.
        if ((dirtyFlags & 0x3aL) != 0) {
                // Reads the game number only for 0x2a (table, table.gameNo or flag 5); with a null
                // Table it stays null.
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (Table != null) {
                        // read table.gameNo
                        gameNoGetGameNo = Table.getGameNo();
                    }
                }
                // Reads the countdown only for 0x32 (table, table.countDown or flag 5); with a
                // null Table countDownFlag stays 0.
                if ((dirtyFlags & 0x32L) != 0) {
                    if (Table != null) {
                        // read table.countDown
                        countDownFlag = Table.getCountDown();
                    }
                }
        }
        // Views are written after all reads are done, each under the same mask as its read, so a
        // view is never set from a value that was not read in this pass.
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.gameNo, gameNoGetGameNo);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Passes the countdown to TimeView's static start method; when setTable or a full
            // invalidate sets the flags this runs again even if the value did not change.
            com.ca.dg.view.custom.other.TimeView.start(this.timerView, countDownFlag);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.userBalance, memberBalanceFormat);
        }
        // The stub's binding exists only after the stub has been inflated; until then there is
        // nothing nested to bind.
        if (pokerRecordStub.getBinding() != null) {
            // Runs the nested binding's pending work right away, so it updates in the same pass as
            // this layout.
            executeBindingsOn(pokerRecordStub.getBinding());
        }
    }

    @NonNull
    public static ActivityDragonTigerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the application's default DataBindingComponent, which may be null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDragonTigerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.activity_dragon_tiger under the given parent; when attachToRoot is
        // true the view is added to root before the binding is returned.
        return (ActivityDragonTigerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_dragon_tiger, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDragonTigerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDragonTigerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the caller has to add binding.getRoot()
        // to a view tree.
        return bind(inflater.inflate(R.layout.activity_dragon_tiger, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDragonTigerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDragonTigerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's binding tag can be bound; a view from another layout,
        // or one with no tag, gets a RuntimeException that shows the tag it found.
        if (!"layout/activity_dragon_tiger_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Builds a new binding for each call, which maps the view tree again and schedules a full
        // rebind.
        return new ActivityDragonTigerBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): member
        flag 1 (0x2L): table
        flag 2 (0x4L): member.balance
        flag 3 (0x8L): table.gameNo
        flag 4 (0x10L): table.countDown
        flag 5 (0x20L): null
    flag mapping end*/
}
