package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.util.observable.CommandObservable;

import observers.ObservableHub;

/**
 * The in-app browser for H5 pages (extras "url", "isLandscape" = "true"/"false", optional "requestCode").
 * Web pages stay in it; other schemes (pay or chat apps) go to the system. When it closes it tells the
 * scripts: on_h5_back with the request code, if one was given, then on_close_webview.
 */
public class H5BrowserActivity extends Activity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is requested before any view is built. When it differs from the current
        // one the activity may be recreated, which is why onDestroy checks isFinishing.
        setRequestedOrientation(getOrientation());

        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Returning false lets the WebView load http and https links itself.
                    return false;
                }
                try {
                    // If no app handles the scheme the error is only logged and the page stays as
                    // it was. True is returned in both cases, so the WebView never tries to load
                    // such a link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by this button and by back on the first page both go through finish, so
                // onDestroy reports the close the same way.
                finish();
            }
        });

        FrameLayout root = new FrameLayout(this);
        root.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    protected int getOrientation() {
        // Any value but the exact string "true", including a missing extra, gives portrait.
        return "true".equals(getIntent().getStringExtra("isLandscape"))
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    @Override
    public void onBackPressed() {
        // Back first steps back through the page history. Only on the first page does it close the
        // activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // A restart for the orientation also destroys the activity; only a real close is reported.
        if (isFinishing()) {
            String requestCode = getIntent().getStringExtra("requestCode");
            if (requestCode != null) {
                sendCommand("gamecity://on_h5_back?requestCode=" + requestCode);
            }
            sendCommand("gamecity://on_close_webview");
        }
        // The WebView is destroyed on every destroy, whether it is a real close or a restart.
        mWebView.destroy();
        super.onDestroy();
    }

    static void sendCommand(String url) {
        CommandObservable commands = ObservableHub.getInstance().getObservable(CommandObservable.class);
        // getObservable gives null when the class cannot be made; the command is then dropped
        // instead of throwing.
        if (commands != null) {
            commands.post(url);
        }
    }
}
