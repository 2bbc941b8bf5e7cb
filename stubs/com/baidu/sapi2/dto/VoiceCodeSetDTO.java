// Stand-in for the passport (sapi) sign-in SDK's VoiceCodeSetDTO, which no registry serves: the request
// that the SDK sends again when it retries.
package com.baidu.sapi2.dto;

public class VoiceCodeSetDTO {
}
