/*
 * Maps a roulette betting image onto touch targets: after the first layout pass it builds 37
 * single-number regions and four large regions, each paired with a hidden highlight ImageView
 * stacked in the layout. onMeasure stores the size that initBetAreas hands to the shared BetArea
 * fields, so the regions are built only once the view has a size. On a press, onTouchEvent asks
 * the BetControl whether betting is open. judgeChipArea then hit-tests the regions, reports bets
 * to one or two BetChipListener callbacks and shows the matching highlights. Lifting or cancelling
 * hides them all.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.belsator.sound.MusicController;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;

public class RoulleteBetViewCircle extends RelativeLayout {
	/**
	 * 对投注区域做映射，建立数字对应的选项。
	 * 建立大注对应的选项
	 * */
	public RoulleteBetViewCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BetBaseView, 0, 0);
		this.hRadio=a.getInt(R.styleable.BetBaseView_img_height_radio,0);
		this.wRadio=a.getInt(R.styleable.BetBaseView_img_width_radio,0);
		// The listener removes itself on its first call, so the regions are built exactly once,
		// after the first layout, when onMeasure has already stored width and height; later size
		// changes do not rebuild them.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
				initBetAreas();
			}
		});	
	}

	// 内选项
	protected BetArea[] mAll;
	/**
	 * Four large regions; the index 0..3 selects which of belowAngle, upSingle, upAngle or upZero
	 * is reported, and matches the same slot in bigImage.
	 */
	private BetArea[] bigArea;
	private BetArea[] oneRow;
	private BetArea[] twoRow;
	/**
	 * callBack is called without a null check and must be set before the first touch; callBack1 is
	 * optional and receives the same calls after callBack.
	 */
	private BetChipListener callBack,callBack1;
	private ImageView[] images;
	private ImageView[] bigImage;
	private ImageView belowAngle, upSingle, upAngle, upZero;
	private BetControl control;  //控制投注是否可以进行

	/**
	 * Read from the img_height_radio and img_width_radio attributes, defaulting to 0, and passed
	 * to BetArea as designHeight and designWidth.
	 */
	private int wRadio,hRadio;
	public void initBetAreas() {
		// 全部选项
		mAll = new BetArea[37];
		oneRow = new BetArea[13];
		twoRow = new BetArea[13];
		bigArea = new BetArea[4];
		images = new ImageView[37];
		bigImage = new ImageView[4];
		
		// These are static, so every BetArea in the process shares them; they are assigned here
		// before any area of this view is created.
		BetArea.leftPadding =  0;
		BetArea.topPadding =  0;
		BetArea.designHeight =  hRadio;
		BetArea.designWidth =  wRadio;
		BetArea.viewWidth =  (int)width;
		BetArea.viewHeight =  (int)height;
		
		// 四个大注区域
		bigArea[0] = new BetArea("belowAngle", 88, 65, 282, 65, 88, 185, 402, 185);
		bigArea[1] = new BetArea("belowAngle", 282, 65, 582, 65, 402, 185, 582, 185);
		bigArea[2] = new BetArea("belowAngle", 582, 65, 822, 65, 582, 185, 822, 185);
		bigArea[3] = new BetArea("belowAngle", 841, 65, 1012, 65, 841, 185, 1012, 185);
		

		// The big highlights are added before the number highlights, so number highlights are
		// drawn above them; bigImage[i] pairs with bigArea[i].
		belowAngle = new ImageView(getContext());
		bigImage[0] = belowAngle;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		belowAngle.setBackgroundResource(R.drawable.lp1_hover);
		belowAngle.setLayoutParams(params);
		belowAngle.setVisibility(View.INVISIBLE);
		addView(belowAngle);

		upSingle = new ImageView(getContext());
		bigImage[1] = upSingle;
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		upSingle.setBackgroundResource(R.drawable.lp2_hover);
		upSingle.setLayoutParams(params);
		upSingle.setVisibility(View.INVISIBLE);
		addView(upSingle);

		upAngle = new ImageView(getContext());
		bigImage[2] = upAngle;
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		upAngle.setBackgroundResource(R.drawable.lp3_hover);
		upAngle.setLayoutParams(params);
		upAngle.setVisibility(View.INVISIBLE);
		addView(upAngle);

		upZero = new ImageView(getContext());
		bigImage[3] = upZero;
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		upZero.setBackgroundResource(R.drawable.lp4_hover);
		upZero.setLayoutParams(params);
		upZero.setVisibility(View.INVISIBLE);
		addView(upZero);

		// mAll, images and imgs share one index: position around the track, following the
		// single-zero wheel sequence, so neighbouring indexes are wheel neighbours. Positions 0..2
		// are the top of the left curve, 3..15 the top strip, 16..20 the right curve, 21..33 the
		// bottom strip and 34..36 the bottom of the left curve.
		allIndex = 0;
		mAll[allIndex] = new BetArea("10", 26, 55, 79, 94, 3, 124, 72, 124);
		addImageView();
		allIndex = 1;
		mAll[allIndex] = new BetArea("05", 28, 51, 85, 9, 82, 91, 111, 67);
		addImageView();
		allIndex = 2;
		mAll[allIndex] = new BetArea("24", 89, 8, 160, 1, 115, 65, 160, 63);
		addImageView();
		// Fills indexes 3..15 left to right along the top strip between Ys[0] and Ys[1]; allIndex
		// ends at 15, so the next line sets it to 16 directly.
		initOneAreas(oneRow, oneRowTag, 0, "direct", true);
		allIndex = 16;
		mAll[allIndex] = new BetArea("35", 942, 1, 1016, 8, 942, 65, 989, 65);
		addImageView();
		allIndex = 17;
		mAll[allIndex] = new BetArea("03", 1020, 9, 1075, 50, 993, 66, 1022, 91);
		addImageView();
		allIndex = 18;
		mAll[allIndex] = new BetArea("26", 1024, 94, 1078, 54, 1031, 124, 1101, 124);
		addImageView();
		allIndex = 19;
		mAll[allIndex] = new BetArea("00", 1031, 126, 1101, 126, 992, 184, 1019, 240);
		addImageView();
		allIndex = 20;
		mAll[allIndex] = new BetArea("32", 943, 186, 989, 186, 943, 248, 1016, 242);
		addImageView();
		// Walks twoRowTag backwards so the bottom strip continues the loop right to left: index 21
		// gets "15" at Xs[12]..Xs[13], and index 33 gets "11" at Xs[0]..Xs[1].
		initOneAreas(twoRow, twoRowTag, 2, "direct", false);
		allIndex = 34;
		mAll[allIndex] = new BetArea("30", 116, 187, 160, 187, 89, 243, 160, 248);
		addImageView();
		allIndex = 35;
		mAll[allIndex] = new BetArea("08", 81, 161, 111, 184, 29, 200, 85, 241);
		addImageView();
		allIndex = 36;
		mAll[allIndex] = new BetArea("23", 2, 127, 73, 127, 25, 196, 80, 157);
		addImageView();
	}


	/**
	 * Uses the current allIndex for both the images slot and the drawable, so allIndex must be set
	 * to the area's index before each call.
	 */
	private void addImageView() {
		ImageView iv = new ImageView(getContext());
		images[allIndex] = iv;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		iv.setBackgroundResource(imgs[allIndex]);
		iv.setLayoutParams(params);
		iv.setVisibility(View.INVISIBLE);
		addView(iv);
	}


	private int allIndex = 0;
	/**
	 * Number of neighbours on each side that are bet along with the touched number; the default 2
	 * bets five positions.
	 */
	private int chooseNum = 2;

	String[] oneRowTag = { "16", "33", "01", "20", "14", "31", "09", "22", "18", "29", "07", "28", "12" };
	String[] twoRowTag = { "11", "36", "13", "27", "06", "34", "17", "25", "02", "21", "04", "19", "15" };
	/**
	 * Edges of the straight strips: 13 cells need 14 x edges; rowIdx 0 uses Ys[0..1] and rowIdx 2
	 * uses Ys[2..3].
	 */
	int[] Xs = { 162, 222, 282, 342, 402, 462, 522, 582, 642, 702, 762, 822, 882, 942 };
	int[] Ys = { 1, 65, 185, 249 };
	/**
	 * Ordered by track position, not by number, so each drawable lines up with mAll.
	 */
	int[] imgs = { R.drawable.hblp_dangehover_10, R.drawable.hblp_dangehover_5, R.drawable.hblp_dangehover_24,
			R.drawable.hblp_dangehover_16, R.drawable.hblp_dangehover_33, R.drawable.hblp_dangehover_1,
			R.drawable.hblp_dangehover_20, R.drawable.hblp_dangehover_14, R.drawable.hblp_dangehover_31,
			R.drawable.hblp_dangehover_9, R.drawable.hblp_dangehover_22, R.drawable.hblp_dangehover_18,
			R.drawable.hblp_dangehover_29, R.drawable.hblp_dangehover_7, R.drawable.hblp_dangehover_28,
			R.drawable.hblp_dangehover_12, R.drawable.hblp_dangehover_35, R.drawable.hblp_dangehover_3,
			R.drawable.hblp_dangehover_26, R.drawable.hblp_dangehover_0, R.drawable.hblp_dangehover_32,
			R.drawable.hblp_dangehover_15, R.drawable.hblp_dangehover_19, R.drawable.hblp_dangehover_4,
			R.drawable.hblp_dangehover_21, R.drawable.hblp_dangehover_2, R.drawable.hblp_dangehover_25,
			R.drawable.hblp_dangehover_17, R.drawable.hblp_dangehover_34, R.drawable.hblp_dangehover_6,
			R.drawable.hblp_dangehover_27, R.drawable.hblp_dangehover_13, R.drawable.hblp_dangehover_36,
			R.drawable.hblp_dangehover_11, R.drawable.hblp_dangehover_30, R.drawable.hblp_dangehover_8,
			R.drawable.hblp_dangehover_23

	};

	/**
	 * allIndex is incremented before each cell, so the caller must leave it at the index just
	 * before the strip. left2right only changes which array element gets the lower index; each
	 * cell's geometry always comes from column i.
	 */
	private void initOneAreas(BetArea[] oneRow, String[] oneRowTag, int rowIdx, String tag, Boolean left2right) {
		if (left2right) {
			for (int i = 0; i < oneRow.length; i++) {
				allIndex++;
				mAll[allIndex] = oneRow[i] = new BetArea(oneRowTag[i], Xs[i], Ys[rowIdx], Xs[i + 1], Ys[rowIdx + 1]);
				oneRow[i].tag = tag;
				ImageView iv = new ImageView(getContext());
				images[allIndex] = iv;
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				iv.setBackgroundResource(imgs[allIndex]);
				iv.setLayoutParams(params);
				iv.setVisibility(View.INVISIBLE);
				addView(iv);
			}
		} else {
			for (int i = oneRow.length - 1; i >= 0; i--) {
				allIndex++;
				mAll[allIndex] = oneRow[i] = new BetArea(oneRowTag[i], Xs[i], Ys[rowIdx], Xs[i + 1], Ys[rowIdx + 1]);
				oneRow[i].tag = tag;
				ImageView iv = new ImageView(getContext());
				images[allIndex] = iv;
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				iv.setBackgroundResource(imgs[allIndex]);
				iv.setLayoutParams(params);
				iv.setVisibility(View.INVISIBLE);
				addView(iv);
			}
		}

	}

	/**
	 * Must be set before the first touch, because onTouchEvent calls it without a null check.
	 */
	public void setControl(BetControl control) {
		this.control = control;
	}


	float x = -1, y = -1;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			x = event.getX();
			y = event.getY();
			LogUtil.e("xandy", "ACTION_DOWN touch x="+x+"  touchy="+y);
			if(x < event.getX()-10||x > event.getX()+10){
				return true;
			}
			if(y < event.getY()-10||y > event.getY()+10){
				return true;
			}
			// Hit-testing happens only when the control reports a successful commit; otherwise the
			// press is consumed and no bet is placed.
			if (control.isCommitSuccess()) {
				// judge the chip fly
				LogUtil.e("xandy", "ACTION_UP touch x="+x+"  touchy="+y);
				judgeChipArea((int) event.getX(), (int) event.getY());
				
				// The chip sound and redraw follow only if the control reports a pending send
				// after the callbacks have run.
				if (control.isSendPending()) {
					MusicController.sendFrontMusicOperationIf(FrontMuzicService.chipFlyingSoundId, getContext(), true);
					invalidate();
				}
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			break;
		// Any release or cancel clears every highlight, whichever ones were shown.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			for (int i = 0; i < images.length; i++) {
				if (images[i] != null) {
					images[i].setVisibility(View.INVISIBLE);
					images[i].setVisibility(View.INVISIBLE);
				}
			}
			for (int i = 0; i < bigImage.length; i++) {
				if (bigImage[i] != null) {
					bigImage[i].setVisibility(View.INVISIBLE);
					bigImage[i].setVisibility(View.INVISIBLE);
				}
			}
			break;
		}
		// Returning true for every action keeps this view as the target of the gesture, so the UP
		// or CANCEL that hides the highlights arrives here.
		return true;
	}


	/**
	 * A point can hit both a big region and a number: the big-region loop stops after its first
	 * hit, and the number loop runs either way.
	 */
	private void judgeChipArea(int curX, int curY) {
		for (int i = 0; i < bigArea.length; i++) {
			if (bigArea[i] != null && bigArea[i].contains(curX, curY))
			{
				if (i == 0) {
					callBack.belowAngle();
					if(callBack1!=null)
						callBack1.belowAngle();
				}
				else if (i == 1) {
					callBack.upSingle();
					if(callBack1!=null)
						callBack1.upSingle();
				}
				else if (i == 2) {
					callBack.upAngle();
					if(callBack1!=null)
						callBack1.upAngle();
				}
				else if (i == 3) {
					callBack.upZero();
					if(callBack1!=null)
						callBack1.upZero();
				}
				bigImage[i].setVisibility(View.VISIBLE);
				break;
			}
		}

		// Only the first matching number counts. The callback receives the track index i, not the
		// number, so listeners must use the same ordering as mAll.
		for (int i = 0; i < mAll.length; i++) {
			if (mAll[i] != null && mAll[i].contains(curX, curY)) {
				callBack.singleBet(i);
				if(callBack1!=null)
					callBack1.singleBet(i);
				images[i].setVisibility(View.VISIBLE);
				if (chooseNum > 0) {
					// 同时选中左右相邻的 chooseNum 个号码，首尾相接
					for (int j = 1; j <= chooseNum; j++) {
						// Wraps modulo 37: with i = 36 and chooseNum = 2, the right side gives 0
						// and 1 and the left gives 35 and 34; with i = 0 the left side gives 36
						// and 35. chooseNum values up to 37 stay in range, and from 19 up the two
						// sides overlap, so the same index is reported more than once.
						if (i + j > 36) {
							images[i + j - 37].setVisibility(View.VISIBLE);
							callBack.singleBet(i + j - 37);
							if(callBack1!=null)
								callBack1.singleBet(i + j - 37);
						} else {
							images[i + j].setVisibility(View.VISIBLE);
							callBack.singleBet(i + j);
							if(callBack1!=null)
								callBack1.singleBet(i + j);
						}
						if (i - j < 0) {
							images[i - j + 37].setVisibility(View.VISIBLE);
							callBack.singleBet(i - j + 37);
							if(callBack1!=null)
								callBack1.singleBet(i - j + 37);
						} else {
							images[i - j].setVisibility(View.VISIBLE);
							callBack.singleBet(i - j);
							if(callBack1!=null)
								callBack1.singleBet(i - j);
						}
					}
				}
				break;
			}
		}

	}

	public void setCallBack(BetChipListener callBack) {
		this.callBack = callBack;
	}
	
	/**
	 * Both listeners receive each bet, callBack first.
	 */
	public void setCallBack(BetChipListener callBack,BetChipListener callBack1) {
		this.callBack = callBack;
		this.callBack1 = callBack1;
	}

	private float width, height;

	/**
	 * Stores the sizes taken from the measure specs, which initBetAreas later hands to BetArea;
	 * measuring runs before the one-shot layout listener fires.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
	}


	/**
	 * Takes effect on the next touch; see the wrap rule in judgeChipArea for the usable range.
	 */
	public void setChooseNum(int num){
		this.chooseNum = num;
	}
}
