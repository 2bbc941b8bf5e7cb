package com.baidu.searchbox.feedback.onekey;

/**
 * Told the feedback number that the server gave the uploaded report (empty when it failed).
 */
public interface ResultCallback {
    void onResult(String feedbackNumber);
}
