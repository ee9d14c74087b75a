/*
 * A TextView that draws its text through a GradientSpan built from up to three colours and stop
 * positions read from XML attributes. The two-argument constructor loads those attributes, and
 * every later setText call wraps non-empty text in a new span.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ca.dg.R;

public class GradientTextView extends TextView {
    int startColor;
    int midColor;
    int endColor;
    float[] position = new float[]{1, 0, 0};

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0);
        // Missing colours fall back down a chain: start falls back to the current text colour, mid
        // to start and end to mid, so a lone start_color gives three equal colours.
        startColor = ta.getColor(R.styleable.GradientTextView_start_color, getCurrentTextColor());
        midColor = ta.getColor(R.styleable.GradientTextView_mid_color, startColor);
        endColor = ta.getColor(R.styleable.GradientTextView_end_color, midColor);
        // Optional gradient stop positions, given as two or three entries
        CharSequence[] seq = ta.getTextArray(R.styleable.GradientTextView_android_entries);
        if (seq != null && seq.length == 3) {
            position[0] = Float.parseFloat(seq[0].toString());
            position[1] = Float.parseFloat(seq[1].toString());
            position[2] = Float.parseFloat(seq[2].toString());
        } else if (seq != null && seq.length == 2) {
            // Two entries replace the array with a two-element one, and any other count keeps the
            // default {1, 0, 0}. An entry that is not a number makes parseFloat throw.
            position = new float[]{0, 1};
            position[0] = Float.parseFloat(seq[0].toString());
            position[1] = Float.parseFloat(seq[1].toString());
        }
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The null check on position matters because setText calls made from the TextView
        // constructor run before this class's field initializers, while position is still null, so
        // that text is passed through unchanged.
        super.setText((position != null && text != null && text.length() > 0) ? GradientSpan.create(text.toString(), startColor, midColor, endColor, position) : text, type);
    }
}
