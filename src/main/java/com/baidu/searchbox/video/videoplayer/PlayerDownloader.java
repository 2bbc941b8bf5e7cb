/*
 * Adapts the player library's downloader by passing each download request, with its config map and
 * listener, to the listener held by PlayerCoordinator instead of downloading itself.
 */
package com.baidu.searchbox.video.videoplayer;

import com.baidu.cyberplayer.core.CyberPlayerDownloader;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public class PlayerDownloader extends CyberPlayerDownloader {
    public static Interceptable $ic;

    @Override
    public boolean startDownload(HashMap<String, String> downloadConfig, IDownloadListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(14014, this, downloadConfig, listener);
            if (result != null) {
                return result.booleanValue;
            }
        }

        //forward download config/listener
        PlayerCoordinator.getListener().startDownload(downloadConfig, listener);
        // Reports the request as started straight away, whatever the forwarded call does.
        return true;
    }
}
