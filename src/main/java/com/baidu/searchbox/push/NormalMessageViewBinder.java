/*
 * Turns push messages into NormalMessageItem entries and fills a list row's view holder from them.
 * buildItem takes its icon and link either from the subscription registered for the message's
 * category or, when a SubscribeCategory is passed as extra, from that category, which also marks
 * the item as a home item. bindView then sets the holder's views and hands the icon choice to
 * MessageUtils2.setIcon2.
 */
package com.baidu.searchbox.push;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.subscribes.SubscribeCategory;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.subscribes.SubscribeManager;

public class NormalMessageViewBinder extends MyMessageItemRenderer {
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & true);

    @Override
    public MyMessageItem createItem(Object object) {
        // Passing false means no SubscribeCategory is given, so buildItem takes the subscription
        // lookup path.
        return buildItem(object, false);
    }

    @Override
    public MyMessageItem buildItem(Object param, Object extra) {
        // Returns null when param is null or not a PushMessage.
        NormalMessageItem item = null;
        if (param != null && (param instanceof PushMsgManager.PushMessage)) {
            PushMsgManager.PushMessage pushMag = (PushMsgManager.PushMessage) param;
            item = new NormalMessageItem();
            item.name = pushMag.mTitle;
            item.description = pushMag.mContent;
            // The message time is scaled by 1000 before it reaches formatTime, which reads it as
            // milliseconds.
            item.time = pushMag.time * 1000L;
            item.formattedTime = MessageUtils2.formatTime(AppContextHolder.getAppContext(), item.time);
            item.iconUrl = pushMag.mIconUrl;
            item.hasRead = pushMag.isRead;
            // o2oType 1 selects default icon type 2, the card drawable in setIcon2; every other
            // value selects the app icon.
            if (pushMag.o2oType == 1) {
                item.defaultIconType = 2;
            } else {
                item.defaultIconType = 1;
            }
            item.cateId = (int) pushMag.cateId;
            // Without a category, a subscription found for the category id supplies the link and
            // replaces the message's own icon URL.
            if (extra == null || !(extra instanceof SubscribeCategory)) {
                SubscribeInfo subInfo = SubscribeManager.getInstance().getSubscribeInfo(String.valueOf(pushMag.cateId));
                if (subInfo != null) {
                    item.url = subInfo.getUrl();
                    item.iconUrl = subInfo.getIconUrl();
                }
            } else {
                // With a category, its icon and title replace the message's. An empty title falls
                // back to a localized default aggregate title, and the category type becomes the
                // sort weight.
                item.isHomeItem = true;
                item.iconUrl = ((SubscribeCategory) extra).mIconUrl;
                item.name = ((SubscribeCategory) extra).mTitle;
                if (TextUtils.isEmpty(item.name)) {
                    item.name = AppContextHolder.getAppContext().getResources().getString(R.string.massge_default_aggregate_title);
                }
                item.sortWeight = ((SubscribeCategory) extra).mType;
            }
        }
        return item;
    }

    @Override
    public View bindView(View v, MyMessageItem item) {
        // A wrong item type throws only in debug builds; otherwise the view is returned untouched.
        if (item == null || !(item instanceof NormalMessageItem)) {
            if (DEBUG) {
                throw new RuntimeException("The MyMessageItem is null or not a MyNormalMessageItem!");
            }
        } else {
            NormalMessageItem pushItem = (NormalMessageItem) item;
            // The view must already carry a MyMessageViewHolder as its tag, set by whoever created
            // it.
            MyMessageViewHolder holder = (MyMessageViewHolder) v.getTag();
            holder.nameView.setText(pushItem.name);
            holder.nameView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_text_black));
            holder.descriptionView.setText(pushItem.description);
            holder.descriptionView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.my_message_item_content_normal));
            holder.timeView.setText(pushItem.formattedTime);
            // The count badge, state view and send status stay hidden for normal messages; unread
            // state shows only through the new-tip dot.
            holder.newCountView.setVisibility(View.GONE);
            if (pushItem.hasRead) {
                holder.newTipView.setVisibility(View.GONE);
            } else {
                holder.newTipView.setVisibility(View.VISIBLE);
            }
            holder.stateView.setVisibility(View.GONE);
            holder.sendStatusView.setVisibility(View.GONE);
            holder.avatarIcon.setVisibility(View.VISIBLE);
            MessageUtils2.setIcon2(pushItem.iconUrl, pushItem.defaultIconType, holder);
            // The letter icon is hidden because the avatar image is always shown for these items.
            holder.letterIcon.setVisibility(View.GONE);
            // Pinned items get the mark-top background, and all others get the standard list item
            // background.
            if (pushItem.isPinned) {
                holder.rootLayout.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.message_list_item_marktop_background));
            } else {
                holder.rootLayout.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.xsearch_list_item_background));
            }
        }
        return v;
    }
}
