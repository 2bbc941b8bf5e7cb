/*
 * Sends the scanned plain text to the callback client as a search query. On click it trims the
 * content TextView's text and forwards it through onResultSearchClick. The listener does no
 * searching itself, so the click has no effect when the TextView is null, the text is blank or no
 * client is set.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class PlainTextSearchClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final PlainTextResultView plainTextView;

    private PlainTextSearchClickListener(PlainTextResultView plainTextView) {
        this.plainTextView = plainTextView;
    }

    public PlainTextSearchClickListener(PlainTextResultView plainTextResultView, PlainTextResultViewTag plainTextResultViewTag) {
        this(plainTextResultView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39279, this, v) == null) {
            if (PlainTextResultView.getContentTextView(this.plainTextView) != null) {
                // The text is read when the click happens, so the current content of the TextView
                // is what gets searched.
                String text = PlainTextResultView.getContentTextView(this.plainTextView).getText().toString().trim();
                if (!TextUtils.isEmpty(text) && this.plainTextView.mResultViewCallbackClient != null) {
                    this.plainTextView.mResultViewCallbackClient.onResultSearchClick(v, text);
                }
            }
        }
    }
}
