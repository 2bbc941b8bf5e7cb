/*
 * Routes a tap on a list row to the handler created for the item's type, with the state acting as
 * the result listener. For user chat items it first looks up the chat user synchronously and gives
 * the handler a nickname. That nickname is the stored remark for the user's buid when one exists,
 * otherwise the item's own name.
 */
package com.baidu.searchbox.push.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.push.MyMessageItemHandler;
import com.baidu.searchbox.push.UserMessageExecutor;
import com.baidu.searchbox.push.UserMessageItem;

public class ItemClickListener implements AdapterView.OnItemClickListener {

    public final MessageAggregateState state;

    public ItemClickListener(MessageAggregateState state) {
        this.state = state;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Taps that arrive while the adapter is null, or on a position whose item is null, are
        // ignored.
        if (MessageAggregateState.getAdapter(state) != null) {
            MyMessageItem item = (MyMessageItem) MessageAggregateState.getAdapter(state).getItem(position);
            if (item != null) {
                MyMessageItemHandler handler = MyMessageItemHandler.create(item.type, false);
                if (handler != null) {
                    if (handler instanceof UserMessageExecutor) {
                        // The cast requires every item whose handler is a UserMessageExecutor to
                        // be a UserMessageItem.
                        Long chatUserId = ((UserMessageItem) item).contacterId;
                        // Synchronous lookup on the click thread; if no chat user comes back, no
                        // nickname is set.
                        ChatUser chatUser = IMBoxManager.getChatUserSync(state.getApplicationContext(), chatUserId);
                        if (chatUser != null) {
                            long buid = chatUser.getBuid();
                            String remark = MessageAggregateState.getRemarkManager(state).getNameById(buid);
                            // A null or empty remark falls back to item.name.
                            if (!TextUtils.isEmpty(remark)) {
                                ((UserMessageExecutor) handler).setNickName(remark);
                            } else {
                                ((UserMessageExecutor) handler).setNickName(item.name);
                            }
                        }
                    }
                    // onClick runs even when no nickname was set above.
                    handler.onClick(item, state);
                }
            }
        }
    }

}
