/*
 * Shows the round result for a game as three overlay images, black, luck and red, and plays
 * matching sounds. The images are added in the constructor and get layout parameters from BetRect
 * bounds once the first global layout pass has run. showResult reads a comma-separated result,
 * makes the winning side and optionally the luck image blink, and sends a sound list. That list
 * includes a no-bet sound unless setIsBet(true) was called before. clearAll hides all three images
 * by setting their alpha to zero.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.belsator.sound.MusicController;
import com.ca.dg.listener.AnimatorEndListener;
import com.ca.dg.service.FrontMuzicService;

import java.util.ArrayList;

public class SeDieResultShowView extends RelativeLayout {

    private BetRect red;
    private BetRect luck;
    private BetRect black;

    private BetRect[] mAll;

    private ImageView redIv;
    private ImageView luckIv;
    private ImageView blackIv;


    private boolean isBet;


    public SeDieResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blackIv = new ImageView(context);
        luckIv = new ImageView(context);
        redIv = new ImageView(context);
        addView(blackIv);
        addView(luckIv);
        addView(redIv);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes initParams run only on the first layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initParams();
            }
        });
    }



    public void initParams() {
        mAll = new BetRect[7];
        black = new BetRect("black", 0, 0, 0, 0);
        luck = new BetRect("luck",0,0,0,0);
        red = new BetRect("red",0,0,0,0);

        setParam(blackIv,black);
        setParam(luckIv,luck);
        setParam(redIv,red);
    }
    /**
     * Sizes the image to the rect's width and height, places it with top and left margins, and
     * stretches the drawable to fill that box.
     */
    private void setParam(ImageView imageView, BetRect betRect){
        //设置宽高
        LayoutParams layoutParams = new LayoutParams((int) betRect.getWidth(), (int) betRect.getHeight());
        //设置边距
        layoutParams.setMargins((int) betRect.getLeft(), (int) betRect.getTop(), 0, 0);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(layoutParams);
    }
    private void setImg(final ImageView imageView, int redId){
        imageView.setImageResource(redId);
        // Alpha goes from 1 to 0 over 400 ms. With 5 repeats in reverse mode it runs six legs in
        // 2400 ms and ends back at 1, so the image blinks three times. The end listener also
        // forces alpha 1, which covers a cancelled animation.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 1, 0);
        objectAnimator.setDuration(400);
        objectAnimator.setRepeatCount(5);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setAlpha(1f);
            }
        });
        objectAnimator.start();

    }
    public void clearAll(){
        blackIv.setAlpha(0f);
        luckIv.setAlpha(0f);
        redIv.setAlpha(0f);
    }
    public void showResult(String ssc) {
        // Needs at least six fields: field 0 picks black for 1 or red for 2, and field 5 above 1
        // makes the luck image blink with no sound of its own. Fewer fields throw
        // ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
        // For "1,0,0,0,0,2" black and luck blink and the black-win sound is queued.
        if(ssc!=null&&ssc.length()>0&&ssc.contains(",")){
            String[] winStr = ssc.split(",");
            Log.e("bacResult","result = " + ssc);
            ArrayList<Integer> voiceList = new ArrayList<Integer>();
            if(Integer.parseInt(winStr[0]) == 1){
                setImg(blackIv, R.drawable.black_hover);
                voiceList.add(FrontMuzicService.SOUND_BLACK_WIN);
            }else if(Integer.parseInt(winStr[0]) == 2){
                setImg(redIv, R.drawable.red_hover);
                voiceList.add(FrontMuzicService.SOUND_RED_WIN);
            }
            if(Integer.parseInt(winStr[5]) > 1){
                setImg(luckIv, R.drawable.lucky_hover);
            }


            if (!isBet) voiceList.add(FrontMuzicService.SOUND_NO_BET);
            // The cast requires the view's context to be a BaseActivity; its isOnFront flag is
            // passed along with the sound list.
            MusicController.sendFrontMusicStatesIf(voiceList,getContext(),((BaseActivity)getContext()).isOnFront);
        }
    }


    public void setIsBet(boolean isBet) {
        this.isBet = isBet;
    }

}
