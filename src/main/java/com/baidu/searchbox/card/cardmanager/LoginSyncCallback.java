/*
 * Sync result handler for the post-login favorite sync. Every outcome dismisses the loading dialog
 * that LoginClickListener showed.
 */
package com.baidu.searchbox.card.cardmanager;

import com.baidu.searchbox.sync.core.SyncCallback;
import com.baidu.searchbox.sync.core.SyncType;

public class LoginSyncCallback extends SyncCallback {
    public final BookmarkLoginAndSyncContainer container;

    public LoginSyncCallback(BookmarkLoginAndSyncContainer container) {
        this.container = container;
    }

    @Override
    public void handleSuccess(SyncType type, String action, boolean canSync) {
        // Hides the container again when the sync allows syncing; otherwise it keeps the
        // visibility LoginClickListener already set.
        if (canSync) {
            this.container.updateLoginState(4);
        }
        BookmarkLoginAndSyncContainer.getLoadingDialog(this.container).dismiss();
    }

    @Override
    public void handleFailure(SyncType type, String action, Exception e) {
        BookmarkLoginAndSyncContainer.getLoadingDialog(this.container).dismiss();
    }

    @Override
    public void handleError(SyncType type, String action, int errorNo, String message) {
        BookmarkLoginAndSyncContainer.getLoadingDialog(this.container).dismiss();
    }
}
