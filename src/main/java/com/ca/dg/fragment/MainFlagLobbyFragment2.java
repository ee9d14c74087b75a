/*
 * Lobby page that shows tables as a two-column grid, filtered by a radio group of game categories.
 * Each category has a fixed list of table ids, built on its first use, kept for reuse and handed
 * to GridAdapter.setItems. A click checks the member's limit for that table's game type and then
 * the table state. If both checks pass, it stores the table id, shows a progress dialog and starts
 * the activity for that game type. After the first layout pass the "all" option is checked and an
 * animated marker is placed over the selected radio button.
 */
package com.ca.dg.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ca.dg.R;
import com.ca.dg.activity.BaccaratActivity;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.activity.BullActivity;
import com.ca.dg.activity.DragonTigerActivity;
import com.ca.dg.activity.JiSuBelsaTorActivity;
import com.ca.dg.activity.MiPaiBaccaratActivity;
import com.ca.dg.activity.RouletteActivity;
import com.ca.dg.activity.SeDieActivity;
import com.ca.dg.activity.BelsaTorActivity;
import com.ca.dg.activity.ThreeCardActivity;
import com.ca.dg.adapter.GridAdapter;
import com.ca.dg.app.AppVariable;
import com.ca.dg.constant.GameCodeConverter;
import com.ca.dg.constant.GameId;
import com.ca.dg.util.UIHelper;
import com.ca.dg.viewModel.TableViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainFlagLobbyFragment2 extends MainBaseFragment implements RadioGroup.OnCheckedChangeListener {

    private RecyclerView recyclerView;

    GridAdapter adapter;

    private RadioGroup   radioGroup;
    private RadioButton  allRadio;
    private RadioButton  baccaratRadio;
    private RadioButton  belsatorRadio;
    private RadioButton  roulleteRadio;
    private RadioButton  dtRadio;
    private RadioButton  threecardRadio;
    private RadioButton  bullRadio;
    private ImageView     gameAnima;
    private AnimationDrawable logoAnimationDrawable;

    /**
     * Guards the one-time setup in the global layout listener, so it runs only once even if
     * another layout pass arrives before the listener is removed.
     */
    private boolean  isFirst  =true;

    /**
     * Each list stays null until its category is first shown, then it is reused on later
     * selections.
     */
    List<Integer> allList;
    List<Integer> baccaratList;
    List<Integer> belsatorList;
    List<Integer> roulleteList;
    List<Integer> dtList;
    List<Integer> tcList;
    List<Integer> bullList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_tables2, container, false);
        initView();
        return view;
    }

    private void initView() {
        gameAnima  = view.findViewById(R.id.main_game_anima);
        radioGroup = view.findViewById(R.id.main_game_radio_group);
        radioGroup.setOnCheckedChangeListener(this);
        allRadio         = view.findViewById(R.id.main_game_all);
        baccaratRadio    = view.findViewById(R.id.main_game_baccarat);
        belsatorRadio       = view.findViewById(R.id.main_game_belsator);
        roulleteRadio    = view.findViewById(R.id.main_game_roullete);
        dtRadio          = view.findViewById(R.id.main_game_dt);
        threecardRadio   = view.findViewById(R.id.main_game_threecard);
        bullRadio        = view.findViewById(R.id.main_game_bull);

        recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setHasFixedSize(true);

        // Two columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2,GridLayoutManager.VERTICAL,false));

        adapter = new GridAdapter(getContext());
        // Stable ids tell RecyclerView that the adapter's getItemId values identify items across
        // setItems calls.
        adapter.setHasStableIds(true);
        getResources().getDimension(R.dimen.y3);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new GridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // When UIHelper.isSingle1() returns false the click is dropped before any check
                // runs.
                if (!UIHelper.isSingle1()) {
                    return;
                }
                    Log.i("我的信息", "qiezhuo click11:");
                    // Read fresh on every click, unlike the other lobby page, which caches the
                    // map.
                    Map<Integer, Integer> limitMap = AppVariable.getMemberInit().getLimitsMap();
                    int gameType = GameCodeConverter.toGameType(position);
                    Log.i("我的信息", "qiezhuo click22:");
                    // The limit is looked up by the table's game type, not a fixed key. A missing
                    // type or a value of 0 or less shows the no-limit message, and a missing table
                    // or state 0 shows the closed-table message.
                    if (limitMap.keySet().contains(gameType) && limitMap.get(gameType) > 0) {
                        TableViewModel tableViewModel = AppVariable.getTableMap().get(position);
                        if (tableViewModel == null || tableViewModel.getState() == 0) {
                            ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.close_table));
                            return;
                        }
                        Log.i("我的信息", "qiezhuo click33:");
                        // Stored before the activity starts so the game screen can find the
                        // selected table through getUserInTable().
                        AppVariable.setUserInTable(position);
                        ((BaseActivity) getContext()).showProgressDialog("");
                        // Picks the activity by game type; BELSATOR and JISUSICBO each have their
                        // own screen.
                        if (gameType == GameId.BACCARAT) {//百家乐
                            Intent intent = new Intent(getActivity(), BaccaratActivity.class);
                            startActivity(intent);
                        } else if (gameType == GameId.MIPAIBACCARAT) {//觅派百家乐
                            Intent intent = new Intent(getActivity(), MiPaiBaccaratActivity.class);
                            startActivity(intent);
                        } else if (gameType == GameId.BELSATOR) {//骰宝
                            Intent intent = new Intent(getActivity(), BelsaTorActivity.class);
                            startActivity(intent);
                        } else if (gameType == GameId.ROULETTE) {//轮盘
                            Intent intent = new Intent(getActivity(), RouletteActivity.class);
                            startActivity(intent);
                        } else if (gameType == GameId.DRAGON) {//龙虎
                            Intent intent = new Intent(getActivity(), DragonTigerActivity.class);
                            startActivity(intent);

                        } else if (gameType == GameId.THREECARD) {//三公
                            Intent intent = new Intent(getActivity(), ThreeCardActivity.class);
                            startActivity(intent);
                        } else if (gameType == GameId.BULL) {//牛牛
                            Intent intent = new Intent(getActivity(), BullActivity.class);
                            startActivity(intent);
                        }else if (gameType == GameId.SEDIE) {//色碟
                            Intent intent = new Intent(getActivity(), SeDieActivity.class);
                            startActivity(intent);

                        }else if (gameType == GameId.JISUSICBO) {//骰宝
                            Intent intent = new Intent(getActivity(), JiSuBelsaTorActivity.class);
                            startActivity(intent);

                        }
                        return;
                    } else {
                        ((BaseActivity) getActivity()).baseControl.showMessage(AppVariable.res.getString(R.string.nolimit));
                    }
            }
        });

        // The marker's position and size come from allRadio's coordinates and height, which are
        // only valid after layout, so the first selection waits for a layout pass.
        allRadio.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(isFirst) {
                    allRadio.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    allRadio.setChecked(true);
                    isFirst  = false;
                    showAll();
                }
            }
        });

    }

    /**
     * The 16 ids here are exactly the union of the six category lists below (10 + 2 + 1 + 1 + 1 +
     * 1), though in a different order.
     */
    private void showAll() {
        if(null == allList) {
            allList = new ArrayList<>();
            allList.add(10101);
            allList.add(10102);
            allList.add(10103);
            allList.add(10105);
            allList.add(10106);
            allList.add(10107);
            allList.add(10501);
            allList.add(11201);
            allList.add(10401);
            allList.add(10301);
            allList.add(11101);
            allList.add(10701);
            allList.add(20801);
            allList.add(20802);
            allList.add(20803);
            allList.add(20805);
        }
        adapter.setItems(allList);
    }

    /**
     * Six tables in the 101xx range plus four in the 208xx range.
     */
    private void showBaccarat() {
        if(null == baccaratList) {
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
        }
        adapter.setItems(baccaratList);
    }

    private void showBelsator(){
        if(null == belsatorList) {
           belsatorList = new ArrayList<>();
           belsatorList.add(10501);
           belsatorList.add(11201);
        }
        adapter.setItems(belsatorList);
    }

    private void showRoullete(){
        if(null == roulleteList) {
            roulleteList = new ArrayList<>();
            roulleteList.add(10401);
        }
        adapter.setItems(roulleteList);
    }

    private void showDt(){
        if(null == dtList) {
            dtList = new ArrayList<>();
            dtList.add(10301);

        }
        adapter.setItems(dtList);
    }

    private void showThreecard(){
        if(null == tcList) {
            tcList = new ArrayList<>();
            tcList.add(11101);
        }
        adapter.setItems(tcList);
    }


    private void showBull(){
        if(null == bullList) {
            bullList = new ArrayList<>();
            bullList.add(10701);
        }
        adapter.setItems(bullList);
    }


    /**
     * Each branch moves the marker to the checked button and then swaps the adapter's items; ids
     * outside these seven change nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId  == R.id.main_game_all){
            startAnimation(allRadio);
            showAll();
        }else if(checkedId  == R.id.main_game_baccarat){
            startAnimation(baccaratRadio);
            showBaccarat();
        }else if(checkedId  == R.id.main_game_belsator){
            startAnimation(belsatorRadio);
            showBelsator();
        }else if(checkedId  == R.id.main_game_roullete){
            startAnimation(roulleteRadio);
            showRoullete();
        }else if(checkedId  == R.id.main_game_dt){
            startAnimation(dtRadio);
            showDt();
        }else if(checkedId  == R.id.main_game_threecard){
            startAnimation(threecardRadio);
            showThreecard();
        }else if(checkedId  == R.id.main_game_bull){
            startAnimation(bullRadio);
            showBull();
        }
    }

    /**
     * The button's x and y are relative to the radio group, so the group's offset is added to
     * place the marker in the parent's coordinates.
     */
    private void startAnimation(RadioButton radioButton){
        gameAnima.setX(radioButton.getX() + radioGroup.getX());
        gameAnima.setY(radioButton.getY() + radioGroup.getY());

        // Sizing and starting the animation happen only once. With a button height of 140, rate =
        // 70 / 140 = 0.5 and the height is 76 / 0.5 = 152, i.e. the button height scaled by 76/70.
        // Later calls only move the marker.
        if(null== logoAnimationDrawable) {
            ViewGroup.LayoutParams params = gameAnima.getLayoutParams();
            float rate =  70.0F/radioButton.getHeight();
            params.height = (int)(76.0F/rate);
            params.width  =  radioButton.getWidth();
            gameAnima.setLayoutParams(params);
            gameAnima.setVisibility(View.VISIBLE);
            // The marker's background must be an AnimationDrawable, or this cast throws
            // ClassCastException.
            logoAnimationDrawable = (AnimationDrawable) gameAnima.getBackground();
            logoAnimationDrawable.start();
        }
    }

    /**
     * Resets every radio label from AppVariable.res and then asks the adapter to refresh its own
     * text.
     */
    @Override
    public void onLanguageChange() {
        allRadio.setText(AppVariable.res.getString(R.string.all_games));
        baccaratRadio.setText(AppVariable.res.getString(R.string.baccarat));
        belsatorRadio.setText(AppVariable.res.getString(R.string.belsator));
        roulleteRadio.setText(AppVariable.res.getString(R.string.roullete));
        dtRadio.setText(AppVariable.res.getString(R.string.dt));
        threecardRadio.setText(AppVariable.res.getString(R.string.threecard));
        bullRadio.setText(AppVariable.res.getString(R.string.bull));
        adapter.refreshLanguage();
    }



}
