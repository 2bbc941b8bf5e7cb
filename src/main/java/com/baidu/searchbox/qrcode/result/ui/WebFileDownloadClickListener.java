/*
 * Handles the download action of a web file result. When the file type has been resolved and is
 * one of the two browse types, the URL goes to the browse handler instead. Otherwise the view's
 * file info, type, resolved flag, URL and extra info are packed into a UrlType and given to the
 * download handler.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.qrcode.result.webfile.UrlType;
import com.baidu.titan.runtime.Interceptable;

public class WebFileDownloadClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final WebFileResultView webFileView;

    private WebFileDownloadClickListener(WebFileResultView webFileView) {
        this.webFileView = webFileView;
    }

    public WebFileDownloadClickListener(WebFileResultView webFileResultView, WebFileResultHandler webFileResultHandler) {
        this(webFileResultView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39302, this, v) == null) {
            // Types -1 and 7 are opened in the browser instead of being downloaded
            if (WebFileResultView.isTypeResolved(this.webFileView) && (-1 == WebFileResultView.getFileType(this.webFileView) || 7 == WebFileResultView.getFileType(this.webFileView))) {
                String browseUrl = WebFileResultView.getUrl(this.webFileView);
                // In the browse branch an empty URL ends the click without falling back to
                // download.
                if (!TextUtils.isEmpty(browseUrl)) {
                    this.webFileView.mResultViewCallbackClient.onResultBrowseClick(v, browseUrl);
                }
            } else {
                // The UrlType is a fresh snapshot built on each click from the view's current
                // state.
                UrlType item = new UrlType(WebFileResultView.getFileInfo(this.webFileView), WebFileResultView.getFileType(this.webFileView), WebFileResultView.isTypeResolved(this.webFileView).booleanValue(), WebFileResultView.getUrl(this.webFileView), WebFileResultView.getExtraInfo(this.webFileView));
                this.webFileView.mResultViewCallbackClient.onResultDownloadClick(v, item);
            }
        }
    }
}
