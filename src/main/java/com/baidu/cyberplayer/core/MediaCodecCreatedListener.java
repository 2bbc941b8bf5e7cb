/*
 * Forwards the outcome of codec creation to a MediaCodecAdapter. A created codec is handed to the
 * adapter with setMediaCodec. A null codec is treated as a failed creation, and the adapter's
 * failure handler is called instead, which the log ties to a change to software mode.
 */
package com.baidu.cyberplayer.core;

import android.media.MediaCodec;

import com.baidu.titan.runtime.Interceptable;

public class MediaCodecCreatedListener implements MediaCodecProvider.CodecCreateListener {
    // Hotfix hook: when set and it returns a result, the method body is skipped.
    public static Interceptable $ic;
    public final MediaCodecAdapter adapter;

    public MediaCodecCreatedListener(MediaCodecAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public void onMediaCodecCreated(MediaCodec codec) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(16514, this, codec) != null) {
            return;
        }
        PlayerConfig.logInfo("MediaCodecAdapter", "first_disp_opt onMediaCodecCreated called");
        if (codec != null) {
            this.adapter.setMediaCodec(codec);
        } else {
            PlayerConfig.logInfo("MediaCodecAdapter", "MediaCodecProvider init failed. changeToSoftMode");
            this.adapter.onMeidaCodecCreateFailed();
        }
    }
}
