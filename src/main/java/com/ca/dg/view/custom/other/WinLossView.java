/*
 * Ticker that scrolls two rows upward in an endless loop and refills their text views from a queue
 * of RankBean entries each time a row wraps around. The constructor inflates the layout, swallows
 * touches on it and waits for the first global layout so row heights are known before building and
 * starting the animators. addItem pushes at the head and the listeners take from the tail, so
 * entries appear oldest first, and an empty queue leaves labels blank. destroy ends the animators
 * and drops references, after which addItem does nothing.
 */
package com.ca.dg.view.custom.other;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.model.RankBean;
import com.ca.dg.util.LogUtil;

import java.util.LinkedList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WinLossView extends LinearLayout {

    private View view;
    /**
     * Used first-in first-out: push adds at the head, pollLast takes from the tail.
     */
    private LinkedList<RankBean> arr = new LinkedList<>();
    private TextView hover;
    private LinearLayout child1;
    private LinearLayout child2;
    private boolean isStop;
    private ValueAnimator animator1;
    private ValueAnimator animator2;

    public WinLossView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's layout_ attributes are ignored and it is added
        // with this layout's default params.
        view = inflater.inflate(R.layout.win_loss_view, null);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps them from reaching views behind the ticker; clicks
                // reach only the hover view.
                return true;
            }
        });
        child1 = view.findViewById(R.id.child1);
        child2 = view.findViewById(R.id.child2);
        hover = view.findViewById(R.id.win_loss_hover);

        this.addView(view);
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so later layout passes do not rebuild and restart the animators.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initAnimator();
                startScroll();
            }
        });
    }

    public void startScroll() {
        // Needs initAnimator to have run, i.e. the first layout must have happened, or animator1
        // is null.
        animator1.start();
        animator2.start();
        isStop = false;
    }

    public void stopScroll() {
        isStop = true;
        // Null checks let this run before the first layout or after destroy.
        if (animator1 != null) {
            animator1.cancel();
        }
        if (animator2 != null) {
            animator2.cancel();
        }
    }

    public void destroy() {
        destroyAnim(animator1);
        destroyAnim(animator2);
        animator1 = null;
        animator2 = null;
        view = null;
        child1 = null;
        child2 = null;
        arr = null;
    }

    private void destroyAnim(Animator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            // Listeners are removed before end so tearing down fires no repeat or end callback.
            animator.end();
        }
    }

    public void addItem(RankBean netWinLoss) {
        if (arr != null) {
            arr.push(netWinLoss);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks go to the hover overlay, not to this layout.
        hover.setOnClickListener(l);
    }

    private void initAnimator() {
        // Both rows move from +h to -h of child1's height, e.g. 40 to -40, a full pass from below
        // to above in 6 s.
        final PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("y", child1.getHeight(), -child1.getHeight());
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("y", child1.getHeight(), -child1.getHeight());

        animator1 = ObjectAnimator.ofPropertyValuesHolder(child1, p1);
        animator2 = ObjectAnimator.ofPropertyValuesHolder(child2, p2);
        animator1.setDuration(6000);
        animator2.setDuration(6000);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.setInterpolator(new LinearInterpolator());
        // Half the 6000 ms duration; the delay applies only to the first start, so the rows stay
        // half a cycle apart on every repeat.
        animator2.setStartDelay(3000);
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        animator1.setInterpolator(new LinearInterpolator());

        animator1.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                LogUtil.i("winLossView", "anim repeat");
                // Each label is cleared first so it stays blank if the queue is empty or building
                // the text throws; every child must be a TextView.
                for (int i = 0; i < child1.getChildCount(); i++) {
                    ((TextView) child1.getChildAt(i)).setText("");
                    try {
                        RankBean bean = arr.pollLast();
                        // Label is the name with whitespace removed, the win string, then the
                        // amount to one decimal with a dot due to Locale.ENGLISH, e.g. 12.34 gives
                        // 12.3.
                        if (bean != null) {
                            ((TextView) child1.getChildAt(i)).setText(replaceBlank(bean.getUserName()) + AppVariable.res.getString(R.string.win) + String.format(Locale.ENGLISH, "%.1f", bean.getNetWinLoss()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        animator2.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

                // Same refill as the first row, taking whatever entries the first row left.
                for (int i = 0; i < child2.getChildCount(); i++) {
                    ((TextView) child2.getChildAt(i)).setText("");
                    try {
                        RankBean bean = arr.pollLast();
                        if (bean != null) {
                            ((TextView) child2.getChildAt(i)).setText(replaceBlank(bean.getUserName()) + AppVariable.res.getString(R.string.win) + String.format(Locale.ENGLISH, "%.1f", bean.getNetWinLoss()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // Removes every whitespace character, e.g. "a b\tc" becomes "abc"; the empty matches
            // of \s* replace nothing, and null gives an empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
