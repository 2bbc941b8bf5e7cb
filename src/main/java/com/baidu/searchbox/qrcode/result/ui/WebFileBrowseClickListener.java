/*
 * Opens a scanned web file's URL through the callback client's browse handler. The URL comes from
 * the view's stored value through WebFileResultView.getUrl, not from a TextView, and it is not
 * trimmed. An empty URL or a missing client makes the click do nothing.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class WebFileBrowseClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final WebFileResultView webFileView;

    private WebFileBrowseClickListener(WebFileResultView webFileView) {
        this.webFileView = webFileView;
    }

    public WebFileBrowseClickListener(WebFileResultView webFileResultView, WebFileResultHandler webFileResultHandler) {
        this(webFileResultView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39296, this, v) == null) {
            String browseUrl = WebFileResultView.getUrl(this.webFileView);
            if (!TextUtils.isEmpty(browseUrl) && this.webFileView.mResultViewCallbackClient != null) {
                this.webFileView.mResultViewCallbackClient.onResultBrowseClick(v, browseUrl);
            }
        }
    }
}
