/*
 * Handles the HTTP outcome of a voice login, forwarding start, finish and failure to a
 * VoiceLoginCallback and posting phase events under id 12024. Parsing a received body is left to
 * AccountApi.handleVoiceLoginResponse; this class only resets the owner's retry policy before
 * handing it over. On a transport failure it calls owner.voiceLogin again with the same
 * credentials while retries remain. Otherwise it fills the VoiceLoginResult with -203 or -202 and
 * reports failure.
 */
package com.baidu.sapi2;

import android.os.Looper;

import com.baidu.cloudsdk.common.http.HttpResponseHandler;
import com.baidu.sapi2.callback.VoiceLoginCallback;
import com.baidu.sapi2.passhost.event.EventCenter;
import com.baidu.sapi2.passhost.pluginsdk.service.IEventCenterService;
import com.baidu.sapi2.result.VoiceLoginResult;
import com.baidu.sapi2.utils.StatService;

import java.util.Collections;

import javax.net.ssl.SSLPeerUnverifiedException;

public class VoiceLoginHandler extends HttpResponseHandler {

    public final AccountApi owner;

    public final VoiceLoginCallback callback;

    /**
     * result
     */
    public final VoiceLoginResult result;

    /**
     * username and password are held only so onFailure can rebuild the login request on a retry.
     */
    public final String username;

    public final String password;

    public VoiceLoginHandler(AccountApi owner, Looper looper, VoiceLoginCallback callback, VoiceLoginResult result,
                             String username, String password) {
        super(looper);
        this.owner = owner;
        this.callback = callback;
        this.result = result;
        this.username = username;
        this.password = password;
    }

    @Override
    protected void onStart() {
        callback.onStart();
        EventCenter.post(12024, new Object[]{IEventCenterService.EventResult.PHASE.START});
    }

    @Override
    protected void onFinish() {
        callback.onFinish();
        EventCenter.post(12024, new Object[]{IEventCenterService.EventResult.PHASE.FINISH});
    }

    @Override
    protected void onSuccess(int i, String s) {
        AccountApi.getRetryPolicy(owner).reset();
        // Only the raw body goes to the static helper, not this handler's result object, so the
        // success-side callbacks and events come from there.
        AccountApi.handleVoiceLoginResponse(owner, callback, s);
    }

    @Override
    protected void onFailure(Throwable throwable, String error) {
        // Re-issue the request while retries are left
        if (AccountApi.getRetryPolicy(owner).canRetry()) {
            AccountApi.getRetryPolicy(owner).onRetry();
            owner.voiceLogin(callback, username, password);
        } else {
            AccountApi.getRetryPolicy(owner).reset();
            // The match is by simple class name, so only a throwable whose own class has this name
            // is reported as -203. Every other error, including a null throwable, gets -202.
            if (throwable != null && SSLPeerUnverifiedException.class.getSimpleName().equals(throwable.getClass().getSimpleName())) {
                StatService.onEvent("sslerr_interface", Collections.singletonMap("na_err_code", "0"), false);
                result.setResultCode(-203);
                callback.onFailure(result);
                EventCenter.post(12024, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
                return;
            }
            result.setResultCode(-202);
            callback.onFailure(result);
            EventCenter.post(12024, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
        }
    }
}
