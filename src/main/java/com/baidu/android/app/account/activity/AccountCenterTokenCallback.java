/*
 * Handles the result of fetching a template stoken for a biometric identification request. With a
 * non-empty stoken under the "pp" key and mode 1, it starts a bduss-based liveness check for the
 * stored request id. On a failed fetch or an empty stoken, it writes a JSON error into the
 * activity's identify result, so the web view receives an errno and message instead of a token.
 */
package com.baidu.android.app.account.activity;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.sapi2.biometrics.liveness.utils.enums.LivenessRecogType;
import com.baidu.sapi2.callback.GetTplStokenCallback;
import com.baidu.sapi2.result.GetTplStokenResult;
import com.baidu.searchbox.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountCenterTokenCallback extends GetTplStokenCallback {

    public final AccountCenterActivity activity;
    /**
     * Identification mode passed from the web view; only 1 leads to a liveness check.
     */
    public final int mode;
    /**
     * Request id carried through unchanged to the liveness check.
     */
    public final int requestId;

    public AccountCenterTokenCallback(AccountCenterActivity activity, int mode, int requestId) {
        super();
        this.activity = activity;
        this.mode = mode;
        this.requestId = requestId;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure(GetTplStokenResult result) {
        JSONObject identifyToken = new JSONObject();
        try {
            // The library's result code becomes errno, paired with a fixed localized failure
            // message.
            identifyToken.put("errno", result.getResultCode());
            identifyToken.put("errmsg", activity.getResources().getString(R.string.sapi_get_token_failure));
        } catch (JSONException e) {
            if (AccountCenterActivity.isDebug()) {
                Log.i("AccountCenterActivity", "getStoken exception:" + e);
            }
        }
        if (AccountCenterActivity.getBiometricsIdentifyResult(activity) != null) {
            AccountCenterActivity.getBiometricsIdentifyResult(activity).setIdentifyToken(identifyToken.toString());
        }

    }

    @Override
    public void onSuccess(GetTplStokenResult result) {
        String stoken = result.tplStokenMap.get("pp");
        if (!TextUtils.isEmpty(stoken)) {
            // A valid stoken with any mode other than 1 does nothing, so no identify token is
            // written.
            if (mode == 1) {
                AccountCenterActivity.startLivenessRecognize(activity, LivenessRecogType.RECOG_TYPE_BDUSS, requestId, null, null, stoken, null);
            }
        } else {
            JSONObject identifyToken = new JSONObject();
            try {
                // A fixed errno of -402 is reported when the fetch succeeded but no stoken came
                // back.
                identifyToken.put("errno", -402);
                identifyToken.put("errmsg", activity.getResources().getString(R.string.sapi_get_token_failure));
            } catch (JSONException e) {
                if (AccountCenterActivity.isDebug()) {
                    Log.i("AccountCenterActivity", "getStoken exception:" + e);
                }
            }
            if (AccountCenterActivity.getBiometricsIdentifyResult(activity) != null) {
                AccountCenterActivity.getBiometricsIdentifyResult(activity).setIdentifyToken(identifyToken.toString());
            }
        }
    }

}
