package com.baidu.searchbox.feed.widget.feedback2;

import android.view.View;

public class SearchMoreClickListener implements View.OnClickListener {

    public final FeedbackPopup popup;

    public SearchMoreClickListener(FeedbackPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onFeedbackClick(3);
            popup.dismiss();
        }
    }
}
