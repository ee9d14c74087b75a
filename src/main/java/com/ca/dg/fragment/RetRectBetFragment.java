/*
 * Drives a roulette betting screen with two rectangular bet views, a large one and a small one,
 * each with its own BetChipStack and BetControl. A circular view is given the large view's control
 * and both rectangles to call back into. Undo pops the large view's counts list to learn how many
 * base undo steps one user action took, and a successful commit copies counts into tempCounts so a
 * later repeat can restore them. setTable applies the roulette limit chosen by
 * AppVariable.limits[1] to the large view and the first limit to the small one. Ten sidenote
 * labels act as a single-choice selector whose index is forwarded to the circular view.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.constant.GameId;
import com.ca.dg.databinding.FragmentRoulleteBetBinding;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoRoullete;
import com.ca.dg.model.GameLimit;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.bet.BetChipStack;
import com.ca.dg.view.custom.bet.BetControl;
import com.ca.dg.view.custom.bet.BetSpot;
import com.ca.dg.view.custom.bet.RetResultShowView;
import com.ca.dg.view.custom.bet.RetResultSmallShowView;
import com.ca.dg.view.custom.bet.RoulleteBetViewCircle;
import com.ca.dg.view.custom.bet.RoulleteBetViewRect;
import com.ca.dg.view.custom.bet.RoulleteBetViewSamllRect;
import com.ca.dg.view.custom.bet.StackChipAnimator;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.List;
import java.util.Map;

public class RetRectBetFragment extends BetBaseFragment implements View.OnClickListener {
    private RoulleteBetViewRect rectBetView;
    private RoulleteBetViewCircle betViewCircle;
    private RetResultShowView resultShowView;
    private RoulleteBetViewSamllRect rectBetSmallView;
    private RetResultSmallShowView resultSmallShowView;
    private int tableId;
    private boolean isRepeat;
    /**
     * Ten selector labels; onClick clears all highlights and then highlights the clicked one, so
     * only one is highlighted after any click.
     */
    TextView sidenote0, sidenote1, sidenote2, sidenote3, sidenote4, sidenote5, sidenote6, sidenote7, sidenote8, sidenote9;
    FragmentRoulleteBetBinding binding;
    private RelativeLayout betView1, betView2;

    /**
     * Index 0 to 9 of the most recently clicked sidenote, also passed to betViewCircle; it keeps
     * its default 0 until the first click.
     */
    public int sidenteNumer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView reads from this view, so it must be inflated and bound first.
        view = inflater.inflate(R.layout.fragment_roullete_bet, container, false);
        binding = DataBindingUtil.bind(view);
        binding.setChips(AppVariable.getVisiableChips());
        // Must run before the controls are built, since BetControl and StackChipAnimator take the
        // views it looks up.
        initView();
        modle = new BetChipStack();
        control = new BetControl(rectBetView, modle);
        control.setAnimator(new StackChipAnimator(rectBetView));
        control.setListener(this);

        // The small view gets a separate chip stack and control, so its bets are tracked apart
        // from the large view's.
        modle1 = new BetChipStack();
        control1 = new BetControl(rectBetSmallView, modle1);
        control1.setAnimator(new StackChipAnimator(rectBetSmallView));
        control1.setListener(this);
        // The circle view works through the large view's control but is also handed both rectangle
        // views to call back into.
        betViewCircle.setControl(control);
        betViewCircle.setCallBack(rectBetView, rectBetSmallView);


        customChipsView = (CustomChipsView) view.findViewById(R.id.custom_chipview);
        // The chip picker targets the large view and also feeds the small one.
        customChipsView.setBetView(rectBetView);
        customChipsView.addBetViews(rectBetSmallView);
        return view;
    }

    private void initView() {
        rectBetView = view.findViewById(R.id.rect_big_bet);
        rectBetSmallView = view.findViewById(R.id.rect_small_bet);
        betViewCircle = view.findViewById(R.id.circle_bet);
        resultShowView = (RetResultShowView) view.findViewById(R.id.result_container);
        resultSmallShowView = (RetResultSmallShowView) view.findViewById(R.id.result_small_container);
        cancelBt = (ImageButton) view.findViewById(R.id.bet_cancel);
        undoBt = (ImageButton) view.findViewById(R.id.bet_undo);
        repeatBt = (ImageButton) view.findViewById(R.id.bet_rebet);
        commitBt = (ImageButton) view.findViewById(R.id.bet_commit);
        betView1 = view.findViewById(R.id.bet_view1);
        betView2 = view.findViewById(R.id.bet_view2);

        sidenote0 = view.findViewById(R.id.sidenote_0);
        sidenote1 = view.findViewById(R.id.sidenote_1);
        sidenote2 = view.findViewById(R.id.sidenote_2);
        sidenote3 = view.findViewById(R.id.sidenote_3);
        sidenote4 = view.findViewById(R.id.sidenote_4);
        sidenote5 = view.findViewById(R.id.sidenote_5);
        sidenote6 = view.findViewById(R.id.sidenote_6);
        sidenote7 = view.findViewById(R.id.sidenote_7);
        sidenote8 = view.findViewById(R.id.sidenote_8);
        sidenote9 = view.findViewById(R.id.sidenote_9);
        sidenote0.setOnClickListener(this);
        sidenote1.setOnClickListener(this);
        sidenote2.setOnClickListener(this);
        sidenote3.setOnClickListener(this);
        sidenote4.setOnClickListener(this);
        sidenote5.setOnClickListener(this);
        sidenote6.setOnClickListener(this);
        sidenote7.setOnClickListener(this);
        sidenote8.setOnClickListener(this);
        sidenote9.setOnClickListener(this);
        // Starts with sidenote_2 highlighted; betViewCircle receives no choice until a label is
        // clicked.
        sidenote2.setBackgroundResource(R.drawable.sidenote_circle);
    }

    @Override
    public void undo() {
        // Each entry of counts is the number of base undo steps one user action produced. For
        // example, counts [1, 3] removes 3, calls super.undo() three times and leaves [1]. An
        // empty list makes undo do nothing.
        if (rectBetView.counts.size() > 0) {
            // The argument is an int, so remove works by index here: it takes out the last entry
            // and returns the stored count.
            int count = rectBetView.counts.remove(rectBetView.counts.size() - 1);
            for (int i = count; i > 0; i--) {
                super.undo();
            }
        }
    }

    @Override
    public void betRepeat() {
        super.betRepeat();
        // Restores only the large view's counts from the copy made in commitSuc, so an undo after
        // a repeat steps back through the repeated actions.
        rectBetView.counts.clear();
        rectBetView.counts.addAll(rectBetView.tempCounts);

    }

    @Override
    public void commitSuc() {
        super.commitSuc();
        // Copies each view's counts after a successful commit; betRepeat reads
        // rectBetView.tempCounts.
        rectBetView.tempCounts.clear();
        rectBetView.tempCounts.addAll(rectBetView.counts);

        rectBetSmallView.tempCounts.clear();
        rectBetSmallView.tempCounts.addAll(rectBetSmallView.counts);
    }

    @Override
    public BetInfoRoullete getBetInfo() {
        // Both controls commit, but only the large view's map builds the result; a null map yields
        // null.
        Map<BetSpot, Integer> betInfoMap = control.commitBets();
        control1.commitBets();
        BetInfoRoullete betInfoRoullete = null;

        if (betInfoMap != null) {
            betInfoRoullete = new BetInfoRoullete();
            betInfoRoullete.setBetNum(betInfoMap);
        }
        return betInfoRoullete;
    }

    @Override
    public void setTable(int tableId) {
        List<GameLimit> gameLimits = AppVariable.getMemberInit().getGameLimits();
        // The loop does not stop at the first roulette entry, so if several entries match, the
        // last one's limits remain.
        for (int i = 0; i < gameLimits.size(); i++) {
            if (gameLimits.get(i).getGameId() == GameId.ROULETTE) {
                // Guards a stale stored index: with limits[1] = 3 and three limits, the index
                // resets to 0 and the first limit is used.
                if (AppVariable.limits[1] >= gameLimits.get(i).getLimit().size()) {
                    AppVariable.limits[1] = 0;
                }
                rectBetView.setAllLimit(gameLimits.get(i).getLimit().get(AppVariable.limits[1]));
                // The small view always takes the first limit, whatever the stored index is.
                rectBetSmallView.setAllLimit(gameLimits.get(i).getLimit().get(0));
                LogUtil.i("我的信息", "limit:" + gameLimits.get(i).getLimit().get(AppVariable.limits[1]));
            }

        }
        // Stored even when no roulette entry is found; in that case neither view's limit changes.
        this.tableId = tableId;
    }

    @Override
    public void initBetNum(BetInfo betInfo) {
        // Both views load from the same BetInfo before their controls run commitNoResult.
        rectBetView.initBetNum(betInfo);
        rectBetSmallView.initBetNum(betInfo);
        control.commitNoResult();
        control1.commitNoResult();
        LogUtil.e("onWindowFocusChanged", "RetRectBetFragment initBetNum");

    }

    @Override
    public void showResult(PublicBeanProto.Table data) {
        resultShowView.showResult(data.getResult());
        resultSmallShowView.showResult(data.getResult());
    }

    /**
     * Overload for a raw result string, shown in both result views like the table version.
     */
    public void showResult(String result) {
        resultShowView.showResult(result);
        resultSmallShowView.showResult(result);
    }

    @Override
    public void clearAll() {
        super.clearAll();
        resultShowView.clearAll();
        resultSmallShowView.clearAll();
    }

    @Override
    public int getBetedMoney() {
        // Only the large view's initBetedMoney is reported.
        return rectBetView.initBetedMoney;
    }

    public void updateBetArea() {
        // Toggles which of the two bet areas shows; any state other than VISIBLE, including GONE,
        // makes betView1 visible and betView2 invisible.
        if (betView1.getVisibility() == View.VISIBLE) {
            betView1.setVisibility(View.INVISIBLE);
            betView2.setVisibility(View.VISIBLE);
        } else {
            betView1.setVisibility(View.VISIBLE);
            betView2.setVisibility(View.INVISIBLE);
        }

    }

    private void resetSidenote() {
        // Resource id 0 clears the background, which removes the highlight.
        sidenote0.setBackgroundResource(0);
        sidenote1.setBackgroundResource(0);
        sidenote2.setBackgroundResource(0);
        sidenote3.setBackgroundResource(0);
        sidenote4.setBackgroundResource(0);
        sidenote5.setBackgroundResource(0);
        sidenote6.setBackgroundResource(0);
        sidenote7.setBackgroundResource(0);
        sidenote8.setBackgroundResource(0);
        sidenote9.setBackgroundResource(0);

    }

    @Override
    public void onClick(View view) {
        // Each branch clears all highlights, records the clicked index, highlights that label and
        // passes the index to betViewCircle. A click from any other view changes nothing.
        if (view.getId() == R.id.sidenote_0) {
            resetSidenote();
            sidenteNumer = 0;
            sidenote0.setBackgroundResource(R.drawable.sidenote_circle);
            betViewCircle.setChooseNum(sidenteNumer);
        } else if (view.getId() == R.id.sidenote_1) {
            resetSidenote();
            sidenteNumer = 1;
            sidenote1.setBackgroundResource(R.drawable.sidenote_circle);
            betViewCircle.setChooseNum(sidenteNumer);
        } else if (view.getId() == R.id.sidenote_2) {
            resetSidenote();
            sidenteNumer = 2;
            sidenote2.setBackgroundResource(R.drawable.sidenote_circle);
            betViewCircle.setChooseNum(sidenteNumer);
        } else if (view.getId() == R.id.sidenote_3) {
            resetSidenote();
            sidenteNumer = 3;
            sidenote3.setBackgroundResource(R.drawable.sidenote_circle);
            betViewCircle.setChooseNum(sidenteNumer);
        } else if (view.getId() == R.id.sidenote_4) {
            resetSidenote();
            sidenteNumer = 4;
            sidenote4.setBackgroundResource(R.drawable.sidenote_circle);
            betViewCircle.setChooseNum(sidenteNumer);
        } else if (view.getId() == R.id.sidenote_5) {
            resetSidenote();
            sidenteNumer = 5;
            sidenote5.setBackgroundResource(R.drawable.sidenote_circle);
            betViewCircle.setChooseNum(sidenteNumer);
        } else if (view.getId() == R.id.sidenote_6) {
            resetSidenote();
            sidenteNumer = 6;
            sidenote6.setBackgroundResource(R.drawable.sidenote_circle);
            betViewCircle.setChooseNum(sidenteNumer);
        } else if (view.getId() == R.id.sidenote_7) {
            resetSidenote();
            sidenteNumer = 7;
            sidenote7.setBackgroundResource(R.drawable.sidenote_circle);
            betViewCircle.setChooseNum(sidenteNumer);
        } else if (view.getId() == R.id.sidenote_8) {
            resetSidenote();
            sidenteNumer = 8;
            sidenote8.setBackgroundResource(R.drawable.sidenote_circle);
            betViewCircle.setChooseNum(sidenteNumer);
        } else if (view.getId() == R.id.sidenote_9) {
            resetSidenote();
            sidenteNumer = 9;
            sidenote9.setBackgroundResource(R.drawable.sidenote_circle);
            betViewCircle.setChooseNum(sidenteNumer);
        }
    }
}
