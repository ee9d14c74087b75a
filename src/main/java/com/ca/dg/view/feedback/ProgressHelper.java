/*
 * Shows one blocking loading dialog and reconfigures it on the UI thread 12 seconds later if it
 * still exists. showDialog creates the dialog on first use. hideDialog dismisses it and drops the
 * reference, so the next call builds a new one. release clears the context, so a pending timer
 * cancels itself instead of posting to the UI.
 */
package com.ca.dg.view.feedback;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ca.dg.view.dialog.LoadingDialog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ProgressHelper {
    Context context;

    private LoadingDialog dialog;

    ScheduledExecutorService executor;

    public ProgressHelper(Context context) {
        this.context = context;
        executor = Executors.newSingleThreadScheduledExecutor();
    }

    public void showDialog(String msg) {
        if (dialog == null) {
            dialog = new LoadingDialog(context, msg);
        } else {
            // An existing dialog gets the new message only while it is showing; a hidden one is
            // shown again with its old message.
            if(dialog.isShowing()) dialog.setMessage(msg);
        }
        dialog.setCancelable(false);
        dialog.show();

        // 12秒后在主线程重新配置对话框
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // After release the context is null, so the timer is cancelled instead of posting.
                // Otherwise the context must be an Activity, or the cast below throws.
                if(context == null)
                    timer.cancel();
                else
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog may have been hidden and set to null during the 12
                            // seconds; in that case nothing is configured.
                            if(dialog!= null){
                                dialog.configure(true,true);
                            }
                        }
                    });

            }
        },12000);
    }


    public void hideDialog() {
        if (dialog != null) {
            dialog.configure(false,false);
        }
        if(!executor.isShutdown()){
            executor.shutdown();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.setCancelable(true);
            dialog.dismiss();
        }
        Log.i("我的信息", "执行了hideProgressDialog");
        // Setting the field to null here makes the next showDialog build a fresh dialog.
        dialog = null;
    }

    public void release(){
        this.context = null;
        if(dialog != null){
          dialog.dismiss();
          dialog.releaseViews();
        }
        dialog = null;
    }

}
