/*
 * Turns the result of a tpl stoken request into the next step of the external web view flow. A
 * non-empty "pp" stoken starts liveness recognition in login mode 1, carrying the stored
 * recognition type and bduss. A missing pp or a failed request is reported back as a JSON identify
 * token with errno and errmsg, provided the activity has a SapiWebView.
 */
package com.baidu.android.app.account.activity;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.sapi2.biometrics.liveness.utils.enums.LivenessRecogType;
import com.baidu.sapi2.callback.GetTplStokenCallback;
import com.baidu.sapi2.result.GetTplStokenResult;
import com.baidu.searchbox.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadExternalTplStokenCallback extends GetTplStokenCallback {
    public final LoadExternalWebViewActivity activity;
    /**
     * loginMode, recogType and bduss are fixed at construction and are read only in onSuccess.
     */
    public final int loginMode;
    public final int recogType;
    public final String bduss;

    public LoadExternalTplStokenCallback(LoadExternalWebViewActivity activity,
            int loginMode, int recogType, String bduss) {
        this.activity = activity;
        this.loginMode = loginMode;
        this.recogType = recogType;
        this.bduss = bduss;
    }

    @Override
    public void onSuccess(GetTplStokenResult result) {
        String pp = result.tplStokenMap.get("pp");
        if (!TextUtils.isEmpty(pp)) {
            // A non-empty pp with any loginMode other than 1 does nothing: no liveness run and no
            // token sent.
            if (loginMode == 1) {
                LoadExternalWebViewActivity.startLivenessRecog(activity, LivenessRecogType.RECOG_TYPE_BDUSS,
                        recogType, null, null, pp, null, bduss);
            }
        } else {
            JSONObject data = new JSONObject();
            try {
                // -402 is the errno used when the request succeeded but returned no pp; onFailure
                // sends the result's own code instead.
                data.put("errno", -402);
                data.put("errmsg", activity.getResources().getString(R.string.sapi_get_token_failure));
            } catch (JSONException e) {
                if (LoadExternalWebViewActivity.isDebug()) {
                    Log.i("LoadExternalWebViewActivity", "getStoken onsuccess e:" + e);
                }
            }
            // If a JSON put fails, the object built so far is still sent; without a SapiWebView
            // nothing is sent.
            if (LoadExternalWebViewActivity.getSapiWebView(activity) != null) {
                LoadExternalWebViewActivity.getSapiWebView(activity).setIdentifyToken(data.toString());
            }
        }
    }

    @Override
    public void onFailure(GetTplStokenResult result) {
        JSONObject data = new JSONObject();
        try {
            data.put("errno", result.getResultCode());
            data.put("errmsg", activity.getResources().getString(R.string.sapi_get_token_failure));
        } catch (JSONException e) {
        }
        if (LoadExternalWebViewActivity.getSapiWebView(activity) != null) {
            LoadExternalWebViewActivity.getSapiWebView(activity).setIdentifyToken(data.toString());
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

}
