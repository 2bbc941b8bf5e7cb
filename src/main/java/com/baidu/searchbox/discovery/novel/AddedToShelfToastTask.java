/*
 * Shows a toast built from the added-to-shelf message string when the task executes, and lets a
 * click on that toast open the bookshelf through a GotoBookshelfToastListener that reaches back
 * into this task's jsInterface.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Task that shows the added-to-shelf toast, which opens the bookshelf on click
 */
public class AddedToShelfToastTask extends Task {
    public static Interceptable $ic;
    /**
     * Supplies the context whose resources give the message text, and is read by the click
     * listener to navigate to the bookshelf.
     */
    public final NovelJavaScriptInterface jsInterface;

    public AddedToShelfToastTask(final NovelJavaScriptInterface jsInterface, final RunningStatus status) {
        super(status);

        this.jsInterface = jsInterface;
    }

    @Override
    public TaskArgs onExecute(final TaskArgs taskArgs) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // When an interceptor is installed and returns a result, that result's object is
            // returned and no toast is shown; a null result falls through to the normal body.
            InterceptResult result = interceptable.invokeL(48548, this, taskArgs);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        // The text comes from jsInterface's own context, while the toast itself is built on the
        // application context.
        ToastBuilder.makeText(AppContextHolder.getAppContext().getApplicationContext(), jsInterface.mContext.getResources().getString(R.string.novel_buy_successed_add_to_shelf))
                .setDuration(3)
                .setClickCallback(new GotoBookshelfToastListener(this))
                .show();
        // The incoming args pass through unchanged.
        return taskArgs;
    }
}
