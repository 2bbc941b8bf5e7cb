// Stand-in for the passport (sapi) sign-in SDK's FaceCheckCallback, which no registry serves.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.FaceCheckResult;

public interface FaceCheckCallback extends SapiCallback<FaceCheckResult> {
    void onBdussExpired(FaceCheckResult result);

    void onNoRegistered(FaceCheckResult result);

    void onNeedVerify(FaceCheckResult result);

    void onAccountTypeConflict(FaceCheckResult result);
}
