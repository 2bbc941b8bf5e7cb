/*
 * Turns IM chat sessions of chat type 6 into CommentMessageItem rows and binds them to recycled
 * row views. buildItem parses the session's last message as JSON for text, icon, time and link
 * fields, then fills name, unread count and pin state from the session itself; createItem calls it
 * with no second object. When a SessionClass is passed, the item becomes a home entry whose
 * avatar, title, sort weight and unread count come from that object; otherwise avatar and page URL
 * come from a synchronous public-account lookup. bindView expects each row's tag to hold a
 * MyMessageViewHolder.
 */
package com.baidu.searchbox.push;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.android.imsdk.chatmessage.SessionClass;
import com.baidu.android.imsdk.pubaccount.PaInfo;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentMessageAdapter extends MyMessageItemRenderer {
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & false);

    @Override
    public MyMessageItem createItem(Object item) {
        // Passing null as the second argument makes buildItem take its single-session path.
        return buildItem(item, null);
    }

    @Override
    public View bindView(View convertView, MyMessageItem item) {
        // An item of the wrong kind leaves the row view unchanged.
        if (item == null || !(item instanceof CommentMessageItem)) {
            if (DEBUG) {
                throw new RuntimeException("The MyMessageItem is null or not a CommentMessageItem!");
            }
            return convertView;
        }
        CommentMessageItem commentItem = (CommentMessageItem) item;
        // Relies on the row having been inflated with a MyMessageViewHolder as its tag; without
        // one the next line would throw.
        MyMessageViewHolder holder = (MyMessageViewHolder) convertView.getTag();
        holder.nameView.setText(commentItem.name);
        holder.nameView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_text_black));
        holder.descriptionView.setText(commentItem.description);
        holder.descriptionView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.my_message_item_content_normal));
        holder.timeView.setText(commentItem.formattedTime);
        // An empty unreadText hides the count badge; which counts give an empty text is decided by
        // formatCount.
        if (TextUtils.isEmpty(commentItem.unreadText)) {
            holder.newCountView.setVisibility(View.GONE);
        } else {
            holder.newCountView.setVisibility(View.VISIBLE);
            holder.newCountView.setText(commentItem.unreadText);
        }
        // Comment rows never show the new-tip marker, state text or send status, so these are
        // hidden explicitly in case a recycled view had them visible.
        holder.newTipView.setVisibility(View.GONE);
        holder.stateView.setVisibility(View.GONE);
        holder.sendStatusView.setVisibility(View.GONE);
        holder.avatarIcon.setVisibility(View.VISIBLE);
        MessageUtils2.setIcon2(commentItem.iconUrl, commentItem.defaultIconType, holder);
        holder.letterIcon.setVisibility(View.GONE);
        // Pinned rows get the mark-top background and all others reset to the normal one, so a
        // recycled pinned view does not keep its highlight.
        if (commentItem.isPinned) {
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
        // Only sessions of chat type 6 are turned into comment items; any other type yields null.
        if (bindedItem.getChatType() != 6) {
            return null;
        }
        CommentMessageItem messageItem = new CommentMessageItem();
        String lastMsg = bindedItem.getLastMsg();
        // An empty last message skips parsing and leaves the JSON-derived fields at their
        // defaults; the item is still built.
        if (!TextUtils.isEmpty(lastMsg)) {
            try {
                JSONObject obj = new JSONObject(lastMsg);
                // msg, description, time and app_id are required, since getJSONObject, getString,
                // getLong and getInt throw when a key is missing; icon, url, opentype and schema
                // are optional and fall back to an empty string or 0.
                JSONObject msg = obj.getJSONObject("msg");
                messageItem.description = msg.getString("description");
                messageItem.iconUrl = msg.optString("icon");
                // The JSON time is in seconds; multiplying by 1000 gives milliseconds, e.g.
                // 1500000000 becomes 1500000000000.
                messageItem.time = obj.getLong("time") * 1000;
                messageItem.appId = String.valueOf(obj.getInt("app_id"));
                messageItem.url = msg.optString("url");
                messageItem.subType = msg.optInt("");
                messageItem.mOpenType = msg.optInt("opentype");
                messageItem.mScheme = msg.optString("schema");
            } catch (JSONException ex) {
                if (DEBUG) {
                    ex.printStackTrace();
                }
                // Malformed or incomplete JSON discards the whole item, so the caller gets null.
                messageItem = null;
            }
        }
        if (messageItem == null) {
            return null;
        }
        messageItem.name = bindedItem.getName();
        messageItem.formattedTime = MessageUtils2.formatTime(AppContextHolder.getAppContext(), messageItem.time);
        // A new-message count of zero or less marks the item read; z is then reused for the pin
        // flag.
        boolean z = bindedItem.getNewMsgSum() <= 0;
        messageItem.hasRead = z;
        messageItem.unreadText = MessageUtils2.formatCount(bindedItem.getNewMsgSum());
        messageItem.paId = bindedItem.getContacter();
        // Only a mark-top value of exactly 1 pins the row; any other value leaves it unpinned.
        if (bindedItem.getMarkTop() == 1) {
            z = true;
        } else {
            z = false;
        }
        messageItem.isPinned = z;
        messageItem.markTopTime = bindedItem.getMarkTopTime();
        messageItem.defaultIconType = 1;
        // Without a SessionClass this is a single-session row: a synchronous lookup of the
        // contacter's public-account info replaces the JSON icon with its avatar and sets paUrl,
        // and a null lookup keeps the JSON icon.
        if (aIcon == null || !(aIcon instanceof SessionClass)) {
            PaInfo paInfo = IMBoxManager.getPaInfoSync(AppContextHolder.getAppContext(), bindedItem.getContacter());
            if (paInfo == null) {
                return messageItem;
            }
            messageItem.paUrl = paInfo.getUrl();
            messageItem.iconUrl = paInfo.getAvatar();
            return messageItem;
        }
        // With a SessionClass the row stands for an aggregate on the home list, so its avatar,
        // title, sort weight and unread state replace the values taken from the session.
        messageItem.isHomeItem = true;
        messageItem.iconUrl = ((SessionClass) aIcon).getAvatarurl();
        messageItem.name = ((SessionClass) aIcon).getTitle();
        // An empty aggregate title falls back to the default aggregate string resource.
        if (TextUtils.isEmpty(messageItem.name)) {
            messageItem.name = AppContextHolder.getAppContext().getResources().getString(R.string.massge_default_aggregate_title);
        }
        messageItem.sortWeight = ((SessionClass) aIcon).getType();
        z = ((SessionClass) aIcon).getUnread() <= 0;
        messageItem.hasRead = z;
        messageItem.unreadText = MessageUtils2.formatCount(((SessionClass) aIcon).getUnread());
        return messageItem;
    }
}
