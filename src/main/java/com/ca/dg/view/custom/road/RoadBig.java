/*
 * Turns a list of integer face codes into grid points for a six-row road, where results of one
 * type stack down a column and a result of the other type starts a new column. getRoadType
 * classifies each face, and getPoint advances a shared cursor (mCols, mRows, mColMore, mLast)
 * together with startTrun and mTable, so faces must be added in order. initRoad resets that state
 * and replays a whole list, while addSingle extends it by one face. After either one, getAskPoint
 * previews where the next banker and player results would land. The points, counts and previews
 * then go to each follower before the views redraw.
 */
package com.ca.dg.view.custom.road;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.ca.dg.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * path 路子显示
 */

public class RoadBig extends RoadBase {


    private static ArrayList<Integer> datas1;
    /**
     * Derived roads fed from this one. After every update each one gets the points, mTable and
     * both previews, in the order the followers were added.
     */
    ArrayList<RoadBase> mFollws;
    /**
     * Views that this class only ever asks to refrensh.
     */
    private AskRoad bankerAsk, playerAsk;
    /**
     * Read from the layout attributes; the value 28 makes onMeasure use a fixed height.
     */
    private int gridSize;
    /**
     * Road type for a tie. A tie is drawn at the current cell, but it never moves the cursor and
     * is never counted in mTable.
     */
    final int TIE = 3;
    public static final String TAG = "RoadBase";

    /**
     * Columns and grid size default to 100 when the attributes are absent.
     */
    public RoadBig(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RoadBig,
                0, 0);

        colNum = a.getInt(R.styleable.RoadBig_columns, 100);
        gridSize = a.getInt(R.styleable.RoadBig_grid_size, 100);
    }

    public void setBankerAsk(AskRoad banshi) {
        bankerAsk = banshi;
    }

    public void setPlayerAsk(AskRoad mxian) {
        playerAsk = mxian;
    }

    @Override
    protected void initView() {

        ROW = 6;
        //5-8 is player bet
        //9-12 is tie
        //1-4, 13-16 is banker bet
        COL = 100;
        colNum = 100;
        // getPoint sets bitIndex to face - 1, so faces 1, 2 and 3 pick bitmaps 0, 1 and 2. The
        // previews reuse face 1's bitmap for banker and face 2's bitmap for player.
        if (isLH) {
            mBitmaps = new Bitmap[3];
            mBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_1);
            mBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_5);
            mBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_xiexian);
            playerP.bitIndex = 1;
            bankerP.bitIndex = 0;
        } else {
            // One bitmap per face 1 to 16, with faces 9 to 12 sharing the slash image; the player
            // preview uses face 5's bitmap.
            mBitmaps = new Bitmap[16];
            mBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_1);
            mBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_2);
            mBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_3);
            mBitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_4);
            mBitmaps[4] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_5);
            mBitmaps[5] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_6);
            mBitmaps[6] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_7);
            mBitmaps[7] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_8);
            mBitmaps[8] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_xiexian);
            mBitmaps[9] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_xiexian);
            mBitmaps[10] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_xiexian);
            mBitmaps[11] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_xiexian);
            mBitmaps[12] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_1);
            mBitmaps[13] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_2);
            mBitmaps[14] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_3);
            mBitmaps[15] = BitmapFactory.decodeResource(getResources(), R.drawable.bjl_luzi_4);
            playerP.bitIndex = 4;
            bankerP.bitIndex = 0;
        }
        // Each column's turn row starts at the bottom row, rowNum - 1. getPoint raises it for
        // columns that a long run spills into.
        startTrun = new int[100];
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }
        // Per-column count of non-tie points, indexed by the logical column mCols.
        mTable = new int[colNum];
        mFollws = new ArrayList<>();
        // The listener removes itself on its first call, so initBitmaps runs only once, after the
        // first layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                initBitmaps();
            }
        });
    }


    @BindingAdapter("luziDataDalu")
    public static void initRoad(RoadBig mBigRoad, ArrayList<Integer> faceArray) {
        // A null or empty list still reaches initRoad as an empty list, which clears the road.
        ArrayList<Integer> luziDatas = new ArrayList<>();
        if (faceArray != null && (!faceArray.isEmpty())) {
            luziDatas.clear();
            luziDatas.addAll(faceArray);
        }
        mBigRoad.initRoad(luziDatas);
    }


    public void initRoad(ArrayList<Integer> tRoads) {
        // Returns without any change when mDatas is null.
        if (tRoads == null || mDatas == null) {
            return;
        }
        mDatas.clear();
        mDatas.addAll(tRoads);
        // Each point moves the cursor at most one column, so one entry per point keeps getPoint
        // inside the arrays; columns past colNum are trimmed below.
        if (startTrun.length <= mDatas.size()) {
            startTrun = new int[mDatas.size() + 1];
            mTable = new int[mDatas.size() + 1];
        }
        // mRows and mLast both start at -1. With rowNum above 0, the first non-tie face therefore
        // neither opens a column nor turns, and mRows++ puts it at row 0 of column 0.
        mCols = 0;
        mRows = -1;
        mColMore = 0;
        for (int i = 0; i < startTrun.length; i++) {
            startTrun[i] = rowNum - 1;
        }
        for (int i = 0; i < mTable.length; i++) {
            mTable[i] = 0;
        }
        mLast = -1;
        mRoadPoints.clear();
        for (Integer faces : mDatas) {
            mRoadPoints.add(getPoint(faces));
        }
        //清理数据: 超出列数时删除最前面的列, 其余各点左移
        int clearnum = 0;
        if (!mRoadPoints.isEmpty()) {
            int x_end = mRoadPoints.get(mRoadPoints.size() - 1).getX();
            if (x_end >= colNum) {
                // With colNum 100 and the last point at x 104, clearnum is 5. Points in columns 0
                // to 4 are dropped and the rest shift left by 5. Only x is shifted; tabX, tabY,
                // mTable, the cursor and startTrun keep their unshifted values.
                clearnum = x_end + 1 - colNum;
                Iterator<RoadPoint> it = mRoadPoints.iterator();
                while (it.hasNext()) {
                    RoadPoint item = it.next();
                    if (item.getX() < clearnum) {//需要删除
                        it.remove();
                    } else {
                        item.setX(item.getX() - clearnum);
                    }
                }
            }
        }

        // Face 1 is banker in both modes, so this call refreshes bankerP.
        getAskPoint(1);
        if (isLH)
            getAskPoint(2);
        else
            getAskPoint(5);
        // The previews are drawn in the trimmed columns like the points.
        bankerP.x -= clearnum;
        playerP.x -= clearnum;
        // Followers rebuild from the trimmed points and mTable, so they must be called after the
        // trimming above.
        for (int i = 0; i < mFollws.size(); i++) {
            mFollws.get(i).initRoads(mRoadPoints, mTable);
            mFollws.get(i).getAskPoint(playerP);
            mFollws.get(i).getAskPoint(bankerP);
        }

        refrensh();
    }

    /**
     * Extends the current cursor state by one face. Unlike initRoad, it neither grows startTrun
     * and mTable nor trims columns past colNum. It also calls invalidate rather than refrensh, so
     * the ask views are not refreshed here.
     */
    public void addSingle(int faceId) {
        RoadPoint rp;
        mRoadPoints.add(rp = getPoint(faceId));
        getAskPoint(1);
        // Face 5 previews player, or face 2 does when isLH is set.
        if (isLH)
            getAskPoint(2);
        else
            getAskPoint(5);
        for (int i = 0; i < mFollws.size(); i++) {
            mFollws.get(i).addSingle(rp);
            mFollws.get(i).getAskPoint(playerP);
            mFollws.get(i).getAskPoint(bankerP);
        }
        invalidate();

    }

    /**
     * Places one face on the grid and advances the shared cursor. x and y give the drawn cell.
     * tabX is the logical column, and tabY is the place within that column, counting cells spilled
     * to the right as extra rows. An unknown face returns (-1, -1) and leaves the state alone.
     */
    public RoadPoint getPoint(int face) {
        RoadPoint rp = new RoadPoint(-1, -1, 0);
        int cur_roadtype = getRoadType(face);
        if (cur_roadtype > 0) {
            // Ties skip the cursor move, so they share the cell of the last result; a tie before
            // any result gets y -1.
            if (TIE != cur_roadtype) {
                // A change of type opens a new column at row 0 and clears any spill.
                if (mLast != -1 && mLast != cur_roadtype) {
                    mCols++;
                    mRows = 0;
                    mColMore = 0;
                    mLast = cur_roadtype;
                } else if (mRows == startTrun[mCols]) {
                    mColMore++;
                    if (mRows > 0) {
                        startTrun[mCols + mColMore] = mRows - 1;
                    } else if (mRows == 0) {
                        startTrun[mCols + mColMore] = mRows;
                    }

                    mLast = cur_roadtype;
                    // When the column turns at row 0, a spill would run along the top row, so the
                    // run becomes a new column at row 0 instead.
                    if (startTrun[mCols] == 0) {
                        mCols += mColMore;
                        mRows = 0;
                        mColMore = 0;
                    }
                } else {
                    mRows++;

                    mLast = cur_roadtype;
                }

                // Spilled cells are counted too, so mTable holds the run length of each logical
                // column.
                mTable[mCols]++;
            }

            rp.x = mCols + mColMore;
            rp.y = mRows;
            rp.bitIndex = face - 1;

            rp.tabX = mCols;
            rp.tabY = mRows + mColMore;
        }
        return rp;
    }
    /**
     * Replays getPoint's decision on copies of the cursor, so nothing shared changes and the
     * method can run any number of times. Banker faces update bankerP and player faces update
     * playerP; ties and unknown faces leave both as they were. After six bankers in column 0, the
     * banker preview is x 1, y 5 and the player preview is x 1, y 0.
     */
    public void getAskPoint(int face) {
        int cur_roadtype = getRoadType(face);
        int mLast1 = mLast;
        int mRows1 = mRows;
        int mCols1 = mCols;
        int mColMore1 = mColMore;
        int startTurn1 = startTrun[mCols1];
        if (cur_roadtype <= 0) return;
        if (TIE != cur_roadtype) {
            if (mLast1 != -1 && mLast1 != cur_roadtype) {
                mCols1++;
                mRows1 = 0;
                mColMore1 = 0;
            } else if (mRows1 != startTurn1) {
                mRows1++;
            } else {
                mColMore1++;
                if (startTurn1 == 0) {
                    mCols1 += mColMore1;
                    mRows1 = 0;
                    mColMore1 = 0;
                }
            }
        }

        if (cur_roadtype == 2) {
            bankerP.x = mCols1 + mColMore1;
            bankerP.y = mRows1;

            bankerP.tabX = mCols1;
            bankerP.tabY = mRows1 + mColMore1;
        }
        if (cur_roadtype == 1) {
            playerP.x = mCols1 + mColMore1;
            playerP.y = mRows1;

            playerP.tabX = mCols1;
            playerP.tabY = mRows1 + mColMore1;
        }
    }

    /**
     * In isLH mode only faces 1 to 3 are known. Any face outside the listed ranges returns 0,
     * which getPoint and getAskPoint ignore.
     */
    public int getRoadType(int face) {
        //bjl_luzi_5,6,7,8 is player ,1,2,3,4,13,14,15,16 is banker
        if (isLH) {
            // 1 + face % 2 sends face 1 to banker (2) and face 2 to player (1).
            switch (face) {
                case 1:
                case 2: {
                    return 1 + face % 2;
                }
                case 3: {
                    return TIE;
                }
            }
        } else {
            if (face <= 8 && face > 4) {
                return 1;
            }
            if (face > 8 && face <= 12) {
                return TIE;
            }
            if ((face > 0 && face <= 4) || (face > 12 && face <= 16))
                return 2;
        }
        return 0;
    }

    /**
     * Always returns null.
     */
    public RoadBead addFollower(RoadBase mSlaveRoad) {
        mFollws.add(mSlaveRoad);
        return null;
    }



    @Override
    protected void refrensh() {
        // Redraws this view, the two ask views when they are set, and every follower.
        invalidate();
        if (bankerAsk != null) {
            bankerAsk.refrensh();
        }
        if (playerAsk != null) {
            playerAsk.refrensh();
        }
        for (RoadBase rb : mFollws) {
            rb.refrensh();
        }
    }

    @Override
    protected void drawRoad() {
        super.drawRoad();
        if (mRoadPoints.size() > 0) {
            if (visibleLineNum > 0) {
                // Once the last point's column reaches visibleLineNum, the parent scrolls to keep
                // that point in view, with a margin. With visibleLineNum 20 and last x 25,
                // hideLineNum is 5 and the scroll is 8 cell widths.
                if (parent != null && (mRoadPoints.get(mRoadPoints.size() - 1).x >= visibleLineNum)) {
                    int hideLineNum = mRoadPoints.get(mRoadPoints.size() - 1).x - visibleLineNum;
                    parent.scrollTo((int) ((hideLineNum + 3) * mEveryWidth), 0);
                }
                else if (parent != null && mRoadPoints.get(mRoadPoints.size() - 1).x < visibleLineNum){
                    // The road fits in view, so the parent scrolls back to the start.
                    parent.scrollTo(0,0);
                }
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Grid size 28 replaces the measured height with a fixed dimension and recomputes the
        // cells. mLineWidth splits that height into ROW rows, mEveryWidth splits it into rowNum
        // rows with a floor of 1, and the width covers colNum cells.
        if (gridSize == 28) {
            Log.i(TAG, "mHeight" + mHeight);
            mHeight = getResources().getDimension(R.dimen.x170);
            Log.i(TAG, "mHeight" + mHeight);
            mLineWidth = mHeight / ROW;//每一个小方块
            mEveryWidth = mHeight / rowNum <= 0 ? 1 : mHeight / rowNum;
            mWidth = mEveryWidth * colNum;
        }
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }
}
