/*
 * Passes byte chunks from a writer to a reader through one shared unbounded deque. The writer-side
 * IOutputQueue and reader-side IInputQueue are each created on first request and then reused. The
 * writer adds chunks and marks writing closed, and the reader polls chunks. Reading is complete
 * once the reader closes, or once writing has closed and the deque is drained. reset clears both
 * flags and the deque so the same queue objects can serve again.
 */
package com.baidu.duer.dcs.util.http;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class DataQueue {
    public static Interceptable $ic;
    public IOutputQueue mOutputQueue;
    public IInputQueue mInputQueue;

    public LinkedBlockingDeque<byte[]> dataCacheQueue = new LinkedBlockingDeque<>();
    public volatile boolean isWritingClose;
    public volatile boolean isReadingClose;
    public InputStream inputStream;

    public IInputQueue getInputQueue() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(21616, this);
            if (result != null) {
                return (IInputQueue) result.objValue;
            }
        }
        if (mInputQueue == null) {
            mInputQueue = new IInputQueue() {
                public byte[] read() {

                    byte[] chunk = null;
                    try {
                        // Waits at most 10 ms for the oldest chunk, so read returns null both when
                        // nothing arrived in time and when the wait is interrupted; a null alone
                        // does not mean the stream ended.
                        chunk = dataCacheQueue.pollFirst(10, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    return chunk;
                }

                public void close() {
                    isReadingClose = true;
                    // Closing the reader drops any chunks still queued.
                    dataCacheQueue.clear();
                }

                public boolean isCompleted() {
                    // && binds first, so this is complete if reading is closed, or if writing is
                    // closed and no chunk remains; e.g. writing closed with two chunks left stays
                    // incomplete until both are read.
                    return isReadingClose || isWritingClose && dataCacheQueue.isEmpty();
                }
            };
        }
        return mInputQueue;
    }

    public IOutputQueue getOutputQueue() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(21617, this);
            if (result != null) {
                return (IOutputQueue) result.objValue;
            }
        }

        if (mOutputQueue == null) {
            mOutputQueue = new IOutputQueue() {
                public void write(byte[] buffer) {
                    dataCacheQueue.add(buffer);
                }

                public void close() {
                    isWritingClose = true;
                }
            };
        }
        return mOutputQueue;
    }

    public void reset() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(21618, this) != null) {
            return;
        }
        isReadingClose = false;
        isWritingClose = false;
        dataCacheQueue.clear();
    }
}
