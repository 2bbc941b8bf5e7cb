/*
 * Moves a plugin query result to the main thread. It posts a ResultPoster to SecurityAnimations'
 * main handler, and there the status is parsed and given to the LevelListener.
 */
package com.baidu.searchbox.safeurl;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.safeurl.security.SecurityAnimations;

public class QueryCallback implements InvokeCallback {

    public final SafeUrlManager manager;
    public final SafeUrlManager.LevelListener resultCallback;

    public QueryCallback(SafeUrlManager manager, SafeUrlManager.LevelListener resultCallback) {
        this.manager = manager;
        this.resultCallback = resultCallback;
    }


    @Override
    public void onResult(int statusCode, String result) {
        SecurityAnimations.getMainHandler().post(new ResultPoster(this, statusCode, result));
    }
}
