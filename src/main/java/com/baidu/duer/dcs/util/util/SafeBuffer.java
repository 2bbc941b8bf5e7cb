package com.baidu.duer.dcs.util.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An in-memory pipe between the thread that writes recorded audio and the one that reads it:
 * reads wait for data, closing the output stream marks the end, and the listener is told once
 * the reader has read everything.
 */
public class SafeBuffer {

    /** Told when the reader reaches the end of the data. */
    public interface IBufferListener {
        void onReadFinished();
    }

    private byte[] data = new byte[4096];
    private int readPos;
    private int writePos;
    private boolean writeClosed;
    private boolean readFinished;
    private IBufferListener bufferListener;

    private final InputStream inputStream = new InputStream() {
        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            int n = read(one, 0, 1);
            return n < 0 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            IBufferListener finished = null;
            int n;
            synchronized (SafeBuffer.this) {
                while (readPos == writePos && !writeClosed) {
                    try {
                        SafeBuffer.this.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw new IOException(e);
                    }
                }
                if (readPos == writePos) {
                    if (!readFinished) {
                        readFinished = true;
                        finished = bufferListener;
                    }
                    n = -1;
                } else {
                    n = Math.min(len, writePos - readPos);
                    System.arraycopy(data, readPos, b, off, n);
                    readPos += n;
                }
            }
            if (finished != null) {
                finished.onReadFinished();
            }
            return n;
        }
    };

    private final OutputStream outputStream = new OutputStream() {
        @Override
        public void write(int b) throws IOException {
            write(new byte[]{(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            synchronized (SafeBuffer.this) {
                if (writeClosed) {
                    throw new IOException("buffer closed");
                }
                if (writePos + len > data.length) {
                    // drop what was read already, then grow if still too small
                    int unread = writePos - readPos;
                    byte[] target = unread + len > data.length
                            ? new byte[Math.max(data.length * 2, unread + len)] : data;
                    System.arraycopy(data, readPos, target, 0, unread);
                    data = target;
                    readPos = 0;
                    writePos = unread;
                }
                System.arraycopy(b, off, data, writePos, len);
                writePos += len;
                SafeBuffer.this.notifyAll();
            }
        }

        @Override
        public void close() {
            synchronized (SafeBuffer.this) {
                writeClosed = true;
                SafeBuffer.this.notifyAll();
            }
        }
    };

    public InputStream inputStream() {
        return inputStream;
    }

    public OutputStream outputStream() {
        return outputStream;
    }

    /** Sets the listener; if the reader has already finished it is told at once. */
    public void setBufferListener(IBufferListener listener) {
        boolean finishedAlready;
        synchronized (this) {
            bufferListener = listener;
            finishedAlready = readFinished;
        }
        if (finishedAlready && listener != null) {
            listener.onReadFinished();
        }
    }
}
