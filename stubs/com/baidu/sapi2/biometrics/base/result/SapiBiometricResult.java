// Stand-in for the passport (sapi) sign-in SDK's biometric result.
package com.baidu.sapi2.biometrics.base.result;

import org.json.JSONException;
import org.json.JSONObject;

public class SapiBiometricResult {
    public static final int ERROR_CODE_UNAVAILABLE = -1;

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("errCode", resultCode);
        } catch (JSONException e) {
            // not reached: the key is not null
        }
        return json;
    }
}
