/*
 * Builds a javascript: URL that calls a named function with one argument, and hands it to the
 * picker's JavaScript interface when run.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import com.baidu.titan.runtime.Interceptable;

public class JavaScriptLoadRunnable implements Runnable {
    // Titan hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final WeatherPickerJavaScriptInterface javaScriptInterface;
    public final String functionName;
    public final String argument;

    public JavaScriptLoadRunnable(final WeatherPickerJavaScriptInterface javaScriptInterface, final String functionName, final String argument) {
        this.javaScriptInterface = javaScriptInterface;
        this.functionName = functionName;
        this.argument = argument;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22453, this) == null) {
            // The argument is inserted verbatim, so callers must pass it as JavaScript source; for
            // example, function "f" with argument "'x'" gives javascript:f('x');.
            final String format = "javascript:" + this.functionName + "(" + this.argument + ");";
            this.javaScriptInterface.loadJavaScript(format);
        }
    }
}
