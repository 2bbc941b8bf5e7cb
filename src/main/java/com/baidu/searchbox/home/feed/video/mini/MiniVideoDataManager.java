/*
 * Forwards scroll-to-position requests from a video data manager to at most one registered
 * ScrollCallback. setScrollCallback replaces the stored listener, and passing null removes it.
 * notifyScrollPosition calls the listener only while one is set, so a request made with no
 * listener registered is silently dropped.
 */
package com.baidu.searchbox.home.feed.video.mini;

import com.baidu.searchbox.home.feed.video.data.VideoBaseDataManager;
import com.baidu.titan.runtime.Interceptable;

public class MiniVideoDataManager extends VideoBaseDataManager {
    public static Interceptable $ic;

    public void setScrollCallback(ScrollCallback cb) {
        // When a non-null $ic returns a non-null result for this call, the method returns before
        // storing the callback.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20642, this, cb) != null) {
            return;
        }
        this.scrollListener = cb;
    }

    public ScrollCallback scrollListener;

    public MiniVideoDataManager(String id, int from) {
        super(id, from);
    }

    /**
     * 滚动到指定列表位置
     */
    public void notifyScrollPosition(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(20646, this, position) != null) {
            return;
        }
        // No range check happens here; the receiving callback decides which positions it accepts.
        if (scrollListener != null) {
            scrollListener.scrollToPosition(position);
        }
    }

    /**
     * 滚动回调合集
     */
    public interface ScrollCallback {

        void scrollToPosition(int position);

    }
}
