/*
 * Holds one game table's live state for Android data binding, filled from PublicBeanProto.Table
 * messages and refreshed through setters that call notifyPropertyChanged. setTable loads a full
 * snapshot, while setTableInit and setTableState refresh only the round fields. setTableName,
 * parseLuzi, setState and getVideoUrl all branch on tableId, so setTableState relies on it having
 * been set by an earlier call. Road strings are parsed into the integer list luzi, with a string
 * format chosen by table id, and a state of 0 or 8 forces that list to be empty. Pool data arrives
 * as JSON and is parsed with fastjson into nested view models.
 */
package com.ca.dg.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.BR;
import com.ca.dg.app.AppVariable;
import com.ca.dg.model.Dealer;
import com.ca.dg.model.Video;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.net.ActivityLifecycleHelper;
import com.ca.dg.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间列表数据
 */
public class TableViewModel extends BaseObservable {
    private List<String> tel; //电话
    private Integer tableId; //桌号
    private String tableName; //桌名
    private Long shoeId; //靴号
    private Long playId; //局号
    private String gameNo;
    private int bid; //投注积分，个人每局消耗

    private int state; //玩法状态
    private int countDown; //倒计时
    private String result; //开牌结果
    private String poker; //扑克
    /**
     * Bindable display label, written through setTableName1, which notifies BR.tableName1.
     */
    private String tableName1;
    /**
     * Created on the first setDealer call and then updated in place, so bound views keep the same
     * Dealer object.
     */
    @Bindable
    private Dealer dealer;
    private int onlineCount; //在线人数
    private int totalAmount; //彩池
    private String vipName; //VIP 名称
    private List<String> road; //路子
    private List<String> ext; //扩展字段
    private String videoUrl;

    /**
     * Loads a full snapshot. tableId is assigned first because setTableName and parseLuzi branch
     * on it. setState runs before parseLuzi so that a state of 0 or 8 already empties the parsed
     * road. The roads are parsed straight into luzi without being stored in road.
     */
    public void setTable(PublicBeanProto.Table mTable) {
        this.tableId = mTable.getTableId();
        this.tel = mTable.getTelList();
        this.setTableName(mTable.getTableName());
        this.shoeId = mTable.getShoeId();
        this.playId = mTable.getPlayId();
        this.gameNo = mTable.getGameNo();
        this.setState(mTable.getState());
        this.setCountDown(mTable.getCountDown());
        this.result = mTable.getResult();
        this.poker = mTable.getPoker();
        parseLuzi(mTable.getRoadsList());
        // Assigned directly, so an empty list does replace ext here, unlike setExt, which ignores
        // empty lists.
        this.ext = mTable.getExtList();
        // The anchor is preferred when it is present and its text form is non-empty; otherwise the
        // dealer message is used.
        if (mTable.getAnchor() != null && mTable.getAnchor().toString().length() > 0) {
            this.setDealer(mTable.getAnchor());
            LogUtil.i("我的信息", "getAnchor:" + mTable.getAnchor());
        } else {
            this.setDealer(mTable.getDealer());
        }
        this.onlineCount = mTable.getOnlineCount();
        this.totalAmount = mTable.getTotalAmount();
        this.vipName = mTable.getVipName();
        // shoeId and playId were assigned above without notification; these setters store them
        // again and fire BR.playId and BR.shoeId.
        setPlayId(mTable.getPlayId());
        setShoeId(mTable.getShoeId());
    }

    /**
     * 初始化数据
     *
     * @param mTable table
     * @return this
     */
    public TableViewModel setTableInit(PublicBeanProto.Table mTable) {
        this.tableId = mTable.getTableId();
        this.setState(mTable.getState());
        this.setCountDown(mTable.getCountDown());
        // result, poker and gameNo are assigned without notification here, whereas setTableState
        // goes through setGameNo, which notifies BR.gameNo.
        this.result = mTable.getResult();
        this.poker = mTable.getPoker();
        this.gameNo = mTable.getGameNo();
        setPlayId(mTable.getPlayId());
        setShoeId(mTable.getShoeId());
        return this;
    }

    /**
     * 设置开牌状态
     *
     * @param mTable mTable
     * @return this(用于链式调用！！)
     */
    public TableViewModel setTableState(PublicBeanProto.Table mTable) {
        // Unlike setTableInit, this leaves tableId untouched, so it must already be set for
        // setState's good-way check; ext is replaced only when the message carries a non-empty
        // list.
        this.setState(mTable.getState());
        this.setCountDown(mTable.getCountDown());
        this.setResult(mTable.getResult());
        this.setExt(mTable.getExtList());
        this.setGameNo(mTable.getGameNo());
        this.setPoker(mTable.getPoker());
        setPlayId(mTable.getPlayId());
        setShoeId(mTable.getShoeId());
        return this;
    }

    /**
     * Parsed road values for the bound road view. parseLuzi clears and refills this same list,
     * while setLuzi may swap in a new empty list when the state is 0 or 8.
     */
    private ArrayList<Integer> luzi = new ArrayList<>();

    /**
     * 转换为路子
     */
    public void parseLuzi(List<String> ls) {
        // Clears in place before refilling, so a table id with no case below leaves the list
        // empty.
        if (luzi != null) {
            luzi.clear();
        }
        // tableId is unboxed here, so it must be set before any call; each group below reads a
        // differently shaped "a#b..." string.
        switch (tableId) {
            //百家乐
            case 10101:
            case 10102:
            case 10103:
            case 10105:
            case 10106:
            case 10107:
            case 20801:
            case 20802:
            case 20803:
            case 20805:
            case 30101:
            case 30102:
            case 30103:
            case 30105:
            case 40101:
            case 40102:
            case 40201:
            case 41001:
            case 50101:
            case 50102:
            case 50103:
            case 50105:
            case 50106:
            case 50107:
            case 50201:
            case 63101:
            case 63102:
            case 63103:
            case 63106:
            case 63107:
            case 63108:
            case 70101:
            case 70102:
            case 70103:
            case 70105:
            case 70106:
                // Walks the list from the end, so the last string becomes the first value; the
                // field after the first '#' must be an integer, e.g. "12#2" adds 2.
                for (int j = ls.size() - 1; j >= 0; j--) {
                    String[] s = ls.get(j).split("#");
                    luzi.add(Integer.parseInt(s[1]));
                }
                break;
            // 龙虎
            case 10301:
            case 30301:
            case 30302:
            case 50301:
            case 50302:
            case 50303:
            case 50305:
            case 63201:
            case 63202:
            case 70301:
                for (int j = ls.size() - 1; j >= 0; j--) {
                    String temp = ls.get(j);
                    // Commas are removed before parsing, so "5#1,2" becomes "5#12" and adds 12;
                    // the order is reversed as in the group above.
                    if (temp.contains(",")) {
                        temp = (temp.replace(",", ""));
                    }
                    String[] s = temp.split("#");
                    luzi.add(Integer.parseInt(s[1]));
                }
                break;
            //骰宝
            case 10401:
            case 30401:
            case 50401:
            case 70401:
                // Forward order here, so the first string gives the first value.
                for (int j = 0; j < ls.size(); j++) {
                    String temp = ls.get(j);
                    String[] s = temp.split("#");
                    luzi.add(Integer.parseInt(s[1]));
                }
                break;
            // 德州
            case 10501:
            case 11201: //11201现场德州
            case 40501:
            case 50501:
            case 70501:
                for (int j = 0; j < ls.size(); j++) {
                    String temp = ls.get(j);
                    String[] s = temp.split("#");
                    luzi.add(Integer.valueOf(s[1]));
                }
                break;
            // 斗牛
            case 10701:
            case 40701:
            case 51301:
            case 51302:
            case 70701:
                // Collects the second and third '#' fields of every entry into one comma-separated
                // string, then keeps the non-empty numbers in order.
                String tempBull = "";
                for (int j = 0; j < ls.size(); j++) {
                    String temp = ls.get(j);
                    // The -1 limit keeps trailing empty fields, so an entry like "7#1,2#" still
                    // has s[2] (empty) instead of throwing; it contributes "1,2,," and adds 1 and
                    // then 2.
                    String[] s = temp.split("#", -1);
                    tempBull += (s[1] + ",");
                    tempBull += (s[2] + ",");
                }
                // split drops trailing empty pieces, and the check below skips empty pieces
                // between consecutive commas.
                String[] bulls = tempBull.split(",");
                for (int i = 0; i < bulls.length; i++) {
                    if (!"".equals(bulls[i])) {
                        luzi.add(Integer.valueOf(bulls[i]));
                    }
                }
                break;
            case 11101: //9 宫格路子
                // s[1] selects a base code and the fifth comma field of s[2] gives a size. When
                // the size is above 1, s[1] values 1, 2, 3 map to 3, 4, 6; otherwise they map to
                // 1, 2, 5. For "x#2#a,b,c,d,3" the size is 3, so 4 is added. Any other s[1] adds
                // nothing.
                for (int j = 0; j < ls.size(); j++) {
                    String temp = ls.get(j);
                    String[] s = temp.split("#");
                    String[] roadInfo = s[2].split(",");
                    int size = Integer.parseInt(roadInfo[4]);
                    if (Integer.parseInt(s[1]) == 1) {
                        if (size > 1) {
                            luzi.add(3);
                        } else {
                            luzi.add(1);
                        }
                    } else if (Integer.parseInt(s[1]) == 2) {
                        if (size > 1) {
                            luzi.add(4);
                        } else {
                            luzi.add(2);
                        }
                    } else if (Integer.parseInt(s[1]) == 3) {
                        if (size > 1) {
                            luzi.add(6);
                        } else {
                            luzi.add(5);
                        }
                    }
                }
                break;
            case 30901:
                // s[1] holds two comma-separated numbers; when the first is above 1, the second is
                // shifted by 3, so "x#2,1" adds 4 and "x#1,1" adds 1.
                for (int j = 0; j < ls.size(); j++) {
                    String temp = ls.get(j);
                    String[] s = temp.split("#");
                    String[] alone = s[1].split(",");
                    if (Integer.parseInt(alone[0]) > 1) {
                        luzi.add(Integer.parseInt(alone[1]) + 3);
                    } else {
                        luzi.add(Integer.parseInt(alone[1]));
                    }
                }
                break;
            case 71401:
                for (int j = 0; j < ls.size(); j++) {
                    String temp = ls.get(j);
                    String[] s = temp.split("#");
                    luzi.add(Integer.parseInt(s[1]));
                }
                break;
        }
        // Passes the same list back so that the state 0/8 rule and the BR.luzi notification apply
        // after every parse.
        setLuzi(luzi);
    }

    /**
     * Chooses the member-init video list by tableId range, then joins the server ip, the table
     * path and the stream name, both looked up with the id as a string. streamType is an index
     * into that list, and an index past its end throws. For -1 the lookup is skipped and an empty
     * string is returned. For example, tableId 50101 uses getXigangVideos and yields
     * ip/path/stream, while 10101 uses getDgVideos with an "s" appended. An id of exactly 70000
     * falls to the 60000 branch.
     */
    public String getVideoUrl(int streamType) {
        List<Video> video;
        //根据table id 判断游戏大厅
        if (tableId > 70000) {
            video = AppVariable.getMemberInit().getGcVideo();
        } else if (tableId > 60000) {
            video = AppVariable.getMemberInit().getShyVideos();
        } else if (tableId > 50000) {
            video = AppVariable.getMemberInit().getXigangVideos();
        } else if (tableId > 40000) {
            video = AppVariable.getMemberInit().getPoVideos();
        } else if (tableId > 30000) {
            video = AppVariable.getMemberInit().getCtVideos();
        } else {
            video = AppVariable.getMemberInit().getDgVideos();
        }
        String videoUrl = "";
        if (streamType != -1) {
            Video mVideo = video.get(streamType);
            //桌号不大于30000时,流名后加 "s"
            if (tableId > 30000) {
                videoUrl = mVideo.getIp()
                    + "/"
                    + mVideo.getTablePath().get("" + tableId)
                    + "/"
                    + mVideo.getTableStream().get("" + tableId);
            } else {
                videoUrl = mVideo.getIp()
                    + "/"
                    + mVideo.getTablePath().get("" + tableId)
                    + "/"
                    + mVideo.getTableStream().get("" + tableId)
                    + "s";
            }
            LogUtil.i("我的信息", "video," + tableId + ";;" + mVideo.getTablePath() + ";;" + mVideo.getTableStream());
        }

        LogUtil.i("我的信息", "videourl," + streamType + ";;" + videoUrl);

        return videoUrl;
    }

    public List<String> getTel() {
        return tel;
    }

    public void setTel(List<String> tel) {
        this.tel = tel;
    }

    @Bindable
    public String getTableName() {
        return tableName;
    }

    /**
     * Sets the display label tableName1 as a localized game-type prefix plus the name, e.g. "DG15"
     * gets the belsator string. A name with no case leaves tableName1 unchanged, and a null name
     * throws in the switch.
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
        LogUtil.i("tableName", "" + tableName);
        LogUtil.i("tableName", "" + tableId);
        switch (tableName) {
            case "DG01":
            case "DG02":
            case "DG03":
            case "DG05":
            case "DG06":
            case "DG07":
            case "VIP80":
            case "VIP81":
            case "VIP82":
            case "VIP83":
            case "VIP85":
            case "VIP86":
            case "GC01":
            case "GC02":
            case "GC03":
            case "GC05":
            case "GC06":
                setTableName1(AppVariable.res.getString(R.string.baccarat) + " " + tableName);
                break;
            case "DG08":
            case "DG09":
            case "DG10":
            case "DG11":
                setTableName1(AppVariable.res.getString(R.string.mipai) + " " + tableName);
                break;
            case "DG13":
            case "GC08":
            case "CT08":
            case "VIP92":
                setTableName1(AppVariable.res.getString(R.string.roullete) + " " + tableName);
                break;
            case "DG15":
            case "GC09":
                setTableName1(AppVariable.res.getString(R.string.belsator) + " " + tableName);
                break;
            case "DG16":
            case "GC10":
            case "CT26":
                setTableName1(AppVariable.res.getString(R.string.bull) + " " + tableName);
                break;
            case "DG17":
                setTableName1(AppVariable.res.getString(R.string.threecard) + " " + tableName);
                break;
            case "DG18":
                setTableName1(AppVariable.res.getString(R.string.jssb) + " " + tableName);
                break;
            case "CT01":
            case "CT02":
            case "CT03":
            case "CT05":
                setTableName1(AppVariable.res.getString(R.string.baccarat) + " " + tableName);
                break;
            case "CT06":
            case "CT07":
            case "DG12":
            case "GC07":
                setTableName1(AppVariable.res.getString(R.string.dt) + " " + tableName);
                break;
            case "VIP93":
            case "VIP95":
            case "VIP97":
            case "VIP98":
                setTableName1(AppVariable.res.getString(R.string.newdt) + " " + tableName);
                break;
            case "CT21":
            case "CT22":
                setTableName1(AppVariable.res.getString(R.string.baccarat) + " " + tableName);
                break;
            case "CT27":
            case "VIP96":
                setTableName1(AppVariable.res.getString(R.string.belsator) + " " + tableName);
                break;
            case "VIP90":
            case "VIP91":
                setTableName1(AppVariable.res.getString(R.string.sicbobull) + " " + tableName);
                break;
            case "VIP13":
            case "VIP15":
            case "VIP16":
            case "VIP22":
            case "VIP23":
            case "VIP25":
                setTableName1(AppVariable.res.getString(R.string.sitebaccarat) + " " + tableName);
                break;
            case "VIP12":
            case "VIP17":
                setTableName1(AppVariable.res.getString(R.string.sitedt) + " " + tableName);
                break;
            case "VIP89":
                setTableName1(AppVariable.res.getString(R.string.bx_bacc) + " " + tableName);
                break;
            case "GC11":
                // GC11 is shared by two games, so the already-set tableId picks the label;
                // setTable assigns tableId before calling this.
                if (tableId == 71401) {
                    setTableName1(AppVariable.res.getString(R.string.sedie) + " " + tableName);
                } else {
                    setTableName1(AppVariable.res.getString(R.string.baccarat) + " " + tableName);
                }
                break;
        }
    }

    public void setTableName1(String tableName1) {
        this.tableName1 = tableName1;
        notifyPropertyChanged(BR.tableName1);
    }

    @Bindable
    public String getTableName1() {
        return tableName1;
    }

    public Integer getTableId() {
        return tableId;
    }

    public void setTableId(Integer tableId) {
        this.tableId = tableId;
    }

    @Bindable
    public Long getShoeId() {
        return shoeId;
    }

    public void setShoeId(Long shoeId) {
        this.shoeId = shoeId;
        notifyPropertyChanged(BR.shoeId);
    }

    @Bindable
    public Long getPlayId() {
        return playId;
    }

    public void setPlayId(Long playId) {
        this.playId = playId;
        notifyPropertyChanged(BR.playId);
    }

    @Bindable
    public int getState() {
        return state;
    }

    /**
     * State 0 or 8 empties the road list. States 5, 0 and 8 also remove this table from the shared
     * good-way collection. Only when the table was present there is a PublicBean with cmd 1015 and
     * type 8 sent through ActivityLifecycleHelper, so once the id is gone, repeated calls send
     * nothing more.
     */
    public void setState(int state) {
        this.state = state;
        if (state == 0 || state == 8) {
            setLuzi(new ArrayList<Integer>());
        }
        if (state == 5 || state == 0 || state == 8) {
            if (AppVariable.getGoodWay().contains(tableId)) {
                AppVariable.getGoodWay().remove(tableId);
                PublicBeanProto.PublicBean.Builder pb = PublicBeanProto.PublicBean.newBuilder();
                pb.setCmd(1015);
                pb.setType(8);
                ActivityLifecycleHelper.getInstance().send(pb.build());
            }
        }
        notifyPropertyChanged(BR.state);
    }

    @Bindable
    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
        notifyPropertyChanged(BR.countDown);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPoker() {
        return poker;
    }

    public void setPoker(String poker) {
        this.poker = poker;
    }

    public List<String> getRoad() {
        return road;
    }

    /**
     * Stores the list even when it is empty or null, but only a non-empty list is parsed, so an
     * empty one keeps the previous luzi.
     */
    public void setRoad(List<String> road) {
        this.road = road;
        if (road != null && road.size() > 0) {
            parseLuzi(road);
        }
    }

    @Bindable
    public ArrayList<Integer> getLuzi() {
        return luzi;
    }

    /**
     * While the state is 0 or 8 the argument is ignored and a new empty list is bound, which is
     * why setTable calls setState before parsing roads.
     */
    public void setLuzi(ArrayList<Integer> luzi) {
        if (state == 8 || state == 0) {
            this.luzi = new ArrayList<>();
        } else {
            this.luzi = luzi;
        }
        notifyPropertyChanged(BR.luzi);
    }

    public Dealer getDealer() {
        return dealer;
    }

    /**
     * Copies the protobuf dealer into the reused view Dealer via setDelear and fires BR.dealer on
     * every call.
     */
    public void setDealer(PublicBeanProto.Dealer dealer) {
        if (this.dealer == null) {
            this.dealer = new Dealer();
        }
        this.dealer.setDelear(dealer);
        notifyPropertyChanged(BR.dealer);
    }

    public List<String> getExt() {
        return ext;
    }

    @Bindable
    public void setExt(List<String> ext) {
        // An empty list is ignored and keeps the previous ext without notifying; a null list
        // throws.
        if (ext.size() > 0) {
            this.ext = ext;
            notifyPropertyChanged(BR.ext);
        }
    }

    @Bindable
    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
        notifyPropertyChanged(BR.onlineCount);
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    @Bindable
    public String getGameNo() {
        return gameNo;
    }

    public void setGameNo(String gameNo) {
        this.gameNo = gameNo;
        notifyPropertyChanged(BR.gameNo);
    }

    @Override
    public String toString() {
        return "Table{"
            + "tel="
            + tel
            + ", tableName="
            + tableName
            + ", tableId="
            + tableId
            + ", shoeId="
            + shoeId
            + ", playId="
            + playId
            + ", gameNo="
            + gameNo
            + ", state="
            + state
            + ", countDown="
            + countDown
            + ", result="
            + result
            + ", poker="
            + poker
            + ", road="
            + road
            + ", ext="
            + ext
            + ", dealer="
            + dealer
            + ", onlineCount="
            + onlineCount
            + ", totalAmount="
            + totalAmount
            + ", vipName="
            + vipName
            + ", ext="
            + ext.toString()
            + "}";
    }

    /**
     * Clears the per-round and name fields for reuse and returns this for chaining. tableId,
     * state, countDown, luzi, dealer, tableName1 and the counts keep their values, and no change
     * is notified.
     */
    public TableViewModel stateInit() {
        tableName = null;
        shoeId = null;
        playId = null;
        vipName = null;
        result = null;
        poker = null;
        ext = null;
        return this;
    }

    /**
     * 桌面奖池模型数据
     */
    @Bindable
    private PoolViewModel poolViewModel;

    @Bindable
    public PoolViewModel getPoolViewModel() {
        return poolViewModel;
    }

    /**
     * Parses the JSON with fastjson into a new PoolViewModel. A null argument or a parse failure
     * is caught, which leaves the previous model in place and sends no notification.
     */
    public void setPoolViewModel(String poolBean) {
        try {
            LogUtil.i("我的信息", "poolbeanaa:" + tableId + ";" + poolBean.toString());
            poolViewModel = JSON.parseObject(poolBean, PoolViewModel.class);
            notifyPropertyChanged(BR.poolViewModel);
        } catch (Exception e) {

        }
    }

    /**
     * 个人消耗结构体
     */
    @Bindable
    private PoolViewEachBetModel poolViewEachBetModel;

    @Bindable
    public PoolViewEachBetModel getPoolViewEachBetModel() {
        return poolViewEachBetModel;
    }

    /**
     * Unlike setPoolViewModel, parse errors are not caught here and reach the caller.
     */
    public void setPoolViewEachBetModel(String poolebeb) {
        this.poolViewEachBetModel = JSON.parseObject(poolebeb, PoolViewEachBetModel.class);
        notifyPropertyChanged(BR.poolViewEachBetModel);
    }

    public int getBid() {
        return bid;
    }

    /**
     * Adds t to the running total instead of replacing it, so calls with 10 and then 5 leave bid
     * at 15; clearBid resets it to 0.
     */
    public void setBid(int t) {
        this.bid += t;
    }

    public void clearBid(int t) {
        bid = 0;
    }
}
