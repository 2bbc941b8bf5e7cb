// Stand-in for the passport (sapi) sign-in SDK's FaceCheckResult, which no registry serves: what
// the face check service answered.
package com.baidu.sapi2.result;

public class FaceCheckResult extends SapiResult {
    public String faceId;
    public String uid;
    public boolean hasFace;
    public boolean isTrusted;
    public String authId;
    public String authToken;
}
