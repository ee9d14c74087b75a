/*
 * Builds the 牛牛 betting screen with two separate bet areas, a player side and a banker side. Each
 * area has its own chip stack and BetControl, and both controllers share one send view and one
 * chip selector. A radio group chooses which area's container is visible. getBetInfo merges what
 * both controllers commit into one BetInfo, setTable applies the selected BULL limit to both
 * views, and initBetNum reloads earlier bets into both.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.constant.GameId;
import com.ca.dg.databinding.FragmentBullBetBinding;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoFactory;
import com.ca.dg.model.GameLimit;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.bet.BetChipStack;
import com.ca.dg.view.custom.bet.BetControl;
import com.ca.dg.view.custom.bet.BetSpot;
import com.ca.dg.view.custom.bet.BullBankerBetView;
import com.ca.dg.view.custom.bet.BullPlayerBetView;
import com.ca.dg.view.custom.bet.StackChipAnimator;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 牛牛 下注界面
 */
public class BullBetFragment extends BetBaseFragment {
    private RelativeLayout betPlayerRl, betBankerRl;


    private BullPlayerBetView betPlayerView;
    private BullBankerBetView betBabkerView;

    private FragmentBullBetBinding binding;
    private RadioGroup betGroup;

    private int tableId;

    private ImageView bet_bg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bull_bet, container, false);
        binding = DataBindingUtil.bind(view);
        // initView must run before the controllers are built, because BetControl and
        // StackChipAnimator receive the bet views that initView looks up.
        initView();
        // Player-side pair: the chip stack is stored in the inherited modle field and the
        // controller in control. The banker-side pair below uses modle1 and control1.
        modle = new BetChipStack();
        control = new BetControl(betPlayerView, modle);
        control.setChipAnimator(new StackChipAnimator(betPlayerView));
        control.setBetFragment(this);
        control.setSendView(betSend);
        modle1 = new BetChipStack();
        control1 = new BetControl(betBabkerView, modle1);
        control1.setChipAnimator(new StackChipAnimator(betBabkerView));
        control1.setBetFragment(this);
        control1.setSendView(betSend);
        // The player view is set as the chip selector's view and the banker view is added to it,
        // so the one chip row serves both areas.
        customChipsView.setBetView(betPlayerView);
        customChipsView.addBetViews(betBabkerView);
        // The table shown is whichever one AppVariable currently records as the user's table.
        binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));
        binding.setChips(AppVariable.getVisiableChips());
        return view;
    }

    private void initView() {
        betPlayerView = (BullPlayerBetView) view.findViewById(R.id.bet);
        betBabkerView = (BullBankerBetView) view.findViewById(R.id.bet2);
        customChipsView = (CustomChipsView) view.findViewById(R.id.custom_chipview);
        betSend = (RelativeLayout) view.findViewById(R.id.bet_send);
        cancelBt = (ImageButton) view.findViewById(R.id.bet_cancel);
        repeatBt = (ImageButton) view.findViewById(R.id.bet_rebet);
        commitBt = (ImageButton) view.findViewById(R.id.bet_commit);
        betPlayerRl = (RelativeLayout) view.findViewById(R.id.bet_player_rl);
        betBankerRl = (RelativeLayout) view.findViewById(R.id.bet_banker_rl);
        bet_bg = (ImageView) view.findViewById(R.id.bet_bg);

        betGroup = (RadioGroup) view.findViewById(R.id.bet_group);
        betGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchBetView(checkedId);
            }
        });
    }

    @Override
    public BetInfo getBetInfo() {
        LogUtil.i("我的信息", "tag:" + TAG);
        // Each controller commits separately. A null map from a side counts as no bets on that
        // side, and when both sides are null no BetInfo is created.
        Map<BetSpot, Integer> betNumPlayerSeat = control.commitBets();
        Map<BetSpot, Integer> betNumBankerSeat = control1.commitBets();
        if (betNumPlayerSeat == null && betNumBankerSeat == null) {
            return null;
        } else {
            BetInfo betInfo = BetInfoFactory.createBetInfo(TAG);
            if (betNumPlayerSeat != null && betNumBankerSeat != null) {
                // merge banker-side bets into the player-side map
                Iterator<Map.Entry<BetSpot, Integer>> iterator = betNumBankerSeat.entrySet().iterator();
                // put replaces existing keys, so a BetSpot present on both sides keeps the banker
                // amount. For example, player {A:100} and banker {A:50, B:20} give {A:50, B:20}.
                while(iterator.hasNext()) {
                    Map.Entry<BetSpot, Integer> entry = iterator.next();
                    betNumPlayerSeat.put(entry.getKey(), entry.getValue());
                }
                // The player-side map returned by control is modified in place and handed on.
                betInfo.setBetNum(betNumPlayerSeat);
            } else if (betNumPlayerSeat != null) {
                betInfo.setBetNum(betNumPlayerSeat);
            } else if (betNumBankerSeat != null) {
                betInfo.setBetNum(betNumBankerSeat);
            }
            return betInfo;
        }
    }

    private void switchBetView(int checkedId) {
        // Only these two ids change anything; any other checkedId leaves both containers as they
        // are. INVISIBLE hides an area but keeps its layout space.
        if (checkedId == R.id.play_bet_rbt) {
            betPlayerRl.setVisibility(View.VISIBLE);
            betBankerRl.setVisibility(View.INVISIBLE);
        } else if (checkedId == R.id.banker_bet_rbt) {
            betBankerRl.setVisibility(View.VISIBLE);
            betPlayerRl.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setTable(int table) {
        List<GameLimit> list = AppVariable.getMemberInit().getGameLimits();
        // The loop scans every game limit, so if several entries carry GameId.BULL, the last one's
        // limit ends up on the views.
        for (int i= 0; i < list.size(); i++) {
            if( list.get(i).getGameId()== GameId.BULL) {
                // Only the upper bound is checked. With 3 limits, an index of 3 is reset to 0 and
                // the first limit is used; the reset is written back to the shared
                // AppVariable.limits.
                if (AppVariable.limits[3] >= list.get(i).getLimit().size()) {
                    AppVariable.limits[3] = 0;
                }
                betPlayerView.setAllLimit(list.get(i).getLimit().get(AppVariable.limits[3]));
                betBabkerView.setAllLimit(list.get(i).getLimit().get(AppVariable.limits[3]));
                LogUtil.i("我的信息", "limit:" + list.get(i).getLimit().get(AppVariable.limits[3]));
            }
        }

        this.tableId = table;
        // Both bounds are exclusive: 50001 through 59999 switch the background, while 50000 and
        // 60000 keep the layout's own background.
        if (this.tableId > 50000 && this.tableId < 60000) {
            bet_bg.setBackgroundResource(R.drawable.bull_bet_bg_xg);
        }
    }

    @Override
    public void initBetNum(BetInfo betInfo) {
        // Both views read the same BetInfo, and both controllers are refreshed and committed
        // here.
        betPlayerView.initBetNum(betInfo);
        betBabkerView.initBetNum(betInfo);
        // Each controller is refreshed and then committed only after both views have loaded the
        // BetInfo.
        control.refresh();
        control.commitNoResult();
        control1.refresh();
        control1.commitNoResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The views and binding are released and nulled, so methods such as getBetedMoney can no
        // longer be used after destruction.
        if (betPlayerView != null) {
            betPlayerView.destroy();
            betPlayerView = null;
        }
        if (betBabkerView != null) {
            betBabkerView.destroy();
            betBabkerView = null;
        }
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public int getBetedMoney() {
        // The total is the sum of each side's initBetedMoney.
        return betPlayerView.initBetedMoney + betBabkerView.initBetedMoney;

    }

}
