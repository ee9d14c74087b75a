package org.cocos2dx.javascript;

import android.content.pm.ActivityInfo;

/** A banner's web page in the in-app browser (extras "url", "direction" = "horizontal"/"vertical"). */
public class BannerWebViewActivity extends H5BrowserActivity {

    @Override
    protected int getOrientation() {
        // Anything but "vertical", including no extra at all, gives landscape.
        return "vertical".equals(getIntent().getStringExtra("direction"))
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }
}
