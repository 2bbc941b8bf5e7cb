/*
 * Builds the success report on the UI thread, showing the elapsed time, the file sizes before and
 * after, the output path and the parameters of both videos, and enables the start button again.
 */
package com.baidu.searchbox.ugc.videocapture.transcoder;

import java.io.File;

public class TranscodeSuccessRunnable implements Runnable {

    public final TranscodeSuccessListener owner;

    public TranscodeSuccessRunnable(TranscodeSuccessListener _owner) {
        this.owner = _owner;
    }

    @Override
    public void run() {
        // The elapsed time is in milliseconds, and the report divides it by 1000 as a long, so
        // 2500 ms is shown as 2 seconds.
        long time = System.currentTimeMillis() - owner.startTime;
        VideoTranscoderActivity.getStartButton(owner.activity).setEnabled(true);
        // Sizes are bytes divided by 1000 twice, so 5,000,000 bytes is shown as 5.0. File.length
        // gives 0 for a missing file, so a missing output shows 0.0.
        VideoTranscoderActivity.getResultView(owner.activity).setText("转码成功!如有问题，请把截屏给开发人员\n\n【手机型号】: "
                + VideoTranscoderActivity.getDeviceModel(owner.activity) + "\n\n" + "【转码耗时】："
                + (time / 1000) + "秒\n【原始大小】："
                + (new File(owner.fileName).length() / 1000f / 1000f) + "M\n"
                + "【转码后大小】："
                + (new File(owner.outputPath).length() / 1000f / 1000f) + "M\n"
                + "【转码后的路径】：" + owner.outputPath + "\n\n"
                + "【原始视频参数】："
                + VideoTranscoderActivity.getVideoInfo(owner.activity, owner.fileName) + "\n\n"
                + "【转码后的视频参数】："
                + VideoTranscoderActivity.getVideoInfo(owner.activity, owner.outputPath));// 文件转码后地址
    }
}
