// Stand-in for the auto-login client of the maker's SSO sign-in SDK (not served): its server is not reachable, so no account info ever comes back.
package com.baidu.sumeru.sso;

import android.content.Context;

import org.json.JSONObject;

/**
 * Asks the sign-in server for the account info that an app may see of the signed-in user. The
 * server is not reachable here, so each request answers an empty result.
 */
public class BaiduAutoLogin {

    /** Told the server's answer to a request, or why it failed. */
    public interface AutoLoginCallback {
        void onSuccess(JSONObject result);

        void onFailure(JSONObject result, String errorMsg);
    }

    public BaiduAutoLogin(Context context) {
    }

    public void getInfo(String appId, int pid, String bduss, BaiduAutoLoginListener listener) {
        if (listener != null) {
            listener.onResult("");
        }
    }
}
