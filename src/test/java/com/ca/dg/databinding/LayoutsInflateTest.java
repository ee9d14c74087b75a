/*
 * Inflates every file in src/main/res/layout into a FrameLayout through an inflater whose factory
 * replaces each <fragment> with an empty FrameLayout, after checking that its class is a support
 * Fragment. Every TextView found is then filled and drawn. Layouts whose root carries a
 * data-binding tag are also inflated through DataBindingUtil, and the generated class's own static
 * inflate must return that same class. Per-layout failures are collected, then the test requires
 * no failures and exactly 52 distinct binding classes.
 */
package com.ca.dg.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.black.pirate.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.model.MemberInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Every layout inflates and draws with text in its text views, and every data-binding layout gives the binding class that claims it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutsInflateTest {
    /**
     * Namespace of the android:name attribute that names a fragment's class.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @Test
    public void everyLayoutInflatesAndEachBindingLayoutBinds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A <fragment> is the FragmentManager's job: check only that it names a support Fragment.
        LayoutInflater inflater = LayoutInflater.from(activity).cloneInContext(activity);
        // Returning null for any other tag leaves normal inflation in place. asSubclass throws if
        // the named class is not a Fragment, which counts as that layout's failure.
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String tag, Context c, AttributeSet attrs) {
                if (!"fragment".equals(tag)) return null;
                try {
                    Class.forName(attrs.getAttributeValue(ANDROID, "name")).asSubclass(Fragment.class);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                return new FrameLayout(c);
            }

            @Override
            public View onCreateView(String tag, Context c, AttributeSet attrs) {
                // The parentless variant delegates, so both entry points handle <fragment> the
                // same way.
                return onCreateView(null, tag, c, attrs);
            }
        });
        List<String> failures = new ArrayList<>();
        Set<Class<?>> bindings = new HashSet<>();
        AppVariable.initUserInfo(activity);
        AppVariable.setMemberInit(new MemberInit());
        // Resolved against the working directory, so the test must run from the module root.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            // Lookup happens outside the try, so a file with no matching R.layout field aborts the
            // whole test.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                ViewGroup parent = new FrameLayout(activity);
                inflater.inflate(id, parent, true);
                drawText(parent);
                // Data binding tags a binding layout's root "layout/<name>_0", and layouts without
                // that tag are skipped.
                if (!("layout/" + name + "_0").equals(parent.getChildAt(0).getTag())) {
                    continue;
                }
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                // The class's own inflate must map its layout back to the same class.
                Object again = binding.getClass()
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, parent, false);
                assertEquals(binding.getClass(), again.getClass());
                bindings.add(binding.getClass());
            } catch (Throwable t) {
                t.printStackTrace();
                failures.add(name + ": " + t);
            }
        }
        assertEquals("failures: " + failures, 0, failures.size());
        // The count of distinct binding classes must be exactly 52.
        assertEquals(52, bindings.size());
    }

    /** Draws every text view of the tree with some text, as the screens set it. */
    private static void drawText(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() == 0) text.setText("8");
            text.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
            text.layout(0, 0, text.getMeasuredWidth(), text.getMeasuredHeight());
            text.draw(new Canvas(Bitmap.createBitmap(Math.max(1, text.getMeasuredWidth()),
                    Math.max(1, text.getMeasuredHeight()), Bitmap.Config.ARGB_8888)));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drawText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
