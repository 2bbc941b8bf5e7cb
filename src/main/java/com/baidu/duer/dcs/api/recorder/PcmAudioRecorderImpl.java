/*
 * Buffers PCM audio chunks that callers push in, and a background thread passes each one to
 * fireData while recording is on. startRecord sets the flag, empties the queue, sends BEGIN to the
 * status listeners and starts the consumer thread. stopRecord clears the flag and the queue, sends
 * END and interrupts that thread.
 */
package com.baidu.duer.dcs.api.recorder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 数据拉取不是被动的，采用队列的形式
 */
public class PcmAudioRecorderImpl extends BaseAudioRecorder {

    public final List<IRecordStatusListener> recordStatusListeners = new CopyOnWriteArrayList<>();
    /**
     * 是否开始录音
     */
    public volatile boolean isStartRecord = false;
    public Thread recordThread;
    /**
     * 音频数据队列
     */
    public final LinkedBlockingDeque<byte[]> dataQueue = new LinkedBlockingDeque<>();


    @Override
    public void startRecord() {
        isStartRecord = true;
        // Drops chunks written while not recording, so stale audio never reaches the new session.
        dataQueue.clear();
        fireOnRecordStatus(RecordStatus.BEGIN);
        recordThread =
                new Thread() {
                    @Override
                    public void run() {
                        while (isStartRecord) {
                            try {
                                // take blocks until a chunk arrives; with an empty queue the loop
                                // only rechecks the flag after the interrupt from stopRecord.
                                byte[] data = dataQueue.take();
                                if (data != null) {
                                    fireData(data);
                                }
                            } catch (InterruptedException e) {
                                // An interrupt means stopRecord ran, so the thread ends instead of
                                // waiting again.
                                break;
                            }
                        }
                    }
                };
        recordThread.start();
    }

    @Override
    public void stopRecord() {
        isStartRecord = false;
        dataQueue.clear();
        fireOnRecordStatus(RecordStatus.END);
        if (recordThread != null) {
            // Needed to wake a thread blocked in take; clearing the flag alone would leave it
            // waiting.
            recordThread.interrupt();
        }
    }

    @Override
    public void release() {
        stopRecord();
    }

    /**
     * 写入音频数据块，由录音线程从队列取出后分发
     *
     * @param data 音频数据块
     */
    public void writeData(byte[] data) {
        // The deque is unbounded, so this never blocks; a null chunk throws NullPointerException.
        dataQueue.add(data);
    }


    public void addRecordStatusListener(IRecordStatusListener recordStatusListener) {
        recordStatusListeners.add(recordStatusListener);
    }

    public void removeRecordStatusListener(IRecordStatusListener recordStatusListener) {
        recordStatusListeners.remove(recordStatusListener);
    }

    private void fireOnRecordStatus(RecordStatus recordStatus) {
        for (IRecordStatusListener l : recordStatusListeners) {
            l.onRecordStatus(recordStatus);
        }
    }

    public interface IRecordStatusListener {

        void onRecordStatus(RecordStatus status);
    }

    public enum RecordStatus {
        BEGIN,

        END
    }
}
