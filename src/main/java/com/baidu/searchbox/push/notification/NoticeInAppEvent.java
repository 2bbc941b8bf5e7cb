/*
 * Stateless event type that the manager creates and passes to RxBus.unregisterInternal after each
 * in-app dialog is shown.
 */
package com.baidu.searchbox.push.notification;

import com.baidu.searchbox.NoProGuard;

public class NoticeInAppEvent implements NoProGuard {

    public NoticeInAppEvent() {
    }
}
