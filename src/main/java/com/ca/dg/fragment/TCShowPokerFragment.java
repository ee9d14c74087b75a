/*
 * Animates a three-card result panel for the table the user is in. Two card panels slide in, six
 * card slots each show a card image chosen by a numeric value, and a banner with a frame animation
 * marks the winner. openPoker starts the slide-in, and showPoker draws any slots not yet drawn,
 * opening the panel first if needed. showResult sets the winner banner and the hand labels, and
 * closeShowPoker slides everything out and clears the per-round flags. The isOpen flag and the six
 * shown flags persist across calls, and initAnimator must run before any opening because every
 * animator is built there.
 */
package com.ca.dg.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.model.ThreeCardPoker;
import com.ca.dg.util.LogUtil;
import com.ca.dg.view.custom.other.CheckedImageView;

/**
 * Listens to its own slide-in animators, but only the end of the left slide-in is acted on.
 */
public class TCShowPokerFragment extends BaseFragment implements Animator.AnimatorListener {

    public View view;
    /**
     * Set true at the end of initAnimator; until then openPoker never opens the panel and
     * closeShowPoker does nothing.
     */
    private boolean isInitAnim;
    private Activity attachActivity;
    /**
     * Card slots: indices 0 to 2 take the red1 to red3 values, and indices 3 to 5 take the black1
     * to black3 values.
     */
    private CheckedImageView[] imgs;
    private TextView playerResult, bankerResult;

    private Animation amVsShow, amWinShow;
    private ObjectAnimator amBottomO, amBottomC, amLeftO, amLeftC, amRightO, amRightC;

    private ImageView mPlayerWinRotate, mBankerWinRotate;//胜利动画
    private ImageView mWhoWin;//谁赢了文字
    private ImageView mBottom;//最底部的背景
    private ImageView mVs;//vs图片
    private RelativeLayout mLeft, mRight;
    private AnimationDrawable winRotateAnim;

    private boolean bankerCard1Shown;//庄家第一张牌是否已展示
    private boolean bankerCard2Shown;//庄家第二张牌是否已展示
    private boolean bankerCard3Shown;//庄家第三张牌是否已展示
    private boolean playerCard1Shown;//玩家第一张牌是否已展示
    private boolean playerCard2Shown;//玩家第二张牌是否已展示
    private boolean playerCard3Shown;//玩家第三张牌是否已展示

    /**
     * Hand-type labels indexed by the type codes in the result string: 0 is the tie text and 1 to
     * 7 are the tc_1 to tc_7 texts.
     */
    private String[] resultArray = null;

    private int leftWinRes = R.drawable.black_win;//默认为黑方赢
    private int rightWinRes = R.drawable.red_win;//默认为红方赢

    private int whoWin = 0;//0：平局，1：黑方，2：红方
    private boolean isOpen = false;//是否已打开
    /**
     * Set false when the animators are built and true by each successful openPoker; nothing else
     * clears it.
     */
    private boolean isNewOpen;//是否为刚打开

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_threecard_poker, container, false);
        // initView reads views out of the inflated layout, so it has to run after inflation.
        initView();
        return view;
    }

    private void initView() {
        attachActivity = getActivity();
        Resources res = getResources();
        resultArray = new String[]{res.getString(R.string.tie),
                res.getString(R.string.tc_1),
                res.getString(R.string.tc_2),
                res.getString(R.string.tc_3),
                res.getString(R.string.tc_4),
                res.getString(R.string.tc_5),
                res.getString(R.string.tc_6),
                res.getString(R.string.tc_7)
        };
        mBottom = (ImageView) view.findViewById(R.id.bottom);
        mLeft = (RelativeLayout) view.findViewById(R.id.player);
        mRight = (RelativeLayout) view.findViewById(R.id.banker);
        mPlayerWinRotate = (ImageView) view.findViewById(R.id.player_win_rotate);
        mBankerWinRotate = (ImageView) view.findViewById(R.id.banker_win_rotate);
        mVs = (ImageView) view.findViewById(R.id.vs);
        mVs.setAlpha(0f);
        mWhoWin = (ImageView) view.findViewById(R.id.who_win);
        playerResult = (TextView) view.findViewById(R.id.player_result);
        bankerResult = (TextView) view.findViewById(R.id.banker_result);

        imgs = new CheckedImageView[6];
        imgs[0] = (CheckedImageView) view.findViewById(R.id.banker1);
        imgs[1] = (CheckedImageView) view.findViewById(R.id.banker2);
        imgs[2] = (CheckedImageView) view.findViewById(R.id.banker3);
        imgs[3] = (CheckedImageView) view.findViewById(R.id.player1);
        imgs[4] = (CheckedImageView) view.findViewById(R.id.player2);
        imgs[5] = (CheckedImageView) view.findViewById(R.id.player3);

        // The animators must exist before the state check below, because showPoker may call
        // openPoker, which starts them.
        initAnimator();

        // Restores the display when the view is created mid-round: table state 2 draws the cards,
        // state 5 draws the cards and the result, and other states leave the panel closed.
        if (AppVariable.getTableMap().get(AppVariable.getUserInTable()).getState() == 2) {
            showPoker(AppVariable.getTableMap().get(AppVariable.getUserInTable()).getPoker());
        } else if (AppVariable.getTableMap().get(AppVariable.getUserInTable()).getState() == 5) {
            showPoker(AppVariable.getTableMap().get(AppVariable.getUserInTable()).getPoker());
            showResult(AppVariable.getTableMap().get(AppVariable.getUserInTable()).getResult());
        }
    }

    public void initAnimator() {
        isNewOpen = false;
        amVsShow = AnimationUtils.loadAnimation(attachActivity, R.anim.vs_zoom);
        amWinShow = AnimationUtils.loadAnimation(attachActivity, R.anim.win_zoom);
        winRotateAnim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.win_rotate_anim);

        // When the winner banner finishes zooming, the frame animation is attached to the winning
        // side's rotate image. On a tie (whoWin 0) neither side gets it, and the one drawable is
        // shared by both sides.
        amWinShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (whoWin == 1) {
                    mPlayerWinRotate.setVisibility(View.VISIBLE);
                    mPlayerWinRotate.setBackground(winRotateAnim);
                    winRotateAnim.start();
                } else if (whoWin == 2) {
                    mBankerWinRotate.setVisibility(View.VISIBLE);
                    mBankerWinRotate.setBackground(winRotateAnim);
                    winRotateAnim.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        amBottomO = ObjectAnimator.ofFloat(mBottom, "alpha", 0.0f, 1.0f);
        amBottomO.setDuration(400);

        amBottomC = ObjectAnimator.ofFloat(mBottom, "alpha", 1.0f, 0.0f);
        amBottomC.setDuration(600);

        // Both panels start pushed off by the same distance, the left one to the left and the
        // right one to the right. Opening moves them to 0 in 400 ms, and closing moves them back
        // out in 600 ms.
        int leftMoved = (int) getResources().getDimension(R.dimen.y602);
        mLeft.setTranslationX(-leftMoved);
        amLeftO = ObjectAnimator.ofFloat(mLeft, "translationX", -leftMoved, 0f);
        amLeftO.setDuration(400);
        amLeftC = ObjectAnimator.ofFloat(mLeft, "translationX", 0f, -leftMoved);
        amLeftC.setDuration(600);
        // Both open animators report to this fragment, but onAnimationEnd only reacts to the left
        // one.
        amLeftO.addListener(this);

        mRight.setTranslationX(leftMoved);
        amRightO = ObjectAnimator.ofFloat(mRight, "translationX", leftMoved, 0f);
        amRightO.setDuration(400);
        amRightC = ObjectAnimator.ofFloat(mRight, "translationX", 0f, leftMoved);
        amRightC.setDuration(600);
        amRightO.addListener(this);

        isInitAnim = true;
    }

    /**
     * Does nothing when the panel is already open. If the animators are not ready, the slots are
     * still cleared but isOpen stays false, so a later call tries again.
     */
    public void openPoker() {
        if (!isOpen) {
            LogUtil.e("BullShowPoker", "openPoker");
            for (int i = 0; i < imgs.length; i++) {
                // Clears the previous round's card images and checked state before the panels
                // slide in.
                imgs[i].setBackgroundResource(0);
                imgs[i].isChecked = false;
            }
            LogUtil.e("BullShowPoker", "isInitAnim:" + isInitAnim);
            if (isInitAnim) {
                amBottomO.start();
                // The panels start 300 ms into the 400 ms background fade, so their slide overlaps
                // the last 100 ms of it.
                amLeftO.setStartDelay(300);
                amLeftO.start();
                amRightO.setStartDelay(300);
                amRightO.start();
                isOpen = true;
                isNewOpen = true;
            }
        }
    }

    /**
     * p is JSON card data parsed into ThreeCardPoker. A slot is drawn only when its value is above
     * 0 and its shown flag is false, so calling again with more cards filled in adds just the new
     * ones. Value 55 puts the pk_54 image in the slot without setting the flag, so a later value
     * for that slot still replaces it. Other values index pokerArray directly, keep the value as
     * the view tag, and must lie within 1 to 53.
     */
    public void showPoker(String p) {
        if (!isOpen) {
            openPoker();
        }
        LogUtil.e("TCPoker", "p = " + p);
        ThreeCardPoker poker = JSON.parseObject(p, ThreeCardPoker.class);
        if (!bankerCard1Shown && poker.getRed1() > 0) {
            if (poker.getRed1() == 55) {
                imgs[0].setBackgroundResource(R.drawable.pk_54);
            } else {
                // Decodes a new bitmap for each card from the resource at pokerArray[value]; for
                // example, value 13 loads pk_13.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getRed1()]);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                imgs[0].setBackground(drawable);
                startTurn(imgs[0], poker.getRed1(), pokerArray);
                bankerCard1Shown = true;
                imgs[0].setTag(poker.getRed1());
            }
        }
        if (!bankerCard2Shown && poker.getRed2() > 0) {
            if (poker.getRed2() == 55) {
                imgs[1].setBackgroundResource(R.drawable.pk_54);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getRed2()]);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                imgs[1].setBackground(drawable);
                startTurn(imgs[1], poker.getRed2(), pokerArray);
                imgs[1].setTag(poker.getRed2());
                bankerCard2Shown = true;
            }
        }
        if (!bankerCard3Shown && poker.getRed3() > 0) {
            if (poker.getRed3() == 55) {
                imgs[2].setBackgroundResource(R.drawable.pk_54);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getRed3()]);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                imgs[2].setBackground(drawable);
                startTurn(imgs[2], poker.getRed3(), pokerArray);
                imgs[2].setTag(poker.getRed3());
                bankerCard3Shown = true;
            }
        }
        if (!playerCard1Shown && poker.getBlack1() > 0) {
            if (poker.getBlack1() == 55) {
                imgs[3].setBackgroundResource(R.drawable.pk_54);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBlack1()]);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                imgs[3].setBackground(drawable);
                startTurn(imgs[3], poker.getBlack1(), pokerArray);
                imgs[3].setTag(poker.getBlack1());
                playerCard1Shown = true;
            }
        }
        if (!playerCard2Shown && poker.getBlack2() > 0) {
            if (poker.getBlack2() == 55) {
                imgs[4].setBackgroundResource(R.drawable.pk_54);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBlack2()]);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                imgs[4].setBackground(drawable);
                startTurn(imgs[4], poker.getBlack2(), pokerArray);
                imgs[4].setTag(poker.getBlack2());
                playerCard2Shown = true;
            }
        }
        if (!playerCard3Shown && poker.getBlack3() > 0) {
            if (poker.getBlack3() == 55) {
                imgs[5].setBackgroundResource(R.drawable.pk_54);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBlack3()]);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                imgs[5].setBackground(drawable);
                startTurn(imgs[5], poker.getBlack3(), pokerArray);
                imgs[5].setTag(poker.getBlack3());
                playerCard3Shown = true;
            }
        }
    }


    /**
     * 结果字符串以逗号分隔：胜方, 玩家牌型, 庄家牌型, 玩家点数, 庄家点数
     */
    public void showResult(String results) {
        // A parse failure, such as a null string or a non-numeric winner field, is caught and
        // printed before any view changes.
        try {
            LogUtil.i("tag", "tag1：" + results);
            String[] resultStrings = results.split(",");
            int sResult = Integer.parseInt(resultStrings[0]);
            mWhoWin.setAlpha(1f);
            // Winner code 1 shows leftWinRes and sets whoWin to 1, and code 3 shows the tie image
            // and sets whoWin to 0. Any other code shows rightWinRes and sets whoWin to 2. whoWin
            // is read when amWinShow ends.
            if (sResult == 1) {
                mWhoWin.setImageResource(leftWinRes);
                mWhoWin.startAnimation(amWinShow);
                whoWin = 1;
            } else if (sResult == 3) {
                mWhoWin.setImageResource(R.drawable.tie_win);
                mWhoWin.startAnimation(amWinShow);
                whoWin = 0;
            } else {
                mWhoWin.setImageResource(rightWinRes);
                mWhoWin.startAnimation(amWinShow);
                whoWin = 2;
            }
            // The inner try keeps the winner banner when the label part fails, for example with a
            // type code above 7 or fewer than five fields. Fields 2 and 4 feed the banker text,
            // and fields 1 and 3 feed the player text. For example, "1,2,3,5,25" gives banker text
            // tc_3 plus "Q" and player text tc_2 plus "5".
            try {

                if ("7".equals(resultArray[Integer.parseInt(resultStrings[2])])) {
                    bankerResult.setText(resultArray[Integer.parseInt(resultStrings[2])]);
                } else {
                    bankerResult.setText(resultArray[Integer.parseInt(resultStrings[2])] + dealPorkerPoint(resultStrings[4]));
                }

                if ("7".equals(resultArray[Integer.parseInt(resultStrings[1])])) {
                    playerResult.setText(resultArray[Integer.parseInt(resultStrings[1])]);
                } else {
                    playerResult.setText(resultArray[Integer.parseInt(resultStrings[1])] + dealPorkerPoint(resultStrings[3]));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Acts only while the panel is open and animators exist. Resetting the six shown flags lets
     * the next round's showPoker draw every slot again, and clearing isOpen makes the next
     * showPoker call openPoker.
     */
    public void closeShowPoker() {
        if (isInitAnim && isOpen) {
            amBottomC.start();
            mVs.setAlpha(0f);
            mWhoWin.setAlpha(0f);
            imgs[0].setBackgroundResource(0);
            imgs[1].setBackgroundResource(0);
            imgs[2].setBackgroundResource(0);
            imgs[3].setBackgroundResource(0);
            imgs[4].setBackgroundResource(0);
            imgs[5].setBackgroundResource(0);
            amLeftC.start();
            amRightC.start();
            // Stops the shared winner frame animation and rewinds it to its first frame, so the
            // next win starts from the beginning.
            winRotateAnim.stop();
            winRotateAnim.selectDrawable(0);
            mPlayerWinRotate.setVisibility(View.INVISIBLE);
            mBankerWinRotate.setVisibility(View.INVISIBLE);
            bankerCard1Shown = false;
            bankerCard2Shown = false;
            bankerCard3Shown = false;
            playerCard1Shown = false;
            playerCard2Shown = false;
            playerCard3Shown = false;
            playerResult.setText("");
            bankerResult.setText("");
            isOpen = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each animator is ended with its listeners removed before its reference is dropped.
        destroyAnim(amBottomO);
        amBottomO = null;
        destroyAnim(amBottomC);
        amBottomC = null;
        destroyAnim(amLeftO);
        amLeftO = null;
        destroyAnim(amLeftC);
        amLeftC = null;
        destroyAnim(amRightO);
        amRightO = null;
        destroyAnim(amRightC);
        amRightC = null;
        bankerResult = null;
        if (imgs != null && imgs.length > 0) {
            for (int i = 0; i < imgs.length; i++) {
                imgs[i].setBackground(null);
                imgs[i] = null;
            }
            imgs = null;
        }
        mBottom = null;
        mWhoWin = null;
        mVs = null;
        mPlayerWinRotate = null;
        mPlayerWinRotate = null;
        mBankerWinRotate = null;
    }

    /**
     * Listeners are removed before end() because end() fires onAnimationEnd, which for amLeftO
     * would touch mVs during teardown.
     */
    private void destroyAnim(Animator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    /**
     * Acts only when the left slide-in ends after an openPoker call, and then it makes the vs
     * image visible and zooms it in.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        if (animator == amLeftO) {
            if (isNewOpen) {
                mVs.setAlpha(1f);
                mVs.startAnimation(amVsShow);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    /**
     * Turns a point number into a rank label using the value modulo 13: 1 is A, 11 is J, 12 is Q,
     * 0 is K, and anything else is the number. For example, 25 % 13 = 12 gives Q, and 26 gives K.
     * A non-numeric string throws, which the caller's inner try catches.
     */
    private String dealPorkerPoint(String point) {
        int p = Integer.parseInt(point);
        p %= 13;
        return p == 1 ? "A" : p == 11 ? "J" : p == 12 ? "Q" : p == 0 ? "K" : "" + p;
    }

    /**
     * Card image table indexed by card value: index 0 has no image, and indices 1 to 53 map to
     * drawable resources.
     */
    public static int[] pokerArray = {0, R.drawable.pk_1, R.drawable.pk_2,
            R.drawable.pk_3, R.drawable.pk_4, R.drawable.pk_5, R.drawable.pk_6,
            R.drawable.pk_7, R.drawable.pk_8, R.drawable.pk_9, R.drawable.pk_10,
            R.drawable.pk_11, R.drawable.pk_12, R.drawable.pk_13, R.drawable.pk_14,
            R.drawable.pk_15, R.drawable.pk_16, R.drawable.pk_17, R.drawable.pk_18,
            R.drawable.pk_19, R.drawable.pk_20, R.drawable.pk_21, R.drawable.pk_22,
            R.drawable.pk_23, R.drawable.pk_24, R.drawable.pk_25, R.drawable.pk_26,
            R.drawable.pk_27, R.drawable.pk_28, R.drawable.pk_29, R.drawable.pk_30,
            R.drawable.pk_31, R.drawable.pk_32, R.drawable.pk_33, R.drawable.pk_34,
            R.drawable.pk_35, R.drawable.pk_36, R.drawable.pk_37, R.drawable.pk_38,
            R.drawable.pk_39, R.drawable.pk_40, R.drawable.pk_41, R.drawable.pk_42,
            R.drawable.pk_43, R.drawable.pk_44, R.drawable.pk_45, R.drawable.pk_46,
            R.drawable.pk_47, R.drawable.pk_48, R.drawable.pk_49, R.drawable.pk_50,
            R.drawable.pk_51, R.drawable.pk_52, R.drawable.pk_54};
}
