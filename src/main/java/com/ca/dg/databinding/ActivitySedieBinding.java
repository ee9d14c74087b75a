/*
 * Holds the views of the activity_sedie layout and keeps two of them in step with a Member and a
 * TableViewModel. The constructor pulls 47 views out of the inflated tree through mapBindings,
 * using sViewsWithIds for indexes 3 to 46. setMember, setTable and observed property changes set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * calls the timer view with the table's countdown and writes the member's balance as two-decimal
 * text. The static inflate and bind methods are the entry points, and all of them end in the
 * constructor.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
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

public class ActivitySedieBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the slot it fills in the bindings array. The slot numbers must match
     * the indexes cast in the constructor: R.id.danmakuView is stored at 3 and read back as
     * bindings[3].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.danmakuView, 3);
        sViewsWithIds.put(R.id.setting, 4);
        sViewsWithIds.put(com.black.pirate.R.id.good_way, 5);
        sViewsWithIds.put(R.id.goodway_count, 6);
        sViewsWithIds.put(com.black.pirate.R.id.video_state, 7);
        sViewsWithIds.put(com.black.pirate.R.id.signal_state, 8);
        sViewsWithIds.put(R.id.net_speed_tv, 9);
        sViewsWithIds.put(com.black.pirate.R.id.set, 10);
        sViewsWithIds.put(com.black.pirate.R.id.change_table, 11);
        sViewsWithIds.put(com.black.pirate.R.id.video_state_tv, 12);
        sViewsWithIds.put(R.id.left_title, 13);
        sViewsWithIds.put(com.black.pirate.R.id.game_back, 14);
        sViewsWithIds.put(R.id.table_limit_label, 15);
        sViewsWithIds.put(R.id.table_limit, 16);
        sViewsWithIds.put(R.id.game_no_label, 17);
        sViewsWithIds.put(R.id.game_no, 18);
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
        sViewsWithIds.put(com.black.pirate.R.id.resultLayout, 34);
        sViewsWithIds.put(com.black.pirate.R.id.result_1, 35);
        sViewsWithIds.put(com.black.pirate.R.id.result_2, 36);
        sViewsWithIds.put(com.black.pirate.R.id.result_3, 37);
        sViewsWithIds.put(com.black.pirate.R.id.result_4, 38);
        sViewsWithIds.put(R.id.sedie_result_sg, 39);
        sViewsWithIds.put(com.black.pirate.R.id.result_text, 40);
        sViewsWithIds.put(R.id.show_packet_rl, 41);
        sViewsWithIds.put(com.black.pirate.R.id.good_road_layout, 42);
        sViewsWithIds.put(R.id.start_bet_sg, 43);
        sViewsWithIds.put(R.id.time_last_5_sg, 44);
        sViewsWithIds.put(R.id.stop_bet_sg, 45);
        sViewsWithIds.put(R.id.lineSwitchView, 46);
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
    // variables
    @Nullable
    private TableViewModel mTable;
    /**
     * Like mTable, this is read only by executeBindings and its getter. It is assigned in
     * setMember, which also registers it for change notification in local slot 0.
     */
    @Nullable
    private Member mMember;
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
    public final ImageView result1;
    @NonNull
    public final ImageView result2;
    @NonNull
    public final ImageView result3;
    @NonNull
    public final ImageView result4;
    @NonNull
    public final RelativeLayout resultLayout;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final TableMoneyTxt roundWinNumTv;
    @NonNull
    public final SVGAImageView sedieResultSg;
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
    /**
     * Bit set of pending updates: 0x1 member replaced, 0x2 table replaced, 0x4 member property 12
     * changed, 0x8 table property 20 changed, 0x10 full refresh. It starts with every bit set, and
     * the constructor's invalidateAll then narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    /**
     * Index 0 of the bindings array, the layout's outer view.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivitySedieBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observed-object slots, 0 for the member and 1 for the table, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // 47 is one more than the highest index used, 46.
        final Object[] bindings = mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds);
        this.balanceRefrush = (ImageView) bindings[20];
        this.betInfo = (RelativeLayout) bindings[22];
        this.cardTaskRl = (RelativeLayout) bindings[25];
        this.changeTable = (ImageButton) bindings[11];
        this.chat = (ImageButton) bindings[32];
        this.chatRl = (RelativeLayout) bindings[31];
        this.chatTv = (TextView) bindings[33];
        this.danmakuView = (DanmakuView) bindings[3];
        this.gameBack = (ImageButton) bindings[14];
        this.gameNo = (TextView) bindings[18];
        this.gameNoLabel = (TextView) bindings[17];
        this.goodRoadLayout = (RelativeLayout) bindings[42];
        this.goodWay = (ImageButton) bindings[5];
        this.goodwayCount = (TextView) bindings[6];
        this.leftTitle = (RelativeLayout) bindings[13];
        this.lineSwitchView = (LineSwitchView) bindings[46];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The three views that executeBindings touches (indexes 0 to 2) have no entry in
        // sViewsWithIds and are located through their tags. Each tag is cleared once the view is
        // mapped.
        this.rootLayout.setTag(null);
        this.netSpeedTv = (TextView) bindings[9];
        this.oneRoundBetNum = (GradientTextView) bindings[24];
        this.onlineNum = (ImageButton) bindings[29];
        this.onlineNumRl = (RelativeLayout) bindings[28];
        this.onlineNumTv = (TextView) bindings[30];
        this.result1 = (ImageView) bindings[35];
        this.result2 = (ImageView) bindings[36];
        this.result3 = (ImageView) bindings[37];
        this.result4 = (ImageView) bindings[38];
        this.resultLayout = (RelativeLayout) bindings[34];
        this.resultText = (TextView) bindings[40];
        this.roundWinNumTv = (TableMoneyTxt) bindings[21];
        this.sedieResultSg = (SVGAImageView) bindings[39];
        this.set = (ImageButton) bindings[10];
        this.setting = (RelativeLayout) bindings[4];
        this.showPacketRl = (RelativeLayout) bindings[41];
        this.signalState = (ImageButton) bindings[8];
        this.startBetSg = (SVGAImageView) bindings[43];
        this.stopBetSg = (SVGAImageView) bindings[45];
        this.tableLimit = (TextView) bindings[16];
        this.tableLimitLabel = (TextView) bindings[15];
        this.taskPlayer = (ImageButton) bindings[26];
        this.taskTv = (TextView) bindings[27];
        this.timeLast5Sg = (SVGAImageView) bindings[44];
        this.timerView = (TimeView) bindings[2];
        this.timerView.setTag(null);
        this.totalBetLabel = (TextView) bindings[23];
        this.userBalance = (TextView) bindings[1];
        this.userBalance.setTag(null);
        this.userInfo = (RelativeLayout) bindings[19];
        this.videoState = (ImageButton) bindings[7];
        this.videoStateTv = (Button) bindings[12];
        setRootTag(root);
        // Sets the 0x10 bit so the first executeBindings fills both bound views even before any
        // variable is set.
        invalidateAll();
    }

    /**
     * Assigns 0x10 rather than OR-ing it in. Both condition masks in executeBindings include 0x10,
     * so every bound view is refreshed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any set bit means executeBindings has work to do. The flags are read under the same lock
     * that every writer holds.
     */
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
        if (21 == variableId) {
            setTable((TableViewModel) variable);
        }
        else if (14 == variableId) {
            setMember((Member) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the observed table in slot 1, so the old one stops triggering onChangeTable. It then
     * marks 0x2 and notifies listeners of id 21 before asking for a rebind. Null is allowed; the
     * timer is then given 0.
     */
    public void setTable(@Nullable TableViewModel Table) {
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
    /**
     * Follows the same order as setTable, using slot 0, bit 0x1 and id 14. A null member makes the
     * balance text read "null" after formatting.
     */
    public void setMember(@Nullable Member Member) {
        updateRegistration(0, Member);
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public Member getMember() {
        return mMember;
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
    /**
     * Field id 0 means the whole member changed and is treated like a new member (0x1). Id 12 sets
     * 0x4. Any other property is ignored because no bound view reads it.
     */
    private boolean onChangeMember(Member Member, int fieldId) {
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
    /**
     * Field id 0 marks the table as replaced (0x2), and id 20 sets 0x8. Other properties return
     * false and cause no rebind.
     */
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them in one locked step. A change that arrives
        // while this method runs sets fresh bits and is handled on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Table != null
        boolean javaLangObjectNullTable = false;
        // Table.countDown
        int TableCountDown = 0;
        // member.balance
        Object memberBalance = null;
        // member
        Member member = mMember;
        // table
        TableViewModel table = mTable;
        // string format java.lang.string, java.lang.objects[]
        java.lang.String memberBalanceJavaLangStringJavaLangObjectsMemberBalance = null;

        javaLangObjectNullTable = (table) != (null);
        // 0x1a is 0x2 | 0x8 | 0x10, so the timer depends only on the table, its property 20 or a
        // full refresh. The countdown is read only when the table is non-null; otherwise it stays
        // 0.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (javaLangObjectNullTable) {
                    if ((dirtyFlags & 0x1aL) != 0) {
                        TableCountDown = table.getCountDown();
                    }
                }
        }
        // 0x15 is 0x1 | 0x4 | 0x10. For example, setMember alone leaves 0x1: 0x1 & 0x15 is
        // nonzero, so the balance is reformatted, while 0x1 & 0x1a is 0, so the timer is not
        // called.
        if ((dirtyFlags & 0x15L) != 0) {



                if (member != null) {
                    // read member.balance
                    memberBalance = member.getBalance();
                }


                // read java.lang.string.format(%.2f, member.balance)
                memberBalanceJavaLangStringJavaLangObjectsMemberBalance = String.format(java.util.Locale.ENGLISH, "%.2f", memberBalance);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // TimeView.start is called again with the current countdown each time the table side
            // is dirty, not only once.
            TimeView.start(this.timerView, (javaLangObjectNullTable) ? (TableCountDown) : (0));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.userBalance, memberBalanceJavaLangStringJavaLangObjectsMemberBalance);
        }
    }
    @NonNull
    public static ActivitySedieBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySedieBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_sedie into the given parent and constructs this
        // binding from the result.
        return DataBindingUtil.<ActivitySedieBinding>inflate(inflater, com.black.pirate.R.layout.activity_sedie, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySedieBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySedieBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check below applies.
        return bind(inflater.inflate(com.black.pirate.R.layout.activity_sedie, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySedieBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySedieBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // is rejected with a RuntimeException before any cast runs.
        if (!"layout/activity_sedie_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySedieBinding(bindingComponent, view);
    }
}
