/*
 * Gradient text view for a countdown number that switches between two color sets by the last value
 * bound through timerText: 10 or more uses the first set, below 10 the second. The two-argument
 * constructor reads the second set from styled attributes and snapshots the parent's current
 * start, mid and end colors as the first set. setText copies the chosen set into the inherited
 * color fields before the parent handles the text, so time must be updated first.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.util.AttributeSet;

import com.ca.dg.R;

public class TimeGradientTextView extends GradientTextView {

    /**
     * Starting at 20 makes setText calls after construction, before any binding, use the first
     * set.
     */
    private int time = 20;
    int sedStartColor;

    public TimeGradientTextView(Context context) {
        super(context);
    }

    public TimeGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0);

        // Defaults chain: second start falls back to the current text color, second mid to the
        // parent's start color, second end to the parent's mid color.
        sedStartColor = typedArray.getColor(R.styleable.GradientTextView_sed_start_color, getCurrentTextColor());
        sedMidColor = typedArray.getColor(R.styleable.GradientTextView_sed_mid_color, startColor);
        sedEndColor = typedArray.getColor(R.styleable.GradientTextView_sed_end_color, midColor);

        // Taken after super has applied its attributes, so the first set equals the parent's
        // styled colors; the other constructors leave both sets at zero.
        fstStartColor = startColor;
        fstMidColor = midColor;
        fstEndColor = endColor;
    }

    public TimeGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindingAdapter(value = "timerText")
    public static void timerText(TimeGradientTextView view, int newTime) {
        // Assigned before setText because setText picks colors from it, e.g. binding 9 switches to
        // the second set.
        view.time = newTime;
        view.setText(String.valueOf(newTime));
    }

    int sedMidColor;
    int sedEndColor;
    int fstStartColor;
    int fstMidColor;
    int fstEndColor;

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Boundary: 10 keeps the first set, 9 uses the second.
        if (time >= 10) {
            startColor = fstStartColor;
            midColor = fstMidColor;
            endColor = fstEndColor;
        } else {
            startColor = sedStartColor;
            midColor = sedMidColor;
            endColor = sedEndColor;
        }
        super.setText(text, type);
    }
}
