package com.baidu.searchbox.push;

import android.view.View;

import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Builds and binds items only for sessions whose chat type is 3. Null input, a non-ChatSession or
 * any other chat type yields null.
 */
public class MyMessageBinder extends ChatSessionItemFactory {
    public static Interceptable $ic = null;
    /**
     * The "& false" keeps DEBUG false in every build, so bindView never throws for a bad item.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & false;

    @Override
    public MyMessageItem buildItem(Object homeBean, Object homeMarkedBean) {
        // A non-null interceptor result replaces this method's own work.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(37425, this, homeBean, homeMarkedBean);
            if (invokeLL != null) {
                return (MyMessageItem) invokeLL.objValue;
            }
        }
        GroupMessageItem item = null;
        // This is the single home entry aggregating all group chats. Its title comes from
        // resources, and its unread state uses the global count, not this session's own count.
        if (!(homeBean == null || homeBean == null || !(homeBean instanceof ChatSession))) {
            ChatSession session = (ChatSession) homeBean;
            if (session.getChatType() == 3) {
                item = new GroupMessageItem();
                item.isHomeItem = true;
                item.iconUrl = null;
                item.name = AppContextHolder.getAppContext().getResources().getString(R.string.massge_chat_aggregate_title);
                item.description = session.getLastMsg();
                // The session time is scaled by 1000 before formatting, for example 90 becomes
                // 90000.
                item.time = session.getLastMsgTime() * 1000;
                item.formattedTime = MessageUtils2.formatTime(AppContextHolder.getAppContext(), item.time);
                // hasRead and badgeText read the unread count in two separate calls.
                item.hasRead = MessageUtils2.getUnreadCount() <= 0;
                item.red = session.isRed();
                item.badgeText = MessageUtils2.formatCount(MessageUtils2.getUnreadCount());
                item.state = mapSessionState(session.getState());
                item.groupId = session.getContacter();
                // The home item uses icon type 6 and per-group items use 4. Only home items pass
                // it to loadIcon in bindView.
                item.defaultIconType = 6;
            }
        }
        return item;
    }

    @Override
    public MyMessageItem createItem(Object chatSession) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(37424, this, chatSession);
            if (invokeL != null) {
                return (MyMessageItem) invokeL.objValue;
            }
        }
        GroupMessageItem item = null;
        if (!(chatSession == null || chatSession == null || !(chatSession instanceof ChatSession))) {
            ChatSession session = (ChatSession) chatSession;
            // A per-group item keeps the session's own icon, name and new-message count.
            if (session.getChatType() == 3) {
                item = new GroupMessageItem();
                item.iconUrl = session.getIconUrl();
                item.name = session.getName();
                item.description = session.getLastMsg();
                item.time = session.getLastMsgTime() * 1000;
                item.formattedTime = MessageUtils2.formatTime(AppContextHolder.getAppContext(), item.time);
                item.hasRead = session.getNewMsgSum() <= 0;
                item.red = session.isRed();
                item.badgeText = MessageUtils2.formatCount(session.getNewMsgSum());
                item.state = mapSessionState(session.getState());
                item.groupId = session.getContacter();
                item.defaultIconType = 4;
            }
        }
        return item;
    }

    @Override
    public View bindView(View view, MyMessageItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(37423, this, view, item);
            if (invokeLL != null) {
                return (View) invokeLL.objValue;
            }
        }
        if (item != null && item != null && (item instanceof GroupMessageItem)) {
            GroupMessageItem groupItem = (GroupMessageItem) item;
            // The view's tag must already be a MyMessageViewHolder. A view without a tag fails
            // with NullPointerException on the first field access.
            MyMessageViewHolder tag = (MyMessageViewHolder) view.getTag();
            tag.nameView.setText(groupItem.name);
            tag.letterIcon.setLetter(groupItem.name);
            tag.letterIcon.setTextSize(AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.message_letter_size));
            tag.descriptionView.setText(groupItem.description);
            if (groupItem.red) {
                tag.descriptionView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.my_message_item_content_highlight));
            } else {
                tag.descriptionView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.my_message_item_content_normal));
            }
            tag.timeView.setText(groupItem.formattedTime);
            // Visibility values follow View: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
            tag.newTipView.setVisibility(View.GONE);
            // formatCount may return null, which hides the count badge.
            if (groupItem.badgeText != null) {
                tag.newCountView.setVisibility(View.VISIBLE);
                tag.newCountView.setText(groupItem.badgeText);
            } else {
                tag.newCountView.setVisibility(View.GONE);
            }
            // State 2 shows the sent icon, 1 shows the failed icon and 3 shows the draft label.
            // Any other value, including the default -1, hides both.
            if (groupItem.state == 2) {
                tag.sendStatusView.setVisibility(View.VISIBLE);
                tag.sendStatusView.setImageResource(R.drawable.my_message_item_send);
                tag.stateView.setVisibility(View.GONE);
            } else if (groupItem.state == 1) {
                tag.sendStatusView.setVisibility(View.VISIBLE);
                tag.sendStatusView.setImageResource(R.drawable.my_message_item_failed);
                tag.stateView.setVisibility(View.GONE);
            } else if (groupItem.state == 3) {
                tag.sendStatusView.setVisibility(View.GONE);
                tag.stateView.setVisibility(View.VISIBLE);
                tag.stateView.setText(R.string.my_message_item_state_draft);
            } else {
                tag.sendStatusView.setVisibility(View.GONE);
                tag.stateView.setVisibility(View.GONE);
            }
            // Home items load an avatar, while group items draw a letter icon colored by groupId.
            // The hidden view stays INVISIBLE, so layout space is kept.
            if (item.isHomeItem) {
                tag.avatarIcon.setVisibility(View.VISIBLE);
                tag.letterIcon.setVisibility(View.INVISIBLE);
                MessageUtils2.setIcon2(groupItem.iconUrl, groupItem.defaultIconType, tag);
            } else {
                tag.letterIcon.setVisibility(View.VISIBLE);
                tag.letterIcon.setBackgroundColorMark(groupItem.groupId);
                tag.avatarIcon.setVisibility(View.INVISIBLE);
            }
            if (groupItem.isPinned) {
                tag.rootLayout.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.message_list_item_marktop_background));
            } else {
                tag.rootLayout.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.xsearch_list_item_background));
            }
        } else if (DEBUG) {
            throw new RuntimeException("The MyMessageItem is null or not a UserMessageItem!");
        }
        return view;
    }
}
