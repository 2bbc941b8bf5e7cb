/*
 * Copies the web file result's URL to the clipboard through ResultHandler, using the view's
 * Context. The URL is taken from the view's stored value rather than from displayed text, and it
 * is copied as is, without trimming. Only a null or empty URL skips the copy, and no callback
 * client is needed.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.qrcode.result.ResultHandler;
import com.baidu.titan.runtime.Interceptable;

public class WebFileCopyClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final WebFileResultView webFileView;

    private WebFileCopyClickListener(WebFileResultView webFileView) {
        this.webFileView = webFileView;
    }

    public WebFileCopyClickListener(WebFileResultView webFileResultView, WebFileResultHandler webFileResultHandler) {
        this(webFileResultView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39299, this, v) == null) {
            String browseUrl = WebFileResultView.getUrl(this.webFileView);
            if (!TextUtils.isEmpty(browseUrl)) {
                ResultHandler.copyTextToClipboard(this.webFileView.getContext(), browseUrl);
            }
        }
    }
}
