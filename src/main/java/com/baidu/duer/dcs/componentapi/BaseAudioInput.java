/*
 * Base for an audio capture source whose status lives in one volatile field, starting at FINISH.
 * Subclasses implement start, stop and cancel; IAudioInputHandler is the receiving side, taking
 * the stream on start and a result listener on stop or cancel. fireAudioInputStatusListener stores
 * each new status, then notifies every listener in turn.
 */
package com.baidu.duer.dcs.componentapi;

import com.baidu.duer.dcs.util.AsrType;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseAudioInput {
    public volatile AudioInputStatus audioInputStatus = AudioInputStatus.FINISH;
    public IAudioInputHandler audioInputHandler;
    /**
     * Copy-on-write, so listeners can add or remove listeners mid-fire; that fire keeps iterating
     * the old snapshot.
     */
    public List<AudioInputStatusListener> audioInputStatusListeners = new CopyOnWriteArrayList<>();

    public abstract void start(AsrType asrType);

    public abstract void stop(IResultListener listener);

    public abstract void cancel(IResultListener listener);

    public void setAudioInputHandler(IAudioInputHandler audioInputHandler) {
        this.audioInputHandler = audioInputHandler;
    }

    /**
     * Only START counts; STOP, FINISH, CANCEL and FAILED all read as not recording.
     */
    protected boolean isRecording() {
        return audioInputStatus == AudioInputStatus.START;
    }

    public interface IAudioInputHandler {
        void onStart(AsrType asrType, InputStream inputStream);

        void onStop(IResultListener listener);

        void onCancel(IResultListener listener);
    }

    public interface IResultListener {
        void onFinished();
    }

    public void addAudioInputStatusListener(AudioInputStatusListener listener) {
        audioInputStatusListeners.add(listener);
    }

    public void removeAudioInputStatusListener(AudioInputStatusListener listener) {
        audioInputStatusListeners.remove(listener);
    }

    /**
     * 触发音频输入状态监听器
     */
    public void fireAudioInputStatusListener(AudioInputStatus audioInputStatus) {
        // Stored before notifying, so a listener that calls isRecording sees the new status.
        this.audioInputStatus = audioInputStatus;
        for (AudioInputStatusListener listener : audioInputStatusListeners) {
            listener.onAudioInputStatus(audioInputStatus);
        }
    }

    /**
     * 音频输入状态
     */
    public interface AudioInputStatusListener {
        /**
         * 音频状态变化回调
         *
         * @param audioInputStatus AudioInputStatus
         */
        void onAudioInputStatus(AudioInputStatus audioInputStatus);
    }

    /**
     * 音频输入状态
     */
    public enum AudioInputStatus {
        START,
        STOP,
        FINISH,
        CANCEL,
        FAILED
    }
}
