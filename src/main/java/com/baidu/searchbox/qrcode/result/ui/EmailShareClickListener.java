/*
 * Shares the email address shown in the email result view. On click it trims the TextView's text
 * and passes it to the callback client's share handler. A null TextView, blank text or a missing
 * client ends the click silently. Only the address is shared, not the subject or body.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class EmailShareClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final EmailAddressResultView emailView;

    private EmailShareClickListener(EmailAddressResultView emailView) {
        this.emailView = emailView;
    }

    public EmailShareClickListener(EmailAddressResultView emailAddressResultView, EmailResultViewTag emailResultViewTag) {
        this(emailAddressResultView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39273, this, v) == null) {
            if (EmailAddressResultView.getEmailTextView(this.emailView) != null) {
                // Trimming makes whitespace-only text count as empty, so a value of "   " is not
                // shared.
                String text = EmailAddressResultView.getEmailTextView(this.emailView).getText().toString().trim();
                if (!TextUtils.isEmpty(text) && this.emailView.mResultViewCallbackClient != null) {
                    this.emailView.mResultViewCallbackClient.onResultShareClick(v, text);
                }
            }
        }
    }
}
