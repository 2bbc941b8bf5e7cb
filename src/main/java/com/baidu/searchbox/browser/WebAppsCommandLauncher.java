/*
 * Starts a page's command with the same invoke-then-dispatch order as WebAppsCommandInvoker:
 * handleWebAppsCommandInvoke on the interface first, then CommandDispatcher with the stored intent
 * if that returns false. The context must be an Activity for the dispatch cast to succeed.
 */
package com.baidu.searchbox.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.intentdata.CommandDispatcher;
import com.baidu.searchbox.intentdata.JsonIntentHolder;
import com.baidu.titan.runtime.Interceptable;

/**
 * 开始执行命令
 */
public class WebAppsCommandLauncher implements Runnable {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final UtilsJavaScriptInterface jsInterface;
    public final Context context;
    public final String command;
    public final Intent intent;

    public WebAppsCommandLauncher(UtilsJavaScriptInterface utilsJavaScriptInterface, Context context, String command, Intent intent) {
        this.jsInterface = utilsJavaScriptInterface;
        this.context = context;
        this.command = command;
        this.intent = intent;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41747, this) == null) {
            if (!this.jsInterface.handleWebAppsCommandInvoke(this.context, this.command)) {
                CommandDispatcher.dispatch((Activity) this.context, new JsonIntentHolder(this.command, this.intent));
            }
        }
    }
}
