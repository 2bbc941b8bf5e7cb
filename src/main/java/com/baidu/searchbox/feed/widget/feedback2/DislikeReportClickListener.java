/*
 * Report-button handler for the dislike popup: it closes the popup and, when a popupListener is
 * set, sends it action 1 regardless of tag selection.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.view.View;

public class DislikeReportClickListener implements View.OnClickListener {
    private final DislikePopupView dislikeView;

    public DislikeReportClickListener(DislikePopupView dislikeView) {
        this.dislikeView = dislikeView;
    }

    @Override
    public void onClick(View v) {
        dislikeView.dismiss();
        if (dislikeView.popupListener != null) {
            dislikeView.popupListener.onAction(1);
        }
    }
}
