/*
 * Reacts to two broadcasts: a socket connection-closed action and the platform connectivity
 * change. When the connection closes, it shows a logout dialog over the activity held in
 * AppVariable.currentContext. If that activity is absent or finishing, it exits the app through
 * MyActivityManager instead. Connectivity changes are routed to a handler that takes no action.
 */
package com.ca.dg.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.ca.dg.app.AppVariable;
import com.ca.dg.app.MyActivityManager;
import com.ca.dg.view.dialog.LogoutDialog;

public class SocketEventBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "com.ca.dg.game.CONNECTION_CLOSED":
                onConnectionClosed();
                break;
            case ConnectivityManager.CONNECTIVITY_ACTION:
                onConnectivityChanged();
                break;
        }
    }

    /**
     * socket连接断开
     */
    private void onConnectionClosed() {
        Log.i("我的信息","onConnectionClosed:"+AppVariable.currentContext);
        LogoutDialog dialog = null;

        if (AppVariable.currentContext != null && !AppVariable.currentContext.isFinishing()) {
            dialog = new LogoutDialog(AppVariable.currentContext);
            dialog.show();
        }

        // The dialog stays null only when no usable activity exists, so exiting is the fallback;
        // when a dialog is shown, the app is not exited here.
        if (dialog == null) {
            MyActivityManager.getActivityManager().ExitApp();
        }
    }

    /**
     * 网络环境变化
     */
    private void onConnectivityChanged() {
    }
}
