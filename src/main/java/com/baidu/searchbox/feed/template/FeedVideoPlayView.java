package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedVideoItem;
import com.baidu.searchbox.feed.template.interfaces.VideoPlayable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The VIDEO template: a feed card that plays its video in place. It renders and plays like the
 * tab video card and holds the play states that the video cards share.
 */
public class FeedVideoPlayView extends FeedTabVideoView implements VideoPlayable {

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
            // The player takes the served video info's "ext" text, with its titled clarity URLs,
            // as its user definition (key 108), and the row's poster as its cover (key 107).
            String ext = "";
            if (!TextUtils.isEmpty(item.videoInfo)) {
                try {
                    JSONObject extJson = new JSONObject(item.videoInfo).optJSONObject("ext");
                    ext = extJson != null ? extJson.toString() : "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            mVideoInfo.put(1, item.title);
            mVideoInfo.put(107, item.posterImage);
            mVideoInfo.put(108, ext);
            mVideoInfo.put(113, item.mVid);
        }
    }

    /** A feed row (BaseFeedPageView) plays the card in place once its row named clarity URLs. */
    @Override
    public boolean isVideoReady() {
        return feedItem != null && feedItem.itemData instanceof FeedVideoItem
                && !TextUtils.isEmpty(((FeedVideoItem) feedItem.itemData).clarityUrls);
    }

    @Override
    public void play() {
        startPlay();
    }

    @Override
    public void stop() {
        pause();
    }

    @Override
    public boolean isAutoPlayAllowed() {
        return false;
    }

    @Override
    public DownloadAdItemData.VideoEntity getVideoEntity() {
        return null;
    }
}
