package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

/**
 * Passes a finished extend-library download on to BVideoView.
 */
public class VideoViewDownloadListener implements CyberPlayer.OnExtendDownloadCompleteListener {
    // Hotfix hook: when set and it returns a result, the method body is skipped.
    public static Interceptable $ic;
    public final BVideoView videoView;

    public VideoViewDownloadListener(BVideoView videoView2) {
        this.videoView = videoView2;
    }

    @Override
    public void onExtendDownloadComplete(boolean success) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(16502, this, success) != null) {
            return;
        }
        // On success this passes false; on failure it passes true.
        BVideoView.setExtendLibNeedsUpdate(!success);
    }
}
