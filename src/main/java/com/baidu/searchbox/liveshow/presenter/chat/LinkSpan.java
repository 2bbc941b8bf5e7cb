/*
 * Clickable text span for chat messages: a tap URL-decodes the stored address as UTF-8 and opens
 * it in LightBrowserActivity, and the span draws in the teletext clickable color with no underline
 * or background.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;

import java.net.URLDecoder;

public class LinkSpan extends ClickableSpan {

    public final TeletextItemView owner;
    public final String url;

    public LinkSpan(TeletextItemView owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        // Decoding failures are swallowed, with the stack trace printed only in debug builds, and
        // the browser is still started with this initial value.
        String decodeUrl = "";
        try {
            decodeUrl = URLDecoder.decode(url, "utf8");
        } catch (Exception e) {
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
        }

        LightBrowserActivity.startLightBrowserActivity(owner.getContext(), decodeUrl);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(owner.getContext(), R.color.liveshow_teletext_clickable_text));
        ds.bgColor = 0;
        ds.setUnderlineText(false);
    }
}
