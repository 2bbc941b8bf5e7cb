package com.baidu.searchbox.schemedispatch.dispatcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;

/**
 * Runs the scheme that a screen was opened to pass on: a scheme's "next" parameter travels in the
 * intent as the "nextscheme" extra (SchemeIntents.putNextScheme), and the screen, once created,
 * hands it to the united scheme dispatcher.
 */
public class SchemeDispatcher {
    private static final String EXTRA_NEXT_SCHEME = "nextscheme";

    /**
     * Dispatches the intent's next scheme, once: the extra is taken off the intent, so a screen
     * that is created again from the same intent does not run it twice. True when a dispatcher
     * took it.
     */
    public static boolean dispatch(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        String next = intent.getStringExtra(EXTRA_NEXT_SCHEME);
        if (TextUtils.isEmpty(next)) {
            return false;
        }
        intent.removeExtra(EXTRA_NEXT_SCHEME);
        Uri uri = Uri.parse(next);
        if (!DispatchStatus.AbUtils.isUnitedScheme(uri)) {
            return false;
        }
        return UnitedSchemeDispatcher.dispatch(context, uri);
    }
}
