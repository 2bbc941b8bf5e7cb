package com.baidu.searchbox.video.videoplayer.meta;

/**
 * Page metadata handed to the player; the content type comes from the page ("vType").
 */
public class VideoMeta {
    public String mContentType;
}
