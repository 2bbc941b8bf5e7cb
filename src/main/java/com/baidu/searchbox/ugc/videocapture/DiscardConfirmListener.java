/*
 * Handles a dialog button press by registering the recorded file with the media scanner and then
 * finishing the activity with that video. The button argument is ignored, so every button bound to
 * this listener behaves the same.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.content.DialogInterface;

import java.io.File;

/**
 * 对话框上按钮的事件监听器。
 */
public class DiscardConfirmListener implements DialogInterface.OnClickListener {

    public final VideoCaptureActivity activity;
    public final String fileName;

    public DiscardConfirmListener(VideoCaptureActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        VideoFileUtils.scanMediaFile(activity, new File(fileName));
        activity.finishWithVideo(fileName);
    }

}
