/*
 * Extends MessageAdapter so the current room's pinned message, held as lastMessage on the room
 * from LiveViewModel.getCurrentRoom(), shows at adapter position 0 above the inherited messages
 * list. While a pin exists, every list index is shifted by one for view types, binding, counts and
 * change notices. removeTopMessageFrom keeps the pinned message out of messages on each replace,
 * prepend and append. The list is kept in descending msgId order, newest first. The inherited
 * topBoundaryId marks a trimmed top edge, and restoring a pin to the top is blocked while it is
 * set. Pin state lives on the room object and is read anew on every call.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveViewModel;
import com.baidu.searchbox.liveshow.presenter.widget.WidgetCallback;
import com.baidu.searchbox.liveshow.utils.MessageUtils;

import java.util.Iterator;
import java.util.List;

public class PinnedMessageAdapter extends MessageAdapter {
    public static final String TAG = PinnedMessageAdapter.class.getSimpleName();
    public LinearLayoutManager layoutManager;

    public PinnedMessageAdapter(Context context, WidgetCallback listener) {
        super(context, listener);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public int getItemViewType(int position) {
        LiveRoom room = LiveViewModel.getCurrentRoom();
        if(room == null || room.lastMessage == null){
            // Without a pin, positions map straight onto messages. With a pin, position 0 takes
            // the pin's type and position p takes messages[p - 1]; for example, 3 messages give
            // positions 0 to 3, and position 3 reads messages[2].
            return MessageViewFactory.getDeletePermission(messages.get(position), 0);
        }
        return position==0?MessageViewFactory.getDeletePermission(room.lastMessage, 0):MessageViewFactory.getDeletePermission(messages.get(position - 1), 0);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindMessage((MessageViewHolder) holder, position);
    }

    @Override
    public void onBindMessage(MessageViewHolder holder, int position) {
        // Uses the same offset as getItemViewType. Both must agree, or a holder could bind a
        // message meant for another view type.
        LiveMessage topMessage = getTopMessage();
        if (topMessage != null) {
            if (position == 0) {
                holder.bindMessage(topMessage);
            } else {
                holder.bindMessage(messages.get(position - 1));
            }
        } else {
            holder.bindMessage(messages.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageHolder(parent, viewType);
    }

    public MessageViewHolder createMessageHolder(ViewGroup parent, int viewType) {
        final TeletextItemView itemView = MessageViewFactory.createItemView(parent.getContext(), viewType,
                listener);
        return new MessageViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        int size = messages.size();
        if (getTopMessage() != null) {
            size++;
        }
        return size;
    }

    public void replaceMessages(List<LiveMessage> messages) {
        // The pin is taken out of the caller's list first, since it shows only at position 0. A
        // null or empty batch keeps the current list. A non-empty batch also clears the top
        // boundary, because a fresh list has no trimmed edge.
        removeTopMessageFrom(messages);
        if(messages != null && messages.size() != 0){
            this.messages.clear();
            this.messages.addAll(messages);
            topBoundaryId = 0L;
            notifyDataSetChanged();
        }
    }

    public void prependMessages(List<LiveMessage> newMessages) {
        // Batch items already in the list are dropped first, then the pin; the list passed in is
        // changed in place.
        removeDuplicates(true, newMessages);
        removeTopMessageFrom(newMessages);

        if(newMessages != null && newMessages.size() != 0){
            messages.addAll(0, newMessages);
            notifyItemsInserted(0, newMessages.size());

            trimMessages(true);
            // The boundary is cleared when the batch's first, newest id reaches it. For example,
            // with topBoundaryId 500, a batch led by 520 clears it and a batch led by 480 does
            // not.
            if(topBoundaryId > 0L && newMessages.get(0).msgId >= topBoundaryId) {
                // 构造了桥接，所以消除上边界
                topBoundaryId = 0L;
                if (AppContextHolder.DEBUG) {
                    Log.e(TAG, "顶部消息已经恢复，最上方的 id=" + messages.get(0).msgId);
                }
            }
        }
    }

    public void appendMessages(List<LiveMessage> newMessages) {
        removeDuplicates(false, newMessages);
        removeTopMessageFrom(newMessages);

        if(newMessages != null && newMessages.size() != 0){
            // The size before the add is the insert start. For example, 30 messages plus a pin
            // notify an insert at position 31.
            int count = messages.size();
            messages.addAll(newMessages);
            notifyItemsInserted(count, newMessages.size());
            trimMessages(false);
        }
    }

    /**
     * 移除置顶消息
     */
    private boolean removeTopMessageFrom(List<LiveMessage> newMessages) {
        if (newMessages == null || newMessages.size() == 0) {
            return false;
        }
        LiveMessage topMessage = getTopMessage();
        if (topMessage != null) {
            int index = MessageUtils.binarySearchMsgId(newMessages, false, topMessage.msgId);
            if (index >= 0) {
                newMessages.remove(index);
                return true;
            }
        }
        return false;
    }

    /**
     * 当移除某些消息
     */
    @Override
    public void onItemsRemoved(int positionStart, int itemCount) {
        // Converts list indexes to adapter positions by stepping over the pinned row.
        if (getTopMessage() != null) {
            notifyItemRangeRemoved(positionStart + 1, itemCount);
        } else {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    public void notifyItemsInserted(int positionStart, int itemCount) {
        if (getTopMessage() != null) {
            notifyItemRangeInserted(positionStart + 1, itemCount);
        } else {
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    @Override
    public boolean hasTopBoundary() {
        return topBoundaryId > 0;
    }

    /**
     * 去重
     * @param prepend 是否追加到顶部， true 批量追加到顶部，false 批量追加到尾部
     */
    private void removeDuplicates(boolean prepend, List<LiveMessage> messages) {
        if (messages == null || messages.size() == 0) {
            return;
        }
        if (this.messages == null || this.messages.size() == 0) {
            return;
        }
        // The scan is skipped when the two can't overlap: a prepended batch whose oldest id is
        // above the list's newest, or an appended batch whose first id is below the list's oldest.
        // For example, a list running 90 down to 50 and a prepended batch of 120 down to 100 need
        // no check.
        if (prepend && messages.get(messages.size()-1).msgId > this.messages.get(0).msgId
                || !prepend && messages.get(0).msgId < this.messages.get(this.messages.size()-1).msgId) {
            if (AppContextHolder.DEBUG) {
                Log.d(TAG, "无需去重");
            }
            return;
        }
        // Otherwise each batch item is compared by msgId with every list item, so the cost is the
        // batch size times the list size.
        for (Iterator<LiveMessage> it = messages.iterator(); it.hasNext();) {
            LiveMessage m = it.next();
            for (LiveMessage e : this.messages) {
                if (e.msgId == m.msgId) {
                    it.remove(); // remove the duplicate
                }
            }
        }
    }

    public LiveMessage getTopMessage() {
        LiveRoom room = LiveViewModel.getCurrentRoom();
        return room != null && room.lastMessage != null ? room.lastMessage : null;
    }

    /**
     * With no current room nothing happens. The old pin goes back into the list without its own
     * refresh, the new pin is set and removed from the list, and a single notifyDataSetChanged
     * covers both edits.
     */
    public void setTopMessage(LiveMessage message) {
        LiveRoom room = LiveViewModel.getCurrentRoom();
        if(room != null) {
            // 如果上一次存在置顶消息，先将旧的置顶消息取消
            LiveMessage topMessage = getTopMessage();
            if (topMessage != null) {
                restoreMessage(topMessage, false);
            }
            room.lastMessage = message;
            removeTopMessageFrom(messages);
            notifyDataSetChanged();
        }
    }

    public void clearTopMessage() {
        // With no pin, restoreMessage only sets room.lastMessage to null and sends no refresh.
        restoreMessage(getTopMessage(), true);
    }

    /**
     * 取消置顶消息，恢复到某个位置
     */
    private void restoreMessage(LiveMessage topMessage, boolean notify) {
        // Unpins first, then finds the first index whose id is lower than the pin's, which is the
        // pin's place in the descending list. For example, with 90, 70, 50 and pin 80 the index is
        // 1, giving 90, 80, 70, 50; pin 95 gives index 0 and pin 40 gives -1.
        LiveRoom room = LiveViewModel.getCurrentRoom();
        if(room == null){
            return;
        }
        room.lastMessage = null;
        if (topMessage != null) {
            int index = -1;
            for (int i = 0; i < messages.size(); i++) {
                if (topMessage.msgId > messages.get(i).msgId) {
                    index = i;
                    break;
                }
            }
            // 比列表中的消息都旧，应位于底部
            if (index < 0) {
                // The pin is older than every item: it is appended only when all rows fit on
                // screen; a list that can scroll leaves it for the user to load by scrolling.
                if (!canScroll()) {
                    messages.add(topMessage);
                    if (AppContextHolder.DEBUG) {
                        Log.e(TAG, "【取消置顶】【注意】当前列表不可以滚动，需要追加到底部，但是倒数第一个消息和倒数第二个消息中间可能还有消息会丢失");
                    }
                } else {
                    if (AppContextHolder.DEBUG) {
                        Log.e(TAG, "【取消置顶】可以滚动就没必要追加到底部了，让用户主动滚动拉取");
                    }
                }
            } else if (index == 0) {
                // 在顶部
                if (!hasTopBoundary()) {
                    messages.add(0, topMessage);
                    if (AppContextHolder.DEBUG) {
                        Log.e(TAG, "【取消置顶】已经成功将消息恢复到列表，位置：" + index);
                    }
                } else {
                    // 由于顶部消息被【缓存策略】删除，不能将置顶消息还原到顶部,需要用户主动滑动来恢复
                    if (AppContextHolder.DEBUG) {
                        Log.e(TAG, "【取消置顶】没有恢复消息到列表，由于列表头部被【缓存策略】删除，不能将置顶消息还原到顶部,需要用户主动滑动来恢复");
                    }
                }
            } else if (index > 0) {// 在列表中间
                messages.add(index, topMessage);
                if (AppContextHolder.DEBUG) {
                    Log.e(TAG, "【取消置顶】已经成功将消息恢复到列表，位置：" + index);
                }
            }
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    private boolean canScroll() {
        // The list counts as scrollable when the first fully visible row is past 0, or the last
        // fully visible row is before the final row. A null layout manager counts as not
        // scrollable, which sends an old pin to the bottom.
        return layoutManager != null && (layoutManager.findFirstCompletelyVisibleItemPosition() > 0 || layoutManager.findLastCompletelyVisibleItemPosition() < getItemCount()-1);
    }

    public void removeMessages(long[] msgIds) {
        if (msgIds == null || msgIds.length == 0) {
            return;
        }
        LiveMessage topMessage = getTopMessage();
        // An id that matches the pin only unpins it, and the message is not put back into the
        // list. Other ids are searched in the list and removed when found, and one full refresh
        // covers all the removals.
        for (long id : msgIds) {
            if (topMessage != null && topMessage.msgId == id) {
                LiveRoom room = LiveViewModel.getCurrentRoom();
                if(room != null){
                    room.lastMessage = null;
                }
            } else {
                int index = MessageUtils.binarySearchMsgId(messages, false, id);
                if (index >= 0) {
                    messages.remove(index);
                }
            }
        }
        notifyDataSetChanged();
    }
}
