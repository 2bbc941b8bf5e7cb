/*
 * Callback for the end of a preference deletion pass, which SpDeleteTask posts to the main thread.
 */
package com.baidu.searchbox.util.spmigration;

public interface OnSpTaskFinishedListener {
    void onFinished();
}
