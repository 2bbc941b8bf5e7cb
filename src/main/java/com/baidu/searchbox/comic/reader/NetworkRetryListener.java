/*
 * Retry button handler. It calls reader.onBookLoaded only when NetworkUtils reports a connection.
 * While offline, the click does nothing.
 */
package com.baidu.searchbox.comic.reader;

import android.view.View;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.titan.runtime.Interceptable;

public class NetworkRetryListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final ComicReaderBaseActivity reader;

    public NetworkRetryListener(ComicReaderBaseActivity reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43932, this, view) == null) {
            if (NetworkUtils.isNetworkConnected(reader)) {
                reader.onBookLoaded();
            }
        }
    }
}
