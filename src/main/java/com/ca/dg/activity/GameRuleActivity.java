/*
 * Shows a titled web page in a WebView. onCreate enables JavaScript, and onResume chooses and
 * loads the URL on every resume. A "url" intent extra is loaded directly in portrait. Without one,
 * the screen turns landscape and the "linkState" extra picks the rules, feedback or network test
 * page. Debug and release modes use different hosts, and the first two pages also differ by
 * language. Links clicked inside the page stay in the same WebView.
 */
package com.ca.dg.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.netty.ServerConfig;
import com.ca.dg.util.LogUtil;
import com.ca.dg.util.SPManager;

public class GameRuleActivity extends BaseActivity {

    private TextView titleView;
    private WebView webView;
    /**
     * Overwritten from the intent on each resume, so the most recent intent decides the page.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rule);
        titleView = (TextView) findViewById(R.id.tittleTv);
        webView = (WebView) findViewById(R.id.web);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled because the loaded pages may need it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    /**
     * Takes a View so it can serve as a click handler; it just closes the screen.
     */
    public void ruleBack(View view) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppVariable.setLanguage(AppVariable.language);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppVariable.setLanguage(AppVariable.language);
        Intent intent = getIntent();
        if (intent != null) {
            // An explicit URL means portrait, and no URL means landscape.
            url = intent.getStringExtra("url");
            if (url != null) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }


        // An empty string is treated the same as a missing URL.
        if (url == null || url.length() == 0) {

            LogUtil.i("AppVariable.language", " " + AppVariable.language);
            // A missing extra defaults to 0, the rules page. Values other than 0, 1 and 2 set
            // neither a title nor a URL.
            switch (intent.getIntExtra("linkState", 0)) {
                case 0:
                    titleView.setText(getResources().getString(R.string.game_rule));
                    if (ServerConfig.debugMode) {
                        // Language codes CN and HK get the cn pages; all other codes get en.
                        if (AppVariable.language == AppVariable.CN || AppVariable.language == AppVariable.HK) {
                            url = "https://static.site-one.example/dgnew/rule/cn/index.html";
                        } else {
                            url = "https://static.site-one.example/dgnew/rule/en/index.html";
                        }
                    } else {
                        if (AppVariable.language == AppVariable.CN || AppVariable.language == AppVariable.HK) {
                            url = "https://static.site-two.example/rule/cn/index.html";
                        } else {
                            url = "https://static.site-two.example/rule/en/index.html";
                        }
                    }
                    break;
                case 1:
                    titleView.setText(getResources().getString(R.string.feedback));
                    if (ServerConfig.debugMode) {
                        if (AppVariable.language == AppVariable.CN || AppVariable.language == AppVariable.HK) {
                            // Appends the stored "mUserNameStr" value as the username query; the
                            // default is an empty string.
                            url = "https://static.site-one.example/dgnew/feedback/cn/index.html?username=" + SPManager.getInstance().get("mUserNameStr", "");
                        } else {
                            url = "https://static.site-one.example/dgnew/feedback/en/index.html?username=" + SPManager.getInstance().get("mUserNameStr", "");
                        }
                    } else {

                        if (AppVariable.language == AppVariable.CN || AppVariable.language == AppVariable.HK) {
                            url = "https://static.site-two.example/file/feedback/cn/index.html?username=" + SPManager.getInstance().get("mUserNameStr", "");
                        } else {
                            url = "https://static.site-two.example/file/feedback/en/index.html?username=" + SPManager.getInstance().get("mUserNameStr", "");
                        }
                    }
                    break;
                case 2:
                    titleView.setText(getResources().getString(R.string.net_test));
                    if (ServerConfig.debugMode) {
                        // The network test page has one URL per mode, with no language choice.
                        url = "http://speedtest-one.example/";
                    } else {
                        url = "http://speedtest-two.example/";
                    }
                    break;
            }
        }


        // Returning true after loadUrl keeps clicked links in this WebView. A new client is
        // installed on every resume.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Loads whatever URL the steps above settled on.
        webView.loadUrl(url);
        LogUtil.i("GameRuleActivity", url);
    }
}
