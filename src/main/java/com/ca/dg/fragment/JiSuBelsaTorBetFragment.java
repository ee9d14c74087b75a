package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.constant.GameId;
import com.ca.dg.databinding.FragmentJisusicboBetBinding;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.GameLimit;
import com.ca.dg.model.BelsaTorBetInfo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.bet.BetChipStack;
import com.ca.dg.view.custom.bet.BetControl;
import com.ca.dg.view.custom.bet.BetSpot;
import com.ca.dg.view.custom.bet.JiSuBelsaTorBetView;
import com.ca.dg.view.custom.bet.JiSuBelsaTorResultShowView;
import com.ca.dg.view.custom.bet.StackChipAnimator;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.List;
import java.util.Map;

/**
 * Betting panel for the fast sic bo game that wires a bet view, a chip stack and a BetControl
 * together, applies the member's configured limit for this game and shows round results.
 * onCreateView must find the views before building the control, since BetControl and the chip view
 * both take the bet view. Bets flow out through getBetInfo, which asks the control to commit them,
 * and bets already placed flow in through initBetNum. onDestroy unbinds the layout and destroys
 * the bet view.
 */
public class JiSuBelsaTorBetFragment extends BetBaseFragment {

    private FragmentJisusicboBetBinding binding;

    JiSuBelsaTorBetView betView;
    JiSuBelsaTorResultShowView showView;
    private int tableId; //当前所在的桌子

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_jisusicbo_bet, container, false);
        binding = DataBindingUtil.bind(view);
        // Must precede the control setup, which reads the betView and customChipsView assigned
        // there.
        initView();
        modle = new BetChipStack();
        control = new BetControl(betView, modle);
        control.setAnimator(new StackChipAnimator(betView));
        // The fragment itself receives the control's bet callbacks.
        control.setListener(this); //设置下注监听
        customChipsView.setBetView(betView);

        binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));
        binding.setChips(AppVariable.getVisiableChips());

        return view;
    }

    private void initView() {
        betView = (JiSuBelsaTorBetView) view.findViewById(R.id.bet);
        showView = (JiSuBelsaTorResultShowView) view.findViewById(R.id.belsator_result_show);

        customChipsView = (CustomChipsView) view.findViewById(R.id.custom_chipview);

        cancelBt = (ImageButton) view.findViewById(R.id.bet_cancel);
        undoBt = (ImageButton) view.findViewById(R.id.bet_undo);
        repeatBt = (ImageButton) view.findViewById(R.id.bet_rebet);
        commitBt = (ImageButton) view.findViewById(R.id.bet_commit);

    }


    @Override
    public void setTable(int index) {
        List<GameLimit> list = AppVariable.getMemberInit().getGameLimits();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGameId() == GameId.JISUSICBO) {
                // AppVariable.limits[10] holds the chosen limit index for this game and is reset
                // to 0 when it falls outside the configured list; with 3 limits, a stored 5
                // becomes 0 and the first limit is used.
                if (AppVariable.limits[10] >= list.get(i).getLimit().size()) {
                    AppVariable.limits[10] = 0;
                }
                betView.setAllLimit(list.get(i).getLimit().get(AppVariable.limits[10])); //设置当前配置的限红
                LogUtil.i("我的信息", "limit:" + list.get(i).getLimit().get(AppVariable.limits[10]));
            }
        }

        // Stored after the limit is applied; the index plays no part in picking the limit.
        tableId = index;
    }

    /**
     * 获取下注信息
     */
    @Override
    public BelsaTorBetInfo getBetInfo() {
        // A null map from commitBets yields a null result, so callers get null rather than an
        // empty bet.
        Map<BetSpot, Integer> betMap = control.commitBets();
        BelsaTorBetInfo betInfo = null;
        if(betMap != null) {
             betInfo = new BelsaTorBetInfo();
             betInfo.setBetNum(betMap);

        }
        return betInfo;
    }

    /**
     * 补充已下注信息
     */

    @Override
    public void initBetNum(BetInfo betInfo) {
        betView.initBetNum(betInfo);

        // Refreshes the control after the view takes the existing bets, so its state matches them
        // before the amount display is updated.
        control.refresh();
        control.commitNoResult(); //更新下注金额界面

    }



    /**
     * 显示开奖结果
     */

    @Override
    public void showResult(PublicBeanProto.Table table) {
        LogUtil.i("belsatorShowResult", "" + table.toString());
        // Only a non-null result is passed on; otherwise the display is left as it was.
        if (table.getResult() != null) {
            showView.showResult(table.getResult());
        }
    }

    /**
     * 显示开奖结果
     */
    public void showResult(String result) {
        showView.showResult(result);

    }

    @Override
    public void clearAll() {
        super.clearAll();
        // Clears the result display after the base class clears the bets.
        showView.clearAll();
    }

    /**
     * 得到当前已经投注过的金额
     */

    @Override
    public int getBetedMoney() {
        // Reads the bet view's field directly, so this must not be called after onDestroy nulls
        // betView.
        return betView.initBetedMoney;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both releases are null-checked and the fields nulled, so a repeated destroy does not act
        // on a released binding or view.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        if(betView != null) {
            betView.destroy();
            betView = null;
        }
    }
}
