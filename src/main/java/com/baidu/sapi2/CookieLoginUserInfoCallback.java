/*
 * Receives the user-info answer for a cookie login started by CookieLoginRunnable, which supplies
 * the bduss and ptoken read from cookies. onStart shows a progress dialog kept on the web view,
 * and onFinish dismisses it. Each result method ends by calling the page's success callback, if
 * set, and posting event 11007. Only onSuccess posts SUCCESS; the other results post FAILURE.
 * onSuccess also copies the cookie tokens into the current session when the uid matches.
 */
package com.baidu.sapi2;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.baidu.sapi2.base.debug.Log;
import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.baidu.sapi2.passhost.event.EventCenter;
import com.baidu.sapi2.passhost.pluginsdk.service.IEventCenterService;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.baidu.titan.runtime.Interceptable;

public class CookieLoginUserInfoCallback extends GetUserInfoCallback {
    public static Interceptable $ic;
    /**
     * Reached through parent.parent to get the web view whose callbacks and dialog are used.
     */
    public final CookieLoginRunnable parent;
    public final String bduss;
    public final String ptoken;

    public CookieLoginUserInfoCallback(CookieLoginRunnable parent, String str, String str2) {
        this.parent = parent;
        this.bduss = str;
        this.ptoken = str2;
    }

    @Override
    public void onBdussExpired(GetUserInfoResult getUserInfoResult) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(31992, this, getUserInfoResult) == null) {
            if (SapiWebView.getSuccessCallback(this.parent.parent.webView) != null) {
                SapiWebView.getSuccessCallback(this.parent.parent.webView).onSuccess();
                EventCenter.post(11007, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
            }
        }
    }

    @Override
    public void onSuccess(GetUserInfoResult getUserInfoResult) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(31998, this, getUserInfoResult) == null) {
            SapiAccount session = SapiAccountManager.getInstance().getSession();
            // Tokens are copied only when the returned uid equals the session's uid, so cookies
            // for another account never overwrite this session.
            if (session != null && session.uid.equals(getUserInfoResult.uid)) {
                session.bduss = this.bduss;
            }
            // An empty ptoken leaves the stored ptoken unchanged, while bduss is replaced whenever
            // the uid matches.
            if (session != null && session.uid.equals(getUserInfoResult.uid) && !TextUtils.isEmpty(this.ptoken)) {
                session.ptoken = this.ptoken;
            }
            if (session != null) {
                session.refresh();
            }
            // validate and updateAccount run even when there is no session, so in that case they
            // receive null.
            SapiAccountManager.getInstance().validate(session);
            ButtonTouchListener.getInstance(SapiWebView.getConfiguration(this.parent.parent.webView).context).updateAccount(session, true);
            if (SapiWebView.getSuccessCallback(this.parent.parent.webView) != null) {
                SapiWebView.getSuccessCallback(this.parent.parent.webView).onSuccess();
                EventCenter.post(11007, new Object[]{IEventCenterService.EventResult.PHASE.SUCCESS});
            }
        }
    }

    @Override
    public void onFailure(GetUserInfoResult getUserInfoResult) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(31994, this, getUserInfoResult) == null) {
            if (SapiWebView.getSuccessCallback(this.parent.parent.webView) != null) {
                SapiWebView.getSuccessCallback(this.parent.parent.webView).onSuccess();
                EventCenter.post(11007, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
            }
        }
    }

    @Override
    public void onStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(31997, this) == null) {
            try {
                // Any Throwable from showing the dialog is logged and swallowed, so the user-info
                // lookup goes on without a dialog.
                SapiWebView.setProgressDialog(this.parent.parent.webView, ProgressDialog.show(this.parent.parent.webView.getContext(), null, "加载中...", true));
            } catch (Throwable th) {
                Log.e(th);
            }
        }
    }

    @Override
    public void onFinish() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(31996, this) == null) {
            // The dialog stays null if onStart could not show one. Errors from dismiss are only
            // logged.
            if (SapiWebView.getProgressDialog(this.parent.parent.webView) != null) {
                try {
                    SapiWebView.getProgressDialog(this.parent.parent.webView).dismiss();
                } catch (Throwable th) {
                    Log.e(th);
                }
            }
        }
    }
}
