/*
 * Shows a voice-search error as a title, an optional subtitle, an optional action button and an
 * optional countdown, all styled from a named skin with resource fallbacks. showError stores the
 * error code and both modes, resolves the texts from skin keys or a fixed code table, then sets up
 * the button and starts the countdown. Each countdown tick happens in tickCountDown, which
 * schedules a CountDownTask through TaskDispatcher so that it is called again, until it reaches
 * zero and notifies the listener. Clicking the button reports the button mode to the listener and
 * cancels the countdown, while touches swap the button between its normal and pressed skin
 * styling.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.ErrorDisplayHelper;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;
import com.baidu.resources.VoiceResources;

public class ErrorDisplayView extends RelativeLayout implements View.OnClickListener,
        View.OnTouchListener {
    public TextView titleView;
    public TextView subTitleView;
    public TextView countDownView;
    public Button settingButton;

    /**
     * Receives button clicks and countdown expiry; every callback is skipped while this is null.
     */
    public ActionListener actionListener;
    /**
     * Last code passed to showError, forwarded unchanged in every listener callback.
     */
    public String errorCode;

    /**
     * A resolved subtitle equal to this single space counts as absent and hides the subtitle.
     */
    public final String separator = " ";
    public final String titleSuffix = "_title";
    public final String subtitleSuffix = "_subtitle";

    /**
     * Skin consulted by every lookup in this class; each lookup falls back to a bundled resource
     * when the skin has no value.
     */
    public String skinName;

    public int buttonMode = 0; // 0 不显示按钮，1 重试，2 设置，3 帮助，4 设置（低版本）
    public int countDownMode = 0; // 0 不显示倒计时，1 帮助倒计时，2 重试倒计时

    /**
     * Remaining seconds, read and then decremented on each tick; a negative value makes
     * tickCountDown do nothing.
     */
    public int countDownSeconds = -1;
    /**
     * Reused for every tick of one countdown and set back to null when the countdown reaches zero.
     */
    public NormalTask countDownTask;
    /**
     * Delay in milliseconds handed to TaskDispatcher along with each scheduled tick.
     */
    public final int tickMillis = 1000;

    /**
     * Set by cancelCountDown so that a tick already queued returns at once; cleared again when a
     * new countdown starts.
     */
    public boolean countDownCancelled = false;

    /**
     * Last title color applied from the skin or the resource; stays 0 until setTitleTextColor
     * succeeds.
     */
    public int titleColor = 0;
    public int subtitleColor = 0;

    /**
     * Every skin key used here is this prefix followed by a name, such as an error code plus a
     * suffix or a setter-like name.
     */
    public String keyPrefix = "SmallUpScreenSkin/SmallUpScreenRootView/SmallUpScreenView/ErrorDisplayView/";

    /**
     * Inflates the layout into this view itself, looks up the four child views, and registers this
     * class as both click and touch listener of the button. Skin styling is applied last, because
     * it needs those child views to exist.
     */
    public ErrorDisplayView(Context context, String skinName, ActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
        this.skinName = skinName;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(VoiceResources.LayoutIds.mms_voice_error_display_view, this, true);
        titleView = (TextView) findViewById(VoiceResources.ViewIds.mms_voice_error_display_title_tv);
        subTitleView = (TextView) findViewById(VoiceResources.ViewIds.mms_voice_error_display_sub_title_tv);
        countDownView = (TextView) findViewById(VoiceResources.ViewIds.mms_voice_error_display_help_count_down);
        settingButton = (Button) findViewById(VoiceResources.ViewIds.mms_voice_error_display_setting_bt);
        settingButton.setOnClickListener(this);
        settingButton.setOnTouchListener(this);
        setSkinName(this.skinName);
    }

    /**
     * Reapplies every skin-dependent style. Passing null to the color setters makes them read the
     * color from the skin rather than from an explicit string.
     */
    public void setSkinName(String skinName) {
        this.skinName = skinName;
        setTitleTextColor((String) null);
        setSubTitleTextColor((String) null);
        applySettingBtnBackground();
        applySettingBtnTextColor();
    }

    /**
     * The order of the three steps matters. The texts are set first, so that retry mode can then
     * hide the subtitle. The button is updated before the countdown, because the countdown's
     * position and wording depend on whether the button is visible.
     */
    public void showError(String errorCode, int buttonMode, int countDownMode) {
        this.buttonMode = buttonMode;
        this.countDownMode = countDownMode;
        this.errorCode = errorCode;
        applyErrorCode(errorCode);
        updateButton();
        updateCountDown();
    }

    /**
     * Does nothing once releaseSettingButton has cleared the button. A mode outside 0 to 4 shows
     * the button but leaves its text unchanged.
     */
    private void updateButton() {
        if (settingButton != null) {
            if (buttonMode == 0) {
                settingButton.setVisibility(View.GONE);
            } else {
                settingButton.setVisibility(View.VISIBLE);
                if (buttonMode == 2) {
                    applySettingButtonContent();
                } else if (buttonMode == 4) {
                    applyBelowMicSettingContent();
                } else if (buttonMode == 1) {
                    // Retry mode hides the subtitle even when updateTexts has just shown it.
                    applyRetryButtonContent();
                    if (subTitleView != null) {
                        subTitleView.setVisibility(View.GONE);
                    }
                } else if (buttonMode == 3) {
                    applyHelpButtonContent();
                }
            }
        }
    }

    /**
     * Modes 1 and 2 differ only in where the starting seconds come from. Both clear the cancel
     * flag and call tickCountDown right away, so the first number appears without waiting a tick.
     */
    private void updateCountDown() {
        if (countDownMode == 0) {
            countDownView.setVisibility(View.GONE);
        } else if (countDownMode == 2) {
            countDownSeconds = TakeSampleUtil.getTimeOutRetryDelay(getContext().getApplicationContext());
            countDownCancelled = false;
            showCountDownLayout();
            tickCountDown();
        } else if (countDownMode == 1) {
            countDownSeconds = ErrorDisplayHelper.getErrorDisplayDelayTimes(getContext().getApplicationContext());
            countDownCancelled = false;
            showCountDownLayout();
            tickCountDown();
        }
    }

    /**
     * Replaces the countdown's layout params each time it runs. The countdown is centered below
     * the button when the button is visible, and below the subtitle otherwise, with a different
     * top margin dimension for each case. If the button has been released, the countdown is made
     * visible but its params are left as they were.
     */
    private void showCountDownLayout() {
        countDownView.setVisibility(View.VISIBLE);
        applyCountDownContentColor();
        if (settingButton != null) {
            if (settingButton.getVisibility() == View.VISIBLE) {
                //重置params
                int margin_top = (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_error_display_padding_countdown_btn);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, settingButton.getId());
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.setMargins(0,margin_top,0,0);
                countDownView.setLayoutParams(params);
            } else {
                int margin_top = (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_error_display_padding_countdown_subtitle);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, subTitleView.getId());
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.setMargins(0,margin_top,0,0);
                countDownView.setLayoutParams(params);
            }
        }


    }

    /**
     * Looks up the title and the subtitle separately, so either one can come from the skin while
     * the other comes from the built-in table.
     */
    private void applyErrorCode(String errorCode) {
        String title = resolveMessage(errorCode, true);
        String subtitle = resolveMessage(errorCode, false);
        updateTexts(title, subtitle);
    }

    /**
     * An empty title still leaves the title view visible with blank text, whereas an empty
     * subtitle hides the subtitle view.
     */
    private void updateTexts(String title, String subtitle) {
        if (TextUtils.isEmpty(title)) {
            setTitleText("");
        } else {
            setTitleText(title);
        }
        if (TextUtils.isEmpty(subtitle) || subtitle.equals(separator)) {
            if (subTitleView != null) {
                subTitleView.setVisibility(View.GONE);
            }
        } else {
            setSubTitleText(subtitle);
        }
    }

    /**
     * Tries the skin key for the full code first, then the key for the code's first two
     * characters, and finally the built-in table. For example, with code "0601" and a title
     * wanted, it tries keyPrefix + "0601_title", then keyPrefix + "06_title", then
     * getMessageForCode("0601", true). errorCode must be non-null once the first lookup comes back
     * empty, because its length is then read.
     */
    private String resolveMessage(String errorCode, boolean isTitle) {
        String key = isTitle ? titleSuffix : subtitleSuffix;
        key = keyPrefix + errorCode + key;
        String message = getSkinValue(skinName, key);
        if (TextUtils.isEmpty(message)) {
            //缩写无效
            if (errorCode.length() <= 2) {
                message = getMessageForCode(errorCode, isTitle);
            } else {
                key = isTitle ? titleSuffix : subtitleSuffix;
                key = keyPrefix + errorCode.substring(0, 2) + key;
                message = getSkinValue(skinName, key);
                if (TextUtils.isEmpty(message)) {
                    message = getMessageForCode(errorCode, isTitle);
                }
            }
        }

        return message;
    }

    /**
     * Maps the full code to a pair of string resources, and several codes share the same pair. For
     * example, "0201", "0202" and "0602" all use the network-timeout title and subtitle. Any code
     * that is not listed, including every two-character code, yields "".
     */
    private String getMessageForCode(String errorCode, boolean isTitle) {
        String result = "";
        switch (errorCode) {
            case "0101":
            case "0102":
                if (isTitle) {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_mic_busy_title);
                } else {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_mic_busy_subtitle);
                }
                break;
            case "0103":
                if (isTitle) {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_minc_err);
                } else {
                    // The subtitle for this code comes from a stored preference rather than a
                    // fixed resource; the same applies to "0604".
                    result = getMicUnavailableSubTitle();
                }
                break;
            case "0105":
            case "0106":
            case "0107":
            case "0108":
            case "0109":
                if (isTitle) {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_init_fail_title);
                } else {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_init_fail_subtitle);
                }
                break;
            case "0201":
            case "0202":
                if (isTitle) {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_network_timeout_title);
                } else {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_network_timeout_subtitle);
                }
                break;
            case "0203":
                if (isTitle) {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_network_err);
                } else {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_network_err_info);
                }
                break;
            case "0205":
                if (isTitle) {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_network_unstable);
                } else {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_network_unstable_info);
                }
                break;
            case "0403":
                if (isTitle) {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_voice);
                } else {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_voice_info);
                }
                break;
            case "0501":
            case "0502":
                if (isTitle) {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_init_fail_title);
                } else {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_init_fail_subtitle);
                }
                break;
            case "0601":
                if (isTitle) {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_speak_too_short);
                } else {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_speak_too_short_label);
                }
                break;
            case "0602":
                if (isTitle) {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_network_timeout_title);
                } else {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_network_timeout_subtitle);
                }
                break;
            case "0603":
                if (isTitle) {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_network_err);
                } else {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_network_err_info);
                }
                break;
            case "0604":
                if (isTitle) {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_minc_err);
                } else {
                    result = getMicUnavailableSubTitle();
                }
                break;
            case "0611":
                if (isTitle) {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_voice_nosense_err);
                } else {
                    result = getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_voice_nosense_err_info);
                }
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Sets the text and always makes the view visible again, which undoes a hide from an earlier
     * error.
     */
    private void setSubTitleText(String text) {
        if (subTitleView != null) {
            subTitleView.setText(text);
            subTitleView.setVisibility(View.VISIBLE);
        }
    }

    private void setSubtitleTextColor(int color) {
        if (subTitleView != null) {
            subTitleView.setTextColor(color);
        }
    }

    /**
     * An empty argument makes the method read the color from the skin, and an empty skin value
     * falls back to the color resource. A color string that Color.parseColor rejects with
     * IllegalArgumentException leaves both the view and subtitleColor unchanged.
     */
    private void setSubTitleTextColor(String text) {
        if (TextUtils.isEmpty(text)) {
            String key = keyPrefix + "setSubTitleTextColor";//字段在皮肤文件里的键
            text = SkinManager.getInstance().getSkinColorWithKey(skinName, key);
        }

        int color;
        try {
            if (TextUtils.isEmpty(text)) {
                color = getResources().getColor(VoiceResources.ColorIds.mms_voice_error_display_sub_title_text_color);
            } else {
                color = Color.parseColor(text);
            }

        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return;
        }
        subtitleColor = color;
        subTitleView.setTextColor(color);
    }

    private void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
            titleView.setVisibility(View.VISIBLE);
        }

    }

    private void setTitleTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }

    }

    /**
     * Follows the same lookup order as setSubTitleTextColor, but for the title view and
     * titleColor.
     */
    private void setTitleTextColor(String text) {
        if (TextUtils.isEmpty(text)) {
            String key = keyPrefix + "setTitleTextColor";//字段在皮肤文件里的键
            text = SkinManager.getInstance().getSkinColorWithKey(skinName, key);
        }

        int color;
        try {
            if (TextUtils.isEmpty(text)) {
                color = getResources().getColor(VoiceResources.ColorIds.mms_voice_error_display_title_text_color);
            } else {
                color = Color.parseColor(text);
            }

        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return;
        }
        titleColor = color;
        titleView.setTextColor(color);
    }

    /**
     * Normal and pressed styling use separate skin keys and resource defaults, and onTouch
     * switches between them.
     */
    private void applySettingBtnBackground() {
        String key = keyPrefix + "setSettingBtnBackgroundDrawable";//字段在皮肤文件里的键
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, settingButton, key, VoiceResources.DrawableIds.mms_voice_error_display_setting_button_normal, false);
    }

    private void applySettingBtnPressedBackground() {
        String key = keyPrefix + "setSettingBtnPressedBackgroundDrawable";//字段在皮肤文件里的键
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName, settingButton, key, VoiceResources.DrawableIds.mms_voice_error_display_setting_button_pressed, false);
    }

    private void applySettingBtnTextColor() {
        String key = keyPrefix + "setSettingBtnTextColor";//字段在皮肤文件里的键
        SkinManager.getInstance().setTextColor(getContext(), skinName, settingButton, key, VoiceResources.ColorIds.mms_voice_error_display_button_text_color);
    }

    private void applySettingBtnPressedTextColor() {
        String key = keyPrefix + "setSettingBtnPressedTextColor";//字段在皮肤文件里的键
        SkinManager.getInstance().setTextColor(getContext(), skinName, settingButton, key, VoiceResources.ColorIds.mms_voice_fuction_guide_view_pressed_text_color);
    }

    /**
     * The button text comes from the skin key when one is present, otherwise from the settings
     * string resource.
     */
    private void applySettingButtonContent() {
        String key = keyPrefix + "setSettingButtonContent";
        SkinManager.getInstance().setTextContent(getContext(), skinName, settingButton, key, VoiceResources.StringIds.mms_voice_txt_voice_dialog_btn_mic_settings);
    }

    /**
     * Mode 4 takes no skin key and always uses this fixed string resource.
     */
    private void applyBelowMicSettingContent() {
        if (settingButton != null) {
            settingButton.setText(VoiceResources.StringIds.mms_voice_txt_voice_dialog_btn_mic_settings_below_m);
        }
    }

    private void applyHelpButtonContent() {
        String key = keyPrefix + "setHelpButtonContent";
        SkinManager.getInstance().setTextContent(getContext(), skinName, settingButton, key, VoiceResources.StringIds.mms_voice_error_display_help_content);
    }

    private void applyRetryButtonContent() {
        String key = keyPrefix + "setRetryButtonContent";
        SkinManager.getInstance().setTextContent(getContext(), skinName, settingButton, key, VoiceResources.StringIds.mms_voice_error_display_btn_retry);
    }

    private void applyCountDownContentColor() {
        String key = keyPrefix + "setCountDownContentColor";
        SkinManager.getInstance().setTextColor(getContext(), skinName, countDownView, key, VoiceResources.ColorIds.mms_voice_error_display_sub_title_text_color);
    }

    /**
     * Shows the current number, decrements it, and schedules the next call through CountDownTask,
     * which calls back into this method. Starting from 3, successive calls show 3, 2 and 1. The
     * fourth call sees 0, hides the view and notifies the listener.
     */
    public void tickCountDown() {
        if (countDownCancelled) {
            return;
        }
        // Also covers a countdown that has already finished, and the negative value it starts at
        // before any mode sets it.
        if (countDownSeconds < 0) {
            return;
        }
        // On expiry the listener receives action 1 (retry) for mode 2 and action 3 (help) for mode
        // 1, using the same numbering as buttonMode, with isAll set to true.
        if (countDownSeconds == 0) {
            if (countDownView != null) {
                countDownView.setVisibility(View.GONE);
            }
            if (actionListener != null) {
                if (countDownMode == 2) {
                    actionListener.onAction(1, true, errorCode);
                } else if (countDownMode == 1) {
                    actionListener.onAction(3, true, errorCode);
                }
            }
            countDownTask = null;
            return;
        }
        if (countDownView != null) {
            if (countDownMode == 2) {
                countDownView.setText(buildRetryCountDownContent(skinName, countDownSeconds));
            } else if (countDownMode == 1) {
                // Help mode uses different wording depending on whether the button is visible, and
                // each wording has its own skin key and default string.
                if (settingButton != null && settingButton.getVisibility() == View.VISIBLE) {
                    countDownView.setText(buildCountDownContent(countDownSeconds));
                } else {
                    countDownView.setText(buildHelpOnlyCountDownContent(countDownSeconds));
                }
            }
        }
        // The number is decremented only after it has been displayed, so the last value shown is
        // 1, never 0.
        countDownSeconds--;
        if (countDownTask == null) {
            countDownTask = new CountDownTask(this);
        }
        // Hands the same task object to the dispatcher on every tick, with tickMillis as the
        // delay.
        TaskDispatcher.getSharedInstance().addToMainLooper(countDownTask, tickMillis);
    }

    /**
     * Raising the flag first makes any tick that still runs return at once. The task is handed to
     * TaskDispatcher.cancelTask only if one exists.
     */
    public void cancelCountDown() {
        countDownCancelled = true;
        if (countDownTask != null) {
            TaskDispatcher.getSharedInstance().cancelTask(countDownTask);
        }
        if (countDownView != null) {
            if (countDownView.getVisibility() == View.VISIBLE) {
                countDownView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * After this, every button-dependent step is skipped, because each one checks for null first.
     * The exception is the skin styling calls, which pass the button on as it is.
     */
    public void releaseSettingButton() {
        if (settingButton != null) {
            settingButton.setBackground(null);
            settingButton = null;
        }
    }

    /**
     * Builds the text by concatenating the number and the suffix with no separator between them.
     * For example, 5 with suffix S gives "5S".
     */
    private String buildCountDownContent(int time) {
        String key = keyPrefix + "getHelpCountDownContent";
        String suffix = SkinManager.getInstance().getValueWithKey(skinName, key);
        if (TextUtils.isEmpty(suffix)) {
            suffix = getResources().getString(VoiceResources.StringIds.mms_voice_error_display_help_countdown_content);
        }

        return String.valueOf(time) + suffix;
    }

    private String buildHelpOnlyCountDownContent(int time) {
        String key = keyPrefix + "getHelpOnlyCountDownContent";
        String suffix = SkinManager.getInstance().getValueWithKey(skinName, key);
        if (TextUtils.isEmpty(suffix)) {
            suffix = getResources().getString(VoiceResources.StringIds.mms_voice_error_display_help_only_countdown_content);
        }

        return String.valueOf(time) + suffix;
    }

    private String buildRetryCountDownContent(String skinName, int time) {
        String key = keyPrefix + "getRetryCountDownContent";
        String suffix = SkinManager.getInstance().getValueWithKey(skinName, key);
        if (TextUtils.isEmpty(suffix)) {
            suffix = getResources().getString(VoiceResources.StringIds.mms_voice_error_display_retry_countdown_content);
        }

        return String.valueOf(time) + suffix;
    }

    /**
     * Returns whatever SkinManager gives for the key; callers treat an empty result as missing.
     */
    private String getSkinValue(String skinName, String skinKey) {
        String skinValue = "";
        skinValue = SkinManager.getInstance().getValueWithKey(skinName, skinKey);
        return skinValue;
    }

    /**
     * A stored value of 0 counts as unset, so the color resource is returned instead.
     */
    private int getDefaultSubtitleContentColor() {
        int result = 0;
        if (subtitleColor == 0) {
            result = getResources().getColor(VoiceResources.ColorIds.mms_voice_error_display_sub_title_text_color);
        } else {
            result = subtitleColor;
        }
        return result;
    }

    private int getDefaultTitleContentColor() {
        int result = 0;
        if (titleColor == 0) {
            result = getResources().getColor(VoiceResources.ColorIds.mms_voice_error_display_title_text_color);
        } else {
            result = titleColor;
        }
        return result;
    }

    /**
     * 定制麦克风不可用的引导提示
     */
    private String getMicUnavailableSubTitle() {
        // Reads the stored "microphone_guide_message" value through VoiceSearchManager's
        // application context, and falls back to the microphone permission subtitle resource when
        // nothing is stored.
        return SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(),
                "microphone_guide_message",
                VoiceSearchManager.getApplicationContext().getResources().getString(VoiceResources.StringIds.mic_permission_dialog_subtitle));
    }

    /**
     * Only the settings button's id is handled here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == VoiceResources.ViewIds.mms_voice_error_display_setting_bt) {
            if (actionListener != null) {
                // The current button mode is reported as the action, with isAll false. The
                // countdown is cancelled only when a listener exists.
                actionListener.onAction(buttonMode, false, errorCode);
                cancelCountDown();
            }
        }
    }

    /**
     * Always returns false, so the button still receives its normal click handling after the
     * restyling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Ignores touches after the button has been released, as well as touches on any other
        // view.
        if (settingButton == null || view.getId() != settingButton.getId()) {
            return false;
        }
        boolean pressed;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            // Moves return without restyling, so the button keeps its pressed look while the
            // finger drags.
            case MotionEvent.ACTION_MOVE:
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pressed = false;
                break;
            default:
                pressed = false;
        }
        if (pressed) {
            applySettingBtnPressedTextColor();
            applySettingBtnPressedBackground();
        } else {
            applySettingBtnTextColor();
            applySettingBtnBackground();
        }
        return false;
    }

    /**
     * The action uses buttonMode's numbering. isAll is true when the call comes from countdown
     * expiry and false when it comes from a button click.
     */
    public interface ActionListener {
        public void onAction(int action, boolean isAll, String errorCode);
    }
}
