/*
 * A background task that loads ahead the content of the dispatcher's next feed item. When it runs,
 * it asks the shared dispatcher for the next feed and passes it to the content preloader. If there
 * is no next item, it does nothing.
 */
package com.baidu.searchbox.feed.tts.ui;

import com.baidu.searchbox.feed.tts.content.FeedTtsContent;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PreloadNextContentTask extends Task {
    public static Interceptable $ic;

    public final FeedTTSDispatcher dispatcher;

    public PreloadNextContentTask(FeedTTSDispatcher inst, RunningStatus status) {
        super(status);
        this.dispatcher = inst;
    }

    @Override
    public TaskArgs onExecute(TaskArgs arg) {
        // When an interceptor is installed and gives back a result, that result is returned and
        // the normal body is skipped.
        if ($ic != null) {
            InterceptResult result = $ic.invokeL(15246, this, arg);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        if (dispatcher.getNextFeed() != null) {
            FeedTtsContent.preloadContent(dispatcher.getNextFeed());
        }
        // Returns null whether or not anything was preloaded.
        return null;
    }
}
