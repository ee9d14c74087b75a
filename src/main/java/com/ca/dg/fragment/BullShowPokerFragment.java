/*
 * A slide-up panel for one card round: five cards each for the banker and three players are
 * flipped face-up as JSON snapshots arrive, each hand's result image and voice clips appear when
 * its fifth card lands, and winners get a highlight animation. onCreateView builds the views,
 * stores the twenty card slots in imgs, creates the slide animators and replays the current table
 * state. showPoker opens and resets the panel on its first call in a round, then flips only newly
 * dealt slots. Each slot's isChecked flag is the state that stops a card being flipped twice.
 * closeShowPoker slides the panel out, and the next showPoker starts a fresh round.
 */
package com.ca.dg.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.ca.dg.model.BullPoker;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.other.CheckedImageView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

public class BullShowPokerFragment extends BaseFragment {

    private RelativeLayout all;

    private CheckedImageView bankerHead;

    private CheckedImageView banker1;

    private CheckedImageView banker2;

    private CheckedImageView banker3;

    private CheckedImageView banker4;

    private CheckedImageView banker5;

    private CheckedImageView player11;

    private CheckedImageView player12;

    private CheckedImageView player13;

    private CheckedImageView player14;

    private CheckedImageView player15;

    private CheckedImageView player21;

    private CheckedImageView player22;

    private CheckedImageView player23;

    private CheckedImageView player24;

    private CheckedImageView player25;

    private CheckedImageView player31;

    private CheckedImageView player32;

    private CheckedImageView player33;

    private CheckedImageView player34;

    private CheckedImageView player35;

    /**
     * Card slots in deal order: 0-4 banker, 5-9 player 1, 10-14 player 2, 15-19 player 3. Index i
     * lines up with poker.pokerIndexs[i] in showPoker.
     */
    private CheckedImageView[] imgs;

    private ImageView bankerResult;

    private ImageView player1Result;

    private ImageView player2Result;

    private ImageView player3Result;

    private CheckedImageView bg;

    /**
     * Indexed by card number 1 to 53, with 0 at index 0 so an undealt value maps to no resource.
     * openPoker uses pk_53 as the face-down back.
     */
    public static int[] pokerArray = {0, R.drawable.pk_1, R.drawable.pk_2, R.drawable.pk_3, R.drawable.pk_4,
            R.drawable.pk_5, R.drawable.pk_6, R.drawable.pk_7, R.drawable.pk_8, R.drawable.pk_9, R.drawable.pk_10,
            R.drawable.pk_11, R.drawable.pk_12, R.drawable.pk_13, R.drawable.pk_14, R.drawable.pk_15, R.drawable.pk_16,
            R.drawable.pk_17, R.drawable.pk_18, R.drawable.pk_19, R.drawable.pk_20, R.drawable.pk_21, R.drawable.pk_22,
            R.drawable.pk_23, R.drawable.pk_24, R.drawable.pk_25, R.drawable.pk_26, R.drawable.pk_27, R.drawable.pk_28,
            R.drawable.pk_29, R.drawable.pk_30, R.drawable.pk_31, R.drawable.pk_32, R.drawable.pk_33, R.drawable.pk_34,
            R.drawable.pk_35, R.drawable.pk_36, R.drawable.pk_37, R.drawable.pk_38, R.drawable.pk_39, R.drawable.pk_40,
            R.drawable.pk_41, R.drawable.pk_42, R.drawable.pk_43, R.drawable.pk_44, R.drawable.pk_45, R.drawable.pk_46,
            R.drawable.pk_47, R.drawable.pk_48, R.drawable.pk_49, R.drawable.pk_50, R.drawable.pk_51, R.drawable.pk_52,
            R.drawable.pk_53};

    /**
     * Entry 0 is a 0 placeholder so entries 1 to 6 sit at their own index, as in pokerArray.
     */
    public static int[] belsatorArray = {0, R.drawable.sz_1, R.drawable.sz_2, R.drawable.sz_3, R.drawable.sz_4,
            R.drawable.sz_5, R.drawable.sz_6};

    /**
     * Indexed by a hand's point value from pointIndexs. Thirteen entries give a valid range of 0
     * to 12, and index 12 reuses the bull_ret_10 drawable.
     */
    private static int[] resultArray = {R.drawable.bull_ret_0, R.drawable.bull_ret_1, R.drawable.bull_ret_2,
            R.drawable.bull_ret_3, R.drawable.bull_ret_4, R.drawable.bull_ret_5, R.drawable.bull_ret_6,
            R.drawable.bull_ret_7, R.drawable.bull_ret_8, R.drawable.bull_ret_9, R.drawable.bull_ret_10,
            R.drawable.bull_ret_11, R.drawable.bull_ret_10};

    public View view;

    /**
     * Slides the panel from the x272 offset back to 0 over 400 ms; allOut does the reverse.
     */
    private ObjectAnimator allIn;

    private ObjectAnimator allOut;

    /**
     * Set when allIn starts and cleared when allOut starts. showPoker reads it to reset the panel
     * only once per round.
     */
    private boolean isOpen;

    /**
     * Set only by initAnimator. It keeps openPoker and closeShowPoker from touching animators that
     * were never built.
     */
    private boolean isInitAnim;

    /**
     * Highlight animations, one per hand. showResult moves each one to its hand's position before
     * playing it.
     */
    private SVGAImageView bankerSg;

    private SVGAImageView player1Sg;

    private SVGAImageView player2Sg;

    private SVGAImageView player3Sg;

    /**
     * Offset that showResult subtracts from a hand's x and y, so a highlight sits up and to the
     * left of that hand.
     */
    private float y20;

    /**
     * Used only in the right margin of player 3's highlight.
     */
    private float y1334;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bull_show_poker, container, false);
        initView();
        return view;
    }

    /**
     * Order matters here. The views and y20 must be set before showPoker or showResult run, and
     * initAnimator must run first so openPoker finds isInitAnim true and slides the panel in.
     */
    private void initView() {
        bankerSg = (SVGAImageView) view.findViewById(R.id.result_banker_sg);
        player1Sg = (SVGAImageView) view.findViewById(R.id.result_player1_sg);
        player2Sg = (SVGAImageView) view.findViewById(R.id.result_player2_sg);
        player3Sg = (SVGAImageView) view.findViewById(R.id.result_player3_sg);

        y20 = getResources().getDimension(R.dimen.y20);
        y1334 = getResources().getDimension(R.dimen.y1334);

        // Twenty slots, one per card view bound below.
        imgs = new CheckedImageView[20];
        all = (RelativeLayout) view.findViewById(R.id.all);
        bg = (CheckedImageView) view.findViewById(R.id.bg_iv);

        bankerRl = (RelativeLayout) view.findViewById(R.id.banker);
        player2Rl = (RelativeLayout) view.findViewById(R.id.player2);
        player1Rl = (RelativeLayout) view.findViewById(R.id.player1);
        player3Rl = (RelativeLayout) view.findViewById(R.id.player3);

        bankerHead = (CheckedImageView) view.findViewById(R.id.banker_head);
        banker1 = (CheckedImageView) view.findViewById(R.id.banker1);
        imgs[0] = banker1;
        banker2 = (CheckedImageView) view.findViewById(R.id.banker2);
        imgs[1] = banker2;
        banker3 = (CheckedImageView) view.findViewById(R.id.banker3);
        imgs[2] = banker3;
        banker4 = (CheckedImageView) view.findViewById(R.id.banker4);
        imgs[3] = banker4;
        banker5 = (CheckedImageView) view.findViewById(R.id.banker5);
        imgs[4] = banker5;

        player11 = (CheckedImageView) view.findViewById(R.id.player1_1);
        imgs[5] = player11;
        player12 = (CheckedImageView) view.findViewById(R.id.player1_2);
        imgs[6] = player12;
        player13 = (CheckedImageView) view.findViewById(R.id.player1_3);
        imgs[7] = player13;
        player14 = (CheckedImageView) view.findViewById(R.id.player1_4);
        imgs[8] = player14;
        player15 = (CheckedImageView) view.findViewById(R.id.player1_5);
        imgs[9] = player15;
        player21 = (CheckedImageView) view.findViewById(R.id.player2_1);
        imgs[10] = player21;
        player22 = (CheckedImageView) view.findViewById(R.id.player2_2);
        imgs[11] = player22;
        player23 = (CheckedImageView) view.findViewById(R.id.player2_3);
        imgs[12] = player23;
        player24 = (CheckedImageView) view.findViewById(R.id.player2_4);
        imgs[13] = player24;
        player25 = (CheckedImageView) view.findViewById(R.id.player2_5);
        imgs[14] = player25;
        player31 = (CheckedImageView) view.findViewById(R.id.player3_1);
        imgs[15] = player31;
        player32 = (CheckedImageView) view.findViewById(R.id.player3_2);
        imgs[16] = player32;
        player33 = (CheckedImageView) view.findViewById(R.id.player3_3);
        imgs[17] = player33;
        player34 = (CheckedImageView) view.findViewById(R.id.player3_4);
        imgs[18] = player34;
        player35 = (CheckedImageView) view.findViewById(R.id.player3_5);
        imgs[19] = player35;

        bankerResult = (ImageView) view.findViewById(R.id.banker_result);
        player1Result = (ImageView) view.findViewById(R.id.player1_result);
        player2Result = (ImageView) view.findViewById(R.id.player2_result);
        player3Result = (ImageView) view.findViewById(R.id.player3_result);

        initAnimator();

        // Replays a round that was already under way when the fragment was created. State 2 shows
        // the dealt cards, and state 5 shows the cards and the result. Any other state leaves the
        // panel parked at its offset.
        if (AppVariable.getTableMap().get(AppVariable.getUserInTable()).getState() == 2) {
            showPoker(AppVariable.getTableMap().get(AppVariable.getUserInTable()).getPoker());
        } else if (AppVariable.getTableMap().get(AppVariable.getUserInTable()).getState() == 5) {
            showPoker(AppVariable.getTableMap().get(AppVariable.getUserInTable()).getPoker());
            showResult(AppVariable.getTableMap().get(AppVariable.getUserInTable()).getResult());
        }
    }

    /**
     * translationY is set right away so the panel starts hidden before any animation runs.
     * getDimension returns pixels and the cast truncates them. If x272 resolves to 272.6 px, then
     * i = 272 and allIn runs from 272 to 0.
     */
    public void initAnimator() {
        isInitAnim = true;
        int i = (int) getResources().getDimension(R.dimen.x272);
        all.setTranslationY(i);
        LogUtil.e("poker", "bth = " + i);
        allIn = ObjectAnimator.ofFloat(all, "translationY", i, 0);
        allIn.setDuration(400);
        allOut = ObjectAnimator.ofFloat(all, "translationY", 0, i);
        allOut.setDuration(400);
    }

    /**
     * One decoded back bitmap is shared by all twenty slots. Clearing isChecked lets the next
     * showPoker flip every dealt card again. Setting resource 0 on bankerHead clears its card, and
     * the flag reset lets showPoker set it again.
     */
    public void openPoker() {
        Bitmap backPoker = BitmapFactory.decodeResource(getResources(), R.drawable.pk_53);
        BitmapDrawable backDrawable = new BitmapDrawable(backPoker);
        for (int i = 0; i < imgs.length; i++) {
            imgs[i].setBackground(backDrawable);
            imgs[i].isChecked = false;
        }
        bankerHead.isChecked = false;
        bankerHead.setBackgroundResource(0);

        bankerResult.setVisibility(View.INVISIBLE);
        player1Result.setVisibility(View.INVISIBLE);
        player2Result.setVisibility(View.INVISIBLE);
        player3Result.setVisibility(View.INVISIBLE);

        // An alpha of 197 out of 255 gives a black about 77% opaque behind each result image.
        bankerResult.setBackgroundColor(Color.argb(197, 0, 0, 0));
        player1Result.setBackgroundColor(Color.argb(197, 0, 0, 0));
        player2Result.setBackgroundColor(Color.argb(197, 0, 0, 0));
        player3Result.setBackgroundColor(Color.argb(197, 0, 0, 0));

        // Counts cards flipped since the last reset; showPoker adds one per flip.
        turnIndex = 0;

        if (isInitAnim) {
            allIn.start();
            isOpen = true;
        }
    }

    RelativeLayout bankerRl;
    RelativeLayout player1Rl;
    RelativeLayout player2Rl;
    RelativeLayout player3Rl;

    private int turnIndex = 0;

    /**
     * Each call carries the whole deal so far. A value above 0 at pokerIndexs[i] means slot i is
     * dealt, and a slot already marked isChecked is skipped, so repeated snapshots do not replay
     * flips. The banker head card is set from firstcard once per round.
     */
    public void showPoker(String p) {
        if (!isOpen) {
            openPoker();
        }
        LogUtil.e("BullShowPoker", "p = " + p);
        BullPoker poker = JSON.parseObject(p, BullPoker.class);
        LogUtil.e("BullShowPoker", "poker = " + poker.toString());

        if (!bankerHead.isChecked) {
            LogUtil.e("BullShowPoker", "firstCard = " + poker.getFirstcard());
            bankerHead.setBackgroundResource(pokerArray[poker.getFirstcard()]);
            bankerHead.isChecked = true;
        }
        for (int i = 0; i < poker.pokerIndexs.length; i++) {
            // The slot is marked right after the flip starts, not when it ends, so a snapshot
            // arriving mid-flip cannot start a second flip.
            if (poker.pokerIndexs[i] > 0 && !imgs[i].isChecked) {
                startTurn(imgs[i], poker.pokerIndexs[i]);
                imgs[i].isChecked = true;
                // the last card of each hand reveals and announces that hand's result
                switch (i) {
                    case 4:
                        setResult(bankerResult, poker.pointIndexs[0]);
                        ArrayList<Integer> speekList1 = new ArrayList<Integer>();
                        speekList1.add(FrontMuzicService.bullBankerRes);
                        // If the last banker card has pokerIndexs[4] = 12, slot 4 flips to pk_12.
                        // The banker result then shows resultArray[pointIndexs[0]], and this value
                        // also indexes bullNumberResList, so it must be valid for both tables.
                        speekList1.add(FrontMuzicService.bullNumberResList[poker.pointIndexs[0]]);
                        // The banker clip is queued first, then the number clip. The cast requires
                        // the host activity to be a BaseActivity, and the isOnFront flag is passed
                        // along with the clips.
                        MusicController.sendFrontMusicStatesIf(speekList1, this.getContext(), ((BaseActivity) this.getContext()).isOnFront);
                        break;
                    case 9:
                        setResult(player1Result, poker.pointIndexs[1]);
                        ArrayList<Integer> speekList2 = new ArrayList<Integer>();
                        speekList2.add(FrontMuzicService.bullPlayer1Res);
                        speekList2.add(FrontMuzicService.bullNumberResList[poker.pointIndexs[1]]);
                        MusicController.sendFrontMusicStatesIf(speekList2, this.getContext(), ((BaseActivity) this.getContext()).isOnFront);
                        break;
                    case 14:
                        setResult(player2Result, poker.pointIndexs[2]);
                        ArrayList<Integer> speekList3 = new ArrayList<Integer>();
                        speekList3.add(FrontMuzicService.bullPlayer2Res);
                        speekList3.add(FrontMuzicService.bullNumberResList[poker.pointIndexs[2]]);
                        MusicController.sendFrontMusicStatesIf(speekList3, this.getContext(), ((BaseActivity) this.getContext()).isOnFront);
                        break;
                    case 19:
                        setResult(player3Result, poker.pointIndexs[3]);

                        ArrayList<Integer> speekList4 = new ArrayList<Integer>();
                        speekList4.add(FrontMuzicService.bullPlayer3Res);
                        speekList4.add(FrontMuzicService.bullNumberResList[poker.pointIndexs[3]]);
                        MusicController.sendFrontMusicStatesIf(speekList4, this.getContext(), ((BaseActivity) this.getContext()).isOnFront);
                        break;
                }
                turnIndex++;
            }
        }
    }

    /**
     * results must be comma separated. The highlights run only when there are at least 5 fields.
     * Player 1's flag is the second "|" field of results[3], while players 2 and 3 use results[4]
     * and results[5], which is read only when a sixth field is present.
     */
    public void showResult(String result) {
        // Fields are taken by position. Too few fields make the check below skip all highlights.
        String[] results = result.split(",");
        LogUtil.e("BullActivity", "BullShowPokerFragment " + result);
        if (results.length > 4) {
            // results[3] must contain at least one "|". Otherwise winsInfo has no index 1 and the
            // read throws.
            String[] winsInfo = results[3].split("\\|");
            boolean player1Score = "1".equals(winsInfo[1]);
            if (player1Score) {
                // If player1Rl is at (300, 500) and y20 is 20, the target is (280, 480). The
                // highlight's margins change and a layout is requested only when its current
                // position differs from that truncated target.
                float x = player1Rl.getX();
                float y = player1Rl.getY();
                float x2 = y20;
                float y2 = y20;
                x -= x2;
                y -= y2;
                float oldX = player1Sg.getX();
                float oldY = player1Sg.getY();
                if (oldX != (int) x || oldY != (int) y) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) player1Sg.getLayoutParams();
                    layoutParams.leftMargin = (int) x;
                    layoutParams.topMargin = (int) y;
                    player1Sg.requestLayout();
                }
                // The animation plays whether or not the highlight had to move.
                player1Sg.startAnimation();
            }
            boolean player2Score = "1".equals(results[4]);
            if (player2Score) {
                float x = player2Rl.getX();
                float y = player2Rl.getY();
                float x2 = y20;
                float y2 = y20;
                x -= x2;
                y -= y2;
                float oldX = player2Sg.getX();
                float oldY = player2Sg.getY();
                if (oldX != (int) x || oldY != (int) y) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) player2Sg.getLayoutParams();
                    layoutParams.leftMargin = (int) x;
                    layoutParams.topMargin = (int) y;
                    player2Sg.requestLayout();
                }
                player2Sg.startAnimation();
            }
            // The length check keeps a five-field result from reading past the array, and it
            // leaves player 3 without a highlight.
            boolean player3Score = results.length > 5 && "1".equals(results[5]);
            if (player3Score) {

                float x = player3Rl.getX();
                float y = player3Rl.getY();
                float x2 = y20;
                float y2 = y20;
                x -= x2;
                y -= y2;
                float oldX = player3Sg.getX();
                float oldY = player3Sg.getY();
                if (oldX != (int) x || oldY != (int) y) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) player3Sg.getLayoutParams();
                    layoutParams.leftMargin = (int) x;
                    // Player 3 also gets a right margin equal to y1334 minus the hand's width
                    // minus the target top.
                    layoutParams.rightMargin = (int) (y1334 - player3Rl.getWidth() - y);
                    layoutParams.topMargin = (int) y;
                    player3Sg.requestLayout();
                }
                player3Sg.startAnimation();
            }
            // the banker is highlighted only when no player wins
            boolean bankerScore = !player1Score && !player2Score && !player3Score;
            if (bankerScore) {
                float x = bankerRl.getX();
                float y = bankerRl.getY();
                float x2 = y20;
                float y2 = y20;
                x -= x2;
                y -= y2;
                float oldX = bankerSg.getX();
                float oldY = bankerSg.getY();
                if (oldX != (int) x || oldY != (int) y) {

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bankerSg.getLayoutParams();
                    layoutParams.leftMargin = (int) x;
                    layoutParams.topMargin = (int) y;
                    bankerSg.requestLayout();
                }

                bankerSg.startAnimation();
            }
        }
    }

    /**
     * Clearing isOpen makes the next showPoker run openPoker, which resets every slot. The
     * highlights are stopped even when the slide animators were never built.
     */
    public void closeShowPoker() {
        if (isInitAnim) {
            allOut.start();
            isOpen = false;
        }
        bankerSg.stopAnimation();
        player1Sg.stopAnimation();
        player2Sg.stopAnimation();
        player3Sg.stopAnimation();
    }

    /**
     * A two-stage flip. turnOut plays while the card still shows its current background. When it
     * ends, the face from pokerArray[index] is set and turnIn plays, so the face appears midway
     * through the turn. index must be 1 to 53.
     */
    private void startTurn(final CheckedImageView imageView, final int index) {
        final Animation turnOut = AnimationUtils.loadAnimation(getContext(), R.anim.poker_turn1);
        final Animation turnIn = AnimationUtils.loadAnimation(getContext(), R.anim.poker_turn2);
        imageView.startAnimation(turnOut);
        turnOut.start();
        turnOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This runs after turnOut ends, so the face swap is always a frame behind the
                // start of the flip.
                imageView.setBackgroundResource(pokerArray[index]);
                imageView.startAnimation(turnIn);
                turnIn.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * index must be 0 to 12 to stay inside resultArray. The view is made visible here because
     * openPoker hid it at the start of the round.
     */
    private void setResult(ImageView imageView, int index) {

        imageView.setVisibility(View.VISIBLE);
        // The drawable is read through the app-wide resources in AppVariable, not through this
        // fragment's context.
        imageView.setImageDrawable(AppVariable.res.getDrawable(resultArray[index]));
    }

    /**
     * Drops the view and animator references this fragment holds. No show or close call may
     * follow, because imgs and the animators become null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bankerHead = null;
        bankerResult = null;
        player1Result = null;
        player2Result = null;
        player3Result = null;
        if (imgs != null && imgs.length > 0) {
            for (int i = 0; i < imgs.length; i++) {
                // Clearing each background releases the shared back bitmap drawable from every
                // slot before the references are dropped.
                imgs[i].setBackground(null);
                imgs[i] = null;
            }
            imgs = null;
        }
        all = null;
        if (allIn != null) {
            // end() jumps the animator to its final value and fires its end callbacks, so it does
            // not stop partway through.
            allIn.end();
            allIn = null;
        }
        if (allOut != null) {
            allOut.end();
            allOut = null;
        }

    }
}
