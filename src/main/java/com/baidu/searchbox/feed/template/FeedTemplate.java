package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.searchbox.feed.model.FeedBaseModel;

/**
 * Feed template view interface
 */
public interface FeedTemplate extends View.OnClickListener {

    /**
     * method to bind feed info to view.
     *
     * @param feedModel feed info
     */
    void bind(FeedBaseModel feedModel, boolean showLabel, boolean showAdditional, boolean showTitle);

    /**
     * method to get bound feed info.
     *
     * @return feed info
     */
    FeedBaseModel getFeedModel();

    /**
     * method to set Children clicking listener.
     */
    void setOnChildViewClickListener(FeedTemplateImpl.ChildClickListener listener);

    /**
     * method to get measured width
     *
     */
    int getMeasuredWidth();

    /**
     * method to get measured height
     *
     */
    int getMeasuredHeight();

    /**
     * Called when the view is recycled. The base implementation does nothing.
     */
    void onRecycle();

    /**
     * set the text size, in pixels
     */
    void setTextSizePx(int textSizePx);

    /**
     * set the divider's display status
     */
    void setDividerVisible(boolean hasLike);

    /**
     * update font size
     */
    void updateFontSize();

    /**
     * set night mode UI
     */
    void updateNightMode();

    /**
     * set placeholder visibility
     */
    void setPlaceholderVisible(boolean show);

    /**
     * Forwarded to the label view, if there is one.
     */
    void setNeedShowUnlikeIcon(boolean isNeed);

    /**
     * Refreshes the label's time. Templates without a label do nothing.
     */
    void refreshLabel();
}
