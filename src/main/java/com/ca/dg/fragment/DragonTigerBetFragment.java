/*
 * Dragon-tiger betting screen made of a bet area, a chip picker, cancel, rebet and commit buttons,
 * and a result panel, all inflated from one layout. onCreateView binds the views, then builds a
 * BetChipStack model and a BetControl that joins the model to the bet area, reports back to this
 * fragment and drives the follow-bet view. Data binding receives the current table and the visible
 * chips from AppVariable. The remaining methods override BetBaseFragment hooks to set limits, gray
 * the background, load existing bets, and show or clear results.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.constant.GameId;
import com.ca.dg.databinding.FragmentDragontiagerBetBinding;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.GameLimit;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.bet.BetBaseView;
import com.ca.dg.view.custom.bet.BetChipStack;
import com.ca.dg.view.custom.bet.BetControl;
import com.ca.dg.view.custom.bet.DTResultShowView;
import com.ca.dg.view.custom.bet.DragonTigerBetView;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.List;

/**
 * 龙虎的下注请页面
 *
 */
public class DragonTigerBetFragment extends BetBaseFragment {
    private BetBaseView betView;// 下注区域

    private FragmentDragontiagerBetBinding binding;

    private DTResultShowView resultShowView;// 结果区域

    private ImageView betBg;
    private ImageView betGrayBg;

    private int tableId;

    /**
     * Written by both background setters; it is not read in this class.
     */
    private boolean isGray=false;//是否置灰



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dragontiager_bet, container,
                false);
        binding = DataBindingUtil.bind(view);
        // initView must run before the control is built, because BetControl and the chip view take
        // betView and betSend from it.
        initView();
        modle = new BetChipStack();
        control = new BetControl(betView, modle);
        control.setListener(this);
        control.setFollowBetView(betSend);
        customChipsView.setBetView(betView);
        // Binds the table stored under AppVariable's current user table id, together with the
        // chips currently visible.
        binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));
        binding.setChips(AppVariable.getVisiableChips());
        return view;
    }

    private void initView() {
        betView = (DragonTigerBetView) view.findViewById(R.id.bet);
        // betSend, customChipsView and the three buttons are fields inherited from
        // BetBaseFragment.
        betSend = (RelativeLayout) view.findViewById(R.id.bet_send);
        customChipsView = (CustomChipsView) view
                .findViewById(R.id.custom_chipview);
        resultShowView = (DTResultShowView) view
                .findViewById(R.id.result_container);
        cancelBt = (ImageButton) view.findViewById(R.id.bet_cancel);
        repeatBt = (ImageButton) view.findViewById(R.id.bet_rebet);
        commitBt = (ImageButton) view.findViewById(R.id.bet_commit);

        betBg= (ImageView) view.findViewById(R.id.bet_bg);
        betGrayBg= (ImageView) view.findViewById(R.id.bet_gray_bg);
    }

    @Override
    public void setTable(int limitRec) {

        // Applies the GameId.DRAGON limit at the index held in AppVariable.limits[2]. An index
        // past the end is reset to 0 first; e.g. with 3 limits, a stored 5 becomes 0 and the first
        // limit is used. The parameter itself is only kept as tableId.
        List<GameLimit> gameLimits = AppVariable.getMemberInit().getGameLimits();
        for (int i = 0; i < gameLimits.size(); i++) {
            if (gameLimits.get(i).getGameId() == GameId.DRAGON){
                if (AppVariable.limits[2] >= gameLimits.get(i).getLimit().size() ){
                    AppVariable.limits[2] = 0;
                }
                betView.setAllLimit(gameLimits.get(i).getLimit().get(AppVariable.limits[2]));
                LogUtil.i("我的信息","limit:"+String.valueOf(gameLimits.get(i).getLimit().get(AppVariable.limits[2])));
            }
        }

        this.tableId=limitRec;
    }

    @Override
    public void setBjlBg(boolean isChange) {
        isGray=isChange;
        Log.i("我的信息", "this.isGray setBjlBg tableId:" + tableId);
        // The gray image is an overlay in betGrayBg. Graying leaves betBg as it is, while
        // ungraying clears the overlay and restores the normal background.
        if (isChange) {//置灰
            betGrayBg.setImageResource(R.drawable.dt_bet_bg_gray);
        }else{//不置灰
            betGrayBg.setImageResource(0);
            betBg.setImageResource(R.drawable.dt_bet_bg);
        }
    }

    /**
     * Like setBjlBg, turning the gray off here clears the gray overlay image.
     */
    public void setXGDTBg(boolean isChange) {
        isGray=isChange;
        Log.i("我的信息", "this.isGray setXGDTBg tableId:" + tableId);
        if (isChange) {
            betGrayBg.setImageResource(R.drawable.dt_bet_xg_bg_gray);
        }else{
            betGrayBg.setImageResource(0);
            betBg.setImageResource(R.drawable.dt_bet_xg_bg);
        }
    }

    @Override
    public int getBetedMoney() {
        // Reports the amount already bet, as held in the bet view's initBetedMoney.
        return betView.initBetedMoney;
    }

    @Override
    public void initBetNum(BetInfo betNum) {
        // Loads previously placed bets into the bet view, then calls refresh and commitNoResult on
        // the control so its state follows those bets.
        betView.initBetNum(betNum);
        control.refresh();
        control.commitNoResult();
    }

    @Override
    public void showResult(PublicBeanProto.Table table) {
        // Passes the table's poker and result fields unparsed to the result panel.
        resultShowView.showResult(table.getPoker(), table.getResult());
    }

    @Override
    public void clearAll() {
        // Clears the base state first, then the result panel.
        super.clearAll();
        resultShowView.clearAll();
    }
}
