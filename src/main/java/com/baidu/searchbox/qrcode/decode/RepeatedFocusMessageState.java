package com.baidu.searchbox.qrcode.decode;

/**
 * Only WORKING blocks frame requests, while DONE also makes start() do nothing.
 */
public enum RepeatedFocusMessageState {
    /**
     * Free means it can receive a new decode picture command immediately.
     */
    FREE,
    /**
     * Working means it is under decoding which can not accept any decode picture command until it turns to be
     * free or done.
     */
    WORKING,
    /**
     * Done means consuming is done now. Often used when the decoding performed successfully.
     */
    DONE
}
