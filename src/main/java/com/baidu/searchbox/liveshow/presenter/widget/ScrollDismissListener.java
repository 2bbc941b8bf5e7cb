package com.baidu.searchbox.liveshow.presenter.widget;

import android.view.ViewTreeObserver;

/**
 * Dismisses the popup when, while it is showing, the anchor view's position in
 * the window has moved more than 5 pixels away from the recorded touch position.
 */
public class ScrollDismissListener implements ViewTreeObserver.OnScrollChangedListener {

    public final ContextMenuPopup mPopup;

    public ScrollDismissListener(ContextMenuPopup popup) {
        mPopup = popup;
    }

    @Override
    public void onScrollChanged() {
        if (ContextMenuPopup.getPopupWindow(mPopup) != null
                && ContextMenuPopup.getPopupWindow(mPopup).isShowing()
                && ContextMenuPopup.getAnchorView(mPopup) != null) {

            final int[] newViewPos = new int[2];
            ContextMenuPopup.getAnchorView(mPopup).getLocationInWindow(newViewPos);

            // Only y is compared. Example: a recorded touch y of 400 and an anchor now at 394
            // differ by 6 px, so the popup is dismissed; at 396 it stays.
            if (Math.abs(ContextMenuPopup.getTouchY(mPopup) - newViewPos[1]) > 5) {
                mPopup.dismiss();
            }
        }
    }
}
