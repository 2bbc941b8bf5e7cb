package com.baidu;

/**
 * Told the result of a request the browser makes of the host: an error code (0 is success) and
 * the result object.
 */
public interface ResultCallback {
    void onResult(int errCode, Object result);
}
