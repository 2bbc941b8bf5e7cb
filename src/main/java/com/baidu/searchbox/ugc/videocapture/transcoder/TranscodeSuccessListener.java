/*
 * Keeps what the success report needs, namely the start time, the source path and the output path,
 * and posts a TranscodeSuccessRunnable to the UI thread when transcoding completes.
 */
package com.baidu.searchbox.ugc.videocapture.transcoder;

public class TranscodeSuccessListener implements Transcoder.CompletionListener {

    public final VideoTranscoderActivity activity;
    /**
     * Must be a System.currentTimeMillis value, because TranscodeSuccessRunnable subtracts it from
     * the current time.
     */
    public final long startTime;
    public final String fileName;
    public final String outputPath;

    public TranscodeSuccessListener(VideoTranscoderActivity activity, long startTime, String fileName, String outputPath) {
        this.activity = activity;
        this.startTime = startTime;
        this.fileName = fileName;
        this.outputPath = outputPath;
    }

    @Override
    public void onCompletion(Transcoder mp) {
        activity.runOnUiThread(new TranscodeSuccessRunnable(this));
    }
}
