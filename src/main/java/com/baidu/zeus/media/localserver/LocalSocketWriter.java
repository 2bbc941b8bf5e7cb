/*
 * Streams a cached HTTP response to a local client socket on a handler thread, driven by numbered
 * messages that handleMessage dispatches. A socket message sets the target, a seek message records
 * the start offset, a header message writes the response head, and a body message tails the cache
 * file from that offset to the socket. Between passes over the file it waits on dataLock until a
 * control message marks the download complete or failed. While writing, it polls the handler queue
 * for control messages and notifies readyLock once the unread part of the file is within
 * minFileSize. The three lock objects come from the caller and are shared with other threads.
 */
package com.baidu.zeus.media.localserver;

import android.os.Handler;
import android.os.Message;

import com.baidu.cyberplayer.core.HandlerThreadWrapper;
import com.baidu.cyberplayer.core.PlayerConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.util.HashMap;

/**
 * Local Socket data writer
 */
public class LocalSocketWriter implements HandlerThreadWrapper.MessageCallback {

    public static String TAG = "filecache-WriteCallback";

    /**
     * dataLock is waited on for at most 500 ms between passes over the file, pauseLock blocks the
     * writer with no timeout after a pause message, and readyLock is notified when little unread
     * data remains.
     */
    public Object dataLock;
    public Object pauseLock;
    public Object readyLock;

    /**
     * writeBody resets both flags at its start; shouldStop and handleMessage set them, and they
     * decide whether writeBody waits, returns, or closes the socket.
     */
    public boolean downloadComplete = false;
    public boolean ioError = false;

    /**
     * Absolute file position where the body starts; it stays set across body writes until another
     * seek message arrives.
     */
    public long seekOffset;

    /**
     * Byte threshold compared against the unread remainder of the cache file; closing the socket
     * restores the default.
     */
    public long minFileSize = PlayerConfig.fileCacheMinSize;
    public Socket socket;

    public LocalSocketWriter(Socket socket, Object pauseLock, Object dataLock, Object readyLock) {
        this.socket = socket;
        this.dataLock = dataLock;
        this.pauseLock = pauseLock;
        this.readyLock = readyLock;
    }

    private void writeHeader(HttpResponseBuffer response) {
        PlayerConfig.logInfo(TAG, "invoke onWriteHeader");
        try {
            if (socket != null) {
                if (response != null) {
                    if (socket.isConnected()) {
                        OutputStream os = socket.getOutputStream();
                        // Only 200 and 206 responses without a Content-Range field get one added;
                        // every other response is forwarded with its header bytes unchanged.
                        if ((206 == response.statusCode) || (200 == response.statusCode)) {
                            if (response.hasContentRange()) {
                                // has content-range field
                                os.write(response.getData(), 0, response.headerLength);
                            } else {
                                // add content-range field
                                long start = response.rangeStart;
                                // Example: rangeStart 1000 and totalLength 5000 give
                                // "Content-Range: bytes 1000-4999/5000".
                                long last = response.totalLength - 1;
                                long total = response.totalLength;
                                String field = String.format("Content-Range: bytes %d-%d/%d\r\n",
                                        start, last, total);
                                String newRespPkt = response.withHeader("Content-Range", field);
                                os.write(newRespPkt.getBytes());
                            }
                        } else {
                            os.write(response.getData(), 0, response.headerLength);
                        }
                    }
                }
            }
        } catch (Exception e1) {
            // Any failure while writing the header shuts down and closes the socket and nulls it,
            // so a later writeBody logs a warning and returns without writing.
            if (socket != null) {
                try {
                    if (!socket.isInputShutdown()) {
                        socket.shutdownInput();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (!socket.isOutputShutdown()) {
                        socket.shutdownOutput();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                socket = null;
            }
            PlayerConfig.logDebug(TAG, "invoke onWriteHeader fail");
        }
    }

    private void writeBody(String path, Handler writeHandler) {
        downloadComplete = false;
        ioError = false;
        RandomAccessFile f = null;
        try {
            if (socket == null) {
                PlayerConfig.logWarn(TAG, "onWriteBody mLocalSocket == null");
                return;
            }
            OutputStream os = socket.getOutputStream();
            if (os != null) {
                f = new RandomAccessFile(path, "r");
                if (f != null) {
                    f.seek(seekOffset);
                    // Starts at the seek offset so that f.length() minus this value is the number
                    // of bytes not yet read.
                    long availableDownloadSize = seekOffset;
                    // Each pass drains what the file holds now, then waits for the file to grow;
                    // the file pointer stays at the end, so bytes appended later are read on the
                    // next pass.
                    while (!shouldStop(writeHandler) && !socket.isClosed()) {
                        byte[] buf = new byte[32 * 1024];
                        int size = 1;
                        while (((size = f.read(buf)) != -1)) {
                            availableDownloadSize += size;
                            // Example: with a 10,000,000-byte file, position 9,500,000 and
                            // minFileSize 1,000,000, the 500,000 unread bytes are within the
                            // threshold and readyLock is notified.
                            if (f.length() - availableDownloadSize <= minFileSize) {
                                if (readyLock != null) {
                                    synchronized (readyLock) {
                                        readyLock.notify();
                                    }
                                }
                            }
                            os.write(buf, 0, size);
                            // Checked after every chunk, so completion, error and pause messages
                            // also take effect mid-stream, not only at end of file.
                            if (shouldStop(writeHandler)) {
                                return;
                            }
                        }
                        if (f.length() - availableDownloadSize <= minFileSize) {
                            if (readyLock != null) {
                                synchronized (readyLock) {
                                    readyLock.notify();
                                }
                            }
                        }
                        // At end of file with the download still running and no error, waiting on
                        // dataLock for up to 500 ms lets a notify wake the writer early, while the
                        // timeout still retries if none comes.
                        if (!downloadComplete) {
                            if (!ioError) {
                                synchronized (dataLock) {
                                    dataLock.wait(500);
                                }
                            } else {
                                // A reported I/O error ends the stream and closes the socket,
                                // since no more data is expected.
                                closeSocket();
                                PlayerConfig.logDebug(TAG, "onWriteBody download exit happen I/O exception.");
                                return;
                            }
                        } else {
                            // Completion returns after the final drain; the file is closed in
                            // finally, but the socket stays open.
                            PlayerConfig.logDebug(TAG, "onWriteBody download complete.");
                            return;
                        }
                    }
                    PlayerConfig.logWarn(TAG, "interrupt or local socket closed ... ...");
                    return;
                } else {
                    closeSocket();
                }
            }
        } catch (IOException e) {
            // Read, write and wait failures are only printed, and the socket is left as it is.
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Checks the pending control messages: 2 interrupts, 105 marks the download complete,
    // 112/113 set/clear the I/O error state, 115 pauses until pauseLock is notified.
    private boolean shouldStop(Handler writeHandler) {
        // Handles at most one message per call, in the order interrupt, complete, error,
        // error-cleared, pause; only the interrupt returns true, and a pause blocks the calling
        // thread right here.
        if (writeHandler != null) {
            if (writeHandler.hasMessages(2)) {
                writeHandler.removeMessages(2);
                PlayerConfig.logInfo(TAG, "Write thread interrupt");
                return true;
            } else if (writeHandler.hasMessages(105)) {
                writeHandler.removeMessages(105);
                downloadComplete = true;
                PlayerConfig.logDebug(TAG, "Write thread download complete downaloadComplete = " + downloadComplete);
            } else if (writeHandler.hasMessages(112)) {
                PlayerConfig.logDebug(TAG, "Write thread IO exception !!!");
                ioError = true;
                writeHandler.removeMessages(112);
            } else if (writeHandler.hasMessages(113)) {
                writeHandler.removeMessages(113);
                ioError = false;
            } else if (writeHandler.hasMessages(115)) {
                writeHandler.removeMessages(115);
                synchronized (pauseLock) {
                    try {
                        // Waits with no timeout; if interrupted, it logs and returns false, so
                        // writing resumes.
                        pauseLock.wait();
                    } catch (InterruptedException e) {
                        PlayerConfig.logDebug(TAG, "Interrupted Exception !!!");
                    }
                }
            }
        }
        return false;
    }

    private void seek(long offset) {
        PlayerConfig.logInfo(TAG, "onSeek = " + offset);
        seekOffset = offset;
    }

    /**
     * Each shutdown step has its own try, so a failure in one still lets the later steps run;
     * nulling the socket makes later header and body writes skip it.
     */
    private void closeSocket() {
        if (socket != null) {
            try {
                if (!socket.isOutputShutdown()) {
                    socket.shutdownOutput();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                if (socket.getOutputStream() != null) {
                    socket.getOutputStream().close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                socket.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            socket = null;
        }
    }

    private void setSocket(Socket mLocalSocket) {
        this.socket = mLocalSocket;
    }

    @Override
    public boolean handleMessage(Message msg, Handler writeHandler) {
        // Runs on the handler thread, and a body message blocks that thread until writing ends, so
        // messages queued meanwhile are seen only through shouldStop's polling.
        switch (msg.what) {
            case 0:
                setSocket((Socket) msg.obj);
                break;
            case 103:
                seek(((Long) msg.obj).longValue());
                break;
            case 101:
                writeHeader((HttpResponseBuffer) msg.obj);
                break;
            case 102:
                writeBody((String) msg.obj, writeHandler);
                break;
            case 1:
            case 111:
                closeSocket();
                // Closing also discards any minimum size set through options.
                minFileSize = PlayerConfig.fileCacheMinSize;
                break;
            case 112:
                ioError = true;
                break;
            case 113:
                ioError = false;
                break;
            case 117:
                // An options object that is not a HashMap is ignored.
                if (msg.obj != null && msg.obj instanceof HashMap) {
                    HashMap<String, String> options = (HashMap<String, String>) msg.obj;
                    updateOptions(options);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A missing, empty, non-positive or unparsable file_min_size falls back to
     * PlayerConfig.fileCacheMinSize. For example, "0" and "abc" both restore the default, while
     * "2048" sets 2048.
     */
    private void updateOptions(HashMap<String, String> options) {
        String sMinSize = options.get("file_min_size");
        if (sMinSize != null && sMinSize.length() > 0) {
            try {
                long nMinSize = Long.parseLong(sMinSize);
                if (nMinSize <= 0) {
                    nMinSize = PlayerConfig.fileCacheMinSize;
                }
                minFileSize = nMinSize;
                PlayerConfig.logDebug(TAG, "onUpdateOptions = " + minFileSize);
            } catch (NumberFormatException e) {
                minFileSize = PlayerConfig.fileCacheMinSize;
            }
        } else {
            minFileSize = PlayerConfig.fileCacheMinSize;
        }
    }
}
