/*
 * Shows the road charts for the table the user is currently in, binding the layout to that table's
 * model from AppVariable's table map. onCreateView inflates and binds, then initView links the
 * road views to each other and to the two ask views. shuffle and stopShuffle show and hide a cover
 * over the roads, and onDestroy releases the binding.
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
import com.ca.dg.databinding.FragmentLhRoadBinding;
import com.ca.dg.viewModel.TableViewModel;

public class LHRoadFragment extends RoadBaseFragment {


    FragmentLhRoadBinding binding;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lh_road, container, false);
        binding = DataBindingUtil.bind(view);
        // The table id comes from AppVariable.getUserInTable(), so it must be set before this
        // fragment creates its view, as the lobby click handlers do.
        binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));
        initView();
        if("TEST".equals(AppVariable.getMemberInit().getMember().getCurrencyName())){
            binding.isTest.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Registers bigEye, smallEye and roach as followers of the big road, and gives both ask views
     * all five roads.
     */
    private void initView() {
        binding. big.addFollower(binding.bigEye);
        binding. big.addFollower(binding.smallEye);
        binding. big.addFollower(binding.roach);
        binding. big.setPlayerAsk(binding.playerAsk);
        binding. big.setBankerAsk(binding.bankerAsk);

        binding.  playerAsk.addRoads(binding.big);
        binding.  playerAsk.addRoads(binding.bigEye);
        binding.  playerAsk.addRoads(binding.smallEye);
        binding.  playerAsk.addRoads(binding.roach);
        binding.  playerAsk.addRoads(binding.bead);

        binding. bankerAsk.addRoads(binding.big);
        binding. bankerAsk.addRoads(binding.bigEye);
        binding. bankerAsk.addRoads(binding.smallEye);
        binding. bankerAsk.addRoads(binding.roach);
        binding. bankerAsk.addRoads(binding.bead);

        // align comes from RoadBaseFragment and pairs each road view with its scroll container.
        align(binding.bead, binding.roadBeadScr);
        align(binding.big, binding.roadBigScr);
        align(binding.smallEye, binding.roadSmalleyeScr);
    }

    public void shuffle() {
        binding. roadCover.setVisibility(View.VISIBLE);
    }


    public void stopShuffle() {
        // Only a visible cover is hidden; INVISIBLE keeps its layout space instead of collapsing
        // it.
        if (binding. roadCover.getVisibility() == View.VISIBLE) {
            binding.roadCover.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check means a second onDestroy does not call unbind on a cleared binding.
        if(binding!=null){
            binding.unbind();
            binding=null;
        }
    }


}
