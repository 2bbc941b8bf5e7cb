/*
 * Handles a tap on the single button of UntaggedFeedbackPopupView by dismissing it and then
 * reporting action 0 to its listener, when one is set.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.view.View;

public class FeedbackConfirmClickListener implements View.OnClickListener {
    private final UntaggedFeedbackPopupView feedbackView;

    public FeedbackConfirmClickListener(UntaggedFeedbackPopupView feedbackView) {
        this.feedbackView = feedbackView;
    }

    @Override
    public void onClick(View v) {
        feedbackView.dismiss();
        if (feedbackView.popupListener != null) {
            feedbackView.popupListener.onAction(0);
        }
    }
}
