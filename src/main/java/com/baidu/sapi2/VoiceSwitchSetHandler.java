/*
 * Handles the HTTP outcome of a request that sets a voice switch, forwarding it to a
 * VoiceSwitchSetCallback and posting phase events under id 12027. onSuccess parses errno from the
 * JSON body: 0 goes to success, 1 to onBdussExpired and every other code to failure. onFailure
 * resends through owner.setVoiceSwitch with the stored DTO while the owner's retry policy allows.
 * Once it does not, it reports -203 for an SSL peer-verification error and -202 for anything else.
 * Every onFailure report comes with a FAILURE event.
 */
package com.baidu.sapi2;

import android.os.Looper;

import com.baidu.cloudsdk.common.http.HttpResponseHandler;
import com.baidu.sapi2.callback.VoiceSwitchSetCallback;
import com.baidu.sapi2.dto.VoiceSwitchSetDTO;
import com.baidu.sapi2.passhost.event.EventCenter;
import com.baidu.sapi2.passhost.pluginsdk.service.IEventCenterService;
import com.baidu.sapi2.result.VoiceSwitchSetResult;
import com.baidu.sapi2.utils.StatService;

import java.util.Collections;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONObject;

public class VoiceSwitchSetHandler extends HttpResponseHandler {

    public final AccountApi owner;

    public final VoiceSwitchSetCallback callback;

    /**
     * result
     */
    public final VoiceSwitchSetResult result;

    /**
     * Kept only so onFailure can resend the same request.
     */
    public final VoiceSwitchSetDTO dto;

    public VoiceSwitchSetHandler(AccountApi owner, Looper looper,
            VoiceSwitchSetCallback callback, VoiceSwitchSetResult result, VoiceSwitchSetDTO dto) {
        super(looper);
        this.owner = owner;
        this.callback = callback;
        this.result = result;
        this.dto = dto;
    }

    @Override
    protected void onStart() {
        callback.onStart();
        EventCenter.post(12027, new Object[]{IEventCenterService.EventResult.PHASE.START});
    }

    @Override
    protected void onFinish() {
        callback.onFinish();
        EventCenter.post(12027, new Object[]{IEventCenterService.EventResult.PHASE.FINISH});
    }

    @Override
    protected void onSuccess(int i, String response) {
        // Any response ends the retry sequence, so the policy is reset before the body is
        // examined, even when the body holds an error.
        AccountApi.getRetryPolicy(owner).reset();
        try {
            // 检测BDUSS过期、服务端错误码
            JSONObject rawJsonObject = new JSONObject(response);
            // errno arrives as a string and is parsed, so a missing or non-numeric errno makes
            // parseInt throw. The catch covers any Exception, so this ends as -202, the same as
            // malformed JSON.
            int resultCode = Integer.parseInt(rawJsonObject.optString("errno"));
            // The code is set only after parsing succeeds, and no errmsg is copied, so a nonzero
            // result carries just the code.
            result.setResultCode(resultCode);

            if (resultCode == 0) {
                callback.onSuccess(result);
                EventCenter.post(12027, new Object[]{IEventCenterService.EventResult.PHASE.SUCCESS});
            } else if (1 == resultCode) {
                // Code 1 is reported through onBdussExpired alone, with no phase event.
                callback.onBdussExpired(result);
            } else {
                callback.onFailure(result);
                EventCenter.post(12027, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
            }
        } catch (Exception e) {
            // 发生解析异常
            result.setResultCode(-202);
            callback.onFailure(result);
            EventCenter.post(12027, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String error) {
        // Re-issue the request while retries are left
        if (AccountApi.getRetryPolicy(owner).canRetry()) {
            AccountApi.getRetryPolicy(owner).onRetry();
            owner.setVoiceSwitch(callback, dto);
        } else {
            AccountApi.getRetryPolicy(owner).reset();
            // Matching by simple class name means only a throwable whose own class is named
            // SSLPeerUnverifiedException gets -203. A null throwable or any other class gets -202.
            if (throwable != null && SSLPeerUnverifiedException.class.getSimpleName().equals(throwable.getClass().getSimpleName())) {
                StatService.onEvent("sslerr_interface", Collections.singletonMap("na_err_code", "0"), false);
                result.setResultCode(-203);
                callback.onFailure(result);
                EventCenter.post(12027, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
                return;
            }
            result.setResultCode(-202);
            callback.onFailure(result);
            EventCenter.post(12027, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
        }
    }
}
