// Stand-in for the passport (sapi) sign-in SDK's VoiceSwitchSetCallback, which no registry serves.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.VoiceSwitchSetResult;

public interface VoiceSwitchSetCallback extends SapiCallback<VoiceSwitchSetResult> {
    void onBdussExpired(VoiceSwitchSetResult result);
}
