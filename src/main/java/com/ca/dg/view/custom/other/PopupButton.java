/*
 * Runs a language picker. bt3 shows the current language, and the other buttons slide out below it
 * and back. Each button's tag is a language code: setTag(ImageButton, String) gives a button the
 * icon and tag for a code, and changeImg swaps two buttons' tags and icons. A click toggles
 * expansion with pop and records the clicked button through selectByTag. When the collapse ends,
 * onAnimationEnd moves that button's language into bt3, reports bt3's tag to the
 * OnLanguageListener and hides the rest. isPopup, selectedButton and mHeight hold the state these
 * steps share.
 */
package com.ca.dg.view.custom.other;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.util.LogUtil;

public class PopupButton extends RelativeLayout implements Animator.AnimatorListener, View.OnClickListener {

    /**
     * pop never moves bt3; the other five slide out and back.
     */
    private ImageButton bt1, bt2, bt4, bt6, bt8, bt3;
    private ImageButton selectedButton;
    private boolean isPopup;
    private int mHeight;
    private int mWidth;
    private OnLanguageListener listener;

    public PopupButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(context, R.layout.custom_popupbutton, this);
        bt1 = view.findViewById(R.id.bt1);
        bt1.setOnClickListener(this);
        bt2 = view.findViewById(R.id.bt2);
        bt2.setOnClickListener(this);
        bt3 = view.findViewById(R.id.bt3);
        bt3.setOnClickListener(this);
        bt4 = view.findViewById(R.id.bt4);
        bt4.setOnClickListener(this);
        bt6 = view.findViewById(R.id.bt6);
        bt6.setOnClickListener(this);
        bt8 = view.findViewById(R.id.bt8);
        bt8.setOnClickListener(this);
        // selectedButton starts as bt3, so case CN swaps bt3 with itself and keeps its layout tag.
        selectedButton = bt3;

        // Moves the starting language into bt3 by swapping it with that language's button; any
        // other language falls back to bt2's.
        switch (AppVariable.language) {
            case AppVariable.CN:
                changeImg(selectedButton, bt3);
                break;
            case AppVariable.HK:
                changeImg(selectedButton, bt1);
                break;
            case AppVariable.EN:
                changeImg(selectedButton, bt2);
                break;
            case AppVariable.KO:
                changeImg(selectedButton, bt4);
                break;
            case AppVariable.TH:
                changeImg(selectedButton, bt6);
                break;
            case AppVariable.VI:
                changeImg(selectedButton, bt8);
                break;
            default:
                changeImg(selectedButton, bt2);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The spec sizes are used whatever the mode, so mHeight is the spec height that pop's
        // offsets scale from.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public void onClick(View v) {
        LogUtil.i("popButton", "pop tag = " + v.getTag());

        // Every clicked button needs a non-null String tag, because a switch on null throws
        // NullPointerException. Tags outside these eight cases do nothing; each case both toggles
        // the popup and records the clicked button.
        switch ((String) v.getTag()) {
            case "en":
                pop();
                selectByTag("en");
                break;
            case "cn":
                pop();
                selectByTag("cn");
                break;
            case "tw":
                pop();
                selectByTag("tw");
                break;
            case "ko":
                pop();
                selectByTag("ko");
                break;
            case "th":
                pop();
                selectByTag("th");
                break;
            case "vi":
                pop();
                selectByTag("vi");
                break;
            case "my":
                pop();
                selectByTag("my");
                break;
            case "id":
                pop();
                selectByTag("id");
                break;
        }
    }

    public void selectByTag(String tag) {
        LogUtil.e("pop", "pop setTamp  tag = " + tag);
        // An unmatched tag leaves selectedButton unchanged.
        if (tag.equals(bt1.getTag())) {
            selectedButton = bt1;
        } else if (tag.equals(bt2.getTag())) {
            selectedButton = bt2;
        } else if (tag.equals(bt3.getTag())) {
            selectedButton = bt3;
        } else if (tag.equals(bt4.getTag())) {
            selectedButton = bt4;
        } else if (tag.equals(bt6.getTag())) {
            selectedButton = bt6;
        } else if (tag.equals(bt8.getTag())) {
            selectedButton = bt8;
        }
    }

    public void pop() {
        // On collapse, only bt8's animator gets this class as listener, so the language swap runs
        // once, when that 200 ms animation ends. Expanding adds no listener.
        if (isPopup) {
            ValueAnimator contractAnim = contractAnim(bt1, 1);
            contractAnim.start();
            contractAnim(bt2, 2).start();
            contractAnim(bt4, 3).start();
            contractAnim(bt6, 5).start();
            ValueAnimator contractAnim1 = contractAnim(bt8, 7);
            contractAnim1.addListener(this);
            contractAnim1.start();
            // isPopup flips as soon as the animators start, not when they finish.
            isPopup = false;
        } else {
            popAnim(bt1, 1);
            popAnim(bt2, 2);
            popAnim(bt4, 3);
            popAnim(bt6, 4);
            popAnim(bt8, 5);
            isPopup = true;
        }
    }

    private void popAnim(ImageButton mImageButton, int offset) {
        mImageButton.setVisibility(View.VISIBLE);
        // Offsets step by mHeight / 8 in integer division: mHeight 400 gives 50, so offset 3 moves
        // 150 px down. Visibility is set first because the end of a collapse hides these buttons.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(mImageButton, "translationY", 0f, offset * (mHeight / 8));
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(new OvershootInterpolator());
        valueAnimator.start();
    }

    private ValueAnimator contractAnim(ImageButton mImageButton, int offset) {
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(mImageButton, "translationY", offset * (mHeight / 8), 0f);
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        return valueAnimator;
    }

    private int[] imgs = new int[]{R.drawable.hk_icon, R.drawable.en_icon, R.drawable.cn_icon};

    public void changeImg(ImageButton temp, ImageButton in) {
        // Both buttons need a non-null tag, since setTag switches on it. Example: temp bt6 with
        // "th" and in bt3 with "en" leaves bt6 with "en" and bt3 with "th".
        String tamp = (String) temp.getTag();

        setTag(temp, (String) in.getTag());
        setTag(in, tamp);
    }

    public void setTag(ImageButton button, String tag) {
        // This two-argument overload is separate from View's tag setters; inside it, button.setTag
        // is View's. A tag outside these cases leaves the button's icon and tag unchanged.
        switch (tag) {
            case "tw":
                button.setImageResource(R.drawable.hk_icon);
                button.setTag("tw");
                break;
            case "cn":
                button.setImageResource(R.drawable.cn_icon);
                button.setTag("cn");
                break;
            case "en":
                button.setImageResource(R.drawable.en_icon);
                button.setTag("en");
                break;
            case "ko":
                button.setImageResource(R.drawable.ko_icon);
                button.setTag("ko");
                break;
            case "id":
                button.setImageResource(R.drawable.id_icon);
                button.setTag("id");
                break;
            case "th":
                button.setImageResource(R.drawable.th_icon);
                button.setTag("th");
                break;
            case "my":
                button.setImageResource(R.drawable.ic_mmk);
                button.setTag("my");
                break;
            case "vi":
                button.setImageResource(R.drawable.ic_vnd);
                button.setTag("vi");
                break;
        }

    }

    public void setOnLanguageListener(OnLanguageListener listener) {
        this.listener = listener;
    }

    /**
     * Applies a language chosen elsewhere right away, without animation: it swaps the language
     * into bt3, hides bt1 and bt2 and notifies the listener. isPopup is left unchanged.
     */
    public void languageChanged(String tag) {
        selectByTag(tag);
        changeImg(selectedButton, bt3);
        Log.e("popup", "" + bt3.getTag());
        bt1.setVisibility(View.INVISIBLE);
        bt2.setVisibility(View.INVISIBLE);
        if (listener != null) {
            listener.onLanguageSelected("" + bt3.getTag());
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // selectedButton still points at the clicked button; after the swap it holds bt3's old
        // language.
        LogUtil.e("pop", "animEnd temp1.tag = " + selectedButton.getTag() + "   bt3.tag = " + bt3.getTag());
        changeImg(selectedButton, bt3);
        Log.e("popup", bt3.getTag() + "");
        if (listener != null) {
            listener.onLanguageSelected(bt3.getTag() + "");
        }
        // bt3 stays visible as the collapsed face.
        bt1.setVisibility(View.INVISIBLE);
        bt2.setVisibility(View.INVISIBLE);
        bt4.setVisibility(View.INVISIBLE);
        bt6.setVisibility(View.INVISIBLE);
        bt8.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public interface OnLanguageListener {
        void onLanguageSelected(String tag);
    }
}
