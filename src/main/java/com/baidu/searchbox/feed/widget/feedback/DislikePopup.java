/*
 * Builds the dislike popup for a FeedBaseModel item: the base constructor calls createPopupView to
 * get a FeedbackPopup, and setSource forwards to that view. When the network is connected,
 * reportDislike splits the item's dislike tags by their selected flag and reports them with the
 * anchor position.
 */
package com.baidu.searchbox.feed.widget.feedback;

import android.content.Context;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedbackTagModel;
import com.baidu.searchbox.feed.widget.feedback2.FeedbackPopup;

import java.util.ArrayList;
import java.util.List;

public class DislikePopup extends BasePopup {
    public static final String TAG = DislikePopup.class.getSimpleName();

    public boolean debug = FeedState.GLOBAL_DEBUG;

    public DislikePopup(Context ctx, FeedBaseModel feedItem, PopupHolder.PopupActionListener actionCallback) {
        super(ctx, feedItem, actionCallback);
    }

    /**
     * 创建具体的PopupView
     *
     * @return PopupView
     */
    @Override
    public PopupView createPopupView() {
        // A null context returns null and leaves popupView null, so showAt, dismiss, isShowing and
        // setSource then do nothing.
        Context ctx = contextRef.get();
        if (ctx == null) {
            if (debug) {
                throw new RuntimeException("Context is recycled or not set instance");
            }
            return null;
        }
        return new FeedbackPopup(ctx);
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

        // 上报Dislike事件
        if (NetworkUtils.isNetworkConnected(contextRef.get())) {
            List<FeedbackTagModel> selectedTags = new ArrayList<>();
            List<FeedbackTagModel> unselectedTags = new ArrayList<>();
            collectDislikes(selectedTags, unselectedTags);

            // With no anchor params the position sent is -1.
            int position = anchorParams != null ? anchorParams.position : -1;
            FeedDataReportUtils.reportActionWithOtherTags(feedItem,
                    "dislike", position,
                    selectedTags, unselectedTags);
        }
    }

    /**
     * Reads the tags again from feedItem rather than the cached tagList and splits them by
     * selected, skipping null entries. Tags A (selected), null, B (not selected) give selected [A]
     * and unselected [B]; no dislike tags leaves both lists empty.
     */
    private void collectDislikes(List<FeedbackTagModel> selected, List<FeedbackTagModel> unselected) {
        List<FeedbackTagModel> tagList = findTagList(
                "dislike", feedItem);
        if (tagList == null || tagList.isEmpty()) {
            return;
        }
        for (FeedbackTagModel model : tagList) {
            if (model == null) {
                continue;
            }
            if (model.selected) {
                selected.add(model);
            } else {
                unselected.add(model);
            }
        }
    }
}
