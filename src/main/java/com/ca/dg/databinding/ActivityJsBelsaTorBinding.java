/*
 * Binds a table-game screen layout to a Member and a TableViewModel, exposing its views as final
 * fields and writing the balance, game number, countdown and six count labels into them. The
 * setters register each model as an observable on local slot 0 or 1, so property changes come back
 * through onFieldChange, which sets bits in mDirtyFlags. executeBindings takes and clears those
 * bits under the object lock, recomputes only the values whose bit mask is hit, and writes them to
 * the views. Instances come from the static inflate and bind methods, and bind requires the root
 * to carry the expected layout tag.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.belsator.sound.RoadBiz;
import com.ca.dg.model.Member;
import com.ca.dg.view.custom.danmu.DanmakuView;
import com.ca.dg.view.custom.other.GradientTextView;
import com.ca.dg.view.custom.other.LineSwitchView;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.view.other.TableMoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.Locale;

public class ActivityJsBelsaTorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expressions to slots 10 through 49 of the bindings array
     * built in the constructor. Slots 0 through 9 are the root and the views whose text or timer
     * is bound.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView balanceRefrush;
    @NonNull
    public final RelativeLayout betInfo;
    @NonNull
    public final RelativeLayout cardTaskRl;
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
    public final LineSwitchView lineSwitchView;
    @NonNull
    public final TextView netSpeedTv;
    @NonNull
    public final GradientTextView oneRoundBetNum;
    @NonNull
    public final View resultRl;
    @NonNull
    public final TableMoneyTxt roundWinNumTv;
    @NonNull
    public final ImageButton set;
    @NonNull
    public final RelativeLayout setting;
    @NonNull
    public final RelativeLayout showPacketRl;
    @NonNull
    public final ImageView belsatorPoint1;
    @NonNull
    public final TextView belsatorPoint1CountTv;
    @NonNull
    public final ImageView belsatorPoint2;
    @NonNull
    public final TextView belsatorPoint2CountTv;
    @NonNull
    public final ImageView belsatorPoint3;
    @NonNull
    public final TextView belsatorPoint3CountTv;
    @NonNull
    public final ImageView belsatorPoint4;
    @NonNull
    public final TextView belsatorPoint4CountTv;
    @NonNull
    public final ImageView belsatorPoint5;
    @NonNull
    public final TextView belsatorPoint5CountTv;
    @NonNull
    public final ImageView belsatorPoint6;
    @NonNull
    public final TextView belsatorPoint6CountTv;
    @NonNull
    public final ImageView belsatorResult;
    @NonNull
    public final TextView belsatorResultBigSmall;
    @NonNull
    public final TextView belsatorResultEvenOdd;
    @NonNull
    public final SVGAImageView belsatorResultSg;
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
    public final RelativeLayout videoView;
    @NonNull
    public final RelativeLayout videoViewRl;
    /**
     * Bit meanings: 1 member replaced, 2 table replaced, 4 member property 12, 8 table property
     * 22, 16 table property 20, 32 table property 7, 64 full refresh. It starts at -1, so every
     * bit is set, until the constructor's invalidateAll overwrites it with 64.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private Member mMember;
    @Nullable
    private TableViewModel mTable;
    /**
     * Slot 0 of the bindings array. It is private because it is only needed to clear its layout
     * tag.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Each slot number here must match the cast and index used in the constructor. For example
        // R.id.set goes to slot 16, which the constructor reads as an ImageButton into the field
        // set. A mismatched slot would throw ClassCastException during construction.
        sViewsWithIds.put(R.id.table_limit_label, 10);
        sViewsWithIds.put(R.id.table_limit, 11);
        sViewsWithIds.put(R.id.game_no_label, 12);
        sViewsWithIds.put(R.id.setting, 13);
        sViewsWithIds.put(com.black.pirate.R.id.signal_state, 14);
        sViewsWithIds.put(R.id.net_speed_tv, 15);
        sViewsWithIds.put(com.black.pirate.R.id.set, 16);
        sViewsWithIds.put(com.black.pirate.R.id.game_back, 17);
        sViewsWithIds.put(R.id.user_info, 18);
        sViewsWithIds.put(com.black.pirate.R.id.balance_refrush, 19);
        sViewsWithIds.put(R.id.bet_info, 20);
        sViewsWithIds.put(R.id.total_bet_label, 21);
        sViewsWithIds.put(R.id.one_round_bet_num, 22);
        sViewsWithIds.put(R.id.round_win_num_tv, 23);
        sViewsWithIds.put(R.id.card_task_rl, 24);
        sViewsWithIds.put(com.black.pirate.R.id.task_player, 25);
        sViewsWithIds.put(R.id.task_tv, 26);
        sViewsWithIds.put(R.id.chat_rl, 27);
        sViewsWithIds.put(com.black.pirate.R.id.chat, 28);
        sViewsWithIds.put(R.id.chat_tv, 29);
        sViewsWithIds.put(R.id.show_packet_rl, 30);
        sViewsWithIds.put(R.id.lineSwitchView, 31);
        sViewsWithIds.put(R.id.belsator_point_6, 32);
        sViewsWithIds.put(R.id.belsator_point_5, 33);
        sViewsWithIds.put(R.id.belsator_point_4, 34);
        sViewsWithIds.put(R.id.belsator_point_3, 35);
        sViewsWithIds.put(R.id.belsator_point_2, 36);
        sViewsWithIds.put(R.id.belsator_point_1, 37);
        sViewsWithIds.put(com.black.pirate.R.id.video_view, 38);
        sViewsWithIds.put(R.id.video_view_rl, 39);
        sViewsWithIds.put(R.id.danmakuView, 40);
        sViewsWithIds.put(R.id.start_bet_sg, 41);
        sViewsWithIds.put(R.id.time_last_5_sg, 42);
        sViewsWithIds.put(R.id.stop_bet_sg, 43);
        sViewsWithIds.put(com.black.pirate.R.id.good_road_layout, 44);
        sViewsWithIds.put(R.id.result_rl, 45);
        sViewsWithIds.put(R.id.belsator_result, 46);
        sViewsWithIds.put(R.id.belsator_result_sg, 47);
        sViewsWithIds.put(R.id.belsator_result_even_odd, 48);
        sViewsWithIds.put(R.id.belsator_result_big_small, 49);
    }

    /**
     * Builds the binding over an already inflated root, for example through bind. The 2 passed to
     * super is the number of observable local fields, slot 0 for the member and slot 1 for the
     * table, which the setters use with updateRegistration.
     */
    public ActivityJsBelsaTorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // mapBindings walks the view tree once and fills 50 slots, using the layout tags for the
        // bound views and sViewsWithIds for the rest.
        Object[] bindings = mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds);
        this.balanceRefrush = (ImageView) bindings[19];
        this.betInfo = (RelativeLayout) bindings[20];
        this.cardTaskRl = (RelativeLayout) bindings[24];
        this.chat = (ImageButton) bindings[28];
        this.chatRl = (RelativeLayout) bindings[27];
        this.chatTv = (TextView) bindings[29];
        this.danmakuView = (DanmakuView) bindings[40];
        this.gameBack = (ImageButton) bindings[17];
        this.gameNo = (TextView) bindings[1];
        // Clearing the layout tag on each bound view removes the marker mapBindings used to locate
        // it. This leaves the tag free for other code.
        this.gameNo.setTag(null);
        this.gameNoLabel = (TextView) bindings[12];
        this.goodRoadLayout = (RelativeLayout) bindings[44];
        this.lineSwitchView = (LineSwitchView) bindings[31];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.netSpeedTv = (TextView) bindings[15];
        this.oneRoundBetNum = (GradientTextView) bindings[22];
        this.resultRl = (View) bindings[45];
        this.roundWinNumTv = (TableMoneyTxt) bindings[23];
        this.set = (ImageButton) bindings[16];
        this.setting = (RelativeLayout) bindings[13];
        this.showPacketRl = (RelativeLayout) bindings[30];
        this.belsatorPoint1 = (ImageView) bindings[37];
        this.belsatorPoint1CountTv = (TextView) bindings[9];
        this.belsatorPoint1CountTv.setTag(null);
        this.belsatorPoint2 = (ImageView) bindings[36];
        this.belsatorPoint2CountTv = (TextView) bindings[8];
        this.belsatorPoint2CountTv.setTag(null);
        this.belsatorPoint3 = (ImageView) bindings[35];
        this.belsatorPoint3CountTv = (TextView) bindings[7];
        this.belsatorPoint3CountTv.setTag(null);
        this.belsatorPoint4 = (ImageView) bindings[34];
        this.belsatorPoint4CountTv = (TextView) bindings[6];
        this.belsatorPoint4CountTv.setTag(null);
        this.belsatorPoint5 = (ImageView) bindings[33];
        this.belsatorPoint5CountTv = (TextView) bindings[5];
        this.belsatorPoint5CountTv.setTag(null);
        this.belsatorPoint6 = (ImageView) bindings[32];
        this.belsatorPoint6CountTv = (TextView) bindings[4];
        this.belsatorPoint6CountTv.setTag(null);
        this.belsatorResult = (ImageView) bindings[46];
        this.belsatorResultBigSmall = (TextView) bindings[49];
        this.belsatorResultEvenOdd = (TextView) bindings[48];
        this.belsatorResultSg = (SVGAImageView) bindings[47];
        this.signalState = (ImageButton) bindings[14];
        this.startBetSg = (SVGAImageView) bindings[41];
        this.stopBetSg = (SVGAImageView) bindings[43];
        this.tableLimit = (TextView) bindings[11];
        this.tableLimitLabel = (TextView) bindings[10];
        this.taskPlayer = (ImageButton) bindings[25];
        this.taskTv = (TextView) bindings[26];
        this.timeLast5Sg = (SVGAImageView) bindings[42];
        this.timerView = (TimeView) bindings[2];
        this.timerView.setTag(null);
        this.totalBetLabel = (TextView) bindings[21];
        this.userBalance = (TextView) bindings[3];
        this.userBalance.setTag(null);
        this.userInfo = (RelativeLayout) bindings[18];
        this.videoView = (RelativeLayout) bindings[38];
        this.videoViewRl = (RelativeLayout) bindings[39];
        // Attaches this binding to the root so the library can find it again from the view.
        setRootTag(root);
        // Forces the first bind so every bound view is filled even before any model is set. With
        // both models null, the balance shows the formatted null and the counts show null text.
        invalidateAll();
    }

    /**
     * Assigns 64 rather than OR-ing it in. This is safe because bit 64 is in every mask that
     * executeBindings tests, so all bound views are recomputed anyway.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Generic entry used with variable ids, where 14 is the member and 21 is the table. Any other
     * id returns false so the caller knows this layout has no such variable. A value of the wrong
     * type throws ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (14 == variableId) {
            setMember((Member) variable);
            return true;
        } else if (21 != variableId) {
            return false;
        } else {
            setTable((TableViewModel) variable);
            return true;
        }
    }

    /**
     * Registers the new member on local slot 0, which also drops the listener on the previous one,
     * so its later changes route to onChangeMember. The call then marks bit 1 and schedules a
     * rebind.
     */
    public void setMember(@Nullable Member Member) {
        updateRegistration(0, Member);
        this.mMember = Member;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public Member getMember() {
        return this.mMember;
    }

    /**
     * Same as setMember but for slot 1 and bit 2. Bit 2 is in masks 74, 82 and 98, so replacing
     * the table refreshes the game number, countdown and all six counts together.
     */
    public void setTable(@Nullable TableViewModel Table) {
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
        switch (localFieldId) {
            case 0:
                return onChangeMember((Member) object, fieldId);
            case 1:
                return onChangeTable((TableViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 is the library's id for a change to every property, so it is treated like
     * replacing the member. Property 12 sets bit 4, which only mask 69 contains, so only the
     * balance text is redone.
     */
    private boolean onChangeMember(Member Member, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 12) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    /**
     * Each table property maps to one bit: 22 sets bit 8, which only the game-number mask 74
     * contains. 20 sets bit 16, for the countdown mask 82. 7 sets bit 32, for the counts mask 98.
     * A change to 20 alone therefore restarts the timer without touching the game number or count
     * labels.
     */
    private boolean onChangeTable(TableViewModel Table, int fieldId) {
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
        } else if (fieldId == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 7) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        String gameNoText;
        int tableCountdown;
        String point1CountText;
        String point2CountText;
        String point3CountText;
        String point4CountText;
        String point5CountText;
        String point6CountText;
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked block means a change that arrives during
        // this pass sets fresh bits and schedules another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Member member = this.mMember;
        TableViewModel table = this.mTable;
        String memberBalanceString = null;
        // 69 is bits 64, 4 and 1: a full refresh, a member balance change, or a new member.
        if ((69 & dirtyFlags) != 0) {
            Double balance = null;
            if (member != null) {
                balance = member.getBalance();
            }
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale, so
            // 1234.5 becomes "1234.50". A null member or null balance gives the text "null",
            // because the formatter prints null arguments that way.
            memberBalanceString = String.format(Locale.ENGLISH, "%.2f", balance);
        }
        // 122 is the union of the three table masks 74, 82 and 98, so the table is only read when
        // at least one of its bound values is dirty.
        if ((122 & dirtyFlags) != 0) {
            if ((74 & dirtyFlags) != 0) {
                if (table != null) {
                    gameNoText = table.getGameNo();
                } else {
                    gameNoText = null;
                }
            } else {
                gameNoText = null;
            }
            if ((82 & dirtyFlags) != 0) {
                if (table != null) {
                    tableCountdown = table.getCountDown();
                } else {
                    tableCountdown = 0;
                }
            } else {
                tableCountdown = 0;
            }
            if ((98 & dirtyFlags) != 0) {
                ArrayList luzi;
                if (table != null) {
                    luzi = table.getLuzi();
                } else {
                    luzi = null;
                }
                // The array comes from RoadBiz.getJisuSct given the table's luzi list, which may
                // be null here when there is no table.
                int[] numberArray = RoadBiz.getJisuSct(luzi);
                int fromArray;
                int fromArray2;
                int fromArray3;
                int fromArray4;
                int fromArray5;
                int fromArray6;
                // Index i of the array feeds the label for point i+1. For example, index 3 goes to
                // belsatorPoint4CountTv and index 1 goes to belsatorPoint2CountTv. The calls are out of
                // order, but each one's target is fixed by the String.valueOf lines below.
                if (numberArray != null) {
                    // getFromArray returns 0 for an index past the end, so an array shorter than
                    // six leaves the later labels at "0" instead of throwing.
                    fromArray = getFromArray(numberArray, 0);
                    fromArray2 = getFromArray(numberArray, 3);
                    fromArray3 = getFromArray(numberArray, 2);
                    fromArray4 = getFromArray(numberArray, 5);
                    fromArray5 = getFromArray(numberArray, 4);
                    fromArray6 = getFromArray(numberArray, 1);
                } else {
                    // A null array shows "0" on all six labels rather than clearing them.
                    fromArray6 = 0;
                    fromArray2 = 0;
                    fromArray4 = 0;
                    fromArray5 = 0;
                    fromArray3 = 0;
                    fromArray = 0;
                }
                point1CountText = String.valueOf(fromArray);
                point4CountText = String.valueOf(fromArray2);
                point3CountText = String.valueOf(fromArray3);
                point6CountText = String.valueOf(fromArray4);
                point5CountText = String.valueOf(fromArray5);
                point2CountText = String.valueOf(fromArray6);
            } else {
                point1CountText = null;
                point2CountText = null;
                point3CountText = null;
                point4CountText = null;
                point5CountText = null;
                point6CountText = null;
            }
        } else {
            gameNoText = null;
            tableCountdown = 0;
            point1CountText = null;
            point2CountText = null;
            point3CountText = null;
            point4CountText = null;
            point5CountText = null;
            point6CountText = null;
        }
        // Only 74, which is bits 64, 8 and 2, writes the game number. A countdown-only change, bit
        // 16, leaves the current text untouched.
        if ((dirtyFlags & 74) != 0) {
            TextViewBindingAdapter.setText(this.gameNo, gameNoText);
        }
        if ((dirtyFlags & 98) != 0) {
            TextViewBindingAdapter.setText(this.belsatorPoint1CountTv, point1CountText);
            TextViewBindingAdapter.setText(this.belsatorPoint2CountTv, point2CountText);
            TextViewBindingAdapter.setText(this.belsatorPoint3CountTv, point3CountText);
            TextViewBindingAdapter.setText(this.belsatorPoint4CountTv, point4CountText);
            TextViewBindingAdapter.setText(this.belsatorPoint5CountTv, point5CountText);
            TextViewBindingAdapter.setText(this.belsatorPoint6CountTv, point6CountText);
        }
        if ((82 & dirtyFlags) != 0) {
            // The timer is restarted with the current countdown on each pass where bit 64, 16 or 2
            // is set. With no table it is started with 0.
            TimeView.start(this.timerView, tableCountdown);
        }
        if ((dirtyFlags & 69) != 0) {
            TextViewBindingAdapter.setText(this.userBalance, memberBalanceString);
        }
    }

    @NonNull
    public static ActivityJsBelsaTorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityJsBelsaTorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityJsBelsaTorBinding) DataBindingUtil.inflate(inflater, com.black.pirate.R.layout.activity_js_sic_bo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityJsBelsaTorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityJsBelsaTorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root's layout tag is
        // checked the same way as for a view inflated elsewhere.
        return bind(inflater.inflate(com.black.pirate.R.layout.activity_js_sic_bo, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityJsBelsaTorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityJsBelsaTorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is placed on the layout's root view and identifies which layout the view came
        // from. Any other view, or a view whose tag was already cleared by a prior binding, fails
        // here with RuntimeException rather than producing a binding with wrongly typed fields.
        if ("layout/activity_js_sic_bo_0".equals(view.getTag())) {
            return new ActivityJsBelsaTorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
