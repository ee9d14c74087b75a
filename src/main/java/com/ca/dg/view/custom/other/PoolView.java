/*
 * Shows the result pool for the table the user is in: banker, player and tie counts with
 * percentages, plus a WinLossView it can swap with. The table model is bound when the view is
 * built. The roadDataNum binding calls setRoadData, which tallies result codes into the text views
 * and progress bars. A click on either panel toggles which of the two is visible. destroy unbinds
 * and clears the view references.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.CustomPoolViewBinding;
import com.ca.dg.model.RankBean;

import java.util.ArrayList;

public class PoolView extends RelativeLayout implements View.OnClickListener {

    private CustomPoolViewBinding binding;
    public WinLossView winLossView = null;
    RelativeLayout resultCount, betCount;
    public TextView bankerCount, bankerCountTv, playerCount, playerCountTv, tieCount, tieCountTv;
    public ProgressBar bankerPercent, playerPercent, tiePercent;

    public PoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attach true makes the layout a child of this view before its parts are
        // read out of the binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_pool_view, this, true);

        resultCount = binding.poolResultCount;
        winLossView = binding.winLossView;

        bankerCount = binding.poolBankerCountNum;
        bankerCountTv = binding.poolBankerPercentTv;
        bankerPercent = binding.poolBankerPercentPb;
        playerCount = binding.poolPlayerCountNum;
        playerCountTv = binding.poolPlayerPercentTv;
        playerPercent = binding.poolPlayerPercentPb;
        tieCount = binding.poolTieCountNum;
        tieCountTv = binding.poolTiePercentTv;
        tiePercent = binding.poolTiePercentPb;

        resultCount.setOnClickListener(this);
        winLossView.setOnClickListener(this);

        // The table model is read once here, using the user's current table id as the key into
        // AppVariable's map.
        binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));
    }

    public void addWinLossMsg(RankBean bean) {
        if (winLossView != null) winLossView.addItem(bean);
    }

    @Override
    public void onClick(View v) {
        // Both click sources flip the same pair, so after each click one panel is visible and the
        // other invisible.
        if (binding.poolResultCount.getVisibility() == View.VISIBLE) {
            binding.poolResultCount.setVisibility(View.INVISIBLE);
            binding.winLossView.setVisibility(View.VISIBLE);
        } else {
            binding.winLossView.setVisibility(View.INVISIBLE);
            binding.poolResultCount.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter("roadDataNum")
    public static void setRoadData(PoolView poolView, ArrayList<Integer> arrayList) {
        if (arrayList == null) return;
        if (poolView == null) return;
        float banker = 0;
        float player = 0;
        float tie = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            // Codes 1-4 count as banker, 5-8 as player and 9-12 as tie; any other code is skipped
            // and left out of total.
            switch (arrayList.get(i)) {
                case 1:
                case 2:
                case 3:
                case 4:
                    banker++;
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    player++;
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                    tie++;
                    break;
            }
        }
        int total = (int) (banker + player + tie);

        // The division is in float: for an empty or all-unknown list total is 0, 0/0 gives NaN and
        // Math.round(NaN) is 0, so all three percents are 0 and the zero branch below shows 0%.
        int percent_banker = Math.round(100 * banker / total);
        // Player is the rounded cumulative share minus banker's, so banker and player together
        // match the rounded share of both: banker 1, player 2 gives 33 and round(100) - 33 = 67.
        int percent_player = Math.round(100 * (banker + player) / total) - percent_banker;
        int percent_tie = Math.round(100 * tie / total);

        poolView.bankerCount.setText("" + ((int) banker));
        poolView.bankerCountTv.setText(percent_banker + "%");
        poolView.bankerPercent.setMax(100);
        poolView.bankerPercent.setProgress(percent_banker);

        poolView.playerCount.setText("" + ((int) player));
        poolView.playerCountTv.setText(percent_player + "%");
        poolView.playerPercent.setMax(100);
        poolView.playerPercent.setProgress(percent_player);

        poolView.tieCount.setText("" + ((int) tie));
        if (percent_banker == 0 && percent_player == 0 && percent_tie == 0) {
            poolView.tieCountTv.setText(0 + "%");
        } else {
            // Tie text takes the remainder so the three shown percentages add to 100. For 1/1/1:
            // 33, 34, tie shows 33 while its bar stays 33.
            poolView.tieCountTv.setText(100 - percent_banker - percent_player + "%");
        }
        poolView.tiePercent.setMax(100);
        // The tie bar uses its own rounded share, not the remainder shown in its text.
        poolView.tiePercent.setProgress(percent_tie);
    }

    public void destroy() {
        // Unbinding happens only once; a second destroy skips it.
        if (binding != null) {
            binding.unbind();
            binding = null;
        }

        resultCount = null;
        betCount = null;
        bankerCount = null;
        bankerCountTv = null;
        playerCount = null;
        playerCountTv = null;
        tieCount = null;
        tieCountTv = null;
        bankerPercent = null;
        playerPercent = null;
        tiePercent = null;
    }
}
