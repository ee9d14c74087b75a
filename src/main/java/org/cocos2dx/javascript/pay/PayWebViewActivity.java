package org.cocos2dx.javascript.pay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.util.observable.CommandObservable;

import org.cocos2dx.javascript.BaseActivity;

import observers.ObservableHub;

/**
 * Billing stand-in for the payment page (extra "url"): no payment service is linked into this build, so
 * the page is not opened and the purchase answers unpaid through the paycallback command.
 */
public class PayWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page url is only logged and never loaded.
        Log.i("PayWebViewActivity", "no billing service, unpaid: " + getIntent().getStringExtra("url"));
        CommandObservable commands = ObservableHub.getInstance().getObservable(CommandObservable.class);
        if (commands != null) {
            commands.post("gamecity://command?cmd=paycallback&status=" + BaseActivity.PAY_UNPAID);
        }
        // Finished inside onCreate, so the activity never shows anything.
        finish();
    }
}
