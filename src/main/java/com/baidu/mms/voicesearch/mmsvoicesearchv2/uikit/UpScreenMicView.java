/*
 * A microphone button for the up-screen voice panel that switches among six display statuses, each
 * with its own background, icon, label text and text color. The five status labels are loaded from
 * resources when the view is built. refresh can replace them per skin, using skin keys formed from
 * skinPathPrefix plus the setter's name. Each setStatus method applies its drawables, color and
 * label through SkinManager and setTextViewText, then records the status in currentStatus.
 * refresh, updateText, onAnimationFinish and isDisabled read that status back to redraw or answer.
 * The normal and touch-listening statuses enable the view, while the disable and recognition
 * statuses disable it, and onTouchEvent drops touches while the view is disabled.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.mms.voicesearch.voice.utils.VoicePreferences;
import com.baidu.resources.VoiceResources;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.voicesearch.middleware.view.VoiceSearchMicView;

public class UpScreenMicView extends VoiceSearchMicView {
    // Hotfix hook: when set, it may take over any of the calls below.
    public static Interceptable $ic;

    /**
     * Status codes stored in currentStatus; refresh and onAnimationFinish branch on them to
     * reapply the matching look.
     */
    public final String logTag = "SDKUpScreenMicView";
    public final int statusNormal = 0;
    public final int statusPressed = 1;
    public final int statusDisable = 2;
    public final int statusRecognition = 3;
    public final int statusShowCancel = 4;
    public final int statusTouchListening = 5;

    /**
     * Label texts for five statuses, filled from resources by loadTexts and possibly overwritten
     * by the skin text setters; the disable label is not cached here.
     */
    public String normalText;
    public String pressedText;
    public String showCancelText;
    public String recognitionText;
    public String touchListeningText;


    /**
     * -1 matches no status code, so until a setStatus call runs, refresh only reloads texts and
     * onAnimationFinish only clears the background color.
     */
    public int currentStatus = -1;
    /**
     * Every skin lookup key is this prefix plus the calling setter's name, e.g.
     * "SmallUpScreenSkin/SmallUpScreenRootView/UpScreenMicView/setMicrophoneNormalText".
     */
    public String skinPathPrefix = "SmallUpScreenSkin/SmallUpScreenRootView/UpScreenMicView/";


    public UpScreenMicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public UpScreenMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UpScreenMicView(Context context) {
        super(context);
        init();
    }

    /**
     * Reads a string from resources on each call; used for texts that are not kept in fields,
     * namely the disable label and the language suffix.
     */
    private String getLocalizedString(int stringId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(28774, this, stringId);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return getResources().getString(stringId);
    }

    /**
     * Runs at the end of every constructor, after super, so getResources is usable when the label
     * fields are filled.
     */
    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(28781, this) != null) {
            return;
        }
        loadTexts();
    }

    /**
     * Gives every label field a resource default, so a setStatus call made before any refresh
     * still shows text instead of "null".
     */
    private void loadTexts() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(28782, this) != null) {
            return;
        }
        normalText = getResources().getString(VoiceResources.StringIds.mms_voice_upscreen_mic_view_btn_normal);
        pressedText = getResources().getString(VoiceResources.StringIds.mms_voice_upscreen_mic_view_btn_pressed);
        showCancelText = getResources().getString(VoiceResources.StringIds.mms_voice_upscreen_mic_view_btn_show_cancel);
        recognitionText = getResources().getString(VoiceResources.StringIds.mms_voice_upscreen_mic_view_btn_recognition);
        touchListeningText = getResources().getString(VoiceResources.StringIds.mms_voice_upscreen_mic_view_btn_touch_listening);
    }

    /**
     * Returns the suffix appended to the normal, pressed and touch-listening labels; it is empty
     * unless the Cantonese case below applies.
     */
    private String getAdditionalLanguageText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(28784, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // inputConfig comes from the superclass; when it is set and its mode is 7, no suffix is
        // added whatever the preference holds.
        if (inputConfig != null && inputConfig.getMode() == 7) {
            return "";
        }
        // Only a reserved preference value of 1 yields the Cantonese language string; for example,
        // normalText "A" becomes "A" plus that string, and any other value leaves "A".
        if (VoicePreferences.getInstance(getContext()).getReserved() == 1) {
            return getLocalizedString(VoiceResources.StringIds.mms_voice_language_cantonese);
        }
        return "";
    }

    /**
     * Each background setter passes SkinManager the skin name, buttonLayout, the key for this
     * setter and the drawable id for its state.
     */
    private void setMicViewBackgourndDisableDrawable(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28795, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicViewBackgourndDisableDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, buttonLayout, key,
                VoiceResources.DrawableIds.mms_voice_mask_shape_voice_button_view_disable, true);
    }

    private void setMicViewBackgourndNormalDrawable(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28796, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicViewBackgourndNormalDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, buttonLayout, key,
                VoiceResources.DrawableIds.mms_voice_mask_shape_voice_button_view_normal, true);
    }

    private void setMicViewBackgourndPressedDrawable(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28797, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicViewBackgourndPressedDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, buttonLayout, key,
                VoiceResources.DrawableIds.mms_voice_mask_shape_voice_button_view_pressed, true);
    }

    private void setMicViewBackgroundRecognitionDrawable(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28798, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicViewBackgroundRecognitionDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, buttonLayout, key,
                VoiceResources.DrawableIds.mms_voice_mask_shape_voice_button_view_recognition, true);
    }

    private void setMicViewBackgroundShowCancelDrawable(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28799, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicViewBackgroundShowCancelDrawable";
        // Show-cancel reuses the pressed background drawable id, though its skin key is its own.
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, buttonLayout, key,
                VoiceResources.DrawableIds.mms_voice_mask_shape_voice_button_view_pressed, true);
    }

    private void setMicViewBackgroundTouchListeningDrawable(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28800, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicViewBackgroundTouchListeningDrawable";
        // Touch-listening reuses the normal background drawable id under its own skin key.
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, buttonLayout, key,
                VoiceResources.DrawableIds.mms_voice_mask_shape_voice_button_view_normal, true);
    }

    /**
     * The icon setters follow the same pattern but target micView and pass icon drawable ids.
     */
    private void setMicrophoneIconDisableDrawable(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28801, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophoneIconDisableDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, micView, key,
                VoiceResources.DrawableIds.mms_voice_mic_icon_disabled, true);
    }

    private void setMicrophoneIconNormalDrawable(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28802, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophoneIconNormalDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, micView, key,
                VoiceResources.DrawableIds.mms_voice_mic_icon_normal, true);
    }

    private void setMicrophoneIconPressedDrawable(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28803, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophoneIconPressedDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, micView, key,
                VoiceResources.DrawableIds.mms_voice_mic_icon_pressed, true);
    }

    private void setMicrophoneIconRecognitionDrawable(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28804, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophoneIconRecognitionDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, micView, key,
                VoiceResources.DrawableIds.mms_voice_mic_icon_recognition, true);
    }

    private void setMicrophoneIconShowCancelDrawable(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28805, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophoneIconShowCancelDrawable";
        // Show-cancel falls back to the pressed icon id.
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, micView, key,
                VoiceResources.DrawableIds.mms_voice_mic_icon_pressed, true);
    }

    private void setMicrophoneIconTouchListeningDrawable(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28806, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophoneIconTouchListeningDrawable";
        // Touch-listening also uses the pressed icon id.
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, micView, key,
                VoiceResources.DrawableIds.mms_voice_mic_icon_pressed, true);
    }

    /**
     * Uses the skin's text when it is non-empty; TextUtils.isEmpty treats null and "" alike, so
     * moving to a skin without this key restores the resource default instead of keeping the
     * previous skin's text.
     */
    private void setMicrophoneNormalText(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28807, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophoneNormalText";
        String text = SkinManager.getInstance().getValueWithKey(skinName, key);
        if (!TextUtils.isEmpty(text)) {
            normalText = text;
        } else {
            normalText = getResources().getString(VoiceResources.StringIds.mms_voice_upscreen_mic_view_btn_normal);
        }
    }

    private void setMicrophonePressedText(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28808, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophonePressedText";
        String text = SkinManager.getInstance().getValueWithKey(skinName, key);
        if (!TextUtils.isEmpty(text)) {
            pressedText = text;
        } else {
            pressedText = getResources().getString(VoiceResources.StringIds.mms_voice_upscreen_mic_view_btn_pressed);
        }
    }

    private void setMicrophoneRecognitionText(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28809, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophoneRecognitionText";
        String text = SkinManager.getInstance().getValueWithKey(skinName, key);
        if (!TextUtils.isEmpty(text)) {
            recognitionText = text;
        } else {
            recognitionText = getResources().getString(VoiceResources.StringIds.mms_voice_upscreen_mic_view_btn_recognition);
        }
    }

    private void setMicrophoneShowCancelText(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28810, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophoneShowCancelText";
        String text = SkinManager.getInstance().getValueWithKey(skinName, key);
        if (!TextUtils.isEmpty(text)) {
            showCancelText = text;
        } else {
            showCancelText = getResources().getString(VoiceResources.StringIds.mms_voice_upscreen_mic_view_btn_show_cancel);
        }
    }

    /**
     * The color setters apply to microphoneTextView. Show-cancel reuses the pressed color id, and
     * touch-listening reuses the normal color id.
     */
    private void setMicrophoneTextNormalColor(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28811, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophoneTextNormalColor";
        SkinManager.getInstance().setTextColor(getContext(), skinName, microphoneTextView, key,
                VoiceResources.ColorIds.mms_voice_input_bar_normal_text_color);
    }

    private void setMicrophoneTextPressedColor(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28812, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophoneTextPressedColor";
        SkinManager.getInstance().setTextColor(getContext(), skinName, microphoneTextView, key,
                VoiceResources.ColorIds.mms_voice_input_bar_pressed_text_color);
    }

    private void setMicrophoneTextRecognitionColor(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28813, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophoneTextRecognitionColor";
        // Recognition is the only status that uses the half-screen recognition color id.
        SkinManager.getInstance().setTextColor(getContext(), skinName, microphoneTextView, key,
                VoiceResources.ColorIds.mms_voice_half_screen_recognition_text_color);
    }

    private void setMicrophoneTextShowCancelColor(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28814, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophoneTextShowCancelColor";
        SkinManager.getInstance().setTextColor(getContext(), skinName, microphoneTextView, key,
                VoiceResources.ColorIds.mms_voice_input_bar_pressed_text_color);
    }

    private void setMicrophoneTextTouchListeningColor(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28815, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophoneTextTouchListeningColor";
        SkinManager.getInstance().setTextColor(getContext(), skinName, microphoneTextView, key,
                VoiceResources.ColorIds.mms_voice_input_bar_normal_text_color);
    }

    private void setMicrophoneTouchListeningText(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28816, this, skinName) != null) {
            return;
        }
        String key = skinPathPrefix + "setMicrophoneTouchListeningText";
        String text = SkinManager.getInstance().getValueWithKey(skinName, key);
        if (!TextUtils.isEmpty(text)) {
            touchListeningText = text;
        } else {
            touchListeningText = getResources().getString(VoiceResources.StringIds.mms_voice_upscreen_mic_view_btn_touch_listening);
        }
    }

    /**
     * Re-skins the view by reloading all five labels first and then reapplying the current status
     * with its background. The order matters, because the status setters read the label fields.
     */
    public void refresh(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28775, this, skinName) != null) {
            return;
        }
        setMicrophoneRecognitionText(skinName);
        setMicrophoneNormalText(skinName);
        setMicrophonePressedText(skinName);
        setMicrophoneShowCancelText(skinName);
        setMicrophoneTouchListeningText(skinName);

        // The disable and recognition setters take no background flag and always redraw the
        // background; an unset status (-1) matches no branch.
        if (currentStatus == statusNormal) {
            setStatusNormal(skinName, true);
        } else if (currentStatus == statusPressed) {
            setStatusPressed(skinName, true);
        } else if (currentStatus == statusDisable) {
            setStatusDisable(skinName);
        } else if (currentStatus == statusRecognition) {
            setStatusRecognition(skinName);
        } else if (currentStatus == statusShowCancel) {
            setStatusShowCancel(skinName, true);
        } else if (currentStatus == statusTouchListening) {
            setStatusTouchListening(skinName, true);
        }
    }

    /**
     * With updateBackgroud false, buttonLayout keeps its current background, while the icon, text
     * color and label are still reapplied.
     */
    public void setStatusNormal(String skinName, boolean updateBackgroud) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(28776, this, skinName, updateBackgroud) != null) {
            return;
        }
        AppLogger.v(logTag, "setStatusNormal");

        // Re-enables the view so onTouchEvent passes touches on again after the disable or
        // recognition status.
        setEnabled(true);

        setMicrophoneIconNormalDrawable(skinName);
        if (updateBackgroud) {
            setMicViewBackgourndNormalDrawable(skinName);
        }
        setMicrophoneTextNormalColor(skinName);

        setTextViewText(normalText + getAdditionalLanguageText());
        // Recorded last so that refresh and onAnimationFinish can reapply this status later.
        currentStatus = statusNormal;
    }

    /**
     * True only in the disable status; the recognition status also disables the view, but this
     * still returns false there.
     */
    public boolean isDisabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(28777, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return currentStatus == statusDisable;
    }

    /**
     * Reapplies the language suffix to the current label, e.g. after the reserved preference
     * changes; only normal and pressed are relabeled, and other statuses keep their text.
     */
    public void updateText() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(28778, this) != null) {
            return;
        }
        String additionalLanguageText = getAdditionalLanguageText();
        switch (currentStatus) {
        case statusNormal:
            setTextViewText(normalText + additionalLanguageText);
            break;
        case statusPressed:
            setTextViewText(pressedText + additionalLanguageText);
            break;
        case statusDisable:
            break;
        }
    }

    /**
     * Reapplies the current status with its background after an animation ends; disable is not
     * reapplied. Then, in every case, the view's own background color is cleared to 0
     * (transparent) through the override below.
     */
    public void onAnimationFinish(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28779, this, skinName) != null) {
            return;
        }
        AppLogger.v(logTag, "onAnimationFinish,mCurrentStatus = " + currentStatus);
        switch (currentStatus) {
        case statusNormal:
            setStatusNormal(skinName, true);
            break;
        case statusPressed:
            setStatusPressed(skinName, true);
            break;
        case statusShowCancel:
            setStatusShowCancel(skinName, true);
            break;
        case statusRecognition:
            setStatusRecognition(skinName);
            break;
        case statusTouchListening:
            setStatusTouchListening(skinName, true);
            break;
        default:
            break;
        }
        setBackgroundColor(0);
    }

    /**
     * Leaves the enabled state as it was, so pressing does not re-enable a view that the disable
     * or recognition status turned off.
     */
    public void setStatusPressed(String skinName, boolean updateBackgroud) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(28788, this, skinName, updateBackgroud) != null) {
            return;
        }
        AppLogger.v(logTag, "setStatusPressed");

        if (updateBackgroud) {
            setMicViewBackgourndPressedDrawable(skinName);
        }

        setMicrophoneIconPressedDrawable(skinName);
        setMicrophoneTextPressedColor(skinName);

        setTextViewText(pressedText + getAdditionalLanguageText());

        currentStatus = statusPressed;
    }

    /**
     * The show-cancel label gets no language suffix, and the enabled state is left unchanged.
     */
    public void setStatusShowCancel(String skinName, boolean updateBackgroud) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(28789, this, skinName, updateBackgroud) != null) {
            return;
        }
        AppLogger.v(logTag, "setStatusShowCancel");

        if (updateBackgroud) {
            setMicViewBackgroundShowCancelDrawable(skinName);
        }
        setMicrophoneIconShowCancelDrawable(skinName);

        setTextViewText(showCancelText);
        setMicrophoneTextShowCancelColor(skinName);

        currentStatus = statusShowCancel;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(28790, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // While disabled (after setStatusDisable or setStatusRecognition) the event is not
        // consumed and the superclass handling is skipped.
        if (!isEnabled())
            return false;
        return super.onTouchEvent(event);
    }

    /**
     * Enables the view and applies the label with suffix, icon and color; the background is
     * redrawn only when updateBackgroud is true.
     */
    public void setStatusTouchListening(String skinName, boolean updateBackgroud) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(28791, this, skinName, updateBackgroud) != null) {
            return;
        }
        AppLogger.v(logTag, "setStatusTouchListening");

        setEnabled(true);

        setTextViewText(touchListeningText + getAdditionalLanguageText());

        setMicrophoneIconTouchListeningDrawable(skinName);

        setMicrophoneTextTouchListeningColor(skinName);
        if (updateBackgroud) {
            setMicViewBackgroundTouchListeningDrawable(skinName);
        }
        currentStatus = statusTouchListening;
    }

    @Override
    public void setBackgroundColor(int color) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(28792, this, color) != null) {
            return;
        }
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(28793, this, resid) != null) {
            return;
        }
        super.setBackgroundResource(resid);
    }

    /**
     * Turns off touches and shows the disable label, which is read from resources each time and so
     * is never replaced by a skin. No text color is set, so the previous status's color stays.
     */
    public void setStatusDisable(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28817, this, skinName) != null) {
            return;
        }
        setEnabled(false);
        setMicViewBackgourndDisableDrawable(skinName);
        setMicrophoneIconDisableDrawable(skinName);
        setTextViewText(getLocalizedString(VoiceResources.StringIds.mms_voice_upscreen_mic_view_btn_disable));
        currentStatus = statusDisable;
    }

    /**
     * Turns off touches like the disable status, yet isDisabled stays false; the label is the
     * skinnable recognitionText, with no language suffix.
     */
    public void setStatusRecognition(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28818, this, skinName) != null) {
            return;
        }
        setEnabled(false);
        setMicrophoneIconRecognitionDrawable(skinName);
        setMicViewBackgroundRecognitionDrawable(skinName);
        setTextViewText(recognitionText);
        setMicrophoneTextRecognitionColor(skinName);
        currentStatus = statusRecognition;
    }

    /**
     * The voice buttons' transfer animation leads to this panel; its own button starts none.
     */
    @Override
    public void startTransferAnimation(int milliSeconds, long voiceRms) {
    }
}
