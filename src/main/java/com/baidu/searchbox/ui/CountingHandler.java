/*
 * Drives CountingTextView's counting animation as a tick loop that reschedules itself. Message 0
 * shows the current value, advances it by direction times step and posts itself again after 83 ms
 * until the value reaches the target. Message 1 stops the loop at once. Both ends show the target
 * value and call the view's count listener if one is set. All counter state lives in the view and
 * is read and written through its static accessors.
 */
package com.baidu.searchbox.ui;

import android.os.Handler;
import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

public class CountingHandler extends Handler {
    public static Interceptable $ic;

    public final CountingTextView textView;

    public CountingHandler(CountingTextView textView) {
        super();
        this.textView = textView;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7176, this, msg) != null) {
            return;
        }
        switch(msg.what) {
            case 0:
                // Counting continues while direction * current is below target. For example, with
                // direction 1, current 90, step 5 and target 100, the view shows 90, then 95, then
                // stops and shows 100.
                CountingTextView.setCounting(textView,
                        CountingTextView.getDirection(textView) * CountingTextView.getCurrent(textView) < CountingTextView.getTarget(textView));
                if (CountingTextView.isCounting(textView)) {
                    textView.setText(String.valueOf(CountingTextView.getCurrent(textView)));
                    CountingTextView.setCurrent(textView, CountingTextView.getCurrent(textView) + CountingTextView.getDirection(textView) * CountingTextView.getStep(textView));
                    CountingTextView.getCountHandler(textView).sendEmptyMessageDelayed(0, 83L);
                } else {
                    textView.setText(String.valueOf(CountingTextView.getTarget(textView)));
                    if (CountingTextView.getCountListener(textView) != null) {
                        CountingTextView.getCountListener(textView).onCountFinished();
                    }
                }
                break;
            case 1:
                // Pending ticks are removed first so that a queued message 0 cannot draw an
                // intermediate value after the final one.
                this.removeMessages(0);
                CountingTextView.setCounting(textView, false);
                textView.setText(String.valueOf(CountingTextView.getTarget(textView)));
                if (CountingTextView.getCountListener(textView) != null) {
                    CountingTextView.getCountListener(textView).onCountFinished();
                }
                break;
            default:
                break;
        }
    }

}
