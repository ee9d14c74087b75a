/*
 * A side-bet panel that turns a bet amount and odds into up to five chip amounts, shows them, and
 * sends the chosen chip as a bet for the table the user is at. setData fills the labels and stores
 * type, odds and limitId, and it selects the smallest chip. onClick then changes the selection,
 * updates the win label (odds × chip), commits or hides the panel. setData must run before a
 * commit; otherwise the amount sent is 0 and type matches neither branch.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.RequestFactory;
import com.ca.dg.databinding.IbBetViewBinding;
import com.ca.dg.model.BetInfoBjl;
import com.ca.dg.netty.NetManager;
import com.ca.dg.util.LogUtil;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class IBBetView extends RelativeLayout implements View.OnClickListener {

    private IbBetViewBinding binding;
    private TextView bet_title;
    private TextView ib_timer_tv;
    private TextView betNum_title;
    private TextView betNum_text;
    private TextView odd_value;
    private TextView win_value;
    private ImageView chip1;
    private ImageView chip2;
    private ImageView chip3;
    private ImageView chip4;
    private ImageView chip5;
    private TextView chip_text1;
    private TextView chip_text2;
    private TextView chip_text3;
    private TextView chip_text4;
    private TextView chip_text5;
    private RelativeLayout chipGroup1;
    private RelativeLayout chipGroup2;
    private RelativeLayout chipGroup3;
    private RelativeLayout chipGroup4;
    private RelativeLayout chipGroup5;
    private Button commitBtn;
    private Button cancelBtn;
    /**
     * Raw list of Integer chip amounts, rebuilt from scratch on every setData call and left sorted
     * ascending.
     */
    private ArrayList chipArr;
    private int limitId;
    private int type;
    private float odds;
    private int totalNum;
    /**
     * The chip amount currently selected; it is read back from a chip label on every click and is
     * the value put into the bet on commit.
     */
    private int curryChipNum;

    public IBBetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated without attaching so that DataBindingUtil.bind receives the
        // layout's own root; it is added to this view later in the constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.ib_bet_view, this,false);
        binding = DataBindingUtil.bind(view);
        bet_title=(TextView)view.findViewById(R.id.bet_title);
        ib_timer_tv=(TextView)view.findViewById(R.id.ib_timer_tv);
        betNum_title=(TextView)view.findViewById(R.id.betNum_title);
        betNum_text=(TextView)view.findViewById(R.id.betNum_text);
        odd_value=(TextView)view.findViewById(R.id.odd_value);
        win_value=(TextView)view.findViewById(R.id.win_value);
        chip1=(ImageView)view.findViewById(R.id.chip1);
        chip2=(ImageView)view.findViewById(R.id.chip2);
        chip3=(ImageView)view.findViewById(R.id.chip3);
        chip4=(ImageView)view.findViewById(R.id.chip4);
        chip5=(ImageView)view.findViewById(R.id.chip5);
        chip1.setOnClickListener(this);
        chip2.setOnClickListener(this);
        chip3.setOnClickListener(this);
        chip4.setOnClickListener(this);
        chip5.setOnClickListener(this);
        chip_text1=(TextView)view.findViewById(R.id.chip_text1);
        chip_text2=(TextView)view.findViewById(R.id.chip_text2);
        chip_text3=(TextView)view.findViewById(R.id.chip_text3);
        chip_text4=(TextView)view.findViewById(R.id.chip_text4);
        chip_text5=(TextView)view.findViewById(R.id.chip_text5);
        chipGroup1=(RelativeLayout)view.findViewById(R.id.chipGroup1);
        chipGroup2=(RelativeLayout)view.findViewById(R.id.chipGroup2);
        chipGroup3=(RelativeLayout)view.findViewById(R.id.chipGroup3);
        chipGroup4=(RelativeLayout)view.findViewById(R.id.chipGroup4);
        chipGroup5=(RelativeLayout)view.findViewById(R.id.chipGroup5);
        commitBtn=(Button)view.findViewById(R.id.commitBtn);
        cancelBtn=(Button)view.findViewById(R.id.cancelBtn);
        commitBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        addView(view);

        // The binding gets the table the user is in when the panel is built; later table changes
        // do not rebind it.
        binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));
        chipArr = new ArrayList();
    }

    /**
     * Example: betNum 1000 and betOdda "8" give totalNum = floor(1000/8.0) - 1 = 124. The
     * candidates are 124, floor(12.4)=12, floor(31.0)=31, floor(62.0)=62 and floor(93.0)=93, so
     * the sorted chips are 12, 31, 62, 93, 124.
     */
    public void setData(int type,String betOdda, int betNum, int limitId){



        // Groups 2 to 5 are hidden first so that a call giving fewer chips does not leave earlier
        // chips showing; group 1 is always shown with the smallest amount.
        chipGroup2.setVisibility(INVISIBLE);
        chipGroup3.setVisibility(INVISIBLE);
        chipGroup4.setVisibility(INVISIBLE);
        chipGroup5.setVisibility(INVISIBLE);
        chipArr.clear();
        this.type=type;
        // betOdda must parse as a float, or Float.parseFloat throws NumberFormatException before
        // anything else is set.
        this.odds=Float.parseFloat(betOdda);
        // A type other than 1 or 2 leaves the titles unchanged, and commit then fills neither bet
        // field.
        if(this.type==1){
            bet_title.setText(AppVariable.res.getText(R.string.bankerBxBet));
            betNum_title.setText(AppVariable.res.getText(R.string.betPlayer));
        } else if(this.type==2){
            bet_title.setText(AppVariable.res.getText(R.string.playerBxBet));
            betNum_title.setText(AppVariable.res.getText(R.string.betBanker));
        }
        this.limitId=limitId;
        betNum_text.setText(betNum+"");
        odd_value.setText("1:"+betOdda);
        // betNum is divided as a float, floored, and reduced by one. For betNum 10 with odds 8,
        // floor(1.25) - 1 = 0.
        totalNum=(int)Math.floor((betNum/odds))-1;

        // The first candidate is the whole affordable amount, raised to at least 1.
        if(totalNum<1){
            chipArr.add(1);
        } else {
            chipArr.add(totalNum);
        }

        // Each fraction of totalNum (10%, 25%, 50%, 75%) is floored and raised to at least 1. For
        // totalNum 0, all five candidates become 1.
        if((double)totalNum*0.1<1){
            chipArr.add(1);
        } else {
            chipArr.add((int)Math.floor((double)totalNum*0.1));

        }
        if((double)totalNum*0.25<1){
            chipArr.add(1);
        } else {
            chipArr.add((int)Math.floor((double)totalNum*0.25));

        }
        if((double)totalNum*0.50<1){
            chipArr.add(1);
        } else {
            chipArr.add((int)Math.floor((double)totalNum*0.50));

        }
        if((double)totalNum*0.75<1){
            chipArr.add(1);
        } else {
            chipArr.add((int)Math.floor((double)totalNum*0.75));

        }
        // Passing the list through a HashSet drops duplicates, such as the repeated 1s for small
        // amounts. Sorting afterwards restores ascending order, which the set does not keep.
        HashSet h = new HashSet(chipArr);
        chipArr.clear();
        chipArr.addAll(h);
        Collections.sort(chipArr);
        LogUtil.i("我的信息","chipArr"+chipArr.size()+chipArr);

        // size is between 1 and 5. A size of 1 shows only chip 1, and each larger size reveals one
        // more group in order.
        int size =chipArr.size();
        chip_text1.setText(""+chipArr.get(0));
        if(size==2){
            chip_text2.setText(""+chipArr.get(1));
            chipGroup2.setVisibility(VISIBLE);
        } else if(size==3){
            chip_text2.setText(""+chipArr.get(1));
            chip_text3.setText(""+chipArr.get(2));
            chipGroup2.setVisibility(VISIBLE);
            chipGroup3.setVisibility(VISIBLE);
        }else if(size==4){
            chip_text2.setText(""+chipArr.get(1));
            chip_text3.setText(""+chipArr.get(2));
            chip_text4.setText(""+chipArr.get(3));
            chipGroup2.setVisibility(VISIBLE);
            chipGroup3.setVisibility(VISIBLE);
            chipGroup4.setVisibility(VISIBLE);
        }else if(size==5){
            chip_text2.setText(""+chipArr.get(1));
            chip_text3.setText(""+chipArr.get(2));
            chip_text4.setText(""+chipArr.get(3));
            chip_text5.setText(""+chipArr.get(4));
            chipGroup2.setVisibility(VISIBLE);
            chipGroup3.setVisibility(VISIBLE);
            chipGroup4.setVisibility(VISIBLE);
            chipGroup5.setVisibility(VISIBLE);
        }

        // The default selection is the smallest chip. With odds 8 and chip 12 the win label reads
        // 96.0, the float product as text.
        curryChipNum= Integer.parseInt( chip_text1.getText().toString());
        win_value.setText(""+(odds*(float) curryChipNum));

        setChipBackGroud(chip1);


    }

    @Override
    public void onClick(View v) {
        // Each chip case parses the amount from that chip's label, so the label text is the source
        // of the selected value.
        switch (v.getId()) {
            case R.id.chip1:
                //选择的筹码金额
                curryChipNum= Integer.parseInt( chip_text1.getText().toString());
                setChipBackGroud(v);
                win_value.setText(""+(odds*(float) curryChipNum));
                break;
            case R.id.chip2:
                curryChipNum= Integer.parseInt( chip_text2.getText().toString());
                setChipBackGroud(v);
                win_value.setText(""+(odds*(float) curryChipNum));
                break;
            case R.id.chip3:
                curryChipNum= Integer.parseInt( chip_text3.getText().toString());
                setChipBackGroud(v);
                win_value.setText(""+(odds*(float) curryChipNum));
                break;
            case R.id.chip4:
                curryChipNum= Integer.parseInt( chip_text4.getText().toString());
                setChipBackGroud(v);
                win_value.setText(""+(odds*(float) curryChipNum));
                break;
            case R.id.chip5:
                curryChipNum= Integer.parseInt( chip_text5.getText().toString());
                setChipBackGroud(v);
                win_value.setText(""+(odds*(float) curryChipNum));
                break;
            // The amount goes into bBX for type 1 or pBX for type 2. Table id and game number are
            // read from the current table at the time of the click. The panel stays visible after
            // sending.
            case R.id.commitBtn:
                TableViewModel table = AppVariable.getTableMap().get(AppVariable.getUserInTable());
                BetInfoBjl betInfo = new BetInfoBjl();
                if(type==1){
                    betInfo.setbBX( curryChipNum);
                }else if(type==2) {
                    betInfo.setpBX( curryChipNum);
                }
                NetManager.send(RequestFactory.buildCommitBetAlt(table.getTableId(),table.getGameNo(), limitId,betInfo));

                break;

            case R.id.cancelBtn:
                this.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Clears the background of all five chips, then marks only the clicked one; v must be an
     * ImageView or the cast throws.
     */
    private void setChipBackGroud(View v) {
        chip1.setBackground(null);
        chip2.setBackground(null);
        chip3.setBackground(null);
        chip4.setBackground(null);
        chip5.setBackground(null);
        ImageView imageView = (ImageView) v;
        SetChipView.setAnimCircle(imageView);
    }
}
