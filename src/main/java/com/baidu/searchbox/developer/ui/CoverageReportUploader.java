/*
 * Uploads a coverage report file as a multipart zip form to the URL from DebugConfig. It works as
 * an RxJava OnSubscribe, so the upload starts when an Observable built from it is subscribed. The
 * HTTP call is synchronous and blocks whichever thread subscribes.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.config.DebugConfig;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * 代码覆盖率报告上传
 */
public final class CoverageReportUploader implements Observable.OnSubscribe<String> {
    public final File reportFile;

    public CoverageReportUploader(File reportFile) {
        this.reportFile = reportFile;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        Log.d("DebugBasicOpTab", "collectCoverageReport: begin to update coverage report");
        OkHttpClient client = new OkHttpClient();
        // The file is sent as the single form part named "file" and keeps its own file name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/zip"), reportFile);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file",reportFile.getName(), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(DebugConfig.getCoverageUploadUrl())
                .post(requestBody)
                .build();

        try {
            // A successful response emits its body text once through onNext. A non-2xx response is
            // closed without emitting anything, and the stream still completes, so subscribers see
            // completion with no value.
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String result = response.body().string();
                subscriber.onNext(result);
            } else {
                response.close();
            }
        } catch (IOException e) {
            // A network or I/O failure ends the stream with onError, and the early return stops
            // onCompleted from also firing.
            subscriber.onError(e);
            return;
        }
        // Reached only when the call returns without an IOException.
        subscriber.onCompleted();
    }
}
