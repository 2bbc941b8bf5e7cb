/*
 * Shows a web view's modal dialogs: SSL error warnings and certificate details, HTTP
 * authentication, JavaScript alert, confirm and prompt, and geolocation permission requests. Every
 * public entry point except showHttpAuthDialog first calls canShowDialog. When it fails, the SSL
 * and JavaScript entry points cancel the pending handler or result rather than leave it
 * unanswered. Listener objects built here receive this controller, and the static setters let
 * those listeners write back into its public fields. Every method first offers its call to the
 * static $ic hook and returns early, with the hook's value where one is needed, when the hook
 * answers non-null.
 */
package com.baidu.browser.explore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.GeolocationPermissions;
import com.baidu.webkit.sdk.HttpAuthHandler;
import com.baidu.webkit.sdk.JsPromptResult;
import com.baidu.webkit.sdk.JsResult;
import com.baidu.webkit.sdk.SslErrorHandler;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class WebDialogController {
    /**
     * Null by default, so every method runs its own body. Once set, each method passes its
     * arguments here first and yields to any non-null answer.
     */
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static final String TAG = WebDialogController.class.getSimpleName();

    /**
     * Set only by handleSslError, and replaced on each call without dismissing the previous
     * dialog.
     */
    public AlertDialog sslWarningDialog;
    public AlertDialog sslCertDialog;
    /**
     * Filled in, together with sslView and sslError, by showSslCertificateDialog just before it
     * shows the certificate dialog, or by the static setters.
     */
    public SslErrorHandler sslErrorHandler;
    public SslError sslError;
    public BdSailorWebView sslView;
    public HttpAuthDialog httpAuthDialog;
    public GeolocationPermissionDialog geolocationDialog;

    /**
     * Static, so the set is shared by every controller, and public and mutable, so entries added
     * elsewhere take part in isTrustedOrigin. Each entry starts with a dot and is matched as a
     * host-name suffix.
     */
    public static Set<String> trustedHosts = new HashSet<String>();

    static {
        trustedHosts.add(".baidu.com");
        trustedHosts.add(".nuomi.com");
        trustedHosts.add(".nuomi.bdimg.com");
        trustedHosts.add(".hao123.com");
        trustedHosts.add(".qunaer.com");
    }

    public Context mContext;

    /**
     * The context decides whether any dialog can appear. Only a live Activity passes
     * canShowDialog.
     */
    public WebDialogController(Context context) {
        mContext = context;
    }

    // Static setters used by the dialog listener classes.
    public static AlertDialog setSslCertDialog(WebDialogController controller, AlertDialog dialog) {
        controller.sslCertDialog = dialog;
        return dialog;
    }

    public static SslError setSslError(WebDialogController controller, SslError error) {
        controller.sslError = error;
        return error;
    }

    public static HttpAuthDialog setHttpAuthDialog(WebDialogController controller, HttpAuthDialog dialog) {
        controller.httpAuthDialog = dialog;
        return dialog;
    }

    public static BdSailorWebView setSslView(WebDialogController controller, BdSailorWebView view) {
        controller.sslView = view;
        return view;
    }

    public static SslErrorHandler setSslErrorHandler(WebDialogController controller, SslErrorHandler handler) {
        controller.sslErrorHandler = handler;
        return handler;
    }

    /**
     * Static route into the private showSslCertificateDialog, so code outside this class can open
     * the certificate dialog.
     */
    public static void openCertificateDialog(WebDialogController controller, BdSailorWebView view,
            SslErrorHandler handler, SslError error) {
        controller.showSslCertificateDialog(view, handler, error);
    }

    public void showHttpAuthDialog(BdSailorWebView view, HttpAuthHandler handler, String host,
            String realm) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = view;
            args[1] = handler;
            args[2] = host;
            args[3] = realm;
            if (interceptable.invokeCommon(7936, this, args) != null) {
                return;
            }
        }
        // Not guarded by canShowDialog, unlike the other entry points. A new dialog replaces any
        // earlier one held in httpAuthDialog.
        httpAuthDialog = new HttpAuthDialog(mContext, host, realm);
        // Both callbacks get the handler, so whichever one fires can answer the pending
        // authentication request.
        httpAuthDialog.setCredentialsCallback(new HttpAuthSubmitListener(this, view, handler));
        httpAuthDialog.setCancelCallback(new HttpAuthCancelListener(this, handler));
        httpAuthDialog.show();
    }

    public void setHttpAuthCredentials(BdSailorWebView view,
            String host, String realm, String username, String password) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = view;
            args[1] = host;
            args[2] = realm;
            args[3] = username;
            args[4] = password;
            if (interceptable.invokeCommon(7938, this, args) != null) {
                return;
            }
        }
        // A null view skips storing the credentials with no error.
        if (view != null) {
            view.setHttpAuthUsernamePassword(host, realm, username, password);
        }
    }

    public void handleSslError(BdSailorWebView view, SslErrorHandler handler, SslError error) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(7937, this, view, handler, error) != null) {
            return;
        }
        // Cancelling the handler answers the SSL error at once, instead of leaving the request
        // waiting on a dialog that cannot appear.
        if (!canShowDialog()) {
            handler.cancel();
            return;
        }

        // Three outcomes are wired up. Continue proceeds through the handler, view-certificate
        // opens the detail path with the same view, handler and error, and go-back goes to the
        // cancel listener. Back-press cancel is sent to SslErrorCancelListener with the handler.
        sslWarningDialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.security_warning)
                .setMessage(R.string.ssl_warnings_header)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.ssl_continue,
                        new SslProceedClickListener(this, handler))
                .setNeutralButton(R.string.view_certificate,
                        new SslViewCertificateClickListener(this, view, handler, error))
                .setNegativeButton(R.string.ssl_go_back,
                        new DialogCancelClickListener(this))
                .setOnCancelListener(new SslErrorCancelListener(this, handler)).show();
    }

    private void showSslCertificateDialog(BdSailorWebView view,
            final SslErrorHandler handler, SslError error) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(7943, this, view, handler, error) != null) {
            return;
        }
        if (!canShowDialog()) {
            handler.cancel();
            return;
        }
        // The dialog content is built from the certificate, so without one the error is cancelled
        // rather than shown with empty details.
        final SslCertificate cert = error.getCertificate();
        if (cert == null) {
            handler.cancel();
            return;
        }

        // These fields are stored before the dialog is shown, so listeners and other code can
        // reach the current SSL context while the dialog is open.
        sslErrorHandler = handler;
        sslView = view;
        sslError = error;
        sslCertDialog = buildCertificateDialog(cert, error)
                .setPositiveButton(R.string.ok, new SslErrorClickDialogListener(this,
                        view, handler, error))
                .setOnCancelListener(new SslErrorCancelDialogListener(this, view, handler,
                        error)).show();
    }

    @SuppressWarnings("deprecation")
    private AlertDialog.Builder buildCertificateDialog(
            final SslCertificate certificate, SslError error) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(7927, this, certificate, error);
            if (interceptResult != null) {
                return (AlertDialog.Builder) interceptResult.objValue;
            }
        }

        // The placeholder inside the inflated certificate view receives either one success row or
        // one row per SSL problem.
        final View certificateView = createCertificateView(certificate, error);
        final LinearLayout placeholder = (LinearLayout)
                certificateView.findViewById(R.id.placeholder);
        final LayoutInflater factory = LayoutInflater.from(mContext);
        final int iconId;
        // A null error means the certificate is shown as valid with the secure icon. Any error
        // gives the partially secure icon.
        if (error == null) {
            // The two-argument inflate attaches the inflated layout to the placeholder and returns
            // the placeholder itself, so the cast and the lookup of the success text both work on
            // the placeholder.
            TextView textView = (TextView) ((LinearLayout) factory.inflate(R.layout.ssl_success,
                    placeholder)).findViewById(R.id.success);
            textView.setText(R.string.ssl_certificate_is_valid);
            iconId = R.drawable.ic_dialog_browser_certificate_secure;
        } else {
            // The checks are independent, so several rows can appear, in this fixed order. For
            // example, an error flagged both expired and id-mismatch shows the mismatch row above
            // the expired row.
            if (error.hasError(SslError.SSL_UNTRUSTED)) {
                addSslWarningRow(factory, placeholder, R.string.ssl_untrusted);
            }
            if (error.hasError(SslError.SSL_IDMISMATCH)) {
                addSslWarningRow(factory, placeholder, R.string.ssl_mismatch);
            }
            if (error.hasError(SslError.SSL_EXPIRED)) {
                addSslWarningRow(factory, placeholder, R.string.ssl_expired);
            }
            if (error.hasError(SslError.SSL_NOTYETVALID)) {
                addSslWarningRow(factory, placeholder, R.string.ssl_not_yet_valid);
            }
            if (error.hasError(SslError.SSL_DATE_INVALID)) {
                addSslWarningRow(factory, placeholder, R.string.ssl_date_invalid);
            }
            if (error.hasError(SslError.SSL_INVALID)) {
                addSslWarningRow(factory, placeholder, R.string.ssl_invalid);
            }
            // If the placeholder still has no children after all six checks, a generic unknown row
            // is added so the warning area is never blank.
            if (placeholder.getChildCount() == 0) {
                addSslWarningRow(factory, placeholder, R.string.ssl_unknown);
            }
            iconId = R.drawable.ic_dialog_browser_certificate_partially_secure;
        }

        // Only a builder is returned, so the caller can add its own buttons and cancel listener
        // before showing the dialog.
        return new AlertDialog.Builder(mContext)
                .setTitle(R.string.ssl_certificate)
                .setIcon(iconId)
                .setView(certificateView);
    }

    private void addSslWarningRow(LayoutInflater factory, LinearLayout placeholder, int textId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLI(7934, this, factory, placeholder, textId) != null) {
            return;
        }
        // Inflating with attachToRoot false keeps the placeholder's layout params but returns the
        // TextView itself, which is then given its text and added explicitly.
        TextView warningView = (TextView) factory.inflate(R.layout.ssl_warning, placeholder, false);
        warningView.setText(textId);
        placeholder.addView(warningView);
    }

    private View createCertificateView(SslCertificate certificate, SslError error) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLL(7942, this, certificate, error);
            if (interceptResult != null) {
                return (View) interceptResult.objValue;
            }
        }

        // Inflated without a parent because the view goes into an AlertDialog through setView.
        View certificateView = LayoutInflater.from(mContext).inflate(R.layout.ssl_certificate, null);

        SslCertificate.DName issuedTo = certificate.getIssuedTo();
        // A missing issued-to or issued-by name leaves those fields with whatever the layout sets.
        if (issuedTo != null) {
            TextView to = (TextView) certificateView.findViewById(R.id.to_common);
            to.setText(issuedTo.getCName());
            to = (TextView) certificateView.findViewById(R.id.to_org);
            to.setText(issuedTo.getOName());
            to = (TextView) certificateView.findViewById(R.id.to_org_unit);
            to.setText(issuedTo.getUName());
        }
        SslCertificate.DName issuedBy = certificate.getIssuedBy();
        if (issuedBy != null) {
            TextView by = (TextView) certificateView.findViewById(R.id.by_common);
            by.setText(issuedBy.getCName());
            by = (TextView) certificateView.findViewById(R.id.by_org);
            by.setText(issuedBy.getOName());
            by = (TextView) certificateView.findViewById(R.id.by_org_unit);
            by.setText(issuedBy.getUName());
        }

        // The validity dates go through formatDate, so a missing date shows as an empty string
        // instead of throwing.
        String issuedOn = formatDate(certificate.getValidNotBeforeDate());
        TextView issuedOnView = (TextView) certificateView.findViewById(R.id.issued_on);
        issuedOnView.setText(issuedOn);
        String expiresOn = formatDate(certificate.getValidNotAfterDate());
        TextView expiresOnView = (TextView) certificateView.findViewById(R.id.expires_on);
        expiresOnView.setText(expiresOn);

        return certificateView;
    }

    private String formatDate(Date date) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(7933, this, date);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }

        if (date == null) {
            return "";
        }
        // Uses the short date format for the user's locale and settings, so the same certificate
        // date can read differently on different devices.
        java.text.DateFormat dateFormat = DateFormat.getDateFormat(mContext);
        return dateFormat.format(date);
    }

    public boolean showJsAlert(String url, String message, JsResult result) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLLL(7940, this, url, message, result);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }

        // Returning false after cancelling tells the caller that no dialog will complete this
        // result.
        if (!canShowDialog()) {
            if (DEBUG) Log.e(TAG, "can not showJsAlert");
            result.cancel();
            return false;
        }
        final BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(mContext)
            .setTitle(R.string.dialog_webcall_common_title)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_positive_button_text, new JsAlertPositiveListener(this, result))
            .setOnCancelListener(new JsResultCancelListener(this, result));
        // The show flag follows whether night mode is on. The same branch is used by
        // all three JS dialogs.
        if (NgWebViewUtils.isNightMode(mContext)) {
            builder.show(false);
        } else {
            builder.show(true);
        }

        // True means the dialog now owns the result, and one of its listeners must confirm or
        // cancel it.
        return true;
    }

    public boolean showJsConfirm(String url, String message, JsResult result) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeLLL(7944, this, url, message, result);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }

        if (!canShowDialog()) {
            if (DEBUG) Log.e(TAG, "can not showJsConfirm");
            result.cancel();
            return false;
        }
        // Confirm adds a negative button, and both buttons and back-press cancel each get their
        // own listener holding the result.
        final BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(mContext)
                .setTitle(R.string.dialog_webcall_common_title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_positive_button_text, new JsConfirmPositiveListener(this, result))
                .setNegativeButton(R.string.dialog_nagtive_button_text, new JsConfirmNegativeListener(this, result))
                .setOnCancelListener(new JsDialogCancelListener(this, result));
        if (NgWebViewUtils.isNightMode(mContext)) {
            builder.show(false);
        } else {
            builder.show(true);
        }
        return true;
    }

    @SuppressLint("InflateParams")
    public boolean showJsPrompt(String url, String message, String defaultValue, JsPromptResult result) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = url;
            args[1] = message;
            args[2] = defaultValue;
            args[3] = result;
            InterceptResult interceptResult = interceptable.invokeCommon(7941, this, args);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }

        if (!canShowDialog()) {
            result.cancel();
            return false;
        }

        // The default value is placed in the input. The EditText is handed to the confirm
        // listener, while the negative and cancel listeners get only the result.
        final View content = LayoutInflater.from(mContext).inflate(R.layout.js_prompt, null);
        final EditText input = (EditText) content.findViewById(R.id.value);
        input.setText(defaultValue);
        TextView messageText = (TextView) content.findViewById(R.id.message);
        messageText.setText(message);

        final BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(mContext)
                .setTitle(R.string.dialog_webcall_common_title)
                .setView(content)
                .setPositiveButton(R.string.dialog_positive_button_text, new JsPromptConfirmListener(this, result, input))
                .setNegativeButton(R.string.dialog_nagtive_button_text, new JsPromptNegativeListener(this, result))
                .setOnCancelListener(new JsPromptCancelListener(this, result));
        if (NgWebViewUtils.isNightMode(mContext)) {
            builder.show(false);
        } else {
            builder.show(true);
        }
        return true;
    }

    public void handleGeolocationPermission(String origin, GeolocationPermissions.Callback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(7939, this, origin, callback) != null) {
            return;
        }

        // Unlike the other entry points, this branch returns without touching the callback.
        if (!canShowDialog()) {
            return;
        }
        // Origins that pass isTrustedOrigin are granted straight away, with both flags true and no
        // dialog. Any other origin gets a permission dialog that holds the callback.
        if (isTrustedOrigin(origin)) {
            if (callback != null) {
                callback.invoke(origin, true, true);
            }
        } else {
            geolocationDialog = new GeolocationPermissionDialog(mContext, origin, callback);
            geolocationDialog.show();
        }
    }

    private boolean isTrustedOrigin(String origin) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(7945, this, origin);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }

        if (DEBUG) Log.d(TAG, "checkTrustedOrigin origin:" + origin);
        // Empty or null origins are never matched.
        if (TextUtils.isEmpty(origin)) {
            return false;
        }
        Uri uri = Uri.parse(origin);
        if (uri != null && "https".equalsIgnoreCase(uri.getScheme())) {
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                // HashSet order is unspecified, but any single match returns true, so the order
                // only affects which entry the debug log names.
                for (String trusted : trustedHosts) {
                    if (host.endsWith(trusted)) {
                        if (DEBUG)
                            Log.d(TAG, "checkTrustedOrigin endsWith:" + trusted);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void dismissGeolocationDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7947, this) != null) {
            return;
        }

        // Clearing the field after hiding makes a repeat call a no-op until
        // handleGeolocationPermission stores a new dialog.
        if (geolocationDialog != null) {
            geolocationDialog.hide();
            geolocationDialog = null;
        }
    }

    private boolean canShowDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(7946, this);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }

        // Showing a dialog from a non-Activity context, or from an Activity that is finishing, can
        // fail for lack of a valid window token, so both cases return false.
        return mContext instanceof Activity && !((Activity) mContext).isFinishing();
    }
}
