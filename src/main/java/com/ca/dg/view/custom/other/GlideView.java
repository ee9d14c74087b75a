/*
 * Implements a horizontal slide control: a bar image is dragged along the view, and sliding it to
 * the right edge fires a one-shot callback. onTouchEvent tracks whether a drag started in canMove,
 * moves the bar, clears the label past the midpoint and, at the end, notifies the listener, drops
 * it and blocks the snap-back on release through canReset. reSet puts the bar back and re-enables
 * snap-back, but a listener must be set again before a slide can fire once more.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;

public class GlideView extends LinearLayout {

    private boolean canMove = false;
    private int mHeight;
    private int mWidth;
    private ImageView img;
    private TextView tv;
    private OnGlideBottomListener listener;
    private boolean canReset = true;


    public GlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.custom_glideview, this);
        img = view.findViewById(R.id.glide_bar);
        tv = view.findViewById(R.id.glide_tv);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes as they are, replacing the size super computed; mWidth and mHeight
        // are the bounds for dragging.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the press lands within one bar width of the left edge,
                // where the bar rests at x 0.
                if (event.getX() > 0 && event.getX() < img.getWidth()) canMove = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canMove) {
                    if (event.getY() >= 0 && event.getY() <= mHeight) {
                        // Keep the bar centred under the finger, clamped to the view bounds
                        float x = event.getX() - img.getWidth() / 2;
                        x = x > 0 ? x : 0;
                        // Example with mWidth 400 and a bar 80 wide: a finger at 100 gives 60, and
                        // a finger at 390 gives 350, which is clamped to 320, the end position
                        // that fires the listener.
                        x = x < (mWidth - img.getWidth()) ? x : mWidth - img.getWidth();
                        img.setX(x);
                        // Past the midpoint (160 in the same example) the label is cleared, and it
                        // comes back only on a reset release or updateLang.
                        if (x >= mWidth / 2 - img.getWidth() / 2)
                            tv.setText("");
                        if (x >= mWidth - img.getWidth() && listener != null) {
                            canReset = false;
                            listener.onGlideBottom();
                            // Nulling the listener makes the callback fire only once even while
                            // the finger keeps moving at the end.
                            listener = null;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (canReset) {
                    img.setX(0);
                    tv.setText(AppVariable.res.getString(R.string.free_play));
                }
                canMove = false;
                break;
        }

        return true;
    }

    public void setOnGlideBottomListener(OnGlideBottomListener listener) {
        this.listener = listener;
    }

    public void updateLang() {
        tv.setText(AppVariable.res.getString(R.string.free_play));
    }

    public void reSet() {
        if (img != null) img.setX(0);
        canReset = true;
    }

    public interface OnGlideBottomListener {
        void onGlideBottom();
    }
}
