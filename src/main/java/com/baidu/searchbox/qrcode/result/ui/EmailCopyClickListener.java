/*
 * Copies the email address shown in the email result view to the clipboard through ResultHandler,
 * using the view's own Context. The text is read from the view's email TextView when the click
 * happens and is trimmed first. No callback client is involved, so copying works even when none is
 * set.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.qrcode.result.ResultHandler;
import com.baidu.titan.runtime.Interceptable;

public class EmailCopyClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final EmailAddressResultView emailView;

    private EmailCopyClickListener(EmailAddressResultView emailView) {
        this.emailView = emailView;
    }

    public EmailCopyClickListener(EmailAddressResultView emailAddressResultView, EmailResultViewTag emailResultViewTag) {
        this(emailAddressResultView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39267, this, v) == null) {
            // The TextView getter may return null. In that case the click is ignored.
            if (EmailAddressResultView.getEmailTextView(this.emailView) != null) {
                String text = EmailAddressResultView.getEmailTextView(this.emailView).getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    ResultHandler.copyTextToClipboard(this.emailView.getContext(), text);
                }
            }
        }
    }
}
