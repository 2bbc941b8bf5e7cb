/*
 * Starts the VideoTranscoder's transcoder once it reports it has finished preparing, which
 * completes the prepareAsync call made in startTranscode.
 */
package com.baidu.searchbox.ugc.videocapture.transcoder;

public class PreparedListenerImpl implements Transcoder.PreparedListener {
    public final VideoTranscoder transcoder;

    public PreparedListenerImpl(VideoTranscoder transcoder) {
        this.transcoder = transcoder;
    }

    @Override
    public void onPrepared(Transcoder mp) {
        // Reads the transcoder field when the callback runs, so it starts the instance that is
        // stored at that time.
        VideoTranscoder.getTranscoder(transcoder).start();
    }
}
