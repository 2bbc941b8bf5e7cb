/*
 * Asks ApkVerifier, off the UI thread, whether the checker's current update info has its HTML
 * ready, then hands the answer to NotifyHtmlTask on the UI thread.
 */
package com.baidu.searchbox.update;

import com.baidu.searchbox.util.Utility;

public class CheckHtmlTask implements Runnable {

    public final UpdateChecker checker;

    public CheckHtmlTask(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        boolean isComplete = ApkVerifier.isHtmlReady(UpdateChecker.getUpdateInfoOf(checker));
        Utility.runOnUiThread(new NotifyHtmlTask(this, isComplete));
    }

}
