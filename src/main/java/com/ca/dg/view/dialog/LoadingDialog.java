/*
 * A modal dialog that shows a message under an icon that spins while the dialog is visible and
 * stops when it is dismissed. configure() can replace the text with a timeout prompt and make a
 * tap on the layout finish the hosting Activity.
 */
package com.ca.dg.view.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;

public class LoadingDialog extends NavHiddenDialog implements View.OnClickListener {
    ImageView loadingIcon;
    TextView messageText;
    ValueAnimator rotateAnimator;
    RelativeLayout loadLayout;

    private String message;
    /**
     * context must be an Activity whenever finishOnClick is turned on, because onClick casts it.
     */
    public LoadingDialog(Context context, String message) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_normal);
        loadingIcon = (ImageView) findViewById(R.id.iv);
        messageText = (TextView) findViewById(R.id.tv);
        loadLayout = (RelativeLayout)findViewById(R.id.load_rl);
        loadLayout.setOnClickListener(this);
        messageText.setText(message);
        this.message = message;
        timeoutText = "超时了，点击关闭";
        this.context = context;
    }

    private Context context;

    private String timeoutText;
    private boolean finishOnClick = false;

    @Override
    public void show() {
        super.show();
        // The animator is built once, on the first show, and restarted on every later show. It
        // rotates the icon linearly from 0 to 360 degrees each second and repeats without end
        // until dismiss cancels it.
        if(rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(1000);

        }
        rotateAnimator.start();
    }

    /**
     * rotateAnimator is only created in show(), so before that there is nothing to cancel.
     */
    @Override
    public void dismiss() {
        if(rotateAnimator != null && rotateAnimator.isRunning()){
            rotateAnimator.cancel();
        }
        super.dismiss();
    }

    public void setMessage(String newMsg){
        messageText.setText(newMsg);
    }

    /**
     * Nulls the icon and text views, so setMessage and configure must not be called afterwards.
     */
    public void releaseViews(){
        if(loadingIcon != null){
            loadingIcon.clearAnimation();
        }
        loadingIcon = null;
        messageText = null;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.load_rl){
            if(finishOnClick){
                ((Activity)context).finish();
            }
        }
    }

    /**
     * withTimeText replaces the current message with the timeout text; finishOnClick takes effect
     * on the next tap of the layout.
     */
    public void configure(boolean finishOnClick, boolean withTimeText){
        this.finishOnClick = finishOnClick;
        if(withTimeText){
            messageText.setText(timeoutText);
        }
    }
}
