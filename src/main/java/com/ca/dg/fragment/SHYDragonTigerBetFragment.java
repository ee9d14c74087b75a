/*
 * Sets up a dragon-tiger betting screen with one bet view driven by a single BetChipStack and
 * BetControl. The control also takes betSend as its follow-bet view. The binding receives the
 * user's current table and the visible chips. setTable applies the limit chosen by
 * AppVariable.limits[13], and two background setters switch the bet image between two drawables.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.constant.GameId;
import com.ca.dg.databinding.FragmentShyDragontiagerBetBinding;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.GameLimit;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.bet.BetBaseView;
import com.ca.dg.view.custom.bet.BetChipStack;
import com.ca.dg.view.custom.bet.BetControl;
import com.ca.dg.view.custom.bet.SHYDTResultShowView;
import com.ca.dg.view.custom.bet.SHYDragonTigerBetView;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.List;

public class SHYDragonTigerBetFragment extends BetBaseFragment {
    private BetBaseView betView;
    private SHYDTResultShowView resultShowView;
    private int tableId;
    private boolean isGray = false;
    private FragmentShyDragontiagerBetBinding binding;
    private ImageView betBg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shy_dragontiager_bet, container, false);
        binding = DataBindingUtil.bind(view);
        // Must come before the control setup, which uses betView, betSend and customChipsView
        // found here.
        initView();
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
        // Held as BetBaseView, so BetControl and setAllLimit work through the base type.
        betView = (SHYDragonTigerBetView) view.findViewById(R.id.bet);
        betSend = (RelativeLayout) view.findViewById(R.id.bet_send);
        customChipsView = (CustomChipsView) view.findViewById(R.id.custom_chipview);
        resultShowView = view.findViewById(R.id.result_container);
        cancelBt = (ImageButton) view.findViewById(R.id.bet_cancel);
        repeatBt = (ImageButton) view.findViewById(R.id.bet_rebet);
        commitBt = (ImageButton) view.findViewById(R.id.bet_commit);
        betBg = view.findViewById(R.id.bet_bg);
    }

    @Override
    public void setTable(int tableId) {
        List<GameLimit> gameLimits = AppVariable.getMemberInit().getGameLimits();
        for (int i=0;i<gameLimits.size();i++){
            if (gameLimits.get(i).getGameId()==GameId.SHYDT){
                // Resets an out-of-range stored index to 0; for example, with limits[13] = 2 and
                // two limits, the first limit applies.
                if (AppVariable.limits[13]>=gameLimits.get(i).getLimit().size()){
                    AppVariable.limits[13] = 0;
                }
                betView.setAllLimit(gameLimits.get(i).getLimit().get(AppVariable.limits[13]));
                LogUtil.i("我的信息", "limit:" + gameLimits.get(i).getLimit().get(AppVariable.limits[13]));
            }

        }
        // Stored whether or not a matching limit entry exists; without one, the bet view's limit
        // is unchanged.
        this.tableId = tableId;
    }

    @Override
    public void setBjlBg(boolean isGray) {
        this.isGray = isGray;
        betBg.setBackgroundResource(R.drawable.dt_bet_bg);
    }

    public void setSHYBjlBg(boolean isGray) {
        betBg.setBackgroundResource(R.drawable.dt_bet_shy_bg);
        this.isGray = isGray;
    }

    @Override
    public void initBetNum(BetInfo betInfo) {
        betView.initBetNum(betInfo);
        // The control refreshes from the newly loaded numbers before commitNoResult runs.
        control.refresh();
        control.commitNoResult();
    }

    @Override
    public void showResult(PublicBeanProto.Table data) {
        resultShowView.showResult(data.getResult());
    }

    @Override
    public void clearAll() {
        super.clearAll();
        resultShowView.clearAll();
    }
}
