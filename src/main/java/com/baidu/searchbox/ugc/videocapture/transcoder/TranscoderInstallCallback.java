/*
 * Receives the result of the transcoder plugin install and only logs it, in debug builds. Nothing
 * here restarts transcoding; a later start() call checks the install again.
 */
package com.baidu.searchbox.ugc.videocapture.transcoder;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.aps.center.install.api.PluginInstallCallback;

public class TranscoderInstallCallback implements PluginInstallCallback {
    public final VideoTranscoder transcoder;

    public TranscoderInstallCallback(VideoTranscoder transcoder) {
        this.transcoder = transcoder;
    }

    @Override
    public void onResult(String pluginId, int statusCode, String errorDescription) {
        // Status code 1 is treated as success, and every other code is logged as a failure
        // together with its value.
        if (statusCode == 1) {
            if (AppContextHolder.DEBUG) {
                Log.d(VideoTranscoder.TAG, "插件安装成功");
            }
        } else if (AppContextHolder.DEBUG) {
            Log.d(VideoTranscoder.TAG, "插件安装失败，statusCode=" + statusCode);
        }
    }
}
