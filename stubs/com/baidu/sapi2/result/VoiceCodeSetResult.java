// Stand-in for the passport (sapi) sign-in SDK's VoiceCodeSetResult, which no registry serves.
package com.baidu.sapi2.result;

public class VoiceCodeSetResult extends SapiResult {
}
