/*
 * Shows the cards of one round on two sliding panels, with a point image on each side and a winner
 * banner; the left side is player or dragon and the right side is banker or tiger. onCreateView
 * inflates the layout, and initView binds the views, applies dragon-tiger styling, builds the
 * animators and replays the current table state. Card JSON arrives through showPoker or
 * showDTPoker, which open the panels once per round, place each newly dealt card once and update
 * running totals. showResult compares the totals, and closeShowPoker slides everything away and
 * resets the round. The fragment also listens to several animators, so a point fade-out swaps in
 * the new point image and fades it back in.
 */
package com.ca.dg.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.model.Poker;

public class ShowDTPokerFragment extends BaseFragment implements Animator.AnimatorListener {

    public View view;
    ImageView mBottom;

    /**
     * amBottomO fades mBottom in and amBottomC fades it out; all the animators below are built in
     * initAnimator.
     */
    ObjectAnimator amBottomO, amBottomC;
    private ObjectAnimator amLeftO, amLeftP, amLeftC;
    private ObjectAnimator amRightO, amRightP, amRightC;
    private ObjectAnimator amPPointShow, amPPointHide;

    private ObjectAnimator amBPointShow, amBPointHide;


    private Animation amVsShow, amWinShow;

    /**
     * One frame-animation drawable is shared by both winner-rotate views. The win-zoom end handler
     * attaches it to the side that won, and closeShowPoker stops it and rewinds it to frame 0.
     */
    private AnimationDrawable winRotateAnim;

    Activity attachActivity = null;

    private ImageView mPlayerWinRotate, mBankerWinRotate;
    private RelativeLayout mLeft, mRight;
    private ImageView mPlayerPoint, mBankerPoint;
    private ImageView left, right;
    private ImageView right_other_bg, left_other_bg;
    private ImageView mVs;
    private ImageView mWhoWin;
    private ImageView mPlayerP1, mPlayerP2, mPlayerP3, mBankerP1, mBankerP2, mBankerP3;

    /**
     * Maps a card number to its image. Index 0 holds 0, so a card number from 1 to 53 indexes its
     * image directly, and the show methods only look up numbers above 0.
     */
    public int[] pokerArray = {0, R.drawable.pk_1, R.drawable.pk_2, R.drawable.pk_3, R.drawable.pk_4, R.drawable.pk_5
            , R.drawable.pk_6, R.drawable.pk_7, R.drawable.pk_8, R.drawable.pk_9, R.drawable.pk_10, R.drawable.pk_11
            , R.drawable.pk_12, R.drawable.pk_13, R.drawable.pk_14, R.drawable.pk_15, R.drawable.pk_16, R.drawable.pk_17
            , R.drawable.pk_18, R.drawable.pk_19, R.drawable.pk_20, R.drawable.pk_21, R.drawable.pk_22, R.drawable.pk_23
            , R.drawable.pk_24, R.drawable.pk_25, R.drawable.pk_26, R.drawable.pk_27, R.drawable.pk_28, R.drawable.pk_29
            , R.drawable.pk_30, R.drawable.pk_31, R.drawable.pk_32, R.drawable.pk_33, R.drawable.pk_34, R.drawable.pk_35
            , R.drawable.pk_36, R.drawable.pk_37, R.drawable.pk_38, R.drawable.pk_39, R.drawable.pk_40, R.drawable.pk_41
            , R.drawable.pk_42, R.drawable.pk_43, R.drawable.pk_44, R.drawable.pk_45, R.drawable.pk_46, R.drawable.pk_47
            , R.drawable.pk_48, R.drawable.pk_49, R.drawable.pk_50, R.drawable.pk_51, R.drawable.pk_52, R.drawable.pk_53};

    /**
     * Point images for totals 0 to 13. With 14 entries, both the baccarat total (0–9) and the
     * dragon-tiger card value (1–13) index them directly.
     */
    public int[] resultBlueArray = {R.drawable.result_blue_0, R.drawable.result_blue_1, R.drawable.result_blue_2, R.drawable.result_blue_3,
            R.drawable.result_blue_4, R.drawable.result_blue_5, R.drawable.result_blue_6, R.drawable.result_blue_7,
            R.drawable.result_blue_8, R.drawable.result_blue_9, R.drawable.result_blue_10, R.drawable.result_blue_11,
            R.drawable.result_blue_12, R.drawable.result_blue_13};

    public int[] resultRedArray = {R.drawable.result_red_0, R.drawable.result_red_1, R.drawable.result_red_2, R.drawable.result_red_3,
            R.drawable.result_red_4, R.drawable.result_red_5, R.drawable.result_red_6, R.drawable.result_red_7,
            R.drawable.result_red_8, R.drawable.result_red_9, R.drawable.result_red_10, R.drawable.result_red_11,
            R.drawable.result_red_12, R.drawable.result_red_13};

    /**
     * Per-slot flags for banker (b) and player (p) cards 1 to 3. Once a flag is set, later card
     * messages in the same round skip that slot, so the same JSON arriving again neither redraws
     * the card nor adds its value twice. openPoker and closeShowPoker clear them.
     */
    private boolean b1, b2, b3, p1, p2, p3;

    String Tag = "ShowPokerFragment";
    private boolean isLh = true;
    /**
     * These defaults are replaced by setDragonTiger, which initView always calls.
     */
    private int leftWinRes = R.drawable.player_win, rightWinRes = R.drawable.banker_win;
    /**
     * whoWin codes: 1 when the right total is higher, 2 when the left total is higher, 0 for a
     * tie. The win-zoom end handler starts the rotation only for 1 or 2.
     */
    private final static int playerColor = 2;
    private final static int bankerColor = 1;
    /**
     * These initializers can read resultBlueArray and resultRedArray because instance field
     * initializers run in textual order and both arrays are declared above. setDragonTiger swaps
     * the two.
     */
    private int[] leftResultArray = resultBlueArray, rightResultArray = resultRedArray;

    private int whoWin = 0;
    /**
     * Running totals, pNum for the left side and bNum for the right. They index the point image
     * arrays and are compared by showResult.
     */
    private int pNum = 0, bNum = 0;

    private boolean isInit = false;

    private boolean isInitShow = false;

    private boolean isNewOpen;

    /**
     * True from openPoker until closeShowPoker, so the panels are opened only once per round.
     */
    private boolean isOpen = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_showpoker, container, false);
        initView(view);
        return view;
    }

    /**
     * Styling and animators are set up before the table state is replayed, because showDTPoker and
     * showResult need the result arrays, the animators and amWinShow.
     */
    private void initView(final View view) {
        attachActivity = getActivity();

        mBottom = (ImageView) view.findViewById(R.id.bottom);
        mPlayerWinRotate = (ImageView) view.findViewById(R.id.player_win_rotate);
        mBankerWinRotate = (ImageView) view.findViewById(R.id.banker_win_rotate);
        mLeft = (RelativeLayout) view.findViewById(R.id.left);
        mRight = (RelativeLayout) view.findViewById(R.id.right);
        mPlayerPoint = (ImageView) view.findViewById(R.id.player_point);
        mBankerPoint = (ImageView) view.findViewById(R.id.banker_point);
        mVs = (ImageView) view.findViewById(R.id.vs);
        // With an int argument this calls ImageView.setAlpha(int), which uses a 0–255 scale. The
        // VS image stays hidden until amLeftO ends.
        mVs.setAlpha(0);
        mWhoWin = (ImageView) view.findViewById(R.id.who_win);
        mPlayerP1 = (ImageView) view.findViewById(R.id.playerP1);
        mPlayerP2 = (ImageView) view.findViewById(R.id.playerP2);
        mPlayerP3 = (ImageView) view.findViewById(R.id.playerP3);
        mBankerP1 = (ImageView) view.findViewById(R.id.bankerP1);
        mBankerP2 = (ImageView) view.findViewById(R.id.bankerP2);
        mBankerP3 = (ImageView) view.findViewById(R.id.bankerP3);
        left = (ImageView) view.findViewById(R.id.left_bg);
        right = (ImageView) view.findViewById(R.id.right_bg);
        right_other_bg = (ImageView) view.findViewById(R.id.right_other_bg);
        left_other_bg = (ImageView) view.findViewById(R.id.left_other_bg);
        setDragonTiger();
        initAnimator();
        // 桌台状态 2: 已发牌, 5: 已出结果
        if (AppVariable.getTableMap().get(AppVariable.getUserInTable()).getState() == 2) {
            // State 5 also shows the result, which compares the totals that showDTPoker has just
            // set.
            showDTPoker(AppVariable.getTableMap().get(AppVariable.getUserInTable()).getPoker());
        } else if (AppVariable.getTableMap().get(AppVariable.getUserInTable()).getState() == 5) {
            showDTPoker(AppVariable.getTableMap().get(AppVariable.getUserInTable()).getPoker());
            showResult();
        }
    }

    /**
     * Switches to dragon-tiger styling: the left side gets red images and the dragon banner, the
     * right side gets blue images and the tiger banner, and both point images reset to entry 0. It
     * uses views bound in initView, so it must run after them.
     */
    public void setDragonTiger() {
        isLh = true;
        left.setBackgroundResource(R.drawable.lh_red_bg);
        right.setBackgroundResource(R.drawable.lh_blue_bg);
        leftWinRes = R.drawable.dragon_win;
        rightWinRes = R.drawable.tiger_win;
        leftResultArray = resultRedArray;
        rightResultArray = resultBlueArray;
        mPlayerPoint.setImageResource(leftResultArray[0]);
        mBankerPoint.setImageResource(rightResultArray[0]);
        right_other_bg.setBackgroundResource(R.drawable.lh_right);
        left_other_bg.setBackgroundResource(R.drawable.lh_left);

    }

    public void initAnimator() {
        // load animator
        isInit = true;
        amVsShow = AnimationUtils.loadAnimation(attachActivity, R.anim.vs_zoom);
        amWinShow = AnimationUtils.loadAnimation(attachActivity, R.anim.win_zoom);
        winRotateAnim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.win_rotate_anim);

        // addLister
        amWinShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Runs when the banner zoom ends. For a tie (whoWin 0), no rotation is shown.
                if (whoWin == bankerColor) {
                    mBankerWinRotate.setVisibility(View.VISIBLE);
                    mBankerWinRotate.setBackground(winRotateAnim);
                    winRotateAnim.start();
                } else if (whoWin == playerColor) {
                    mPlayerWinRotate.setVisibility(View.VISIBLE);
                    mPlayerWinRotate.setBackground(winRotateAnim);
                    winRotateAnim.start();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // end

        // 亮牌 闭眼 发牌 下移 背景
        // 亮牌
        amBottomO = ObjectAnimator.ofFloat(mBottom, "alpha", 0, 1);
        amBottomO.setDuration(400);
        // 收牌
        amBottomC = ObjectAnimator.ofFloat(mBottom, "alpha", 1, 0);
        amBottomC.setDuration(600);
        // end

        // 亮牌 闭眼 发牌
        // 亮牌
        float sang = -(int) getResources().getDimension(R.dimen.y602);
        mLeft.setTranslationX(sang);
        amLeftO = ObjectAnimator.ofFloat(mLeft, "translationX", sang, 0);
        amLeftO.setDuration(400);

        // 闭眼
        // The 0.66 factor moves a panel two thirds of the way out. Example: an offset of -600
        // gives a target of about -396.
        amLeftP = ObjectAnimator.ofFloat(mLeft, "translationX", 0, (float) (sang * 0.66));
        amLeftP.setDuration(400);

        // 添加监听
        amLeftO.addListener(this);
        // end
        // 收牌
        amLeftC = ObjectAnimator.ofFloat(mLeft, "translationX", 0, sang);
        amLeftC.setDuration(600);
        // end

        // 亮牌 闭眼 发牌
        // 亮牌
        float sang2 = -sang;
        mRight.setTranslationX(sang2);
        amRightO = ObjectAnimator.ofFloat(mRight, "translationX", sang2, 0);
        amRightO.setDuration(400);
        // 添加监听
        amRightO.addListener(this);
        // end
        // 闭眼
        amRightP = ObjectAnimator.ofFloat(mRight, "translationX", 0, (float) (sang2 * 0.66));
        amRightP.setDuration(400);
        // end
        // 收牌
        amRightC = ObjectAnimator.ofFloat(mRight, "translationX", 0, sang2);
        amRightC.setDuration(600);
        // end

        // 亮 灭点数
        // 亮
        amPPointShow = ObjectAnimator.ofFloat(mPlayerPoint, "alpha", 0, 1);
        amPPointShow.setDuration(300);
        // 灭
        amPPointHide = ObjectAnimator.ofFloat(mPlayerPoint, "alpha", 1, 0);
        amPPointHide.setDuration(300);
        // Each hide animator reports its end to this fragment, which then swaps in the image for
        // the current total and starts the matching show animator.
        amPPointHide.addListener(this);
        // end

        // 亮 灭点数 龙虎
        // 亮
        amBPointShow = ObjectAnimator.ofFloat(mBankerPoint, "alpha", 0, 1);
        amBPointShow.setDuration(300);
        // 灭
        amBPointHide = ObjectAnimator.ofFloat(mBankerPoint, "alpha", 1, 0);
        amBPointHide.setDuration(300);
        amBPointHide.addListener(this);
        // end
        initRotatoAnim();
    }

    private void initRotatoAnim() {

    }

    // 亮牌
    public void openPoker() {
        Log.i("我的信息", "openPoker:" + isOpen);
        // Does nothing while a round is open, so the show methods can call it for every card
        // message.
        if (!isOpen) {
            // Clears any card images left from the last round before the panels slide in.
            mBankerP1.setBackgroundResource(0);
            mBankerP2.setBackgroundResource(0);
            mBankerP3.setBackgroundResource(0);
            mPlayerP1.setBackgroundResource(0);
            mPlayerP2.setBackgroundResource(0);
            mPlayerP3.setBackgroundResource(0);
            amBottomO.start();
            // This listener only logs the bottom fade's start, end and cancel.
            amBottomO.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Log.i("我的信息", "openPoker: onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Log.i("我的信息", "openPoker: onAnimationEnd");
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    Log.i("我的信息", "openPoker: onAnimationCancel");
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            Log.i("我的信息", "openPoker: amBottomO");

            // 下牌发牌动画
            amLeftO.setStartDelay(300);
            amLeftO.start();

            amRightO.setStartDelay(300);
            amRightO.start();
            // end

            // 更新信息
            isNewOpen = true;
            b1 = false;
            b2 = false;
            b3 = false;
            p1 = false;
            p2 = false;
            p3 = false;
            bNum = 0;
            pNum = 0;
            isOpen = true;
        }

    }

    /**
     * Baccarat path: parses the card JSON into a Poker and handles each of the six slots whose
     * card number is above 0 and not yet shown.
     */
    public void showPoker(String pokerJson) {
        if (!isOpen) {
            openPoker();
        }
        // 显示牌
        // b1
        Poker poker = JSON.parseObject(pokerJson, Poker.class);
        Log.i("我的信息", "openPoker:" + pokerJson);
        if (!b1 && poker.getBanker1() > 0) {
            // 把图片转换为bitmap
            Bitmap bmpOld = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBanker1()]);
            // 再把bitmap转换为drawable
            BitmapDrawable bjbk = new BitmapDrawable(bmpOld);
            mBankerP1.setBackground(bjbk);
            startTurn(mBankerP1, poker.getBanker1(), pokerArray);
            b1 = true;
            // Baccarat value: card % 13, with remainders 10 to 12 counting as 0, and the total
            // kept mod 10. For example, bNum 7 plus card 22 (22 % 13 = 9) gives 16, stored as 6;
            // card 25 (remainder 12) adds 0.
            bNum = bNum + (poker.getBanker1() % 13 >= 10 ? 0 : poker.getBanker1() % 13);
            bNum = bNum % 10;
            // The point image is chosen in onAnimationEnd when this fade-out finishes, so it shows
            // whatever bNum holds at that moment.
            amBPointHide.start();
        }
        // b2
        if (!b2 && poker.getBanker2() > 0) {
            // 把图片转换为bitmap
            Bitmap bmpOld = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBanker2()]);
            // 再把bitmap转换为drawable
            BitmapDrawable bjbk = new BitmapDrawable(bmpOld);
            mBankerP2.setBackground(bjbk);
            startTurn(mBankerP2, poker.getBanker2(), pokerArray);

            b2 = true;
            bNum = bNum + (poker.getBanker2() % 13 >= 10 ? 0 : poker.getBanker2() % 13);
            bNum = bNum % 10;
            amBPointHide.start();
        }
        // b3
        if (!b3 && poker.getBanker3() > 0) {
            // 把图片转换为bitmap
            Bitmap bmpOld = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBanker3()]);
            // 再把bitmap转换为drawable
            BitmapDrawable bjbk = new BitmapDrawable(bmpOld);
            mBankerP3.setBackground(bjbk);
            // The third card is turned 90 degrees and flipped with startVerticalTurn instead of
            // startTurn.
            mBankerP3.setRotation(90);
            startVerticalTurn(mBankerP3, poker.getBanker3(), pokerArray);

            b3 = true;
            bNum = bNum + (poker.getBanker3() % 13 >= 10 ? 0 : poker.getBanker3() % 13);
            bNum = bNum % 10;
            amBPointHide.start();
        }
        // p1
        if (!p1 && poker.getBacPlayer1() > 0) {
            // 把图片转换为bitmap
            Bitmap bmpOld = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBacPlayer1()]);
            // 再把bitmap转换为drawable
            BitmapDrawable bjbk = new BitmapDrawable(bmpOld);
            mPlayerP1.setBackground(bjbk);
            startTurn(mPlayerP1, poker.getBacPlayer1(), pokerArray);

            p1 = true;
            pNum = pNum + (poker.getBacPlayer1() % 13 >= 10 ? 0 : poker.getBacPlayer1() % 13);
            pNum = pNum % 10;
            // Player cards feed pNum, which drives the left point image through amPPointHide.
            amPPointHide.start();
        }
        // p2
        if (!p2 && poker.getBacPlayer2() > 0) {
            // 把图片转换为bitmap
            Bitmap bmpOld = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBacPlayer2()]);
            // 再把bitmap转换为drawable
            BitmapDrawable bjbk = new BitmapDrawable(bmpOld);
            mPlayerP2.setBackground(bjbk);
            startTurn(mPlayerP2, poker.getBacPlayer2(), pokerArray);

            p2 = true;
            pNum = pNum + (poker.getBacPlayer2() % 13 >= 10 ? 0 : poker.getBacPlayer2() % 13);
            pNum = pNum % 10;
            amPPointHide.start();
        }
        // p3
        if (!p3 && poker.getBacPlayer3() > 0) {
            // 把图片转换为bitmap
            Bitmap bmpOld = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBacPlayer3()]);
            // 再把bitmap转换为drawable
            BitmapDrawable bjbk = new BitmapDrawable(bmpOld);
            mPlayerP3.setBackground(bjbk);
            mPlayerP3.setRotation(90);

            startVerticalTurn(mPlayerP3, poker.getBacPlayer3(), pokerArray);

            p3 = true;
            pNum = pNum + (poker.getBacPlayer3() % 13 >= 10 ? 0 : poker.getBacPlayer3() % 13);
            pNum = pNum % 10;
            amPPointHide.start();

        }

    }

    // 龙虎显示牌
    public void showDTPoker(String pokerJson) {
        // 显示牌
        // b1
        if (!isOpen) {
            openPoker();
        }
        Log.e("showpoker", "showDTPoker = " + pokerJson);
        Poker poker = JSON.parseObject(pokerJson, Poker.class);
        // Only the first banker card and the first player card are read in this mode; any other
        // slots in the JSON are ignored.
        if (!b1 && poker.getBanker1() > 0) {
            // 把图片转换为bitmap
            Bitmap bmpOld = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBanker1()]);
            // 再把bitmap转换为drawable
            BitmapDrawable bjbk = new BitmapDrawable(bmpOld);
            mBankerP1.setBackground(bjbk);
            startTurn(mBankerP1, poker.getBanker1(), pokerArray);

            b1 = true;
            // Dragon-tiger value: card % 13, with remainder 0 mapped to 13, giving 1 to 13. It
            // replaces the total rather than adding to it; for example, card 26 gives 13 and card
            // 15 gives 2.
            bNum = (poker.getBanker1() % 13 == 0) ? 13 : poker.getBanker1() % 13;
            amBPointHide.start();
        }

        // p1
        if (!p1 && poker.getBacPlayer1() > 0) {
            // 把图片转换为bitmap
            Bitmap bmpOld = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBacPlayer1()]);
            // 再把bitmap转换为drawable
            BitmapDrawable bjbk = new BitmapDrawable(bmpOld);
            mPlayerP1.setBackground(bjbk);
            startTurn(mPlayerP1, poker.getBacPlayer1(), pokerArray);

            p1 = true;
            pNum = poker.getBacPlayer1() % 13 == 0 ? 13 : poker.getBacPlayer1() % 13;
            amPPointHide.start();
        }
    }

    // 结果
    public void showResult(String result) {
        Log.e("showpoker", "showDTPoker = " + isLh + bNum + pNum);
        // In dragon-tiger mode with both totals still 0, no card was shown this round, so the
        // values come from the result JSON. Dragon goes to pNum (left) and tiger to bNum (right)
        // with the same % 13 mapping, so "39" becomes 13. Integer.parseInt throws
        // NumberFormatException if either text is not a whole number.
        if (isLh && bNum == 0 && pNum == 0) {
            Poker jsonObject = JSON.parseObject(result, Poker.class);
            int p = Integer.parseInt(jsonObject.getDragon()) % 13;
            pNum = p == 0 ? 13 : p;
            int b = Integer.parseInt(jsonObject.getTiger()) % 13;
            bNum = b == 0 ? 13 : b;
        }
        showResult();
    }


    /**
     * A higher right total shows rightWinRes and records whoWin 1; equal totals show the tie
     * banner and record 0; otherwise leftWinRes is shown and 2 is recorded. For example, in
     * dragon-tiger mode bNum 13 against pNum 4 shows the tiger banner.
     */
    public void showResult() {
        Log.e("showpoker", "showResultaa = " + isLh + bNum + pNum);
        // ImageView.setAlpha(int) at 255 undoes the 0 set by closeShowPoker.
        mWhoWin.setAlpha(255);
        if (bNum > pNum) {
            mWhoWin.setImageResource(rightWinRes);
            mWhoWin.startAnimation(amWinShow);

            whoWin = bankerColor;
        } else if (bNum == pNum) {
            mWhoWin.setImageResource(R.drawable.tie_win);
            mWhoWin.startAnimation(amWinShow);
            whoWin = 0;
        } else {
            mWhoWin.setImageResource(leftWinRes);
            mWhoWin.startAnimation(amWinShow);
            whoWin = playerColor;
        }
    }

    // 收牌
    public void closeShowPoker() {
        // 执行动画
        mBottom.setVisibility(View.VISIBLE);
        // The bottom is made visible before its 600 ms fade-out starts.
        amBottomC.start();
        mVs.setAlpha(0);
        mWhoWin.setAlpha(0);
        mBankerP1.setBackgroundResource(0);
        mBankerP2.setBackgroundResource(0);
        mBankerP3.setBackgroundResource(0);
        mPlayerP1.setBackgroundResource(0);
        mPlayerP2.setBackgroundResource(0);
        mPlayerP3.setBackgroundResource(0);
        // The panels slide from 0 back to the same offsets that openPoker slides them in from.
        amLeftC.start();
        amRightC.start();
        // Stopping and rewinding to frame 0 leaves the shared rotation drawable ready for the next
        // win.
        winRotateAnim.stop();
        winRotateAnim.selectDrawable(0);
        mPlayerWinRotate.setVisibility(View.INVISIBLE);
        mBankerWinRotate.setVisibility(View.INVISIBLE);

        // 重置
        b1 = false;
        b2 = false;
        b3 = false;
        p1 = false;
        p2 = false;
        p3 = false;
        bNum = 0;
        pNum = 0;
        mPlayerPoint.setImageResource(leftResultArray[0]);
        mBankerPoint.setImageResource(rightResultArray[0]);
        isOpen = false;
    }

    /**
     * Listeners are removed before end(), so ending a running animator cannot call back into
     * onAnimationEnd. That handler reads the views that onDestroy clears. A null animator returns
     * at once.
     */
    private void destroyAnim(ObjectAnimator animator) {
        if (animator == null) {
            return;
        }
        animator.removeAllListeners();
        animator.end();
    }

    /**
     * Clears the listener, then cancels; a null animation returns at once.
     */
    private void destroyAnim(Animation animation) {
        if (animation == null) {
            return;
        }
        animation.setAnimationListener(null);
        animation.cancel();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * One handler serves every animator this fragment was added to, telling them apart by
     * identity. For example, when amPPointHide ends with pNum at 6, leftResultArray[6] is shown
     * and faded in. pNum and bNum must be 0 to 13 here, or the array lookup throws.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == amLeftO && isNewOpen) {
            // 结束 开始vs
            mVs.setAlpha(255);
            mVs.startAnimation(amVsShow);
        }
        if (animation == amPPointHide) {
            mPlayerPoint.setImageResource(leftResultArray[pNum]);
            amPPointShow.start();
        }
        if (animation == amBPointHide) {
            mBankerPoint.setImageResource(rightResultArray[bNum]);
            amBPointShow.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Ends and drops each ObjectAnimator through destroyAnim, then clears the view and activity
     * references held in fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyAnim(amBottomO);
        amBottomO = null;
        destroyAnim(amBottomC);
        amBottomC = null;
        destroyAnim(amLeftO);
        amLeftO = null;
        destroyAnim(amLeftP);
        amLeftP = null;
        destroyAnim(amLeftC);
        amLeftC = null;
        destroyAnim(amRightO);
        amRightO = null;
        destroyAnim(amRightP);
        amRightP = null;
        destroyAnim(amRightC);
        amRightC = null;
        destroyAnim(amPPointShow);
        amPPointShow = null;
        destroyAnim(amPPointHide);
        amPPointHide = null;
        destroyAnim(amBPointShow);
        amBPointShow = null;
        destroyAnim(amBPointHide);
        amBPointHide = null;
        mBottom = null;
        mLeft = null;
        mRight = null;
        mPlayerP1 = null;
        mPlayerP2 = null;
        mPlayerP3 = null;
        mBankerP1 = null;
        mBankerP2 = null;
        mBankerP3 = null;
        mPlayerPoint = null;
        mBankerPoint = null;
        attachActivity = null;
    }
}
