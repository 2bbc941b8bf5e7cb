/*
 * Dismisses the adapter's popups once the anchor view moves more than 5 pixels vertically from
 * where the menu popup was shown.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.ViewTreeObserver;

public class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final CommonCommentAdapter adapter;

    public ScrollChangedListener(CommonCommentAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onScrollChanged() {
        if (this.adapter.menuPopup != null && this.adapter.menuPopup.isShowing()) {
            int[] windowLocation = new int[2];
            this.adapter.anchorView.getLocationInWindow(windowLocation);
            // anchorY is compared with the current y in the window; e.g. 300 then 306 differs by 6
            // and dismisses, while 304 keeps the popup open.
            if (Math.abs(this.adapter.anchorY - windowLocation[1]) > 5) {
                this.adapter.dismissPopups();
            }
        }
    }
}
