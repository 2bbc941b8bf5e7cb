/*
 * Plain feed-item popup backed by a SimpleFeedbackPopupView, with its source forwarded to that
 * view. Its dislike reporting adds nothing to the empty base implementation, so removal sends no
 * dislike report.
 */
package com.baidu.searchbox.feed.widget.feedback;

import android.content.Context;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.widget.feedback2.SimpleFeedbackPopupView;

public class FeedPopup extends BasePopup {

    /**
     * Appending true leaves DEBUG equal to the global debug flag.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG &&
            true;

    public FeedPopup(Context ctx, FeedBaseModel feedItem, PopupHolder.PopupActionListener actionCallback) {
        super(ctx, feedItem, actionCallback);
    }

    /**
     * 创建具体的PopupView
     *
     * @return PopupView
     */
    @Override
    public PopupView createPopupView() {
        Context ctx = contextRef.get();
        if (ctx == null) {
            if (DEBUG) {
                throw new RuntimeException("Context is recycled or not set instance");
            }
            return null;
        }
        return new SimpleFeedbackPopupView(ctx);
    }

    @Override
    public void setSource(String source) {
        if (popupView != null) {
            popupView.setSource(source);
        }
    }

    @Override
    protected void reportDislike() {
        super.reportDislike();
    }
}
