/*
 * Copies the scanned plain text shown in the result view. The callback client gets the first
 * chance through onResultCopyTextClick, and its boolean return decides the rest: true means the
 * listener does nothing more, false means it still copies the trimmed text to the clipboard
 * itself. With no client set, the text is always copied locally.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.qrcode.result.ResultHandler;
import com.baidu.titan.runtime.Interceptable;

public class PlainTextCopyClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final PlainTextResultView plainTextView;

    private PlainTextCopyClickListener(PlainTextResultView plainTextView) {
        this.plainTextView = plainTextView;
    }

    public PlainTextCopyClickListener(PlainTextResultView plainTextResultView, PlainTextResultViewTag plainTextResultViewTag) {
        this(plainTextResultView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39276, this, v) == null) {
            if (PlainTextResultView.getContentTextView(this.plainTextView) != null) {
                // Trimming happens before the empty check, so text made only of spaces or line
                // breaks ends up empty and nothing is copied or offered to the client.
                String text = PlainTextResultView.getContentTextView(this.plainTextView).getText().toString().trim();
                // Copy locally unless the callback client handles the copy itself
                if (!TextUtils.isEmpty(text) && (this.plainTextView.mResultViewCallbackClient == null || !this.plainTextView.mResultViewCallbackClient.onResultCopyTextClick(v, text))) {
                    ResultHandler.copyTextToClipboard(this.plainTextView.getContext(), text);
                }
            }
        }
    }
}
