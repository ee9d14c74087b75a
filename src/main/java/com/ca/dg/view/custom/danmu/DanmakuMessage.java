package com.ca.dg.view.custom.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A chat line shown as a danmaku item: the text (with emoji spans) laid out once and drawn where
 * the view moves it. A colour resource or text size of 0 means white and 14sp.
 */
public class DanmakuMessage implements DanmakuItem {
    /** Base speed in dp per second; the speed factor scales it. */
    private static final float BASE_SPEED_DP = 200;
    private float x, y;
    private final float speed;
    private final StaticLayout layout;

    public DanmakuMessage(Context context, CharSequence text, int startX, int startY,
                          int textColorRes, int textSizeSp, float speedFactor) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(textColorRes == 0 ? Color.WHITE : context.getResources().getColor(textColorRes));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp == 0 ? 14 : textSizeSp,
                context.getResources().getDisplayMetrics()));
        // A dark shadow keeps the text readable over the live video.
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        // The width is measured on one line, so the layout never wraps the text.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        // Keeps the layout at least one pixel wide when the text measures 0.
        layout = new StaticLayout(text, paint, Math.max(1, width), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        // Pixels per millisecond. For example, at density 2 and factor 1: 200 * 2 / 1000 = 0.4, so
        // 400 px per second.
        speed = BASE_SPEED_DP * context.getResources().getDisplayMetrics().density * speedFactor / 1000f;
        x = startX;
        y = startY;
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }

    @Override
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void move(long elapsedMillis) {
        // x keeps falling below 0. The view removes the item once getRight is negative.
        x -= speed * elapsedMillis;
    }

    @Override
    public float getRight() {
        // Uses the laid-out width, which also holds the emoji spans.
        return x + layout.getWidth();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();
    }
}
