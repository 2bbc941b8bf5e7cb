/*
 * Reports a comment request's outcome: a result with error details, or a failure message.
 */
package com.baidu.searchbox.sociality.bdcomment;

public interface CommentCallback {
    void onResult(String n, String replyString, int errorCode, String errorMsg);
    void onFailure(String errorMsg);
}
