// Stand-in for the passport (sapi) sign-in SDK's login-button helper, which no registry serves: it
// keeps the account the SDK last told it of, for the button to show.
package com.baidu.sapi2;

import android.content.Context;

public final class ButtonTouchListener {
    private static ButtonTouchListener instance;

    private SapiAccount account;

    private ButtonTouchListener() {
    }

    public static synchronized ButtonTouchListener getInstance(Context context) {
        if (instance == null) {
            instance = new ButtonTouchListener();
        }
        return instance;
    }

    /**
     * signedIn false forgets the account.
     */
    public void updateAccount(SapiAccount account, boolean signedIn) {
        this.account = signedIn ? account : null;
    }
}
