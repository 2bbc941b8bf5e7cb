/*
 * Shows a scanned e-mail address as text above three buttons: send, copy and share. Each button
 * gets its own click listener that holds this view, and the listeners can read the shown address
 * back through getEmailTextView.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.searchbox.Result;

/**
 * A scanned e-mail: the address with send, copy and share buttons.
 */
public class EmailAddressResultView extends BaseChildResultView {

    private TextView mEmailTextView;

    public EmailAddressResultView(Context context, Result result) {
        super(context);
        mResult = result;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mEmailTextView = new TextView(context);
        // The address shown is the parsed result's display text, not the raw scanned text.
        mEmailTextView.setText(result.getParsedResult().getDisplayResult());
        root.addView(mEmailTextView);
        EmailResultViewTag tag = null;
        // Uses the shared button factory in PlainTextResultView, so every result view's buttons
        // get the same padding.
        root.addView(PlainTextResultView.button(context, "e-mail", new EmailSendClickListener(this, tag)));
        root.addView(PlainTextResultView.button(context, "copy", new EmailCopyClickListener(this, tag)));
        root.addView(PlainTextResultView.button(context, "share", new EmailShareClickListener(this, tag)));
        addView(root);
    }

    /**
     * A static accessor, so the click listeners can reach the private address field.
     */
    public static TextView getEmailTextView(EmailAddressResultView view) {
        return view.mEmailTextView;
    }
}
