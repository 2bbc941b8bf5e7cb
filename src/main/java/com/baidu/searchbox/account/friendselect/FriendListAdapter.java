package com.baidu.searchbox.account.friendselect;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.ImportAdressBookActivity;
import com.baidu.searchbox.ui.stickylistheader.StickyHeaderAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one friend list (follows or contacts) under letter headers, each with a checkbox that
 * picks the friend through the shared FriendSelectManager.
 */
public class FriendListAdapter extends BaseAdapter implements StickyHeaderAdapter {
    public final Context mContext;
    public final FriendSelectManager mSelectManager;
    public final List<FriendItem> mItems = new ArrayList<>();

    static class ViewHolder {
        public SimpleDraweeView iconView;
        public TextView titleView;
        public CheckBox checkBox;
    }

    public FriendListAdapter(Context context, FriendSelectManager selectManager) {
        mContext = context;
        mSelectManager = selectManager;
    }

    public static FriendSelectManager getSelectManager(FriendListAdapter adapter) {
        return adapter.mSelectManager;
    }

    /**
     * Replaces the rows; notify redraws the list at once.
     */
    public void setItems(List<FriendItem> items, boolean notify) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_friend_list, parent, false);
            holder = new ViewHolder();
            holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.site_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.site_title);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FriendItem item = mItems.get(position);
        holder.titleView.setText(item.getUserName());
        holder.checkBox.setChecked(mSelectManager.isSelected(item));
        String logo = item.mFollowItem != null ? item.mFollowItem.getLogo() : null;
        if (!TextUtils.isEmpty(logo)) {
            holder.iconView.setImageURI(Uri.parse(logo));
        } else {
            holder.iconView.setImageURI((Uri) null);
        }
        convertView.setOnClickListener(new SelectItemClickListener(this, item));
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ImportAdressBookActivity.HeaderHolder holder;
        if (convertView == null) {
            holder = new ImportAdressBookActivity.HeaderHolder();
            convertView = View.inflate(mContext, R.layout.sociality_import_adbook_head_item, null);
            holder.indexView = (TextView) convertView.findViewById(R.id.header_index);
            convertView.setTag(holder);
        } else {
            holder = (ImportAdressBookActivity.HeaderHolder) convertView.getTag();
        }
        holder.indexView.setText(String.valueOf(mItems.get(position).getIndexLetter()));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        return mItems.get(position).getIndexLetter();
    }
}
