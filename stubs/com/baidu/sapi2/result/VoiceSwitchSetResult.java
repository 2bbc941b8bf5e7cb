// Stand-in for the passport (sapi) sign-in SDK's VoiceSwitchSetResult, which no registry serves.
package com.baidu.sapi2.result;

public class VoiceSwitchSetResult extends SapiResult {
}
