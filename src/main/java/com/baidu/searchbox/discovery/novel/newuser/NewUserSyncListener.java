/*
 * Default listener used by NewUserManager.syncTask: a success hands the task to showTaskGuide on
 * the shared instance, and a failure is only logged.
 */
package com.baidu.searchbox.discovery.novel.newuser;

import com.baidu.searchbox.discovery.novel.NovelLog;

public class NewUserSyncListener implements NewUserManager.SyncListener {

    public final NewUserManager manager;

    public NewUserSyncListener(NewUserManager hdlr) {
        this.manager = hdlr;
    }

    @Override
    public void onSyncSuccess(NewUserTask data) {
        NewUserManager.getInstance().showTaskGuide(data);
    }

    @Override
    public void onSyncFailed() {
        NovelLog.d("NovelNewUserManager", "sync fail");
    }
}
