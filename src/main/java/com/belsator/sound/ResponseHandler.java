/*
 * Routes each incoming PublicBean by command number to a handler that updates state shared through
 * AppVariable: the member record, the map of TableViewModel objects keyed by table id, and the
 * good-way tables. Responses with a non-zero codeId stop before dispatch. Lobby init fills the
 * table map, and the table, state, road, pool and dealer handlers update only tables already in
 * that map, ignoring unknown ids. Success and failure of member and lobby init reach the UI as
 * LocalBroadcastManager broadcasts.
 */
package com.belsator.sound;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ca.dg.app.AppVariable;
import com.ca.dg.model.Member;
import com.ca.dg.model.MemberInit;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.util.LogUtil;
import com.ca.dg.viewModel.TableViewModel;

import java.util.List;

public abstract class ResponseHandler {
    /**
     * Holds the table found by the last handleRoad call, including null when the id was unknown;
     * it persists between calls.
     */
    private static TableViewModel table ;

    public static void handleResponse(PublicBeanProto.PublicBean result){
        if(result==null){
            return;
        }
        if (result.getCodeId() != 0) {
            LogUtil.i("ResponseApi","codeid = "+result.getCodeId()+"    commandId = "+result.getCmd());
            // Clearing the flag makes this failure broadcast go out once, until AppVariable's
            // exit-init flag is set again.
            if(result.getCmd()== 1&&AppVariable.getExitInitFlg()){
                AppVariable.setExitInitFlg(false);
                Intent intent = new Intent();
                intent.setAction("com.ca.dg.game.MEMBERINIT_FAILD");
                LocalBroadcastManager.getInstance(AppVariable.getContext()).sendBroadcast(intent);
            }
            return;
        }
        // Commands 6, 7 and 1007 share the balance handler, 27 is only logged, and 1015 is acted
        // on only when its type is 8.
        switch (result.getCmd()) {
            case 9://member 9
                handleBalanceFromDList(result);
                break;
            case 208:
                handlePoolUpdate(result);
                break;
            case 6: // 提交注单
            case 7:
            case 1007:
                handleBalanceUpdate(result);
                break;
            case 1://memberinit 1
                handleMemberInit(result);
                break;
            case 2://lobbyinit 2
                handleLobbyInit(result);
                break;
            case 105://tableinit 105
                handleTableInit(result);
                break;
            case 1004://road 1004
                handleRoad(result);
                break;
            case 27:
                Log.i("ResponseApi","11COMMAND_BO_BING");
                break;
            case 1005://荷官 1005
                handleDealer(result);
                break;
            case 1002://状态变化
                handleTableState(result);
                break;
            case 1015: // 长龙推送
                if(result.getType() == 8)handleGoodWay(result);
                break;
            case 28:
                handlePoolEachBetUpdate(result);
                break;
            default:
                break;
        }
    }

    private static void handleMemberInit(PublicBeanProto.PublicBean result){
        MemberInit memberInit = null;
        try {
            LogUtil.i("member",result.toString());
            // Any parse failure yields null, and null is still stored below, which replaces any
            // member data held before.
            memberInit = JSON.parseObject(result.getObject().toString(), MemberInit.class);
        } catch (Exception e) {
            e.printStackTrace();
            memberInit = null;
        }
        AppVariable.setMemberInit(memberInit);
        if (memberInit != null) {
            // The password is taken from list index 0, so a successful member init needs a
            // non-empty list.
            AppVariable.getMemberInit().getMember().setPassword(result.getListList().get(0));
            LogUtil.i("ResponseApi", "member:" + AppVariable.getMemberInit().toString());
        }
        if(AppVariable.getMemberInit() != null){
            Intent intent = new Intent();
            intent.setAction("com.ca.dg.game.MEMBERINIT_SUCCEED");
            LocalBroadcastManager.getInstance(AppVariable.getContext()).sendBroadcast(intent);
        }
        else {
            Intent intent = new Intent();
            intent.setAction("com.ca.dg.game.MEMBERINIT_FAILD");
            LocalBroadcastManager.getInstance(AppVariable.getContext()).sendBroadcast(intent);
        }
    }

    private static void handleLobbyInit(PublicBeanProto.PublicBean result) {
        LogUtil.i("ResponseApi","大厅初始化："+result);
        List<PublicBeanProto.Table> tablesInit = result.getTableList();
        try {
            // Each table gets a new TableViewModel that replaces any entry with the same id; an
            // exception stops the loop and skips both startTimer and the success broadcast, so no
            // broadcast is sent.
            for(int i = 0; i < tablesInit.size(); i++){
                TableViewModel tableViewModel = new TableViewModel();
                tableViewModel.setTable(tablesInit.get(i));
                AppVariable.getTableMap().put(tablesInit.get(i).getTableId(),tableViewModel);
            }
            AppVariable.startTimer();

            Intent intent = new Intent();
            intent.setAction("com.ca.dg.game.LOBBYINIT_SUCCEED");
            LocalBroadcastManager.getInstance(AppVariable.getContext()).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleTableInit(PublicBeanProto.PublicBean result) {
        List<PublicBeanProto.Table> tables = result.getTableList();
        for(PublicBeanProto.Table table : tables){
            TableViewModel tableViewModel = AppVariable.getTableMap().get(table.getTableId());
            if (tableViewModel != null) {
                tableViewModel.setTableInit(table);
            }
        }
    }

    private static void handleBalanceUpdate(PublicBeanProto.PublicBean result) {
        // Always true when reached through handleResponse, which returns early on non-zero codes;
        // the balance is dList index 0, and getMemberInit() must be non-null.
        if(result.getCodeId()==0){
            List<Double> list = result.getDListList();
            AppVariable.getMemberInit().getMember().setBalance(list.get(0));
        }
    }

    /**
     * Returns -1 for an error code, otherwise the second dList value, so dList must hold at least
     * two entries: [1200.0, 50.0] yields 50.0.
     */
    public static double getBetResult(PublicBeanProto.PublicBean betResultApi){
        if(betResultApi.getCodeId()!=0){
            return -1;
        }
        return Double.parseDouble(betResultApi.getDListList().get(1).toString());
    }
    /**
     * Does not check codeId; for dList [1200.0, 50.0] it returns "50.0".
     */
    public static final String getResultString(PublicBeanProto.PublicBean betResultApi){
        return betResultApi.getDListList().get(1).toString();
    }

    private static final void handlePoolUpdate(PublicBeanProto.PublicBean result){
        LogUtil.i("ResponseApi", "poolbean:" + result);
        TableViewModel tableViewModel
                = AppVariable.getTableMap().get(result.getTableId());
        if (tableViewModel != null) {
            tableViewModel.setPoolViewModel(result.getObject());
        }
    }

    private static final void handlePoolEachBetUpdate(PublicBeanProto.PublicBean result){
        // Table 10107 only gets extra logging; the update below runs for every table.
        if(result.getTableId() == 10107){
            LogUtil.i("ResponseApi", "poolbean:" + result);
        }
        TableViewModel tableViewModel
                = AppVariable.getTableMap().get(result.getTableId());
        if (tableViewModel != null) {
            tableViewModel.setPoolViewEachBetModel(result.getObject());
        }
    }

    private static final void handleBalanceFromDList(PublicBeanProto.PublicBean result){
        // dList is read before the null checks, so an empty dList throws even when no member is
        // loaded.
        double balance = result.getDList(0);
        MemberInit memberInit = AppVariable.getMemberInit();
        if (memberInit != null) {
            Member member = memberInit.getMember();
            if( member != null) {
                member.setBalance(balance);
            }
        }
    }

    private static final void handleTableState(PublicBeanProto.PublicBean result) {
        List<PublicBeanProto.Table> tables = result.getTableList();
        // Same lookup as handleTableInit, but applies the message as a state change instead of
        // initial data.
        for(PublicBeanProto.Table table : tables){
            TableViewModel tableViewModel = AppVariable.getTableMap().get(table.getTableId());
            if (tableViewModel != null) {
                tableViewModel.setTableState(table);
            }
        }
    }

    private static final void handleRoad(PublicBeanProto.PublicBean result) {
        table = AppVariable.getTableMap().get(result.getTableId());
        if(table!=null){
            table.setRoad(result.getListList());
        }
    }

    /** 更新荷官：有主播信息时用主播，否则用荷官 */
    public static final void handleDealer(PublicBeanProto.PublicBean result){
        TableViewModel tableViewModel
                = AppVariable.getTableMap().get(result.getTableId());
        if(tableViewModel == null)  return ;
        // Only the first table in the message is used, so the message must carry at least one; an
        // anchor counts as present when its text form is non-empty.
        if(result.getTable(0).getAnchor() != null && result.getTable(0).getAnchor().toString().length() > 0)
            tableViewModel.setDealer(result.getTable(0).getAnchor());
        else
            tableViewModel.setDealer(result.getTable(0).getDealer());
    }
    public static final void handleGoodWay(PublicBeanProto.PublicBean result){
        // A table id of 0 is not added.
        if(result.getTableId() != 0)
            AppVariable.addGoodWay(result.getTableId());
    }
}
