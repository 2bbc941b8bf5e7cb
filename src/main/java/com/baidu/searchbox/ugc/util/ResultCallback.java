/*
 * Receives a task's success flag, its tag and its result object.
 */
package com.baidu.searchbox.ugc.util;

public interface ResultCallback {
    void onResult(boolean success, String tag, Object data);
}
