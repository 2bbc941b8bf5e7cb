// Stand-in for the SSO (OAuth authorization) client of the maker's sign-in SDK (not served): its authorization server is not reachable, so every request fails.
package com.baidu.sumeru.sso;

import android.content.ComponentName;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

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
    private String mClientId;
    private String mScope;
    private String mPackageName;
    private String mAppId;
    private String mPackageSign;
    private String mDeviceId;
    private BaiduAppSSOListener mListener;

    public BaiduAppSSO(Context context) {
        mContext = context;
    }

    /** The signed-in user's session that requests are made for. */
    public void setBduss(String bduss) {
        mBduss = bduss;
    }

    public void getAuthorizeState(String from, String clientId, ComponentName component, String scope,
            String ssoKey, BaiduAppSSOListener listener) {
        keep(clientId, component, scope, listener);
        fail(listener);
    }

    public void submitAuthorize(String clientId, ComponentName component, String scope, String ssoKey,
            BaiduAppSSOListener listener) {
        keep(clientId, component, scope, listener);
        fail(listener);
    }

    private void keep(String clientId, ComponentName component, String scope, BaiduAppSSOListener listener) {
        mClientId = clientId;
        mPackageName = component == null ? null : component.getPackageName();
        mScope = scope;
        mListener = listener;
    }

    public static String getClientId(BaiduAppSSO sso) {
        return sso.mClientId;
    }

    public static String getScope(BaiduAppSSO sso) {
        return sso.mScope;
    }

    public static String getBduss(BaiduAppSSO sso) {
        return sso.mBduss;
    }

    public static Context getContext(BaiduAppSSO sso) {
        return sso.mContext;
    }

    public static String getAppId(BaiduAppSSO sso) {
        return sso.mAppId;
    }

    public static String getPackageName(BaiduAppSSO sso) {
        return sso.mPackageName;
    }

    public static String getPackageSign(BaiduAppSSO sso) {
        return sso.mPackageSign;
    }

    public static String getDeviceId(BaiduAppSSO sso) {
        return sso.mDeviceId;
    }

    public static BaiduAppSSOListener getListener(BaiduAppSSO sso) {
        return sso.mListener;
    }

    /** The server's time came: the request would go on to the server, which is not reachable. */
    public static void handleTimeStamp(BaiduAppSSO sso, long timeStamp) {
        fail(sso.mListener);
    }

    /** Hands the server's answer to an authorize request to the listener. */
    public class AuthResponseCallback {
        private final BaiduAppSSOListener mResultListener;

        public AuthResponseCallback(BaiduAppSSOListener listener) {
            mResultListener = listener;
        }

        public void onSuccess(String body) {
            deliver(body, mResultListener);
        }

        public void onFailure(JSONObject result, String errorMsg) {
            mResultListener.onFailed(ERROR_NETWORK, errorMsg);
        }
    }

    /** Hands the server's answer to a token request to the listener. */
    public class TokenCallback {
        private final BaiduAppSSOListener mResultListener;

        public TokenCallback(BaiduAppSSOListener listener) {
            mResultListener = listener;
        }

        public void onSuccess(String body) {
            deliver(body, mResultListener);
        }

        public void onFailure(JSONObject result, String errorMsg) {
            mResultListener.onFailed(ERROR_NETWORK, errorMsg);
        }
    }

    /** An answer holds either the granted session or an error. */
    private static void deliver(String body, BaiduAppSSOListener listener) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.has(SSOConstants.PARAM_ERROR)) {
                listener.onFailed(json.optInt(SSOConstants.PARAM_ERROR_CODE, ERROR_NETWORK),
                        json.optString(SSOConstants.PARAM_ERROR_DESCRIPTION, json.optString(SSOConstants.PARAM_ERROR)));
            } else {
                listener.onSuccess(new SSOSession(json, true));
            }
        } catch (JSONException e) {
            listener.onFailed(ERROR_NETWORK, "invalid response");
        }
    }

    private static void fail(BaiduAppSSOListener listener) {
        if (listener != null) {
            listener.onFailed(ERROR_NETWORK, "network unreachable");
        }
    }
}
