/*
 * Lays out and draws result beads on a grid view; subclasses supply the grid size and bitmaps in
 * initView and can override drawSingle and drawRoad. onMeasure derives a square cell size from the
 * height, and onDraw stores the canvas so drawRoad can paint grid lines, every stored point, then
 * any ask preview. initRoads and addSingle turn incoming points into grid cells through getPoint,
 * which keeps a running cursor in mCols, mRows, mColMore and mLast plus per-column turn rows in
 * startTrun, so points must be fed in play order. getAskPoint runs the same placement on copies of
 * that cursor to place a preview bead without advancing it.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.ca.dg.R;

import java.util.ArrayList;

public abstract class RoadBase extends View {

    /**
     * getPoint and getAskPoint store the type minus one as bitIndex, so RED becomes 0 and BLUE
     * becomes 1; startAsk also switches on these values.
     */
    final int RED = 1;
    final int BLUE = 2;

    /**
     * Read from the isLH styleable attribute in the constructor; it selects which bitIndex values
     * getIsType accepts.
     */
    public boolean isLH;

    /**
     * COL and ROW set how many vertical and horizontal grid lines drawRoad paints; subclasses set
     * them in initView.
     */
    public int COL;
    public int ROW;

    protected Paint paint;
    protected float mHeight, mWidth;
    public float mEveryWidth = 1f;   //每个珠子的宽度
    public float mLineWidth = 1f;    //分割线的间距
    public int rowNum = 6;              //珠盘路的行或者长珠路的行数

    /**
     * Drawn in list order by drawRoad; rebuilt by initRoads and appended to by addSingle.
     */
    protected ArrayList<RoadPoint> mRoadPoints;

    /**
     * Preview beads for startAsk, drawn only while the matching ask flag is set.
     */
    public RoadPoint playerP ;
    public RoadPoint bankerP ;

    protected boolean isAskBanker;
    protected boolean isAskPlayer;

    public ArrayList<Integer> mDatas;
    protected int visibleLineNum;  //界面可见的路数
    protected View parent;

    public Bitmap[] mBitmaps;
    protected Canvas canvas;

    @SuppressWarnings("WeakerAccess")
    protected int mCols = 0;                 //记录当前有多少列几家加1的列
    @SuppressWarnings("WeakerAccess")
    protected int mRows = -1;                //记录当前多少行
    @SuppressWarnings("WeakerAccess")
    protected int mColMore = 0;              //记录从上一家的较多列数一共有多少块
    @SuppressWarnings("WeakerAccess")
    protected int mLast = -1;                //当前家和上一家是否是同一家。

    public int colNum;

    /*
     * 针对新彩金珠盘的路
     */
    int[] mTable;          //存放点
    int referColNum;      //从那一行开始参照
    Point mStartRefer;    //参考点的坐标
    /**
     * Per-column turn row: the last row a run may reach in that column before it spills right.
     * initRoads resets every entry to rowNum - 1, and getPoint lowers the entries of columns a
     * spilled run passes through.
     */
    @SuppressWarnings("WeakerAccess")
    protected int[] startTrun;     //开始判断是长龙还是单跳的点用来跳转行数的数组

    /**
     * Attributes are read and the lists and preview points created before initView runs, so
     * subclasses can use them there but not measured sizes.
     */
    public RoadBase(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray t = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.RoadBase,
                0, 0);
        isLH = t.getBoolean(R.styleable.RoadBase_isLH, false);
        t.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        mRoadPoints = new ArrayList<>();

        bankerP = new RoadPoint(0, 0);
        playerP = new RoadPoint(0, 0);

        mDatas = new ArrayList<>();

        initView();
    }

    protected abstract void initView();

    /**
     * Replaces each bitmap with a square copy of mEveryWidth pixels; it must run after onMeasure,
     * since before that mEveryWidth is still 1.
     */
    public void initBitmaps() {
        for (int i = 0; i < mBitmaps.length; i++) {
            mBitmaps[i] = Bitmap.createScaledBitmap(mBitmaps[i], (int) mEveryWidth, (int) mEveryWidth, true);
        }
    }

    /**
     * Resets the cursor and every turn row before placing, since getPoint reads and advances them.
     * table and the existing startTrun must be non-null; startTrun is grown past the point count
     * because a spill writes at index mCols + mColMore.
     */
    public void initRoads(ArrayList<RoadPoint> points, int[] table) {

        mCols = 0;                 //记录当前有多少列几家加1的列
        mRows = -1;                //记录当前多少行
        mColMore = 0;              //记录从上一家的较多列数一共有多少块
        if (startTrun.length <= points.size()) {
            startTrun = new int[points.size() + 1];
        }
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }
        mLast = -1;                //当前家和上一家是否是同一家。
        mTable = table;
        mRoadPoints.clear();
        for (RoadPoint p : points) {
            // Indices 12 to 15 (banker faces 13 to 16) are shifted down by 12 to banker 0 to 3.
            if (p.bitIndex >= 12) {
                //逻辑类型转为显示类型
                p.bitIndex = p.bitIndex - 12;
            }
            mRoadPoints.add(getPoint(p));
        }
        refrensh();
    }

    /**
     * 添加单个点
     */
    public void addSingle(RoadPoint point) {
        // Continues the current cursor rather than resetting it, so the point lands after those
        // already stored.
        mRoadPoints.add(getPoint(point));
        invalidate();
    }

    /**
     * bitIndex -1, which a preview gets when its type is 0, draws nothing.
     */
    protected void drawSingle(RoadPoint p) {
        //bitIndex:0-3:banker 4-7:player 8-11:tie 12-15:super_six borderline-none
        if (p.bitIndex != -1 && mBitmaps != null) {
            canvas.drawBitmap(mBitmaps[p.bitIndex], p.x * mEveryWidth, p.y * mEveryWidth, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawRoad and drawSingle draw through this field, so they only work during onDraw.
        this.canvas = canvas;
        drawRoad();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Grid spacing uses ROW, while the bead size below uses rowNum.
        mLineWidth = mHeight / (float) ROW;
        // Height 180 with rowNum 6 gives 30-pixel cells, and colNum 18 gives a width of 540; a
        // zero height falls back to 1. The width spec is ignored.
        mEveryWidth = mHeight / rowNum <= 0 ? 1 : mHeight / rowNum;
        mWidth = mEveryWidth * colNum;

        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    /**
     * 珠盘路
     */
    protected void drawRoad() {

        canvas.drawColor(Color.WHITE);

        paint.setColor(Color.rgb(129, 119, 120));
        for (int i = 1; i < ROW; i++) {
            canvas.drawLine(0, mLineWidth * i, mWidth, mLineWidth * i, paint);
        }
        for (int i = 1; i <= COL; i++) {
            canvas.drawLine(mLineWidth * i, 0, mLineWidth * i, mHeight, paint);
        }

        for (RoadPoint p : mRoadPoints) {
            drawSingle(p);
        }
        // Previews are painted after the stored points so they sit on top.
        if (isAskBanker) {
            drawSingle(bankerP);
        }
        if (isAskPlayer) {
            drawSingle(playerP);
        }

    }

    /**
     * Any value other than RED or BLUE keeps the current flags but still redraws.
     */
    public void startAsk(int winType) {
        switch (winType) {
            case RED:
                isAskBanker = true;
                isAskPlayer = false;
                break;
            case BLUE:
                isAskPlayer = true;
                isAskBanker = false;
                break;

            default:
                break;
        }
        invalidate();
    }

    public void endAsk() {
        isAskPlayer = false;
        isAskBanker = false;
        invalidate();
    }


    /**
     * 算出询问珠子在珠盘路的柱子列数和具体位子
     * 处理规则和处理新增珠子一样，只不过不改变当前状态
     */
    public void getAskPoint(RoadPoint p) {
        int last = mLast;
        int rows = mRows;
        int cols = mCols;
        int colMore = mColMore;
        int turnRow = startTrun[cols];
        new RoadPoint(-1, -1);
        int type;

        if (getIsType(p)) {
            type = getType(p);
            if (last != -1 && last != type) {
                cols++;
                rows = 0;
                colMore = 0;
            } else if (rows != turnRow) {
                rows++;
            } else {
                colMore++;
                if (turnRow == 0) {
                    cols += colMore;
                    rows = 0;
                    colMore = 0;
                }
            }
        } else {
            type = 0;
        }

        if (p.bitIndex == 4 || p.bitIndex == 1) {
            playerP.x = cols + colMore;
            playerP.y = rows;
            playerP.bitIndex = (type - 1);
        }
        if (p.bitIndex == 0) {
            bankerP.x = cols + colMore;
            bankerP.y = rows;
            bankerP.bitIndex = (type - 1);
        }
    }


    /**
     * 根据参照表判断点的类型：RED 或 BLUE，无效时返回0
     */
    protected int getType(RoadPoint p) {
        if (p.tabY == 0) {
            if (mTable[p.tabX - 1] != mTable[p.tabX - referColNum - 1]) {
                return BLUE;
            }
            return RED;    //连珠状态纪律长龙
        } else if (p.tabY > 0) {
            if (p.tabY < mTable[p.tabX - referColNum]) {
                return RED;
            } else {
                if (p.tabY == mTable[p.tabX - referColNum]) {
                    return BLUE;
                } else {
                    return RED;
                }
            }
        }
        return 0;
    }

    /**
     * A point rejected by getIsType returns a fresh (-1, -1) point and leaves the cursor alone. A
     * type change starts a new column; the same type moves down to the column's turn row, then
     * spills right. Trace with rowNum 6: seven REDs fill (0,0) to (0,5) then (1,5), setting
     * startTrun[1] to 4, so a following BLUE starts at (1,0) and can only reach row 4 before
     * spilling.
     */
    protected RoadPoint getPoint(RoadPoint p) {

        RoadPoint point = new RoadPoint(-1, -1, 0);

        int type;
        if (getIsType(p)) {
            type = getType(p);
            if (mLast != -1 && mLast != type) {
                mCols++;
                mRows = 0;
                mColMore = 0;
                mLast = type;
            } else {
                if (mRows != startTrun[mCols]) {
                    mRows++;
                    mLast = type;
                } else {
                    mColMore++;
                    if (mRows > 0) {
                        startTrun[mCols + mColMore] = mRows - 1;
                    } else if (mRows == 0) {
                        startTrun[mCols + mColMore] = mRows;
                    }
                    mLast = type;
                    // A turn row of 0 means the spill is the whole run, so the spilled columns
                    // become regular columns and the cursor restarts on row 0 of the last one.
                    if (startTrun[mCols] == 0) {
                        mCols += mColMore;
                        mRows = 0;
                        mColMore = 0;
                    }
                }
            }
        } else return point;

        point.x = mCols + mColMore;
        point.y = mRows;

        // tabY counts the spilled cells as well, giving the run depth that getType compares
        // against mTable.
        point.tabX = mCols;
        point.tabY = mRows + mColMore;

        //bitIndex:0-3:banker 4-7:player 8-11:tie 12-15:super_six borderline-none
        point.bitIndex = (type - 1);

        return point;
    }

    /**
     * 参照点时包括参照点和之前的点;
     * 之后的点不包括参照点
     */
    private boolean getIsType(RoadPoint p) {
        return isLH ? ((p.tabX > mStartRefer.x || (p.tabX == mStartRefer.x && p.tabY >= 1)) && p.bitIndex < 2) :
                ((p.tabX > mStartRefer.x || (p.tabX == mStartRefer.x && p.tabY >= 1)) && p.bitIndex < 8);
    }

    protected void refrensh() {
        invalidate();
    }

    public void setParent(View parent) {
        this.parent = parent;
    }


    /**
     * RoadBead's drawRoad compares the last point's column with this to decide how far to scroll
     * the parent.
     */
    public void setVisibleLineNum(int num) {
        visibleLineNum = num;
    }

    /**
     * Recycles every bitmap and nulls the data fields; RoadBead's initRoad then returns early
     * because mDatas is null.
     */
    public void destroy() {
        for (int i = 0; i < mBitmaps.length; i++) {
            if (mBitmaps[i] != null) {
                mBitmaps[i].recycle();
                mBitmaps[i] = null;
            }
        }
        mBitmaps = null;
        mRoadPoints = null;
        mDatas = null;
        startTrun = null;
    }
}
