/*
 * Clickable span that buildToast places over a toast's middle text; a tap calls the config's
 * listener if one is set, and the text is drawn without an underline.
 */
package com.baidu.searchbox.feed.ad.model;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class AutoPlaySpan  extends ClickableSpan {

    public final AutoPlayConfig config;

    public AutoPlaySpan(AutoPlayConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View view) {
        if (AutoPlayConfig.getListener(config) != null) {
            AutoPlayConfig.getListener(config).onAutoPlay();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

}
