/*
 * Handles the close of the adapter's main popup. It schedules DelayedDismissAction on an 800 ms
 * timer, observed on the main thread, to clear popupShowing. It uses the adapter's current
 * anchorView field rather than a captured view, and leaves the background alone.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public static Interceptable $ic;
    public final CommentListAdapter view;

    public PopupDismissListener(CommentListAdapter commentListAdapter) {
        this.view = commentListAdapter;
    }

    @Override
    public void onDismiss() {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is set in $ic or it returns null.
        if (interceptable == null || interceptable.invokeV(46841, this) == null) {
            // Clear the showing flag a little after the popup is gone
            Observable.timer(800L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new DelayedDismissAction(this));
            // The listener is removed from whatever anchorView the adapter holds at dismissal
            // time, and a null anchor skips this step.
            if (this.view.anchorView != null) {
                this.view.anchorView.getViewTreeObserver().removeOnScrollChangedListener(this.view.scrollListener);
            }
        }
    }
}
