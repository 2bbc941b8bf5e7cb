/*
 * Decides, for each touch handed to onInterceptTouch by the detail window's pull-back layout,
 * whether the layout should take it over. On a down it clears the refreshing flag, records the raw
 * start point and hides the popup or popup list when the touch falls outside them. A move past the
 * touch slop hides both, and once refreshing is set, a downward drag with the list's first child
 * at its top is claimed. The listener shares x, y and refreshing with the window, so a down must
 * precede moves for the distances to be right.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DetailWindowTouchListener implements BDCommentDetailPullBackLayout.PullBackListener {
    public static Interceptable $ic;
    public final BDCommentDetailWindow window;

    public DetailWindowTouchListener(BDCommentDetailWindow window) {
        this.window = window;
    }

    @Override
    public boolean onInterceptTouch(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(47013, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }

        // Returning true claims the event for the pull-back; every path that does not return early
        // ends with false.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts with refreshing cleared, so a drag must pass the slop
                // again before it can be claimed.
                window.refreshing = false;
                if (window.pullBackLayout.isPullingBack()) {
                    return true;
                }

                // Raw screen coordinates are stored so that later moves can measure how far the
                // finger has travelled since this point.
                window.x = event.getRawX();
                window.y = event.getRawY();
                // A touch outside the popup closes it
                if (event.getY() < window.mPopupWindow.getY() ||
                        event.getY() > window.mPopupWindow.getY() +
                                window.mPopupWindow.getHeight() ||
                        event.getX() < window.mPopupWindow.getX() ||
                        event.getX() > window.mPopupWindow.getX() +
                                window.mPopupWindow.getWidth()) {
                    window.hidePopWindow();
                }

                // A touch inside the popup list's bounds leaves the list open; any other touch
                // hides it.
                if (!(event.getY() < window.popupListLayout.getY()) &&
                        !(event.getY() > window.popupListLayout.getY() +
                                window.popupListLayout.getHeight()) &&
                        !(event.getX() < window.popupListLayout.getX()) &&
                        !(event.getX() > window.popupListLayout.getX() +
                                window.popupListLayout.getWidth())) {
                    break;
                }

                window.hidePopupList();
                break;
            case MotionEvent.ACTION_MOVE:
                if (window.pullBackLayout.isPullingBack()) {
                    return true;
                }

                // The scaled touch slop is the system distance a finger may move before the motion
                // counts as a drag.
                int touchSlop = ViewConfiguration.get(window.mContext).getScaledTouchSlop();
                // Example: with a slop of 8 px, a move 10 px down from the start hides both popups
                // and, on the same event, sets refreshing.
                if (Math.abs(event.getRawY() - window.y) > touchSlop ||
                        Math.abs(event.getRawX() - window.x) > touchSlop) {
                    window.hidePopWindow();
                    window.hidePopupList();
                }

                float deltaY = event.getRawY() - window.y;
                if (!window.refreshing && Math.abs(deltaY) > touchSlop) {
                    window.refreshing = true;
                }

                if (window.refreshing) {
                    // Pulling down while the list is at its top is handed to the pull-back layout
                    if (window.listView != null &&
                            window.listView.getChildAt(0) != null &&
                            window.listView.getChildAt(0).getTop() == 0 &&
                            event.getRawY() - window.y > 0.0F) {
                        window.hidePopWindow();
                        window.hidePopupList();
                        return true;
                    }

                    // When the drag is not claimed, the start point moves to the current position.
                    // From then on, while refreshing stays set, any later downward step with the
                    // list at its top is claimed, however small.
                    window.x = event.getRawX();
                    window.y = event.getRawY();
                }

                break;
            default:
                break;
        }

        return false;
    }
}
