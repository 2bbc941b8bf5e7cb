package com.baidu.searchbox.personalcenter;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.searchbox.common.executor.TaskExecutor;

/**
 * Login-status listener of {@link PersonalCenterAccountManager}: every change of the login status
 * syncs the personal center items again, off the main thread.
 */
public class PersonalCenterLoginStatusListener implements BoxAccountManager.AccountStatusChangedListener {

    public final PersonalCenterAccountManager owner;

    public PersonalCenterLoginStatusListener(PersonalCenterAccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginStatusChanged(boolean oldStatus, boolean newStatus) {
        TaskExecutor.execute(new PersonalItemSyncTask(this), "personal_item_sync");
    }
}
