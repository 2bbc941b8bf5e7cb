package com.baidu.searchbox;

public class SubmitAuthorizeCallback implements HandleSSOActivity.AuthCallback {
    public final HandleSSOActivity activity;

    public SubmitAuthorizeCallback(HandleSSOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        HandleSSOActivity.initSso(this.activity);
        // initSso must run first so that baiduAppSSO is ready before the authorization is
        // submitted.
        this.activity.baiduAppSSO.submitAuthorize(HandleSSOActivity.getClientId(this.activity), HandleSSOActivity.getCallingComponent(this.activity), HandleSSOActivity.getScope(this.activity), HandleSSOActivity.getSsoKey(this.activity), HandleSSOActivity.getSsoListener(this.activity));
    }

    @Override
    public void onError() {
        // After a failure, login is retried only while the activity is still active.
        if (HandleSSOActivity.isActive(this.activity)) {
            HandleSSOActivity.triggerLogin(this.activity);
        }
    }
}
