/*
 * Click handler that opens the video transcoder screen with an explicit Intent carrying no extras,
 * unless the static interceptor handles the click first.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.ugc.videocapture.transcoder.VideoTranscoderActivity;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

/**
 *    视频转码
 */
public class VideoTranscoderListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public VideoTranscoderListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // If the static interceptor returns non-null, no Intent is created.
        if (interceptable != null && interceptable.invokeL(46747, this, v) != null) {
            return;
        }
        // Uses host.getContext() rather than host.mContext. The launch goes
        // through Utility.startActivitySafely instead of startActivity.
        Intent videoTranscoderIntent = new Intent(host.getContext(), VideoTranscoderActivity.class);
        // The same host context builds the Intent and performs the launch, so the transcoder opens
        // on top of the panel's own context.
        Utility.startActivitySafely(host.getContext(), videoTranscoderIntent);
    }
}
