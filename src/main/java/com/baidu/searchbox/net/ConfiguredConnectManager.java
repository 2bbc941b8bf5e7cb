/*
 * A ConnectManager subclass that adds only the $ic field and passes the context straight to the
 * parent constructor.
 */
package com.baidu.searchbox.net;

import android.content.Context;

import com.baidu.searchbox.http.ConnectManager;
import com.baidu.titan.runtime.Interceptable;

public class ConfiguredConnectManager extends ConnectManager {
    public static Interceptable $ic;

    public ConfiguredConnectManager(Context context) {
        super(context);
    }
}
