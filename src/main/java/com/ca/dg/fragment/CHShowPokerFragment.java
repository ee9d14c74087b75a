/*
 * Displays a card panel with two banker, two player and five common card slots that slides up and
 * down, then marks the outcome of the round. initAnimator must run first, once the panel has a
 * height: openPoker and closeShowPoker animate, and set isOpen, only after it has built the two
 * animators, and it also replays the current state of table 30901 from AppVariable. showPoker
 * parses a JSON deal, draws each card with a positive code from pokerArray and stores that code as
 * the slot's tag. showResult reads the winner and hand types from a result string, shows the
 * winner label, queues voice clips and covers each slot whose tag is not among the listed cards.
 * isOpen is the shared state: openPoker resets the slots only while it is false, and
 * closeShowPoker sets it back to false.
 */
package com.ca.dg.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.ca.dg.model.CasinoHoldPoker;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.other.CheckedImageView;

import java.util.ArrayList;

public class CHShowPokerFragment extends BaseFragment {


    /**
     * Maps a hand-type code to its label string. Index 0 holds 0 so that code n reads entry n
     * directly, e.g. code 3 gives CardType_3. showResult uses it for both the banker and the
     * player type.
     */
    private int[] resultArray = {0, R.string.CardType_1, R.string.CardType_2, R.string.CardType_3, R.string.CardType_4, R.string.CardType_5, R.string.CardType_6, R.string.CardType_7, R.string.CardType_8, R.string.CardType_9, R.string.CardType_10};

    private CheckedImageView bg;
    /**梭哈图片组*/
    private CheckedImageView[] imgs;
    /**
     * Cover layouts parallel to imgs: img_covers[i] sits over card slot i and is made visible to
     * mark a card that is not in the result's card list.
     */
    private RelativeLayout[] img_covers;
    public View view;
    private TextView bankerResult;
    private TextView playerResult;
    private TextView tieResult;
    private TextView bankerType;
    private TextView playerType;

    private CheckedImageView banker1;
    private CheckedImageView banker2;
    private CheckedImageView player1;
    private CheckedImageView player2;
    private CheckedImageView common1;
    private CheckedImageView common2;
    private CheckedImageView common3;
    private CheckedImageView common4;
    private CheckedImageView common5;

    private RelativeLayout all;

    /**
     * Slide the panel between one panel height below its place and its place. They are built in
     * initAnimator and are null until then.
     */
    private ObjectAnimator allIn;
    private ObjectAnimator allOut;
    /**
     * Set by initAnimator. Until it is true, openPoker and closeShowPoker skip the animation and
     * leave isOpen unchanged.
     */
    private boolean isInitAnim;
    /**梭哈扑克*/
    public static int[] pokerArray = {
            0,         // 0
            R.drawable.pk_1,        // 1
            R.drawable.pk_2,        // 2
            R.drawable.pk_3,        // 3
            R.drawable.pk_4,        // 4
            R.drawable.pk_5,        // 5
            R.drawable.pk_6,        // 6
            R.drawable.pk_7,        // 7
            R.drawable.pk_8,        // 8
            R.drawable.pk_9,        // 9
            R.drawable.pk_10,       // 10
            R.drawable.pk_11,       // 11
            R.drawable.pk_12,       // 12
            R.drawable.pk_13,       // 13
            R.drawable.pk_14,         // 14
            R.drawable.pk_15,         // 15
            R.drawable.pk_16,        // 16
            R.drawable.pk_17,        // 17
            R.drawable.pk_18,        // 18
            R.drawable.pk_19,        // 19
            R.drawable.pk_20,        // 20
            R.drawable.pk_21,        // 21
            R.drawable.pk_22,        // 22
            R.drawable.pk_23,        // 23
            R.drawable.pk_24,        // 24
            R.drawable.pk_25,        // 25
            R.drawable.pk_26,        // 26
            R.drawable.pk_27,        // 27
            R.drawable.pk_28,         // 28
            R.drawable.pk_29,        // 29
            R.drawable.pk_30,         // 30
            R.drawable.pk_31,        // 31
            R.drawable.pk_32,        // 32
            R.drawable.pk_33,        // 33
            R.drawable.pk_34,         // 34
            R.drawable.pk_35,        // 35
            R.drawable.pk_36,         // 36
            R.drawable.pk_37,       // 37
            R.drawable.pk_38,       // 38
            R.drawable.pk_39,        // 39
            R.drawable.pk_40,        // 40
            R.drawable.pk_41,        // 41
            R.drawable.pk_42,        // 42
            R.drawable.pk_43,       // 43
            R.drawable.pk_44,       // 44
            R.drawable.pk_45,       // 45
            R.drawable.pk_46,       // 46
            R.drawable.pk_47,       // 47
            R.drawable.pk_48,       // 48
            R.drawable.pk_49,       // 49
            R.drawable.pk_50,       // 50
            R.drawable.pk_51,       // 51
            R.drawable.pk_52,       // 52
            R.drawable.pk_54,       // 54

    };
    private int turnIndex=0;
    /**
     * True after the panel slid in and false after it slid out. It gates the slot reset in
     * openPoker and the call to openPoker from showPoker.
     */
    private boolean isOpen=false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ch_show_poker, container, false);
        // initView must run before returning because every other method reads the views it looks
        // up.
        initView();
        return view;
    }


    private void initView() {
        // Both arrays hold nine entries in the same order: banker 1 and 2, player 1 and 2, then
        // common 1 to 5. showPoker and showResult rely on this order by index.
        imgs = new CheckedImageView[9];
        img_covers = new RelativeLayout[9];
        all = (RelativeLayout) view.findViewById(R.id.all);
        bg = (CheckedImageView) view.findViewById(R.id.bg_iv);
        banker1 = (CheckedImageView) view.findViewById(R.id.banker1);
        banker2 = (CheckedImageView) view.findViewById(R.id.banker2);
        player1 = (CheckedImageView) view.findViewById(R.id.player1);
        player2 = (CheckedImageView) view.findViewById(R.id.player2);
        common1 = (CheckedImageView) view.findViewById(R.id.common1);
        common2 = (CheckedImageView) view.findViewById(R.id.common2);
        common3 = (CheckedImageView) view.findViewById(R.id.common3);
        common4 = (CheckedImageView) view.findViewById(R.id.common4);
        common5 = (CheckedImageView) view.findViewById(R.id.common5);
        imgs[0]=banker1;
        imgs[1]=banker2;
        imgs[2]=player1;
        imgs[3]=player2;
        imgs[4]=common1;
        imgs[5]=common2;
        imgs[6]=common3;
        imgs[7]=common4;
        imgs[8]=common5;
        img_covers[0] = (RelativeLayout) view.findViewById(R.id.banker1_cover);
        img_covers[1] = (RelativeLayout) view.findViewById(R.id.banker2_cover);
        img_covers[2] = (RelativeLayout) view.findViewById(R.id.player1_cover);
        img_covers[3] = (RelativeLayout) view.findViewById(R.id.player2_cover);
        img_covers[4] = (RelativeLayout) view.findViewById(R.id.common1_cover);
        img_covers[5] = (RelativeLayout) view.findViewById(R.id.common2_cover);
        img_covers[6] = (RelativeLayout) view.findViewById(R.id.common3_cover);
        img_covers[7] = (RelativeLayout) view.findViewById(R.id.common4_cover);
        img_covers[8] = (RelativeLayout) view.findViewById(R.id.common5_cover);
        bankerResult = (TextView) view.findViewById(R.id.banker_result);
        playerResult = (TextView) view.findViewById(R.id.player_result);
        tieResult = (TextView) view.findViewById(R.id.tie_result);
        bankerType = (TextView) view.findViewById(R.id.bankerType);
        playerType = (TextView) view.findViewById(R.id.playerType);

    }
    /**
     * Call only after the panel is laid out. The height read here is both the start offset of the
     * slide-in and the end offset of the slide-out, so a height of 0 makes both animations move
     * nothing.
     */
    public void initAnimator()
    {
        isInitAnim=true;
        int bth = all.getHeight();
        // Parks the panel one height below its place so the first allIn starts from hidden.
        all.setTranslationY(bth);
        LogUtil.e("poker","bth = "+bth);
        allIn = ObjectAnimator.ofFloat(all, "translationY", new float[]{bth, 0});
        allIn.setDuration(400);
        allOut = ObjectAnimator.ofFloat(all, "translationY", new float[]{0, bth});
        allOut.setDuration(400);
        // Restores a round already under way on table 30901: states 2, 4 and 5 draw the current
        // cards, and state 5 also shows the result.
        int state = AppVariable.getTableMap().get(30901).getState();
        if (state == 4||state==2||state==5){
            showPoker(AppVariable.getTableMap().get(30901).getPoker());
        }

        if (state == 5){
            showResult(AppVariable.getTableMap().get(30901).getResult());
        }
    }

    /**打开梭哈*/
    public void openPoker()
    {
        // Runs only while closed, so repeated calls within one round do not wipe cards already
        // drawn.
        if (!isOpen)
        {
            LogUtil.e("BullShowPoker","openPoker");
            for (int i = 0; i < imgs.length; i++) {
                // Clears the card image, the checked flag and the cover of each slot so nothing
                // from the previous round stays visible.
                imgs[i].setBackgroundResource(0);
                imgs[i].isChecked=false;
                img_covers[i].setVisibility(View.INVISIBLE);
            }
            bankerResult.setVisibility(View.INVISIBLE);
            playerResult.setVisibility(View.INVISIBLE);
            tieResult.setVisibility(View.INVISIBLE);
            bankerType.setText("");
            playerType.setText("");
            turnIndex=0;
            LogUtil.e("BullShowPoker","isInitAnim:"+isInitAnim);
            // Without the animators the panel is not slid in and isOpen stays false. The next
            // showPoker then calls openPoker again and clears the slots once more.
            if (isInitAnim){
                allIn.start();
                isOpen=true;
            }

        }

    }
    /**显示梭哈*/
    public void showPoker(String p)
    {
        if (!isOpen)
        {
            openPoker();
        }
        LogUtil.e("BullShowPoker","p = "+p);
        // p is JSON with one field per slot. A field of 0 or less leaves that slot as it is, so a
        // later call with more cards only fills the new slots as long as the panel stays open.
        CasinoHoldPoker poker = JSON.parseObject(p, CasinoHoldPoker.class);
        LogUtil.e("BullShowPoker","poker = "+poker.toString());
        // Banker cards treat code 55 specially: it draws pk_54 and leaves the slot's tag
        // untouched. Any other positive code n draws pokerArray[n] and tags the slot with n for
        // showResult; e.g. 13 draws pk_13 and tags 13.
        if (poker.getBanker1()>0) {
            // 获取扑克种类
            if (poker.getBanker1() == 55){
                imgs[0].setBackgroundResource(R.drawable.pk_54);
            }
            else {
                imgs[0].setBackgroundResource(pokerArray[poker.getBanker1()]);
                imgs[0].setTag(poker.getBanker1());
            }

        }
        if (poker.getBanker2()>0) {
            // 获取扑克种类
            if (poker.getBanker2() == 55){
                imgs[1].setBackgroundResource(R.drawable.pk_54);}
            else {
                imgs[1].setBackgroundResource(pokerArray[poker.getBanker2()]);
                imgs[1].setTag(poker.getBanker2());
            }

        }
        // Player and common cards have no 55 case and are looked up in pokerArray directly.
        if (poker.getPlayer1()>0) {
            imgs[2].setBackgroundResource(pokerArray[poker.getPlayer1()]);
            imgs[2].setTag(poker.getPlayer1());
        }
        if (poker.getPlayer2()>0) {
            imgs[3].setBackgroundResource(pokerArray[poker.getPlayer2()]);
            imgs[3].setTag(poker.getPlayer2());
        }
        if (poker.getCommunity1()>0) {
            imgs[4].setBackgroundResource(pokerArray[poker.getCommunity1()]);
            imgs[4].setTag(poker.getCommunity1());
        }
        if (poker.getCommunity2()>0) {
            imgs[5].setBackgroundResource(pokerArray[poker.getCommunity2()]);
            imgs[5].setTag(poker.getCommunity2());
        }
        if (poker.getCommunity3()>0) {
            imgs[6].setBackgroundResource(pokerArray[poker.getCommunity3()]);
            imgs[6].setTag(poker.getCommunity3());
        }
        if (poker.getCommunity4()>0) {
            imgs[7].setBackgroundResource(pokerArray[poker.getCommunity4()]);
            imgs[7].setTag(poker.getCommunity4());
        }
        if (poker.getCommunity5()>0) {
            imgs[8].setBackgroundResource(pokerArray[poker.getCommunity5()]);
            imgs[8].setTag(poker.getCommunity5());
        }



    }
    /**检测梭哈结果*/
    public void showResult(String result)
    {
        // Any parse or index failure below is caught, which ends the method and leaves whatever
        // was already shown.
        try {
            LogUtil.i("tag", "tag：" + result);
            // result has the form "x,winner,bankerType,playerType|card-card-...", and only fields
            // 1 to 3 before the bar plus the card list after it are read. For example,
            // "0,1,4,2|13-26-30" gives winner 1, banker type 4, player type 2 and card codes 13,
            // 26 and 30.
            String[] bullResult = result.split("\\|");
            LogUtil.i("tag", "tag1：" + bullResult[0]);
            String[] fresult = bullResult[0].split(",");
            ArrayList<Integer> list = new ArrayList<>();
            // Winner 1 shows and flashes the banker label, 2 the player label and 3 the tie label.
            // Any other value shows no label.
            int winner = Integer.parseInt(fresult[1]);
            if (winner == 1) {
                bankerResult.setVisibility(View.VISIBLE);
                resultFlash(bankerResult);
            } else if (winner == 2) {
                playerResult.setVisibility(View.VISIBLE);
                resultFlash(playerResult);
            } else if (winner == 3) {
                tieResult.setVisibility(View.VISIBLE);
                resultFlash(tieResult);
            }
            //庄家点数的牌型音效
            if (Integer.parseInt(fresult[2]) <= 1) {
                bankerType.setText(R.string.NotQualified);
                list.add(FrontMuzicService.zhuangJiaRes);
                list.add(FrontMuzicService.wuZiGeRes);
            } else {
                bankerType.setText(resultArray[Integer.parseInt(fresult[2])]);
                list.add(FrontMuzicService.zhuangJiaRes);
                list.add(FrontMuzicService.handResList[Integer.parseInt(fresult[2])]);
            }

            //闲家点数的牌型音效
            playerType.setText(resultArray[Integer.parseInt(fresult[3])]);
            list.add(FrontMuzicService.xianJiaRes);
            list.add(FrontMuzicService.handResList[Integer.parseInt(fresult[3])]);
            //胜
            if (winner == 1) {
                list.add(FrontMuzicService.bjlBankerRes);
            } else if (winner == 2) {
                list.add(FrontMuzicService.bjlPlayerRes);
            } else {
                list.add(FrontMuzicService.bjlTieAltRes);
            }

            // Clips play in this order: banker, banker hand, player, player hand, winner. The call
            // casts getContext() to BaseActivity to pass its isOnFront flag.
            MusicController.sendFrontMusicStatesIf(list, getContext(), ((BaseActivity) getContext()).isOnFront);
            // With the example list 13-26-30, a slot tagged 13 stays uncovered and a slot tagged 7
            // gets its cover. On a tie (winner 3) no slot is covered. Tags are compared as
            // strings, so they must match the list text exactly.
            String[] pokers = bullResult[1].split("-");
            for (int index = 0; index < imgs.length; index++) {
                boolean isshow = false;
                for (int ii = 0; ii < pokers.length; ii++) {
                    if (imgs[index].getTag().toString().equals(pokers[ii])) {
                        isshow = true;
                        break;
                    }
                }
                if (winner != 3) {
                    if (!isshow) {
                        img_covers[index].setVisibility(View.VISIBLE);
                    }
                }
            }
        }catch (Exception e){

        }
    }
    /**
     * Slides the panel out and marks it closed only when the animators exist. The next openPoker
     * then clears the slots for a new round.
     */
    public void closeShowPoker(){
        if (isInitAnim){
            allOut.start();
            isOpen=false;
        }
    }

    private void resultFlash(TextView resultText){
        // Loads a fresh flash animation on each call, so each label gets its own instance.
        Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.flash_anim);
        resultText.startAnimation(animation);
        animation.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bankerResult=null;
        // Drops the card backgrounds and view references after destruction, and ends each animator
        // before releasing it.
        if (imgs !=null&& imgs.length>0){
            for (int i = 0; i < imgs.length; i++) {
                imgs[i].setBackground(null);
                imgs[i]=null;
            }
            imgs =null;
        }
        all=null;
        if (allIn!=null){
            allIn.end();
            allIn=null;
        }
        if (allOut!=null){
            allOut.end();
            allOut=null;
        }
    }
}
