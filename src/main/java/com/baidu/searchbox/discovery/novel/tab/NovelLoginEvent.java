package com.baidu.searchbox.discovery.novel.tab;

/**
 * Event posted on the RxBus when the reader's login page closes: the request code that opened it
 * and the result code of the login.
 */
public class NovelLoginEvent {

    private final int mRequestCode;

    private final int mResultCode;

    public NovelLoginEvent(int requestCode, int resultCode) {
        mRequestCode = requestCode;
        mResultCode = resultCode;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public int getResultCode() {
        return mResultCode;
    }
}
