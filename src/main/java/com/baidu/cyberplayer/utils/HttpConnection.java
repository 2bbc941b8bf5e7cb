/*
 * Minimal HTTP/1.1 GET client over a raw Socket. It opens a URL, follows 302 redirects, skips the
 * response header and then serves the body through read until contentLength bytes have been
 * counted. setUrl must run first to build the HostInfo; then execute connects, sends the request
 * and parses the header; then read is called repeatedly; close shuts the streams. One 4096-byte
 * readBuffer with its dataLength, readOffset and readPosition counters is shared by readResponse
 * and read, so body bytes that arrived together with the header are served first. abort sets a
 * volatile flag that the connect, header and body loops check between attempts.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.cyberplayer.core.PlayerConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class HttpConnection {

    public String tag = "HttpCommon";
    public static int CONNECT_TIMEOUT = 5000; // 5 * 1000ms

    public Socket socket = null;
    public InputStream inputStream = null;
    public OutputStream outputStream = null;

    public HostInfo request = null;
    /**
     * Counts 302 hops within one execute; execute resets it after the whole redirect chain has
     * run.
     */
    public int redirectCount = 0;
    /**
     * volatile so that a value set by abort is seen by loops running in another thread.
     */
    public volatile boolean aborted = false;

    public byte[] readBuffer = null;
    /**
     * dataLength is the count of valid bytes in readBuffer, and readOffset is the next byte read
     * will hand out.
     */
    public int readBufferSize;
    public int dataLength;
    public int readOffset;

    /**
     * Body length from a 200 response, while readPosition counts body bytes taken from the socket;
     * read reports end of stream once readPosition reaches contentLength.
     */
    public int contentLength = 0;
    public int readPosition = 0;

    public HttpConnection() {
        aborted = false;
    }

    /**
     * redirectCount is cleared after openConnection returns, because redirects recurse through
     * openConnection and need the running count.
     */
    public int execute() {
        int ret = openConnection();
        redirectCount = 0;
        return ret;
    }

    /**
     * Returns -4002 when no request is set or its host name is null, and -4003 when the socket or
     * its streams cannot be obtained. Buffer counters are reset on every call, so a redirect
     * starts with an empty buffer. On a positive HTTP status the socket is left open for the
     * caller to close, while a successful fetch is normalized to 0.
     */
    private int openConnection() {
        int ret = -4002;

        if (request != null) {
            readBuffer = new byte[4096];
            readBufferSize = readBuffer.length;
            dataLength = 0;
            readOffset = 0;

            contentLength = 0;
            readPosition = 0;

            String ipAddr = request.getHostName();
            int port = request.getPort();

            if (ipAddr == null) {
                return ret;
            }

            socket = createSocket(ipAddr, port);
            if (socket == null) {
                return -4003;
            }

            try {
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
                PlayerConfig.logException(tag, "http open fail", e);
                try {
                    socket.close();
                    return -4003;
                } catch (IOException e1) {
                    e1.printStackTrace();
                    return -4003;
                }
            }

            PlayerConfig.logInfo(tag, "url is:" + request.getUrl());
            ret = fetchUrl(request.getUrl());
            if (ret < 0) {
                PlayerConfig.logError(tag, "http connect fail");
                closeConnection();
            } else if (isHttpError(ret)) {
                // the status the request failed with
            } else {
                ret = 0;
            }
        }

        return ret;
    }

    /**
     * Positive codes are HTTP statuses, 0 is success, and negatives are local or transport codes,
     * so any value above zero counts as an HTTP error.
     */
    public static boolean isHttpError(int ret) {
        return ret > 0;
    }

    /**
     * ret stays at sendGet's 0 on a 200 response. A missing or unparseable header gives -4009, a
     * 302 recurses through redirect, and any other status is returned as the positive code.
     */
    private int fetchUrl(String url) {
        int ret = 0;

        ret = sendGet(url);
        if (ret < 0) {
            PlayerConfig.logError(tag, "http get fail:" + ret);
        } else {
            HttpConnectionResponse resp = readResponse();
            if (resp == null) {
                PlayerConfig.logError(tag, "http response is null");
                ret = -4009;
            } else {
                HttpBuffer.logBytes(resp.getBuffer(), 0, resp.textLength);
                if (resp.statusCode == 302) {
                    // redirect
                    ret = redirect(resp.location);
                } else if (resp.statusCode != 200) {
                    // any other status fails the request
                    PlayerConfig.logError(tag,
                            "http response status:" + resp.statusCode + ". resourse error.");
                    ret = resp.statusCode;
                } else if (resp.statusCode == 200) {
                    // return total data length.
                    contentLength = (int) resp.totalLength;
                    PlayerConfig.logError(tag, "http response ContentLength:" + resp.totalLength);
                }
            }
        }
        return ret;
    }

    /**
     * Post-increment compares the count before adding one: counts 0 through 8 pass, so nine
     * redirects are followed and the tenth returns -4005. A null location clears the request, and
     * the reopen then returns -4002.
     */
    private int redirect(String url) {
        int ret;
        ret = closeConnection();
        if (ret < 0) {
            PlayerConfig.logError(tag, "http close error:" + ret + " when redirect.");
        } else {
            if (redirectCount++ > 8) {
                ret = -4005;
            } else {
                setUrl(url);
                ret = openConnection();
            }
        }
        return ret;
    }

    /*
     * skip the HTTP header. the end of header should be {'\r','\n','\r','\n'}.
     * return value: 0: header end not found; otherwise the length of the
     * HTTP header.
     */
    private int findHeaderEnd(byte[] text) {
        // Scans the whole array, not just dataLength bytes; for "HTTP/1.1 200 OK\r\n\r\n" the
        // terminator starts at index 15, so 19 is returned.
        int length = 0;
        for (int i = 0; i + 3 < text.length; i++) {
            if ((text[i] == '\r') && (text[i + 1] == '\n') && (text[i + 2] == '\r')
                    && (text[i + 3] == '\n')) {
                length = i + 4;
                break;
            }
        }
        return length;
    }

    /**
     * Each line ends with CRLF; the blank line that ends the header block is appended by sendGet.
     */
    private String buildHeaders() {
        StringBuilder sb = new StringBuilder();

        sb.append("Accept: ").append("\r\n");

        sb.append("Host: " + request.getHost()).append("\r\n");

        sb.append("Connection: keep-alive").append("\r\n");

        PlayerConfig.logInfo(tag, "http header:" + sb.toString());

        return sb.toString();
    }

    /**
     * getBytes uses the platform default charset. The result is write's code: 0, or -4004 on
     * failure.
     */
    private int sendGet(String url) {
        StringBuilder text = new StringBuilder();

        String headerText = buildHeaders();

        text.append("GET").append(" ");
        text.append(url).append(" ");
        text.append("HTTP/1.1").append("\r\n");
        text.append(headerText).append("\r\n");

        byte[] req = text.toString().getBytes();

        PlayerConfig.logInfo(tag, "request byte length:" + text.length());
        PlayerConfig.logInfo(tag, "request string url:\n" + text.toString());
        PlayerConfig.logInfo(tag, "request byte url:" + req);

        return write(req, req.length);
    }

    /**
     * Keeps appending socket data after dataLength until the header terminator appears or the
     * buffer is full. Each 500 ms socket timeout counts as one retry; the 41st timeout gives up,
     * after roughly 20 seconds. Returns null on abort, stream end, I/O error, timeout, or when a
     * full buffer holds no terminator.
     */
    private HttpConnectionResponse readResponse() {
        HttpConnectionResponse resp = null;

        int bufSize = readBufferSize;
        int readBytes = 0;

        if (readOffset >= dataLength) {
            int retry = 0;

            while (true) {
                if (aborted) {
                    PlayerConfig.logWarn(tag, "HttpResponse abort...");
                    return null;
                }

                try {
                    readBytes = inputStream.read(readBuffer, dataLength, bufSize - dataLength);
                    if (readBytes >= 0) {
                        dataLength += readBytes;
                        PlayerConfig.logInfo(tag, "HttpResponse mDataLength:" + dataLength);
                        readOffset = 0;
                        if (findHeaderEnd(readBuffer) > 0 || dataLength >= bufSize) {
                            break;
                        }
                    } else {
                        return resp;
                    }
                } catch (SocketTimeoutException e) {
                    PlayerConfig.logError(tag, "HttpResponse timeout retry count:" + retry);
                    if (retry++ >= 40) {
                        return resp;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return resp;
                }
            }
        }

        PlayerConfig.logInfo(tag, "HttpResponse readByte:" + readBytes);

        int headerSize = findHeaderEnd(readBuffer);

        if (headerSize > 0) {
            PlayerConfig.logInfo(tag, "HttpResponse skipHttpHeader:" + headerSize);

            // Moves readOffset past the header so read serves the body bytes already buffered.
            // Those bytes also count toward contentLength: with dataLength 1000 and a 300-byte
            // header, readOffset becomes 300 and readPosition 700.
            readOffset += headerSize;
            readPosition += (dataLength - headerSize);

            resp = new HttpConnectionResponse(readBuffer, headerSize, dataLength);
        }

        return resp;
    }

    /**
     * Copies buffered bytes into data, and refills the whole buffer from index 0 once it is used
     * up. Returns the byte count, -3000 at end of body, -3001 on abort, -4010 if the stream closes
     * before contentLength, -4001 after 41 timeouts, -4007 on I/O error, or -4008 when nothing is
     * left to copy.
     */
    public int read(byte[] data, int aSize) {
        int ret = 0;
        int size = aSize;
        int bufSize = readBufferSize;

        if (readOffset >= dataLength) {
            int readBytes = 0;
            int retry = 0;
            while (true) {
                if (aborted) {
                    PlayerConfig.logWarn(tag, "read abort...");
                    return -3001;
                }

                if (readPosition >= contentLength) {
                    PlayerConfig.logError(tag, "read eos. mReadPosition:" + readPosition
                            + " mContentLength:" + contentLength);
                    return -3000;
                }

                try {
                    readBytes = inputStream.read(readBuffer, 0, bufSize);
                    if (readBytes >= 0) {
                        dataLength = readBytes;
                        readOffset = 0;
                        // Bytes are counted as they enter the buffer, so the end-of-body check
                        // above can fire while the last chunk is still being handed out.
                        readPosition += readBytes;
                        break;
                    } else {
                        if (readPosition < contentLength) {
                            PlayerConfig.logError(tag, "read uncomplete. mReadPosition"
                                    + readPosition + " mContentLength:" + contentLength);
                            return -4010;
                        } else {
                            PlayerConfig.logError(tag, "read eos. readBytes" + readBytes);
                            return -3000;
                        }
                    }
                } catch (SocketTimeoutException e) {
                    PlayerConfig.logError(tag, "read timeout retry count:" + retry);
                    if (retry++ >= 40) {
                        return -4001;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    PlayerConfig.logException(tag, "read error. ", e);
                    return -4007;
                }
            }
        }

        // A request smaller than what remains is served in full. Otherwise the remainder is
        // copied: with readOffset 300, dataLength 1000 and size 4096, 700 bytes are returned and
        // readOffset becomes 1300, which forces a refill on the next call.
        if ((readOffset + size) < dataLength) {
            System.arraycopy(readBuffer, readOffset, data, 0, size);
            readOffset += size;
            ret = size;
        } else if (dataLength > readOffset) {
            System.arraycopy(readBuffer, readOffset, data, 0, dataLength - readOffset);
            ret = dataLength - readOffset;
            readOffset += dataLength;
        } else {
            ret = -4008;
            PlayerConfig.logError(tag, "invalid read . offset:" + readOffset + " size:" + size
                    + " datalength:" + dataLength);
        }

        return ret;
    }

    public int write(byte[] data, int aSize) {
        int ret = 0;
        try {
            outputStream.write(data, 0, aSize);
        } catch (IOException e) {
            e.printStackTrace();
            ret = -4004;
            PlayerConfig.logException(tag, "http write error:", e);
        }
        return ret;
    }

    /**
     * Does nothing if no socket was created. The fields keep their references after closing, and a
     * throw from any of the three closes gives -4006.
     */
    private int closeConnection() {
        if (socket != null) {
            try {
                inputStream.close();
                outputStream.close();
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
                return -4006;
            }
        }
        return 0;
    }

    public int close() {
        // Clearing the flag lets the same object run another execute after an abort.
        aborted = false;
        return closeConnection();
    }

    /**
     * The 500 ms read timeout set here governs every later header and body read. A timed-out
     * connect adds 5000 to retry, so at most ten 5-second attempts are made. Any other I/O error
     * stops at once. Returns null on failure or when aborted.
     */
    private Socket createSocket(String aIpAddr, int aPort) {
        Socket ret = null;
        Socket sock = null;
        if ((aIpAddr != null) && (aPort >= 0)) {
            int retry = 0;
            while (true && (retry < 50000) && !aborted) {
                try {
                    PlayerConfig.logInfo(tag, "createSocket connect to remote server ===>" + aIpAddr);

                    sock = new Socket();
                    sock.setReceiveBufferSize(400 * 1024);
                    sock.setSoTimeout(500);
                    sock.connect(new InetSocketAddress(aIpAddr, aPort), 5000);
                    return sock;
                } catch (SocketTimeoutException e) {
                    retry += 5000;
                    PlayerConfig.logException(tag, "createSocket timeout:", e);
                    if (sock != null) {
                        try {
                            sock.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            PlayerConfig
                                    .logException(tag, "createSocket timeout, close socket:", e1);
                        }
                    }
                } catch (IOException e) {
                    PlayerConfig.logException(tag, "createSocket io exception:", e);
                    if (sock != null) {
                        try {
                            sock.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            PlayerConfig.logException(tag, "createSocket io exception, close socket:", e1);
                        }
                    }
                    PlayerConfig.logException(tag, "Connect server fail.", e);
                    break;
                }
            }
        } else {
            PlayerConfig.logError(tag, "createSocket error,ipaddr:" + aIpAddr + " port:" + aPort);
        }
        return ret;
    }

    public void setUrl(String url) {
        // A null URL clears the request, which makes the next openConnection return -4002.
        if (url != null) {
            request = new HostInfo(url);
        } else {
            request = null;
        }
    }

    public void abort() {
        PlayerConfig.logWarn(tag, "Request abort...");
        aborted = true;
    }
}
