/*
 * Handles the HTTP outcome of a voice registration, reporting through a SapiCallback and posting
 * phase events to EventCenter under id 12025. A received body is reset-then-delegated: the owner's
 * retry policy is cleared, and AccountApi.handleVoiceRegResponse parses the body. On a transport
 * failure the request is sent again through owner.voiceReg with the stored arguments while the
 * policy allows. After that the VoiceRegResult gets -203 for an SSL peer-verification error or
 * -202 otherwise, followed by onFailure and a FAILURE event.
 */
package com.baidu.sapi2;

import android.os.Looper;

import com.baidu.cloudsdk.common.http.HttpResponseHandler;
import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.passhost.event.EventCenter;
import com.baidu.sapi2.passhost.pluginsdk.service.IEventCenterService;
import com.baidu.sapi2.result.VoiceRegResult;
import com.baidu.sapi2.utils.StatService;

import java.util.Collections;

import javax.net.ssl.SSLPeerUnverifiedException;

public class VoiceRegHandler extends HttpResponseHandler {

    public final AccountApi owner;

    public final SapiCallback callback;
    
    /**
     * This flag is passed unchanged to both handleVoiceRegResponse and the resent voiceReg call.
     * It is separate from the retry policy that decides whether onFailure resends.
     */
    public final boolean retry;

    /**
     * result
     */
    public final VoiceRegResult result;

    /**
     * mobile, verifyCode and authToken are stored only to rebuild the identical request on a
     * retry.
     */
    public final String mobile;

    public final String verifyCode;

    public final String authToken;

    public VoiceRegHandler(AccountApi owner, Looper looper, SapiCallback callback, boolean retry, VoiceRegResult result,
                           String mobile, String verifyCode, String authToken) {
        super(looper);
        this.owner = owner;
        this.callback = callback;
        this.retry = retry;
        this.result = result;
        this.mobile = mobile;
        this.verifyCode = verifyCode;
        this.authToken = authToken;
    }

    @Override
    protected void onStart() {
        callback.onStart();
        EventCenter.post(12025, new Object[]{IEventCenterService.EventResult.PHASE.START});
    }

    @Override
    protected void onFinish() {
        callback.onFinish();
        EventCenter.post(12025, new Object[]{IEventCenterService.EventResult.PHASE.FINISH});
    }

    @Override
    protected void onSuccess(int i, String s) {
        AccountApi.getRetryPolicy(owner).reset();
        // The result field is not used on this path; the helper works from the raw body and the
        // retry flag.
        AccountApi.handleVoiceRegResponse(owner, callback, s, retry);
    }

    @Override
    protected void onFailure(Throwable throwable, String error) {
        // Re-issue the request while retries are left
        if (AccountApi.getRetryPolicy(owner).canRetry()) {
            AccountApi.getRetryPolicy(owner).onRetry();
            owner.voiceReg(callback, mobile, verifyCode, authToken, retry);
        } else {
            AccountApi.getRetryPolicy(owner).reset();
            // The simple name is compared instead of using instanceof, so a renamed subclass of
            // the SSL exception is reported as -202.
            if (throwable != null && SSLPeerUnverifiedException.class.getSimpleName().equals(throwable.getClass().getSimpleName())) {
                StatService.onEvent("sslerr_interface", Collections.singletonMap("na_err_code", "0"), false);
                result.setResultCode(-203);
                callback.onFailure(result);
                EventCenter.post(12025, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
                return;
            }
            result.setResultCode(-202);
            callback.onFailure(result);
            EventCenter.post(12025, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
        }
    }
}
