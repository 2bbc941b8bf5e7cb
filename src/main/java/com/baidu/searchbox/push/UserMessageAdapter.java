/*
 * Builds UserMessageItem rows for one-to-one chat sessions (chat type 0) and binds them to row
 * views. createItem maps one session to a row with its own icon, last message, time and unread
 * count, while buildItem makes a home entry with the chat aggregate title and an unread count
 * taken from MessageUtils2.getUnreadCount. Both pass the session state through mapSessionState,
 * and bindView turns the resulting code into a sending, failed or draft indicator.
 */
package com.baidu.searchbox.push;

import android.view.View;

import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class UserMessageAdapter extends ChatSessionItemFactory {
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & false);

    @Override
    public MyMessageItem createItem(Object item) {
        // Stays null for anything that is not a ChatSession or whose chat type is not 0.
        MyMessageItem result = null;
        if (item != null && (item instanceof ChatSession)) {
            ChatSession bindedItem = (ChatSession) item;
            if (bindedItem.getChatType() == 0) {
                UserMessageItem messageItem = new UserMessageItem();
                messageItem.iconUrl = bindedItem.getIconUrl();
                messageItem.name = bindedItem.getName();
                messageItem.description = bindedItem.getLastMsg();
                // Session time is in seconds; e.g. 1600000000 becomes 1600000000000 ms before
                // formatting.
                messageItem.time = bindedItem.getLastMsgTime() * 1000;
                messageItem.formattedTime = MessageUtils2.formatTime(AppContextHolder.getAppContext(), messageItem.time);
                // The row counts as read when the session has no new messages; red is copied for
                // bindView's highlight color.
                messageItem.hasRead = bindedItem.getNewMsgSum() <= 0;
                messageItem.red = bindedItem.isRed();
                messageItem.unreadText = MessageUtils2.formatCount(bindedItem.getNewMsgSum());
                // bindView gives meaning only to the mapped codes 1, 2 and 3.
                messageItem.state = mapSessionState(bindedItem.getState());
                messageItem.contacterId = bindedItem.getContacter();
                messageItem.defaultIconType = 4;
                result = messageItem;
            }
        }
        return result;
    }

    @Override
    public View bindView(View convertView, MyMessageItem item) {
        if (item == null || !(item instanceof UserMessageItem)) {
            if (DEBUG) {
                throw new RuntimeException("The MyMessageItem is null or not a UserMessageItem!");
            }
            return convertView;
        }
        UserMessageItem userItem = (UserMessageItem) item;
        MyMessageViewHolder holder = (MyMessageViewHolder) convertView.getTag();
        holder.nameView.setText(userItem.name);
        holder.descriptionView.setText(userItem.description);
        // Red sessions show the description in the highlight color, others reset to the normal
        // color, as row views are recycled.
        if (userItem.red) {
            holder.descriptionView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.my_message_item_content_highlight));
        } else {
            holder.descriptionView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.my_message_item_content_normal));
        }
        holder.timeView.setText(userItem.formattedTime);
        holder.newTipView.setVisibility(View.GONE);
        // Only a null unreadText hides the badge here, so an empty string would still show an
        // empty badge.
        if (userItem.unreadText != null) {
            holder.newCountView.setVisibility(View.VISIBLE);
            holder.newCountView.setText(userItem.unreadText);
        } else {
            holder.newCountView.setVisibility(View.GONE);
        }
        // State 2 shows the sending icon, 1 the failed icon and 3 the draft label; any other value
        // hides both indicators.
        if (userItem.state == 2) {
            holder.sendStatusView.setVisibility(View.VISIBLE);
            holder.sendStatusView.setImageResource(R.drawable.my_message_item_send);
            holder.stateView.setVisibility(View.GONE);
        } else if (userItem.state == 1) {
            holder.sendStatusView.setVisibility(View.VISIBLE);
            holder.sendStatusView.setImageResource(R.drawable.my_message_item_failed);
            holder.stateView.setVisibility(View.GONE);
        } else if (userItem.state == 3) {
            holder.sendStatusView.setVisibility(View.GONE);
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setText(R.string.my_message_item_state_draft);
        } else {
            holder.sendStatusView.setVisibility(View.GONE);
            holder.stateView.setVisibility(View.GONE);
        }
        holder.avatarIcon.setVisibility(View.VISIBLE);
        MessageUtils2.setIcon2(userItem.iconUrl, userItem.defaultIconType, holder);
        holder.letterIcon.setVisibility(View.GONE);
        // Neither builder here sets isPinned, so the background follows whatever value the item
        // carries.
        if (userItem.isPinned) {
            holder.rootLayout.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.message_list_item_marktop_background));
        } else {
            holder.rootLayout.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.xsearch_list_item_background));
        }
        return convertView;
    }

    @Override
    public MyMessageItem buildItem(Object aBindedItem, Object aIcon) {
        if (aBindedItem == null || !(aBindedItem instanceof ChatSession)) {
            return null;
        }
        ChatSession bindedItem = (ChatSession) aBindedItem;
        if (bindedItem.getChatType() != 0) {
            return null;
        }
        UserMessageItem messageItem = new UserMessageItem();
        // This row stands for all chats on the home list, so it uses the fixed aggregate title, no
        // icon URL and default icon type 6 instead of the session's own.
        messageItem.isHomeItem = true;
        messageItem.iconUrl = null;
        messageItem.name = AppContextHolder.getAppContext().getResources().getString(R.string.massge_chat_aggregate_title);
        messageItem.description = bindedItem.getLastMsg();
        messageItem.time = bindedItem.getLastMsgTime() * 1000;
        messageItem.formattedTime = MessageUtils2.formatTime(AppContextHolder.getAppContext(), messageItem.time);
        // Read state and badge use the total from MessageUtils2.getUnreadCount rather than this
        // session's new-message count.
        boolean z = MessageUtils2.getUnreadCount() <= 0;
        messageItem.hasRead = z;
        messageItem.red = bindedItem.isRed();
        messageItem.unreadText = MessageUtils2.formatCount(MessageUtils2.getUnreadCount());
        messageItem.state = mapSessionState(bindedItem.getState());
        messageItem.contacterId = bindedItem.getContacter();
        messageItem.defaultIconType = 6;
        return messageItem;
    }
}
