/*
 * Clickable span for the privacy-policy part of the protocol text; it draws in the protocol blue
 * with an underline and forwards taps to the callback's onPrivacyClick.
 */
package com.baidu.searchbox.introduction;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.searchbox.R;

public class PrivacyPolicySpan extends ClickableSpan {
    public final IntroductionDynamicBuilder builder;

    public PrivacyPolicySpan(IntroductionDynamicBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Reads the colour from builder.mContext, so the builder's context must be set before the
        // text is drawn.
        ds.setColor(builder.mContext.getResources().getColor(R.color.introduction_service_protocol_blue));
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
        if(IntroductionDynamicBuilder.getConfig(builder) != null){
            IntroductionDynamicBuilder.getConfig(builder).onPrivacyClick();
        }
    }
}
