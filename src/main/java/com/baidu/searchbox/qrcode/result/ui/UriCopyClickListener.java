/*
 * Copies the URI shown in the URI result view to the clipboard through ResultHandler, using the
 * view's Context. The text is trimmed first, and a null TextView or text that is empty after
 * trimming skips the copy. No callback client is consulted, so copying works even when none is
 * set.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.qrcode.result.ResultHandler;
import com.baidu.titan.runtime.Interceptable;

public class UriCopyClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final UriResultView uriView;

    private UriCopyClickListener(UriResultView uriView) {
        this.uriView = uriView;
    }

    public UriCopyClickListener(UriResultView uriResultView, UriResultViewTag uriResultViewTag) {
        this(uriResultView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39288, this, v) == null) {
            if (UriResultView.getUriTextView(this.uriView) != null) {
                String text = UriResultView.getUriTextView(this.uriView).getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    ResultHandler.copyTextToClipboard(this.uriView.getContext(), text);
                }
            }
        }
    }
}
