/*
 * Non-clickable character style that paints a reply name in the reply-name color with no
 * background or underline; the owning item view supplies the context used to resolve that color.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import com.baidu.searchbox.R;

public class ReplyNameSpan extends CharacterStyle {

    public final TeletextItemView owner;

    public ReplyNameSpan(TeletextItemView owner) {
        this.owner = owner;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(owner.getContext(), R.color.liveshow_teletext_reply_user_name_text));
        ds.bgColor = 0;
        ds.setUnderlineText(false);
    }
}
