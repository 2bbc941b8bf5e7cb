/*
 * Builds and drives a three-thread pipeline (a socket writer, a downloader and a read thread) and
 * controls it by posting message codes to their handlers. Whichever of startPreload or
 * startDownload runs first creates the threads and wires them together through shared lock objects
 * and cross-linked handlers. threadsStarted records this, and later calls reuse the threads by
 * sending messages. A preload has no client socket; its completion comes back through
 * PrefetchCompleteHandler, which posts 120 with the URL to callbackHandler. startDownload hands
 * the client socket and options to the read and write threads. pause, resume and stopDownload
 * steer the running threads, while preloading, downloading and currentUrl are plain fields updated
 * by these calls.
 */
package com.baidu.zeus.media.localserver;

import android.os.Handler;
import android.os.Message;

import com.baidu.cyberplayer.core.HandlerThreadWrapper;
import com.baidu.cyberplayer.core.PlayerConfig;

import java.net.Socket;
import java.util.HashMap;

public class PreloadPipeline {
    public static String TAG = "filecache-Pipeline";
    /**
     * Given to the writer as its dataLock and also to FileDownloader; startDownload notifies it to
     * wake the writer from its 500 ms wait.
     */
    public Object downloadLock = new Object();
    public Object bufferLock = new Object();
    /**
     * Given to the writer as its pauseLock; resume notifies it to release a paused body write.
     */
    public Object writeLock = new Object();
    public Object downloadWaitLock = new Object();
    /**
     * Given to the writer as readyLock and also to the downloader and the read thread;
     * sendPreloadRequest and startDownload notify it.
     */
    public Object readLock = new Object();
    public Object seekLock = new Object();
    public Object stateLock = new Object();

    /**
     * Null until the first start; once threadsStarted is true, the threads are reused and never
     * rebuilt by this class.
     */
    public HandlerThreadWrapper downloadThread = null;
    public HandlerThreadWrapper readThread = null;
    public HandlerThreadWrapper writeThread = null;
    public boolean threadsStarted = false;
    /**
     * An empty string means no URL is active; stopDownload and prefetch completion reset it.
     */
    public String currentUrl = "";
    public DownloadConfigHolder prefetchState;
    /**
     * While true, further startPreload calls return without doing anything.
     */
    public boolean preloading = false;
    public boolean downloading = false;

    public Handler callbackHandler = null;

    public String getUrl() {
        return currentUrl;
    }

    public long startTime;

    /**
     * Sent to the read thread with message 123. The 120 message takes currentUrl before the field
     * is cleared, so the callback still receives the finished URL.
     */
    class PrefetchCompleteHandler implements PrefetchListener {
        @Override
        public void onPrefetchComplete() {
            preloading = false;
            PlayerConfig.logInfo(TAG, instanceId + " onPrefetchComplete " + preloading);
            Message.obtain(callbackHandler, 120, currentUrl)
                    .sendToTarget();
            currentUrl = "";
        }
    }


    public PrefetchCompleteHandler prefetchListener = new PrefetchCompleteHandler();
    public int instanceId = 0;

    /**
     * The id appears only in log messages.
     */
    public PreloadPipeline(Handler callback, int id) {
        instanceId = id;
        callbackHandler = callback;
        prefetchState = new DownloadConfigHolder();
    }

    /**
     * Clears the state flags first and then queues stop messages; the threads stay alive for
     * reuse. The download thread gets 2, 111 and 119 in that order, and the read thread gets 111.
     */
    public void stopDownload() {
        currentUrl = "";
        preloading = false;
        downloading = false;
        PlayerConfig.logInfo(TAG, instanceId + " stopDownload " + preloading);
        if (downloadThread != null) {
            if (downloadThread.getHandler() != null) {
                downloadThread.getHandler().sendEmptyMessage(2);
                downloadThread.getHandler().sendEmptyMessage(111);
                downloadThread.getHandler().sendEmptyMessage(119);
            }
        }
        if (readThread != null) {
            if (readThread.getHandler() != null) {
                readThread.getHandler().sendEmptyMessage(111);
            }
        }
        if (writeThread != null) {
            if (writeThread.getHandler() != null) {
                // 2 interrupts the body write, 111 closes the socket
                writeThread.getHandler().sendEmptyMessage(2);
                writeThread.getHandler().sendEmptyMessage(111);
            }
        }
    }

    /**
     * Removes any 115 still queued, so a pause not yet picked up never takes effect, then wakes
     * the threads blocked on their pause locks. The download thread also gets 109.
     */
    public void resume() {
        if (writeThread != null) {
            writeThread.getHandler().removeMessages(115);
            synchronized (writeLock) {
                if (writeLock != null) {
                    writeLock.notify();
                }
            }
        }
        if (downloadThread != null) {
            downloadThread.getHandler().removeMessages(115);
            synchronized (downloadWaitLock) {
                if (downloadWaitLock != null) {
                    downloadWaitLock.notify();
                }
            }
            downloadThread.getHandler().sendEmptyMessage(109);
        }
    }

    /**
     * The writer pauses only if a body is streaming, since shouldStop checks for the 115; an idle
     * writer handles the 115 in handleMessage and ignores it.
     */
    public void pause() {
        if (downloadThread != null) {
            if (downloadThread.getHandler() != null) {
                downloadThread.getHandler().sendEmptyMessage(115);
            }
        }

        if (writeThread != null) {
            if (writeThread.getHandler() != null) {
                writeThread.getHandler().sendEmptyMessage(115);
            }
        }
    }

    public void startPreload(PreloadRequest request) {
        if (request.url.startsWith("http:") || request.url.startsWith("https:")) {
            startTime = System.currentTimeMillis();
            PlayerConfig.logInfo(TAG, instanceId + " startPreload " + preloading);
            if (preloading) {
                return;
            }
            preloading = true;
            PlayerConfig.logInfo(TAG, instanceId + " startPreload " + preloading);
            currentUrl = request.url;

            if (!threadsStarted) {
                // A preload has no client, so the writer starts with a null socket.
                writeThread = new HandlerThreadWrapper(
                        "write-thread",
                        new LocalSocketWriter(
                                null,
                                writeLock,
                                downloadLock,
                                readLock));

                if (writeThread != null) {
                    // The downloader gets the write handler now and the read handler later through
                    // setDownloadHandler, because the read thread needs the download handler
                    // before it can be created.
                    FileDownloader downloadHandler = new FileDownloader(
                            writeThread.getHandler(),
                            downloadWaitLock,
                            downloadLock,
                            bufferLock,
                            readLock,
                            seekLock,
                            stateLock);

                    downloadThread = new HandlerThreadWrapper(
                            "download-thread",
                            downloadHandler);

                    if (downloadThread != null) {
                        readThread = new HandlerThreadWrapper(
                                "read-from-ffmpeg",
                                new FileCacheHandler(
                                        downloadThread.getHandler(),
                                        writeThread.getHandler(),
                                        bufferLock,
                                        seekLock,
                                        readLock,
                                        stateLock));
                        downloadHandler.setDownloadHandler(readThread.getHandler());
                        threadsStarted = (readThread != null);
                        // Sent only after all three threads exist, because the read thread's
                        // handler receives the request.
                        sendPreloadRequest(request, prefetchListener);
                    } else {
                        threadsStarted = false;
                    }
                } else {
                    threadsStarted = false;
                }
            } else {
                sendPreloadRequest(request, prefetchListener);
            }
        } else {
            PlayerConfig.logInfo(TAG, "startPreload fail " + request.url);
        }
    }

    /**
     * Queues the URL (106), the listener (123) and the request (122) to the read thread in that
     * order, then wakes any thread waiting on readLock.
     */
    private void sendPreloadRequest(PreloadRequest request, PrefetchListener listener) {
        if (readThread != null) {
            Message.obtain(readThread.getHandler(), 106, request.url)
                    .sendToTarget();
            Message.obtain(readThread.getHandler(), 123,
                    listener).sendToTarget();
            Message.obtain(readThread.getHandler(), 122, request)
                    .sendToTarget();
        }

        if (readLock != null) {
            synchronized (readLock) {
                readLock.notify();
            }
        }
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Unlike startPreload, this call has no URL scheme check and no guard against a start already
     * in progress; it marks the pipeline as downloading.
     */
    public void startDownload(Socket socket, String url, LocalServer.ServerListener listener,
                              HashMap<String, String> options) {
        startTime = System.currentTimeMillis();
        this.currentUrl = url;
        downloading = true;
        if (!threadsStarted) {
            writeThread = new HandlerThreadWrapper("write-thread", new LocalSocketWriter(socket,
                    writeLock, downloadLock, readLock));
            if (writeThread != null) {
                FileDownloader downloadHandler = new FileDownloader(writeThread.getHandler(),
                        downloadWaitLock, downloadLock, bufferLock, readLock, seekLock,
                        stateLock);

                downloadThread = new HandlerThreadWrapper("download-thread", downloadHandler);
                if (downloadThread != null) {

                    if (listener != null) {
                        // The listener (114) is queued to the download thread before the options
                        // (117).
                        Message msgGlobalListener = Message.obtain(downloadThread.getHandler(),
                                114, listener);
                        downloadThread.getHandler().sendMessage(msgGlobalListener);
                    }
                    Message.obtain(downloadThread.getHandler(), 117,
                            options).sendToTarget();

                    if (writeThread != null) {
                        // The writer gets the same options, so its updateOptions can set
                        // minFileSize from "file_min_size".
                        Message.obtain(writeThread.getHandler(), 117,
                                options).sendToTarget();
                    }

                    readThread = new HandlerThreadWrapper("read-from-ffmpeg", new FileCacheHandler(
                            downloadThread.getHandler(), writeThread.getHandler(),
                            bufferLock, seekLock, readLock, stateLock));

                    // Links the downloader to the read handler before any messages go to the read
                    // thread.
                    downloadHandler.setDownloadHandler(readThread.getHandler());

                    if (readThread != null) {
                        if (listener != null) {
                            Message msgGlobalListener = Message.obtain(readThread.getHandler(),
                                    114, listener);
                            readThread.getHandler().sendMessage(msgGlobalListener);
                        }

                        Message msgReadUrl = Message.obtain(readThread.getHandler(),
                                106, url);
                        readThread.getHandler().sendMessage(msgReadUrl);
                        // The read thread gets the socket by message 0; the new writer already
                        // holds it through its constructor.
                        Message msgReadSocket = Message.obtain(readThread.getHandler(),
                                0, socket);
                        readThread.getHandler().sendMessage(msgReadSocket);
                        threadsStarted = true;
                    } else {
                        threadsStarted = false;
                    }
                } else {
                    threadsStarted = false;
                }
            } else {
                threadsStarted = false;
            }
        } else {
            if (readThread != null) {
                // Reuses the running threads. The read thread gets 1 before the new URL, listener
                // and socket.
                readThread.getHandler().sendEmptyMessage(1);
                Message msgReadUrl = Message.obtain(readThread.getHandler(),
                        106, url);
                readThread.getHandler().sendMessage(msgReadUrl);

                if (listener != null) {
                    Message msgGlobalListener = Message.obtain(readThread.getHandler(),
                            114, listener);
                    readThread.getHandler().sendMessage(msgGlobalListener);
                }

                Message msgReadSocket = Message.obtain(readThread.getHandler(),
                        0, socket);
                readThread.getHandler().sendMessage(msgReadSocket);
            }

            if (writeThread != null) {
                // Queues 2 so a body write in progress stops at its next shouldStop check, and
                // notifies downloadLock so a writer in its 500 ms wait sees it sooner. Then 1
                // closes the old socket and resets minFileSize, 117 applies the new options, and 0
                // installs the new socket; the options must follow the 1, which would otherwise
                // reset them.
                writeThread.getHandler().sendEmptyMessage(2);
                synchronized (downloadLock) {
                    downloadLock.notify();
                }
                writeThread.getHandler().sendEmptyMessage(1);
                Message.obtain(writeThread.getHandler(), 117,
                        options).sendToTarget();
                Message msgWriteSocket = Message.obtain(writeThread.getHandler(),
                        0, socket);
                writeThread.getHandler().sendMessage(msgWriteSocket);
            }

            if (downloadThread != null) {
                // Wakes whatever thread is waiting on readLock so it picks up the new request.
                synchronized (readLock) {
                    readLock.notify();
                }

                if (listener != null) {
                    Message msgGlobalListener = Message.obtain(downloadThread.getHandler(),
                            114, listener);
                    downloadThread.getHandler().sendMessage(msgGlobalListener);
                }
                Message.obtain(downloadThread.getHandler(), 117,
                        options).sendToTarget();
            }
        }
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean isPreloading() {
        return preloading;
    }

    /**
     * Called when a prefetch finishes; PrefetchCompleteHandler is the implementation this class
     * passes on.
     */
    public interface PrefetchListener {
        void onPrefetchComplete();
    }
}
