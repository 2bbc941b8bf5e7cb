// Stand-in for the passport (sapi) sign-in SDK's liveness check request.
package com.baidu.sapi2.biometrics.liveness.dto;

import com.baidu.sapi2.biometrics.liveness.utils.enums.LivenessRecogType;

public class LivenessRecogDTO {
    public LivenessRecogType livenessType;
    public String bduss;
    public String uid;
    public String stoken;
    public String realName;
    public String idCardNum;
    public String authToken;
    public boolean showGuidePage;
    public boolean recordVideo;
    public String actionType;
    public String passProductId;
}
