/*
 * Builds the dislike popup for a page-level FeedItemInfo: createPopupView makes a DislikePopupView
 * configured with showMore and showReport. When the network is connected, reportDislike splits the
 * tags taken from pageBackData.dislike by their selected flag and reports them against
 * mPageBackData.
 */
package com.baidu.searchbox.feed.widget.feedback;

import android.content.Context;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.model.FeedItemInfo;
import com.baidu.searchbox.feed.model.FeedbackTagModel;
import com.baidu.searchbox.feed.widget.feedback2.DislikePopupView;

import java.util.ArrayList;
import java.util.List;

public class PageDislikePopup extends BasePopup {

    /**
     * Static, so it already holds its value when the base constructor calls createPopupView.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG &&
            true;

    public PageDislikePopup(Context ctx, FeedItemInfo pageBackData, boolean showMore,
                            boolean showReport, PopupHolder.PopupActionListener actionCallback) {
        super(ctx, pageBackData, showMore, showReport, actionCallback);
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
        // showMore and showReport are assigned in the base constructor before this call, so the
        // view gets the caller's values.
        return new DislikePopupView(ctx, showMore, showReport);
    }

    /**
     * The source is ignored; the view here is never given one.
     */
    @Override
    public void setSource(String source) {
    }

    @Override
    protected void reportDislike() {
        super.reportDislike();

        // 上报Dislike事件
        if (NetworkUtils.isNetworkConnected(contextRef.get())) {
            List<FeedbackTagModel> selectedTags = new ArrayList<>();
            List<FeedbackTagModel> unselectedTags = new ArrayList<>();
            collectDislikes(selectedTags, unselectedTags);

            // The position is always sent as -1, since this popup reads no anchor params.
            FeedDataReportUtils.reportModelAction(mPageBackData, -1,
                    selectedTags, unselectedTags);
        }
    }

    private void collectDislikes(List<FeedbackTagModel> selected, List<FeedbackTagModel> unselected) {
        // Uses the tags cached at construction; null entries are skipped, and an absent dislike
        // block reports two empty lists.
        List<FeedbackTagModel> tagList = this.tagList;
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
