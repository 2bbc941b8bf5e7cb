/*
 * Drives a voice-input button bar. It maps integer states reported by the input-dialog presenter
 * to a skinned label, label color, bar background and microphone icon. Each state has a show
 * method that calls four apply helpers, and each helper looks up a key built from skinKeyPrefix2
 * in the "InputDialogSkin" skin, with a bundled resource as the fallback. Attaching to a window
 * resolves the child views, shows the normal look and starts optional top and bottom GIF overlays,
 * which GifDecodeTask decodes off the UI thread and hands back through a weak reference; detaching
 * releases them again. Most presenter callbacks end in applyButtonState, fed with the presenter's
 * current state.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.content.Context;
import android.graphics.Movie;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.GifView;
import com.baidu.mms.voicesearch.voice.bean.dao.InputMethodDialogDao;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.resources.VoiceResources;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class InputDialogButtonView extends InputDialogBaseView implements
        InputDialogContract.InputDialogViewContract, ScreenStateMonitor.ScreenStateListener {
    /**
     * Cancelled through TaskDispatcher when the input dialog is destroyed.
     */
    public NormalTask task = null;
    /** Set by setPending, cleared by showLoading. */
    public boolean pendingUpdate;
    /**
     * Child views of the inflated layout. onPause looks all four up again each time,
     * onAttachedToWindow fills inputBarLayout and micIcon when they are null, and
     * getTextButtonView fills textButton on first use.
     */
    public RelativeLayout rootLayout;
    public TextView textButton;
    public ImageView micIcon;
    public RelativeLayout inputBarLayout;
    /**
     * Created by initTopGifView and initBottomGifView and set back to null by releaseGifViews;
     * GifDecodeTask reads them through the static getters when its result arrives.
     */
    public GifView topGifView;
    public GifView bottomGifView;
    /**
     * The decode started by the last showGifViews call; releaseGifViews cancels it if it is still
     * running.
     */
    public GifDecodeTask gifDecodeTask;
    /**
     * Default labels read in initTexts; each text helper uses one of them when the skin has no
     * text for its key.
     */
    public String idleText;
    public String touchListeningText;
    public String touchListeningTextAlt;
    public String pressedText;
    public String showCancelText;
    public String recognitionText;
    /**
     * 皮肤前缀路径
     */
    public String skinKeyPrefix2 = "InputDialogSkin/InputDialogRootView/InputDialogButtonView/";
    /**
     * Hosts for the GIF overlays; a null host together with a null overlay is what tells the init
     * methods the overlay still has to be built.
     */
    public RelativeLayout gifLayout;
    public FrameLayout gifContainer;
    /**
     * Filled by getErrorTitle, which skips empty values, so an earlier value survives an empty
     * argument.
     */
    public String keySids;


    /**
     * 輸入欄 layout構造方法
     *
     * @param context 上下文
     */
    public InputDialogButtonView(Context context) {
        super(context);
        initTexts();
    }

    /**
     * 輸入欄 button 構造方法
     *
     * @param context 上下文
     * @param attrs   設置屬性
     */
    public InputDialogButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTexts();
    }

    /**
     * 读取按钮各状态的默认文案
     */
    private void initTexts() {
        idleText = getResources().getString(VoiceResources.StringIds.mms_voice_btn_input_dialog_idle);
        pressedText = getResources().getString(VoiceResources.StringIds.mms_voice_btn_input_dialog_pressed);
        showCancelText = getResources().getString(VoiceResources.StringIds.mms_voice_btn_input_dialog_show_cancel);
        recognitionText = getResources().getString(VoiceResources.StringIds.mms_voice_btn_input_dialog_up_recognition);
        touchListeningText = getResources().getString(VoiceResources.StringIds.mms_voice_btn_input_dialog_touch_listening);
        touchListeningTextAlt = getResources().getString(VoiceResources.StringIds.mms_voice_btn_input_dialog_touch_listening);
    }

    /**
     * Of the five show methods, only this one turns keep-screen-on on. Normal, recognition and
     * disabled turn it off, and pressed and show-cancel leave it as it was.
     */
    private void showTouchListeningStatus() {
        AppLogger.v("InputDialogButtonView", "setStatusTouchListening");
        setKeepScreenOn(true);
        applyTouchListeningText();
        applyTouchListeningTextColor();
        applyTouchListeningBackground();
        applyTouchListeningIcon();
    }

    /**
     * Each apply helper builds its key by appending a suffix to skinKeyPrefix2. Here that gives
     * "InputDialogSkin/InputDialogRootView/InputDialogButtonView/setMicrophoneAutoRecordTextColor",
     * which goes to SkinManager with the bundled color id as the default.
     */
    private void applyTouchListeningTextColor() {
        String keyColor = skinKeyPrefix2 + "setMicrophoneAutoRecordTextColor";
        SkinManager.getInstance().setTextColor(
                getContext(), "InputDialogSkin", getTextButtonView(), keyColor,
                VoiceResources.ColorIds.mms_voice_input_method_button_default_color);
    }

    /**
     * Touch listening uses the normal bar drawable as its default, while the show-cancel,
     * recognition, disabled and pressed states default to the pressed bar drawable.
     */
    private void applyTouchListeningBackground() {
        String keyBackground = skinKeyPrefix2 + "setMicViewBackgourndAutoRecordDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin",
                inputBarLayout, keyBackground,
                VoiceResources.DrawableIds.mms_voice_input_bar_normal, true);
    }

    private void applyShowCancelBackground() {
        String keyBackground = skinKeyPrefix2 + "setMicViewBackgroundShowCancelDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin",
                inputBarLayout, keyBackground,
                VoiceResources.DrawableIds.mms_voice_input_bar_pressed, true);
    }

    /**
     * Each GIF entry has a stored remaining count. The overlay is built only while that count is
     * above zero, and the count drops by one only when the built overlay reports a non-empty file
     * path. For example, a TopGif count of 3 with a path is saved as 2, so after three attaches
     * with a path the top overlay is no longer built.
     */
    private void showGifViews() {
        int gifTopCount = SkinManager.getGifCountByEntry(getContext(), "InputDialogSkin",
                "TopGif");
        int gifBottomCount = SkinManager.getGifCountByEntry(getContext(), "InputDialogSkin",
                "BottomGif");
        String TAG = "InputDialogButtonView";
            AppLogger.v(TAG, "showGifView gifTopCount = "
                    + gifTopCount + "；gifBottomCount = " + gifBottomCount);
        // Index 0 holds the top path and index 1 the bottom path, and an empty string means no GIF
        // at that slot; doInBackground relies on both positions.
        String[] GifFilePaths = new String[]{"", ""};
        if (gifTopCount > 0) {
            initTopGifView();
            if (topGifView != null
                    && !TextUtils.isEmpty(topGifView.getGifFilePath())) {
                GifFilePaths[0] = topGifView.getGifFilePath();
                SkinManager.saveGifCountByEntry(appContext, "InputDialogSkin",
                        "TopGif", gifTopCount - 1);
            }
        }
        if (gifBottomCount > 0) {
            initBottomGifView();
            if (bottomGifView != null
                    && !TextUtils.isEmpty(bottomGifView.getGifFilePath())) {
                GifFilePaths[1] = bottomGifView.getGifFilePath();
                SkinManager.saveGifCountByEntry(appContext, "InputDialogSkin",
                        "BottomGif", gifBottomCount - 1);
            }
        }
        // No decode task is started unless at least one overlay supplied a path.
        if (!TextUtils.isEmpty(GifFilePaths[0])
                || !TextUtils.isEmpty(GifFilePaths[1])) {
            gifDecodeTask = new GifDecodeTask(this);
            gifDecodeTask.execute(GifFilePaths);
        }
    }

    /**
     * Runs only while neither the host nor the overlay exists, so repeated attaches do not stack
     * overlays. releaseGifViews sets both to null, which lets the next attach build them again.
     * The overlay fills the host, and bringToFront draws the host above its siblings.
     */
    private void initTopGifView() {
        if (gifLayout == null && topGifView == null) {
            gifLayout = (RelativeLayout) findViewById(
                    VoiceResources.ViewIds.input_bar_gif_layout);
            topGifView = new GifView(getContext());
            topGifView.appendSkinPath("TopGif");
            topGifView.applySkin("InputDialogSkin");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            gifLayout.addView(topGifView, params);
            gifLayout.setVisibility(VISIBLE);
            gifLayout.bringToFront();
        }
    }

    /**
     * The same guard as the top overlay, but the bottom overlay is added to its FrameLayout with
     * default layout parameters and without bringing it to the front.
     */
    private void initBottomGifView() {
        if (gifContainer == null && bottomGifView == null) {
            gifContainer = (FrameLayout) findViewById(VoiceResources.ViewIds.fl_gif_container);
            bottomGifView = new GifView(getContext());
            bottomGifView.appendSkinPath("BottomGif");
            bottomGifView.applySkin("InputDialogSkin");
            gifContainer.addView(bottomGifView);
            gifContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * A cancelled AsyncTask delivers onCancelled instead of onPostExecute, so applyMovies does not
     * run for decoded movies. Each overlay is stopped and released before its host is emptied and
     * hidden. Both fields are then set to null, so the init methods build fresh views next time.
     */
    private void releaseGifViews() {
        if (gifDecodeTask != null && !gifDecodeTask.isCancelled()) {
            gifDecodeTask.cancel(true);
        }
        if (gifLayout != null) {
            if (topGifView != null) {
                topGifView.stop();
                topGifView.release();
            }
            gifLayout.removeAllViews();
            gifLayout.setVisibility(GONE);
            topGifView = null;
            gifLayout = null;
        }
        if (gifContainer != null) {
            if (bottomGifView != null) {
                bottomGifView.stop();
                bottomGifView.release();
            }
            gifContainer.removeAllViews();
            gifContainer.setVisibility(GONE);
            bottomGifView = null;
            gifContainer = null;
        }
    }

    private void applyShowCancelIcon() {
        String keyIcon = skinKeyPrefix2 + "setMicrophoneIconShowCancelDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", micIcon, keyIcon,
                VoiceResources.DrawableIds.mms_voice_mic_icon_input_dialog_pressed, true);
    }

    /**
     * Like every text helper here, a skin value wins and a null or empty one falls back to the
     * default text; nothing is set when the text view cannot be found.
     */
    private void applyShowCancelText() {
        if (getTextButtonView() != null) {
            String keyText = skinKeyPrefix2 + "setMicrophoneShowCancelText";
            String skinText = SkinManager.getInstance().getValueWithKey("InputDialogSkin", keyText);
            if (TextUtils.isEmpty(skinText)) {
                skinText = showCancelText;
            }
            getTextButtonView().setText(skinText);
        }
    }

    /**
     * Keep-screen-on is switched off once the button reaches the recognition look.
     */
    private void showRecognitionStatus() {
        AppLogger.v("InputDialogButtonView", "setStatusRecognition");
        setKeepScreenOn(false);
        applyRecognitionText();
        applyRecognitionTextColor();
        applyRecognitionBackground();
        applyRecognitionIcon();
    }

    /**
     * Uses the pressed bar drawable as its default, the same as the pressed and show-cancel
     * states.
     */
    private void applyRecognitionBackground() {
        String keyBackground = skinKeyPrefix2 + "setMicViewBackgroundRecognitionDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", inputBarLayout,
                keyBackground, VoiceResources.DrawableIds.mms_voice_input_bar_pressed, true);
    }

    private void applyRecognitionTextColor() {
        String keyColor = skinKeyPrefix2 + "setMicrophoneTextRecognitionColor";
        SkinManager.getInstance().setTextColor(getContext(), "InputDialogSkin",
                getTextButtonView(), keyColor,
                VoiceResources.ColorIds.mms_voice_textcolor_input_method_button_normal);
    }

    private void applyRecognitionIcon() {
        String keyIcon = skinKeyPrefix2 + "setMicrophoneIconRecognitionDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", micIcon, keyIcon,
                VoiceResources.DrawableIds.mms_voice_mic_icon_input_dialog_normal, true);
    }

    private void applyRecognitionText() {
        if (getTextButtonView() != null) {
            String keyText = skinKeyPrefix2 + "setMicrophoneRecognitionText";
            String skinText = SkinManager.getInstance().getValueWithKey("InputDialogSkin", keyText);
            if (TextUtils.isEmpty(skinText)) {
                skinText = recognitionText;
            }
            getTextButtonView().setText(skinText);
        }
    }

    private void applyTouchListeningText() {
        if (getTextButtonView() != null) {
            String keyText = skinKeyPrefix2 + "setMicrophoneAutoRecordText";
            String skinText = SkinManager.getInstance().getValueWithKey("InputDialogSkin", keyText);
            if (TextUtils.isEmpty(skinText)) {
                skinText = touchListeningText;
            }
            getTextButtonView().setText(skinText);
        }
    }

    private void applyTouchListeningIcon() {
        String keyIcon = skinKeyPrefix2 + "setMicrophoneIconAutoRecordDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", micIcon, keyIcon,
                VoiceResources.DrawableIds.mms_voice_mic_icon_input_dialog_normal, true);
    }

    /**
     * Uses idleText as its default label, so without skin text a disabled button reads the same as
     * a normal one.
     */
    private void showDisabledStatus() {
        AppLogger.v("InputDialogButtonView", "setStatusDisable");
        setKeepScreenOn(false);
        applyDisabledText();
        applyDisabledTextColor();
        applyDisabledBackground();
        applyDisabledIcon();
    }

    /**
     * The default is the pressed bar drawable, even though the icon default below is the normal
     * microphone.
     */
    private void applyDisabledBackground() {
        String keyBackground = skinKeyPrefix2 + "setMicViewBackgourndDisabledDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", inputBarLayout,
                keyBackground, VoiceResources.DrawableIds.mms_voice_input_bar_pressed, true);
    }

    private void applyDisabledTextColor() {
        String keyColor = skinKeyPrefix2 + "setMicrophoneDisabledTextColor";
        SkinManager.getInstance().setTextColor(getContext(), "InputDialogSkin", getTextButtonView(), keyColor,
                VoiceResources.ColorIds.mms_voice_textcolor_input_method_button_normal);
    }

    private void applyDisabledIcon() {
        String keyIcon = skinKeyPrefix2 + "setMicrophoneIconDisabledDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", micIcon, keyIcon,
                VoiceResources.DrawableIds.mms_voice_mic_icon_input_dialog_normal, true);
    }

    private void applyDisabledText() {
        if (getTextButtonView() != null) {
            String keyText = skinKeyPrefix2 + "setMicrophoneDisabledText";
            String skinText = SkinManager.getInstance().getValueWithKey("InputDialogSkin", keyText);
            if (TextUtils.isEmpty(skinText)) {
                skinText = idleText;
            }
            getTextButtonView().setText(skinText);
        }
    }

    /**
     * Leaves the keep-screen-on flag untouched, so it keeps whatever the previous state set.
     */
    private void showPressedStatus() {
        AppLogger.v("InputDialogButtonView", "setStatusPressed");
        applyPressedText();
        applyPressedTextColor();
        applyPressedBackground();
        applyPressedIcon();
    }

    private void applyPressedBackground() {
        String keyBackground = skinKeyPrefix2 + "setMicViewBackgourndPressedDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", inputBarLayout,
                keyBackground, VoiceResources.DrawableIds.mms_voice_input_bar_pressed, true);
    }

    private void applyPressedTextColor() {
        String keyColor = skinKeyPrefix2 + "setMicrophoneTextPressedColor";
        SkinManager.getInstance().setTextColor(getContext(), "InputDialogSkin", getTextButtonView(), keyColor,
                VoiceResources.ColorIds.mms_voice_textcolor_input_method_button_pressed);
    }

    private void applyPressedIcon() {
        String keyIcon = skinKeyPrefix2 + "setMicrophoneIconPressedDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", micIcon, keyIcon,
                VoiceResources.DrawableIds.mms_voice_mic_icon_input_dialog_pressed, true);
    }

    private void applyPressedText() {
        if (getTextButtonView() != null) {
            String keyText = skinKeyPrefix2 + "setMicrophonePressedText";
            String skinText = SkinManager.getInstance().getValueWithKey("InputDialogSkin", keyText);
            if (TextUtils.isEmpty(skinText)) {
                skinText = pressedText;
            }
            getTextButtonView().setText(skinText);
        }
    }

    /**
     * Like the pressed state, this one keeps the current keep-screen-on flag and defaults to the
     * pressed icon and bar.
     */
    private void showShowCancelStatus() {
        AppLogger.v("InputDialogButtonView", "setStatusShowCancel");
        applyShowCancelText();
        applyShowCancelTextColor();
        applyShowCancelBackground();
        applyShowCancelIcon();
    }

    private void applyShowCancelTextColor() {
        String keyColor = skinKeyPrefix2 + "setMicrophoneTextShowCancelColor";
        SkinManager.getInstance().setTextColor(getContext(), "InputDialogSkin", getTextButtonView(), keyColor,
                VoiceResources.ColorIds.mms_voice_textcolor_input_method_button_pressed);
    }

    /**
     * The normal look uses the normal bar drawable and normal icon as defaults, which touch
     * listening also uses.
     */
    private void applyNormalBackground() {
        String keyBackground = skinKeyPrefix2 + "setMicViewBackgourndNormalDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", inputBarLayout,
                keyBackground, VoiceResources.DrawableIds.mms_voice_input_bar_normal, true);
    }

    private void applyNormalIcon() {
        String keyIcon = skinKeyPrefix2 + "setMicrophoneIconNormalDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", micIcon, keyIcon,
                VoiceResources.DrawableIds.mms_voice_mic_icon_input_dialog_normal, true);
    }

    private void applyNormalTextColor() {
        String keyColor = skinKeyPrefix2 + "setMicrophoneNormalTextColor";
        SkinManager.getInstance().setTextColor(getContext(), "InputDialogSkin",
                getTextButtonView(), keyColor,
                VoiceResources.ColorIds.mms_voice_input_method_button_default_color);
    }

    private void applyNormalText() {
        if (getTextButtonView() != null) {
            String keyText = skinKeyPrefix2 + "setMicrophoneNormalText";
            String skinText = SkinManager.getInstance().getValueWithKey("InputDialogSkin", keyText);
            if (TextUtils.isEmpty(skinText)) {
                skinText = idleText;
            }
            getTextButtonView().setText(skinText);
        }
    }

    @Override
    public void onScreenOn() {
    }

    /**
     * 麦克风初始化：语音未在进行时刷新按钮状态
     */
    @Override
    public void onScreenOff() {
        AppLogger.e("InputDialogButtonView", "麦克风初始化");
        // While the presenter reports recognition in progress, the button keeps its current look.
        if (!getInputDialogPresenter().isRecognizing()) {
            applyButtonState(getInputDialogPresenter().getCurrentState());
        }
    }

    @Override
    public void onUserPresent() {

    }

    /**
     * 输入面板销毁时取消任务
     */
    @Override
    public void onInputDialogDestroy() {
        AppLogger.i("InputDialogButtonView", "InputDialogButtonView onInputDialogDestroy");
        TaskDispatcher.getSharedInstance().cancelTask(task);
    }

    /**
     * 清除待更新标记
     */
    @Override
    public void showLoading() {
        pendingUpdate = false;
    }

    /**
     * This view always answers false, whatever the presenter's state.
     */
    @Override
    public boolean isListening() {
        return false;
    }

    /**
     * 待机状态
     */
    public void showNormalStatus() {
        AppLogger.v("InputDialogButtonView", "setStatusNormal");
        setKeepScreenOn(false);
        applyNormalText();
        applyNormalTextColor();
        applyNormalBackground();
        applyNormalIcon();
    }

    @Override
    public void onProgress(final double db, long microphones) {

    }

    /**
     * 按给定状态刷新按钮.
     * @param value 按钮状态
     */
    @Override
    public void applyButtonState(final int value) {
        onButtonStateChanged(value, true);
    }

    /**
     * 输入法按钮状态调整
     * @param state 按钮状态
     * @param change 未使用
     */
    public void onButtonStateChanged(final int state, boolean change) {
        // The states map as 0 to touch listening when the presenter is open and to normal
        // otherwise, 1 to pressed, 2 to show-cancel, 3 to recognition and 4 to disabled. Any other
        // value leaves the button unchanged.
        AppLogger.i("InputDialogButtonView", "onButtonStateChanged-->" + state);
        if (state == 0) {
            AppLogger.v(
                    "InputDialogButtonView",
                    "getPresenter().isInShortClickVoiceProcessing() --》"
                            + getInputDialogPresenter().isOpen());
            AppLogger.v(
                    "InputDialogButtonView",
                    "getPresenter().isInShortClickVoiceModeListeningStateUI() --》"
                            + getInputDialogPresenter().isLoading());
            // With state 0 and isOpen true, showTouchListeningStatus runs on both sides of the
            // isLoading check.
            if (getInputDialogPresenter().isOpen()) {
                if (getInputDialogPresenter().isLoading()) {

                } else {

                }
                showTouchListeningStatus();
            } else {
                showNormalStatus();
            }
        } else if (state == 1) {
            showPressedStatus();
        } else if (state == 4) {
            showDisabledStatus();
        } else if (state == 3) {
            showRecognitionStatus();
        } else if (state == 2) {
            showShowCancelStatus();
        }
    }

    /**
     * 加载按钮布局
     */
    @Override
    public void init(Context context, AttributeSet attrs, float ratio) {
        // Inflates with this view as the parent, so findViewById on this view reaches the layout's
        // children; it uses the application context rather than the view's context.
        LayoutInflater.from(VoiceSearchManager.getApplicationContext())
                .inflate(VoiceResources.LayoutIds.mms_voice_input_dialog_button_layout, this);
    }

    /**
     * 回调结果
     * @param result 回调对象
     */
    @Override
    public void onResult(Object result) {
        // The refresh needs textButton to be resolved already, but the exit-count step of -1 is
        // saved either way.
        if (textButton != null) {
            applyButtonState(getInputDialogPresenter().getCurrentState());
        }
        InputMethodDialogDao.saveExitCountWithStep(VoiceSearchManager.getApplicationContext(), -1);
    }

    @Override
    public void onError(final String errorCode) {
    }

    /**
     * 语音搜索中断时记录日志.
     */
    @Override
    public void setRecordingEnabled(boolean interval) {
        AppLogger.i("InputDialogButtonView", "onVoiceSearchInterrupt:" + interval);
    }

    /**
     * 语音出错时按条件刷新界面
     * @param errorCode 错误信息
     */
    @Override
    public void onPartialResult(final String errorCode) {
        AppLogger.e("InputDialogButtonView", "InputDialogButtonView onVoiceErrorRefreshUI " + errorCode);
        // All three checks must pass (recognition in progress, canStartListening(false) and a
        // network connection) before onLeaveCancelArea runs, and that method checks listening and
        // the network again.
        if (getInputDialogPresenter().isRecognizing()) {
            if (getInputDialogPresenter().canStartListening(false)) {
                if (Tools.isNetworkConnected(getContext())) {
                    onLeaveCancelArea();
                }
            }
        }
    }

    /**
     * 记录当前 sid 并释放动图
     */
    @Override
    public void showPermissionRequest() {
        // getCurrentKeySids returns a non-empty constant, so keySids is always set to it here
        // before the GIF overlays are torn down.
        getErrorTitle(getCurrentKeySids());
        releaseGifViews();
    }

    @Override
    public void onStateChanged(final boolean flag) {
        AppLogger.e("InputDialogButtonView", "麦克风初始化 失败");
        // The flag is ignored; the button is simply redrawn from the presenter's current state.
        applyButtonState(getInputDialogPresenter().getCurrentState());
    }

    @Override
    public void onPressUpRefreshUI(boolean isPressed) {
        AppLogger.e("InputDialogButtonView", "InputDialogButtonView onPressUpRefreshUI:" + isPressed);
    }

    private void getErrorTitle(String currentKeySids) {
        if (!TextUtils.isEmpty(currentKeySids)) {
            keySids = currentKeySids;
        }
    }

    /**
     * Looks up the label once and caches it. A null result makes the text helpers do nothing, but
     * the color helpers still pass it on to SkinManager.
     */
    private TextView getTextButtonView() {
        if (textButton == null) {
            textButton = (TextView) findViewById(
                    VoiceResources.ViewIds.text_btn_input_dialog);
        }
        return textButton;
    }

    @Override
    public String getCurrentKeySids() {
        // Always the same constant key, no matter what state the view is in.
        return "KEY_INPUT_DAO_BUTTON_SID";
    }

    @Override
    public void translateSug(String text) {

    }

    @Override
    public InputDialogContract.InputDialogPresenterContract getInputDialogPresenter() {
        // Created lazily with this view and a null second argument; setPresenter can replace it at
        // any time.
        if (presenter == null) {
            presenter = new InputDialogPresenterImpl(InputDialogButtonView.this, null);
        }
        return presenter;
    }

    @Override
    public Object getPresenter() {
        return getInputDialogPresenter();
    }

    @Override
    public void refreshLayout() {
        showNormalStatus();
    }

    @Override
    public void onLeaveCancelArea() {
        // The recording flag is always set first. The button is redrawn only if the presenter
        // allows listening and the device has a network, and otherwise it keeps its previous look.
        onRecordingChanged(true);
        if (getInputDialogPresenter().canStartListening(false)) {
            if (Tools.isNetworkConnected(getContext())) {
                applyButtonState(getInputDialogPresenter().getCurrentState());
            }
        }
    }

    /**
     * 识别中刷新按钮文案.
     */
    @Override
    public void onStop() {
        AppLogger.e("InputDialogButtonView", "InputDialogButtonView onVoiceRecognitionRefreshUI = ");
        // Takes the recognition text straight from the application's resources, so any skin text
        // for setMicrophoneRecognitionText is not applied here, unlike in applyRecognitionText.
        getTextButtonView()
                .setText(VoiceSearchManager.getApplicationContext()
                        .getString(VoiceResources.StringIds.mms_voice_btn_input_dialog_up_recognition));
    }

    /**
     * Sets presenter.
     */
    @Override
    public void setPresenter(InputDialogContract.InputDialogPresenterContract presenter) {
        this.presenter = presenter;
    }

    /**
     * 刷新按钮状态.
     */
    @Override
    public void onEnterCancelArea() {
        getCurrentKeySids();
        applyButtonState(getInputDialogPresenter().getCurrentState());
    }

    /**
     * 查找子视图并刷新按钮状态
     */
    @Override
    public void onPause() {
        // Each call replaces all four cached child references with fresh lookups before redrawing,
        // so later apply calls work on the current layout.
        rootLayout = (RelativeLayout) findViewById(
                VoiceResources.ViewIds.input_bar_root_layout);
        textButton = (TextView) findViewById(
                VoiceResources.ViewIds.text_btn_input_dialog);
        micIcon = (ImageView) findViewById(VoiceResources.ViewIds.iv_mic);
        inputBarLayout = (RelativeLayout) findViewById(
                VoiceResources.ViewIds.input_bar_layout);
        applyButtonState(getInputDialogPresenter().getCurrentState());
    }

    @Override
    public void initListeners() {

    }

    /**
     * 按当前状态刷新按钮.
     */
    public void refreshButtonState() {
        applyButtonState(getInputDialogPresenter().getCurrentState());
    }

    @Override
    public void onStart() {

    }

    /**
     * 刷新按钮状态.
     */
    @Override
    public void initDefaultHeight() {
        // Nothing about height is set here; the call only redraws the button from the presenter's
        // state.
        applyButtonState(getInputDialogPresenter().getCurrentState());
    }

    /** The button has no listening layout to show while the microphone starts. */
    @Override
    public void onMicInitializing() {
    }

    @Override
    public void bindViews() {

    }

    /**
     * The type Gif decode task.
     */
    private static class GifDecodeTask extends AsyncTask<String, Void, Movie[]> {
        public WeakReference<InputDialogButtonView> viewRef;

        /**
         * Instantiates a new Gif decode task.
         *
         * @param view the view
         */
        public GifDecodeTask(InputDialogButtonView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        protected Movie[] doInBackground(String... movies) {
            // If fewer than two paths arrive, the method returns null, and applyMovies ignores a
            // null array.
            int length = 2;
            Movie[] movieArray = null;
            if (movies.length >= length) {
                movieArray = new Movie[2];
                Movie movie = null;
                for (int i = 0; i < 2; i++) {
                    // For example, the paths ["", "/a/b.gif"] give [null, movie]; an empty slot
                    // always yields null.
                    if (!TextUtils.isEmpty(movies[i])) {
                        // 解码 GIF 文件
                        movie = Movie.decodeFile(movies[i]);
                        // Only a movie that decoded but reports a duration of zero or less is
                        // decoded again from a stream; a null result from decodeFile gets no
                        // second try.
                        if (movie != null && movie.duration() <= 0) {
                            // 时长无效时改用流解码
                            movie = decodeGifFile(movies[i]);
                        }
                        movieArray[i] = movie;
                    } else {
                        movieArray[i] = null;
                    }
                }
            }
            return movieArray;
        }

        @Override
        protected void onPostExecute(Movie[] movies) {
            applyMovies(movies);
        }

        @SuppressWarnings("deprecation")
        private Movie decodeGifFile(String file) {
            // Returns null when the file does not exist or cannot be opened. The mark limit is 256
            // * 1024 = 262144 bytes and is set before decodeStream reads the buffer. The buffered
            // stream is closed first, then the file stream, and close errors are only printed.
            Movie result = null;
            BufferedInputStream movieFile = null;
            FileInputStream fileStream = null;
            File gifFile = new File(file);
            if (gifFile != null && gifFile.exists()) {
                try {
                    fileStream = new FileInputStream(gifFile);
                    if (fileStream != null) {
                        movieFile = new BufferedInputStream(fileStream);
                        if (movieFile != null) {
                            // 标记可回读的上限
                            int readAheadLimit = 256 * 1024;
                            movieFile.mark(readAheadLimit);
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (movieFile != null) {
                    // 创建动态图
                    result = Movie.decodeStream(movieFile);
                }
                try {
                    if (movieFile != null) {
                        movieFile.close();
                    }
                    if (fileStream != null) {
                        fileStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        /**
         * Apply movies.
         *
         * @param movies the movies
         */
        protected void applyMovies(Movie[] movies) {
            // Runs on the UI thread after decoding. It reads the overlays as they are now, so an
            // overlay released in the meantime is null and its movie is skipped. setMovie comes
            // before start, so playback begins with the new frames.
            InputDialogButtonView buttonView = viewRef.get();
            if (buttonView != null && movies != null) {
                // 顶部动图
                if (InputDialogButtonView.getTopGifView(buttonView) != null
                        && movies[0] != null) {
                    InputDialogButtonView.getTopGifView(buttonView).setMovie(movies[0]);
                    InputDialogButtonView.getTopGifView(buttonView).start();
                }
                // 底部动图
                if (InputDialogButtonView.getBottomGifView(buttonView) != null
                        && movies[1] != null) {
                    InputDialogButtonView.getBottomGifView(buttonView).setMovie(movies[1]);
                    InputDialogButtonView.getBottomGifView(buttonView).start();
                }
            }
        }
    }

    /**
     * Static accessors that let the nested task read the overlay fields of a given view.
     */
    public static GifView getTopGifView(InputDialogButtonView buttonView) {
        return buttonView.topGifView;
    }

    public static GifView getBottomGifView(InputDialogButtonView buttonView) {
        return buttonView.bottomGifView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching sets micIcon to null, so both views are looked up again here before
        // showNormalStatus needs them for the background and icon. The GIF overlays are set up
        // after the normal look is applied.
        if (inputBarLayout == null) {
            inputBarLayout = (RelativeLayout) findViewById(
                    VoiceResources.ViewIds.input_bar_layout);
        }
        if (micIcon == null) {
            micIcon = (ImageView) findViewById(VoiceResources.ViewIds.iv_mic);
        }
        showNormalStatus();
        showGifViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLogger.i("InputDialogButtonView", "onDetachedFromWindow");
        // The drawables are cleared before the GIF release so these views no longer hold the skin
        // images. micIcon is set to null so the next attach looks it up again; inputBarLayout
        // keeps its reference.
        if (micIcon != null) {
            micIcon.setImageDrawable(null);
        }
        if (inputBarLayout != null) {
            inputBarLayout.setBackgroundDrawable(null);
        }
        releaseMicIcon();
        releaseGifViews();
        micIcon = null;
    }

    private void releaseMicIcon() {
        // Clears any bitmap on the icon and drops the reference; a micIcon that is already null
        // only has its field reset.
        if (micIcon != null) {
            micIcon.setImageBitmap(null);
        }
        micIcon = null;
    }

    /**
     * Set pending.
     */
    public void setPending() {
        // Marks an update as pending; showLoading clears the flag again.
        pendingUpdate = true;
    }
}
