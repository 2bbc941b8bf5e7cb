/*
 * Hosts the voice search settings screen: a wake-up switch and a speech-broadcast switch built as
 * SettingFunctionView rows, a feedback entry, and a list of common questions. onCreate looks up
 * the views, reads the intent extras into logParams, starts SettingInitTask on the async loop,
 * registers notification observers and applies the "SettingPage" skin. Switch taps arrive through
 * onItemSelected and onItemDeselected. Turning wake-up on goes through the record-audio permission
 * check, and the outcome comes back through the WakeUpCallback methods or
 * onRequestPermissionsResult. Those paths end in onWakeupEnabled, onWakeupDisabled or
 * onWakeupNoPermission, which update the stored switch, the checkbox and hintText. The showDialogs
 * and pressedMicSetting flags link a tap on the mic dialog's settings button to the next onResume.
 */
package com.baidu.mms.voicesearch.voice;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mms.voicesearch.api.IVoiceSearchCallback;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.notification.NotificationCenter;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.settings.SettingsManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.VoicePermissionUtils;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.CommonQuestionBean;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.CommonQuestionManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.WakeUpCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpMiddleWareManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.MicDialogCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.MicPermissionDialog;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.setting.IndexSelectionListener;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.setting.QuestionSelectionCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.setting.SettingFunctionView;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.setting.SettingQuestionLinearLayout;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.QAConfig;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.utils.ActivityTaskManager;
import com.baidu.mms.voicesearch.voice.utils.MicGuideHelper;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchUtils;
import com.baidu.resources.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, wake-up engine callback, switch-row listener, question-row
 * listener and mic-dialog listener, so every event on the page funnels into this one instance and
 * its shared fields.
 */
public class SettingActivity extends Activity implements View.OnClickListener, WakeUpCallback,
        IndexSelectionListener, QuestionSelectionCallback, MicDialogCallback {

    private static final String TAG = "SettingActivity";

    public RelativeLayout topBar;
    public RelativeLayout pageBackground;
    public LinearLayout functionContainer;
    public SettingQuestionLinearLayout questionLayout;
    public RelativeLayout bottomBar;
    public RelativeLayout topDividerLine, bottomDividerLine;
    public RelativeLayout bottomBackLayout;
    public TextView titleView, questionTitle, suggestTitleView;
    public ImageView bottomBackImage, suggestArrow;
    public SettingFunctionView wakeupSetting, ttsSetting;
    public RelativeLayout suggestView;
    public List<CommonQuestionBean> questionList;

    /**
     * Created in initData. Both tasks are cancelled and nulled in onDestroy so they cannot reach a
     * destroyed activity.
     */
    public NormalTask mainInitTask;
    public NormalTask settingTask;
    /**
     * hintText mirrors whatever text the wake-up row currently shows. Each of the onWakeup*
     * methods overwrites it.
     */
    public String hintText, ttsHintText;

    public IVoiceSearchCallback.IThirdPartSearchCallBack thirdPartCallback;
    /**
     * Starts as true, but initData overwrites it with the "setting_from_inner" extra, which
     * defaults to false. Its negation is passed to the wake-up middleware and to the voice search
     * entry.
     */
    public boolean fromInner = true;

    public MicPermissionDialog micDialog;
    public MicPermissionDialog wakeupDialog;
    /**
     * Set by pressBtnMicSetting and consumed and cleared on the next onResume.
     */
    public boolean pressedMicSetting = false;
    /**
     * Gates both the custom mic dialog and the system permission request. onResume clears it
     * briefly so the re-check after returning from settings happens silently.
     */
    public boolean showDialogs = true;

    public HashMap<String, String> logParams;
    /**
     * Every skin key on this page is this prefix plus a setter name, for example
     * "SettingPage/setTopBarBackgroundColor".
     */
    public String keyPrefix = "SettingPage/";

    /**
     * Static accessors that read or write fields of the given activity. The setters return the
     * value they just stored.
     */
    public static NormalTask getSettingTask(SettingActivity activity) {
        return activity.settingTask;
    }

    public static String setHintText(SettingActivity activity, String hintText) {
        activity.hintText = hintText;
        return hintText;
    }

    public static List setQuestionList(SettingActivity activity, List questionList) {
        activity.questionList = questionList;
        return questionList;
    }

    /**
     * Delegates to the private updateQuestions, so the question list can be refreshed from outside
     * the instance after setQuestionList.
     */
    public static void updateQuestions(SettingActivity activity) {
        activity.updateQuestions();
    }

    public static SettingFunctionView getWakeupSetting(SettingActivity activity) {
        return activity.wakeupSetting;
    }

    public static String getHintText(SettingActivity activity) {
        return activity.hintText;
    }

    /**
     * Must run after setContentView, because every lookup here reads the inflated layout.
     * initFunctionViews depends on functionContainer already being found.
     */
    private void initViews() {
        bottomBackLayout = (RelativeLayout) findViewById(R.id.action_bottom_bar_back);
        bottomBackLayout.setOnClickListener(this);
        bottomBackImage = (ImageView) findViewById(R.id.bottom_backImageView);
        titleView = (TextView) findViewById(R.id.action_bar_title);
        titleView.setText(R.string.mms_voice_baidu_voice_search);
        pageBackground = (RelativeLayout) findViewById(R.id.setting_page_bg);

        bottomDividerLine = (RelativeLayout) findViewById(R.id.id_bottom_divider_line);
        topDividerLine = (RelativeLayout) findViewById(R.id.id_top_divider_line);

        functionContainer = (LinearLayout) findViewById(R.id.voice_setting_function_container);
        initFunctionViews();

        suggestView = (RelativeLayout) findViewById(R.id.voice_setting_suggest);
        suggestTitleView = (TextView) findViewById(R.id.voice_setting_suggest_title);
        suggestView.setOnClickListener(this);
        suggestArrow = (ImageView) findViewById(R.id.voice_setting_suggest_arrow);
        // The "enable_suggest" preference defaults to 1, so the feedback row stays visible unless
        // the stored value is exactly 0.
        if (SharedPreferenceUtil.getDataFromSharedPreference(SettingActivity.this,
                "enable_suggest", 1) == 0) {
            suggestView.setVisibility(View.GONE);
        }
        questionLayout = (SettingQuestionLinearLayout) findViewById(R.id.voice_setting_question_container);
        questionTitle = (TextView) findViewById(R.id.voice_setting_common_question_title);
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
    }

    private void initData() {
        // bundleToMap may yield null (for example, with no extras), which is why a fresh map is
        // substituted below. Every later addLog call relies on logParams being non-null.
        logParams = StatisticProcessor.bundleToMap(getIntent().getExtras());
        fromInner = getIntent().getBooleanExtra("setting_from_inner", false);
        if (logParams == null) {
            logParams = new HashMap<>();
        }
        // Entries from outside the inner flow are tagged with type and btn. These tags then ride
        // along on every later log call from this page.
        if (!fromInner) {
            logParams.put("type", "boxset");
            logParams.put("btn", "voice_set");
        }

        VgLogManager.getInstance().addLog("0402", "uishow", logParams);

        // Only mainInitTask is dispatched here. settingTask is just constructed and exposed
        // through getSettingTask.
        mainInitTask = new SettingInitTask(this);
        settingTask = new SettingRefreshTask(this);
        TaskDispatcher.getSharedInstance().addToAsyncWorkingLoop(mainInitTask);
    }

    /**
     * Builds the two switch rows in order, wake-up then broadcast, and registers this activity as
     * their callback. onItemSelected later tells the rows apart by their hashCode.
     */
    private void initFunctionViews() {
        wakeupSetting = new SettingFunctionView(this);
        wakeupSetting.setSettingCallback(this);
        wakeupSetting.setTitleText(getResources().getString(R.string.mms_voice_setting_wakeup));
        wakeupSetting.setCheckBoxID(R.id.mms_voice_id_setting_wakeup);
        boolean wakeUpEnabled = TakeSampleUtil.isWakeupSwitchOn();
        wakeupSetting.setChecked(wakeUpEnabled);
        // The wake-up hint is picked by the current switch state. It comes from the
        // "wakeup_on_hint" or "wakeup_off_hint" preference, falling back to the matching string
        // resource when nothing is stored.
        if (wakeUpEnabled)
            hintText = SharedPreferenceUtil.getDataFromSharedPreference(
                    this,
                    "wakeup_on_hint",
                    getResources().getString(
                            R.string.mms_voice_wakeup_on_hint));
        else
            hintText = SharedPreferenceUtil.getDataFromSharedPreference(
                    this,
                    "wakeup_off_hint",
                    getResources().getString(
                            R.string.mms_voice_wakeup_off_hint));
        wakeupSetting.setHintText(hintText);

        ttsSetting = new SettingFunctionView(this);
        ttsSetting.setSettingCallback(this);
        ttsSetting.setTitleText(getResources().getString(R.string.mms_voice_setting_voicebroadcast));
        ttsSetting.setCheckBoxID(R.id.mms_voice_id_setting_tts);
        // The broadcast row's initial state and hint both come from SettingsManager, not from a
        // local preference.
        ttsSetting.setChecked(SettingsManager.getInstance().isNeedBroadcast(this));

        ttsHintText = SettingsManager.getInstance().getTtsHintText(this);
        ttsSetting.setHintText(ttsHintText);


        functionContainer.addView(wakeupSetting);
        functionContainer.addView(ttsSetting);
    }

    /**
     * Registers one shared handler for four notification ids. unregisterObservers removes every
     * registration for this activity in one call, so the ids need not be repeated there.
     */
    private void registerObservers() {
        SettingMessageHandler handler = new SettingMessageHandler(this);

        NotificationCenter.defaultCenter().addObserver(this, handler, 1571);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1559);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1558);
        NotificationCenter.defaultCenter().addObserver(this, handler, 1572);
    }

    private void unregisterObservers() {
        NotificationCenter.defaultCenter().removeObserver(this);
    }

    /**
     * An empty or null list only hides the title. The title is shown only if setData actually
     * produced child rows, so a non-empty list that yields no views keeps it hidden.
     */
    private void updateQuestions() {
        if (VoiceSearchUtils.isListEmpty(questionList) || questionList.size() == 0) {
            questionTitle.setVisibility(View.GONE);
        } else {
            if (questionLayout != null) {
                questionLayout.setSettingQuestionViewCallback(this);
                questionLayout.setData(questionList);

                if (questionLayout.getChildCount() > 0)
                    questionTitle.setVisibility(View.VISIBLE);
                if (questionLayout != null)
                    questionLayout.applySkin("SettingPage");
            }
        }
    }

    /**
     * Applies the "SettingPage" skin to each part of the page, then to the two switch rows and the
     * question list. Each helper falls back to a bundled resource when the skin has no entry for
     * its key.
     */
    public void applySkin() {
        applyPageBackgroundColor(null);
        applyTitleTextColor();
        applyQuestionTitleColor();
        applyBackArrowDrawable();
        applyBottomBarColor(null);
        applyTopBarColor(null);
        applyLineDividerColor(null);
        applyQuestionDivider();
        applyQuestionBackground();
        applySuggestTextColor();
        applySuggestArrow();
        applySuggestBackground();

        if (wakeupSetting != null)
            wakeupSetting.applySkin("SettingPage");
        if (ttsSetting != null)
            ttsSetting.applySkin("SettingPage");
        if (questionLayout != null)
            questionLayout.applySkin("SettingPage");
    }

    /**
     * Passing null or an empty string makes the method look the colour up under the skin key. If
     * the skin has no value either, the title-bar resource colour is used. For example, "#FF0000"
     * parses to 0xFFFF0000.
     */
    private void applyTopBarColor(String color) {
        if (TextUtils.isEmpty(color)) {
            String backgroundcolorkey = keyPrefix + "setTopBarBackgroundColor";
            color = SkinManager.getInstance()
                    .getSkinColorWithKey("SettingPage",
                            backgroundcolorkey);
        }

        int colorInt = 0;
        try {
            if (TextUtils.isEmpty(color)) {
                colorInt = SettingActivity.this.getResources().getColor(
                        R.color.mms_voice_robot_title_bar_bg_color);
            } else {
                colorInt = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

        if (topBar != null) {
            topBar.setBackgroundColor(colorInt);
        }
    }

    /**
     * Follows the same lookup order as applyTopBarColor (argument, then skin key, then resource)
     * and uses the same title-bar resource colour as its default.
     */
    private void applyBottomBarColor(String color) {
        if (TextUtils.isEmpty(color)) {
            String backgroundcolorkey = keyPrefix + "setBottomBarBackgroundColor";
            color = SkinManager.getInstance()
                    .getSkinColorWithKey("SettingPage",
                            backgroundcolorkey);
        }

        int colorInt = 0;
        try {
            if (TextUtils.isEmpty(color)) {
                colorInt = SettingActivity.this.getResources().getColor(
                        R.color.mms_voice_robot_title_bar_bg_color);
            } else {
                colorInt = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

        if (bottomBar != null) {
            bottomBar.setBackgroundColor(colorInt);
        }
    }

    /**
     * SkinManager resolves the key under "SettingPage" and falls back to the given colour
     * resource. The next two methods follow the same pattern for the feedback and question titles.
     */
    private void applyTitleTextColor() {
        String colorkey = keyPrefix + "setTitleTextColor";
        SkinManager.getInstance().setTextColor(this, "SettingPage",
                titleView, colorkey, R.color.mms_voice_title_bar_text_color);
    }

    private void applySuggestTextColor() {
        String colorkey = keyPrefix + "setSuggestTextColor";
        SkinManager.getInstance().setTextColor(this, "SettingPage",
                suggestTitleView, colorkey, R.color.mms_voice_title_bar_text_color);
    }

    private void applyQuestionTitleColor() {
        String colorkey = keyPrefix + "setQuestionTitleTextColor";
        SkinManager.getInstance().setTextColor(this, "SettingPage",
                questionTitle, colorkey, R.color.mms_voice_setting_common_question_title_color);
    }

    /**
     * The trailing false is passed unchanged to SkinManager, which falls back to the back-arrow
     * selector drawable.
     */
    private void applyBackArrowDrawable() {
        String key = keyPrefix + "setBottomBackViewDrawable";
        SkinManager.getInstance().setBackgroundDrawable(this, "SettingPage",
                bottomBackImage, key, R.drawable.mms_voice_action_bar_back_selector, false);
    }

    /**
     * The resolved colour is applied to both divider lines through setDividerColor. A parse
     * failure returns early, and then neither line changes.
     */
    private void applyLineDividerColor(String color) {
        if (TextUtils.isEmpty(color)) {
            String backgroundcolorkey = keyPrefix + "setLineDividerColor";
            color = SkinManager.getInstance()
                    .getSkinColorWithKey("SettingPage",
                            backgroundcolorkey);
        }

        int colorInt = 0;
        try {
            if (TextUtils.isEmpty(color)) {

                colorInt = SettingActivity.this.getResources().getColor(
                        R.color.mms_voice_robot_bottom_bar_line_color);
            } else {
                colorInt = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

        setDividerColor(colorInt);
    }

    /**
     * Skins the question container background with the tab-background selector as its default.
     */
    private void applyQuestionBackground() {
        String key = keyPrefix + "setQuestionLayoutBackgroundDrawable";
        SkinManager
                .getInstance()
                .setBackgroundDrawable(
                        this,
                        "SettingPage",
                        questionLayout,
                        key,
                        R.drawable.mms_voice_selector_tab_background,
                        false);
    }

    /**
     * Besides the feedback row, this also re-applies the question container background using the
     * same key and default as applyQuestionBackground.
     */
    private void applySuggestBackground() {
        String key = keyPrefix + "setSuggestViewBackgroundDrawable";
        SkinManager
                .getInstance()
                .setBackgroundDrawable(
                        this,
                        "SettingPage",
                        suggestView,
                        key,
                        R.drawable.mms_voice_selector_tab_background,
                        false);
        SkinManager
                .getInstance()
                .setBackgroundDrawable(
                        this,
                        "SettingPage",
                        questionLayout,
                        keyPrefix + "setQuestionLayoutBackgroundDrawable",
                        R.drawable.mms_voice_selector_tab_background,
                        false);
    }

    /**
     * pageBackground is used without a null check, so this must only run after initViews has found
     * it.
     */
    private void applyPageBackgroundColor(String color) {
        if (TextUtils.isEmpty(color)) {
            String backgroundcolorkey = keyPrefix + "setViewBackgroundColor";
            color = SkinManager.getInstance()
                    .getSkinColorWithKey("SettingPage",
                            backgroundcolorkey);
        }

        int colorInt = 0;
        try {
            if (TextUtils.isEmpty(color)) {
                colorInt = SettingActivity.this.getResources().getColor(
                        R.color.mms_voice_setting_page_bg_color);
            } else {
                colorInt = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

        pageBackground.setBackgroundColor(colorInt);
    }

    /**
     * The divider is replaced only when the skin provides a drawable. Otherwise the layout keeps
     * whatever divider it already has.
     */
    private void applyQuestionDivider() {
        String key = keyPrefix + "SettingQuestionView/setSettingQuestionDividerDrawable";
        if (this != null && questionLayout != null
                && !TextUtils.isEmpty(key)) {
            Drawable drawable = SkinManager
                    .getInstance()
                    .getSkinDrawableWithKey(this,
                            "SettingPage", key, false);
            if (drawable != null) {
                questionLayout.setDividerDrawable(drawable);
            }
        }
    }

    private void applySuggestArrow() {
        String key = keyPrefix + "setSuggestArrowDrawable";
        SkinManager.getInstance().setBackgroundDrawable(this, "SettingPage",
                suggestArrow, key, R.drawable.mms_voice_setting_arrow, false);
    }

    /**
     * Public, and null-safe for each line separately, so it can be called before or after the
     * views are looked up.
     */
    public void setDividerColor(int color) {
        if (topDividerLine != null)
            topDividerLine.setBackgroundColor(color);
        if (bottomDividerLine != null)
            bottomDividerLine.setBackgroundColor(color);
    }

    /**
     * Reached when wake-up is not enabled for this user. The switch is forced off both on screen
     * and in storage before the notice is shown.
     */
    private void showWakeupPermissionDialog() {
        if (wakeupSetting != null)
            wakeupSetting.setChecked(false);
        TakeSampleUtil.setWakeupSwitch(false);
        // The dialog is built once and reused. The title, subtitle and single-button mode are set
        // only on first creation, after show(), and later calls just show it again. The skin is
        // re-applied on every call.
        if (wakeupDialog == null) {
            wakeupDialog = new MicPermissionDialog(this, "SettingPage");
            wakeupDialog.setMicDialogListener(this);
            wakeupDialog.setCancelable(false);
            wakeupDialog.show();
            wakeupDialog.setTitle("提示");
            wakeupDialog.setSubtitle("唤醒功能还在优化中，敬请期待...");
            wakeupDialog.showIKnowOnly();
        } else {
            wakeupDialog.show();
        }
        wakeupDialog.applySkin("SettingPage");
    }

    /**
     * Forces the switch off and shows the "wakeup_no_permission" hint, with a string resource as
     * its default.
     */
    private void onWakeupNoPermission() {
        TakeSampleUtil.setWakeupSwitch(false);
        hintText = SharedPreferenceUtil.getDataFromSharedPreference(this, "wakeup_no_permission",
                getResources().getString(
                        R.string.mms_voice_wakeup_no_permission));
        if (wakeupSetting != null) {
            wakeupSetting.setChecked(false);
            wakeupSetting.setHintText(hintText);
        }
        // The custom mic dialog is created once and only re-shown when it is not already visible.
        // With showDialogs false, as during the silent re-check in onResume, only the switch state
        // and hint change.
        if (showDialogs) {
            if (micDialog == null) {
                micDialog = new MicPermissionDialog(this, "SettingPage");
                micDialog.setMicDialogListener(this);
                micDialog.setCancelable(false);
                micDialog.show();
            } else if (!micDialog.isShowing()) {
                micDialog.show();
            }
            micDialog.applySkin("SettingPage");
            // The mic-dialog display is logged only on API 23 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                VgLogManager.getInstance().addLog("0402",
                        "custom_mic_show", logParams);
            }
        }
    }

    /**
     * Marks the switch on and shows the "wakeup_on_hint" text.
     */
    private void onWakeupEnabled() {
        TakeSampleUtil.setWakeupSwitch(true);
        hintText = SharedPreferenceUtil.getDataFromSharedPreference(this, "wakeup_on_hint",
                getResources().getString(R.string.mms_voice_wakeup_on_hint));
        if (wakeupSetting != null) {
            wakeupSetting.setChecked(true);
            wakeupSetting.setHintText(hintText);
        }
        // If the settings-level check fails, the engine is stopped right away even though the
        // switch is now stored as on.
        if (!TakeSampleUtil.isSettingEnabled(this)) {
            VoiceWakeUpManager.getInstance().stopWakeup();
        }
    }

    /**
     * Besides clearing the stored switch, this asks the middleware to schedule a stop rather than
     * stopping the engine directly. The hint is reset to "wakeup_off_hint".
     */
    private void onWakeupDisabled() {
        TakeSampleUtil.setWakeupSwitch(false);
        VoiceWakeUpMiddleWareManager.getInstance().scheduleStopWakeUp();
        hintText = SharedPreferenceUtil.getDataFromSharedPreference(this, "wakeup_off_hint",
                getResources().getString(R.string.mms_voice_wakeup_off_hint));
        if (wakeupSetting != null) {
            wakeupSetting.setChecked(false);
            wakeupSetting.setHintText(hintText);
        }
    }

    /**
     * The callback must be set before startWakeup, so the ready, triggered and error events of
     * this start reach this activity.
     */
    private void startWakeupService() {
        VoiceWakeUpManager.getInstance().setCallback(this);
        VoiceWakeUpManager.getInstance().startWakeup();
    }

    /**
     * When the permission check returns 0, the activity goes through checkMicPermission. Any other
     * value starts wake-up directly. This is the same branch onItemSelected uses.
     */
    private void toggleWakeup() {
        int state = VoicePermissionUtils.checkRecordAudioPermission(this);
        if (state == 0) {
            checkMicPermission();
        } else {
            startWakeupService();
        }
    }

    /**
     * Logged only for the on-screen back button, not for the system back key, because onClick
     * calls this before onBackPressed.
     */
    private void reportBackClick() {
        VgLogManager.getInstance().addLog("0031",
                "setting_back", logParams);
    }

    @Override
    public void onBackPressed() {
        // Applies the slide animations after the default back handling. finish applies the same
        // pair again.
        super.onBackPressed();
        overridePendingTransition(R.anim.mms_voice_activity_slide_in, R.anim.mms_voice_activity_slide_out);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (R.id.action_bottom_bar_back == viewId) {
            reportBackClick();
            onBackPressed();
        } else if (R.id.voice_setting_suggest == viewId) {
            // Appends the host app version, taken from the registered voice search callback, to
            // the feedback URL and hands the result to MicGuideHelper to open.
            String obj = "http://feedback.example/?m=Client&a=postViewNew&appid=YOUR_APP_ID&channelId=YOUR_CHANNEL_ID&hasRt=false&appvn="
                    + VoiceSearchManager.getInstance().getVoiceSearchCallback().getShouBaiAppVersion(this);
            MicGuideHelper.openUrl(obj);

            VgLogManager.getInstance().addLog("0401", "feedback", logParams);
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        // requestWindowFeature must run before setContentView, or Android rejects it. Views are
        // then looked up before initData, observers and the skin use them.
        super.onCreate(arg0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mms_voice_setting_layout);

        // The session's third-party callback is captured here and invoked once in onDestroy with
        // the final wake-up switch state.
        if (VoiceSearchSession.getInstance().getThirdPartCallback() != null)
            thirdPartCallback = VoiceSearchSession.getInstance().getThirdPartCallback();

        SkinManager.getInstance().setCurrentSkinName(this, "SettingPage",
                "defaultSkin");
        // Seeds the voice search manager with the application context only if none is set yet, so
        // an existing context is kept.
        if (VoiceSearchManager.getApplicationContext() == null) {
            VoiceSearchManager.getInstance().setContext(
                    getApplicationContext());
        }
        initViews();
        initData();
        registerObservers();
        applySkin();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this instance by hashCode in the activity tracker. onPause removes the same
        // key.
        ActivityTaskManager.INSTANCE.addActivity(hashCode());
        AppLogger.i(TAG, "isPressBtnMicSetting ---> " + pressedMicSetting);
        // After a tap on the mic dialog's settings button, the user is back from the system
        // settings, so wake-up is re-checked with dialogs and permission requests suppressed. If
        // the permission path is taken, this only updates nothing visible, and startWakeupService
        // reports back through the WakeUpCallback methods.
        if (pressedMicSetting) {
            showDialogs = false;
            toggleWakeup();
            showDialogs = true;
        } else if ((wakeupSetting != null && wakeupSetting.isChecked())) {
            VoiceWakeUpMiddleWareManager.getInstance().prepareWakeUp(!fromInner);
        }
        // Incremented on every resume and decremented on every pause, so the middleware's count
        // stays balanced across visits.
        VoiceWakeUpMiddleWareManager.getInstance().incrementWakeUpCount();
        pressedMicSetting = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: unregisters from the tracker, lowers the wake-up count, then schedules
        // a stop.
        ActivityTaskManager.INSTANCE.removeActivity(hashCode());
        VoiceWakeUpMiddleWareManager.getInstance().decrementWakeUpCount();
        VoiceWakeUpMiddleWareManager.getInstance().scheduleStopWakeUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases views, dialog listeners and tasks, then nulls each field. Event paths that run
        // after this find null fields and skip their work.
        if (this.questionLayout != null) {
            questionLayout.clearQuestions();
            this.questionLayout = null;
        }

        if (micDialog != null) {
            micDialog.clearMicDialogListener();
            micDialog = null;
        }

        if (bottomBackLayout != null) {
            bottomBackLayout.setBackground(null);
            bottomBackLayout = null;
        }

        if (wakeupSetting != null) {
            wakeupSetting.release();
            wakeupSetting = null;
        }

        if (ttsSetting != null) {
            ttsSetting.release();
            ttsSetting = null;
        }

        if (suggestArrow != null) {
            suggestArrow.setImageDrawable(null);
            suggestArrow = null;
        }

        if (mainInitTask != null) {
            mainInitTask.cancel();
            mainInitTask = null;
        }
        if (settingTask != null) {
            settingTask.cancel();
            settingTask = null;
        }

        // Observers are removed before the third-party callback runs. The callback receives "1" or
        // "0" from the stored wake-up switch at destroy time.
        unregisterObservers();
        if (thirdPartCallback != null) {
            thirdPartCallback.executeThirdSearch(this, null,
                    TakeSampleUtil.isWakeupSwitchOn() ? "1" : "0");
            thirdPartCallback = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.mms_voice_activity_slide_in, R.anim.mms_voice_activity_slide_out);
    }

    /**
     * A null bean is ignored. Otherwise the red dot is cleared before the question page opens, and
     * the question id is embedded in the log action string.
     */
    @Override
    public void onQuestionSelected(CommonQuestionBean bean) {
        if (bean != null) {
            CommonQuestionManager.getInstance().clearRedDot(bean);
            MicGuideHelper.openQuestionPage(bean.getCommonQuestionUrlSuffix());

            VgLogManager.getInstance().addLog("0401",
                    "faq&id=" + bean.getCommonQuestionId(),
                    logParams);
        }
    }

    /**
     * Rows are identified by comparing their hashCode with the id the row reports. If wake-up is
     * allowed, it then takes the permission check path or starts the engine; otherwise the notice
     * dialog is shown.
     */
    @Override
    public void onItemSelected(int id) {
        if (wakeupSetting != null && wakeupSetting.hashCode() == id) {
            VgLogManager.getInstance().addLog("0401",
                    "open_wake", logParams);
            if (TakeSampleUtil.isWakeUpEnabled(this)) {
                int state = VoicePermissionUtils.checkRecordAudioPermission(this);
                if (state == 0) {
                    checkMicPermission();
                } else {
                    VoiceWakeUpManager.getInstance().setCallback(this);
                    VoiceWakeUpManager.getInstance().startWakeup();
                }
            } else {
                showWakeupPermissionDialog();
            }
        } else if (ttsSetting != null && ttsSetting.hashCode() == id) {

            ttsSetting.setChecked(true);
            SettingsManager.getInstance().setTtsEnabled(this, true);

            VgLogManager.getInstance().addLog("0401",
                    "tts_play_open", logParams);
        }
    }

    /**
     * 检测系统麦克风授权情况，未授权时请求授权
     *
     * @return true 未授权; false 已授权
     */
    @TargetApi(23)
    public boolean requestMicPermission() {
        // Starts as true and becomes false only when RECORD_AUDIO is already granted. If
        // permission is missing but showDialogs is false, it returns true without asking.
        boolean checking = true;
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (showDialogs) {
                // Request code 1001 is the value onRequestPermissionsResult matches. A different
                // code there would send the result to the superclass instead.
                this.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1001);
                VgLogManager.getInstance().addLog("0402",
                        "sys_mic_show", logParams);
            }
        } else {
            checking = false;
        }
        return checking;
    }

    /**
     * 系统麦克风授权检测
     */
    @TargetApi(23)
    public void checkMicPermission() {
        // Below API 23, or while dialogs are suppressed, this does nothing, so the switch state is
        // left as it was.
        if (showDialogs && VoicePermissionUtils.isMarshmallowOrLater()) {
            requestMicPermission();
        }
    }

    /**
     * Turning wake-up off runs onWakeupDisabled before logging. Turning broadcast off logs first,
     * then updates the checkbox and the stored setting.
     */
    @Override
    public void onItemDeselected(int id) {
        if (wakeupSetting != null && wakeupSetting.hashCode() == id) {
            onWakeupDisabled();
            VgLogManager.getInstance().addLog("0401",
                    "close_wake", logParams);
        } else if (ttsSetting != null && ttsSetting.hashCode() == id) {
            VgLogManager.getInstance().addLog("0401",
                    "tts_play_close", logParams);

            ttsSetting.setChecked(false);
            SettingsManager.getInstance().setTtsEnabled(this, false);
        }
    }

    @Override
    public void onWakeUpReady() {
        if (QAConfig.DEBUG) {
            Toast.makeText(this, "wakeStarted", Toast.LENGTH_SHORT).show();
        }
        onWakeupEnabled();
        VgLogManager.getInstance().addLog("0402",
                "wake_open_succ", logParams);
    }

    @Override
    public void onWakeUpExit() {
        if (QAConfig.DEBUG) {
            Toast.makeText(this, "wakeStoped", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWakeUpTriggered(String word) {
        AppLogger.i(TAG, "wakeUpSuccess word = " + word);
        if (!TakeSampleUtil.isSettingEnabled(this)) {
            VoiceWakeUpManager.getInstance().stopWakeup();
            return;
        }

        if (QAConfig.DEBUG) {
            Toast.makeText(this, "wakeUpSuccess", Toast.LENGTH_SHORT).show();
        }

        VoiceSearchManager.getInstance().startWakeUpEntryVoiceSearchFromExitSetting(!fromInner);
    }

    @Override
    public void onWakeUpError(String param) {
        VgLogManager.getInstance().addLog("0402",
                "wake_open_fail", logParams);

        if (QAConfig.DEBUG) {
            Toast.makeText(this, "wakeUpError", Toast.LENGTH_SHORT).show();
        }

        AppLogger.i(TAG, "wakeUpError param = " + param);
        // The error payload is parsed as JSON with a "sub_error" string. Codes "3001" and "9001"
        // disable wake-up and show the no-permission state. Any other code is treated as enabled.
        // A payload that is not JSON or lacks the key only prints the exception and leaves the UI
        // unchanged.
        try {
            JSONObject jsonObject = new JSONObject(param);
            String errorCodeStr = jsonObject.getString("sub_error");
            if (errorCodeStr.equals("3001") || errorCodeStr.equals("9001")) {
                AppLogger.i(TAG, "wakeUpError errorCodeStr = " + errorCodeStr);
                onWakeupDisabled();
                onWakeupNoPermission();
            } else {
                onWakeupEnabled();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pressBtnCancle() {
        VgLogManager.getInstance().addLog("0401",
                "custom_mic_cancel", logParams);
    }

    @Override
    public void pressBtnMicSetting() {
        pressedMicSetting = true;
        VgLogManager.getInstance().addLog("0401",
                "custom_mic_setting", logParams);
        AppLogger.i(TAG, "pressBtnMicSetting isPressBtnMicSetting ---> " + pressedMicSetting);
    }

    @Override
    public void pressBtnIKnown() {
        VgLogManager.getInstance().addLog("0401",
                "mic_know", logParams);
    }

    @Override
    public void jumpToMicAuthorityGuideUrl() {
        VgLogManager.getInstance().addLog("0401",
                "dialog_btn_mic_howopen", logParams);
    }

    @Override
    public void micDialogDismiss() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLogger.i(TAG, "onRequestPermissionsResult-->back");
        if (requestCode == 1001) {
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLogger.i(TAG, "onRequestPermissionsResult-->允许");
                VgLogManager.getInstance().addLog("0401",
                        "sys_mic_allow", logParams);
                onWakeupEnabled();
            } else {
                // Permission Denied
                AppLogger.i(TAG, "onRequestPermissionsResult-->拒绝");
                onWakeupDisabled();
                onWakeupNoPermission();
                VgLogManager.getInstance().addLog("0401",
                        "sys_mic_refuse", logParams);
            }
        } else {
            AppLogger.i(TAG, "onRequestPermissionsResult-->else");
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
