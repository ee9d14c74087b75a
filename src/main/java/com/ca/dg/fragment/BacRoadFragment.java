/*
 * Displays baccarat road charts for the current table. initView links the big road to its three
 * derived roads and to the banker and player ask views, which in turn watch every road including
 * the bead road. It also attaches each road to its scroll container. The table is bound again on
 * each resume, a cover view marks shuffling, and onDestroy destroys all five roads before
 * unbinding.
 */
package com.ca.dg.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.databinding.FragmentBacRoadBinding;

public class BacRoadFragment extends RoadBaseFragment {

    FragmentBacRoadBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bac_road, container, false);
        binding = DataBindingUtil.bind(view);
        initView();
        // The comparison is exact and case-sensitive; a null currency name just leaves the badge
        // hidden.
        if("TEST".equals(AppVariable.getMemberInit().getMember().getCurrencyName())){
            binding.isTest.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding here means the roads follow whatever table AppVariable reports as current each
        // time the fragment resumes.
        binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));
    }

    private void initView(){
        binding.big.addFollower(binding.bigEye);
        binding.big.addFollower(binding.smallEye);
        binding.big.addFollower(binding.roach);
        //有庄龙与有闲龙的信息追加
        binding.big.setBankerAsk(binding.bankerAsk);//显示有庄龙字眼信息
        binding.big.setPlayerAsk(binding.playerAsk);//有闲龙

        binding.playerAsk.addRoads(binding.big);//大路更新，会通知有闲龙更新字眼
        binding.playerAsk.addRoads(binding.bigEye);
        binding.playerAsk.addRoads(binding.smallEye);
        binding.playerAsk.addRoads(binding.roach);
        binding.playerAsk.addRoads(binding.bead);

        binding.bankerAsk.addRoads(binding.big);//大路更新，会通知有庄龙更新字眼
        binding.bankerAsk.addRoads(binding.bigEye);
        binding.bankerAsk.addRoads(binding.smallEye);
        binding.bankerAsk.addRoads(binding.roach);
        binding.bankerAsk.addRoads(binding.bead);

        // Only the bead road gets its scroll parent through setParent; big eye and roach go
        // through setParentAndVisibleNum instead.
        binding.bead.setParent(binding.roadBeadScr);
        align(binding.bead,binding.roadBeadScr);
        align(binding.big,binding.roadBigScr);
        align(binding.smallEye,binding.roadSmalleyeScr);
        //子路
        setParentAndVisibleNum(binding.bigEye, binding.roadBigeyeScr);//大眼路
        setParentAndVisibleNum( binding.roach,binding.roadRoachScr);//曱甴路
    }

    public void shuffle() {
        binding.roadCover.setVisibility(View.VISIBLE);
    }

    public void stopShuffle() {
        // Hides only when visible; INVISIBLE keeps the cover's layout space.
        if(binding.roadCover.getVisibility() == View.VISIBLE)
            binding.roadCover.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Roads are destroyed while the binding still references them, and only then is it unbound
        // and cleared.
        binding.big.destroy();
        binding.bigEye.destroy();
        binding.smallEye.destroy();
        binding.roach.destroy();
        binding.bead.destroy();
        binding.unbind();
        binding = null;
    }

}
