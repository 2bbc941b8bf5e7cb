/*
 * Runnable that applies one update to the shared message list of a MessageStreamState: it appends
 * new PushMessage objects and removes entries by id. If either step changed the list, it re-sorts
 * the list and publishes it through postMessageRange with the stream's scroll offsets. Additions
 * run before removals, so a removal can take out a message appended in the same run.
 */
package com.baidu.searchbox.push;

import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class MessageListUpdateTask implements Runnable {
    // Patch hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final MessageStreamState messageStream;
    public final List addedMessages;
    public final List removedIds;

    public MessageListUpdateTask(MessageStreamState messageStream, List added, List removed) {
        this.messageStream = messageStream;
        this.addedMessages = added;
        this.removedIds = removed;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36787, this) != null) {
            return;
        }
        int i;
        // With no message provider the whole update is dropped; a null list is replaced by an
        // empty one first.
        if (this.messageStream.messageProvider != null) {
            if (this.messageStream.messageList == null) {
                this.messageStream.messageList = new ArrayList();
            }
            // Set by additions as well as removals; it records whether the list changed at all.
            boolean needBatchRemove = false;
            if (this.addedMessages != null) {
                for (PushMessage pm : (List<PushMessage>) this.addedMessages) {
                    if (this.messageStream.findMessageIndex(pm, this.messageStream.messageList) < 0) {
                        this.messageStream.messageList.add(pm);
                        needBatchRemove = true;
                    }
                }
            }
            if (this.removedIds != null) {
                // Null ids are skipped, and an id for which findIndexById gives a negative index
                // leaves the list unchanged; each id removes at most one entry.
                for (Long pa_id : (List<Long>) this.removedIds) {
                    if (pa_id != null) {
                        i = this.messageStream.findIndexById(pa_id.longValue(), this.messageStream.messageList);
                        if (i >= 0) {
                            this.messageStream.messageList.remove(i);
                            needBatchRemove = true;
                        }
                    }
                }
            }
            if (needBatchRemove) {
                this.messageStream.sortMessages(this.messageStream.messageList);
                this.messageStream.postMessageRange(this.messageStream.messageList, this.messageStream.mScrollX, this.messageStream.mScrollY);
            }
        }
    }
}
