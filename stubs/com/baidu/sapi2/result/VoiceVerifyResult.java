// Stand-in for the passport (sapi) sign-in SDK's VoiceVerifyResult, which no registry serves.
package com.baidu.sapi2.result;

public class VoiceVerifyResult extends SapiResult {
}
