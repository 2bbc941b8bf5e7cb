// Stand-in for the passport (sapi) sign-in SDK's VoiceLoginResult, which no registry serves.
package com.baidu.sapi2.result;

public class VoiceLoginResult extends SapiResult {
}
