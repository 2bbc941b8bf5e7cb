package com.baidu.searchbox.account.request.response;

/**
 * The common part of an account server reply: error code (0 is success), message and time.
 */
public class AccountResponse {

    private int errorCode;

    private String errorMessage;

    private long timestamp;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
