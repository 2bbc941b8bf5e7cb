/*
 * Turns a login event from RxBus into a bonus claim. When the login that the bonus view's claim
 * button started succeeds, it claims the gift for that view and then finishes the view's activity.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.tab.NovelLoginEvent;

/**
 * 登录成功后领取礼包并关闭引导页
 */
public class LoginEventListener implements rx.functions.Action1 {

    private final NovelNewUserBonusView guideView;

    public LoginEventListener(NovelNewUserBonusView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void call(Object o) {
        // Events arrive as Object and are cast to the NovelLoginEvent type that the view
        // subscribes for.
        onLoginEvent2((NovelLoginEvent) o);
    }

    public void onLoginEvent2(NovelLoginEvent event) {
        NovelLog.d(NovelNewUserBonusView.TAG, "onLoginEvent");

        // 1004 is the request code the view puts on its login intent, and result code 0 counts as
        // success. Any other login event is ignored.
        if (event != null &&
                event.getRequestCode() == 1004 &&
                event.getResultCode() == 0) {
            NovelLog.d(NovelNewUserBonusView.TAG, "onLoginEvent() called. login success!");
            guideView.reclaimBonus2();
            Context context = guideView.getContext();
            // The view is only closed when its context is an Activity.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
