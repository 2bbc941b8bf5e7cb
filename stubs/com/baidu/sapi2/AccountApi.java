// Stand-in for the passport (sapi) sign-in SDK's AccountApi (its requests to the passport server),
// which no registry serves. The server is not reachable here: each request ends in its handler's
// onFailure, and the handler tries once more before it tells its callback.
package com.baidu.sapi2;

import android.os.Looper;

import com.baidu.cloudsdk.common.http.HttpResponseHandler;
import com.baidu.sapi2.callback.FaceCheckCallback;
import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.callback.VoiceCodeSetCallback;
import com.baidu.sapi2.callback.VoiceLoginCallback;
import com.baidu.sapi2.callback.VoiceSwitchSetCallback;
import com.baidu.sapi2.callback.VoiceVerifyCallback;
import com.baidu.sapi2.dto.FaceCheckDTO;
import com.baidu.sapi2.dto.VoiceCodeSetDTO;
import com.baidu.sapi2.dto.VoiceSwitchSetDTO;
import com.baidu.sapi2.dto.VoiceVerifyDTO;
import com.baidu.sapi2.result.FaceCheckResult;
import com.baidu.sapi2.result.VoiceCodeSetResult;
import com.baidu.sapi2.result.VoiceLoginResult;
import com.baidu.sapi2.result.VoiceRegResult;
import com.baidu.sapi2.result.VoiceSwitchSetResult;
import com.baidu.sapi2.result.VoiceVerifyResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountApi {
    private final RetryPolicy retryPolicy = new RetryPolicy();

    /**
     * How often a failed request is sent again before its failure is reported.
     */
    public static class RetryPolicy {
        private static final int MAX_RETRIES = 1;
        private int retries;

        public boolean canRetry() {
            return retries < MAX_RETRIES;
        }

        public void onRetry() {
            retries++;
        }

        public void reset() {
            retries = 0;
        }
    }

    public static RetryPolicy getRetryPolicy(AccountApi api) {
        return api.retryPolicy;
    }

    /**
     * The server's "errno" of an answer; an answer without a numeric one gives -202.
     */
    public int getErrorCode(String response) {
        try {
            return Integer.parseInt(new JSONObject(response).optString("errno"));
        } catch (JSONException | NumberFormatException | NullPointerException e) {
            return -202;
        }
    }

    public void verifyVoice(VoiceVerifyCallback callback, VoiceVerifyDTO dto) {
        send(new VoiceVerifyHandler(this, Looper.getMainLooper(), callback, new VoiceVerifyResult(), dto));
    }

    public void checkFace(FaceCheckCallback callback, FaceCheckDTO dto) {
        send(new FaceCheckHandler(this, Looper.getMainLooper(), callback, new FaceCheckResult(), dto));
    }

    public void voiceLogin(VoiceLoginCallback callback, String username, String password) {
        send(new VoiceLoginHandler(this, Looper.getMainLooper(), callback, new VoiceLoginResult(), username,
                password));
    }

    public void voiceReg(SapiCallback callback, String mobile, String verifyCode, String authToken, boolean retry) {
        send(new VoiceRegHandler(this, Looper.getMainLooper(), callback, retry, new VoiceRegResult(), mobile,
                verifyCode, authToken));
    }

    public void setVoiceCode(VoiceCodeSetCallback callback, VoiceCodeSetDTO dto) {
        send(new VoiceCodeSetHandler(this, Looper.getMainLooper(), callback, new VoiceCodeSetResult(), dto));
    }

    public void setVoiceSwitch(VoiceSwitchSetCallback callback, VoiceSwitchSetDTO dto) {
        send(new VoiceSwitchSetHandler(this, Looper.getMainLooper(), callback, new VoiceSwitchSetResult(), dto));
    }

    public static void handleVoiceLoginResponse(AccountApi api, VoiceLoginCallback callback, String response) {
        VoiceLoginResult result = new VoiceLoginResult();
        report(api, callback, result, response);
    }

    public static void handleVoiceRegResponse(AccountApi api, SapiCallback callback, String response, boolean retry) {
        VoiceRegResult result = new VoiceRegResult();
        report(api, callback, result, response);
    }

    /**
     * errno 0 is a success; any other code is a failure with the server's "errmsg".
     */
    @SuppressWarnings("unchecked")
    private static void report(AccountApi api, SapiCallback callback, com.baidu.sapi2.result.SapiResult result,
            String response) {
        int code = api.getErrorCode(response);
        result.setResultCode(code);
        if (code == 0) {
            callback.onSuccess(result);
        } else {
            try {
                result.setResultMsg(new JSONObject(response).optString("errmsg"));
            } catch (JSONException e) {
                result.setResultMsg(null);
            }
            callback.onFailure(result);
        }
    }

    private void send(HttpResponseHandler handler) {
        // Unlike the real SDK, which sends each request to the passport server, this stub never
        // opens a connection. It fails every handler at once with an IOException and no response
        // body, so no request here ever reaches onSuccess.
        handler.sendFailureMessage(new IOException("passport server not reachable"), null);
    }
}
