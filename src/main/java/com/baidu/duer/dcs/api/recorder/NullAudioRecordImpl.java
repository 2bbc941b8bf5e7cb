/*
 * Recorder whose start and stop do nothing, so listeners receive no data.
 */
package com.baidu.duer.dcs.api.recorder;

/**
 * 空的录音机实现
 */
public class NullAudioRecordImpl extends BaseAudioRecorder {
    @Override
    public void startRecord() {

    }

    @Override
    public void stopRecord() {

    }
}
