/*
 * Lets touches near a feed item's unlike button act as a click on it, by hit-testing raw screen
 * coordinates against the button's on-screen rectangle grown by touchExtent. handleUnlikeTouch
 * reaches the button through the presenter held by one of three feed layout types; other views, or
 * those without a label view, get false.
 */
package com.baidu.searchbox.feed.template;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;

public class FeedUnlikeTouchHelper {
    /**
     * Read once when the class loads, from the application context's m4 dimension.
     */
    public static final int touchExtent = FeedState.getAppContext()
            .getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m4);

    public static View.OnTouchListener createTouchListener() {
        return new FeedUnlikeTouchListener();
    }

    public static boolean handleUnlikeTouch(View view, MotionEvent event) {
        FeedTemplateImpl presenter = null;
        if (view instanceof FeedLinearLayout) {
            presenter = ((FeedLinearLayout) view).presenter;
        } else if (view instanceof FeedFrameLayout) {
            presenter = ((FeedFrameLayout) view).presenter;
        } else if (view instanceof FeedRelativeLayout) {
            presenter = ((FeedRelativeLayout) view).delegate;
        }

        FeedLabelView labelView = presenter != null ? presenter.labelView : null;
        if (labelView != null) {
            ImageView unlikeButton = labelView.getUnlikeButton();
            Rect btnVisibleRect = new Rect();
            // getRawX and getRawY are screen coordinates, so the rectangle is taken in global
            // coordinates to compare in the same space.
            unlikeButton.getGlobalVisibleRect(btnVisibleRect);

            int action = event.getAction();
            float x = event.getRawX();
            float y = event.getRawY();
            // The area runs from the button's top to touchExtent below its bottom, and takes any x
            // from touchExtent left of its left edge.
            if (y >= btnVisibleRect.top
                    && y <= btnVisibleRect.bottom + touchExtent && x >= btnVisibleRect.left - touchExtent) {
                if (action == MotionEvent.ACTION_UP && presenter.childClickListener != null) {
                    unlikeButton.setTag(presenter.feedModel);
                    presenter.childClickListener.onClick(unlikeButton);
                }
                // Every event in the area is consumed; the click fires only on ACTION_UP, with the
                // feed model set as the button's tag for the listener.
                return true;
            }
        }
        return false;
    }
}
