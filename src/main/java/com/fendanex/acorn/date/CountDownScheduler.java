/*
 * Runs a payment-time countdown on a TextView, keeping at most one CountDownTimer per view in a
 * static map keyed by the view's hashCode. Each schedule call cancels that view's previous timer,
 * then either shows the view and starts a per-minute countdown to overTime, or hides the view when
 * that time has already passed. When the timer ends, the view is hidden and the optional listener
 * is called. cancelAllTimers stops every stored timer.
 */
package com.fendanex.acorn.date;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.fendanex.acorn.page.order.detail.OnCompleteListener;

public class CountDownScheduler {

    private static final CountDownScheduler instance = new CountDownScheduler();

    public static CountDownScheduler getInstance() {
        return instance;
    }

    private CountDownScheduler() {
    }

    /**
     * Static and shared by all callers; a view's hashCode is its key, so rescheduling the same
     * view finds and replaces its timer.
     */
    private static SparseArray<CountDownTimer> timers = new SparseArray<>();

    public static void schedule(final TextView textView, long overTime, final OnCompleteListener onCompleteListener) {
        if (null != textView) {
            // 获取当前时间, 和 overTime, 计算 millisUntilFinished
            long millisUntilFinished = overTime - System.currentTimeMillis();
            // Cancelling and removing first keeps two countdowns from writing to the same view.
            CountDownTimer existing = timers.get(textView.hashCode());
            if (existing != null) {
                existing.cancel();
                timers.remove(textView.hashCode());
            }
            // 如果 millisUntilFinished 大于0
            if (millisUntilFinished > 0) {
                // countDownTextView 可见
                textView.setVisibility(View.VISIBLE);
                // 如果这个对象还没创建过 CountDownTimer
                if (timers.get(textView.hashCode()) == null) {
                    // Ticks every 60,000 ms, because the text shows only whole hours and minutes.
                    CountDownTimer timer = new CountDownTimer(millisUntilFinished, 1000 * 60) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // 更新 UI
                            long hour = (millisUntilFinished / 1000) / 60 / 60;
                            // For example, 5,430,000 ms is 5430 s, which is 90 min, giving hour 1
                            // and minute 30.
                            long minute = (millisUntilFinished / 1000) / 60 % 60;
                            textView.setText(String.format("剩余支付时间：\n%d小时%d分钟", hour, minute));
                        }

                        @Override
                        public void onFinish() {
                            // 倒计时结束, 隐藏控件并通知回调
                            textView.setVisibility(View.GONE);
                            if (null != onCompleteListener) {
                                onCompleteListener.onComplete();
                            }
                        }
                    }.start();

                    timers.put(textView.hashCode(), timer);
                }
            } else {
                // countDownTextView 设置成gone
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Timers are cancelled but stay in the map; a later schedule call for the same view removes
     * its own old entry.
     */
    public static void cancelAllTimers() {
        if (timers != null) {
            int count = timers.size();
            for (int i = 0; i < count; i++) {
                CountDownTimer timer = timers.get(timers.keyAt(i));
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }

}
