/*
 * RecyclerView adapter for the teletext chat list, built on the messages list and bottomBoundaryId
 * it shares with MessageAdapter. Callers replace the whole list, append or prepend batches, or
 * remove entries by id. Append and prepend first drop entries already shown, then insert with
 * range notifications and let the base class trim. Each row is a TeletextItemView wrapped in a
 * MessageViewHolder, with its view type chosen per message by MessageViewFactory.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.presenter.widget.WidgetCallback;
import com.baidu.searchbox.liveshow.utils.MessageUtils;

import java.util.Iterator;
import java.util.List;

public class TeletextAdapter extends MessageAdapter {

    public static final String TAG = TeletextAdapter.class.getSimpleName();

    public TeletextAdapter(Context context, WidgetCallback listener) {
        super(context, listener);
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here becomes the viewType that createItemViewHolder passes back to
        // MessageViewFactory.createItemView.
        return MessageViewFactory.getDeletePermission(messages.get(position), 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MessageAdapter.MessageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        TeletextItemView itemView = MessageViewFactory.createItemView(parent.getContext(), viewType, listener);
        return new MessageAdapter.MessageViewHolder(itemView);
    }

    @Override
    public void onBindMessage(MessageAdapter.MessageViewHolder holder, int position) {
        holder.bindMessage(messages.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder is created by createItemViewHolder.
        onBindMessage((MessageAdapter.MessageViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void replaceMessages(List<LiveMessage> newMessages) {
        // A null or empty list is ignored, so this never empties the adapter; a real replacement
        // also resets bottomBoundaryId.
        if (newMessages == null || newMessages.size() == 0) {
            return;
        }
        messages.clear();
        messages.addAll(newMessages);
        bottomBoundaryId = 0;
        notifyDataSetChanged();
    }

    public void appendMessages(List<LiveMessage> newMessages) {
        removeDuplicates(true, newMessages);

        if (newMessages == null || newMessages.size() == 0) {
            return;
        }
        messages.addAll(newMessages);
        // The start index is the old size: with 10 rows and 3 new ones the size becomes 13, and
        // rows 10 to 12 are reported as inserted.
        notifyItemRangeInserted(messages.size() - newMessages.size(), newMessages.size());
        trimMessages(false);

        // Clears bottomBoundaryId once the first appended id reaches it, for example a boundary of
        // 50 and a first new id of 52.
        if (bottomBoundaryId > 0 && newMessages.get(0).msgId >= bottomBoundaryId) {
            bottomBoundaryId = 0;
            if (AppContextHolder.DEBUG) {
                Log.e(TAG, "顶部消息已经恢复，最上方的 id=" + messages.get(0).msgId);
            }
        }
    }

    public void prependMessages(List<LiveMessage> newMessages) {
        removeDuplicates(false, newMessages);

        if (newMessages == null || newMessages.size() == 0) {
            return;
        }
        messages.addAll(0, newMessages);
        notifyItemRangeInserted(0, newMessages.size());
        trimMessages(true);
    }

    @Override
    public void onItemsRemoved(int position, int count) {
        notifyItemRangeRemoved(position, count);
    }

    /**
     * Filters the caller's list in place, dropping each new message whose msgId already appears in
     * messages; the nested scan costs new-count times existing-count comparisons.
     */
    private void removeDuplicates(boolean append, List<LiveMessage> newMessages) {
        if (newMessages == null || newMessages.size() == 0 || messages == null || messages.size() == 0) {
            return;
        }

        // Skips the scan when this test shows no overlap: on append, the batch's last id is below
        // the first shown id (8 < 10); on prepend, the batch's first id is above the last shown
        // id.
        if ((append && newMessages.get(newMessages.size() - 1).msgId < messages.get(0).msgId)
                || (!append && newMessages.get(0).msgId > messages.get(messages.size() - 1).msgId)) {
            if (AppContextHolder.DEBUG) {
                Log.d(TAG, "无需去重");
            }
            return;
        }

        Iterator<LiveMessage> iterator = newMessages.iterator();
        while (iterator.hasNext()) {
            LiveMessage m = iterator.next();
            for (LiveMessage message : messages) {
                if (message.msgId == m.msgId) {
                    iterator.remove();
                }
            }
        }
    }

    public void removeByIds(long[] ids) {
        for (long id : ids) {
            // An id that is not found gives a negative position and is skipped; ids must be
            // non-null, and one full refresh follows all the removals.
            int position = MessageUtils.binarySearchMsgId(messages, true, id);
            if (position >= 0) {
                messages.remove(position);
            }
        }
        notifyDataSetChanged();
    }
}
