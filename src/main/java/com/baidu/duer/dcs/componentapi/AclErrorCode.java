/*
 * Describes one client error as a wrapping category (the 100-103 group below) plus the specific
 * underlying code and a message, and toString joins the three into one line.
 */
package com.baidu.duer.dcs.componentapi;

public class AclErrorCode {
    public static final int VOICE_NETWORK_TIMEOUT = 1;
    public static final int VOICE_NETWORK_OTHER = 2;
    public static final int VOICE_AUDIO_ERROR = 3;
    public static final int VOICE_SERVER_ERROR = 4;
    public static final int VOICE_CLIENT_ERROR = 5;
    public static final int VOICE_LONG_AUDIO_ERROR = 6;

    /**
     * Unlike the other voice codes this one is negative, so a range check over 1 to 9 would not
     * match it.
     */
    public static final int VOICE_INTERNAL_ERROR = -4;
    public static final int VOICE_ASR_BUSY_ERROR = 8;
    public static final int VOICE_UNAUTHORIZED_ERROR = 9;

    /**
     * These four values are the categories meant for wrapError; the voice codes above fit
     * realErrorCode.
     */
    public static final int NETWORK_EXCEPTION = 100;
    public static final int SDK_VOICE_EXCEPTION = 101;
    public static final int SDK_SERVER_EXCEPTION = 102;
    public static final int SDK_OTHER_EXCEPTION = 103;

    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_ERROR_MESSAGE = "errorMessage";

    public int wrapError;//100～103
    public int realErrorCode;
    public String errorMsg;

    public AclErrorCode(int wrapError, int realErrorCode, String errorMsg) {
        this.wrapError = wrapError;
        this.realErrorCode = realErrorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        // For example (100, 1, "timeout") yields wrapError:100,realErrorCode:1,errorMsg:timeout,
        // and a null message prints as null.
        return "wrapError:" + wrapError + "," +
                "realErrorCode:" + realErrorCode + "," +
                "errorMsg:" + errorMsg;
    }
}
