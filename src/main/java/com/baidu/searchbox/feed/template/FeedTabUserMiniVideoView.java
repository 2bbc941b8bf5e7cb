/*
 * Adds a share overlay to the mini-video card. initExtraViews inflates the overlay from the
 * superclass's ViewStub during the superclass constructor and wires its icons and background to
 * this view's onClick. On each bind the overlay is shown when the item's mask is "1", and a
 * share_show event is reported. Any handled click hides the overlay and sets mask to "0" on the
 * model. A share icon then shares to its channel and reports share_click with index 0, 1 or 2. A
 * tap on the background reports floating_cancel.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;

public class FeedTabUserMiniVideoView extends FeedTabMiniVideoView {

    /**
     * Declared without an initializer, like the other fields here, so the values set by
     * initExtraViews during the super constructor are not reset afterwards.
     */
    public TextView shareTitle;

    public View mParent;
    public ImageView shareFriendsIcon;
    public ImageView shareWechatIcon;
    public ImageView shareQqIcon;

    public FeedTabUserMiniVideoView(Context context) {
        super(context);
    }

    public FeedTabUserMiniVideoView(Context context,
                                    AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedTabUserMiniVideoView(Context context,
                                    AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initExtraViews() {
        // After inflate, setVisibility on the stub applies to the inflated overlay, which is how
        // updateExtraViews and onClick show and hide it.
        userStub.inflate();
        mParent = findViewById(FeedResources.IdRes.feed_tab_mini_video_share_parent);
        shareFriendsIcon = (ImageView) findViewById(FeedResources.IdRes.feed_tab_mini_video_share_friend);
        shareWechatIcon = (ImageView) findViewById(FeedResources.IdRes.feed_tab_mini_video_share_wechat);
        shareQqIcon = (ImageView) findViewById(FeedResources.IdRes.feed_tab_mini_video_share_qq);
        shareTitle = (TextView) findViewById(FeedResources.IdRes.feed_tab_mini_video_share_title);

        shareFriendsIcon.setOnClickListener(this);
        shareWechatIcon.setOnClickListener(this);
        shareQqIcon.setOnClickListener(this);
        mParent.setOnClickListener(this);
    }

    /**
     * Private, so it does not replace the superclass's private updateColors; both run, the
     * superclass's from bind and this one from updateExtraViews and setPlaceholderVisible.
     */
    private void updateColors() {
        shareTitle.setTextColor(
                this.getResources().getColor(FeedResources.ColorIds.feed_tab_mini_video_title));

        shareFriendsIcon.setImageDrawable(
                this.getResources().getDrawable(FeedResources.DrawableIds.bd_mini_video_share_friends_selector));
        shareWechatIcon.setImageDrawable(
                this.getResources().getDrawable(FeedResources.DrawableIds.bd_mini_video_share_wechat_selector));
        shareQqIcon.setImageDrawable(
                this.getResources().getDrawable(FeedResources.DrawableIds.bd_mini_video_share_qq_selector));
    }

    @Override
    protected void updateExtraViews() {
        super.updateExtraViews();
        if (userStub == null) {
            return;
        }

        updateColors();
        // The share_show report fires on every bind while mask is "1", not only the first time.
        if ("1".equals(videoData.mask)) {
            userStub.setVisibility(VISIBLE);
            reportShare("share_show", "");
        } else {
            userStub.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Hiding the overlay and clearing mask happen before the id is checked, for every click
        // that reaches this method.
        userStub.setVisibility(GONE);
        // Writing "0" into the model keeps the overlay hidden when the same item is bound again.
        videoData.mask = "0";
        // Channel and report index pairs: weixin_timeline is 0, weixin_friend is 1, qqfriend is 2.
        if (id == FeedResources.IdRes.feed_tab_mini_video_share_friend) {
            shareTo(feedItem, "weixin_timeline");
            reportShare("share_click", "0");
        } else if (id == FeedResources.IdRes.feed_tab_mini_video_share_wechat) {
            shareTo(feedItem, "weixin_friend");
            reportShare("share_click", "1");
        } else if (id == FeedResources.IdRes.feed_tab_mini_video_share_qq) {
            shareTo(feedItem, "qqfriend");
            reportShare("share_click", "2");
        } else if (id == FeedResources.IdRes.feed_tab_mini_video_share_parent) {
            reportShare("floating_cancel", "");
        }
    }

    private void shareTo(FeedBaseModel data, String shareid) {
        FeedState.getFeedContext().shareFeed(getContext(), data, shareid);
    }

    private void reportShare(String event, String index) {
        // Each report carries the bound item's tab, mVid and searchId, so videoData must already
        // be set by bind.
        FeedState.getFeedContext().reportEvent(event, index, videoData.tab, videoData.mVid, videoData.searchId);
    }

    @Override
    public void setPlaceholderVisible(boolean placeholderVisible) {
        // Runs the superclass's color refresh, then recolors the share title and icons.
        super.setPlaceholderVisible(placeholderVisible);
        updateColors();
    }
}
