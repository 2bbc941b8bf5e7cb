/*
 * Handles the HTTP outcome of a voice verification, forwarding it to a VoiceVerifyCallback and
 * posting phase events under id 12028. onSuccess takes the code from owner.getErrorCode and splits
 * only between success, for 0, and failure, for anything else. On failure it copies the server's
 * errmsg. onFailure resends through owner.verifyVoice while the owner's retry policy allows, then
 * reports -203 for an SSL peer-verification error or -202 otherwise. Every failure report is
 * paired with a FAILURE event.
 */
package com.baidu.sapi2;

import android.os.Looper;

import com.baidu.cloudsdk.common.http.HttpResponseHandler;
import com.baidu.sapi2.callback.VoiceVerifyCallback;
import com.baidu.sapi2.dto.VoiceVerifyDTO;
import com.baidu.sapi2.passhost.event.EventCenter;
import com.baidu.sapi2.passhost.pluginsdk.service.IEventCenterService;
import com.baidu.sapi2.result.VoiceVerifyResult;
import com.baidu.sapi2.utils.StatService;

import java.util.Collections;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceVerifyHandler extends HttpResponseHandler {

    public final AccountApi owner;

    public final VoiceVerifyCallback callback;

    /**
     * result
     */
    public final VoiceVerifyResult result;

    /**
     * Used only in onFailure, to resend the same verification request.
     */
    public final VoiceVerifyDTO dto;

    public VoiceVerifyHandler(AccountApi owner, Looper looper,
            VoiceVerifyCallback callback, VoiceVerifyResult result, VoiceVerifyDTO dto) {
        super(looper);
        this.owner = owner;
        this.callback = callback;
        this.result = result;
        this.dto = dto;
    }

    @Override
    protected void onStart() {
        callback.onStart();
        EventCenter.post(12028, new Object[]{IEventCenterService.EventResult.PHASE.START});
    }

    @Override
    protected void onFinish() {
        callback.onFinish();
        EventCenter.post(12028, new Object[]{IEventCenterService.EventResult.PHASE.FINISH});
    }

    @Override
    protected void onSuccess(int i, String response) {
        // A response of any kind ends the retry sequence, so the policy is reset before the code
        // is checked.
        AccountApi.getRetryPolicy(owner).reset();

        // 检测BDUSS过期、服务端错误码
        int resultCodeCheckRet = owner.getErrorCode(response);

        // The code is stored before parsing. If the body is not valid JSON, the catch overwrites
        // it with -202, so even a 0 from getErrorCode ends as a failure.
        result.setResultCode(resultCodeCheckRet);

        try {
            JSONObject rawJsonObject = new JSONObject(response);
            // There is no separate branch for code 1 here. Every nonzero code, 1 included, copies
            // errmsg and goes to onFailure with a FAILURE event.
            if (resultCodeCheckRet == 0) {
                callback.onSuccess(result);
                EventCenter.post(12028, new Object[]{IEventCenterService.EventResult.PHASE.SUCCESS});
            } else {
                String errorMsg = rawJsonObject.optString("errmsg");
                result.setResultMsg(errorMsg);
                callback.onFailure(result);
                EventCenter.post(12028, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
            }
        } catch (JSONException e) {
            // 发生解析异常
            result.setResultCode(-202);
            callback.onFailure(result);
            EventCenter.post(12028, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String error) {
        // Re-issue the request while retries are left
        if (AccountApi.getRetryPolicy(owner).canRetry()) {
            AccountApi.getRetryPolicy(owner).onRetry();
            owner.verifyVoice(callback, dto);
        } else {
            AccountApi.getRetryPolicy(owner).reset();
            // The simple class name is compared instead of using instanceof, so a subclass with a
            // different name falls through to the -202 branch.
            if (throwable != null && SSLPeerUnverifiedException.class.getSimpleName().equals(throwable.getClass().getSimpleName())) {
                StatService.onEvent("sslerr_interface", Collections.singletonMap("na_err_code", "0"), false);
                result.setResultCode(-203);
                callback.onFailure(result);
                EventCenter.post(12028, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
                return;
            }
            result.setResultCode(-202);
            callback.onFailure(result);
            EventCenter.post(12028, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
        }
    }
}
