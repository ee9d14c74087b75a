/*
 * Common base for the app's screens. It keeps the screen on in user landscape with the navigation
 * bar hidden, records itself as AppVariable.currentContext, registers as an Observer through
 * ActivityLifecycleHelper and joins MyActivityManager. Notifications arrive in update and are
 * posted to messageHandler: "CLOSE" becomes message 100, which shows a LogoutDialog, and a
 * PublicBean with a nonzero codeId and a cmd other than 82 becomes message 0, which
 * ErrorCodeHandler handles. onStart and onStop flip isOnFront, which subclasses read to gate
 * sounds, and resume or pause baseControl.
 */
package com.ca.dg.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.ca.dg.app.AppVariable;
import com.ca.dg.app.MyActivityManager;
import com.belsator.sound.ErrorCodeHandler;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.net.ActivityLifecycleHelper;
import com.ca.dg.util.LangUtils;
import com.ca.dg.util.LogUtil;
import com.ca.dg.util.NavigationBarUtil;
import com.ca.dg.util.WeakHandler;
import com.ca.dg.view.control.BaseControl;
import com.ca.dg.view.dialog.LogoutDialog;

import java.util.Observable;
import java.util.Observer;

public class BaseActivity extends FragmentActivity implements Observer {
    public BaseControl baseControl;
    /**
     * True between onStart and onStop.
     */
    public boolean isOnFront;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        NavigationBarUtil.hideNavigationBar(getWindow());
        super.onCreate(savedInstanceState);

        AppVariable.currentContext = this;
        // Registered here and again in onRestart; finish unregisters.
        ActivityLifecycleHelper.register(this, this);

        baseControl = new BaseControl(this);
        MyActivityManager.getActivityManager().addActivity(this);
    }

    @Override
    public void finish() {
        // Unregistering and dropping messageHandler keep later update calls from reaching a
        // handler once the activity is finishing.
        super.finish();
        ActivityLifecycleHelper.unregister(this, this);
        messageHandler = null;
        if (baseControl != null){
            baseControl.pause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        ActivityLifecycleHelper.register(this, this);
    }

    public void showProgressDialog(String title){
        if (baseControl != null){
            baseControl.showProgress(title);
        }
    }

    public void showProgressDialog(String message, String title){
        baseControl.showProgress(message);
    }

    public void hideProgressDialog(){
        if (baseControl != null){
            baseControl.dismissProgress();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the activity from MyActivityManager and releases baseControl. With baseControl
        // null, handleAppMessage returns early for any message still queued.
        super.onDestroy();
        MyActivityManager.getActivityManager().removeActivity(this);
        messageHandler = null;
        if (baseControl != null){
            baseControl.destroy();
            baseControl = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Read once so that the null check and the send use the same reference.
        WeakHandler handler = messageHandler;
        if (handler == null) {
            return;
        }
        if ("CLOSE".equals(data.toString())) {
            // messageHandler is null after finish or onDestroy, so an update arriving then is
            // dropped above.
            handler.sendEmptyMessage(100);
        } else {
            // Any data other than "CLOSE" must be a PublicBean; any other type throws
            // ClassCastException here.
            PublicBeanProto.PublicBean receiveMessage = (PublicBeanProto.PublicBean) data;
            int codeId = receiveMessage.getCodeId();
            // Cmd 82 and codeId 0 are never forwarded. For example, cmd 5 with codeId 3 posts
            // what=0 and arg1=3.
            if (receiveMessage.getCmd() != 82 && (codeId != 0)) {
                LogUtil.i("bitch", "" + receiveMessage.toString());
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = codeId;
                handler.sendMessage(msg);
            }
        }
    }

    @Override

    protected void onResume() {
        super.onResume();
        AppVariable.currentContext = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 获取应用程序的AUDIO服务
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Volume keys change the music stream and show the system volume UI.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // 调高声音
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // 降低声音
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passes -1 here and 1 in onStart.
        AppVariable.setFontCount(-1);
        isOnFront = false;
        if (baseControl != null){
            baseControl.pause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppVariable.currentContext = this;
        AppVariable.setFontCount(1);
        isOnFront = true;
        if (baseControl != null) {
            baseControl.resume();
        }
    }

    /**
     * Message 100 shows the logout dialog only while messageHandler is set. Message 0 passes arg1
     * to ErrorCodeHandler while both baseControl and messageHandler remain. Returns true if
     * baseControl is gone or message 0 was handled, otherwise false.
     */
    protected boolean handleAppMessage(Message msg) {
        if (msg.what == 100) {//注销
            if(messageHandler != null)
            new LogoutDialog(this).show();
        }
        if (baseControl == null) {
            return true;
        }
        if (msg.what == 0 && messageHandler != null) {
            ErrorCodeHandler.handleErrorCode(msg.arg1, this);
            return true;
        }
        return false;
    }

    /**
     * The callback ignores the result of handleAppMessage and always returns false.
     */
    protected WeakHandler messageHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            handleAppMessage(msg);
            return false;
        }
    });

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LangUtils with AppVariable.language before the activity
        // loads any resources.
        super.attachBaseContext(LangUtils.getAttachBaseContext(newBase,AppVariable.language));
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Reapplies the stored language after a configuration change.
        AppVariable.setLanguage(AppVariable.language);
    }
}
