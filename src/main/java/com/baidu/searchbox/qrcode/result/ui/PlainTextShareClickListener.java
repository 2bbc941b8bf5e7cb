/*
 * Shares the scanned plain text. The content TextView's text is trimmed when the click happens and
 * passed to the callback client's share handler. It follows the same read, trim and check path as
 * the search listener and differs only in the callback it calls.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class PlainTextShareClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final PlainTextResultView plainTextView;

    private PlainTextShareClickListener(PlainTextResultView plainTextView) {
        this.plainTextView = plainTextView;
    }

    public PlainTextShareClickListener(PlainTextResultView plainTextResultView, PlainTextResultViewTag plainTextResultViewTag) {
        this(plainTextResultView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // When an Interceptable is set in $ic and its invokeL call returns a non-null value, the
        // whole click body below is skipped.
        if (interceptable == null || interceptable.invokeL(39282, this, v) == null) {
            if (PlainTextResultView.getContentTextView(this.plainTextView) != null) {
                String text = PlainTextResultView.getContentTextView(this.plainTextView).getText().toString().trim();
                if (!TextUtils.isEmpty(text) && this.plainTextView.mResultViewCallbackClient != null) {
                    this.plainTextView.mResultViewCallbackClient.onResultShareClick(v, text);
                }
            }
        }
    }
}
