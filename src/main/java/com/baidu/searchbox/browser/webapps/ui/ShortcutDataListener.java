/*
 * Receives the web view's shortcut data for the add dialog in two callbacks. The info callback
 * copies the manifest fields into the shared static ManifestInfo, then unlocks the title field
 * according to editable and fills it. The icon callback either stores the bitmap, swaps the
 * spinner for the image and enables the add button, or, when no icon came back, toasts a failure
 * and leaves the button as it was.
 */
package com.baidu.searchbox.browser.webapps.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.searchbox.browser.webapps.data.ManifestInfo;
import com.baidu.webkit.sdk.WebAppShortcutDataListener;

public final class ShortcutDataListener
            implements WebAppShortcutDataListener {
    public final EditText titleEdit;
    public final boolean editable;
    public final ImageView clearIcon;
    public final Activity activity;
    public final View iconView;
    public final ImageView iconImage;
    public final WebAppAlertDialog.WebAppAlertDialogBuilder dialog;

    public ShortcutDataListener(EditText titleEdit
            , boolean editable
            , ImageView clearIcon
            , Activity activity
            , View iconView
            , ImageView iconImage
            , WebAppAlertDialog.WebAppAlertDialogBuilder dialogBuilder) {
        this.titleEdit = titleEdit;
        this.editable = editable;
        this.clearIcon = clearIcon;
        this.activity = activity;
        this.iconView = iconView;
        this.iconImage = iconImage;
        this.dialog = dialogBuilder;
    }

    @Override
    public void onWebAppInfoAvailable(String startUrl
            , String scope
            , String name
            , String shortName
            , int displayMode
            , int orientation
            , int source
            , long themeColor
            , long backgroundColor
            , boolean useWebClip) {
        // The info is created here if it is missing, for example after a previous dialog's dismiss
        // cleared it.
        if (AddToHomeScreenDialog.getShortcutInfo() == null) {
            AddToHomeScreenDialog.setShortcutInfo(new ManifestInfo());
        }
        AddToHomeScreenDialog.getShortcutInfo().startUrl = startUrl;
        AddToHomeScreenDialog.getShortcutInfo().scope = scope;
        AddToHomeScreenDialog.getShortcutInfo().name = name;
        AddToHomeScreenDialog.getShortcutInfo().shortName = shortName;
        AddToHomeScreenDialog.getShortcutInfo().displayMode = displayMode;
        AddToHomeScreenDialog.getShortcutInfo().orientation = orientation;
        AddToHomeScreenDialog.getShortcutInfo().source = source;
        AddToHomeScreenDialog.getShortcutInfo().themeColor = themeColor;
        AddToHomeScreenDialog.getShortcutInfo().backgroundColor = backgroundColor;
        // The useWebClip value is stored in the info's fullscreen field.
        AddToHomeScreenDialog.getShortcutInfo().fullscreen = useWebClip;
        titleEdit.setEnabled(editable);
        titleEdit.setClickable(editable);
        // Setting the text fires TitleTextWatcher, so a non-empty scope already enables the add
        // button.
        titleEdit.setText(scope);
        // Puts the cursor at the end of the title; a null scope gives position 0.
        titleEdit.setSelection(scope != null ? scope.length() : 0);
        // The clear icon appears only for a non-empty title in an editable dialog.
        clearIcon.setVisibility(TextUtils.isEmpty(scope) || !editable
                ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onWebAppIconAvailable(final Bitmap image) {
        if (image == null) {
           // A null image means no icon; the spinner stays visible and the shared info gets no
           // icon.
           activity.runOnUiThread(new IconFailedRunnable(this));
        } else {
            AddToHomeScreenDialog.getShortcutInfo().icon = image;
            iconView.setVisibility(View.GONE);
            iconImage.setVisibility(View.VISIBLE);
            iconImage.setImageBitmap(image);
            // This is the only place the dialog's add button is enabled because of the icon.
            dialog.setPositiveEnable(true);
        }
    }
}
