/*
 * Link span over the first of the two trailing parts of the protocol text. It draws that text
 * underlined in the protocol blue color from the owner's context, and on a tap it calls the
 * callback's onProtocolClick when a callback is set.
 */
package com.baidu.searchbox.introduction;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.searchbox.R;

public class ProtocolLeadSpan extends ClickableSpan {

    public final IntroductionSlipBuilder owner;

    public ProtocolLeadSpan(IntroductionSlipBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(owner.mContext.getResources().getColor(
                R.color.introduction_service_protocol_blue));
        ds.setUnderlineText(true);
    }
    @Override
    public void onClick(View widget) {
        if (IntroductionSlipBuilder.getCallback(owner) != null) {
            IntroductionSlipBuilder.getCallback(owner).onProtocolClick();
        }
    }
}
