/*
 * Drives a voice-input dialog made of a listening panel (a title line that also shows results, a
 * subtitle, and a sine-wave volume animation that gives way to a loading circle), a drag-to-cancel
 * panel, a dismissible toast bubble and a hidden mic view. A presenter, set from outside or
 * created lazily by getPresenter, calls in through the contract methods: onStart shows the panel
 * and wave, onProgress feeds volume, onStop fades the wave out, onFadeToQuarter swaps in the
 * loading circle, and onResult or onPartialResult remove it. Each skinned value is read from
 * SkinManager under "InputDialogSkin", using a key made from dialogSkinPrefix or toastSkinPrefix
 * plus a suffix, and falls back to a bundled resource. refreshLayout resolves colors into fields
 * that later result rendering reads, and init then bindViews must run before the listener and
 * state callbacks that dereference the views.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.LoadCircleView;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.VoiceSinWaveView;
import com.baidu.mms.voicesearch.voice.bean.dao.InputMethodDialogDao;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.mms.voicesearch.voice.utils.VoicePreferences;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.resources.R;

/**
 * 底层识别底板view
 */
@SuppressLint("NewApi")
public class InputDialogView extends InputDialogBaseView implements VoiceSinWaveView.WaveViewListener,
        InputDialogContract.InputDialogViewContract {
    /**
     * Root of the inflated layout. init adds micView to it, showTipsView installs a touch listener
     * on it and hideTipsView removes that listener, and onDismiss only hides views once this is
     * set.
     */
    public RelativeLayout rootContainer;

    // 视觉反馈显示传增线
    public VoiceSinWaveView waveView;

    // 等待转圈圈
    public LoadCircleView loadingCircleView = null;

    // 拖动按键取消
    public View cancelVoiceLayout;

    /**
     * Its background is skinned by applyCancelIconDrawable. Its image drawable is cleared on
     * detach and restored from the bundled resource on attach when empty.
     */
    public ImageView cancelIcon;

    /**
     * Text and color come from setCancelTextContent and setCancelTextColor, both run by
     * refreshLayout.
     */
    public TextView cancelHintText;

    /**
     * Receives the skinned rounded background from applyCancelBackground.
     */
    public RelativeLayout cancelRoot;

    // 语音录制状态
    public View listenLayoutBg;

    /**
     * Inner listening panel. It gets the background from setListeningLayoutBackgroundDrawable, and
     * in the loading state it gets the listener from getOnDisableTouchListener while
     * listenLayoutBg gets the enable listener.
     */
    public RelativeLayout listenLayout;

    /**
     * Title line of the listening panel. It shows the before-init or after-init title, or a
     * recognition result or error text, which setVoiceResult may color in two parts.
     */
    public TextView resultText;

    /**
     * Subtitle line under the title. Its text and color change with the dialog state (after init,
     * short press, recognizing, error).
     */
    public TextView tipsTextView;

    // 动画RelativeLayout
    public ViewGroup waveViewGroup = null;

    /**
     * Created once on first use by getHalfTransparentClickListener and then reused.
     */
    public OnClickListener halfTransparentClickListener;

    /**
     * Created once on first use by getOnDisableTouchListener. The same instance is shared by
     * cancelVoiceLayout, listenLayoutBg and listenLayout.
     */
    public OnTouchListener disableTouchListener;

    /**
     * Created once on first use by getOnEnableTouchListener.
     */
    public OnTouchListener enableTouchListener;

    /**
     * A value of 0 counts as unresolved, and getDefaultResultColor then reads the bundled color. A
     * skin color that parses to 0 ("#00000000") therefore behaves as unset.
     */
    public int defaultResultColor = 0;

    /**
     * Raw skin string, stored unparsed by applyListeningSubtitleColor. onError parses it through
     * setMessageTipsTextColor only when it is non-empty.
     */
    public String listeningSubtitleColor;

    // Toast layout

    public View tipsLayout;

    /**
     * Toast text. showTipsView does nothing while this is null, and the toast shows only when a
     * skin supplies its text.
     */
    public TextView toastTextView;

    /**
     * Brought to the front in bindViews so it draws above the toast text.
     */
    public ImageView toastCloseView;

    /**
     * Prefix for dialog skin keys. For example, it plus "setCancelTextColor" makes the key passed
     * to SkinManager under "InputDialogSkin".
     */
    public String dialogSkinPrefix = "InputDialogSkin/InputDialogRootView/InputDialogView/";

    /**
     * Prefix for toast skin keys, used the same way as dialogSkinPrefix by the applyToast methods.
     */
    public String toastSkinPrefix = "InputDialogSkin/InputDialogRootView/ToastView/";

    /**
     * onError copies this into tipsTextView when it is non-empty. An empty value leaves the
     * subtitle as it was.
     */
    public String pendingTipsContent;

    /**
     * Starts as white and is overwritten by setDialogBackgroundColor. A new LoadCircleView takes
     * it as its mask unless it is 0, in which case the bundled listening background color is used.
     */
    public int maskColor = Color.WHITE;

    /**
     * Filled by setCertainResultTextColor; 0 makes getCertainResultColor use the bundled color. A
     * failed parse resets this to 0, while the other color setters keep their previous value on
     * failure.
     */
    public int certainResultColor = 0;

    /**
     * Filled by setUnCertainResultTextColor; 0 makes getUnCertainResultColor use the bundled
     * color.
     */
    public int uncertainResultColor = 0;

    /**
     * Reused between results. setVoiceResult clears its text and spans instead of allocating a new
     * builder each time.
     */
    public SpannableStringBuilder resultSpannable;

    /**
     * Built only when resultSpannable is first created, so its color is fixed at that moment. A
     * later skin refresh changes certainResultColor but not this span.
     */
    public ForegroundColorSpan certainSpan;

    /**
     * Same lifetime as certainSpan, with the uncertain color captured at creation.
     */
    public ForegroundColorSpan uncertainSpan;

    /**
     * Created and added hidden by init, and receives the presenter in init or setPresenter. This
     * class only ever hides it, and forwards onStateChanged, onDismiss and updateSkin to it.
     */
    public InputDialogMicView micView;

    /**
     * Offset in the displayed result where the uncertain part starts, or -1 when the last result
     * had no marker. It is compared on the next call to skip a repeat that would drop back from
     * all-certain to a split color.
     */
    public int separatorIndex;

    /**
     * Makes the "renderEnd" speed point fire once per visible period. onDraw sets it and
     * onVisibilityChanged clears it when the view stops being visible.
     */
    public boolean renderReported;

    public InputDialogView(Context context) {
        super(context);
    }

    public InputDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputDialogView(Context context, AttributeSet attrs, String input) {
        super(context, attrs, input);
    }

    // 显示传增线
    private void showWaveView() {
        // stopLoadingAnimation also stops the wave and removes the loading circle. The wave is
        // then attached again and restarted from scratch rather than resumed.
        stopLoadingAnimation();
        if (waveView != null) {
            waveView.attachTo(getWaveViewGroup());
            waveView.startWave();
        }
    }

    // 开始识别动画
    private void startRecognizeAnimation() {
        // Only starts the fade. The wave view answers through the WaveViewListener registered in
        // bindViews, and onFadeToQuarter is where the loading circle gets added.
        if (waveView != null) {
            AppLogger.i("InputDialogView", "startRecognizeAnimation");
            waveView.startFadeOut();
        }
    }

    private void applyCancelIconDrawable() {
        // SkinManager sets the cancel icon background from the skin key, with the bundled return
        // drawable as fallback.
        String key = dialogSkinPrefix + "setCancelLayoutIconDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(),
                "InputDialogSkin", cancelIcon, key,
                R.drawable.mms_voice_cancel_return, false);
    }

    /**
     * A null view counts as not visible. Only the view's own flag is read, so a VISIBLE child of a
     * hidden parent still returns true; the boxed result is unboxed at the call site.
     */
    private <T extends View> Boolean isViewVisible(T view) {
        return (view != null && view.getVisibility() == View.VISIBLE) ? true
                : false;
    }

    /**
     * Skin text first, else the bundled bottom tip string, which is the same fallback as
     * getBeforeInitSubtitleContent.
     */
    private String getAfterInitSubtitleContent() {
        String key = dialogSkinPrefix + "getAfterInitSubtitleContent";
        String subtitle = SkinManager.getInstance().getValueWithKey(
                "InputDialogSkin", key);
        if (TextUtils.isEmpty(subtitle)) {
            subtitle = getResources().getString(
                    R.string.mms_voice_voice_ui_tips_bottom);
        }

        return subtitle;
    }

    /**
     * Returns the raw skin string, possibly empty. setMessageTipsTextColor treats empty as "use
     * the bundled color".
     */
    private String getAfterInitSubtitleContentColor() {
        String key = dialogSkinPrefix + "getAfterInitSubtitleContentColor";
        return SkinManager.getInstance().getValueWithKey(
                "InputDialogSkin", key);
    }

    /**
     * Skin title first. Without one, a reserved preference of exactly 1 selects the alternate
     * bundled title and any other value selects the standard input title.
     */
    private String getAfterInitTitleContent() {
        String key = dialogSkinPrefix + "getAfterInitTitleContent";
        String title = SkinManager.getInstance().getValueWithKey(
                "InputDialogSkin", key);
        if (TextUtils.isEmpty(title)) {
            if (VoicePreferences.getInstance(getContext()).getReserved() == 1) {
                title = getResources().getString(
                        R.string.mms_voice_voice_ui_tips_title_cantons);
            } else {
                title = getResources().getString(
                        R.string.mms_voice_input_ui_tips_title);
            }
        }
        return title;
    }

    /**
     * Raw string; setTitleTextColor turns empty into getDefaultResultColor.
     */
    private String getAfterInitTitleContentColor() {
        String key = dialogSkinPrefix + "getAfterInitTitleContentColor";
        return SkinManager.getInstance().getValueWithKey(
                "InputDialogSkin", key);
    }

    /**
     * Skin text first, else the same bundled bottom tip as after init.
     */
    private String getBeforeInitSubtitleContent() {
        String key = dialogSkinPrefix + "getBeforeInitSubtitleContent";
        String subtitle = SkinManager.getInstance().getValueWithKey(
                "InputDialogSkin", key);
        if (TextUtils.isEmpty(subtitle)) {
            subtitle = getResources().getString(
                    R.string.mms_voice_voice_ui_tips_bottom);
        }
        return subtitle;
    }

    private String getBeforeInitSubtitleContentColor() {
        String key = dialogSkinPrefix + "getBeforeInitSubtitleContentColor";
        return SkinManager.getInstance().getValueWithKey(
                "InputDialogSkin", key);
    }

    /**
     * Skin title first, else the bundled mic-wait string. refreshBeforeInitTitle puts it into
     * resultText.
     */
    private String getBeforeInitTitleContent() {
        String key = dialogSkinPrefix + "getBeforeInitTitleContent";
        String title = SkinManager.getInstance().getValueWithKey(
                "InputDialogSkin", key);
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.mms_voice_upscreen_mic_wait);
        }

        return title;
    }

    /**
     * Raw string, handled by setTitleTextColor like the after-init color.
     */
    private String getBeforeInitTitleContentColor() {
        String key = dialogSkinPrefix + "getBeforeInitTitleContentColor";
        return SkinManager.getInstance().getValueWithKey(
                "InputDialogSkin", key);
    }

    /**
     * Used instead of the after-init subtitle while the presenter reports loading.
     */
    private String getShortPressSubTitleContent() {
        String key = dialogSkinPrefix + "getShortPressSubTitleContent";
        String subtitle = SkinManager.getInstance().getValueWithKey(
                "InputDialogSkin", key);
        if (TextUtils.isEmpty(subtitle)) {
            subtitle = getResources().getString(
                    R.string.mms_voice_input_method_short_click_speak_to_research);
        }
        return subtitle;
    }

    /**
     * Raw string, parsed later by setMessageTipsTextColor.
     */
    private String getShortPressSubTitleContentColor() {
        String key = dialogSkinPrefix + "getShortPressSubTitleContentColor";
        return SkinManager.getInstance().getValueWithKey(
                "InputDialogSkin", key);
    }

    /**
     * A non-empty title stored in preferences wins. Null or empty falls through to
     * getAfterInitTitleContent, which has its own skin and resource fallbacks.
     */
    private String getTipsTitle() {
        VoicePreferences preferences = VoicePreferences
                .getInstance(getContext());
        preferences.getReserved();
        String tipsTitle = preferences.getTipsTitle();
        if (tipsTitle == null || tipsTitle.length() <= 0) {
            return getAfterInitTitleContent();
        } else {
            return tipsTitle;
        }
    }

    /**
     * Looked up lazily and cached. bindViews assigns it directly.
     */
    private ViewGroup getWaveViewGroup() {
        if (waveViewGroup == null) {
            waveViewGroup = (ViewGroup) findViewById(R.id.container_voice_view);
        }
        return waveViewGroup;
    }

    /**
     * Order of sources is the argument, then the skin key, then the bundled color.
     * Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB"; a string such as "abc" throws
     * IllegalArgumentException, which is logged and leaves the current text color unchanged.
     */
    private void setCancelTextColor(String cancelHintColor) {
        if (TextUtils.isEmpty(cancelHintColor)) {
            String key = dialogSkinPrefix + "setCancelTextColor";
            cancelHintColor = SkinManager.getInstance().getSkinColorWithKey(
                    "InputDialogSkin", key);
        }
        int hintColor = 0;
        try {
            hintColor = TextUtils.isEmpty(cancelHintColor) ? (getResources()
                    .getColor(R.color.mms_voice_input_dialog_message_tips_color))
                    : Color.parseColor(cancelHintColor);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        if (cancelHintText != null) {
            cancelHintText.setTextColor(hintColor);
        }
    }

    /**
     * When neither the argument nor the skin gives text, the method returns early and the text
     * from the inflated layout stays.
     */
    private void setCancelTextContent(String cancelHint) {
        if (TextUtils.isEmpty(cancelHint)) {
            String key = dialogSkinPrefix + "setCancelTextContent";
            cancelHint = SkinManager.getInstance().getValueWithKey(
                    "InputDialogSkin", key);
            if (TextUtils.isEmpty(cancelHint)) {
                return;
            }
        }
        if (cancelHintText != null) {
            cancelHintText.setText(cancelHint);
        }
    }

    /**
     * Stores the color and does not apply it. setVoiceResult reads it through
     * getCertainResultColor when it renders a result.
     */
    private void setCertainResultTextColor(String resultColor) {
        if (TextUtils.isEmpty(resultColor)) {
            String key = dialogSkinPrefix + "setCertainResultTextColor";
            resultColor = SkinManager.getInstance().getSkinColorWithKey(
                    "InputDialogSkin", key);
        }
        int color = 0;
        try {
            color = TextUtils.isEmpty(resultColor) ? (getResources().getColor(R.color.mms_voice_text_color_input_dialog_voice_result_certain))
                    : Color.parseColor(resultColor);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            certainResultColor = 0;
            return;
        }
        certainResultColor = color;
    }

    /**
     * Stores the color that setTitleTextColor falls back to. A parse failure keeps the previously
     * resolved value.
     */
    private void setDefaultResultColor(String resultColor) {
        if (TextUtils.isEmpty(resultColor)) {
            String key = dialogSkinPrefix + "setDefaultResultColor";
            resultColor = SkinManager.getInstance().getSkinColorWithKey(
                    "InputDialogSkin", key);
        }
        int color = 0;
        try {
            color = TextUtils.isEmpty(resultColor) ? (getResources().getColor(R.color.mms_voice_text_color_input_dialog_voice_result_default))
                    : Color.parseColor(resultColor);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

        defaultResultColor = color;
    }

    /**
     * The resolved color also goes to the existing loading circle, because a circle otherwise
     * keeps the mask it was constructed with. maskColor is updated for circles built later.
     */
    private void setDialogBackgroundColor(String maskColor) {
        if (TextUtils.isEmpty(maskColor)) {
            String key = dialogSkinPrefix + "setDialogBackgroundColor";
            maskColor = SkinManager.getInstance().getSkinColorWithKey(
                    "InputDialogSkin", key);
        }
        int color = 0;
        try {
            color = TextUtils.isEmpty(maskColor) ? (getResources().getColor(R.color.mms_voice_input_method_listening_background))
                    : Color.parseColor(maskColor);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

        if (loadingCircleView != null) {
            loadingCircleView.setMaskColor(color);
        }
        this.maskColor = color;
    }

    /**
     * Resources.getDrawable(int) and View.setBackgroundDrawable are deprecated APIs, hence the
     * suppression.
     */
    @SuppressWarnings("deprecation")
    private void setListeningLayoutBackgroundDrawable(Drawable layoutDrawable) {
        if (layoutDrawable == null) {
            String key = dialogSkinPrefix
                    + "setListeningLayoutBackgroundDrawable";
            layoutDrawable = SkinManager.getInstance().getSkinDrawableWithKey(getContext(), "InputDialogSkin", key);
            if (layoutDrawable == null) {
                layoutDrawable = getResources().getDrawable(
                        R.drawable.mms_voice_input_dialog_round_corner);
            }

        }
        if (listenLayout != null) {
            listenLayout.setBackgroundDrawable(layoutDrawable);
        }

    }

    private void setListeningSubtitleContent(String subtitle) {
    }

    /**
     * The same color backs both the cancel panel and the listening panel background. Switching
     * between them in onEnterCancelArea and onLeaveCancelArea therefore keeps one backdrop.
     */
    private void setMaskBackgroundColor(String maskColor) {
        if (TextUtils.isEmpty(maskColor)) {
            String key = dialogSkinPrefix + "setMaskBackgroundColor";
            maskColor = SkinManager.getInstance().getSkinColorWithKey("InputDialogSkin", key);
        }
        int color = 0;
        try {
            color = TextUtils.isEmpty(maskColor) ? (getResources().getColor(R.color.mms_voice_input_dialog_background_half_tranparent))
                    : Color.parseColor(maskColor);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

        if (cancelVoiceLayout != null) {
            cancelVoiceLayout.setBackgroundColor(color);
        }
        if (listenLayoutBg != null) {
            listenLayoutBg.setBackgroundColor(color);
        }

    }

    /**
     * Shared by every subtitle state: after init, short press, recognizing and error. On a parse
     * failure the subtitle keeps its current color.
     */
    private void setMessageTipsTextColor(String messageTipsTextColor) {
        if (TextUtils.isEmpty(messageTipsTextColor)) {
            String key = dialogSkinPrefix + "setMessageTipsTextColor";
            messageTipsTextColor = SkinManager.getInstance().getSkinColorWithKey(
                    "InputDialogSkin", key);
        }
        int color = 0;
        try {
            color = TextUtils.isEmpty(messageTipsTextColor) ? (getResources().getColor(R.color.mms_voice_input_dialog_message_tips_color))
                    : Color.parseColor(messageTipsTextColor);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        if (tipsTextView != null) {
            tipsTextView.setTextColor(color);
        }
    }

    /**
     * A null subtitle lets SkinManager fill tipsTextView from the skin key, with the bundled
     * loading string as fallback. A non-null subtitle is set directly when the view exists.
     */
    private void setRecognizingSubtitleContent(String subTitle) {

        if (subTitle == null) {
            String key = dialogSkinPrefix + "setRecognizingSubtitleContent";
            SkinManager.getInstance().setTextContent(getContext(),
                    "InputDialogSkin", tipsTextView, key,
                    R.string.mms_voice_voice_ui_tips_bottom_loading);
        } else if (tipsTextView != null) {
            tipsTextView.setText(subTitle);
        }
    }

    /**
     * Empty content is ignored, so the subtitle keeps its previous text instead of going blank.
     */
    private void setTipsViewTextContent(String content) {
        if (tipsTextView != null && !TextUtils.isEmpty(content)) {
            tipsTextView.setText(content);
        }
    }

    /**
     * An empty color means the default result color. A non-empty string is parsed, and an invalid
     * one leaves the current title color.
     */
    private void setTitleTextColor(String hintColor) {
        if (TextUtils.isEmpty(hintColor)) {
            if (resultText != null) {
                resultText.setTextColor(getDefaultResultColor());
            }
        } else {
            try {
                resultText.setTextColor(Color.parseColor(hintColor));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Stores the color for the uncertain tail of a result, read through getUnCertainResultColor.
     */
    private void setUnCertainResultTextColor(String resultColor) {
        if (TextUtils.isEmpty(resultColor)) {
            String key = dialogSkinPrefix + "setUnCertainResultTextColor";
            resultColor = SkinManager.getInstance().getSkinColorWithKey(
                    "InputDialogSkin", key);
        }
        int color = 0;
        try {
            color = TextUtils.isEmpty(resultColor) ? (getResources().getColor(R.color.mms_voice_text_color_input_dialog_voice_result_uncertain))
                    : Color.parseColor(resultColor);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

        uncertainResultColor = color;
    }

    /**
     * 设置提示的语音识别结果
     */
    private void setVoiceResult(String result) {
        // Null becomes "", so a null error description clears the result line.
        AppLogger.i("InputDialogView", "setVoiceResult:" + result);
        if (result == null) {
            result = "";
        }
        if (result.contains("SEPARATOR_UNCERTAIN_ITEM")) {
            // Example: "hello SEPARATOR_UNCERTAIN_ITEMworld" gives index 6 and, after removal,
            // "hello world" of length 11. Characters 0 to 6 then get the certain color and 6 to 11
            // the uncertain color. replaceAll removes every marker, but index is the first one's
            // position.
            int index = result.indexOf("SEPARATOR_UNCERTAIN_ITEM");
            if (index < 0) {
                index = -1;
            }
            if (index != -1) {
                result = result.replaceAll("SEPARATOR_UNCERTAIN_ITEM", "");
            }
            // 再次传入相同的识别结果但不是全确定的情况，不再覆盖上次识别结果，
            // 避免全不确定到全确定的跳变，影响体验
            if (resultText.getText() != null
                    && result.equals(resultText.getText().toString())
                    && separatorIndex == -1
                    && index != -1) {
                AppLogger.i("InputDialogView", "filter repeat certain&notCertain strings");
                return;
            }
            // Remembered so the next call can detect the all-certain to split-color repeat
            // described above.
            separatorIndex = index;
            if (separatorIndex != -1) {
                // The spans are made only with the first builder. Later results clear the old text
                // and spans, then reuse the same two span objects at new offsets.
                if (resultSpannable == null) {
                    resultSpannable = new SpannableStringBuilder(result);
                    certainSpan = new ForegroundColorSpan(getCertainResultColor());
                    uncertainSpan = new ForegroundColorSpan(getUnCertainResultColor());
                } else {
                    resultSpannable.clear();
                    resultSpannable.clearSpans();
                    resultSpannable.append(result);
                }
                // The certain span is exclusive at both ends, while the uncertain span is
                // inclusive, so text inserted at the end of the builder would take the uncertain
                // color.
                resultSpannable.setSpan(certainSpan, 0, separatorIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                resultSpannable.setSpan(uncertainSpan, separatorIndex, result.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                resultText.setText(resultSpannable);
            } else {
                resultText.setText(result);
            }
        } else {
            // Without a marker the result is plain text in the certain color, and separatorIndex
            // resets to -1 so the repeat guard does not fire next time.
            separatorIndex = -1;
            resultText.setText(result);
            resultText.setTextColor(getCertainResultColor());
        }
    }

    // 取消录音按钮背景
    private void applyCancelBackground() {
        // Skinned background for the cancel panel, with the bundled rounded-corner drawable as
        // fallback.
        String key = dialogSkinPrefix + "setCancelBackgroundDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(),
                "InputDialogSkin", cancelRoot, key,
                R.drawable.mms_voice_input_dialog_round_corner, false);
    }

    /**
     * Also removes the root touch listener that showTipsView installs, so touches on the root stop
     * going to DialogTouchListener once the toast is gone.
     */
    void hideTipsView() {
        AppLogger.i("InputDialogView", "InputDialogView -->hideTipsView");
        if (rootContainer != null) {
            rootContainer.setOnTouchListener(null);
        }
        if (tipsLayout != null) {
            tipsLayout.setVisibility(GONE);
        }
    }

    private void startLoadingAnimation() {
        AppLogger.i("InputDialogView", "startLoadingAnimation");
        // bindViews already creates the circle, so this lazy path only builds one when bindViews
        // has not run. A mask of 0 falls back to the bundled listening background color.
        if (loadingCircleView == null) {
            loadingCircleView = new LoadCircleView(getContext(), getResources()
                    .getDimension(
                            R.dimen.mms_voice_width_of_voicewave_loading_input_dialog),
                    maskColor == 0 ? getResources().getColor(
                            R.color.mms_voice_input_method_listening_background)
                            : maskColor);
        }
        // The circle fills the wave container. stopLoadingAnimation removes it again.
        getWaveViewGroup().addView(loadingCircleView,
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
        loadingCircleView.startAnimation();
    }

    private void stopLoadingAnimation() {
        // The wave is stopped together with the circle, so no volume animation runs under the
        // spinner.
        if (waveView != null) {
            waveView.stopWave();
        }
        if (loadingCircleView != null) {
            loadingCircleView.stopAnimation();
            // Removal only happens while the circle has a parent, so calling this again or before
            // any start does nothing more than stop the animations.
            if (loadingCircleView.getParent() != null) {
                getWaveViewGroup().removeView(loadingCircleView);
            }
        }
    }

    /**
     * Returns true when the skin has no toast text, and the toast then keeps its layout text.
     * showTipsView treats true as "do not show", so only skinned text is ever displayed.
     */
    private boolean applyToastContent() {
        boolean default_toast_content = true;
        String key = toastSkinPrefix + "setToastContent";
        String toastContent = SkinManager.getInstance().getValueWithKey(
                "InputDialogSkin", key);
        if (TextUtils.isEmpty(toastContent)) {
            default_toast_content = true;
        } else {
            default_toast_content = false;
            toastTextView.setText(toastContent);
        }
        return default_toast_content;
    }

    /**
     * Skinned toast background on the text view, with the bundled tips background as fallback.
     */
    private void applyToastBackground() {
        String key = toastSkinPrefix + "setToastBackgroundDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(),
                "InputDialogSkin", toastTextView, key,
                R.drawable.mms_voice_input_dialog_tips_bg_drawable, false);
    }

    /**
     * Skinned background for the close icon, with the bundled bottom drawable as fallback.
     */
    private void applyToastBottomDrawable() {
        String key = toastSkinPrefix + "setToastBottomDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(),
                "InputDialogSkin", toastCloseView, key,
                R.drawable.mms_voice_input_dialog_tips_bottom, false);
    }

    /**
     * Skinned toast text color, with the bundled tips content color as fallback.
     */
    private void applyToastTextColor() {
        String key = toastSkinPrefix + "setTextColor";
        SkinManager.getInstance().setTextColor(getContext(),
                "InputDialogSkin", toastTextView, key,
                R.color.mms_voice_tips_content_color_input_dialog);
    }

    /**
     * Used when the dialog resets: on a result, when it stops being visible, and when mic
     * initialization starts in wake-up mode.
     */
    private void refreshBeforeInitTitle() {
        String titleContent = getBeforeInitTitleContent();
        if (!TextUtils.isEmpty(titleContent) && resultText != null) {
            resultText.setText(titleContent);
        }
        setTitleTextColor(getBeforeInitTitleContentColor());
    }

    /**
     * The title text comes from getTipsTitle, so a stored preference title can override the skin.
     * The subtitle depends on whether the presenter reports loading.
     */
    private void refreshAfterInitTitle() {
        // 设置文本
        String titleContent = getTipsTitle();
        if (!TextUtils.isEmpty(titleContent) && resultText != null) {
            resultText.setText(titleContent);
        }
        setTitleTextColor(getAfterInitTitleContentColor());
        if (getPresenter().isLoading()) {
            setTipsViewTextContent(getShortPressSubTitleContent());
            setMessageTipsTextColor(getShortPressSubTitleContentColor());
        } else {
            setTipsViewTextContent(getAfterInitSubtitleContent());
            setMessageTipsTextColor(getAfterInitSubtitleContentColor());
        }
    }

    /**
     * Only stores the string. It is applied later, and only on the error path.
     */
    private void applyListeningSubtitleColor() {
        String key = dialogSkinPrefix + "setListeningSubtitleContentColor";
        listeningSubtitleColor = SkinManager.getInstance().getValueWithKey(
                "InputDialogSkin", key);
    }

    /**
     * An empty skin value falls back to the bundled tips color inside setMessageTipsTextColor.
     */
    private void applyRecognizingSubtitleColor() {
        String key = dialogSkinPrefix + "setRecognizingSubtitleContentColor";
        String recognizingSubtitleColor = SkinManager.getInstance()
                .getValueWithKey("InputDialogSkin", key);
        setMessageTipsTextColor(recognizingSubtitleColor);
    }

    @Override
    public void showLoading() {
        hideTipsView();
    }

    @Override
    public boolean isListening() {
        // View.isShown also needs every ancestor visible and the view attached, so a VISIBLE mic
        // view in a hidden parent reports false.
        return micView == null ? false : micView.isShown();
    }

    public boolean isListenLayoutHidden() {
        // Uses isShown, so a VISIBLE background inside a hidden parent counts as hidden. A null
        // view counts as not hidden.
        return listenLayoutBg != null && !listenLayoutBg.isShown();
    }

    public void showTipsView() {
        AppLogger.i("InputDialogView", "showTipsView:" + toastTextView);
        // The toast is only built when its views exist and it is not already showing, so repeat
        // calls while it is up do nothing.
        if (tipsLayout != null && !tipsLayout.isShown() && toastTextView != null) {
            boolean use_default_toast_content = applyToastContent();
            if (use_default_toast_content) {
                return;
            }

            applyToastBackground();
            applyToastBottomDrawable();
            applyToastTextColor();

            if (rootContainer != null) {
                // The root listener lets touches outside the bubble be handled while it is shown.
                // hideTipsView removes it.
                rootContainer.setOnTouchListener(new DialogTouchListener(this));
            }
            tipsLayout.setVisibility(VISIBLE);

            // After the toast shows, the exit count is saved with step 1 and the next show time is
            // recorded, both through InputMethodDialogDao with the application context.
            InputMethodDialogDao.saveExitCountWithStep(VoiceSearchManager.getApplicationContext(), 1);
            InputMethodDialogDao.saveNextShowTipsTime(VoiceSearchManager.getApplicationContext(), false);
        }

    }

    @Override
    public void onFadeToQuarter() {
        AppLogger.i("InputDialogView", "fadeToQuarter");
        // Called back by waveView (registered in bindViews) after startRecognizeAnimation begins
        // the fade.
        startLoadingAnimation();
    }

    @Override
    public void onProgress(double progress, long rms) {
        // Only the progress value drives the wave, narrowed from double to float. The rms argument
        // is not used.
        if (waveView != null) {
            waveView.updateVolume((float) progress);
        }
    }

    @Override
    public void applyButtonState(int state) {
        // Only state 0 is handled; any other state changes nothing.
        if (state == 0) {
            // In the loading state the background gets the enable listener plus the click
            // listener, and the inner panel gets the disable listener. Otherwise only the
            // background gets the disable listener, and the listeners set earlier on the panel
            // stay in place.
            if (getPresenter().isLoading()) {
                AppLogger.i("InputDialogView", "onButtonStateChanged set enable");
                listenLayoutBg.setOnTouchListener(getOnEnableTouchListener());
                listenLayout.setOnTouchListener(getOnDisableTouchListener());
                listenLayoutBg.setOnClickListener(getHalfTransparentClickListener());
            } else {
                AppLogger.i("InputDialogView", "onButtonStateChanged set disable");
                listenLayoutBg.setOnTouchListener(getOnDisableTouchListener());
            }
            // The after-init title is only refreshed while the presenter is both open and active.
            if (getPresenter().isOpen() && getPresenter().isActive()) {
                refreshAfterInitTitle();
            }
        }
    }

    @Override
    public void init(Context context, AttributeSet attrs, float f) {
        // Inflation uses the application context, so the inflated children carry that context
        // rather than the one passed in. micView, created below, uses the passed context.
        LayoutInflater mInflater = LayoutInflater.from(VoiceSearchManager.getApplicationContext());
        mInflater.inflate(R.layout.mms_voice_input_dialog_layout, this);
        rootContainer = (RelativeLayout) findViewById(R.id.root_container);
        micView = new InputDialogMicView(context, null);
        // A presenter set before init is handed to micView here. setPresenter covers presenters
        // set after init.
        if (presenter != null) {
            micView.setPresenter(presenter);
        }
        micView.setId(R.id.mms_voice_id_input_dialog_mic);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Added hidden at full size over the root. hideListening, onMicInitializing and onDismiss
        // only ever keep it hidden.
        micView.setVisibility(GONE);
        rootContainer.addView(micView, lp);
    }

    @Override
    public void onResult(Object result) {
        // The result object is not read. The title returns to the before-init text and the loading
        // circle is removed.
        refreshBeforeInitTitle();
        stopLoadingAnimation();
    }

    @Override
    public void onWaveEnd() {
        // Only stops the wave. The loading circle state is left alone.
        if (waveView != null) {
            waveView.stopWave();
        }
    }

    @Override
    public void onError(String errorDescription) {
        try {
            // The error text goes through the same path as results, so a marker in it still splits
            // the colors. setVoiceResult dereferences resultText, and a NullPointerException
            // before bindViews is caught below.
            setVoiceResult(errorDescription);
            if (tipsTextView != null) {
                if (!TextUtils.isEmpty(pendingTipsContent)) {
                    setTipsViewTextContent(pendingTipsContent);
                    if (!TextUtils.isEmpty(listeningSubtitleColor)) {
                        setMessageTipsTextColor(listeningSubtitleColor);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRecordingEnabled(boolean enabled) {
        // Only true hides the cancel panel, the listening background and the subtitle. false
        // leaves visibility as it is.
        if (enabled) {
            setViewVisibility(cancelVoiceLayout, GONE);
            setViewVisibility(listenLayoutBg, GONE);
            setViewVisibility(tipsTextView, GONE);
        }
    }

    @Override
    public void onPartialResult(String initialSpeechStr) {
        AppLogger.i("InputDialogView", "onVoiceErrorRefreshUI");
        // The partial text is not displayed. The panel and mic view are hidden and the spinner
        // removed.
        hideListening();
        stopLoadingAnimation();
    }

    @Override
    public void showPermissionRequest() {
        super.showPermissionRequest();
        // The log entry is only added when the mic dialog is showing at the time of the request.
        if (isMicDialogShown()) {
            VgLogManager.getInstance().addLog("0016", "error_nomicro_down",
                    VoiceSearchSession.getInstance().getParams());
        }
    }

    @Override
    public void onStateChanged(boolean active) {
        AppLogger.i("InputDialogView", "onMicInitializingFailedRefreshUI");
        // Hides the listening background before forwarding the state to micView.
        setViewVisibility(listenLayoutBg, GONE);
        if (micView != null) {
            micView.onStateChanged(active);
        }
    }

    @Override
    public void onPressUpRefreshUI(boolean otherModeActive) {
        // The cancel panel always closes on release. The listening background also closes when the
        // presenter is recording or another mode is active.
        setViewVisibility(cancelVoiceLayout, GONE);
        if (getPresenter().isRecording(false) || otherModeActive) {
            setViewVisibility(listenLayoutBg, GONE);
        }
    }

    @Override
    public void onDismiss() {
        // Hides the panels and micView only after init has created rootContainer.
        if (rootContainer != null) {
            setViewVisibility(listenLayoutBg, GONE);
            setViewVisibility(cancelVoiceLayout, GONE);
            setViewVisibility(micView, GONE);
        }
    }

    /**
     * A stored non-zero color wins. Otherwise the bundled color is read from the application
     * context, with Context.getColor on API 23 and later and the deprecated Resources.getColor
     * before that.
     */
    public int getCertainResultColor() {
        int color;
        if (certainResultColor != 0) {
            color = certainResultColor;
        } else {
            int colorId = R.color.mms_voice_text_color_input_dialog_voice_result_certain;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                color = VoiceSearchManager.getApplicationContext().getColor(colorId);
            } else {
                color = VoiceSearchManager.getApplicationContext().getResources().getColor(colorId);
            }
        }
        return color;
    }

    /**
     * Same fallback as getCertainResultColor, reading the bundled default result color.
     */
    public int getDefaultResultColor() {
        int color;
        if (defaultResultColor != 0) {
            color = defaultResultColor;
        } else {
            int colorId = R.color.mms_voice_text_color_input_dialog_voice_result_default;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                color = VoiceSearchManager.getApplicationContext().getColor(colorId);
            } else {
                color = VoiceSearchManager.getApplicationContext().getResources().getColor(colorId);
            }
        }
        return color;
    }

    /**
     * The single instance is bound to this view, so every caller gets the same listener object.
     */
    public OnClickListener getHalfTransparentClickListener() {
        if (halfTransparentClickListener == null) {
            halfTransparentClickListener = new ImeTopGapClickListener(this);
        }

        return halfTransparentClickListener;
    }

    /**
     * The single instance is shared across cancelVoiceLayout, listenLayoutBg and listenLayout.
     */
    public OnTouchListener getOnDisableTouchListener() {
        if (disableTouchListener == null) {
            disableTouchListener = new ConsumeTouchListener(this);
        }

        return disableTouchListener;
    }

    /**
     * The single instance is bound to this view, so every caller gets the same listener object.
     */
    public OnTouchListener getOnEnableTouchListener() {
        if (enableTouchListener == null) {
            enableTouchListener = new PassThroughTouchListener(this);
        }

        return enableTouchListener;
    }

    @Override
    public InputDialogContract.InputDialogPresenterContract getPresenter() {
        // Callers never get null: a missing presenter is created here and bound to this view.
        if (presenter == null) {
            presenter = new InputDialogPresenterImpl(this, null);
        }
        return presenter;
    }

    /**
     * Same fallback as getCertainResultColor, reading the bundled uncertain result color.
     */
    public int getUnCertainResultColor() {
        int color;
        if (uncertainResultColor != 0) {
            color = uncertainResultColor;
        } else {
            int uncertainColor = R.color.mms_voice_text_color_input_dialog_voice_result_uncertain;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                color = VoiceSearchManager.getApplicationContext().getColor(uncertainColor);
            } else {
                color = VoiceSearchManager.getApplicationContext().getResources().getColor(uncertainColor);
            }
        }
        return color;
    }

    @Override
    public void refreshLayout() {
        // Each setter receives null, so every value comes from the skin or the bundled resource.
        setMaskBackgroundColor(null);

        setListeningLayoutBackgroundDrawable(null);

        setMessageTipsTextColor(null);

        // These two only store colors. They take effect when setVoiceResult next renders, and not
        // at all on spans that already exist.
        setCertainResultTextColor(null);
        setUnCertainResultTextColor(null);

        setListeningSubtitleContent(null);
        applyListeningSubtitleColor();

        setCancelTextContent(null);
        setCancelTextColor(null);
        applyCancelIconDrawable();
        applyCancelBackground();

        setDefaultResultColor(null);

        // Updates maskColor and the existing loading circle together.
        setDialogBackgroundColor(null);
        if (micView != null) {
            micView.updateSkin();
        }
    }

    @Override
    public void onInputDialogDestroy() {
        AppLogger.i("InputDialogView", "InputDialogView onInputDialogDestroy");
        // Stops the spinner and wave before hiding. onDismiss then hides the cancel panel as well.
        stopLoadingAnimation();
        hideListening();
        onDismiss();
    }

    @Override
    public void onMicInitializing() {
        AppLogger.i("InputDialogView", "onMicInitializingRefreshUI");
        // Only acts while the presenter is recording in wake-up mode. The mic view is hidden, the
        // wave starts and the listening background appears.
        if (getPresenter().isRecording(true) && getPresenter().isWakeUpMode()) {
            setViewVisibility(micView, GONE);
            refreshBeforeInitTitle();
            showWaveView();
            setViewVisibility(listenLayoutBg, VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppLogger.i("InputDialogView", "onAttachedToWindow");
        // Restores the icon image that onDetachedFromWindow clears, but only when no image is set.
        if (cancelIcon != null && cancelIcon.getDrawable() == null) {
            cancelIcon.setImageDrawable(VoiceSearchManager.getApplicationContext()
                    .getResources().getDrawable(R.drawable.mms_voice_cancel_return));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLogger.i("InputDialogView", "onDetachedFromWindow");
        // Image, background and compound drawables are dropped on detach. The cancel icon is
        // restored on attach, and the toast drawables are reapplied by showTipsView.
        if (cancelIcon != null) {
            cancelIcon.setImageDrawable(null);
        }
        if (waveView != null) {
            waveView.stopWave();
        }
        if (toastTextView != null) {
            toastTextView.setCompoundDrawables(null, null, null, null);
            toastTextView.setBackground(null);
        }
        if (tipsLayout != null) {
            tipsLayout.setBackground(null);
        }
        if (toastCloseView != null) {
            toastCloseView.setImageDrawable(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The render point is only recorded in wake-up mode, on the first draw since the view last
        // became visible.
        if (!renderReported && getPresenter().isWakeUpMode()) {
            StatisticProcessor.recordSpeedPoint("renderEnd");
            renderReported = true;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any non-VISIBLE state (INVISIBLE or GONE), on this view or an ancestor, re-arms the
        // render report and resets the title for the next showing.
        if (visibility != View.VISIBLE) {
            renderReported = false;
            if (resultText != null) {
                refreshBeforeInitTitle();
            }
        }

    }

    @Override
    public void onPause() {
        // Refreshes the title only when the listening background is up and the result line is not
        // visible.
        if (listenLayoutBg.getVisibility() == VISIBLE && !isViewVisible(resultText)) {
            refreshAfterInitTitle();
        }
        if (micView != null) {
            micView.onDismiss();
        }
    }

    @Override
    public void onStart() {
        // Everything is hidden first, then the listening background is shown again only if the
        // presenter can start listening, the cancel panel is not showing, and the presenter is in
        // wake-up mode or open.
        hideListening();
        if (getPresenter().canStartListening(true) && !cancelVoiceLayout.isShown() &&
                (getPresenter().isWakeUpMode() || getPresenter().isOpen())) {
            setViewVisibility(listenLayoutBg, VISIBLE);
        }
        refreshAfterInitTitle();
        setViewVisibility(tipsTextView, VISIBLE);
        showWaveView();
    }

    @Override
    public void onStop() {
        // Subtitle and color switch to the recognizing state before the wave fade begins.
        setRecognizingSubtitleContent(null);
        applyRecognizingSubtitleColor();
        startRecognizeAnimation();
    }

    @Override
    public void setPresenter(InputDialogContract.InputDialogPresenterContract presenter) {
        this.presenter = presenter;
        // micView only exists after init, so a presenter set earlier is passed on by init instead.
        if (this.presenter != null && micView != null) {
            micView.setPresenter(this.presenter);
        }
    }

    @Override
    public void onLeaveCancelArea() {
        AppLogger.i("InputDialogView", "onPressDownRefreshUI");
        // The listening panel and subtitle come back only with a network connection and either
        // recording below API 23 or the presenter able to start listening.
        setViewVisibility(cancelVoiceLayout, GONE);
        if (((getPresenter().isRecording(true) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || getPresenter().canStartListening(true)) &&
                Tools.isNetworkConnected(VoiceSearchManager.getApplicationContext())) {
            setViewVisibility(tipsTextView, VISIBLE);
            setViewVisibility(listenLayoutBg, VISIBLE);
        }

    }

    @Override
    public void onEnterCancelArea() {
        AppLogger.i("InputDialogView", "onPressCancelRefreshUI");
        VgLogManager.getInstance().addLog("0033", "tip_cancel_show",
                VoiceSearchSession.getInstance().getParams());
        Tools.writeLog(VoiceSearchSession.getInstance().getParams());
        setViewVisibility(cancelVoiceLayout, VISIBLE);
        // INVISIBLE keeps the listening background's space in the layout while the cancel panel is
        // shown.
        setViewVisibility(listenLayoutBg, INVISIBLE);
        setViewVisibility(tipsTextView, VISIBLE);
    }

    /**
     * Binds every child view and builds a new wave view and loading circle on each call. onPause,
     * onStart, initListeners and onButtonStateChanged use cancelVoiceLayout and listenLayoutBg without
     * null checks, so this must run before any of them.
     */
    @Override
    public void bindViews() {
        cancelVoiceLayout = findViewById(R.id.cancel_voice_input_layout);
        cancelIcon = (ImageView) findViewById(R.id.cancle_icon);
        cancelHintText = (TextView) findViewById(R.id.voice_cancel_input_hint_text);
        cancelRoot = (RelativeLayout) findViewById(R.id.voice_cancle_dialog_root);
        listenLayoutBg = findViewById(R.id.linearLayout_listen_layout_bg);
        listenLayout = (RelativeLayout) findViewById(R.id.linearLayout_listen_layout);
        resultText = (TextView) findViewById(R.id.text_result_in_listen_layout);
        tipsTextView = (TextView) findViewById(R.id.text_tips_in_listen_layout);
        waveViewGroup = (RelativeLayout) findViewById(R.id.container_voice_view);
        // A new wave view replaces any earlier one on each call. It is registered as this view's
        // WaveViewListener and attached to the container.
        waveView = new VoiceSinWaveView(getContext());
        waveView.setCallBack(this);
        waveView.attachTo(getWaveViewGroup());
        // The circle is only constructed here. startLoadingAnimation adds it to the wave container
        // when needed.
        loadingCircleView = new LoadCircleView(getContext(), getResources().getDimension(
                R.dimen.mms_voice_width_of_voicewave_loading_input_dialog),
                maskColor == 0 ? getResources().getColor(
                        R.color.mms_voice_input_method_listening_background) : maskColor);
        tipsLayout = findViewById(R.id.ll_input_dialog_tips);
        toastTextView = (TextView) findViewById(R.id.tv_input_dialog_tips_content);
        toastCloseView = (ImageView) findViewById(R.id.iv_input_dialog_tips_close);
        toastCloseView.bringToFront();
        if (tipsLayout != null) {
            tipsLayout.setOnClickListener(new DialogClickListener(this));
        }

    }

    @Override
    public void initListeners() {
        // Both panels start with the disabling listener. applyButtonState may later swap the
        // background's listener depending on loading state.
        cancelVoiceLayout.setOnTouchListener(getOnDisableTouchListener());
        listenLayoutBg.setOnTouchListener(getOnDisableTouchListener());
        if (InputMethodDialogDao.isShowTipsWhenInputMethodActive(
                VoiceSearchManager.getApplicationContext(), "InputDialogSkin")) {
            // Posted rather than run inline, so the tips task runs on the main thread after the
            // current call returns, at least 10 ms later.
            this.postDelayed(new TipsRunnable(this), 10);
        }
    }

    public void hideListening() {
        // Hides the mic view and listening background, leaving the cancel panel and subtitle as
        // they are.
        setViewVisibility(micView, GONE);
        setViewVisibility(listenLayoutBg, GONE);
    }

    public void hideCancelLayout() {
        setViewVisibility(cancelVoiceLayout, GONE);
    }

    public boolean isMicDialogShown() {
        // A null micView (before init) reports false.
        return micView == null ? false : micView.isShowing();
    }

    public boolean isListenLayoutVisible() {
        // Reads only the view's own flag. A VISIBLE background inside a GONE parent makes both
        // this and isListenLayoutHidden return true, and a null view makes both false.
        return listenLayoutBg != null && listenLayoutBg.getVisibility() == View.VISIBLE;
    }

    public void showTipsIfDelayed() {
        // 检查到长延迟，且规则为弹出气泡，则立即出气泡
        if (InputMethodDialogDao.isShowTipsWhenDelayHappens(VoiceSearchManager.getApplicationContext())) {
            // The tips version is read as a Long and unboxed into the log call before the bubble
            // shows.
            StatisticProcessor.addImeStrategyLog(VoiceSearchManager.getApplicationContext(),
                    InputMethodDialogDao.getTipsVersion(getContext()).longValue(), "&showType=B");
            showTipsView();
        }
    }

}
