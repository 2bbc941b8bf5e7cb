/*
 * Reports SDK failures as one of three ErrorCode values through onErrorCode.
 */
package com.baidu.duer.dcs.framework.internalapi;

/**
 * SDK 出错时的回调
 */
public interface IErrorListener {
    void onErrorCode(ErrorCode error);

    enum ErrorCode {
        NETWORK_UNAVIABLE,
        VOICE_REQUEST_EMPTY_TOKEN,
        DIRECTIVE_PENDING
    }
}
