/*
 * Builds a poster from two downloaded pictures and shows it full screen. onCreate sets up an empty
 * ImageView, then a worker thread downloads both pictures. The thread composes them with compose
 * and saves the result through ImageHelper. It then hands the poster and the save outcome back to
 * the UI thread, which shows the picture and a toast.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * The holiday poster: the picture at "viewToUrl" drawn centred over the background at "bgToUrl". The
 * poster is shown and saved to the gallery.
 */
public class ChristmasActivity extends Activity {

    private ImageView mPoster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPoster = new ImageView(this);
        mPoster.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(mPoster);

        final String bgUrl = getIntent().getStringExtra("bgToUrl");
        final String viewUrl = getIntent().getStringExtra("viewToUrl");
        // ImageHelper.download blocks, so both downloads, the compose and the save run off the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bg = ImageHelper.download(bgUrl);
                Bitmap view = ImageHelper.download(viewUrl);
                // If either download fails there is no poster, nothing is saved and only the
                // failure toast appears.
                final Bitmap poster = bg == null || view == null ? null : compose(bg, view);
                final boolean saved = poster != null && ImageHelper.saveToGallery(ChristmasActivity.this, poster);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (poster != null) {
                            mPoster.setImageBitmap(poster);
                        }
                        Toast.makeText(ChristmasActivity.this, saved ? "已保存图片至相册" : "保存图片失败，请稍后重试。", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /** The view picture scaled to fit inside the background, keeping its shape, and centred on it. */
    private static Bitmap compose(Bitmap bg, Bitmap view) {
        // A mutable ARGB_8888 copy, since a Canvas can only draw into a mutable bitmap; the
        // downloaded background itself is left untouched.
        Bitmap poster = bg.copy(Bitmap.Config.ARGB_8888, true);
        // Capped at 1 so a smaller picture is never enlarged; e.g. a 1000x500 view on an 800x800
        // background gives min(1, min(0.8, 1.6)) = 0.8, so an 800x400 picture drawn at left 0, top
        // 200.
        float scale = Math.min(1f, Math.min((float) bg.getWidth() / view.getWidth(), (float) bg.getHeight() / view.getHeight()));
        int w = Math.round(view.getWidth() * scale);
        int h = Math.round(view.getHeight() * scale);
        int left = (bg.getWidth() - w) / 2;
        int top = (bg.getHeight() - h) / 2;
        // A null source rect draws the whole view picture, stretched into the destination rect.
        new Canvas(poster).drawBitmap(view, null, new Rect(left, top, left + w, top + h), null);
        return poster;
    }
}
