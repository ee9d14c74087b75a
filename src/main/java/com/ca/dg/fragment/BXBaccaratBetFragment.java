/*
 * Runs a betting screen for a baccarat variant. It inflates and binds its layout, looks up the
 * views, then wires a BetChipStack model and a BetControl around the bet view, with the fragment
 * as the control's listener. setTable picks the bet limit from the member's game limits and stores
 * the table id, which the water toggle later uses to choose a background. Bet amounts arrive
 * through initBetNum, betResult and showBXChip, and results arrive through showResult. clearAll
 * and commitSuc keep the result view's bet flag in step.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.constant.GameId;
import com.ca.dg.databinding.FragmentBxbaccaratBetBinding;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.model.GameLimit;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.bet.BXBacResultShowView;
import com.ca.dg.view.custom.bet.BXBaccaratBetView;
import com.ca.dg.view.custom.bet.BetControl;
import com.ca.dg.view.custom.bet.BetChipStack;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.List;

public class BXBaccaratBetFragment extends BetBaseFragment implements CompoundButton.OnCheckedChangeListener {

    private BXBaccaratBetView betView;

    private FragmentBxbaccaratBetBinding binding;

    private ImageView betBankerIv;

    private ImageView betBg;

    private Bitmap betBg1, betBg2;

    private BXBacResultShowView resultShowView;

    private ToggleButton waterBt;

    private boolean isGray = false;

    /**
     * Mirrors the toggle state and decides the banker image in both background setters.
     */
    private boolean isWater = false;

    /**
     * Stays 0 until setTable runs, so a toggle before that goes to setIBBg.
     */
    private int tableId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bxbaccarat_bet, container, false);
        // binding must be set before initView, which reads waterBt and betBankerIv from it.
        binding = DataBindingUtil.bind(view);
        initView();
        // Built after initView because BetControl needs the betView, and the follow view betSend,
        // that initView finds.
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
        // These fields belong to the base class and are filled here.
        customChipsView = (CustomChipsView) view.findViewById(R.id.custom_chipview);
        resultShowView = (BXBacResultShowView) view.findViewById(R.id.result_container);
        waterBt = binding.waterBt;
        betBankerIv = binding.betBankerIv;
        betBg = (ImageView) view.findViewById(R.id.bet_bg);
        betSend = (RelativeLayout) view.findViewById(R.id.bet_send);
        betView = (BXBaccaratBetView) view.findViewById(R.id.bet);
        cancelBt = (ImageButton) view.findViewById(R.id.bet_cancel);
        repeatBt = (ImageButton) view.findViewById(R.id.bet_rebet);
        commitBt = (ImageButton) view.findViewById(R.id.bet_commit);
        waterBt.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        betView.setWater(isChecked);
        isWater = isChecked;
        // Ids strictly between 50000 and 60000, such as 50001, get the bx_baccarat_xg background;
        // 50000 and 60000 themselves take the other branch.
        if (tableId > 50000 && tableId < 60000) {
            setSHYIBBg();
        } else {
            setIBBg();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setTable(int tableId) {
        List<GameLimit> gameLimits = AppVariable.getMemberInit().getGameLimits();
        // Only entries whose game id is GameId.IBACCARAT are applied; if several match, the last
        // one's limit is the one left on betView.
        for (int i = 0; i < gameLimits.size(); i++) {
            if (gameLimits.get(i).getGameId() == GameId.IBACCARAT) {
                // A stored index past the end of the limit list is written back as 0; for example,
                // index 3 with two limits becomes 0.
                if (AppVariable.limits[7] >= gameLimits.get(i).getLimit().size())
                    AppVariable.limits[7] = 0;
                betView.setAllLimit(gameLimits.get(i).getLimit().get(AppVariable.limits[7]));
                LogUtil.i("我的信息", "limit:" + gameLimits.get(i).getLimit().get(AppVariable.limits[7]));

            }
        }
        // Stored after the limits so onCheckedChanged can pick the background from it.
        this.tableId = tableId;
    }

    @Override
    public void initBetNum(BetInfo betInfo) {
        betView.initBetNum(betInfo);
        // After loading amounts, the control refreshes and commits without a result, and the
        // result view is then marked as bet.
        control.refresh();
        control.commitNoResult();
        resultShowView.setIsBet(true);
    }

    @Override
    public void hide() {
        LogUtil.i("baccaratHide", "BaccaratBetFragment hide() width = " + customChipsView.getWidth() + "   height = "
                + customChipsView.getHeight());
        // INVISIBLE keeps the chip view's layout space, so toggling does not shift the views
        // around it.
        if (customChipsView.getVisibility() == View.VISIBLE) {
            customChipsView.setVisibility(View.INVISIBLE);
        } else {
            customChipsView.setVisibility(View.VISIBLE);
        }
    }

    public void setIBBg() {
        betBg.setBackgroundResource(R.drawable.bx_baccarat_bg);
        // Both setters choose the banker image the same way and differ only in the background
        // drawable.
        if (isWater)
            betBankerIv.setBackgroundResource(R.drawable.bac_banker_water);
        else
            betBankerIv.setBackgroundResource(R.drawable.bac_banker);
    }

    public void setSHYIBBg() {
        betBg.setBackgroundResource(R.drawable.bx_baccarat_xg);
        if (isWater)
            betBankerIv.setBackgroundResource(R.drawable.bac_banker_water);
        else
            betBankerIv.setBackgroundResource(R.drawable.bac_banker);
    }

    @Override
    public void showResult(PublicBeanProto.Table data) {
        resultShowView.showResult(data.getResult());
    }

    @Override
    public void clearAll() {
        super.clearAll();
        resultShowView.clearAll();
        // Resets the bet flag that initBetNum and commitSuc set on the result view.
        resultShowView.setIsBet(false);
    }

    public void showBXChip(BetInfoBjl betInfoBjl) {
        betView.initBetNum(betInfoBjl);
        control.refresh();
        // Unlike initBetNum, the amounts shown here are followed by discardBets rather than
        // commitNoResult.
        control.discardBets();
    }

    @Override
    public void commitSuc() {
        super.commitSuc();
        resultShowView.setIsBet(true);
    }

    public void betResult(double money, int type) {
        BetInfoBjl betInfoBjl = new BetInfoBjl();
        // The cast truncates money, so 150.75 becomes 150. Type 1 fills bBX, type 2 fills pBX, and
        // any other type leaves both unset.
        if (type == 1) {
            betInfoBjl.setbBX((int) money);
        } else if (type == 2) {
            betInfoBjl.setpBX((int) money);
        }
        showBXChip(betInfoBjl);
    }

    @Override
    public void setTipView(TextView noBetTipView) {
        customChipsView.setTipTextView(noBetTipView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding drops the binding's listeners, and betView gets destroy() before its reference
        // is cleared.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        betBg = null;
        if (betView != null) {
            betView.destroy();
            betView = null;
        }
        resultShowView = null;
        // recycle frees each bitmap's pixels, and the null checks let either bitmap be absent.
        if (betBg1 != null) {
            betBg1.recycle();
            betBg1 = null;
        }
        if (betBg2 != null) {
            betBg2.recycle();
            betBg2 = null;
        }
    }

}
