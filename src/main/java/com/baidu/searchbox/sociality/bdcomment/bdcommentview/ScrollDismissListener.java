/*
 * Scroll callback that dismisses the adapter's popups once the anchor view has moved vertically
 * away from its recorded anchorY.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.view.ViewTreeObserver;

import com.baidu.titan.runtime.Interceptable;

public class ScrollDismissListener implements ViewTreeObserver.OnScrollChangedListener {
    public static Interceptable $ic;
    public final CommentListAdapter view;

    public ScrollDismissListener(CommentListAdapter commentListAdapter) {
        this.view = commentListAdapter;
    }

    @Override
    public void onScrollChanged() {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is set in $ic or it returns null.
        if (interceptable == null || interceptable.invokeV(46861, this) == null) {
            // Nothing is checked unless commentPopup exists and is currently showing.
            if (!(this.view.commentPopup == null || !this.view.commentPopup.isShowing())) {
                int[] iArr = new int[2];
                // Element 1 of the array holds the anchor's current y in window coordinates.
                this.view.anchorView.getLocationInWindow(iArr);
                // Dismiss once the anchor has moved vertically by more than a few pixels
                if (Math.abs(this.view.anchorY - iArr[1]) > 5) {
                    // Example: with anchorY 300, a current y of 304 keeps the popup, while 306
                    // gives 6 > 5 and dismisses it.
                    this.view.dismissPopups();
                }
            }
        }
    }
}
