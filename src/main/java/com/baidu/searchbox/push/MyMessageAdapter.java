/*
 * List adapter for the message screen. It holds the current items plus two lookup maps, remarks
 * and group names, that override display names when a row is bound. getView inflates a row and
 * caches its holder, resets the shared colors and drawables, then hands binding to the renderer
 * registered for the item's type in MessageItemManager. updateData replaces the items and notifies
 * directly, while setRemarks, setGroupNames and update post notifyDataSetChanged through
 * Utility.runOnUiThread.
 */
package com.baidu.searchbox.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.push.set.follow.FollowNameSourceImpl;
import com.baidu.searchbox.ui.LetterImageView;
import com.baidu.searchbox.ui.swipe.BaseSwipeAdapter;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMessageAdapter extends BaseSwipeAdapter {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    private static final String TAG = "MyMessageAdapter";
    /**
     * Copied into each item's position field during getView and set from outside through
     * setCurrentPosition.
     */
    public int currentPosition;
    public Context mContext;
    public LayoutInflater mInflater;
    public List<MyMessageItem> items = new ArrayList<>();
    /**
     * Remark names keyed by an encoded user id string; read in getView only for type 4 rows.
     */
    public Map<String, String> remarks = new HashMap<>();
    /**
     * Group names keyed by the string form of the group id, built as "" + groupId before the
     * lookup.
     */
    public Map<String, String> groupNames = new HashMap<>();

    public MyMessageAdapter(Context context) {
        this.mContext = context.getApplicationContext();
        this.mInflater = LayoutInflater.from(context);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // A null list counts as zero rows.
        int count = this.items != null ? this.items.size() : 0;
        if (DEBUG) {
            Log.d(TAG, "getCount count:" + count);
        }
        return count;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Positions at or past the end give null, which ItemClickListener treats as a no-op.
        if (this.items == null || this.items.size() <= position) {
            return null;
        }
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        if (DEBUG) {
            Log.d(TAG, "getItemId positon:" + position);
        }
        // The row index itself serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View contentView, ViewGroup parent) {
        if (DEBUG) {
            Log.d(TAG, "getView positon:" + position);
        }
        MyMessageItem item = this.items.get(position);
        // Every bound item gets the adapter-wide currentPosition, not its own row index.
        item.position = this.currentPosition;
        // group chats show the known group name, or the default group title
        if (item.type == 5 && (item instanceof GroupMessageItem) && !item.isHomeItem) {
            // The resolved name is written back into the item, so it stays on the model between
            // binds.
            String name = this.groupNames.get("" + ((GroupMessageItem) item).groupId);
            if (!TextUtils.isEmpty(name)) {
                ((GroupMessageItem) item).name = name;
            } else {
                ((GroupMessageItem) item).name = this.mContext.getResources().getString(R.string.group_chat);
            }
        }
        if (DEBUG) {
            Log.d(TAG, "getView position:" + position);
            Log.d(TAG, "getView name:" + item.name);
            Log.d(TAG, "getView des:" + item.description);
        }
        // Only a fresh row is inflated and given a holder; a recycled contentView keeps the holder
        // in its tag.
        if (contentView == null) {
            contentView = this.mInflater.inflate(R.layout.my_message_item, parent, false);
            MyMessageViewHolder holder = new MyMessageViewHolder();
            holder.avatarIcon = (SimpleDraweeView) contentView.findViewById(R.id.my_message_item_icon);
            holder.letterIcon = (LetterImageView) contentView.findViewById(R.id.my_message_item_icon_letter);
            holder.letterIcon.setOval(true);
            holder.nameView = (TextView) contentView.findViewById(R.id.my_message_item_name);
            holder.descriptionView = (TextView) contentView.findViewById(R.id.my_message_item_description);
            holder.newTipView = (ImageView) contentView.findViewById(R.id.my_message_item_new_tip);
            holder.newCountView = (TextView) contentView.findViewById(R.id.my_message_item_new_count);
            holder.sendStatusView = (ImageView) contentView.findViewById(R.id.my_message_item_send_or_failed);
            holder.stateView = (TextView) contentView.findViewById(R.id.my_message_item_state);
            holder.timeView = (TextView) contentView.findViewById(R.id.my_message_item_time);
            holder.rootLayout = (RelativeLayout) contentView.findViewById(R.id.my_message_item_root);
            // Storing the holder as the tag lets later binds skip the findViewById calls.
            contentView.setTag(holder);
        }
        ((MyMessageViewHolder) contentView.getTag()).nameView.setTextColor(this.mContext.getResources().getColor(R.color.message_title_font_color));
        ((MyMessageViewHolder) contentView.getTag()).descriptionView.setTextColor(this.mContext.getResources().getColor(R.color.my_message_item_content_normal));
        ((MyMessageViewHolder) contentView.getTag()).timeView.setTextColor(this.mContext.getResources().getColor(R.color.my_message_item_content_normal));
        ((MyMessageViewHolder) contentView.getTag()).stateView.setTextColor(this.mContext.getResources().getColor(R.color.my_message_item_content_highlight));
        ((MyMessageViewHolder) contentView.getTag()).newTipView.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.push_msg_new_dot));
        ((MyMessageViewHolder) contentView.getTag()).newCountView.setBackground(this.mContext.getResources().getDrawable(R.drawable.my_message_item_new_count_bg));
        ((MyMessageViewHolder) contentView.getTag()).newCountView.setTextColor(this.mContext.getResources().getColor(R.color.message_new_dip_text));
        // The renderer for item.type binds contentView and returns the view the list shows. The
        // style resets just above run first, so a reused row starts from the default colors and
        // drawables before the renderer changes them.
        View createView = MessageItemManager.getInstance().getItemByType(item.type).bindView(contentView, item);
        // private chats show the user's remark name when one is known
        if (item.type == 4) {
            UserMessageItem userItem = (UserMessageItem) item;
            // The chat user is looked up synchronously on the calling thread for every bound type
            // 4 row.
            ChatUser chatUser = IMBoxManager.getChatUserSync(this.mContext, userItem.contacterId);
            if (chatUser != null) {
                // The key is the user's buid turned into a string and passed through
                // FollowNameSourceImpl.encode.
                String remark = this.remarks.get(FollowNameSourceImpl.encode("" + chatUser.getBuid()));
                if (DEBUG) {
                    Log.d(TAG, "id---remark=" + chatUser.getBuid() + "---" + remark);
                }
                // An empty or missing remark leaves the name the renderer set.
                if (!TextUtils.isEmpty(remark)) {
                    ((MyMessageViewHolder) contentView.getTag()).nameView.setText(remark);
                }
            }
        }
        return createView;
    }

    /**
     * Replaces all items; a null or empty list empties the adapter. notifyDataSetChanged runs on
     * the caller's thread, unlike update().
     */
    public void updateData(List<MyMessageItem> list) {
        if (DEBUG) {
            Log.d(TAG, "updateData:" + list);
        }
        this.items.clear();
        if (list != null && list.size() > 0) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty map is ignored and the old remarks stay. Otherwise every entry is copied in
     * after a clear. With update true a redraw is posted to the UI thread; with false the new
     * remarks appear on the next bind.
     */
    public void setRemarks(Map<String, String> map, boolean update) {
        if (map != null && map.size() > 0) {
            this.remarks.clear();
            this.remarks.putAll(map);
            if (update) {
                Utility.runOnUiThread(new NotifyRemarkRunnable(this));
            }
        }
    }

    /**
     * Same rules as setRemarks, applied to group names.
     */
    public void setGroupNames(Map<String, String> map, boolean update) {
        if (map != null && map.size() > 0) {
            this.groupNames.clear();
            this.groupNames.putAll(map);
            if (update) {
                Utility.runOnUiThread(new NotifyGroupNameRunnable(this));
            }
        }
    }

    /**
     * Posts a plain redraw to the UI thread without changing any data.
     */
    public void update() {
        Utility.runOnUiThread(new NotifyUpdateRunnable(this));
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
