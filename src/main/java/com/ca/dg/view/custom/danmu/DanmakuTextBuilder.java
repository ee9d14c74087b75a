package com.ca.dg.view.custom.danmu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableString;

import com.ca.dg.view.other.CenteredImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns chat text into danmaku text: each emoji name "phiz_N" that ChatDialog puts in a message
 * is shown as the face image pphiz_N.
 */
public class DanmakuTextBuilder {
    /**
     * group() is the whole match, such as "phiz_12", so the drawable looked up is "pphiz_12".
     */
    private static final Pattern FACE = Pattern.compile("phiz_(\\d+)");

    public static SpannableString build(Context context, String text) {
        SpannableString span = new SpannableString(text);
        // Faces are 20dp square, for example 40 px at density 2.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        Matcher m = FACE.matcher(text);
        while (m.find()) {
            int id = context.getResources().getIdentifier("p" + m.group(), "drawable", context.getPackageName());
            // A name with no drawable stays as plain text.
            if (id == 0) continue;
            Drawable d = context.getResources().getDrawable(id);
            d.setBounds(0, 0, size, size);
            span.setSpan(new CenteredImageSpan(d, 0), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
