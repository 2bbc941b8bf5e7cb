/*
 * Handles a click on an email result view by passing the clicked view and the scanned email's
 * address, subject and body to the view's callback client.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;
import com.google.zxing.searchbox.client.result.EmailAddressParsedResult;

public class EmailSendClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final EmailAddressResultView emailView;

    private EmailSendClickListener(EmailAddressResultView emailView) {
        this.emailView = emailView;
    }

    public EmailSendClickListener(EmailAddressResultView emailAddressResultView, EmailResultViewTag emailResultViewTag) {
        this(emailAddressResultView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // The handler continues only when $ic is unset or its invokeL returns null, and when a
        // callback client is set.
        if ((interceptable == null || interceptable.invokeL(39270, this, v) == null) && this.emailView.mResultViewCallbackClient != null) {
            // The result must parse as an email address, or this cast throws ClassCastException.
            EmailAddressParsedResult parsedResult = (EmailAddressParsedResult) this.emailView.mResult.getParsedResult();
            this.emailView.mResultViewCallbackClient.onResultEmailClick(v, parsedResult.getEmailAddress(), parsedResult.getSubject(), parsedResult.getBody());
        }
    }
}
