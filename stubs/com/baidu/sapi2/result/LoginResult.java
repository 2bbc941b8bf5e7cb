// Stand-in for the passport (sapi) sign-in SDK's LoginResult.
package com.baidu.sapi2.result;

public class LoginResult extends SapiResult {
    public Action action;

    public static class Action {
        public String actionTitle;

        public String actionUrl;
    }
}
