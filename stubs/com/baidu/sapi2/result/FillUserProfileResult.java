// Stand-in for the passport (sapi) sign-in SDK's FillUserProfileResult, which no registry serves.
// The sign-in service is not reachable here: nobody is ever signed in through it.
package com.baidu.sapi2.result;

public class FillUserProfileResult extends SapiResult {
    /** The account with the filled profile; never set, since the request never succeeds. */
    public com.baidu.sapi2.SapiAccount session;
}
