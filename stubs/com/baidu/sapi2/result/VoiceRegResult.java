// Stand-in for the passport (sapi) sign-in SDK's VoiceRegResult, which no registry serves.
package com.baidu.sapi2.result;

public class VoiceRegResult extends SapiResult {
}
