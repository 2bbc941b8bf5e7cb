/*
 * Builds a view that inflates a layout holding a hint text and an icon, then restyles both through
 * SkinManager each time a new current text is set. initView inflates the layout and looks up the
 * two child views. setCurrentText stores the string, then applies text color, icon background and
 * hint text in that order. Each of those steps uses a skin key built from the shared prefix.
 * buildLayoutParams gives full-width, horizontally centered params for the parent.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.resources.VoiceResources;

/**
 * Hint shown on the small half-screen entry when sliding up to cancel voice input.
 */
public class HalfScreenCancelVoiceView extends RelativeLayout {
    public TextView cancelHintView;
    public ImageView cancelIconView;

    /**
     * Each apply method appends its own suffix to this prefix to form the key it passes to
     * SkinManager.
     */
    public String skinPathPrefix = "SmallUpScreenSkin/SmallUpScreenRootView/SmallUpScreenView/HalfScreenCancelVoiceView/";
    /**
     * Passed as the second argument to every SkinManager call here; starts empty and is replaced
     * only through setCurrentText.
     */
    public String currentText = "";

    public HalfScreenCancelVoiceView(Context context) {
        super(context);
        AppLogger.d("HalfScreenCancelVoiceView", "\u5c0f\u534a\u5c4f\u5165\u53e3\u4e0a\u6ed1\u53d6\u6d88\u754c\u9762\u9996\u6b21\u521b\u5efa");
        // Must run before setCurrentText, since the apply methods use cancelHintView and
        // cancelIconView, which stay null until initView finds them.
        initView(context);
    }
    private void applyTextColor() {
        String textIdentifier = skinPathPrefix+"setHalfScreenCancelVoiceViewTextColor";
        SkinManager.getInstance().setTextColor(getContext(), currentText, cancelHintView, textIdentifier, VoiceResources.ColorIds.mms_voice_half_screen_tv_cancel_text_color);
    }
    private void applyBackgroundDrawable() {
        String drawableIdentifier = skinPathPrefix+"setHalfScreenCancelVoiceViewDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), currentText, cancelIconView, drawableIdentifier, VoiceResources.DrawableIds.mms_voice_cancel_return, false);
    }
    private void applyText() {
        String textIdentifier = skinPathPrefix+"setHalfScreenCancelVoiceViewText";
        SkinManager.getInstance().setTextContent(getContext(), currentText, cancelHintView, textIdentifier, VoiceResources.StringIds.mms_voice_upscreen_voice_cancel_input_hint);
    }
    public void initView(Context context) {
        // attachToRoot is true, so the inflated children become children of this view and
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(VoiceResources.LayoutIds.mms_voice_half_screen_cancel_voice_input, this, true);

        cancelHintView = (TextView) findViewById(VoiceResources.ViewIds.half_screen_cancel_hint);
        cancelIconView = (ImageView) findViewById(VoiceResources.ViewIds.half_screen_cancel_icon);
    }

    public void setCurrentText(String currentText) {
        this.currentText = currentText;
        applyTextColor();
        applyBackgroundDrawable();
        applyText();
    }

    /**
     * For topMargin 40 this gives width MATCH_PARENT, height from the dimension resource, and
     * margins (0, 40, 0, 0).
     */
    public LayoutParams buildLayoutParams(int topMargin) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_half_screen_cancel_height));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, topMargin, 0, 0);
        return params;
    }
}
