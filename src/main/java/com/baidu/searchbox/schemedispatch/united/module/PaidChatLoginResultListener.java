/*
 * Resumes a paid-chat request once a login attempt ends. The constructor captures the dispatcher,
 * account manager, paid value, title, entity and handler. When the login callback fires, it checks
 * the login state and either opens the chat through the dispatcher or replies status 1.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;

public class PaidChatLoginResultListener implements BoxAccountManager.OnLoginResultListener {
    public final UnitedSchemeUserDispatcher this$0;
    public final BoxAccountManager val$boxAccountManager;
    public final CallbackHandler val$handler;
    public final ActivityParams val$entity;
    public final String val$paid;
    public final String val$title;

    public PaidChatLoginResultListener(UnitedSchemeUserDispatcher unitedSchemeUserDispatcher, BoxAccountManager boxAccountManager, String paid, String title, ActivityParams entity, CallbackHandler handler) {
        this.this$0 = unitedSchemeUserDispatcher;
        this.val$boxAccountManager = boxAccountManager;
        this.val$paid = paid;
        this.val$title = title;
        this.val$entity = entity;
        this.val$handler = handler;
    }

    @Override
    public void onResult(int i) {
        // The result code i is not read. The branch depends only on isLogin() when the callback
        // runs.
        if (this.val$boxAccountManager.isLogin()) {
            this.this$0.openPaidChat(this.val$paid, this.val$title, this.val$entity, this.val$handler);
        } else {
            // Status 1 goes to the same handler and entity, so the caller still gets a reply when
            // the user stays logged out.
            this.this$0.replyStatus(1, this.val$handler, this.val$entity);
        }
    }
}
