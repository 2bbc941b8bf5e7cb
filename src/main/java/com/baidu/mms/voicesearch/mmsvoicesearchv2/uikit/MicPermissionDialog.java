/*
 * Shows a skinnable dialog about microphone permission, offering either cancel plus a settings or
 * guide button, or a single acknowledge button. Construction inflates the layout and loads default
 * colours. It then picks dialogType from the SDK level and a shared preference and fills title,
 * message and button texts, taking shared-preference values first and string resources as
 * fallback. Last it records the skin name and attaches one touch listener to all three buttons.
 * applySkin later re-reads colours and backgrounds for every element from SkinManager, using keys
 * built from skinKeyPrefix and falling back to resources. Clicks dismiss the dialog, may open the
 * app's system settings page or the microphone guide, and report to an optional MicDialogCallback.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.utils.MicGuideHelper;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.resources.VoiceResources;
import com.baidu.titan.runtime.Interceptable;

/**
 * Acts as its own click listener for all three buttons; the pressed-state colours held in fields
 * are never painted by this class but are exposed through the static accessors below.
 */
public class MicPermissionDialog extends Dialog
        implements View.OnClickListener {
    /**
     * Checked at the start of each instance method except the constructor: when it is non-null and
     * its invoke call returns non-null, that method returns before running its own body.
     */
    public static Interceptable $ic;
    /**
     * settingsMode, iKnowMode and guideMode are fixed in the constructor to 0, 1 and 2, the same
     * values dialogType takes, though the shown methods compare dialogType against literals.
     */
    public final int settingsMode;
    public final int iKnowMode;
    public final int guideMode;
    /**
     * Skin name passed to every SkinManager lookup; it starts empty, is replaced by the
     * constructor argument only after initViews, and is replaced again by applySkin.
     */
    public String skinName;
    // 0: cancel + app settings, 1: "I know" only, 2: cancel + mic authority guide
    public int dialogType;
    public TextView titleView;
    public TextView messageView;
    public Button settingButton;
    public Button cancelButton;
    public Button iKnowButton;
    public LinearLayout buttonWrapper;
    public View buttonDivider;
    public String title;
    public String subtitle;
    /**
     * Stays null when the constructor receives a null context; initViews then loads no title,
     * message or button texts.
     */
    public Context dialogContext;
    /**
     * initViews gives all three normal colours one resource and all three pressed colours another;
     * only the pressed fields are later replaced from the skin, while the normal fields keep their
     * resource values even after applySkin repaints the buttons.
     */
    public int settingPressedTextColor;
    public int settingTextColor;
    public int cancelPressedTextColor;
    public int cancelTextColor;
    public int iKnowPressedTextColor;
    public int iKnowTextColor;
    public RelativeLayout micViewLayout;
    /**
     * The value loaded by initViews is only stored; setLineDividerColor is what keeps this field
     * and the divider view's background in step.
     */
    public int lineDividerColor;
    /**
     * Joined with a per-element suffix to form each SkinManager key, e.g. "ResultGuideDialog/" +
     * "setTitleTextColor" gives "ResultGuideDialog/setTitleTextColor"; the part before the slash
     * matches the name the constructor registers with setCurrentSkinName.
     */
    public String skinKeyPrefix = "ResultGuideDialog/";
    /**
     * Optional; every callback in onClick sits behind a null check, so with no listener the
     * buttons still dismiss the dialog.
     */
    public MicDialogCallback micDialogListener;

    public MicPermissionDialog(Context context, String skinColorId) {
        super(context,
                VoiceResources.StyleIds.mms_voice_dialog_style);
        settingsMode = 0;
        iKnowMode = 1;
        guideMode = 2;
        skinName = "";
        // Must run first: it inflates the layout and assigns the button fields that the
        // touch-listener setup below dereferences.
        initViews(context);

        // Maps the host's skin id for this context to a skin name and records it as current under
        // "ResultGuideDialog", the same name used in skinKeyPrefix.
        String skinPath = SkinManager.getSkinNameWithId(VoiceSearchManager.getInstance().getVoiceSearchCallback().getSkinId(context));
        SkinManager.getInstance().setCurrentSkinName(context, "ResultGuideDialog", skinPath);

        // No skin colours or backgrounds are applied during construction; callers run applySkin to
        // paint them with this name.
        this.skinName = skinColorId;

        // One listener instance, built with a reference to this dialog, is shared by all three
        // buttons.
        TipsButtonTouchListener buttonTouchListener = new TipsButtonTouchListener(this);
        cancelButton.setOnTouchListener(buttonTouchListener);
        iKnowButton.setOnTouchListener(buttonTouchListener);
        settingButton.setOnTouchListener(buttonTouchListener);
    }

    // Static access points used by the button touch listener
    public static int getIKnowPressedTextColor(MicPermissionDialog dialog) {
        return dialog.iKnowPressedTextColor;
    }

    public static Button getIKnowButton(MicPermissionDialog dialog) {
        return dialog.iKnowButton;
    }

    /**
     * Each of these static helpers only returns a field or forwards to a private background
     * method, letting code that holds a dialog reference read button colours and swap button
     * backgrounds.
     */
    public static void applyIKnowPressedDrawableOf(MicPermissionDialog dialog) {
        dialog.applyIKnowPressedDrawable();
    }

    public static int getIKnowTextColor(MicPermissionDialog dialog) {
        return dialog.iKnowTextColor;
    }

    public static void applyIKnowDrawableOf(MicPermissionDialog dialog) {
        dialog.applyIKnowDrawable();
    }

    public static int getSettingPressedTextColor(MicPermissionDialog dialog) {
        return dialog.settingPressedTextColor;
    }

    public static Button getSettingButton(MicPermissionDialog dialog) {
        return dialog.settingButton;
    }

    public static void applySettingPressedDrawableOf(MicPermissionDialog dialog) {
        dialog.applySettingPressedDrawable();
    }

    public static int getSettingTextColor(MicPermissionDialog dialog) {
        return dialog.settingTextColor;
    }

    public static void applySettingButtonDrawableOf(MicPermissionDialog dialog) {
        dialog.applySettingButtonDrawable();
    }

    public static int getCancelPressedTextColor(MicPermissionDialog dialog) {
        return dialog.cancelPressedTextColor;
    }

    public static Button getCancelButton(MicPermissionDialog dialog) {
        return dialog.cancelButton;
    }

    public static void applyCancelPressedDrawableOf(MicPermissionDialog dialog) {
        dialog.applyCancelPressedDrawable();
    }

    public static int getCancelTextColor(MicPermissionDialog dialog) {
        return dialog.cancelTextColor;
    }

    public static void applyCancelDrawableOf(MicPermissionDialog dialog) {
        dialog.applyCancelDrawable();
    }

    private void initViews(Context dialogTextSource) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29111, this, dialogTextSource) != null) {
            return;
        }

        // The content view has to be set before the findViewById calls below, otherwise those
        // lookups find nothing.
        this.setContentView(VoiceResources.LayoutIds.mms_voice_dialog_mic_permission_layout);
        // Cancel, setting and I-know start with identical colours: one resource for every pressed
        // colour and another for every normal colour.
        this.cancelPressedTextColor = this.getContext().getResources().getColor(VoiceResources.ColorIds.mms_voice_wakeup_microphone_forbidden_button_pressed_text_color);
        this.cancelTextColor = this.getContext().getResources().getColor(VoiceResources.ColorIds.mms_voice_inputdialog_microphone_forbidden_cancel_text_color);
        this.lineDividerColor = this.getContext().getResources().getColor(VoiceResources.ColorIds.mms_voice_inputdialog_microphone_forbidden_line_divider_color);
        this.settingTextColor = this.getContext().getResources().getColor(VoiceResources.ColorIds.mms_voice_inputdialog_microphone_forbidden_cancel_text_color);
        this.settingPressedTextColor = this.getContext().getResources().getColor(VoiceResources.ColorIds.mms_voice_wakeup_microphone_forbidden_button_pressed_text_color);
        this.iKnowPressedTextColor = this.getContext().getResources().getColor(VoiceResources.ColorIds.mms_voice_wakeup_microphone_forbidden_button_pressed_text_color);
        this.iKnowTextColor = this.getContext().getResources().getColor(VoiceResources.ColorIds.mms_voice_inputdialog_microphone_forbidden_cancel_text_color);
        this.titleView = (TextView) this.findViewById(VoiceResources.ViewIds.dialog_title);
        this.messageView = (TextView) this.findViewById(VoiceResources.ViewIds.dialog_message);
        this.cancelButton = (Button) this.findViewById(VoiceResources.ViewIds.btn_mic_cancel);
        // All three buttons share this dialog as click listener, and onClick tells them apart by
        // view id.
        this.cancelButton.setOnClickListener(this);
        this.settingButton = (Button) this.findViewById(VoiceResources.ViewIds.btn_mic_setting);
        this.settingButton.setOnClickListener(this);
        this.iKnowButton = (Button) this.findViewById(VoiceResources.ViewIds.btn_mic_i_know);
        this.iKnowButton.setOnClickListener(this);
        this.buttonWrapper = (LinearLayout) this.findViewById(VoiceResources.ViewIds.mms_voice_dialog_mic_permission_btns_wrapper);
        this.buttonDivider = this.findViewById(VoiceResources.ViewIds.mms_voice_dialog_mic_permission_btns_line);
        this.micViewLayout = (RelativeLayout) this.findViewById(VoiceResources.ViewIds.dialog_mic_permission_layout);
        // Runs before the context check, so the visible button set is chosen even when no texts
        // are loaded; for type 2 it also puts the guide string on the settings button, which
        // updateButtonsForSdk below may overwrite.
        this.determineDialogType();
        if (dialogTextSource != null) {
            this.dialogContext = dialogTextSource;
            // A value stored in shared preferences overrides the bundled string resource, which is
            // used only as the default.
            this.title = SharedPreferenceUtil.getDataFromSharedPreference(dialogTextSource, "mic_permission_dialog_title", dialogTextSource.getResources().getString(VoiceResources.StringIds.mic_permission_dialog_title));
            this.subtitle = SharedPreferenceUtil.getDataFromSharedPreference(dialogTextSource, "mic_permission_dialog_subtitle", dialogTextSource.getResources().getString(VoiceResources.StringIds.mic_permission_dialog_subtitle));
            this.titleView.setText(this.title);
            this.messageView.setText(this.subtitle);
            // Relies on dialogType having been set by determineDialogType above to decide which
            // button texts to fill.
            this.updateButtonsForSdk();
        }
    }

    private void updateButtonsForSdk() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29119, this) != null) {
            return;
        }

        // determineDialogType sets type 0 on M and later, matching the settings and cancel pair
        // filled in this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.setSettingButtonText();
            this.setCancelButtonText();
        } else {
            // Overwrites the guide text applyDialogType put on the settings button with the
            // "open_button_content" preference, whose default is that same guide string.
            this.setOpenButtonText();
            if (this.dialogType == 2) {
                this.setCancelButtonText();
            } else {
                // Type 1 hides the cancel and settings buttons, so the I-know text is the one that
                // shows.
                this.setIKnowButtonText();
            }
        }
    }

    private void determineDialogType() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29124, this) != null) {
            return;
        }

        AppLogger.i("MicPermissionDialog", "setDialogType 1");
        // The type chosen here decides both which buttons are visible and what the settings button
        // does in onClick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.dialogType = 0;
        } else {
            // The default "common" is non-empty, so with nothing stored the result is type 2; a
            // stored empty string has length 0 and gives type 1.
            String mode = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), "enable_mic_authority_guide", "common");
            if (mode.length() > 0) {
                this.dialogType = 2;
            } else {
                this.dialogType = 1;
            }
        }
        this.applyDialogType(this.dialogType);
    }

    /**
     * Any value other than 0, 1 or 2 falls through to the default branch and gets the single
     * I-know layout, like type 1.
     */
    private void applyDialogType(int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(29128, this, type) != null) {
            return;
        }

        switch (type) {
            case 0:
                this.showCancelAndSettingButtons();
                break;
            case 1:
                this.showIKnowOnly();
                break;
            case 2:
                this.showCancelAndSettingButtons();
                if (this.settingButton != null) {
                    // Uses a string resource id, so the label is the localised guide text until
                    // setOpenButtonText replaces it when a context was given.
                    this.settingButton.setText(VoiceResources.StringIds.mms_voice_txt_voice_dialog_btn_mic_guide);
                }
                break;
            default:
                this.showIKnowOnly();
        }
    }

    /**
     * Each button is null-checked, so a view missing from the layout does not throw here.
     */
    public void showIKnowOnly() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29109, this) != null) {
            return;
        }

        if (this.iKnowButton != null) {
            this.iKnowButton.setVisibility(View.VISIBLE);
        }
        if (this.cancelButton != null) {
            this.cancelButton.setVisibility(View.GONE);
        }
        if (this.settingButton != null) {
            this.settingButton.setVisibility(View.GONE);
        }
    }

    private void showCancelAndSettingButtons() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29127, this) != null) {
            return;
        }

        if (this.iKnowButton != null) {
            this.iKnowButton.setVisibility(View.GONE);
        }
        if (this.cancelButton != null) {
            this.cancelButton.setVisibility(View.VISIBLE);
        }
        if (this.settingButton != null) {
            this.settingButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the colour only; the cancel button is not repainted by this call.
     */
    public void setCancelPressedTextColor(int cancelPressedTextColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(29110, this, cancelPressedTextColor) != null) {
            return;
        }
        this.cancelPressedTextColor = cancelPressedTextColor;
    }

    /**
     * Paints micViewLayout under the key ending setMicViewBackgroundDrawable, with the
     * round-corner drawable resource as SkinManager's default.
     */
    public void applyMicViewBackground(Drawable drawable) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29112, this, drawable) != null) {
            return;
        }

        String key = this.skinKeyPrefix + "setMicViewBackgroundDrawable";
        SkinManager.getInstance().setBackgroundDrawable(this.dialogContext, this.skinName, this.micViewLayout, key, VoiceResources.DrawableIds.mms_voice_input_dialog_mic_forbidden_round_corner, false);
    }

    public void setMicDialogListener(MicDialogCallback listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29113, this, listener) != null) {
            return;
        }

        this.micDialogListener = listener;
    }

    /**
     * Stores the new skin name first, since every step below builds its lookup from skinName. Each
     * colour method gets null, which forces a skin lookup under its own key before any resource
     * fallback. Pressed colours only go to fields, while normal text colours, backgrounds, the
     * divider and the mic background are painted at once.
     */
    public void applySkin(String skinColorId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29114, this, skinColorId) != null) {
            return;
        }

        this.skinName = skinColorId;
        this.applyTitleTextColor();
        this.applySubtitleTextColor();
        this.setSettingTextColor((String) null);
        this.setIKnowTextColor((String) null);
        this.setCancelTextColor((String) null);
        this.setCancelPressedTextColorFromString((String) null);
        this.setIKnowPressedTextColorFromString((String) null);
        this.setSettingPressedTextColorFromString((String) null);
        this.setLineDividerColorFromString((String) null);
        this.applyIKnowDrawable();
        this.applyCancelDrawable();
        this.applySettingButtonDrawable();
        this.applyButtonAreaDividerDrawable();
        this.applyMicViewBackground((Drawable) null);
    }

    /**
     * After this, onClick still dismisses the dialog but reports nothing.
     */
    public void clearMicDialogListener() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29116, this) != null) {
            return;
        }

        if (this.micDialogListener != null) {
            this.micDialogListener = null;
        }
    }

    /**
     * Like setCancelPressedTextColor, this only updates the field read through
     * getIKnowPressedTextColor.
     */
    public void setIKnowPressedTextColor(int iKnowPressedTextColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(29117, this, iKnowPressedTextColor) != null) {
            return;
        }
        this.iKnowPressedTextColor = iKnowPressedTextColor;
    }

    /**
     * Takes a String, so calls with a String argument resolve to this overload rather than
     * Dialog's CharSequence version; it writes to the layout's own title view and forces it
     * visible.
     */
    public void setTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29118, this, title) != null) {
            return;
        }
        this.titleView.setText(title);
        this.titleView.setVisibility(View.VISIBLE);
    }

    public void setSettingPressedTextColor(int settingPressedTextColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(29120, this, settingPressedTextColor) != null) {
            return;
        }
        this.settingPressedTextColor = settingPressedTextColor;
    }

    /**
     * Unlike the text loaded in initViews, this also forces the message view visible.
     */
    public void setSubtitle(String subtitle) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29122, this, subtitle) != null) {
            return;
        }
        this.messageView.setText(subtitle);
        this.messageView.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the colour and paints the divider view at once; painting is skipped if the layout has
     * no divider view.
     */
    public void setLineDividerColor(int lineDividerColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(29125, this, lineDividerColor) != null) {
            return;
        }

        this.lineDividerColor = lineDividerColor;
        if (this.buttonDivider != null) {
            this.buttonDivider.setBackgroundColor(lineDividerColor);
        }
    }

    @Override
    public void onClick(View clickedView) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29160, this, clickedView) != null) {
            return;
        }

        // Ids are checked in the order cancel, setting, I-know; a click from any other view does
        // nothing.
        if (clickedView.getId() == VoiceResources.ViewIds.btn_mic_cancel) {
            // dismiss runs before the callbacks; for cancel and I-know, micDialogDismiss is
            // reported before the button-specific callback.
            this.dismiss();
            if (this.micDialogListener != null) {
                this.micDialogListener.micDialogDismiss();
                this.micDialogListener.pressBtnCancle();
            }
        } else if (clickedView.getId() == VoiceResources.ViewIds.btn_mic_setting) {
            // Here the action and its callback come first and micDialogDismiss last, the reverse
            // of the other two buttons.
            this.dismiss();
            // Type 1 hides this button; if it were clicked in type 1, neither branch would match
            // and only micDialogDismiss would fire.
            if (this.dialogType == 0) {
                // pressBtnMicSetting is reported even when openAppSettings finds no application
                // context and opens nothing.
                this.openAppSettings();
                if (this.micDialogListener != null) {
                    this.micDialogListener.pressBtnMicSetting();
                }
            } else if (this.dialogType == 2) {
                this.openMicAuthorityGuide();
                if (this.micDialogListener != null) {
                    this.micDialogListener.jumpToMicAuthorityGuideUrl();
                }
            }
            if (this.micDialogListener != null) {
                this.micDialogListener.micDialogDismiss();
            }
        } else if (clickedView.getId() == VoiceResources.ViewIds.btn_mic_i_know) {
            this.dismiss();
            if (this.micDialogListener != null) {
                this.micDialogListener.micDialogDismiss();
                this.micDialogListener.pressBtnIKnown();
            }
        }
    }

    /**
     * Builds an APPLICATION_DETAILS_SETTINGS intent for this app's own package, using the
     * application context rather than the dialog's; with no application context it does nothing.
     */
    private void openAppSettings() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29136, this) != null) {
            return;
        }

        Context context = VoiceSearchManager.getApplicationContext();
        if (context != null) {
            String packageName = context.getPackageName();
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Uri.fromParts("package", name, null) gives "package:" followed by the package name,
            // with no fragment.
            intent.setData(Uri.fromParts("package", packageName, (String) null));
            // setFlags replaces any flags already on the intent with this single value.
            intent.setFlags(268435456);
            context.startActivity(intent);
        }
    }

    /**
     * Reads the same preference determineDialogType used, with the same "common" default, and
     * passes the raw value to MicGuideHelper.showGuide.
     */
    private void openMicAuthorityGuide() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29132, this) != null) {
            return;
        }
        String configMsg = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), "enable_mic_authority_guide", "common");
        MicGuideHelper.showGuide(configMsg);
    }

    /**
     * Colours the title under the key ending setTitleTextColor, passing a colour resource as
     * SkinManager's default.
     */
    private void applyTitleTextColor() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29153, this) != null) {
            return;
        }

        String key = this.skinKeyPrefix + "setTitleTextColor";
        SkinManager.getInstance().setTextColor(this.dialogContext, this.skinName, this.titleView, key, VoiceResources.ColorIds.mms_voice_text_color_default_cutofftextview);
    }

    private void applySubtitleTextColor() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29154, this) != null) {
            return;
        }

        String key = this.skinKeyPrefix + "setSubTitleTextColor";
        SkinManager.getInstance().setTextColor(this.dialogContext, this.skinName, this.messageView, key, VoiceResources.ColorIds.mms_voice_input_dialog_message_tips_color);
    }

    /**
     * Uses the argument if non-empty, else the skin value under the key ending
     * setSettingButtonTextColor. A non-empty string is parsed, e.g. "#FF0000" becomes 0xFFFF0000;
     * an empty one with a context uses the button-text resource. A string Color.parseColor rejects
     * throws IllegalArgumentException, which is printed and leaves the button colour as it was.
     * settingTextColor is not updated.
     */
    private void setSettingTextColor(String currentSkinColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29137, this, currentSkinColor) != null) {
            return;
        }

        int finalColor;
        if (TextUtils.isEmpty(currentSkinColor)) {
            String key = this.skinKeyPrefix + "setSettingButtonTextColor";
            currentSkinColor = SkinManager.getInstance().getSkinColorWithKey(this.skinName, key);
        }
        try {
            if (!TextUtils.isEmpty(currentSkinColor) || this.dialogContext == null) {
                finalColor = Color.parseColor(currentSkinColor);
            } else {
                finalColor = this.dialogContext.getResources().getColor(VoiceResources.ColorIds.mms_voice_inputdialog_microphone_forbidden_button_text_color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        this.settingButton.setTextColor(finalColor);
    }

    /**
     * Same resolution as setSettingTextColor with the key suffix setIKnowButtonTextColor and the
     * same default resource, painted onto the I-know button.
     */
    private void setIKnowTextColor(String currentSkinColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29130, this, currentSkinColor) != null) {
            return;
        }

        if (TextUtils.isEmpty(currentSkinColor)) {
            String key = this.skinKeyPrefix + "setIKnowButtonTextColor";
            currentSkinColor = SkinManager.getInstance().getSkinColorWithKey(this.skinName, key);
        }

        int finalColor;
        try {
            if (!TextUtils.isEmpty(currentSkinColor) || this.dialogContext == null) {
                finalColor = Color.parseColor(currentSkinColor);
            } else {
                finalColor = this.dialogContext.getResources().getColor(VoiceResources.ColorIds.mms_voice_inputdialog_microphone_forbidden_button_text_color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        this.iKnowButton.setTextColor(finalColor);
    }

    /**
     * Same steps again under setCancelButtonTextColor, but the resource default here is the cancel
     * text colour, not the button text colour.
     */
    private void setCancelTextColor(String currentSkinColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29133, this, currentSkinColor) != null) {
            return;
        }

        int finalColor ;
        if (TextUtils.isEmpty(currentSkinColor)) {
            String key = this.skinKeyPrefix + "setCancelButtonTextColor";
            currentSkinColor = SkinManager.getInstance().getSkinColorWithKey(this.skinName, key);
        }
        try {
            if (!TextUtils.isEmpty(currentSkinColor) || this.dialogContext == null) {
                finalColor = Color.parseColor(currentSkinColor);
            } else {
                finalColor = this.dialogContext.getResources().getColor(VoiceResources.ColorIds.mms_voice_inputdialog_microphone_forbidden_cancel_text_color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        this.cancelButton.setTextColor(finalColor);
    }

    /**
     * Sets the cancel button's normal background from the skin, defaulting to the cancel selector;
     * the I-know and settings methods below default to the confirm selector instead.
     */
    private void applyCancelDrawable() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29158, this) != null) {
            return;
        }
        String key = this.skinKeyPrefix + "setCancelButtonDrawable";
        SkinManager.getInstance().setBackgroundDrawable(this.dialogContext, this.skinName, this.cancelButton, key, VoiceResources.DrawableIds.mms_voice_voice_dialog_cancel_selector, false);
    }

    private void applyIKnowDrawable() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29157, this) != null) {
            return;
        }
        String key = this.skinKeyPrefix + "setIKnowButtonDrawable";
        SkinManager.getInstance().setBackgroundDrawable(this.dialogContext, this.skinName, this.iKnowButton, key, VoiceResources.DrawableIds.mms_voice_voice_dialog_confirm_selector, false);
    }

    private void applySettingButtonDrawable() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29161, this) != null) {
            return;
        }

        String key = this.skinKeyPrefix + "setSettingButtonDrawable";
        SkinManager.getInstance().setBackgroundDrawable(this.dialogContext, this.skinName, this.settingButton, key, VoiceResources.DrawableIds.mms_voice_voice_dialog_confirm_selector, false);
    }

    /**
     * Resolves the pressed colour like the text-colour methods but hands it to
     * setCancelPressedTextColor instead of painting. Here the resource fallback also needs a
     * non-null dialogContext; otherwise the string goes to Color.parseColor.
     */
    private void setCancelPressedTextColorFromString(String currentSkinColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29141, this, currentSkinColor) != null) {
            return;
        }

        if (TextUtils.isEmpty(currentSkinColor)) {
            String key = this.skinKeyPrefix + "setCancelButtonPressedTextColor";
            currentSkinColor = SkinManager.getInstance().getSkinColorWithKey(this.skinName, key);
        }
        int colorValue;
        try {
            if (TextUtils.isEmpty(currentSkinColor) && this.dialogContext != null) {
                colorValue = this.dialogContext.getResources().getColor(VoiceResources.ColorIds.mms_voice_wakeup_microphone_forbidden_button_pressed_text_color);
            } else {
                colorValue = Color.parseColor(currentSkinColor);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        this.setCancelPressedTextColor(colorValue);
    }

    /**
     * Same as the cancel variant under setIKnowButtonPressedTextColor, except that any empty
     * string takes the resource fallback without checking dialogContext.
     */
    private void setIKnowPressedTextColorFromString(String currentSkinColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29144, this, currentSkinColor) != null) {
            return;
        }
        if (TextUtils.isEmpty(currentSkinColor)) {
            String key = this.skinKeyPrefix + "setIKnowButtonPressedTextColor";
            currentSkinColor = SkinManager.getInstance().getSkinColorWithKey(this.skinName, key);
        }
        int colorValue;
        try {
            if (TextUtils.isEmpty(currentSkinColor)) {
                colorValue = this.dialogContext.getResources().getColor(VoiceResources.ColorIds.mms_voice_wakeup_microphone_forbidden_button_pressed_text_color);
            } else {
                colorValue = Color.parseColor(currentSkinColor);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        this.setIKnowPressedTextColor(colorValue);
    }

    /**
     * Resolves the settings pressed colour under the key ending setSettingButtonPressedTextColor
     * and stores it; a parse failure returns early and keeps the previous field value.
     */
    private void setSettingPressedTextColorFromString(String currentSkinColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29148, this, currentSkinColor) != null) {
            return;
        }

        if (TextUtils.isEmpty(currentSkinColor)) {
            String key = this.skinKeyPrefix + "setSettingButtonPressedTextColor";
            currentSkinColor = SkinManager.getInstance().getSkinColorWithKey(this.skinName, key);
        }

        int colorValue;
        try {
            if (TextUtils.isEmpty(currentSkinColor)) {
                colorValue = this.dialogContext.getResources().getColor(VoiceResources.ColorIds.mms_voice_wakeup_microphone_forbidden_button_pressed_text_color);
            } else {
                colorValue = Color.parseColor(currentSkinColor);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

        this.setSettingPressedTextColor(colorValue);
    }

    /**
     * Swaps in the skin's pressed background for the settings button; unlike the normal-state
     * methods it passes -1 rather than a drawable resource as SkinManager's default.
     */
    private void applySettingPressedDrawable() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29168, this) != null) {
            return;
        }

        String key = this.skinKeyPrefix + "setSettingButtonPressedDrawable";
        SkinManager.getInstance().setBackgroundDrawable(this.dialogContext, this.skinName, this.settingButton, key, -1, false);
    }

    private void applyCancelPressedDrawable() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29164, this) != null) {
            return;
        }
        String key = this.skinKeyPrefix + "setCancelButtonPressedDrawable";
        SkinManager.getInstance().setBackgroundDrawable(this.dialogContext, this.skinName, this.cancelButton, key, -1, false);
    }

    private void applyIKnowPressedDrawable() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29162, this) != null) {
            return;
        }
        String key = this.skinKeyPrefix + "setIKnowButtonPressedDrawable";
        SkinManager.getInstance().setBackgroundDrawable(this.dialogContext, this.skinName, this.iKnowButton, key, -1, false);
    }

    /**
     * Sets the button wrapper's LinearLayout divider drawable only when the skin supplies one;
     * when it returns null, the divider from the layout stays.
     */
    private void applyButtonAreaDividerDrawable() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29163, this) != null) {
            return;
        }

        String key = this.skinKeyPrefix + "setButtonAreaDividerDrawable";
        if (this != null && this.buttonWrapper != null && !TextUtils.isEmpty(key)) {
            Drawable drawable = SkinManager.getInstance().getSkinDrawableWithKey(this.dialogContext, this.skinName, key, false);
            if (drawable != null) {
                this.buttonWrapper.setDividerDrawable(drawable);
            }
        }
    }

    /**
     * Reads "setting_button_content" from the application context's preferences, defaulting to the
     * settings string; it is skipped without a dialog context because the default comes from that
     * context's resources.
     */
    private void setSettingButtonText() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29143, this) != null) {
            return;
        }
        if (this.dialogContext != null) {
            String text = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), "setting_button_content", this.dialogContext.getResources().getString(VoiceResources.StringIds.mms_voice_txt_voice_dialog_btn_mic_settings));
            this.settingButton.setText(text);
        }
    }

    /**
     * Also writes to settingButton, using "open_button_content" with the guide string as default,
     * so whichever of these two runs last decides the settings button label.
     */
    private void setOpenButtonText() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29146, this) != null) {
            return;
        }
        if (this.dialogContext != null) {
            String text = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), "open_button_content", this.dialogContext.getResources().getString(VoiceResources.StringIds.mms_voice_txt_voice_dialog_btn_mic_guide));
            this.settingButton.setText(text);
        }
    }

    /**
     * Reads "cancel_button_content", defaulting to the cancel string resource; used both on M and
     * later and for type 2 on earlier versions.
     */
    private void setCancelButtonText() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29150, this) != null) {
            return;
        }
        if (this.dialogContext != null) {
            String text = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), "cancel_button_content", this.dialogContext.getResources().getString(VoiceResources.StringIds.mms_voice_voice_search_btn_cancel));
            this.cancelButton.setText(text);
        }
    }

    /**
     * Reads "know_button_content", defaulting to the I-know string resource; only used before M
     * when the type is not 2.
     */
    private void setIKnowButtonText() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29139, this) != null) {
            return;
        }
        if (this.dialogContext != null) {
            String text = SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), "know_button_content", this.dialogContext.getResources().getString(VoiceResources.StringIds.mms_voice_txt_voice_dialog_btn_mic_i_know));
            this.iKnowButton.setText(text);
        }
    }

    /**
     * Resolves the divider colour under the key ending setLineDividerColor and falls back to the
     * divider colour resource when the string is empty. It goes through setLineDividerColor so the
     * field and the divider view change together; an unparsable value leaves both as they were.
     */
    private void setLineDividerColorFromString(String currentSkinColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29151, this, currentSkinColor) != null) {
            return;
        }

        if (TextUtils.isEmpty(currentSkinColor)) {
            String key = this.skinKeyPrefix + "setLineDividerColor";
            currentSkinColor = SkinManager.getInstance().getSkinColorWithKey(this.skinName, key);
        }
        int colorValue;
        try {
            if (TextUtils.isEmpty(currentSkinColor)) {
                colorValue = this.dialogContext.getResources().getColor(VoiceResources.ColorIds.mms_voice_inputdialog_microphone_forbidden_line_divider_color);
            } else {
                colorValue = Color.parseColor(currentSkinColor);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return ;
        }

        this.setLineDividerColor(colorValue);
    }
}
