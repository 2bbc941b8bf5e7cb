/*
 * Handles the title click of SimpleFeedbackPopupView: it dismisses the popup, then reports action
 * 0 to the listener when one is set.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.view.View;

public class SimpleDismissListener implements View.OnClickListener {

    public final SimpleFeedbackPopupView popup;

    public SimpleDismissListener(SimpleFeedbackPopupView popup) {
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
