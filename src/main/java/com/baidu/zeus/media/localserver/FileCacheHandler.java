/*
 * Bridges a local player connection to an on-disk segment cache. Work arrives as numbered messages
 * on one handler thread through handleMessage. A local socket is handshaken to learn the upstream
 * host and optional proxy, its HTTP request is read, and dispatchRequest either forwards it
 * (proxyMode) or runs processRequest. processRequest uses the segment index of the current url to
 * decide between serving cached bytes, starting a new segment, or handing the request to the UI
 * handler for download, reporting through messages to the player and UI handlers. Shared lock
 * objects let other threads block on or wake this handler.
 */
package com.baidu.zeus.media.localserver;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.cyberplayer.core.HandlerThreadWrapper;
import com.baidu.cyberplayer.core.HostPort;
import com.baidu.cyberplayer.core.PlayerConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

public class FileCacheHandler implements HandlerThreadWrapper.MessageCallback{

    /**
     * When set, every method first passes its arguments to this hook and returns the hook's result
     * in place of running its own body if that result is non-null.
     */
    public static Interceptable $ic;

    public static String TAG = "filecache-ReadCallback";

    /**
     * The local connection most recently passed in by message 0. closeSocket and sendEndChunk act
     * on it, and it is null after closeSocket.
     */
    public Socket socket = null;

    /**
     * Segment index loaded from the config file of the current url when message 106 brings a new
     * url; processRequest reads and updates it.
     */
    public DownloadConfigHolder segmentIndex;
    public Handler uiHandler = null;
    public Handler playerHandler = null;
    public String url = null;
    public boolean proxyMode = false;
    public File cacheFile = null;

    public LocalServer.ServerListener cacheListener = null;
    public Handler responseHandler = null;

    /**
     * Set by message 112 and cleared by message 113 and by each new socket. While set,
     * processRequest serves only what is already on disk instead of asking for a download.
     */
    public boolean hasIoException = false;

    public PreloadPipeline.PrefetchListener prefetchListener = null;

    /**
     * Monitors shared with other threads: seekLock is waited on in notifyAndWait, prefetchLock is
     * waited on while a prefetch runs, and downloadLock is notified before a new transfer is
     * handed off.
     */
    public Object seekLock;
    public Object downloadLock;
    public Object prefetchLock;
    public Object notifyLock;

    /**
     * Seek throttling state for handleSocket: the start of the current window in uptime
     * milliseconds (0 means not started) and the number of sockets seen in it.
     */
    public long lastSeekTime = 0;
    public long seekCount = 0;

    /**
     * Stores the handlers and the lock objects shared with the caller; they must be the same
     * objects the other threads synchronize on.
     */
    public FileCacheHandler(Handler ui, Handler player, Object seek, Object prefetch, Object download, Object notify){
        uiHandler = ui;
        playerHandler = player;
        seekLock = seek;
        prefetchLock = prefetch;
        downloadLock = download;
        notifyLock = notify;
        // dnsManager stays null when there is no DNS file, which disables DNS caching (message 3),
        // the fallback lookup in handshake and the resolver attached to requests.
        File dir = CacheConfig.getDnsFile();
        if (dir != null) {
            dnsManager = new DnsManager(dir);
        }
    }

    /**
     * Runs on the handler thread and dispatches on msg.what. responseHandler is replaced on every
     * call, so handshake's message 3 goes to the handler of the latest message. It returns false
     * only when handleSocket returns false; every other code returns true.
     */
    @Override
    public boolean handleMessage(Message msg, Handler responseHandler) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(22966, this, msg, responseHandler);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean ret = true;
        this.responseHandler = responseHandler;

        switch (msg.what) {
        // A new local connection: handshake, read the request and dispatch it.
        case 0: {
            ret = handleSocket((Socket)msg.obj);
            break;
        }
        case 1: {
            closeSocket();
            break;
        }
        // 112 and 113 toggle the flag that restricts processRequest to local data.
        case 112: {
            hasIoException = true;
            break;
        }
        case 113: {
            hasIoException = false;
            break;
        }
        // Drops the current url and any prefetch state so the next message 106 always reloads the
        // index, then closes the connection.
        case 111: {
            url = null;
            mDownloadStatus = PreDownloadState.PRE_DOWNLOAD_IDLE;
            closeSocket();
            break;
        }
        // The listener also serves as the HTTP DNS provider for the DNS manager.
        case 114: {
            cacheListener = (LocalServer.ServerListener)msg.obj;
            if (dnsManager != null) {
                dnsManager.setHttpDnsProvider(cacheListener);
            }
            break;
        }
        // Starts a prefetch only from the idle state, so a second request while one is running is
        // ignored. The status is set to running before resolution and set back to idle if no host
        // address could be built.
        case 122: {
            PlayerConfig.logDebug(TAG, "DOWNLOAD_PRELOAD : " + mDownloadStatus);
            if (PreDownloadState.PRE_DOWNLOAD_IDLE == mDownloadStatus) {
                mDownloadStatus = PreDownloadState.PRE_DOWNLOAD_RUNNING;
                PreloadRequest req = (PreloadRequest) msg.obj;
                CacheConfig.ParsedUrl lias = CacheConfig.parseUrl(req.url);
                HttpRequestBuffer request;
                // The range request starts at offset 0, and proxy use is flagged whenever a proxy
                // config exists.
                request = CacheConfig.buildRangeRequest(lias.url, lias.host, lias.path, req.cacheKey,
                        0L, req.mimeType, (CacheConfig.proxyConfig != null));
                request.https = CacheConfig.isHttps(req.url);
                request.retryCount = req.bufferSize;
                // keepAlive marks the request as a prefetch: processRequest returns early for it
                // when the segment is cached, and it does not wait on prefetchLock.
                request.keepAlive = true;
                boolean flag = false;
                try{
                    request.hostAddress = HostAddress.create(lias.host, lias.port, CacheConfig.proxyConfig);
                    flag = true;
                }catch(UnknownHostException e){
                    if(req!= null && req.httpDns !=null) {
                        List<String> list = req.httpDns.getIpList(lias.host);
                        if(list!=null && list.size()>0) {
                            int hostCount = list.size();
                            InetAddress[] addresses = new InetAddress[hostCount];
                            if (addresses != null) {
                                for (int i = 0; i < addresses.length; i++) {
                                    try {
                                        addresses[i] = InetAddress.getByName(list.get(i));
                                    } catch (UnknownHostException ee) {
                                        ee.printStackTrace();
                                    }
                                }
                                try{
                                    request.hostAddress = HostAddress.create(addresses, lias.port, CacheConfig.proxyConfig);
                                    flag = true;
                                }catch(UnknownHostException ee){
                                    ee.printStackTrace();
                                    flag = true;
                                }
                            }
                        }
                    }
                }
                // Dispatch only if one of the resolution paths reached HostAddress.create;
                // otherwise the state goes back to idle so a later prefetch can start.
                if (flag) {
                    dispatchRequest(request);
                } else {
                    mDownloadStatus = PreDownloadState.PRE_DOWNLOAD_IDLE;
                }
            }
            break;
        }
        // A null payload keeps the existing listener.
        case 123: {
            if (null != msg.obj) {
                prefetchListener = (PreloadPipeline.PrefetchListener) msg.obj;
            }
            break;
        }
        // Posted by handshake after a successful lookup; caches the host's current IP and writes
        // the DNS file at once.
        case 3: {
            if (dnsManager != null) {
                dnsManager.putAddress(((HostAddress)msg.obj).getHost(),
                        ((HostAddress)msg.obj).getCurrentAddress().getHostAddress());
                dnsManager.saveToFile();
            }
            break;
        }
        // Reloads state only when the url changes, so repeating message 106 for the same url keeps
        // the index and seek counters.
        case 106: {
            String u = (String) msg.obj;
            if ((url == null || (!url.equals(u))) || url == null) {
                url = u;
                cacheFile = CacheConfig.getConfigFile(url);

                // With no config file, segmentIndex keeps the holder of the previous url.
                if (cacheFile != null) {
                    segmentIndex = new DownloadConfigHolder();
                    segmentIndex.open(cacheFile);
                }
                // A new url starts a fresh seek throttling window.
                lastSeekTime = 0;
                seekCount = 0;
            }
            break;
        }
        // Prefetch finished: back to idle, then tell the listener.
        case 120: {
            mDownloadStatus = PreDownloadState.PRE_DOWNLOAD_IDLE;
            PlayerConfig.logDebug(TAG, "Prefetch video data complete,  status : "+mDownloadStatus);
            if (null != prefetchListener){
                prefetchListener.onPrefetchComplete();
            }
            break;
        }
        }
        return ret;
    }

    /**
     * Returns true when the connection was handled or deliberately closed, and false when it was
     * not connected or failed with an exception. Each socket counts as one seek for throttling.
     */
    private boolean handleSocket(Socket socket)
    {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22967, this, socket);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean retval = false;

        if (null != socket) {
            hasIoException = false;
            seekCount++;
            this.socket = socket;
            HostAddress hostAddress = null;
            OutputStream output = null;

            // The first socket of a window starts the clock, so its delta is 0.
            if (lastSeekTime == 0)
            {
                lastSeekTime = SystemClock.uptimeMillis();
            }

            long timeDelta = SystemClock.uptimeMillis() - lastSeekTime;

            // Throttle: a fourth socket within 600 ms of the window start turns the file cache
            // off. For sockets at 0, 100, 200 and 300 ms, the fourth has delta 300 and is refused
            // after an 800 ms sleep. If the fourth came at 900 ms, the window would restart and
            // this request would go on.
            if (seekCount >= 4) {
                do {
                    if (timeDelta <= 600){
                        try {
                            Thread.sleep(800);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // The cache is turned off by reporting status 1 to the listener and
                        // sending message 2 to the UI handler before the socket is closed.
                        if (null != cacheListener) {
                            cacheListener.onFileCacheStatus(1);
                        }

                        if (null != uiHandler) {
                            uiHandler.sendEmptyMessage(2);
                        }

                        lastSeekTime = 0;
                        seekCount = 0;

                        PlayerConfig.logDebug(TAG, "The seek operation are too frequent, do not use file cache");
                        closeSocket();
                        return true;
                    } else {
                        // Restarts the window at now. The count goes to 0 (not 1), so this socket
                        // is not counted in the new window.
                        lastSeekTime = SystemClock.uptimeMillis();
                        seekCount = 0;
                    }
                }while(false);
            }

            try {
                do {
                    // A socket that is not connected leaves retval false and is not closed here.
                    if (!socket.isConnected()) {
                        PlayerConfig.logInfo(TAG, "Open local socket fail!");
                        break;
                    }
                    InputStream input = socket.getInputStream();
                    output = socket.getOutputStream();

                    if (null != cacheListener) {
                        cacheListener.notifyNetworkEvent(5);
                    }

                    // The handshake is timed on wall-clock time and reported as statistic 2,
                    // wrapped in network events 5 and 6.
                    long start = System.currentTimeMillis();
                    hostAddress = handshake(output, input);
                    long end = System.currentTimeMillis();

                    if (null != cacheListener) {
                        cacheListener.onNetworkStatistic(2, start,end);

                        cacheListener.notifyNetworkEvent(6);
                    }

                    // A null address means the handshake already sent its failure byte, so only
                    // the socket needs closing.
                    if (null == hostAddress) {
                        closeSocket();
                        retval = true;
                        break;
                    }

                    // The HTTP request follows the handshake on the same input stream.
                    HttpRequestBuffer request = CacheConfig.readHttpRequest(input);

                    if (request == null) {
                        closeSocket();
                        PlayerConfig.logDebug(TAG, "Read request from native fail (request == NULL!)");
                        return true;
                    }

                    // The request gets the resolved host, the DNS cache for later lookups, and the
                    // current url as its path.
                    request.hostAddress = hostAddress;
                    request.dnsResolver =  dnsManager;
                    request.updatePath(url);

                    dispatchRequest(request);
                    retval = true;
                }while(false);
            } catch (IOException e) {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                PlayerConfig.logDebug(TAG, "onOpen local socket fail");
                closeSocket();
            } catch (NullPointerException e) {
                if (null != cacheListener) {
                    cacheListener.onFileCacheStatus(1);
                }

                if (null != uiHandler) {
                    uiHandler.sendEmptyMessage(2);
                }
            }
        }
        return retval;
    }

    /**
     * Reads length-prefixed frames of the form host or host#proxy and answers with one byte: 0xFF
     * with the resolved address, 0xFD when the frame is empty, too long or unresolvable, and 0xFE
     * on an I/O failure or when the timeout budget runs out. Changing the proxy first blocks
     * through notifyAndWait.
     */
    private HostAddress handshake(OutputStream output, InputStream input)
    {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(22963, this, output, input);
            if (result != null) {
                return (HostAddress) result.objValue;
            }
        }
        String hostname = null;
        HostAddress hostAddress = null;

        int timeout = CacheConfig.handshakeTimeoutMs;
        PlayerConfig.logInfo(TAG, "handshake");

        if (null == output || null == input) {
            return null;
        }

        // timeout starts at handshakeTimeoutMs and grows by it per timed-out read. With a
        // step of 5000, three timed-out reads (5000, 10000, 15000) are allowed before the loop
        // gives up at 20000.
        while (timeout < 20000) {
            try {
                // The buffer is reallocated on every pass, so a retry after a timeout never reuses
                // bytes from a partial read.
                byte[] buffer = new byte[CacheConfig.BUFFER_SIZE];
                new DataInputStream(input).readFully(buffer, 0, 4);
                // Little-endian 32-bit length: header bytes 0x0A 0x00 0x00 0x00 give len 10.
                int len = (buffer[0] & 0xFF) | ((buffer[1] & 0xFF) << 8)
                        | ((buffer[2] & 0xFF) << 16) | ((buffer[3] & 0xFF) << 24);
                // The length header arrived, so the wait starts over
                timeout = 0;

                // The payload must fit after the 4-byte header inside one buffer. A negative
                // length from a high top byte also falls through to the 0xFD reply.
                if (len >= 0 && len < CacheConfig.BUFFER_SIZE - 4) {
                    int got = 0;
                    // read may return fewer bytes than asked, so it loops until len bytes are in,
                    // and end of stream counts as an I/O failure.
                    while (got < len) {
                        int n = input.read(buffer, 4 + got, len - got);
                        if (n < 0) {
                            throw new IOException("end of stream");
                        }
                        got += n;
                    }

                    String connection = new String(buffer, 4, len);
                    PlayerConfig.logVerbose(TAG, "connection = " + connection);
                    String proxy = null;

                    if (TextUtils.isEmpty(connection)) {
                        byte[] ret = new byte[1];
                        ret[0] = (byte) 0xFD;
                        output.write(ret);
                        return null;
                    }

                    String[] lines = connection.split("#");
                    int i = 0;

                    if (lines.length >= 2) {
                        hostname = lines[i++];
                        proxy = lines[i++];
                    } else {
                        hostname = lines[i++];
                    }

                    PlayerConfig.logVerbose(TAG, "hostname = " + hostname + " proxy = " + proxy);

                    if (proxy != null && proxy.startsWith("http://")) {
                        Uri uri = Uri.parse(proxy);
                        HostPort newProxy = new HostPort(uri.getHost(), uri.getPort());
                        if (proxyAddress != null) {
                            if (proxyAddress.compareTo(newProxy) == 1 ) {
                                notifyAndWait();
                                proxyAddress = newProxy;
                            }
                        } else {
                            notifyAndWait();
                            proxyAddress = newProxy;
                        }
                    } else {
                        // Any other proxy value clears a stored proxy, again after notifyAndWait.
                        if (proxyAddress != null) {
                            notifyAndWait();
                            proxyAddress = null;
                        }
                    }

                    hostAddress = HostAddress.create(hostname, proxyAddress);

                    // With httpDns set to 1 the address just built is discarded and the DNS
                    // manager fallback below is always used; in that case message 3 is not posted.
                    if (PlayerConfig.httpDns == 1) {
                        throw new java.net.UnknownHostException();
                    }

                    // Any older pending message 3 is removed first, so only the latest address
                    // gets cached.
                    if(null!= responseHandler && hostAddress != null) {
                        Message msg = Message.obtain(responseHandler, 3, hostAddress);
                        responseHandler.removeMessages(3);
                        responseHandler.sendMessage(msg);
                    }

                    if (hostAddress != null) {
                        byte[] ret = new byte[1];
                        ret[0] = (byte) 0xFF;
                        output.write(ret);
                        return hostAddress;
                    } else {
                        byte[] ret = new byte[1];
                        ret[0] = (byte) 0xFD;
                        output.write(ret);
                        return null;
                    }

                } else {
                    byte[] ret = new byte[1];
                    ret[0] = (byte) 0xFD;
                    output.write(ret);
                    return null;
                }
            } catch (java.net.SocketTimeoutException e) {
                timeout += CacheConfig.handshakeTimeoutMs;
                PlayerConfig.logDebug(TAG, "Handshake fail because of time out");
                continue;
            } catch(java.net.UnknownHostException e){
                PlayerConfig.logDebug(TAG, "Handshake fail because of DNS fail, Now we get ip address from DNS manager");
                try {
                    if (null != dnsManager) {
                        hostAddress = dnsManager.resolve(hostname, proxyAddress);
                        if (hostAddress != null) {
                            output.write(new byte[] { (byte) 0xFF });
                            return hostAddress;
                        } else {
                            output.write(new byte[] { (byte) 0xFD });
                            return null;
                        }
                    } else {
                        output.write(new byte[] { (byte) 0xFD });
                        return null;
                    }
                } catch (IOException ee) {
                    PlayerConfig.logDebug(TAG, "DNS fail send 0xFE to ffmpeg");
                    continue;
                }
            }		catch (IOException e) {
                PlayerConfig.logDebug(TAG, "Handshake fail");
                try {
                    output.write(new byte[] { (byte) 0xFE });
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                return null;
            }
        }

        // The loop ran out of timeout budget, so the peer gets 0xFE.
        if (output != null) {
            try {
                output.write(new byte[] { (byte) 0xFE });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Sends message 2 to the UI handler and blocks up to one second on seekLock. It returns when
     * notified, on timeout or on interrupt.
     */
    private void notifyAndWait()
    {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(22964, this) != null) {
            return;
        }
        // The message is sent while seekLock is held. A notifier that synchronizes on seekLock
        // therefore cannot run before wait releases the lock, and its notify cannot be lost.
        synchronized (seekLock) {
            uiHandler.sendEmptyMessage(2);
            try {
                seekLock.wait(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shuts down input and output, closes each stream, then closes the socket. Each step is in its
     * own try so that one failure does not skip the rest.
     */
    private void closeSocket()
    {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(22968, this) != null) {
            return;
        }
        /* close socket */
        if (null != socket) {
            try {
                if (!socket.isInputShutdown())
                    socket.shutdownInput();
            } catch (IOException e) {
                PlayerConfig.logDebug(TAG, "shutdown input fail");
            }
            try {
                if (!socket.isOutputShutdown())
                    socket.shutdownOutput();
            } catch (IOException e) {
                PlayerConfig.logDebug(TAG, "shutdown output fail");
            }
            try {
                if (socket.getOutputStream() != null) {
                    socket.getOutputStream().close();
                }
            } catch (IOException e) {
                PlayerConfig.logDebug(TAG, "IOException : getOutputStream call fail");
            } catch(Exception e){
                PlayerConfig.logDebug(TAG, "Exception : getOutputStream call fail");
            }

            try {
                if (socket.getInputStream() != null) {
                    socket.getInputStream().close();
                }
            } catch (IOException e) {
                PlayerConfig.logDebug(TAG, "IOException : getInputStream call fail");
            } catch(Exception e){
                PlayerConfig.logDebug(TAG, "Exception : getInputStream call fail");
            }

            try {
                socket.close();
            } catch (IOException e) {
                PlayerConfig.logDebug(TAG,"close socket fail");
            }

            // Clearing the field makes later calls do nothing until a new socket arrives.
            socket = null;
        }
    }

    /**
     * Always returns true. In proxyMode requests go to the UI handler unchanged; otherwise the
     * cache decides.
     */
    private boolean dispatchRequest(HttpRequestBuffer request)
    {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22969, this, request);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (proxyMode) {
            redirectRequest(request);
        } else {
            processRequest(request);
        }
        return true;
    }

    /**
     * Queues message 2, then 106 with the url, then 104 with the request on the UI handler, in
     * that order.
     */
    private boolean redirectRequest(HttpRequestBuffer request) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22971, this, request);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(2);
            Message msg = Message.obtain(uiHandler, 106, url);
            uiHandler.sendMessage(msg);

            msg = Message.obtain(uiHandler, 104, request);
            uiHandler.sendMessage(msg);
        }
        return true;

    }

    /**
     * Checks that the segment file named by the index key exists. If it is missing, the key is
     * dropped from the index and saved, and expectedSize is set to -1, which makes processRequest
     * start a new segment.
     */
    private void verifySegment(HttpRequestBuffer request) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22965, this, request) != null) {
            return;
        }
        // Only positive keys are checked; a key of 0 or below passes through unchanged.
        if (request.expectedSize > 0) {
            request.cacheFile = CacheConfig.getCacheFile(url, String.format("%d", request.expectedSize), "seg");

            if (request.cacheFile == null || (!request.cacheFile.exists())) {
                segmentIndex.removeSegment(request.expectedSize);
                segmentIndex.save();
                request.expectedSize = -1;

                if (request.cacheFile != null) {
                    request.cacheFile.delete();
                    request.cacheFile = null;
                }

                PlayerConfig.logInfo(TAG, "May be local file length is 0, so create a new file");
            }
        }
    }

    /**
     * Decides how to serve one request from the segment index. It seeks the player within a
     * segment file or starts a new segment, then either serves cached bytes through the player
     * handler or hands the request to the UI handler to download.
     */
    private void processRequest(HttpRequestBuffer request)
    {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22972, this, request) != null) {
            return;
        }
        if (request != null) {
            // A normal request waits while a prefetch download is running
            if (!request.keepAlive && mDownloadStatus == PreDownloadState.PRE_DOWNLOAD_RUNNING) {
                // While a prefetch is running, a normal request blocks on prefetchLock with no
                // timeout until another thread notifies it, after asking the UI handler with
                // message 124.
                try {
                    PlayerConfig.logInfo(TAG, "mDownloadStatus " + mDownloadStatus);
                    synchronized (prefetchLock) {
                        uiHandler.sendEmptyMessage(124);
                        prefetchLock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            boolean transfer = false;
            boolean segmentExists = false;
            boolean complete = false;

            PlayerConfig.logInfo(TAG, "Now see the all config : "+segmentIndex.getConfig());
            // The key of the segment that covers rangeStart. A negative value means no segment
            // covers it.
            request.expectedSize = segmentIndex.findSegmentKey(request.rangeStart);

            verifySegment(request);

            do {
                // No usable segment. The player gets message 2, then a seek to 0 (message 103),
                // and a new segment is keyed by the current time with rangeStart recorded as its
                // offset.
                if (request.expectedSize < 0) {
                    playerHandler.sendEmptyMessage(2);
                    Message msg = Message.obtain(playerHandler, 103, (long)0);
                    PlayerConfig.logInfo(TAG, "File not exists, seek pos 0");
                    playerHandler.sendMessage(msg);
                    // Set a timestamp to identify a task.
                    request.expectedSize = System.currentTimeMillis();
                    request.cacheFile = CacheConfig.getCacheFile(url,  String.format("%d", request.expectedSize), "seg");
                    segmentIndex.setSegmentOffset(request.expectedSize, request.rangeStart);

                    PlayerConfig.logInfo(TAG, "Beyond the file size or file not exists, so create a new file. the file INDEX = " + request.expectedSize);

                    transfer = true;
                    break;
                }

                PlayerConfig.logInfo(TAG, "The file exist. the file INDEX = " + request.expectedSize);

                // A prefetch whose data is already cached ends here without touching the socket or
                // the player.
                if(request.keepAlive) {
                    mDownloadStatus = PreDownloadState.PRE_DOWNLOAD_IDLE;
                    if (null != prefetchListener){
                        prefetchListener.onPrefetchComplete();
                    }

                    PlayerConfig.logInfo(TAG, "The file exist. return right now, this is a prefetch request");
                    return;
                }

                // The player seeks relative to the segment start: a segment at offset 1000000 and
                // a request at 1500000 give seek position 500000.
                long offset = segmentIndex.getSegmentOffset(request.expectedSize);

                PlayerConfig.logInfo(TAG, "The range little then file size, send a seek message. seek pos : " + (request.rangeStart - offset));

                Message msg = Message.obtain(playerHandler, 103, request.rangeStart - offset);
                playerHandler.sendMessage(msg);

                segmentExists = true;

                // A total size of 0 means the full length is unknown. The request is transferred
                // unless this segment is the one currently being downloaded, in which case it is
                // marked unverified.
                if (segmentIndex.getTotalSize() == 0) {
                    PlayerConfig.logInfo(TAG, "File not exist need transfer requests to remote server.");
                    segmentExists = false;
                    if (request.expectedSize != segmentIndex.getTimestamp()) {
                        transfer = true;
                    } else {
                        request.verified = false;
                    }

                    break;
                }

                // Complete when the segment reaches the end: total 10000000, offset 2000000 and
                // file length 8000000 give 10000000 <= 10000000.
                if (segmentIndex.getTotalSize() <= (request.cacheFile.length() + offset)) {
                    PlayerConfig.logInfo(TAG, "Download complete does't transfer requests");
                    transfer = false;
                    complete = true;
                    break;
                }

                if (segmentIndex.getTotalSize() > (offset + request.cacheFile.length())) {
                    PlayerConfig.logInfo(TAG, "Download not complete, File size = " + request.cacheFile.length() +" INDEX = "+ request.expectedSize +" CURRENT INDEX = "+segmentIndex.getTimestamp());
                    // The segment whose key equals the index timestamp is the one being
                    // downloaded, so it is left to finish. Any other partial segment is
                    // re-requested and marked verified.
                    if (request.expectedSize == segmentIndex.getTimestamp()) {
                        PlayerConfig.logInfo(TAG, "Current file is downloading, does't transfer requests!");
                        transfer = false;
                        request.verified = false;
                    } else
                    {
                        PlayerConfig.logInfo(TAG, "Transfer requests and change range.");
                        transfer = true;
                        request.verified = true;
                    }
                } else {
                    transfer = true;
                }
            } while (false);
            PlayerConfig.logInfo(TAG, "Show all status ret = "+transfer+" mHasIoException = "+hasIoException+" segmentExists = "+segmentExists+" complete = "+complete);
            if (transfer) {
                if(!hasIoException) {
                    if(null != uiHandler) {
                        // A request that is not ready turns the cache off instead of downloading.
                        if(!request.isReady()){
                            if (null != cacheListener){
                                PlayerConfig.logInfo(TAG,"Disable file cache");
                                cacheListener.onFileCacheStatus(1);
                            }
                            uiHandler.sendEmptyMessage(2);
                            closeSocket();
                        } else {
                            // For a partial segment the player first gets the cached part (101
                            // response, 102 file path) and a progress report of offset plus file
                            // length.
                            if (segmentExists) {
                                HttpResponseBuffer response = CacheConfig.buildRangeResponse(request, segmentIndex.getConfig());
                                Message msg = Message.obtain(playerHandler, 101, response);
                                playerHandler.sendMessage(msg);

                                msg = Message.obtain(playerHandler, 102, request.cacheFile.getAbsolutePath());
                                playerHandler.sendMessage(msg);

                                if (null != cacheListener) {
                                    long curSize = segmentIndex.getSegmentOffset(request.expectedSize);
                                    long recvSize = curSize + request.cacheFile.length();
                                    long totalSize = segmentIndex.getTotalSize();
                                    cacheListener.onDownloadProgress(recvSize, totalSize, recvSize==totalSize);
                                }
                            }

                            PlayerConfig.logInfo(TAG, "downloadSingleFile Send message INTERRUPT " );
                            // Wakes one thread waiting on downloadLock and then blocks on
                            // seekLock, before the index, url and request are queued to the UI
                            // handler as 125, 106 and 104.
                            synchronized (downloadLock) {
                                downloadLock.notify();
                            }

                            notifyAndWait();

                            Message msg = Message.obtain(uiHandler, 125, segmentIndex);
                            msg.sendToTarget();
                            msg = Message.obtain(uiHandler, 106, url);
                            msg.sendToTarget();
                            msg = Message.obtain(uiHandler, 104, request);
                            uiHandler.sendMessage(msg);
                        }
                    }
                }else{
                    // During an I/O error an existing segment is served as far as it goes. With no
                    // segment the connection gets an end chunk and is closed.
                    if (null != playerHandler){
                        if (segmentExists){
                            HttpResponseBuffer response = CacheConfig.buildRangeResponse(request, segmentIndex.getConfig());
                            Message msg = Message.obtain(playerHandler, 101, response);
                            playerHandler.sendMessage(msg);

                            msg = Message.obtain(playerHandler, 102, request.cacheFile.getAbsolutePath());
                            playerHandler.sendMessage(msg);

                            if (null != cacheListener) {
                                long curSize = segmentIndex.getSegmentOffset(request.expectedSize);
                                long recvSize = curSize + request.cacheFile.length();
                                long totalSize = segmentIndex.getTotalSize();
                                cacheListener.onDownloadProgress(recvSize, totalSize, recvSize==totalSize);
                            }
                        }else{
                            sendEndChunk();
                        }
                    }
                }
            } else {
                // No transfer: the cached file is served directly. A complete segment also reports
                // full progress and sends message 105 to the player after 500 ms.
                if (null != playerHandler) {
                    HttpResponseBuffer response = CacheConfig.buildRangeResponse(request, segmentIndex.getConfig());
                    Message msg = Message.obtain(playerHandler, 101, response);
                    playerHandler.sendMessage(msg);

                    msg = Message.obtain(playerHandler, 102, request.cacheFile.getAbsolutePath());
                    playerHandler.sendMessage(msg);

                    if (complete) {
                        if (null != cacheListener) {
                            long totalSize = segmentIndex.getTotalSize();
                            cacheListener.onDownloadProgress(totalSize, totalSize, true);
                        }

                        PlayerConfig.logInfo(TAG, "Download complete, send complete event after 500ms.");
                        playerHandler.sendEmptyMessageDelayed(105, 500);
                    }

                    // Serving from disk ends any prefetch state, and the UI handler is told with
                    // message 118.
                    mDownloadStatus = PreDownloadState.PRE_DOWNLOAD_IDLE;
                    Message.obtain(uiHandler,118).sendToTarget();
                }
            }
        }
    }

    /**
     * Writes a zero-length HTTP chunk ("0\r\n\r\n"), which ends a chunked body, then closes the
     * socket. A failed write still closes it.
     */
    private void sendEndChunk()
    {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(22970, this) != null) {
            return;
        }
        try {
            if (null != socket) {
                socket.getOutputStream().write(("0\r\n\r\n").getBytes());
                closeSocket();
            }
        }catch (IOException e) {
            e.printStackTrace();
            closeSocket();
        }
    }

    /**
     * Built in the constructor only when a DNS file exists; it resolves hosts when the system
     * lookup fails or httpDns is 1.
     */
    public DnsManager dnsManager;
    /**
     * Prefetch state: RUNNING between message 122 and its completion, IDLE otherwise.
     */
    enum PreDownloadState{
        PRE_DOWNLOAD_IDLE,
        PRE_DOWNLOAD_RUNNING;

        public static Interceptable $ic;
    }
    public PreDownloadState mDownloadStatus = PreDownloadState.PRE_DOWNLOAD_IDLE;
    /**
     * The last http proxy seen in a handshake; null when none is in use.
     */
    public HostPort proxyAddress = null;
}
