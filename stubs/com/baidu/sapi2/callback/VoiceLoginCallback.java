// Stand-in for the passport (sapi) sign-in SDK's VoiceLoginCallback, which no registry serves.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.VoiceLoginResult;

public interface VoiceLoginCallback extends SapiCallback<VoiceLoginResult> {
}
