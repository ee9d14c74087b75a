/*
 * Panel that sums up a table's banker, player and tie results as counts, rounded percentages and
 * progress bars, and can swap to a win/loss view. The constructor inflates the layout and binds it
 * to the table the user is in. It also registers this view as the click listener of both the count
 * panel and the win/loss view, so a tap on either one toggles which is shown. The binding adapter
 * fills in the numbers from a flat road-data list. destroy releases the binding, so the adapter
 * must not run for this view afterwards.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.CustomBullPoolViewBinding;

import java.util.ArrayList;
import java.util.Locale;

public class BullPoolView extends RelativeLayout implements View.OnClickListener {
    private View view ;
    public CustomBullPoolViewBinding binding;
    private RelativeLayout resultCount;
    public WinLossView winLossView = null ;

    public BullPoolView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, so the binding can be made on the inflated root before it is
        // added as a child below.
        view = inflater.inflate(R.layout.custom_bull_pool_view,this,false);
        binding = DataBindingUtil.bind(view);
        resultCount = binding.poolResultCount;
        winLossView = binding.winLossView;

        resultCount.setOnClickListener(this);
        winLossView.setOnClickListener(this);
        addView(view);
        // Looks up the table by the user's current table id. If the map has no entry, the binding
        // gets null.
        binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));
    }

    @Override
    public void onClick(View v) {

        // Only one of the two panels is visible at a time. INVISIBLE keeps the hidden one's layout
        // space.
        if(resultCount.getVisibility() == View.VISIBLE){
            resultCount.setVisibility(View.INVISIBLE);
            winLossView.setVisibility(View.VISIBLE);
        }else {
            winLossView.setVisibility(View.INVISIBLE);
            resultCount.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reads the list as rounds of seven entries. Because i is advanced before each read, indices
     * 7g+4, 7g+5 and 7g+6 hold the banker, player and tie flags (1 means a hit), and reaching 7g+7
     * counts one round; index 0 and the other positions are never read. For example, 14 entries
     * with get(4)=1 and get(13)=1 give banker 1, tie 1 and total 2.
     */
    @BindingAdapter("roadDataNum")
    public static void setRoadData(BullPoolView view, ArrayList<Integer> roadData){
        // A null or empty list leaves the previous texts and bars unchanged.
        if(roadData!=null && roadData.size()>0){
            float bankNum = 0;
            float playerNum = 0 ;
            float tieNum = 0 ;
            float total = 0 ;

            int i = 0 ;
            while(i<roadData.size()){
                // walk one group of seven entries; the bounds are checked only between groups
                do {
                    i++ ;
                    int temp = i%7 ;
                    switch (temp){
                        case 0:
                            total ++ ;
                            break;
                        case 4:
                            int bankResult = roadData.get(i);
                            if(bankResult==1){
                                bankNum ++ ;
                            }
                            break;
                        case 5:
                            int playerResult = roadData.get(i);
                            if(playerResult==1){
                                playerNum ++ ;
                            }
                            break;
                        case 6:
                            int tieResult = roadData.get(i);
                            if(tieResult==1){
                                tieNum ++ ;
                            }
                            break;
                    }
                } while(i%7 != 0);
            }
            //计算百分比
            int bankPer = Math.round(bankNum*100/total);
            // Each share is count*100/total in float, rounded to the nearest int. Banker 1 of 2
            // rounds gives 50. Because of rounding, the three shares need not add up to 100.
            int playerPer = Math.round(playerNum*100/total) ;
            int tiePer = Math.round(tieNum*100/total);

            // The counts are floats, so %.0f prints them without a decimal part. Locale.ENGLISH
            // keeps the digits in ASCII whatever the device locale.
            view.binding.poolBankerCountNum.setText(String.format(Locale.ENGLISH,"%.0f",bankNum));
            view.binding.poolPlayerCountNum.setText(String.format(Locale.ENGLISH,"%.0f",playerNum));
            view.binding.poolTieCountNum.setText(String.format(Locale.ENGLISH,"%.0f",tieNum));

            view.binding.poolBankerPercentTv.setText(bankPer+"%");
            view.binding.poolPlayerPercentTv.setText(playerPer+"%");
            view.binding.poolTiePercentTv.setText(tiePer+"%");

            // The bars get the same 0–100 values as the percent labels.
            view.binding.poolBankerPercentPb.setProgress(bankPer);
            view.binding.poolPlayerPercentPb.setProgress(playerPer);
            view.binding.poolTiePercentPb.setProgress(tiePer);
        }
    }

    /**
     * Unbinds and drops the layout references; winLossView stays set.
     */
    public void destroy(){
        if(binding !=null){
            binding.unbind();
            binding = null;
        }
        view = null;
        resultCount = null;

    }
}
