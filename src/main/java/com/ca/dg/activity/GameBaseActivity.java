/*
 * Runs one live card-game table screen: it picks the table's bet limit, turns server push beans
 * into handler messages, and steers betting, dealing, video, chat barrage, red packets and dialogs
 * from those messages. Data flows from update(), which reads each PublicBean by command id and
 * posts a numbered what code to messageHandler, to handleAppMessage(), which switches on those
 * same codes and calls the bet fragment or overridable hooks. Subclasses supply initTable() and
 * fill the protected views and fragments that the hooks use. A table-state push (1002) is ignored
 * until the init reply (105) has been handled. finish() unregisters the local receiver and
 * onDestroy() drops view and fragment references.
 */
package com.ca.dg.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ca.chat.ChatMessage;
import com.ca.chat.MessageParser;
import com.ca.dg.R;
import com.ca.dg.listener.AnimatorEndListener;
import com.ca.dg.app.AppVariable;
import com.ca.dg.app.MyActivityManager;
import com.belsator.sound.MusicController;
import com.belsator.sound.RequestFactory;
import com.belsator.sound.ResponseHandler;
import com.ca.dg.constant.GameCodeConverter;
import com.ca.dg.fragment.BetBaseFragment;
import com.ca.dg.fragment.GoodRoadFragment;
import com.ca.dg.fragment.VideoFragment;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.BetInfoCH;
import com.ca.dg.model.BetInfoFactory;
import com.ca.dg.model.BullPoker;
import com.ca.dg.model.CashGift;
import com.ca.dg.model.CashGiftNotice;
import com.ca.dg.model.LimitBean;
import com.ca.dg.model.OnlinePersonShow;
import com.ca.dg.model.RankBean;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetManager;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;
import com.ca.dg.util.SPManager;
import com.ca.dg.view.custom.danmu.DanmakuItem;
import com.ca.dg.view.custom.danmu.DanmakuMessage;
import com.ca.dg.view.custom.danmu.DanmakuTextBuilder;
import com.ca.dg.view.custom.danmu.DanmakuView;
import com.ca.dg.view.custom.other.GetRedPacketView;
import com.ca.dg.view.custom.other.LineSwitchView;
import com.ca.dg.view.custom.other.WinLossView;
import com.ca.dg.view.dialog.ChatDialog;
import com.ca.dg.view.dialog.OnlinePersonDialog;
import com.ca.dg.view.dialog.RedPacketResultDialog;
import com.ca.dg.view.dialog.SetDialog;
import com.ca.dg.view.dialog.TaskDialog;
import com.ca.dg.view.other.TableMoneyTxt;
import com.ca.dg.viewModel.TableViewModel;
import com.google.protobuf.ProtocolStringList;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.List;
import java.util.Observable;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract base for a game table screen; subclasses assign the protected views, betFragment,
 * videoFragment and fragmentManager, and override the empty hooks to draw cards, results and
 * squeeze (mipai) steps.
 */
public abstract class GameBaseActivity extends BaseActivity {
    //公共的view
    protected TextView betMoneyText;
    protected TableMoneyTxt moneyText;
    protected Button confirmButton;
    protected TextView netSpeedText;
    protected TextView limitText;
    protected TextView goodWayCountText;
    protected WinLossView winLossView;
    protected LineSwitchView lineSwitchView;
    protected ImageButton videoButton;
    protected RelativeLayout videoLayout;
    protected RelativeLayout redPacketLayout;
    protected SVGAImageView startBetAnim;
    protected SVGAImageView stopBetAnim;
    protected SVGAImageView countDownAnim;
    protected ChatDialog chatDialog;
    protected DanmakuView danmakuView;
    protected List<DanmakuItem> danmakuItems;

    protected GoodRoadFragment goodRoadFragment;
    protected FragmentManager fragmentManager;
    protected BetBaseFragment betFragment;

    /**
     * Card data for the current round; set from the init reply when the table is showing a result,
     * then passed to showPoker() by what 5.
     */
    protected String pokerData;
    protected String videoUrl;

    /**
     * Also passed to BetInfoFactory.getBetInfoClass in initBetInfo(), so a subclass that changes
     * this value changes which BetInfo class the initial bet JSON is parsed into.
     */
    protected String tag = "GameBaseActivity";
    protected String betInfoTag = "BET_INFO";
    protected String videoTag = "VIDEO";
    protected String chatTag = "CHAT";
    /**
     * Bet limit picked from AppVariable.limits by table id in onCreate and sent with every bet
     * commit; a table id matched by no case leaves it at the int default 0.
     */
    protected int limitValue;
    protected int tableId;
    /**
     * Makes the one-time setup in onWindowFocusChanged run only on the first focus gain.
     */
    protected boolean firstFocus = true;
    /**
     * Game number of the round last counted in updateRoundCount(); a repeat countdown for the same
     * game number does not count again.
     */
    private String lastGameNo; //最后一局游戏ID

    private SetDialog settingsDialog;
    private OnlinePersonDialog onlineDialog;
    private TaskDialog taskDialog;


    /**
     * Counts rounds in a row with no bet; betCommit() resets it to 0, and what 9 warns at 4 and
     * closes the screen at 5.
     */
    protected int notBetRounds;//未下注局数

    /**
     * Set once the init reply (cmd 105) is handled; until then, table-state pushes (cmd 1002) are
     * dropped so no round step runs before the table is set up.
     */
    private boolean initialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, such as a table id missing from the table map, is caught,
        // logged and ends the activity through finish().
        try {
            AppVariable.setLanguage(AppVariable.language);
            super.onCreate(savedInstanceState);
            showProgressDialog(AppVariable.res.getString(R.string.loading));
            // Every table-specific lookup below and in the network handlers keys on this id, read
            // once here.
            tableId = AppVariable.getUserInTable();
            AppVariable.isBet = false;

            // 按桌号选取限红
            switch (tableId) {
                // Maps the table id to a slot of AppVariable.limits; for example table 10301 takes
                // limits[2] and table 71401 takes limits[14].
                case 10101:
                case 10102:
                case 10103:
                case 10105:
                case 10106:
                case 10107:
                case 30101:
                case 30102:
                case 30103:
                case 30105:
                case 40101:
                case 40102:
                case 50101:
                case 50102:
                case 50103:
                case 50105:
                case 50106:
                case 50107:
                case 70101:
                case 70102:
                case 70103:
                case 70105:
                case 70106:
                    limitValue = AppVariable.limits[0];
                    break;
                case 10301:
                case 30301:
                case 30302:
                case 50301:
                case 50302:
                case 50303:
                case 50305:
                case 70301:
                    limitValue = AppVariable.limits[2];
                    break;
                case 10401:
                case 30401:
                case 50401:
                case 70401:
                    limitValue = AppVariable.limits[1];
                    break;
                case 10501:
                case 40501:
                case 50501:
                    limitValue = AppVariable.limits[4];
                    break;
                case 10701:
                case 40701:
                    limitValue = AppVariable.limits[3];
                    break;

                case 11101:
                    limitValue = AppVariable.limits[9];
                    break;
                case 11201:
                    limitValue = AppVariable.limits[10];
                    break;

                case 20801:
                case 20802:
                case 20803:
                case 20805:
                    limitValue = AppVariable.limits[5];
                    break;
                case 30901:
                    limitValue = AppVariable.limits[6];
                    break;
                case 40201:
                case 50201:
                    limitValue = AppVariable.limits[7];
                    break;
                case 41001:
                    limitValue = AppVariable.limits[8];
                    break;
                case 51301:
                case 51302:
                    limitValue = AppVariable.limits[11];
                    break;
                case 63101:
                case 63102:
                case 63103:
                case 63106:
                case 63107:
                case 63108:
                    limitValue = AppVariable.limits[12];
                    break;
                case 63201:
                case 63202:
                    limitValue = AppVariable.limits[13];
                    break;
                case 71401:
                    limitValue = AppVariable.limits[14];
                    break;
            }
            AppVariable.getTableMap().get(tableId).setTableName(AppVariable.getTableMap().get(tableId).getTableName());
            notBetRounds = 0;
            registerReceiver2();

            // With no member data the whole app exits, since nearly every handler reads
            // AppVariable.getMemberInit().
            if (AppVariable.getMemberInit() == null) {
                MyActivityManager.getActivityManager().ExitApp();
            }
        } catch (Exception e) {
            // The progress dialog shown above is not hidden on this path; finish() also runs
            // clearData(), which unregisters the receiver registered earlier.
            e.printStackTrace();
            LogUtil.i(tag, "try catch finish");
            finish();

        }

    }

    /**
     * Called once, on the first window focus gain, before updateLimitText(); subclasses bind their
     * table views here, including limitText.
     */
    protected abstract void initTable();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The win/loss view is looked up here rather than in onCreate, next to initTable(), and
        // only on the first focus gain.
        if (firstFocus && hasFocus) {
            winLossView = (WinLossView) findViewById(R.id.win_loss_view);
            initTable();
            updateLimitText();
            firstFocus = false;
        }
        // On every focus gain the barrage view is shown or hidden again from the current
        // AppVariable.isBarrageOn, so a setting changed in a dialog takes effect on return.
        if (hasFocus && danmakuView != null) {
            if (AppVariable.isBarrageOn) {
                danmakuView.show();
            } else {
                danmakuView.hide();
            }
        }
    }

    /**
     * Single click entry for the shared toolbar; it dispatches on the view id, and ids not
     * matched, such as good_way, do nothing.
     */
    public void baseOnClick(View view) {
        LogUtil.e("baseOnclick", "id = " + view.getId());
        int i = view.getId();
        if (i == R.id.set) {
            if (settingsDialog == null)
                settingsDialog = new SetDialog(this);
            settingsDialog.checkItem(R.id.chip_set);
            settingsDialog.show();

        } else if (i == R.id.game_back) {
            // backPressed makes repeated back taps call finish() only once.
            if (!backPressed) {
                finish();
                backPressed = true;
            }
        } else if (i == R.id.good_way) {

        } else if (i == R.id.video_state) {//视频开关
            setVideOn();

        } else if (i == R.id.online_num) {
            if (onlineDialog == null)
                onlineDialog = new OnlinePersonDialog(this);
            requestOnlineList();
            onlineDialog.show();

        } else if (i == R.id.task_player) {
            // Members whose currency name is "TEST" get a toast instead of the task dialog; the
            // same check guards the poker record below.
            if ("TEST".equals(AppVariable.getMemberInit().getMember().getCurrencyName())) {
                Toast.makeText(this, AppVariable.res.getString(R.string.notSupportTask), Toast.LENGTH_SHORT).show();
                return;
            }
            if (taskDialog == null)
                taskDialog = new TaskDialog(this);
            if (taskDialog.isShowing()) {
                taskDialog.cancel();
            } else {
                taskDialog.selectTab(R.id.today);
                taskDialog.show();
            }
        } else if (i == R.id.chat) {
            if (chatDialog != null) {
                chatDialog.show();
            }
        } else if (i == R.id.video_state_tv ||
                i == R.id.signal_state) {//视频切换线路
            // The line chooser opens only while video is stopped; during playback a toast is shown
            // instead.
            if (videoFragment != null) {
                if (videoFragment.isStoped) {
                    // Toggles between VISIBLE and GONE; a line switcher left INVISIBLE is not
                    // changed by either branch.
                    if (lineSwitchView.getVisibility() == View.VISIBLE) {
                        lineSwitchView.setVisibility(View.GONE);
                    } else if (lineSwitchView.getVisibility() == View.GONE) {
                        lineSwitchView.setVisibility(View.VISIBLE);
                    }
                } else {
                    baseControl.showToast(AppVariable.res.getString(R.string.changing_line));
                }
            }
        } else if (i == R.id.poker_record) {//打开牌路！
            if ("TEST".equals(AppVariable.getMemberInit().getMember().getCurrencyName())) {

                Toast.makeText(this, AppVariable.res.getString(R.string.notSupportCardReader), Toast.LENGTH_SHORT).show();
                return;
            }
            openPokerRecord();
        } else if (i == R.id.change_table) {
            showOrHideChangeTable();
        } else if (i == R.id.balance_refrush) {
            refreshBalance(view);
        }
    }

    private RotateAnimation refreshAnim;

    private void refreshBalance(View view) {
        // The rotate animation is built once and reused: one full turn around the view's centre
        // over 1000 ms on each tap.
        if (refreshAnim == null) {
            refreshAnim = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        view.setAnimation(refreshAnim);
        refreshAnim.setDuration(1000);
        view.startAnimation(refreshAnim);
        // Sends the balance request built by RequestFactory.buildCmd9Request; the spin is only
        // visual and does not wait for the reply.
        NetManager.send(RequestFactory.buildCmd9Request());
    }

    /**
     * Shows the member's min-max limit for this table's game type, such as "10-5000"; it needs
     * limitText set, which is why it runs after initTable().
     */
    protected void updateLimitText() {
        if (limitText != null) {
            // The game type comes from the table id through GameCodeConverter, not from
            // limitValue.
            LimitBean limitBean = AppVariable.getMemberInit().getLimitBean(GameCodeConverter.toGameType(tableId));
            limitText.setText(limitBean.getMin() + "-" + limitBean.getMax());
        } else {
            LogUtil.i(tag, "请初始化限红");
        }
    }

    //开启关闭镜头:
    public void setVideOn() {
        // Flips the global video flag, stores it under "isVideoOn" so the choice persists, and
        // updates the button look; starting or stopping playback is left to the
        // ACTION_VIDEO_CHANGE receiver.
        boolean isVideoOn = !AppVariable.isVideoOn;
        LogUtil.i(videoTag, "" + isVideoOn);
        SPManager.getInstance().put("isVideoOn", isVideoOn);
        AppVariable.setIsVideoOn(isVideoOn);
        if (videoButton != null) {
            if (isVideoOn) {
                videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
            } else {
                videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
            }
        }
    }

    /**
     * Needs lineSwitchView and videoFragment set; it marks the saved video line as checked and
     * installs the listener that switches lines.
     */
    protected void setupLineSwitch() {
        lineSwitchView.setClicked(AppVariable.getMemberInit().getVideoLine());
        lineSwitchView.setLineListerner(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to line indexes 0 to 3; any other id leaves -1 and the change is
                // ignored.
                int line = -1;
                if (checkedId == R.id.line1) {

                    line = 0;
                } else if (checkedId == R.id.line2) {

                    line = 1;
                } else if (checkedId == R.id.line3) {

                    line = 2;
                } else if (checkedId == R.id.line4) {

                    line = 3;
                }
                // The chosen line is saved on the member data, its URL is read from the table
                // model, playback switches to it and the chooser closes.
                if (line >= 0) {
                    AppVariable.getMemberInit().setVideoLine(line);
                    videoUrl = AppVariable.getTableMap().get(tableId).getVideoUrl(line);
                    LogUtil.i(videoTag, "onCheckedChanged");
                    videoFragment.changeLine(videoUrl);
                    lineSwitchView.setVisibility(View.GONE);
                }
            }
        });
    }


    public void startVideo() {//开始视频
        // Plays videoUrl only when video is enabled; onResume calls this, so returning to the
        // screen resumes playback.
        if (AppVariable.isVideoOn) {
            LogUtil.i(videoTag, "videourl:" + videoUrl);
            videoFragment.startVideo(videoUrl);
        }
    }

    /**
     * Called from onStop; the null check covers calls made after onDestroy has cleared
     * videoFragment.
     */
    public void stopVideo() {//停止视频
        if (videoFragment != null) {
            videoFragment.stopVideo();
            LogUtil.i(videoTag, "stopVideo()  videoFragment.stopVideo()");
        }
    }

    // 加载动画，预加载界面  SVGA动画:  (播放开始下注 ，停止下注的动画)
    protected void loadSvgaAnimations() {
        // Decoding is asynchronous; each completion callback installs the animation into
        // startBetAnim or stopBetAnim, so those views must be assigned before the callbacks run,
        // and decode errors are ignored.
        SVGAParser parser = new SVGAParser(this);
        // Languages CN and HK use the plain SVGA files, and every other language uses the _en
        // versions. Each animation is parked on frame 0 until started.
        if (AppVariable.language == AppVariable.CN || AppVariable.language == AppVariable.HK) {
            parser.decodeFromAssets("start_bet.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    startBetAnim.setVideoItem(svgaVideoEntity);
                    startBetAnim.stepToFrame(0, false);
                }

                @Override
                public void onError() {

                }
            });

            parser.decodeFromAssets("stop_bet.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    stopBetAnim.setVideoItem(svgaVideoEntity);
                    stopBetAnim.stepToFrame(0, false);
                }

                @Override
                public void onError() {

                }
            });

        } else {
            parser.decodeFromAssets("start_bet_en.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    startBetAnim.setVideoItem(svgaVideoEntity);
                    startBetAnim.stepToFrame(0, false);
                }

                @Override
                public void onError() {

                }
            });

            parser.decodeFromAssets("stop_bet_en.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    stopBetAnim.setVideoItem(svgaVideoEntity);
                    stopBetAnim.stepToFrame(0, false);
                }

                @Override
                public void onError() {

                }
            });
        }


    }


    /**
     * 接收处理消息
     */
    @Override
    protected boolean handleAppMessage(Message msg) {
        // A message the base class handles is not processed here; for every other code this method
        // returns false, even for the ones it handles.
        if (super.handleAppMessage(msg)) return true;
        Log.i("接收的指令", msg.what + ":::" + msg.getData());
        logMessage(msg);
        // Each case serves a what code posted by update(); the round cycle is 9 then 6 for
        // countdown and betting, 8 or 4 for dealing, 10 and 12 for squeeze steps, 15 and 5 for
        // results, and 7 or 19 for a shuffle.
        switch (msg.what) {
            case 1://下注失败
                betFragment.commitFail();
                break;
            case 2:
                hideProgressDialog();
                break;
            case 3://初始化下注界面
                initBetInfo(msg.getData().getString("initBetInfo"));
                if (betMoneyText != null) betMoneyText.setText("" + betFragment.getBetedMoney());
                break;
            case 4://荷官开始操作
                MusicController.sendFrontMusicStateIf(FrontMuzicService.SOUND_STOP_BET, this, isOnFront);
                betFragment.setCanBet(false);
                openPoker();
                break;
            case 5://发牌/显示扑克牌
                betFragment.setCanBet(false);
                showPoker(pokerData);
                break;
            case 6://CountDown 倒计时
                betFragment.setCanBet(true);//可以开始下注了
                closeShowPoker();
                MusicController.sendFrontMusicStateIf(FrontMuzicService.SOUND_START_BET, this, isOnFront);
                break;
            case 7://shuffle
                resetBet();
                break;
            case 8://START_DEAL
                LogUtil.e("bitch", "START_DEAL " + " clearUnCommit");
                onStartDeal();
                MusicController.sendFrontMusicStateIf(FrontMuzicService.SOUND_STOP_BET, this, isOnFront);
                break;
            case 9://倒计时开始
                updateRoundCount();
                // updateRoundCount() has just counted this round; at 5 unbet rounds the player is
                // sent out, otherwise a new round starts, and at exactly 4 a warning toast is
                // shown.
                if (notBetRounds >= 5) {
                    baseControl.showToast(AppVariable.res.getString(R.string.five_not_bet));
                    finish();
                } else {
                    resetRound();
                }
                // This check runs after the branch above, so a count of 4 both starts the round
                // and shows the warning.
                if (notBetRounds == 4) {
                    baseControl.showToast(AppVariable.res.getString(R.string.four_not_bet));
                }
                break;
            case 10: //MiPai  , 开始咪牌
                startPoker();
                break;
            case 11://显示 中彩 ， 中奖金额
                startMoneyAnim(winMoney);
                break;
            case 12://poker_push 接收咪牌
                onPokerPush(msg.getData().getString("pokerPush"));
                break;
            case 13://BetResult  下注结果
                onBetResult(betResultMoney);
                break;
            case 14://进来之后  初始化 mipai！
                onInitMiPai((PublicBeanProto.Table) msg.getData().getSerializable("initMiPai"));
                break;
            case 15://显示结果
                onShowResult((PublicBeanProto.Table) msg.getData().getSerializable("showResult"));
                break;
            case 16://抢红包成功 / 打赏成功
                PublicBeanProto.PublicBean gift = (PublicBeanProto.PublicBean) msg.getData().getSerializable("redPacketSucBack");
                // Type 1 is a red packet win, shown in a result dialog; type 2 is a tip, which
                // plays its sound and shows a toast.
                if (gift.getType() == 1) {
                    showRedResult(gift);
                } else if (gift.getType() == 2) {//打赏成功
                    ResponseHandler.getBetResult(gift);
                    baseControl.showToast(AppVariable.res.getString(R.string.give_tip_suc));
                    MusicController.sendFrontMusicState(FrontMuzicService.SOUND_GIVE_TIP, this);
                }
                break;
            case 17://显示红包！
                CashGiftNotice redPacket = (CashGiftNotice) msg.getData().getSerializable("redPacketCome");
                showRedPacket(redPacket);
                break;
            case 18://首张牌
                talkHeadCard(msg.arg1);
                break;
            case 19://洗牌
                resetBet();
                break;
            case 20:
                PublicBeanProto.PublicBean bean = (PublicBeanProto.PublicBean) msg.getData().getSerializable("SETMIQUAN");
                LogUtil.i(tag, "setmiquan handler:" + bean);
                onChipList(bean.getListList());
                break;
            case 21:
                try {
                    if (goodWayCountText != null) {
                        // Shows the good-road count badge when AppVariable.getGoodWay() has
                        // entries and hides it when empty; any exception is logged and the badge
                        // stays as it was.
                        if (AppVariable.getGoodWay().size() > 0) {
                            goodWayCountText.setText(AppVariable.getGoodWay().size() + "");
                            goodWayCountText.setVisibility(View.VISIBLE);
                        } else {
                            goodWayCountText.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 35://在线人数
                // The string is the toString of a protobuf string list and is parsed as a JSON
                // array of OnlinePersonShow; onlineDialog was created by the online_num click,
                // which is the only place that requests the list.
                List<OnlinePersonShow> persons = JSON.parseArray(msg.getData().getString("ONLINEDATA"), OnlinePersonShow.class);
                onlineDialog.showPersons(persons);
                break;
            case 38://任务
                PublicBeanProto.PublicBean cmdTask = (PublicBeanProto.PublicBean) msg.getData().getSerializable("cmdTask");
                // Type 301 delivers the task list with the last task id in the object field; type
                // 303 delivers a reward and may update the balance; nothing happens if the task
                // dialog was never opened.
                if (cmdTask.getType() == 301) {
                    if (taskDialog != null) {
                        ProtocolStringList taskDatas = cmdTask.getListList();
                        String lastTaskid = cmdTask.getObject();
                        taskDialog.showTasks(taskDatas, lastTaskid);
                    }
                } else if (cmdTask.getType() == 303) {
                    if (taskDialog != null) {
                        ProtocolStringList taskDatas = cmdTask.getListList();
                        List<Double> doubleList = cmdTask.getDListList();
                        // The balance is taken from the first double only when at least two
                        // doubles arrived; for example [520.0, 20.0] sets the balance to 520.0.
                        if (doubleList != null && doubleList.size() >= 2)
                            AppVariable.getMemberInit().getMember().setBalance(cmdTask.getDListList().get(0));
                        taskDialog.showReward(taskDatas);
                    }
                }
                break;

            // The record JSON is handed to onPokerRecord(), which subclasses override to draw it.
            case 403://打开牌路消息！
                String json = (String) msg.getData().getSerializable("POKERRECORD");
                onPokerRecord(json);
                break;
        }
        // Returned for every code handled here, including unknown ones.
        return false;
    }

    /**
     * Hook for what 403, called with the poker record JSON; empty by default.
     */
    protected void onPokerRecord(String json) {
    }

    /**
     * Hook for the poker_record click once the "TEST" currency check has passed; empty by default.
     */
    protected void openPokerRecord() {
    }

    /**
     * While set, the next what 20 message clears it in logMessage().
     */
    boolean waitingTip = false;

    /**
     * Turns a what code into the Chinese label used in the debug log; a code without a label
     * yields "未知指令" followed by the number.
     */
    public String showMsg(Message msg) {
        if (msg.what == 2) {

            return "隐藏加载框";

        } else if (msg.what == 20) {
            return "设置咪权 信息";
        } else if (msg.what == 14) {

            return "倒计时 开始  开始咪牌";
        } else if (msg.what == 4) {

            return "荷官开始操作，停止下注";
        } else if (msg.what == 12) {

            return "开牌中  pokerPush , 4张牌知道了， 不一定有";
        } else if (msg.what == 10) {

            return "玩家可以开始咪牌";
        } else if (msg.what == 40) {

            return "咪牌动作";
        } else if (msg.what == 12) {

            return "推送牌  有玩家开牌了";
        } else if (msg.what == 15) {

            return " 开牌出结果";
        } else if (msg.what == 9) {

            return "开始倒计时 能进行下注";
        } else if (msg.what == 41) {

            return "倒计时结束 所有的牌 打开";
        } else if (msg.what == 8) {

            return "停止下注 荷官开始操作";
        } else if (msg.what == 6) {

            return "初始化倒计时， 没关的进行关闭";
        } else if (msg.what == 11) {

            return "显示输赢";
        } else if (msg.what == 13) {

            return "下注成功";
        } else {
            return "未知指令" + msg.what;
        }
    }

    /**
     * Logs each message's label, except codes 21, 40 and 20, which are frequent; 20 only clears
     * waitingTip.
     */
    private void logMessage(Message msg) {
        if (msg.what == 21) return;
        if (msg.what == 40) return;
        if (msg.what == 20) {
            if (waitingTip) {
                waitingTip = false;
                showMsg(msg);
            }
            return;
        }
        Log.i("收到的指令", showMsg(msg));

    }


    /*打开关闭换桌页面*/
    public void showOrHideChangeTable() {
        // The transaction begun here is committed only on the first call, which creates the
        // good-road fragment and puts it in good_road_layout.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (goodRoadFragment == null) {

            goodRoadFragment = new GoodRoadFragment();
            transaction.replace(R.id.good_road_layout, goodRoadFragment);
            transaction.commit();
        } else {
            // Later calls toggle the same fragment between hidden and shown, so its state is kept
            // between openings.
            if (!goodRoadFragment.isHidden()) {
                FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                transaction1.hide(goodRoadFragment);
                transaction1.commit();
            } else {
                FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                transaction1.show(goodRoadFragment);
                transaction1.commit();
            }
        }
    }

    /**
     * 提交下注
     */
    public void betCommit(View view) {
        // betInfo is null when the fragment reports it cannot commit, and then nothing is sent
        // even for an active member.
        BetInfo betInfo = betFragment.canCommit ? betFragment.getBetInfo() : null;
        // Member status 1 may bet and status 2 is paused and gets a toast; any other status is
        // ignored without feedback.
        if (AppVariable.getMemberInit().getMember().getStatus() == 1) {//可以下注
            if (betInfo != null) {
                notBetRounds = 0;
                LogUtil.i(betInfoTag, "betinfo:" + betInfo.toString() + "  allBetNum = " + betInfo.getAllBetNum());
                // The total must be positive and no more than the balance; for example a 600 bet
                // on a 500 balance fails with the no-balance toast and sound.
                if (betInfo.getAllBetNum() > 0 && betInfo.getAllBetNum() <= AppVariable.getMemberInit().getMember().getBalance()) {
                    TableViewModel tableViewModel = AppVariable.getTableMap().get(tableId);
                    // The total is reset to 0 before the request is built; the server reply (cmd
                    // 6) then drives onBetResult() through what 13.
                    betInfo.setAllBetNum(null);
                    betInfo.setAllBetNum(0);
                    NetManager.send(RequestFactory.buildCommitBet(tableViewModel.getTableId(), tableViewModel.getGameNo(), limitValue, betInfo));//下注
                    MusicController.sendFrontMusicOperationIf(FrontMuzicService.SOUND_BET_COMMIT, this, isOnFront);
                    LogUtil.d(tag, "下注提交 = " + betInfo.toString());
                } else {

                    betFragment.commitFail();
                    baseControl.showToast(AppVariable.res.getString(R.string.nobalance));
                    MusicController.sendFrontMusicStateIf(FrontMuzicService.SOUND_NO_BALANCE, this, isOnFront);
                }

            }
        } else if (AppVariable.getMemberInit().getMember().getStatus() == 2) {
            // A paused member's pending chips are rolled back through commitFail().
            betFragment.commitFail();
            baseControl.showToast(AppVariable.res.getString(R.string.user_pause));
        }
    }

    /**
     * 下注取消
     */
    public void betCancel(View view) {//取消
        // Cancel runs only when the fragment allows it, and the chip sound plays only then.
        if (betFragment.canCancel) {
            betFragment.cancel();
            MusicController.sendFrontMusicOperationIf(FrontMuzicService.SOUND_CHIP_OPERATION, this, isOnFront);
        }
    }

    /**
     * 下注撤销
     */
    public void betUndo(View view) {//撤销
        // The chip sound depends on canUndo, but undo() is always called and the fragment decides
        // whether anything changes.
        if (betFragment.canUndo) {
            MusicController.sendFrontMusicOperationIf(FrontMuzicService.SOUND_CHIP_OPERATION, this, isOnFront);
        }
        // Undo is left to the fragment, which reads its own canUndo state.
        betFragment.undo();
    }

    /**
     * 重复下注
     */
    public void betRepeat(View view) {//重复
        // As with undo, only the sound is gated; betRepeat() is always called.
        if (betFragment.canRepeat) {
            MusicController.sendFrontMusicOperationIf(FrontMuzicService.SOUND_CHIP_OPERATION, this, isOnFront);
        }
        betFragment.betRepeat();//重复

    }

    public void betTest(View view) {
    }

    /**
     * Asks the server for this table's data; the cmd 35 reply for the same table id fills the
     * online dialog.
     */
    protected void requestOnlineList() {
        NetManager.send(RequestFactory.buildTableRequest(AppVariable.getUserInTable()));
    }

    /**
     * Hook for what 4, when the dealer starts and betting is closed; empty by default.
     */
    public void openPoker() { // 打开纸牌
    }

    //结果
    public void showResult() {
    }

    protected void onShowResult(PublicBeanProto.Table table) {
    }

    /**
     * Needs countDownAnim set by the subclass.
     */
    public void startTimeCountDown() {
        countDownAnim.startAnimation();
    }

    protected void onPokerPush(String pokerData) {
    }

    /**
     * The toast shows the amount cut to an int; a positive amount confirms the pending chips and
     * marks AppVariable.isBet, while zero or less rolls them back.
     */
    protected void onBetResult(double betResultMoney) {
        showStartBetToast(AppVariable.res.getString(R.string.bet_suc) + (int) betResultMoney);
        if (betResultMoney > 0) {
            AppVariable.isBet = true;
            betFragment.commitSuc();
            MusicController.sendFrontMusicOperationIf(FrontMuzicService.SOUND_BET_SUCCESS, this, isOnFront);
            LogUtil.i(betInfoTag, "下注成功 = betMoney = " + betResultMoney);
        } else {
            betFragment.commitFail();
            LogUtil.e(betInfoTag, "下注失败  betMoney = " + betResultMoney);
        }
        // Pending chip money is folded into the total once and then cleared; for example 100
        // pending and a 50 result add 150, and with nothing pending the 50 alone is added.
        if (betFragment.getBetedMoney() > 0) {
            betedTotal = (int) (betedTotal + (betFragment.getBetedMoney() + betResultMoney));
            betFragment.setBetedMoney(0);
        } else {
            betedTotal = (int) (betedTotal + betResultMoney);
        }
        LogUtil.i(betInfoTag, betedTotal + "");
        if (betMoneyText != null) betMoneyText.setText(betedTotal + "");
    }

    /**
     * Set by update() from the cmd 6 reply before what 13 is posted, and read by the handler when
     * that message is handled.
     */
    double betResultMoney;

    /**
     * Hook for what 5 with the cards stored in pokerData; empty by default.
     */
    public void showPoker(String pokerData) {
    }

    /**
     * Hook called from the init reply when the table's state is none of 1, 2, 4, 5 or 8.
     */
    protected void onUnknownTableState(int state) {
    }

    //初始化咪牌
    protected void onInitMiPai(PublicBeanProto.Table table) {
    }

    /**
     * 开始咪牌
     */
    protected void startPoker() {
    }

    //通知发牌, 出牌
    public void talkHeadCard(int arg1) {
    }

    /**
     * 隐藏牌
     */
    public void closeShowPoker() {
    }

    /**
     * Hook called from the init reply when it belongs to this table, before the state dispatch.
     */
    public void setTableData() {
    }

    /**
     * Hook for what 20, given the list from the init reply; empty by default.
     */
    protected void onChipList(List list) {
    }

    /**
     * Hook for any command id that update() does not handle itself.
     */
    protected void onCommand(int cmd, PublicBeanProto.PublicBean pb) {

    }

    /**
     * Betting closes, chips not yet committed are dropped, the stop-bet animation plays and the
     * win amount text is hidden.
     */
    protected void onStartDeal() {
        betFragment.setCanBet(false);//操作关闭
        betFragment.clearUnCommit();
        stopBetAnim.startAnimation();//停止下注动画
        if (moneyText != null) {
            moneyText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Used for a shuffle (what 7 or 19): shown cards close, all chips are cleared and betting
     * stays closed until the next countdown.
     */
    protected void resetBet() {
        closeShowPoker();
        betFragment.clearAll();
        betFragment.setCanBet(false);//下注关闭
    }

    protected void onUnknownState(int state) {

    }

    /**
     * 初始化新的一局
     */
    protected void resetRound() {
        // Starts a round: all chips cleared, betting opened, start-bet animation played, win text
        // hidden and the running bet total zeroed both in the field and on screen.
        betFragment.clearAll();//取消下注
        betFragment.setCanBet(true);//可以下注
        startBetAnim.startAnimation();
        if (moneyText != null) {
            moneyText.setVisibility(View.INVISIBLE);
        }
        // The total shown in betMoneyText restarts for each round and grows in onBetResult().
        betedTotal = 0;
        if (betMoneyText != null) betMoneyText.setText("0");
    }

    /**
     * 开始中彩积分变动
     */
    protected void startMoneyAnim(float winMoney) {
        // Needs moneyText set; without it the win is not animated.
        if (moneyText != null) {
            TableMoneyTxt.startAnim(moneyText, winMoney);
        }
    }

    /**
     * Running sum of confirmed bets this round, kept as an int so fractions are cut off; zeroed in
     * resetRound().
     */
    protected int betedTotal;//累计下注额

    /**
     * Set from the cmd 1007 reply and read by what 11 to animate the win amount.
     */
    float winMoney;

    /**
     * The fragment is tied to this table first, then given the amounts already bet from the init
     * reply; unparseable JSON that yields null leaves the amounts as they were.
     */
    protected void initBetInfo(String betResultStr) {
        betFragment.setTable(tableId);
        BetInfo betInfo = JSON.parseObject(betResultStr, BetInfoFactory.getBetInfoClass(tag));
        if (betInfo != null) betFragment.initBetNum(betInfo);
    }

    /**
     * Set on the first back tap so finish() runs only once from the toolbar.
     */
    private boolean backPressed;
    protected BetInfo betInfo;

    /**
     * A red packet view flies across redPacketLayout over 8000 ms and is removed when the
     * animation ends; a missing layout or packet shows nothing.
     */
    protected void showRedPacket(CashGiftNotice redPacket) {
        if (redPacketLayout == null || redPacket == null) return;
        redPacket.getUsername();
        LogUtil.e("redPacketShow", redPacket.toString());
        final GetRedPacketView redView = new GetRedPacketView(this, redPacket);
        redPacketLayout.addView(redView);
        // Distances scale with the display width; for example at 1280 the view moves from x = 1280
        // to -(1280 * 759) / 1280 = -759.
        int width = this.getWindowManager().getDefaultDisplay().getWidth();

        ObjectAnimator anim = ObjectAnimator.ofFloat(redView, "translationX", width, -(width * 759) / 1280);
        Log.e("redPacketShow", "width = " + width + "   redView.getWidth() = " + -(width * 759) / 1280);
        anim.setDuration(8000);
        // The curve rises as sin(pi*x)/2 up to 0.5, then as cos(pi*(x+0.5))/2 + 1; both give 0.5
        // at x = 0.5 with zero slope, so the packet slows to a stop mid-screen and then speeds
        // off, ending at 1.
        anim.setInterpolator(new LinearInterpolator() {
            @Override
            public float getInterpolation(float input) {
                float value = 0;
                if (input < 0.5) {
                    value = (float) (Math.sin(Math.PI * input) / 2);
                } else {
                    value = (float) (Math.cos(Math.PI * (input + 0.5)) / 2 + 1);
                }
                return value;
            }
        });
        // Removing the view on end keeps the layout from collecting finished packets.
        anim.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (redPacketLayout != null && redView != null)
                    redPacketLayout.removeView(redView);
            }
        });
        anim.start();
        MusicController.sendFrontMusicOperationIf(FrontMuzicService.SOUND_RED_PACKET, this, isOnFront);
    }

    /**
     * Win toast and win sound go through isOnFront, so both depend on whether the screen is in
     * front.
     */
    public void showWinToast(String msg) {
        baseControl.showWinToast(msg, isOnFront);
        MusicController.sendFrontMusicOperationIf(FrontMuzicService.SOUND_WIN, this, isOnFront);
    }

    public void showStartBetToast(String msg) {
        baseControl.showStartBetToast(msg, isOnFront);
    }

    /**
     * 抢红包结果 , 打赏结果
     */
    public void showRedResult(PublicBeanProto.PublicBean gift) {
        //cmdId:7    type:1红包 2打赏
        if (gift.getType() == 1) {
            // Only type 1 shows a result here; the object field is parsed as CashGift and the
            // amount comes from ResponseHandler.getBetResult.
            LogUtil.e("RedPacket", "cmd = 7 成功 gift = " + gift);
            CashGift cashGift = JSON.parseObject(gift.getObject().toString(), CashGift.class);
            double money = ResponseHandler.getBetResult(gift);
            LogUtil.e("RedPacket", "cmd = 7 成功 gift = " + cashGift.toString());
            RedPacketResultDialog redResultDialog = new RedPacketResultDialog(this);
            redResultDialog.showResult(cashGift, money);
        } else if (gift.getType() == 2) {
        }
    }


    /**
     * Receiver for local broadcasts registered in onCreate and unregistered in clearData().
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_VIDEO_CHANGE redraws the video button and layout from AppVariable.isVideoOn
            // and switches the video fragment; ACTION_NET_SPEED copies the "netSpeed" extra into
            // netSpeedText.
            switch (intent.getAction()) {
                case "com.ca.dg.game.ACTION_VIDEO_CHANGE":
                    if (videoButton != null) {
                        if (AppVariable.isVideoOn) {
                            videoButton.setBackgroundResource(R.drawable.single_video_on_selector);
                        } else {
                            videoButton.setBackgroundResource(R.drawable.single_video_off_selector);
                        }
                    }
                    if (videoLayout != null) {
                        videoLayout.setVisibility(AppVariable.isVideoOn ? View.VISIBLE : View.INVISIBLE);
                    }
                    videoFragment.switchVideo(videoUrl);
                    break;
                case "com.ca.dg.game.ACTION_NET_SPEED":
                    if (netSpeedText != null)
                        netSpeedText.setText(intent.getStringExtra("netSpeed"));
                    break;
            }
        }
    };

    /**
     * Assigned by subclasses; used by the receiver, the line chooser and the resume/stop lifecycle
     * calls.
     */
    protected VideoFragment videoFragment;
    /**
     * One Bundle is reused for every message built in update(); each put adds or overwrites a key,
     * and each handler case reads only the key for its own code.
     */
    Bundle bundle = new Bundle();

    /**
     * 注册广播   视频切换 + 网速
     */
    private void registerReceiver2() {
        // Registered on LocalBroadcastManager, so only broadcasts sent inside this app's process
        // with these actions arrive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ca.dg.game.ACTION_VIDEO_CHANGE");
        intentFilter.addAction("com.ca.dg.game.ACTION_NET_SPEED");
        //注册广播
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i(tag, "onResume");
        // Playback restarts on each resume when video is enabled, matching stopVideo() in onStop.
        startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        LogUtil.i(videoTag, "onStop()" + "  stopVideo");
        // Video is stopped before super.onStop() whenever the screen leaves view.
        stopVideo();
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the saved language after any configuration change.
        AppVariable.setLanguage(AppVariable.language);
    }

    @Override
    protected void onDestroy() {
        // Clearing the handler first makes update() drop later pushes instead of posting to a
        // destroyed screen.
        messageHandler = null;
        super.onDestroy();
        settingsDialog = null;
        fragmentManager = null;
        betFragment = null;
        redPacketLayout = null;
        betInfo = null;
        videoFragment = null;
        betMoneyText = null;
        moneyText = null;
        goodRoadFragment = null;
        goodWayCountText = null;
        lineSwitchView = null;
        pokerData = null;
        videoUrl = null;
        // The chat dialog, barrage view, its item list and the win/loss view get their own release
        // calls before their references are dropped.
        if (chatDialog != null) {
            chatDialog.releaseViews();
            chatDialog = null;
        }
        if (danmakuView != null) {
            danmakuView.destroyDrawingCache();
            danmakuView.destroy();
            danmakuView = null;
        }
        if (danmakuItems != null) {
            danmakuItems.clear();
            danmakuItems = null;
        }
        if (winLossView != null) {
            winLossView.destroy();
            winLossView = null;
        }

    }

    @Override
    public void finish() {
        // clearData() runs before the base finish(), so the receiver is unregistered on every exit
        // path that goes through finish().
        clearData();
        super.finish();
    }

    private void clearData() {
        LogUtil.i(tag, "clearData");
        // The receiver is nulled after unregistering, so a second finish() does not unregister it
        // again.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiver = null;
        }

        messageHandler = null;
    }

    /**
     * Called with each push bean; it reads the command id, stores any needed state in fields, and
     * posts a what code to messageHandler so handleAppMessage() does the view work.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Error replies (non-zero code id) are dropped, except a failed bet (cmd 6), which becomes
        // what 1 so the fragment rolls back its chips.
        final PublicBeanProto.PublicBean cmd = (PublicBeanProto.PublicBean) data;
        //异常返回
        if (cmd.getCodeId() != 0) {
            if (cmd.getCmd() == 6) {
                if (messageHandler != null) messageHandler.sendEmptyMessage(1);
                LogUtil.e("bitch", "下注失败" + "  bean = " + cmd.toString());
            }
            return;
        }
        final int cmdId = cmd.getCmd();
        // After onDestroy or clearData the handler is null and no further pushes are handled.
        if (messageHandler == null) return;
        switch (cmdId) {
            // Types 301 and 303 go to the task dialog as what 38; any other type carrying a list
            // becomes a poker record, what 403.
            case 34://任务
                if (cmd.getType() == 301 || cmd.getType() == 303) {
                    Log.i(tag, "COMMAND_TASK");
                    Message message = new Message();
                    message.what = 38;
                    bundle.putSerializable("cmdTask", cmd);
                    message.setData(bundle);
                    messageHandler.sendMessage(message);
                    return;
                }
                if (cmd.getListList() != null) {
                    Message message = new Message();
                    message.what = 403;
                    bundle.putSerializable("POKERRECORD", cmd.getObject());
                    message.setData(bundle);
                    messageHandler.sendMessage(message);
                }

                break;
            case 35://在线人数
                Log.i(tag, "COMMAND_ONLINE:" + cmd.toString());
                Log.i(tag, "COMMAND_ONLINE:" + cmd.getListList().toString());
                // Online lists are only forwarded for this table, and only when the online dialog
                // exists.
                if (cmd.getTableId() == tableId) {
                    if (onlineDialog != null) {
                        Message message = new Message();
                        message.what = 35;
                        bundle.putSerializable("ONLINEDATA", cmd.getListList().toString());
                        message.setData(bundle);
                        messageHandler.sendMessage(message);
                    }
                }
                break;
            case MessageParser.CMD_CHAT://普通聊天
                ChatMessage chatMessage = MessageParser.parseChatMessage(cmd);
                LogUtil.i(chatTag, "聊天消息接收1：" + chatMessage.toString());
                if (danmakuView != null && AppVariable.isBarrageOn && chatMessage.canShow()) {

                    // The sender name loses blanks and is masked to its last three characters; for
                    // example "player88" becomes "***r88", while names of 3 characters or fewer
                    // stay whole.
                    String username = WinLossView.replaceBlank(chatMessage.getUsername());
                    if (username.length() > 3)
                        username = "***" + username.substring(username.length() - 3, username.length());
                    username = username + ":" + chatMessage.getContent();
                    SpannableString spannableString = DanmakuTextBuilder.build(this, username);
                    // (content length % 20) / 20 is int division of a value under 20 by 20, which
                    // yields 0, so the last argument is 0.6f for every chat message; the same
                    // holds for red packet messages below.
                    DanmakuMessage danmakuMessage = new DanmakuMessage(this, spannableString, danmakuView.getWidth(), 0, 0, 0, 0.6f + (chatMessage.getContent().length() % 20) / 20);
                    danmakuView.addItem(danmakuMessage);
                }
                break;
            case 85:// 红包弹幕
                LogUtil.i(tag, cmd.toString());
                // Red packet barrage lines use the chat_redpk color and, like chat, appear only
                // while the barrage setting is on.
                String redMsg = MessageParser.parseRedPacketMessage(cmd);
                if (danmakuView != null && AppVariable.isBarrageOn) {
                    SpannableString spannableString = DanmakuTextBuilder.build(this, redMsg);
                    DanmakuMessage danmakuMessage = new DanmakuMessage(this, spannableString, danmakuView.getWidth(), 0, R.color.chat_redpk, 0, 0.6f + (redMsg.length() % 20) / 20);
                    danmakuView.addItem(danmakuMessage);
                }
                break;
            // Both red packet grabs and tips arrive as cmd 7 and are told apart by type in what
            // 16.
            case 7: {//抢红包 / 打赏成功
                LogUtil.i(tag, "cmd = 7 成功 bean = " + cmd.toString());
                Message message = new Message();
                message.what = 16;
                bundle.putSerializable("redPacketSucBack", cmd);
                message.setData(bundle);
                messageHandler.sendMessage(message);
                break;
            }
            case 13:
                break;
            case 105://初始化返回
                Log.e(tag, "初始化返回 CommandId.COMMAND_GAMEINITRETURN ：" + cmd.toString());
                // The first table in the init reply is used; the progress dialog is hidden first,
                // then bet amounts (what 3) and the chip list (what 20) are posted if present.
                PublicBeanProto.Table table_init = cmd.getTableList().get(0);
                messageHandler.sendEmptyMessage(2);//隐藏请求数据的弹框
                // An empty object string means no bets exist yet, so no what 3 is posted.
                if (cmd.getObject() != null && !"".equals(cmd.getObject())) {
                    Message message = new Message();
                    message.what = 3;
                    bundle.putString("initBetInfo", cmd.getObject());
                    message.setData(bundle);
                    messageHandler.sendMessage(message);
                }
                if (cmd.getListList() != null) {
                    Message message = new Message();
                    message.what = 20;
                    bundle.putSerializable("SETMIQUAN", cmd);
                    message.setData(bundle);
                    messageHandler.sendMessage(message);
                }
                // For this table the current state replays the matching step: 8 shuffle to what 7,
                // 4 squeeze to what 14, 5 result to what 5, 1 countdown to what 6, and 2 dealing
                // to what 4.
                if (table_init.getTableId() == tableId) {
                    setTableData();
                    int state = table_init.getState();
                    switch (state) {// 1倒计时 2开始发牌 4咪牌 5显示结果 8洗牌
                        case 8:
                            LogUtil.e(tag, "init SHUFFLE");
                            messageHandler.sendEmptyMessage(7);
                            break;
                        case 4:
                            LogUtil.e(tag, "init MIPAI");
                            Message message = new Message();
                            message.what = 14;
                            bundle.putSerializable("initMiPai", table_init);
                            message.setData(bundle);
                            messageHandler.sendMessage(message);
                            break;
                        case 5:
                            LogUtil.e(tag, "init SHOWRESULT");
                            // The card data is kept in pokerData because what 5 passes that field
                            // to showPoker().
                            pokerData = table_init.getPoker().toString();
                            messageHandler.sendEmptyMessage(5);
                            break;
                        case 1:
                            LogUtil.e(tag, "init COUNTDOWN");
                            messageHandler.sendEmptyMessage(6);
                            break;
                        case 2:
                            LogUtil.e(tag, "init STARTDEAL");
                            messageHandler.sendEmptyMessage(4);
                            break;
                        default:
                            LogUtil.e("initBetBet", "default");
                            onUnknownTableState(state);
                            break;
                    }
                }
                initialized = true;
                break;

            case 1002://桌台状态变化
                // Ignored until the init reply is handled; the switch below then uses the state
                // held in the table map for this table, not the state in the pushed table.
                if (!initialized) break;
                PublicBeanProto.Table table = cmd.getTableList().get(0);
                int state = table.getState();
                if (table.getTableId() == tableId) {
                    LogUtil.i(tag, "桌号：" + table.getTableId());
                    // The state read from the pushed table is overwritten here by the state in
                    // AppVariable's table map.
                    state = AppVariable.getTableMap().get(tableId).getState();
                    switch (state) {
                        case 1://COUNTDOWN
                            LogUtil.e(tag, "COUNTDOWN state = " + state + "  poker = " + table.getPoker().toString());
                            messageHandler.sendEmptyMessage(9);

                            // For these tables the countdown push may carry a first card; it is
                            // parsed as BullPoker and sent as what 18.
                            if (tableId == 10701 || tableId == 40701 || tableId == 51301 || tableId == 51302) {
                                String poker = table.getPoker().toString();
                                if (poker.length() > 0) {
                                    BullPoker bullPoker1 = JSON.parseObject(poker, BullPoker.class);
                                    // Only values from 1 to 52 are forwarded; 0 or 53 and above
                                    // are skipped.
                                    if (bullPoker1.getFirstcard() > 0 && bullPoker1.getFirstcard() < 53) {
                                        Message message = new Message();
                                        message.what = 18;
                                        message.arg1 = bullPoker1.getFirstcard();
                                        messageHandler.sendMessage(message);
                                    }
                                }
                            }
                            break;

                        case 5://SHOWRESULT
                            LogUtil.e(tag, "SHOWRESULT state = " + state);
                            Message message = new Message();
                            message.what = 15;
                            bundle.putSerializable("showResult", table);
                            message.setData(bundle);
                            messageHandler.sendMessage(message);
                            break;

                        case 2://STARTDEAL 停止下注

                            LogUtil.e(tag, "STARTDEAL state = " + state);
                            messageHandler.sendEmptyMessage(8);//停止下注
                            break;
                        // A shuffle goes through what 19, which resets bets just like what 7 from
                        // the init reply.
                        case 8://洗牌
                            messageHandler.sendEmptyMessage(19);
                            break;
                        case 4://咪牌
                            LogUtil.e(tag, "MIPAI state = " + state);
                            messageHandler.sendEmptyMessage(10);
                            break;
                        // State 0 closes the screen.
                        case 0:
                            finish();
                            break;
                        default:
                            onUnknownState(state);
                            break;
                    }
                }
                break;
            case 6://下注结果
                if (tableId == cmd.getTableId()) {
                    try {
                        Log.i(tag, "bean:" + cmd);
                        betResultMoney = ResponseHandler.getBetResult(cmd);
                        // For table 30901 the reply object is parsed as BetInfoCH and its bid is
                        // stored on the table model only when both ante and bid are positive.
                        if (cmd.getTableId() == 30901) {
                            String result = cmd.getObject().toString();
                            BetInfoCH cBetInfo = JSON.parseObject(result, BetInfoCH.class);
                            if (cBetInfo.getAnte() != null && cBetInfo.getAnte() > 0 && cBetInfo.getBid() != null && cBetInfo.getBid() > 0) {
                                AppVariable.getTableMap().get(30901).setBid(cBetInfo.getBid());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // what 13 is posted even if parsing above threw, so onBetResult() still runs
                    // with the last betResultMoney.
                    messageHandler.sendEmptyMessage(13);//下注成功
                }
                break;
            case 1007://输赢

                if (tableId == cmd.getTableId()) {
                    String result = ResponseHandler.getResultString(cmd);
                    LogUtil.i(betInfoTag, "money：" + result);
                    // The result string must be a float, such as "-150.5"; winMoney is stored
                    // before what 11 starts the money animation.
                    winMoney = Float.parseFloat(result);
                    messageHandler.sendEmptyMessage(11);
                }
                break;
            case 1003://推送牌

                if (tableId == cmd.getTableId()) {
                    final String pokerStr = cmd.getObject().toString();
                    TableViewModel table2 = AppVariable.getTableMap().get(tableId);
                    // The pushed cards are also saved on the table model when it exists, then sent
                    // as what 12 to onPokerPush().
                    if (table2 != null) table2.setPoker(pokerStr);
                    Message message10 = new Message();
                    message10.what = 12;
                    bundle.putString("pokerPush", pokerStr);
                    message10.setData(bundle);
                    messageHandler.sendMessage(message10);
                }
                break;
            case 1015:
                Log.e(tag, "gooswayType bean= ::" + cmd.toString());

                // Type 1 brings a red packet (what 17), type 6 turns off chat for the member, type
                // 7 adds a win/loss rank for this table, type 8 refreshes the good-road badge
                // (what 21) and type 4 does nothing.
                if (cmd.getType() == 1) {//红包来了
                    CashGiftNotice redPacket1 = JSON.parseObject(cmd.getObject().toString(), CashGiftNotice.class);
                    Message message = new Message();
                    message.what = 17;
                    bundle.putSerializable("redPacketCome", redPacket1);
                    message.setData(bundle);
                    messageHandler.sendMessage(message);
                } else if (cmd.getType() == 4) {
                } else if (cmd.getType() == 6) {//禁言
                    // The outer branch already matched type 6, so this check always passes.
                    if (cmd.getType() == 6) {
                        AppVariable.getMemberInit().getMember().setEnableChat(0);
                        LogUtil.i(tag, cmd.toString());
                    }
                } else if (cmd.getType() == 7) {//输赢榜
                    LogUtil.i(tag, "" + cmd.toString());
                    RankBean rankBean = JSON.parseObject(cmd.getObject().toString(), RankBean.class);
                    // Ranks for other tables, or a null parse, are not added.
                    if (winLossView != null && rankBean != null && rankBean.getTableId() == tableId)
                        winLossView.addItem(rankBean);
                } else if (cmd.getType() == 8) {
                    messageHandler.sendEmptyMessage(21);
                }
                break;
            default:
                onCommand(cmdId, cmd);
                break;
        }

    }

    protected void updateGoodWayCount() {
        // The badge count leaves out this table when it is in the good-road list; for example 3
        // entries including this table show 2, and a count of 0 hides the badge.
        int size = AppVariable.getGoodWay().size();
        if (AppVariable.getGoodWay().contains(tableId)) size--;
        if (goodWayCountText != null) {
            goodWayCountText.setText(size + "");
            goodWayCountText.setVisibility(size == 0 ? View.INVISIBLE : View.VISIBLE);
            goodWayCountText.setText(size + "");
        }
    }

    private void updateRoundCount() {
        String gameNo = AppVariable.getTableMap().get(tableId).getGameNo();
        // A round counts once per new game number, so repeated countdown pushes for the same game
        // do not raise notBetRounds; a null game number is never counted.
        if (gameNo != null && !gameNo.equals(lastGameNo)) {
            notBetRounds++;
            lastGameNo = gameNo;
        }
    }
}
