/*
 * Receives the HTTP outcome of a face-check request and turns it into calls on a
 * FaceCheckCallback, plus phase events posted to EventCenter under id 12002. onStart and onFinish
 * bracket the request. onSuccess reads the server's error code and the JSON body, fills the
 * FaceCheckResult and picks one callback branch. onFailure sends the request again through
 * owner.checkFace while the owner's retry policy allows it, and reports a failure code once it
 * does not. Every path that ends the exchange resets that retry policy.
 */
package com.baidu.sapi2;

import android.os.Looper;

import com.baidu.cloudsdk.common.http.HttpResponseHandler;
import com.baidu.sapi2.callback.FaceCheckCallback;
import com.baidu.sapi2.dto.FaceCheckDTO;
import com.baidu.sapi2.passhost.event.EventCenter;
import com.baidu.sapi2.passhost.pluginsdk.service.IEventCenterService;
import com.baidu.sapi2.result.FaceCheckResult;
import com.baidu.sapi2.utils.SapiDataEncryptor;
import com.baidu.sapi2.utils.StatService;

import java.util.Collections;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceCheckHandler extends HttpResponseHandler {

    public final AccountApi owner;

    public final FaceCheckCallback callback;

    /**
     * result
     */
    public final FaceCheckResult result;

    /**
     * Used only in onFailure, where it is passed back to owner.checkFace to send the same request
     * again.
     */
    public final FaceCheckDTO dto;

    public FaceCheckHandler(AccountApi owner, Looper looper, FaceCheckCallback callback,
                            FaceCheckResult result, FaceCheckDTO dto) {
        super(looper);
        this.owner = owner;
        this.callback = callback;
        this.result = result;
        this.dto = dto;
    }

    @Override
    protected void onStart() {
        callback.onStart();
        EventCenter.post(12002, new Object[]{IEventCenterService.EventResult.PHASE.START});
    }

    @Override
    protected void onFinish() {
        callback.onFinish();
        EventCenter.post(12002, new Object[]{IEventCenterService.EventResult.PHASE.FINISH});
    }

    @Override
    protected void onSuccess(int i, String response) {
        // Any HTTP response ends the retry sequence, so the owner's policy is reset even when the
        // body turns out to carry an error code.
        AccountApi.getRetryPolicy(owner).reset();

        // 检测BDUSS过期、服务端错误码
        int resultCodeCheckRet = owner.getErrorCode(response);

        // The code is stored before parsing so every branch below reports it. If the body is not
        // valid JSON, the catch replaces it with -202, even a success code.
        result.setResultCode(resultCodeCheckRet);

        try {
            JSONObject rawJsonObject = new JSONObject(response);
            if (resultCodeCheckRet == 0) {
                // faceid is decrypted with FACE_ID_KEY to fill uid, so uid is derived from the
                // response and is not read from a field of its own.
                result.faceId = rawJsonObject.optString("faceid");
                result.uid = SapiDataEncryptor.decrypt(result.faceId, SapiDataEncryptor.FACE_ID_KEY);
                // optInt gives 0 for a missing or non-numeric field, so a body without hasface is
                // treated as not registered and goes to onNoRegistered.
                result.hasFace = rawJsonObject.optInt("hasface") == 1;
                if (!result.hasFace) {
                    callback.onNoRegistered(result);
                } else {
                    // Any nonzero isTrusted counts as trusted. For example, 2 takes the
                    // authsid/onSuccess path, while 0 or a missing field takes the
                    // authtoken/onNeedVerify path. Only the trusted path posts a SUCCESS event.
                    result.isTrusted = rawJsonObject.optInt("isTrusted") != 0;
                    if (result.isTrusted) {
                        result.authId = rawJsonObject.optString("authsid");
                        callback.onSuccess(result);
                        EventCenter.post(12002, new Object[]{IEventCenterService.EventResult.PHASE.SUCCESS});
                    } else {
                        result.authToken = rawJsonObject.optString("authtoken");
                        callback.onNeedVerify(result);
                    }
                }
            } else if (3 == resultCodeCheckRet) {
                callback.onAccountTypeConflict(result);
            } else if (1 == resultCodeCheckRet) {
                callback.onBdussExpired(result);
            } else {
                // Every other nonzero code, for example 5, copies the server's errmsg into the
                // result before onFailure.
                String errorMsg = rawJsonObject.optString("errmsg");
                result.setResultMsg(errorMsg);
                callback.onFailure(result);
                EventCenter.post(12002, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
            }
        } catch (JSONException e) {
            // 发生解析异常
            result.setResultCode(-202);
            callback.onFailure(result);
            EventCenter.post(12002, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String error) {
        // Re-issue the request while retries are left
        if (AccountApi.getRetryPolicy(owner).canRetry()) {
            AccountApi.getRetryPolicy(owner).onRetry();
            owner.checkFace(callback, dto);
        } else {
            AccountApi.getRetryPolicy(owner).reset();
            // The match uses the simple class name rather than instanceof, so only a throwable
            // whose own class is named SSLPeerUnverifiedException gets -203. A subclass with
            // another name falls through to -202.
            if (throwable != null && SSLPeerUnverifiedException.class.getSimpleName().equals(throwable.getClass().getSimpleName())) {
                StatService.onEvent("sslerr_interface", Collections.singletonMap("na_err_code", "0"), false);
                result.setResultCode(-203);
                callback.onFailure(result);
                return;
            }
            // Neither failure branch of this method posts an EventCenter phase event; only the
            // statistics event above is sent.
            result.setResultCode(-202);
            callback.onFailure(result);
        }
    }
}
