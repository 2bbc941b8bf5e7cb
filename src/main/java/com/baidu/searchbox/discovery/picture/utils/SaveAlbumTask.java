/*
 * Runnable that writes album reply text to the landing cache under the key held by its
 * AlbumResponseCallback, using that callback's context.
 */
package com.baidu.searchbox.discovery.picture.utils;

import com.baidu.searchbox.feed.hybrid.download.LandingCacheUtil;

public class SaveAlbumTask implements Runnable {
    public final AlbumResponseCallback callback;
    public final String result;

    public SaveAlbumTask(AlbumResponseCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // Any existing entry under the key is removed before the new text is added.
        if (LandingCacheUtil.hasLanding(this.callback.context, this.callback.cacheKey)) {
            LandingCacheUtil.removeLanding(this.callback.context, this.callback.cacheKey);
        }
        LandingCacheUtil.addFile(this.callback.context, this.callback.cacheKey, this.result);
    }
}
