/*
 * Starts playback of a web file result. On click it bundles the view's file info, file type,
 * resolved flag, URL and extra info into a new UrlType and hands it to the callback client's play
 * handler. Unlike the download listener there is no type check. The whole step is skipped when no
 * client is set.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.view.View;

import com.baidu.searchbox.qrcode.result.webfile.UrlType;
import com.baidu.titan.runtime.Interceptable;

public class WebFilePlayClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final WebFileResultView webFileView;

    private WebFilePlayClickListener(WebFileResultView webFileView) {
        this.webFileView = webFileView;
    }

    public WebFilePlayClickListener(WebFileResultView webFileResultView, WebFileResultHandler webFileResultHandler) {
        this(webFileResultView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39305, this, v) == null) {
            if (this.webFileView.mResultViewCallbackClient != null) {
                // The snapshot is built per click, so it picks up any type applied to the view by
                // WebFileResultHandler before the tap.
                UrlType item = new UrlType(WebFileResultView.getFileInfo(this.webFileView), WebFileResultView.getFileType(this.webFileView), WebFileResultView.isTypeResolved(this.webFileView).booleanValue(), WebFileResultView.getUrl(this.webFileView), WebFileResultView.getExtraInfo(this.webFileView));
                this.webFileView.mResultViewCallbackClient.onResultPlayClick(v, item);
            }
        }
    }
}
