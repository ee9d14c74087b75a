/*
 * Shows a toast with one inflated layout that displays either plain text or win text over a
 * background. createToast builds the toast and its views and picks the visible text by style.
 * refreshView repeats that choice on the existing views. showNormal and showWin pass styles 1 and
 * 3 to ToastBase's showToast, and the Res variants first resolve a string resource.
 */
package com.ca.dg.view.toast;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ca.dg.R;
import com.ca.dg.app.AppVariable;
import com.ca.dg.util.Utils;

/**
 * 自定义布局的Toast，样式1为普通文字，样式3为中奖效果
 */
public final class ToastWindow extends ToastBase {


    protected ImageView winBg;
    protected TextView winText;
    protected TextView normalText;


    public ToastWindow() {
        super(1);
    }


    @Override
    protected Toast createToast(final int duration) {
        // 创建新的Toast
        toast = new Toast(AppVariable.getContext());
        // 加载布局
        view = LayoutInflater.from(AppVariable.getContext()).inflate(R.layout.item_start_bet_toast, null);
        winBg = view.findViewById(R.id.win_bg);
        winText = view.findViewById(R.id.win_tv);
        normalText = view.findViewById(R.id.normal_tv);
        // The parameter carries the style: 1 shows only the plain text, and 3 shows the win text
        // with its background. Any other value leaves the layout as inflated and does not set
        // currentText.
        if (duration == 1) {
            normalText.setVisibility(View.VISIBLE);
            winText.setVisibility(View.INVISIBLE);
            winBg.setVisibility(View.INVISIBLE);
            currentText = normalText;
        } else if (duration == 3) {
            normalText.setVisibility(View.INVISIBLE);
            winText.setVisibility(View.VISIBLE);
            winBg.setVisibility(View.VISIBLE);
            currentText = winText;
        }
        // 设置自定义的布局
        toast.setView(view);


        return toast;
    }

    @Override
    protected void resetView() {
        super.resetView();
    }

    public void showNormalRes(final int resId) {
        showNormal(Utils.getStringFromRes(resId));
    }

    public void showNormal(CharSequence text) {
        showToast(text, 1, Gravity.CENTER, 0, 0, 0);
    }


    public void showWin(CharSequence text) {
        showToast(text, 3, Gravity.CENTER, 0, 0, 0);
    }

    @Override
    protected void refreshView() {
        // Makes the same choice as createToast, but reads the style field and works on the current
        // views, so those views can switch between plain and win.
        if (style == 1) {
            normalText.setVisibility(View.VISIBLE);
            winText.setVisibility(View.INVISIBLE);
            winBg.setVisibility(View.INVISIBLE);
            currentText = normalText;
        } else if (style == 3) {
            normalText.setVisibility(View.INVISIBLE);
            winText.setVisibility(View.VISIBLE);
            winBg.setVisibility(View.VISIBLE);
            currentText = winText;
        }
    }

    public void showWinRes(int resId) {
        showWin(Utils.getStringFromRes(resId));
    }

}
