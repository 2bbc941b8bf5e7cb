/*
 * Turns an IM ChatSession into a ChatSessionItem row and binds that row to a recycled message list
 * view. createItem and buildItem share one path that accepts only sessions of chat type 4.
 * bindView then fills a view whose tag holds a MyMessageViewHolder and leaves other item kinds
 * untouched.
 */
package com.baidu.searchbox.push.location;

import android.view.View;

import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.push.ChatSessionItem;
import com.baidu.searchbox.push.ChatSessionItemFactory;
import com.baidu.searchbox.push.MessageUtils2;
import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.push.MyMessageViewHolder;

/**
 * Builds and binds the message center rows of IM sessions of chat type 4.
 */
public class ChatSessionItemProvider extends ChatSessionItemFactory {

    @Override
    public MyMessageItem createItem(Object obj) {
        return buildItem(obj, null);
    }

    @Override
    public MyMessageItem buildItem(Object obj, Object extra) {
        // Any object that is not a chat type 4 session yields null, so callers must check the
        // result.
        if (!(obj instanceof ChatSession) || ((ChatSession) obj).getChatType() != 4) {
            return null;
        }
        ChatSession session = (ChatSession) obj;
        ChatSessionItem item = new ChatSessionItem();
        item.iconUrl = session.getIconUrl();
        item.name = session.getName();
        item.description = session.getLastMsg();
        // Scales the session's last message time by 1000 before formatting; a value of 1500
        // becomes 1500000.
        item.time = session.getLastMsgTime() * 1000;
        item.formattedTime = MessageUtils2.formatTime(AppContextHolder.getAppContext(), item.time);
        // A session counts as read when its new message sum is zero or below.
        item.hasRead = session.getNewMsgSum() <= 0;
        item.red = session.isRed();
        item.unreadText = MessageUtils2.formatCount(session.getNewMsgSum());
        item.state = mapSessionState(session.getState());
        item.contacterId = session.getContacter();
        item.defaultIconType = 6;
        return item;
    }

    @Override
    public View bindView(View convertView, MyMessageItem item) {
        if (!(item instanceof ChatSessionItem)) {
            return convertView;
        }
        ChatSessionItem sessionItem = (ChatSessionItem) item;
        // The cast assumes the row view was made with a MyMessageViewHolder as its tag.
        MyMessageViewHolder holder = (MyMessageViewHolder) convertView.getTag();
        holder.nameView.setText(sessionItem.name);
        holder.descriptionView.setText(sessionItem.description);
        holder.descriptionView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(sessionItem.red
                ? R.color.my_message_item_content_highlight : R.color.my_message_item_content_normal));
        holder.timeView.setText(sessionItem.formattedTime);
        // The new tip, send status, state and letter views are hidden so that a recycled view
        // keeps none of them.
        holder.newTipView.setVisibility(View.GONE);
        // The count badge shows only when formatCount gave text.
        holder.newCountView.setVisibility(sessionItem.unreadText != null ? View.VISIBLE : View.GONE);
        holder.newCountView.setText(sessionItem.unreadText);
        holder.sendStatusView.setVisibility(View.GONE);
        holder.stateView.setVisibility(View.GONE);
        holder.avatarIcon.setVisibility(View.VISIBLE);
        MessageUtils2.setIcon2(sessionItem.iconUrl, sessionItem.defaultIconType, holder);
        holder.letterIcon.setVisibility(View.GONE);
        return convertView;
    }
}
