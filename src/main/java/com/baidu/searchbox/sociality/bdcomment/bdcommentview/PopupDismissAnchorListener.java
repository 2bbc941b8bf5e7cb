/*
 * Handles the close of a popup tied to an anchor row. It schedules DelayedClearAction on an 800 ms
 * RxJava timer, observed on the main thread, to clear the adapter's copyPopupShowing flag. The
 * anchor view captured at construction is restored right away rather than after the delay.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.view.View;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PopupDismissAnchorListener implements PopupWindow.OnDismissListener {
    public static Interceptable $ic;
    public final View anchorView;
    public final CommentListAdapter view;

    public PopupDismissAnchorListener(CommentListAdapter commentListAdapter, View view2) {
        this.view = commentListAdapter;
        this.anchorView = view2;
    }

    @Override
    public void onDismiss() {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is set in $ic or its invokeV returns null.
        if (interceptable == null || interceptable.invokeV(46852, this) == null) {
            // Clear the showing flag a little after the popup is gone
            Observable.timer(800L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new DelayedClearAction(this));
            // A null anchor skips the restore, leaving only the delayed flag reset.
            if (this.anchorView != null) {
                // Detaching the adapter's scroll listener stops ScrollDismissListener from firing
                // for a popup that is already closed.
                this.anchorView.getViewTreeObserver().removeOnScrollChangedListener(this.view.scrollListener);
                // The anchor's background is set back to the not-pressed comment item color.
                this.anchorView.setBackgroundColor(this.view.mContext.getResources().getColor(R.color.comment_item_content_long_nopressed));
            }
        }
    }
}
