/*
 * Shows a centred column with a hint and a button whose text and action follow the "payType"
 * extra. Only the exact value "wechat" picks WeChat; any other value, or none, picks Alipay. The
 * button opens the chosen app and then closes this screen. The WeChat path goes through JavaUtil,
 * so JavaUtil.init must already have run.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.util.JavaUtil;

/**
 * Paying by screenshot (extra "payType": "wechat" or "alipay"): tells the user to scan the saved payment
 * code from the album in the pay app, and opens that app.
 */
public class ScreenShotActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean wechat = "wechat".equals(getIntent().getStringExtra("payType"));
        String app = wechat ? "微信" : "支付宝";

        TextView tips = new TextView(this);
        tips.setText("请截图保存付款码，打开" + app + "扫一扫，从相册选取截图完成支付");
        Button open = new Button(this);
        open.setText("打开" + app);
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wechat) {
                    JavaUtil.openWeChat();
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // finish runs whether or not an app was opened.
                finish();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(tips);
        root.addView(open);
        setContentView(root);
    }
}
