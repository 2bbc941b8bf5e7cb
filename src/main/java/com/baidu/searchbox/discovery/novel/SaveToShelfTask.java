/*
 * Runs as a task step that adds a book to the novel shelf through NovelBookShelfManager, using the
 * JavaScript interface's context. It returns its arguments unchanged.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SaveToShelfTask extends Task {
    public static Interceptable $ic;
    public final NovelJavaScriptInterface jsInterface;
    public final OnlineBookInfo shelfBook;

    public SaveToShelfTask(final NovelJavaScriptInterface jsInterface, final RunningStatus status, OnlineBookInfo shelfBook) {
        super(status);
        this.jsInterface = jsInterface;
        this.shelfBook = shelfBook;
    }

    @Override
    public TaskArgs onExecute(final TaskArgs taskArgs) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(48552, this, taskArgs);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        // Only types 0 and 2 are added; any other type skips the shelf and still returns the
        // arguments.
        if (shelfBook.getType() == 0 || shelfBook.getType() == 2) {
            NovelBookShelfManager.getInstance(jsInterface.mContext).addBookToShelf(shelfBook, true);
        }

        return taskArgs;
    }
}
