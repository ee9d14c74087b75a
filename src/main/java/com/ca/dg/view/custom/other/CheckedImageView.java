/*
 * Plain image view with a public isChecked flag that callers read and set; the flag does not
 * change how it draws.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CheckedImageView extends ImageView {
    public CheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked = false;
}
