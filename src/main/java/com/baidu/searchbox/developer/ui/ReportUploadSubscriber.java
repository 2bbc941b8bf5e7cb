/*
 * Receives the result of a coverage report upload and shows a three-second toast with the local
 * report path. It logs the server reply on success or the exception on failure.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import java.io.File;

import rx.Subscriber;

public final class ReportUploadSubscriber extends Subscriber<String> {
    /**
     * Only its absolute path is used, to tell the user where the report was kept in either
     * outcome.
     */
    public final File reportFile;

    public ReportUploadSubscriber(File file) {
        reportFile = file;
    }

    @Override
    public void onNext(String s) {
        showUploadSuccess(s);
    }

    /**
     * Nothing happens on completion, since both outcomes are reported in onNext or onError.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), "上传失败，本地文件保存地址:" + reportFile.getAbsolutePath())
                .setDuration(3)
                .show();
        Log.e("Jacoco", "exception on upload report : ", e);
    }

    public void showUploadSuccess(String s) {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), "上传成功，本地文件保存地址:" + reportFile.getAbsolutePath())
                .setDuration(3)
                .show();
        Log.d("Jacoco", "upload sucess : content = " + s);
    }

}
