/*
 * Feeds recorded audio to the speech recognizer. Recorder chunks arrive through recorderListener,
 * are queued in audioDataQueue and also written to local storage. A writer thread drains the queue
 * into a SafeBuffer whose read end was given to audioInputHandler at start. start must run before
 * stop or cancel, since both use the buffer, thread and listener it sets up. stop lets pending
 * audio finish and reports completion later, while cancel abandons the session; both report back
 * through the Handler.
 */
package com.baidu.duer.dcs.androidsystemimpl.audioinput;

import android.os.Handler;
import android.util.Log;

import com.baidu.duer.dcs.api.recorder.BaseAudioRecorder;
import com.baidu.duer.dcs.componentapi.BaseAudioInput;
import com.baidu.duer.dcs.router.IDCSStatistics;
import com.baidu.duer.dcs.router.Router;
import com.baidu.duer.dcs.util.AsrType;
import com.baidu.duer.dcs.util.util.LocalStreamStorageUtil;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.SafeBuffer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingDeque;

public class AudioInputImpl extends BaseAudioInput {
    public static final String TAG = "AudioVoiceInputImpl";
    /**
     * Maximum number of recorder chunks held for the writer; reaching it in onData ends the
     * session through stop.
     */
    public static final int CAPACITY = 300;
    public BaseAudioRecorder audioRecorder;
    public LinkedBlockingDeque<byte[]> audioDataQueue;
    public AudioInputThread audioInputThread;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs
     * this object; every result callback goes through it.
     */
    public Handler handler = new Handler();
    public SafeBuffer audioBuffer;
    public AsrType asrType;
    public LocalStreamStorageUtil localStreamStorageUtil;

    public AudioInputImpl(BaseAudioRecorder audioRecorder) {
        this.audioRecorder = audioRecorder;
        audioDataQueue = new LinkedBlockingDeque<byte[]>(CAPACITY);
        localStreamStorageUtil = new LocalStreamStorageUtil(false, "ASR");
    }

    @Override
    public void start(AsrType asrType) {
        // A session already in progress has its writer cancelled first, so the old writer stops
        // before a new one is created.
        if (isRecording() && audioInputThread != null) {
            audioInputThread.cancelWriteStream();
        }
        // Each session gets a fresh queue; the cancelled old thread keeps its own queue, while
        // onData adds to this new one.
        audioDataQueue = new LinkedBlockingDeque<byte[]>(CAPACITY);
        this.asrType = asrType;
        localStreamStorageUtil.begin();
        SafeBuffer buffer = getAudioBuffer();
        // The recognizer gets the read end of the new buffer before any data flows; the writer
        // thread gets the write end below.
        audioInputHandler.onStart(asrType, buffer.inputStream());
        audioRecorder.addRecorderListener(recorderListener);
        fireAudioInputStatusListener(AudioInputStatus.START);
        // AUTO gets a writer that stops at once on stop; TOUCH gets DelayAudioInputThread, which
        // first drains what is queued.
        audioInputThread = createAudioInputThread(asrType, buffer.outputStream());
        // 启动数据写入线程
        audioInputThread.startWriteStream();
    }

    /**
     * Replaces the field with a new buffer each session, so stop and cancel act on the latest one.
     */
    private SafeBuffer getAudioBuffer() {
        audioBuffer = new SafeBuffer();
        return audioBuffer;
    }

    private void closeAudioBuffer(SafeBuffer audioBuffer) {
        if (audioBuffer != null) {
            try {
                Log.i(TAG, "closeAudioBuffer");
                // Closing only the write end marks the end of data for the reader; the input
                // stream stays with the recognizer.
                audioBuffer.outputStream().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private AudioInputThread createAudioInputThread(AsrType asrType, OutputStream outputStream) {
        AudioInputThread inputThread = null;
        switch (asrType) {
            case AUTO:
                // 直接写入流即可
                inputThread = new AudioInputThread(audioDataQueue, outputStream, handler);
                break;
            case TOUCH:
                inputThread = new DelayAudioInputThread(audioDataQueue, outputStream, handler);
                break;
            default:
                break;
        }
        return inputThread;
    }

    @Override
    public void stop(final IResultListener listener) {
        // Nothing happens unless isRecording reports true, and in that case the listener is not
        // called.
        if (isRecording()) {
            fireAudioInputStatusListener(AudioInputStatus.STOP);
            audioRecorder.removeRecorderListener(recorderListener);
            if (localStreamStorageUtil != null) {
                localStreamStorageUtil.close();
            }
            // Completion depends on the session type: AUTO waits for the recognizer's own stop
            // callback, while TOUCH waits until the reader has consumed the whole buffer, because
            // queued audio is still being written.
            if (asrType == AsrType.AUTO) {
                // 等待ASR 状态回调再处理
                // 加入关闭监听
                if (audioInputHandler != null) {
                    audioInputHandler.onStop(new IResultListener() {
                        @Override
                        public void onFinished() {
                            fireResultListenerOnMainThread(listener);
                        }
                    });
                } else {
                    fireResultListenerOnMainThread(listener);
                }
            } else if (asrType == AsrType.TOUCH) {
                audioBuffer.setBufferListener(new SafeBuffer.IBufferListener() {
                    @Override
                    public void onReadFinished() {
                        fireResultListenerOnMainThread(listener);
                    }
                });
            }
            if (audioInputThread != null) {
                audioInputThread.stopWriteStream();
            }
            // The writer thread also closes this same stream when its loop ends.
            closeAudioBuffer(audioBuffer);
            ((IDCSStatistics) Router.instance().getComponent(IDCSStatistics.class
                    .getSimpleName())).setVoiceObjectButtonReleaseT(System.currentTimeMillis());
        }
    }

    @Override
    public void cancel(final IResultListener listener) {
        // Unregistering first keeps new chunks out of the queue while the session is torn down.
        audioRecorder.removeRecorderListener(recorderListener);
        closeAudioBuffer(audioBuffer);
        // Only a started or stopped session has recognizer work to cancel; otherwise the listener
        // is just posted and no CANCEL status is fired.
        if ((audioInputStatus == AudioInputStatus.START || audioInputStatus == AudioInputStatus.STOP)
                && audioInputThread != null) {
            audioInputThread.cancelWriteStream();
            audioInputHandler.onCancel(new IResultListener() {
                @Override
                public void onFinished() {
                    fireResultListenerOnMainThread(listener);
                    fireAudioInputStatusListener(AudioInputStatus.CANCEL);
                }
            });
            localStreamStorageUtil.close();
        } else {
            fireResultListenerOnMainThread(listener);
        }
    }

    /**
     * Posts rather than calls, so onFinished runs on the handler's thread even when triggered from
     * a recorder or writer thread; a null listener is skipped.
     */
    protected void fireResultListenerOnMainThread(final IResultListener listener) {

        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinished();
                }
            });
        }
    }

    /**
     * 录音buffer处理
     */
    public BaseAudioRecorder.IRecorderListener recorderListener = new BaseAudioRecorder
            .SimpleRecorderListener() {

        @Override
        public void onData(byte[] buffer) {
            try {
                // Checked first because add throws on a full deque; reaching 300 chunks means the
                // writer has fallen behind, so the session is stopped with no result listener.
                if (audioDataQueue.size() < CAPACITY) {
                    audioDataQueue.add(buffer);
                } else {
                    LogUtil.dcf(TAG, "audioDataQueue size > " + CAPACITY + " ！");
                    stop(null);
                }
            } catch (Exception e) {
                LogUtil.dcf(TAG, "write Exception", e);
            }
            // Every chunk is saved locally, whether or not it was queued.
            if (localStreamStorageUtil != null) {
                localStreamStorageUtil.writeData(buffer);
            }
        }
    };

}
