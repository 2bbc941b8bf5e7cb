package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.view.ViewTreeObserver;

import com.baidu.titan.runtime.Interceptable;

/**
 * Closes the popups when the anchor scrolls away from its position at opening.
 */
public class ScrollDismissListener implements ViewTreeObserver.OnScrollChangedListener {
    public static Interceptable $ic;
    public final CommentListAdapter view;

    public ScrollDismissListener(CommentListAdapter commentListAdapter) {
        this.view = commentListAdapter;
    }

    @Override
    public void onScrollChanged() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46861, this) == null) {
            // Acts only while the popup exists and is showing. The anchor view must be set
            // whenever the popup is showing.
            if (!(CommentListAdapter.getCommentPopup(this.view) == null || !CommentListAdapter.getCommentPopup(this.view).isShowing())) {
                int[] iArr = new int[2];
                // Example: anchor y 300 at opening; 306 dismisses, 305 does not.
                CommentListAdapter.getAnchorView(this.view).getLocationInWindow(iArr);
                // Dismiss once the anchor has moved vertically by more than a few pixels
                if (Math.abs(CommentListAdapter.getAnchorY(this.view) - iArr[1]) > 5) {
                    this.view.dismissPopups();
                }
            }
        }
    }
}
