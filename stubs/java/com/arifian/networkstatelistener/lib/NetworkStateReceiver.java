// Stand-in for the network-state listener library's receiver (the library is not served): it logs each
// connectivity change it receives.
package com.arifian.networkstatelistener.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("NetworkState", "wifi=" + NetworkStateUtil.isWifi(context) + " mobile=" + NetworkStateUtil.isMobile(context));
    }
}
