package org.cocos2dx.javascript;

import android.util.Log;
import android.widget.Toast;

import com.util.observable.UiUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/** The shell's activity over the engine: payments, their result for the scripts, and short notices. */
public class BaseActivity extends Cocos2dxActivity {

    private static final String TAG = "BaseActivity";
    /** The payment status that means nothing was paid (0 means paid). */
    public static final int PAY_UNPAID = 1;

    /**
     * Billing stand-in: no payment service is linked into this build, so every purchase answers unpaid.
     */
    public void startBay(String uid, String token, String payId, String amount) {
        // The amount arrives as a String and is only logged. uid and token are not used.
        Log.i(TAG, "startBay payId=" + payId + " amount=" + amount + ": no billing service, unpaid");
        nativePaymentCallback(PAY_UNPAID);
    }

    /** Hands a payment status to the scripts, on the GL thread. */
    public static void nativePaymentCallback(final int status) {
        ((Cocos2dxActivity) getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Example: status 1 gives "cc.onBayCallbackJS(1)".
                Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.onBayCallbackJS(%d)", status));
            }
        });
    }

    /** Shows a short notice; callable from any thread. */
    public void showLoading(final String msg) {
        // A Toast needs the UI thread. When already on it, this runs at once.
        UiUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
