/*
 * Runs one accept-loop thread, shared through a lazily created singleton, that takes client
 * connections for the file cache and hands each authenticated request to a RequestDispatcher.
 * bindServer opens the ServerSocket and starts the thread. Each connection first sends the current
 * authToken and gets a one-byte verdict, then sends a 4-byte little-endian length and that many
 * bytes of request text. The listener and config map stored here go along with every dispatched
 * request; path, preload and queue calls are forwarded to the dispatcher. While authToken is
 * empty, which setBasePath restores, every connection is closed unserved.
 */
package com.baidu.zeus.media.localserver;

import com.baidu.cyberplayer.core.HostPort;
import com.baidu.cyberplayer.core.PlayerConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;

public class LocalServer extends Thread {
    public static String TAG = "filecache-LocalServer";
    
    public ServerSocket serverSocket = null;
    public RequestDispatcher dispatcher;
    public ServerListener listener;
    public HashMap<String, String> config;
    public String request;
    /**
     * This is the starting port: bindServer steps it up past busy ports and sets it to -1 after 50
     * failures.
     */
    public int port = 16387;
    /**
     * volatile makes a token set from another thread visible to the accept thread. An empty or
     * null token means every connection is closed.
     */
    public volatile String authToken = "";

    private static class SingletonHolder {
        /**
         * Holder idiom: INSTANCE is built when getInstance first touches this class, and the JVM
         * runs that initialization once.
         */
        public static final LocalServer INSTANCE = new LocalServer();

        public static LocalServer getInstance() {
            return INSTANCE;
        }
    }

    /**
     * In this class the listener is only stored and passed to the dispatcher with each request.
     */
    public interface ServerListener {
        void onServerChange(String str, String str2);
        void onFileCacheStatus(int i);
        void onDownloadPaused();
        void onDownloadStart();
        void onDownLoadContinue();
        void onDownloadStop();
        void onDownloadNetworkSpeed(int i, long j, boolean bool);
        boolean networkConnected();
        void notifyNetworkEvent(int event);
        List<String> getIpList(String host);
        void onDownloadProgress(long position, long duration, boolean z);
        void onNetworkStatistic(int num, long timeGap, long bytes); // 网络质量统计信息回调
    }

    private LocalServer() {
        // Defaults are set first, so config is non-null before the dispatcher exists.
        createDefaultConfig();
        this.dispatcher = new RequestDispatcher(PlayerConfig.pipeline);
    }

    public static final LocalServer getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns true when a socket is bound, including one bound by an earlier call. start() runs
     * only when this call creates the socket, so the thread starts once. A busy port throws
     * IOException and moves to the next one, so 16387 in use gives 16388. An out-of-range port
     * throws IllegalArgumentException and returns false at once.
     */
    public boolean bindServer(String str) {
        int i = 0;
        boolean z = false;
        while (true) {
            int nextAttempt = i + 1;
            // 端口被占用时依次尝试下一个端口，最多50次
            if (i < 50) {
                try {
                    if (this.serverSocket == null) {
                        this.serverSocket = new ServerSocket(this.port);
                        PlayerConfig.logInfo(TAG, "LocalServer init success server!");
                        if (this.serverSocket != null) {
                            start();
                        }
                    }
                    z = true;
                    break;
                } catch (IOException e) {
                    this.port++;
                    e.printStackTrace();
                    i = nextAttempt;
                    continue;
                } catch (IllegalArgumentException e) {
                    break;
                }
            } else {
                // port = -1 标记绑定失败
                this.port = -1;
                break;
            }
        }
        return z;
    }

    /**
     * Changing the base path also clears the token, so connections are refused until setAuthToken
     * is called again.
     */
    public void setBasePath(String path) {
        this.dispatcher.setBasePath(path);
        setAuthToken("");
    }

    public void setSavePath(String str) {
        this.dispatcher.setSavePath(str);
    }

    public void setTempPath(final String path) {
        this.dispatcher.setTempPath(path);
    }

    public void onServerChange2(String str, String str2) {
    }

    @Override
    public void run() {
        // Serves connections one at a time on this thread: handshake, read, dispatch. An
        // IOException on one socket closes that socket, and the loop goes on.
        while (true) {
            Socket accept = null;
            try {
                accept = this.serverSocket.accept();
                if (accept != null) {
                    // The timeout also covers the handshake reads, so a client that stalls makes
                    // readFully throw and its socket is closed.
                    accept.setSoTimeout(CacheConfig.socketTimeout);
                    if (this.authToken != null && this.authToken.length() > 0) {
                        // Reads exactly as many bytes as the token has characters, then compares
                        // them as a String built with the default charset.
                        byte[] bArr = new byte[this.authToken.length()];
                        if (bArr != null) {
                            new DataInputStream(accept.getInputStream()).readFully(bArr);
                            // 校验客户端发送的authToken
                            if (new String(bArr).equals(this.authToken)) {
                                PlayerConfig.logInfo(TAG, "Authentication SUCCESS, socket = " + accept);
                                // -1 即0xff，表示认证成功
                                accept.getOutputStream().write(new byte[]{-1});
                                byte[] lengthBytes = new byte[4];
                                // For example, bytes 0x10 0x02 0x00 0x00 decode to 0x0210 = 528. A
                                // set top bit in the fourth byte gives a negative length, and the
                                // socket is closed.
                                new DataInputStream(accept.getInputStream()).readFully(lengthBytes);
                                // 4字节小端序的请求长度，随后读取请求内容
                                int length = (((lengthBytes[3] & 0xff) << 24) |
                                        (lengthBytes[0] & 0xff)) |
                                        ((lengthBytes[1] & 0xff) << 8) | ((lengthBytes[2] & 0xff) << 16);
                                if (length < 0) {
                                    PlayerConfig.logInfo(TAG, "Invalid request length: " + length);
                                    accept.close();
                                    continue;
                                }
                                // A length of 0 gives an empty request. The socket goes to the
                                // dispatcher and is not closed here.
                                this.request = readRequest(accept.getInputStream(), length);
                                this.dispatcher.dispatchRequest(accept, this.request, this.listener, this.config);
                            } else {
                                // -2 即0xfe，表示认证失败
                                accept.getOutputStream().write(new byte[]{-2});
                                PlayerConfig.logInfo(TAG, "Authentication not equals!!!");
                                accept.close();
                            }
                        } else {
                            PlayerConfig.logInfo(TAG, "Read Authentication fail!!!");
                            accept.close();
                        }
                    } else {
                        PlayerConfig.logInfo(TAG, "Read Authentication fail!!!");
                        accept.close();
                    }
                } else {
                    PlayerConfig.logDebug(TAG, "Accept socket FAIL!");
                    // A null socket ends the thread, and no further connections are accepted.
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (accept != null) {
                    try {
                        accept.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reads up to length bytes in 8192-byte chunks, so length 10000 takes 8192 then 1808. If the
     * stream ends early, the bytes received so far are returned.
     */
    private static String readRequest(InputStream in, int length) throws IOException {
        byte[] chunk = new byte[8192];
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, chunk.length));
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                break;
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return new String(out.toByteArray());
    }

    public void setListener(ServerListener serverListener) {
        this.listener = serverListener;
    }

    public int getPort() {
        return this.port;
    }

    public void setAuthToken(String str) {
        this.authToken = str;
    }

    public void addTask(PreloadRequest request) {
        if (this.dispatcher != null) {
            this.dispatcher.enqueueTask(request);
        }
    }

    public void release() {
        if (this.dispatcher != null) {
            this.dispatcher.clearQueue();
        }
    }

    /**
     * The current map, unless it is the one passed in, is cleared in place before being replaced,
     * and the new map is stored by reference. A null or empty map restores the defaults.
     */
    public void setConfig(HashMap<String, String> hashMap) {
        if ((this.config != null) && (this.config != hashMap) && (!this.config.isEmpty())) {
            // Because the map is cleared in place, any other holder of the old map sees it
            // emptied.
            this.config.clear();
        }
        if (!(hashMap == null || hashMap.isEmpty())) {
            this.config = hashMap;
        } else {
            createDefaultConfig();
        }
    }

    /**
     * Builds a fresh map from the PlayerConfig limits, stores it as config and returns that same
     * map.
     */
    public HashMap<String, String> createDefaultConfig() {
        this.config = new HashMap<>();
        this.config.put("file_min_size", Long.toString(PlayerConfig.fileCacheMinSize));
        this.config.put("file_max_size", Long.toString(PlayerConfig.fileCacheMaxSize));
        this.config.put("max_frames", Integer.toString(PlayerConfig.maxFrames));
        this.config.put("max_queue_size", Long.toString(PlayerConfig.cacheSize));
        return this.config;
    }

    public List<String> getCacheList() {
        // Returns null when no dispatcher exists.
        return this.dispatcher != null ? this.dispatcher.getActiveCachePaths() : null;
    }

    public void setProxyConfig(HostPort hostPort) {
        // The setting is kept in the static CacheConfig.proxyConfig; a null or invalid HostPort
        // stores null.
        if (hostPort == null || !hostPort.isValid()) {
            CacheConfig.proxyConfig = null;
        } else {
            CacheConfig.proxyConfig = hostPort;
        }
    }
}
