/*
 * Shows a round's cards on two sliding panels, with a point total per side and a winner badge. It
 * has a three-cards-per-side mode and a one-card-per-side dragon-tiger mode, chosen by
 * setDragonTiger. openPoker fades in the backdrop and slides the panels in. showPoker or
 * showDTPoker then parse card JSON into Poker, reveal only cards not yet flagged and update
 * bNum/pNum. showResult compares the two totals to pick the badge, and closeShowPoker reverses
 * everything and clears the shared flags and totals for the next round. Point images change only
 * when a fade-out animator ends, through onAnimationEnd.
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

/**
 * 显示扑克牌
 */
public class ShowPokerFragment extends BaseFragment implements Animator.AnimatorListener {
	/**
	 * Root view inflated in onCreateView.
	 */
	public View view;
	ImageView mBottom;
	private RelativeLayout mLeft;
	private RelativeLayout mRight;
	private ImageView mWhoWin;
	private ImageView mVs;
	private ImageView mPlayerP1;
	private ImageView mPlayerP2;
	private ImageView mPlayerP3;
	private ImageView mBankerP1;
	private ImageView mBankerP2;
	private ImageView mBankerP3;
	private ImageView mPlayerPoint;
	private ImageView mBankerPoint;
	/**
	 * Captured in initView and used as the Context for loading the view animations; cleared in
	 * onDestroy.
	 */
	Activity attachActivity;

	/**
	 * Backdrop fades: in over 400 ms when the panels open, out over 600 ms when they close.
	 */
	ObjectAnimator amBottomO;
	ObjectAnimator amBottomC;
	/**
	 * O slides a panel in from off-screen to 0, C slides it from 0 back off-screen, and P moves it
	 * 66% of the way out.
	 */
	private ObjectAnimator amLeftO;
	private ObjectAnimator amLeftP;
	private ObjectAnimator amLeftC;
	private ObjectAnimator amRightO;
	private ObjectAnimator amRightP;
	private ObjectAnimator amRightC;
	private Animation amVsShow;
	private Animation amWinShow;
	/**
	 * Each total fades out and back in over 300 ms. The hide animators are listened to by this
	 * fragment, so the new total image is swapped in between the two fades.
	 */
	private ObjectAnimator amPPointShow;
	private ObjectAnimator amPPointHide;
	private ObjectAnimator amBPointShow;
	private ObjectAnimator amBPointHide;
	/**
	 * One frame animation shared by both sides. It is attached to the winner's rotate view and
	 * rewound in closeShowPoker.
	 */
	private AnimationDrawable winRotateAnim;
	private ImageView mPlayerWinRotate;
	private ImageView mBankerWinRotate;

	/**
	 * Indexed directly by card code 1..53. Slot 0 holds 0 and is never read, because every lookup
	 * is guarded by code > 0. A code above 53 throws ArrayIndexOutOfBoundsException.
	 */
	public int[] pokerArray = {0, R.drawable.pk_1, R.drawable.pk_2, R.drawable.pk_3, R.drawable.pk_4, R.drawable.pk_5,
			R.drawable.pk_6, R.drawable.pk_7, R.drawable.pk_8, R.drawable.pk_9, R.drawable.pk_10, R.drawable.pk_11,
			R.drawable.pk_12, R.drawable.pk_13, R.drawable.pk_14, R.drawable.pk_15, R.drawable.pk_16, R.drawable.pk_17,
			R.drawable.pk_18, R.drawable.pk_19, R.drawable.pk_20, R.drawable.pk_21, R.drawable.pk_22, R.drawable.pk_23,
			R.drawable.pk_24, R.drawable.pk_25, R.drawable.pk_26, R.drawable.pk_27, R.drawable.pk_28, R.drawable.pk_29,
			R.drawable.pk_30, R.drawable.pk_31, R.drawable.pk_32, R.drawable.pk_33, R.drawable.pk_34, R.drawable.pk_35,
			R.drawable.pk_36, R.drawable.pk_37, R.drawable.pk_38, R.drawable.pk_39, R.drawable.pk_40, R.drawable.pk_41,
			R.drawable.pk_42, R.drawable.pk_43, R.drawable.pk_44, R.drawable.pk_45, R.drawable.pk_46, R.drawable.pk_47,
			R.drawable.pk_48, R.drawable.pk_49, R.drawable.pk_50, R.drawable.pk_51, R.drawable.pk_52, R.drawable.pk_53};
	/**
	 * Fourteen images, indices 0..13, covering the baccarat totals 0..9 and the dragon-tiger
	 * values 1..13.
	 */
	public int[] resultBlueArray = {R.drawable.result_blue_0, R.drawable.result_blue_1, R.drawable.result_blue_2, R.drawable.result_blue_3, R.drawable.result_blue_4, R.drawable.result_blue_5, R.drawable.result_blue_6, R.drawable.result_blue_7, R.drawable.result_blue_8, R.drawable.result_blue_9, R.drawable.result_blue_10, R.drawable.result_blue_11, R.drawable.result_blue_12, R.drawable.result_blue_13};
	public int[] resultRedArray = {R.drawable.result_red_0, R.drawable.result_red_1, R.drawable.result_red_2, R.drawable.result_red_3, R.drawable.result_red_4, R.drawable.result_red_5, R.drawable.result_red_6, R.drawable.result_red_7, R.drawable.result_red_8, R.drawable.result_red_9, R.drawable.result_red_10, R.drawable.result_red_11, R.drawable.result_red_12, R.drawable.result_red_13};

	String Tag = ShowPokerFragment.class.getSimpleName();
	/**
	 * Set only by setDragonTiger. It picks showDTPoker in initView and enables the dragon/tiger
	 * fallback in showResult(String).
	 */
	private boolean isLh = false;
	private ImageView right, left;
	/**
	 * Baccarat defaults: player badge and blue totals on the left, banker badge and red totals on
	 * the right. setDragonTiger swaps them.
	 */
	private int leftWinRes = R.drawable.player_win;
	private int rightWinRes = R.drawable.banker_win;
	private int[] leftResultArray = resultBlueArray;
	private int[] rightResultArray = resultRedArray;
	/**
	 * 0 for a tie, 1 when bNum is higher, 2 when pNum is higher. Read when the badge zoom ends to
	 * pick which glow to run.
	 */
	private int whoWin = 0;
	/**
	 * Whether each banker/player card slot has been shown this round, so repeated JSON updates
	 * reveal each card only once.
	 */
	private boolean b1;
	private boolean b2;
	private boolean b3;
	private boolean p1;
	private boolean p2;
	private boolean p3;
	/**
	 * Totals shown on the left (pNum) and right (bNum), also used as indexes into the result
	 * arrays. In baccarat mode they are sums mod 10; in dragon-tiger mode a single card value
	 * 1..13.
	 */
	private int pNum = 0;
	private int bNum = 0;
	/**
	 * Set by initAnimator. Both initShow methods return at once until it is true.
	 */
	private boolean isInit = false;
	/**
	 * True after openPoker and false after initShowPoker. The VS image only animates when this is
	 * true as the left panel finishes sliding in.
	 */
	private boolean isNewOpen;
	/**
	 * One-shot guard for the initShow methods; nothing in this class resets it.
	 */
	private boolean isInitShow = false;
	private ImageView right_other_bg;
	private ImageView left_other_bg;
	/**
	 * True from openPoker until closeShowPoker, so a second openPoker call does not replay the
	 * intro.
	 */
	private boolean isOpen=false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false; the fragment machinery adds the returned view to the container.
		view = inflater.inflate(R.layout.fragment_showpoker, container, false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		attachActivity = getActivity();
		mBottom=(ImageView)view.findViewById(R.id.bottom);
		mPlayerWinRotate = (ImageView) view.findViewById(R.id.player_win_rotate);
		mBankerWinRotate = (ImageView) view.findViewById(R.id.banker_win_rotate);
		mLeft = (RelativeLayout) view.findViewById(R.id.left);
		mRight = (RelativeLayout) view.findViewById(R.id.right);
		mPlayerPoint = (ImageView) view.findViewById(R.id.player_point);
		mBankerPoint = (ImageView) view.findViewById(R.id.banker_point);
		mVs = (ImageView) view.findViewById(R.id.vs);
		// VS stays invisible until onAnimationEnd sees the left panel's slide-in finish.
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
		// initAnimator needs the views found above and moves the panels off-screen. It must run
		// before the showPoker calls below, which start those animators.
		initAnimator();
		// Table state 2 draws the cards already known; state 5 also draws the result badge right
		// away.
		if (AppVariable.getTableMap().get(AppVariable.getUserInTable()).getState() ==2) {
			if(isLh){
				showDTPoker(AppVariable.getTableMap().get(AppVariable.getUserInTable()).getPoker());
			}else{
				showPoker(AppVariable.getTableMap().get(AppVariable.getUserInTable()).getPoker());
			}

		}else if (AppVariable.getTableMap().get(AppVariable.getUserInTable()).getState() ==5) {
			if(isLh){
				//龙虎直接显示结果
				showDTPoker(AppVariable.getTableMap().get(AppVariable.getUserInTable()).getPoker());
			}else{
				showPoker(AppVariable.getTableMap().get(AppVariable.getUserInTable()).getPoker());
			}
			// The no-argument showResult compares the totals that the showPoker or showDTPoker
			// call above just computed.
			showResult();
		}
	}

	/**
	 * Switches the fragment to dragon-tiger: red and dragon on the left, blue and tiger on the
	 * right, both totals reset to image 0. It uses views found in initView, so it must be called
	 * after onCreateView.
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

	/**
	 * Loads the view animations and builds every ObjectAnimator. Every show and close method
	 * starts these, so they must exist before any of them is called.
	 */
	public void initAnimator() {
		isInit = true;
		amVsShow= AnimationUtils.loadAnimation(attachActivity, R.anim.vs_zoom);
		amWinShow= AnimationUtils.loadAnimation(attachActivity, R.anim.win_zoom);
		winRotateAnim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.win_rotate_anim);
		// When the badge zoom ends, the shared glow starts behind the winning side. A tie (whoWin
		// 0) shows no glow.
		amWinShow.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if(whoWin == 1){
					mBankerWinRotate.setVisibility(View.VISIBLE);
					mBankerWinRotate.setBackground(winRotateAnim);
					winRotateAnim.start();
				}else if(whoWin == 2){
					mPlayerWinRotate.setVisibility(View.VISIBLE);
					mPlayerWinRotate.setBackground(winRotateAnim);
					winRotateAnim.start();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		amBottomO = ObjectAnimator.ofFloat(mBottom, "alpha", 0f, 1f);
		amBottomO.setDuration(400);
		amBottomC = ObjectAnimator.ofFloat(mBottom, "alpha", 1f, 0f);
		amBottomC.setDuration(600);
		// This local shadows the ImageView field of the same name and holds the y602 dimension in
		// pixels. If it is 300, the left panel starts at -300, opens to 0, P moves it to -198 and
		// C returns it to -300; the right panel mirrors this with positive values.
		int left=(int) getResources().getDimension(R.dimen.y602);
		mLeft.setTranslationX(-left);
		amLeftO = ObjectAnimator.ofFloat(mLeft, "translationX", -left, 0f);
		amLeftO.setDuration(400);
		amLeftP = ObjectAnimator.ofFloat(mLeft, "translationX", 0f, (float)(-left*0.66));
		amLeftP.setDuration(400);
		// Listening here lets onAnimationEnd start the VS zoom once the left panel is fully in.
		amLeftO.addListener(this);
		amLeftC = ObjectAnimator.ofFloat(mLeft, "translationX", 0f, -left);
		amLeftC.setDuration(600);
		mRight.setTranslationX(left);
		amRightO = ObjectAnimator.ofFloat(mRight, "translationX", left, 0f);
		amRightO.setDuration(400);
		amRightO.addListener(this);
		amRightP = ObjectAnimator.ofFloat(mRight, "translationX", 0f, (float)(left*0.66));
		amRightP.setDuration(400);
		amRightC = ObjectAnimator.ofFloat(mRight, "translationX", 0f,left);
		amRightC.setDuration(600);
		amPPointShow = ObjectAnimator.ofFloat(mPlayerPoint, "alpha", 0f, 1f);
		amPPointShow.setDuration(300);
		amPPointHide = ObjectAnimator.ofFloat(mPlayerPoint, "alpha", 1f, 0f);
		amPPointHide.setDuration(300);
		// The end of each hide animator swaps in the new total image and starts the matching show
		// animator.
		amPPointHide.addListener(this);
		amBPointShow = ObjectAnimator.ofFloat(mBankerPoint, "alpha", 0f, 1f);
		amBPointShow.setDuration(300);
		amBPointHide = ObjectAnimator.ofFloat(mBankerPoint, "alpha", 1f, 0f);
		amBPointHide.setDuration(300);
		amBPointHide.addListener(this);
		initRotatoAnim();
	}

	public void openPoker(){
		Log.i("我的信息","openPoker:"+isOpen);
		// The six card slots are cleared first so cards from the previous round do not flash while
		// the panels slide in.
		if(!isOpen) {
			mBankerP1.setBackgroundResource(0);
			mBankerP2.setBackgroundResource(0);
			mBankerP3.setBackgroundResource(0);
			mPlayerP1.setBackgroundResource(0);
			mPlayerP2.setBackgroundResource(0);
			mPlayerP3.setBackgroundResource(0);
			amBottomO.start();
			// This listener only logs the fade's start, end and cancel. It is added after start()
			// but before the fade can end, so it still receives the end.
			amBottomO.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					Log.i("我的信息","openPoker: onAnimationStart");
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					Log.i("我的信息","openPoker: onAnimationEnd");
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					Log.i("我的信息","openPoker: onAnimationCancel");

				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});
			Log.i("我的信息","openPoker: amBottomO");
			// The panels start 300 ms into the 400 ms backdrop fade, overlapping its last 100 ms.
			amLeftO.setStartDelay(300);
			amLeftO.start();
			amRightO.setStartDelay(300);
			amRightO.start();
			// Flags and totals are reset here so the next showPoker treats every card in its JSON
			// as new.
			isNewOpen = true;
			b1=false;
			b2=false;
			b3=false;
			p1=false;
			p2=false;
			p3=false;
			bNum=0;
			pNum=0;
			isOpen=true;
		}
	}

	/**
	 * 发牌
	 */
	public void showPoker(String json) {
		// Cards can arrive before any explicit openPoker call; this opens the panels first so they
		// are dealt into a visible layout.
		if(!isOpen){
			openPoker();
		}
		Poker poker = JSON.parseObject(json, Poker.class);
		Log.i("我的信息","openPoker:"+json);
		// No cards yet (an empty poker, as a new round leaves it when this runs late): nothing to show.
		if (poker == null) return;
		// Each slot is shown once, when its code is positive and its flag is clear. A code counts
		// its remainder mod 13, except that remainders 10..12 count 0; remainder 0 also gives 0.
		// For banker codes 7 then 22: 7 gives 7, then 22%13 = 9 makes 16, and mod 10 leaves 6.
		// Code 12 would add 0.
		if(!b1&&poker.getBanker1()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBanker1()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mBankerP1.setBackground(bd);
			startTurn(mBankerP1, poker.getBanker1(), pokerArray);
			b1 = true;
			bNum += poker.getBanker1() % 13 >= 10 ? 0 : poker.getBanker1() % 13;
			bNum = bNum % 10;
			// The fade-out's end shows rightResultArray[bNum], so the image reflects every card
			// counted before the fade finishes.
			amBPointHide.start();
		}
		if(!b2&&poker.getBanker2()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBanker2()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mBankerP2.setBackground(bd);
			startTurn(mBankerP2, poker.getBanker2(), pokerArray);
			b2 = true;
			bNum += poker.getBanker2() % 13 >= 10 ? 0 : poker.getBanker2() % 13;
			bNum = bNum % 10;
			amBPointHide.start();
		}
		if(!b3&&poker.getBanker3()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBanker3()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mBankerP3.setBackground(bd);
			// Third cards are rotated 90 degrees and use startVerticalTurn instead of startTurn.
			mBankerP3.setRotation(90);
			startVerticalTurn(mBankerP3, poker.getBanker3(), pokerArray);
			b3 = true;
			bNum += poker.getBanker3() % 13 >= 10 ? 0 : poker.getBanker3() % 13;
			bNum = bNum % 10;
			amBPointHide.start();
		}
		// Player cards follow the same counting rule, into pNum, with their images from
		// leftResultArray.
		if(!p1&&poker.getBacPlayer1()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBacPlayer1()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mPlayerP1.setBackground(bd);
			startTurn(mPlayerP1, poker.getBacPlayer1(), pokerArray);
			p1 = true;
			pNum += poker.getBacPlayer1() % 13 >= 10 ? 0 : poker.getBacPlayer1() % 13;
			pNum = pNum % 10;
			amPPointHide.start();
		}
		if(!p2&&poker.getBacPlayer2()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBacPlayer2()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mPlayerP2.setBackground(bd);
			startTurn(mPlayerP2, poker.getBacPlayer2(), pokerArray);
			p2 = true;
			pNum += poker.getBacPlayer2() % 13 >= 10 ? 0 : poker.getBacPlayer2() % 13;
			pNum = pNum % 10;
			amPPointHide.start();
		}
		if(!p3&&poker.getBacPlayer3()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBacPlayer3()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mPlayerP3.setBackground(bd);
			mPlayerP3.setRotation(90);
			startVerticalTurn(mPlayerP3, poker.getBacPlayer3(), pokerArray);
			p3 = true;
			pNum += poker.getBacPlayer3() % 13 >= 10 ? 0 : poker.getBacPlayer3() % 13;
			pNum = pNum % 10;
			amPPointHide.start();
		}
	}

	public void initShowPoker(String json){
		// Runs at most once per instance, and only after initAnimator has built the animators it
		// starts.
		if(!isInit || isInitShow){
			return;
		}
		isInitShow = true;
		// Places cards without turn animations and without calling openPoker. Clearing isNewOpen
		// keeps the VS zoom from playing if the panels open later.
		isNewOpen = false;
		Poker poker = JSON.parseObject(json, Poker.class);
		Log.e("showpoker", "init poker = "+ poker.toString());
		// Each present card is added to the totals with the same mod 13 and mod 10 rule as
		// showPoker, but without checking the slot flags.
		if(poker.getBanker1()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBanker1()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mBankerP1.setBackground(bd);
			b1 = true;
			bNum += poker.getBanker1() % 13 >= 10? 0 :poker.getBanker1() % 13;
			bNum = bNum % 10;
			amBPointHide.start();
		}
		if(poker.getBanker2()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBanker2()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mBankerP2.setBackground(bd);
			b2 = true;
			bNum += poker.getBanker2() % 13 >= 10 ? 0 : poker.getBanker2() % 13;
			bNum = bNum % 10;
			amBPointHide.start();
		}
		if(poker.getBanker3()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBanker3()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mBankerP3.setBackground(bd);
			mBankerP3.setRotation(90);
			b3 = true;
			bNum += poker.getBanker3() % 13 >= 10? 0 :poker.getBanker3() % 13;
			bNum = bNum % 10;
			amBPointHide.start();
		}
		if(poker.getBacPlayer1()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBacPlayer1()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mPlayerP1.setBackground(bd);
			p1 = true;
			pNum += poker.getBacPlayer1() % 13 >= 10? 0 :poker.getBacPlayer1() % 13;
			pNum = pNum % 10;
			amPPointHide.start();
		}
		if(poker.getBacPlayer2()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBacPlayer2()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mPlayerP2.setBackground(bd);
			p2 = true;
			pNum += poker.getBacPlayer2() % 13 >= 10? 0 :poker.getBacPlayer2() % 13;
			pNum = pNum % 10;
			amPPointHide.start();
		}
		if(poker.getBacPlayer3()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBacPlayer3()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mPlayerP3.setBackground(bd);
			mPlayerP3.setRotation(90);
			p3 = true;
			pNum += poker.getBacPlayer3() % 13 >= 10? 0 :poker.getBacPlayer3() % 13;
			pNum = pNum % 10;
			amPPointHide.start();
		}

	}

	/**
	 * One card per side is placed without a turn animation, behind the same one-shot guard. Unlike
	 * initShowPoker, it keeps the flag checks and leaves isNewOpen unchanged.
	 */
	public void initShowDTPoker(String json){
		if(!isInit || isInitShow){
			return;
		}
		isInitShow = true;
		Poker poker = JSON.parseObject(json, Poker.class);
		if(!b1&&poker.getBanker1()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBanker1()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mBankerP1.setBackground(bd);
			b1 = true;
			// Dragon-tiger value: remainder mod 13, with 0 mapped to 13. Code 26 gives 13 and code
			// 27 gives 1. The value is assigned, not summed.
			bNum = poker.getBanker1() % 13 == 0? 13 :poker.getBanker1() % 13;
			amBPointHide.start();
		}
		if(!p1&&poker.getBacPlayer1()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBacPlayer1()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mPlayerP1.setBackground(bd);
			p1 = true;
			pNum = poker.getBacPlayer1() % 13 == 0? 13 :poker.getBacPlayer1() % 13;
			amPPointHide.start();
		}
	}

	/**
	 * Unlike showPoker, this does not call openPoker and reads only the first slot on each side.
	 * Each value replaces the total rather than adding to it.
	 */
	public void showDTPoker(String json) {
		Log.e("showpoker", "showDTPoker = "+ json);
		Poker poker = JSON.parseObject(json, Poker.class);
		if(!b1&&poker.getBanker1()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBanker1()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mBankerP1.setBackground(bd);
			startTurn(mBankerP1, poker.getBanker1(), pokerArray);
			b1 = true;
			bNum = poker.getBanker1() % 13 == 0? 13 :poker.getBanker1() % 13;
			amBPointHide.start();
		}
		if(!p1&&poker.getBacPlayer1()>0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pokerArray[poker.getBacPlayer1()]);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			mPlayerP1.setBackground(bd);
			startTurn(mPlayerP1, poker.getBacPlayer1(), pokerArray);
			p1 = true;
			pNum = poker.getBacPlayer1() % 13 == 0? 13 :poker.getBacPlayer1() % 13;
			amPPointHide.start();
		}
	}

	public void showResult(String json){
		Log.e("showpoker", "showDTPoker = "+ isLh + bNum + pNum);
		// When no card has set a total yet in dragon-tiger mode, the totals come from the dragon
		// and tiger strings. Dragon fills pNum (left) and tiger fills bNum (right), both with the
		// 0→13 rule, so "39" gives 13. A non-numeric string makes Integer.parseInt throw
		// NumberFormatException.
		if(isLh && bNum == 0 && pNum == 0){
			Poker poker = JSON.parseObject(json, Poker.class);
			pNum = Integer.parseInt(poker.getDragon()) % 13 == 0? 13 :Integer.parseInt(poker.getDragon()) % 13;
			bNum = Integer.parseInt(poker.getTiger()) % 13 == 0? 13 :Integer.parseInt(poker.getTiger()) % 13;
		}
		showResult();
	}

	/**
	 * Picks the badge from the totals. Right 8 against left 3 shows the right badge with whoWin 1;
	 * 6 against 6 shows the tie badge with whoWin 0. The glow itself starts in amWinShow's end
	 * listener.
	 */
	public void showResult(){
		Log.e("showpoker", "showResultaa = "+ isLh + bNum + pNum);
		mWhoWin.setAlpha(255);
		if (bNum>pNum) {
			mWhoWin.setImageResource(rightWinRes);
			mWhoWin.startAnimation(amWinShow);
			whoWin = 1;
		}else if(bNum == pNum){
			mWhoWin.setImageResource(R.drawable.tie_win);
			mWhoWin.startAnimation(amWinShow);
			whoWin = 0;
		} else{
			mWhoWin.setImageResource(leftWinRes);
			mWhoWin.startAnimation(amWinShow);
			whoWin = 2;
		}
	}

	public void closeShowPoker(){
		// The backdrop is made visible so its 600 ms fade-out can be seen.
		mBottom.setVisibility(View.VISIBLE);
		amBottomC.start();
		mVs.setAlpha(0);
		mWhoWin.setAlpha(0);
		mBankerP1.setBackgroundResource(0);
		mBankerP2.setBackgroundResource(0);
		mBankerP3.setBackgroundResource(0);
		mPlayerP1.setBackgroundResource(0);
		mPlayerP2.setBackgroundResource(0);
		mPlayerP3.setBackgroundResource(0);
		amLeftC.start();
		amRightC.start();
		// The shared glow is stopped and rewound to its first frame, so the next win starts it
		// from the beginning.
		winRotateAnim.stop();
		winRotateAnim.selectDrawable(0);
		mPlayerWinRotate.setVisibility(View.INVISIBLE);
		mBankerWinRotate.setVisibility(View.INVISIBLE);
		// Clearing the flags and totals and resetting both point images to index 0 lets the next
		// round reveal and count every card again. With isOpen false, the next openPoker or
		// showPoker replays the intro.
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
		isOpen=false;
	}

	private void initRotatoAnim() {

	}
	
	@Override
	public void onAnimationStart(Animator animator) {

	}

	/**
	 * Dispatches by animator identity, because one listener serves several animators.
	 */
	@Override
	public void onAnimationEnd(Animator animator) {
		if (animator== amLeftO ) {
			if(isNewOpen){
				mVs.setAlpha(255);
				mVs.startAnimation(amVsShow);
			}
		} else if (animator == amLeftC) {
			mVs.setAlpha(0);
		}
		if (animator==amPPointHide) {
			// The index is read when the fade-out ends, not when it starts, so cards counted in
			// the meantime are included.
			mPlayerPoint.setImageResource(leftResultArray[pNum]);
			amPPointShow.start();
		}
		if (animator==amBPointHide) {
			mBankerPoint.setImageResource(rightResultArray[bNum]);
			amBPointShow.start();
		}
	}

	@Override
	public void onAnimationCancel(Animator animator) {

	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}

	/**
	 * Each animator's listeners are removed before end(). Otherwise end() would run onAnimationEnd
	 * against the views that are nulled just below.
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

	/**
	 * Null-tolerant, so it can run on animators that were never built.
	 */
	private void destroyAnim(ObjectAnimator animator) {
		if(animator != null) {
			animator.removeAllListeners();
			animator.end();
		}
	}

	/**
	 * The listener is detached before cancel, so none of its callbacks run while the animation is
	 * torn down.
	 */
	private void destroyAnim(Animation animation) {
		if(animation != null) {
			animation.setAnimationListener(null);
			animation.cancel();
		}
	}
}
