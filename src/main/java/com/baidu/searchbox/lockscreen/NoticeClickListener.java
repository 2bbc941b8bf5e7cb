/*
 * Runs when a lock-screen notice is tapped: it fires the notice item's content intent, then swaps
 * the notice layout for the clock and cancels the activity's scheduled notice dismissal.
 */
package com.baidu.searchbox.lockscreen;

import android.view.View;

import com.baidu.searchbox.lockscreen.model.NoticeEvent;
import com.baidu.titan.runtime.Interceptable;

public class NoticeClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final LockScreenActivity activity;
    public final NoticeEvent event;

    public NoticeClickListener(LockScreenActivity activity, NoticeEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is set or the interceptor's invokeL returns null.
        if (interceptable == null || interceptable.invokeL(29522, this, v) == null) {
            try {
                // If send() throws, the catch skips the view swap and callback removal, so the
                // notice stays shown.
                this.event.item.getContentIntent().send();
                this.activity.noticeLayout.setVisibility(View.GONE);
                this.activity.clockView.setVisibility(View.VISIBLE);
                // Removing the pending dismiss runnable stops it from firing later against a
                // notice already hidden here.
                this.activity.mainHandler.removeCallbacks(this.activity.dismissNoticeRunnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
