package com.baidu.searchbox.follow.followtab;

/**
 * This task saves the follow list response to the local cache.
 */
public class CacheWriteTask implements Runnable {
    public final FollowListCallback responseHandler;
    public final FollowTabData response;

    public CacheWriteTask(FollowListCallback rh, FollowTabData r) {
        responseHandler = rh;
        response = r;
    }

    @Override
    public void run() {
        responseHandler.owner.saveFollowListToDb(response);
    }
}
