/*
 * Builds the bet panel for one table. onCreateView inflates the layout and looks up the views,
 * then creates a BetChipStack model and a BetControl that drives betView through a
 * StackChipAnimator and reports to this fragment as listener. setTable picks the bet limit from
 * the member's game limits. getBetInfo turns the controller's committed spot-to-amount map into a
 * BelsaTorBetInfo, and initBetNum restores bets already placed. The buttons and chip view found in
 * initView are fields inherited from BetBaseFragment.
 */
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
import com.ca.dg.databinding.FragmentBelsatorBetBinding;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.GameLimit;
import com.ca.dg.model.LimitBean;
import com.ca.dg.model.BelsaTorBetInfo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.bet.BelsaTorBetView;
import com.ca.dg.view.custom.bet.BelsaTorResultShowView;
import com.ca.dg.view.custom.bet.BetControl;
import com.ca.dg.view.custom.bet.BetChipStack;
import com.ca.dg.view.custom.bet.StackChipAnimator;
import com.ca.dg.view.custom.bet.BetSpot;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.List;
import java.util.Map;

/**
 * Bet panel for the dice game: wires the bet view, chip stack and controller together and maps
 * committed bets into a BelsaTorBetInfo.
 */
public class BelsaTorBetFragment extends BetBaseFragment {
    BelsaTorBetView betView;
    BelsaTorResultShowView showView;
    private FragmentBelsatorBetBinding binding;
    private int tableId;

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before BetControl is built, because the controller takes betView,
        // which stays null until it is looked up.
        view = inflater.inflate(R.layout.fragment_belsator_bet,container,false);
        binding = DataBindingUtil.bind(view);
        initView ();
        modle = new BetChipStack ();
        control = new BetControl (betView,modle);
        control.setAnimator(new StackChipAnimator (betView));
        control.setListener(this);
        customChipsView.setBetView(betView);
        // Feeds the currently visible chips into the layout's data binding.
        binding.setChips(AppVariable.getVisiableChips());
        return view;
    }

    @Override
    public void showResult(PublicBeanProto.Table table) {
        LogUtil.i ("belsatorShowResult",""+table.toString ());
        // Only a result string of exactly three characters is shown; a null or differently sized
        // result leaves the result view unchanged.
        if (table.getResult()!=null&&table.getResult ().length ()==3)
            showView.showResult (table.getResult());
    }

    @Override
    public void clearAll () {
        // Clears the bets through the base class first, then empties the result display as well.
        super.clearAll ();
        showView.clearAll ();
    }

    @Override
    public void setTable (int tableId) {
        //用于 设置 当前桌台的 投注限红
        List<GameLimit> li = AppVariable.getMemberInit ().getGameLimits ();
        // Scans every game limit entry, and each one whose game id is 5 is read with the saved
        // index AppVariable.limits[4]. If that index is past the end of the entry's limit list,
        // for example index 3 with only two limits, it is reset to 0 so get() stays in range, and
        // the corrected index is kept for later calls.
        for (int i=0;i<li.size ();i++){
            if (li.get (i).getGameId () == 5){
                if (AppVariable.limits[4] >= li.get (i).getLimit ().size ())
                    AppVariable.limits[4]=0;
                betView.setAllLimit (li.get (i).getLimit ().get (AppVariable.limits[4]));
                    LogUtil.i ("我的信息","limit:"+li.get (i).getLimit ().get (AppVariable.limits[4]));
            }
        }
        // The table id is stored only after the limit has been applied to the bet view.
        this.tableId = tableId;

    }


    private void initView () {
        betView = view.findViewById (R.id.bet);
        showView=view.findViewById (R.id.belsator_result_show);
        customChipsView = view.findViewById (R.id.custom_chipview);
        cancelBt=view.findViewById (R.id.bet_cancel);
        undoBt=view.findViewById (R.id.bet_undo);
        repeatBt=view.findViewById (R.id.bet_rebet);
        commitBt=view.findViewById (R.id.bet_commit);
    }

    @Override
    public BelsaTorBetInfo getBetInfo () {
        Map <BetSpot, Integer> betInfo = control.commitBets ();
        BelsaTorBetInfo info = null;
        // When commitBets yields null, this method also returns null rather than an empty info
        // object, so callers must check for it.
        if (betInfo != null) {
            info = new BelsaTorBetInfo ();
            info.setBetNum (betInfo);
        }
        return info;
    }

    @Override
    public void initBetNum (BetInfo betInfo) {
        // Loads the bets already on the table into the view, then refreshes the controller and
        // commits that state through commitNoResult.
        betView.initBetNum (betInfo);
        control.refresh ();
        control.commitNoResult ();
    }

    @Override
    public int getBetedMoney () {
        // Reads the bet view's initBetedMoney field directly, not a total from the controller.
        return betView.initBetedMoney;
    }


}
