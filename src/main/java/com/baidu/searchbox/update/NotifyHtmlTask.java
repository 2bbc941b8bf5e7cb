/*
 * Runs on the UI thread with CheckHtmlTask's answer: ready HTML is reported to the checker's
 * registered listener, and htmlGetFlag is set whenever no listener was notified.
 */
package com.baidu.searchbox.update;

import com.baidu.android.common.logging.Log;

public class NotifyHtmlTask implements Runnable {

    public final CheckHtmlTask task;
    public final boolean hasHtml;

    public NotifyHtmlTask(CheckHtmlTask task, boolean hasHtml) {
        this.task = task;
        this.hasHtml = hasHtml;
    }

    @Override
    public void run() {
        if (hasHtml) {
            boolean isHtmlComplete = UpdateChecker.notifyHtmlCompleteOf(task.checker);
            if (UpdateChecker.DEBUG) {
                Log.d("UpdateChecker", "notifyHtmlGetedWapper flag : " + isHtmlComplete);
            }
            // With no listener registered yet, the flag lets registerHtmlCompleteListener deliver
            // the notification once a listener arrives.
            if (!isHtmlComplete) {
                UpdateChecker.setHtmlGetFlagOf(task.checker, true);
            }
        } else {
            UpdateChecker.setHtmlGetFlagOf(task.checker, true);
        }
    }

}
