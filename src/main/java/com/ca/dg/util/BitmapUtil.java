/*
 * Decodes a raw resource into a bitmap and scales it to an exact width and height, returning null
 * if any step throws.
 */
package com.ca.dg.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.InputStream;

public class BitmapUtil {
    /**
     * 以最省内存的方式读取本地资源的图片，并缩放到指定宽高
     */
    public static Bitmap readBitMap(Context context, int resId, int width, int height) {
        Bitmap bitmap = null;
        BitmapFactory.Options opt = null;
        try {
            opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opt.inPurgeable = true;
            opt.inInputShareable = true;

            // 设置图片长宽
            Matrix matrix = new Matrix();

            // 获取资源图片
            InputStream is = context.getResources().openRawResource(resId);
            // A missing resource throws in openRawResource. An undecodable one makes decodeStream
            // return null, and getWidth then throws. The catch turns both cases into a null
            // result.
            bitmap = BitmapFactory.decodeStream(is, null, opt);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            // Each axis is scaled on its own, so the aspect ratio is not kept: 200×100 scaled to
            // 100×100 gives factors of 0.5 and 1.0. A target of 0 gives a zero-sized result, which
            // createBitmap rejects, so the method returns null.
            matrix.postScale(width / (float) bitmapWidth, height / (float) bitmapHeight);


            // 按目标尺寸缩放
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight,
                    matrix, true);

        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }
}
