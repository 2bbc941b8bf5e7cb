package com.baidu.searchbox.http;

import android.content.Context;

/** The app's shared http manager, and fresh ones for callers that want their own. */
public class HttpManager extends AbstractHttpManager {
    private static volatile HttpManager sDefault;

    protected HttpManager(Context context) {
        super(context);
    }

    public static HttpManager getDefault(Context context) {
        if (sDefault == null) {
            synchronized (HttpManager.class) {
                if (sDefault == null) {
                    sDefault = new HttpManager(context);
                }
            }
        }
        return sDefault;
    }

    public static HttpManager newHttpManager(Context context) {
        return new HttpManager(context);
    }
}
