/*
 * Shows a win or loss amount as a row of digit images and can animate it counting up from zero.
 * startAnim chooses win or loss styling from the sign of the amount. It then builds intermediate
 * strings with splitnum and posts a TextAnimRunner, which shows them one after another on the
 * view's message queue. setTableMoneyTxt draws each string by replacing every character with a
 * CenteredImageSpan taken from a 24-entry drawable table. Entries 0 to 11 are win images and
 * entries 12 to 23 are loss images; within each half the order is digits 0 to 9, then the point,
 * then the sign.
 */
package com.ca.dg.view.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.databinding.ItemTablemoneytxtViewBinding;

import java.util.Locale;

public class TableMoneyTxt extends RelativeLayout {
    /**
     * Number of animation frames per second. A duration of d ms gives d × 20 / 1000 frames, so
     * 1500 ms gives 30 frames.
     */
    private static final int COUNTPERS = 20;// 每秒钟刷新20次
    private boolean addFlg = true;
    /**
     * The background last applied. It starts equal to addFlg, so switchBg changes nothing until
     * the flag first flips to false.
     */
    private boolean oldAddFlg = addFlg;
    TextView betRetTv;
    public RelativeLayout betRetRv;
    private boolean isSmall;
    private View view;
    private boolean isAdd = true;
    ItemTablemoneytxtViewBinding binding;
    /**
     * Pixel widths read from dimension resources. x17 is used for digits and sign in the small
     * style, x23 in the normal style, and x12 for the decimal point in both. imageH is the height
     * of every image.
     */
    int x23, x17, x12;
    int imageH;

    public TableMoneyTxt(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated without being attached, bound, and only added to this view after
        // its child views and dimensions have been read.
        view = LayoutInflater.from(context).inflate(R.layout.item_tablemoneytxt_view, this, false);
        binding = DataBindingUtil.bind(view);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TableMoneyTxt,
                0, 0);
        isSmall = typedArray.getBoolean(R.styleable.TableMoneyTxt_isSmall, false);
        betRetTv = (TextView) view.findViewById(R.id.bet_ret_tv);
        betRetRv = (RelativeLayout) view.findViewById(R.id.bet_ret_rv);
        imageH = (int) getResources().getDimension(R.dimen.x28);
        x12 = (int) getResources().getDimension(R.dimen.x12);
        x17 = (int) getResources().getDimension(R.dimen.x17);
        x23 = (int) getResources().getDimension(R.dimen.x23);
        addView(view);

        // Must run after the dimension fields are set, because setWidth sizes the drawables from
        // them.
        init();
    }

    private void init() {
        // Loads the win images into slots 0 to 11 and the loss images into slots 12 to 23, keeping
        // the order of the resource arrays. getNumIndex offsets depend on that order.
        drawableArrays[0] = getResources().getDrawable(winNumArrays[0]);
        drawableArrays[1] = getResources().getDrawable(winNumArrays[1]);
        drawableArrays[2] = getResources().getDrawable(winNumArrays[2]);
        drawableArrays[3] = getResources().getDrawable(winNumArrays[3]);
        drawableArrays[4] = getResources().getDrawable(winNumArrays[4]);
        drawableArrays[5] = getResources().getDrawable(winNumArrays[5]);
        drawableArrays[6] = getResources().getDrawable(winNumArrays[6]);
        drawableArrays[7] = getResources().getDrawable(winNumArrays[7]);
        drawableArrays[8] = getResources().getDrawable(winNumArrays[8]);
        drawableArrays[9] = getResources().getDrawable(winNumArrays[9]);
        drawableArrays[10] = getResources().getDrawable(winNumArrays[10]);
        drawableArrays[11] = getResources().getDrawable(winNumArrays[11]);

        drawableArrays[12] = getResources().getDrawable(loseNumArrays[0]);
        drawableArrays[13] = getResources().getDrawable(loseNumArrays[1]);
        drawableArrays[14] = getResources().getDrawable(loseNumArrays[2]);
        drawableArrays[15] = getResources().getDrawable(loseNumArrays[3]);
        drawableArrays[16] = getResources().getDrawable(loseNumArrays[4]);
        drawableArrays[17] = getResources().getDrawable(loseNumArrays[5]);
        drawableArrays[18] = getResources().getDrawable(loseNumArrays[6]);
        drawableArrays[19] = getResources().getDrawable(loseNumArrays[7]);
        drawableArrays[20] = getResources().getDrawable(loseNumArrays[8]);
        drawableArrays[21] = getResources().getDrawable(loseNumArrays[9]);
        drawableArrays[22] = getResources().getDrawable(loseNumArrays[10]);
        drawableArrays[23] = getResources().getDrawable(loseNumArrays[11]);

        // An ImageSpan draws its drawable at the drawable's bounds, so sizes must be set before
        // any text is shown.
        setWidth();
    }

    public void setAddFlg(boolean addFlg) {
        this.addFlg = addFlg;

        switchBg();
    }

    /**
     * Swaps the background between win and loss only when addFlg differs from the last applied
     * value. Repeated calls with the same flag do nothing.
     */
    public void switchBg() {
        if (oldAddFlg != addFlg) {
            if (addFlg) {
                betRetRv.setBackgroundResource(R.drawable.win_ret_bg);
            } else {
                betRetRv.setBackgroundResource(R.drawable.lose_ret_bg);
            }
            oldAddFlg = addFlg;
        }
    }

    /**
     * The leading "+" is only a placeholder character; its span shows the sign image of the
     * current half (slot 11 or 23). Example with loss styling and "12.5": sign 23, '1' 13, '2' 14,
     * '.' 22, '5' 17. Each character i sits at builder position i+1.
     */
    public void setTableMoneyTxt(String text) {
        int index = addFlg ? 0 : 12;
        SpannableStringBuilder builder = new SpannableStringBuilder("+" + text);
        builder.setSpan(new CenteredImageSpan(drawableArrays[index + 11], 0), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        int len = text.length();
        for (int i = 0; i < len; i++) {
            char c = text.charAt(i);
            CenteredImageSpan span = new CenteredImageSpan(drawableArrays[getNumIndex(c) + index], 0);
            builder.setSpan(span, i + 1, i + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        betRetTv.setText(builder);
    }

    /**
     * Characters not listed here map to 0, so they display as the zero image. '+' and '-' both map
     * to the sign slot, whose image depends on the current half.
     */
    private int getNumIndex(char c) {
        int index = 0;
        switch (c) {
            case '0':
                index = 0;
                break;
            case '1':
                index = 1;
                break;
            case '2':
                index = 2;
                break;
            case '3':
                index = 3;
                break;
            case '4':
                index = 4;
                break;
            case '5':
                index = 5;
                break;
            case '6':
                index = 6;
                break;
            case '7':
                index = 7;
                break;
            case '8':
                index = 8;
                break;
            case '9':
                index = 9;
                break;
            case '.':
                index = 10;
                break;
            case '+':
                index = 11;
                break;
            case '-':
                index = 11;
                break;
        }
        return index;
    }

    /**
     * Only the width differs between the small and normal styles. The decimal point uses x12 in
     * both.
     */
    private void setWidth() {
        if (isSmall) {
            drawableArrays[0].setBounds(0, 0, x17, imageH);
            drawableArrays[1].setBounds(0, 0, x17, imageH);
            drawableArrays[2].setBounds(0, 0, x17, imageH);
            drawableArrays[3].setBounds(0, 0, x17, imageH);
            drawableArrays[4].setBounds(0, 0, x17, imageH);
            drawableArrays[5].setBounds(0, 0, x17, imageH);
            drawableArrays[6].setBounds(0, 0, x17, imageH);
            drawableArrays[7].setBounds(0, 0, x17, imageH);
            drawableArrays[8].setBounds(0, 0, x17, imageH);
            drawableArrays[9].setBounds(0, 0, x17, imageH);
            drawableArrays[10].setBounds(0, 0, x12, imageH);
            drawableArrays[11].setBounds(0, 0, x17, imageH);

            drawableArrays[12].setBounds(0, 0, x17, imageH);
            drawableArrays[13].setBounds(0, 0, x17, imageH);
            drawableArrays[14].setBounds(0, 0, x17, imageH);
            drawableArrays[15].setBounds(0, 0, x17, imageH);
            drawableArrays[16].setBounds(0, 0, x17, imageH);
            drawableArrays[17].setBounds(0, 0, x17, imageH);
            drawableArrays[18].setBounds(0, 0, x17, imageH);
            drawableArrays[19].setBounds(0, 0, x17, imageH);
            drawableArrays[20].setBounds(0, 0, x17, imageH);
            drawableArrays[21].setBounds(0, 0, x17, imageH);
            drawableArrays[22].setBounds(0, 0, x12, imageH);
            drawableArrays[23].setBounds(0, 0, x17, imageH);
        } else {
            drawableArrays[0].setBounds(0, 0, x23, imageH);
            drawableArrays[1].setBounds(0, 0, x23, imageH);
            drawableArrays[2].setBounds(0, 0, x23, imageH);
            drawableArrays[3].setBounds(0, 0, x23, imageH);
            drawableArrays[4].setBounds(0, 0, x23, imageH);
            drawableArrays[5].setBounds(0, 0, x23, imageH);
            drawableArrays[6].setBounds(0, 0, x23, imageH);
            drawableArrays[7].setBounds(0, 0, x23, imageH);
            drawableArrays[8].setBounds(0, 0, x23, imageH);
            drawableArrays[9].setBounds(0, 0, x23, imageH);
            drawableArrays[10].setBounds(0, 0, x12, imageH);
            drawableArrays[11].setBounds(0, 0, x23, imageH);

            drawableArrays[12].setBounds(0, 0, x23, imageH);
            drawableArrays[13].setBounds(0, 0, x23, imageH);
            drawableArrays[14].setBounds(0, 0, x23, imageH);
            drawableArrays[15].setBounds(0, 0, x23, imageH);
            drawableArrays[16].setBounds(0, 0, x23, imageH);
            drawableArrays[17].setBounds(0, 0, x23, imageH);
            drawableArrays[18].setBounds(0, 0, x23, imageH);
            drawableArrays[19].setBounds(0, 0, x23, imageH);
            drawableArrays[20].setBounds(0, 0, x23, imageH);
            drawableArrays[21].setBounds(0, 0, x23, imageH);
            drawableArrays[22].setBounds(0, 0, x12, imageH);
            drawableArrays[23].setBounds(0, 0, x23, imageH);
        }
    }

    /**
     * Releases the binding and the inflated view reference.
     */
    public void destroy() {
        binding.unbind();
        binding = null;
        view = null;
    }

    /**
     * The order must match getNumIndex: digits 0 to 9, then point, then sign.
     */
    int[] winNumArrays = new int[]{
            R.drawable.num_win_0, R.drawable.num_win_1, R.drawable.num_win_2, R.drawable.num_win_3
            , R.drawable.num_win_4, R.drawable.num_win_5, R.drawable.num_win_6, R.drawable.num_win_7
            , R.drawable.num_win_8, R.drawable.num_win_9, R.drawable.num_win_point
            , R.drawable.num_win_add
    };

    int[] loseNumArrays = new int[]{
            R.drawable.num_lose_0, R.drawable.num_lose_1, R.drawable.num_lose_2, R.drawable.num_lose_3
            , R.drawable.num_lose_4, R.drawable.num_lose_5, R.drawable.num_lose_6, R.drawable.num_lose_7
            , R.drawable.num_lose_8, R.drawable.num_lose_9, R.drawable.num_lose_point
            , R.drawable.num_lose_sub
    };

    /**
     * The first 12 entries are win images and the last 12 are loss images, filled in init and
     * sized in setWidth.
     */
    Drawable[] drawableArrays = new Drawable[24];

    /**
     * Uses a default duration of 1500 ms, which is 30 frames at 50 ms each.
     */
    public static void startAnim(TableMoneyTxt tableMoneyTxt, float flt) {
        startAnim(tableMoneyTxt, flt, 1500);
    }

    public static void startAnim(TableMoneyTxt tableMoneyTxt, float flt, int duration) {
        // Zero is shown straight away with the current styling. Visibility and the win or loss
        // flag are left as they are, and nothing is animated.
        if (flt == 0) {
            tableMoneyTxt.setTableMoneyTxt("0");
            return;
        }
        if (flt > 0) {
            tableMoneyTxt.setAddFlg(true);
        } else {
            // A negative amount is made positive. The loss images supply the minus sign.
            flt *= -1;
            tableMoneyTxt.setAddFlg(false);
        }
        tableMoneyTxt.setVisibility(View.VISIBLE);
        String[] texts = splitnum(flt, duration);
        // Each call builds its own runner, which then reposts itself until every frame has been
        // shown.
        TextAnimRunner textAnimRunner = new TextAnimRunner(tableMoneyTxt, texts, duration);
        tableMoneyTxt.removeCallbacks(textAnimRunner);
        tableMoneyTxt.post(textAnimRunner);
    }

    /**
     * Frames 0 to n-2 show i × f / (n-1), and the last frame shows f exactly. Amounts above 20
     * show whole numbers; smaller ones show two decimals. Example: f = 50 with t = 1500 gives 30
     * frames with a step of about 1.724, showing "0", "1", "3", and so on, ending at "50.0".
     */
    private static String[] splitnum(float f, int t) {
        String[] texts = new String[t * COUNTPERS / 1000];
        float flt = f / (texts.length - 1);
        if (f > 20) {
            for (int i = 0; i < texts.length - 1; i++) {
                texts[i] = (int) (i * flt) + "";
            }
        } else {
            for (int i = 0; i < texts.length - 1; i++) {
                texts[i] = String.format(Locale.ENGLISH, "%.2f", i * flt);
            }
        }
        texts[texts.length - 1] = f + "";

        return texts;
    }


    /**
     * Steps through the prepared strings, showing one per tick. For example, 1500 ms over 30
     * strings gives a 50 ms delay.
     */
    static class TextAnimRunner implements Runnable {
        private int index = 0;
        private String[] texts;
        private long delay;
        private final TableMoneyTxt owner;

        TextAnimRunner(TableMoneyTxt owner, String[] txts, long duration) {
            this.owner = owner;
            texts = txts;
            delay = duration / texts.length;
        }

        @Override
        public void run() {
            // Past the last string, it clears any pending copy of itself and stops rescheduling.
            if (index > texts.length - 1) {
                owner.removeCallbacks(this);
            } else {
                owner.setTableMoneyTxt(texts[index++]);
                // Removes any copy still queued before reposting, so at most one tick of this
                // runner is pending.
                owner.removeCallbacks(this);
                owner.postDelayed(this, delay);
            }
        }
    }

}
