/*
 * Draws a betting table over an ImageView and turns taps into bets. The view's chip size and
 * design size come from XML attributes and are copied into static fields of BetSpot and BetRect
 * and into a LayoutBounds registry keyed by the view id; onMeasure later adds the paddings and the
 * drawable image area. After the first global layout, initBetAreas loads fourteen scaled chip
 * bitmaps, and subclasses fill mAll there. A tap calls judgeChipArea, which places bets through
 * the BetControl; invalidate then redraws the stacks, amount labels and cancel points held in
 * mAllAreas and mCancelPoint. After destroy the view holds no bitmaps, areas or control.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.belsator.sound.MusicController;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Base for bet-table views: holds the tappable bet spots in mAll, the spots that currently carry
 * chips in mAllAreas and the scaled chip bitmaps, and turns taps into bets through a
 * BetControl. Subclasses fill mAll in initBetAreas and supply judgeChipArea and setAllLimit.
 */
public abstract class BetBaseView extends ImageView {


    /**
     * Every tappable spot of the table; null until initBetAreas has run after the first layout, so
     * judgeIsBet and initBetNum need that layout first.
     */
    protected BetSpot[] mAll;
    protected Paint mPaint;


    protected int mLeftPadding;
    protected int mRightPadding;
    protected int mTopPadding;
    protected int mBottomPadding;
    protected int mWidth;
    protected int mHeight;
    protected int betViewImghRadio;
    protected int betViewImgwRadio;
    public int mChipWidth;
    public int mChipHeight;
    public int mImgWidth;
    public int mImgHeight;

    protected Point screen;

    /**
     * Value of the chip placed per tap; judgeChipArea copies it into each BetRecord.
     */
    public int mCheckChipNum = 1;// 选择的筹码数值
    public int currentBitIndex = 12;// 选择的筹码对应的位图下标
    public int[] maxNum = new int[]{100000, 50000, 20000, 10000, 5000, 1000, 500, 100, 50, 20, 10, 5, 1};
    /**
     * Chip values in ascending order; a value at position p here uses chipBitmap[13 - p], e.g. 1
     * uses 13 and 1000000 uses 0, matching setCurrentBitIndex.
     */
    public int[] allChipNumber = new int[]{1, 5, 10, 25, 50, 100, 500, 1000, 5000, 10000, 50000, 100000, 500000, 1000000};
    public int initBetedMoney;


    /**
     * Index 0 holds the largest chip and index 13 the smallest; the bitIndex of each stacked chip
     * image and cancel point selects an entry here.
     */
    public Bitmap[] chipBitmap;// 筹码的数据结构是每个筹码以一定的格式存放在数组里，每个下注区域的筹码图片也以要一定的数组格式存在数组里，里面存放的就是筹码位图的引用index
    /**
     * Drawn behind the amount when the spot is selected, which commitAll sets for every spot with
     * chips.
     */
    protected Bitmap betCountYesBg; // 当下注金额下有筹码的时候，这个位图就在当前位置上显示
    /**
     * Drawn behind the amount when the spot is not selected; judgeIsBet clears the selection of a
     * tapped spot.
     */
    protected Bitmap betCountNoBg; // 当下注金额下有筹码的时候，这个位图就在当前位置上显示

    /**
     * Only switched off by the first setCheckChipNum call; no other shown code reads it.
     */
    private boolean isFirstCheck = true;

    //用来判断屏幕的触摸事件
    float x = -1, y = -1;
    /**
     * 控制器
     */
    protected BetControl control;

    /**
     * 下注所在区对象集合
     */
    public ArrayList<BetSpot> mAllAreas;
    /**
     * The canvas of the current onDraw call; drawAllChip and subclass drawing use it, so they are
     * only valid while onDraw runs.
     */
    protected Canvas mCanvas;
    /**
     * Chips drawn after all spot stacks, so they appear on top of them.
     */
    protected ArrayList<ImgsLocal> mCancelPoint;
    /**
     * Set in onMeasure, half the width across and one chip height below the view; mLosePoint sits
     * one chip height above it.
     */
    protected ImgsLocal mWinPoint;
    protected ImgsLocal mLosePoint;


    public BetBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.BetBaseView, 0, 0);
        // Design height and width default to 0 when the attribute is absent; the same values go
        // into BetSpot, BetRect and LayoutBounds.
        int imgRadio = a.getInt(R.styleable.BetBaseView_img_height_radio, 0);
        betViewImghRadio = imgRadio;
        BetSpot.designHeight = imgRadio;
        BetRect.designHeight = imgRadio;
        int imgwRadio = a.getInt(R.styleable.BetBaseView_img_width_radio, 0);
        betViewImgwRadio = imgwRadio;
        BetSpot.designWidth = imgwRadio;
        BetRect.designWidth = imgwRadio;

        // Chip size in pixels, 40 by 30 when not set in XML; it sizes every chip bitmap and both
        // label backgrounds.
        int spWidth = a.getDimensionPixelSize(R.styleable.BetBaseView_chip_width, 40);
        int spHeight = a.getDimensionPixelSize(R.styleable.BetBaseView_chip_height, 30);
        mChipWidth = spWidth;
        BetSpot.imageWidth = spWidth;

        mChipHeight = spHeight;
        BetSpot.imageHeight = spHeight;
        // Registered under getId() with one chip width and height as right and bottom padding;
        // onMeasure looks it up by the same id.
        LayoutBounds bounds = new LayoutBounds();
        bounds.setPaddingBottom(spHeight);
        bounds.setPaddingRight(spWidth);
        bounds.setWidth(imgwRadio);
        bounds.setHeight(imgRadio);
        LayoutBounds.register(this.getId(), bounds);
        mAllAreas = new ArrayList<>();
        mCancelPoint = new ArrayList<>();
        // The listener removes itself so initBetAreas runs once; by then onMeasure has stored the
        // paddings and image size in BetSpot and BetRect before a subclass builds its spots.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initBetAreas();
            }
        });
        // 初始化画笔的属性
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(3);
        mPaint.setAntiAlias(true);

    }

    /**
     * 设置控件
     *
     * @param control
     */
    public void setControl(BetControl control) {
        this.control = control;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes include the paddings; e.g. width 1000 with paddings 20 and 20 gives
        // mImgWidth 960 below.
        this.mWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mLeftPadding = getPaddingLeft();
        BetSpot.leftPadding = mLeftPadding;
        BetRect.leftPadding = mLeftPadding;
        mRightPadding = getPaddingRight();
        mTopPadding = getPaddingTop();
        BetSpot.topPadding = mTopPadding;
        BetRect.topPadding = mTopPadding;
        mBottomPadding = getPaddingBottom();
        mImgWidth = mWidth - mLeftPadding - mRightPadding;
        BetSpot.viewWidth = mImgWidth;
        BetRect.viewWidth = mImgWidth;
        mImgHeight = mHeight - mTopPadding - mBottomPadding;
        BetSpot.viewHeight = mImgHeight;
        BetRect.viewHeight = mImgHeight;
        mWinPoint = new ImgsLocal(mWidth / 2, mHeight + mChipHeight);
        mLosePoint = new ImgsLocal(mWidth / 2, 0 - mChipHeight);
        // Creates and registers the bounds when none was found for this id, so the setters below
        // always have a target.
        LayoutBounds childLayoutParam = LayoutBounds.find(this.getId());
        if (childLayoutParam == null) {
            childLayoutParam = new LayoutBounds();
            LayoutBounds.register(this.getId(), childLayoutParam);
        }
        childLayoutParam.setPaddingLeft(mLeftPadding);
        childLayoutParam.setPaddingTop(mTopPadding);
        childLayoutParam.setTop(mImgHeight);
        childLayoutParam.setLeft(mImgWidth);
        LogUtil.e("shrink", "BetBaseView onMeasure leftPadding=" + this.getPaddingLeft()
                + " betImgW = " + mImgWidth + "  betImgH = " + mImgHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 把canvas稍微保存，供其他地方调用
        mCanvas = canvas;
        drawAllChip();
    }

    public void initBetAreas() {
        Resources res = getResources();
        // Loaded from largest-index smallest chip down to index 0 for the largest, the order
        // setCurrentBitIndex and allChipNumber rely on.
        chipBitmap = new Bitmap[14];
        chipBitmap[13] = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(res, R.drawable.chip_desk_1), mChipWidth, mChipHeight, false);
        chipBitmap[12] = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(res, R.drawable.chip_desk_5), mChipWidth, mChipHeight, false);
        chipBitmap[11] = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(res, R.drawable.chip_desk_10), mChipWidth, mChipHeight, false);
        chipBitmap[10] = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(res, R.drawable.chip_desk_25), mChipWidth, mChipHeight, false);
        chipBitmap[9] = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(res, R.drawable.chip_desk_50), mChipWidth, mChipHeight, false);
        chipBitmap[8] = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(res, R.drawable.chip_desk_100), mChipWidth, mChipHeight, false);
        chipBitmap[7] = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(res, R.drawable.chip_desk_500), mChipWidth, mChipHeight, false);
        chipBitmap[6] = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(res, R.drawable.chip_desk_1k), mChipWidth, mChipHeight, false);
        chipBitmap[5] = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(res, R.drawable.chip_desk_5k), mChipWidth, mChipHeight, false);
        chipBitmap[4] = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(res, R.drawable.chip_desk_10k), mChipWidth, mChipHeight, false);
        chipBitmap[3] = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(res, R.drawable.chip_desk_50k), mChipWidth, mChipHeight, false);
        chipBitmap[2] = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(res, R.drawable.chip_desk_100k), mChipWidth, mChipHeight, false);
        chipBitmap[1] = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(res, R.drawable.chip_desk_500k), mChipWidth, mChipHeight, false);
        chipBitmap[0] = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(res, R.drawable.chip_desk_1000k), mChipWidth, mChipHeight, false);
        //初始化筹码钱数背景
        betCountYesBg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bet_count_yes), mChipWidth * 3 / 5 * 3, mChipHeight / 4 * 3, false);
        betCountNoBg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.bet_count_no), mChipWidth * 3 / 5 * 3, mChipHeight / 4 * 3, false);
    }

    /**
     * 设置单注的限定最大最小
     *
     * @param bp
     * @param contains
     */
    protected void setSingleLimit(BetSpot bp, LimitBean contains) {
        // Applies one LimitBean's min and max to a single spot.
        bp.setLimits(contains.getMin(), contains.getMax());
    }

    /**
     * 绘制所有的筹码
     */
    protected void drawAllChip() {
        // Spots are drawn in the sorted order of mAllAreas, so a later spot's chips overlap an
        // earlier one's; each chip image is drawn at its stored x and y.
        for (BetSpot area : mAllAreas) {
            Log.i("我的信息", "drawAllChip22:" + area.chipImages.size());
            for (int i = 0; i < area.chipImages.size(); i++) {
                mCanvas.drawBitmap(chipBitmap[area.chipImages.get(i).bitIndex],
                        area.chipImages
                                .get(i).x, area.chipImages.get(i).y, mPaint);

            }
            /**
             * 如果钱数不为0的话，就画出钱数
             */
            String moneyStr = area.getChips() + "";
            // A spot whose chip total is 0 gets no label.
            if (!"0".equals(moneyStr)) {
                // For a 21 px label, amounts under six digits use 21 / 3 * 2 = 14 and longer ones
                // 21 / 5 * 3 = 12, so long amounts still fit.
                if (moneyStr.length() < 6) {
                    mPaint.setTextSize(betCountYesBg.getHeight() / 3 * 2 + 0);
                } else {
                    mPaint.setTextSize(betCountYesBg.getHeight() / 5 * 3 + 0);
                }
                if (area.getSelected()) {
                    // The label is centred horizontally on the spot and starts at its top; both
                    // backgrounds share one size, so betCountYesBg's width centres either.
                    mCanvas.drawBitmap(betCountYesBg, (area.left + area.right - betCountYesBg.getWidth()) / 2, area.top, mPaint);
                } else {
                    mCanvas.drawBitmap(betCountNoBg, (area.left + area.right - betCountYesBg.getWidth()) / 2, area.top, mPaint);
                }
                mPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                // Adding half of |ascent + descent| to the label's middle puts the baseline where
                // the text is vertically centred in the label.
                mCanvas.drawText(moneyStr, ((area.left + area.right)) / 2, area.top + betCountYesBg.getHeight() / 2 + Math.abs((fontMetrics.ascent + fontMetrics.descent) / 2), mPaint);
            }
        }
        // 绘制取消动画点
        for (ImgsLocal point : mCancelPoint) {
            mCanvas.drawBitmap(chipBitmap[point.bitIndex], point.x, point.y, mPaint);
        }
    }

    /**
     * 点击事件检测以及筹码动画的播放
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true below for every action keeps ACTION_DOWN consumed, which is what lets
        // this view receive the matching ACTION_UP.
        LogUtil.e("xandy", "action = " + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                LogUtil.e("xandy", "ACTION_DOWN touch x=" + x + "  touchy=" + y);
                break;
            case MotionEvent.ACTION_UP:
                // 如果判断两点的偏移差小于10，就代表的是一次点击事件，否则就是滑动事件
                if (x >= event.getX() - 10 && x <= event.getX() + 10) {
                    if (y >= event.getY() - 10 && y <= event.getY() + 10) {
                        // Bets are only placed when a control is set and it reports the last
                        // commit succeeded.
                        if (control != null && control.isCommitSuccess()) {
                            judgeChipArea((int) event.getX(), (int) event.getY());
                            // judgeChipArea sets the pending flag only when a spot was hit, so
                            // misses neither redraw nor play the sound.
                            if (control.isSendPending()) {//判断时候需要刷新布局了
                                invalidate();
                                // The cast needs the view to be hosted by a BaseActivity.
                                MusicController.sendFrontMusicOperationIf(FrontMuzicService.chipFlyingSoundId,
                                        getContext(), ((BaseActivity) getContext()).isOnFront);
                            }
                        }
                        // Runs for every tap, even when no bet was placed, so the tapped spot's
                        // label switches to the unselected background.
                        judgeIsBet((int) event.getX(), (int) event.getY());
                    }
                }
                break;

            default:
                break;
        }


        return true;
    }


    /**
     * 将点击到的下注区域设为未选中
     *
     * @param xx
     * @param yy
     */
    protected void judgeIsBet(int xx, int yy) {
        // Only the first spot containing the point is changed; overlapping spots behind it keep
        // their state.
        for (int i = 0; i < mAll.length; i++) {
            if (mAll[i].contains(xx, yy)) {
                mAll[i].setSelected(false);
                break;
            }
        }
    }

    /**
     * 第一个方法：把点下去的坐标传了进来，回调判断时候到了需要增加筹码的下注区域，这个方案还可以是根据坐标寻找筹码区域
     *
     * @param xx
     * @param yy
     */
    protected abstract void judgeChipArea(int xx, int yy);


    /**
     * Updates both the chip value and its bitmap index.
     */
    public void setCheckChipNum(int chipNum) {
        mCheckChipNum = chipNum;
        setCurrentBitIndex(chipNum);
        if (!isFirstCheck) {

        } else {
            isFirstCheck = false;
        }
    }


    public int getChipNum() {
        return mCheckChipNum;
    }

    /**
     * 根据筹码数值设置对应的位图下标
     */
    public void setCurrentBitIndex(int num) {
        // A value not listed leaves currentBitIndex as it was, e.g. 20 keeps the previous chip's
        // bitmap.
        switch (num) {
            case 1:
                currentBitIndex = 13;
                break;
            case 5:
                currentBitIndex = 12;
                break;
            case 10:
                currentBitIndex = 11;
                break;
            case 25:
                currentBitIndex = 10;
                break;
            case 50:
                currentBitIndex = 9;
                break;
            case 100:
                currentBitIndex = 8;
                break;
            case 500:
                currentBitIndex = 7;
                break;
            case 1000:
                currentBitIndex = 6;
                break;
            case 5000:
                currentBitIndex = 5;
                break;
            case 10000:
                currentBitIndex = 4;
                break;
            case 50000:
                currentBitIndex = 3;
                break;
            case 100000:
                currentBitIndex = 2;
                break;
            case 500000:
                currentBitIndex = 1;
                break;
            case 1000000:
                currentBitIndex = 0;
                break;
        }
    }


    /**
     * 当你点下去的时候，有可能你已经存在于集合里，那么就不要重复添加了
     */
    protected void addChipArea(BetSpot area) {
        // Duplicates are detected with BetSpot's equals; the sort by BetSpot's own ordering fixes
        // the drawing order in drawAllChip.
        if (!mAllAreas.contains(area)) {
            mAllAreas.add(area);
            Collections.sort(mAllAreas);
        }
    }

    /**
     * 清除所有存在的已经下注了的筹码区域
     */
    public void clearChipAreas() {
        mAllAreas.clear();
    }


    /**
     * 设置所有下注区域的限红
     */

    public abstract void setAllLimit(LimitBean contains);

    /**
     * Rebuilds restored bets: each spot that readValue reports with an amount is passed to
     * placeInitialBet, and initBetedMoney becomes their sum; spots returning null are skipped.
     * mAll and control must already be set.
     */
    public void initBetNum(BetInfo readValue) {
        initBetedMoney = 0;
        LogUtil.i("initBetBet", JSON.toJSONString(readValue));
        for (int j = 0; j < mAll.length; j++) {
            Integer num = readValue.getBetNum(mAll[j]);
            LogUtil.e("initBetBet", " num = " + num + "  tag = " + mAll[j].name);

            if (num != null) {
                BetRecord record = new BetRecord(mAll[j], num);
                control.placeInitialBet(record);
                initBetedMoney += num;
            }
        }

    }

    /**
     * Recycles every bitmap and nulls the shared state, so drawing, touch or any method using
     * these fields must not run afterwards.
     */
    public void destroy() {
        mAll = null;
        screen = null;
        mPaint = null;
        mCanvas = null;
        if (null != chipBitmap) {
            for (int i = 0; i < chipBitmap.length; i++) {
                if (chipBitmap[i] != null) {
                    chipBitmap[i].recycle();
                    chipBitmap[i] = null;
                }

            }
            chipBitmap = null;
        }
        mWinPoint = null;
        mLosePoint = null;
        mCancelPoint = null;
        control = null;
        mAllAreas = null;
        if (betCountYesBg != null) {
            betCountYesBg.recycle();
            betCountYesBg = null;
        }
        if (betCountNoBg != null) {
            betCountNoBg.recycle();
            betCountNoBg = null;
        }
    }


    /**
     * Marks every chip-carrying spot selected and redraws, so each amount label switches to
     * betCountYesBg.
     */
    public void commitAll() {
        for (BetSpot mAllArea : mAllAreas) {
            mAllArea.setSelected(true);
        }
        invalidate();
    }
}
