/*
 * Drives a voice-input panel that switches one area between several states: a listening sine wave,
 * a loading circle, a recognition result, a title line, an error panel, a function guide, a cancel
 * hint and scrolling guide tips. init must run first, after layout params with a pixel height are
 * set, because it sizes the wave area from that height and looks up the title, close and
 * wave-parent views that the other methods use without null checks. Most child panels are created
 * only when first shown and are inserted at index 0, under the children already in the layout. The
 * host callback supplies the entry scene and common log parameters, and receives the button
 * actions. Skin changes arrive through applySkin, which stores the skin name that the background
 * and icon lookups read.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.ErrorDisplayHelper;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.a.GuideWordsProvider;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.a.HalfScreenTipsAnimationView;
import com.baidu.mms.voicesearch.voice.bean.dao.FunctionGuideDao;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.QAConfig;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;
import com.baidu.mms.voicesearch.voice.utils.VoicePreferences;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.resources.VoiceResources;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Also serves as the listener of the wave view created in startVoiceWave, which registers it with
 * setCallBack(this) and so can call onFadeToQuarter and onWaveEnd.
 */
public class SmallUpScreenView extends RelativeLayout implements VoiceSinWaveView.WaveViewListener {

    private static final String TAG = "SmallUpScreenView";

    /**
     * Supplied by the host through init. Every log call in this class first checks that it is
     * non-null.
     */
    public interface UpScreenCallback {
        /** The settings button of the panel. */
        void onSettingBtnClick();

        void onCloseClick();

        /** The error view's button that opens the microphone permission settings. */
        void onErrorSettingClick();

        /** The error view's button that opens the page configured for the error. */
        void onDirectSearchClick();

        /** The error view's retry button, or its countdown when {@code auto}. */
        void onResearch(boolean auto);

        /** The entry type; 7 is the input method's. */
        int getEntryTypeValue();

        /**
         * Every VgLogManager.addLog call in this class passes its result as the parameter map.
         */
        HashMap<String, String> getCommonParamsCopy();
    }

    // 声波视图中心相对主视图高度的位置
    public final float centerRatio = 0.48f;
    // 是否隐藏设置按钮
    public boolean settingButtonHidden = false;
    public int stateFlag = 0;
    // 声波视图高度相对主视图高度的比例
    public final float voiceHeightRatio = 0.3f;

    /**
     * Found in init. It shows "Debug" only when QAConfig.DEBUG is set, but it stays clickable with
     * empty text as well.
     */
    public TextView debugTextView;

    public RecognitionResultDisplayView recognitionResultView;
    public TitleTextView titleTextView;
    public ImageView closeIconView;
    public ImageView settingIconView;
    public ImageView settingRedPointView;
    public RelativeLayout closeLayout;
    public RelativeLayout settingLayout;
    public RelativeLayout voiceWaveParentView;
    public View.OnClickListener clickListener;
    public VoiceSinWaveView voiceSinWaveView;
    public LoadCircleView loadCircleView;
    public ViewStub settingViewStub;
    public ErrorDisplayView errorTipView;
    public FunctionGuideView wakeUpView;
    public HalfScreenTipsAnimationView guideTipsView;
    public long timestamp = 0;

    /**
     * A suffix that names the asking method is appended to form each SkinManager key, for example
     * "SmallUpScreenSkin/SmallUpScreenRootView/SmallUpScreenView/setCloseIconDrawable" for the
     * close icon.
     */
    public String skinKeyPrefix = "SmallUpScreenSkin" +
            "/SmallUpScreenRootView" +
            "/SmallUpScreenView" +
            "/";
    public Context hostContext;
    public UpScreenCallback callback;
    /**
     * Starts as white and is replaced by setSmallUpScreenBackgroundColor. The loading circle takes
     * this value once, when it is first built, so later colour changes don't reach an existing
     * circle.
     */
    public int backgroundColor = Color.WHITE;
    /**
     * Set only by applySkin, and empty until then. Several methods take a parameter with the same
     * name; refreshErrorTip, closeGuide and the skin lookups read this field instead.
     */
    public String skinName = "";
    public HalfScreenCancelVoiceView cancelVoiceView;
    /**
     * Copied from the callback in init, and stays 0 when no callback is given. Scene 7 suppresses
     * the setting button, the tips list and the reserved-title variant; scenes 8 and 9 pick
     * guide-word types.
     */
    public int scene;

    /**
     * All three constructors keep the context in hostContext. Child views are set up only by init.
     */
    public SmallUpScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hostContext = context;
    }

    public SmallUpScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hostContext = context;
    }

    public SmallUpScreenView(Context context) {
        super(context);
        this.hostContext = context;
    }

    /**
     * These static getters read the field of the given view directly, so they return null until
     * init or the lazy creation has filled it.
     */
    public static UpScreenCallback getCallback(SmallUpScreenView view) {
        return view.callback;
    }

    public static Context getHostContext(SmallUpScreenView view) {
        return view.hostContext;
    }

    public static TextView getDebugTextView(SmallUpScreenView view) {
        return view.debugTextView;
    }

    public static FunctionGuideView getWakeUpView(SmallUpScreenView view) {
        return view.wakeUpView;
    }

    /**
     * 初始化视图
     *
     * @param upScreenCallback 回调
     */
    public void init(UpScreenCallback upScreenCallback) {
        this.callback = upScreenCallback;
        // The wave area becomes voiceHeightRatio of the panel height, centred at centerRatio. For
        // a height of 1000 px, the area is 300 px high and its top margin is 480 - 150 = 330, so
        // its centre sits at 480.
        voiceWaveParentView = (RelativeLayout) findViewById(VoiceResources.ViewIds.upscreen_voicewave_parent_view);

        // 计算声音渲染大控件的布局，外边距
        RelativeLayout.LayoutParams voiceLp =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        (int) (getLayoutParams().height * voiceHeightRatio));
        int topMargin = (int) (getLayoutParams().height * centerRatio - (voiceLp.height / 2));
        voiceLp.setMargins(0,
                topMargin,
                0,
                0);
        voiceWaveParentView.setLayoutParams(voiceLp);

        titleTextView = (TitleTextView) findViewById(VoiceResources.ViewIds.upscreen_title_tv);
        clickListener = new SmallUpScreenClickListener(this);

        settingViewStub = (ViewStub) this.findViewById(VoiceResources.ViewIds.smallupscreen_view_stub_setting);
        // The scene must be known before the setting check below, because scene 7 turns the
        // setting button off.
        if (callback != null) {
            scene = callback.getEntryTypeValue();
        }
        // 场景7下不显示设置按钮
        if ((7 != scene)
                && "1".equals(VoicePreferences.getInstance(getContext()).getEnableOption())
                && !settingButtonHidden) {
            // Any failed check above leaves settingLayout, settingIconView and settingRedPointView
            // null, and the later null checks on them depend on that.
            inflateSettingView();
        }
        closeLayout = (RelativeLayout) this.findViewById(VoiceResources.ViewIds.upscreen_rl_close);
        closeIconView = (ImageView) findViewById(VoiceResources.ViewIds.upscreen_close_icon);
        // The same listener instance serves both the close layout and the setting layout.
        closeLayout.setOnClickListener(clickListener);

        debugTextView = (TextView) findViewById(VoiceResources.ViewIds.smallupscreen_view_tv_debug);
        debugTextView.setClickable(true);
        if (QAConfig.DEBUG) {
            debugTextView.setText("Debug");
        } else {
            debugTextView.setText("");
        }
        debugTextView.setOnClickListener(new DebugSettingClickListener(this));
    }

    public void startListening(String skinName) {
        // startVoiceWave stops any running wave and loading circle first, so this call can repeat.
        // The title and result views are left as they are.
        startVoiceWave();
        showErrorTip(skinName, View.GONE);
        showWakeUpView(skinName, View.GONE);
        hideGuideTips();
    }

    public void showError(String skinName, String errorCode, boolean isShowTip) {
        StatisticProcessor.recordSpeedPoint("plugReset");
        StatisticProcessor.appendSpeedParam("mode", Integer.toString(VoiceSearchSession.getInstance().getPageCount()));
        // The page count is written into the "mode" speed parameter before it is set back to zero.
        // Swapping these two lines would always report 0.
        VoiceSearchSession.getInstance().setPageCount(0);

        resetViews(skinName);

        // With VISIBLE, showErrorTip creates errorTipView if it is missing, so none of the
        // showError calls below can meet a null view.
        showErrorTip(skinName, View.VISIBLE);

        int isBtnShow = 0;
        int isAutoBtnShow = 0;

        // Without isShowTip both values stay 0, unless a microphone code below replaces them.
        if (isShowTip) {
            if (ErrorDisplayHelper.isErrorButtonShown(getContext())) {
                isBtnShow = 3;
            }

            if (ErrorDisplayHelper.isErrorCountDownShown(getContext())) {
                isAutoBtnShow = 1;
            }
        }

        // 麦克风相关错误
        if (errorCode.equals("0103") || errorCode.equals("0604")) {
            // Below Android 6.0 the choice depends on a stored guide message. From 6.0 on, the
            // pair is always (2, 0). For example, code "0604" on API 23 gives (2, 0) and logs
            // tip_mic_error_set_show.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // A missing preference returns the empty default, which leads to the else branch
                // with the isShowTip values unchanged.
                String microErrorGuide = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), "microphone_guide_message", "");

                if (microErrorGuide.length() > 0) {
                    isBtnShow = 4;
                    isAutoBtnShow = 0;

                    // 提示去设置打开麦克风权限
                    errorTipView.showError(errorCode, isBtnShow, isAutoBtnShow);

                    if (callback != null) {
                        VgLogManager.getInstance().addLog("0033", "tip_mic_error_guide_show", callback.getCommonParamsCopy());
                    }
                } else {
                    errorTipView.showError(errorCode, isBtnShow, isAutoBtnShow);

                    if (callback != null) {
                        VgLogManager.getInstance().addLog("0033", "tip_mic_error_show", callback.getCommonParamsCopy());
                    }
                }

            } else {
                isBtnShow = 2;
                isAutoBtnShow = 0;

                // 提示去设置打开麦克风权限
                errorTipView.showError(errorCode, isBtnShow, isAutoBtnShow);

                if (callback != null) {
                    VgLogManager.getInstance().addLog("0033", "tip_mic_error_set_show", callback.getCommonParamsCopy());
                }
            }
        } else {
            errorTipView.showError(errorCode, isBtnShow, isAutoBtnShow);
        }

        // These logs are tied to the isShowTip values. A microphone error that set 2 or 4 skips
        // them, but a pre-6.0 microphone error with no guide message can still log here. A pair of
        // (3, 1) logs the autobtn event only, (3, 0) the btn event, and (0, 1) the auto event.
        if (isBtnShow == 3) {
            if (isAutoBtnShow == 1) {
                if (callback != null) {
                    VgLogManager.getInstance().addLog("0033", "errguide_autobtn_show&error=" + errorCode,
                            callback.getCommonParamsCopy());
                }
            } else {
                if (callback != null) {
                    VgLogManager.getInstance().addLog("0033", "errguide_btn_show&error=" + errorCode,
                            callback.getCommonParamsCopy());
                }
            }
        } else if (isAutoBtnShow == 1) {
            if (callback != null) {
                VgLogManager.getInstance().addLog("0033", "errguide_auto_show&error=" + errorCode,
                        callback.getCommonParamsCopy());
            }
        }
    }

    /**
     * Same statistics and reset steps as showError, but the button pair is fixed: showBtn with
     * autoStart gives (1, 2), showBtn alone gives (1, 0), and no button gives (0, 0). There is no
     * microphone handling.
     */
    public void showRetryError(String skinName, String errorCode, boolean showBtn, boolean autoStart) {
        StatisticProcessor.recordSpeedPoint("plugReset");
        StatisticProcessor.appendSpeedParam("mode", Integer.toString(VoiceSearchSession.getInstance().getPageCount()));
        VoiceSearchSession.getInstance().setPageCount(0);

        resetViews(skinName);
        showErrorTip(skinName, View.VISIBLE);

        if (showBtn) {
            if (autoStart) {
                errorTipView.showError(errorCode, 1, 2);

                if (callback != null) {
                    VgLogManager.getInstance().addLog("0033", "research_autobtn_show", callback.getCommonParamsCopy());
                }
            } else {
                errorTipView.showError(errorCode, 1, 0);
                if (callback != null) {
                    VgLogManager.getInstance().addLog("0033", "research_btn_show", callback.getCommonParamsCopy());
                }
            }
        } else {
            errorTipView.showError(errorCode, 0, 0);
        }
    }

    /**
     * The cancel hint is created on first use. The wave parent is only hidden, not stopped;
     * hideCancelVoiceView shows it again.
     */
    public void showCancelVoiceView() {
        setCancelVoiceViewVisible(View.VISIBLE);
        voiceWaveParentView.setVisibility(View.GONE);
        setRecognitionResultDisplayViewVisible(View.GONE);

        titleTextView.setVisibility(View.GONE);
    }

    /**
     * Called by the wave view as its listener and by showLoading. The circle is built once, with
     * the loading radius and the backgroundColor current at that moment.
     */
    @Override
    public void onFadeToQuarter() {
        AppLogger.e(TAG, "voiceWaveTest fadeToQuarter");
        if (loadCircleView == null) {
            loadCircleView = new LoadCircleView(getContext(),
                    (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_upscreen_loading_radius),
                    backgroundColor);
        }

        // stopVoiceWave removes the circle from the wave parent, so each later showing adds it
        // back. The parent check stops a second add while it is still attached.
        if (loadCircleView.getParent() == null) {
            voiceWaveParentView.addView(loadCircleView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        loadCircleView.startAnimation();
    }

    /**
     * Puts the panel in a blank state. Clearing the result text means a later hideCancelVoiceView
     * picks the title instead of the result. stopVoiceWave also hides the wave parent.
     */
    public void resetViews(String skinName) {
        setCancelVoiceViewVisible(View.GONE);
        if (recognitionResultView != null) {
            recognitionResultView.setContentText("", "");
            recognitionResultView.setVisibility(View.GONE);
        }
        titleTextView.setText("");
        titleTextView.setVisibility(View.GONE);
        showErrorTip(skinName, View.GONE);
        showWakeUpView(skinName, View.GONE);
        hideGuideTips();
        stopVoiceWave();
    }

    public void showLoading(String skinName) {
        resetViews(skinName);
        // resetViews has just hidden the wave parent, so it must be shown again here, or the
        // circle would be added to an invisible container.
        voiceWaveParentView.setVisibility(View.VISIBLE);
        onFadeToQuarter();
    }

    /**
     * Does nothing until startVoiceWave has created the wave view.
     */
    public void updateVolume(float db) {
        if (voiceSinWaveView != null) {
            voiceSinWaveView.updateVolume(db);
        }
    }

    public void hideCancelVoiceView() {
        setCancelVoiceViewVisible(View.GONE);
        voiceWaveParentView.setVisibility(View.VISIBLE);
        // A non-empty result text wins over the title. For example, a result received while the
        // cancel hint was up (see showRecognitionResult) becomes visible again here.
        if (recognitionResultView != null && !TextUtils.isEmpty(recognitionResultView.getContentText())) {
            setRecognitionResultDisplayViewVisible(View.VISIBLE);
            titleTextView.setVisibility(View.GONE);
        } else {
            setRecognitionResultDisplayViewVisible(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Invoked by the wave view through the listener registration made in startVoiceWave.
     */
    @Override
    public void onWaveEnd() {
        if (voiceSinWaveView != null) {
            voiceSinWaveView.stopWave();
        }
    }

    public void resetToTitle(String skinName) {
        if (recognitionResultView != null && recognitionResultView.getVisibility() == View.VISIBLE) {
            recognitionResultView.setVisibility(View.GONE);
        }
        // The Cantonese title variants are used only outside scene 7 and when the reserved
        // preference equals 1.
        if (7 != scene && VoicePreferences.getInstance(getContext()).getReserved() == 1) {
            titleTextView.setTitleTextListeningCantonese();
            titleTextView.setTitleTextListeningCantoneseColor();
        } else {
            titleTextView.setTitleTextListening();
            titleTextView.setTitleTextListeningColor();
        }
        showErrorTip(skinName, View.GONE);
        showWakeUpView(skinName, View.GONE);
        hideGuideTips();
        // While the cancel hint is visible, the title stays hidden, so the hint keeps priority.
        // The title text was still updated above.
        if (cancelVoiceView == null || cancelVoiceView.getVisibility() != View.VISIBLE) {
            titleTextView.setVisibility(View.VISIBLE);
        }
    }

    public void refreshErrorTip() {
        if (errorTipView != null) {
            // Uses the skinName field set by applySkin, not a caller-supplied name.
            errorTipView.setSkinName(skinName);
        }
    }

    /**
     * The view is created only on a VISIBLE request, so hiding before the first error does
     * nothing. The skinName given at creation is the one the panel starts with.
     */
    private void showErrorTip(String skinName, int displayType) {

        if (displayType == View.VISIBLE && errorTipView == null) {
            SmallUpScreenErrorListener listener = new SmallUpScreenErrorListener(this);

            errorTipView = new ErrorDisplayView(getContext(), skinName, listener);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(
                    (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_upscreen_result_display_margin_left),
                    (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_upscreen_result_display_margin_top),
                    (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_upscreen_result_display_margin_right),
                    0);
            // Index 0 places the panel under the children already present. The margins match those
            // of the wake-up view.
            addView(errorTipView, 0, lp);
        }
        if (errorTipView != null) {
            errorTipView.setVisibility(displayType);
        }

    }

    public void showTitleIfIdle(String skinName) {
        // The waiting title appears only when neither the error panel nor the function guide is
        // visible. A missing view counts as not visible.
        if (errorTipView == null || errorTipView.getVisibility() != View.VISIBLE) {
            if (wakeUpView == null || wakeUpView.getVisibility() != View.VISIBLE) {
                titleTextView.setTitleTextToWaiting();
                titleTextView.setTitleTextToWaitingColor();
                titleTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showInteraction(String skinName, String interactionText, boolean isFramework) {
        // The reset comes first, so the guide or the guide words replace whatever state came
        // before.
        resetViews(skinName);

        //功能指导
        if (FunctionGuideDao.INSTANCE.isShowGuideView(skinName)) {
            showGuideView(skinName);
            // The function guide and the guide words are exclusive. The DAO decides from the skin
            // name and records that the guide has been shown.
            FunctionGuideDao.INSTANCE.saveGuideViewExitAndShowTime();
        } else {
            showGuideWords(skinName, interactionText, isFramework);
        }
    }

    private void showGuideWords(String skinName, String interactionText, boolean isFramework) {
        boolean canShowText;
        String guideWords = interactionText;

        // Text that does not fit the title width is dropped, which sends the flow into the
        // fallback branches below.
        canShowText = titleTextView.fitsInWidth(guideWords);
        if (!canShowText) { //是否符合展示文案规则
            AppLogger.v(TAG, "showGuideWordsView canShowText = " + canShowText + " ; title = " + guideWords);
            guideWords = "";
        }

        if (TextUtils.isEmpty(guideWords)) {
            // For example, in framework mode, with the wake-up switch on and the TTS status false,
            // the wake-up variant is tried first and replaced by the plain error words if it too
            // is too wide. Outside framework mode no width check is made.
            if (isFramework) {
                titleTextView.setTitleTextGuideErrorWordsColor();
                if (TakeSampleUtil.isWakeupSwitchOn() && !VoiceSearchManager.getInstance().getVoiceSearchCallback().getMinbarTTSStatus()) {
                    String guideWakeUpWords = titleTextView.getTitleTextGuideErrorWakeUpWordsContent();
                    canShowText = titleTextView.fitsInWidth(guideWakeUpWords);
                    if (canShowText) {
                        AppLogger.v(TAG, "canShowText = " + canShowText + " titleContent = " + guideWakeUpWords);
                        titleTextView.setText(guideWakeUpWords);
                    } else {
                        AppLogger.v(TAG, "canShowText = " + canShowText + " titleContent = " + guideWakeUpWords);
                        titleTextView.setTitleTextGuideErrorWords();
                    }
                } else {
                    titleTextView.setTitleTextGuideErrorWords();
                }
            } else {
                if (TakeSampleUtil.isWakeupSwitchOn() && !VoiceSearchManager.getInstance().getVoiceSearchCallback().getMinbarTTSStatus()) {
                    titleTextView.setTitleTextGuideWakeUpWords();
                    titleTextView.setTitleTextGuideWordsColor();
                } else {
                    titleTextView.setTitleTextGuideWords();
                    titleTextView.setTitleTextGuideWordsColor();
                }
            }
        } else {
            // Text that fits is shown as given; no colour setter is called on this path.
            titleTextView.setText(guideWords);
        }
        titleTextView.setVisibility(View.VISIBLE);

        // Scene 7 shows the title but no scrolling tips.
        if (7 != scene) {
            showTipsList(skinName);
        }
    }

    /**
     * Reads the skinName field, so applySkin must store the new name before this runs.
     */
    private Drawable getSmallUpScreenBackgroundDrawable() {
        String keySuffix = "getSmallUpScreenBackgroundDrawable";
        String key = skinKeyPrefix + keySuffix;
        return SkinManager.getInstance().getSkinDrawableWithKey(getContext(), skinName, key);
    }

    public void applySkin(String skinName) {
        // Stored first, because updateCloseIcon, updateSettingIcon and updateBackground read the
        // field, not the parameter.
        this.skinName = skinName;
        updateCloseIcon();
        // The setting icon exists only if init inflated the stub, and it is restyled only while
        // visible.
        if (settingIconView != null &&
                settingIconView.getVisibility() == View.VISIBLE) {
            updateSettingIcon();
        }
        if (cancelVoiceView != null) {
            cancelVoiceView.setCurrentText(skinName);
        }
        if (recognitionResultView != null) {
            recognitionResultView.setSkinKey(skinName);
        }
        if (titleTextView != null) {
            titleTextView.setEntry(this.skinName);
            titleTextView.resetTitleTextColor();
        }
        if (errorTipView != null) {
            errorTipView.setSkinName(skinName);
        }

        if (guideTipsView != null) {
            guideTipsView.applySkinTextColor(skinName);
        }

        if (wakeUpView != null) {
            wakeUpView.refreshViews();
        }

        // The background runs last and uses the drawable first, then the colour; see
        // updateBackground.
        updateBackground();
    }

    /**
     * Called only from init. It looks up the red point and icon views inside the inflated layout,
     * because they don't exist in the hierarchy before inflation.
     */
    private void inflateSettingView() {
        if (settingViewStub != null) {
            settingLayout = (RelativeLayout) settingViewStub.inflate();
            settingLayout.setOnClickListener(clickListener);

            settingRedPointView = (ImageView) settingLayout.findViewById(
                    VoiceResources.ViewIds.setting_red_point_image);
            settingIconView = (ImageView) settingLayout.findViewById(
                    VoiceResources.ViewIds.upscreen_iv_setting);
            settingLayout.setVisibility(View.VISIBLE);
        }

        if (callback != null) {
            VgLogManager.getInstance().addLog("0033", "option_show", callback.getCommonParamsCopy());
        }
    }

    /**
     * The tips view is built once. It is added hidden at index 0 and centred with a top margin;
     * showTipsList makes it visible.
     */
    private void showGuideTips(String skinName) {
        if (guideTipsView == null) {
            int displayTipTitleMarginTop = (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_upscreen_guide_title_margin_top);
            int displayTipTitleHeight = (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_upscreen_btn_layout_height);
            int voiceButtonMagrinTop = (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_voice_button_margin_top);
            int voiceSearchHopperViewHeight = (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_search_mic_view_height);

            // getHeight() returns 0 before the first layout pass, and the value read here is the
            // one the tips view is given.
            int height = getHeight();

            guideTipsView = new HalfScreenTipsAnimationView(getContext(), height);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp.setMargins(0, displayTipTitleMarginTop, 0, 0);
            guideTipsView.setVisibility(View.GONE);
            addView(guideTipsView, 0, lp);
            guideTipsView.applySkinTextColor(skinName);
        }
    }

    /**
     * The parameter holds a colour string, not a skin. When it is null or empty, the colour comes
     * from the skin stored in the field. An empty result falls back to the resource colour.
     */
    private void setSmallUpScreenBackgroundColor(String skinName) {
        String colorString;
        if (TextUtils.isEmpty(skinName)) {
            String keySuffix = "setSmallUpScreenBackgroundColor";
            String key = skinKeyPrefix + keySuffix;
            colorString = SkinManager.getInstance().getSkinColorWithKey(this.skinName, key);
        } else {
            colorString = skinName;
        }

        try {
            if (TextUtils.isEmpty(colorString)) {
                backgroundColor = getResources().getColor(VoiceResources.ColorIds.mms_voice_small_up_screen_content_view_bg_color);
            } else {
                // Color.parseColor takes forms such as "#FF0000" or "#80FF0000". An unparsable
                // string throws IllegalArgumentException, which is caught before
                // setBackgroundColor runs, so the previous backgroundColor and background stay.
                backgroundColor = Color.parseColor(colorString);
            }
            setBackgroundColor(backgroundColor);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the prefix plus suffix key and the field skinName, and passes the default cancel
     * selector resource along with the key. updateSettingIcon follows the same pattern.
     */
    private void updateCloseIcon() {
        String keySuffix = "setCloseIconDrawable";
        String key = skinKeyPrefix + keySuffix;
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName,
                closeIconView, key,
                VoiceResources.DrawableIds.mms_voice_voice_cancel_selector, false);
    }

    private void updateSettingIcon() {
        String keySuffix = "setSettingIconDrawable";
        String key = skinKeyPrefix + keySuffix;
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName,
                settingIconView, key,
                VoiceResources.DrawableIds.mms_voice_smallupscreen_setting_icon_selector, false);
    }

    private void setSettingRedPointDrawable(String skinName) {
        String keySuffix = "setSettingRedPointDrawable";
        String key = skinKeyPrefix + keySuffix;
        SkinManager.getInstance().setBackgroundDrawable(getContext(), skinName,
                settingRedPointView, key,
                VoiceResources.DrawableIds.mms_voice_setting_red_point, false);
    }

    /**
     * Same lazy creation as the error panel. The dismiss callback keeps the skinName passed on the
     * first showing.
     */
    private void showWakeUpView(String skinName, int displayType) {
        if (displayType == View.VISIBLE && wakeUpView == null) {
            wakeUpView = new FunctionGuideView(getContext(), skinName, new SmallUpScreenDismissCallback(this, skinName));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins((int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_upscreen_result_display_margin_left),
                    (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_upscreen_result_display_margin_top),
                    (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_upscreen_result_display_margin_right),
                    0);
            addView(wakeUpView, 0, lp);
            wakeUpView.refreshViews();
        }
        if (wakeUpView != null) {
            wakeUpView.setVisibility(displayType);
            // Each showing clears the wake-up button's clicked flag, so isWakeUpBtnClicked reports
            // only clicks made since the panel was last shown.
            if (displayType == View.VISIBLE) {
                wakeUpView.setWakeUpBtnClicked(false);
            }
        }
    }

    private void updateBackground() {
        Drawable smallUpScreenBgDrawable = getSmallUpScreenBackgroundDrawable();
        if (smallUpScreenBgDrawable == null) {
            // A null argument makes the colour path read the skin colour key.
            setSmallUpScreenBackgroundColor(null);
        } else {
            setBackgroundDrawable(smallUpScreenBgDrawable);
        }
    }

    /**
     * Built once and added hidden. The skin key is set here only at creation; applySkin updates it
     * later.
     */
    private void showResultDisplay(String skinName) {
        if (recognitionResultView == null) {
            recognitionResultView = new RecognitionResultDisplayView(this.getContext());

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins((int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_upscreen_result_display_margin_left),
                    (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_upscreen_recognition_result_display_margin_top),
                    (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_upscreen_result_display_margin_right),
                    0);

            recognitionResultView.setVisibility(View.GONE);

            addView(recognitionResultView, 0, lp);

            recognitionResultView.setSkinKey(skinName);
        }
    }

    public void showInteractionText(String skinName, String text) {
        // Same as showInteraction with isFramework false, so an overlong text falls back to the
        // normal guide words.
        showInteraction(skinName, text, false);
    }

    public void showRecognitionResult(String skinName, String certainText, String uncertainText) {
        titleTextView.setVisibility(View.GONE);

        showResultDisplay(skinName);

        // While the cancel hint is up, the result stays hidden but still gets its text, so
        // hideCancelVoiceView can reveal it later.
        if (cancelVoiceView != null && (cancelVoiceView.getVisibility() == View.VISIBLE)) {
            recognitionResultView.setVisibility(View.GONE);
        } else {
            recognitionResultView.setVisibility(View.VISIBLE);
        }

        recognitionResultView.setContentText(certainText, uncertainText);
    }

    private void startVoiceWave() {
        // The stop comes first because it hides the wave parent and removes the loading circle.
        // Reattaching and showing the parent after it leaves only the wave running.
        stopVoiceWave();
        AppLogger.e(TAG, "voiceWaveTest start voice");
        // One wave view is reused across sessions; attachTo is called each time.
        if (voiceSinWaveView == null) {
            voiceSinWaveView = new VoiceSinWaveView(getContext());
            voiceSinWaveView.setCallBack(this);
        }
        voiceSinWaveView.attachTo(voiceWaveParentView);
        voiceSinWaveView.startWave();
        voiceWaveParentView.setVisibility(View.VISIBLE);
    }

    /**
     * Needs the wave parent found in init. It ends with the parent hidden whether or not a wave or
     * circle existed.
     */
    private void stopVoiceWave() {
        AppLogger.e(TAG, "voiceWaveTest all stop");
        if (voiceSinWaveView != null) {
            voiceSinWaveView.stopWave();
        }

        if (loadCircleView != null) {
            loadCircleView.stopAnimation();
            voiceWaveParentView.removeView(loadCircleView);
        }

        voiceWaveParentView.setVisibility(View.GONE);
    }

    private void showTipsList(String skinName) {
        showGuideTips(skinName);

        if (guideTipsView != null) {
            // Scene 8 maps to type 1, scene 9 to type 2, and any other scene to type 0. The list
            // is reloaded on every call.
            int type = 0;

            switch (scene) {
                case 8:
                    type = 1;
                    break;
                case 9:
                    type = 2;
                    break;
            }

            ArrayList<String> items = GuideWordsProvider.loadGuideWords(this.getContext(), type);
            guideTipsView.setTipsList(items);
            guideTipsView.setVisibility(View.VISIBLE);

            guideTipsView.startLeftToRightAnimation();
        }
    }

    private void hideGuideTips() {
        // Also clears item animations, so a hidden list doesn't keep animating.
        if (guideTipsView != null) {
            guideTipsView.setVisibility(View.GONE);
            guideTipsView.clearItemAnimations();
        }
    }

    private void showGuideView(String skinName) {
        // Builds the wake-up view on first use, then shows it.
        showWakeUpView(skinName, View.VISIBLE);
    }

    /**
     * Whether the function guide (the wake-up view) is up.
     */
    public boolean isGuideShowing() {
        return wakeUpView != null && wakeUpView.getVisibility() == View.VISIBLE;
    }

    /**
     * Closes the function guide and shows the idle title in its place.
     */
    public void closeGuide() {
        showWakeUpView(skinName, View.GONE);
        showTitleIfIdle(skinName);
    }

    private void setRecognitionResultDisplayViewVisible(int visible) {
        if (recognitionResultView != null) {
            recognitionResultView.setVisibility(visible);
        }
    }

    private void setCancelVoiceViewVisible(int visible) {
        // The hint is built once. Its top margin is a quarter of the panel height, for example 200
        // px for a height of 800 px, or the fallback dimension when the panel has not been laid
        // out and the height is 0.
        if (visible == View.VISIBLE && cancelVoiceView == null) {
            cancelVoiceView = new HalfScreenCancelVoiceView(getContext());

            int marginTop = getHeight() / 4;
            if (marginTop == 0) {
                marginTop = (int) getResources().getDimension(VoiceResources.DimenIds.mms_voice_upscreen_cancel_voice_margin_top);
            }

            RelativeLayout.LayoutParams lp = cancelVoiceView.buildLayoutParams(marginTop);

            cancelVoiceView.setVisibility(View.GONE);

            addView(cancelVoiceView, 0, lp);

            cancelVoiceView.setCurrentText(skinName);
        }

        if (cancelVoiceView != null) {
            // The show log is written only on a change from not visible to visible, so repeated
            // show calls log once.
            if (visible == View.VISIBLE && cancelVoiceView.getVisibility() != View.VISIBLE) {
                if (callback != null) {
                    VgLogManager.getInstance().addLog("0033", "tip_cancel_show", callback.getCommonParamsCopy());
                }
            }

            cancelVoiceView.setVisibility(visible);
        }
    }

    public void finishVoiceWave() {
        // Hides the title and starts the wave fade-out. It does nothing further to the wave when
        // no wave view exists.
        titleTextView.setVisibility(View.GONE);
        if (voiceSinWaveView != null) {
            voiceSinWaveView.startFadeOut();
        }
    }

    public void setTitleText(String text) {
        // Null or empty text is ignored and the previous title stays.
        if (titleTextView != null && !TextUtils.isEmpty(text)) {
            titleTextView.setText(text);
        }
    }

    /**
     * Before init this stops the setting view from being inflated. After init, the inflated layout
     * is set INVISIBLE when hidden, which keeps its space in the layout, and VISIBLE otherwise.
     */
    public void setSettingButtonHide(boolean isHidden) {
        this.settingButtonHidden = isHidden;
        if (settingLayout != null) {
            settingLayout.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public void resetWakeUpButton() {
        if (wakeUpView != null) {
            wakeUpView.setWakeUpBtnClicked(false);
        }
    }

    public void hideSettingRedPoint() {
        if (settingRedPointView != null) {
            settingRedPointView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when the wake-up view was never created.
     */
    public Boolean isWakeUpBtnClicked() {
        if (null != wakeUpView) {
            return wakeUpView.isWakeUpBtnClicked();
        } else {
            return false;
        }
    }

    /**
     * 释放资源
     */
    public void releaseResources() {

        // Clears the image drawables of the three icon views that may exist, has the error panel
        // release its setting button, then removes this view's background. Views created by the
        // other show methods are left in place.
        if (settingRedPointView != null) {
            settingRedPointView.setImageDrawable(null);

            AppLogger.d(TAG, "释放了小红点图片资源");
        }

        if (closeIconView != null) {
            closeIconView.setImageDrawable(null);

            AppLogger.d(TAG, "释放了关闭按钮");
        }

        if (settingIconView != null) {
            settingIconView.setImageDrawable(null);

            AppLogger.d(TAG, "释放了设置按钮");
        }

        if (errorTipView != null) {
            errorTipView.releaseSettingButton();
        }

        setBackground(null);
    }

}
