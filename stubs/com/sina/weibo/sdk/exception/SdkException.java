// Stand-in for the Weibo SDK's exception type (no registry serves the Weibo SDK): the error a
// request callback is told of.
package com.sina.weibo.sdk.exception;

public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
