/*
 * Handles the search-more button of FeedbackPopup: with a listener set, a click reports action 3
 * and then dismisses the popup; with no listener, the click does nothing.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.view.View;

public class SearchMoreClickListener implements View.OnClickListener {

    public final FeedbackPopup popup;

    public SearchMoreClickListener(FeedbackPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.popupListener != null) {
            popup.popupListener.onAction(3);
            popup.dismiss();
        }
    }
}
