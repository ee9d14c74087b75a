/*
 * Text view that always uses a font loaded from the app assets. All three constructors call init.
 * init creates the Typeface once, on first use, in a static field and reuses it for every later
 * instance, so the asset is read only once.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontTextView extends TextView {
    private static Typeface newFont = null;
    public CustomFontTextView(Context context) {
        super(context);
        init(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        if(newFont == null){
            newFont = Typeface.createFromAsset(context.getAssets(),"fonts/yahei.ttf");
        }
        setTypeface(newFont);
    }
}
