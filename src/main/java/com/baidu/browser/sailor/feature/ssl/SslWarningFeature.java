/*
 * Builds and shows the SSL dialogs for a web view. precheckSslError decides whether an SSL error
 * should raise a warning at all. showSslErrorDialog shows the warning with continue,
 * view-certificate and cancel actions, while the private builders show a certificate dialog, an
 * error-annotated certificate dialog and a page-info dialog. Every layout, view id, string and
 * drawable is resolved by name at runtime through getIdentifier on the web view context's package.
 * The static accessors reach the private dialogs and the pending handler/error fields through a
 * feature passed in, and each dialog listener is constructed with this feature.
 */
package com.baidu.browser.sailor.feature.ssl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.browser.core.util.ActivityTaskUtils;
import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.webkit.sdk.SslErrorHandler;

import java.util.Date;

/**
 * Feature registered under the name "SSL"; its state is the pending handler/error of the last
 * error-annotated certificate dialog plus the allow and block settings read by precheckSslError.
 */
public class SslWarningFeature extends SailorFeature {

    /**
     * Set together with pendingError by showSslWarningDialog just before its dialog is built, or
     * through setPendingHandler; the shown code never clears it.
     */
    public SslErrorHandler pendingHandler;
    public SslError pendingError;

    /**
     * precheckSslError compares the page URL to this with TextUtils.equals, an exact string match,
     * so a URL differing only by a trailing slash does not match; a null value matches a page
     * whose URL is also null.
     */
    public String allowedUrl;

    /**
     * Exact host names compared against the page host in precheckSslError; if this array is null
     * the for-each throws, the exception is caught there, and the method returns true.
     */
    public String[] blacklistHosts;

    /**
     * Returns the value it assigned so the call can be used inside an expression.
     */
    public static SslError setPendingError(SslWarningFeature feature, SslError error) {
        feature.pendingError = error;
        return error;
    }

    public static SslErrorHandler getPendingHandler(SslWarningFeature feature) {
        return feature.pendingHandler;
    }

    /**
     * Like setPendingError, returns the handler just stored.
     */
    public static SslErrorHandler setPendingHandler(SslWarningFeature feature, SslErrorHandler handler) {
        feature.pendingHandler = handler;
        return handler;
    }

    /**
     * Static entry point to the private certificate dialog for code holding only a feature
     * reference.
     */
    public static void forwardShowCertificate(SslWarningFeature feature, BdWebView webView) {
        feature.showCertificateDialog(webView);
    }

    /**
     * Static entry point to the private error-annotated certificate dialog; that method itself
     * records the handler and error as pending.
     */
    public static void forwardShowSslWarning(SslWarningFeature feature, BdWebView webView,
            SslErrorHandler handler, SslError error) {
        feature.showSslWarningDialog(webView, handler, error);
    }

    /**
     * forWarning is passed through to the page-info dialog's listeners and also forces its
     * view-certificate button to appear.
     */
    public static void forwardShowPageInfo(SslWarningFeature feature, BdWebView webView, boolean forWarning) {
        feature.showPageInfoDialog(webView, forWarning);
    }

    public static SslError getPendingError(SslWarningFeature feature) {
        return feature.pendingError;
    }

    /**
     * Returns the inflated certificate layout with subject, issuer and validity dates filled in,
     * or null when cert or the context is null; each filled TextView is looked up by id and
     * assumed present in the layout.
     */
    private View buildCertificateView(final BdWebView webView,
            SslCertificate cert) {
        View layout = null;

        if (null != cert) {
            Context ctx = webView.getContext();
            if (null != ctx) {
                int layoutId = -1;
                LayoutInflater factory = LayoutInflater.from(ctx);

                // getIdentifier returns 0 when no resource with that name exists in the package,
                // so every lookup here depends on the resource names below existing in the host
                // app.
                layoutId = ctx.getResources().getIdentifier(
                        "sailor_ssl_certificate", "layout",
                        ctx.getPackageName());
                // Inflated with no parent because the caller hands the whole view to an
                // AlertDialog through setView.
                layout = factory.inflate(layoutId, null);

                // issued to:
                SslCertificate.DName dname = cert.getIssuedTo();
                // A certificate without an issued-to name leaves these three fields with whatever
                // text the layout defines.
                if ((null != dname) && (null != layout)) {
                    int id = -1;
                    TextView tv = null;
                    id = ctx.getResources().getIdentifier("sailor_to_common",
                            "id", ctx.getPackageName());
                    tv = (TextView) layout.findViewById(id);
                    // CName, OName and UName are the common name, organization and organizational
                    // unit of the distinguished name.
                    tv.setText(dname.getCName());

                    id = ctx.getResources().getIdentifier("sailor_to_org", "id",
                            ctx.getPackageName());
                    tv = (TextView) layout.findViewById(id);
                    tv.setText(dname.getOName());

                    id = ctx.getResources().getIdentifier("sailor_to_org_unit",
                            "id", ctx.getPackageName());
                    tv = (TextView) layout.findViewById(id);
                    tv.setText(dname.getUName());
                }

                // issued by:
                dname = cert.getIssuedBy();
                if ((null != dname) && (null != layout)) {
                    int id = -1;
                    TextView tv = null;
                    id = ctx.getResources().getIdentifier("sailor_by_common",
                            "id", ctx.getPackageName());
                    tv = (TextView) layout.findViewById(id);
                    tv.setText(dname.getCName());

                    id = ctx.getResources().getIdentifier("sailor_by_org", "id",
                            ctx.getPackageName());
                    tv = (TextView) layout.findViewById(id);
                    tv.setText(dname.getOName());

                    id = ctx.getResources().getIdentifier("sailor_by_org_unit",
                            "id", ctx.getPackageName());
                    tv = (TextView) layout.findViewById(id);
                    tv.setText(dname.getUName());
                }

                // issued on:
                String date = formatDate(webView, cert.getValidNotBeforeDate());
                if (null != layout) {
                    int id = -1;
                    TextView tv = null;
                    id = ctx.getResources().getIdentifier("sailor_issued_on",
                            "id", ctx.getPackageName());
                    tv = (TextView) layout.findViewById(id);
                    tv.setText(date);
                }

                // expires on:
                date = formatDate(webView, cert.getValidNotAfterDate());
                if (null != layout) {
                    int id = -1;
                    TextView tv = null;
                    id = ctx.getResources().getIdentifier("sailor_expires_on",
                            "id", ctx.getPackageName());
                    tv = (TextView) layout.findViewById(id);
                    tv.setText(date);
                }
            }
        }

        return layout;
    }

    /**
     * formating a date to local format;
     * 
     * @return formated string
     */
    private String formatDate(BdWebView webView, Date date) {
        // Empty string is the result both for a null date and for a web view without a context;
        // otherwise the date is rendered in the user's short date format, without a time.
        String ret = "";
        if (null != date) {
            Context ctx = webView.getContext();
            if (null != ctx) {
                java.text.DateFormat df = DateFormat.getDateFormat(ctx);
                ret = df.format(date);
            }
        }

        return ret;
    }

    /**
     * Shows the current page's certificate with a fixed "valid" line; nothing happens when webView
     * is null or the page has no certificate, because buildCertificateView then returns null.
     */
    private void showCertificateDialog(BdWebView webView) {
        View certLayout = null;
        if (null != webView) {
            certLayout = buildCertificateView(webView, webView.getCertificate());
        }
        if (null != certLayout) {
            Context ctx = webView.getContext();
            if (null != ctx) {
                LayoutInflater factory = LayoutInflater.from(ctx);
                int id = -1;
                id = ctx.getResources().getIdentifier("sailor_placeholder",
                        "id", ctx.getPackageName());
                // Placeholder container inside the certificate layout where status rows are
                // inserted.
                LinearLayout siteLayout = (LinearLayout) certLayout
                        .findViewById(id);
                id = ctx.getResources().getIdentifier("sailor_ssl_success",
                        "layout", ctx.getPackageName());
                // With a non-null root, inflate attaches the new view to siteLayout and returns
                // siteLayout itself, so cert is the placeholder and the following findViewById
                // searches the row that was just added; with a null root it returns the new view.
                LinearLayout cert = (LinearLayout) factory.inflate(id,
                        siteLayout);
                if (null != cert) {
                    id = ctx.getResources().getIdentifier("sailor_success",
                            "id", ctx.getPackageName());
                    TextView tv = (TextView) cert.findViewById(id);
                    id = ctx.getResources().getIdentifier("sailor_ssl_certificate_is_valid",
                            "string", ctx.getPackageName());
                    // setText(int) treats the id as a string resource, so the text comes from the
                    // localized string table.
                    tv.setText(id);
                }
                id = ctx.getResources()
                        .getIdentifier("sailor_ssl_certificate", "string", ctx.getPackageName());
                // The OK button and a back-press cancel each get a listener built with this
                // feature and the web view.
                new AlertDialog.Builder(ctx)
                        .setTitle(id)
                        .setIcon(ctx.getResources().getIdentifier
                                ("sailor_ic_dialog_browser_certificate_secure",
                                        "drawable",
                                        ctx.getPackageName())).setView(certLayout)
                        .setPositiveButton(ctx.getResources().getIdentifier(
                                "sailor_common_ok", "string",
                                ctx.getPackageName()),
                                new CertificateOkListener(this, webView))
                        .setOnCancelListener(
                                new CertificateCancelListener(this, webView)).show();

            }
        }
    }

    /**
     * Shows the page's address and title; returns without a dialog when webView or its context is
     * null.
     */
    private void showPageInfoDialog(BdWebView webView, boolean forWarning) {
        if (webView != null) {
            Context ctx = webView.getContext();
            if (null != ctx) {
                int id = -1;
                View pageLayout = null;
                id = ctx.getResources().getIdentifier("sailor_page_info",
                        "layout", ctx.getPackageName());
                pageLayout = LayoutInflater.from(ctx).inflate(id, null);
                String address = webView.getUrl();
                String title = webView.getTitle();
                // A page still loading or without a title can report null; empty strings keep
                // setText from receiving null.
                if (null == address) {
                    address = "";
                }
                if (null == title) {
                    title = "";
                }
                if (null != pageLayout) {
                    id = ctx.getResources().getIdentifier("sailor_address", "id", ctx.getPackageName());
                    TextView addressView = (TextView) pageLayout.findViewById(id);
                    id = ctx.getResources().getIdentifier("sailor_title", "id", ctx.getPackageName());
                    TextView titleView = (TextView) pageLayout.findViewById(id);

                    addressView.setText(address);
                    titleView.setText(title);
                }

                id = ctx.getResources().getIdentifier("sailor_page_info", "string", ctx.getPackageName());
                // The builder is kept in a variable because the neutral button is added only
                // conditionally before show.
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setTitle(id)
                        .setIcon(android.R.drawable.ic_dialog_info).setView(pageLayout)
                        .setPositiveButton(
                                ctx.getResources().getIdentifier(
                                        "sailor_common_ok", "string",
                                        ctx.getPackageName()),
                                new SslErrorNegativeListener(this, forWarning,
                                        webView))
                        .setOnCancelListener(
                                new SslErrorCancelListener(this, forWarning,
                                        webView));
                // For example, forWarning false on a page with no certificate gives a dialog with
                // only OK; forWarning true adds the view-certificate button even when
                // getCertificate returns null.
                if (forWarning || null != webView.getCertificate()) {
                    id = ctx.getResources().getIdentifier("sailor_view_certificate", "string",
                            ctx.getPackageName());
                    builder.setNeutralButton(id,
                            new ViewCertificateClickListener(this, forWarning,
                                    webView));
                }

                builder.show();
            }
        }
    }

    /**
     * Certificate dialog annotated with one row per error flag; returns silently for a null
     * handler or error, and shows nothing when the certificate layout or its placeholder cannot be
     * built.
     */
    private void showSslWarningDialog(BdWebView webView, SslErrorHandler handler, SslError error) {
        if (null == handler || null == error) {
            return;
        }

        // The certificate comes from the error, not from the web view, so it describes the
        // certificate that failed validation.
        View certLayout = buildCertificateView(webView, error.getCertificate());

        if (null != certLayout) {
            Context ctx = webView.getContext();
            if (null != ctx) {
                LayoutInflater factory = LayoutInflater.from(ctx);
                int id = -1;
                id = ctx.getResources().getIdentifier("sailor_placeholder",
                        "id", ctx.getPackageName());
                LinearLayout siteLayout = (LinearLayout) certLayout.findViewById(id);

                // Rows are appended in a fixed order: untrusted, host mismatch, expired, not yet
                // valid. An error carrying both SSL_EXPIRED and SSL_IDMISMATCH therefore shows the
                // mismatch row above the expired row; each row is a fresh inflation because one
                // view cannot have two parents.
                if ( null != siteLayout) {
                    if (error.hasError(SslError.SSL_UNTRUSTED)) {
                        LinearLayout warning = null;
                        id = ctx.getResources().getIdentifier("sailor_ssl_warning",
                                "layout", ctx.getPackageName());
                        warning = (LinearLayout) factory.inflate(id, null);
                        if (null == warning) {
                            // inflate failed, just return
                            return;
                        } else {
                            id = ctx.getResources().getIdentifier("sailor_warning",
                                "id", ctx.getPackageName());
                            TextView tv = (TextView) warning.findViewById(id);
                            id = ctx.getResources().getIdentifier("sailor_ssl_untrusted",
                                "string", ctx.getPackageName());
                            tv.setText(id);

                            siteLayout.addView(warning);
                        }
                    }
                    if (error.hasError(SslError.SSL_IDMISMATCH)) {
                        LinearLayout warning = null;
                        id = ctx.getResources().getIdentifier("sailor_ssl_warning",
                                "layout", ctx.getPackageName());
                        warning = (LinearLayout) factory.inflate(id, null);
                        if (null == warning) {
                            // inflate failed, just return
                            return;
                        } else {
                            id = ctx.getResources().getIdentifier("sailor_warning",
                                "id", ctx.getPackageName());
                            TextView tv = (TextView) warning.findViewById(id);
                            id = ctx.getResources().getIdentifier("sailor_ssl_mismatch",
                                "string", ctx.getPackageName());
                            tv.setText(id);
                            siteLayout.addView(warning);
                        }
                    }
                    if (error.hasError(SslError.SSL_EXPIRED)) {
                        LinearLayout warning = null;
                        id = ctx.getResources().getIdentifier("sailor_ssl_warning",
                                "layout", ctx.getPackageName());
                        warning = (LinearLayout) factory.inflate(id, null);
                        if (null == warning) {
                            // inflate failed, just return
                            return;
                        } else {
                            id = ctx.getResources().getIdentifier("sailor_warning",
                                "id", ctx.getPackageName());
                            TextView tv = (TextView) warning.findViewById(id);
                            id = ctx.getResources().getIdentifier("sailor_ssl_expired",
                                "string", ctx.getPackageName());
                            tv.setText(id);
                            siteLayout.addView(warning);
                        }
                    }
                    if (error.hasError(SslError.SSL_NOTYETVALID)) {
                        LinearLayout warning = null;
                        id = ctx.getResources().getIdentifier("sailor_ssl_warning",
                                "layout", ctx.getPackageName());
                        warning = (LinearLayout) factory.inflate(id, null);
                        if (null == warning) {
                            // inflate failed, just return
                            return;
                        } else {
                            id = ctx.getResources().getIdentifier("sailor_warning",
                                "id", ctx.getPackageName());
                            TextView tv = (TextView) warning.findViewById(id);
                            id = ctx.getResources().getIdentifier("sailor_ssl_not_yet_valid",
                                "string", ctx.getPackageName());
                            tv.setText(id);
                            siteLayout.addView(warning);
                        }
                    }

                    // Stored only after every row was built, so an early return on a failed
                    // inflation leaves the previous pending values untouched.
                    pendingHandler = handler;
                    pendingError = error;

                    id = ctx.getResources().getIdentifier("sailor_ssl_certificate", "string",
                            ctx.getPackageName());
                    // OK proceeds through a listener holding handler and error, the neutral button
                    // opens page info, and a back-press cancel goes to WarningDismissListener with
                    // the same handler and error.
                    new AlertDialog.Builder(ctx)
                            .setTitle(id)
                            .setIcon(ctx.getResources().getIdentifier(
                                    "sailor_ic_dialog_browser_certificate_partially_secure",
                                    "drawable", ctx.getPackageName()))
                            .setView(certLayout)
                            .setPositiveButton(
                                    ctx.getResources().getIdentifier(
                                            "sailor_common_ok", "string",
                                            ctx.getPackageName()),
                                    new SslErrorProceedListener(this, webView,
                                            handler, error))
                            .setNeutralButton(
                                    ctx.getResources().getIdentifier(
                                            "sailor_page_info_view", "string",
                                            ctx.getPackageName()),
                                    new PageInfoClickListener(this, webView))
                            .setOnCancelListener(
                                    new WarningDismissListener(this, webView,
                                            handler, error)).show();
                }
            }

        }
    }

    /**
     * Returns false to suppress the warning, when the page URL equals allowedUrl or its host is in
     * blacklistHosts, and true otherwise; any exception, such as a null URL making Uri.parse
     * throw, is logged and also yields true, so the default is to warn.
     */
    public boolean precheckSslError(BdWebView webView, SslErrorHandler handler, SslError error) {
        try {
            if (TextUtils.equals(webView.getUrl(), allowedUrl)) {
                return false;
            } else {
                // hosts in the black list get no warning; the caller cancels them
                String host = Uri.parse(webView.getUrl()).getHost();
                for (String sslBlackHost : blacklistHosts) {
                    if (TextUtils.equals(host, sslBlackHost)) {
                        BdLog.d("SSL precheck hit the black list");
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            BdLog.e("SSL precheck exception!");
        }
        return true;
    }

    /**
     * Main warning dialog: a row per error flag, then Continue, View certificate and Cancel; any
     * exception while building or showing it is printed and swallowed, so the caller gets no
     * signal that nothing was shown.
     */
    public void showSslErrorDialog(BdWebView webView, SslErrorHandler handler, SslError error) {
        try {
            Context ctx = webView.getContext();
            if (null != ctx) {
                int id = -1;
                LayoutInflater factory = LayoutInflater.from(ctx);
                // The warnings layout has its own placeholder; if that layout or placeholder is
                // missing, the rows are built but not attached.
                id = ctx.getResources().getIdentifier("sailor_ssl_warnings", "layout",
                        ctx.getPackageName());
                View sslWarningLayout = factory.inflate(id, null);
                LinearLayout warningsLayout = null;
                if (null != sslWarningLayout) {
                    id = ctx.getResources().getIdentifier("sailor_placeholder", "id",
                            ctx.getPackageName());
                    warningsLayout = (LinearLayout) sslWarningLayout.findViewById(id);
                }
                // One variable is reused for every row, and the rows follow the same order as in
                // showSslWarningDialog.
                LinearLayout warning;
                if (error.hasError(SslError.SSL_UNTRUSTED)) {
                    id = ctx.getResources().getIdentifier("sailor_ssl_warning", "layout",
                            ctx.getPackageName());
                    warning = (LinearLayout) factory.inflate(id, null);
                    if (null != warning) {
                        id = ctx.getResources().getIdentifier("sailor_warning", "id",
                                ctx.getPackageName());
                        TextView tv = (TextView) warning.findViewById(id);
                        id = ctx.getResources().getIdentifier("sailor_ssl_untrusted", "string",
                                        ctx.getPackageName());
                        tv.setText(id);
                    }
                    if (null != warningsLayout) {
                        warningsLayout.addView(warning);
                    }
                }
                if (error.hasError(SslError.SSL_IDMISMATCH)) {
                    id = ctx.getResources().getIdentifier("sailor_ssl_warning", "layout",
                            ctx.getPackageName());
                    warning = (LinearLayout) factory.inflate(id, null);
                    if (null != warning) {
                        id = ctx.getResources().getIdentifier("sailor_warning", "id",
                                ctx.getPackageName());
                        TextView tv = (TextView) warning.findViewById(id);
                        id = ctx.getResources().getIdentifier("sailor_ssl_mismatch", "string",
                                ctx.getPackageName());
                        tv.setText(id);
                    }
                    if (null != warningsLayout) {
                        warningsLayout.addView(warning);
                    }
                }
                if (error.hasError(SslError.SSL_EXPIRED)) {
                    id = ctx.getResources().getIdentifier("sailor_ssl_warning", "layout",
                            ctx.getPackageName());
                    warning = (LinearLayout) factory.inflate(id, null);
                    if (null != warning) {
                        id = ctx.getResources().getIdentifier("sailor_warning", "id",
                                ctx.getPackageName());
                        TextView tv = (TextView) warning.findViewById(id);
                        id = ctx.getResources().getIdentifier("sailor_ssl_expired", "string",
                                ctx.getPackageName());
                        tv.setText(id);
                    }
                    if (null != warningsLayout) {
                        warningsLayout.addView(warning);
                    }
                }
                if (error.hasError(SslError.SSL_NOTYETVALID)) {
                    id = ctx.getResources().getIdentifier("sailor_ssl_warning", "layout",
                            ctx.getPackageName());
                    warning = (LinearLayout) factory.inflate(id, null);
                    if (null != warning) {
                        id = ctx.getResources().getIdentifier("sailor_warning", "id",
                                ctx.getPackageName());
                        TextView tv = (TextView) warning.findViewById(id);
                        id = ctx.getResources().getIdentifier("sailor_ssl_not_yet_valid",
                                "string", ctx.getPackageName());
                        tv.setText(id);
                    }
                    if (null != warningsLayout) {
                        warningsLayout.addView(warning);
                    }
                }

                // The dialog is shown only for an Activity context whose app is on top per
                // ActivityTaskUtils; in every other case no dialog appears and this method neither
                // proceeds nor cancels the handler.
                if (ctx instanceof Activity) {
                    if (ActivityTaskUtils.isAppOnTop(((Activity) ctx))) {
                        id = ctx.getResources().getIdentifier("sailor_security_warning", "string",
                                ctx.getPackageName());
                        // Every exit path of the dialog gets a listener holding the handler:
                        // Continue, View certificate (which also gets the web view and error),
                        // Cancel, and a back-press cancel.
                        new AlertDialog.Builder(ctx)
                            .setTitle(id)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setView(sslWarningLayout)
                            .setPositiveButton(
                                    ctx.getResources().getIdentifier(
                                            "sailor_ssl_continue", "string", ctx.getPackageName()),
                                    new WarningProceedClickListener(this, handler))
                            .setNeutralButton(
                                    ctx.getResources().getIdentifier(
                                            "sailor_view_certificate", "string",
                                            ctx.getPackageName()),
                                    new WarningCertificateClickListener(this, webView, handler, error))
                            .setNegativeButton(
                                    ctx.getResources().getIdentifier(
                                            "sailor_common_cancel", "string", ctx.getPackageName()),
                                    new WarningCancelClickListener(this, handler))
                            .setOnCancelListener(
                                    new SslHandlerCancelListener(this, handler))
                            .show();
                    }
                }
            }
        } catch (Exception e) {
            // Swallowed so that a dialog failure never propagates into the web view's SSL
            // callback.
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "SSL";
    }

    /**
     * Protected, so instances come only from subclasses or this package; the superclass receives
     * null as its argument.
     */
    protected SslWarningFeature() {
        super(null);
    }

}
