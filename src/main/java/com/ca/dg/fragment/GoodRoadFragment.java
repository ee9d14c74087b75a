/*
 * Lists good-road tables in a horizontal strip and lets the player switch to one of them. A radio
 * group picks a game family, and each choice builds its fixed list of table codes once and hands
 * it to the shared adapter. Tapping an item runs a chain of checks (repeat tap, same table,
 * configured bet limit, table state). Only then is the new table recorded, the activity for its
 * game type launched and the current one finished. A tap on the root view asks the host activity
 * to show or hide the table switcher.
 */
package com.ca.dg.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ca.dg.R;
import com.ca.dg.activity.BaccaratActivity;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.activity.BullActivity;
import com.ca.dg.activity.DragonTigerActivity;
import com.ca.dg.activity.GameBaseActivity;
import com.ca.dg.activity.JiSuBelsaTorActivity;
import com.ca.dg.activity.MiPaiBaccaratActivity;
import com.ca.dg.activity.RouletteActivity;
import com.ca.dg.activity.SeDieActivity;
import com.ca.dg.activity.BelsaTorActivity;
import com.ca.dg.activity.ThreeCardActivity;
import com.ca.dg.adapter.GoodRoadAdapter;
import com.ca.dg.app.AppVariable;
import com.ca.dg.constant.GameCodeConverter;
import com.ca.dg.constant.GameId;
import com.ca.dg.util.UIHelper;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodRoadFragment extends MainBaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    private RecyclerView recyclerView;
    private GoodRoadAdapter adapter;

    private RadioButton game1;
    private RadioButton game2;
    private RadioButton game3;
    private RadioButton game4;
    private RadioButton game5;
    private RadioButton game6;
    private RadioButton game7;

    private RadioGroup radioGroup;
    /**
     * Cast from getActivity in initView, so the host must be a GameBaseActivity; used for the
     * progress dialog and the table switcher.
     */
    private GameBaseActivity baseActivity;


    /**
     * Each list stays null until its radio choice is first selected, then is reused on later
     * selections without rebuilding.
     */
    private List<Integer> allList;
    private List<Integer> baccaratList;
    private List<Integer> dtList;
    private List<Integer> roulleteList;
    private List<Integer> belsatorList;
    private List<Integer> bullList;
    private List<Integer> tcList;
    private List<Integer> sedieList;
    private List<Integer> mipaiBaccaratList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_goodroad,container,false);

        initView();
        return view;
    }

    private void initView() {

        baseActivity = (GameBaseActivity) getActivity();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        radioGroup = (RadioGroup) view.findViewById(R.id.gameGroup);
        // The listener is attached before game1 is checked below, so that check fires
        // onCheckedChanged and fills the strip with the baccarat list on creation.
        radioGroup.setOnCheckedChangeListener(this);

        //最外层

        view.findViewById(R.id.root).setOnClickListener(this);
        view.findViewById(R.id.change_rl).setOnClickListener(this);

        // The adapter must exist before game1 is checked, because the resulting callback calls
        // adapter.setItems.
        adapter = new GoodRoadAdapter();
        // The same spacing goes on both sides of each item, so neighbours end up twice this
        // distance apart.
        int spacesInPixels = (int) getResources().getDimension(R.dimen.y3);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacesInPixels));
        recyclerView.setAdapter(adapter);

        game1 = (RadioButton) view.findViewById(R.id.game1);
        game2 = (RadioButton) view.findViewById(R.id.game2);
        game3 = (RadioButton) view.findViewById(R.id.game3);
        game4 = (RadioButton) view.findViewById(R.id.game4);
        game5 = (RadioButton) view.findViewById(R.id.game5);
        game6 = (RadioButton) view.findViewById(R.id.game6);
        game7 = (RadioButton) view.findViewById(R.id.game7);

        game1.setChecked(true);

        adapter.setOnItemClickListener(new GoodRoadAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A tap rejected by UIHelper.isSingle1 returns before the dialog is shown.
                if(!UIHelper.isSingle1()) return;  //防止快速点击
                baseActivity.showProgressDialog("");
                Map<Integer, Integer> limitMap = AppVariable.getMemberInit().getLimitsMap();
                // The value passed as position is used as a table code throughout: it is converted
                // to a game type here, compared with the current table and used as the key into
                // the table map.
                int gameType = GameCodeConverter.toGameType(position);
                // Tapping the table the player already sits at only hides the dialog and stays
                // put.
                if (AppVariable.getUserInTable() == position ) {// 自己进入的桌子不做任何处理
                    baseActivity.hideProgressDialog();
                    return;
                }
                // A game type absent from the member's limit map, or mapped to zero or less, shows
                // the no-limit message instead of entering.
                if(!limitMap.keySet().contains(gameType) || limitMap.get(gameType) <= 0){ // 游戏类型是否有配置限红
                    baseActivity.hideProgressDialog();
                    ((BaseActivity)getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.nolimit));
                    return;
                }
                // Assumes the table map holds an entry for this code; a state of 0 marks a closed
                // table and shows the closed message.
                TableViewModel tableViewModel = AppVariable.getTableMap().get(position);
                if(tableViewModel.getState() == 0) { //禁用
                    baseActivity.hideProgressDialog();
                    ((BaseActivity)getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.close_table));
                    return;
                }

                baseActivity.showProgressDialog("");
                Log.i("我的信息", "qiezhuo click33:" );
                // The new table is recorded before the activity starts, so the launched activity
                // and its fragments can read it through AppVariable.getUserInTable.
                AppVariable.setUserInTable(position);

                // Each game type maps to one activity; a type matching none of these branches
                // starts nothing but still reaches finish below.
                if (gameType == GameId.BACCARAT) {
                    Intent intent = new Intent(getActivity(), BaccaratActivity.class);
                    startActivity(intent);
                } else if (gameType == GameId.MIPAIBACCARAT) {

                    Intent intent = new Intent(getActivity(), MiPaiBaccaratActivity.class);
                    startActivity(intent);

                } else if (gameType == GameId.BELSATOR) {
                    Intent intent = new Intent(getActivity(), BelsaTorActivity.class);
                    startActivity(intent);

                } else if (gameType == GameId.ROULETTE) {
                    Intent intent = new Intent(getActivity(), RouletteActivity.class);
                    startActivity(intent);
                } else if (gameType == GameId.DRAGON) {
                    Intent intent = new Intent(getActivity(), DragonTigerActivity.class);
                    startActivity(intent);

                }else if (gameType == GameId.THREECARD) {
                    Intent intent = new Intent(getActivity(), ThreeCardActivity.class);
                    startActivity(intent);
                }else if (gameType == GameId.BULL) {
                    Intent intent = new Intent(getActivity(), BullActivity.class);
                    startActivity(intent);
                }else if (gameType == GameId.SEDIE) {
                    Intent intent = new Intent(getActivity(), SeDieActivity.class);
                    startActivity(intent);
                }else if (gameType == GameId.JISUSICBO) {
                    Intent intent = new Intent(getActivity(), JiSuBelsaTorActivity.class);
                    startActivity(intent);
                }

                // Finishes the current game screen so the newly entered table's activity takes its
                // place.
                getActivity().finish();
            }
        });


    }


    /**
     * Ten codes: the 101xx and 208xx tables, without the 701xx ones.
     */
    private void showAll(){
        if (allList == null) {
            allList = new ArrayList<>();
            allList.add(10101);
            allList.add(10102);
            allList.add(10103);
            allList.add(10105);
            allList.add(10106);
            allList.add(10107);

            allList.add(20801);
            allList.add(20802);
            allList.add(20803);
            allList.add(20805);
        }
        adapter.setItems(allList);
    }


    /**
     * Fifteen table codes across three series, shown for game1 and therefore on first display.
     */
    private void showBaccarat() {

        if (baccaratList == null) {
            baccaratList = new ArrayList<>();
            baccaratList.add(10101);
            baccaratList.add(10102);
            baccaratList.add(10103);
            baccaratList.add(10105);
            baccaratList.add(10106);
            baccaratList.add(10107);

            baccaratList.add(20801);
            baccaratList.add(20802);
            baccaratList.add(20803);
            baccaratList.add(20805);

            baccaratList.add(70101);
            baccaratList.add(70102);
            baccaratList.add(70103);
            baccaratList.add(70105);
            baccaratList.add(70106);

        }

        adapter.setItems(baccaratList);
    }

    /**
     * Two codes, one from the 107xx series and one from the 707xx series.
     */
    private void showBull() {
        if (bullList == null) {
            bullList = new ArrayList<>();
            bullList.add(10701);
            bullList.add(70701);

        }
        adapter.setItems(bullList);

    }
    private void showDt() {
        if (dtList == null) {
            dtList = new ArrayList<>();
            dtList.add(10301);
            dtList.add(70301);

        }
        adapter.setItems(dtList);

    }

    private void showRoullete() {
        if (roulleteList == null) {
            roulleteList = new ArrayList<>();
            roulleteList.add(10401);
            roulleteList.add(70401);

        }
        adapter.setItems(roulleteList);

    }

    /**
     * Three codes, with 11201 alongside the 105xx and 705xx tables.
     */
    private void showBelsator() {
        if (belsatorList == null) {
            belsatorList = new ArrayList<>();
            belsatorList.add(10501);
            belsatorList.add(11201);
            belsatorList.add(70501);
        }
        adapter.setItems(belsatorList);
    }

    private void showThreecard() {
        if (tcList == null) {
            tcList = new ArrayList<>();
            tcList.add(11101);

        }
        adapter.setItems(tcList);
    }


    private void showSeDie() {
        if (sedieList == null) {
            sedieList = new ArrayList<>();
            sedieList.add(71401);

        }
        adapter.setItems(sedieList);
    }




    /**
     * Maps each radio id to its game family list; an id outside game1 to game7 leaves the strip
     * unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.game1) { //百家乐
            showBaccarat();
        }else if(checkedId == R.id.game2) {
            showDt();
        }else if (checkedId == R.id.game3) {
            showRoullete();
        }else if (checkedId == R.id.game4) {
            showBelsator();
        }else if (checkedId == R.id.game5) {
            showBull();
        }else if (checkedId == R.id.game6) {
            showThreecard();
        }else if (checkedId == R.id.game7) {
            showSeDie();
        }

    }

    @Override
    public void onClick(View v) {
        // Only a click on the root view acts, toggling the host's table switcher.
        if (v.getId() == R.id.root) {
            baseActivity.showOrHideChangeTable();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the references to the strip and adapter when the fragment is destroyed.
        recyclerView = null;
        adapter = null;

    }


    /**
     * Adds equal spacing on both sides of each item except the start of the first, so the strip
     * begins flush with its edge. With space s, item 0 gets left 0 and right s, and each later
     * item gets s on both sides, giving a 2s gap between neighbours.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            // Position 0 is the adapter's first item, so only it loses its left gap.
            if(parent.getChildPosition(view) == 0)
                outRect.left = 0;
        }
    }
}
