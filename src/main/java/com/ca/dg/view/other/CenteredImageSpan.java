package com.ca.dg.view.other;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span drawn at its intrinsic size, centred on the text line instead of sitting on the
 * baseline.
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        // Bounds are taken from the intrinsic size only when none are set. DanmakuTextBuilder's
        // 20dp bounds are kept.
        if (d.getBounds().isEmpty()) {
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // The line grows to hold the image when it is taller than the text.
            int centerY = (pfm.ascent + pfm.descent) / 2;
            fm.ascent = fm.top = Math.min(pfm.ascent, centerY - rect.height() / 2);
            fm.descent = fm.bottom = Math.max(pfm.descent, centerY + rect.height() / 2);
        }
        // The advance is rect.right, which assumes the bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        canvas.save();
        // y is the baseline, and (ascent + descent) / 2 is the text centre. For example, ascent
        // -30 and descent 8 put a 40 px image's top at y - 31.
        canvas.translate(x, y + (fm.ascent + fm.descent) / 2 - d.getBounds().height() / 2);
        d.draw(canvas);
        canvas.restore();
    }
}
