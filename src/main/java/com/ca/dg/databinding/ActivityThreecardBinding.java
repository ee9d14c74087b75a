/*
 * Connects the three-card table screen layout to its views and keeps three of them in step with a
 * Member and a TableViewModel. The constructor looks up every view once and stores it in a public
 * field. Setting either model, or a change reported by one, sets bits in mDirtyFlags and asks for
 * a rebind. executeBindings then takes and clears those bits and writes only the views whose bit
 * masks match: the balance text, the game number text and the countdown timer. The static inflate
 * and bind methods are the entry points, and bind accepts only the root view of this layout.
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

import com.ca.dg.R;
import com.ca.dg.model.Member;
import com.ca.dg.view.custom.danmu.DanmakuView;
import com.ca.dg.view.custom.other.GradientTextView;
import com.ca.dg.view.custom.other.LineSwitchView;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.view.other.TableMoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Locale;

public class ActivityThreecardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots 4 to 39 of the bindings array. Slots 0 to 3 are the root,
        // gameNo, userBalance and timerView, which are not in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.danmakuView, 4);
        sViewsWithIds.put(R.id.setting, 5);
        sViewsWithIds.put(com.black.pirate.R.id.good_way, 6);
        sViewsWithIds.put(R.id.goodway_count, 7);
        sViewsWithIds.put(com.black.pirate.R.id.video_state, 8);
        sViewsWithIds.put(com.black.pirate.R.id.signal_state, 9);
        sViewsWithIds.put(R.id.net_speed_tv, 10);
        sViewsWithIds.put(com.black.pirate.R.id.set, 11);
        sViewsWithIds.put(com.black.pirate.R.id.change_table, 12);
        sViewsWithIds.put(com.black.pirate.R.id.video_state_tv, 13);
        sViewsWithIds.put(R.id.left_title, 14);
        sViewsWithIds.put(com.black.pirate.R.id.game_back, 15);
        sViewsWithIds.put(R.id.table_limit_label, 16);
        sViewsWithIds.put(R.id.table_limit, 17);
        sViewsWithIds.put(R.id.game_no_label, 18);
        sViewsWithIds.put(R.id.user_info, 19);
        sViewsWithIds.put(com.black.pirate.R.id.balance_refrush, 20);
        sViewsWithIds.put(R.id.round_win_num_tv, 21);
        sViewsWithIds.put(R.id.bet_info, 22);
        sViewsWithIds.put(R.id.total_bet_label, 23);
        sViewsWithIds.put(R.id.one_round_bet_num, 24);
        sViewsWithIds.put(R.id.card_task_rl, 25);
        sViewsWithIds.put(com.black.pirate.R.id.task_player, 26);
        sViewsWithIds.put(R.id.task_tv, 27);
        sViewsWithIds.put(R.id.online_num_rl, 28);
        sViewsWithIds.put(com.black.pirate.R.id.online_num, 29);
        sViewsWithIds.put(R.id.online_num_tv, 30);
        sViewsWithIds.put(R.id.chat_rl, 31);
        sViewsWithIds.put(com.black.pirate.R.id.chat, 32);
        sViewsWithIds.put(R.id.chat_tv, 33);
        sViewsWithIds.put(R.id.show_packet_rl, 34);
        sViewsWithIds.put(com.black.pirate.R.id.good_road_layout, 35);
        sViewsWithIds.put(R.id.start_bet_sg, 36);
        sViewsWithIds.put(R.id.time_last_5_sg, 37);
        sViewsWithIds.put(R.id.stop_bet_sg, 38);
        sViewsWithIds.put(R.id.lineSwitchView, 39);
    }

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
    /**
     * Bit meanings: 1 is a new member, 2 is a new table, 4 is member field 12, 8 is table field
     * 22, 16 is table field 20, and 32 means refresh everything. Every read and write of this
     * field happens under the instance lock.
     */
    private long mDirtyFlags;
    @Nullable
    private Member mMember;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private TableViewModel mTable;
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

    public ActivityThreecardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local slots: id 0 holds the member and id 1 holds the
        // table, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // All bits are set here, then invalidateAll at the end of the constructor narrows the
        // value to 32.
        this.mDirtyFlags = -1;
        // The 40 is the total slot count, indices 0 to 39, covering the id map plus the four views
        // written by executeBindings.
        Object[] bindings = mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        this.balanceRefrush = (ImageView) bindings[20];
        this.betInfo = (RelativeLayout) bindings[22];
        this.cardTaskRl = (RelativeLayout) bindings[25];
        this.changeTable = (ImageButton) bindings[12];
        this.chat = (ImageButton) bindings[32];
        this.chatRl = (RelativeLayout) bindings[31];
        this.chatTv = (TextView) bindings[33];
        this.danmakuView = (DanmakuView) bindings[4];
        this.gameBack = (ImageButton) bindings[15];
        this.gameNo = (TextView) bindings[1];
        // The tag is cleared once this view has been found. The same is done for the root,
        // userBalance and timerView.
        this.gameNo.setTag(null);
        this.gameNoLabel = (TextView) bindings[18];
        this.goodRoadLayout = (RelativeLayout) bindings[35];
        this.goodWay = (ImageButton) bindings[6];
        this.goodwayCount = (TextView) bindings[7];
        this.leftTitle = (RelativeLayout) bindings[14];
        this.lineSwitchView = (LineSwitchView) bindings[39];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netSpeedTv = (TextView) bindings[10];
        this.oneRoundBetNum = (GradientTextView) bindings[24];
        this.onlineNum = (ImageButton) bindings[29];
        this.onlineNumRl = (RelativeLayout) bindings[28];
        this.onlineNumTv = (TextView) bindings[30];
        this.roundWinNumTv = (TableMoneyTxt) bindings[21];
        this.set = (ImageButton) bindings[11];
        this.setting = (RelativeLayout) bindings[5];
        this.showPacketRl = (RelativeLayout) bindings[34];
        this.signalState = (ImageButton) bindings[9];
        this.startBetSg = (SVGAImageView) bindings[36];
        this.stopBetSg = (SVGAImageView) bindings[38];
        this.tableLimit = (TextView) bindings[17];
        this.tableLimitLabel = (TextView) bindings[16];
        this.taskPlayer = (ImageButton) bindings[26];
        this.taskTv = (TextView) bindings[27];
        this.timeLast5Sg = (SVGAImageView) bindings[37];
        this.timerView = (TimeView) bindings[3];
        this.timerView.setTag(null);
        this.totalBetLabel = (TextView) bindings[23];
        this.userBalance = (TextView) bindings[2];
        this.userBalance.setTag(null);
        this.userInfo = (RelativeLayout) bindings[19];
        this.videoState = (ImageButton) bindings[8];
        this.videoStateTv = (Button) bindings[13];
        // The root tag links the root view back to this binding before the first rebind is
        // requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of all three masks used in executeBindings (37, 42 and 50), so the
            // next pass refreshes the balance, the game number and the timer together.
            this.mDirtyFlags = 32L;
        }
    requestRebind();
}

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings pass, and again after
            // any setter or reported change.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 14 (member) and 21 (table) are accepted. Any other id returns false and leaves
        // the binding unchanged.
        if (14 == variableId) {
            setMember((Member) variable);
        } else if (21 == variableId) {
            setTable((TableViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMember(@Nullable Member Member) {
        // Observes the new member under local id 0 in place of any earlier one, so its changes
        // reach onChangeMember.
        updateRegistration(0, Member);
        this.mMember = Member;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        // Schedules executeBindings. Bit 1 makes that pass rebuild only the balance text.
        super.requestRebind();
    }

    @Nullable
    public Member getMember() {
        return this.mMember;
    }

    public void setTable(@Nullable TableViewModel Table) {
        // Observes the new table under local id 1, so its changes reach onChangeTable. Bit 2 later
        // refreshes both the game number and the timer.
        updateRegistration(1, Table);
        this.mTable = Table;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getTable() {
        return this.mTable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the slots passed to updateRegistration in the setters. Returning true
        // tells the caller that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeMember((Member) object, fieldId);
            case 1:
                return onChangeTable((TableViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMember(Member Member, int fieldId) {
        // Field 0 marks the whole member as changed, the same as calling setMember. Field 12 sets
        // bit 4, which only the balance mask covers.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        // Field 0 gives bit 2, which refreshes both table views. Field 22 gives bit 8 (game number
        // only) and field 20 gives bit 16 (timer only). Any other field returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 20) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        String gameNoGetGameNo;
        long dirtyFlags;
        String userBalanceGetBalanceJavaLangString = null;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Member member = this.mMember;
        TableViewModel tableViewModel = this.mTable;
        int i = 0;
        // 37 is 1, 4 and 32 together. For example, after only setTable the flags are 2, 2 & 37 is
        // 0, and the balance text is left alone.
        if ((dirtyFlags & 37) != 0) {
            Double balance;
            if (member != null) {
                balance = member.getBalance();
            } else {
                balance = null;
            }
            // Always uses two decimals with an English locale, so 12.5 shows as "12.50". A null
            // member or balance gives a null argument, which the formatter prints as "null".
            userBalanceGetBalanceJavaLangString = String.format(Locale.ENGLISH, "%.2f", new Object[]{balance});
        }
        if ((58 & dirtyFlags) != 0) {
            if ((42 & dirtyFlags) == 0 || tableViewModel == null) {
                gameNoGetGameNo = null;
            } else {
                gameNoGetGameNo = tableViewModel.getGameNo();
            }
            // With no table, i stays 0, so the timer is still started, with 0.
            if ((50 & dirtyFlags) != 0 && tableViewModel != null) {
                i = tableViewModel.getCountDown();
            }
        } else {
            gameNoGetGameNo = null;
        }
        if ((42 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.gameNo, gameNoGetGameNo);
        }
        if ((50 & dirtyFlags) != 0) {
            // TimeView.start is called with the view and the value, not as a method on the view
            // field.
            TimeView.start(this.timerView, i);
        }
        if ((dirtyFlags & 37) != 0) {
            TextViewBindingAdapter.setText(this.userBalance, userBalanceGetBalanceJavaLangString);
        }
    }

    @NonNull
    public static ActivityThreecardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The overload below attaches the view to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThreecardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityThreecardBinding) DataBindingUtil.inflate(inflater, com.black.pirate.R.layout.activity_threecard, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityThreecardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThreecardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, which checks the root
        // tag.
        return bind(inflater.inflate(com.black.pirate.R.layout.activity_threecard, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityThreecardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThreecardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is set on this layout's root view. Any other view, including one with no tag,
        // throws with the tag it found.
        if ("layout/activity_threecard_0".equals(view.getTag())) {
            return new ActivityThreecardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
