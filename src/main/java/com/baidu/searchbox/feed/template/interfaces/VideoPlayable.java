/*
 * Contract for a feed item that exposes a video entity, reports its autoplay, playing and ready
 * state, and can be started or stopped.
 */
package com.baidu.searchbox.feed.template.interfaces;

import com.baidu.searchbox.feed.model.DownloadAdItemData;

public interface VideoPlayable {
    DownloadAdItemData.VideoEntity getVideoEntity();

    boolean isAutoPlayAllowed();

    boolean isPlaying();

    boolean isVideoReady();

    void play();

    void stop();
}
