package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.util.observable.UiUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads pictures and saves them to the photo gallery (DCIM). */
public class ImageHelper {

    private final Activity mActivity;

    public ImageHelper(Activity activity) {
        mActivity = activity;
    }

    /** Downloads the picture in the background, saves it to the gallery and tells the user how it went. */
    public void downloadImage2Photo(final String url) {
        // Download and save block, so they run off the UI thread. The activity is held until the
        // notice shows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = download(url);
                // A failed download skips saving and reports failure.
                final boolean saved = bitmap != null && saveToGallery(mActivity, bitmap);
                UiUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, saved ? "已保存图片至相册" : "保存图片失败，请稍后重试。", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /** The picture at the url, or null when it cannot be fetched or decoded. Blocks: not for the UI thread. */
    static Bitmap download(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Only connecting is limited, to 5000 ms.
            conn.setConnectTimeout(5000);
            try (InputStream in = conn.getInputStream()) {
                // Any status but 200 gives null. decodeStream also gives null for data it cannot
                // decode.
                return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? BitmapFactory.decodeStream(in) : null;
            } finally {
                // Runs after the stream has closed, whether or not reading succeeded.
                conn.disconnect();
            }
        } catch (Exception e) {
            // Any failure, such as a bad url or an I/O error, gives null instead of throwing.
            e.printStackTrace();
            return null;
        }
    }

    /** Writes the picture as a JPEG into DCIM and has the media scanner add it to the gallery. */
    static boolean saveToGallery(Context context, Bitmap bitmap) {
        // Each file is named by the current time in milliseconds.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100. A false from compress counts as a failed save.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The scan is asked for only after try-with-resources has closed the stream, so the
        // scanner sees the whole file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
