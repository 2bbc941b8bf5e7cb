/*
 * Turns a login result code into a display state on the container, which it reaches through the
 * click listener's container field. Code -2 gives state 0 and -1 gives state 2. Code 0 shows state
 * 1, starts a "favorite" sync with a SyncCallback, then sets state 3. Any other code changes
 * nothing.
 */
package com.baidu.searchbox.card.cardmanager;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.searchbox.sync.SyncManager;
import com.baidu.searchbox.sync.core.SyncType;

class LoginResultListener implements BoxAccountManager.OnLoginResultListener {
    final BottomLoginClickListener loginClickListener;

    LoginResultListener(BottomLoginClickListener listener) {
        loginClickListener = listener;
    }

    @Override
    public void onResult(int resultCode) {
        switch (resultCode) {
            case -2:
                loginClickListener.container.setDisplayState(0);
                break;
            case -1:
                loginClickListener.container.setDisplayState(2);
                break;
            case 0:
                loginClickListener.container.setDisplayState(1);
                // States 1 and 3 both show only the sync-progress container.
                SyncManager.getInstance().sync("favorite", SyncType.SYNC, new SyncCallback(this));
                loginClickListener.container.setDisplayState(3);
                break;
        }
    }
}
