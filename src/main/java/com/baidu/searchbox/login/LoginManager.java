/*
 * Declares only a listener interface for login status changes, called with both the previous and
 * the new status; the class and interface implement the NoProGuard marker.
 */
package com.baidu.searchbox.login;

import com.baidu.searchbox.NoProGuard;

public final class LoginManager implements NoProGuard {

    public interface LoginStatusChangedListener extends NoProGuard {
        void onLoginStatusChanged(boolean oldStatus, boolean newStatus);
    }
}
