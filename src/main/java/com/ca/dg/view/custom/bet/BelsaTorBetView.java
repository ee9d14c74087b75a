/*
 * Builds the 52 tappable betting spots of this dice table, gives each group its stake limits, and
 * turns a touch into a bet. initBetAreas must run first, because it fills mAll and the named
 * fields and group arrays that setAllLimit then reads. judgeChipArea scans mAll in index order to
 * find the touched spot and hands a BetRecord with the selected chip value to the shared control.
 * Each spot also carries a group label that names its bet type.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.ca.dg.R;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.dg.util.LogUtil;

public class BelsaTorBetView extends BetBaseView {

    BetSpot odd;
    BetSpot even;
    BetSpot small;
    BetSpot big;

    BetSpot[] pairs;
    BetSpot[] threeForces;
    BetSpot[] points;
    BetSpot[] nineWayGards;
    BetSpot[] surroundDices;
    BetSpot allDices;

    /**
     * Column edges for the group rows. Each array holds one more entry than its group has spots,
     * because spot j runs from edge j to edge j+1, both shifted left by 2 when built.
     */
    int[] threeForcesXs = {138,267,417,567,717,867,993};
    int[] pointsXs = {21,99,177,255,333,411,489,567,645,723,801,879,957,1035,1113};
    int[] nineWayGardsXs = {21,91,164,237,310,383,456,529,602,675,748,821,894,967,1040,1113};
    /**
     * Names for the fifteen nineWayGards spots, in the same order as the column edges, so tag j
     * belongs to the column between edge j and edge j+1.
     */
    String[] nineWayGardsTags = {"56",
            "46","45",
            "36","35","34",
            "26","25","24","23",
            "16","15","14","13","12"};

    public BelsaTorBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initBetAreas() {
        super.initBetAreas();
        // Index layout: 0–1 even/odd, 2–7 threeForces, 8–9 big/small, 10–23 points, 24–38
        // nineWayGards, 39–44 pairs, 45–50 surroundDices and 51 allDices. judgeChipArea checks the
        // spots in this order.
        mAll = new BetSpot[52];

        mAll[0] = even = new BetSpot("even", 235, 21, 454, 105);
        mAll[0].label = "even";

        mAll[1] = odd = new BetSpot("odd", 673, 21, 892, 105);
        mAll[1].label = "odd";

        threeForces = new BetSpot[6];
        for (int j = 0 ; j<threeForces.length;j++){
            // Spots are named 6 down to 1 from left to right; for j = 0 the spot is named "6" and
            // spans x 136 to 265.
            mAll[j+2] = threeForces[j] = new BetSpot(new String(""+(6-j)),threeForcesXs[j]-2,425,threeForcesXs[j+1]-2,489);
            threeForces[j].label = "threeForces";
        }

        mAll[8] = big = new BetSpot("big", 21, 21, 235, 105);
        mAll[8].label = "big";

        mAll[9] = small = new BetSpot("small", 892, 21, 1113, 105);
        mAll[9].label = "small";


        points = new BetSpot[14];
        for (int j = 0 ; j<points.length;j++){
            // Names run from 17 down to 4; for j = 0 the spot "17" spans x 19 to 97, and for j =
            // 13 the spot "4" spans x 1033 to 1111.
            mAll[j+10] = points[j] = new BetSpot(new String(""+(17-j)),pointsXs[j]-2,339,pointsXs[j+1]-2,425);
            points[j].label = "points";
        }

        nineWayGards = new BetSpot[15];
        for (int j = 0 ; j<nineWayGards.length;j++){
            mAll[j+24] = nineWayGards[j] = new BetSpot(nineWayGardsTags[j],nineWayGardsXs[j]-2,222,nineWayGardsXs[j+1]-2,311);
            nineWayGards[j].label = "nineWayGards";
        }


        pairs = new BetSpot[6];
        mAll[39] =pairs[0] = new BetSpot("66",673,105,746,194);
        mAll[40] =pairs[1] = new BetSpot("55",746,105,819,194);
        mAll[41] =pairs[2] = new BetSpot("44",819,105,892,194);
        mAll[42] =pairs[3] = new BetSpot("33",892,105,965,194);
        mAll[43] =pairs[4] = new BetSpot("22",965,105,1038,194);
        mAll[44] =pairs[5] = new BetSpot("11",1038,105,1113,194);
        for (int j = 0; j < pairs.length; j++){
            pairs[j].label = "pairs";
        }

        surroundDices = new BetSpot[6];
        mAll[45] = surroundDices[0] = new BetSpot("666",21,105,89,194);
        mAll[46] = surroundDices[1] = new BetSpot("555",89,105,162,194);
        mAll[47] = surroundDices[2] = new BetSpot("444",162,105,235,194);
        mAll[48] = surroundDices[3] = new BetSpot("333",235,105,308,194);
        mAll[49] = surroundDices[4] = new BetSpot("222",308,105,381,194);
        mAll[50] = surroundDices[5] = new BetSpot("111",381,105,456,194);
        for (int j = 0; j < surroundDices.length; j++){
            surroundDices[j].label = "surroundDices";
        }

        // allDices is taller than its neighbours, covering y 21 to 222. Its x range shares 454–456
        // with surroundDices[5], and a touch in that strip goes to surroundDices[5] because
        // judgeChipArea reaches index 50 before 51.
        mAll[51] = allDices = new BetSpot("allDices",454,21,673,222);
        mAll[51].label = "allDices";

        Resources res = getResources();
        // Integer math truncates before multiplying. With mChipWidth 100 the width is 300/20 = 15,
        // times 9 = 135, and with mChipHeight 60 the height is 15 * 3 = 45.
        betCountYesBg = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(res,R.drawable.bet_count_yes),
                mChipWidth*3/20*9,mChipHeight/4*3,false);
        betCountNoBg = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(res,R.drawable.bet_count_no),
                mChipWidth*3/20*9,mChipHeight/4*3,false);
    }

    /**
     * Needs initBetAreas to have run, or the named spots and arrays are still null. Point spots at
     * index k and 13 − k share a limit pair; for example "17" and "4" both take the Points50
     * values.
     */
    @Override
    public void setAllLimit(LimitBean betInfo) {
        even.setLimits(betInfo.getOneMin(), betInfo.getOneMax());
        odd.setLimits(betInfo.getOneMin(), betInfo.getOneMax());
        big.setLimits(betInfo.getOneMin(), betInfo.getOneMax());
        small.setLimits(betInfo.getOneMin(), betInfo.getOneMax());
        allDices.setLimits(betInfo.getAlldiceMin(), betInfo.getAlldiceMax());

        for (int i = 0; i < threeForces.length; i++) {
            threeForces[i].setLimits(betInfo.getThreeMin(), betInfo.getThreeMax());
        }
        for (int i = 0; i < pairs.length; i++) {
            pairs[i].setLimits(betInfo.getPairsMin(), betInfo.getPairsMax());
        }

        for (int i = 0; i < nineWayGards.length; i++) {
            nineWayGards[i].setLimits(betInfo.getNinewayMin(), betInfo.getNinewayMax());
        }
        for (int i = 0; i < surroundDices.length; i++) {
            surroundDices[i].setLimits(betInfo.getWaidiceMin(), betInfo.getWaidiceMax());
        }

        points[0].setLimits(betInfo.getPoints50Min(),betInfo.getPoints50Max());
        points[13].setLimits(betInfo.getPoints50Min(),betInfo.getPoints50Max());

        points[1].setLimits(betInfo.getPoints18Min(),betInfo.getPoints18Max());
        points[12].setLimits(betInfo.getPoints18Min(),betInfo.getPoints18Max());

        points[2].setLimits(betInfo.getPoints14Min(),betInfo.getPoints14Max());
        points[11].setLimits(betInfo.getPoints14Min(),betInfo.getPoints14Max());

        points[3].setLimits(betInfo.getPoints12Min(),betInfo.getPoints12Max());
        points[10].setLimits(betInfo.getPoints12Min(),betInfo.getPoints12Max());

        points[4].setLimits(betInfo.getPairsMin(),betInfo.getPairsMax());
        points[9].setLimits(betInfo.getPairsMin(),betInfo.getPairsMax());

        // The four middle totals, 12 down to 9, share the Points6 limits.
        points[5].setLimits(betInfo.getPoints6Min(), betInfo.getPoints6Max());
        points[6].setLimits(betInfo.getPoints6Min(), betInfo.getPoints6Max());
        points[7].setLimits(betInfo.getPoints6Min(), betInfo.getPoints6Max());
        points[8].setLimits(betInfo.getPoints6Min(), betInfo.getPoints6Max());

    }

    /**
     * Only the first spot in mAll whose area holds the point gets the bet; a touch outside every
     * spot adds nothing.
     */
    @Override
    protected void judgeChipArea(int x, int y) {
        for (int i = 0; i < mAll.length; i++) {
            if (mAll[i].contains(x, y)) {
                // The bet amount is the currently selected chip value held in mCheckChipNum.
                BetRecord betRecord = new BetRecord(mAll[i], mCheckChipNum);
                LogUtil.e("controlBug", " mCheckChipNum = " + mCheckChipNum);
                control.addBet(betRecord);
                break;
            }
        }
    }


    @Override
    public void initBetNum(BetInfo betInfo) {
        super.initBetNum(betInfo);
    }
}
