/*
 * Adapts a list of group wrappers to list rows. Each row shows the group's display name as its
 * title and as a letter icon whose background colour is keyed by the group id. Rows are recycled
 * through a ViewHolder stored in the view tag, so inflation and styling happen only when no view
 * is passed in.
 */
package com.baidu.searchbox.account.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.LetterImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends BaseAdapter {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public Context mContext = null;
    // 需要显示的数据
    public List<GroupWrapInfo> mData = new ArrayList<GroupWrapInfo>();

    private static class ViewHolder {
        public LetterImageView siteIcon;
        public TextView siteTitle;
    }

    public GroupListAdapter() {
        mContext = AppContextHolder.getAppContext();
    }

    /*
     * 设置更新数据
     */
    public void setData(List<GroupWrapInfo> data) {

        // Copies the given entries into the adapter's own list, so later changes to the caller's
        // list do not show until setData runs again; null clears the rows.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == mData ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null == mData ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = convertView;
        // Text size, background and colour are set only on fresh views; recycled views keep them
        // from their first setup.
        if (null == convertView) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_group_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.siteIcon = (LetterImageView) view.findViewById(R.id.site_icon);
            viewHolder.siteIcon.setTextSize(AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.group_list_letter_size));
            viewHolder.siteTitle = (TextView) view.findViewById(R.id.site_title);
            view.setBackground(mContext.getResources().getDrawable(R.drawable.xsearch_list_item_background));
            viewHolder.siteTitle.setTextColor(mContext.getResources().getColor(R.color.message_title_font_color));

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //get record item
        final GroupWrapInfo item = mData.get(position);
        String urlTitle = item.getDisplayName();

        viewHolder.siteTitle.setText(urlTitle);
        viewHolder.siteIcon.setLetter(urlTitle);
        // Long.valueOf needs the group id to be a decimal number string; anything else throws
        // NumberFormatException here.
        viewHolder.siteIcon.setBackgroundColorMark(Long.valueOf(item.getGroupid()));
        viewHolder.siteIcon.setOval(true);
        return view;
    }

}
