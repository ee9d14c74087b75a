/*
 * Binds the bull-table activity layout to a Member and a TableViewModel through Android data
 * binding. The constructor maps the inflated view tree into a 41-slot array and keeps a typed
 * reference to each view. Setters and observable-field callbacks OR bits into mDirtyFlags under
 * the object's lock, and executeBindings takes and clears those bits and refreshes only the views
 * whose bits are set. The bits are 0x1 member replaced, 0x2 table replaced, 0x4 balance, 0x8
 * gameNo, 0x10 countDown and 0x20 everything. Static inflate and bind helpers build instances, and
 * bind rejects a view whose root tag does not belong to this layout.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.black.pirate.R;
import com.ca.dg.model.Member;
import com.ca.dg.view.custom.danmu.DanmakuView;
import com.ca.dg.view.custom.other.GradientTextView;
import com.ca.dg.view.custom.other.LineSwitchView;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.view.other.TableMoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

public class ActivityBullBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the resource id of each view that has an id but no bound expression to its slot in the
     * bindings array; slots 0 to 3 are not listed here, and they are the four views whose tags the
     * constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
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
        sViewsWithIds.put(com.ca.dg.R.id.card_task_rl, 26);
        sViewsWithIds.put(R.id.task_player, 27);
        sViewsWithIds.put(com.ca.dg.R.id.task_tv, 28);
        sViewsWithIds.put(com.ca.dg.R.id.online_num_rl, 29);
        sViewsWithIds.put(R.id.online_num, 30);
        sViewsWithIds.put(com.ca.dg.R.id.online_num_tv, 31);
        sViewsWithIds.put(com.ca.dg.R.id.chat_rl, 32);
        sViewsWithIds.put(R.id.chat, 33);
        sViewsWithIds.put(com.ca.dg.R.id.chat_tv, 34);
        sViewsWithIds.put(com.ca.dg.R.id.show_packet_rl, 35);
        sViewsWithIds.put(R.id.good_road_layout, 36);
        sViewsWithIds.put(com.ca.dg.R.id.start_bet_sg, 37);
        sViewsWithIds.put(com.ca.dg.R.id.time_last_5_sg, 38);
        sViewsWithIds.put(com.ca.dg.R.id.stop_bet_sg, 39);
        sViewsWithIds.put(com.ca.dg.R.id.lineSwitchView, 40);
    }
    // views
    @NonNull
    public final ImageView balanceRefrush;
    @NonNull
    public final RelativeLayout betInfo;
    @NonNull
    public final RelativeLayout cardTaskRl;
    @NonNull
    public final ImageButton changeTable;
    @NonNull
    public final ImageButton chat;
    @NonNull
    public final RelativeLayout chatRl;
    @NonNull
    public final TextView chatTv;
    @NonNull
    public final DanmakuView danmakuView;
    @NonNull
    public final ImageButton gameBack;
    @NonNull
    public final TextView gameNo;
    @NonNull
    public final TextView gameNoLabel;
    @NonNull
    public final RelativeLayout goodRoadLayout;
    @NonNull
    public final ImageButton goodWay;
    @NonNull
    public final TextView goodwayCount;
    @NonNull
    public final RelativeLayout leftTitle;
    @NonNull
    public final LineSwitchView lineSwitchView;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView netSpeedTv;
    @NonNull
    public final GradientTextView oneRoundBetNum;
    @NonNull
    public final ImageButton onlineNum;
    @NonNull
    public final RelativeLayout onlineNumRl;
    @NonNull
    public final TextView onlineNumTv;
    @NonNull
    public final TableMoneyTxt roundWinNumTv;
    @NonNull
    public final ImageButton set;
    @NonNull
    public final RelativeLayout setting;
    @NonNull
    public final RelativeLayout showPacketRl;
    @NonNull
    public final ImageButton signalState;
    @NonNull
    public final SVGAImageView startBetSg;
    @NonNull
    public final SVGAImageView stopBetSg;
    @NonNull
    public final TextView tableLimit;
    @NonNull
    public final TextView tableLimitLabel;
    @NonNull
    public final ImageButton taskPlayer;
    @NonNull
    public final TextView taskTv;
    @NonNull
    public final SVGAImageView timeLast5Sg;
    @NonNull
    public final TimeView timerView;
    @NonNull
    public final TextView totalBetLabel;
    @NonNull
    public final TextView userBalance;
    @NonNull
    public final RelativeLayout userInfo;
    @NonNull
    public final ImageButton videoState;
    @NonNull
    public final Button videoStateTv;
    @NonNull
    public final RelativeLayout videoView;
    // variables
    @Nullable
    private Member mMember;
    @Nullable
    private TableViewModel mTable;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * single 0x20 bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityBullBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local fields, matching the registration slots 0 (member)
        // and 1 (table) used by the setters and onFieldChange.
        super(bindingComponent, root, 2);
        // 41 slots cover the root at index 0 through the highest index, 40, in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds);
        this.balanceRefrush = (ImageView) bindings[21];
        this.betInfo = (RelativeLayout) bindings[23];
        this.cardTaskRl = (RelativeLayout) bindings[26];
        this.changeTable = (ImageButton) bindings[13];
        this.chat = (ImageButton) bindings[33];
        this.chatRl = (RelativeLayout) bindings[32];
        this.chatTv = (TextView) bindings[34];
        this.danmakuView = (DanmakuView) bindings[5];
        this.gameBack = (ImageButton) bindings[16];
        this.gameNo = (TextView) bindings[1];
        // gameNo, the root, timerView and userBalance are the only views whose tags are reset; of
        // these, gameNo, timerView and userBalance are the views executeBindings writes to.
        this.gameNo.setTag(null);
        this.gameNoLabel = (TextView) bindings[19];
        this.goodRoadLayout = (RelativeLayout) bindings[36];
        this.goodWay = (ImageButton) bindings[7];
        this.goodwayCount = (TextView) bindings[8];
        this.leftTitle = (RelativeLayout) bindings[15];
        this.lineSwitchView = (LineSwitchView) bindings[40];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netSpeedTv = (TextView) bindings[11];
        this.oneRoundBetNum = (GradientTextView) bindings[25];
        this.onlineNum = (ImageButton) bindings[30];
        this.onlineNumRl = (RelativeLayout) bindings[29];
        this.onlineNumTv = (TextView) bindings[31];
        this.roundWinNumTv = (TableMoneyTxt) bindings[22];
        this.set = (ImageButton) bindings[12];
        this.setting = (RelativeLayout) bindings[6];
        this.showPacketRl = (RelativeLayout) bindings[35];
        this.signalState = (ImageButton) bindings[10];
        this.startBetSg = (SVGAImageView) bindings[37];
        this.stopBetSg = (SVGAImageView) bindings[39];
        this.tableLimit = (TextView) bindings[18];
        this.tableLimitLabel = (TextView) bindings[17];
        this.taskPlayer = (ImageButton) bindings[27];
        this.taskTv = (TextView) bindings[28];
        this.timeLast5Sg = (SVGAImageView) bindings[38];
        this.timerView = (TimeView) bindings[2];
        this.timerView.setTag(null);
        this.totalBetLabel = (TextView) bindings[24];
        this.userBalance = (TextView) bindings[3];
        this.userBalance.setTag(null);
        this.userInfo = (RelativeLayout) bindings[20];
        this.videoState = (ImageButton) bindings[9];
        this.videoStateTv = (Button) bindings[14];
        this.videoView = (RelativeLayout) bindings[4];
        // invalidateAll comes last, so the first executeBindings pass fills every bound view even
        // if no variable is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings (0x25, 0x3a, 0x2a, 0x32),
                // so this one bit forces a full refresh; assigning instead of OR-ing loses nothing
                // because 0x20 already covers every other bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one added by a field callback, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 14 and 21 leave this false, telling the caller the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 14: member, 21: table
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
        // Slot 0 stops observing the previous member and observes the new one, so its later
        // property changes reach onFieldChange with localFieldId 0; a null member is accepted.
        updateRegistration(0, Member);
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding itself that the member variable changed, separate from
        // the dirty bit that drives the view refresh.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public Member getMember() {
        return mMember;
    }
    public void setTable(@Nullable TableViewModel Table) {
        // Slot 1 holds the table observation the same way slot 0 holds the member, and 0x2 marks
        // both gameNo and the countdown for refresh.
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
        // localFieldId is the registration slot passed to updateRegistration, not a property id;
        // an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMember((Member) object, fieldId);
            case 1 :
                return onChangeTable((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMember(Member Member, int fieldId) {
        // 0: whole object, 12: balance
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
        // 0: whole object, 22: gameNo, 20: countDown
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
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits and is picked up by a later pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double memberBalance = null;
        java.lang.String memberBalanceJavaLangStringFormatLocaleENGLISHMemberBalance = null;
        Member member = mMember;
        java.lang.String tableGameNo = null;
        int tableCountDown = 0;
        TableViewModel table = mTable;

        // 0x25 is member (0x1), balance (0x4) and all (0x20). For example, a balance change sets
        // only 0x4: 0x4 & 0x25 is nonzero, so the text is reformatted, while 0x4 & 0x3a is zero,
        // so the table reads are skipped.
        if ((dirtyFlags & 0x25L) != 0) {
                if (member != null) {
                    // read member.balance
                    memberBalance = member.getBalance();
                }

                // read String.format(Locale.ENGLISH, "%.2f", member.balance)
                memberBalanceJavaLangStringFormatLocaleENGLISHMemberBalance = String.format(java.util.Locale.ENGLISH, "%.2f", memberBalance);
        }
        // 0x3a groups every table-related bit, letting one test skip both table reads when only
        // member bits are set.
        if ((dirtyFlags & 0x3aL) != 0) {
            // 0x2a is table replaced (0x2), gameNo (0x8) and all (0x20).
            if ((dirtyFlags & 0x2aL) != 0) {
                if (table != null) {
                    // read table.gameNo
                    tableGameNo = table.getGameNo();
                }
            }
            // 0x32 is table replaced (0x2), countDown (0x10) and all (0x20); a null table leaves
            // the countdown at 0.
            if ((dirtyFlags & 0x32L) != 0) {
                if (table != null) {
                    // read table.countDown
                    tableCountDown = table.getCountDown();
                }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // A null table or null game number reaches the adapter as null text.
            TextViewBindingAdapter.setText(this.gameNo, tableGameNo);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Runs on every table replacement or countdown change, even when the value is the same
            // as before.
            TimeView.start(this.timerView, tableCountDown);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.userBalance, memberBalanceJavaLangStringFormatLocaleENGLISHMemberBalance);
        }
    }
    @NonNull
    public static ActivityBullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The attachToRoot flag and parent are passed straight to DataBindingUtil along with the
        // layout id.
        return DataBindingUtil.<ActivityBullBinding>inflate(inflater, R.layout.activity_bull, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBullBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the root-tag check still applies.
        return bind(inflater.inflate(R.layout.activity_bull, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBullBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBullBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root carries this layout's tag; a view from any other layout, or one with
        // no tag, fails here with its actual tag in the message.
        if (!"layout/activity_bull_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBullBinding(bindingComponent, view);
    }
}
