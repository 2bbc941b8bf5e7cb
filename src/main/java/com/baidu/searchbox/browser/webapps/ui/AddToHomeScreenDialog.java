/*
 * Builds and shows the add-to-home-screen dialog for the current web page. The dialog starts with
 * the title locked and the add button disabled, then asks the web view for manifest data through
 * ShortcutDataListener. That listener fills a single static ManifestInfo, which the add and cancel
 * listeners read and DismissListener clears. A preference flag records whether the user has ever
 * added a shortcut; it decides which follow-up note is shown. Every step reports a statistics
 * event with fixed from and page values.
 */
package com.baidu.searchbox.browser.webapps.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.browser.webapps.WebAppResourceIds;
import com.baidu.searchbox.browser.webapps.WebAppsConfig;
import com.baidu.searchbox.browser.webapps.data.ManifestInfo;
import com.baidu.searchbox.browser.webapps.storage.WebAppsPrefs;
import com.baidu.searchbox.browser.webapps.statistics.StatisticsReporter;
import com.baidu.searchbox.common.res.CommonResourceIds;

public class AddToHomeScreenDialog {
    public static final boolean DEBUG = WebAppsConfig.GLOBAL_DEBUG;

    /**
     * Defaults to false until markUsed has run once.
     */
    static boolean isUsedToAdded() {
        return WebAppsPrefs.getInstance().getBoolean("pref_used_to_added_key", false);
    }
    private static void setUsedToAdded() {
        WebAppsPrefs.getInstance().putBoolean("pref_used_to_added_key", true);
    }

    public interface DialogEventListener {
        void onAdded();
        void onCancelled();
    }

    /**
     * The editable flag is applied only after the page data arrives, and a from value of "h5" is
     * forwarded to getWebAppShortcutData. The fromDialog flag picks the title colour and is passed
     * to builder.show, AddClickListener and the note.
     */
    public static void showAddDialog(final Activity activity
            , final BdSailorWebView webView
            , final boolean editable
            , final DialogEventListener listener
            , final String from
            , final boolean fromDialog) {
        View view = activity.getLayoutInflater().inflate(WebAppResourceIds.LayoutIds.add_to_homescreen_dialog, null);
        WebAppAlertDialog.WebAppAlertDialogBuilder builder =
                (WebAppAlertDialog.WebAppAlertDialogBuilder) new WebAppAlertDialog.WebAppAlertDialogBuilder(activity)
                        .setTitle(WebAppResourceIds.StringIds.add_to_homescreen_dialog_title);
        BaseDialog dialog = builder.dialog;
        final String url = webView.getUrl();

        final View iconView = view.findViewById(WebAppResourceIds.ViewIds.webapps_icon_spinny);
        final ImageView iconImage = (ImageView) view.findViewById(WebAppResourceIds.ViewIds.webapps_icon);
        final EditText titleEdit = (EditText) view.findViewById(WebAppResourceIds.ViewIds.webapps_title);
        final ImageView clearIcon = (ImageView) view.findViewById(WebAppResourceIds.ViewIds.webapps_del_text_icon);
        TextView urlText = (TextView) view.findViewById(WebAppResourceIds.ViewIds.webapps_url);

        clearIcon.setVisibility(View.GONE);
        urlText.setText(url);
        // The title stays disabled until ShortcutDataListener receives the page info and applies
        // editable.
        titleEdit.setEnabled(false);
        if (!fromDialog) {
            titleEdit.setTextColor(activity.getResources().getColor(CommonResourceIds.color.box_dialog_message_text_color));
        }
        // This listener matches the title field's height to the icon once both have been measured.
        view.addOnLayoutChangeListener(new EditTextHeightSyncListener(iconView, titleEdit));
        webView.getWebAppShortcutData(new ShortcutDataListener(titleEdit, editable, clearIcon,
                activity, iconView, iconImage, builder), TextUtils.equals(from, "h5"));
        titleEdit.addTextChangedListener(new TitleTextWatcher(builder, clearIcon, editable));
        clearIcon.setOnClickListener(new ClearTextClickListener(titleEdit));
        builder.setView(view);
        builder.setPositiveButton(activity.getResources().getString(WebAppResourceIds.StringIds.add_to_homescreen_dialog_ok), new AddClickListener(titleEdit, activity, webView, from, listener, fromDialog));
        // The add button stays off until ShortcutDataListener delivers a non-null icon, or
        // TitleTextWatcher sees a non-empty title.
        builder.setPositiveEnable(false);
        builder.setNegativeButton(WebAppResourceIds.StringIds.add_to_homescreen_dialog_cancel, new CancelClickListener(webView, activity, from, listener));
        // Clearing the shared info on dismiss keeps a later dialog from reusing this page's data.
        dialog.setOnDismissListener(new DismissListener());
        builder.show(fromDialog);
        logEvent("dialog_shown", "", from, url, "");
    }

    /**
     * Returns its argument so that a call can set and use the value in one expression.
     */
    public static ManifestInfo setShortcutInfo(ManifestInfo item) {
        shortcutInfo = item;
        return item;
    }

    public static ManifestInfo getShortcutInfo() {
        return shortcutInfo;
    }

    public static void markUsed() {
        setUsedToAdded();
    }

    public static void showNoteDialog(Activity ctx, String title, boolean usedToAdded, String from, String appID, String startUrl, boolean fromDialog) {
        showNoteDialogOrToast(ctx, title, usedToAdded, from, appID, startUrl, fromDialog);
    }
    public static void reportEvent(String type, String value, String from, String appID, String startUrl) {
        logEvent(type, value, from, appID, startUrl);
    }
    private static void showNoteDialogOrToast(final Activity ctx
            , final String title
            , final boolean usedToAdded
            , final String from
            , final String appID
            , final String startUrl
            , final boolean fromDialog) {
        if (DEBUG) Log.d("AddToHomeScreenDialog", "showNoteDialogOrToast");
        // A finishing activity gets no note.
        if (ctx.isFinishing()) return;
        // The note is posted to the UI thread, so callbacks on other threads can safely request
        // it.
        ctx.runOnUiThread(new AddToHomeScreenTask(usedToAdded, ctx, title, from, appID, startUrl, fromDialog));
    }

    /**
     * One static slot is shared by every dialog instance: ShortcutDataListener fills it, the add
     * and cancel listeners read it, and DismissListener resets it to null.
     */
    public static ManifestInfo shortcutInfo;

    private static void logEvent(String type, String value, String from, String appID, String startUrl) {
        StatisticsReporter.StatisticsEvent event = new StatisticsReporter.StatisticsEvent();
        event.mFrom = "search";
        event.page = "main";
        event.mType = type;
        event.mValue = value;
        // Unlike the banner's events, these carry the caller's source, with the app ID and start
        // URL in the URL fields.
        event.mSource = from;
        event.mUrl = appID;
        event.startUrl = startUrl;
        StatisticsReporter.reportEvent(event);
    }
};
