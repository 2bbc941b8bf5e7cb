// Stand-in for the passport (sapi) sign-in SDK's VoiceCodeSetCallback, which no registry serves.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.VoiceCodeSetResult;

public interface VoiceCodeSetCallback extends SapiCallback<VoiceCodeSetResult> {
    void onBdussExpired(VoiceCodeSetResult result);
}
