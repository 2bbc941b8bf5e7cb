/*
 * Routes the actions "app" and "showDialog" to UnitedSchemeDispatcher and DownloadDispatcher
 * through a static map filled once at class load; its own invoke handles nothing and always
 * returns false.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.SubDispatcher;

import java.util.HashMap;

public class AppDispatcher extends BaseDispatcher {

    public static HashMap<String,Class<? extends BaseDispatcher>> subDispatchers = new
            HashMap<String, Class<? extends BaseDispatcher>>();

    static {
        subDispatchers.put("app", UnitedSchemeDispatcher.class);
        subDispatchers.put("showDialog", DownloadDispatcher.class);
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String action) {
        //失败时返回null，成功时返回子module的分发器
        return subDispatchers.get(action);
    }

    @Override
    public boolean invoke(Context context, ActivityParams activityParams, CallbackHandler
            callbackHandler) {
        // Work goes to the class that getSubDispatcher returns; an action missing from the map
        // gets null there.
        return false;
    }
}
