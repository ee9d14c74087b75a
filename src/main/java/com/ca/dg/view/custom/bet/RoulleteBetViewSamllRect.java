/*
 * Builds a roulette betting table of 37 hit areas and turns taps or grouped bet actions into bet
 * records handed to control. initBetAreas creates 36 number spots in three rows of 12 plus a
 * separate "00" spot. It also fills fixed subsets of those spots for the grouped bets (belowAngle,
 * upSingle, upAngle, upZero) and an index-to-spot table for singleBet. Every bet action pushes how
 * many records it added onto counts and tempCounts, so a later undo can remove one whole action.
 * Limits given to setLimit are applied at the end of initBetAreas; setAllLimit applies them at
 * once.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ca.dg.R;
import com.ca.dg.model.LimitBean;
import com.ca.dg.util.LogUtil;

import java.util.ArrayList;
import java.util.Map;

public class RoulleteBetViewSamllRect extends BetBaseView implements BetChipListener{
	
	/**
	 * Each row array holds 12 spots in the order of its tag array, and the same objects also sit
	 * in mAll.
	 */
	BetSpot []oneRow;
	BetSpot []twoRow;
	BetSpot []thrRow;
	BetSpot []upZero;//缩水出现零引发的下注
	BetSpot []roulleteCircle;//轮盘下注区域
	BetSpot []belowAngle;
	//缩水下注
	BetSpot []upSingle;//单拖
	BetSpot []upAngle;//7拖8
	String [] oneRowTag = new String[]{"03","06","09","12","15",
			"18","21","24","27","30",
			"33","36"};
	String [] twoRowRTag = new String[]{"02","05","08","11","14",
			"17","20","23","26","29",
			"32","35"};
	String [] thrRowTag = new String[]{"01","04","07","10","13",
			"16","19","22","25","28",
			"31", "34"};
	/**
	 * Column and row edges in design coordinates: spot i of a row spans Xs[i+1] to Xs[i+2], so the
	 * 14 entries give exactly 12 columns, and Ys[0..3] bound the three rows.
	 */
	int []Xs = new int[]{20,89,175,261,347,433,519,605,691,777,863,949,1035,1121};
	int[]Ys = new int []{21,71,121,171};
	/**
	 * Spots grouped by the "direct" label; setAllLimit applies the number limits only to spots in
	 * this list.
	 */
	ArrayList<BetSpot> direct = new ArrayList<>();
	private LimitBean bean;
	public int shrinkNum = 1;//缩水点击选择器，缩水的筹码数
	private int allIndex = 0;
	//返回到控制层的有用信息，撤回上一个下注点使用
	public ArrayList<Integer> counts = new ArrayList<>();
	/**
	 * Receives the same value as counts on every bet action.
	 */
	public ArrayList<Integer> tempCounts = new ArrayList<>();

	public RoulleteBetViewSamllRect(Context context,AttributeSet attrs) {
		super(context,attrs);
	}

	/**
	 * Writes into mAll at allIndex and advances it, so allIndex must be reset before the first row
	 * is built. Example: row count 0, i 0 gives the "03" spot from x 89 to 175 and y 21 to 71.
	 */
	private void initOneAreas(BetSpot[] spots, String[] sp, int count,String label) {
		for (int i = 0; i < spots.length; i++) {
			mAll[allIndex] = spots[i] = new BetSpot(R.id.rect_small_bet,
					sp[i], Xs[i + 1], Ys[count], Xs[i + 2],
					Ys[count + 1], mImgWidth, mImgHeight,
					betViewImgwRadio, betViewImghRadio,
					mTopPadding, mLeftPadding);
			spots[i].label = label;
			allIndex++;
		}
	}
	private void initMapBetAreas(BetSpot spot) {
		switch (spot.label) {
			case "direct":
				direct.add(spot);
				break;
		}
	}
	@Override
	public void initBetAreas() {
		super.initBetAreas();
        betCountYesBg = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(getResources(),
						R.drawable.bet_count_yes),
				mChipWidth * 3 / 2, mChipHeight / 4 * 3, false);
        betCountNoBg = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(getResources(),
						R.drawable.bet_count_no),
				mChipWidth * 3 / 2, mChipHeight / 4 * 3,false);
		// The three rows fill mAll[0..35], and this restart leaves the "00" spot at mAll[36].
		allIndex = 0;
		// These are static, so the values are shared by every BetSpot and are set before any spot
		// is built.
		BetSpot.designHeight = betViewImghRadio;
		BetSpot.designWidth = betViewImgwRadio;
		BetSpot.leftPadding = mLeftPadding;
		BetSpot.topPadding = mTopPadding;
		// The drawable image area is the measured size minus padding, which is why onMeasure has
		// to run before this.
		mImgWidth = mWidth - mLeftPadding - mRightPadding;
		mImgHeight = mHeight - mTopPadding - mBottomPadding;
		BetSpot.viewWidth = mImgWidth;
		BetSpot.viewHeight = mImgHeight;
		// 36 row spots plus the "00" spot.
		mAll = new BetSpot[37];
		oneRow = new BetSpot[12];
		initOneAreas(oneRow,oneRowTag,0,"direct");
		twoRow = new BetSpot[12];
		initOneAreas(twoRow,twoRowRTag,1,"direct");
		thrRow = new BetSpot[12];
		initOneAreas(thrRow,thrRowTag,2,"direct");
		// The "00" spot uses the short constructor with its own design rectangle, from x 35 to 88
		// and y 71 to 121.
		mAll[allIndex] = new BetSpot("00",35,71,88,121);
		mAll[allIndex].label = "direct";
		// All 37 spots carry the "direct" label, so every one of them ends up in the direct list.
		for (int i = 0; i <mAll.length; i++) {
			initMapBetAreas(mAll[i]);
		}
		// The grouped-bet arrays below reuse the row spot objects instead of creating new ones, so
		// a bet on a group lands on the same spots as a direct tap.
		belowAngle = new BetSpot[12];
		belowAngle[0] = oneRow[7];
		belowAngle[1] = oneRow[8];
		belowAngle[2] = oneRow[9];
		belowAngle[3] = oneRow[10];
		belowAngle[4] = oneRow[11];
		belowAngle[5] = twoRow[1];
		belowAngle[6] = twoRow[2];
		belowAngle[7] = twoRow[3];
		belowAngle[8] = twoRow[7];
		belowAngle[9] = thrRow[3];
		belowAngle[10] = thrRow[4];
		belowAngle[11] = thrRow[5];
		upSingle = new BetSpot[8];
		upSingle[0] = oneRow[1];
		upSingle[1] = oneRow[2];
		upSingle[2] = twoRow[4];
		upSingle[3] = twoRow[5];
		upSingle[4] = twoRow[6];
		upSingle[5] = thrRow[0];
		upSingle[6] = thrRow[10];
		upSingle[7] = thrRow[11];
		upAngle = new BetSpot[17];
		upAngle[0] = oneRow[5];
		upAngle[1] = oneRow[6];
		upAngle[2] = twoRow[0];
		upAngle[3] = twoRow[9];
		upAngle[4] = thrRow[1];
		// mAll[36] is the "00" spot.
		upAngle[5] = mAll[36];
		upAngle[6] = oneRow[0];
		upAngle[7] = oneRow[3];
		upAngle[8] = oneRow[4];
		upAngle[9] = twoRow[8];
		upAngle[10] = twoRow[10];
		upAngle[11] = twoRow[11];
		upAngle[12] = thrRow[2];
		upAngle[13] = thrRow[6];
		upAngle[14] = thrRow[7];
		upAngle[15] = thrRow[8];
		upAngle[16] = thrRow[9];
		// These seven spots are the same as upAngle[5] through upAngle[11].
		upZero = new BetSpot[7];
		upZero[0] = mAll[36];
		upZero[1] = oneRow[0];
		upZero[2] = oneRow[3];
		upZero[3] = oneRow[4];
		upZero[4] = twoRow[8];
		upZero[5] = twoRow[10];
		upZero[6] = twoRow[11];
		// Lookup table for singleBet: each of the 37 spots appears exactly once. For example,
		// index 5 is thrRow[0], the "01" spot, and index 19 is the "00" spot.
		roulleteCircle = new BetSpot[37];
		roulleteCircle[0] = thrRow[3];
		roulleteCircle[1] = twoRow[1];
		roulleteCircle[2] = oneRow[7];
		roulleteCircle[3] = thrRow[5];
		roulleteCircle[4] = oneRow[10];
		roulleteCircle[5] = thrRow[0];
		roulleteCircle[6] = twoRow[6];
		roulleteCircle[7] = twoRow[4];
		roulleteCircle[8] = thrRow[10];
		roulleteCircle[9] = oneRow[2];
		roulleteCircle[10] = thrRow[7];
		roulleteCircle[11] = oneRow[5];
		roulleteCircle[12] = twoRow[9];
		roulleteCircle[13] = thrRow[2];
		roulleteCircle[14] = thrRow[9];
		roulleteCircle[15] = oneRow[3];
		roulleteCircle[16] = twoRow[11];
		roulleteCircle[17] = oneRow[0];
		roulleteCircle[18] = twoRow[8];
		roulleteCircle[19] = mAll[36];
		roulleteCircle[20] = twoRow[10];
		roulleteCircle[21] = oneRow[4];
		roulleteCircle[22] = thrRow[6];
		roulleteCircle[23] = thrRow[1];
		roulleteCircle[24] = oneRow[6];
		roulleteCircle[25] = twoRow[0];
		roulleteCircle[26] = thrRow[8];
		roulleteCircle[27] = twoRow[5];
		roulleteCircle[28] = thrRow[11];
		roulleteCircle[29] = oneRow[1];
		roulleteCircle[30] = oneRow[8];
		roulleteCircle[31] = thrRow[4];
		roulleteCircle[32] = oneRow[11];
		roulleteCircle[33] = twoRow[3];
		roulleteCircle[34] = oneRow[9];
		roulleteCircle[35] = twoRow[2];
		roulleteCircle[36] = twoRow[7];
		// A bean stored earlier by setLimit is applied here, once the spots exist; if none was
		// stored, the spots keep their default limits.
		if(bean!=null){
			setAllLimit(bean);
		}
	}

	/**
	 * 第一次进入设置限度
	 * @param bean
	 */
    public void setLimit(LimitBean bean){
		// Only stores the bean; it takes effect at the next initBetAreas.
		this.bean = bean;
	}
	/**
	 * 以后改变限度设置
	 * @param bean
	 */
	@Override
	public void setAllLimit(LimitBean bean) {
		// Every direct spot gets the same number minimum and maximum.
		for (BetSpot betSpot:direct
			 ) {
			betSpot.setLimits(bean.getNumberMin(),bean.getNumberMax());
		}
	}

	@Override
	protected void judgeChipArea(int realX, int realY) {
		// Only the first spot that contains the point gets the bet; a point outside every spot
		// adds nothing and leaves counts unchanged.
		for (int i = 0; i < mAll.length; i++) {
			if (mAll[i].contains(realX, realY)) {
				LogUtil.e("xandy", "roullete push" + mCheckChipNum);
				BetRecord record = new BetRecord(mAll[i], mCheckChipNum);
				control.addBet(record);
				// One record was added, so an undo of this action removes one.
				counts.add(1);
				tempCounts.add(1);
				break;
			}
		}
	}
	/**
	 * 画出所有的筹码
	 */
	@Override
	protected void drawAllChip() {
		//绘制出所有的筹码到桌面上
		for (BetSpot betSpot : mAllAreas) {
			// Each spot's chip images keep their own bitmap index and position.
			for (int j = 0; j < betSpot.chipImages.size(); j++) {
				mCanvas.drawBitmap(chipBitmap[betSpot.chipImages.get(j).bitIndex],
						betSpot.chipImages.get(j).x,
						betSpot.chipImages
								.get(j).y, mPaint);
			}
		}
		//确认押注区域标注在最上方,绘制相关押注数字
		/**
		 * 选择的下注区域会显示选中背景的筹码
		 * 默认的显示未选中背景的筹码
		 */
		for (int i = mAllAreas.size() - 1; i >= 0; i--) {
			// Badges are drawn after all chips so they stay on top, and in reverse order so that
			// earlier spots in the list are painted last.
			BetSpot curSpot = mAllAreas.get(i);
			String str = curSpot.getChips() + "";
			if (!"0".equals(str)) {
				// Long totals get a smaller font. Example: with mChipHeight 60, integer math gives
				// 60/3*2 = 40 for fewer than 6 characters, and 60/5*3 = 36 otherwise.
				if(str.length()<6){
					mPaint.setTextSize((float) (mChipHeight / 3 * 2));
				}else {
					mPaint.setTextSize((float) (mChipHeight / 5 * 3));
				}
				// The badge is centred horizontally on the spot and straddles its top edge. Both
				// badge bitmaps are scaled to the same size, so the Yes bitmap's dimensions place
				// either one.
				if (curSpot.getSelected()) {
					mCanvas.drawBitmap(betCountYesBg,
							(curSpot.left + curSpot.right - betCountYesBg
									.getWidth()) / 2,
							curSpot.top - betCountYesBg.getHeight() / 2,
							mPaint);
				} else {
					mCanvas.drawBitmap(betCountNoBg,
							(curSpot.left + curSpot.right - betCountYesBg
									.getWidth()) / 2,
							curSpot.top - betCountYesBg.getHeight() / 2,
							mPaint);
				}
				// Adding half of |ascent+descent| to the baseline centres the text vertically on
				// the spot's top edge, in the middle of the badge.
				Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
				mPaint.setTextAlign(Paint.Align.CENTER);

				mCanvas.drawText(str, (curSpot.left + curSpot.right) / 2,
						curSpot.top
								+ Math.abs(fontMetrics.ascent
						+ fontMetrics.descent) / 2, mPaint);
			}
		}
	}
	/**
	 * 还原上一次下注的筹码位
	 * @param map
	 * @param spots
	 */
	private void initBetArea(Map<String, Integer> map, ArrayList<BetSpot> spots) {
		// For each spot whose label has a value in the map, adds a bet of that value; a null map
		// adds nothing.
		if(map!=null){
			for (BetSpot bs : spots
					) {
				Integer value = map.get(bs.label);
				if (value != null) {
					BetRecord record = new BetRecord(bs, value);
					control.addBet(record);
				}
			}
		}
	}

	@Override
	public void belowAngle() {
		//选择下注区域，加入数据
		for (int i = 0; i < belowAngle.length; i++) {
			// Every spot in the group gets a bet of the current chip value and is deselected.
			BetRecord record = new BetRecord(belowAngle[i], mCheckChipNum);
			belowAngle[i].setSelected(false);
			control.addBet(record);
		}
		// The group size is pushed once, so one undo removes the whole group of 12 records.
		counts.add(belowAngle.length);
		tempCounts.add(belowAngle.length);
	}
	@Override
	public void upSingle() {
		for (int i = 0; i < upSingle.length; i++) {
			BetRecord record = new BetRecord(upSingle[i], mCheckChipNum);
			upSingle[i].setSelected(false);
			control.addBet(record);
		}
		counts.add(upSingle.length);
		tempCounts.add(upSingle.length);
	}
	@Override
	public void upAngle() {
		for (int i = 0; i < upAngle.length; i++) {
			BetRecord record = new BetRecord(upAngle[i], mCheckChipNum);
			upAngle[i].setSelected(false);
			control.addBet(record);
		}
		counts.add(upAngle.length);
		tempCounts.add(upAngle.length);
	}
	@Override
	public void upZero() {
		for (int i = 0; i < upZero.length; i++) {
			BetRecord record = new BetRecord(upZero[i], mCheckChipNum);
			upZero[i].setSelected(false);
			control.addBet(record);
		}
		counts.add(upZero.length);
		tempCounts.add(upZero.length);
	}
	@Override
	public void singleBet(int number) {
		// number is used directly as an index, so only 0 to 36 are valid; any other value throws
		// ArrayIndexOutOfBoundsException.
		BetRecord record = new BetRecord(roulleteCircle[number], mCheckChipNum);
		roulleteCircle[number].setSelected(false);
		control.addBet(record);
		counts.add(1);
		tempCounts.add(1);
	}
	/**
	 * Returns false, so touches are not consumed by this view; bets arrive through judgeChipArea
	 * and the BetChipListener methods.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Stores the measured size and padding that initBetAreas reads to compute the image area.
		mWidth = MeasureSpec.getSize(widthMeasureSpec);
		mHeight = MeasureSpec.getSize(heightMeasureSpec);
		mLeftPadding = this.getPaddingLeft();
		mRightPadding = this.getPaddingRight();
		mTopPadding = this.getPaddingTop();
		mBottomPadding = this.getPaddingBottom();
	}
	
}
