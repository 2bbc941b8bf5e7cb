package com.baidu.searchbox.video.videoplayer.content;

import com.baidu.searchbox.video.plugin.videoplayer.model.VideoData;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;

/**
 * Reads and records the play state that a video model's current video data carries: its url,
 * title, download key, total duration and position (seconds, kept as strings; "-1" when unknown).
 */
public class DurationUtils {

    private static VideoData data(VideoModel model) {
        return model == null ? null : model.getVideoData();
    }

    public static int getDuration(VideoModel model) {
        VideoData data = data(model);
        if (data == null) {
            return -1;
        }
        try {
            return Integer.parseInt(data.getTotal());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static String getVideoUrl(VideoModel model) {
        VideoData data = data(model);
        return data == null ? null : data.getPlayUrl();
    }

    public static String getVideoTitle(VideoModel model) {
        VideoData data = data(model);
        return data == null ? null : data.getTitle();
    }

    public static String getKey(VideoModel model) {
        VideoData data = data(model);
        return data == null ? null : data.getDownloadKey();
    }

    public static void saveProgress(VideoModel model, int position, int duration) {
        VideoData data = data(model);
        if (data != null) {
            data.setPosition(String.valueOf(position));
            data.setTotal(String.valueOf(duration));
        }
    }
}
