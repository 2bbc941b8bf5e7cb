/*
 * Handles a tap on the search-more link by reporting action 3 to the popup's listener and then
 * dismissing it. With no listener set, the tap does nothing and the popup stays open.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.view.View;

public class FeedbackSearchMoreClickListener implements View.OnClickListener{
    private final UntaggedFeedbackPopupView feedbackView;

    public FeedbackSearchMoreClickListener(UntaggedFeedbackPopupView feedbackView){
        this.feedbackView = feedbackView;
    }

    @Override
    public void onClick(View v) {
        if(feedbackView.popupListener != null) {
            feedbackView.popupListener.onAction(3);
            feedbackView.dismiss();
        }
    }
}
