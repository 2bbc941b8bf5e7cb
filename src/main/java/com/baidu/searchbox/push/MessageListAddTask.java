/*
 * Background task that merges a batch of push messages into the message list held by
 * MessageStreamState, appending only messages not already found there. When at least one message
 * was added, it calls markAsRead on the provider, re-sorts the list and posts it with the stream's
 * current mScrollX and mScrollY. It reads and writes messageList on the shared state object
 * without any locking.
 */
package com.baidu.searchbox.push;

import android.os.Process;
import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class MessageListAddTask implements Runnable {
    // Patch hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final MessageStreamState messageStream;
    public final List messages;

    public MessageListAddTask(MessageStreamState messageStream, List messages) {
        this.messageStream = messageStream;
        this.messages = messages;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36853, this) != null) {
            return;
        }
        boolean hasChange = false;
        // Drops this worker thread to Android's background priority level before the merge work.
        Process.setThreadPriority(10);
        // Nothing happens when the stream has no provider or the batch is null; a null list on the
        // stream is replaced by a new empty one before merging.
        if (this.messageStream.messageProvider != null && this.messages != null) {
            if (this.messageStream.messageList == null) {
                this.messageStream.messageList = new ArrayList();
            }
            for (PushMessage pm : (List<PushMessage>) this.messages) {
                // A negative index means the message was not found, so only those messages are
                // appended and flagged as a change.
                if (this.messageStream.findMessageIndex(pm, this.messageStream.messageList) < 0) {
                    this.messageStream.messageList.add(pm);
                    hasChange = true;
                }
            }
            if (hasChange) {
                // markAsRead runs on every change whatever DEBUG is; the log is written only when
                // it returns false and DEBUG is on.
                if (!(this.messageStream.messageProvider.markAsRead() || !MessageStreamState.DEBUG)) {
                    Log.d("MessageStreamState", "setHasRead failed in im refreshAddMessageListAsync!");
                }
                this.messageStream.sortMessages(this.messageStream.messageList);
                this.messageStream.postMessageRange(this.messageStream.messageList, this.messageStream.mScrollX, this.messageStream.mScrollY);
            }
        }
    }
}
