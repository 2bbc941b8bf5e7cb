package com.baidu.searchbox.feed.template;

import android.content.Context;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedVideoItem;

/**
 * The VIDEO template: a feed card that plays its video in place. It renders and plays like the
 * tab video card and holds the play states that the video cards share.
 */
public class FeedVideoPlayView extends FeedTabVideoView {

    /** Play state of an inline feed video card. */
    public enum FeedVideoState {
        Prepare,
        Loading,
        Playing,
        Pause,
        Error
    }

    public FeedVideoPlayView(Context context) {
        super(context);
    }

    /**
     * A VIDEO row's data is the FeedVideoItem that FeedAdValidator checks it as; its title and
     * cover go into the tab video card's views.
     */
    @Override
    public void bind(FeedBaseModel feedModel, boolean isNightMode, boolean isEdit, boolean resetMute) {
        super.bind(feedModel, isNightMode, isEdit, resetMute);
        if (feedModel != null && feedModel.itemData instanceof FeedVideoItem) {
            FeedVideoItem item = (FeedVideoItem) feedModel.itemData;
            mTitle.setText(item.title);
            loadImage(getContext(), item.image, imageHolder, isNightMode, feedModel, null);
        }
    }
}
