// Stand-in for the passport (sapi) sign-in SDK's account service (requests to the passport server). The server
// is not reachable here: every request calls onStart, onFailure with the offline result, onFinish.
package com.baidu.sapi2;

import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.result.SapiResult;

public class SapiAccountService {

    static <R extends SapiResult> void fail(SapiCallback<R> callback, R result) {
        if (callback == null) {
            return;
        }
        callback.onStart();
        callback.onFailure(result);
        callback.onFinish();
    }
}
