/*
 * Abstract RecyclerView adapter that keeps live chat messages in a list capped by MAX_CACHE_SIZE.
 * Subclasses create the rows, bind each row through onBindMessage, and hear about removals through
 * onItemsRemoved when trimMessages shrinks the list. When trimming drops messages, the id of the
 * dropped edge message is kept in topBoundaryId or bottomBoundaryId, which hasTopBoundary and
 * hasBottomBoundary then report.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.GroupInfoNotificationCallback;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.presenter.widget.WidgetCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Wraps a TeletextItemView, so binding simply passes the message to that view's
     * onMessageChanged.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {

        public TeletextItemView messageView;

        public MessageViewHolder(TeletextItemView itemView) {
            super(itemView);
            this.messageView = itemView;
        }

        public void bindMessage(LiveMessage message) {
            this.messageView.onMessageChanged(message);
        }
    }

    public Context mContext;
    public List<LiveMessage> messages;
    public WidgetCallback listener;

    public MessageAdapter(Context context,WidgetCallback listener) {
        mContext = context;
        messages = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public WidgetCallback getListener() {
        return listener;
    }

    // Cuts the cache back to MAX_CACHE_SIZE, dropping the tail or the head, and remembers the id at the dropped edge.
    protected void trimMessages(boolean isScrollBottom) {
        int totalSize = messages.size();
        // Trims only when the excess is more than half the cap: with a cap of 200, 301 messages
        // trim to 200 (101 > 100), but 300 do not (100 is not > 100).
        if (totalSize > MAX_CACHE_SIZE && (totalSize - MAX_CACHE_SIZE) > (MAX_CACHE_SIZE / 2)) {
            if (isScrollBottom) {
                // The boundary is set only while it is still zero, so later trims keep the first
                // recorded id.
                if (bottomBoundaryId == 0 && messages.size() > 0) {
                    bottomBoundaryId = messages.get(messages.size() - 1).msgId;
                    if (AppContextHolder.DEBUG) {
                        Log.e(TAG, "底部消息被删除，边界id=" + messages.get(messages.size() - 1).msgId);
                    }
                }
                // Keeps positions 0 to MAX_CACHE_SIZE - 1, so the subclass is told that positions
                // from MAX_CACHE_SIZE onward, excess in number, were removed.
                messages = new ArrayList<>(messages.subList(0, MAX_CACHE_SIZE));
                onItemsRemoved(MAX_CACHE_SIZE, (totalSize - MAX_CACHE_SIZE));
                if (AppContextHolder.DEBUG) {
                    Log.d(TAG, "remove old " + (totalSize - MAX_CACHE_SIZE));
                }
            } else {
                if (topBoundaryId == 0 && messages.size() > 0) {
                    topBoundaryId = messages.get(0).msgId;
                    if (AppContextHolder.DEBUG) {
                        Log.e(TAG, "顶部消息被删除，边界id=" + messages.get(0).msgId);
                    }
                }
                // Keeps the last MAX_CACHE_SIZE entries, so positions 0 to excess - 1 are reported
                // as removed.
                messages = new ArrayList<>(messages.subList(totalSize - MAX_CACHE_SIZE, totalSize));
                onItemsRemoved(0, (totalSize - MAX_CACHE_SIZE));
                if (AppContextHolder.DEBUG) {
                    Log.d(TAG, "remove new " + (totalSize - MAX_CACHE_SIZE));
                }
            }
        }
    }

    public Handler mHandler = new Handler();

    public static final String TAG = GroupInfoNotificationCallback.class.getSimpleName();

    public long topBoundaryId;
    public long bottomBoundaryId;
    /**
     * The trim threshold is therefore 61 messages in debug builds and 301 otherwise.
     */
    public static final int MAX_CACHE_SIZE = AppContextHolder.DEBUG ? 40 : 200;

    public boolean hasTopBoundary() {
        // Zero means no boundary has been recorded, since trimMessages is the only code shown that
        // sets these ids.
        return (topBoundaryId > 0);
    }

    public boolean hasBottomBoundary() {
        return (bottomBoundaryId > 0);
    }

    public LiveMessage getFirstMessage() {
        return messages.size() == 0 ? null : messages.get(0);
    }

    public LiveMessage getLastMessage() {
        return messages.size() == 0 ? null : messages.get(messages.size() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes the subclass creates only MessageViewHolder instances; any other holder type
        // would fail this cast.
        onBindMessage((MessageViewHolder) holder, position);
    }

    public abstract void onBindMessage(MessageViewHolder holder, int position);
    public abstract void onItemsRemoved(int positionStart, int itemCount);

}
