/*
 * Single-method callback that other code signals when an update step completes.
 */
package com.baidu.searchbox.update;

public interface UpdateCallback {
    public void onCompleted();
}
