/*
 * Shows an alert-style dialog as a full-screen transparent Activity instead of a system Dialog.
 * DialogBuilder collects title, message, buttons, listeners and an optional custom view.
 * showDialog then parks the builder in a static map under a string id and starts the Activity with
 * that id in the intent. In onCreate the Activity removes the builder from the map, binds the
 * views, copies the builder's values into them, and applies day or night colours. Button clicks,
 * back, cancel and dismiss call the builder's listeners and then finish the Activity; onDestroy
 * drops the builder.
 */
package com.baidu.searchbox.aps.base.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.base.utils.CommonUtils;
import com.baidu.searchbox.aps.base.utils.ResourceUtils;

import java.util.HashMap;

/**
 * Activity simulating the android system api AlertDialog.
 */
public class PluginActivityDialog extends Activity implements DialogInterface {

    /**
     * Fluent builder holding everything the dialog Activity shows. The Activity reads its fields
     * only through the private static accessors below, so the builder object itself travels from
     * caller to Activity through the static registry rather than through the intent.
     */
    public static class DialogBuilder {
        private Class<? extends Activity> activityClass;
        /**
         * Application context, used only to resolve string resource ids in the int overloads, so
         * those setters work before any Activity context is known.
         */
        private Context context = PluginManager.getAppContext();
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private Drawable icon;
        private View customView;
        private boolean positiveEnabled = true;
        private int positiveTextColor;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private OnCancelListener cancelListener;
        private Bundle extras;
        private OnDismissListener dismissListener;
        /**
         * Pixel height forced on the message scroll view; -1 (the default) or any non-positive
         * value leaves the inflated layout height alone.
         */
        private int scrollHeight = -1;

        public DialogBuilder() {
            this(PluginActivityDialog.class);
        }

        public DialogBuilder(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
        }

        /**
         * Hands builders from showDialog to the Activity's onCreate, keyed by the id placed in the
         * intent; access is synchronized because registering and taking happen on different call
         * paths.
         */
        private static final HashMap<String, DialogBuilder> builders =
                new HashMap<String, PluginActivityDialog.DialogBuilder>();

        /**
         * Ignores an empty id or a null builder; a second builder under the same id replaces the
         * first.
         */
        private static void registerBuilder(String id, DialogBuilder builder) {
            if (TextUtils.isEmpty(id) || null == builder) {
                return;
            }

            synchronized (builders) {
                builders.put(id, builder);
            }
        }

        /**
         * Removes as well as returns, so each registered builder can be taken once; a second
         * lookup for the same id, or an empty or null id, yields null.
         */
        private static DialogBuilder takeBuilder(String id) {
            if (TextUtils.isEmpty(id)) {
                return null;
            }

            synchronized (builders) {
                return builders.remove(id);
            }
        }

        /**
         * Static accessors give the enclosing Activity read access to the builder's private
         * fields.
         */
        private static String getTitle(DialogBuilder builder) {
            return builder.title;
        }

        private static Drawable getIcon(DialogBuilder builder) {
            return builder.icon;
        }

        private static String getMessage(DialogBuilder builder) {
            return builder.message;
        }

        private static View getCustomView(DialogBuilder builder) {
            return builder.customView;
        }

        private static boolean isPositiveEnabled(DialogBuilder builder) {
            return builder.positiveEnabled;
        }

        private static int getPositiveTextColor(DialogBuilder builder) {
            return builder.positiveTextColor;
        }

        private static String getPositiveText(DialogBuilder builder) {
            return builder.positiveText;
        }

        private static String getNegativeText(DialogBuilder builder) {
            return builder.negativeText;
        }

        private static int getScrollHeight(DialogBuilder builder) {
            return builder.scrollHeight;
        }

        private static OnClickListener getPositiveListener(DialogBuilder builder) {
            return builder.positiveListener;
        }

        private static OnClickListener getNegativeListener(DialogBuilder builder) {
            return builder.negativeListener;
        }

        private static OnCancelListener getCancelListener(DialogBuilder builder) {
            return builder.cancelListener;
        }

        private static OnDismissListener getDismissListener(DialogBuilder builder) {
            return builder.dismissListener;
        }

        /**
         * See {@link Dialog#setTitle(CharSequence)}.
         */
        public DialogBuilder setTitle(int resId) {
            return setTitle(context.getString(resId));
        }

        /**
         * See {@link Dialog#setTitle(CharSequence)}.
         */
        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(int resId) {
            return setMessage(context.getString(resId));
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setPositiveButton(int resId, OnClickListener positiveListener) {
            return setPositiveButton(context.getString(resId), positiveListener);
        }

        public DialogBuilder setPositiveButton(String positiveText,
                OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        public DialogBuilder setNegativeButton(int resId, OnClickListener negativeListener) {
            return setNegativeButton(context.getString(resId), negativeListener);
        }

        public DialogBuilder setNegativeButton(String negativeText,
                OnClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }

        public DialogBuilder setOnDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public DialogBuilder setPositiveTextColor(int positiveTextColor) {
            this.positiveTextColor = positiveTextColor;
            return this;
        }

        /**
         * Drops listener, custom view and icon references; title, message, button texts, colour
         * and extras stay, so a reused builder keeps its text but needs its listeners set again.
         */
        public void reset() {
            this.positiveListener = null;
            this.negativeListener = null;
            this.cancelListener = null;
            this.dismissListener = null;
            this.customView = null;
            this.icon = null;
        }

        /**
         * Same as showDialog with night mode off.
         */
        public void show(Context context) {
            showDialog(context, false);
        }

        /**
         * The launch is posted to the UI thread, so this returns before the Activity starts and
         * the builder must not be changed afterwards expecting the dialog to ignore it.
         */
        public void showDialog(final Context context, final boolean nightMode) {
            CommonUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Falls back to the base dialog Activity when a null class was passed to the
                    // constructor.
                    if (activityClass == null) {
                        activityClass = PluginActivityDialog.class;
                    }
                    Intent intent = new Intent(context, activityClass);
                    intent.putExtra("APS_ACTIVITY_DIALOG_NIGHT_MODE", nightMode);
                    // The id is the intent's identity hash as text; it only has to be unique among
                    // builders waiting in the registry at the same moment.
                    String id = String.valueOf(intent.hashCode());
                    intent.putExtra("APS_ACTIVITY_DIALOG_FOR_BUILDER", id);
                    // Extras are copied in after the two internal keys, so an extra using either
                    // key name would replace the night-mode flag or the builder id.
                    if (null != extras) {
                        intent.putExtras(extras);
                    }

                    // Registered before startActivity so the builder is already in the map when
                    // the new Activity's onCreate looks it up.
                    DialogBuilder.registerBuilder(id, DialogBuilder.this);

                    Context targetContext = context;
                    // Starting an Activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK; a null context is replaced by the application
                    // context under the same rule.
                    if (targetContext == null || !(targetContext instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        targetContext = PluginManager.getAppContext();
                    }

                    Log.d("PluginActivityDialog", "BoxActivityDialog context=" + targetContext +
                            ", intent=" + intent);

                    try {
                        targetContext.startActivity(intent);
                    } catch (ActivityNotFoundException ne) {
                        // The Activity did not start, so nothing will take the builder; removing
                        // it here keeps it from staying in the static map.
                        DialogBuilder.takeBuilder(id);
                        if (BaseConfiger.isDebug()) {
                            Log.e("PluginActivityDialog", "ActivityNotFoundException " + intent);
                        }
                    } catch (SecurityException e) {
                        DialogBuilder.takeBuilder(id);
                        if (BaseConfiger.isDebug()) {
                            Log.e(
                                    "PluginActivityDialog",
                                            "Launcher does not have the permission to launch "
                                            + intent
                                            + ". Make sure to create a MAIN intent-filter for the"
                                            + " corresponding activity "
                                            + "or use the exported attribute for this activity.",
                                    e);
                        }
                    }
                }
            });
        }
    }

    private TextView titleView;

    private TextView messageView;

    private TextView positiveButton;

    private TextView negativeButton;

    private ImageView iconView;

    private FrameLayout customContent;

    /**
     * Taken from the registry in onCreate and cleared in onDestroy; null means the dialog has no
     * listeners to call.
     */
    private DialogBuilder builder;

    private RelativeLayout alertDialogRoot;

    private PluginScrollView messageScrollView;

    private LinearLayout buttonPanel;

    private LinearLayout messageContent;

    /**
     * Button panel height in pixels, read in initViews and reused each time the panel's layout
     * params are rebuilt below.
     */
    private int buttonsHeight;

    private TextView neutralButton;

    private View contentDivider;

    private View buttonDivider;

    private View secondButtonDivider;

    /**
     * Hook for subclasses, called before the builder's listener and before the dialog dismisses;
     * which is BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    protected void onButtonClick(int which) {
    }

    private static DialogBuilder getBuilder(PluginActivityDialog activity) {
        return activity.builder;
    }

    /**
     * A null drawable hides the icon view entirely instead of leaving an empty slot.
     */
    protected void setIconDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(null != drawable ? View.VISIBLE : View.GONE);
    }

    /**
     * Only a non-null view changes the layout: the message area is hidden and the button panel is
     * re-anchored below the custom panel, replacing the anchor that setMessageText set. Passing
     * null just empties the container.
     */
    protected void setCustomView(View customView) {
        if (null != customContent) {
            customContent.removeAllViews();
            if (null != customView) {
                customContent.addView(customView);
                messageContent.setVisibility(View.GONE);
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, buttonsHeight);
                param.addRule(RelativeLayout.BELOW,
                        ResourceUtils.getHostIdId("aps_base_dialog_custom_panel"));
                buttonPanel.setLayoutParams(param);
            }
        }
    }

    protected void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    /**
     * An empty or null message hides the message area. The button panel is always re-anchored
     * below the message content at the fixed buttonsHeight, so buttonsHeight must already be read
     * by initViews.
     */
    protected void setMessageText(String messageText) {
        messageView.setText(messageText);
        messageContent.setVisibility(TextUtils.isEmpty(messageText) ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                buttonsHeight);
        param.addRule(RelativeLayout.BELOW,
                ResourceUtils.getHostIdId("aps_base_dialog_message_content"));
        buttonPanel.setLayoutParams(param);
    }

    /**
     * Call right button whether enable button or disable button.
     */
    protected void setPositiveEnabled(boolean enabled) {
        positiveButton.setEnabled(enabled);
    }

    /**
     * Sets the text color of the positive button.
     */
    protected void setPositiveTextColor(int color) {
        positiveButton.setTextColor(color);
    }

    /**
     * Call right button text words.
     */
    protected void setPositiveButton(String positiveText) {
        // Click order is subclass hook, then the builder's positive listener if both exist, then
        // dismiss, which fires the dismiss listener and finishes.
        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(BUTTON_POSITIVE);
                if (null != getBuilder(PluginActivityDialog.this)
                        && null != DialogBuilder
                                .getPositiveListener(getBuilder(PluginActivityDialog.this))) {
                    DialogBuilder.getPositiveListener(getBuilder(PluginActivityDialog.this))
                            .onClick(PluginActivityDialog.this, BUTTON_POSITIVE);
                }
                dismiss();
            }
        });

        // The divider between the two buttons is shown only when both are visible. Because
        // applyBuilder calls this before setNegativeButton, the negative button's visibility here
        // still comes from the layout, and setNegativeButton settles the divider afterwards.
        if (TextUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.GONE);
            if (negativeButton.getVisibility() == View.VISIBLE) {
                buttonDivider.setVisibility(View.GONE);
            }
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            if (negativeButton.getVisibility() == View.VISIBLE) {
                buttonDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Call left button text words.
     */
    protected void setNegativeButton(String negativeText) {
        // Same flow as the positive button, reporting BUTTON_NEGATIVE to the hook and to the
        // builder's negative listener.
        negativeButton.setText(negativeText);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(BUTTON_NEGATIVE);
                if (null != getBuilder(PluginActivityDialog.this)
                        && null != DialogBuilder
                                .getNegativeListener(getBuilder(PluginActivityDialog.this))) {
                    DialogBuilder.getNegativeListener(getBuilder(PluginActivityDialog.this))
                            .onClick(PluginActivityDialog.this, BUTTON_NEGATIVE);
                }
                dismiss();
            }
        });

        // Example: positive "OK" and negative empty: this hides the negative button and, since
        // positive is visible, hides the divider, leaving a single button.
        if (TextUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.GONE);
            if (positiveButton.getVisibility() == View.VISIBLE) {
                buttonDivider.setVisibility(View.GONE);
            }
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            if (positiveButton.getVisibility() == View.VISIBLE) {
                buttonDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Night mode recolours text, dividers, the dialog background and every button background; the
     * day branch only resets button backgrounds, leaving the colours set in initViews.
     */
    protected void applyNightMode(boolean enable) {
        Resources resource = getResources();
        int textColor = 0;
        int lineColor = 0;
        if (enable) {
            textColor = resource.getColor(
                    ResourceUtils.getHostColorId("aps_base_dialog_night_text"));
            lineColor = resource.getColor(
                    ResourceUtils.getHostColorId("aps_base_dialog_gray_line"));
            titleView.setTextColor(textColor);
            messageView.setTextColor(textColor);
            contentDivider.setBackgroundColor(lineColor);
            buttonDivider.setBackgroundColor(lineColor);
            secondButtonDivider.setBackgroundColor(lineColor);
            alertDialogRoot.setBackground(
                    ResourceUtils.getHostDrawable("aps_base_dialog__bg_black"));
            positiveButton.setBackground(ResourceUtils.getHostDrawable(
                    "aps_base_alertdialog_button_night_bg_right_selector"));
            negativeButton.setBackground(ResourceUtils.getHostDrawable(
                    "aps_base_alertdialog_button_night_bg_left_selector"));
            neutralButton.setBackground(ResourceUtils.getHostDrawable(
                    "aps_base_alertdialog_button_night_bg_selector"));
            // When exactly one button is visible it gets the background meant for a lone
            // full-width button, overriding the left, right or neutral one just set.
            TextView visibleButton = getVisibleButton();
            if (visibleButton != null) {
                visibleButton.setBackground(ResourceUtils.getHostDrawable(
                        "aps_base_alertdialog_button_night_bg_all_selector"));
            }
        } else {
            textColor = resource.getColor(
                    ResourceUtils.getHostColorId("aps_base_dialog_title_text_color"));
            textColor = resource.getColor(
                    ResourceUtils.getHostColorId("aps_base_dialog_message_text_color"));
            lineColor = resource.getColor(ResourceUtils.getHostColorId("aps_base_dialog_gray"));
            positiveButton.setBackground(ResourceUtils.getHostDrawable(
                    "aps_base_alertdialog_button_day_bg_right_selector"));
            negativeButton.setBackground(ResourceUtils.getHostDrawable(
                    "aps_base_alertdialog_button_day_bg_left_selector"));
            neutralButton.setBackground(ResourceUtils.getHostDrawable(
                    "aps_base_alertdialog_button_day_bg_selector"));
            TextView visibleButton = getVisibleButton();
            if (visibleButton != null) {
                visibleButton.setBackground(ResourceUtils.getHostDrawable(
                        "aps_base_alertdialog_button_day_bg_all_selector"));
            }
        }
    }

    /**
     * Order matters: setMessageText then setCustomView, so a custom view's anchor for the button
     * panel wins, and the positive button before the negative one so the divider is decided last.
     */
    protected void applyBuilder() {
        if (null != builder) {
            setTitleText(DialogBuilder.getTitle(builder));
            setIconDrawable(DialogBuilder.getIcon(builder));
            setMessageText(DialogBuilder.getMessage(builder));
            setCustomView(DialogBuilder.getCustomView(builder));
            setPositiveEnabled(DialogBuilder.isPositiveEnabled(builder));
            // A colour of 0 counts as "not set" and keeps the colour from initViews, so a fully
            // transparent colour cannot be requested this way.
            if (DialogBuilder.getPositiveTextColor(builder) != 0) {
                setPositiveTextColor(DialogBuilder.getPositiveTextColor(builder));
            }
            // Called even when the text is null so the click listener is attached and the button
            // is hidden.
            setPositiveButton(DialogBuilder.getPositiveText(builder));
            setNegativeButton(DialogBuilder.getNegativeText(builder));
        }
    }

    /**
     * Looks up every view by host resource name and applies the default day colours. Reading the
     * scroll height assumes builder is already non-null, which onCreate guarantees by finishing
     * before this when it is missing.
     */
    protected void initViews() {
        titleView = (TextView) findViewById(ResourceUtils.getHostIdId("aps_base_dialog_title"));
        titleView.setTextColor(ResourceUtils.getHostColor("aps_base_alert_dialog_title_txt_color"));
        messageView = (TextView) findViewById(ResourceUtils.getHostIdId("aps_base_dialog_message"));
        messageView.setTextColor(ResourceUtils.getHostColor("aps_base_alert_dialog_content_txt_color"));
        messageContent = (LinearLayout) findViewById(ResourceUtils.getHostIdId(
                "aps_base_dialog_message_content"));
        positiveButton = (TextView) findViewById(ResourceUtils.getHostIdId(
                "aps_base_positive_button"));
        positiveButton.setBackground(ResourceUtils.getHostDrawable(
                "aps_base_alertdialog_button_day_bg_right_selector"));
        positiveButton.setTextColor(ResourceUtils.getHostColor("aps_base_alert_dialog_btn_pos_txt_color"));
        negativeButton = (TextView) findViewById(ResourceUtils.getHostIdId(
                "aps_base_negative_button"));
        negativeButton.setBackground(ResourceUtils.getHostDrawable(
                "aps_base_alertdialog_button_day_bg_left_selector"));
        negativeButton.setTextColor(ResourceUtils.getHostColor("aps_base_alert_dialog_btn_neg_txt_color"));
        neutralButton = (TextView) findViewById(ResourceUtils.getHostIdId(
                "aps_base_neutral_button"));
        neutralButton.setBackground(ResourceUtils.getHostDrawable(
                "aps_base_alertdialog_button_day_bg_selector"));
        neutralButton.setTextColor(ResourceUtils.getHostColor("aps_base_alert_dialog_btn_neu_txt_color"));
        buttonDivider = findViewById(ResourceUtils.getHostIdId("aps_base_divider3"));
        buttonDivider.setBackgroundColor(ResourceUtils.getHostColor("aps_base_alert_dialog_btn_divider_bg"));
        secondButtonDivider = findViewById(ResourceUtils.getHostIdId("aps_base_divider4"));
        secondButtonDivider.setBackgroundColor(ResourceUtils.getHostColor("aps_base_alert_dialog_btn_divider_bg"));
        customContent = (FrameLayout) findViewById(ResourceUtils.getHostIdId(
                "aps_base_dialog_custom_content"));
        iconView = (ImageView) findViewById(ResourceUtils.getHostIdId("aps_base_dialog_icon"));
        alertDialogRoot = (RelativeLayout) findViewById(ResourceUtils.getHostIdId(
                "aps_base_searchbox_alert_dialog"));
        alertDialogRoot.setBackground(ResourceUtils.getHostDrawable(
                "aps_base_dialog_bg_white"));
        contentDivider = findViewById(ResourceUtils.getHostIdId("aps_base_divider2"));
        contentDivider.setBackgroundColor(ResourceUtils.getHostColor("aps_base_alert_dialog_content_divider_bg"));
        messageScrollView = (PluginScrollView) findViewById(ResourceUtils
                .getHostIdId("aps_base_message_scrollview"));
        buttonPanel = (LinearLayout) findViewById(ResourceUtils.getHostIdId("aps_base_btn_panel"));
        // Converted to pixels once here; setMessageText and setCustomView reuse it when they
        // rebuild the panel's layout params.
        buttonsHeight = this.getResources().getDimensionPixelSize(
                ResourceUtils.getHostDimenId("aps_base_dialog_btns_height"));
        if (DialogBuilder.getScrollHeight(builder) > 0) {
            messageScrollView.getLayoutParams().height = DialogBuilder.getScrollHeight(builder);
        }
    }

    /**
     * Clears the builder's references and the custom content so the finished Activity holds no
     * caller objects.
     */
    private void reset() {
        if (null != builder) {
            builder.reset();
            builder = null;
        }
        setCustomView(null);
    }

    /**
     * Does nothing when the builder is missing or has no dismiss listener.
     */
    protected void notifyDismiss() {
        if (null != builder) {
            OnDismissListener l = DialogBuilder.getDismissListener(builder);
            if (null != l) {
                l.onDismiss(this);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Passing 0 for both animations turns off the window transition so the Activity opens and
        // closes like a dialog; the same call follows attach and new intents.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back reports a dismiss, not a cancel; the cancel listener runs only through cancel().
        notifyDismiss();

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("PluginActivityDialog", "onCreate");

        super.onCreate(savedInstanceState);

        // The window is transparent and later stretched to full size so the inflated layout draws
        // the dialog frame itself over whatever is behind it.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(ResourceUtils.getHostLayoutId("aps_base_alert_dialog"));

        getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT);

        Intent intent = getIntent();

        // Taking removes the builder from the registry, so a second onCreate for the same intent,
        // such as after the Activity is recreated, finds nothing and finishes.
        builder = DialogBuilder.takeBuilder(intent.getStringExtra("APS_ACTIVITY_DIALOG_FOR_BUILDER"));
        if (null == builder) {
            if (BaseConfiger.isDebug()) {
                Log.d("PluginActivityDialog", "The builder for dialog activity can NOT be null.");
            }
            finish();
            return;
        }

        // Defaults to day mode when the extra is absent.
        boolean nightMode = intent.getBooleanExtra("APS_ACTIVITY_DIALOG_NIGHT_MODE", false);

        initViews();

        // Must run after initViews, which binds the views these setters use.
        applyBuilder();

        // Runs after applyBuilder because picking the lone-button background depends on the button
        // visibilities applyBuilder sets.
        applyNightMode(nightMode);
    }

    @Override
    protected void onDestroy() {
        // Reset before super so the builder and custom view are dropped as part of destruction.
        reset();

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        overridePendingTransition(0, 0);
    }

    @Override
    public void cancel() {
        // Calls the builder's cancel listener if present, then finishes without calling the
        // dismiss listener.
        if (null != builder) {
            OnCancelListener l = DialogBuilder.getCancelListener(builder);
            if (null != l) {
                l.onCancel(this);
            }
        }
        finish();
    }

    @Override
    public void dismiss() {
        notifyDismiss();
        finish();
    }

    /**
     * Returns the only visible button, or null when none or more than one is visible. Example:
     * positive visible, negative and neutral gone gives one count and returns the positive button;
     * positive and negative both visible gives a count of two and returns null.
     */
    public TextView getVisibleButton() {
        TextView visibleButton = null;
        int showButtonNum = 0;
        if (this.positiveButton != null && this.positiveButton.getVisibility() == View.VISIBLE) {
            visibleButton = this.positiveButton;
            showButtonNum++;
        }

        if (this.negativeButton != null && this.negativeButton.getVisibility() == View.VISIBLE) {
            visibleButton = this.negativeButton;
            showButtonNum++;
        }
        if (this.neutralButton != null && this.neutralButton.getVisibility() == View.VISIBLE) {
            visibleButton = this.neutralButton;
            showButtonNum++;
        }
        // With several visible buttons visibleButton holds the last one checked, so the count, not
        // the variable, decides the result.
        if (showButtonNum == 1) {
            return visibleButton;
        }
        return null;
    }

}
