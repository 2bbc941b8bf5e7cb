package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.resources.VoiceResources;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.utils.MicGuideHelper;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;

public class InputDialogMicView extends FrameLayout implements View.OnClickListener, InputDialogControl {
    /**
     * Each skin key is this prefix plus the name of the method that reads it, such as prefix +
     * "setIKnowButtonTextColor". Keys are always looked up under the "InputDialogSkin" group.
     */
    public String skinKeyPrefix = "InputDialogSkin/InputDialogRootView/InputDialogView/InputDialogMicView/";

    public LinearLayout buttonArea;
    public TextView titleView;
    public TextView messageView;
    public Button iKnowButton;
    public Button cancelButton;
    public Button settingButton;
    public View dividerView;
    public LinearLayout permissionLayout;
    public InputDialogContract.InputDialogPresenterContract presenter;
    public View permissionView;

    /**
     * Filled by the set*TextColor methods during updateSkin. The normal colours are also applied
     * to their buttons, but in this class the pressed colours are only stored in these fields.
     */
    public int cancelPressedTextColor;
    public int cancelTextColor;
    public int iKnowPressedTextColor;
    public int iKnowTextColor;
    public int settingPressedTextColor;
    public int settingTextColor;
    public int lineDividerColor;

    public InputDialogMicView(Context context) {
        super(context);
        // init runs inflate, then bind, then listeners; findViewById in initViews only works after
        // the layout is inflated into this view, and the listeners need the bound buttons.
        init();
    }

    public boolean isShowing() {
        // isShown is true only when this view and all its ancestors are visible and attached to a
        // window, so it can be false even when getVisibility() is VISIBLE.
        return isShown();
    }

    public InputDialogMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflateLayout();
        initViews();
        initClickListeners();
    }

    /**
     * Reapplies every skinned property. Called from initViews once the child views are bound,
     * because each setter writes to those fields. Colour setters get null so they resolve the skin
     * value first and then the resource default.
     */
    public void updateSkin() {
        setTitleTextColor();
        setSubTitleTextColor();
        setTitleTextContent();
        setSubTitleTextContent();
        setSettingButtonTextColor(null);
        setIKnowButtonTextColor(null);
        setCancelButtonTextColor(null);
        setCancelButtonPressedTextColor(null);
        setIKnowButtonPressedTextColor(null);
        setSettingButtonPressedTextColor(null);
        setLineDividerColor(null);

        setIKnowButtonDrawable();
        setCancelButtonDrawable();
        setSettingButtonDrawable();
        setMicViewBackgroundDrawable();
        setButtonAreaDividerDrawable();
        // On API 23 and above the settings button is labelled for opening the settings page. Below
        // that, the same button gets the guide label, which matches the branch taken in onClick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setSettingBtnTextContent();
            setCancelBtnTextContent();
        } else {
            setOpenBtnTextContent();
            setCancelBtnTextContent();
        }
    }

    /**
     * Colour resolution runs in a fixed order: the argument, then the skin value for the key, then
     * the colour resource. For example "#FF0000" parses to 0xFFFF0000. A string Color.parseColor
     * rejects throws IllegalArgumentException, and the method returns, leaving the button and
     * iKnowTextColor unchanged.
     */
    private void setIKnowButtonTextColor(String color) {
        int textColor;
        if (TextUtils.isEmpty(color)) {
            String key = skinKeyPrefix + "setIKnowButtonTextColor";
            color = SkinManager.getInstance().getSkinColorWithKey("InputDialogSkin", key);
        }
        try {
            if (TextUtils.isEmpty(color)) {
                textColor = getResources().getColor(VoiceResources.ColorIds.mms_voice_inputdialog_microphone_forbidden_button_text_color);
            } else {
                textColor = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        if (iKnowButton != null) {
            iKnowButton.setTextColor(textColor);
        }
        iKnowTextColor = textColor;
    }

    /**
     * Same resolution order as setIKnowButtonTextColor, using the cancel text colour resource as
     * the last fallback. It updates cancelButton and cancelTextColor.
     */
    private void setCancelButtonTextColor(String color) {
        int textColor;
        if (TextUtils.isEmpty(color)) {
            String key = skinKeyPrefix + "setCancelButtonTextColor";
            color = SkinManager.getInstance().getSkinColorWithKey("InputDialogSkin", key);
        }
        try {
            if (TextUtils.isEmpty(color)) {
                textColor = getResources().getColor(VoiceResources.ColorIds.mms_voice_inputdialog_microphone_forbidden_cancel_text_color);
            } else {
                textColor = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

        if (cancelButton != null) {
            cancelButton.setTextColor(textColor);
        }
        cancelTextColor = textColor;
    }

    /**
     * Same resolution order, using the shared button text colour resource that the I-know button
     * also falls back to.
     */
    private void setSettingButtonTextColor(String color) {
        int textColor;
        if (TextUtils.isEmpty(color)) {
            String key = skinKeyPrefix + "setSettingButtonTextColor";
            color = SkinManager.getInstance().getSkinColorWithKey("InputDialogSkin", key);
        }

        try {
            if (TextUtils.isEmpty(color)) {
                textColor = getResources().getColor(VoiceResources.ColorIds.mms_voice_inputdialog_microphone_forbidden_button_text_color);
            } else {
                textColor = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

        if (settingButton != null) {
            settingButton.setTextColor(textColor);
        }
        settingTextColor = textColor;
    }

    /**
     * Same resolution order, but the result is only stored in cancelPressedTextColor. No button is
     * changed here.
     */
    private void setCancelButtonPressedTextColor(String color) {
        int textColor;
        if (TextUtils.isEmpty(color)) {
            // 设置皮肤属性
            String key = skinKeyPrefix + "setCancelButtonPressedTextColor";
            color = SkinManager.getInstance().getSkinColorWithKey("InputDialogSkin", key);
        }
        try {
            if (TextUtils.isEmpty(color)) {
                textColor = getResources().getColor(VoiceResources.ColorIds.mms_voice_inputdialog_microphone_forbidden_cancel_pressed_text_color);
            } else {
                textColor = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        cancelPressedTextColor = textColor;
    }

    /**
     * Only stores iKnowPressedTextColor. The fallback resource is shared with the settings
     * button's pressed colour.
     */
    private void setIKnowButtonPressedTextColor(String color) {
        int textColor;
        if (TextUtils.isEmpty(color)) {
            // 设置皮肤属性
            String key = skinKeyPrefix + "setIKnowButtonPressedTextColor";
            color = SkinManager.getInstance().getSkinColorWithKey("InputDialogSkin", key);
        }
        try {
            if (TextUtils.isEmpty(color)) {
                textColor = getResources().getColor(VoiceResources.ColorIds.mms_voice_inputdialog_microphone_forbidden_button_pressed_text_color);
            } else {
                textColor = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        iKnowPressedTextColor = textColor;
    }

    /**
     * Only stores settingPressedTextColor, using the same pressed-colour resource as the I-know
     * button.
     */
    private void setSettingButtonPressedTextColor(String color) {
        int textColor;
        if (TextUtils.isEmpty(color)) {
            // 设置皮肤属性
            String key = skinKeyPrefix + "setSettingButtonPressedTextColor";
            color = SkinManager.getInstance().getSkinColorWithKey("InputDialogSkin", key);
        }
        try {
            if (TextUtils.isEmpty(color)) {
                textColor = getResources().getColor(VoiceResources.ColorIds.mms_voice_inputdialog_microphone_forbidden_button_pressed_text_color);
            } else {
                textColor = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

        settingPressedTextColor = textColor;
    }

    /**
     * Same resolution order. The result is kept in lineDividerColor and painted as dividerView's
     * background. An unparsable skin colour leaves both unchanged.
     */
    private void setLineDividerColor(String color) {
        int textColor;
        if (TextUtils.isEmpty(color)) {
            // 设置皮肤属性
            String key = skinKeyPrefix + "setLineDividerColor";
            color = SkinManager.getInstance().getSkinColorWithKey("InputDialogSkin", key);
        }
        try {
            if (TextUtils.isEmpty(color)) {
                textColor = getResources().getColor(VoiceResources.ColorIds.mms_voice_inputdialog_microphone_forbidden_line_divider_color);
            } else {
                textColor = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

        lineDividerColor = textColor;
        dividerView.setBackgroundColor(lineDividerColor);
    }

    /**
     * Passes the key and a default colour resource to SkinManager, which sets the colour on
     * titleView.
     */
    private void setTitleTextColor() {
        String key = skinKeyPrefix + "setTitleTextColor";
        SkinManager.getInstance().setTextColor(getContext(), "InputDialogSkin", titleView, key,
                VoiceResources.ColorIds.mms_voice_text_color_default_cutofftextview);
    }

    private void setSubTitleTextColor() {
        String key = skinKeyPrefix + "setSubTitleTextColor";
        SkinManager.getInstance().setTextColor(getContext(), "InputDialogSkin", messageView, key,
                VoiceResources.ColorIds.mms_voice_input_dialog_message_tips_color);
    }

    /**
     * The title and message texts come from the skin key when the skin provides one, with the
     * mic-error strings passed as defaults.
     */
    private void setTitleTextContent() {
        String key = skinKeyPrefix + "setTitleTextContent";
        SkinManager.getInstance().setTextContent(getContext(), "InputDialogSkin", titleView, key,
                VoiceResources.StringIds.mms_voice_voice_ui_error_main_minc_err);
    }

    private void setSubTitleTextContent() {
        String key = skinKeyPrefix + "setSubTitleTextContent";
        SkinManager.getInstance().setTextContent(getContext(), "InputDialogSkin", messageView, key,
                VoiceResources.StringIds.mms_voice_voice_ui_error_main_minc_err_info);
    }

    /**
     * Used only on API 23 and above. setOpenBtnTextContent writes the guide label to the same
     * settingButton on older versions.
     */
    private void setSettingBtnTextContent() {
        String key = skinKeyPrefix + "setSettingBtnTextContent";
        SkinManager.getInstance().setTextContent(getContext(), "InputDialogSkin", settingButton, key,
                VoiceResources.StringIds.mms_voice_txt_voice_dialog_btn_mic_settings);
    }

    private void setOpenBtnTextContent() {
        String key = skinKeyPrefix + "setOpenBtnTextContent";
        SkinManager.getInstance().setTextContent(getContext(), "InputDialogSkin", settingButton, key,
                VoiceResources.StringIds.mms_voice_txt_voice_dialog_btn_mic_guide);
    }

    private void setCancelBtnTextContent() {
        String key = skinKeyPrefix + "setCancelBtnTextContent";
        SkinManager.getInstance().setTextContent(getContext(), "InputDialogSkin", cancelButton, key,
                VoiceResources.StringIds.mms_voice_voice_search_btn_cancel);
    }

    /**
     * These three background setters are package-visible so onAttachedToWindow can also call them
     * to restore a background cleared on detach.
     */
    void setIKnowButtonDrawable() {
        String key = skinKeyPrefix + "setIKnowButtonDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", iKnowButton, key,
                VoiceResources.DrawableIds.mms_voice_voice_dialog_confirm_selector, false);
    }

    void setCancelButtonDrawable() {
        String key = skinKeyPrefix + "setCancelButtonDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", cancelButton, key,
                VoiceResources.DrawableIds.mms_voice_voice_dialog_cancel_selector, false);
    }

    void setSettingButtonDrawable() {
        String key = skinKeyPrefix + "setSettingButtonDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", settingButton, key,
                VoiceResources.DrawableIds.mms_voice_voice_dialog_confirm_selector, false);
    }

    void setIKnowButtonPressedDrawable() {
        String key = skinKeyPrefix + "setIKnowButtonPressedDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", iKnowButton, key,
                -1, false);
    }

    /**
     * A LinearLayout divider cannot go through SkinManager.setBackgroundDrawable, so the drawable
     * is fetched directly. When the skin returns null, the divider shape resource is used, and
     * buttonArea always gets a divider when it and the context exist.
     */
    private void setButtonAreaDividerDrawable() {
        String key = skinKeyPrefix + "setButtonAreaDividerDrawable";
        if (getContext() != null && buttonArea != null && !TextUtils.isEmpty(key)) {
            Drawable drawable = SkinManager.getInstance().getSkinDrawableWithKey(getContext(), "InputDialogSkin",
                        key, false);
            if (drawable == null) {
                drawable = getContext().getResources().getDrawable(VoiceResources.DrawableIds.mms_voice_mic_dialog_btn_divider_shape);

            }
            buttonArea.setDividerDrawable(drawable);
        }

    }

    void setCancelButtonPressedDrawable() {
        String key = skinKeyPrefix + "setCancelButtonPressedDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", cancelButton, key,
                -1, false);
    }

    void setSettingButtonPressedDrawable() {
        String key = skinKeyPrefix + "setSettingButtonPressedDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", settingButton, key,
                -1, false);
    }


    /**
     * Skins the rounded container permissionLayout; onAttachedToWindow calls this again if the
     * background was cleared.
     */
    private void setMicViewBackgroundDrawable() {
        String key = skinKeyPrefix + "setMicViewBackgroundDrawable";
        SkinManager.getInstance().setBackgroundDrawable(getContext(), "InputDialogSkin", permissionLayout, key,
                VoiceResources.DrawableIds.mms_voice_input_dialog_mic_forbidden_round_corner, false);
    }

    /**
     * The 1dp dimension in pixels equals the display density. For example, width 1440 with 1dp =
     * 3.0px gives the smaller layout; width 1080 at 2.0 gives the regular one, and any width under
     * 1080 gives the regular one whatever the density. Inflation uses the application context and
     * attaches the result to this view.
     */
    private void inflateLayout() {
        // Wide screens with a high density use the smaller layout
        if (Tools.getScreenWidth(getContext()) >= 1080) {
            float density = getResources().getDimension(VoiceResources.DimenIds.mms_voice_dimens_one_dp);

            if (density > 2.5) {
                LayoutInflater.from(VoiceSearchManager.getApplicationContext()).inflate(
                        VoiceResources.LayoutIds.mms_voice_dialog_mic_layout_smaller, this);
            } else {
                LayoutInflater.from(VoiceSearchManager.getApplicationContext()).inflate(
                        VoiceResources.LayoutIds.mms_voice_dialog_mic_layout, this);
            }
            return;
        } else {
            LayoutInflater.from(VoiceSearchManager.getApplicationContext()).inflate(
                    VoiceResources.LayoutIds.mms_voice_dialog_mic_layout, this);
        }
    }

    /**
     * Binds the children of the layout just inflated. The whole panel gets one
     * MicViewTouchListener, and the three buttons share a single MicButtonTouchListener instance.
     */
    private void initViews() {
        titleView = (TextView) findViewById(VoiceResources.ViewIds.dialog_title);
        messageView = (TextView) findViewById(VoiceResources.ViewIds.dialog_message);
        iKnowButton = (Button) findViewById(VoiceResources.ViewIds.btn_mic_i_know);
        buttonArea = (LinearLayout) findViewById(VoiceResources.ViewIds.input_method_mic_btns_wrapper);
        dividerView = findViewById(VoiceResources.ViewIds.input_method_mic_btns_line);

        cancelButton = (Button) findViewById(VoiceResources.ViewIds.btn_mic_cancel);
        settingButton = (Button) findViewById(VoiceResources.ViewIds.btn_mic_setting);
        permissionView = findViewById(VoiceResources.ViewIds.dialog_mic_permission_layout);
        permissionLayout = (LinearLayout) findViewById(VoiceResources.ViewIds.dialog_mic_permission);

        permissionView.setOnTouchListener(new MicViewTouchListener(this));
        // Sets the buttons to their shown state before skinning, so a fresh panel starts with
        // I-know hidden and cancel and settings visible.
        resetButtonsVisibility();

        updateSkin();
        MicButtonTouchListener touchListener = new MicButtonTouchListener(this);
        cancelButton.setOnTouchListener(touchListener);
        iKnowButton.setOnTouchListener(touchListener);
        settingButton.setOnTouchListener(touchListener);
    }

    /**
     * All three buttons report to this view's onClick, which tells them apart by view id.
     */
    private void initClickListeners() {
        iKnowButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
    }

    /**
     * Reads the "enable_mic_authority_guide" value from the "common" preference file and passes it
     * to MicGuideHelper.showGuide.
     */
    private void showMicAuthorityGuide() {
        MicGuideHelper.showGuide(SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(),
                "enable_mic_authority_guide", "common"));
    }


    /**
     * Called from onStateChanged each time the panel becomes visible.
     */
    private void onMicViewShown() {
        // Nothing to do when the view is shown
    }

    /**
     * Keeps the two-button layout: I-know is gone, cancel and settings are visible. Every button
     * is null-checked because onDetachedFromWindow nulls these fields. The method runs at
     * construction and on each show.
     */
    private void resetButtonsVisibility() {
        AppLogger.i("InputDialogMicView", "resetButtonsVisibility");
        if (iKnowButton != null) {
            iKnowButton.setVisibility(GONE);
        }

        if (cancelButton != null) {
            cancelButton.setVisibility(VISIBLE);
        }

        if (settingButton != null) {
            settingButton.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow nulls these fields, so a view detached and then attached again must
        // look them up before using them below.
        if (iKnowButton == null) {
            iKnowButton = (Button) findViewById(VoiceResources.ViewIds.btn_mic_i_know);
        }
        if (cancelButton == null) {
            cancelButton = (Button) findViewById(VoiceResources.ViewIds.btn_mic_cancel);
        }
        if (settingButton == null) {
            settingButton = (Button) findViewById(VoiceResources.ViewIds.btn_mic_setting);
        }

        if (permissionLayout == null) {
            permissionLayout = (LinearLayout) findViewById(VoiceResources.ViewIds.dialog_mic_permission);
        }

        // Detach also sets the backgrounds to null, so a null background here means it was
        // cleared. The skin drawable is then applied again, and a background that is still present
        // is left alone.
        if (iKnowButton.getBackground() == null) {
            setIKnowButtonDrawable();
        }

        if (settingButton.getBackground() == null) {
            setSettingButtonDrawable();
        }

        if (cancelButton.getBackground() == null) {
            setCancelButtonDrawable();
        }

        if (permissionLayout.getBackground() == null) {
            setMicViewBackgroundDrawable();
        }
    }

    /**
     * Each button hides the panel first, and then the branch records a log under event "0016" with
     * the current session parameters.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // The i-know and cancel buttons both hide the panel and reset the mic status to 0. They
        // differ only in the log event they record.
        if (VoiceResources.ViewIds.btn_mic_i_know == viewId) {
            setVisibility(GONE);
            if (presenter != null) {
                presenter.setRecognitionState(0);
            }

            VgLogManager.getInstance().addLog("0016", "dialog_btn_mic_i_know",
                    VoiceSearchSession.getInstance().getParams());
        } else if (VoiceResources.ViewIds.btn_mic_cancel == viewId) {
            setVisibility(GONE);
            if (presenter != null) {
                presenter.setRecognitionState(0);
            }

            VgLogManager.getInstance().addLog("0016", "dialog_btn_mic_cancel_click",
                    VoiceSearchSession.getInstance().getParams());
        } else if (VoiceResources.ViewIds.btn_mic_setting == viewId) {
            // The panel hides before the settings page or guide appears, so when the user comes
            // back the panel is not left on screen.
            setVisibility(GONE);
            // From API 23 on, open the app's settings page; before that, show the manual guide
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (presenter != null) {
                    presenter.setRecognitionState(0);
                }

                VgLogManager.getInstance().addLog("0016", "dialog_btn_mic_settings_click",
                        VoiceSearchSession.getInstance().getParams());

                openAppDetailsSettings();
            } else {
                VgLogManager.getInstance().addLog("0016", "dialog_btn_mic_howopen",
                        VoiceSearchSession.getInstance().getParams());
                showMicAuthorityGuide();
            }
        }
    }

    /**
     * Builds the URI "package:" + the package name for the app-details screen.
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context rather than from an Activity.
     */
    private void openAppDetailsSettings() {
        Context context = VoiceSearchManager.getApplicationContext().getApplicationContext();
        String packageName = context.getPackageName();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * May be left null; onClick checks for null before each presenter call.
     */
    public void setPresenter(InputDialogContract.InputDialogPresenterContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Clears the three button backgrounds and the panel background, and nulls their fields so this
     * view keeps no references after leaving the window. onAttachedToWindow restores the fields
     * and drawables if the view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (iKnowButton != null) {
            iKnowButton.setBackgroundDrawable(null);
            iKnowButton = null;
        }

        if (settingButton != null) {
            settingButton.setBackgroundDrawable(null);
            settingButton = null;
        }

        if (cancelButton != null) {
            cancelButton.setBackgroundDrawable(null);
            cancelButton = null;
        }

        if (permissionLayout != null) {
            permissionLayout.setBackground(null);
            permissionLayout = null;
        }
    }

    @Override
    public void onStateChanged(boolean showFirstHint) {
        // Logging and button reset happen only on the transition to VISIBLE, so repeated calls
        // record a single "dialog_btn_mic_show" event.
        if (getVisibility() != VISIBLE) {
            VgLogManager.getInstance().addLog("0033", "dialog_btn_mic_show",
                    VoiceSearchSession.getInstance().getParams());

            // The panel becomes visible before resetButtonsVisibility runs, so buttons that an
            // earlier state changed are restored each time the panel is shown.
            setVisibility(VISIBLE);
            onMicViewShown();

            resetButtonsVisibility();
        }
    }

    @Override
    public void onDismiss() {
        // Idempotent: dismissing a hidden panel changes nothing.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }

    /**
     * A reset leaves this panel untouched; only onStateChanged and onDismiss change its
     * visibility.
     */
    @Override
    public void onReset() {
    }
}
