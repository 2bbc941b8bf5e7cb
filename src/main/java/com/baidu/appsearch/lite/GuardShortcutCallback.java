/*
 * Handles the result of a plugin invocation. The code and message are parsed into a weishi status,
 * and only a status of 0 runs the desk icon protocol for the GUARD shortcut with the FUNCTION_USE
 * strategy and records one statistics event.
 */
package com.baidu.appsearch.lite;

import android.content.Context;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.safeurl.ResultParser;
import com.baidu.searchbox.shortcut.CloudShortcutSpUtil;
import com.baidu.titan.runtime.Interceptable;

/**
 * add guard icon
 */
final public class GuardShortcutCallback implements InvokeCallback{
    public static Interceptable $ic;

    /**
     * Used only as the context for the shortcut protocol and the statistics event.
     */
    public final Context context;
    
    public GuardShortcutCallback(Context ctx) {
        context = ctx;
    }
    
    @Override
    public void onResult(int resultCode, String message) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(6615, this, resultCode, message) != null) {
            return;
        }
        int weishiStatus = ResultParser.parseWeishiStatus(resultCode, message);
        // Any nonzero status, for example 1, leaves the shortcut and statistics untouched.
        if (weishiStatus == 0) {
            CloudShortcutSpUtil.parseDeskIconProtocol(context, CloudShortcutSpUtil.ShortCutType.GUARD,
                CloudShortcutSpUtil.ShortCutStrategy.FUNCTION_USE);
            StatisticsHelper.onEvent(context, "010008");
        }
    }
}
