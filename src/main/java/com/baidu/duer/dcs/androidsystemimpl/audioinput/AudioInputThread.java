/*
 * Writer thread that moves audio chunks from a shared queue into an output stream, optionally
 * encoding each chunk with BVEncodeJNI first. It loops while isStart is set and it is not
 * interrupted, then clears the queue, closes the stream and, after a stop but not a cancel, posts
 * onWriteFinished to the handler.
 */
package com.baidu.duer.dcs.androidsystemimpl.audioinput;

import android.os.Handler;

import com.baidu.duer.dcs.util.BVEncodeJNI;
import com.baidu.duer.dcs.util.util.AudioCompressConfig;
import com.baidu.duer.dcs.util.util.LogUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * 音频写入线程
 */
public class AudioInputThread extends Thread {

    public static final String TAG = AudioInputThread.class.getSimpleName();
    public LinkedBlockingDeque<byte[]> audioDataQueue;
    public OutputStream outputStream;
    /**
     * isStart keeps the loop going; isStop records that the session ended by stop, which decides
     * whether the listener fires. Both are volatile because other threads set them.
     */
    public volatile boolean isStart = false;
    public volatile boolean isStop = false;
    public volatile boolean compressPCM = AudioCompressConfig.isBVCompressed();
    public Handler handler;
    public IAudioInputListener listener;

    public AudioInputThread(LinkedBlockingDeque<byte[]> audioDataQueue,
                            OutputStream outputStream,
                            Handler handler) {
        this.audioDataQueue = audioDataQueue;
        this.outputStream = outputStream;
        this.handler = handler;
    }

    public void startWriteStream() {
        // The guard keeps a second call from calling Thread.start again, which would throw.
        if (!isStart) {
            isStart = true;
            audioDataQueue.clear();
            start();
        }
    }

    public void cancelWriteStream() {
        isStart = false;
        interrupt();
    }

    public void stopWriteStream() {
        isStart = false;
        isStop = true;
        interrupt();
    }

    @Override
    public void run() {
        super.run();

        LogUtil.dcf(TAG, "run-isStart:" + isStart);
        audioDataQueue.clear();
        while (hasAvailableData()) {
            try {
                // The 100 ms timeout lets the loop recheck its flags even when no audio arrives.
                byte[] bytes = audioDataQueue.poll(100, TimeUnit.MILLISECONDS);
                if (bytes != null) {
                    if (compressPCM) {
                        // One input chunk can become several encoded pieces, each written in
                        // order.
                        Iterable<byte[]> bytesArray = BVEncodeJNI.encode(bytes);
                        for (byte[] data : bytesArray
                                ) {
                            outputStream.write(data);
                        }
                    } else {
                        outputStream.write(bytes);
                    }
                }

            } catch (InterruptedException e) {
                LogUtil.dcf(TAG, "interrupt recordAudioData: " + e);
                break;
            } catch (Exception e) {
                isStart = false;
                isStop = true;
                LogUtil.dcf(TAG, "recordAudioData: " + e);
                break;
            }
        }
        audioDataQueue.clear();
        closeStream(outputStream);
        LogUtil.dcf(TAG, "closed");
        LogUtil.dcf(TAG, "onWriteFinished ");
        if (listener != null && isStop) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onWriteFinished();
                }
            });
        }
    }

    public boolean hasAvailableData() {
        // Thread.interrupted checks and clears the calling thread's flag; since this runs from
        // run, that is this thread.
        return isStart && !this.interrupted();
    }

    protected void closeStream(OutputStream outputStream) {
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setAudioInputListener(IAudioInputListener listener) {
        this.listener = listener;
    }

    public interface IAudioInputListener {
        void onWriteFinished();
    }
}
