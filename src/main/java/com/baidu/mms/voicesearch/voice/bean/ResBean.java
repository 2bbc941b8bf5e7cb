/*
 * Models a configuration response as plain fields that Gson fills from JSON. ResBean is the root,
 * and each nested class maps one JSON object reached through an annotated field, so a parse runs
 * from the root through sections such as module_control and new_ui down to per-state button
 * styles. No logic acts on the parsed values; the only methods are toString. Every class has its
 * own static Interceptable $ic, and each toString first hands the call to it with a fixed number
 * and the instance, building its own text only when $ic is null or returns null.
 */
package com.baidu.mms.voicesearch.voice.bean;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.CommonQuestionBean;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("unused")
public class ResBean {

    /**
     * Static, so Gson's default exclusion of static fields means JSON never sets it. It only
     * changes ResBean.toString; each nested class reads its own separate $ic.
     */
    public static Interceptable $ic;
    /**
     * Nothing here checks status or msg against anything; deciding what a value means is left to
     * the code reading this object.
     */
    public int status;

    public String msg;
    /**
     * Gson builds an ArrayList of Integer from a JSON array. An empty array gives an empty list, a
     * missing key or JSON null leaves the field null, and an element that is not a number aborts
     * the whole parse.
     */
    public ArrayList<Integer> sids;
    /**
     * Kept as text and never parsed here; a JSON number at this key is read by Gson as its string
     * form.
     */
    public String expire;
    /**
     * The only nested section that ResBean.toString prints; every section declared below is left
     * out of that text.
     */
    @SerializedName("speech_guide")
    public SpeechGuide speechGuide;

    @SerializedName("layout_flag")
    public LayoutFlag layoutFlag;

    // 录音引导
    @SerializedName("record_guide")
    public RecordGuide recordGuide;

    // 模块控制
    @SerializedName("module_control")
    public ModuleControl moduleControl;

    // 设置面板
    @SerializedName("setting_control")
    public SettingControl settingControl;

    // UI 样式
    @SerializedName("new_ui")
    public VoiceButtonNewUI voiceButtonNewUI;

    /**
     * Holds its own delay_time, strong_enable and weak_enable, read only from
     * timeout_retry_control even though error_jump_control uses the same key names.
     */
    @SerializedName("timeout_retry_control")
    public TimeoutRetryControl timeoutRetryControl;

    // 麦克风授权引导
    @SerializedName("microphone_grant_control")
    public MicrophoneGrantControl microphoneGrantControl;

    /**
     * Read from error_jump_control alone; its delay_time, strong_enable, weak_enable and sign keys
     * do not share values with timeout_retry_control.
     */
    @SerializedName("error_jump_control")
    public ErrorJumpControl errorJumpControl;

    @SerializedName("short_click_control")
    public ShortClickControl shortClickControl;

    @Override
    public String toString() {
        // Reads the static field once into a local, so the null check and the call use the same
        // reference even if $ic is reassigned between them.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The number and this go to the Interceptable unchanged. A non-null result ends the
            // method with its objValue cast to String, so an objValue of any other type throws
            // ClassCastException.
            InterceptResult invokeV = interceptable.invokeV(30154, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // Labels use JSON keys (speech_guide) rather than field names, and null prints as null.
        // Example: status 0, msg null, empty sids, expire "3600" and no guide give
        // ResBean{status=0, msg='null', sids=[], expire='3600', speech_guide=null}.
        return "ResBean{status=" + status +
            ", msg='" + msg + '\'' +
            ", sids=" + sids +
            ", expire='" + expire + '\'' +
            ", speech_guide=" + speechGuide +
            '}';
    }

    /**
     * The nested classes here are inner (non-static) classes, all but ISControl. Creating one with
     * new needs an enclosing ResBean instance, written as resBean.new LayoutFlag().
     */
    public class LayoutFlag {
        /**
         * Read only by this class's toString; Gson never fills it.
         */
        public static Interceptable $ic;

        /**
         * All six flags are strings, not ints or booleans, so callers compare text; Gson turns a
         * JSON true or 1 into "true" or "1".
         */
        @SerializedName("enable_xiaodu")
        public String enableXiaodu;

        @SerializedName("enable_xiaodu_share")
        public String enableXiaoduShare;

        @SerializedName("enable_option")
        public String enableOption;

        @SerializedName("enable_option_lang")
        public String enableOptionLang;

        @SerializedName("enable_option_lang_canton")
        public String enableOptionLangCanton;

        @SerializedName("enable_option_lang_sichuan")
        public String enableOptionLangSichuan;

        @Override
        public String toString() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                // The same delegation as ResBean.toString, with its own fixed number.
                InterceptResult invokeV = interceptable.invokeV(30130, this);
                if (invokeV != null) {
                    return (String) invokeV.objValue;
                }
            }
            // Prints all six flags under their JSON keys, each quoted, so an absent key shows as
            // 'null' rather than an empty value.
            return "LayoutFlag{" +
                "enable_xiaodu='" + enableXiaodu + '\'' +
                ", enable_xiaodu_share='" + enableXiaoduShare + '\'' +
                ", enable_option='" + enableOption + '\'' +
                ", enable_option_lang='" + enableOptionLang + '\'' +
                ", enable_option_lang_canton='" + enableOptionLangCanton + '\'' +
                ", enable_option_lang_sichuan='" + enableOptionLangSichuan + '\'' +
                '}';
        }
    }

    /**
     * Parsed from error_jump_control. Its int switches are 0 whenever the key is missing, so an
     * absent section field and an explicit 0 look the same to callers.
     */
    public class ErrorJumpControl {
        public static Interceptable $ic;
        @SerializedName("show_count_down")
        public int showCountDown;
        @SerializedName("show_button")
        public int showButton;
        /**
         * A list of strings, so numeric codes in the JSON arrive as their text form, and lookups
         * against it must use strings.
         */
        @SerializedName("error_code")
        public ArrayList<String> errorCode;
        /**
         * The field name is delayTimes while the key is delay_time; search the JSON by the key and
         * the code by the field name.
         */
        @SerializedName("delay_time")
        public int delayTimes;
        @SerializedName("url")
        public String url;
        @SerializedName("strong_enable")
        public int strongEnable;
        @SerializedName("weak_enable")
        public int weakEnable;
        @SerializedName("sign")
        public int sign;
    }

    /**
     * Parsed from record_guide; tips_title_canton is a separate key next to tips_title, and
     * nothing here picks between the two.
     */
    public class RecordGuide {
        public static Interceptable $ic;
        @SerializedName("tips_title")
        public String tipsTitle;

        @SerializedName("tips_title_canton")
        public String tipsTitleCanton;

        @SerializedName("sign")
        public int sign;

        @Override
        public String toString() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeV = interceptable.invokeV(30136, this);
                if (invokeV != null) {
                    return (String) invokeV.objValue;
                }
            }
            // sign is an int, so a response without it prints sign=0.
            return "RecordGuide{" + "tips_title='" + tipsTitle + '\'' + ", tips_title_canton='" + tipsTitleCanton + '\'' + ", sign=" + sign + '}';
        }
    }

    /**
     * label, guides and sign have no annotation and are matched by their field names; only
     * show_delay needs a key that differs.
     */
    public class SpeechGuide {
        public static Interceptable $ic;
        public String label;
        public ArrayList<String> guides;
        /**
         * A string even though it names a delay; nothing here turns it into a number.
         */
        @SerializedName("show_delay")
        public String showDelay;
        public int sign;

        @Override
        public String toString() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeV = interceptable.invokeV(30141, this);
                if (invokeV != null) {
                    return (String) invokeV.objValue;
                }
            }
            // Prints guides through ArrayList.toString, for example guides=[a, b], or guides=null
            // when the key is missing.
            return "SpeechGuide{"
                + "label='"
                + label
                +
                '\''
                +
                ", guides="
                + guides
                +
                ", show_delay='"
                + showDelay
                +
                '\''
                +
                ", sign="
                + sign
                +
                '}';
        }
    }

    /**
     * Declares no fields: Gson reads content, color and voice_icon through the superclass, and
     * toString is inherited. That inherited toString reads InputMethodTextStateBase.$ic, because a
     * static field named inside a method binds to the class declaring that method, so setting this
     * class's $ic leaves toString unchanged.
     */
    public class InputMethodTextStateNormal extends InputMethodTextStateBase {
        public static Interceptable $ic;

    }

    /**
     * Base of InputMethodTextStateNormal; Gson collects its fields for the subclass too.
     */
    public class InputMethodTextStateBase {
        public static Interceptable $ic;

        @SerializedName("content")
        public String content;

        @SerializedName("color")
        public String color;

        @SerializedName("voice_icon")
        public String voiceIcon;

        @Override
        public String toString() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeV = interceptable.invokeV(30128, this);
                if (invokeV != null) {
                    return (String) invokeV.objValue;
                }
            }
            // The text begins with the label SugInfo{ and uses the field name voiceIcon, not its
            // key voice_icon.
            return "SugInfo{"
                + "content='" + content + '\'' +
                ", color=" + color + '\'' +
                ", voiceIcon = " + voiceIcon +
                '}';
        }
    }

    /**
     * Used by the search box, bottom bar, wake-up, sound-channel and weak categories. Its
     * inner_view is read as InnerViewUI, while the keyboard category reads the same key as
     * InputDialogInnerViewUI.
     */
    public class VoiceButtonUICategory {
        public static Interceptable $ic;

        @SerializedName("version")
        public String version;

        @SerializedName("outer_button")
        public VoiceButtonUIOuter outerButton;

        @SerializedName("inner_button")
        public VoiceButtonUIInner innerButton;

        @SerializedName("inner_view")
        public InnerViewUI innerViewUI;
    }

    /**
     * Same outer_button and inner_button shapes as VoiceButtonUICategory; only inner_view maps to
     * another class, InputDialogInnerViewUI, whose keys cover subtitles and microphone-error
     * buttons.
     */
    public class InputDialogCategory {
        public static Interceptable $ic;

        @SerializedName("version")
        public String version;

        @SerializedName("outer_button")
        public VoiceButtonUIOuter outerButton;

        @SerializedName("inner_button")
        public VoiceButtonUIInner innerButton;

        @SerializedName("inner_view")
        public InputDialogInnerViewUI innerViewUI;

    }

    /**
     * Gson also reads normal_state and highlighted_state from the superclass, so one inner_button
     * object gives six state styles.
     */
    public class VoiceButtonUIInner extends VoiceButtonUIBase {
        public static Interceptable $ic;

        @SerializedName("disabled_state")
        public VoiceButtonUIItem disabledState;

        /**
         * The key auto_record_state lands in a field named shortPressedState.
         */
        @SerializedName("auto_record_state")
        public VoiceButtonUIItem shortPressedState;

        @SerializedName("recognizing_state")
        public VoiceButtonUIItem recognizingState;

        @SerializedName("release_to_cancel_state")
        public VoiceButtonUIItem releaseToCancelState;
    }

    /**
     * Shared by the inner and outer buttons. A subclass that declared one of these keys again
     * would make Gson reject the class for duplicate JSON field names.
     */
    public class VoiceButtonUIBase {
        public static Interceptable $ic;

        @SerializedName("normal_state")
        public VoiceButtonUIItem normalState;

        /**
         * The key highlighted_state lands in pressedState.
         */
        @SerializedName("highlighted_state")
        public VoiceButtonUIItem pressedState;
    }

    /**
     * One visual state of a button. content_color is read into color, and the image fields keep
     * the key spelling with underscores.
     */
    public class VoiceButtonUIItem {
        public static Interceptable $ic;
        @SerializedName("content")
        public String content;
        @SerializedName("background_img")
        public String background_img;
        @SerializedName("content_color")
        public String color;
        @SerializedName("icon_img")
        public String icon_img;
    }

    /**
     * Holds two BackgroundAnimation objects of the same shape, one from background_animation and
     * one from background_bottom_animation, plus the toast style.
     */
    public class VoiceButtonUIOuter extends VoiceButtonUIBase {
        public static Interceptable $ic;

        @SerializedName("background_animation")
        public BackgroundAnimation backgroundAnimation;

        @SerializedName("toast")
        public ToastViewUIItem toastViewUIItem;

        @SerializedName("background_bottom_animation")
        public BackgroundAnimation backgroundBottomAnimation;
    }

    /**
     * Parsed from the toast key of an outer button.
     */
    public class ToastViewUIItem {
        public static Interceptable $ic;

        @SerializedName("background_img")
        public String backgroundImg;

        @SerializedName("content")
        public String content;

        @SerializedName("content_color")
        public String contentColor;

        /**
         * An int: a fractional JSON value here makes Gson throw and fail the whole parse, while
         * delay_max_duration below is a double and takes fractions.
         */
        @SerializedName("delay_time")
        public int delayTime;

        @SerializedName("delay_max_duration")
        public double delayMaxDuration;

        @SerializedName("exit_count")
        public int exitCount;

        @SerializedName("bottom_img")
        public String bottomImg;

        /**
         * An int flag, 0 when the key is missing.
         */
        @SerializedName("is_a_hitted")
        public int isAHitted;
    }

    /**
     * Counts and delay are ints that default to 0 when their keys are missing; nothing here checks
     * their ranges.
     */
    public class BackgroundAnimation {
        public static Interceptable $ic;
        @SerializedName("play_delay")
        public int playDelay;
        @SerializedName("gif_url")
        public String gifUrl;
        @SerializedName("play_count")
        public int playCount;
        @SerializedName("exit_count")
        public int exitCount;
    }

    /**
     * Text, colors and images for the inner view of the non-keyboard categories. All values are
     * strings, read as given.
     */
    public class InnerViewUI {
        public static Interceptable $ic;

        @SerializedName("before_init_text")
        public String beforeInitContent;

        @SerializedName("after_init_text")
        public String afterInitTextContent;

        @SerializedName("after_init_text_canton")
        public String afterInitTextContentCanton;

        @SerializedName("after_init_text_canton_color")
        public String afterInitTextContentCantonColor;

        @SerializedName("before_init_text_color")
        public String beforeInitContentColor;

        @SerializedName("after_init_text_color")
        public String afterInitTextColor;

        /**
         * The key speak_too_short_text lands in speakToShortContent; the matching color and
         * subtitle fields follow the same name pattern.
         */
        @SerializedName("speak_too_short_text")
        public String speakToShortContent;

        @SerializedName("speak_too_short_text_color")
        public String speakToShortContentColor;

        @SerializedName("speak_too_short_subtitle_text")
        public String speakToShortSubtitleContent;

        @SerializedName("speak_too_short_subtitle_text_color")
        public String speakToShortSubtitleContentColor;

        @SerializedName("animation_start_color")
        public String animationStartColor;

        @SerializedName("animation_end_color")
        public String animationEndColor;

        @SerializedName("release_to_cancel_img")
        public String releaseToCancelImg;

        @SerializedName("release_to_cancel_text")
        public String releaseToCancelContent;

        @SerializedName("release_to_cancel_text_color")
        public String releaseToCancelContentColor;

        @SerializedName("speech_guide_label")
        public String speechGuideTitle;

        @SerializedName("speech_guide_wakeup_label")
        public String speechGuideWakeUpTitle;

        @SerializedName("speech_guide_error_label")
        public String speechErrorGuide;

        @SerializedName("speech_guide_error_wake_up_label")
        public String speechErrorGuideWakeUpTitle;

        @SerializedName("speech_guide_color")
        public String speechGuideContentColor;

        @SerializedName("speech_guide_label_color")
        public String speechGuideTitleColor;

        @SerializedName("speech_guide_error_label_color")
        public String speechErrorGuideColor;

        @SerializedName("certain_result_color")
        public String certainResultColor;

        @SerializedName("uncertain_result_color")
        public String unCertainResultColor;

        @SerializedName("background_img")
        public String backgroundImg;

        @SerializedName("error_display_help_btn_content")
        public String errorDisplayHelpContent;

        @SerializedName("error_display_retry_btn_content")
        public String retryBtnContent;

        @SerializedName("error_display_mic_btn_content")
        public String micBtnContent;

        @SerializedName("error_display_countdown_content_color")
        public String countDownContentColor;

        @SerializedName("error_display_btn_content_color")
        public String btnContentColor;

        @SerializedName("error_display_btn_pressed_content_color")
        public String btnPressedContentColor;

        @SerializedName("error_display_btn_background_img")
        public String btnBackgroundDrawable;

        @SerializedName("error_display_btn_pressed_background_img")
        public String btnPressedBackgroundDrawable;

        @SerializedName("error_display_retry_countdown_content")
        public String retryCountDownContent;

        @SerializedName("error_display_help_countdown_content")
        public String helpCountDownContent;

        @SerializedName("error_display_help_only_countdown_content")
        public String helpOnlyCountDownContent;

        /**
         * Gson fills a HashMap from a JSON object whose values must be strings; a repeated key
         * inside that object makes the parse throw, and a missing key leaves the map null, so
         * lookups need a null check.
         */
        @SerializedName("error")
        public HashMap<String, String> error;

        @SerializedName("error_title_color")
        public String titleColor;

        @SerializedName("error_subtitle_color")
        public String subtitleColor;

        /**
         * Nested one level deeper; its visibility and timing come from function_guide_view_control
         * under new_ui_control, a separate branch of the tree.
         */
        @SerializedName("function_guide_view")
        public FunctionGuideViewUI functionGuideViewUI;

    }

    /**
     * Strings for a guide view's title, subtitle and one button. show_btn is the only int and is 0
     * when the key is missing.
     */
    public class FunctionGuideViewUI {
        public static Interceptable $ic;

        @SerializedName("function_guide_text")
        public String functionGuideText;

        @SerializedName("function_guide_subtitle_text")
        public String functionGuideSubtitleText;

        @SerializedName("function_guide_title_color")
        public String titleColor;

        @SerializedName("function_guide_subtitle_color")
        public String subtitleColor;

        @SerializedName("function_guide_btn_text")
        public String functionGuideBtnText;

        @SerializedName("function_guide_btn_content_color")
        public String btnContentColor;

        @SerializedName("function_guide_btn_pressed_content_color")
        public String btnPressedContentColor;

        @SerializedName("function_guide_btn_background_img")
        public String btnBackgroundDrawable;

        @SerializedName("function_guide_btn_pressed_background_img")
        public String btnPressedBackgroundDrawable;

        /**
         * The button type is kept as a string, and nothing here limits its values.
         */
        @SerializedName("function_guide_btn_type")
        public String functionGuideBtnType;

        @SerializedName("show_btn")
        public int showBtn;

    }

    /**
     * Inner view of the keyboard category. Besides title and subtitle text per recording phase, it
     * holds four microphone-error buttons keyed error_mic_cancel, setting, iknow and open; the
     * first three also carry normal and pressed colors and background images, the open button only
     * its text.
     */
    public class InputDialogInnerViewUI {
        public static Interceptable $ic;

        @SerializedName("before_init_text")
        public String beforeInitTitleContent;

        @SerializedName("after_init_text")
        public String afterInitTitleTextContent;

        @SerializedName("after_init_text_canton")
        public String afterInitTitleTextContentCanton;

        @SerializedName("before_init_subtitle_text")
        public String beforeInitSubtitleContent;

        @SerializedName("before_init_subtitle_text_color")
        public String beforeInitSubtitleContentColor;

        @SerializedName("after_init_subtitle_text")
        public String afterInitSubtitleTextContent;

        @SerializedName("after_init_subtitle_text_color")
        public String afterInitSubtitleTextContentColor;

        @SerializedName("before_init_text_color")
        public String beforeInitTitleContentColor;

        @SerializedName("after_init_text_color")
        public String afterInitTitleTextContentColor;

        @SerializedName("release_to_cancel_img")
        public String releaseToCancelImg;

        @SerializedName("release_to_cancel_text")
        public String releaseToCancelContent;

        @SerializedName("release_to_cancel_text_color")
        public String releaseToCancelContentColor;

        /**
         * The key auto_record_subtitle_text lands in shortPressSubtitleContent, the same naming
         * shift as auto_record_state in VoiceButtonUIInner.
         */
        @SerializedName("auto_record_subtitle_text")
        public String shortPressSubtitleContent;

        @SerializedName("auto_record_subtitle_text_color")
        public String shortPressSubtitleContentColor;

        @SerializedName("listening_subtitle_text")
        public String listeningSubtitleText;

        @SerializedName("listening_subtitle_text_color")
        public String listeningSubtitleTextColor;

        @SerializedName("recognizing_subtitle_text")
        public String recognizingSubtitleText;

        @SerializedName("recognizing_subtitle_text_color")
        public String recognizingSubtitleTextColor;

        @SerializedName("certain_result_color")
        public String certainResultColor;

        @SerializedName("uncertain_result_color")
        public String unCertainResultColor;

        /**
         * Same map rules as InnerViewUI.error: string values only, and a repeated key fails the
         * parse.
         */
        @SerializedName("error")
        public HashMap<String, String> error;

        @SerializedName("error_mic_cancel_btn_text")
        public String errorMicBtnCancelContent;

        @SerializedName("error_mic_setting_btn_text")
        public String errorMicBtnSettingContent;

        @SerializedName("error_mic_iknow_btn_text")
        public String errorMicBtnIKnowContent;

        @SerializedName("error_mic_open_btn_text")
        public String errorMicBtnOpenContent;

        @SerializedName("error_mic_title_text")
        public String errorMicTitleContent;

        @SerializedName("error_mic_subtitle_text_color")
        public String errorMicSubTitleContentColor;

        @SerializedName("error_mic_title_text_color")
        public String errorMicTitleContentColor;

        @SerializedName("error_mic_subtitle_text")
        public String errorMicSubTitleContent;

        @SerializedName("error_mic_cancel_btn_text_normal_color")
        public String errorMicBtnCancelContentNormalColor;
        @SerializedName("error_mic_cancel_btn_text_pressed_color")
        public String errorMicBtnCancelContentPressedColor;

        @SerializedName("error_mic_cancel_btn_text_background_image")
        public String errorMicBtnCancelContentBackgroundImg;

        @SerializedName("error_mic_cancel_btn_text_background_pressed_image")
        public String errorMicBtnCancelContentBackgroundPressedImg;


        @SerializedName("error_mic_setting_btn_text_normal_color")
        public String errorMicBtnSettingContentNormalColor;
        @SerializedName("error_mic_setting_btn_text_pressed_color")
        public String errorMicBtnSettingContentPressedColor;

        @SerializedName("error_mic_setting_btn_text_background_image")
        public String errorMicBtnSettingContentBackgroundImg;

        @SerializedName("error_mic_setting_btn_text_background_pressed_image")
        public String errorMicBtnSettingContentBackgroundPressedImg;


        @SerializedName("error_mic_iknow_btn_text_normal_color")
        public String errorMicBtnIKnowContentNormalColor;
        @SerializedName("error_mic_iknow_btn_text_pressed_color")
        public String errorMicBtnIKnowContentPressedColor;

        @SerializedName("error_mic_iknow_btn_text_background_image")
        public String errorMicBtnIKnowContentBackgroundImg;

        @SerializedName("error_mic_iknow_btn_text_background_pressed_image")
        public String errorMicBtnIKnowContentBackgroundPressedImg;

    }

    /**
     * Parsed from new_ui. Each category field is its own object, so styling one place does not
     * fill another, and a category missing from the response stays null.
     */
    public class VoiceButtonNewUI {
        public static Interceptable $ic;

        /**
         * A long here, while every other sign in this file is an int.
         */
        @SerializedName("sign")
        public long sign;

        /**
         * start_time and end_time stay strings and nothing here compares them with a clock.
         */
        @SerializedName("start_time")
        public String startTime;

        @SerializedName("end_time")
        public String endTime;

        @SerializedName("new_ui_control")
        public NewUiControl newUiControl;

        @SerializedName("search_box_category")
        public VoiceButtonUICategory searchBoxCategory;

        // tab 底部语音按钮样式
        @SerializedName("bottom_bar_category")
        public VoiceButtonUICategory bottomBarCategory;

        // 键盘输入时的语音按钮样式
        @SerializedName("keyboard_category")
        public InputDialogCategory inputDialogCategory;

        /**
         * Wake-up, sound-channel and weak categories reuse VoiceButtonUICategory, so each reads
         * inner_view as InnerViewUI.
         */
        @SerializedName("wake_up_category")
        public VoiceButtonUICategory wakeUpCategory;

        @SerializedName("soundchannel_outersite_category")
        public VoiceButtonUICategory soundChannelOuterCategory;

        @SerializedName("soundchannel_innersite_category")
        public VoiceButtonUICategory soundChannelInnerCategory;

        @SerializedName("weak_category")
        public VoiceButtonUICategory weakCategory;

    }

    /**
     * Only wraps function_guide_view_control, which holds how the function guide view is shown.
     */
    public class NewUiControl {
        public static Interceptable $ic;

        @SerializedName("function_guide_view_control")
        public FunctionGuideViewControl functionGuideViewControl;

    }

    /**
     * exit_count is an int while display_duration is a double, so only the duration takes a
     * fractional value.
     */
    public class FunctionGuideViewControl {
        public static Interceptable $ic;

        @SerializedName("exit_count")
        public int exitCount;

        @SerializedName("display_duration")
        public double displayDuration;

    }

    /**
     * Parsed from module_control. Each sub-control is its own object and is null when its key is
     * missing.
     */
    public class ModuleControl {
        public static Interceptable $ic;

        @SerializedName("loading_time_control")
        public LoadingTimeControl loadingTimeControl;

        /**
         * The one nested type that is static; ISControl's own comment explains the effect on its
         * default value.
         */
        @SerializedName("IS_control")
        public ISControl isControl;
        @SerializedName("vad_time_control")
        public VADTimeControl vadTimeControl;
        @SerializedName("icon_show_control")
        public IconShowControl iconShowControl;
        @SerializedName("sound_control")
        public SoundControl soundControl;
        @SerializedName("wake_up_control")
        public WakeUpControl wakeUpControl;
        @SerializedName("blue_tooth_control")
        public BlueToothControl blueToothControl;
        @SerializedName("sdk_feedback_log")
        public int sdkFeedbackLog;
        /**
         * The key is camel case, unlike the snake case keys around it, and must match that
         * spelling in the JSON.
         */
        @SerializedName("isEnableHttpdns")
        public int isEnableHttpdns;
        /**
         * No annotation, so Gson matches the plain key sign.
         */
        public int sign;

    }

    /**
     * Parsed from setting_control. Its wakeup key maps to WakeUp, which holds hint texts, unlike
     * WakeUpControl under module_control, which holds enable flags.
     */
    public class SettingControl {
        public static Interceptable $ic;
        @SerializedName("wakeup")
        public WakeUp wakeUpControl;
        @SerializedName("enable_suggest")
        public int enableSuggest;
        @SerializedName("version")
        public String version;
        /**
         * Elements use CommonQuestionBean from another package, so that class's own mapping sets
         * which keys each entry needs.
         */
        @SerializedName("common_question_list")
        public ArrayList<CommonQuestionBean> commonQuestionBeen;
        @SerializedName("tts_switch_hint")
        public String ttsSwitchHint;
        public int sign;
    }

    /**
     * blacklist is one string, not a list; nothing here splits it.
     */
    public class BlueToothControl {
        public static Interceptable $ic;
        @SerializedName("input_enable")
        public int inputEnable;
        @SerializedName("blacklist")
        public String blacklist;
    }

    /**
     * A single int flag read from sound_control.
     */
    public class SoundControl {
        public static Interceptable $ic;

        @SerializedName("success_notify")
        public int successNotify;
    }

    /**
     * Parsed from IS_control, whose keys mix an upper-case IS prefix with snake case, so the
     * annotations must keep that exact spelling.
     */
    public static class ISControl {
        public static Interceptable $ic;
        @SerializedName("IS_before_press_up")
        public int isBeforePressUp;
        /**
         * touch_mode_time and vad_mode_time are separate ints, each 0 when its key is missing.
         */
        @SerializedName("touch_mode_time")
        public int toucnModeTime;
        @SerializedName("vad_mode_time")
        public int vadModeTime;
        @SerializedName("IS_count")
        public int isCount;
        @SerializedName("IS_confirm_all")
        public int isConfirmAll;
        /**
         * The default of 1 comes from a field initializer; ISControl is static so that Gson runs
         * its constructor and a response without the key keeps it. A "pre_search_enable" key in
         * the JSON always replaces it, including with 0.
         */
        @SerializedName("pre_search_enable")
        public int preSearchEnable = 1;
    }

    /**
     * The key end_wait_time lands in entWaitTime.
     */
    public class VADTimeControl {
        public static Interceptable $ic;
        @SerializedName("start_wait_time")
        public int startWaitTime;
        @SerializedName("end_wait_time")
        public int entWaitTime;
    }

    /**
     * Five int flags, one per key; a missing key reads as 0.
     */
    public class IconShowControl {
        public static Interceptable $ic;

        @SerializedName("home_icon")
        public int homeIcon;

        @SerializedName("result_icon")
        public int resultIcon;

        @SerializedName("ime_icon")
        public int imeIcon;

        @SerializedName("landing_icon")
        public int landingIcon;

        @SerializedName("feed_icon")
        public int feedIcon;
    }

    /**
     * Two ints from press_speak and auto_record, 0 when missing.
     */
    public class LoadingTimeControl {
        public static Interceptable $ic;
        @SerializedName("press_speak")
        public int pressSpeak;
        @SerializedName("auto_record")
        public int autoRecord;
    }

    /**
     * wake_up_enable sits beside per-place flags, and nothing here combines them; any rule that
     * the main switch overrides the others lives with the caller.
     */
    public class WakeUpControl {
        public static Interceptable $ic;
        @SerializedName("wake_up_enable")
        public int wakeUpEnable;
        @SerializedName("home_enable")
        public int homeEnable;
        @SerializedName("result_enable")
        public int resultEnable;
        @SerializedName("ime_enable")
        public int imeEnable;
        @SerializedName("feed_enable")
        public int feedEnable;
        @SerializedName("landing_enable")
        public int landingEnable;
        @SerializedName("setting_enable")
        public int settingEnable;
        @SerializedName("half_screen_enable")
        public int halfScreenEnable;
        @SerializedName("wake_up_success_notify")
        public int wakeUpSuccessNotify;
    }

    /**
     * Four strings from setting_control.wakeup, used as given.
     */
    public class WakeUp {
        public static Interceptable $ic;
        @SerializedName("wakeup_off_hint")
        public String wakeUpOffHint;
        @SerializedName("wakeup_no_permission")
        public String wakeUpNoPermission;
        @SerializedName("wakeup_on_hint")
        public String wakeUpOnHint;
        @SerializedName("wakeup_resource")
        public String wakeUpResource;
    }

    /**
     * enable_mic_authority_guide is a string, so callers compare its text rather than a number.
     */
    public class MicrophoneGrantControl {
        public static Interceptable $ic;
        @SerializedName("microphone_guide_message")
        public String microphoneGuideMessage;
        @SerializedName("know_button_content")
        public String knowButtonContent;
        @SerializedName("cancel_button_content")
        public String cancelButtonContent;
        @SerializedName("setting_button_content")
        public String settingButtonContent;
        @SerializedName("open_button_content")
        public String openButtonContent;
        @SerializedName("enable_mic_authority_guide")
        public String enableMicAuthorityGuide;
        @SerializedName("title")
        public String title;
        @SerializedName("subtitle")
        public String subtitle;
        public int sign;

    }

    /**
     * Three ints from timeout_retry_control plus sign matched by field name; each is 0 when its
     * key is missing.
     */
    public class TimeoutRetryControl {
        public static Interceptable $ic;
        @SerializedName("delay_time")
        public int delayTime;
        @SerializedName("strong_enable")
        public int strongEnable;
        @SerializedName("weak_enable")
        public int weakEnable;
        public int sign;
    }

    /**
     * bottomBar, icon and ime come from their annotated keys, while weak and sign have none and
     * match by field name.
     */
    public class ShortClickControl {
        public static Interceptable $ic;
        @SerializedName("bottomBar")
        public int bottomBar;
        @SerializedName("icon")
        public int icon;
        @SerializedName("ime")
        public int ime;
        public int weak;
        public int sign;
    }
}
