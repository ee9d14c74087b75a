/*
 * Highlights a single die result, 1 to 6, by moving three SVGA animation views onto fixed board
 * rects: the matching point cell, the big-or-small area and the even-or-odd area. It then queues
 * the matching sounds. The rects are built once, after the first layout pass, so showResult must
 * only be called after that; until then pointsParams is null. setParam sizes and positions each
 * view from a rect and loads its animation asynchronously from assets.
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
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class JiSuBelsaTorResultShowView extends RelativeLayout {

    private SVGAImageView pointsSg;// 点数
    private SVGAImageView bigSmallSg;// 大小 提示显示
    private SVGAImageView evenOddSg;// 单双 提示显示

    /**
     * Indexed by point minus one, so index 0 holds point 1, which sits rightmost on the board.
     */
    private BetRect[] pointsParams;  // 1-6 分别点数
    private BetRect bigParams;
    private BetRect evenParams;
    private BetRect oddParams;
    private BetRect smallParams;

    private SVGAParser parser;

    public JiSuBelsaTorResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);

        parser = new SVGAParser(context);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Removing the listener before building the rects makes initParams run only once,
                // after the first layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initParams();
            }
        });
    }

    private void initView(Context context){
        pointsSg = initSvga(context);
        bigSmallSg = initSvga(context);
        evenOddSg = initSvga(context);
    }

    private SVGAImageView initSvga(Context context){
       SVGAImageView iv = new SVGAImageView(context);
        addView(iv);
        return iv;
    }

    private ImageView initIv(Context context){
        ImageView iv = new ImageView(context);
        addView(iv);
        return iv;
    }


    private void initParams(){
        pointsParams = new BetRect[6];
        // Each point cell sits 182 units right of the next higher point and is about 223 wide, so
        // neighbouring cells overlap; point 1 spans 911 to 1133.
        pointsParams[5] = new BetRect("6",0,0,223,196);
        pointsParams[4] = new BetRect("5",0+183,0,223+182,196);
        pointsParams[3] = new BetRect("4",1+182*2,0,223+182*2,196);
        pointsParams[2] = new BetRect("3",1+182*3,0,223+182*3,196);
        pointsParams[1] = new BetRect("2",1+182*4,0,223+182*4,196);
        pointsParams[0] = new BetRect("1",1+182*5,0,223+182*5,196);

        // The four result areas run left to right as big, even, odd, small, each about 313 wide
        // and overlapping its neighbour by about 40.
        bigParams = new BetRect("big",1,156,314,445);
        evenParams = new BetRect("even",274,156,587,445);
        oddParams = new BetRect("odd",548,156,860,445);
        smallParams = new BetRect("small",820,156,1133,445);

    }



    /**
     * tag must be a decimal 1 to 6: other text makes parseInt throw, and other numbers fall
     * outside pointsParams. Example: "5" picks big (5 >= 4), odd, and pointsParams[4].
     */
    public void showResult(String tag){
        int point = Integer.parseInt(tag);

        if (point>=4){
            // The big/small and even/odd views load the same asset; only the rect they are placed
            // on differs.
            setParam(bigSmallSg,bigParams,"jssc_big_even.svga");
        }else {
            setParam(bigSmallSg,smallParams,"jssc_big_even.svga");
        }
        if (point%2==0){
            setParam(evenOddSg,evenParams,"jssc_big_even.svga");
        }else {
            setParam(evenOddSg,oddParams,"jssc_big_even.svga");
        }
        setParam(pointsSg,pointsParams[point-1],"jssc_point.svga");

        playSounds(point);
    }


    /**
     * Replaces the view's layout params on each call, so a view is moved to the new result's
     * position. The decode is asynchronous: the view moves at once, but its animation only changes
     * in onComplete. On a decode error it keeps its previous video item.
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
                // Shows frame 0 and starts playback, which then runs the five loops set above.
                svga.stepToFrame(0,true);
            }
            @Override
            public void onError() {
            }

        });
    }

    /**
     * Queues three sounds in order: the die face, then small or big, then even or odd. The small
     * test point < 4 matches the big test in showResult.
     */
    private void playSounds(int point){

        ArrayList<Integer> resList = new ArrayList<>();
        resList.add(FrontMuzicService.belsatorDieResList[point-1]);
        if (point<4){
            resList.add(FrontMuzicService.lpSmallRes);
        }else {
            resList.add(FrontMuzicService.lpBigRes);
        }
        if (point%2==0){
            resList.add(FrontMuzicService.lpEvenRes);
        }else {
            resList.add(FrontMuzicService.lpOddRes);
        }

        // getContext() must be a BaseActivity, since its isOnFront flag is passed along with the
        // list.
        MusicController.sendFrontMusicStatesIf(resList, getContext(), ((BaseActivity) getContext()).isOnFront);

    }

    public void clearAll(){

    }
}
