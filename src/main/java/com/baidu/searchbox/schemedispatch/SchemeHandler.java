package com.baidu.searchbox.schemedispatch;

import android.app.Activity;
import android.net.Uri;

/**
 * Handles the baiduboxapp:// schemes of one host that other apps send to the scheme entry
 * (BdBoxSchemeDispatchActivity).
 */
public interface SchemeHandler {
    void dispatch(Activity activity, Uri uri);
}
