/*
 * Hosts the three-card betting screen. It finds the bet area, chip picker, result view and bet
 * buttons, then wires a BetChipStack model and a BetControl around the bet view and binds the
 * current table and visible chips into the layout. The base class holds the shared fields (view,
 * modle, control, customChipsView, betSend and the buttons), which initView must fill before
 * control is built. setTable picks this game's betting limit, initBetNum loads existing bets, and
 * showResult and clearAll drive the result view.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.constant.GameId;
import com.ca.dg.databinding.FragmentThreecardBetBinding;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.GameLimit;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.bet.BetChipStack;
import com.ca.dg.view.custom.bet.BetControl;
import com.ca.dg.view.custom.bet.ThreeCardBetView;
import com.ca.dg.view.custom.bet.ThreeCardResultShowView;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.List;

public class ThreeCardBetFragment extends BetBaseFragment {

    private int tableId;
    private ThreeCardBetView betView;
    private ThreeCardResultShowView resultShowView;
    private FragmentThreecardBetBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_threecard_bet, container, false);
        binding = DataBindingUtil.bind(view);
        initView();
        // The control is built after initView because it needs betView; it also gets betSend and
        // reports back to this fragment.
        modle = new BetChipStack();
        control = new BetControl(betView, modle);
        control.setListener(this);
        control.setFollowBetView(betSend);
        customChipsView.setBetView(betView);
        binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));
        binding.setChips(AppVariable.getVisiableChips());
        return view;
    }

    private void initView() {
        customChipsView = (CustomChipsView) view.findViewById(R.id.custom_chipview);
        resultShowView = (ThreeCardResultShowView) view.findViewById(R.id.result_container);
        betSend = (RelativeLayout) view.findViewById(R.id.bet_send);
        betView = (ThreeCardBetView) view.findViewById(R.id.bet);
        cancelBt = (ImageButton) view.findViewById(R.id.bet_cancel);
        repeatBt = (ImageButton) view.findViewById(R.id.bet_rebet);
        commitBt = (ImageButton) view.findViewById(R.id.bet_commit);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setTable(int tableId) {
        // Scans the member's game limits for the three-card game and applies the one chosen by
        // AppVariable.limits[9]. A stored index at or past the list size is reset to 0 first; for
        // example, with 3 limits a stored 3 becomes 0.
        List<GameLimit> gameLimits = AppVariable.getMemberInit().getGameLimits();
        for (int i = 0; i < gameLimits.size(); i++) {
            if (gameLimits.get(i).getGameId() == GameId.THREECARD) {
                if (AppVariable.limits[9] >= gameLimits.get(i).getLimit().size()) {
                    AppVariable.limits[9] = 0;
                }
                betView.setAllLimit(gameLimits.get(i).getLimit().get(AppVariable.limits[9]));
            }
        }
        this.tableId = tableId;
    }

    @Override
    public void initBetNum(BetInfo num) {
        // The bet view gets the existing bet amounts before the control refreshes and runs
        // commitNoResult.
        betView.initBetNum(num);
        control.refresh();
        control.commitNoResult();
    }

    @Override
    public void hide() {
        LogUtil.i("baccaratHide", "BaccaratBetFragment hide() width = " + customChipsView.getWidth()
                + "   height = " + customChipsView.getHeight());
        // Toggles the chip picker between visible and invisible; INVISIBLE keeps its space in the
        // layout.
        if (customChipsView.getVisibility() == View.VISIBLE) {
            customChipsView.setVisibility(View.INVISIBLE);
        } else {
            customChipsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResult(PublicBeanProto.Table table) {
        resultShowView.showResult(table.getResult());
    }

    @Override
    public void clearAll() {
        super.clearAll();
        resultShowView.clearAll();
    }

    @Override
    public void commitSuc() {
        super.commitSuc();
    }

    @Override
    public void setTipView(TextView tv) {
        customChipsView.setTipTextView(tv);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks let this teardown run even when binding or betView was never set.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        if (betView != null) {
            betView.destroy();
            betView = null;
        }
        resultShowView = null;
    }

    @Override
    public int getBetedMoney() {
        // Reads the bet view's field directly; betView is null after onDestroy, so this must not
        // be called then.
        return betView.initBetedMoney;
    }
}
