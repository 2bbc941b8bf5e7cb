package com.baidu.searchbox.share.core.net.http;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The answer of a share server request, read as JSON: a subclass hears an object or array body on
 * success and the error with what the body held on failure. Each hook does nothing unless
 * overridden.
 */
public abstract class JsonResponseHandler {
    protected void onSuccess(JSONObject response) {
    }

    protected void onSuccess(JSONArray response) {
    }

    protected void onFailure(Throwable error, String content) {
    }

    protected void onFailure(Throwable error, JSONObject errorResponse) {
    }

    protected void onFailure(Throwable error, JSONArray errorResponse) {
    }
}
