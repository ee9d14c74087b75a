// Stand-in for SVGAPlayer's SVGAParser (the SVGA renderer is not rebuilt): reads the asset on a
// background thread and reports onComplete on the main thread, or onError when the asset is
// missing or empty; the animation inside is not decoded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

public class SVGAParser {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int size = 0;
                try (InputStream in = context.getAssets().open(name)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) size += n;
                } catch (Exception e) {
                    size = 0;
                }
                final SVGAVideoEntity entity = size > 0 ? new SVGAVideoEntity(name, size) : null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (entity != null) callback.onComplete(entity);
                        else callback.onError();
                    }
                });
            }
        }, "svga-parser").start();
    }
}
