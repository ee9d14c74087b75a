/*
 * A logout notice that can't be cancelled; its only action, the confirm button, exits the whole
 * app through MyActivityManager. Building the dialog also stops video playback when the current
 * activity is a GameBaseActivity, so playback stops at construction, before show() is called.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.ca.dg.R;
import com.ca.dg.activity.GameBaseActivity;
import com.ca.dg.app.MyActivityManager;

public class LogoutDialog extends NavHiddenDialog {
    private Button confirmButton;
    public LogoutDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_logout);
        confirmButton = (Button) findViewById(R.id.sure);
        // Back presses and outside taps can't dismiss it, leaving the confirm button as the only
        // way out.
        setCancelable(false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyActivityManager.getActivityManager().ExitApp();
            }
        });
        if(MyActivityManager.getActivityManager().currentActivity()!=null&&MyActivityManager.getActivityManager().currentActivity() instanceof GameBaseActivity){
            Log.i("我的信息","currentactivity:");
            ((GameBaseActivity)MyActivityManager.getActivityManager().currentActivity()).stopVideo();
        }
    }
}
