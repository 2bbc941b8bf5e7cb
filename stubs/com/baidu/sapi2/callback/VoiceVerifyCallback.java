// Stand-in for the passport (sapi) sign-in SDK's VoiceVerifyCallback, which no registry serves.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.VoiceVerifyResult;

public interface VoiceVerifyCallback extends SapiCallback<VoiceVerifyResult> {
}
