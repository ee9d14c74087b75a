package com.example.lib;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/** QR codes for the share posters, made by the zxing core. */
public class QRCodeUtil {

    public static class QRCodeEncoder {

        /** A black-on-white QR code of the content, size x size pixels; null when it does not fit. */
        public static Bitmap encode(int size, String content) {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // The quiet zone is 1 module wide instead of zxing's default of 4, so the code fills
            // more of the bitmap.
            hints.put(EncodeHintType.MARGIN, 1);
            try {
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
                // One ARGB int per pixel, for example 90000 ints for size 300.
                int[] pixels = new int[size * size];
                for (int y = 0; y < size; y++) {
                    for (int x = 0; x < size; x++) {
                        // BitMatrix.get takes the column first, then the row.
                        pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
            } catch (WriterException e) {
                e.printStackTrace();
                // Content too long for a QR code ends here.
                return null;
            }
        }
    }
}
