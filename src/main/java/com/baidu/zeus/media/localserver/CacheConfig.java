/*
 * Holds the shared settings and helper routines for a local video cache server. The routines hash
 * urls into storage paths under external storage, parse urls into host, port and path, and
 * classify urls by scheme. They also read a raw HTTP request header from a socket stream and build
 * the range request sent upstream and the 206 reply returned to the player. All fields are static
 * and mutable, so a value set once, such as appId through setAppId, changes every path built
 * afterwards.
 */
package com.baidu.zeus.media.localserver;

import android.net.Proxy;
import android.os.Environment;
import android.os.StatFs;

import com.baidu.cyberplayer.core.HostPort;
import com.baidu.cyberplayer.core.PlayerConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CacheConfig {
    public static String TAG = "filecache-Utils";
    public static String CACHE_DIR_NAME = ".video_cache";
    public static long DEFAULT_INTERVAL = 86400000L;
    public static String MAX_CACHE_SIZE_STR = "536870912";
    public static long DEFAULT_CACHE_SIZE = 536870912L;
    public static int MAX_FILE_COUNT = 500;
    public static int socketTimeout = 40000;
    public static int connectTimeoutMs = 5000;
    /** One blocking read waits this long; reads are retried until maxReadWaitMs in all. */
    public static int readTimeoutMs = 500;
    public static int maxReadWaitMs = 5000;
    public static int handshakeTimeoutMs = 5000;
    /** Redirects followed for one download before it ends. */
    public static int maxRedirects = 5;
    /** Prefetching needs more free storage than a full cache takes. */
    public static long MIN_SPACE = 536870912L;
    public static int MAX_PREFETCH_THREADS = 8;
    public static String appId = null;
    public static int BUFFER_SIZE = 8192;
    public static HostPort proxyConfig = null;

    public static class ParsedUrl {
        public String url;
        public String host;
        public String path;
        public int port;
    }

    /**
     * Returns 32 lowercase hex digits of the MD5 of the url's bytes in the platform default
     * charset. It returns an empty string for a null or empty url and null if hashing throws;
     * buildCachePath uses the result as a directory name.
     */
    public static final String md5Hex(String url) {
        String result = "";
        if (url == null || url.length() <= 0) {
            return result;
        }
        char[] md5String = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] urlByte = url.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(urlByte);
            byte[] md = mdInst.digest();
            int length = md.length;
            char[] str = new char[length * 2];
            int k = 0;
            for (int i = 0; i < length; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to an int, and the mask after the unsigned shift keeps
                // only its high nibble: byte 0xAB (-85) gives 'a' here and 'b' on the next line.
                str[k++] = md5String[byte0 >>> 4 & 0xF];
                str[k++] = md5String[byte0 & 0xF];
            }
            result = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    // Returns the offset just past the first "\r\n\r\n", or 0 if none is found.
    public static int findHeaderEnd(final byte[] buf) {
        int rc = 0;
        // The bound i + 3 < length keeps all four reads inside the buffer. A match at index 0
        // returns 4, so the result 0 can only mean no match.
        for (int i = 0; i + 3 < buf.length; ++i) {
            if (buf[i] == '\r' && buf[i + 1] == '\n' && buf[i + 2] == '\r' && buf[i + 3] == '\n') {
                return i + 4;
            }
        }
        return rc;
    }

    /**
     * Reads into one 4096-byte buffer until the blank line ending the header appears. It returns
     * null if the stream ends first, the buffer fills without a header end, the stream is null, or
     * a read throws.
     */
    public static HttpRequestBuffer readHttpRequest(InputStream is) {
        HttpRequestBuffer req = null;
        try {
            if (is != null) {
                byte[] buf = new byte[4096];
                int totalRead = 0;
                int offset = 0;
                while (true) {
                    int len = buf.length - offset;
                    if (len <= 0) {
                        break;
                    }
                    int read = is.read(buf, offset, len);
                    if (read == -1) {
                        break;
                    }
                    // Scans the whole buffer, including its zero-filled unread tail, which can
                    // never match CR or LF.
                    int headerLen = findHeaderEnd(buf);
                    if (headerLen > 0) {
                        // totalRead + read counts every byte received so far, so any body bytes
                        // read past the header stay in the buffer.
                        req = new HttpRequestBuffer(buf, headerLen, totalRead + read);
                        break;
                    }
                    offset += read;
                    totalRead += read;
                }
            }
        } catch (Exception e) {
            PlayerConfig.logDebug(TAG, "read http request from native fail");
        }
        return req;
    }

    public static ParsedUrl parseUrl(String url) {
        // If "//" is absent, indexOf gives -1, so the host is read from index 1.
        int hostStart = url.indexOf("//") + 2;
        int pathStart = url.indexOf("/", hostStart);
        int queryStart = url.indexOf("?", hostStart);
        // A "?" before any "/" ends the host, so a query right after the host is kept in the path.
        if (queryStart >= 0 && (pathStart < 0 || queryStart < pathStart)) {
            pathStart = queryStart;
        }
        if (pathStart < 0) {
            pathStart = url.length();
        }
        ParsedUrl pURL = new ParsedUrl();
        pURL.url = url;
        String[] parsed = url.substring(hostStart, pathStart).split(":");
        boolean https = isHttps(url);
        try {
            if (parsed.length >= 2) {
                try {
                    pURL.port = Integer.parseInt(parsed[1]);
                    // A negative, missing or non-numeric port falls back to 443 for https urls and
                    // 80 for all others.
                    if (pURL.port < 0) {
                        if (https) {
                            pURL.port = 443;
                        } else {
                            pURL.port = 80;
                        }
                    }
                } catch (NumberFormatException nfe) {
                    if (https) {
                        pURL.port = 443;
                    } else {
                        pURL.port = 80;
                    }
                }
            } else {
                if (https) {
                    pURL.port = 443;
                } else {
                    pURL.port = 80;
                }
            }
        } catch (NumberFormatException e) {
            if (https) {
                pURL.port = 443;
            } else {
                pURL.port = 80;
            }
        }
        pURL.host = parsed[0];
        String path = url.substring(pathStart);
        pURL.path = path.startsWith("/") ? path : "/" + path;
        return pURL;
    }

    /**
     * Returns "host:port" from the system's default proxy, or null when no host is set or the port
     * is outside 0..65535.
     */
    public static String getProxyAddress() {
        StringBuilder proxy = new StringBuilder();
        String host = Proxy.getDefaultHost();
        int port = Proxy.getDefaultPort();
        if (host == null || host.length() <= 0 || port < 0 || port > 65535) {
            return null;
        } else {
            proxy.append(host);
            proxy.append(":");
            proxy.append(String.valueOf(port));
            return proxy.toString();
        }
    }

    /**
     * Builds the directory path under external storage for cacheDir and appId. With a url it adds
     * one more level named by md5Hex(url), so each url gets its own folder. Any exception leaves
     * the result null.
     */
    public static String buildCachePath(String cacheDir, String url) {
        String path = null;
        try {
            if (url != null) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "acmecorp" + File.separator + "flyflow"
                        + File.separator + cacheDir + File.separator + appId
                        + File.separator + md5Hex(url);
            } else {
                path = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "acmecorp" + File.separator + "flyflow"
                        + File.separator + cacheDir + File.separator + appId;
            }
        } catch (Exception e) {
        }
        return path;
    }

    /**
     * Creates the per-url directory and returns a File named "config" inside it; the file itself
     * is not created here.
     */
    public static File getConfigFile(String url) {
        File file = null;
        String path = buildCachePath(CACHE_DIR_NAME, url);
        PlayerConfig.logDebug(TAG, path);
        if (path != null) {
            new File(path).mkdirs();
            file = new File(path + File.separator + "config");
        }
        return file;
    }

    /**
     * Returns the file utype.suffix inside the per-url directory, creating the directory and an
     * empty file when missing. It returns null when no path can be built or file creation throws
     * an IOException.
     */
    public static File getCacheFile(String url, String utype, String suffix) {
        try {
            String path = buildCachePath(CACHE_DIR_NAME, url);
            if (path != null) {
                new File(path).mkdirs();
                String filename = path + File.separator + utype + "." + suffix;
                File f = new File(filename);
                if (f.exists()) {
                    PlayerConfig.logInfo(TAG, "file exists!");
                } else {
                    PlayerConfig.logInfo(TAG, "file not exists, so create it!");
                    f.createNewFile();
                }
                return f;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls buildCachePath with a null url, so the "dns" file sits in the app-level directory
     * shared by all urls, not in any per-url folder.
     */
    public static File getDnsFile() {
        File file = null;
        String path = buildCachePath(CACHE_DIR_NAME, null);
        if (path != null) {
            PlayerConfig.logDebug(TAG, path);
            new File(path).mkdirs();
            file = new File(path + File.separator + "dns");
        }
        return file;
    }

    public static String currentTimestamp() {
        return (new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss")).format(new Date());
    }

    public static boolean isNetworkUrl(String url) {
        boolean bRet = false;
        if (url != null && url.length() > 0) {
            String mUrl = url.toLowerCase(Locale.getDefault());
            bRet = mUrl.startsWith("http://")
                    || mUrl.startsWith("zhttp://")
                    || mUrl.startsWith("https://")
                    || mUrl.startsWith("rtmp://")
                    || mUrl.startsWith("rtsp://");
        }
        return bRet;
    }

    /** Whether the player may start a url again after its connection dropped: any network url. */
    public static boolean canRetryUrl(String url) {
        return isNetworkUrl(url);
    }

    /** Whether a url plays through the local file cache: http and https urls do. */
    public static boolean isFileCacheUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.getDefault());
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isHttps(String url) {
        boolean bRet = false;
        if (url != null && url.length() > 0) {
            String mUrl = url.toLowerCase(Locale
                    .getDefault());
            bRet = mUrl.startsWith("https://");
        }
        return bRet;
    }

    /**
     * Matches "m3u8" anywhere in the url, case-sensitively, including in the query string.
     */
    public static boolean isM3u8(String url) {
        boolean bRet = false;
        if (url != null && url.length() > 0) {
            bRet = url.contains("m3u8");
        }
        return bRet;
    }

    public static void setAppId(String appId) {
        CacheConfig.appId = appId;
    }

    /**
     * Returns free bytes on external storage as block size times available blocks, both held as
     * long. It returns -1 when storage is not mounted or a query throws.
     */
    public static long getFreeSpace() {
        long fileSize = -1;
        String path;
        long blockSize;
        long blockCount;
        boolean existExternal = false;
        try {
            existExternal = Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState());
        } catch (Exception e) {
        }
        if (existExternal) {
            try {
                path = Environment.getExternalStorageDirectory().getPath();
                if (path != null && path.length() > 0) {
                    StatFs sdCardStat = new StatFs(path);
                    blockSize = sdCardStat.getBlockSize();
                    blockCount = sdCardStat.getAvailableBlocks();
                    fileSize = blockSize * blockCount;
                } else {
                    PlayerConfig.logWarn(TAG, "External path is null, so SDCard no free space");
                }
            } catch (Exception e) {
                PlayerConfig.logError(TAG, "SDCard no free space");
            }
        }
        return fileSize;
    }

    /**
     * Builds an upstream GET asking for everything from offset on; offset 1000 gives "Range:
     * bytes=1000-". Without a proxy the request line carries the mime argument as its target.
     * Through a proxy it carries the full url, as proxies require.
     */
    public static HttpRequestBuffer buildRangeRequest(String url, String host, String mime, String ua,
                                                 long offset, String headers, boolean useProxy) {
        String request;
        StringBuilder builder = new StringBuilder();
        if (!useProxy) {
            builder.append("GET " + mime + " HTTP/1.1\r\n");
        } else {
            builder.append("GET " + url + " HTTP/1.1\r\n");
        }
        builder.append("User-Agent: " + ua + "\r\n");
        builder.append("Accept: */*\r\n");
        builder.append(String.format("Range: bytes=%d-\r\n", offset));
        builder.append("Connection: keep-alive\r\n");
        builder.append("Host: " + host + "\r\n");
        if (headers != null && headers.length() > 0) {
            // The extra headers are appended verbatim, so each one must already end in CRLF. The
            // CRLF appended next is the blank line that ends the header.
            builder.append(headers);
        }
        builder.append("\r\n");
        request = builder.toString();
        byte[] result = request.getBytes();
        return new HttpRequestBuffer(result, result.length, result.length);
    }

    /**
     * Answers the player's range request from the stored total size. With total 1000 and
     * rangeStart 200 it sends "bytes 200-999/1000" and Content-Length 800. Only the header is
     * built; the body is written elsewhere.
     */
    public static HttpResponseBuffer buildRangeResponse(HttpRequestBuffer request, DownloadConfig mConfig) {
        long start = request.rangeStart;
        String contentRange = String.format("Content-Range: bytes %d-%d/%d\r\n",
                start, mConfig.getTotalSize() - 1, mConfig.getTotalSize());
        String contentLen = String.format("Content-Length: %d\r\n",
                mConfig.getTotalSize() - start);
        String contentType = "Content-Type: " + mConfig.getContentType() + "\r\n";
        String rangeHeader = "HTTP/1.0 206 Partial Content\r\n" +
                contentRange + contentLen + contentType +
                "Connection: keep-alive\r\n" +
                "\r\n";
        byte[] byteResult = rangeHeader.getBytes();
        HttpResponseBuffer rsp = new HttpResponseBuffer(byteResult, byteResult.length, byteResult.length);
        return rsp;
    }
}
