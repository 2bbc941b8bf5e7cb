/*
 * Handles the outcome of a page-checked task for an audio recording request. On status 0 it asks
 * the shared container whether the record-audio permission still needs requesting. If it does, it
 * shows a no-permission toast; if not, it starts recording and passes the file name and both
 * callback names on unchanged.
 */
package com.baidu.browser.lightapp.open;

import android.Manifest;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.strings.PageCheckedTask;
import com.baidu.searchbox.common.strings.JsLogger;

public class AudioPermissionCallback extends PageCheckedTask {
    public final WebappAblityContainer container;
    public final String originFilename;
    public final String successCallback;
    public final String errorCallback;

    public AudioPermissionCallback(WebappAblityContainer container, JsLogger.LogContext ctx,
            String originFilename, String successCallback, String errorCallback) {
        super(ctx);
        this.container = container;
        this.originFilename = originFilename;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    protected void onResult(int statusCode) {
        // Any nonzero status is dropped silently: no toast, no recording, and no error callback is
        // invoked here.
        if (statusCode == 0) {
            if (container.needRequestPermission(Manifest.permission.RECORD_AUDIO)) {
                ToastBuilder.makeText(container.getActivity().getApplicationContext(),
                        R.string.input_file_no_permission_note_text).show();
            } else {
                container.startAudioRecord(originFilename, successCallback, errorCallback);
            }
        }
    }
}
