/*
 * Handles the outcome of a page-checked task for choosing a file: on status 0 it asks the
 * container to open the file chooser with the requested type and both callback names.
 */
package com.baidu.browser.lightapp.open;

import com.baidu.searchbox.common.strings.PageCheckedTask;
import com.baidu.searchbox.common.strings.JsLogger;

public class TypedActionCallback extends PageCheckedTask {
    public final WebappAblityContainer container;
    public final String type;
    public final String successCallback;
    public final String errorCallback;

    public TypedActionCallback(WebappAblityContainer container, JsLogger.LogContext ctx, String type,
            String successCallback, String errorCallback) {
        super(ctx);
        this.container = container;
        this.type = type;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    protected void onResult(int statusCode) {
        // No permission check happens on this path, and any other status does nothing.
        if (statusCode == 0) {
            container.startChooseFile(type, successCallback, errorCallback);
        }
    }
}
