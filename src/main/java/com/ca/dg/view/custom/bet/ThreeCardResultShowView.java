/*
 * Overlays three image views on the same black, luck and red areas as the bet panel and blinks the
 * winning ones when a result string arrives. The views are positioned once, after the first global
 * layout, by initParams. showResult parses the comma-separated result, blinks the matching images
 * and sends the win sound. clearAll hides them again by setting alpha to 0.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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

public class ThreeCardResultShowView extends RelativeLayout {
    private ImageView blackIv,luckIv,redIv;
    private BetRect black,luck,red;
    private BetRect mAll[];

    public ThreeCardResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blackIv = new ImageView(context);
        luckIv = new ImageView(context);
        redIv = new ImageView(context);
        addView(blackIv);
        addView(luckIv);
        addView(redIv);

        // The listener removes itself on its first callback, so initParams runs exactly once,
        // after the view has been laid out.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);

                initParams();
            }
        });
    }




    public void initParams(){
        // Seven slots are allocated, but only the three named rects are built, over the bet
        // panel's black, luck and red spots.
        mAll = new BetRect[7];
        black = new BetRect("black", 0, 1, 368, 175);
        luck = new BetRect("luck", 368, 1, 718, 175);
        red = new BetRect("red", 718, 1, 1077, 175);
        setParam(blackIv, black);
        setParam(luckIv,luck);
        setParam(redIv,red);
    }

    private void setParam(ImageView view, BetRect betRect){
        // Float rect values are truncated by the int casts. The left and top margins place each
        // image at its rect's origin inside this layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)betRect.getWidth(), (int)betRect.getHeight());
        params.setMargins((int)betRect.getLeft(), (int)betRect.getTop(), 0 ,0);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(params);
    }

    private void setImg(final ImageView view, int resId){
        view.setImageResource(resId);
        // Fades from opaque to transparent over 400 ms. Five reverse repeats give six runs, about
        // 2.4 s, making three blinks that end opaque.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"alpha",1.0f,0.0f);
        animator.setDuration(400);
        animator.setRepeatCount(5);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ensures the image is left fully visible when the animator ends.
                view.setAlpha(1.0f);
            }
        });
        animator.start();
    }

    /**
     * Hides the images only; their drawables remain set until the next setImg call.
     */
    public void clearAll() {
        blackIv.setAlpha(0.0f) ;
        luckIv.setAlpha(0.0f) ;
        redIv.setAlpha(0.0f) ;
    }

    public void showResult(String result) {
        // Input without a comma is ignored. Once split, the string must have at least six fields,
        // or the read of resultArray[5] throws.
        if (null != result && result.length() > 0 && result.contains(",")) {
            String resultArray[] = result.split(",");
            Log.e("bacResult", "result = " + result);

            ArrayList<Integer> resultVoice = new ArrayList<>();

            // Field 0 picks the black (1) or red (2) win; any other value highlights neither and
            // adds no sound. Example: "2,0,0,0,0,3" blinks red and luck and queues only the
            // red-win voice.
            if (Integer.parseInt(resultArray[0]) == 1) {
                setImg(blackIv, R.drawable.black_hover);
                resultVoice.add(FrontMuzicService.BLACK_WIN_VOICE);
            } else if (Integer.parseInt(resultArray[0]) == 2) {
                setImg(redIv, R.drawable.red_hover);
                resultVoice.add(FrontMuzicService.RED_WIN_VOICE);
            }
            // A luck win blinks the luck image but adds nothing to resultVoice.
            if (Integer.parseInt(resultArray[5]) > 1) {
                setImg(luckIv, R.drawable.lucky_hover);
            }



            // send result
            MusicController.sendFrontMusicStatesIf(resultVoice, getContext() , ((BaseActivity) getContext()).isOnFront);
        }
    }
}
