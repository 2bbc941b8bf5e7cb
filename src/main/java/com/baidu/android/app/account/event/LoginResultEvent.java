package com.baidu.android.app.account.event;

/**
 * Posted when a sign-in page that another page opened for a result ends.
 */
public class LoginResultEvent {

    public final int requestCode;

    public final int resultCode;

    public LoginResultEvent(int requestCode, int resultCode) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }
}
