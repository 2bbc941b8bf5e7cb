/*
 * Receives the JSON request outcome for an upload and keeps the list of log row ids it was created
 * with. Each callback body holds only the $ic check, which returns early when the hook gives a
 * result.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network.JsonCallback;
import com.baidu.titan.runtime.Interceptable;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class LogUploadCallback implements JsonCallback {
    public static Interceptable $ic;

    /**
     * Stored by reference, so changes the caller makes to the list later are visible through this
     * field.
     */
    public List<Integer> logIds = null;

    public LogUploadCallback(List<Integer> logIds) {
        this.logIds = logIds;
    }

    @Override
    public void onStart() {
        if (($ic != null ? $ic.invokeV(28216, this) : null) != null) {
            return;
        }
    }

    @Override
    public void onJsonSuccess(JsonObject response) {
        if (($ic != null ? $ic.invokeL(28217, this, response) : null) != null) {
            return;
        }
    }

    @Override
    public void onRequestFailure(Request request, Exception e) {
        if (($ic != null ? $ic.invokeLL(28218, this, request, e) : null) != null) {
            return;
        }
    }

    @Override
    public void onResponseFailure(Response response, int errorCode, Exception e) {
        // The int error code is boxed into the argument array, which ends with an extra null slot.
        if (($ic != null ? $ic.invokeCommon(28219, this, new Object[] {response, Integer.valueOf(errorCode), e, null}) : null) != null) {
            return;
        }
    }
}
