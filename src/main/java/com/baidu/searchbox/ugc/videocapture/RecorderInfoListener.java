/*
 * Turns the recorder's max-duration info event into onRecordFinished with the controller's current
 * file name; every other info code is ignored.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.media.MediaRecorder;

public class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    public final DefaultCameraController controller;

    public RecorderInfoListener(DefaultCameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        switch (what) {
            // Maximum recording duration reached
            case 800:
                if (this.controller.listener != null) {
                    // Nothing here stops or releases the recorder; only the file name is passed
                    // on.
                    this.controller.listener.onRecordFinished(this.controller.mFileName);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
