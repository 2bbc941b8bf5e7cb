/*
 * Login-button handler that starts account login with the container's source tag and voice login
 * enabled. On result code 0 it shows the loading dialog, hides the container and asks for a
 * "favorite" sync. LoginSyncCallback later dismisses that dialog. The "login_click" statistic is
 * reported as soon as login starts, without waiting for the result.
 */
package com.baidu.searchbox.card.cardmanager;

import android.view.View;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.searchbox.bookmark.BookmarkStatistics;
import com.baidu.searchbox.sync.SyncManager;
import com.baidu.searchbox.sync.core.SyncType;

public class LoginClickListener implements View.OnClickListener {
    public final BookmarkLoginAndSyncContainer container;

    public LoginClickListener(BookmarkLoginAndSyncContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        LoginParams params = new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", BookmarkLoginAndSyncContainer.getLoginSrcTag(this.container))).setVoiceLogin(true).build();
        BookmarkLoginAndSyncContainer.getAccountManager(this.container).login(this.container.getContext(), params, new BoxAccountManager.OnLoginResultListener() {
            @Override
            public void onResult(int resultCode) {
                // Only code 0 counts as success; any other result leaves the container and dialog
                // untouched.
                if (resultCode == 0) {
                    BookmarkLoginAndSyncContainer.getLoadingDialog(LoginClickListener.this.container).show();
                    LoginClickListener.this.container.updateLoginState(4);
                    SyncManager.getInstance().requestSync("favorite", SyncType.SYNC, new LoginSyncCallback(LoginClickListener.this.container));
                }
            }
        });
        BookmarkStatistics.reportFromEvent("FavtabClk", "login_click");
    }
}
