/*
 * RxJava action that receives login result events and forwards each one unchanged to the
 * activity's onLoginResultEvent handler.
 */
package com.baidu.android.app.account;

import com.baidu.android.app.account.event.LoginResultEvent;

import rx.functions.Action1;

public class LoginResultSubscriber implements Action1<LoginResultEvent> {

    public final BoxLoginActivity activity;

    public LoginResultSubscriber(BoxLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(LoginResultEvent loginResultEvent) {
        // Both call and onLoginResult reach the same activity handler.
        onLoginResult(loginResultEvent);
    }

    public void onLoginResult(LoginResultEvent event) {
        activity.onLoginResultEvent(event);
    }
}
