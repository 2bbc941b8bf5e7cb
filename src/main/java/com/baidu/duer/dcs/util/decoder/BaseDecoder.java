/*
 * Runs on the caller's thread. Each decode first clears the interrupted flag, then feeds chunks to
 * the subclass until the stream ends or another thread calls interruptDecode or release. The close
 * and the finish notice happen in finally, so they also follow an exception, which then
 * propagates. Listeners are copy-on-write, so PCM can be fired while listeners are added or
 * removed.
 */
package com.baidu.duer.dcs.util.decoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 解码器的公共部分: 按块读入编码流交给子类的 read, 子类解出的 PCM 通过 fireOnDecodePcm 交给监听者;
 * 流读完 (或被打断) 时通知 onDecodeFinished.
 */
public abstract class BaseDecoder implements IDecoder {
    private static final int BUFFER_SIZE = 4096;

    private final List<IDecodeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean interrupted;

    /**
     * 处理读到的一块编码数据
     */
    protected abstract void read(byte[] buffer);

    @Override
    public void decode(InputStream inputStream) throws Exception {
        // Cleared at the start, so an interrupt from an earlier decode does not stop this one; an
        // interrupt sent just before this line is lost.
        interrupted = false;
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            int len;
            // The flag is checked before each read, so an interrupt takes effect only between
            // chunks.
            while (!interrupted && (len = inputStream.read(buffer)) != -1) {
                if (len > 0) {
                    // A copy sized to len, so the subclass may keep the array while buffer is
                    // reused for the next read.
                    read(Arrays.copyOf(buffer, len));
                }
            }
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                // 关闭失败不影响解码结果
            }
            for (IDecodeListener listener : listeners) {
                listener.onDecodeFinished();
            }
        }
    }

    protected void fireOnDecodePcm(byte[] pcm) {
        for (IDecodeListener listener : listeners) {
            listener.onDecodePcm(pcm);
        }
    }

    @Override
    public void interruptDecode() {
        interrupted = true;
    }

    @Override
    public void release() {
        // Also removes every listener, so a decode still running sends onDecodeFinished to no one.
        interrupted = true;
        listeners.clear();
    }

    @Override
    public void addOnDecodeListener(IDecodeListener listener) {
        // Null listeners and duplicates are ignored, so each listener is notified at most once per
        // event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeOnDecodeListener(IDecodeListener listener) {
        listeners.remove(listener);
    }
}
