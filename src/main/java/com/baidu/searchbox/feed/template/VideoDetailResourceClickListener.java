/*
 * Click handler for a video-detail resource view. With no network it shows a bad-network toast.
 * Otherwise, for PosterItem data, it runs the item's action command through the feed context and
 * then forwards the click to the delegate's childClickListener.
 */
package com.baidu.searchbox.feed.template;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.PosterItem;
import com.baidu.titan.runtime.Interceptable;

public class VideoDetailResourceClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final VideoDetailResourceView resourceView;

    public VideoDetailResourceClickListener(VideoDetailResourceView resourceView) {
        this.resourceView = resourceView;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14492, this, v) != null) {
            return;
        }
        PosterItem.ActionCommand action;
        // Nothing happens, not even the toast, when the view has no feed item or no item data;
        // non-PosterItem data is ignored too.
        if (!(this.resourceView.feedItem == null || this.resourceView.feedItem.itemData == null)) {
            if (!NetworkUtils.isNetworkConnected(this.resourceView.mContext)) {
                ToastBuilder.makeText(FeedState.getAppContext(), FeedResources.FeedResourceIds.feed_update_toast_bad_net).setDuration(2).show();
            } else if (this.resourceView.feedItem.itemData instanceof PosterItem) {
                PosterItem posterItem = (PosterItem) this.resourceView.feedItem.itemData;
                // The command runs only when action exists and its cmd is non-empty. The child
                // click is still forwarded when there is no command.
                if (!(posterItem.action == null || TextUtils.isEmpty(posterItem.action.cmd) || (action = posterItem.action) == null || TextUtils.isEmpty(action.cmd))) {
                    FeedState.getFeedContext().invokeCommand(this.resourceView.mContext, action.cmd);
                }
                if (!(this.resourceView.delegate == null || this.resourceView.delegate.childClickListener == null)) {
                    this.resourceView.delegate.childClickListener.onClick(v);
                }
            }
        }
    }
}
