/*
 * Highlights a roulette result on a compact 1142 by 192 board using two SVGA views, one reserved
 * for zero and one for every other number. initParams runs once, after the first layout, and
 * builds 37 rects in the order zero, bottom row, middle row, top row. showResult turns a number
 * into an index into that array arithmetically rather than searching. setParam moves the chosen
 * view and loads its animation asynchronously from assets.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class RetResultSmallShowView extends RelativeLayout {

    SVGAImageView numSg; // 数字
    SVGAImageView zeroSg; // 0

    ImageView zero;
    ImageView num;

    private BetRect[] allParams;

    private BetRect[] oneRowParams;
    private BetRect[] towRowParams;
    private BetRect[] thrRowParams;

    /**
     * Fourteen grid lines, 0 to 1101, each shifted 20 left. Entry 0 is the zero column's edge, so
     * numbers use entries 1 to 13.
     */
    private int[] numXs = {20-20,89-20,175-20,261-20,347-20,433-20,519-20,605-20,691-20,777-20,863-20,949-20,1035-20,
            1121-20};
    /**
     * Lines of the three number rows; 151 plus 40 gives the bottom edge used for the last row.
     */
    private int[] Ys = {0,51,101,151};

    private SVGAParser parser;

    private int mWidth;
    private int mHeight;

    Context context;

    public RetResultSmallShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        parser = new SVGAParser(context);
        numSg = initSvga(context);
        zeroSg = initSvga(context);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initParams();
            }
        });
    }
    private SVGAImageView initSvga(Context context){
        SVGAImageView iv = new SVGAImageView(context);
        addView(iv);
        return iv;
    }


    public void initParams(){

        BetRect.designHeight = 192;
        BetRect.designWidth = 1142;

        BetRect.leftPadding = 0;
        BetRect.topPadding = 0;

        // mWidth and mHeight hold the size from the latest onMeasure, which has run by the time
        // the layout listener calls this.
        BetRect.viewWidth = mWidth;
        BetRect.viewHeight = mHeight;

        allParams = new BetRect[37];
        // Zero covers the full board height, 0 to 191, and is 109 wide.
        allParams[0] = new BetRect("0",0,0,109,191);

        oneRowParams = new BetRect[12];
        thrRowParams = new BetRect[12];
        towRowParams = new BetRect[12];
        int index = 1;
        // The bottom row is filled first: indices 1 to 12 hold 1, 4, … 34, then 13 to 24 hold the
        // middle row 2 to 35, then 25 to 36 hold the top row 3 to 36. showResult's index formula
        // depends on this order. Number 1 spans x 69 to 195.
        for (int i=0;i<thrRowParams.length;i++){
            allParams[index] = thrRowParams[i] =
                    new BetRect(""+(1+3*i),numXs[i+1],Ys[2],numXs[i+2]+40,Ys[3]+40);
            index++;
        }

        for (int i=0;i<towRowParams.length;i++){
            allParams[index] = towRowParams[i] =
                    new BetRect(""+(2+3*i),numXs[i+1],Ys[1],numXs[i+2]+40,Ys[2]+40);
            index++;
        }

        for (int i=0;i<oneRowParams.length;i++){
            allParams[index] = oneRowParams[i] =
                    new BetRect(""+(3+3*i),numXs[i+1],Ys[0],numXs[i+2]+40,Ys[1]+40);
            index++;
        }

    }

    /**
     * A tag that is not an integer is logged and ignored. An integer outside 0 to 36 would fall
     * outside allParams.
     */
    public void showResult(String tag){
        int showNum;
        try {
            showNum = Integer.parseInt(tag);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        if (showNum==0){
            setParam(zeroSg,allParams[0],"rt_2_num_0.svga");
        }else {
            // 余数决定所在行，商决定所在列
            int row = showNum%3;
            int index = showNum/3;
            // Multiples of 3 sit in the top block from index 25, so 36 gives 12 + 24 = 36.
            // Otherwise remainder 1 maps to the bottom block and 2 to the middle: 35 gives row 1
            // and index 11 + 12 + 1 = 24, which holds 35.
            if (row==0){
                index +=24;
            } else {
                row--;
                index = index + row*12 + 1;
            }
            setParam(numSg,allParams[index],"rt_2_nums.svga");
        }
    }

    /**
     * The rect sets the view's size and top-left margin; the animation swaps in only when the
     * asynchronous decode completes.
     */
    private void setParam(SVGAImageView svga, BetRect param, String source){
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams((int) param.getWidth(), (int) param.getHeight());
        layoutParams.setMargins((int) param.getLeft(), (int) param.getTop(), 0, 0);
        svga.setScaleType(ImageView.ScaleType.FIT_XY);
        svga.setLayoutParams(layoutParams);
        svga.setLoops(5);

        parser.decodeFromAssets(source, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                svga.setVideoItem(videoItem);
                svga.stepToFrame(0,true);
            }
            @Override
            public void onError() {
            }

        });

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    public void clearAll() {

    }

}
