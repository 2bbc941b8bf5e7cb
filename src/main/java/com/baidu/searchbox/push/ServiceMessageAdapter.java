/*
 * Turns IM chat sessions of chat type 7 into CambrianMessageItem list entries and binds those
 * entries onto reused row views. buildItem fills the item from the ChatSession and then either
 * looks up account info by contacter id or, when a SessionClass is passed as extra data, takes
 * icon, title, sort weight and unread count from that aggregate instead; createItem is the variant
 * with no extra data. bindView needs a convertView whose tag already holds a MyMessageViewHolder.
 * As in PushUtil, each method defers to the static $ic hook whenever it returns a non-null result.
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
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ServiceMessageAdapter extends ChatSessionItemFactory {
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & true);
    /**
     * Static hook checked first by each method; null means the local logic always runs.
     */
    public static Interceptable $ic;

    @Override
    public View bindView(View convertView, MyMessageItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(37168, this, convertView, item);
            if (invokeLL != null) {
                return (View) invokeLL.objValue;
            }
        }
        if (item == null || !(item instanceof CambrianMessageItem)) {
            if (DEBUG) {
                throw new RuntimeException("The MyMessageItem is null or not a MyServiceMessageItem!");
            }
        } else {
            CambrianMessageItem cambrianItem = (CambrianMessageItem) item;
            // Precondition: the row was inflated with a MyMessageViewHolder tag; a missing tag
            // makes the next line throw a NullPointerException.
            MyMessageViewHolder holder = (MyMessageViewHolder) convertView.getTag();
            holder.nameView.setText(cambrianItem.name);
            // Colors, texts and visibilities are set on every bind, so a reused row keeps nothing
            // from the item it showed before.
            holder.nameView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_text_black));
            holder.descriptionView.setText(cambrianItem.description);
            holder.descriptionView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.my_message_item_content_normal));
            holder.timeView.setText(cambrianItem.formattedTime);
            holder.newTipView.setVisibility(View.GONE);
            // The unread badge appears only when unreadText is non-empty.
            if (TextUtils.isEmpty(cambrianItem.unreadText)) {
                holder.newCountView.setVisibility(View.GONE);
            } else {
                holder.newCountView.setVisibility(View.VISIBLE);
                holder.newCountView.setText(cambrianItem.unreadText);
            }
            // State mapping: 2 shows the send drawable, 1 the failed drawable, 3 hides the icon
            // and shows the draft label, and any other value hides both.
            if (cambrianItem.state == 2) {
                holder.sendStatusView.setVisibility(View.VISIBLE);
                holder.sendStatusView.setImageResource(R.drawable.my_message_item_send);
                holder.stateView.setVisibility(View.GONE);
            } else if (cambrianItem.state == 1) {
                holder.sendStatusView.setVisibility(View.VISIBLE);
                holder.sendStatusView.setImageResource(R.drawable.my_message_item_failed);
                holder.stateView.setVisibility(View.GONE);
            } else if (cambrianItem.state == 3) {
                holder.sendStatusView.setVisibility(View.GONE);
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText(R.string.my_message_item_state_draft);
            } else {
                holder.sendStatusView.setVisibility(View.GONE);
                holder.stateView.setVisibility(View.GONE);
            }
            // Rows from this adapter always use the avatar view and never the letter icon.
            holder.avatarIcon.setVisibility(View.VISIBLE);
            MessageUtils2.setIcon2(cambrianItem.iconUrl, cambrianItem.defaultIconType, holder);
            holder.letterIcon.setVisibility(View.GONE);
            // Pinned items get the mark-top background; all others get the default list-item
            // background.
            if (cambrianItem.isPinned) {
                holder.rootLayout.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.message_list_item_marktop_background));
            } else {
                holder.rootLayout.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.xsearch_list_item_background));
            }
        }
        return convertView;
    }

    @Override
    public MyMessageItem createItem(Object object) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(37169, this, object);
            if (invokeL != null) {
                return (MyMessageItem) invokeL.objValue;
            }
        }
        return buildItem(object, null);
    }

    @Override
    public MyMessageItem buildItem(Object data, Object extraData) {
        // Read flag for the aggregate branch: it stays true unless the SessionClass reports unread
        // > 0.
        boolean z = true;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(37170, this, data, extraData);
            if (invokeLL != null) {
                return (MyMessageItem) invokeLL.objValue;
            }
        }
        // Stays null for a non-ChatSession input or any other chat type, so callers receive null
        // for those.
        CambrianMessageItem item = null;
        if (data != null && (data instanceof ChatSession)) {
            ChatSession session = (ChatSession) data;
            if (session.getChatType() == 7) {
                item = new CambrianMessageItem();
                item.description = session.getLastMsg();
                // The session time is in seconds and is scaled to milliseconds, e.g. 1,500,000,000
                // becomes 1,500,000,000,000.
                item.time = session.getLastMsgTime() * 1000L;
                item.name = session.getName();
                item.formattedTime = MessageUtils2.formatTime(AppContextHolder.getAppContext(), item.time);
                // Read when there are no new messages; a count of 0 or less counts as read.
                item.hasRead = session.getNewMsgSum() <= 0;
                item.unreadText = MessageUtils2.formatCount(session.getNewMsgSum());
                item.paId = session.getContacter();
                // Pinned only when getMarkTop() is exactly 1; any other value gives false.
                boolean pinned = true;
                if (session.getMarkTop() != 1) {
                    pinned = false;
                }
                item.isPinned = pinned;
                item.markTopTime = session.getMarkTopTime();
                // Default icon type set before the branch below, which may or may not supply an
                // iconUrl.
                item.defaultIconType = 1;
                item.state = mapSessionState(session.getState());
                // The instanceof check also rejects null, so every non-SessionClass extra value
                // takes the lookup branch.
                if (extraData == null || !(extraData instanceof SessionClass)) {
                    // When the lookup returns null, paUrl and iconUrl stay unset and the item
                    // keeps only defaultIconType for its icon.
                    PaInfo paInfo = IMBoxManager.getPaInfoSync(AppContextHolder.getAppContext(), session.getContacter());
                    if (paInfo != null) {
                        item.paUrl = paInfo.getUrl();
                        item.iconUrl = paInfo.getAvatar();
                    }
                } else {
                    // Aggregate entry: its title, avatar, weight and unread count override the
                    // values taken from the session above.
                    item.isHomeItem = true;
                    item.iconUrl = ((SessionClass) extraData).getAvatarurl();
                    item.name = ((SessionClass) extraData).getTitle();
                    // An empty aggregate title falls back to the default aggregate title string
                    // resource.
                    if (TextUtils.isEmpty(item.name)) {
                        item.name = AppContextHolder.getAppContext().getResources().getString(R.string.massge_default_aggregate_title);
                    }
                    // The aggregate's type number becomes the item's sort weight.
                    item.sortWeight = ((SessionClass) extraData).getType();
                    if (((SessionClass) extraData).getUnread() > 0) {
                        z = false;
                    }
                    item.hasRead = z;
                    // Unread text comes from the aggregate count, not the session's new-message
                    // sum used earlier.
                    item.unreadText = MessageUtils2.formatCount(((SessionClass) extraData).getUnread());
                }
            }
        }
        return item;
    }
}
