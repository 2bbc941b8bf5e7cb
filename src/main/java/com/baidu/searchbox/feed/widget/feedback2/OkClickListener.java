/*
 * Handles the confirm button of FeedbackPopup: a click dismisses the popup first and then, if a
 * listener is set, reports action 0 to it.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.view.View;

/**
 * Listener for ok button click event.
 */
public class OkClickListener implements View.OnClickListener {

    public final FeedbackPopup popup;

    public OkClickListener(FeedbackPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        if (popup.popupListener != null) {
            popup.popupListener.onAction(0);
        }
    }
}
