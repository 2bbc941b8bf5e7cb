package com.baidu.searchbox.ugc.videocapture;

import java.io.File;

/**
 * Reports a failed recording when the output file is missing or empty.
 */
public class FileCheckRunnable implements Runnable {
    public final VideoRecorder recorder;

    public FileCheckRunnable(VideoRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        // mFileName must already be set by generateFileName(). new File(null) throws
        // NullPointerException.
        File file = new File(recorder.mFileName);
        // An existing but empty file also counts as a failed recording.
        if (!file.exists() || file.length() == 0) {
            if (null != recorder.listener) {
                recorder.listener.onRecordFailed();
            }
        }
    }
}
