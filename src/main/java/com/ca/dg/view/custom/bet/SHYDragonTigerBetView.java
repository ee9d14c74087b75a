/*
 * Dragon-tiger bet table with three side-by-side spots, each with its own limits. A tap inside a
 * spot adds a bet of the current chip value, while a tap in the gaps between spots adds nothing.
 * Each draw also writes pool totals as "amount/count" beside each spot's chip position. New pool
 * data arrives through the "poolData" data-binding attribute and triggers a redraw.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ca.dg.model.LimitBean;
import com.ca.dg.viewModel.PoolViewModel;

public class SHYDragonTigerBetView extends BetBaseView {
	private BetSpot dragon;
	private BetSpot tie;
	private BetSpot tiger;
	/**
	 * Starts with an empty model so drawing works before any binding arrives.
	 */
	private PoolViewModel poolModel = new PoolViewModel();
	private Paint poolPaint = new Paint();

	public SHYDragonTigerBetView(Context context,AttributeSet attrs) {
		super(context,attrs);
		poolPaint.setColor(Color.WHITE);
		poolPaint.setStrokeWidth(3);
		poolPaint.setAntiAlias(true);
		poolPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void initBetAreas() {
		super.initBetAreas();
		// Design x ranges are 18–354, 371–623 and 624–969; there is no spot between 354 and 371.
		mAll = new BetSpot[3];
		//龙
		mAll[0] = dragon = new BetSpot("dragon",18,0,354,152);
		//和
		mAll[1] = tie = new BetSpot("tie",371,0,623,152);
		//虎
		mAll[2] = tiger = new BetSpot("tiger",624,0,969,152);
	}

	@Override
	public void setAllLimit(LimitBean bean) {
		// Dragon and tiger share the same limits, while tie has its own.
		mAll[0].setLimits(bean.getDtMin(),bean.getDtMax());
		mAll[1].setLimits(bean.getTieMin(),bean.getTieMax());
		mAll[2].setLimits(bean.getDtMin(),bean.getDtMax());
	}

	@Override
	protected void judgeChipArea(int realX, int realY) {
		// The first spot that contains the point wins; a point in no spot places no bet.
		for (int i = 0; i < mAll.length; i++) {
			if (mAll[i].contains(realX, realY)) {
				BetRecord record = new BetRecord(mAll[i], mCheckChipNum);
				control.addBet(record);
				break;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// drawPool reads the dragon, tie and tiger spots, so initBetAreas must have run before the
		// first draw.
		drawPool();
	}

	private void drawPool() {
		// The text is half the chip height and is offset 7/8 of a chip width to the right of the
		// chip position; for a 40 px chip that is 35 px.
		poolPaint.setTextSize((float) (mChipHeight / 2.0));
		mCanvas.drawText(poolModel.getDragon()+"/"+poolModel.getDragonNum(),
				dragon.chipImage.x+mChipWidth*7/8,dragon.chipImage.y,poolPaint);
		mCanvas.drawText(poolModel.getTiger()+"/"+poolModel.getTigerNum(),
				tiger.chipImage.x+mChipWidth*7/8,tiger.chipImage.y,poolPaint);
		mCanvas.drawText(poolModel.getTie()+"/"+poolModel.getTieNum(),
				tie.chipImage.x+mChipWidth*7/8,tie.chipImage.y,poolPaint);
	}

	private void setPool(PoolViewModel model) {
		this.poolModel = model;
		invalidate();
	}


	@BindingAdapter("poolData")
	public static void poolData(SHYDragonTigerBetView view, PoolViewModel model) {
		if (model != null) {
			view.setPool(model);
		}
	}
}
