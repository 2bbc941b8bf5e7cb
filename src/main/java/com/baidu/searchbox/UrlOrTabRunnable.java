/*
 * Opens either a tab or a URL on MainActivity. It switches to the tab named by tag when url is
 * empty or that tab exists; otherwise it dispatches the url as a scheme URI.
 */
package com.baidu.searchbox;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.titan.runtime.Interceptable;

public class UrlOrTabRunnable implements Runnable {
    public static Interceptable $ic;
    public final MainActivity activity;
    public final String url;
    public final String tag;

    public UrlOrTabRunnable(MainActivity activity, String url, String tag) {
        this.activity = activity;
        this.url = url;
        this.tag = tag;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9529, this) != null) {
            return;
        }
        // An existing tab wins over a non-empty url. For example, url set with hasTab(tag) false
        // is the only case that dispatches.
        if (TextUtils.isEmpty(this.url) || this.activity.hasTab(this.tag)) {
            this.activity.switchToTabByTag(this.tag);
        } else {
            UnitedSchemeDispatcher.dispatch(this.activity, Uri.parse(this.url));
        }
    }
}
