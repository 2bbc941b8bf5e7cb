/*
 * A share failure that carries a numeric error code, which is -1 when no code is known.
 */
package com.baidu.searchbox.share;

public class ShareException extends Exception {

    public int mErrorCode;

    public ShareException(int errno, String errmsg) {
        // Example: errno 3 with errmsg "bad" gives the message "errcode: 3, errmsg: bad".
        super("errcode: " + errno + ", errmsg: " + errmsg);
        mErrorCode = errno;
    }

    public ShareException(String message) {
        super(message);
        mErrorCode = -1;
    }

    public ShareException(Throwable throwable) {
        super(throwable);
        // Wrapping another ShareException keeps its code instead of resetting it to -1, so codes
        // survive nested wrapping.
        if (throwable instanceof ShareException) {
            mErrorCode = ((ShareException) throwable).getErrorCode();
        } else {
            mErrorCode = -1;
        }
    }

    public ShareException(String message, Throwable throwable) {
        super(message, throwable);
        if (throwable instanceof ShareException) {
            mErrorCode = ((ShareException) throwable).getErrorCode();
        } else {
            mErrorCode = -1;
        }
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
