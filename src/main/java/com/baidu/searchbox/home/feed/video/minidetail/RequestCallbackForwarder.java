/*
 * Routes MiniDetailRequest results back to a RelatedVideoLoader. On success or failure, if the
 * loader is not destroyed and has a listener, it removes the vid from the pending map under the
 * loader's lock. It then reports to the listener.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.searchbox.feed.model.FeedVideoItem;

public class RequestCallbackForwarder implements MiniDetailRequest.DetailListener {

    public final RelatedVideoLoader owner;

    public RequestCallbackForwarder(RelatedVideoLoader loader) {
        owner = loader;
    }

    @Override
    public void onSuccess(String vid, FeedVideoItem item, MiniDetailResponse response, int status) {
        if (!RelatedVideoLoader.isDestroyed(owner) && RelatedVideoLoader.getListener(owner) != null) {
            synchronized (owner) {
                // The lock covers only the removal. Because the entry is already gone before the
                // listener runs, a loadItem call for the same vid from inside the listener starts
                // a new request.
                RelatedVideoLoader.getPendingRequests(owner).remove(vid);
            }
            RelatedVideoLoader.getListener(owner).onLoadSuccess(item, response, status);
        }
    }

    @Override
    public void onFail(String vid, FeedVideoItem item, Exception error) {
        if (!RelatedVideoLoader.isDestroyed(owner) && RelatedVideoLoader.getListener(owner) != null) {
            synchronized (owner) {
                RelatedVideoLoader.getPendingRequests(owner).remove(vid);
            }
            RelatedVideoLoader.getListener(owner).onLoadFailed(item, error);
        }
    }
}
