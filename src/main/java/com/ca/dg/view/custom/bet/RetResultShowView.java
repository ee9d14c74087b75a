/*
 * Highlights a roulette result on a full betting board by placing six SVGA views over the winning
 * number, its column bet at the right edge, its dozen, and three areas underneath. It then queues
 * the spoken result. Board rects are laid out in a 1143 by 538 design space from the numXs and
 * numYs grid lines. They are built once from a one-shot layout listener, after onMeasure has
 * stored the size that initParams passes to BetRect. showResult finds the winning cell by scanning
 * numParams with matchesTag and reads the bet indices from that RouletteNumber; 0 is handled
 * separately.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.activity.BaseActivity;
import com.belsator.sound.MusicController;
import com.ca.dg.service.FrontMuzicService;
import com.ca.dg.util.LogUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class RetResultShowView extends RelativeLayout {

    SVGAImageView numSg;// 数字提示显示，0单独一个，其余整体一个
    SVGAImageView colSg;// 列 提示显示
    SVGAImageView bigSmallSg;// 大小 提示显示
    SVGAImageView evenOddSg;// 单双 提示显示
    SVGAImageView redBlackSg;// 红黑 提示显示
    SVGAImageView rowSg;// 线提示显示

    /**
     * Holds 0 at index 0, then the top, middle and bottom rows in that order, so an index is not
     * the number: index 1 holds 3, index 13 holds 2, index 25 holds 1.
     */
    private RouletteNumber[] numParams;
    private RouletteNumber[] oneRowParams;
    private RouletteNumber[] towRowParams;
    private RouletteNumber[] thrRowParams;

    /**
     * colParams are the three dozens under the numbers, and rowParams are the three cells at the
     * right end of each number row. showResult indexes them by getDozen and getColumn, which must
     * therefore give 0 to 2.
     */
    private BetRect[] colParams;
    private BetRect[] rowParams;
    private BetRect[] bottomParams;// 底部下注区域
    /**
     * Thirteen column lines, 62 to 1021, bound twelve number columns; the steps are 80, except 79
     * between 462 and 541.
     */
    private int[] numXs = {42+20,62+80,82+140,102+200,122+260,142+320,161+380,181+440,201+500,221+560,241+620,261+680,
            281+740};
    /**
     * Row lines: the three number rows run from 0 to 356, the dozens from 356 to 419 and the
     * bottom bets from 419 to 497. Most cells reach 40 past their closing line.
     */
    private int[] numYs = {0,120,238,356, 419,417+80};

    private SVGAParser parser;

    protected int mWidth;
    protected int mHeight;

    protected int mLeftPadding;
    protected int mRightPadding;
    protected int mTopPadding;
    protected int mBottomPadding;
    Context context;

    public RetResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Children are drawn in the order they are added, so later views such as rowSg appear
        // above earlier ones where they overlap.
        numSg = initSvga(context);
        colSg = initSvga(context);
        bigSmallSg = initSvga(context);
        evenOddSg = initSvga(context);
        redBlackSg = initSvga(context);
        rowSg = initSvga(context);
        parser = new SVGAParser(context);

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

        // BetRect design size, view size and padding are static and shared by every view, so the
        // rects are built right after they are set here.
        BetRect.designHeight = 538;
        BetRect.designWidth = 1143;

        BetRect.leftPadding = 0;
        BetRect.topPadding = 0;

        // mWidth and mHeight hold the size from the latest onMeasure; the layout listener fires
        // after measuring, so they are set by the time this runs.
        BetRect.viewWidth = mWidth;
        BetRect.viewHeight = mHeight;

        numParams = new RouletteNumber[37];
        // The zero cell covers the full height of the three number rows, from x 0 to 103.
        numParams[0] = new RouletteNumber("0",0,1,numXs[0]+40+1,numYs[3]+40);

        oneRowParams = new RouletteNumber[12];
        int index = 1;
        for (int i=0;i<oneRowParams.length;i++){
            // The top row holds 3, 6, … 36. Each cell runs from its column line to 40 past the
            // next one, so number 3 spans x 62 to 182 and y 0 to 160.
            numParams[index] = oneRowParams[i] = new RouletteNumber(""+(3+3*i),numXs[i],numYs[0],numXs[i+1]+40,numYs[1]+40);
            index++;
        }

        towRowParams = new RouletteNumber[12];
        for (int i=0;i<towRowParams.length;i++){
            numParams[index] = towRowParams[i] =
                    new RouletteNumber(""+(2+3*i),numXs[i],numYs[1],numXs[i+1]+40,numYs[2]+40);
            index++;
        }

        thrRowParams = new RouletteNumber[12];
        for (int i=0;i<thrRowParams.length;i++){
            numParams[index] = thrRowParams[i] =
                    new RouletteNumber(""+(1+3*i),numXs[i],numYs[2],numXs[i+1]+40,numYs[3]+40);
            index++;
        }

        colParams = new BetRect[3];
        for (int i=0;i<colParams.length;i++){
            // Each dozen spans four columns; col1 runs from numXs[0] to numXs[4]+40, that is 62 to
            // 422.
            colParams[i] = new BetRect("col"+(i+1),numXs[i*4],numYs[3],numXs[(i+1)*4]+40,numYs[4]+40);
        }

        rowParams = new BetRect[3];
        // The column bets sit right of the last grid line, from 1021 to 1142, one per number row.
        rowParams[0] = new BetRect("row1",numXs[numXs.length-1],numYs[0],1142,numYs[1]+40);
        rowParams[1] = new BetRect("row2",numXs[numXs.length-1],numYs[1],1142,numYs[2]+40);
        rowParams[2] = new BetRect("row3",numXs[numXs.length-1],numYs[2],1142,numYs[3]+40);

        bottomParams = new BetRect[6];
        // Six bottom cells run left to right, each overlapping the next by 40. showResult picks
        // them by getHalf, getColorIndex and getGroupIndex, which must fall in 0 to 5.
        bottomParams[0] = new BetRect("",102,numYs[4],303,numYs[5]+40);
        bottomParams[1] = new BetRect("",263,numYs[4],numXs[4]+40,numYs[5]+40);
        bottomParams[2] = new BetRect("",numXs[4],numYs[4],583,numYs[5]+40);
        bottomParams[3] = new BetRect("",543,numYs[4],numXs[8]+40,numYs[5]+40);
        bottomParams[4] = new BetRect("",numXs[8],numYs[4],861,numYs[5]+40);
        bottomParams[5] = new BetRect("",821,numYs[4],1023,numYs[5]+40);


    }

    public void showResult(String tag){

        ArrayList<Integer> resList = new ArrayList<>();
        // Only cells 1 to 36 are scanned; zero is handled after the loop.
        for (int i=1;i<37;i++){
            if (numParams[i].matchesTag(tag)){

                LogUtil.e("RouletteActivity","retResultShowView tag = " + tag);

                RouletteNumber rn = numParams[i];

                setParam(numSg,rn,"rt_nums.svga");

                // The column-bet highlight reuses the number asset, placed on the column cell.
                setParam(rowSg,rowParams[rn.getColumn()],"rt_nums.svga");

                int showNum = Integer.parseInt(tag);
                // The asset follows the number range, while the rect comes from getDozen; for 20,
                // rt_col_2 is used.
                if (showNum <= 12) {
                    setParam(colSg, colParams[rn.getDozen()], "rt_col_1.svga");
                }else if (showNum <= 24) {
                    setParam(colSg, colParams[rn.getDozen()], "rt_col_2.svga");
                }else {
                    setParam(colSg, colParams[rn.getDozen()], "rt_col_3.svga");
                }
                // 1 to 18 count as small and 19 to 36 as big.
                if (showNum < 19){
                    setParam(bigSmallSg,bottomParams[rn.getHalf()],"rt_small.svga");
                }else {
                    setParam(bigSmallSg,bottomParams[rn.getHalf()],"rt_big.svga");
                }
                setParam(evenOddSg,bottomParams[rn.getColorIndex()],"rt_even_odd.svga");
                setParam(redBlackSg,bottomParams[rn.getGroupIndex()],"rt_red_black.svga");

                // Four sounds are queued: the number itself, found by parsing the cell's tag, then
                // three bet-type sounds indexed the same way as bottomParams.
                resList.add(FrontMuzicService.lpNumberResList[Integer.parseInt(rn.tag)]);
                resList.add(FrontMuzicService.lpBetTypeResList[rn.getHalf()]);
                resList.add(FrontMuzicService.lpBetTypeResList[rn.getColorIndex()]);
                resList.add(FrontMuzicService.lpBetTypeResList[rn.getGroupIndex()]);
                MusicController.sendFrontMusicStatesIf(resList, getContext(), ((BaseActivity) getContext()).isOnFront);
            }
        }
        // Zero has no column, dozen or bottom highlight, so only numSg moves and a single number
        // sound is sent.
        if (tag.equals("0")){
            setParam(numSg,numParams[0],"rt_num_0.svga");
            MusicController.sendFrontMusicStateIf(FrontMuzicService.lpNumberResList[0], getContext(),
                    ((BaseActivity) getContext()).isOnFront);
        }

    }

    /**
     * The rect sets the view's size and top-left margin. The asynchronously decoded animation
     * plays five loops once it is ready; a decode error leaves the previous animation in place.
     */
    private void setParam(SVGAImageView svga,BetRect param,String source){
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
        // initParams scales the highlight rects to the size from the last pass.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);

        mLeftPadding = getPaddingLeft();
        mRightPadding = getPaddingRight();
        mTopPadding = getPaddingTop();
        mBottomPadding = getPaddingBottom();
    }

    public void clearAll(){

    }

}
