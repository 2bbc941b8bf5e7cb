/*
 * Builds a sign-in dialog for HTTP authentication on one host and realm, and reports the outcome
 * through two optional callbacks. The constructor inflates the layout and attaches listener
 * objects to the password field, both buttons and cancellation. Submitting, reachable from outside
 * through triggerSubmit, reads the current text of both fields and passes it, with host and realm,
 * to the credentials callback. The cancel button reaches the cancel callback through
 * HttpAuthCancelClickListener. A callback that is still null when the user acts makes that action
 * do nothing.
 */
package com.baidu.browser.explore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;

public class HttpAuthDialog {

    public final Context mContext;

    public BaseDialog dialog;

    public TextView usernameEdit;

    public TextView passwordEdit;

    public final String mHost;

    public final String realm;

    public HttpAuthCredentialsCallback credentialsCallback;

    public HttpAuthCancelCallback cancelCallback;

    // Lets the listener classes submit the entered credentials.
    public static void triggerSubmit(HttpAuthDialog dialog) {
        dialog.submit();
    }

    /**
     * Accessor used by HttpAuthCancelClickListener; returns null until setCancelCallback has been
     * called.
     */
    public static HttpAuthCancelCallback getCancelCallback(HttpAuthDialog dialog) {
        return dialog.cancelCallback;
    }

    /**
     * The dialog and both text fields are created here, so show can be called straight after
     * construction.
     */
    public HttpAuthDialog(Context context, String host, String realm2) {
        mContext = context;
        mHost = host;
        realm = realm2;
        buildDialog();
    }

    private String getUsername() {
        return usernameEdit.getText().toString();
    }

    private String getPassword() {
        return passwordEdit.getText().toString();
    }

    public void setCredentialsCallback(
            HttpAuthCredentialsCallback callback) {
        this.credentialsCallback = callback;
    }

    public void setCancelCallback(HttpAuthCancelCallback callback) {
        this.cancelCallback = callback;
    }

    /**
     * Focus is requested after showing, so the soft keyboard, made visible by the window mode set
     * in buildDialog, targets the username field.
     */
    public void show() {
        dialog.show();

        usernameEdit.requestFocus();
    }

    private void buildDialog() {

        View content = LayoutInflater.from(mContext).inflate(
                R.layout.browser_http_authentication, null);

        usernameEdit = (TextView) content.findViewById(R.id.username_edit);
        passwordEdit = (TextView) content.findViewById(R.id.password_edit);

        // if enter key pressed, submit.
        passwordEdit.setOnEditorActionListener(new HttpAuthEditorListener(this));

        // The two placeholders are replaced in order, e.g. "Sign in to %s1 %s2" with host "host1"
        // and realm "r" becomes "Sign in to host1 r".
        String title = mContext
                .getText(R.string.sign_in_to).toString().replace("%s1", mHost);

        title = title.replace("%s2", realm);

        dialog = new BaseDialog.DialogBuilder(
                mContext).setTitleText(title)
                .setIcon(android.R.drawable.ic_dialog_alert).setView(content)
                .setPositiveButton(R.string.http_authentication_login, new HttpAuthLoginListener(this))
                .setNegativeButton(R.string.http_authentication_cancel, new HttpAuthCancelClickListener(this))
                .setOnCancelListener(new HttpAuthDismissListener(this)).create();

        // Asks for the soft keyboard to be shown when the dialog window appears.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Reads the fields at call time, so the callback gets whatever is typed at the moment of
     * submission; it is a no-op while no credentials callback is set.
     */
    private void submit() {
        if (credentialsCallback != null) {
            credentialsCallback.onCredentials(mHost, realm, getUsername(),
                    getPassword());
        }
    }

    public static interface HttpAuthCancelCallback {
        public void onCancel();
    }

    public static interface HttpAuthCredentialsCallback {
        public void onCredentials(String host, String realm, String username,
                String password);
    }
}
