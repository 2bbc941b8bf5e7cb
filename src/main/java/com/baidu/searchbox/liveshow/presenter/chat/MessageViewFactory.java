/*
 * Builds the item view for a list row type and computes a delete-permission code for a message.
 * Type 0 gets a TeletextMessageView, and every other type gets a ChatMessageItemView.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveViewModel;
import com.baidu.searchbox.liveshow.presenter.widget.WidgetCallback;
import com.baidu.searchbox.util.Utility;

/**
 * 消息列表样式创建器
 */
public class MessageViewFactory {

    /**
     * 根据列表内容创建不同类型的子视图
     *
     * @param context  上下文
     * @param viewType 列表内容
     * @return 相应的子视图
     */
    public static TeletextItemView createItemView(
            Context context, int viewType, WidgetCallback callback) {
        // Cases 1 to 3 and the default all build the same view; only type 0 differs.
        TeletextItemView itemView;
        switch (viewType) {
            case 0:
                itemView = new TeletextMessageView(context, viewType, callback);
                break;
            case 1:
            case 2:
            case 3:
                itemView = new ChatMessageItemView(context, viewType, callback);
                break;
            default:
                itemView = new ChatMessageItemView(context, viewType, callback);
                break;
        }
        return itemView;
    }

    /**
     * Returns 2 when the message or the current room is missing. With both present, type 0 gives
     * 0. Other types give 3 if the message uid equals the account uid (TextUtils.equals treats two
     * nulls as equal), 2 if appSource is "1005", and 1 otherwise. For example, a type-1 message
     * from another account with a different source gives 1.
     */
    public static int getDeletePermission(LiveMessage message, int type) {
        int value = 2;
        LiveRoom room = LiveViewModel.getCurrentRoom();
        if (message != null && room != null) {
            if (type == 0) {
                value = 0;
            } else {
                String accountUid = Utility.getAccountUid(AppContextHolder.getAppContext());
                if (TextUtils.equals(message.uid, accountUid)) {
                    value = 3;
                } else if (TextUtils.equals(message.appSource, "1005")) {
                    value = 2;
                } else {
                    value = 1;
                }
            }
        }
        return value;
    }
}
