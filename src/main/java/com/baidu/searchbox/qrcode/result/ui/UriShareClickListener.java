/*
 * Shares the URI shown in the URI result view as text through the callback client's share handler.
 * The TextView text is read and trimmed on each click. A null TextView, blank text or a missing
 * client makes the click do nothing.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class UriShareClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final UriResultView uriView;

    private UriShareClickListener(UriResultView uriView) {
        this.uriView = uriView;
    }

    public UriShareClickListener(UriResultView uriResultView, UriResultViewTag uriResultViewTag) {
        this(uriResultView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39291, this, v) == null) {
            if (UriResultView.getUriTextView(this.uriView) != null) {
                // Surrounding whitespace is dropped, so a displayed value of "  abc  " is shared
                // as "abc".
                String text = UriResultView.getUriTextView(this.uriView).getText().toString().trim();
                if (!TextUtils.isEmpty(text) && this.uriView.mResultViewCallbackClient != null) {
                    this.uriView.mResultViewCallbackClient.onResultShareClick(v, text);
                }
            }
        }
    }
}
