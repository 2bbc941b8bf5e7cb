/*
 * Session variant that hands start, stop and cancel to audioInputHandler alone, with no recorder
 * listener, queue, buffer or writer thread.
 */
package com.baidu.duer.dcs.androidsystemimpl.audioinput;

import com.baidu.duer.dcs.api.recorder.BaseAudioRecorder;
import com.baidu.duer.dcs.util.AsrType;

public class LongAudioInputImpl extends AudioInputImpl {

    public LongAudioInputImpl(BaseAudioRecorder audioRecorder) {
        super(audioRecorder);
    }

    @Override
    public void start(AsrType asrType) {
        // 开始录音/识别
        audioInputHandler.onStart(asrType, null);
    }

    @Override
    public void cancel(final IResultListener listener) {
        // 停止识别，清理识别资源
        audioInputHandler.onCancel(new IResultListener() {
            @Override
            public void onFinished() {
                fireResultListenerOnMainThread(listener);
                fireAudioInputStatusListener(AudioInputStatus.CANCEL);
            }
        });
    }

    @Override
    public void stop(final IResultListener listener) {
        // 通知ASR 识别结束
        audioInputHandler.onStop(new IResultListener() {
            @Override
            public void onFinished() {
                if (listener != null) {
                    listener.onFinished();
                }
                fireAudioInputStatusListener(AudioInputStatus.STOP);
            }
        });
    }
}
