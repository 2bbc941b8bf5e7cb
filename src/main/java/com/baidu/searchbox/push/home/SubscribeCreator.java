/*
 * Builds the rows for a subscription aggregate page. It reads every stored push message and keeps
 * each PushMessage whose cateId, as text, equals the app id of a subscription with the requested
 * classType. Each kept message gets its read flag refreshed and becomes a row through getItemOne.
 * The title is that of the first category whose mType equals classType, or null if none matches.
 */
package com.baidu.searchbox.push.home;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.push.PushMsgManager;
import com.baidu.searchbox.push.MessageItemManager;
import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.subscribes.SubscribeCategory;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.subscribes.SubscribeManager;

import java.util.ArrayList;
import java.util.List;

public class SubscribeCreator extends PageDataSource<MyMessageItem> {

    @Override
    public List<MyMessageItem> getItems(int id, int classType) {
        Context context = AppContextHolder.getAppContext();
        List<MyMessageItem> items = new ArrayList<MyMessageItem>();
        BaiduMsgControl msgControl = BaiduMsgControl.getInstance(context);
        List<PushMsgManager.MessageBase> messages = msgControl.queryMessages();
        // 订阅消息， single item（一种类型）
        List<SubscribeInfo> subscribeInfo = SubscribeManager.getInstance().getSubscribeInfos(false);
        if (messages != null) {
            for (PushMsgManager.MessageBase base : messages) {
                if (base == null || !(base instanceof PushMsgManager.PushMessage)) {
                    continue;
                }
                // A message yields one row per matching subscription, so two subscriptions sharing
                // an app id and class type give it two rows.
                for (SubscribeInfo info : subscribeInfo) {
                    if (info.getClassType() == classType
                            && TextUtils.equals(info.getAppId(), String.valueOf(((PushMsgManager.PushMessage) base).cateId))) {
                        // The read state is written onto the message before createItem, so the new
                        // item reflects it.
                        base.isRead = msgControl.isRead(AppContextHolder.getAppContext(), ((PushMsgManager.PushMessage) base).cateId);
                        MyMessageItem item = MessageItemManager.getInstance().getItemOne().createItem(base);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
            }
        }
        // Empty when no messages are stored or none match.
        return items;
    }

    @Override
    public String getTitle(int id, int classType) {
        // Stays null when the category list is null or has no category of this class type.
        String title = null;
        List<SubscribeCategory> categories = SubscribeManager.getInstance().getCategories();
        if (categories != null) {
            for (SubscribeCategory category : categories) {
                if (category != null && category.mType == classType) {
                    title = category.mTitle;
                    break;
                }
            }
        }
        return title;
    }
}
