// Stand-in for the SSO (OAuth authorization) client of the maker's sign-in SDK (not served): its authorization server is not reachable, so every request fails.
package com.baidu.sumeru.sso;

import android.content.ComponentName;
import android.content.Context;

/**
 * Asks the authorization server for the state of an app's request (the permissions it wants) and
 * submits the user's consent. The server is not reachable here, so each request ends with
 * onFailed(ERROR_NETWORK, ...).
 */
public class BaiduAppSSO {
    /** The error code of a request that could not reach the server. */
    public static final int ERROR_NETWORK = -1;

    private final Context mContext;
    private String mBduss;

    public BaiduAppSSO(Context context) {
        mContext = context;
    }

    /** The signed-in user's session that requests are made for. */
    public void setBduss(String bduss) {
        mBduss = bduss;
    }

    public void getAuthorizeState(String from, String clientId, ComponentName component, String scope,
            String ssoKey, BaiduAppSSOListener listener) {
        fail(listener);
    }

    public void submitAuthorize(String clientId, ComponentName component, String scope, String ssoKey,
            BaiduAppSSOListener listener) {
        fail(listener);
    }

    private static void fail(BaiduAppSSOListener listener) {
        if (listener != null) {
            listener.onFailed(ERROR_NETWORK, "network unreachable");
        }
    }
}
