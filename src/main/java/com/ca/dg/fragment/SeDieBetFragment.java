/*
 * Builds the bet screen for the SeDie game: it inflates the layout, finds the chip bar, bet area
 * and result view, then wires a BetControl over the bet view and a new BetChipStack. The table the
 * user is in and the visible chips come from AppVariable. Later callbacks pass bet counts,
 * results, and clear or commit events on to the bet view and the result view.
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
import com.ca.dg.databinding.FragmentSedieBetBinding;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.GameLimit;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.bet.BetChipStack;
import com.ca.dg.view.custom.bet.BetControl;
import com.ca.dg.view.custom.bet.SeDieBetView;
import com.ca.dg.view.custom.bet.SeDieResultShowView;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.List;

public class SeDieBetFragment extends BetBaseFragment{
    private SeDieBetView betView;
    private int tableId;
    private FragmentSedieBetBinding binding;
    private SeDieResultShowView resultShowView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields such as view, modle, control, betSend and the buttons are not declared here, so
        // they come from BetBaseFragment. initView must fill them before BetControl is built,
        // because BetControl takes betView.
        view=inflater.inflate(R.layout.fragment_sedie_bet,container,false);
        binding= DataBindingUtil.bind(view);
        initView();
        modle=new BetChipStack();
        control=new BetControl(betView,modle);
        control.setListener(this);
        control.setFollowBetView(betSend);
        customChipsView.setBetView(betView);
        binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));
        binding.setChips(AppVariable.getVisiableChips());
        return view;
    }

    private void initView(){
        customChipsView= (CustomChipsView) view.findViewById(R.id.custom_chipview);
        resultShowView= (SeDieResultShowView) view.findViewById(R.id.result_container);
        betSend= (RelativeLayout) view.findViewById(R.id.bet_send);
        betView= (SeDieBetView) view.findViewById(R.id.bet);
        cancelBt= (ImageButton) view.findViewById(R.id.bet_cancel);
        repeatBt= (ImageButton) view.findViewById(R.id.bet_rebet);
        commitBt= (ImageButton) view.findViewById(R.id.bet_commit);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setTable(int tableId) {
        // Picks the SeDie entry from the member's game limits and applies one limit set, chosen by
        // the index stored in AppVariable.limits[14].
        List<GameLimit> limits=AppVariable.getMemberInit().getGameLimits();
        // 14 is the game id of SeDie
        for(int i=0;i<limits.size();i++){
            if(limits.get(i).getGameId()==GameId.SEDIE){
                // A stored index that is out of range falls back to the first set: with three
                // limit sets and a stored index of 3, the index becomes 0 and get(0) is applied.
                // The loop does not stop at a match, so the last matching entry wins.
                if(AppVariable.limits[14]>=limits.get(i).getLimit().size()){
                    AppVariable.limits[14]=0;
                }
                betView.setAllLimit(limits.get(i).getLimit().get(AppVariable.limits[14]));
            }
        }
        this.tableId=tableId;
    }

    @Override
    public void initBetNum(BetInfo info) {
        // Restores bets already placed: the bet view loads the counts, then the controller
        // refreshes and commits without a result, and the result view is marked as holding a bet.
        betView.initBetNum(info);
        control.refresh();
        control.commitNoResult();
        resultShowView.setIsBet(true);
    }

    @Override
    public void hide() {
        LogUtil.i("baccaratHide","BaccaratBetFragment hide() width = "+customChipsView.getWidth()+"   height = "+customChipsView.getHeight());
        // Toggles the chip bar. INVISIBLE keeps the bar's space in the layout, unlike GONE.
        if(customChipsView.getVisibility()==View.VISIBLE){
            customChipsView.setVisibility(View.INVISIBLE);
        }else {
            customChipsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResult(PublicBeanProto.Table data) {
        resultShowView.showResult(data.getResult());
    }

    @Override
    public void clearAll(){
        super.clearAll();
        resultShowView.clearAll();
        // After a clear, the result view no longer counts as holding a bet until commitSuc or
        // initBetNum sets it again.
        resultShowView.setIsBet(false);
    }

    @Override
    public void commitSuc() {
        super.commitSuc();
        resultShowView.setIsBet(true);
    }

    @Override
    public void setTipView(TextView tipBar) {
        customChipsView.setTipTextView(tipBar);
    }

    @Override
    public int getBetedMoney() {
        // Reads the bet view's initBetedMoney field directly rather than summing chips here.
        return betView.initBetedMoney;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the data binding and the bet view and drops their references. The null checks
        // make a second call harmless.
        if(binding!=null){
            binding.unbind();
            binding=null;
        }
        if(betView!=null){
            betView.destroy();
            betView=null;
        }
        resultShowView=null;
    }
}
