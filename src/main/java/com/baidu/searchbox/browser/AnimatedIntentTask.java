/*
 * Runs a page-checked task that, on result zero, has the JavaScript interface apply the animation
 * from the stored intent and then queues a CommandFallbackRunnable built around this task on the
 * UI thread.
 */
package com.baidu.searchbox.browser;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.common.strings.PageCheckedTask;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

/**
 * js调用native界面的动画跳转的任务
 */
public class AnimatedIntentTask extends PageCheckedTask {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final UtilsJavaScriptInterface jsInterface;
    public final Intent intent;
    public final Context context;
    public final String command;

    public AnimatedIntentTask(UtilsJavaScriptInterface utilsJavaScriptInterface, JsLogger.LogContext logContext, Intent intent, Context context, String command) {
        super(logContext);
        this.jsInterface = utilsJavaScriptInterface;
        this.intent = intent;
        this.context = context;
        this.command = command;
    }

    @Override
    protected void onResult(int i) {
        Interceptable interceptable = $ic;
        // The body runs only when no hook is set or the hook's call returns null.
        if (interceptable == null || interceptable.invokeI(41741, this, i) == null) {
            // Any result other than 0 makes the task do nothing.
            if (i == 0) {
                this.jsInterface.changeAnimFromIntent(this.intent);
                Utility.runOnUiThread(new CommandFallbackRunnable(this));
            }
        }
    }
}
