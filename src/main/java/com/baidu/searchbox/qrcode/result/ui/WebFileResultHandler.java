/*
 * Applies a resolved URL type to the web file result view. A message whose what is 1002 carries a
 * UrlType in obj. That type is stored into the view, then the view's file info is shown again and
 * its layout refreshed. Other message codes are ignored.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.os.Handler;
import android.os.Message;

import com.baidu.searchbox.qrcode.result.webfile.UrlType;
import com.baidu.titan.runtime.Interceptable;

public class WebFileResultHandler extends Handler {
    public static Interceptable $ic;
    public final WebFileResultView webFileView;

    /**
     * Created with the no-argument Handler constructor, so messages run on the Looper of the
     * thread that constructs it.
     */
    public WebFileResultHandler(WebFileResultView webFileView) {
        this.webFileView = webFileView;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39293, this, msg) == null) {
            switch (msg.what) {
                case 1002:
                    // For this code, obj must be a UrlType, because the cast relies on it.
                    UrlType type = (UrlType) msg.obj;
                    WebFileResultView.applyUrlType(this.webFileView, type);
                    WebFileResultView.showFileInfo(this.webFileView, WebFileResultView.getFileInfo(this.webFileView));
                    WebFileResultView.refreshLayout(this.webFileView);
                    return;
                default:
                    return;
            }
        }
    }
}
