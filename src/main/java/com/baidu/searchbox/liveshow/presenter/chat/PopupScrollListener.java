/*
 * Watches scrolling while the message popup is open. It hides the popup once its anchor button has
 * moved vertically away from where it was when shown.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.view.ViewTreeObserver;

public class PopupScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final TeletextMessageView owner;

    public PopupScrollListener(TeletextMessageView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged() {
        if (this.owner.popupWindow != null && this.owner.popupWindow.isShowing()) {
            int[] location = new int[2];
            // anchorWindowY is recorded in showPopup right after showing. For example, 300 moving
            // to 294 differs by 6, which exceeds 5, so the popup hides.
            this.owner.moreActionView.getLocationInWindow(location);
            // Hide the popup once its anchor has moved more than 5 pixels vertically
            if (Math.abs(this.owner.anchorWindowY - location[1]) > 5) {
                this.owner.hidePopup();
            }
        }
    }
}
