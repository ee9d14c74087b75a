/*
 * Draws the text it covers with a vertical linear gradient instead of the paint's plain color.
 * getSize reports the measured text width and copies the paint's font metrics into fm, and draw
 * builds the shader from ascent to descent and draws the text at the baseline. create wraps a
 * whole string in one such span. Two colors are used when mid equals end, otherwise three, and
 * positions goes straight to LinearGradient, so when it is not null its length must match that
 * color count.
 */
package com.ca.dg.view.custom.other;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

public class GradientSpan extends ReplacementSpan {

    private int startColor;
    private int endColor;
    private int midColor;
    private float[] positions;

    private int textWidth;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width of the covered range, truncated to whole pixels, becomes the span's advance.
        textWidth = (int) paint.measureText(text, start, end);
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // fm is null when the layout only asks for width; when given, copying the paint's metrics
        // keeps the line height the same as unspanned text.
        if (fm != null) {
            fm.top = metricsInt.top;
            fm.ascent = metricsInt.ascent;
            fm.descent = metricsInt.descent;
            fm.bottom = metricsInt.bottom;
        }
        return textWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        LinearGradient linearGradient;
        // Equal mid and end colors collapse to a two-stop gradient, so positions then needs two
        // entries instead of three.
        if (midColor == endColor) {
            // The gradient spans y 0 to the text height in canvas coordinates, e.g. ascent -30 and
            // descent 8 give 38 px, and MIRROR reflects it past that range.
            linearGradient = new LinearGradient(0.f, 0.f, 0.f, paint.descent() - paint.ascent(), new int[]{startColor, endColor}, positions, Shader.TileMode.MIRROR);
        } else {
            linearGradient = new LinearGradient(0.f, 0.f, 0.f, paint.descent() - paint.ascent(), new int[]{startColor, midColor, endColor}, positions, Shader.TileMode.MIRROR);
        }
        paint.setShader(linearGradient);
        canvas.drawText(text, start, end, x, y, paint);
    }

    public GradientSpan(int startColor, int midColor, int endColor, float[] positions) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.midColor = midColor;
        this.positions = positions;
    }

    public static SpannableStringBuilder create(String text, int startColor, int midColor, int endColor, float[] positions) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end outside the span.
        stringBuilder.setSpan(new GradientSpan(startColor, midColor, endColor, positions), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }
}
