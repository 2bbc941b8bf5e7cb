// Stand-in for the passport (sapi) sign-in SDK's AuthorizationListener: told when a passport page
// signs someone in (never here: the service is not reachable) or fails.
package com.baidu.sapi2.shell.listener;

public abstract class AuthorizationListener {
    public abstract void onSuccess();

    public abstract void onFailed(int errorCode, String errorMsg);

    /**
     * The page's "forgot password" link: true when the app opens its own page for it.
     */
    public boolean onForgetPwd() {
        return false;
    }
}
