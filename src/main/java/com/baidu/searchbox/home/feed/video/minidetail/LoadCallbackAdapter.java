/*
 * Relays each successful related-video load to the adapter's Handler as a LoadedVideoTask, so the
 * page update runs on that Handler's thread instead of inside the loader callback.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.searchbox.feed.model.FeedVideoItem;

public class LoadCallbackAdapter
        implements RelatedVideoLoader.LoadListener {
    public final MiniDetailAdapter owner;

    public LoadCallbackAdapter(MiniDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadSuccess(FeedVideoItem item, MiniDetailResponse data, int type) {
        MiniDetailAdapter.getHandler(owner).post(new LoadedVideoTask(this, item, data));
    }

    @Override
    public void onLoadFailed(FeedVideoItem item, Exception exception) {
    }
}
