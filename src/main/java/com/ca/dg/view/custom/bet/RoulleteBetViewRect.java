/*
 * Lays out a roulette betting table as BetSpot hit areas and turns taps and shortcut actions into
 * BetRecord entries passed to control. onMeasure stores the view size and padding. initBetAreas
 * uses them to set the shared drawing scale, builds 157 spots in mAll from the Xs/Ys grid plus 13
 * fixed outside spots, sorts them into lists by label, and assembles shortcut groups that reuse
 * the same spot objects. setAllLimit reads those lists and the sixRow and sevenRow arrays, so
 * initBetAreas must run first. drawAllChip paints chips, per-spot totals and cancel marks.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ca.dg.R;
import com.ca.dg.model.LimitBean;
import com.ca.dg.util.LogUtil;

import java.util.ArrayList;
import java.util.Map;

public class RoulleteBetViewRect extends BetBaseView implements BetChipListener {

    public RoulleteBetViewRect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Each row array holds one horizontal band of the grid. The shortcut arrays only reference
     * spots already in those rows, so a shortcut bet lands on the same object a tap on that area
     * would hit.
     */
    BetSpot[] oneRow, twoRow, thrRow, fourRow, fiveRow, sixRow, sevenRow, belowAngle, upSingle, upAngle, upZero, roulleteCircle;
    /**
     * Design-space x boundaries. Spot i of a row spans Xs[i+1] to Xs[i+2], so initOneAreas never
     * reads the first value, and 24 spots use the last 25 entries.
     */
    int[] Xs = new int[]{
            20, 68, 103, 144, 183, 224, 263, 304, 343, 384, 423, 464, 503, 544, 583, 624, 663, 704, 743, 784, 823,
            864, 903, 942, 983, 1044
    };
    /**
     * Band YL spans Ys[YL] to Ys[YL+1]. The six grid rows use all seven values, and the last band
     * ends at 391, where the sevenRow strip begins.
     */
    int[] Ys = new int[]{
            51, 109, 169, 227, 287, 345, 391
    };

    /**
     * Each tag joins the two-digit values a spot covers. Single values sit at odd indexes and
     * combinations at even ones, which matches the label alternation in initOneAreas.
     */
    String[] oneRowTag = {
            "0003", "03", "0306", "06", "0609", "09", "0912", "12", "1215", "15", "1518", "18",
            "1821", "21", "2124", "24", "2427", "27", "2730", "30", "3033", "33", "3336", "36"
    };
    String[] twoRowRTag = {
            "000203", "0203", "02030506", "0506", "05060809", "0809", "08091112", "1112", "11121415", "1415", "14151718",
            "1718", "17182021", "2021", "20212324", "2324", "23242627", "2627", "26272930", "2930", "29303233", "3233",
            "32333536", "3536"};
    String[] thrRowTag = {
            "0002", "02", "0205", "05", "0508", "08", "0811", "11", "1114", "14", "1417", "17", "1720", "20", "2023", "23",
            "2326", "26", "2629", "29", "2932", "32", "3235", "35"
    };
    String[] fourRowTag = {
            "000102", "0102", "01020405", "0405", "04050708", "0708", "07081011", "1011", "10111314", "1314", "13141617",
            "1617", "16171920", "1920", "19202223", "2223", "22232526", "2526", "25262829", "2829", "28293132", "3132",
            "31323435", "3435"
    };
    String[] fiveRowTag = {
            "0001", "01", "0104", "04", "0407", "07", "0710", "10", "1013", "13", "1316", "16",
            "1619", "19", "1922", "22", "2225", "25", "2528", "28", "2831", "31", "3134", "34"
    };
    String[] sixRowTag = {
            "00010203", "010203", "010203040506", "040506", "040506070809", "070809", "070809101112", "101112", "101112131415",
            "131415", "131415161718", "161718", "161718192021", "192021", "192021222324", "222324", "222324252627", "252627",
            "252627282930", "282930", "282930313233", "313233", "313233343536", "343536"
    };
    /**
     * Tags of the 13 fixed spots in sevenRow index order. They also become those spots' labels,
     * except the last, which is relabeled direct.
     */
    String[] sevenRowTag = {
            "firstCol", "sndCol", "thrCol", "low", "even", "red", "black", "odd", "high", "thrRow", "sndRow", "firstRow", "00"
    };
    public int shrinkNum = 1;// 筹码缩小倍数


    private void initOneAreas(BetSpot[] oEA, String[] name, int YL, String label1, String label2) {

        for (int i = 0; i < oEA.length; i++) {
            // Writes through the shared allIndex cursor, so allIndex must be 0 before the first
            // row and the rows must be filled in order. For example, oneRow[0] spans x 68..103 and
            // y 51..109.
            mAll[allIndex++] = oEA[i] = new BetSpot(name[i], Xs[i + 1], Ys[YL], Xs[i + 2], Ys[YL + 1]);
            // Even indexes get label1 and odd ones label2. With separate and direct, "0003" at
            // index 0 becomes separate and "03" at index 1 becomes direct.
            if (i % 2 == 0) oEA[i].label = label1;
            else oEA[i].label = label2;
        }

    }

    /**
     * Pushes per-type minimums and maximums to every spot in the label lists, which only hold
     * spots after initBetAreas has run. Spots whose label joins no list get explicit limits at the
     * end.
     */
    @Override
    public void setAllLimit(LimitBean limits) {
        for (BetSpot each : direct) {
            each.setLimits(limits.getNumberMin(), limits.getNumberMax());
        }
        for (BetSpot each : separate) {
            each.setLimits(limits.getPartMin(), limits.getPartMax());
        }
        for (BetSpot each : street) {
            each.setLimits(limits.getStreetMin(), limits.getStreetMax());
        }
        for (BetSpot each : angle) {
            each.setLimits(limits.getAngleMin(), limits.getAngleMax());
        }
        for (BetSpot each : line) {
            each.setLimits(limits.getLineMin(), limits.getLineMax());
        }
        // Three-number spots share the street limits rather than having their own.
        for (BetSpot each : three) {
            each.setLimits(limits.getStreetMin(), limits.getStreetMax());
        }
        // sixRow[0] is labeled four, which initMapBetAreas does not collect, so it gets angle
        // limits directly here.
        sixRow[0].setLimits(limits.getAngleMin(), limits.getAngleMax());
        // Indexes 0-2 and 9-11 are the column and row spots and take rowcol limits; 3-8 take the
        // one limits. sevenRow[12] is labeled direct, so it already got number limits through the
        // direct list.
        sevenRow[0].setLimits(limits.getRowcolMin(), limits.getRowcolMax());
        sevenRow[1].setLimits(limits.getRowcolMin(), limits.getRowcolMax());
        sevenRow[2].setLimits(limits.getRowcolMin(), limits.getRowcolMax());
        sevenRow[9].setLimits(limits.getRowcolMin(), limits.getRowcolMax());
        sevenRow[10].setLimits(limits.getRowcolMin(), limits.getRowcolMax());
        sevenRow[11].setLimits(limits.getRowcolMin(), limits.getRowcolMax());
        sevenRow[3].setLimits(limits.getOneMin(), limits.getOneMax());
        sevenRow[4].setLimits(limits.getOneMin(), limits.getOneMax());
        sevenRow[5].setLimits(limits.getOneMin(), limits.getOneMax());
        sevenRow[6].setLimits(limits.getOneMin(), limits.getOneMax());
        sevenRow[7].setLimits(limits.getOneMin(), limits.getOneMax());
        sevenRow[8].setLimits(limits.getOneMin(), limits.getOneMax());
    }

    /**
     * Next free slot in mAll while initBetAreas fills it; reset at the start of each layout pass.
     */
    private int allIndex = 0;

    ArrayList<BetSpot> direct = new ArrayList<BetSpot>();//直注
    ArrayList<BetSpot> separate = new ArrayList<BetSpot>();//分注
    ArrayList<BetSpot> street = new ArrayList<BetSpot>();//街注
    ArrayList<BetSpot> angle = new ArrayList<BetSpot>();//角注
    ArrayList<BetSpot> line = new ArrayList<BetSpot>();//线注
    ArrayList<BetSpot> three = new ArrayList<BetSpot>();//三数

    /**
     * Labels outside the six cases, such as four or the outside-bet tags, fall through and join no
     * list.
     */
    private void initMapBetAreas(BetSpot betArea) {
        switch (betArea.label) {
            case "direct":
                direct.add(betArea);
                break;
            case "separate":
                separate.add(betArea);
                break;
            case "street":
                street.add(betArea);
                break;
            case "angle":
                angle.add(betArea);
                break;
            case "line":
                line.add(betArea);
                break;
            case "three":
                three.add(betArea);
                break;
        }
    }

    @Override
    public void initBetAreas() {
        super.initBetAreas();
        LayoutBounds.find(R.id.rect_big_bet);

        // These are static fields shared by every BetSpot and BetRect, so all spots scale their
        // design coordinates against this one view's size as recorded by onMeasure.
        BetRect.leftPadding = BetSpot.leftPadding = mLeftPadding;
        BetRect.topPadding = BetSpot.topPadding = mTopPadding;
        mImgWidth = mWidth - mLeftPadding - mRightPadding;
        BetSpot.viewWidth = mImgWidth;
        BetRect.viewWidth = mImgWidth;
        mImgHeight = mHeight - mTopPadding - mBottomPadding;
        BetSpot.viewHeight = mImgHeight;
        BetRect.viewHeight = mImgHeight;
        BetRect.designHeight = BetSpot.designHeight = betViewImghRadio;
        BetRect.designWidth = BetSpot.designWidth = betViewImgwRadio;
        //bet count bg
        Resources res = getResources();
        betCountYesBg = BitmapFactory.decodeResource(res, R.drawable.bet_count_yes);
        betCountNoBg = BitmapFactory.decodeResource(res, R.drawable.bet_count_no);
        // Both count backgrounds get the same size: one and a half chip widths by three quarters
        // of the chip height. Integer division truncates first, so a chip height of 50 gives
        // 50/4*3 = 36.
        betCountYesBg = Bitmap.createScaledBitmap(betCountYesBg, mChipWidth * 3 / 2, mChipHeight / 4 * 3, false);
        betCountNoBg = Bitmap.createScaledBitmap(betCountNoBg, mChipWidth * 3 / 2, mChipHeight / 4 * 3, false);
        allIndex = 0;
        // Six rows of 24 grid spots plus 13 fixed spots gives 157 slots. The rows fill 0..143 and
        // sevenRow fills 144..156.
        mAll = new BetSpot[6 * 24 + 13];
        oneRow = new BetSpot[24];
        initOneAreas(oneRow, oneRowTag, 0, "separate", "direct");
        twoRow = new BetSpot[24];
        initOneAreas(twoRow, twoRowRTag, 1, "angle", "separate");
        // Relabeled after initOneAreas and before the mapping loop, so the first spot of this row
        // goes to the three list instead of angle.
        twoRow[0].label = "three";
        thrRow = new BetSpot[24];
        initOneAreas(thrRow, thrRowTag, 2, "separate", "direct");
        fourRow = new BetSpot[24];
        initOneAreas(fourRow, fourRowTag, 3, "angle", "separate");
        fourRow[0].label = "three";
        fiveRow = new BetSpot[24];
        initOneAreas(fiveRow, fiveRowTag, 4, "separate", "direct");
        sixRow = new BetSpot[24];
        initOneAreas(sixRow, sixRowTag, 5, "line", "street");
        sixRow[0].label = "four";
        sevenRow = new BetSpot[13];
        // Fixed spots use explicit design rectangles. Indexes 0-2 sit in the strip 391..438 under
        // the grid and 3-8 in 440..517. Indexes 9-11 are stacked right of x 1042, and 12 is a tall
        // strip on the left from x 32 to 82.
        sevenRow[0] = new BetSpot(R.id.rect_big_bet, sevenRowTag[0], 114, 391, 403, 438);
        sevenRow[1] = new BetSpot(R.id.rect_big_bet, sevenRowTag[1], 403, 391, 723, 438);
        sevenRow[2] = new BetSpot(R.id.rect_big_bet, sevenRowTag[2], 723, 391, 1042, 438);

        sevenRow[3] = new BetSpot(R.id.rect_big_bet, sevenRowTag[3], 152, 440, 280, 517);
        sevenRow[4] = new BetSpot(R.id.rect_big_bet, sevenRowTag[4], 280, 440, 403, 517);
        sevenRow[5] = new BetSpot(R.id.rect_big_bet, sevenRowTag[5], 403, 440, 562, 517);
        sevenRow[6] = new BetSpot(R.id.rect_big_bet, sevenRowTag[6], 562, 440, 723, 517);
        sevenRow[7] = new BetSpot(R.id.rect_big_bet, sevenRowTag[7], 723, 440, 842, 517);
        sevenRow[8] = new BetSpot(R.id.rect_big_bet, sevenRowTag[8], 842, 440, 968, 517);

        sevenRow[9] = new BetSpot(R.id.rect_big_bet, sevenRowTag[9], 1042, 21, 1123, 139);
        sevenRow[10] = new BetSpot(R.id.rect_big_bet, sevenRowTag[10], 1042, 139, 1123, 257);
        sevenRow[11] = new BetSpot(R.id.rect_big_bet, sevenRowTag[11], 1042, 257, 1123, 375);
        sevenRow[12] = new BetSpot(R.id.rect_big_bet, sevenRowTag[12], 32, 21, 82, 376);
        int k;
        // Copies the fixed spots after the grid rows in mAll; each one first takes its tag as its
        // label.
        for (k = 0; k < sevenRow.length; k++) {
            mAll[allIndex++] = sevenRow[k];
            sevenRow[k].label = sevenRow[k].name;
        }
        sevenRow[12].label = "direct";
        // Runs only after every relabeling so each spot lands in the list for its final label.
        for (k = 0; k < mAll.length; k++) {
            initMapBetAreas(mAll[k]);
        }


        /**
         * 以下为快捷区域
         */
        belowAngle = new BetSpot[12];
        // Twelve direct spots, picked from odd indexes of rows 0, 2 and 4. Their tags are 24, 27,
        // 30, 33, 36, 05, 08, 11, 23, 10, 13 and 16.
        belowAngle[0] = oneRow[15];
        belowAngle[1] = oneRow[17];
        belowAngle[2] = oneRow[19];
        belowAngle[3] = oneRow[21];
        belowAngle[4] = oneRow[23];
        belowAngle[5] = thrRow[3];
        belowAngle[6] = thrRow[5];
        belowAngle[7] = thrRow[7];
        belowAngle[8] = thrRow[15];
        belowAngle[9] = fiveRow[7];
        belowAngle[10] = fiveRow[9];
        belowAngle[11] = fiveRow[11];

        //us
        upSingle = new BetSpot[8];
        // Eight more direct spots, none shared with belowAngle.
        upSingle[0] = oneRow[3];
        upSingle[1] = oneRow[5];
        upSingle[2] = thrRow[9];
        upSingle[3] = thrRow[11];
        upSingle[4] = thrRow[13];
        upSingle[5] = fiveRow[1];
        upSingle[6] = fiveRow[21];
        upSingle[7] = fiveRow[23];
        //ua
        upAngle = new BetSpot[17];
        // Seventeen direct spots; entries 5-11 are exactly the seven upZero spots. belowAngle,
        // upSingle and upAngle together cover all 37 direct spots, each once (12 + 8 + 17).
        upAngle[0] = oneRow[11];
        upAngle[1] = oneRow[13];
        upAngle[2] = thrRow[1];
        upAngle[3] = thrRow[19];
        upAngle[4] = fiveRow[3];
        upAngle[5] = sevenRow[12];
        upAngle[6] = oneRow[1];
        upAngle[7] = oneRow[7];
        upAngle[8] = oneRow[9];
        upAngle[9] = thrRow[17];
        upAngle[10] = thrRow[21];
        upAngle[11] = thrRow[23];
        upAngle[12] = fiveRow[5];
        upAngle[13] = fiveRow[13];
        upAngle[14] = fiveRow[15];
        upAngle[15] = fiveRow[17];
        upAngle[16] = fiveRow[19];

        // Seven spots: the fixed "00" strip and the direct spots tagged 03, 12, 15, 26, 32 and 35.
        upZero = new BetSpot[7];
        upZero[0] = sevenRow[12];
        upZero[1] = oneRow[1];
        upZero[2] = oneRow[7];
        upZero[3] = oneRow[9];
        upZero[4] = thrRow[17];
        upZero[5] = thrRow[21];
        upZero[6] = thrRow[23];

        //roulleteCircle
        roulleteCircle = new BetSpot[37];
        // Maps an index from 0 to 36 to a direct spot. Each of the 37 direct spots appears exactly
        // once, with sevenRow[12] at index 19.
        roulleteCircle[0] = fiveRow[7];
        roulleteCircle[1] = thrRow[3];
        roulleteCircle[2] = oneRow[15];
        roulleteCircle[3] = fiveRow[11];
        roulleteCircle[4] = oneRow[21];
        roulleteCircle[5] = fiveRow[1];
        roulleteCircle[6] = thrRow[13];
        roulleteCircle[7] = thrRow[9];
        roulleteCircle[8] = fiveRow[21];
        roulleteCircle[9] = oneRow[5];
        roulleteCircle[10] = fiveRow[15];
        roulleteCircle[11] = oneRow[11];
        roulleteCircle[12] = thrRow[19];
        roulleteCircle[13] = fiveRow[5];
        roulleteCircle[14] = fiveRow[19];
        roulleteCircle[15] = oneRow[7];
        roulleteCircle[16] = thrRow[23];
        roulleteCircle[17] = oneRow[1];
        roulleteCircle[18] = thrRow[17];
        roulleteCircle[19] = sevenRow[12];
        roulleteCircle[20] = thrRow[21];
        roulleteCircle[21] = oneRow[9];
        roulleteCircle[22] = fiveRow[13];
        roulleteCircle[23] = fiveRow[3];
        roulleteCircle[24] = oneRow[13];
        roulleteCircle[25] = thrRow[1];
        roulleteCircle[26] = fiveRow[17];
        roulleteCircle[27] = thrRow[11];
        roulleteCircle[28] = fiveRow[23];
        roulleteCircle[29] = oneRow[3];
        roulleteCircle[30] = oneRow[17];
        roulleteCircle[31] = fiveRow[9];
        roulleteCircle[32] = oneRow[23];
        roulleteCircle[33] = thrRow[7];
        roulleteCircle[34] = oneRow[19];
        roulleteCircle[35] = thrRow[5];
        roulleteCircle[36] = thrRow[15];
    }

    /**
     * Gets one entry per bet action, holding how many records it added: 1 for a tap or singleBet,
     * the group size for a shortcut. tempCounts receives the same values here.
     */
    public ArrayList<Integer> counts = new ArrayList<Integer>();
    public ArrayList<Integer> tempCounts = new ArrayList<Integer>();

    @Override
    protected void judgeChipArea(int x, int y) {

        // Checks spots in mAll order and takes the first that contains the point. The break keeps
        // it to one record per tap; a miss adds nothing and leaves counts unchanged.
        for (int j = 0; j < mAll.length; j++) {
            if (mAll[j].contains(x, y)) {
                LogUtil.e("betlog", "roullete push" + mCheckChipNum);
                BetRecord rc = new BetRecord(mAll[j], mCheckChipNum);
                control.addBet(rc);
                counts.add(1);
                tempCounts.add(1);
                break;
            }
        }

    }

    @Override
    protected void drawAllChip() {
        //绘制筹码
        for (BetSpot each : mAllAreas) {
            // Paints every stored chip image of every area before any totals, so the count labels
            // sit over the chip stacks.
            for (int k = 0; k < each.chipImages.size(); k++) {

                mCanvas.drawBitmap(chipBitmap[each.chipImages.get(k).bitIndex], each.chipImages.get(k).x, each.chipImages.get(k).y, mPaint);
            }
        }
        // Walks backwards so the earliest areas' labels are painted last and stay on top where
        // labels overlap.
        for (int i = mAllAreas.size() - 1; i >= 0; i--) {
            BetSpot each = mAllAreas.get(i);
            String text = each.getChips() + "";
            // A spot with a zero total gets no label or background.
            if ("0".equals(text)) continue;

            // A background height of 36 gives 36/3*2 = 24 for totals up to five characters and
            // 36/5*3 = 21 for six or more.
            if (text.length() < 6) {
                mPaint.setTextSize(betCountYesBg.getHeight() / 3 * 2 + 0.0F);
            } else {
                mPaint.setTextSize(betCountYesBg.getHeight() / 5 * 3 + 0.0F);
            }

            if (each.getSelected()) {
                // The background is centered horizontally on the spot and vertically on its top
                // edge. The unselected branch uses the selected bitmap's size, which matches
                // because both were scaled identically.
                mCanvas.drawBitmap(betCountYesBg, (each.left + each.right - betCountYesBg.getWidth()) / 2, each.top - betCountYesBg.getHeight() / 2, mPaint);
            } else {
                mCanvas.drawBitmap(betCountNoBg, (each.left + each.right - betCountYesBg.getWidth()) / 2, each.top - betCountYesBg.getHeight() / 2, mPaint);
            }
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            mPaint.setTextAlign(Paint.Align.CENTER);
            // With CENTER alignment, x is the spot's middle. Adding half of |ascent + descent| to
            // top sets the baseline so the glyphs are vertically centered on the top edge, over
            // the background.
            mCanvas.drawText(text, (each.left + each.right) / 2, each.top + Math.abs(fontMetrics.ascent + fontMetrics.descent) / 2, mPaint);
        }
        //绘制撤销标记
        for (ImgsLocal each : mCancelPoint) {
            // Cancel marks are painted last so they cover both chips and totals.
            mCanvas.drawBitmap(chipBitmap[each.bitIndex], each.x, each.y, mPaint);
        }
    }

    //初始化下注区域
    private void initBetArea(Map<String, Integer> betMap, ArrayList<BetSpot> betList) {
        // Looks up the amount by label, not by name, so every spot in the list sharing a label
        // gets the same count. A null map or a missing label adds nothing.
        if (betMap == null) return;
        for (BetSpot eBet : betList) {
            Integer count = betMap.get(eBet.label);
            if (count != null) {
                BetRecord rc = new BetRecord(eBet, count);
                control.addBet(rc);
            }
        }

    }

    //边注bets
    @Override
    public void belowAngle() {
        // Places one record per group spot with the current chip value and clears each spot's
        // selection. counts then gets the group size, 12 here, as a single entry.
        for (int i = 0; i < belowAngle.length; i++) {
            BetRecord rc = new BetRecord(belowAngle[i], mCheckChipNum);
            belowAngle[i].setSelected(false);
            control.addBet(rc);
        }
        counts.add(belowAngle.length);
        tempCounts.add(belowAngle.length);
    }

    @Override
    public void upSingle() {
        for (int i = 0; i < upSingle.length; i++) {
            BetRecord rc = new BetRecord(upSingle[i], mCheckChipNum);
            upSingle[i].setSelected(false);
            control.addBet(rc);
        }
        counts.add(upSingle.length);
        tempCounts.add(upSingle.length);
    }

    @Override
    public void upAngle() {
        for (int i = 0; i < upAngle.length; i++) {
            BetRecord rc = new BetRecord(upAngle[i], mCheckChipNum);
            upAngle[i].setSelected(false);
            control.addBet(rc);
        }
        counts.add(upAngle.length);
        tempCounts.add(upAngle.length);
    }

    @Override
    public void upZero() {
        for (int i = 0; i < upZero.length; i++) {
            BetRecord rc = new BetRecord(upZero[i], mCheckChipNum);
            upZero[i].setSelected(false);
            control.addBet(rc);
        }
        counts.add(upZero.length);
        tempCounts.add(upZero.length);
    }

    @Override
    public void singleBet(int index) {
        // The index must be 0 to 36; anything else throws ArrayIndexOutOfBoundsException before
        // any record is added.
        BetRecord rc = new BetRecord(roulleteCircle[index], mCheckChipNum);
        roulleteCircle[index].setSelected(false);
        control.addBet(rc);
        counts.add(1);
        tempCounts.add(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getSize returns the spec size whatever the mode. initBetAreas derives the image area
        // from these values and the paddings below.
        mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        mLeftPadding = this.getPaddingLeft();
        mRightPadding = this.getPaddingRight();
        mTopPadding = this.getPaddingTop();
        mBottomPadding = this.getPaddingBottom();
    }
}
