package com.baidu.searchbox.schemedispatch.dispatcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;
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

    /**
     * A link that a page tries to open: an app command (baiduboxapp://) runs here, with the page as
     * its source, and answers the page through handler; the page does not load it (false). Any other
     * link is the page's to load (true).
     */
    public static boolean dispatch(Context context, String pageUrl, String url, CallbackHandler handler) {
        Uri uri = url != null ? Uri.parse(url) : null;
        if (!DispatchStatus.AbUtils.isUnitedScheme(uri)) {
            return true;
        }
        ActivityParams params = new ActivityParams(uri);
        params.setSourceUrl(pageUrl);
        params.setPageUrl(pageUrl);
        new UnifiedDispatcher().dispatch(context, params, handler);
        return false;
    }
}
