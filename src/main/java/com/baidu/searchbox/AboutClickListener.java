/*
 * Keeps a sliding window of recent click times in the activity's shared clickTimes array, newest
 * last. When the oldest kept click falls within the last second, it loads the uid from
 * UrlProcessor, puts it into UidViewHelper and shows a toast.
 */
package com.baidu.searchbox;

import android.os.SystemClock;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.util.UidViewHelper;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.Interceptable;

public class AboutClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    /**
     * The listener writes activity.clickTimes in place. That array must be non-null with at least
     * one slot, since an empty array makes the last-index write throw.
     */
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // If a hook is stored in $ic and its invokeL returns non-null, the whole handler is
        // skipped. With $ic null the body always runs.
        if (interceptable == null || interceptable.invokeL(44774, this, view) == null) {
            // Shift the click history and record this click; acts once the oldest recorded click is within the last second.
            System.arraycopy(this.activity.clickTimes, 1, this.activity.clickTimes, 0, this.activity.clickTimes.length - 1);
            this.activity.clickTimes[this.activity.clickTimes.length - 1] = SystemClock.uptimeMillis();
            // With a four-slot array and clicks at 0, 300, 600 and 900 ms, slot 0 is 0, which is
            // at least 900 minus 1000, so the branch fires. If the first click was at -200 ms
            // instead, the branch does not fire.
            if (this.activity.clickTimes[0] >= SystemClock.uptimeMillis() - 1000) {
                String uid = UrlProcessor.getInstance(view.getContext()).getUid();
                UidViewHelper.getInstance(view.getContext()).setText(uid);
                ToastBuilder.makeText(view.getContext().getApplicationContext(), "").show();
            }
        }
    }
}
