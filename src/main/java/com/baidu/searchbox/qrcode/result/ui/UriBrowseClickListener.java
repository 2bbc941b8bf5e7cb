/*
 * Opens a scanned URI. On click it reads and trims the text of the view's URI TextView and passes
 * it to the callback client's browse handler. The URI shown on screen is the one that opens.
 * Nothing happens if the TextView is null, the text is blank or no client is set.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class UriBrowseClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final UriResultView uriView;

    private UriBrowseClickListener(UriResultView uriView) {
        this.uriView = uriView;
    }

    public UriBrowseClickListener(UriResultView uriResultView, UriResultViewTag uriResultViewTag) {
        this(uriResultView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39285, this, v) == null) {
            if (UriResultView.getUriTextView(this.uriView) != null) {
                String text = UriResultView.getUriTextView(this.uriView).getText().toString().trim();
                if (!TextUtils.isEmpty(text) && this.uriView.mResultViewCallbackClient != null) {
                    this.uriView.mResultViewCallbackClient.onResultBrowseClick(v, text);
                }
            }
        }
    }
}
