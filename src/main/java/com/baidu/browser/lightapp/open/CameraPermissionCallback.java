/*
 * Handles the outcome of a page-checked task for a camera request. On status 0 it checks the
 * camera permission through the container, then either shows a no-permission toast or opens the
 * camera with the requested type and the success and error callback names.
 */
package com.baidu.browser.lightapp.open;

import android.Manifest;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.strings.PageCheckedTask;
import com.baidu.searchbox.common.strings.JsLogger;

public class CameraPermissionCallback extends PageCheckedTask {
    public final WebappAblityContainer container;
    public final String type;
    public final String successCallback;
    public final String errorCallback;

    public CameraPermissionCallback(WebappAblityContainer container, JsLogger.LogContext ctx,
            String type, String successCallback, String errorCallback) {
        super(ctx);
        this.container = container;
        this.type = type;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    protected void onResult(int statusCode) {
        if (statusCode == 0) {
            // The toast uses the application context of the container's activity, and the camera
            // start is skipped completely while permission is still needed.
            if (container.needRequestPermission(Manifest.permission.CAMERA)) {
                ToastBuilder.makeText(container.getActivity().getApplicationContext(),
                        R.string.input_file_no_permission_note_text).show();
            } else {
                container.startCamera(type, successCallback, errorCallback);
            }
        }
    }
}
