/*
 * Shows the panel's title prompt and switches it between the listening, Cantonese listening,
 * guide, wake-up guide, error and waiting texts. Each text setter asks SkinManager for a value
 * under the current skin entry (skinKey), using a key made of skinPathPrefix plus the method's own
 * name. When that value is empty, the setter falls back to a string resource. Each color setter
 * does the same lookup and passes the result to setTitleTextViewTextColor, which tries a shared
 * default key and then a resource color. skinKey is set through setEntry; lookups made before that
 * use its initial value.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.resources.VoiceResources;

/**
 * 用于不同情况，切换动态提示语。
 */
public class TitleTextView extends TextView {
    public String skinPathPrefix =
            "SmallUpScreenSkin/SmallUpScreenRootView/SmallUpScreenView/TitleTextView/";
    /**
     * Skin entry used for every lookup; changed only by setEntry with a non-empty value.
     */
    public String skinKey = "";

    public TitleTextView(Context context) {
        super(context);
        initView(context);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Set in code so horizontal centering applies whichever constructor is used.
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 设置文字内容为聆听状态提示语
     */
    public void setTitleTextListening() {
        String key = skinPathPrefix + "setTitleTextListening";
        String text = SkinManager.getInstance().getValueWithKey(skinKey, key);
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        } else {
            setText(getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_tips_title));
        }
    }

    /**
     * 判断文字宽度是否不超过控件宽度
     */
    public boolean fitsInWidth(String text) {
        // Sums the per-character advance widths from the view's paint and compares the total with
        // the current view width. Example: widths 10, 12 and 10 total 32, which fits a
        // 40-pixel-wide view. Empty or null text always fits; with no paint the result is false.
        boolean isFitted = false;
        if (TextUtils.isEmpty(text))
            isFitted = true;
        else if (getPaint() != null) {
            float[] widths = new float[text.length()];
            getPaint().getTextWidths(text, widths);
            float textWidth = 0.0F;
            for (int i = 0; i < widths.length; i++) {
                textWidth += widths[i];
            }
            // Before layout getWidth() is 0, so any text with a positive total width is reported
            // as not fitting.
            if (textWidth <= getWidth())
                isFitted = true;
        }
        return isFitted;
    }

    /**
     * 设置文字颜色为聆听状态提示语的颜色
     */
    public void setTitleTextListeningColor() {
        // The state color may be empty; setTitleTextViewTextColor applies the fallbacks.
        String key = skinPathPrefix + "setTitleTextListeningColor";
        String value = SkinManager.getInstance().getSkinColorWithKey(skinKey, key);
        setTitleTextViewTextColor(value);
    }

    /**
     * 设置文字内容为粤语聆听状态提示语
     */
    public void setTitleTextListeningCantonese() {
        String key = skinPathPrefix + "setTitleTextListeningCantonese";
        String text = SkinManager.getInstance().getValueWithKey(skinKey, key);
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        } else {
            setText(getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_tips_title_cantons));
        }
    }

    /**
     * 设置文字颜色为粤语聆听状态提示语的颜色
     */
    public void setTitleTextListeningCantoneseColor() {
        String key = skinPathPrefix + "setTitleTextListeningCantoneseColor";
        String value = SkinManager.getInstance().getSkinColorWithKey(skinKey, key);
        setTitleTextViewTextColor(value);
    }

    /**
     * 设置文字内容为引导语
     */
    public void setTitleTextGuideWords() {
        String key = skinPathPrefix + "setTitleTextGuideWords";
        String text = SkinManager.getInstance().getValueWithKey(skinKey, key);
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        } else {
            setText(getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_title_speak_suggest));
        }
    }

    /**
     * Wake-up variant of setTitleTextGuideWords, with its own key and fallback string.
     */
    public void setTitleTextGuideWakeUpWords() {
        String key = skinPathPrefix + "setTitleTextGuideWakeUpWords";
        String text = SkinManager.getInstance().getValueWithKey(skinKey, key);
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        } else {
            setText(getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_title_speak_suggest_wakeup));
        }
    }

    /**
     * 设置文字颜色为引导语的颜色
     */
    public void setTitleTextGuideWordsColor() {
        String key = skinPathPrefix + "setTitleTextGuideWordsColor";
        String value = SkinManager.getInstance().getSkinColorWithKey(skinKey, key);
        setTitleTextViewTextColor(value);
    }

    /**
     * 设置文字内容为错误引导语
     */
    public void setTitleTextGuideErrorWords() {
        String key = skinPathPrefix + "setTitleTextGuideErrorWords";
        String text = SkinManager.getInstance().getValueWithKey(skinKey, key);
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        } else {
            setText(getResources().getString(VoiceResources.StringIds.mms_voice_half_screen_voice_no_speak));
        }
    }

    /**
     * 唤醒后错误引导语
     */
    public String getTitleTextGuideErrorWakeUpWordsContent() {
        // Unlike the setters, returns the wake-up error text without setting it, leaving the
        // caller to place it.
        String key = skinPathPrefix + "getTitleTextGuideErrorWakeUpWordsContent";
        String text = SkinManager.getInstance().getValueWithKey(skinKey, key);
        if (TextUtils.isEmpty(text)) {
            text = getResources().getString(VoiceResources.StringIds.mms_voice_half_screen_voice_wake_up_no_speak);
        }
        return text;
    }

    /**
     * 设置文字颜色为错误引导语的颜色
     */
    public void setTitleTextGuideErrorWordsColor() {
        String key = skinPathPrefix + "setTitleTextGuideErrorWordsColor";
        String value = SkinManager.getInstance().getSkinColorWithKey(skinKey, key);
        setTitleTextViewTextColor(value);

    }

    /**
     * 设置文字内容为等待文字
     */
    public void setTitleTextToWaiting() {
        String key = skinPathPrefix + "setTitleTextToWaiting";
        String text = SkinManager.getInstance().getValueWithKey(skinKey, key);
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        } else {
            setText(getResources().getString(VoiceResources.StringIds.mms_voice_upscreen_mic_wait));
        }
    }

    /**
     * 设置文字颜色为等待文字的颜色
     */
    public void setTitleTextToWaitingColor() {
        String key = skinPathPrefix + "setTitleTextToWaitingColor";
        String value = SkinManager.getInstance().getSkinColorWithKey(skinKey, key);
        setTitleTextViewTextColor(value);
    }

    /**
     * 设置 TextView 标题文字颜色
     *
     * @param textColor 文字颜色
     */
    private void setTitleTextViewTextColor(String textColor) {
        int color;
        // An empty color for the specific state falls back to the shared default key before the
        // resource color is tried.
        if (TextUtils.isEmpty(textColor)) {
            String key = skinPathPrefix + "setTitleTextViewTextColor";
            textColor = SkinManager.getInstance().getSkinColorWithKey(skinKey, key);
        }
        try {
            // Only an empty result reaches the resource color. A non-empty but invalid string
            // makes parseColor throw, and the catch leaves the current text color unchanged.
            if (TextUtils.isEmpty(textColor)) {
                color =
                        getResources().getColor(VoiceResources.ColorIds.mms_voice_half_screen_title_content_color);
            } else {
                color = Color.parseColor(textColor);
            }
            setTextColor(color);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将文字的颜色恢复为默认标题颜色
     */
    public void resetTitleTextColor() {
        // Null skips the state key and goes straight to the shared default key, then to the
        // resource color.
        setTitleTextViewTextColor(null);
    }

    /**
     * 设置皮肤入口
     */
    public void setEntry(String entry) {
        // Empty or null entries are ignored, so the previous skinKey stays in effect.
        if (!TextUtils.isEmpty(entry)) {
            skinKey = entry;
        }
    }
}
