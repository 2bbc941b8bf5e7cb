/*
 * Adapts an RxJava Action1 to the activity's onEventMainThread by casting each delivered object to
 * ImageResultEvent; an object of any other type makes that cast throw ClassCastException.
 */
package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.android.app.account.event.ImageResultEvent;

import rx.functions.Action1;

public class ImageResultAction implements Action1 {
    public final AccountUserInfoWebActivity activity;

    public ImageResultAction(AccountUserInfoWebActivity act) {
        this.activity = act;
    }

    @Override
    public void call(Object event) {
        onImageResult((ImageResultEvent) event);
    }

    public void onImageResult(ImageResultEvent event) {
        activity.onEventMainThread(event);
    }
}
