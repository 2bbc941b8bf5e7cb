/*
 * Runs on the UI thread after a failure: it enables the start button again and shows a failure
 * message with the device model and the source video's parameters.
 */
package com.baidu.searchbox.ugc.videocapture.transcoder;

public class TranscodeErrorRunnable implements Runnable {

    public final TranscodeErrorListener owner;

    public TranscodeErrorRunnable(TranscodeErrorListener _owner) {
        this.owner = _owner;
    }

    @Override
    public void run() {
        // The button must be enabled again so that the user can retry after the failure.
        VideoTranscoderActivity.getStartButton(owner.activity).setEnabled(true);
        VideoTranscoderActivity.getResultView(owner.activity).setText("转码失败！请把失败的机型记录统计一下，请把截屏给开发人员\n\n【手机型号】: "
                + VideoTranscoderActivity.getDeviceModel(owner.activity) + "\n\n"
                + "【原始视频参数】："
                + VideoTranscoderActivity.getVideoInfo(owner.activity, owner.fileName));
    }
}
