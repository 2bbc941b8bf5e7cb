/*
 * Runnable that sets a feed view's title to an ellipsized form of the given text. It uses the feed
 * model's full-text tag title and the text style, and does nothing when the view has no title.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.titan.runtime.Interceptable;

public class TitleUpdateTask implements Runnable {
    public static Interceptable $ic;
    public final FeedItemData feedModel;
    public final NewsFeedBaseView feedView;
    public final int textStyle;
    public final String titleText;

    public TitleUpdateTask(NewsFeedBaseView feedView, String titleText, FeedItemData feedModel, int textStyle) {
        this.feedView = feedView;
        this.titleText = titleText;
        this.feedModel = feedModel;
        this.textStyle = textStyle;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14406, this) == null) {
            if (this.feedView.mTitle != null) {
                // The available width is the measured width minus the left and right padding.
                // Before a measure pass the measured width is 0, so the result comes out negative.
                int width = (this.feedView.mTitle.getMeasuredWidth() - this.feedView.mTitle.getPaddingRight()) - this.feedView.mTitle.getPaddingLeft();
                this.feedView.mTitle.setText(FeedTextUtils.buildEllipsizedText(this.titleText, width, this.feedView.mTitle, this.feedModel.titleLink.fullTextTag.title, this.textStyle));
            }
        }
    }
}
