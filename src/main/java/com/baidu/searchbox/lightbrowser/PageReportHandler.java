/*
 * Receives a page-report result string from a plugin invocation and posts it to a
 * PageReportResultRunnable through Utility.runOnUiThread. It then returns the same string
 * unchanged to the caller.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PageReportHandler implements InvokeListener {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;

    public PageReportHandler(BottomToolBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public String onExecute(String params) {
        // A Titan patch may take over this method.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(26831, this, params);
            if (result != null) {
                // A non-null patch result replaces the whole method: the runnable is not posted,
                // and the patch's object value is returned instead of params.
                return (String) result.objValue;
            }
        }
        // The same params string is parsed later by the runnable and is also returned here as-is,
        // so the return value carries no outcome of that parsing.
        Utility.runOnUiThread(new PageReportResultRunnable(this, params));
        return params;
    }
}
