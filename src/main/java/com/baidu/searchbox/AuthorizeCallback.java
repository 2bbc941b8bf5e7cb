/*
 * Continues authorization: on success it runs the activity's init step and then queries the
 * authorization state with the activity's current client id, component name, scope, key and
 * listener.
 */
package com.baidu.searchbox;

public class AuthorizeCallback implements HandleSSOActivity.AuthCallback {
    public final HandleSSOActivity activity;

    public AuthorizeCallback(HandleSSOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Must run before the query on the next line, which goes through the activity's
        // baiduAppSSO field.
        HandleSSOActivity.accessInitSso(this.activity);
        this.activity.baiduAppSSO.getAuthorizeState("native", HandleSSOActivity.accessClientId(this.activity), HandleSSOActivity.accessComponentName(this.activity), HandleSSOActivity.accessScope(this.activity), HandleSSOActivity.accessSsoKey(this.activity), HandleSSOActivity.accessSsoListener(this.activity));
    }

    @Override
    public void onError() {
        // Skipped when accessIsActive is false, so an inactive activity never starts login.
        if (HandleSSOActivity.accessIsActive(this.activity)) {
            HandleSSOActivity.accessLogin(this.activity);
        }
    }
}
