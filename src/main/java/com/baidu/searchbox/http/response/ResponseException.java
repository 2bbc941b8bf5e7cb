package com.baidu.searchbox.http.response;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/** Tells the kinds of failure of a request apart. */
public final class ResponseException {
    private ResponseException() {
    }

    /** The call was canceled (OkHttp fails a canceled call with "Canceled"). */
    public static boolean isCancel(Exception e) {
        return e instanceof IOException && "Canceled".equals(e.getMessage());
    }

    /** The host could not be found or reached. */
    public static boolean isNoNetwork(Exception e) {
        return e instanceof UnknownHostException || e instanceof ConnectException;
    }

    /** The connection, a read or a write took too long. */
    public static boolean isTimeoutException(Exception e) {
        return e instanceof SocketTimeoutException
                || (e instanceof InterruptedIOException && "timeout".equals(e.getMessage()));
    }
}
