/*
 * Clickable span for the user-agreement part of the protocol text, drawn blue and underlined; taps
 * call the callback's onProtocolClick when a callback is set.
 */
package com.baidu.searchbox.introduction;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.searchbox.R;

public class UserAgreementSpan extends ClickableSpan {
    public final IntroductionDynamicBuilder builder;

    public UserAgreementSpan(IntroductionDynamicBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Needs builder.mContext set, since the colour is looked up from its resources on each
        // draw.
        ds.setColor(builder.mContext.getResources().getColor(R.color.introduction_service_protocol_blue));
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
        if(IntroductionDynamicBuilder.getConfig(builder) != null){
            IntroductionDynamicBuilder.getConfig(builder).onProtocolClick();
        }
    }
}
