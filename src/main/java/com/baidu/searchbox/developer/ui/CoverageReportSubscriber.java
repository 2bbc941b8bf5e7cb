package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;

import java.io.File;

import rx.Subscriber;

/**
 * Told the coverage upload's answer on the main thread: logs it, and deletes the report once the
 * server took it.
 */
public final class CoverageReportSubscriber extends Subscriber<String> {
    public final File reportFile;

    public CoverageReportSubscriber(File reportFile) {
        this.reportFile = reportFile;
    }

    @Override
    public void onNext(String result) {
        Log.d("DebugBasicOpTab", "collectCoverageReport: upload result " + result);
        reportFile.delete();
    }

    @Override
    public void onError(Throwable e) {
        Log.d("DebugBasicOpTab", "collectCoverageReport: upload failed " + e);
    }

    @Override
    public void onCompleted() {
    }
}
