/*
 * Runs a command string for a page. The interface's handleWebAppsCommandInvoke is tried first, and
 * only when it returns false does CommandDispatcher dispatch the command with the stored intent.
 * The context is cast to Activity for that dispatch, so callers must pass an Activity whenever the
 * command may fall through.
 */
package com.baidu.searchbox.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.intentdata.CommandDispatcher;
import com.baidu.searchbox.intentdata.JsonIntentHolder;
import com.baidu.titan.runtime.Interceptable;

/**
 * 触发命令的执行
 */
public class WebAppsCommandInvoker implements Runnable {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final UtilsJavaScriptInterface jsInterface;
    public final Context context;
    public final String command;
    public final Intent intent;

    public WebAppsCommandInvoker(UtilsJavaScriptInterface utilsJavaScriptInterface, Context context, String command, Intent intent) {
        this.jsInterface = utilsJavaScriptInterface;
        this.context = context;
        this.command = command;
        this.intent = intent;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41745, this) == null) {
            if (!this.jsInterface.handleWebAppsCommandInvoke(this.context, this.command)) {
                CommandDispatcher.dispatch((Activity) this.context, new JsonIntentHolder(this.command, this.intent));
            }
        }
    }
}
