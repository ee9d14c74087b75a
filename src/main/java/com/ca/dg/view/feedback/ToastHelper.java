/*
 * Gives the app one place for toast and progress feedback. Normal and light messages go to
 * ToastUtil. Win messages use a custom inflated toast whose view, text and animation are built
 * once and reused. Progress calls go to a ProgressHelper that is created lazily. release drops the
 * context and the helper; after it, showWin and showProgress would work with a null context.
 */
package com.ca.dg.view.feedback;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ca.dg.R;
import com.ca.dg.util.LogUtil;
import com.ca.dg.util.ToastUtil;
import com.ca.dg.util.UIHelper;

public class ToastHelper {
    private Toast toast;

    private Context context;

    private ProgressHelper progressHelper;

    /**
     * Holds "WIN" once a win toast has been built; showWin checks it to decide whether to rebuild
     * the toast or only update its text.
     */
    private String lastStyle;

    private AnimationDrawable winAnimation;
    private View winView;
    private TextView winText;
    private ImageView winBackground;
    private View leftView;
    private View rightView;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void showNormal(String msg) {
        ToastUtil.normalToast(msg);
    }

    public void showLight(String msg) {
        ToastUtil.lightToast(msg);
    }

    public void showLightIf(String msg,boolean condition) {
        if(condition){
            showLight(msg);
        }
    }

    public void showWin(String msg) {
        if (toast == null) {
            toast = new Toast(context);
        }
        // On the first call lastStyle is null, so a new toast gets the win view, the text and a
        // started animation. Later calls only set the text and show the same toast again.
        if (lastStyle != "WIN") {
            toast = new Toast(context);
            lastStyle = "WIN";
            // The view, text, background and animation are inflated only when one of them is
            // missing, so a rebuilt toast reuses the existing views.
            if(winView == null||winText == null||winBackground==null||winAnimation==null){
                LogUtil.e("toasttoast","win create");
                winView = LayoutInflater.from(context).inflate(R.layout.custom_win_toast, null);
                winBackground = (ImageView) winView.findViewById(R.id.bg);
                winText = (TextView) winView.findViewById(R.id.tv);
                winAnimation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.anim_win_toast);
            }
            winText.setText(msg);
            winBackground.setBackground(winAnimation);
            winAnimation.start();
            toast.setView(winView);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } else {
            winText.setText(msg);
            toast.show();
        }
    }

    public void showWinIf(String msg,boolean condition){
        if(condition){
            showWin(msg);
        }
    }

    /**
     * The helper is created on first use and kept until release, so its dialog state carries
     * across calls.
     */
    public void showProgress(String msg) {
        if (progressHelper == null) {
            progressHelper = new ProgressHelper(context);
        }
        progressHelper.showDialog(msg);
    }

    public void hideProgress() {
        // UIHelper.reset() runs even when no progress was ever shown.
        UIHelper.reset();
        if (progressHelper == null) return;
        progressHelper.hideDialog();
    }

    /**
     * Each view that has been set is made visible; unset views are skipped.
     */
    public void showViews(){
        if(leftView!= null){
            leftView.setVisibility(View.VISIBLE);
        }
        if(winView!= null){
            winView.setVisibility(View.VISIBLE);
        }
        if(rightView != null){
            rightView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE hides each view but keeps its space in the layout.
     */
    public void hideViews(){
        if(leftView!= null){
            leftView.setVisibility(View.INVISIBLE);
        }
        if(winView!= null){
            winView.setVisibility(View.INVISIBLE);
        }
        if(rightView != null){
            rightView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The helper's own release also clears its context and its dialog.
     */
    public void release(){
        context = null;
        if(progressHelper != null){
            progressHelper.release();
        }
        progressHelper = null;
    }

}
