/*
 * Animates a TableMoneyTxt counting up from 0 to an amount. startAnim picks a duration from the
 * size of the amount, and splitnum builds a list of random increasing values that ends at the
 * exact amount. StepRunner then posts itself on the view and shows one value from that list per
 * step.
 */
package com.ca.dg.util;

import com.ca.dg.view.other.TableMoneyTxt;

import java.util.LinkedList;
import java.util.Random;

/**
 * 分段数值动画
 *
 */
public class NumAnim {

    private static final int COUNTPERS = 50;// 每秒变化50次

    /**
     * 数值动画，负数取绝对值并标记为减少
     * @param view 显示数值的控件
     * @param mny 变化的数值
     */
    public static void startAnim(TableMoneyTxt view,float mny) {
        // Zero takes the else branch too: it is flagged as a decrease, and the three-argument
        // overload then shows "0".
        if(mny>0){
            view.setAddFlg(true);
        }else{
            mny = mny*(-1);
            view.setAddFlg(false);
        }
        startAnim(view, mny, 5000);
    }

    public static void startAnim(TableMoneyTxt view,float mny, long durationMillis) {
        if(mny==0f){
            view.setTableMoneyTxt("0");
            return;
        }
        long duration = 1000;
        // The duration follows the amount: under 3000 it is 1000 ms, under 10000 it is 2000 ms,
        // and anything larger is 3000 ms.
        if (mny < 3000) {
            duration = 1000;
        } else if (mny < 10000) {
            duration = 2000;
        } else {
            duration = 3000;
        }// 根據數值不同，定義不同的動畫時間

        // At 50 values per second, a duration of 2000 ms gives a count of 100.
        int count = (int) (( ((float) duration/1000) * COUNTPERS));

        String[] temp = splitnum(mny, count);

        StepRunner step = new StepRunner(view, temp, duration);
        view.removeCallbacks(step);
        view.post(step);
    }

    /**
     * 分隔數字
     *
     * @param value 目标数值
     * @param count 期望的分段数
     * @return 从0累加到目标数值的各段取值
     */
    private static String[] splitnum(float value, int count) {
        Random rand = new Random();
        LinkedList<String> list = new LinkedList<String>();// 用于动画取值
        list.add("0");
        int sum = 0;
        float total = value;
        while (true) {
            // Each step is random in [0, 2·value/count) and averages value/count, so the list ends
            // up with about count entries. For 5000 with a count of 100, steps average 50 and the
            // list holds about 100 values.
            int next = (int) (rand.nextFloat() * value * 2 / count);
            System.out.println("next:" + next);
            // 步长至少为1，保证循环能结束
            if (next < 1) {
                next = 1;
            }
            total -= next;
            if (!(total >= 0)) {
                break;
            }
            sum += next;
            list.add(String.valueOf(sum));
        }
        // The last entry is always the exact target, written without ".0" when it is whole: 5000f
        // gives "5000" and 12.5f gives "12.5".
        if (isInt(value)) {
            list.add(String.valueOf((int) value));
        } else {
            list.add(String.valueOf(value));
        }
        String[] tmp = new String[list.size()];
        return list.toArray(tmp);
    }

    /**
     * Checks that every character after the dot in the float's string form is '0'; "5000.0" passes
     * and "12.5" does not.
     */
    private static boolean isInt(float num) {
        String temp = String.valueOf(num);
        int pos = temp.indexOf(".");
        pos++;
        int len = temp.length();
        while (pos < len) {
            if (temp.charAt(pos) != '0') {
                return false;
            }
            pos++;
        }
        return true;
    }

    static class StepRunner implements Runnable {

        private final TableMoneyTxt view;

        private long delayMillis;

        private String[] rowValue;// 用于动画取值
        private int index = 0;// 当前动画数值index

        StepRunner(TableMoneyTxt view, String[] data,
                          long durationMillis) {
            this.view = view;
            this.rowValue = data;
            // The steps share the duration evenly, using integer division: 2000 ms over 101 values
            // waits 19 ms per step.
            this.delayMillis = durationMillis / data.length;
        }

        @Override
        public void run() {
            // After the last value the runner stops reposting, so the view keeps showing the final
            // amount.
            if (index > rowValue.length - 1) {
                view.removeCallbacks(this);
                return;
            }
            view.setTableMoneyTxt(rowValue[index++]);
            // Removing before posting keeps at most one pending post of this runner on the view.
            view.removeCallbacks(this);
            view.postDelayed(this, delayMillis);
        }
    }
}
