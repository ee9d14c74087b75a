/*
 * Binds the roulette screen's layout to a Member and a TableViewModel. It finds 42 views once,
 * keeps public references to most of them, and pushes three values into the UI. A long bit mask
 * records what changed. Setters and observable callbacks set bits, and executeBindings later reads
 * and clears them to decide which of the game number, the countdown timer and the formatted
 * balance to refresh. The member is watched in observer slot 0 and the table in slot 1, so a field
 * change on either schedules a rebind. The static inflate and bind methods build an instance from
 * the activity_roulette layout.
 */
package com.ca.dg.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ca.dg.R;

public class ActivityRouletteBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each resource id of a view that has an id but no bound expression to its slot in the
     * bindings array. Slots 4 to 41 come from here, while slots 0 to 3 are the root and the three
     * views whose text or timer is bound.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
        sViewsWithIds.put(R.id.card_task_rl1, 18);
        sViewsWithIds.put(R.id.change_play, 19);
        sViewsWithIds.put(R.id.change_play_tv1, 20);
        sViewsWithIds.put(R.id.card_task_rl, 21);
        sViewsWithIds.put(com.black.pirate.R.id.task_player, 22);
        sViewsWithIds.put(R.id.task_tv, 23);
        sViewsWithIds.put(R.id.chat_rl, 24);
        sViewsWithIds.put(com.black.pirate.R.id.chat, 25);
        sViewsWithIds.put(R.id.chat_tv, 26);
        sViewsWithIds.put(R.id.show_packet_rl, 27);
        sViewsWithIds.put(R.id.lineSwitchView, 28);
        sViewsWithIds.put(com.black.pirate.R.id.video_view, 29);
        sViewsWithIds.put(R.id.video_view_rl, 30);
        sViewsWithIds.put(R.id.danmakuView, 31);
        sViewsWithIds.put(com.black.pirate.R.id.good_road_layout, 32);
        sViewsWithIds.put(R.id.start_bet_sg, 33);
        sViewsWithIds.put(R.id.time_last_5_sg, 34);
        sViewsWithIds.put(R.id.stop_bet_sg, 35);
        sViewsWithIds.put(R.id.result_rl, 36);
        sViewsWithIds.put(R.id.rt_result, 37);
        sViewsWithIds.put(R.id.rt_result_sg, 38);
        sViewsWithIds.put(R.id.rt_result_even_odd, 39);
        sViewsWithIds.put(R.id.rt_result_big_small, 40);
        sViewsWithIds.put(R.id.rt_result_col, 41);
    }
    // views
    @NonNull
    public final android.widget.ImageView balanceRefrush;
    @NonNull
    public final android.widget.RelativeLayout betInfo;
    @NonNull
    public final android.widget.RelativeLayout cardTaskRl;
    @NonNull
    public final android.widget.RelativeLayout cardTaskRl1;
    @NonNull
    public final android.widget.ImageButton changePlay;
    @NonNull
    public final android.widget.TextView changePlayTv1;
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
     * One bit per reason to rebind: 0x1 member replaced, 0x2 table replaced, 0x4 member field 12
     * changed, 0x8 and 0x10 table fields 22 and 20 changed, 0x20 everything. It starts with all
     * bits set, and every read or write of it holds the lock on this.
     */
    private long mDirtyFlags = -1L;
    /**
     * Last member passed to setMember; it may be null and is read once per executeBindings pass.
     */
    @Nullable
    private com.ca.dg.model.Member mMember;
    /**
     * Last table passed to setTable. When it is null, the game number text is set to null and the
     * timer is started with 0.
     */
    @Nullable
    private com.ca.dg.viewModel.TableViewModel mTable;
    /**
     * Root layout from slot 0; it is private and only has its tag cleared.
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
    public final android.widget.TextView rtResult;
    @NonNull
    public final android.widget.TextView rtResultBigSmall;
    @NonNull
    public final android.widget.TextView rtResultCol;
    @NonNull
    public final android.widget.TextView rtResultEvenOdd;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView rtResultSg;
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
    public final android.widget.RelativeLayout videoView;
    @NonNull
    public final android.widget.RelativeLayout videoViewRl;

    /**
     * The 2 passed to super is the number of observable slots (member at 0, table at 1).
     * mapBindings walks the view tree once and fills a 42-entry array. Each cast below must match
     * the view type in the layout, or construction fails with a ClassCastException.
     */
    public ActivityRouletteBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds);
        this.balanceRefrush = (android.widget.ImageView) bindings[13];
        this.betInfo = (android.widget.RelativeLayout) bindings[14];
        this.cardTaskRl = (android.widget.RelativeLayout) bindings[21];
        this.cardTaskRl1 = (android.widget.RelativeLayout) bindings[18];
        this.changePlay = (android.widget.ImageButton) bindings[19];
        this.changePlayTv1 = (android.widget.TextView) bindings[20];
        this.chat = (android.widget.ImageButton) bindings[25];
        this.chatRl = (android.widget.RelativeLayout) bindings[24];
        this.chatTv = (android.widget.TextView) bindings[26];
        this.danmakuView = (com.ca.dg.view.custom.danmu.DanmakuView) bindings[31];
        this.gameBack = (android.widget.ImageButton) bindings[11];
        this.gameNo = (android.widget.TextView) bindings[1];
        // Clearing the tag on a bound view removes the marker mapBindings used to find it, so that
        // marker does not stay on the view after binding.
        this.gameNo.setTag(null);
        this.gameNoLabel = (android.widget.TextView) bindings[6];
        this.goodRoadLayout = (android.widget.RelativeLayout) bindings[32];
        this.lineSwitchView = (com.ca.dg.view.custom.other.LineSwitchView) bindings[28];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netSpeedTv = (android.widget.TextView) bindings[9];
        this.oneRoundBetNum = (com.ca.dg.view.custom.other.GradientTextView) bindings[16];
        this.resultRl = (android.view.View) bindings[36];
        this.roundWinNumTv = (com.ca.dg.view.other.TableMoneyTxt) bindings[17];
        this.rtResult = (android.widget.TextView) bindings[37];
        this.rtResultBigSmall = (android.widget.TextView) bindings[40];
        this.rtResultCol = (android.widget.TextView) bindings[41];
        this.rtResultEvenOdd = (android.widget.TextView) bindings[39];
        this.rtResultSg = (com.opensource.svgaplayer.SVGAImageView) bindings[38];
        this.set = (android.widget.ImageButton) bindings[10];
        this.setting = (android.widget.RelativeLayout) bindings[7];
        this.showPacketRl = (android.widget.RelativeLayout) bindings[27];
        this.signalState = (android.widget.ImageButton) bindings[8];
        this.startBetSg = (com.opensource.svgaplayer.SVGAImageView) bindings[33];
        this.stopBetSg = (com.opensource.svgaplayer.SVGAImageView) bindings[35];
        this.tableLimit = (android.widget.TextView) bindings[5];
        this.tableLimitLabel = (android.widget.TextView) bindings[4];
        this.taskPlayer = (android.widget.ImageButton) bindings[22];
        this.taskTv = (android.widget.TextView) bindings[23];
        this.timeLast5Sg = (com.opensource.svgaplayer.SVGAImageView) bindings[34];
        this.timerView = (com.ca.dg.view.custom.other.TimeView) bindings[2];
        this.timerView.setTag(null);
        this.totalBetLabel = (android.widget.TextView) bindings[15];
        this.userBalance = (android.widget.TextView) bindings[3];
        this.userBalance.setTag(null);
        this.userInfo = (android.widget.RelativeLayout) bindings[12];
        this.videoView = (android.widget.RelativeLayout) bindings[29];
        this.videoViewRl = (android.widget.RelativeLayout) bindings[30];
        // setRootTag stores this binding on the root view so it can be found from the view later.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x20, which every mask in executeBindings includes, so the next pass refreshes the
     * game number, the timer and the balance. Plain assignment is enough because 0x20 already
     * covers the work of every other bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from any setter, field change or invalidateAll until executeBindings zeroes the flags.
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

    /**
     * Generic setter keyed by variable id: 14 goes to setMember and 21 to setTable. Any other id
     * returns false so the caller knows this layout does not declare that variable. An object of
     * the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setMember((com.ca.dg.model.Member) variable);
        }
        else if (21 == variableId) {
            setTable((com.ca.dg.viewModel.TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the change listener in slot 0 from the previous member to this one,
     * so the old object no longer triggers rebinds. Bit 0x1 makes the next pass reformat the
     * balance, and notifyPropertyChanged(14) tells observers of this binding that the variable
     * changed.
     */
    public void setMember(@Nullable com.ca.dg.model.Member Member) {
        updateRegistration(0, Member);
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public com.ca.dg.model.Member getMember() {
        return mMember;
    }
    /**
     * Same steps as setMember but in slot 1. Bit 0x2 is in both the game-number and countdown
     * masks, so a new table rereads both values.
     */
    public void setTable(@Nullable com.ca.dg.viewModel.TableViewModel Table) {
        updateRegistration(1, Table);
        this.mTable = Table;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public com.ca.dg.viewModel.TableViewModel getTable() {
        return mTable;
    }

    /**
     * Called when an observed object reports a change; localFieldId is the slot given to
     * updateRegistration. Returning true marks the change as relevant so a rebind is scheduled.
     * Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMember((com.ca.dg.model.Member) object, fieldId);
            case 1 :
                return onChangeTable((com.ca.dg.viewModel.TableViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed and sets 0x1. Field id 12 sets 0x4, the only other
     * bit in the balance mask 0x25. Any other field id returns false because nothing bound here
     * reads it.
     */
    private boolean onChangeMember(com.ca.dg.model.Member Member, int fieldId) {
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
     * Field id 0 sets 0x2, which rereads both table values. Field 22 sets 0x8, found only in the
     * game-number mask 0x2a. Field 20 sets 0x10, found only in the countdown mask 0x32. So a
     * countdown change alone leaves the game number text untouched.
     */
    private boolean onChangeTable(com.ca.dg.viewModel.TableViewModel Table, int fieldId) {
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
        // Taking the flags and zeroing them in one locked step means a change arriving while views
        // are being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tableGameNo = null;
        com.ca.dg.model.Member member = mMember;
        com.ca.dg.viewModel.TableViewModel table = mTable;
        java.lang.Double memberBalance = null;
        java.lang.String memberBalanceJavaLangString = null;
        int tableCountDown = 0;

        // 0x25 is 0x20 | 0x4 | 0x1: a full refresh, a balance field change or a new member. For
        // example, a balance of 1234.5 is formatted with the English locale as "1234.50", so the
        // decimal separator stays a dot whatever the device locale is.
        if ((dirtyFlags & 0x25L) != 0) {


                if (member != null) {
                    // read member.balance
                    memberBalance = member.getBalance();
                }


                // read String.format(Locale.ENGLISH,"%.2f",member.balance)
                memberBalanceJavaLangString = java.lang.String.format(java.util.Locale.ENGLISH,"%.2f",memberBalance);
        }
        // 0x3a is the union of 0x2a and 0x32, so the table is read only when at least one of its
        // two bound values needs refreshing. Each inner test then reads just that value. For
        // example, flags of 0x10 pass 0x3a and 0x32 but not 0x2a, so only getCountDown is called.
        if ((dirtyFlags & 0x3aL) != 0) {



                if ((dirtyFlags & 0x2aL) != 0) {

                        if (table != null) {
                            // read table.gameNo
                            tableGameNo = table.getGameNo();
                        }
                }
                // With a null table, tableCountDown keeps its default of 0, and the timer below is
                // started with 0.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (table != null) {
                            // read table.countDown
                            tableCountDown = table.getCountDown();
                        }
                }
        }
        // Each view is written only under the same mask used to read its value, so an unrelated
        // change never rewrites its text.
        if ((dirtyFlags & 0x2aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.gameNo, tableGameNo);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The countdown goes through the static TimeView.start instead of a setter. It is
            // called again on every countdown change and on every table replacement.
            com.ca.dg.view.custom.other.TimeView.start(this.timerView, tableCountDown);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userBalance, memberBalanceJavaLangString);
        }
    }
    /**
     * The overloads without a component argument fall back to the default DataBindingComponent.
     */
    @NonNull
    public static ActivityRouletteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil so that root and attachToRoot are honoured for this layout.
     */
    @NonNull
    public static ActivityRouletteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRouletteBinding>inflate(inflater, com.black.pirate.R.layout.activity_roulette, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRouletteBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then checks the tag and builds the binding
     * through bind.
     */
    @NonNull
    public static ActivityRouletteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.black.pirate.R.layout.activity_roulette, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRouletteBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root view must carry this layout's tag string. A view from another layout, or one with
     * no tag, fails with a RuntimeException naming the tag it found, before any view casts are
     * attempted.
     */
    @NonNull
    public static ActivityRouletteBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_roulette_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRouletteBinding(bindingComponent, view);
    }
}
