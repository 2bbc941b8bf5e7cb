// Stand-in for the passport (sapi) sign-in SDK's GetUserInfoResult, which no registry serves.
// The sign-in service is not reachable here: nobody is ever signed in through it.
package com.baidu.sapi2.result;

public class GetUserInfoResult extends SapiResult {
    public String uid;
}
