/*
 * Turns IM chat sessions into public-account list items and binds those items to list rows.
 * buildItem parses the session's last-message JSON and fills in name, time, unread and pin data.
 * It then takes icon, name and unread either from an aggregate SessionClass passed as extra or
 * from a synchronous public-account lookup. bindView shows only the PaMessageItem fields that
 * buildItem set, and mapSessionState translates raw session state codes.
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

/**
 * 会话item的工厂类: builds public-account items from chat sessions and binds their rows; maps
 * session states.
 */
public class ChatSessionItemFactory extends MyMessageItemRenderer {
    /**
     * Always false, because the global flag is ANDed with false, so the debug throws and stack
     * traces below never run.
     */
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & false);

    @Override
    public View bindView(View convertView, MyMessageItem item) {

        // A null or non-PaMessageItem item is returned unchanged as the given row.
        if(null == item || !(item instanceof PaMessageItem)) {

            if(DEBUG){
                throw new RuntimeException("The MyMessageItem is null or not a MyServiceMessageItem!");
            }
            return convertView;
        }

        PaMessageItem paItem = (PaMessageItem)item;
        // The row's tag must already hold a MyMessageViewHolder, or this cast fails.
        MyMessageViewHolder holder = (MyMessageViewHolder)convertView.getTag();

        holder.nameView.setText(paItem.name);
        holder.nameView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_text_black));

        holder.descriptionView.setText(paItem.description);
        holder.descriptionView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.my_message_item_content_normal));

        holder.timeView.setText(paItem.formattedTime);

        // unreadText is null when the session has no new messages, so a zero count hides the
        // badge.
        if(!TextUtils.isEmpty(paItem.unreadText)){

            holder.newCountView.setVisibility(View.VISIBLE);
            holder.newCountView.setText(paItem.unreadText);
        }
        else {

            holder.newCountView.setVisibility(View.GONE);
        }


        holder.newTipView.setVisibility(View.GONE);
        holder.stateView.setVisibility(View.GONE);
        holder.sendStatusView.setVisibility(View.GONE);

        //icon
        holder.avatarIcon.setVisibility(View.VISIBLE);
        MessageUtils2.setIcon2(paItem.iconUrl,paItem.defaultIconType, holder);

        holder.letterIcon.setVisibility(View.GONE);

        // Both branches set the background, so a recycled row never keeps the pinned look.
        if (paItem.isPinned) {

            holder.rootLayout
                    .setBackground(AppContextHolder.getAppContext().getResources()
                            .getDrawable(R.drawable.message_list_item_marktop_background));
        } else {

            holder.rootLayout.setBackground(AppContextHolder.getAppContext().getResources()
                    .getDrawable(R.drawable.xsearch_list_item_background));
        }

        return convertView;
    }

    @Override
    public MyMessageItem createItem(Object obj) {
        // With no extra, buildItem takes the non-aggregate path and looks up public-account info.
        return  buildItem(obj,null);
    }

    @Override
    public MyMessageItem buildItem(Object obj, Object extra) {

        if(null == obj || !(obj instanceof ChatSession)){
            return null;
        }

        // Only chat types 1 and 5 produce an item; every other session yields null.
        if(!(((ChatSession)obj).getChatType() == 1
        || ((ChatSession)obj).getChatType() == 5)){
            return null;
        }

        PaMessageItem paItem = new PaMessageItem();

        //解析lastMsg
        String lastMsg = ((ChatSession)obj).getLastMsg();
        // An empty lastMsg skips parsing, so the item keeps its default description, icon, time
        // and app id but is still returned.
        if(!TextUtils.isEmpty(lastMsg)){
            try {
                JSONObject json = new JSONObject(lastMsg);
                // msg, description, time and app_id are required: a missing one throws and makes
                // the whole result null, while icon is optional through optString.
                JSONObject json_msg = json.getJSONObject("msg");
                paItem.description = json_msg.getString("description");
                paItem.iconUrl = json_msg.optString("icon");
                // The JSON time is in seconds, so 1700 becomes 1700000 ms.
                paItem.time = json.getLong("time") * 1000L;
                paItem.appId = String.valueOf(json.getInt("app_id"));
            } catch (JSONException e) {
                if(DEBUG){
                    e.printStackTrace();
                }
                paItem = null;
            }
        }

        if(null != paItem){

            paItem.name = ((ChatSession)obj).getName();
            paItem.formattedTime = MessageUtils2.formatTime(AppContextHolder.getAppContext(),paItem.time);

            paItem.unreadText = MessageUtils2.formatCount(((ChatSession)obj).getNewMsgSum());
            // The item counts as read only when the new-message sum is zero or below; 3 new
            // messages give hasRead false and unreadText 3.
            paItem.hasRead = ((ChatSession)obj).getNewMsgSum() > 0 ? false:true;

            paItem.paId = ((ChatSession)obj).getContacter();
            paItem.isPinned = ((ChatSession)obj).getMarkTop() == 1 ? true : false;
            paItem.markTopTime = ((ChatSession)obj).getMarkTopTime();
            paItem.defaultIconType = 1;

            // extra 为SessionClass 则说明是聚合类型
            if((null != extra) && extra instanceof SessionClass){

                paItem.isHomeItem = true;
                paItem.iconUrl = ((SessionClass) extra).getAvatarurl();
                paItem.name = ((SessionClass)extra).getTitle();
                if(TextUtils.isEmpty(paItem.name)){
                    paItem.name = AppContextHolder.getAppContext().getResources().getString(R.string.massge_default_aggregate_title);
                }
                paItem.sortWeight = ((SessionClass)extra).getType();


                paItem.hasRead = ((SessionClass)extra).getUnread() > 0 ? false:true;
                paItem.unreadText = MessageUtils2.formatCount(((SessionClass)extra).getUnread());
            }
            else{
                // Blocking lookup on the calling thread; when it returns null, the item keeps the
                // icon parsed from lastMsg and has no paUrl.
                PaInfo paInfo = IMBoxManager.getPaInfoSync(AppContextHolder.getAppContext(), ((ChatSession) obj).getContacter());
                if (null != paInfo) {

                    paItem.paUrl = paInfo.getUrl();
                    paItem.iconUrl = paInfo.getAvatar();
                }
            }
        }

        return paItem;
    }

    /**
     * Maps raw states 0 and 3 to themselves and swaps 1 and 2; unknown values become 0 when DEBUG
     * is off.
     */
    protected int mapSessionState(int state) {
        switch (state) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 3;
            default:
                if (DEBUG) {
                    throw new RuntimeException("Unknown ChatSession state: " + state);
                }
                return 0;
        }
    }
}
