/*
 * Drives the card area of one round: each of six card slots (player and banker, two cards each
 * plus an optional third) is first shown as a large PokerView, face down or in a draggable mipai
 * view, and then faded out while a small card image flips into place. Round data comes in through
 * showMiPai, initMiPai, showPoker, miKai, setMiPaiParams and MiKaiAll; most of these place cards
 * with setPoker and turn them with rotateyAnimRun. Slots are shared by index, 0..5 in the order
 * player1, banker1, player2, banker2, player3, banker3, with 6..8 for the mipai views, and the
 * arrays arrayOpen, pointFlg and turnFlg keep a slot from being counted or turned twice. Running
 * totals pNum and bNum grow mod 10 in setPoint(int) and are recomputed from the table JSON by
 * showResult. Entry animators are built in initAnimator once the bottom view is laid out, and
 * closeShowPoker plays the exit and then drops the animators and view references.
 */
package com.ca.dg.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.activity.MiPaiBaccaratActivity;
import com.ca.dg.app.AppVariable;
import com.belsator.sound.MusicController;
import com.belsator.sound.RequestFactory;
import com.ca.dg.databinding.FragmentMipaiBinding;
import com.ca.dg.model.Poker;
import com.ca.dg.model.PokerParams;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetManager;
import com.ca.dg.service.FrontMuzicService;
import com.app.test.CardFlipHelper;
import com.ca.dg.util.BitmapUtil;
import com.ca.dg.util.LogUtil;
import com.ca.dg.util.ToastUtil;
import com.ca.dg.view.custom.other.PokerView;

import java.util.List;

/**
 * Receives end events from the slide and point-fade animators it registers itself on, and clicks
 * from the three mipai rotate buttons; all other work starts from its public methods.
 */
public class MiPaiFragment extends BaseFragment implements Animator.AnimatorListener, android.view.View.OnClickListener {
	private String TAG = "咪牌咪牌咪牌";
	private MiPaiBaccaratActivity attachActivity;
	public View view;
	/**
	 * Becomes true in openPoker once the entry animations have been started; nothing in this class
	 * sets it back.
	 */
	public boolean initfinish = false;
	/**
	 * Filled by isPokerOpen from the first six strings, one per small-card slot; initMiPai and
	 * miKai read it to decide which slots already count as open.
	 */
	boolean [] mikaiFlg = new boolean[6];  // 小牌是否已开
	/**
	 * Set per slot by setPoint(int) the first time that card's value is added, so later calls for
	 * the same slot leave pNum and bNum untouched.
	 */
	boolean [] pointFlg = new boolean[6];  // 是否已计算了点数
	/**
	 * Fourteen point images indexed by a side's total; setPoint keeps totals in 0..9, so only the
	 * first ten are reached by the code here.
	 */
	public int[] resultBlueArray = new int[] { R.drawable.result_blue_0, R.drawable.result_blue_1, R.drawable.result_blue_2, R.drawable.result_blue_3, R.drawable.result_blue_4,
			R.drawable.result_blue_5, R.drawable.result_blue_6, R.drawable.result_blue_7, R.drawable.result_blue_8, R.drawable.result_blue_9, R.drawable.result_blue_10,
			R.drawable.result_blue_11, R.drawable.result_blue_12, R.drawable.result_blue_13 };

	public int[] resultRedArray = new int[] { R.drawable.result_red_0, R.drawable.result_red_1, R.drawable.result_red_2, R.drawable.result_red_3, R.drawable.result_red_4, R.drawable.result_red_5,
			R.drawable.result_red_6, R.drawable.result_red_7, R.drawable.result_red_8, R.drawable.result_red_9, R.drawable.result_red_10, R.drawable.result_red_11, R.drawable.result_red_12,
			R.drawable.result_red_13 };
	private FragmentMipaiBinding binding;
	/**
	 * Player totals use the blue images, and banker totals (rightResultArray) the red ones.
	 */
	private int[] leftResultArray = resultBlueArray;
	private int rightWinRes = R.drawable.banker_win;
	private int leftWinRes = R.drawable.player_win;
	/**
	 * Read only by amWinShow's end listener: 1 starts the rotating highlight on the banker side, 2
	 * on the player side, and 0 starts none.
	 */
	private int whoWin=0;  //1庄大 2闲大 0和
	private Animation amVsShow;  //VS动画
	private Animation amWinShow;  //胜利动画
	private AnimationDrawable winRotateAnim;
	private int[] rightResultArray = resultRedArray;
	/**
	 * Each kept in 0..9 by setPoint and used directly as an index into the result image arrays.
	 */
	private int pNum = 0, bNum = 0;  // 闲 庄 点数
	private InitCallback initcallBack;
	private ImageView mPlayerP1,mPlayerP2,mPlayerP3,mBankerP1,mBankerP2,mBankerP3,mVs,mWhoWin,mPlayerWinRotate,mBankerWinRotate;
	private ImageView mPlayerPoint, mBankerPoint;
	private ImageView left,right;
	private ImageView left_other_bg,right_other_bg;
	/**
	 * Maps a card code straight to its face image: code n uses pk_n, and entry 0 is 0 rather than
	 * a drawable. pk_53 is also the image every card shows before it is turned.
	 */
	public static int[] pokerArray = new int[] { 0, R.drawable.pk_1, R.drawable.pk_2, R.drawable.pk_3, R.drawable.pk_4, R.drawable.pk_5, R.drawable.pk_6,
		R.drawable.pk_7, R.drawable.pk_8, R.drawable.pk_9, R.drawable.pk_10, R.drawable.pk_11, R.drawable.pk_12,
		R.drawable.pk_13, R.drawable.pk_14, R.drawable.pk_15, R.drawable.pk_16, R.drawable.pk_17, R.drawable.pk_18,
		R.drawable.pk_19, R.drawable.pk_20, R.drawable.pk_21, R.drawable.pk_22, R.drawable.pk_23, R.drawable.pk_24,
		R.drawable.pk_25, R.drawable.pk_26, R.drawable.pk_27, R.drawable.pk_28, R.drawable.pk_29, R.drawable.pk_30,
		R.drawable.pk_31, R.drawable.pk_32, R.drawable.pk_33, R.drawable.pk_34, R.drawable.pk_35, R.drawable.pk_36,
		R.drawable.pk_37, R.drawable.pk_38, R.drawable.pk_39, R.drawable.pk_40, R.drawable.pk_41, R.drawable.pk_42,
		R.drawable.pk_43, R.drawable.pk_44, R.drawable.pk_45, R.drawable.pk_46, R.drawable.pk_47, R.drawable.pk_48,
		R.drawable.pk_49, R.drawable.pk_50, R.drawable.pk_51, R.drawable.pk_52, R.drawable.pk_53 };

	//主牌动画参数
	private float rotatePlayer1=0,rotatePlayer2=0,rotatePlayer3=0,rotateBanker1=0,rotateBanker2=0,rotateBanker3=0,
			rotateMipai1=0,rotateMipai2=0,rotateMipai3=0;
	/**
	 * These flags and the rotate fields above only seed arrayOpen and arrayRotationAngle in
	 * initView; after that the code reads and writes the array elements.
	 */
	private  boolean pokerPlayer1Open=false,pokerPlayer2Open=false,pokerPlayer3Open=false, pokerBanker1Open=false,pokerBanker2Open=false,pokerBanker3Open=false;
	private boolean pokerMipai1Open=false,pokerMipai2Open=false,pokerMipai3Open=false;
	/**
	 * Set by showSmallPoker when the matching small card is shown; miKaiNoOneControl checks the
	 * first four so a pair that is already small is not turned again.
	 */
	private boolean beSmallP1=false,beSmallP2=false,beSmallP3=false,beSmallB1=false,beSmallB2=false,beSmallB3=false;


	/**
	 * Pixel sizes read from dimension resources in initView; the mid sizes scale the bitmaps of
	 * normal large cards.
	 */
	int smallWidth;
	int smallHeight;
	int midWidth;
	int midHeight;

	/**
	 * Six small ImageViews in slot order, so the index given to rotateyAnimRun picks the small
	 * card to flip.
	 */
	private ImageView[] arraySmallPoker;
	/**
	 * Nine flags: 0..5 mark small-card slots as opened, 6..8 line up with the mipai views.
	 */
	private boolean[] arrayOpen;
	/**
	 * Only entries 6..8, the mipai buttons, are read, through getButtonIndex and setPoker.
	 */
	private Button[] arrayButton;
	/**
	 * Current angle in degrees per view, indexed like arrayMidPokerView; rotatePoker adds 90 per
	 * step and setMiPaiParams compares it with the remote angle.
	 */
	private float[] arrayRotationAngle;
	/**
	 * Large card views by the same index: 0..5 are the mid views of the six slots, 6..8 are
	 * pokerMipai1..3.
	 */
	private PokerView[] arrayMidPokerView;
	/**
	 * Runs the delayed cleanup posted by MiKaiAll; onDestroyView clears its queue.
	 */
	private Handler mHandler;
	private Button buttonPlayer1,buttonPlayer2,buttonPlayer3,buttonBanker1,buttonBanker2,buttonBanker3;
	private PokerView pokerMipai1,pokerMipai2,pokerMipai3;
	private Button buttonMipai1,buttonMipai2,buttonMipai3,buttonOpen;
	private PokerView midPokerBanker1;
	private PokerView midPokerBanker2;
	private PokerView midPokerBanker3;
	private PokerView midPokerPlayer1;
	private PokerView midPokerPlayer2;
	private PokerView midPokerPlayer3;
	/**
	 * Replaced by showMiPai, initMiPai and showPoker; every point and turn method reads card codes
	 * from it, so it has to be set before any of them runs.
	 */
	private Poker poker;// 存放所有牌信息
	/**
	 * Guards initAnimator, which the bottom view's layout listener calls on every layout pass.
	 */
	private boolean isInit=false;
	/**
	 * haveHide and haveTwoHide let miKaiFourAll and miKaiTwoAll act at most once each.
	 */
	private boolean haveHide=false;
	private boolean haveTwoHide=false;
	/**
	 * Let showPoker show each third card only once.
	 */
	private boolean banker3Shown=false;
	private boolean player3Shown=false;

	/**
	 * Set by showMiPai; when a side's flag is true, opening the other side's cards also turns this
	 * side's matching cards (see openOtherSmallPoker and miKaiNoOneControl).
	 */
	private boolean bankerNoOne=false;
	private boolean playerNoOne=false;

	/**
	 * Copied from showMiPai's flags; miKai and MiKaiAll test mPlayerMiPai first, so it wins when
	 * both are set.
	 */
	private boolean mPlayerMiPai=false; //是否咪闲牌
	private boolean mBankerMiPai=false;
	/**
	 * Start as dimension values and are replaced by pokerMipai1's measured size after its first
	 * non-empty layout.
	 */
	int mipaiWidth,mipaiHeight;
	// 下牌动画
	ObjectAnimator amRightO;
	ObjectAnimator amRightC;
	ObjectAnimator amBottomO;
	ObjectAnimator amBottomC;
	ObjectAnimator amLeftO;
	ObjectAnimator amLeftC;
	ObjectAnimator pokerAnim;
	// 点数动画
	ObjectAnimator amPPointShow;
	ObjectAnimator amPPointHide;
	ObjectAnimator amBPointShow;
	ObjectAnimator amBPointHide;
	// 左中右3部分
	RelativeLayout mLeft;
	RelativeLayout mRight;
	ImageView mBottom;
	RelativeLayout mMipai;

	// 每张小牌是否已经转过
	boolean[] turnFlg = new boolean[6];
	Animation verticalTurnAnim1;
	boolean getFlg=false;

	/**
	 * Inflates and binds the layout, binds the current table from AppVariable, caches views
	 * through initView and creates the Handler. The cast needs the fragment to be hosted by a
	 * MiPaiBaccaratActivity, otherwise it throws ClassCastException.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mipai,
				container, false);
		binding = DataBindingUtil.bind(view);
		binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));
		LogUtil.i(TAG, "oncreatFramgent");
		attachActivity = (MiPaiBaccaratActivity) getActivity();
		initView();
		binding.setTable(AppVariable.getTableMap().get(AppVariable.getUserInTable()));
		// Handler() binds to the calling thread's looper, here the main thread, so the delayed
		// runnable posted by MiKaiAll runs on the UI thread.
		mHandler=new Handler();
		return this.view;
	}

	/**
	 * Reads pixel sizes and view references, wires the mipai and open buttons, and defers animator
	 * setup until the bottom view has a width.
	 */
	private void initView() {
		midWidth=(int) getResources().getDimension(R.dimen.y190);
		midHeight=(int) getResources().getDimension(R.dimen.y264);
		smallWidth=(int) getResources().getDimension(R.dimen.y131);
		smallHeight=(int) getResources().getDimension(R.dimen.y182);
		mipaiWidth=(int) getResources().getDimension(R.dimen.x363);
		mipaiHeight=(int) getResources().getDimension(R.dimen.x503);
		// 底部牌
		mBottom = (ImageView) view.findViewById(R.id.bottom);
		mPlayerWinRotate= (ImageView) view.findViewById(R.id.player_win_rotate);
		mBankerWinRotate= (ImageView) view.findViewById(R.id.banker_win_rotate);
		// 左右手牌
		mLeft = (RelativeLayout) view.findViewById(R.id.left);
		mRight = (RelativeLayout) view.findViewById(R.id.right);
		// 点数
		mPlayerPoint = (ImageView) view.findViewById(R.id.player_point);
		mBankerPoint = (ImageView) view.findViewById(R.id.banker_point);
		// VS
		mVs=(ImageView) view.findViewById(R.id.vs);
		// The VS image stays invisible until amLeftO ends and onAnimationEnd shows it.
		mVs.setAlpha(0);
		// 谁赢了
		mWhoWin=(ImageView) view.findViewById(R.id.who_win);

		mPlayerP1 = (ImageView) view.findViewById(R.id.playerP1);
		mPlayerP2 = (ImageView) view.findViewById(R.id.playerP2);
		mPlayerP3 = (ImageView) view.findViewById(R.id.playerP3);
		mBankerP1 = (ImageView) view.findViewById(R.id.bankerP1);
		mBankerP2 = (ImageView) view.findViewById(R.id.bankerP2);
		mBankerP3 = (ImageView) view.findViewById(R.id.bankerP3);

		left= (ImageView) view.findViewById(R.id.left_bg);
		right= (ImageView) view.findViewById(R.id.right_bg);

		right_other_bg = (ImageView) view.findViewById(R.id.right_other_bg);
		left_other_bg = (ImageView) view.findViewById(R.id.left_other_bg);
		
		mMipai=(RelativeLayout) view.findViewById(R.id.mipai_rl);
		midPokerPlayer1 = (PokerView) view.findViewById(R.id.pokerPlayer1);
		midPokerPlayer2 = (PokerView) view.findViewById(R.id.pokerPlayer2);
		midPokerPlayer3 = (PokerView) view.findViewById(R.id.pokerPlayer3);
		midPokerBanker1 = (PokerView) view.findViewById(R.id.pokerBanker1);
		midPokerBanker2 = (PokerView) view.findViewById(R.id.pokerBanker2);
		midPokerBanker3 = (PokerView) view.findViewById(R.id.pokerBanker3);

		pokerMipai1 = (PokerView) view.findViewById(R.id.poker_mipai1);
		pokerMipai2 = (PokerView) view.findViewById(R.id.poker_mipai2);
		pokerMipai3 = (PokerView) view.findViewById(R.id.poker_mipai3);

		buttonMipai1=(Button) view.findViewById(R.id.button_mipai1);
		buttonMipai2=(Button) view.findViewById(R.id.button_mipai2);
		buttonMipai3=(Button) view.findViewById(R.id.button_mipai3);
		// All three mipai buttons go to onClick, which rotates the matching mipai view.
		buttonMipai1.setOnClickListener(this);
		buttonMipai2.setOnClickListener(this);
		buttonMipai3.setOnClickListener(this);
		mMipai.setOnClickListener(this);

		// 拦截咪牌区域的点击
		mMipai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		pokerMipai1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// A zero height means the view has not been measured yet; keep waiting for a later
				// pass instead of storing zeros.
				if(pokerMipai1.getHeight()==0){
					return;
				}
				mipaiWidth=pokerMipai1.getWidth();
				mipaiHeight=pokerMipai1.getHeight();
				// Removed after the first real size, so later layouts do not change the size used
				// for mipai bitmaps.
				pokerMipai1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
		
		// Slot order shared by every index in this class: even indices are player cards, odd ones
		// banker cards, and 4 and 5 the third cards.
		arraySmallPoker=new ImageView[]{mPlayerP1,mBankerP1,mPlayerP2,mBankerP2,mPlayerP3,mBankerP3};
		// Each array gets the fields' current values (all false or 0 here); from now on only the
		// array elements are read and written.
		arrayOpen=new boolean[]{pokerPlayer1Open,pokerBanker1Open,pokerPlayer2Open,pokerBanker2Open,pokerPlayer3Open,pokerBanker3Open,pokerMipai1Open,pokerMipai2Open,pokerMipai3Open};
		arrayButton=new Button[]{buttonPlayer1,buttonBanker1,buttonPlayer2,buttonBanker2,buttonPlayer3,buttonBanker3,buttonMipai1,buttonMipai2,buttonMipai3};
		arrayRotationAngle=new float[]{rotatePlayer1,rotateBanker1,rotatePlayer2,rotateBanker2,rotatePlayer3,rotateBanker3,rotateMipai1,rotateMipai2,rotateMipai3};
		arrayMidPokerView=new PokerView[]{midPokerPlayer1,midPokerBanker1,midPokerPlayer2,midPokerBanker2,midPokerPlayer3,midPokerBanker3,pokerMipai1,pokerMipai2,pokerMipai3};

		// This listener stays attached, so initAnimator runs on every layout pass; its isInit
		// check makes every pass after the first return at once.
		mBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				initAnimator();
			}
		});
		buttonOpen=(Button) view.findViewById(R.id.button_open);
		// The open button turns the visible mipai cards without dragging.
		buttonOpen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openMipaiPoker();
			}
		});
		
	}


	/**
	 * 翻开咪牌中的牌（前两张或第三张）
	 */
	private void openMipaiPoker() {
		// pokerMipai1 only ever holds a first-pair card, so its visibility decides between opening
		// both pair views and opening the third-card view; either way the activity's time view is
		// hidden.
		if(pokerMipai1.getVisibility()== View.VISIBLE){
			pokerMipai1.open();
			pokerMipai2.open();
			attachActivity.hideTimeView();
		}else {
			if(pokerMipai3.getVisibility()== View.VISIBLE){
				pokerMipai3.open();
				attachActivity.hideTimeView();
			}
		}
	}


	/**
	 * 去掉咪牌的牌
	 */
	private void clearMiPai(){
		hidePoker(pokerMipai1);
		hidePoker(pokerMipai2);
		hidePoker(pokerMipai3);
	}
	/**
	 * Empties the view's bitmaps, resets its indices to 0 and turns off dragging before hiding it.
	 * The button and container lines run on every call, so hiding any single view also hides the
	 * whole mipai area.
	 */
	private void hidePoker(PokerView pokerView) {
		pokerView.setLeftBgImage(null);
		pokerView.setForeImage(null);
		pokerView.setIndex(0);
		pokerView.setAutualIndex(0);
		pokerView.setCanMiPai(false);
		pokerView.setBgLeftImageNoFinger(null);
		pokerView.setVisibility(View.GONE);
		buttonMipai1.setVisibility(View.GONE);
		buttonMipai2.setVisibility(View.GONE);
		buttonMipai3.setVisibility(View.GONE);
		mMipai.setVisibility(View.GONE);
	}


	/**
	 * 初始化所有动画
	 */
	public void initAnimator() {
		// Later layout passes return here; isInit is set only after everything below succeeds, so
		// an exception leaves it false and the next pass tries again.
		if(isInit){return;}
		//VS动画
		amVsShow=AnimationUtils.loadAnimation(attachActivity, R.anim.vs_zoom);
		//赢的结果动画
		amWinShow=AnimationUtils.loadAnimation(attachActivity, R.anim.win_zoom);
		// One AnimationDrawable serves both rotating highlights; closeShowPoker stops it and
		// resets it to frame 0.
		winRotateAnim= (AnimationDrawable)getContext().getResources().getDrawable(R.drawable.win_rotate_anim);
		amWinShow.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The rotating highlight starts only after the win banner's zoom ends, and only
				// for a banker or player win; a tie shows none.
				if (whoWin==1){
					mBankerWinRotate.setVisibility(View.VISIBLE);
					mBankerWinRotate.setBackground(winRotateAnim);
					winRotateAnim.start();
				}else if(whoWin==2){
					mPlayerWinRotate.setVisibility(View.VISIBLE);
					mPlayerWinRotate.setBackground(winRotateAnim);
					winRotateAnim.start();
				}
			}
		});
		LogUtil.i(TAG, "getcontext11:" + getActivity() + " attachActivity = " + attachActivity);

		pokerMove = AnimationUtils.loadAnimation(attachActivity,
				R.anim.poker_move);
		// 下牌打开动画
		int w = mBottom.getWidth();
		mBottom.setTranslationY(w);

		amBottomO = ObjectAnimator.ofFloat(mBottom, "translationY",
				new float[] { w, 0 });
		amBottomO.setDuration(400);

		// 下牌关闭动画
		amBottomC = ObjectAnimator.ofFloat(mBottom, "translationY",
				new float[] { 0, w });
		amBottomC.setDuration(400);

		// 左牌打开动画
		int dis = (int) getResources().getDimension(R.dimen.y602);
		mLeft.setTranslationX(-dis);

		amLeftO = ObjectAnimator.ofFloat(mLeft, "translationX",
				new float[] { -dis, 0 });
		amLeftO.setDuration(400);
		// The fragment listens to amLeftO so the VS image appears once the left panel has arrived.
		amLeftO.addListener(this);

		// 左牌关闭动画
		amLeftC = ObjectAnimator.ofFloat(mLeft, "translationX",
				new float[] { 0, -dis });
		amLeftC.setDuration(600);
		amLeftC.addListener(this);

		// 右牌打开动画
		mRight.setTranslationX(dis);
		// No duration is set, so this animator runs for the ValueAnimator default of 300 ms.
		amRightO = ObjectAnimator.ofFloat(mRight, "translationX",
				new float[] { dis, 0 });

		// 右牌关闭动画
		amRightC = ObjectAnimator.ofFloat(mRight, "translationX",
				new float[] { 0, dis });
		amRightC.setDuration(600);

		// Point fades: each hide animator reports to onAnimationEnd, which swaps in the current
		// total and starts the matching show animator.
		amPPointShow = ObjectAnimator.ofFloat(mPlayerPoint, "alpha",
				new float[] { 0, 1 });
		amPPointShow.setDuration(300);

		amPPointHide = ObjectAnimator.ofFloat(mPlayerPoint, "alpha",
				new float[] { 1, 0 });
		amPPointHide.setDuration(300);
		amPPointHide.addListener(this);

		amBPointShow = ObjectAnimator.ofFloat(mBankerPoint, "alpha",
				new float[] { 0, 1 });
		amBPointShow.setDuration(300);

		amBPointHide = ObjectAnimator.ofFloat(mBankerPoint, "alpha",
				new float[] { 1, 0 });
		amBPointHide.setDuration(300);
		amBPointHide.addListener(this);

		openPoker();
		isInit=true;
	}

	/**
	 * 开牌动画 各部分移到合理位置
	 */
	public void openPoker() {
		amBottomO.start();
		amLeftO.setStartDelay(300);
		amLeftO.start();
		amRightO.setStartDelay(500);
		amRightO.start();
		LogUtil.i(TAG, "openpoker");
		initfinish = true;
		if (initcallBack != null) {
			initcallBack.onInitFinished();
		}
	}

	/**
	 * Must be set before the first layout pass ends to receive onInitFinished, since openPoker
	 * makes that call only once.
	 */
	public void setInitCallBack(InitCallback initcallBack) {
		this.initcallBack = initcallBack;
	}


	/**
	 * 显示咪牌
	 */
	public void showMiPai(Poker newPoker,boolean bankerMipai,boolean playerMiPai,boolean _bankerNoOne,boolean _playerNoOne){
		// Lays out the cards for one update of the round: the first update whose two third-card
		// codes are 0 deals the pairs, and updates with a third card place the new third cards.
		// The mipai flags choose which side goes into draggable mipai views; with both NoOne flags
		// set every card goes to a plain mid view and is turned at once.
		LogUtil.i(TAG, "showmipai1:"+poker);

		// Holding a poker already while the new one has no third card means the pair stage was
		// handled, so repeated pair updates return here.
		if(poker!=null&&newPoker.getBanker3()==0&&newPoker.getBacPlayer3()==0){
			LogUtil.i(TAG, "showmipai1:不执行");
			return;
		}

		//更新poker信息
		poker=newPoker;
		bankerNoOne=_bankerNoOne;
		playerNoOne=_playerNoOne;
		LogUtil.i(TAG, "showmipai1:不执行");
		this.mPlayerMiPai=playerMiPai;
		this.mBankerMiPai=bankerMipai;
		LogUtil.i(TAG, "showmipai1:"+bankerNoOne+";;"+playerNoOne);
		// With both NoOne flags set no mipai view is used: pairs go to mid views and are turned by
		// miKaiFourAll, third cards by miKaiTwoAll.
		if(bankerNoOne&&playerNoOne){
			// The pair stage is recognised by both third-card codes being 0 and none of slots 0..3
			// opened yet.
			if(newPoker.getBanker3()==0&&newPoker.getBacPlayer3()==0&&!arrayOpen[0]&&!arrayOpen[1]&&!arrayOpen[2]&&!arrayOpen[3]){
				// Slot 0 shows the code from getBacPlayer2 and slot 2 the one from getBacPlayer1,
				// a pairing kept by every method in this class.
				setPoker(midPokerPlayer1,0,pokerArray[newPoker.getBacPlayer2()],false);
				setPoker(midPokerPlayer2,2,pokerArray[newPoker.getBacPlayer1()],false);
				setPoker(midPokerBanker1,1,pokerArray[newPoker.getBanker1()],false);
				setPoker(midPokerBanker2,3,pokerArray[newPoker.getBanker2()],false);
				miKaiFourAll();
				return;
			}
			if (newPoker.getBanker3() != 0 && !arrayOpen[5]) {
				setPoker(midPokerBanker3, 5, pokerArray[newPoker.getBanker3()], false);
			}
			if (newPoker.getBacPlayer3() != 0 && !arrayOpen[4]) {
				setPoker(midPokerPlayer3, 4, pokerArray[newPoker.getBacPlayer3()], false);
			}
			miKaiTwoAll();
			return;
		}
		if(newPoker.getBanker3()==0&&newPoker.getBacPlayer3()==0&&!arrayOpen[0]&&!arrayOpen[1]&&!arrayOpen[2]&&!arrayOpen[3]){
			// playerMiPai is tested first, so when both flags are set only the player pair goes
			// into the mipai views.
			if(playerMiPai){
				setPoker(pokerMipai1,0,pokerArray[newPoker.getBacPlayer2()],true);
				setPoker(pokerMipai2,2,pokerArray[newPoker.getBacPlayer1()],true);
				setPoker(midPokerBanker1,1,pokerArray[newPoker.getBanker1()],false);
				setPoker(midPokerBanker2,3,pokerArray[newPoker.getBanker2()],false);
			}else{
				setPoker(midPokerPlayer1,0,pokerArray[newPoker.getBacPlayer2()],false);
				setPoker(midPokerPlayer2,2,pokerArray[newPoker.getBacPlayer1()],false);
				if(bankerMipai){
					setPoker(pokerMipai1,1,pokerArray[newPoker.getBanker1()],true);
					setPoker(pokerMipai2,3,pokerArray[newPoker.getBanker2()],true);
				}else{
					setPoker(midPokerBanker1,1,pokerArray[newPoker.getBanker1()],false);
					setPoker(midPokerBanker2,3,pokerArray[newPoker.getBanker2()],false);
				}
			}
			// 咪牌时播放声音
			if(playerMiPai||bankerMipai)
				MusicController.sendFrontMusicState(FrontMuzicService.SOUND_MIPAI,getContext());

		}else if(newPoker.getBanker3()!=0||newPoker.getBacPlayer3()!=0){
			// Third-card stage: the mipai side's new third card goes to pokerMipai3 and the other
			// side's to a mid view.
			if(playerMiPai||bankerMipai){
				if(playerMiPai){
					// If the player's third card is new it goes to pokerMipai3; otherwise only a
					// banker third card can be new, and with bankerNoOne it is turned at once by
					// miKaiTwoAll.
					if (newPoker.getBacPlayer3() != 0&&!arrayOpen[4]) {
						LogUtil.i("帮别人开牌了","setPoker(pokerMipai3, 4, pokerArray[newPoker.getBacPlayer3()], true);");
						setPoker(pokerMipai3, 4, pokerArray[newPoker.getBacPlayer3()], true);
						if(newPoker.getBanker3()!=0&&!arrayOpen[5]){
							setPoker(midPokerBanker3, 5, pokerArray[newPoker.getBanker3()], false);
						}
					}else{
						LogUtil.i("帮别人开牌了","if (newPoker.getBanker3() != 0 && !arrayOpen[5]) {");
						if (newPoker.getBanker3() != 0&&!arrayOpen[5]) {
							setPoker(midPokerBanker3, 5, pokerArray[newPoker.getBanker3()], false);
							if(bankerNoOne){
								miKaiTwoAll();
							}
						}
					}
				}else{
					if(newPoker.getBanker3()!=0&&!arrayOpen[5]){
						setPoker(pokerMipai3, 5, pokerArray[newPoker.getBanker3()], true);
						LogUtil.i("帮别人开牌了","setPoker(pokerMipai3, 5, pokerArray[newPoker.getBanker3()], true);");
						if (newPoker.getBacPlayer3() != 0&&!arrayOpen[4]) {
							setPoker(midPokerPlayer3, 4, pokerArray[newPoker.getBacPlayer3()], false);
						}
					}else{
						LogUtil.i("帮别人开牌了","if (newPoker.getBacPlayer3() != 0 && !arrayOpen[4]) {");
						if (newPoker.getBacPlayer3() != 0&&!arrayOpen[4]) {
							setPoker(midPokerPlayer3, 4, pokerArray[newPoker.getBacPlayer3()], false);
							if(playerNoOne){
								miKaiTwoAll();
							}
						}
					}
				}
			}else{
				// Without any mipai side, each new third card goes to its mid view face down.
				if(newPoker.getBacPlayer3()!=0&&!arrayOpen[4]){
					setPoker(midPokerPlayer3, 4, pokerArray[newPoker.getBacPlayer3()], false);
				}
				if(newPoker.getBanker3()!=0&&!arrayOpen[5]){
					setPoker(midPokerBanker3, 5, pokerArray[newPoker.getBanker3()], false);
				}
			}
		}
	}
	/**
	 * Any value above 0 means open. Fewer than six entries throw ArrayIndexOutOfBoundsException,
	 * and a non-numeric entry throws NumberFormatException.
	 */
	private void isPokerOpen(String[] pokerIsOpen){
		mikaiFlg[0]=Integer.parseInt(pokerIsOpen[0])>0;
		mikaiFlg[1]=Integer.parseInt(pokerIsOpen[1])>0;
		mikaiFlg[2]=Integer.parseInt(pokerIsOpen[2])>0;
		mikaiFlg[3]=Integer.parseInt(pokerIsOpen[3])>0;
		mikaiFlg[4]=Integer.parseInt(pokerIsOpen[4])>0;
		mikaiFlg[5]=Integer.parseInt(pokerIsOpen[5])>0;
	}
	
	/**
	 * 初始化咪牌状态
	 * @param newPoker 牌信息
	 * @param pokerIsOpen 各牌是否已开
	 * @param rotate 各牌旋转角度
	 * @param playerMiPai 是否咪闲牌
	 * @param bankerMipai 是否咪庄牌
	 * @param isShowMiPai 是否直接显示小牌
	 */
	public void initMiPai(Poker newPoker,String[] pokerIsOpen,String[] rotate,boolean playerMiPai,boolean bankerMipai,boolean isShowMiPai){
		// Restores a round already in progress. With isShowMiPai all four pair cards appear small
		// and are counted at once; otherwise a side whose two pair cards are both open is shown
		// small, and any other side is dealt to mipai or mid views, the mid views taking their
		// open flags from pokerIsOpen and their angles from rotate.
		LogUtil.i(TAG, "initmipai:"+newPoker.toString());
		LogUtil.i(TAG, "initmipai:"+pokerIsOpen);
		poker=newPoker;
		isPokerOpen(pokerIsOpen);  //未开牌则显示pokerView  否则直接设置为小图
		if(isShowMiPai){
			initMiPaiPoker(newPoker);
		}else {
			if (playerMiPai) {
				if (mikaiFlg[0] && mikaiFlg[2]) {
					// Each callback adds that card's points through setPoint once its flip is
					// handed back.
					showSmallPoker(mPlayerP1, pokerArray[newPoker.getBacPlayer2()], () -> {
						setPoint(0);
					});
					showSmallPoker(mPlayerP2, pokerArray[newPoker.getBacPlayer1()], () -> {
						setPoint(2);
					});
					arrayOpen[0] = true;
					arrayOpen[2] = true;
				} else {
					setPoker(pokerMipai1, 0, pokerArray[newPoker.getBacPlayer2()], true);
					setPoker(pokerMipai2, 2, pokerArray[newPoker.getBacPlayer1()], true);
				}
				if (mikaiFlg[1] && mikaiFlg[3]) {
					showSmallPoker(mBankerP1, pokerArray[newPoker.getBanker1()], () -> {
						setPoint(1);
					});
					showSmallPoker(mBankerP2, pokerArray[newPoker.getBanker2()], () -> {
						setPoint(3);
					});
					arrayOpen[1] = true;
					arrayOpen[3] = true;
				} else {
					// Passing the mikaiFlg entry as canClosePoker draws an already opened card
					// face up while it stays a large view.
					setPoker(midPokerBanker1, 1, pokerArray[newPoker.getBanker1()], false, mikaiFlg[1]);
					setPoker(midPokerBanker2, 3, pokerArray[newPoker.getBanker2()], false, mikaiFlg[3]);
					// Saved angles are parsed from rotate by slot index, so rotate needs at least
					// four entries whenever a pair is restored to mid views.
					arrayRotationAngle[1] = Float.parseFloat(rotate[1]);
					arrayMidPokerView[1].setRotation(arrayRotationAngle[1]);
					arrayRotationAngle[3] = Float.parseFloat(rotate[3]);
					arrayMidPokerView[3].setRotation(arrayRotationAngle[3]);
				}
			} else{
				if (bankerMipai) {
					if (mikaiFlg[1] && mikaiFlg[3]) {
						showSmallPoker(mBankerP1, pokerArray[newPoker.getBanker1()], () -> {
							setPoint(1);
						});
						showSmallPoker(mBankerP2, pokerArray[newPoker.getBanker2()], () -> {
							setPoint(3);
						});
						arrayOpen[1] = true;
						arrayOpen[3] = true;
					} else {
						setPoker(pokerMipai1, 1, pokerArray[newPoker.getBanker1()], true);
						setPoker(pokerMipai2, 3, pokerArray[newPoker.getBanker2()], true);
					}
					if (mikaiFlg[0] && mikaiFlg[2]) {
						showSmallPoker(mPlayerP1, pokerArray[newPoker.getBacPlayer2()], () -> {
							setPoint(0);
						});
						showSmallPoker(mPlayerP2, pokerArray[newPoker.getBacPlayer1()], () -> {
							setPoint(2);
						});
						arrayOpen[0] = true;
						arrayOpen[2] = true;
					} else {
						setPoker(midPokerPlayer1, 0, pokerArray[newPoker.getBacPlayer2()], false, mikaiFlg[0]);
						setPoker(midPokerPlayer2, 2, pokerArray[newPoker.getBacPlayer1()], false, mikaiFlg[2]);
						arrayRotationAngle[0] = Float.parseFloat(rotate[0]);
						arrayMidPokerView[0].setRotation(arrayRotationAngle[0]);
						arrayRotationAngle[2] = Float.parseFloat(rotate[2]);
						arrayMidPokerView[2].setRotation(arrayRotationAngle[2]);
					}
				} else {
					if (mikaiFlg[0] && mikaiFlg[2]) {
						showSmallPoker(mPlayerP1, pokerArray[newPoker.getBacPlayer2()], () -> {
							setPoint(0);
						});
						showSmallPoker(mPlayerP2, pokerArray[newPoker.getBacPlayer1()], () -> {
							setPoint(2);
						});
						arrayOpen[0] = true;
						arrayOpen[2] = true;
					} else {
						setPoker(midPokerPlayer1, 0, pokerArray[newPoker.getBacPlayer2()], false, mikaiFlg[0]);
						setPoker(midPokerPlayer2, 2, pokerArray[newPoker.getBacPlayer1()], false, mikaiFlg[2]);
						arrayRotationAngle[0] = Float.parseFloat(rotate[0]);
						arrayMidPokerView[0].setRotation(arrayRotationAngle[0]);
						arrayRotationAngle[2] = Float.parseFloat(rotate[2]);
						arrayMidPokerView[2].setRotation(arrayRotationAngle[2]);
					}
					if (mikaiFlg[1] && mikaiFlg[3]) {
						showSmallPoker(mBankerP1, pokerArray[newPoker.getBanker1()], () -> {
							setPoint(1);
						});
						showSmallPoker(mBankerP2, pokerArray[newPoker.getBanker2()], () -> {
							setPoint(3);
						});
						arrayOpen[1] = true;
						arrayOpen[3] = true;
					} else {
						setPoker(midPokerBanker1, 1, pokerArray[newPoker.getBanker1()], false, mikaiFlg[1]);
						setPoker(midPokerBanker2, 3, pokerArray[newPoker.getBanker2()], false, mikaiFlg[3]);
						arrayRotationAngle[1] = Float.parseFloat(rotate[1]);
						arrayMidPokerView[1].setRotation(arrayRotationAngle[1]);
						arrayRotationAngle[3] = Float.parseFloat(rotate[3]);
						arrayMidPokerView[3].setRotation(arrayRotationAngle[3]);
					}
				}
			}
			// 咪牌时播放声音
			if(playerMiPai||bankerMipai)
				MusicController.sendFrontMusicState(FrontMuzicService.SOUND_MIPAI,getContext());
		}
		LogUtil.i(TAG, "initmipai:"+pokerIsOpen[4]+";"+pokerIsOpen[5]);
		// Third cards are handled on every path, isShowMiPai included: an opened one is shown
		// small (showSmallPoker counts its points), an unopened one goes to pokerMipai3 or its mid
		// view.
		if (newPoker.getBacPlayer3() > 0) {
			if(Integer.parseInt(pokerIsOpen[4])>0){ //已开牌
				showSmallPoker(mPlayerP3, pokerArray[newPoker.getBacPlayer3()]);
			}else{
				LogUtil.i(TAG, "initmipai22222:"+pokerIsOpen[4]+";"+pokerIsOpen[5]);
				if (playerMiPai) {
					setPoker(pokerMipai3, 4, pokerArray[newPoker.getBacPlayer3()], playerMiPai);
				} else {
					setPoker(midPokerPlayer3, 4, pokerArray[newPoker.getBacPlayer3()], false);
				}
			}
		}
		if (newPoker.getBanker3() > 0) {
			if(Integer.parseInt(pokerIsOpen[5])>0){
				LogUtil.i(TAG, "initmipai333333:"+pokerIsOpen[4]+";"+pokerIsOpen[5]);
				showSmallPoker(mBankerP3, pokerArray[newPoker.getBanker3()]);
			}else{
				LogUtil.i(TAG, "initmipai444444:"+pokerIsOpen[4]+";"+pokerIsOpen[5]);
				if (bankerMipai) {
					setPoker(pokerMipai3, 5, pokerArray[newPoker.getBanker3()], bankerMipai);
				} else {
					setPoker(midPokerBanker3, 5, pokerArray[newPoker.getBanker3()], false);
				}
			}
		}
	}
	
	/**
	 * 初始化展示咪牌的牌
	 */
	public void initMiPaiPoker(Poker newPoker){
		// Flips the four pair cards straight into the small views without callbacks and counts
		// their points immediately instead of after each flip.
		LogUtil.i(TAG, "initShowPoker:"+poker+";");
		showSmallPoker(mPlayerP1, pokerArray[newPoker.getBacPlayer2()],null);
		showSmallPoker(mPlayerP2, pokerArray[newPoker.getBacPlayer1()],null);
		showSmallPoker(mBankerP1, pokerArray[newPoker.getBanker1()],null);
		showSmallPoker(mBankerP2, pokerArray[newPoker.getBanker2()],null);
		setPoint(0);
		setPoint(1);
		setPoint(2);
		setPoint(3);
	}
	
	/**
	 * 展示咪牌状态下的牌
	 * @param newPoker
	 */
	public void showPoker(Poker newPoker) {
		// Shows cards only as small flips, with no large views; the same early return as in
		// showMiPai skips repeated pair-stage updates.
		LogUtil.i(TAG, "showpoker:"+poker+";");
		if(poker!=null&&newPoker.getBanker3()==0&&newPoker.getBacPlayer3()==0){
			return;
		}
		poker=newPoker;
		if (newPoker.getBanker3() == 0 && newPoker.getBacPlayer3() == 0) {
			// Each small card is set to pk_53 first so CardFlipHelper flips from that image to the
			// face.
			mPlayerP1.setImageResource(R.drawable.pk_53);
			CardFlipHelper.flipToImage(attachActivity,mPlayerP1,pokerArray[newPoker.getBacPlayer2()]);
			mPlayerP2.setImageResource(R.drawable.pk_53);
			CardFlipHelper.flipToImage(attachActivity,mPlayerP2,pokerArray[newPoker.getBacPlayer1()]);
			mBankerP1.setImageResource(R.drawable.pk_53);
			CardFlipHelper.flipToImage(attachActivity,mBankerP1,pokerArray[newPoker.getBanker1()]);
			mBankerP2.setImageResource(R.drawable.pk_53);
			CardFlipHelper.flipToImage(attachActivity,mBankerP2,pokerArray[newPoker.getBanker2()]);
			setPoint(0);
			setPoint(1);
			setPoint(2);
			setPoint(3);
		} else if (newPoker.getBanker3() != 0 || newPoker.getBacPlayer3() != 0) {
			// Each third card is shown once; showSmallPoker already counts slot 4 or 5, so the
			// setPoint call after it is stopped by pointFlg.
			if (newPoker.getBacPlayer3() != 0&&!player3Shown) {
				showSmallPoker(mPlayerP3, pokerArray[newPoker.getBacPlayer3()]);
				player3Shown=true;
				setPoint(4);
			}
			if (newPoker.getBanker3() != 0&&!banker3Shown) {
				showSmallPoker(mBankerP3, pokerArray[newPoker.getBanker3()]);
				banker3Shown=true;
				setPoint(5);
			}
		}
	}

	/**
	 * 结算显示结果
	 *
	 * @param tableProto
	 */
	public void showResult(PublicBeanProto.Table tableProto) {
		// Settles the round: turns every remaining large card, replaces the running totals with
		// ones recomputed from the table's poker JSON and shows the winner. Example: banker 6
		// against player 4 gives bNum > pNum, the banker banner and whoWin 1. Any exception is
		// caught and dropped, so this never throws to its caller.
		try {
			openAll();
			setPoint(tableProto);
			mPlayerPoint.setImageResource(leftResultArray[pNum]);
			mBankerPoint.setImageResource(rightResultArray[bNum]);
			LogUtil.e(TAG, "showResult:"+amBottomC);
			mWhoWin.setAlpha(255);
			if (bNum > pNum) {
				mWhoWin.setImageResource(rightWinRes);
				if (amWinShow != null && mWhoWin != null) {
					mWhoWin.startAnimation(amWinShow);
				}
				whoWin=1;
			} else if (bNum == pNum) {
				mWhoWin.setImageResource(R.drawable.tie_win);
				mWhoWin.startAnimation(amWinShow);
				whoWin=0;
			} else {
				mWhoWin.setImageResource(leftWinRes);
				mWhoWin.startAnimation(amWinShow);
				whoWin=2;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 关闭开牌状态
	 */
	public void closeShowPoker() {
		// Runs only while the animators exist; closeAnim at the end nulls them, so a second call
		// does nothing. winRotateAnim comes from initAnimator, so that must have run first.
		if(amLeftC!=null){
		amLeftC.start();
		amRightC.start();
		winRotateAnim.stop();
		winRotateAnim.selectDrawable(0);
		mPlayerWinRotate.setVisibility(View.INVISIBLE);
		mBankerWinRotate.setVisibility(View.INVISIBLE);
		mVs.setAlpha(0);
		mWhoWin.setAlpha(0);
		LogUtil.e(TAG, "closeShowPoker");
		bNum = 0;
		pNum = 0;
		// Totals and point images go back to 0 before closeAnim drops the point views.
		mPlayerPoint.setImageResource(leftResultArray[0]);
		mBankerPoint.setImageResource(rightResultArray[0]);
		closeAnim();
		}
	}

	/**
	 * Ends and drops every property animator, then nulls the panel, small-card and point views and
	 * the activity reference.
	 */
	private void closeAnim() {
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
		destroyAnim(amPPointShow);
		amPPointShow = null;
		destroyAnim(amPPointHide);
		amPPointHide = null;
		destroyAnim(amBPointShow);
		amBPointShow = null;
		destroyAnim(amBPointHide);
		amBPointHide = null;
		mBottom=null;
		mLeft=null;
		mRight=null;
		mPlayerP1=null;
		mPlayerP2=null;
		mPlayerP3=null;
		mBankerP1=null;
		mBankerP2=null;
		mBankerP3=null;
		mPlayerPoint=null;
		mBankerPoint=null;
		attachActivity=null;
	}
	
	private void reset(){
		// Clears the mipai views and zeroes the totals, angles and scalar round flags.
		clearMiPai();  //咪牌相关数据
		pNum=0;
	 bNum=0;
	//咪牌相关数据
	 rotatePlayer1=0;
	rotatePlayer2=0;
	 rotatePlayer3=0;
	 rotateBanker1=0;
	rotateBanker2=0;
	 rotateBanker3=0;
	rotateMipai1=0 ;
	rotateMipai2=0 ;
	rotateMipai3=0 ;

	pokerPlayer1Open=false ;
	pokerPlayer2Open=false ;
	pokerPlayer3Open=false ;
	pokerBanker1Open=false ;
	pokerBanker2Open=false ;
	pokerBanker3Open=false ;
	pokerMipai1Open=false ;
	pokerMipai2Open=false ;
	pokerMipai3Open=false ;
	
	rotatePlayer1=0;
	rotateBanker1=0;
	rotatePlayer2=0;
	rotateBanker2=0;
	rotatePlayer3=0;
	rotateBanker3=0;
	rotateMipai1=0 ;
	rotateMipai2=0 ;
	rotateMipai3=0 ;

	pokerPlayer1Open=false ;
	pokerPlayer2Open=false ;
	pokerPlayer3Open=false ;
	pokerBanker1Open=false ;
	pokerBanker2Open=false ;
	pokerBanker3Open=false ;
	pokerMipai1Open=false ;
	pokerMipai2Open=false ;
	pokerMipai3Open=false ;
	haveHide=false;
	haveTwoHide=false;
	banker3Shown=false;
	player3Shown=false;

	bankerNoOne=false;
	playerNoOne=false;
	
	mPlayerMiPai=false;
	mBankerMiPai=false;

	}
	
	

	@Override
	public void onAnimationCancel(Animator animator) {

	}

	/**
	 * Called for amLeftO, amLeftC, amPPointHide and amBPointHide, the animators this fragment
	 * registered on; identity checks pick the one that ended, and amLeftC needs no action.
	 */
	@Override
	public void onAnimationEnd(Animator animator) {
		if (animator == amLeftO) {
			mVs.setAlpha(255);
			mVs.startAnimation(amVsShow);
		}
		LogUtil.e(TAG, "onAnimationEnd " + animator);

		// The fade-out has finished, so the number is swapped while hidden and then faded back in.
		if (animator == amPPointHide) {
			mPlayerPoint.setImageResource(leftResultArray[pNum]);
			amPPointShow.start();
		}
		if (animator == amBPointHide) {
			mBankerPoint.setImageResource(rightResultArray[bNum]);
			amBPointShow.start();
		}
	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}

	@Override
	public void onAnimationStart(Animator animator) {

	}

	Animation pokerMove;

	/**
	 * 
	 * @param pokerView 显示牌的pokerView
	 * @param autualIndex 实际牌的index
	 * @param res 牌资源
	 * @param canMiPai 是否在咪牌状态
	 * @param canClosePoker  是否直接显示牌面
	 */
	public void setPoker(PokerView pokerView, int autualIndex, int res, boolean canMiPai, boolean canClosePoker) {
		// In mipai mode the view gets a pk_53 cover and a face with finger marks at mipai size,
		// its mipai button and the open button appear, and its index becomes the slot plus 12;
		// otherwise it gets mid-size images and keeps the plain slot as index. Example: slot 3 in
		// mipai mode shows button 7 and stores index 15, which getButtonIndex maps back to 7.
		pokerView.setAutualIndex(autualIndex);
		if (canMiPai) {
			mMipai.setVisibility(View.VISIBLE);
			Bitmap forImage=BitmapUtil.readBitMap(getContext(),
					R.drawable.pk_53, mipaiWidth ,mipaiHeight );
			pokerView.setLeftBgImage(getBitmap(res, mipaiWidth ,mipaiHeight));
			pokerView.setBgLeftImageNoFinger(getBitmapPoker(res, mipaiWidth ,mipaiHeight));
			pokerView.setForeImage(forImage);
			pokerView.SetScreen(mipaiWidth,mipaiHeight);
			// Slots 0 and 1 share mipai button 6, slots 2 and 3 button 7, slots 4 and 5 button 8.
			if(autualIndex==0||autualIndex==1){  //转化视图 下标
				arrayButton[6].setVisibility(View.VISIBLE);
				autualIndex+=12;
			}else if(autualIndex==2||autualIndex==3){
				arrayButton[7].setVisibility(View.VISIBLE);
				autualIndex+=12;
			}else if(autualIndex==4||autualIndex==5){
				// A third card in mipai mode should match the side flag from showMiPai; on a
				// mismatch a toast is shown and the card is still placed.
				if(autualIndex==4&&!mPlayerMiPai){
					ToastUtil.normalToast("这里出错了 mPlayerMiPai");
				}else if(autualIndex==5&&!mBankerMiPai){
					ToastUtil.normalToast("这里出错了 mBankerMiPai");
				}
				arrayButton[8].setVisibility(View.VISIBLE);
				autualIndex+=12;
			}
			buttonOpen.setVisibility(View.VISIBLE);
			pokerView.setIndex(autualIndex); // 小牌index
			pokerView.setCanMiPai(canMiPai); // 是否可以移动
			setMipaiCallBack(pokerView, autualIndex, res);
			pokerView.invalidate();
		} else {
			pokerView.setLeftBgImage(getBitmap(res));
			pokerView.setBgLeftImageNoFinger(getBitmapPoker(res));
			Bitmap forImage=null;
			// canClosePoker uses the face itself as the cover and marks the view flipped, for
			// restoring a card that was already opened.
			if (canClosePoker) {
				forImage=BitmapUtil.readBitMap(getContext(),
						res, midWidth ,midHeight );
				pokerView.setIsFanPai(true);
			} else {
				forImage=BitmapUtil.readBitMap(getContext(),
						R.drawable.pk_53, midWidth ,midHeight );
			}
			pokerView.setForeImage(forImage);
			pokerView.SetScreen(midWidth,midHeight);
			pokerView.setIndex(autualIndex); // 小牌index
			pokerView.setCanMiPai(canMiPai); // 是否可以移动
			setCallBack(pokerView, autualIndex, res);
			pokerView.invalidate();
		}
		// Made visible only after its bitmaps and callback are in place.
		pokerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Places the card face down.
	 */
	public void setPoker(PokerView pokerView, int autualIndex, int res, boolean canMiPai) {
		setPoker(pokerView,autualIndex,res,canMiPai,false);
	}

	//不带小手的牌面图
	private Bitmap getBitmapPoker(int bgImage, int midWidth2, int midHeight2) {
		return BitmapUtil.readBitMap(attachActivity,
				bgImage, midWidth2 ,midHeight2 );
	}
	private Bitmap getBitmapPoker(int bgImage) {
		return BitmapUtil.readBitMap(attachActivity,
				bgImage, midWidth ,midHeight );
	}

	//带两角小手的牌面图
	private Bitmap getBitmap(int bgImage, int mipaiWidth2, int mipaiHeight2) {
		// Draws the face, then fingerRight at the top-left corner and fingerLeft at the
		// bottom-right, each a sixth of the width by a quarter of the height. Example: 360×480
		// gives 60×120 finger images, the second drawn at (300, 360) so it ends flush with the
		// corner.
		LogUtil.i(TAG, "bgImage:"+bgImage);
		Bitmap pokerBg = BitmapUtil.readBitMap(attachActivity,
                bgImage, mipaiWidth2 ,mipaiHeight2 );
		Bitmap fingerLeft=BitmapUtil.readBitMap(attachActivity,
				R.drawable.finger_left, mipaiWidth2/6 ,mipaiHeight2/4 );
		Bitmap fingerRight=BitmapUtil.readBitMap(attachActivity,
				R.drawable.finger_right, mipaiWidth2/6 ,mipaiHeight2/4 );
		LogUtil.i(TAG, "bgImage:"+pokerBg);
		// A null first decode is retried once with the same arguments; if it is still null, the
		// createBitmap call below throws.
		if(pokerBg==null){
			pokerBg = BitmapUtil.readBitMap(attachActivity,
					bgImage, mipaiWidth2 ,mipaiHeight2 );
			fingerLeft=BitmapUtil.readBitMap(attachActivity,
					R.drawable.finger_left, mipaiWidth2/6 ,mipaiHeight2/4 );
			fingerRight=BitmapUtil.readBitMap(attachActivity,
					R.drawable.finger_right, mipaiWidth2/6 ,mipaiHeight2/4 );
		}
		// A new bitmap of the face's size and config is the drawing target, so the decoded face
		// itself is not drawn on.
		Bitmap bgImageNew = Bitmap.createBitmap(pokerBg.getWidth(),  //创建新图片
				pokerBg.getHeight(), pokerBg.getConfig());
		Canvas canvas = new Canvas(bgImageNew);
		canvas.drawBitmap(pokerBg, new Matrix(), null);
		canvas.drawBitmap(fingerRight
				,0,0, null);
		canvas.drawBitmap(fingerLeft
				,mipaiWidth2*5/6 ,mipaiHeight2*3/4, null);
		if(pokerBg!=null&&pokerBg.isRecycled()){ //回收
		pokerBg.recycle();	}
		if(fingerLeft!=null&&fingerLeft.isRecycled()){ //回收
		fingerLeft.recycle();	}
		if(fingerRight!=null&&fingerRight.isRecycled()){ //回收
		fingerRight.recycle();	}
		return bgImageNew;
	}

	/**
	 * Mid-size version used for normal large cards.
	 */
	private Bitmap getBitmap(int bgImage) {
		return getBitmap(bgImage,midWidth,midHeight);
	}
	/**
	 * Callback for a mipai view: index is the slot plus 12, while getAutualIndex returns the plain
	 * slot.
	 */
	private void setMipaiCallBack(final PokerView pokerView, final int index, final int res) {
		pokerView.setCallBack(new PokerView.PokerCallBack() {
			@Override
			public void onDrawFinished() {
				Log.i(TAG, "drawOver："+index);
				// The button is hidden once the card is fully turned; onTouchDown and onTouchUp
				// hide it during a drag and show it again after.
				arrayButton[getButtonIndex(index)].setVisibility(View.INVISIBLE);
				// Points are added before the slot is marked open, so a repeated draw-finish skips
				// setPoint here; pointFlg would stop it anyway.
				if(!arrayOpen[pokerView.getAutualIndex()]){
					setPoint(pokerView.getAutualIndex());
				}
				arrayOpen[pokerView.getAutualIndex()]=true;
				// A third card hides the open button and, after 1500 ms, fades out its view; the
				// beforeShow hook clears the mipai area and turns the other side's third card when
				// that side's NoOne flag is set, then the small card flips.
				if(pokerView.getAutualIndex()==4||pokerView.getAutualIndex()==5){
					buttonOpen.setVisibility(View.GONE);
					if (pokerView.getAutualIndex() == 4) {
						rotateyAnimRun(pokerView,pokerView.getAutualIndex(), pokerArray[poker.getBacPlayer3()], 1500, 500, ()->{
							openPlayerThird(pokerView);
						}, null);
					} else if(pokerView.getAutualIndex()==5){
						rotateyAnimRun(pokerView,pokerView.getAutualIndex(), pokerArray[poker.getBanker3()], 1500, 500, ()->{
							openBankerThird(pokerView);
						}, null);
					}
				//一对牌都已开
				}else if((pokerView.getAutualIndex()==1||pokerView.getAutualIndex()==3)&&arrayOpen[1]&&arrayOpen[3]){
					// Banker pair: acts only once slots 1 and 3 are both open. Both fades run on
					// the view that has just finished, with the same delay; only the slot 3 run
					// carries openBankerPair, which clears the mipai area and may turn the player
					// pair.
					buttonOpen.setVisibility(View.GONE);
					rotateyAnimRun(pokerView,1, pokerArray[poker.getBanker1()], 1500, 500, null, null);
					rotateyAnimRun(pokerView,3, pokerArray[poker.getBanker2()], 1500, 500, ()->{
						openBankerPair();
					}, null);
				}else if((pokerView.getAutualIndex()==2||pokerView.getAutualIndex()==0)&&arrayOpen[2]&&arrayOpen[0]){
					// Same for the player pair, with openPlayerPair attached to the slot 2 run.
					buttonOpen.setVisibility(View.GONE);
					rotateyAnimRun(pokerView,0, pokerArray[poker.getBacPlayer2()], 1500, 500, null, null);
					rotateyAnimRun(pokerView,2, pokerArray[poker.getBacPlayer1()], 1500, 500, ()->{
						openPlayerPair();
					}, null);
				}
			}

			private void openPlayerThird(PokerView pokerView){
				openOtherSmallPoker(pokerView.getAutualIndex());
			}

			private void openBankerThird(PokerView pokerView){
				openOtherSmallPoker(pokerView.getAutualIndex());
			}

			private void openBankerPair(){
				openOtherSmallPoker(1,3);
			}

			private void openPlayerPair() {
				openOtherSmallPoker(0,2);
			}

			@Override
			public void onTouchDown() {
				arrayButton[getButtonIndex(index)].setVisibility(View.INVISIBLE);
			}

			@Override
			public void onTouchUp() {
				arrayButton[getButtonIndex(index)].setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 咪牌翻完后清除咪牌，并翻开无人下注一方对应的牌
	 * @param optType
	 */
	private void openOtherSmallPoker(int ...optType){
		// Needs at least one argument and reads only the first. A finished banker slot (1 or 3)
		// turns the player pair if playerNoOne, a player slot turns the banker pair if
		// bankerNoOne, slot 4 turns the banker third and slot 5 the player third, each only while
		// that mid view is visible.
		clearMiPai();
		if(optType[0]==1||optType[0]==3){
			if(playerNoOne&&midPokerPlayer1.getVisibility()==View.VISIBLE){
				rotateyAnimRun(midPokerPlayer1, 0, pokerArray[poker.getBacPlayer2()]);
				rotateyAnimRun(midPokerPlayer2, 2, pokerArray[poker.getBacPlayer1()]);
			}
		}else if(optType[0]==0||optType[0]==2){
			if(bankerNoOne&&midPokerBanker1.getVisibility()==View.VISIBLE){
				rotateyAnimRun(midPokerBanker1, 1, pokerArray[poker.getBanker1()]);
				rotateyAnimRun(midPokerBanker2, 3, pokerArray[poker.getBanker2()]);
			}
		}else if(optType[0]==4){
			if(poker.getBanker3()!=0&&bankerNoOne&&midPokerBanker3.getVisibility()==View.VISIBLE){
				rotateyAnimRun(midPokerBanker3, 5, pokerArray[poker.getBanker3()]);
			}
		}else if(optType[0]==5){
			if(poker.getBacPlayer3()!=0&&playerNoOne&&midPokerPlayer3.getVisibility()==View.VISIBLE){
				rotateyAnimRun(midPokerPlayer3, 4, pokerArray[poker.getBacPlayer3()]);
			}
		}
	}

	/**
	 * Callback for a mid view: counts the slot once, fades a finished third card into its small
	 * view, then lets miKaiNoOneControl decide which other cards follow. Touch events are ignored.
	 */
	private void setCallBack(final PokerView pokerView, final int index, final int res) {
		pokerView.setCallBack(new PokerView.PokerCallBack() {
			@Override
			public void onDrawFinished() {
				Log.i(TAG, "drawOver："+index);
				if(!arrayOpen[index]){
					setPoint(index);
				}
				if(index==4){
					rotateyAnimRun(midPokerPlayer3,4, res);
				}else if(index==5){
					rotateyAnimRun(midPokerBanker3,5, res);
				}
				miKaiNoOneControl(index);
			}

			@Override
			public void onTouchDown() {
			}

			@Override
			public void onTouchUp() {
			}
		});
	}

	/**
	 * Default timing: 1000 ms wait, 500 ms fade, no hooks.
	 */
	public void rotateyAnimRun(View pokerView,int index, int bgImage) {
		rotateyAnimRun(pokerView,index, bgImage, 1000, 500, null,null);
	}

	public void rotateyAnimRun(View pokerView,int index, int bgImage, long delay, long duration, Runnable beforeShow, Runnable afterShow) {
		// Hides the large view at the end.
		rotateyAnimRun(pokerView, index, bgImage,  delay, duration, beforeShow, afterShow, true);
	}

	/**
	 * 大牌淡出后显示对应的小牌
	 * @param pokerView 已展示的大牌视图
	 * @param index  小牌下标[0 ,5 ]
	 * @param bgImage  牌图片
	 * @param delay  开始延迟
	 * @param duration  动画持续时间
	 * @param beforeShow   显示小牌前执行
	 * @param afterShow   小牌翻转后执行
	 * @param hideView   结束后是否隐藏大牌
	 */
	public void rotateyAnimRun(View pokerView,int index, int bgImage, long delay, long duration, Runnable beforeShow, Runnable afterShow,
			boolean hideView) {
		if(turnFlg[index]){  //控制每张小牌只转动一次
			Log.i("牌信息","重复调用 小牌index "+index+"资源index"+bgImage);
			return;
		}
		// Marked before the animation starts, so calls arriving while the fade runs also return
		// above.
		turnFlg[index]=true;
		// The card's points are counted when the fade starts, not when the small card appears;
		// pointFlg keeps this from adding twice if a callback already counted it.
		setPoint(index);
		LogUtil.i(TAG, "rotateyAnimRun："+index);
		ObjectAnimator oa=ObjectAnimator.ofPropertyValuesHolder(pokerView,
				PropertyValuesHolder.ofFloat ("alpha",1,0));
		oa.setDuration(duration);
		oa.setStartDelay(delay);

		Log.i("牌信息","小牌index "+index+"资源index"+bgImage);
		oa.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// Any exception in the end step is caught and dropped, so a view or activity
				// reference cleared by teardown does not throw on the UI thread.
				try {
					if(beforeShow!=null) {
						beforeShow.run();
					}
                if(arraySmallPoker!=null) {
					showSmallPoker(arraySmallPoker[index], bgImage, afterShow);
				}
				// Non-short-circuit & on two booleans: both sides are evaluated, and the view is
				// hidden only if hideView is true and the view is non-null.
				if(hideView&pokerView!=null){
					pokerView.setVisibility(View.GONE);
				}
				}catch(Exception ex){

				}
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}
		});
		oa.start();
	}
	private void showSmallPoker(ImageView smallPoker, int resId) {
		showSmallPoker(smallPoker,resId,null);
	}
	//显示小牌
	private void showSmallPoker(ImageView smallPoker, int resId,Runnable setPoint){
		// Third cards get the face as a background rotated 90 degrees, are passed to
		// startVerticalTurn and are counted at once; pair cards start at pk_53 and go to
		// CardFlipHelper with the setPoint hook. The beSmall flags record which cards have become
		// small.
		if(smallPoker==mPlayerP3||smallPoker==mBankerP3){
			if(smallPoker==mPlayerP3){
				setPoint(4);
				beSmallP3=true;
			}else if(smallPoker==mBankerP3){
				setPoint(5);
				beSmallB3=true;
			}
		Bitmap pokerBitmap=BitmapFactory.decodeResource(getResources(),resId);
		smallPoker.setBackground(new BitmapDrawable(pokerBitmap));
		smallPoker.setRotation(90);
		startVerticalTurn(smallPoker,resId);
	}else{	  //显示一对牌
			if(smallPoker==mPlayerP1){
				beSmallP1=true;
			}else if(smallPoker==mPlayerP2){
				beSmallP2=true;
			}else if(smallPoker==mBankerP1){
				beSmallB1=true;
			}else if(smallPoker==mBankerP2){
				beSmallB2=true;
			}
		smallPoker.setImageResource(R.drawable.pk_53);
			CardFlipHelper.flipToImage(attachActivity,smallPoker,resId,setPoint);
    }
	}
	/**
	 * Recomputes both totals from the table's poker JSON instead of the running sums. A card adds
	 * its code mod 13 when that is below 10 and nothing otherwise, an absent third card (code 0)
	 * adds 0, and each side's sum is taken mod 10. Example: player codes 7 and 22 give 7 + 9 = 16,
	 * so pNum is 6. If the JSON does not parse, the totals stay as they were.
	 */
	private void setPoint(PublicBeanProto.Table table) {
		Poker poker = null;
		try {
			poker = JSON.parseObject(table.getPoker(),Poker.class);
		} catch (Exception e) {
		}
		if (poker == null) {
			return;
		}
		int p = 0;
		int b = 0;
		if (poker.getBacPlayer2() % 13 < 10) {
			p = p + poker.getBacPlayer2() % 13;
		}
		if (poker.getBanker1() % 13 < 10) {
			b = b + poker.getBanker1() % 13;
		}
		if (poker.getBacPlayer1() % 13 < 10) {
			p = p + poker.getBacPlayer1() % 13;
		}
		if (poker.getBanker2() % 13 < 10) {
			b = b + poker.getBanker2() % 13;
		}
		if (poker.getBacPlayer3() % 13 < 10) {
			p = p + poker.getBacPlayer3() % 13;
		}
		if (poker.getBanker3() % 13 < 10) {
			b = b + poker.getBanker3() % 13;
		}
		bNum = b % 10;
		pNum = p % 10;
	}

	/**
	 * 累加指定下标牌的点数
	 * @param i
	 */
	private void setPoint(int i) {
		// Accepts a slot 0..5 or a mipai index 12..17, which is brought back to its slot. Each
		// slot counts once via pointFlg: its value (code mod 13 if below 10, else 0) is added, the
		// side total is taken mod 10 and both point images refresh. Example: slot 0 with code 8,
		// then slot 2 with code 5, gives 8 and then 13 mod 10 = 3.
		int j;
		if(i>11){
			i-=12;
		}
		if(pointFlg[i]){   //重复坐标不执行
			return;
		}
		pointFlg[i]=true;
		switch (i) {
			case 0:
				j = 0;
				if (poker.getBacPlayer2() % 13 < 10) {
					j=poker.getBacPlayer2() % 13;
				}
				pNum+=j;
				break;
			case 1:
				j = 0;
				if (poker.getBanker1() % 13 < 10) {
					j=poker.getBanker1() % 13;
				}
				bNum+=j;
				break;
			case 2:
				j = 0;
				if (poker.getBacPlayer1() % 13 < 10) {
					j=poker.getBacPlayer1() % 13;
				}
				pNum+=j;
				break;
			case 3:
				j = 0;
				if (poker.getBanker2() % 13 < 10) {
					j=poker.getBanker2() % 13;
				}
				bNum+=j;
				break;
			case 4:
				j = 0;
				if (poker.getBacPlayer3() % 13 < 10) {
					j=poker.getBacPlayer3() % 13;
				}
				pNum+=j;
				break;
			case 5:
				j = 0;
				if (poker.getBanker3() % 13 < 10) {
					j=poker.getBanker3() % 13;
				}
				bNum+=j;
				break;
		}
		pNum=pNum % 10;
		bNum=bNum % 10;
		LogUtil.i(TAG, "pNum:"+pNum+";"+bNum);
		mPlayerPoint.setImageResource(leftResultArray[pNum]);
		mBankerPoint.setImageResource(rightResultArray[bNum]);
	}

	/**
	 * Notified once, from openPoker, when the entry animation starts.
	 */
	public interface InitCallback {
		abstract void onInitFinished();
	}


	/**
	 * Decodes a raw resource at full size as ARGB_8888 and returns a copy rotated 90 degrees and
	 * scaled by the target width and height over the source's; MiKaiAll uses it for third cards.
	 */
	public Bitmap readBitMapRotate(int res,int mipaiWidth2, int mipaiHeight2) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		Matrix matrix=new Matrix();
		matrix.postRotate(90);
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		Bitmap bitmap =BitmapFactory.decodeStream(getResources().openRawResource(res), null, opt);
		int oriWidth=bitmap.getWidth();  //原图宽高
		int oriHeight=bitmap.getHeight();
		float scaleWidth=(float)mipaiWidth2/oriWidth;
		float scaleHeight=(float)mipaiHeight2/oriHeight;  //缩放因子
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bitmap,0,0,oriWidth,oriHeight,matrix,true);
	}

	/**
	 * 未翻开的牌每次旋转90度
	 * @param autualIndex
	 */
	private void rotatePoker(int autualIndex) {
		// Views already flipped are left alone; otherwise the stored angle grows by 90 with no
		// wrap (four taps from 0 leave 360) and the view is rotated to it.
		LogUtil.i(TAG, "rotate2:"+autualIndex);
		if(arrayMidPokerView[autualIndex]!=null&&!arrayMidPokerView[autualIndex].isFanPai()){
			LogUtil.i(TAG, "rotate3:"+arrayMidPokerView[autualIndex]+";"+arrayRotationAngle[autualIndex]);
			arrayRotationAngle[autualIndex] += 90;
			arrayMidPokerView[autualIndex].setRotation(arrayRotationAngle[autualIndex]);
		}
	}

	@Override
	public void onClick(View v) {
		// 发送 咪牌旋转信息
		int id = v.getId();
		// Mipai buttons 1..3 map to view indices 6..8: the view turns by 90 degrees and a status
		// report for the current table, built by RequestFactory with the slot stored in that view,
		// a false flag, the new angle and empty PokerParams, goes out through NetManager.
		int autualIndex;
		if (id == R.id.button_mipai1) {
			autualIndex = 6;
			rotatePoker(6);
		} else if (id == R.id.button_mipai2) {
			autualIndex = 7;
			rotatePoker(7);
		} else if (id == R.id.button_mipai3) {
			autualIndex = 8;
			rotatePoker(8);
		} else {
			autualIndex = -1;
		}

		PointF pointF = new PointF();
		PokerParams pokerParams=new PokerParams("",pointF,"");

		NetManager.send(RequestFactory.buildStatusReport(AppVariable.getUserInTable(),
				arrayMidPokerView[autualIndex].getAutualIndex(),false, arrayRotationAngle[autualIndex],pokerParams));
	}

	@Override
	public void onDestroyView() {
		// Drops the init callback and pending Handler work such as MiKaiAll's delayed cleanup,
		// destroys the six mid PokerViews and nulls the view references and index arrays.
		super.onDestroyView();
		LogUtil.i(TAG, "fragment销毁");
		initcallBack=null;
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		midPokerPlayer1.destroy();
		midPokerPlayer2.destroy();
		midPokerPlayer3.destroy();
		midPokerBanker1.destroy();
		midPokerBanker2.destroy();
		midPokerBanker3.destroy();
		midPokerBanker1=null;
		midPokerBanker2=null;
		midPokerBanker3=null;
		midPokerPlayer1=null;
		midPokerPlayer2=null;
		midPokerPlayer3=null;
		mBankerP1=null;
		mBankerP2=null;
		mBankerP3=null;
		mPlayerP1=null;
		mPlayerP2=null;
		mPlayerP3=null;
		arrayButton=null;
		arrayMidPokerView=null;
		arrayRotationAngle=null;
		arraySmallPoker=null;


		// If removeAllViews throws, the root is replaced by an empty View, or null without an
		// activity, so the field no longer refers to the old tree.
		if (view instanceof ViewGroup) {   //removeAllViews 可能抛异常
			try {
				((ViewGroup)this.view).removeAllViews();
			}catch(Exception e){
				if(attachActivity!=null){
					view=new View(attachActivity);
				}else{
					view=null;
				}
			}
		}

		bNum = 0;
		pNum = 0;
	}
	
	/**
	 * 应对有一方没人下单时的展牌
	 */
	public void miKaiNoOneControl(int index){
		// Marks the slot open, then turns the cards that should follow it. The first chain handles
		// one case only: a banker pair fully open and not yet small, else such a player pair, else
		// an open third card, which first calls miKaiFourAll. The NoOne blocks then turn a side's
		// cards once the other side's matching cards are open, and with neither flag set the four
		// pair cards are turned once slots 0..3 are all open.
		if(index<arrayOpen.length) {
			arrayOpen[index] = true;
		}
		if (arrayOpen[1]&&arrayOpen[3]&&!beSmallB1&&!beSmallB2) { //庄两张都已开
			if (midPokerBanker2.getVisibility()==View.VISIBLE) {
				midPokerBanker2.setIsFanPai(true);
				midPokerBanker2.invalidate();
				rotateyAnimRun(midPokerBanker2,3, pokerArray[poker.getBanker2()]);
			}
			if(midPokerBanker1.getVisibility()==View.VISIBLE){
				midPokerBanker1.setIsFanPai(true);
				midPokerBanker1.invalidate();
				rotateyAnimRun(midPokerBanker1,1, pokerArray[poker.getBanker1()]);
			}
		}else if(arrayOpen[0]&&arrayOpen[2]&&!beSmallP1&&!beSmallP2){ //闲两张都已开
			if (midPokerPlayer2.getVisibility()==View.VISIBLE) {
				midPokerPlayer2.setIsFanPai(true);
				midPokerPlayer2.invalidate();
				rotateyAnimRun(midPokerPlayer2,2, pokerArray[poker.getBacPlayer1()]);
			}
			if(midPokerPlayer1.getVisibility()==View.VISIBLE){
				midPokerPlayer1.setIsFanPai(true);
				midPokerPlayer1.invalidate();
				rotateyAnimRun(midPokerPlayer1,0, pokerArray[poker.getBacPlayer2()]);
			}
		}else if(arrayOpen[4]){  //开闲3
				// An open player third card first turns any pair card still in a mid view, then
				// the third card itself.
				miKaiFourAll();
				if (midPokerPlayer3.getVisibility()==View.VISIBLE) {
					midPokerPlayer3.setIsFanPai(true);
					midPokerPlayer3.invalidate();
					rotateyAnimRun(midPokerPlayer3,4, pokerArray[poker.getBacPlayer3()]);
				}
		}else if(arrayOpen[5]){  //开庄3
				miKaiFourAll();
				if (midPokerBanker3.getVisibility()==View.VISIBLE) {
					midPokerBanker3.setIsFanPai(true);
					midPokerBanker3.invalidate();
					rotateyAnimRun(midPokerBanker3,5, pokerArray[poker.getBanker3()]);
				}
		}

		LogUtil.i(TAG, "miKaiNoOneControl:::   "+bankerNoOne+"  ;;;  "+playerNoOne+"  ;;;  "+index);
		// Overlapping paths may target the same slot; turnFlg inside rotateyAnimRun keeps each
		// slot's fade to one run.
		if(playerNoOne){
			if (arrayOpen[1]&&arrayOpen[3]) {
				if (midPokerPlayer2.getVisibility()==View.VISIBLE) {
					midPokerPlayer2.setIsFanPai(true);
					midPokerPlayer2.invalidate();
					rotateyAnimRun(midPokerPlayer2,2, pokerArray[poker.getBacPlayer1()]);
				}
				if(midPokerPlayer1.getVisibility()==View.VISIBLE){
					midPokerPlayer1.setIsFanPai(true);
					midPokerPlayer1.invalidate();
					rotateyAnimRun(midPokerPlayer1,0, pokerArray[poker.getBacPlayer2()]);
				}
			}
			if(arrayOpen[5]){  //庄3已开
				if (midPokerPlayer3.getVisibility() == View.VISIBLE) {
					midPokerPlayer3.setIsFanPai(true);
					midPokerPlayer3.invalidate();
					rotateyAnimRun(midPokerPlayer3, 4, pokerArray[poker.getBacPlayer3()]);
				}
			}
		}
		if(bankerNoOne){
			if (arrayOpen[0]&&arrayOpen[2]) {
				if (midPokerBanker2.getVisibility()==View.VISIBLE) {
					midPokerBanker2.setIsFanPai(true);
					midPokerBanker2.invalidate();
					rotateyAnimRun(midPokerBanker2,3, pokerArray[poker.getBanker2()]);
				}
				if(midPokerBanker1.getVisibility()==View.VISIBLE){
					midPokerBanker1.setIsFanPai(true);
					midPokerBanker1.invalidate();
					rotateyAnimRun(midPokerBanker1,1, pokerArray[poker.getBanker1()]);
				}
			}
			if(arrayOpen[4]){  //闲3已开
				if (midPokerBanker3.getVisibility()==View.VISIBLE) {
					midPokerBanker3.setIsFanPai(true);
					midPokerBanker3.invalidate();
					rotateyAnimRun(midPokerBanker3,5, pokerArray[poker.getBanker3()]);
				}
			}
		}
		if (!playerNoOne&&!bankerNoOne) {
			if (arrayOpen[0] && arrayOpen[1] && arrayOpen[2] && arrayOpen[3]) {
				miKaiFourAll();
			}
		}
	}
	private void openAll(){
		// Turns every large card still visible, banker pair first; the catch lets settlement
		// continue if poker or a view is null.
		try {
			// 展示结果
			if (midPokerBanker2.getVisibility() == View.VISIBLE) {
				midPokerBanker2.setIsFanPai(true);
				midPokerBanker2.invalidate();
				rotateyAnimRun(midPokerBanker2, 3, pokerArray[poker.getBanker2()]);
			}
			if (midPokerBanker1.getVisibility() == View.VISIBLE) {
				midPokerBanker1.setIsFanPai(true);
				midPokerBanker1.invalidate();
				rotateyAnimRun(midPokerBanker1, 1, pokerArray[poker.getBanker1()]);
			}
			if (midPokerPlayer2.getVisibility() == View.VISIBLE) {
				midPokerPlayer2.setIsFanPai(true);
				midPokerPlayer2.invalidate();
				rotateyAnimRun(midPokerPlayer2, 2, pokerArray[poker.getBacPlayer1()]);
			}
			if (midPokerPlayer1.getVisibility() == View.VISIBLE) {
				midPokerPlayer1.setIsFanPai(true);
				midPokerPlayer1.invalidate();
				rotateyAnimRun(midPokerPlayer1, 0, pokerArray[poker.getBacPlayer2()]);
			}
			if (midPokerPlayer3.getVisibility() == View.VISIBLE) {
				midPokerPlayer3.setIsFanPai(true);
				midPokerPlayer3.invalidate();
				rotateyAnimRun(midPokerPlayer3, 4, pokerArray[poker.getBacPlayer3()]);
			}
			if (midPokerBanker3.getVisibility() == View.VISIBLE) {
				midPokerBanker3.setIsFanPai(true);
				midPokerBanker3.invalidate();
				rotateyAnimRun(midPokerBanker3, 5, pokerArray[poker.getBanker3()]);
			}
		}catch (Exception e){

		}
	}
	/**
	 * 翻开前四张牌
	 */
	public void miKaiFourAll() {
		// Acts once through haveHide: turns whichever pair mid views are visible and sets the
		// countdown of the current table object held in AppVariable's map to 0.
		LogUtil.i(TAG, "转牌fourall:"+haveHide);
		if (!haveHide) {
			// 展示结果
			if (midPokerPlayer2.getVisibility() == View.VISIBLE) {
				midPokerPlayer2.setIsFanPai(true);
				midPokerPlayer2.invalidate();
				rotateyAnimRun(midPokerPlayer2, 2, pokerArray[poker.getBacPlayer1()]);
			}
			if (midPokerPlayer1.getVisibility() == View.VISIBLE) {
				midPokerPlayer1.setIsFanPai(true);
				midPokerPlayer1.invalidate();
				rotateyAnimRun(midPokerPlayer1, 0, pokerArray[poker.getBacPlayer2()]);
			}
			
			if (midPokerBanker2.getVisibility() == View.VISIBLE) {
				midPokerBanker2.setIsFanPai(true);
				midPokerBanker2.invalidate();
				rotateyAnimRun(midPokerBanker2, 3, pokerArray[poker.getBanker2()]);
			}
			if (midPokerBanker1.getVisibility() == View.VISIBLE) {
				midPokerBanker1.setIsFanPai(true);
				midPokerBanker1.invalidate();
				rotateyAnimRun(midPokerBanker1, 1, pokerArray[poker.getBanker1()]);
			}
			AppVariable.getTableMap().get(AppVariable.getUserInTable()).setCountDown(0);
			haveHide=true;
		}
	}


	/**
	 * 翻开闲3和庄3
	 */
	public void miKaiTwoAll() {
		// Acts once through haveTwoHide: each third card not yet open and still in a visible mid
		// view is marked open and turned, then the countdown is set to 0.
		LogUtil.i(TAG, "转牌twoall:"+haveTwoHide);
		if (!haveTwoHide) {
			// 展示结果
			if(!arrayOpen[4]){
			if (midPokerPlayer3.getVisibility() == View.VISIBLE) {
				arrayOpen[4]=true;
				midPokerPlayer3.setIsFanPai(true);
				midPokerPlayer3.invalidate();
				rotateyAnimRun(midPokerPlayer3, 4, pokerArray[poker.getBacPlayer3()]);
			}}
			
			if(!arrayOpen[5]){
			if (midPokerBanker3.getVisibility() == View.VISIBLE) {
				arrayOpen[5]=true;
				midPokerBanker3.setIsFanPai(true);
				midPokerBanker3.invalidate();
				rotateyAnimRun(midPokerBanker3, 5, pokerArray[poker.getBanker3()]);
			}}
			AppVariable.getTableMap().get(AppVariable.getUserInTable()).setCountDown(0);
			haveTwoHide=true;
		}
        if(!arrayOpen[4]){
        	if(!arrayOpen[5]){
        	}
        }
	}

	public void miKai(String[] argsM){
		// Applies string open flags to views still face down: each visible view whose slot is
		// flagged is marked open and flipped in place. The mipai side uses pokerMipai1 and
		// pokerMipai2 and the other side its mid views; arrayOpen checks skip a pair once both its
		// slots are open. Points and small cards are not touched here.
		isPokerOpen(argsM);
		if(mPlayerMiPai){
			if(!arrayOpen[0]||!arrayOpen[2]){
				if (pokerMipai1.getVisibility() == View.VISIBLE&&mikaiFlg[0]) {
					arrayOpen[0]=true;
					pokerMipai1.setIsFanPai(true);
					pokerMipai1.invalidate();
				}
				if(pokerMipai2.getVisibility() == View.VISIBLE&&mikaiFlg[2]){
					arrayOpen[2]=true;
					pokerMipai2.setIsFanPai(true);
					pokerMipai2.invalidate();
				}
			}
			if(!arrayOpen[1]||!arrayOpen[3]){
				if(!arrayOpen[1]&&midPokerBanker1.getVisibility()==View.VISIBLE&&mikaiFlg[1]){
					arrayOpen[1]=true;
					midPokerBanker1.setIsFanPai(true);
					midPokerBanker1.invalidate();
				}
				if(!arrayOpen[3]&&midPokerBanker2.getVisibility()==View.VISIBLE&&mikaiFlg[3]){
					arrayOpen[3]=true;
					midPokerBanker2.setIsFanPai(true);
					midPokerBanker2.invalidate();
				}
			}
		}else if(mBankerMiPai){
			if(!arrayOpen[1]||!arrayOpen[3]){
				if(!arrayOpen[1]&&pokerMipai1.getVisibility()==View.VISIBLE&&mikaiFlg[1]){
					arrayOpen[1]=true;
					pokerMipai1.setIsFanPai(true);
					pokerMipai1.invalidate();
				}
				if(!arrayOpen[3]&&pokerMipai2.getVisibility()==View.VISIBLE&&mikaiFlg[3]){
					arrayOpen[3]=true;
					pokerMipai2.setIsFanPai(true);
					pokerMipai2.invalidate();
				}
			}
			if(!arrayOpen[0]||!arrayOpen[2]){
				if(!arrayOpen[0]&&midPokerPlayer1.getVisibility()==View.VISIBLE&&mikaiFlg[0]){
					arrayOpen[0]=true;
					midPokerPlayer1.setIsFanPai(true);
					midPokerPlayer1.invalidate();
				}
				if(!arrayOpen[2]&&midPokerPlayer2.getVisibility()==View.VISIBLE&&mikaiFlg[2]){
					arrayOpen[2]=true;
					midPokerPlayer2.setIsFanPai(true);
					midPokerPlayer2.invalidate();
				}
			}
		}else{
			if(!arrayOpen[0]){
				if(midPokerPlayer1.getVisibility()==View.VISIBLE&&mikaiFlg[0]){
					arrayOpen[0]=true;
					midPokerPlayer1.setIsFanPai(true);
					midPokerPlayer1.invalidate();
				}
			}
			if(!arrayOpen[2]){
				if(midPokerPlayer2.getVisibility()==View.VISIBLE&&mikaiFlg[2]){
					arrayOpen[2]=true;
					midPokerPlayer2.setIsFanPai(true);
					midPokerPlayer2.invalidate();
				}
			}
			if(!arrayOpen[1]){
				if(midPokerBanker1.getVisibility()==View.VISIBLE&&mikaiFlg[1]){
					arrayOpen[1]=true;
					midPokerBanker1.setIsFanPai(true);
					midPokerBanker1.invalidate();
				}
			}
			if(!arrayOpen[3]){
				if(midPokerBanker2.getVisibility()==View.VISIBLE&&mikaiFlg[3]){
					arrayOpen[3]=true;
					midPokerBanker2.setIsFanPai(true);
					midPokerBanker2.invalidate();
				}
			}
		}
	}
	
	/**
	 *
	 * @param argsM  argsM[0]: 牌顺位序号（牌的在两边的标识）
	 */
	public void setMiPaiParams(List argsM){
		// Applies one remote update to a large card. argsM holds the view index, a "true" string
		// when the card is fully opened, the remote angle and PokerParams JSON; all four entries
		// must be present and parse.
		int  autualIndex= Integer.parseInt(argsM.get(0).toString());
		String mipaiIng = argsM.get(1).toString();
		float ratationAngle = Float.parseFloat(argsM.get(2).toString());
		LogUtil.i(TAG, "rotate:" + ratationAngle);
		PokerParams pokerParams = JSON.parseObject(argsM.get(3).toString(), PokerParams.class);
		LogUtil.i(TAG, "pokerParam11:" + pokerParams.toString());
		//服务器的牌的旋转角度大于当前牌的角度时，旋转一次
		if(arrayRotationAngle[autualIndex]<ratationAngle) {
			Log.i(TAG,"rotate22:"+ratationAngle);
			rotatePoker(autualIndex);
		}
		LogUtil.i("牌顺序 开牌信息","1009: "+autualIndex+"  "+mipaiIng);
		if("true".equals(mipaiIng)){
			LogUtil.i(TAG,"miPaiIng22:"+mipaiIng+";;;"+"true".equals(mipaiIng));
			// For a third card the pair cards are turned first; then the card is counted, drawn as
			// flipped and passed to miKaiNoOneControl.
			if(autualIndex==4||autualIndex==5){
					miKaiFourAll();
			}
			setPoint(autualIndex);
			arrayMidPokerView[autualIndex].setIsFanPai(true);
			arrayMidPokerView[autualIndex].invalidate();
			miKaiNoOneControl(autualIndex);
		}

		String hotName = pokerParams.getHotName();
		if(arrayMidPokerView[autualIndex]!=null) {
			// setIsFirst is applied on every update and undone by setNoFirst only when a touch
			// point comes with it; a matching hot name sets the direction to that name's position
			// in PokerView.hotNames, the last match winning.
			arrayMidPokerView[autualIndex].setIsFirst();
			if (hotName != null ) {
				for (int d = 0; d < PokerView.hotNames.length; d++) {
					if (hotName.equals(PokerView.hotNames[d])) {
						arrayMidPokerView[autualIndex].setDirection(d);
					}
				}
			}
			if (pokerParams.getMousePoint() != null) {
				arrayMidPokerView[autualIndex].setNoFirst();
				arrayMidPokerView[autualIndex].setXandY(pokerParams.getMousePoint());
				arrayMidPokerView[autualIndex].invalidate();
			}
		}
	}

	/**
	 * 翻开所有牌
	 */
	public void MiKaiAll(){
		// Does nothing before any poker has been set.
		if (poker==null){
			return;
		}
		LogUtil.i(TAG,"MiKaiAll11 :"
				+arrayOpen[0]+";"+arrayOpen[1]+";"+arrayOpen[2]+";"
				+arrayOpen[3]+";"+arrayOpen[4]+";"+arrayOpen[5]);
		// In mipai mode every visible mipai view not yet flipped is flipped at once; if any was,
		// after 1500 ms the mipai area is cleared and the mipai side's small cards get their faces
		// directly, the third card as a rotated bitmap at mid size.
		if (mPlayerMiPai||mBankerMiPai){
			boolean openMP=false;
			if(pokerMipai1!=null&&pokerMipai1.getVisibility()==View.VISIBLE&&!pokerMipai1.isFanPai()){
				pokerMipai1.setIsFanPai(true);
				pokerMipai1.invalidate();
				openMP=true;
			}
			if (pokerMipai2 != null && pokerMipai2.getVisibility() == View.VISIBLE&&!pokerMipai2.isFanPai()) {
				pokerMipai2.setIsFanPai(true);
				pokerMipai2.invalidate();
				openMP=true;
			}
			if (pokerMipai3 != null && pokerMipai3.getVisibility() == View.VISIBLE&&!pokerMipai3.isFanPai()) {
				pokerMipai3.setIsFanPai(true);
				pokerMipai3.invalidate();
				openMP=true;
			}
			if (openMP){
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						clearMiPai();
						//咪牌翻完后把小牌设置为正确图片
						if(mPlayerMiPai){ //闲咪牌
							// Player side uses slots 0, 2 and 4; the banker branch uses 1, 3 and
							// 5.
							arraySmallPoker[0].setImageResource(pokerArray[poker.getBacPlayer2()]);
							arraySmallPoker[2].setImageResource(pokerArray[poker.getBacPlayer1()] );
							if(poker.getBacPlayer3()>0){
								arraySmallPoker[4].setImageBitmap(readBitMapRotate(pokerArray[poker.getBacPlayer3()],midWidth,midHeight));
							}
						}else{  //庄咪牌
							arraySmallPoker[1].setImageResource(pokerArray[poker.getBanker1()]);
							arraySmallPoker[3].setImageResource(pokerArray[poker.getBanker2()] );
							if(poker.getBanker3()>0){
								arraySmallPoker[5].setImageBitmap(readBitMapRotate(pokerArray[poker.getBanker3()],midWidth,midHeight));
							}
						}
					}
				},1500);
			}
		}
		// Every visible mid view is then turned and faded into its small card.
		if (midPokerPlayer1 != null && midPokerPlayer1.getVisibility() == View.VISIBLE) {
			midPokerPlayer1.setIsFanPai(true);
			midPokerPlayer1.invalidate();
			rotateyAnimRun(midPokerPlayer1,0, pokerArray[poker.getBacPlayer2()]);
		}
		if (midPokerPlayer2 != null && midPokerPlayer2.getVisibility() == View.VISIBLE) {
			midPokerPlayer2.setIsFanPai(true);
			midPokerPlayer2.invalidate();
			rotateyAnimRun(midPokerPlayer2,2, pokerArray[poker.getBacPlayer1()]);
		}
		if (midPokerPlayer3 != null && midPokerPlayer3.getVisibility() == View.VISIBLE) {
			midPokerPlayer3.setIsFanPai(true);
			midPokerPlayer3.invalidate();
			rotateyAnimRun(midPokerPlayer3,4, pokerArray[poker.getBacPlayer3()]);
		}
		if (midPokerBanker1 != null && midPokerBanker1.getVisibility() == View.VISIBLE) {
			midPokerBanker1.setIsFanPai(true);
			midPokerBanker1.invalidate();
			rotateyAnimRun(midPokerBanker1,1, pokerArray[poker.getBanker1()]);
		}
		if (midPokerBanker2 != null && midPokerBanker2.getVisibility() == View.VISIBLE) {
			midPokerBanker2.setIsFanPai(true);
			midPokerBanker2.invalidate();
			rotateyAnimRun(midPokerBanker2,3, pokerArray[poker.getBanker2()]);
		}
		if (midPokerBanker3 != null && midPokerBanker3.getVisibility() == View.VISIBLE) {
			midPokerBanker3.setIsFanPai(true);
			midPokerBanker3.invalidate();
			rotateyAnimRun(midPokerBanker3,5, pokerArray[poker.getBanker3()]);
		}
	}

	/**
	 *销毁属性动画
	 */
	private void destroyAnim(ObjectAnimator anim){
		// Listeners are removed before end(), because end() on a running animator reports
		// onAnimationEnd and would re-enter this fragment's handlers.
		if(anim!=null){
			anim.removeAllListeners();
			anim.end();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	//由咪牌的index取按钮下标
	private int getButtonIndex(int index){
		// Maps mipai indices 12 and 13 to button 6, 14 and 15 to 7, 16 and 17 to 8; any other
		// value falls back to 6.
		int i=6;
		if(index-12==1||index-12==0){
			i=6;
		}else if(index-12==2||index-12==3){
			i=7;
		}else if(index-12==4||index-12==5){
			i=8;
		}
		return i;
	}
}
