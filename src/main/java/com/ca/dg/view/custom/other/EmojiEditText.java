package com.ca.dg.view.custom.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Chat input box; ChatDialog appends emoji as image spans over their "phiz_N" names.
 */
public class EmojiEditText extends EditText {
    /**
     * Both constructors only pass through to EditText. The view adds no behaviour of its own.
     */
    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
