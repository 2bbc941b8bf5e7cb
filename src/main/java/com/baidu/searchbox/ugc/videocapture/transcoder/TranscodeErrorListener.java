/*
 * Reports a transcode failure by posting a TranscodeErrorRunnable to the activity's UI thread,
 * keeping the source file name for the failure report.
 */
package com.baidu.searchbox.ugc.videocapture.transcoder;

public class TranscodeErrorListener implements Transcoder.ErrorListener {

    public final VideoTranscoderActivity activity;
    public final String fileName;

    public TranscodeErrorListener(VideoTranscoderActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public boolean onError(Transcoder mp, int what, int extra) {
        // The arguments are ignored, so a call with a null transcoder and zero codes produces the
        // same report; returning false is passed back through VideoTranscoder.onError.
        activity.runOnUiThread(new TranscodeErrorRunnable(this));
        return false;
    }
}
