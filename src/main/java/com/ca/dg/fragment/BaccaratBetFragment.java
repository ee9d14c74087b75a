/*
 * Builds the bet panel for one table: it inflates and binds the layout, wires a BetControl to the
 * bet view and a new chip stack, and leaves the base class to route undo, repeat, commit and round
 * events into that control. setTable picks the bet limit from the member's game limits and decides
 * whether the water toggle is shown. The toggle's state is shared through AppVariable.water and
 * drives both the bet view and the background through setWater and setBjlBg. Results and bet state
 * go to a result view, and onDestroy releases the binding and bet view after the base class drops
 * its controls.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.ca.dg.databinding.FragmentBaccaratBetBinding;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.GameLimit;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.bet.BacResultShowView;
import com.ca.dg.view.custom.bet.BaccaratBetView;
import com.ca.dg.view.custom.bet.BetControl;
import com.ca.dg.view.custom.bet.BetChipStack;
import com.ca.dg.view.custom.other.CustomChipsView;

import java.util.List;

public class BaccaratBetFragment extends BetBaseFragment implements CompoundButton.OnCheckedChangeListener {
    private FragmentBaccaratBetBinding binding;
    private BacResultShowView resultShowView;
    private ImageView betBigSmallIv;
    private boolean isGray = false;
    /**
     * Mirrors AppVariable.water, which the water toggle keeps in step so the choice carries across
     * tables and new fragments.
     */
    private boolean isWater = false;//false禁带水，true带水
    private BaccaratBetView betView;
    private boolean isMipai = false;
    private ToggleButton waterBt;
    private ImageView betBg;
    private Bitmap betBg1, betBg2;
    private int tableId;

    /**
     * Order matters: initView must run first, because it fills betView and betSend, which the
     * BetControl and its follow view take. The binding gets the table keyed by the user's current
     * table and the visible chip list.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_baccarat_bet, container, false);
        binding = DataBindingUtil.bind(view);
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
        customChipsView = (CustomChipsView) view.findViewById(R.id.custom_chipview);
        resultShowView = (BacResultShowView) view.findViewById(R.id.result_container);
        betBigSmallIv = (ImageView) view.findViewById(R.id.bet_big_small_iv);

        waterBt = binding.waterBt;

        betBg = (ImageView) view.findViewById(R.id.bet_bg);
        betSend = (RelativeLayout) view.findViewById(R.id.bet_send);
        betView = (BaccaratBetView) view.findViewById(R.id.bet);

        cancelBt = (ImageButton) view.findViewById(R.id.bet_cancel);
        repeatBt = (ImageButton) view.findViewById(R.id.bet_rebet);
        commitBt = (ImageButton) view.findViewById(R.id.bet_commit);
        // The listener is attached before setChecked, so restoring a saved value fires
        // onCheckedChanged only when it differs from the toggle's current state; that callback
        // writes the same value back and calls setWater.
        waterBt.setOnCheckedChangeListener(this);
            isWater = AppVariable.water;
            waterBt.setChecked(isWater);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Storing the choice in AppVariable.water first lets setTable restore it on a later table
        // even after this panel forced water off.
        AppVariable.water = isChecked;
        setWater(isChecked);
    }

    private void setWater(boolean is){
        // The field is set before setBjlBg runs, since setBjlBg picks the background from isWater;
        // passing the stored isGray keeps the gray overlay as it was.
        isWater = is;
        Log.i("我的信息","this.isWater:"+AppVariable.water+";;"+isWater);
        betView.setWater(is);
        setBjlBg(isGray);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void setTable(int id) {
        // Scans every game limit entry, and an entry applies only when the table id is in its
        // list. An id such as 63101 is listed under both game 1 and game 31, so both call
        // setAllLimit and the entry later in the list wins.
        List<GameLimit> limits=AppVariable.getMemberInit().getGameLimits();
        for(int i=0;i<limits.size();i++){
            switch (limits.get(i).getGameId()){
                case 1 :
                    //注间,需根据所在桌面ID在对应的limit 内进行
                    if(id==10101||id==10102||id==10103||id==10105||id==10106||id==10107||
                            id==30101||id==30102||id==30103||id==30105 ||
                            id==40101||id==40102||
                            id==50101||id==50102||id==50103||id==50105||id==50106||id==50107||
                            id==63101||id==63102||id==63103||id==63106||id==63107||id==63108||
                            id==70101||id==70102||id==70103||id==70105||id==70106){
                        // A saved limit index that is out of range falls back to the first limit
                        // and is written back to AppVariable. Example: three limits and a stored
                        // index of 4 give index 0.
                        if(AppVariable.limits[0]>=limits.get(i).getLimit().size()){
                            AppVariable.limits[0]=0;
                        }
                        betView.setAllLimit(limits.get(i).getLimit().get(AppVariable.limits[0]));
                    }

                    break;
                case 8:
                    if(id==20801||id==20802||id==20803||id==20805){
                        // Same fallback, using slot 5 of AppVariable.limits here and slot 12 for
                        // the game 31 entries below.
                        if(AppVariable.limits[5]>=limits.get(i).getLimit().size()){
                            AppVariable.limits[5]=0;
                        }
                        betView.setAllLimit(limits.get(i).getLimit().get(AppVariable.limits[5]));
                        LogUtil.i("我的信息","limit:"+limits.get(i).getLimit().get(AppVariable.limits[5]));
                    }
                    break;
                case 31:
                    if(id==63101||id==63102||id==63103||id==63106||id==63107||id==63108){
                        if(AppVariable.limits[12]>=limits.get(i).getLimit().size()){
                            AppVariable.limits[12]=0;
                        }
                        betView.setAllLimit(limits.get(i).getLimit().get(AppVariable.limits[12]));
                    }
                    break;
            }
        }
        this.tableId = id;
        //刷新桌子水钱信息;
        if(this.tableId>60000&&this.tableId<70000){
            binding.waterBt.setVisibility(View.INVISIBLE);
            setWater(false);
        }else{
            binding.waterBt.setVisibility(View.VISIBLE);
            setWater(AppVariable.water);
        }
    }

    @Override
    public void initBetNum(BetInfo namePanel) {
        // Bets already placed are loaded into the bet view before the control refreshes and runs
        // commitNoResult, so the control works from those amounts; the result view is then told a
        // bet exists.
        betView.initBetNum(namePanel);
        control.refresh();
        control.commitNoResult();
        resultShowView.setIsBet(true);
    }

    @Override
    public void hide() {
        // Same show and hide toggle as the base class, with the chip view size logged first.
        LogUtil.i("baccaratHide", "BaccaratBetFragment hide() width = " + customChipsView.getWidth() + "   height = " + customChipsView.getHeight());
        if (customChipsView.getVisibility() == View.VISIBLE) {
            customChipsView.setVisibility(View.INVISIBLE);
        } else {
            customChipsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @Deprecated
    public void setMiPaiBg(boolean isSHY) {
        isMipai = true;
        setBjlBg(isSHY);
    }

    @Override
    public void setBjlBg(boolean boo ){
        // The background depends only on isWater, not on the argument; the argument only sets the
        // gray big/small overlay, and resource 0 removes it. isGray is kept so setWater can
        // reapply it.
        isGray = boo;
        if(isWater){
            betBg.setBackgroundResource(R.drawable.baccarat_mipai_bet_bg1);
        }else{
            betBg.setBackgroundResource(R.drawable.baccarat_mipai_bet_bg2);
        }
        if(boo){
            betBigSmallIv.setBackgroundResource(R.drawable.bac_big_small_gray);
        }else{
            betBigSmallIv.setBackgroundResource(0);
        }

    }

    @Deprecated
    public void setSHYBjlBg(boolean boo ){
        setBjlBg(boo);
    }
    @Override
    public void showResult(PublicBeanProto.Table table) {
        resultShowView.showResult(table.getResult());
    }

    @Override
    public void clearAll() {
        // The base class clears the controls and zeroes their stored bet money first; the result
        // view and bet view are reset after it and marked as having no bet.
        super.clearAll();
        resultShowView.clearAll();
        resultShowView.setIsBet(false);
        betView.clearAll();

    }

    @Override
    public void commitSuc() {
        super.commitSuc();
        resultShowView.setIsBet(true);
    }

    @Override
    public void setTipView(TextView tipTextView) {
        customChipsView.setTipTextView(tipTextView);
    }

    @Override
    public void onDestroy() {
        // The base class runs first and drops the controls and chip view; the binding and bet view
        // are released here, so no method that touches betView may be called afterwards.
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        betBg = null;

        if(betView!=null){
            betView.destroy();
            betView = null;
        }
        resultShowView = null;
        if (betBg1 != null) {
            betBg1.recycle();
            betBg1 = null;
        }

        if (betBg2 != null) {
            betBg2.recycle();
            betBg2 = null;
        }

    }

    @Override
    public int getBetedMoney() {
        // Reads the amount that the base class writes through control.view in setBetedMoney and
        // clearAll.
        return betView.initBetedMoney;
    }
}
