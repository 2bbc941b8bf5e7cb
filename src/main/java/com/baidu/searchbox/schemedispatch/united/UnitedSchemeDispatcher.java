package com.baidu.searchbox.schemedispatch.united;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.ab.ActivityParams;

/**
 * Runs a baiduboxapp:// scheme from anywhere in the app, through the module dispatchers. The
 * source tells where the scheme came from ("inside" for the app's own pages, "entrance" for
 * other apps).
 */
public class UnitedSchemeDispatcher {
    public static boolean dispatch(Context context, Uri uri) {
        return dispatch(context, uri, ActivityParams.SOURCE_INSIDE);
    }

    /** True when a dispatcher took the scheme. */
    public static boolean dispatch(Context context, Uri uri, String source) {
        return new UnifiedDispatcher().dispatch(context, new ActivityParams(uri, source), null);
    }

    /** Whether some dispatcher would take the scheme; nothing is run. */
    public static boolean canDispatch(Context context, Uri uri, String source) {
        return new UnifiedDispatcher().dispatch(context, new ActivityParams(uri, source, true), null);
    }
}
