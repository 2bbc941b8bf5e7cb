package com.baidu.searchbox.liveshow.presenter.chat;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.presenter.LiveViewModel;
import com.baidu.searchbox.liveshow.presenter.widget.ContextMenuPopup;
import com.baidu.searchbox.liveshow.presenter.widget.WidgetCallback;
import com.baidu.searchbox.liveshow.utils.LiveShowUtils;
import com.baidu.searchbox.liveshow.utils.MessageUtils;

/**
 * Chat room row. Its long-press menu offers copy (id 1) for text messages and delete (id 2) for
 * the user's own messages (view type 3) and, in a room that grants the delete right (18), for
 * other users' messages (view type 1). View type 2 offers no delete.
 */
public class ChatMessageItemView extends TeletextMessageView {
    public final int viewType;

    public ChatMessageItemView(Context context, int viewType, WidgetCallback callback) {
        super(context, viewType, callback);
        this.viewType = viewType;
    }

    @Override
    public boolean onLongClick(View v) {
        SparseArray<String> items = new SparseArray<>();
        if (MessageUtils.isReplyable(this.message)) {
            items.put(1, getResources().getString(R.string.liveshow_teletext_action_copy));
        }
        if (viewType == 3 || (viewType == 1 && LiveShowUtils.hasType18(LiveViewModel.getCurrentRoom()))) {
            items.put(2, getResources().getString(R.string.liveshow_teletext_action_delete));
        }
        if (items.size() == 0) {
            return false;
        }
        if (this.menuWindow == null) {
            this.menuWindow = new ContextMenuPopup();
            this.menuWindow.setItemClickListener(new PopupMenuItemListener(this));
        }
        this.menuWindow.setItems(items);
        this.menuWindow.show(this.messageView);
        return true;
    }
}
