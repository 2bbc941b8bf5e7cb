/*
 * Supplies drawables for the img tags in the privacy text. The source string is ignored, so every
 * tag gets the same privacy icon. The icon gets square bounds from one width dimension, because a
 * drawable needs bounds before Html can draw it inline.
 */
package com.baidu.searchbox.echoshow.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.baidu.searchbox.R;

public class PrivacyImageGetter implements Html.ImageGetter {
    private final EchoGuideController controller;
    private final Context context;

    public PrivacyImageGetter(EchoGuideController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.smart_tts_privacy_icon);
        int width = (int)context.getResources().getDimension(R.dimen.tts_privacy_drawable_width);
        drawable.setBounds(0, 0, width, width);
        return drawable;
    }
}
