/*
 * Builds the protobuf PublicBean messages the client sends, plus three HTTP helpers that look up
 * and report server IPs. Most builders start from createBaseBuilder, which sets the command number
 * and the session token, and then fill type, tableId, gameNo, the object string, or the repeated
 * list and dList fields. Structured payloads such as bets, missions and status data are first
 * turned into JSON with fastjson. buildCmd99Request and buildCmd9Request start from a bare builder
 * and so carry no token.
 */
package com.belsator.sound;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ca.dg.app.AppVariable;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.ServerConfig;
import com.ca.dg.util.HttpUtil;
import com.ca.dg.util.LogUtil;
import com.ca.dg.util.MD5;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class RequestFactory {
    private static String cachedIp = "";
    /**
     * Sent by fetchServerIp as the host query parameter.
     */
    private static String defendHost = "lookup.example";
	
	/**
	 * Returns whatever HttpUtil.sendGet yields for the lookup URL, without parsing it.
	 */
	public static final String fetchServerIp(){
		String url = "http://" + ServerConfig.httpDnsHost + "/YOUR_ACCOUNT_ID/d?host=" + defendHost;
		return HttpUtil.sendGet(url, "");
	}
	
	/**
	 * ips is concatenated into the URL path without encoding, so it must already be valid as a
	 * path segment.
	 */
	public static final String saveServerIp(String ips){
		return HttpUtil.sendPost(ServerConfig.baseUrl+"game/saveIp/"+ips, "");
	}

    /**
     * Returns an unbuilt builder so callers can add fields; the token is attached only when
     * AppVariable holds one.
     */
    public static PublicBeanProto.PublicBean.Builder createBaseBuilder(int cmd) {
        PublicBeanProto.PublicBean.Builder builder = PublicBeanProto.PublicBean.newBuilder();
        builder.setCmd(cmd);
        if(AppVariable.getToken()!=null)
            builder.setToken(AppVariable.getToken());
        return builder;
    }

    /**
     * 进入台请求
     * @param tableId
     * @return
     */
    public static PublicBeanProto.PublicBean buildTableJoin(int tableId) {
        PublicBeanProto.PublicBean.Builder builder = createBaseBuilder(1);
        builder.setType(0);
        builder.setTableId(3);
        return builder.build();
    }

    /**
     * 进入大厅
     * @return
     */
    public static PublicBeanProto.PublicBean buildLobbyEnter(int lobbyId) {
        // Shares command 2 with buildLobbyType; the two differ in that this sets lobbyId and the
        // poll sets type 1.
        PublicBeanProto.PublicBean.Builder builder = createBaseBuilder(2);
        builder.setLobbyId(lobbyId);
        return builder.build();
    }

    /**
     * 大厅轮询
     * @return
     */
    public static PublicBeanProto.PublicBean buildLobbyType() {
        PublicBeanProto.PublicBean.Builder builder = createBaseBuilder(2);
        builder.setType(1);
        return builder.build();
    }

    /**
     * 获取座位号请求
     * @param tableId
     * @param TableSeat
     * @return
     */
    public static PublicBeanProto.PublicBean buildSeatRequest(int tableId, int TableSeat) {
        PublicBeanProto.PublicBean.Builder builder = createBaseBuilder(4);
        builder.setTableId(tableId);
        // The seat field is always -1; the caller's TableSeat value goes into the type field.
        builder.setSeat(-1);
        builder.setType(TableSeat);
        return builder.build();
    }

    /**
     * Object 命令索引请求
     * @param tableId
     * @return
     */
    public static PublicBeanProto.PublicBean buildObjectMessage(int tableId,String body) {
        // Command 34 with type 403 carries body as the raw object string, without JSON conversion.
        PublicBeanProto.PublicBean.Builder builder = createBaseBuilder(34);
        builder.setTableId(tableId);
        builder.setType(403);
        builder.setObject(body);
        return builder.build();
    }

    /**
     * 获取台限请求
     * @param tableId
     * @return
     */
    public static PublicBeanProto.PublicBean buildTableRequest(int tableId) {
        PublicBeanProto.PublicBean.Builder builder = createBaseBuilder(35);
        builder.setTableId(tableId);
        return builder.build();
    }

    /**
     * 提交下注请求
     * @param tableId
     * @param gameno 局号
     * @param limitId 注单组索引
     * @param betInfo 下注信息
     * @return
     */
    public static PublicBeanProto.PublicBean buildCommitBet(int tableId, String gameno, int limitId, BetInfo betInfo) {

        // The list is filled in a fixed order: limitId+1, the MD5 check value, then the bet JSON;
        // limitId 0 is sent as "1".
        PublicBeanProto.PublicBean.Builder builder = createBaseBuilder(6);
        builder.setTableId(tableId);
        builder.setGameNo(gameno);
        // The signed text joins the salt, tableId, gameno and username: with tableId 5, gameno
        // "G1" and username "u" it ends in "5G1u". getMemberInit() must be non-null here.
        String checkMD5 = "YOUR_SIGN_SALT"+tableId+gameno+ AppVariable.getMemberInit().getMember().getUsername();
        // This changes the caller's BetInfo, so the object keeps allBetNum 0 after the call.
        betInfo.setAllBetNum(0);
        LogUtil.i("commited", "getAllBetNum:"+betInfo.getAllBetNum());
        String sendBetBean = JSON.toJSONString(betInfo);
        LogUtil.i("commited","tableid:"+tableId+";limitid:"+limitId+";betinfo:"+sendBetBean);
        builder.addList(""+(limitId+1));
        builder.addList(MD5.setMD5(checkMD5));
        builder.addList(sendBetBean);
        builder.setType(1);

        return builder.build();
    }
    /**
     * 提交下注请求
     * @param tableId
     * @param gameno 局号
     * @param limitId 注单组索引
     * @param betInfo 下注信息
     * @return
     */
    public static PublicBeanProto.PublicBean buildCommitBetAlt(int tableId, String gameno, int limitId, BetInfo betInfo) {

        // Same layout and signature as buildCommitBet, but it sends type 2 and logs the bet before
        // allBetNum is cleared.
        PublicBeanProto.PublicBean.Builder builder = createBaseBuilder(6);
        builder.setTableId(tableId);
        builder.setGameNo(gameno);
        LogUtil.i("commited","tableid:"+tableId+";limitid:"+limitId+";betinfo:"+betInfo.toString());

        String checkMD5 = "YOUR_SIGN_SALT"+tableId+gameno+ AppVariable.getMemberInit().getMember().getUsername();
        betInfo.setAllBetNum(0);
        // The final value is null, which fastjson leaves out of the JSON by default, so the bet
        // JSON has no allBetNum field.
        betInfo.setAllBetNum(null);
        String sendBetBean = JSON.toJSONString(betInfo);
        builder.addList(""+(limitId+1));
        builder.addList(MD5.setMD5(checkMD5));
        builder.addList(sendBetBean);
        builder.setType(2);

        return builder.build();
    }

    public static PublicBeanProto.PublicBean buildRedPacket(int tableId,int type,double amount) {
        PublicBeanProto.PublicBean.Builder builder = createBaseBuilder(7);

        LogUtil.i("RedPacket","tableid:"+tableId);

        // mid comes from the dealer of the table the user is in, not from tableId, which is only
        // logged; that table must be in the table map or this throws.
        builder.setMid(AppVariable.getTableMap().get(AppVariable.getUserInTable()).getDealer().getId());
        builder.setType(type);
        builder.addDList(amount);

        return builder.build();
    }
    public static PublicBeanProto.PublicBean buildGameNoRequest(int type, String gameNo) {
        // Shares command 7 with buildRedPacket but carries gameNo and type instead of a dealer id
        // and amount.
        PublicBeanProto.PublicBean.Builder builder = createBaseBuilder(7);
        builder.setGameNo(gameNo);
        builder.setType(type);
        return builder.build();
    }

    public static PublicBeanProto.PublicBean buildType26Request() {
        PublicBeanProto.PublicBean.Builder builder = createBaseBuilder(26);
        builder.setType(4);
        return builder.build();
    }


    public static final PublicBeanProto.PublicBean buildStatusReport(int tableId,int id,boolean isFront,float progress,Object data)
    {
        // The list holds id, "true" or "false", the progress cast to int (99.9f becomes "99"),
        // then data as JSON.
        PublicBeanProto.PublicBean.Builder builder = createBaseBuilder(5);
        builder.setTableId(tableId);
        builder.setType(7);

        String stateReportJson = JSON.toJSONString(data);
        builder.addList(""+id);
        builder.addList(""+isFront);
        builder.addList(""+(int)progress);
        builder.addList(stateReportJson);

        return builder.build();
    }
    /**
     * 公共请求
     *
     * @param type 请求标识
     * @param object 请求内容
     */
    public static final PublicBeanProto.PublicBean buildTypeObjectRequest(int type, String object) {
        PublicBeanProto.PublicBean.Builder builder = createBaseBuilder(16);
        builder.setType(type);
        // The concatenation turns a null object into the text "null" instead of leaving the field
        // unset.
        builder.setObject(""+object);
        return builder.build();
    }

    /**
     * 心跳请求
     *
     * @return 心跳BEAN
     */
    public static final PublicBeanProto.PublicBean buildCmd99Request() {
        PublicBeanProto.PublicBean.Builder builder = PublicBeanProto.PublicBean.newBuilder();
        builder.setCmd(99);
        return builder.build();
    }

    public static final PublicBeanProto.PublicBean buildCmd9Request() {
        PublicBeanProto.PublicBean.Builder builder = PublicBeanProto.PublicBean.newBuilder();
        builder.setCmd(9);
        // Carries an empty gameNo and no token.
        builder.setGameNo("");
        return builder.build();
    }

    /**
     * 任务请求
     *
     * @return 任务请求
     */
    public static PublicBeanProto.PublicBean buildMissionRequest(int type,int missionType) {
        PublicBeanProto.PublicBean.Builder builder = createBaseBuilder(34);
        builder.setType(type);

        // The object becomes JSON like {"missionType":2}.
        Map<String,Object> map = new HashMap<>();
        map.put("missionType",missionType);

        builder.setObject(JSON.toJSONString(map));
        return builder.build();
    }

    public static PublicBeanProto.PublicBean buildIdRequest(long id) {
        PublicBeanProto.PublicBean.Builder builder = createBaseBuilder(34);
        builder.setType(303);

        Map<String,Object> map = new HashMap<>();
        // Unlike buildMissionRequest, the JSON {"id":...} goes into the list, not the object
        // field.
        map.put("id",id);

        builder.addList(JSON.toJSONString(map));
        return builder.build();
    }

    //上传ip：请求发往 doIpHead 指定的地址（http），原域名放在请求头中；失败返回空串
    public static final String sendServerIpWithHost(String ips,String doIpHead) {
        String rsf = "";
        try {
            String oursource = ServerConfig.baseUrl+"game/saveIp/"+ips;
            // The URL is parsed before rewriting so getHost returns the original domain; a
            // malformed baseUrl throws here and the method returns "".
            URL urlk = new URL(oursource);
            String urlc = oursource.replaceFirst("https","http");
            urlc = urlc.replaceFirst(urlk.getHost(),doIpHead);
            Log.i("我的信息","newUrl:"+urlc+";;"+urlk.getHost());
            rsf = HttpUtil.sendPostByHead(urlc,"", urlk.getHost());
        } catch (Exception e) {
            e.printStackTrace();
            rsf = "";
        }
        return rsf;
    }
}
