/*
 * Supplies the webkit SDK with video players through one shared factory, and each create call
 * returns a new BdVideoPlayerProxy bound to the caller's context.
 */
package com.baidu.searchbox.video.pageplay;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.webkit.sdk.VideoPlayer;
import com.baidu.webkit.sdk.VideoPlayerFactory;

public class BdVideoPlayerFactory extends VideoPlayerFactory {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static BdVideoPlayerFactory instance = null;

    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static BdVideoPlayerFactory getInstance() {
        if (instance == null) {
            instance = new BdVideoPlayerFactory();
        }
        return instance;
    }

    @Override
    public VideoPlayer create(Context context) {
        if (DEBUG) {
            Log.d("BdVideoPlayerFactory", "create");
        }
        return new BdVideoPlayerProxy(context);
    }

}
