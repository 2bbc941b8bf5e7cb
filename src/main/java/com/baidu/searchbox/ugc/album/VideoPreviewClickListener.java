/*
 * Checks a tapped video before opening VideoPreviewActivity for a result with its path and size.
 * The checks run in order, and the first one that fails shows a toast and stops: the host must
 * accept the path, then getDurationTypeOf must return neither 0 nor 1.
 */
package com.baidu.searchbox.ugc.album;

import android.content.Intent;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.activity.VideoPreviewActivity;
import com.baidu.searchbox.ugc.model.VideoItem;

/**
 * 进入播放预览
 */
public class VideoPreviewClickListener implements View.OnClickListener {

    public final MediaGridAdapter host;
    public final VideoItem video;

    public VideoPreviewClickListener(MediaGridAdapter host, VideoItem video) {
        this.host = host;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (!MediaGridAdapter.isVideoPathOf(host, video.path)) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), MediaGridAdapter.getContext(host).getString(R.string.ugc_album_video_format_prompt)).show();
        } else if (MediaGridAdapter.getDurationTypeOf(host, video.duration) == 0) {
            // Duration type 0 gets the minimum-length prompt.
            ToastBuilder.makeText(MediaGridAdapter.getContext(host).getApplicationContext(), MediaGridAdapter.getContext(host).getString(R.string.ugc_album_min_video_timelong_prompt)).show();
        } else if (MediaGridAdapter.getDurationTypeOf(host, video.duration) == 1) {
            // For duration type 1 the prompt depends on the source type: 0 gets one message, and
            // any other value gets the other.
            if (MediaGridAdapter.getSourceType(host) == 0) {
                ToastBuilder.makeText(MediaGridAdapter.getContext(host).getApplicationContext(), MediaGridAdapter.getContext(host).getString(R.string.ugc_album_ugc_video_timelong_prompt)).show();
            } else {
                ToastBuilder.makeText(MediaGridAdapter.getContext(host).getApplicationContext(), MediaGridAdapter.getContext(host).getString(R.string.ugc_album_short_video_timelong_prompt)).show();
            }
        } else {
            // Reached only when the duration type is anything other than 0 or 1.
            Intent intent = new Intent(MediaGridAdapter.getContext(host), VideoPreviewActivity.class);
            intent.putExtra("path", video.path);
            intent.putExtra("size", video.getSize());
            MediaGridAdapter.getContext(host).startActivityForResult(intent, 0x8003);
        }
    }

}
