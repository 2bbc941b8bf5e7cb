/*
 * Writer thread for TOUCH sessions that, on stop, keeps writing until the queue is empty instead
 * of quitting at once.
 */
package com.baidu.duer.dcs.androidsystemimpl.audioinput;

import android.os.Handler;

import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * TAP 方式可进行延迟写入
 */
public class DelayAudioInputThread extends AudioInputThread {

    public DelayAudioInputThread(LinkedBlockingDeque<byte[]> audioDataQueue,
                                 OutputStream outputStream, Handler handler) {
        super(audioDataQueue, outputStream, handler);
    }

    @Override
    public boolean hasAvailableData() {
        // After stop the loop continues while chunks remain; once isStart is false and the queue
        // is empty, the thread exits.
        return super.hasAvailableData() || audioDataQueue.size() > 0;
    }

    @Override
    public void stopWriteStream() {
        // 不中断线程，队列中剩余数据继续写完
        isStart = false;
        isStop = true;
    }

    @Override
    public void cancelWriteStream() {
        super.cancelWriteStream();
        // 清除队列数据
        audioDataQueue.clear();
    }
}
