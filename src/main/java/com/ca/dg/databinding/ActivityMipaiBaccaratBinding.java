/*
 * Binds the mipai baccarat table screen to a Member and a TableViewModel, and fills four text or
 * timer views from them: the game number, the dealer name, the countdown timer and the member
 * balance. The constructor picks the views out of the inflated layout, and the other named views
 * are exposed as fields for callers to use. Setters and observable field-change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings then reads the model and updates only
 * the views whose bits are set. Members hold dealer in slot 0, member in slot 1 and table in slot
 * 2 for observation.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.Dealer;
import com.ca.dg.model.Member;
import com.ca.dg.view.custom.danmu.DanmakuView;
import com.ca.dg.view.custom.other.GradientTextView;
import com.ca.dg.view.custom.other.LineSwitchView;
import com.ca.dg.view.custom.other.TimeView;
import com.ca.dg.view.other.TableMoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Locale;

public class ActivityMipaiBaccaratBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps layout view ids to binding-array slots 5 to 56, so mapBindings can place views that
	 * carry no binding expression; slots 0 to 4 are the root and the four bound views.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.danmakuView, 5);
		sViewsWithIds.put(R.id.mipaiLayout, 6);
		sViewsWithIds.put(com.black.pirate.R.id.player_miquan, 7);
		sViewsWithIds.put(com.black.pirate.R.id.player_miquanMoney, 8);
		sViewsWithIds.put(com.black.pirate.R.id.banker_miquan, 9);
		sViewsWithIds.put(com.black.pirate.R.id.banker_miquanMoney, 10);
		sViewsWithIds.put(R.id.setting, 11);
		sViewsWithIds.put(com.black.pirate.R.id.good_way, 12);
		sViewsWithIds.put(R.id.goodway_count, 13);
		sViewsWithIds.put(com.black.pirate.R.id.video_state, 14);
		sViewsWithIds.put(com.black.pirate.R.id.signal_state, 15);
		sViewsWithIds.put(R.id.net_speed_tv, 16);
		sViewsWithIds.put(com.black.pirate.R.id.set, 17);
		sViewsWithIds.put(com.black.pirate.R.id.change_table, 18);
		sViewsWithIds.put(com.black.pirate.R.id.video_state_tv, 19);
		sViewsWithIds.put(R.id.left_title, 20);
		sViewsWithIds.put(com.black.pirate.R.id.game_back, 21);
		sViewsWithIds.put(R.id.table_limit_label, 22);
		sViewsWithIds.put(R.id.table_limit, 23);
		sViewsWithIds.put(R.id.game_no_label, 24);
		sViewsWithIds.put(R.id.user_info, 25);
		sViewsWithIds.put(com.black.pirate.R.id.balance_refrush, 26);
		sViewsWithIds.put(R.id.round_win_num_tv, 27);
		sViewsWithIds.put(R.id.bet_info, 28);
		sViewsWithIds.put(R.id.total_bet_label, 29);
		sViewsWithIds.put(R.id.one_round_bet_num, 30);
		sViewsWithIds.put(R.id.poker_record_rl, 31);
		sViewsWithIds.put(com.black.pirate.R.id.poker_record, 32);
		sViewsWithIds.put(R.id.poker_record_tv, 33);
		sViewsWithIds.put(R.id.card_task_rl, 34);
		sViewsWithIds.put(com.black.pirate.R.id.task_player, 35);
		sViewsWithIds.put(R.id.task_tv, 36);
		sViewsWithIds.put(R.id.online_num_rl, 37);
		sViewsWithIds.put(com.black.pirate.R.id.online_num, 38);
		sViewsWithIds.put(R.id.online_num_tv, 39);
		sViewsWithIds.put(R.id.chat_rl, 40);
		sViewsWithIds.put(com.black.pirate.R.id.chat, 41);
		sViewsWithIds.put(R.id.chat_tv, 42);
		sViewsWithIds.put(com.black.pirate.R.id.fragment_showPoker, 43);
		sViewsWithIds.put(R.id.show_packet_rl, 44);
		sViewsWithIds.put(com.black.pirate.R.id.good_road_layout, 45);
		sViewsWithIds.put(com.black.pirate.R.id.poker_record_stub, 46);
		sViewsWithIds.put(R.id.start_bet_sg, 47);
		sViewsWithIds.put(R.id.time_last_5_sg, 48);
		sViewsWithIds.put(R.id.stop_bet_sg, 49);
		sViewsWithIds.put(R.id.lineSwitchView, 50);
		sViewsWithIds.put(com.black.pirate.R.id.tip_layout, 51);
		sViewsWithIds.put(R.id.tip_title, 52);
		sViewsWithIds.put(com.black.pirate.R.id.tipCount, 53);
		sViewsWithIds.put(R.id.tip_button_layout, 54);
		sViewsWithIds.put(com.black.pirate.R.id.tip_cancel, 55);
		sViewsWithIds.put(com.black.pirate.R.id.tip_commit, 56);
	}

	public final ImageView balanceRefrush;
	public final TextView bankerMiquan;
	public final TextView bankerMiquanMoney;
	public final RelativeLayout betInfo;
	public final RelativeLayout cardTaskRl;
	public final ImageButton changeTable;
	public final ImageButton chat;
	public final RelativeLayout chatRl;
	public final TextView chatTv;
	public final DanmakuView danmakuView;
	public final RelativeLayout fragmentShowPoker;
	public final ImageButton gameBack;
	public final TextView gameNo;
	public final TextView gameNoLabel;
	public final RelativeLayout goodRoadLayout;
	public final ImageButton goodWay;
	public final TextView goodwayCount;
	public final RelativeLayout leftTitle;
	public final LineSwitchView lineSwitchView;
	@Nullable
	private Member mMember;
	@Nullable
	private TableViewModel mTable;
	/**
	 * Dirty bits: 0x1 dealer object or table field 17, 0x2 member, 0x4 table, 0x8 dealer field 15,
	 * 0x10 member field 12, 0x20 table field 22, 0x40 table field 20, 0x80 full refresh. The
	 * constructor's invalidateAll replaces the initial all-ones value with 0x80.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final RelativeLayout boundRoot;
	@NonNull
	private final TextView dealerNameTv;
	public final LinearLayout mipaiLayout;
	public final TextView netSpeedTv;
	public final GradientTextView oneRoundBetNum;
	public final ImageButton onlineNum;
	public final RelativeLayout onlineNumRl;
	public final TextView onlineNumTv;
	public final TextView playerMiquan;
	public final TextView playerMiquanMoney;
	public final ImageButton pokerRecord;
	public final RelativeLayout pokerRecordRl;
	public final ViewStubProxy pokerRecordStub;
	public final TextView pokerRecordTv;
	public final TableMoneyTxt roundWinNumTv;
	public final ImageButton set;
	public final RelativeLayout setting;
	public final RelativeLayout showPacketRl;
	public final ImageButton signalState;
	public final SVGAImageView startBetSg;
	public final SVGAImageView stopBetSg;
	public final TextView tableLimit;
	public final TextView tableLimitLabel;
	public final ImageButton taskPlayer;
	public final TextView taskTv;
	public final SVGAImageView timeLast5Sg;
	public final TimeView timerView;
	public final LinearLayout tipButtonLayout;
	public final Button tipCancel;
	public final Button tipCommit;
	public final TextView tipCount;
	public final RelativeLayout tipLayout;
	public final LinearLayout tipTitle;
	public final TextView totalBetLabel;
	public final TextView userBalance;
	public final RelativeLayout userInfo;
	public final ImageButton videoState;
	public final Button videoStateTv;

	public ActivityMipaiBaccaratBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// The 3 is the number of observable slots: 0 dealer, 1 member, 2 table, matching
		// onFieldChange.
		super(bindingComponent, root, 3);
		// Returns 57 entries, indexes 0 to 56, so every array index used below must stay under 57
		// and match sViewsWithIds or the bound-view order.
		final Object[] bindings = mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds);
		this.balanceRefrush = (ImageView) bindings[26];
		this.bankerMiquan = (TextView) bindings[9];
		this.bankerMiquanMoney = (TextView) bindings[10];
		this.betInfo = (RelativeLayout) bindings[28];
		this.cardTaskRl = (RelativeLayout) bindings[34];
		this.changeTable = (ImageButton) bindings[18];
		this.chat = (ImageButton) bindings[41];
		this.chatRl = (RelativeLayout) bindings[40];
		this.chatTv = (TextView) bindings[42];
		this.danmakuView = (DanmakuView) bindings[5];
		this.fragmentShowPoker = (RelativeLayout) bindings[43];
		this.gameBack = (ImageButton) bindings[21];
		this.gameNo = (TextView) bindings[1];
		// Tags are cleared on the bound views (indexes 0 to 4) after mapBindings has located them.
		this.gameNo.setTag(null);
		this.gameNoLabel = (TextView) bindings[24];
		this.goodRoadLayout = (RelativeLayout) bindings[45];
		this.goodWay = (ImageButton) bindings[12];
		this.goodwayCount = (TextView) bindings[13];
		this.leftTitle = (RelativeLayout) bindings[20];
		this.lineSwitchView = (LineSwitchView) bindings[50];
		this.boundRoot = (RelativeLayout) bindings[0];
		this.boundRoot.setTag(null);
		this.dealerNameTv = (TextView) bindings[4];
		this.dealerNameTv.setTag(null);
		this.mipaiLayout = (LinearLayout) bindings[6];
		this.netSpeedTv = (TextView) bindings[16];
		this.oneRoundBetNum = (GradientTextView) bindings[30];
		this.onlineNum = (ImageButton) bindings[38];
		this.onlineNumRl = (RelativeLayout) bindings[37];
		this.onlineNumTv = (TextView) bindings[39];
		this.playerMiquan = (TextView) bindings[7];
		this.playerMiquanMoney = (TextView) bindings[8];
		this.pokerRecord = (ImageButton) bindings[32];
		this.pokerRecordRl = (RelativeLayout) bindings[31];
		// The poker record stub is wrapped so its layout can be inflated later;
		// setContainingBinding lets that nested binding be refreshed from executeBindings.
		this.pokerRecordStub = new ViewStubProxy((ViewStub) bindings[46]);
		this.pokerRecordStub.setContainingBinding(this);
		this.pokerRecordTv = (TextView) bindings[33];
		this.roundWinNumTv = (TableMoneyTxt) bindings[27];
		this.set = (ImageButton) bindings[17];
		this.setting = (RelativeLayout) bindings[11];
		this.showPacketRl = (RelativeLayout) bindings[44];
		this.signalState = (ImageButton) bindings[15];
		this.startBetSg = (SVGAImageView) bindings[47];
		this.stopBetSg = (SVGAImageView) bindings[49];
		this.tableLimit = (TextView) bindings[23];
		this.tableLimitLabel = (TextView) bindings[22];
		this.taskPlayer = (ImageButton) bindings[35];
		this.taskTv = (TextView) bindings[36];
		this.timeLast5Sg = (SVGAImageView) bindings[48];
		this.timerView = (TimeView) bindings[2];
		this.timerView.setTag(null);
		this.tipButtonLayout = (LinearLayout) bindings[54];
		this.tipCancel = (Button) bindings[55];
		this.tipCommit = (Button) bindings[56];
		this.tipCount = (TextView) bindings[53];
		this.tipLayout = (RelativeLayout) bindings[51];
		this.tipTitle = (LinearLayout) bindings[52];
		this.totalBetLabel = (TextView) bindings[29];
		this.userBalance = (TextView) bindings[3];
		this.userBalance.setTag(null);
		this.userInfo = (RelativeLayout) bindings[25];
		this.videoState = (ImageButton) bindings[14];
		this.videoStateTv = (Button) bindings[19];
		setRootTag(root);
		// Sets the full-refresh bit so the first pass fills every bound view.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Plain assignment rather than OR is enough because 0x80 is part of every mask tested
			// in executeBindings, so each bound view is refreshed anyway.
			mDirtyFlags = 0x80L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false for any id other than 14 (member) or 21 (table), so the caller can tell that
	 * this binding does not take that variable.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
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
		// Moves observation in slot 1 to the new member, so later field changes of the old member
		// no longer reach onChangeMember.
		updateRegistration(1, Member);
		this.mMember = Member;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		// Notifies listeners on this binding itself under id 14, the same id setVariable uses for
		// the member; the rebind is scheduled afterward.
		notifyPropertyChanged(14);
		super.requestRebind();
	}

	@Nullable
	public Member getMember() {
		return mMember;
	}

	public void setTable(@Nullable TableViewModel Table) {
		// Moves observation in slot 2 to the new table; setting the 0x4 bit refreshes the game
		// number, countdown and dealer name, since all three masks include 0x4.
		updateRegistration(2, Table);
		this.mTable = Table;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(21);
		super.requestRebind();
	}

	@Nullable
	public TableViewModel getTable() {
		return mTable;
	}

	/**
	 * Routes a change from an observed object by its slot number; the boolean result tells the
	 * caller whether this binding cared about the change.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeTableDealer((Dealer) object, fieldId);
			case 1:
				return onChangeMember((Member) object, fieldId);
			case 2:
				return onChangeTable((TableViewModel) object, fieldId);
		}
		return false;
	}

	/**
	 * Field id 0 is the whole-object change, which marks the dealer bit 0x1; field 15 marks 0x8.
	 * Both are in mask 0x8d, so either one refreshes the dealer name.
	 */
	private boolean onChangeTableDealer(Dealer TableDealer, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		} else if (fieldId == 15) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeMember(Member Member, int fieldId) {
		// A whole-member change reuses 0x2 and field 12 uses 0x10; both fall inside 0x92, which
		// drives the balance text.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		} else if (fieldId == 12) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTable(TableViewModel Table, int fieldId) {
		// A whole-table change marks 0x4, which every table-based mask contains, so all three
		// table-driven views refresh.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		} else if (fieldId == 22) {
			// Field 22 sets 0x20, which only mask 0xa4 contains, so only the game number is
			// reread.
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		} else if (fieldId == 20) {
			// Field 20 sets 0x40, contained only in 0xc4, so only the countdown timer restarts.
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		} else if (fieldId == 17) {
			// Field 17 reuses the dealer bit 0x1, so the dealer is fetched again and
			// re-registered.
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Runs the pending view updates in two phases: first it reads values from the model for each
	 * dirty group, then it writes those values into the views.
	 */
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copies and clears the flags under the lock, so a change that arrives during this pass
		// sets fresh bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String memberBalanceJavaLangString = null;
		Member member = mMember;
		String dealerNameJavaLangString = null;
		int countDownOneforOverrideCt = 0;
		Dealer tableDealer = null;
		TableViewModel table = mTable;
		java.lang.String gameNoJavaLangString = null;

		// Mask 0x92 is bits 0x80, 0x10 and 0x02: a full refresh, a member field 12 change, or a
		// new member.
		if ((dirtyFlags & 0x92L) != 0) {
			Double memberBalance = null;

			if (member != null) {
				// read member.balance
				memberBalance = member.getBalance();
			}


			// read String.format("%.2f", member.balance)
			memberBalanceJavaLangString = String.format(Locale.ENGLISH, "%.2f", memberBalance);
		}
		// 0xed is the union of the three table masks 0x8d, 0xa4 and 0xc4, so the table is only
		// read when at least one of them is dirty.
		if ((dirtyFlags & 0xedL) != 0) {

			if ((dirtyFlags & 0x8dL) != 0) {

				if (table != null) {
					// read table.dealer
					tableDealer = table.getDealer();
				}
				// Registering the current dealer in slot 0 on every pass keeps observation on the
				// dealer the table now holds. When the table or its dealer is missing, null is
				// passed.
				updateRegistration(0, tableDealer);


				if (tableDealer != null) {
					// read table.dealer.name
					dealerNameJavaLangString = tableDealer.getName();
				}
			}
			// When the table is null, the game number stays null and the text view receives null.
			if ((dirtyFlags & 0xa4L) != 0) {

				if (table != null) {
					// read table.gameNo
					gameNoJavaLangString = table.getGameNo();
				}
			}
			// When the table is null, the countdown defaults to 0 and that value is still passed
			// to the timer.
			if ((dirtyFlags & 0xc4L) != 0) {

				if (table != null) {
					// read table.countDown
					countDownOneforOverrideCt = table.getCountDown();
				}
			}
		}
		if ((dirtyFlags & 0xa4L) != 0) {

			TextViewBindingAdapter.setText(this.gameNo, gameNoJavaLangString);
		}
		if ((dirtyFlags & 0x8dL) != 0) {

			TextViewBindingAdapter.setText(this.dealerNameTv, dealerNameJavaLangString);
		}
		// Each masked pass calls TimeView.start again with the latest countdown, even when only
		// the full-refresh bit is set.
		if ((dirtyFlags & 0xc4L) != 0) {

			TimeView.start(this.timerView, countDownOneforOverrideCt);
		}
		if ((dirtyFlags & 0x92L) != 0) {

			TextViewBindingAdapter.setText(this.userBalance, memberBalanceJavaLangString);
		}
		// The nested poker record binding only exists after the stub has been inflated, so before
		// that nothing is run for it.
		if (this.pokerRecordStub.getBinding() != null) {
			executeBindingsOn(this.pokerRecordStub.getBinding());
		}
	}

	@NonNull
	public static ActivityMipaiBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates through DataBindingUtil with the given parent, so layout parameters come from that
	 * parent and attachToRoot decides whether the view is added to it.
	 */
	@NonNull
	public static ActivityMipaiBaccaratBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
													   boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return (ActivityMipaiBaccaratBinding) DataBindingUtil.inflate(inflater, com.black.pirate.R.layout.activity_mipai_baccarat, root, attachToRoot,
			bindingComponent);
	}

	@NonNull
	public static ActivityMipaiBaccaratBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates without a parent and then goes through bind, so the root tag check below also
	 * applies here.
	 */
	@NonNull
	public static ActivityMipaiBaccaratBinding inflate(@NonNull LayoutInflater inflater,
													   @Nullable DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(com.black.pirate.R.layout.activity_mipai_baccarat, null, false), bindingComponent);
	}

	@NonNull
	public static ActivityMipaiBaccaratBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityMipaiBaccaratBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The root tag identifies this exact layout; any other view, including one with no tag,
		// fails with a RuntimeException before any field is cast.
		if (!"layout/activity_mipai_baccarat_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityMipaiBaccaratBinding(bindingComponent, view);
	}
}
