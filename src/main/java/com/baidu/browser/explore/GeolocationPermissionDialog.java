/*
 * Asks the user whether a web origin may use geolocation. The constructor stores the origin and
 * the callback and builds the dialog right away from a layout with a message and a remember check
 * box. Each button routes through its own listener class to onUserDecision. That path reads the
 * check box, shows a toast only when the choice is remembered, and passes the origin, the choice
 * and the remember flag to the permission callback.
 */
package com.baidu.browser.explore;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.webkit.sdk.GeolocationPermissions;

public class GeolocationPermissionDialog {

    public TextView messageText;

    public CheckBox rememberCheckBox;

    public BaseDialog dialog;

    public Context mContext;

    public GeolocationPermissions.Callback permissionCallback;

    public String mOrigin;

    // Lets the button listeners hand the user's choice to this dialog.
    public static void onUserDecision(GeolocationPermissionDialog dialog, boolean allow) {
        dialog.applyDecision(allow);
    }

    public GeolocationPermissionDialog(Context context, String origin,
                                       GeolocationPermissions.Callback permissionCallback2) {
        mContext = context;
        permissionCallback = permissionCallback2;
        mOrigin = origin;

        // buildDialog inflates with mContext and builds the message from mOrigin, so both must be
        // assigned before it runs.
        buildDialog();
    }

    private void buildDialog() {

        View content = LayoutInflater.from(mContext).inflate(
                R.layout.light_browser_geolocation_dialog, null);

        rememberCheckBox = (CheckBox) content.findViewById(R.id.remember);
        messageText = (TextView) content.findViewById(R.id.message_text);
        messageText.setTextColor(mContext.getResources().getColor(
                R.color.box_dialog_message_text_color));
        messageText.setText(getMessage());

        dialog = new BaseDialog.DialogBuilder(mContext)
                .setTitle(R.string.geolocation_permissions_prompt_title)
                .setView(content)
                .setNegativeButton(R.string.geolocation_permissions_prompt_dont_share, new GeolocationDenyListener(this))
                .setPositiveButton(R.string.geolocation_permissions_prompt_share, new GeolocationAllowListener(this)).create();
    }

    private void applyDecision(boolean allow) {
        boolean remember = rememberCheckBox.isChecked();
        // The toast appears only for a remembered choice; the callback below runs in either case.
        if (remember) {
            int toastResid = allow
                    ? R.string.geolocation_permissions_prompt_toast_allowed
                    : R.string.geolocation_permissions_prompt_toast_disallowed;
            ToastBuilder.makeText(mContext.getApplicationContext(), toastResid).setDuration(3).show();
        }
        // Runs for both buttons. The remember flag tells the callback whether to keep the choice.
        permissionCallback.invoke(mOrigin, allow, remember);
    }

    private String getMessage() {
        Uri uri = Uri.parse(mOrigin);
        String schemeAndColon = null;
        if ("http".equals(uri.getScheme())) {
            // avoid displaying the (default) "http://"
            schemeAndColon = mOrigin.substring("http://".length());
        } else {
            schemeAndColon = mOrigin;
        }

        // The resource string serves as a format pattern, and the shortened origin is its
        // argument.
        return String.format(mContext.getResources().getString(
                R.string.geolocation_permissions_prompt_message), schemeAndColon);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void hide() {
        if (dialog != null) {
            dialog.hide();
        }
    }
}
