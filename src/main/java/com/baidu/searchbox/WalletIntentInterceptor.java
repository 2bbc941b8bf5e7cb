package com.baidu.searchbox;

import android.app.Activity;
import android.content.Intent;

/**
 * Looks at a wallet intent before the main screen hands it to WalletCommandHandler: a wallet
 * intent that Android replays when the app is relaunched from the recent-apps list is claimed and
 * dropped, so an old wallet command does not run again.
 */
public final class WalletIntentInterceptor {
    private WalletIntentInterceptor() {
    }

    /** True when the intent is claimed here and must not be handed on. */
    public static boolean intercept(Activity activity, Intent intent) {
        return (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
    }
}
