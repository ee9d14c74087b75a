package org.cocos2dx.javascript.pay;

import android.content.Context;
import android.webkit.WebView;

/** The web view of a payment page. */
public class PayWebView extends WebView {

    public PayWebView(Context context) {
        // Only the plain context constructor exists, so this view cannot be inflated from an XML
        // layout.
        super(context);
    }
}
