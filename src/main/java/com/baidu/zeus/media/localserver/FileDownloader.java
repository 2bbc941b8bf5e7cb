/*
 * Downloads a remote file over a raw socket into a local cache file, driven by messages on a
 * handler thread, and reports to a player handler and a listener. handleMessage takes in the URL,
 * listener, config and options, then hands start, retry and resume requests to a
 * SingleFileDownloader, which sends the HTTP request, parses the response header, follows
 * redirects and streams the body into the cache file. A request that is not verified goes through
 * downloadNormal. A verified one goes through downloadWithRange, which asks only for the bytes
 * after those already cached, and readStream merges in an already cached next segment once the
 * data reaches it. The downloading thread works with other threads through shared lock objects,
 * and it picks up pause, stop and cancel requests by polling pending messages on its own handler.
 */
package com.baidu.zeus.media.localserver;

import android.net.SSLCertificateSocketFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.baidu.cyberplayer.core.CyberLog;
import com.baidu.cyberplayer.core.HandlerThreadWrapper;
import com.baidu.zeus.media.m3u8parser.M3u8info;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLSocketFactory;

public class FileDownloader implements HandlerThreadWrapper.MessageCallback {
    public String TAG = "filecache-Downloader";
    /**
     * Target of download, retry and resume messages; the constructor and each change of URL
     * (message 106) point it at singleFileDownloader.
     */
    public DownloadHandler currentHandler;
    public SingleFileDownloader singleFileDownloader;
    /**
     * Playlist entries tied to the current URL; dropped when message 106 brings a different URL
     * and emptied when message 111 stops the download.
     */
    public List<M3u8info> m3u8Infos;
    /**
     * Segment bookkeeping supplied by message 125; the download paths call it without a null
     * check, so it must arrive before any start, retry or resume message.
     */
    public DownloadConfigHolder downloadConfig;
    /**
     * URL being downloaded, set by message 106 and cleared by 111; it keys the redirects map, and
     * readStream uses it to find a cached segment file.
     */
    public String url;
    /**
     * Set by message 114; every call on it is guarded by a null check, so downloads also run
     * without a listener.
     */
    public LocalServer.ServerListener listener;
    /**
     * Receives message 120 when a keep-alive request ends, through sendFinishMessage; it must be
     * set by setDownloadHandler before any keep-alive request runs.
     */
    public Handler downloadHandler;
    /**
     * Status of the last parsed response in downloadNormal; set back to 0 once readStream returns.
     */
    public int lastStatusCode = 0;
    /**
     * Maps a requested URL to the Location of its last followed redirect; message 104 and
     * createSocket use this target instead of url, and message 106 clears the map when the URL
     * changes.
     */
    public HashMap<String, String> redirects = new HashMap<String, String>();
    /**
     * Set when a pending message 118 is seen, and cleared when message 104 starts a download;
     * while it is set, readStream ignores the prefetch limit and keeps downloading.
     */
    public boolean cancelled = false;
    /**
     * Notified after each chunk is written to the cache file and by the finish helpers, so a
     * thread waiting on it wakes to read new data or notice the end.
     */
    public Object writeLock;
    /**
     * Woken by message 2 in handleMessage, and by handleInterrupt when it finds a pending message
     * 2.
     */
    public Object requestLock;
    /**
     * readStream waits on this lock once more than maxFileSize bytes have been written since its
     * last wait; another thread has to notify it before the download goes on.
     */
    public Object resumeLock;
    /**
     * Woken by message 124, and by notifySeek on keep-alive requests when a 124 is pending.
     */
    public Object seekLock;
    public Object spareLock;
    /**
     * handleInterrupt blocks the download thread on this lock after a pause message (115) until
     * another thread notifies it.
     */
    public Object pauseLock;
    /**
     * Receives response, cache path and end messages, but only for requests that are not
     * keep-alive.
     */
    public Handler playerHandler;
    /**
     * Largest number of bytes readStream writes before it waits on resumeLock; message 117 sets it
     * and message 111 lifts it again.
     */
    public long maxFileSize = Long.MAX_VALUE;

    /**
     * Keeps the shared locks and the player handler as given; downloadConfig, url and listener
     * stay unset until messages 125, 106 and 114 supply them.
     */
    public FileDownloader(Handler playerHandler, Object pauseLock, Object writeLock, Object requestLock,
                          Object resumeLock, Object seekLock, Object spareLock) {
        this.currentHandler = null;
        this.singleFileDownloader = null;
        this.m3u8Infos = null;
        url = null;
        this.writeLock = writeLock;
        this.requestLock = requestLock;
        this.seekLock = seekLock;
        this.spareLock = spareLock;
        this.playerHandler = playerHandler;
        this.pauseLock = pauseLock;
        this.resumeLock = resumeLock;

        singleFileDownloader = new SingleFileDownloader();
        currentHandler = singleFileDownloader;
    }

    /**
     * Reads the file_max_size option: for example "50000" gives 50000, while a missing, empty or
     * non-numeric value such as "abc" lifts the limit to Long.MAX_VALUE.
     */
    private void updateOptions(HashMap<String, String> options) {
        String maxSize = options.get("file_max_size");
        if (maxSize != null && maxSize.length() > 0) {
            try {
                long size = Long.parseLong(maxSize);
                // The configured limit is never allowed below 30000 bytes
                maxFileSize = size < 30000L ? 30000L : size;
                CyberLog.logDebug(TAG, "onUpdateOptions = " + maxFileSize);
            } catch (NumberFormatException e) {
                maxFileSize = Long.MAX_VALUE;
            }
        } else {
            maxFileSize = Long.MAX_VALUE;
        }
    }

    /**
     * Sends message 105 to the player and wakes one writeLock waiter; a keep-alive request or a
     * missing player handler skips both, so no waiter is woken here in that case.
     */
    private void finishWrite(boolean keepAlive) {
        if (!keepAlive && playerHandler != null) {
            playerHandler.sendEmptyMessage(105);
            synchronized (writeLock) {
                writeLock.notify();
            }
        }
    }

    /**
     * Same as finishWrite, but with message 112; the range path and the network-lost path use it
     * where downloadNormal would end the download.
     */
    private void signalReader(boolean keepAlive) {
        if (!keepAlive && playerHandler != null) {
            playerHandler.sendEmptyMessage(112);
            synchronized (writeLock) {
                writeLock.notify();
            }
        }
    }

    /**
     * Sends messages 2 and then 1 to the player and wakes one writeLock waiter; keep-alive
     * requests skip it, as with the other finish helpers.
     */
    private void finishDownload(boolean keepAlive) {
        if (!keepAlive && playerHandler != null) {
            playerHandler.sendEmptyMessage(2);
            playerHandler.sendEmptyMessage(1);
            synchronized (writeLock) {
                writeLock.notify();
            }
        }
    }

    /**
     * Runs on the download handler thread and returns true for every message. Download calls are
     * wrapped in try/catch, so an exception thrown while downloading is logged and does not reach
     * the handler thread.
     */
    @Override
    public boolean handleMessage(Message msg, Handler threadHandler) {
        switch (msg.what) {
            // Only wakes a requestLock waiter; a download already running sees a pending message 2
            // through handleInterrupt instead.
            case 2: {
                synchronized (requestLock) {
                    requestLock.notify();
                }
                break;
            }
            // Only a different URL resets the per-URL state; the same URL sent again keeps its
            // redirects, so later requests still go to the redirected host.
            case 106: {
                String newUrl = (String) msg.obj;
                if (url == null || (url != null && !url.equals(newUrl)) || url == null) {
                    if (m3u8Infos != null) {
                        m3u8Infos.clear();
                        m3u8Infos = null;
                    }

                    url = newUrl;
                    redirects.clear();
                    currentHandler = singleFileDownloader;
                }
                break;
            }
            // A retry reuses the queued request as it is: no start callback, no reset of cancelled
            // and no redirect rewrite, unlike message 104.
            case 116: {
                CyberLog.logInfo(TAG, "handleMessage DOWNLOAD_RETRY");
                try {
                    if (currentHandler != null) {
                        currentHandler.download((HttpRequestBuffer) msg.obj, threadHandler);
                    }
                } catch (Exception e) {
                    CyberLog.logDebug(TAG, "call onDownload fail");
                }
                break;
            }
            // Starts a download: notifies the listener, clears cancelled and aims the request at
            // the stored redirect target, if url has one.
            case 104: {
                try {
                    if (currentHandler != null) {
                        if (listener != null) {
                            listener.onDownloadStart();
                        }

                        cancelled = false;
                        HttpRequestBuffer proxyInfo = (HttpRequestBuffer) msg.obj;
                        // The https flag follows the scheme of the URL actually requested, so a
                        // redirect from http to https switches createSocket to TLS.
                        String oldUrl = redirects.get(url);
                        if (oldUrl != null && oldUrl.length() > 0) {
                            proxyInfo.https = CacheConfig.isHttps(oldUrl);
                            proxyInfo.redirect(oldUrl, proxyInfo.hostAddress.getProxyConfig());
                        } else {
                            proxyInfo.https = CacheConfig.isHttps(url);
                        }
                        currentHandler.download(proxyInfo, threadHandler);
                    }
                } catch (Exception e) {
                    CyberLog.logDebug(TAG, "call onDownload fail");
                }
                break;
            }
            // Resume with no proxy string; 126 below passes one in msg.obj.
            case 113: {
                if (currentHandler != null) {
                    currentHandler.resume(threadHandler, null);
                }
                break;
            }
            case 126: {
                if (currentHandler != null) {
                    currentHandler.resume(threadHandler, (String) msg.obj);
                }
                break;
            }
            // Options must come as a HashMap; anything else leaves the current size limit
            // unchanged.
            case 117: {
                if (msg.obj != null && msg.obj instanceof HashMap) {
                    updateOptions((HashMap<String, String>) msg.obj);
                }

                break;
            }
            case 109: {
                if (listener != null) {
                    listener.onDownLoadContinue();
                }
                break;
            }
            case 124: {
                synchronized (seekLock) {
                    seekLock.notify();
                }
                break;
            }
            // Stop empties the playlist list but keeps it, forgets url and lifts the size limit;
            // the redirects stay until the next message 106, which always counts as a change
            // because url is now null.
            case 111:
                if (m3u8Infos != null) {
                    m3u8Infos.clear();
                }
                url = null;
                if (listener != null) {
                    listener.onDownloadStop();
                }

                maxFileSize = Long.MAX_VALUE;
                break;
            // A null listener in the message is ignored, so a listener cannot be removed this way.
            case 114:
                if (msg.obj != null) {
                    listener = (LocalServer.ServerListener) msg.obj;
                }
                break;
            // Replaces the config with whatever object the message carries, null included.
            case 125:
                downloadConfig = (DownloadConfigHolder) msg.obj;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Connects to the request's current host address and returns a socket ready for the HTTP
     * request. It returns null when the request has no host address, or when the last address has
     * used up its connect budget.
     */
    private Socket createSocket(HttpRequestBuffer request, Handler threadHandler) {
        Socket socket = null;
        if (request.hostAddress != null) {
            // Each failed attempt adds connectTimeoutMs even when it failed at once; with a 5000
            // ms connect timeout, for example, an address gets four attempts before the next one
            // is tried.
            int totalTimeout = 0;
            while (true) {
                // Switch to the next address once the connect timeouts add up to 20 seconds
                if (totalTimeout >= 20000) {
                    if (request.hostAddress.hasNextAddress()) {
                        request.hostAddress.nextAddress();
                        totalTimeout = 0;
                        continue;
                    }
                    return null;
                }
                try {
                    String host = request.hostAddress.toString();
                    String peerAddress = request.hostAddress.getCurrentAddress().getHostAddress()
                            + ":" + request.hostAddress.getPort();
                    CyberLog.logInfo(TAG, "CreateSocket connect to remote server" + " ===>" + host);
                    // The listener hears the host and the IP:port on every attempt, including
                    // repeated attempts at the same address.
                    if (listener != null) {
                        listener.onServerChange(host, peerAddress);
                    }
                    // Plain HTTP: a 409600-byte receive buffer and a read timeout, so a stalled
                    // read throws SocketTimeoutException, which the read loops count toward
                    // maxReadWaitMs.
                    if (!request.https) {
                        socket = new Socket();
                        socket.setReceiveBufferSize(409600);
                        socket.setSoTimeout(CacheConfig.readTimeoutMs);
                        socket.connect(new InetSocketAddress(request.hostAddress.getCurrentAddress(),
                                request.hostAddress.getPort()), CacheConfig.connectTimeoutMs);
                        return socket;
                    } else {
                        // HTTPS through a proxy: TCP goes to the proxy address, a CONNECT request
                        // opens a tunnel to the real host, and TLS is layered over the tunnel.
                        if (request.hostAddress.hasProxy()) {
                            Socket tunnelSocket = new Socket();
                            socket = tunnelSocket;
                            tunnelSocket.connect(new InetSocketAddress(request.hostAddress.getCurrentAddress(),
                                    request.hostAddress.getPort()), CacheConfig.connectTimeoutMs);

                            Uri uri = null;
                            // The tunnel target is the redirect target for url if there is one,
                            // else url itself, with port 443 when the URL gives none.
                            String oldUrl = redirects.get(url);

                            if (oldUrl != null && oldUrl.length() > 0) {
                                uri = Uri.parse(oldUrl);
                            } else {
                                uri = Uri.parse(url);
                            }

                            int port = uri.getPort();
                            if (port < 0) {
                                port = 443;
                            }
                            String connectRequest = String.format(Locale.getDefault(),
                                    "CONNECT %s:%d HTTP/1.0\r\n\r\n", uri.getHost(), port);
                            tunnelSocket.getOutputStream().write(connectRequest.getBytes());
                            // Only one read of up to 128 bytes is checked; a reply that doesn't
                            // start with an HTTP/1.0 or HTTP/1.1 200 status, or a stream that ends
                            // at once, counts as a failed attempt through the IOException handler.
                            byte[] buffer = new byte[128];
                            int bytesRead = tunnelSocket.getInputStream().read(buffer);
                            if (bytesRead > -1) {
                                String response = new String(buffer, 0, bytesRead);
                                CyberLog.logDebug(TAG, response);
                                if (!response.startsWith("HTTP/1.1 200") && !response.startsWith("HTTP/1.0 200")) {
                                    throw new IOException();
                                }
                            } else {
                                throw new IOException();
                            }

                            // autoClose is true, so closing the TLS socket also closes the tunnel;
                            // the name passed for TLS is the URL host, not the proxy's.
                            SSLSocketFactory sslFactory = SSLCertificateSocketFactory.
                                    getDefault(CacheConfig.handshakeTimeoutMs, null);
                            return sslFactory.createSocket(tunnelSocket, uri.getHost(), port, true);
                        } else {
                            // HTTPS without a proxy: a TCP connect with the usual timeouts, then
                            // TLS on top for the URL host (the redirect target if any) on the
                            // address's port.
                            Socket plainSocket = new Socket();
                            socket = plainSocket;
                            plainSocket.setReceiveBufferSize(409600);
                            plainSocket.setSoTimeout(CacheConfig.readTimeoutMs);
                            plainSocket.connect(new InetSocketAddress(request.hostAddress.getCurrentAddress(),
                                    request.hostAddress.getPort()), CacheConfig.connectTimeoutMs);

                            Uri uri = null;
                            String oldUrl = redirects.get(url);

                            if (oldUrl != null && oldUrl.length() > 0) {
                                uri = Uri.parse(oldUrl);
                            } else {
                                uri = Uri.parse(url);
                            }

                            SSLSocketFactory sslFactory = SSLCertificateSocketFactory.
                                    getDefault(CacheConfig.handshakeTimeoutMs, null);
                            socket = sslFactory.createSocket(plainSocket, uri.getHost(),
                                    request.hostAddress.getPort(), true);

                            // The read timeout is set again on the TLS socket, which is the one
                            // callers read from.
                            if (socket != null) {
                                socket.setSoTimeout(CacheConfig.readTimeoutMs);
                            }
                            return socket;
                        }
                    }
                } catch (SocketTimeoutException e) {
                    totalTimeout += CacheConfig.connectTimeoutMs;
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    socket = null;
                } catch (IOException e) {
                    totalTimeout += CacheConfig.connectTimeoutMs;
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }

                    CyberLog.logException(TAG, "Connect server fail.", e);
                    socket = null;
                }
            }
        }
        return null;
    }

    /**
     * Shuts down both directions, then closes the streams and the socket, logging errors instead
     * of throwing; when socket is null nothing is closed, even if streams are passed.
     */
    private void closeSocket(Socket socket, InputStream is, OutputStream os) {
        if (socket != null) {
            try {
                if (!socket.isInputShutdown()) {
                    socket.shutdownInput();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (UnsupportedOperationException e) {
                CyberLog.logDebug(TAG, "May be SSL socket doesn't support input shutdown operation");
            }

            try {
                if (!socket.isOutputShutdown()) {
                    socket.shutdownOutput();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (UnsupportedOperationException e) {
                CyberLog.logDebug(TAG, "May be SSL socket doesn't support output shutdown operation");
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the same request when startPos equals its range start. Otherwise it builds a copy
     * whose Range lines become an open-ended range from startPos, e.g. startPos 2500000 gives
     * "Range: bytes=2500000-". Headers without a Range line are copied unchanged and gain none.
     * The copy takes hostAddress, verified, cacheFile, expectedSize and keepAlive from the
     * original.
     */
    public HttpRequestBuffer rewriteRange(long startPos, HttpRequestBuffer proxyInfo) {
        if (startPos != proxyInfo.rangeStart) {
            StringBuilder builder = new StringBuilder();
            String[] lines = proxyInfo.getHeaderLines();
            String range = null;
            for (String line : lines) {
                if (line.startsWith("Range: bytes=")) {
                    range = String.format(Locale.getDefault(), "Range: bytes=%d-", startPos);
                    CyberLog.logInfo(TAG, "Change range : " + range);
                    builder.append(range).append("\r\n");
                } else {
                    builder.append(line).append("\r\n");
                }
            }
            // The blank line ends the header block; the new buffer holds only these header bytes.
            builder.append("\r\n");
            byte[] rangeRequest = builder.toString().getBytes();
            HttpRequestBuffer proxy = new HttpRequestBuffer(rangeRequest, rangeRequest.length, rangeRequest.length);
            proxy.hostAddress = proxyInfo.hostAddress;
            proxy.verified = proxyInfo.verified;
            proxy.cacheFile = proxyInfo.cacheFile;
            proxy.expectedSize = proxyInfo.expectedSize;
            proxy.keepAlive = proxyInfo.keepAlive;
            return proxy;
        }
        return proxyInfo;
    }

    /**
     * Pairs the request to send again with the 301/302 response whose Location is stored for it.
     */
    private class RedirectInfo {
        public HttpRequestBuffer request;
        public HttpResponseBuffer response;

        public RedirectInfo(HttpRequestBuffer rangeRequest, HttpResponseBuffer response) {
            this.request = rangeRequest;
            this.response = response;
            CyberLog.logDebug(TAG, " change range = " + this.request.verified);
        }
    }

    /**
     * One download strategy: start a request, or resume the last failed one; handleMessage calls
     * both through currentHandler.
     */
    private interface DownloadHandler {
        void resume(Handler threadHandler, String proxyConfig);

        void download(HttpRequestBuffer request, Handler threadHandler);
    }

    /**
     * Retries a read after each socket timeout, adding readTimeoutMs from a start of readTimeoutMs
     * until maxReadWaitMs is reached; e.g. with 500 and 3000 that allows five reads. It returns -1
     * on end of stream, any other I/O error, running out of time or a pending stop (message 2).
     */
    private int readWithTimeout(InputStream is, byte[] buffer, int off, int len, Handler threadHandler) {
        int bytesRead = -1;
        int timeout = CacheConfig.readTimeoutMs;
        while (timeout < CacheConfig.maxReadWaitMs) {
            try {
                bytesRead = is.read(buffer, off, len);
                break;
            } catch (SocketTimeoutException e) {
                timeout += CacheConfig.readTimeoutMs;

                if (handleInterrupt(threadHandler)) {
                    break;
                }
            } catch (SocketException e) {
                break;
            } catch (IOException e) {
                break;
            }
        }
        return bytesRead;
    }

    /**
     * Reads into a 4096-byte buffer until findHeaderEnd finds the end of the header, then wraps
     * the bytes in an HttpResponseBuffer; body bytes from the same reads stay in it, and callers
     * write writePos minus headerLength of them. It returns null on end of stream, a full buffer
     * without a complete header, a read error, timeouts adding up to maxReadWaitMs, or a pending
     * stop.
     */
    public HttpResponseBuffer readResponse(InputStream is, Handler threadHandler) {
        int headerEnd = 0;
        HttpResponseBuffer response = null;
        int timeout = CacheConfig.readTimeoutMs;
        byte[] buffer = new byte[4096];
        int offset = 0;
        while (timeout < CacheConfig.maxReadWaitMs) {
            if (is != null) {
                try {
                    int bytesRead = 0;
                    while (true) {
                        if (offset >= buffer.length) {
                            break;
                        }
                        bytesRead = is.read(buffer, offset, buffer.length - offset);
                        if (bytesRead == -1) {
                            break;
                        }

                        headerEnd = CacheConfig.findHeaderEnd(buffer);
                        if (headerEnd > 0) {
                            response = new HttpResponseBuffer(buffer, headerEnd, offset + bytesRead);
                            break;
                        }
                        offset += bytesRead;
                        timeout = 0;
                    }
                    break;
                } catch (SocketTimeoutException e) {
                    timeout += CacheConfig.readTimeoutMs;
                    if (handleInterrupt(threadHandler)) {
                        break;
                    } else {
                        CyberLog.logDebug(TAG, "read http response 500MS time out, continue");
                    }
                } catch (Exception e) {
                    CyberLog.logDebug(TAG, "read http response fail");
                    break;
                }
            } else {
                break;
            }
        }

        return response;
    }

    /**
     * Polls the download thread's own queue for control messages, one per call, in this priority:
     * 2, 115, 109, 118. It returns true only for message 2, which tells the caller to abandon the
     * download; the others are handled in place and return false.
     */
    private boolean handleInterrupt(Handler threadHandler) {
        boolean interrupted = true;
        if (threadHandler != null) {
            // Stop: the pending message is consumed, the config timestamp is cleared and saved,
            // and a requestLock waiter is woken.
            if (threadHandler.hasMessages(2)) {
                threadHandler.removeMessages(2);
                downloadConfig.setTimestamp(-1);
                downloadConfig.save();

                synchronized (requestLock) {
                    requestLock.notify();
                }

                CyberLog.logDebug(TAG, "Download thread interrupt");
            } else if (threadHandler.hasMessages(115)) {
                threadHandler.removeMessages(115);
                if (listener != null) {
                    listener.onDownloadPaused();
                }

                synchronized (pauseLock) {
                    try {
                        pauseLock.wait();
                    } catch (InterruptedException e) {
                        CyberLog.logDebug(TAG, "Interrupted Exception !!!");
                    }
                }

                interrupted = false;
            } else if (threadHandler.hasMessages(109)) {
                threadHandler.removeMessages(109);
                if (listener != null) {
                    listener.onDownLoadContinue();
                }
                interrupted = false;
            } else if (threadHandler.hasMessages(118)) {
                threadHandler.removeMessages(118);
                cancelled = true;
                interrupted = false;
            } else {
                interrupted = false;
            }
        } else {
            interrupted = false;
        }
        return interrupted;
    }

    /**
     * Downloads one request at a time into its cache file; retry budgets, the redirect count and
     * lastRequest persist in it between requests.
     */
    private class SingleFileDownloader implements DownloadHandler {
        public String TAG = "filecache-Downloader-SingleFile";
        /**
         * Content-Length of the latest response; readStream compares the bytes received against it
         * to detect completion.
         */
        public long contentLength = 0;
        /**
         * The request that last failed to connect or lost the network; resume restarts it, and
         * successful or new downloads clear it.
         */
        public HttpRequestBuffer lastRequest = null;

        /**
         * Consecutive redirects followed; a 200/206 response or a final failure resets it.
         */
        public int redirectTimes = 0;
        /**
         * Retries left after failed connects or bad responses; each step that makes progress
         * restores it to 3.
         */
        public int maxRetryConnect = 3;
        /**
         * Reconnects left after the stream breaks; each chunk written restores it to 3.
         */
        public int maxRetryRead = 3;

        public SingleFileDownloader() {
            CyberLog.logDebug(TAG, "SingleFileDownload Constructor");
        }

        /**
         * Stores the Location for url and queues message 104 with the request, so the next attempt
         * goes to the new target. Past CacheConfig.maxRedirects consecutive redirects the count is
         * reset and the download ends instead; with a limit of 5, for example, the sixth redirect
         * in a row ends it.
         */
        public void handleRedirect(RedirectInfo redirect, Handler threadHandler) {
            if (redirectTimes < CacheConfig.maxRedirects) {
                redirectTimes++;

                redirects.put(url, redirect.response.location);
                CyberLog.logDebug(TAG, "Happen HTTP 302, handle it on java, doesn't send to native, redirectTimes = " + redirectTimes);
                // Front of the queue, so the redirected request runs before any other queued work.
                threadHandler.sendMessageAtFrontOfQueue(Message.obtain(threadHandler, 104, redirect.request));
            } else {
                redirectTimes = 0;
                downloadConfig.setTimestamp(-1);
                finishDownload(redirect.request.keepAlive);
            }
        }

        /**
         * Keep-alive requests report their end only through message 120 on downloadHandler; the
         * player handler is not told.
         */
        private void sendFinishMessage(HttpRequestBuffer request) {
            if (request.keepAlive)
                downloadHandler.sendEmptyMessage(120);
        }

        /**
         * First attempt at a request: connect, send the header as built, parse the reply and then
         * follow redirects, report errors to the player or stream the body. Failed connects or
         * unreadable replies are retried with the same unverified request, so they come back here;
         * only postRetry switches the request to the range path.
         */
        private void downloadNormal(HttpRequestBuffer proxyInfo, Handler threadHandler) {
            InputStream is = null;
            OutputStream os = null;
            RandomAccessFile out = null;
            Socket socket = null;
            if (proxyInfo == null)
                return;

            try {
                boolean isRangeRequest = proxyInfo.verified;

                if (listener != null) {
                    // The listener gets event 7 before the connect and 8 after it, plus statistic
                    // 3 with its start and end times; events 9 and 10 and statistic 4 below
                    // bracket sending the request and reading the response.
                    listener.notifyNetworkEvent(7);
                }
                long startTime = System.currentTimeMillis();
                socket = createSocket(proxyInfo, threadHandler);
                long endTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onNetworkStatistic(3, startTime, endTime);
                    listener.notifyNetworkEvent(8);
                }

                if (socket != null) {
                    // The cache file is opened read-write before the request goes out, and closed
                    // on every branch below that used it.
                    out = new RandomAccessFile(proxyInfo.cacheFile, "rw");
                    is = socket.getInputStream();
                    os = socket.getOutputStream();

                    CyberLog.logInfo(TAG, "The normal requests is :");
                    HttpBuffer.logLines(proxyInfo.getData(), 0, proxyInfo.headerLength);

                    if (listener != null) {
                        listener.notifyNetworkEvent(9);
                    }

                    startTime = System.currentTimeMillis();
                    os.write(proxyInfo.getData(), 0, proxyInfo.headerLength);
                    HttpResponseBuffer response = readResponse(is, threadHandler);
                    endTime = System.currentTimeMillis();

                    if (listener != null) {
                        listener.onNetworkStatistic(4, startTime, endTime);
                        listener.notifyNetworkEvent(10);
                    }

                    if (response != null) {
                        response.updateRange(proxyInfo.rangeStart);

                        CyberLog.logInfo(TAG, "The normal response is :");
                        HttpBuffer.logLines(response.getData(), 0, response.headerLength);
                        contentLength = response.contentLength;
                        // Any parsed response restores the connect retry budget, even an error
                        // status.
                        maxRetryConnect = 3;
                        CyberLog.logDebug(TAG, "local file size : " + out.length() + " video size : " + response.totalLength);

                        lastStatusCode = response.statusCode;
                        if (response.statusCode == HttpURLConnection.HTTP_OK || response.statusCode == HttpURLConnection.HTTP_PARTIAL) {
                            redirectTimes = 0;

                            // Content type and total size are kept in the config, where the range
                            // path and progress reports read the total size later.
                            downloadConfig.setContentType(response.contentType2);
                            downloadConfig.setTotalSize(response.totalLength);

                            // The player gets the parsed response (101) and the cache file path
                            // (102) before any body is written.
                            if (!proxyInfo.keepAlive) {
                                Message msg = Message.obtain(playerHandler, 101, response);
                                playerHandler.sendMessage(msg);

                                msg = Message.obtain(playerHandler, 102, proxyInfo.cacheFile.getAbsolutePath());
                                playerHandler.sendMessage(msg);
                            }

                            long totalBytes = 0;
                            // Body bytes that arrived with the header are appended after whatever
                            // the cache file already holds.
                            out.seek(out.length());
                            if (response.writePos - response.headerLength > 0) {
                                totalBytes = response.writePos - response.headerLength;
                                CyberLog.logDebug(TAG, "httpResponse totalBytes : " + totalBytes + " contentLength : " + contentLength);

                                out.write(response.getData(), response.headerLength, response.writePos - response.headerLength);
                                downloadConfig.setSegmentSize(proxyInfo.expectedSize, response.writePos - response.headerLength);
                            }

                            downloadConfig.save();

                            // The segment offset plus the file length is the absolute position
                            // reached; with a Content-Length the download is done once this
                            // reaches the total length, or once the bytes in the header read
                            // already cover contentLength.
                            long startSegmentSize = downloadConfig.getSegmentOffset(proxyInfo.expectedSize);
                            boolean hasContentLength = response.hasContentLength();
                            if (hasContentLength && (out != null && (out.length() + startSegmentSize >= response.totalLength)
                                    || (totalBytes >= contentLength))) {
                                if (listener != null) {
                                    listener.onDownloadProgress(startSegmentSize + out.length(), downloadConfig.getTotalSize(), true);
                                }
                                notifySeek(proxyInfo.keepAlive, threadHandler);
                                sendFinishMessage(proxyInfo);
                                downloadConfig.setTimestamp(-1);
                                finishWrite(proxyInfo.keepAlive);
                                downloadConfig.setSegmentSize(proxyInfo.expectedSize, out.length());
                                downloadConfig.save();
                                closeSocket(socket, is, os);
                                out.close();
                                return;
                            } else {
                                // Not done yet: readStream takes over the same socket and stream
                                // for the rest of the body.
                                readStream(proxyInfo, threadHandler, is, totalBytes, out, response.hasContentLength());
                                lastStatusCode = 0;
                            }
                        } else if (response == null || !(response.statusCode == HttpURLConnection.HTTP_MOVED_PERM || response.statusCode == HttpURLConnection.HTTP_MOVED_TEMP)) {
                            notifySeek(proxyInfo.keepAlive, threadHandler);
                            sendFinishMessage(proxyInfo);

                            redirectTimes = 0;
                            downloadConfig.setTimestamp(-1);
                            if (response.writePos - response.headerLength < contentLength) {
                                byte[] buffer = new byte[32768];
                                int len = readWithTimeout(is, buffer, 0, buffer.length, threadHandler);
                                if (len > 0) {
                                    response.append2(buffer, len);
                                }
                            }
                            if (!proxyInfo.keepAlive) {
                                Message msg = Message.obtain(playerHandler, 101, response);
                                playerHandler.sendMessage(msg);
                            }
                            finishDownload(proxyInfo.keepAlive);
                        } else {
                            // A redirect is followed only when its Location has a host; a relative
                            // or missing Location ends the download, and the player gets the
                            // response.
                            if (response.location != null) {
                                Uri uri = Uri.parse(response.location);
                                if (uri.getHost() != null) {
                                    handleRedirect(new RedirectInfo(proxyInfo, response), threadHandler);
                                } else {
                                    downloadConfig.setTimestamp(-1);
                                    if (!proxyInfo.keepAlive && playerHandler != null) {
                                        Message msg = Message.obtain(playerHandler, 101, response);
                                        playerHandler.sendMessage(msg);
                                    }

                                    finishDownload(proxyInfo.keepAlive);
                                }
                            } else {
                                downloadConfig.setTimestamp(-1);
                                if (playerHandler != null && !proxyInfo.keepAlive) {
                                    Message msg = Message.obtain(playerHandler, 101, response);
                                    playerHandler.sendMessage(msg);
                                }

                                finishDownload(proxyInfo.keepAlive);
                            }
                        }

                        closeSocket(socket, is, os);
                        if (out != null) {
                            out.close();
                            out = null;
                        }
                    } else {
                        closeSocket(socket, is, os);
                        if (out != null) {
                            out.close();
                            out = null;
                        }

                        // A pending stop (111) is consumed here and nothing is retried.
                        if (threadHandler.hasMessages(111)) {
                            threadHandler.removeMessages(111);
                        } else {
                            CyberLog.logInfo(TAG, "read http response fail maxRetryConnect : " + maxRetryConnect);
                            // The post-decrement allows three retries: the budget goes 3, 2, 1,
                            // and the fourth failure sees 0, resets it to 3 and moves to the next
                            // address or gives up.
                            if (maxRetryConnect-- > 0) {
                                retryRequest(proxyInfo, threadHandler);
                            } else {
                                maxRetryConnect = 3;
                                if (proxyInfo.hostAddress.hasNextAddress()) {
                                    proxyInfo.hostAddress.nextAddress();
                                    retryRequest(proxyInfo, threadHandler);
                                } else {
                                    CyberLog.logDebug(TAG, "read response fail!");
                                    downloadConfig.setTimestamp(-1);
                                    finishDownload(proxyInfo.keepAlive);
                                    notifySeek(proxyInfo.keepAlive, threadHandler);
                                    sendFinishMessage(proxyInfo);
                                }
                            }
                        }
                    }
                } else {
                    notifySeek(proxyInfo.keepAlive, threadHandler);
                    sendFinishMessage(proxyInfo);
                    lastRequest = proxyInfo;
                    downloadConfig.setTimestamp(-1);
                    finishDownload(proxyInfo.keepAlive);
                }
            } catch (IOException e) {
                downloadConfig.setTimestamp(-1);
                finishDownload(proxyInfo.keepAlive);

                closeSocket(socket, is, os);
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                CyberLog.logDebug(TAG, "handleMessage invoke fail");
                lastRequest = proxyInfo;
            }
        }

        /**
         * Range path for verified requests (retries, resumes, redirects seen on this path): asks
         * only for the bytes after those already cached for this segment, and writes them at the
         * matching position in the cache file. Failures here send message 112 through signalReader
         * rather than the end messages downloadNormal sends.
         */
        private void downloadWithRange(HttpRequestBuffer proxyInfo, Handler threadHandler) {
            Socket socket = null;
            InputStream is = null;
            OutputStream os = null;
            RandomAccessFile out = null;
            if (proxyInfo == null)
                return;

            try {
                CyberLog.logDebug(FileDownloader.this.TAG, "1 request.isHttps = " + proxyInfo.https);
                out = new RandomAccessFile(proxyInfo.cacheFile, "rw");
                CyberLog.logInfo(TAG, "The normal requests is :");
                HttpBuffer.logLines(proxyInfo.getData(), 0, proxyInfo.headerLength);

                // The segment offset plus its recorded size is the position already cached; when
                // that has reached the total size, no request is sent at all.
                long startSegmentSize = downloadConfig.getSegmentOffset(proxyInfo.expectedSize);
                if (downloadConfig.getSegmentSize(proxyInfo.expectedSize) + startSegmentSize < downloadConfig.getTotalSize()) {
                    socket = createSocket(proxyInfo, threadHandler);
                    if (socket != null) {
                        is = socket.getInputStream();
                        os = socket.getOutputStream();

                        // The new start is the cache file length plus the segment offset; e.g.
                        // offset 2000000 and a 500000-byte file give "Range: bytes=2500000-".
                        HttpRequestBuffer rangeRequest = rewriteRange(proxyInfo.cacheFile.length() + startSegmentSize, proxyInfo);
                        os.write(rangeRequest.getData(), 0, rangeRequest.headerLength);
                        CyberLog.logInfo(TAG, "The change range request is :");
                        HttpBuffer.logLines(rangeRequest.getData(), 0, rangeRequest.headerLength);

                        HttpResponseBuffer response = readResponse(is, threadHandler);
                        if (response != null) {
                            response.updateRange(rangeRequest.rangeStart);
                            CyberLog.logInfo(TAG, "The change range response is :");
                            HttpBuffer.logLines(response.getData(), 0, response.headerLength);

                            if (response.statusCode == HttpURLConnection.HTTP_OK || response.statusCode == HttpURLConnection.HTTP_PARTIAL) {
                                downloadConfig.setContentType(response.contentType2);
                                contentLength = response.contentLength;
                                redirectTimes = 0;
                                redirectTimes = 0;
                                maxRetryConnect = 3;

                                long totalBytes = 0;
                                if (response != null && (response.statusCode == HttpURLConnection.HTTP_OK
                                        || response.statusCode == HttpURLConnection.HTTP_PARTIAL)) {
                                    // When the cached data reaches past the response's rangeStart,
                                    // writing starts at rangeStart minus the segment offset and
                                    // overwrites the overlap. E.g. offset 2000000, file 500000 and
                                    // rangeStart 2400000 seek to 400000; otherwise writing
                                    // continues at the end of the file.
                                    if ((proxyInfo.cacheFile.length() + startSegmentSize) > response.rangeStart) {
                                        out.seek((response.rangeStart - startSegmentSize));
                                    } else {
                                        out.seek(proxyInfo.cacheFile.length());
                                    }
                                    if (response.writePos - response.headerLength > 0) {
                                        totalBytes = response.writePos - response.headerLength;
                                        CyberLog.logDebug(TAG, "realResponse totalBytes : " + totalBytes + " contentLength : " + contentLength);

                                        out.write(response.getData(), response.headerLength, response.writePos - response.headerLength);
                                    }
                                }

                                // Content-Length counts as known on this path, so readStream ends
                                // when contentLength bytes have arrived.
                                readStream(proxyInfo, threadHandler, is, totalBytes, out, true);
                            } else if (response.statusCode == HttpURLConnection.HTTP_MOVED_PERM || response.statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                                // The request queued after a redirect stays verified, so it runs
                                // through this range path again.
                                rangeRequest.verified = true;
                                if (response.location != null) {
                                    Uri uri = Uri.parse(response.location);
                                    if (uri.getHost() != null) {
                                        handleRedirect(new RedirectInfo(rangeRequest, response), threadHandler);
                                    } else {
                                        downloadConfig.setTimestamp(-1);
                                        finishDownload(proxyInfo.keepAlive);
                                    }
                                } else {
                                    closeSocket(socket, is, os);
                                    downloadConfig.setTimestamp(-1);
                                    finishDownload(proxyInfo.keepAlive);

                                    if (out != null) {
                                        out.close();
                                        out = null;
                                    }

                                    return;
                                }
                            } else {
                                closeSocket(socket, is, os);
                                if (out != null) {
                                    out.close();
                                    out = null;
                                }

                                if (maxRetryConnect-- > 0) {
                                    retryRequest(proxyInfo, threadHandler);
                                } else if (proxyInfo.hostAddress.hasNextAddress()) {
                                    proxyInfo.hostAddress.nextAddress();
                                    retryRequest(proxyInfo, threadHandler);
                                } else {
                                    downloadConfig.setTimestamp(-1);
                                    signalReader(proxyInfo.keepAlive);
                                    redirectTimes = 0;
                                }
                                return;
                            }

                            closeSocket(socket, is, os);
                            if (out != null) {
                                out.close();
                                out = null;
                            }
                        } else {
                            closeSocket(socket, is, os);
                            if (out != null) {
                                out.close();
                                out = null;
                            }

                            CyberLog.logInfo(TAG, "read http response fail maxRetryConnect : " + maxRetryConnect);
                            if (maxRetryConnect-- > 0) {
                                retryRequest(proxyInfo, threadHandler);
                            } else {
                                maxRetryConnect = 3;
                                if (proxyInfo.hostAddress.hasNextAddress()) {
                                    proxyInfo.hostAddress.nextAddress();
                                    retryRequest(proxyInfo, threadHandler);
                                } else {
                                    downloadConfig.setTimestamp(-1);
                                    signalReader(proxyInfo.keepAlive);

                                    if (out != null) {
                                        out.close();
                                        out = null;
                                    }
                                }
                            }
                        }
                    } else {
                        lastRequest = proxyInfo;
                        downloadConfig.setTimestamp(-1);
                        signalReader(proxyInfo.keepAlive);
                        if (out != null) {
                            out.close();
                            out = null;
                        }
                    }
                } else {
                    CyberLog.logInfo(TAG, "Do not change range!");
                    redirectTimes = 0;
                    signalReader(proxyInfo.keepAlive);
                    if (listener != null) {
                        listener.onDownloadProgress(out.length() + startSegmentSize, downloadConfig.getTotalSize(), true);
                    }

                    downloadConfig.setTimestamp(-1);
                    downloadConfig.setSegmentSize(proxyInfo.expectedSize, out.length());
                    downloadConfig.save();
                    closeSocket(null, null, null);

                    if (out != null) {
                        out.close();
                        out = null;
                    }
                }
            } catch (IOException e) {
                downloadConfig.setTimestamp(-1);
                signalReader(proxyInfo.keepAlive);

                closeSocket(socket, is, os);
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                CyberLog.logDebug(TAG, "handleMessage invoke fail");
                lastRequest = proxyInfo;
            }
        }

        /**
         * Handles a broken stream. If the listener reports the network as up, it reconnects;
         * otherwise, or with no listener, it keeps the request for resume, sends 112 to a
         * non-keep-alive player and clears the timestamp. Either way, seek waiters and keep-alive
         * owners are then notified.
         */
        private void handleIoError(HttpRequestBuffer proxyInfo, Handler threadHandler) {
            if (listener != null && listener.networkConnected()) {
                CyberLog.logWarn(TAG, "Network connected so continue");
                reconnect(proxyInfo, threadHandler);
            } else {
                lastRequest = proxyInfo;
                CyberLog.logWarn(TAG, "Network disconnected, send io exception message to writer thread");
                if (!proxyInfo.keepAlive) {
                    playerHandler.sendEmptyMessage(112);
                }

                maxRetryConnect = 3;
                downloadConfig.setTimestamp(-1);
            }
            notifySeek(proxyInfo.keepAlive, threadHandler);
            sendFinishMessage(proxyInfo);
        }

        /**
         * Reconnect budget: three front-of-queue retries on the current address, then the next
         * address with a fresh budget of three; with no address left, the download ends.
         */
        private void reconnect(HttpRequestBuffer proxyInfo, Handler threadHandler) {
            if (maxRetryRead-- > 0) {
                postRetry(proxyInfo, threadHandler);
                CyberLog.logInfo(TAG, "reconnect maxRetryRead = " + maxRetryRead);
            } else {
                if (proxyInfo.hostAddress.hasNextAddress()) {
                    proxyInfo.hostAddress.nextAddress();
                    maxRetryRead = 3;
                    postRetry(proxyInfo, threadHandler);
                } else {
                    maxRetryRead = 3;
                    downloadConfig.setTimestamp(-1);
                    finishDownload(proxyInfo.keepAlive);
                }
            }
        }

        /**
         * Marks the request verified so the retry, run through message 116, takes the range path
         * and resumes from the cached length instead of starting over.
         */
        private void postRetry(HttpRequestBuffer proxyInfo, Handler threadHandler) {
            proxyInfo.verified = true;
            threadHandler.sendMessageAtFrontOfQueue(Message.obtain(threadHandler, 116, proxyInfo));
        }

        /**
         * A pending stop wins over the retry: it abandons the request and restores the budget
         * instead of queuing message 116.
         */
        private void retryRequest(HttpRequestBuffer proxyInfo, Handler threadHandler) {
            if (handleInterrupt(threadHandler)) {
                maxRetryConnect = 3;
            } else {
                threadHandler.sendMessageAtFrontOfQueue(Message.obtain(threadHandler, 116, proxyInfo));
            }
        }

        /**
         * Copies the body from the socket into the cache file in 32 KB reads until it is complete,
         * reaches the prefetch limit, is stopped or fails. A failure either reconnects or hands
         * over to handleIoError. On the way it merges the next cached segment once the data
         * reaches it, throttles on resumeLock and reports progress to the listener.
         */
        private void readStream(HttpRequestBuffer proxyInfo, Handler threadHandler, InputStream is, long totalBytes,
                                RandomAccessFile out, boolean hasContentLength) {
            byte[] buffer = new byte[32768];
            // This file's segment is keyed by expectedSize; segStart is the key of the next cached
            // segment and segEnd its offset, where this file's data would run into it.
            long startSegmentSize = downloadConfig.getSegmentOffset(proxyInfo.expectedSize);
            long segStart = downloadConfig.findNextSegmentKey(proxyInfo.expectedSize);
            long segEnd = downloadConfig.getSegmentOffset(segStart);

            int bytesRead = 0;
            int timeout = 0;
            boolean readTimeout = false;
            long bytesToWrite = 0;
            // timeout counts only consecutive read timeouts: every chunk that arrives resets it to
            // 0.
            while (timeout < CacheConfig.maxReadWaitMs) {
                try {
                    bytesRead = is.read(buffer, 0, buffer.length);

                    // End of stream counts as complete only when a Content-Length was known and
                    // fully received; otherwise it is treated as a dropped connection and
                    // reconnected.
                    if (bytesRead == -1) {
                        notifySeek(proxyInfo.keepAlive, threadHandler);
                        if (hasContentLength && totalBytes >= contentLength) {
                            downloadConfig.setTimestamp(-1);
                            finishWrite(proxyInfo.keepAlive);
                            downloadConfig.save();
                            maxRetryConnect = 3;
                            CyberLog.logInfo(TAG, "Download thread exit!!!" + " totalBytes = " + totalBytes
                                    + " contentLength = " + contentLength
                                    + " hasContentLength = " + hasContentLength);
                            return;
                        } else {
                            CyberLog.logDebug(TAG, "Disconnected by remote server, reconnect again");
                            reconnect(proxyInfo, threadHandler);
                            return;
                        }
                    }

                    // Writes continue at the file pointer, right after the previous write, so a
                    // response that starts inside the cached data stays in place.
                    out.write(buffer, 0, bytesRead);
                    // A reader waiting on writeLock wakes after each chunk, not only at the end.
                    synchronized (writeLock) {
                        writeLock.notify();
                    }
                    notifySeek(proxyInfo.keepAlive, threadHandler);

                    totalBytes += bytesRead;
                    bytesToWrite += bytesRead;

                    // Data arrived, so both retry budgets are restored.
                    maxRetryConnect = 3;
                    maxRetryRead = 3;
                    // The data has reached the next cached segment, append that segment to this file
                    if (segEnd > 0 && (out.length() + startSegmentSize) >= segEnd) {
                        CyberLog.logDebug(TAG, "Need merge file ... ...");

                        // The next segment's data is looked up as a "seg" cache file named after
                        // its key, under the current url.
                        File tempFile = CacheConfig.getCacheFile(url, String.format("%d", segStart), "seg");
                        if (tempFile != null) {
                            // A failed merge leaves both files and the segment entry as they were,
                            // and the download goes on.
                            boolean mergeResult = mergeSegment(tempFile, segStart, proxyInfo.cacheFile, proxyInfo.expectedSize, downloadConfig.getConfig());
                            if (mergeResult) {
                                CyberLog.logDebug(TAG, "Merge file success size = " + out.length());
                                downloadConfig.setSegmentSize(proxyInfo.expectedSize, out.length());
                                downloadConfig.removeSegment(segStart);
                                // After merging, the segment size becomes the merged file length
                                // and the next segment's entry is removed. If data is still
                                // missing, the socket loop ends and a range retry asks for what
                                // follows the merged data; e.g. offset 0, merged length 3000000
                                // and total 5000000 give "Range: bytes=3000000-".
                                if ((out.length() + startSegmentSize) < downloadConfig.getTotalSize()) {
                                    postRetry(proxyInfo, threadHandler);
                                    return;
                                } else {
                                    // The merged file reaches the total, so both counters take the
                                    // merged length, which the completion check below then
                                    // compares with contentLength.
                                    bytesToWrite = out.length();
                                    totalBytes = out.length();
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onFileCacheStatus(1);
                            }
                            notifySeek(proxyInfo.keepAlive, threadHandler);
                            sendFinishMessage(proxyInfo);
                            return;
                        }
                    }

                    // Progress is the absolute position reached; the speed callback gets the chunk
                    // size and contentLength, or 0 when the length is unknown.
                    if (listener != null) {
                        listener.onDownloadProgress(out.length() + startSegmentSize,
                                downloadConfig.getTotalSize(), false);
                        long size = 0;
                        if (hasContentLength) {
                            size = contentLength;
                        }
                        listener.onDownloadNetworkSpeed(bytesRead, size, false);
                    }
                    // The segment size in the config follows every chunk; save() is called only at
                    // the finish and prefetch points.
                    downloadConfig.setSegmentSize(proxyInfo.expectedSize, out.length());

                    // A positive retryCount on the request acts as a byte limit; e.g. 524288 stops
                    // the download once at least 512 KB have arrived, unless a cancel (118) was
                    // seen.
                    long prefetchSize = proxyInfo.retryCount;
                    if (prefetchSize > 0 && totalBytes >= prefetchSize && !cancelled) {
                        downloadConfig.setTimestamp(-1);
                        downloadConfig.save();
                        lastRequest = null;
                        notifySeek(proxyInfo.keepAlive, threadHandler);
                        sendFinishMessage(proxyInfo);
                        CyberLog.logInfo(TAG, "Prefetch complete!!!");
                        return;
                    }
                    // Wait for the reader once more than the size limit has been written
                    if (bytesToWrite > maxFileSize) {
                        // The count restarts after each wait. With the smallest limit of 30000
                        // bytes, one full 32768-byte read is already enough to wait for the next
                        // resumeLock notify.
                        bytesToWrite = 0;

                        if (resumeLock != null) {
                            synchronized (resumeLock) {
                                resumeLock.wait();
                            }
                        }
                    }

                    // Complete: the config is saved, full progress is reported, and lastRequest is
                    // cleared so resume does nothing.
                    if (hasContentLength && totalBytes >= contentLength) {
                        downloadConfig.setTimestamp(-1);
                        finishWrite(proxyInfo.keepAlive);
                        downloadConfig.save();
                        if (listener != null) {
                            listener.onDownloadProgress(out.length() + startSegmentSize,
                                    downloadConfig.getTotalSize(), true);
                            listener.onDownloadNetworkSpeed(bytesRead, contentLength, true);
                        }
                        notifySeek(proxyInfo.keepAlive, threadHandler);
                        sendFinishMessage(proxyInfo);
                        lastRequest = null;
                        CyberLog.logInfo(TAG, "Download complete!!!");
                        return;
                    } else {
                        // Between chunks, a pending stop abandons the download; pause, continue
                        // and cancel are handled and reading goes on.
                        if (handleInterrupt(threadHandler)) {
                            return;
                        }
                    }
                    timeout = 0;
                    readTimeout = false;
                    continue;
                } catch (SocketTimeoutException e) {
                    CyberLog.logWarn(TAG, "Read data from remote server timeout");
                    timeout += CacheConfig.readTimeoutMs;
                    readTimeout = true;
                } catch (SocketException e) {
                    CyberLog.logWarn(TAG, "Handle Socket Exception");
                    handleIoError(proxyInfo, threadHandler);
                    return;
                } catch (IOException e) {
                    CyberLog.logWarn(TAG, "Handle I/O Exception");
                    handleIoError(proxyInfo, threadHandler);
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (handleInterrupt(threadHandler)) {
                    maxRetryConnect = 3;
                    return;
                }
            }

            // Reached only after maxReadWaitMs of consecutive timeouts: owners are notified, and a
            // read timeout then leads to a reconnect.
            notifySeek(proxyInfo.keepAlive, threadHandler);
            sendFinishMessage(proxyInfo);

            if (readTimeout) {
                reconnect(proxyInfo, threadHandler);
            }
        }

        /**
         * Stamps the config timestamp with expectedSize while the request runs; the finish and
         * failure paths above set it back to -1. The verified flag picks between the range path
         * and the first-attempt path.
         */
        @Override
        public void download(HttpRequestBuffer proxyInfo, Handler threadHandler) {
            if (proxyInfo != null) {
                lastRequest = null;
                downloadConfig.setTimestamp(proxyInfo.expectedSize);

                if (proxyInfo.verified) {
                    downloadWithRange(proxyInfo, threadHandler);
                } else {
                    downloadNormal(proxyInfo, threadHandler);
                }
            }
        }

        /**
         * Only keep-alive requests wake seek waiters, and only when a 124 is pending, which is
         * consumed so a single waiter wakes once.
         */
        private void notifySeek(boolean keepAlive, Handler threadHandler) {
            if (keepAlive && threadHandler != null && threadHandler.hasMessages(124)) {
                threadHandler.removeMessages(124);
                synchronized (seekLock) {
                    seekLock.notify();
                }
            }
        }

        /**
         * Appends src, the next segment's cached data, to tail, skipping the bytes tail already
         * covers, then deletes src. It returns false for a null file or an I/O error, and true
         * once the copy is done.
         */
        public boolean mergeSegment(File src, long startKey, File tail, long endKey, DownloadConfig config) {
            if (src != null && tail != null) {
                FileOutputStream out = null;
                FileInputStream in = null;
                try {
                    long startSegSkip = config.getSegmentOffset(startKey);
                    long endSegSkip = config.getSegmentOffset(endKey);
                    out = new FileOutputStream(tail, true);
                    in = new FileInputStream(src);
                    // skipSize is where tail ends minus where src starts, both absolute; e.g. tail
                    // at offset 0 with 1200000 bytes and src at offset 1000000 skip 200000 bytes
                    // of src. When tail ends before src starts, skipSize is not positive and all
                    // of src is appended.
                    long skipSize = (tail.length() + endSegSkip) - startSegSkip;
                    if (skipSize > 0) {
                        in.skip(skipSize);
                    }

                    byte[] buffer = new byte[32768];
                    while (true) {
                        int bytesRead = in.read(buffer, 0, buffer.length);
                        if (bytesRead == -1) {
                            break;
                        }
                        out.write(buffer, 0, bytesRead);
                    }

                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                    if (src != null) {
                        src.delete();
                    }
                    return true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        }

        /**
         * Restarts the request kept after a failure, provided the cached position is still short
         * of the total size. The request is made verified, so it takes the range path, and its
         * host address and path are rebuilt from url using CacheConfig.proxyConfig.
         */
        @Override
        public void resume(Handler threadHandler, String proxy) {
            CyberLog.logWarn(TAG, "Download resume lastRequest ======> proxyInfo = " + lastRequest);
            if (lastRequest != null) {
                CyberLog.logWarn(TAG, "Download resume ======> proxyInfo = " + CacheConfig.proxyConfig);
                // Absolute position reached so far: the segment offset plus the cache file length.
                long startSize = downloadConfig.getSegmentOffset(lastRequest.expectedSize) + lastRequest.cacheFile.length();
                long endSize = downloadConfig.getTotalSize();
                if (startSize < endSize && lastRequest != null) {
                    lastRequest.verified = true;
                    Uri uri = Uri.parse(url);
                    HttpRequestBuffer proxyInfo = lastRequest;
                    try {
                        // A URL without a port uses 443 for HTTPS requests and 80 otherwise.
                        int port = uri.getPort();
                        if (proxyInfo.https && port < 0) {
                            port = 443;
                        }

                        if (port < 0) {
                            port = 80;
                        }
                        // If the host can't be resolved, the old host address stays and the
                        // request is still queued.
                        proxyInfo.hostAddress = HostAddress.create(uri.getHost(), port, CacheConfig.proxyConfig);
                        proxyInfo.updatePath(url);
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }

                    // Queued at the back of the queue as an ordinary start (104), which applies
                    // any stored redirect for url again.
                    threadHandler.sendMessage(Message.obtain(threadHandler, 104, proxyInfo));
                    lastRequest = null;
                    // A pending 112 from the earlier failure is removed, so the player doesn't see
                    // an error for a download that is resuming.
                    if (playerHandler != null && !proxyInfo.keepAlive) {
                        if (playerHandler.hasMessages(112)) {
                            playerHandler.removeMessages(112);
                        }
                    }
                }
            }
        }
    }

    /**
     * Must be called before any keep-alive request runs, since sendFinishMessage posts to this
     * handler without a null check.
     */
    public void setDownloadHandler(Handler handler) {
        downloadHandler = handler;
    }
}
