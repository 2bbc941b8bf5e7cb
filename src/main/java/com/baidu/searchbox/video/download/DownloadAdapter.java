/*
 * Binds DownloadItem groups to rows of a list view, and tracks an edit mode in which rows show
 * check boxes and the selection is kept as a set of video ids. setData replaces the list, works
 * out whether any group is unread, and redraws. setEditMode, setAllSelected and toggleSelection
 * change the selection state and then redraw. getView reuses rows through a ViewHolder kept in
 * each view's tag, and picks which side views to show from the edit mode, the unread counts and
 * whether the group is playable.
 */
package com.baidu.searchbox.video.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.ui.DownloadCheckBox;
import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * adapter for all the video cached entries
 */
public class DownloadAdapter extends BaseAdapter {
    /**
     * Stays null until the first setData; getCount and getItem treat null as an empty list.
     */
    public List<DownloadItem> items;
    public Context mContext;
    /**
     * True when at least one item has unread episodes; setData sets it, and getView reads it so
     * read rows keep the same left gutter as unread rows.
     */
    public boolean hasUnread = false;
    /**
     * Selection keyed by item videoId rather than by position; getSelectedKeys hands out this same
     * set.
     */
    public Set<String> selectedKeys;
    /**
     * Kept in step by setAllSelected, toggleSelection and setEditMode(false); it is not re-checked
     * when setData changes the list.
     */
    public boolean allSelected;
    public boolean editMode;

    public DownloadAdapter(Context context) {
        mContext = context;
        selectedKeys = new HashSet<String>();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position yields null, so getView leaves the row's views untouched and
        // getItemKey returns a null key.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the list has no recycled row to offer.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.downloaded_video_set_item, parent, false);
        }

        ViewHolder holder = getViewHolder(convertView);
        final DownloadItem item = (DownloadItem) getItem(position);
        if (null != item) {
            holder.titleView.setText(item.title);

            // In edit mode the check box takes the place of the new dot, and its state comes from
            // selectedKeys looked up by the row's videoId.
            if (editMode) {
                holder.leftView.setVisibility(View.VISIBLE);
                holder.newDot.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.imageView.setPadding(0, 0, 0, 0);
                holder.checkBox.setChecked(selectedKeys.contains(getItemKey(position)));
            } else {
                holder.checkBox.setVisibility(View.GONE);

                // Unread groups show the dot in the left column and hide the placeholder.
                if (item.unreadCount > 0) {
                    holder.leftView.setVisibility(View.VISIBLE);
                    holder.placeholderView.setVisibility(View.GONE);
                    holder.newDot.setVisibility(View.VISIBLE);
                } else {
                    // A read row keeps an empty left column when some other row is unread, so all
                    // titles line up; when no row is unread, the column is hidden and the
                    // placeholder is shown instead.
                    if (hasUnread) {
                        holder.leftView.setVisibility(View.VISIBLE);
                        holder.placeholderView.setVisibility(View.GONE);
                    } else {
                        holder.leftView.setVisibility(View.GONE);
                        holder.placeholderView.setVisibility(View.VISIBLE);
                    }
                    holder.newDot.setVisibility(View.GONE);
                }
            }

            DownloadItem.FileInfo primary;
            String totalText;
            // Playable means category "movie" or a non-null series. Such groups show a play button
            // and the primary file's size; the rest show an arrow and the episode count.
            if (item.isPlayable()) {
                holder.playView.setVisibility(View.VISIBLE);
                holder.arrowView.setVisibility(View.GONE);
                // playable items show the file size instead of the episode count
                primary = item.entries.get(item.getPrimaryDownloadId());
                // Falls back to an empty string when the table has no entry for the primary id, as
                // happens when getPrimaryDownloadId returns 0.
                totalText = primary != null ? primary.totalSizeText : "";

                holder.countView.setText(totalText);
            } else {
                holder.playView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.countView.setText(mContext.getString(R.string.video_download_count,
                        item.episodeCount));
            }

            // The poster URL is used first; without one, the image comes from the primary file's
            // local path, parsed by VideoPlayConfig.
            if (!TextUtils.isEmpty(item.imageUrl)) {
                holder.imageView.setImageURI(Uri.parse(item.imageUrl));
            } else {
                primary = item.entries.get(item.getPrimaryDownloadId());
                if (!TextUtils.isEmpty(primary.localUri)) {
                    Uri uri = VideoPlayConfig.parseUri(primary.localUri);
                    holder.imageView.setImageURI(uri);
                }
            }
        }

        return convertView;
    }

    /**
     * On a view's first use, looks up each child and applies its colors and backgrounds once, then
     * stores the holder in the tag; later calls for that view return the cached holder.
     */
    private ViewHolder getViewHolder(View converView) {
        ViewHolder holder = (ViewHolder)converView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.itemRoot = (RelativeLayout) converView.findViewById(R.id.downloaded_video_item_root);
            holder.itemRoot.setBackground(mContext.getResources().getDrawable(R.drawable.bg_downloaded_video_list_item));

            holder.titleView = (TextView) converView.findViewById(R.id.video_download_title);
            holder.titleView.setTextColor(mContext.getResources().getColor(R.color.downloaded_video_download_title));

            holder.imageView = (SimpleDraweeView) converView.findViewById(R.id.video_download_img);

            holder.countView = (TextView)converView.findViewById(R.id.video_download_count);
            holder.countView.setTextColor(mContext.getResources().getColor(R.color.downloaded_video_download_count));

            holder.checkBox = (DownloadCheckBox)converView.findViewById(R.id.checkbox);
            holder.newDot = (BdBaseImageView) converView.findViewById(R.id.video_download_new);
            holder.newDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_dot));
            holder.playView =(TextView) converView.findViewById(R.id.video_download_play);
            holder.playView.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.downloading_item_action_resume_selector));
            holder.playView.setTextColor(mContext.getResources().getColor(R.color.download_item_sub_right_color));
            holder.arrowView = converView.findViewById(R.id.arrow);
            holder.leftView = converView.findViewById(R.id.video_download_left);
            holder.placeholderView = converView.findViewById(R.id.video_download_placeholder);

            converView.setTag(holder);
        }
        return holder;
    }

    static class ViewHolder {
        public RelativeLayout itemRoot;
        public TextView titleView;
        public TextView countView;
        public SimpleDraweeView imageView;
        public View leftView;
        public View placeholderView;
        public BdBaseImageView newDot;
        public DownloadCheckBox checkBox;
        public TextView playView;
        public View arrowView;
    }

    /**
     * Refills the same list instance, so a null result empties the adapter. The unread scan stops
     * at the first item that has unread episodes.
     */
    public void setData(List<DownloadItem> result) {
        if (items == null) {
            items = new LinkedList<DownloadItem>();
        }
        items.clear();
        if (result != null) {
            items.addAll(result);
        }

        hasUnread = false;
        for (DownloadItem item : items) {
            if (item.unreadCount > 0) {
                hasUnread = true;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode drops the whole selection; entering it keeps whatever was selected.
     */
    public void setEditMode(boolean edit) {
        editMode = edit;
        if (!editMode) {
            selectedKeys.clear();
            allSelected = false;
        }

        notifyDataSetChanged();
    }

    public void setAllSelected(boolean all) {
        allSelected = all;
        if (!allSelected) {
            selectedKeys.clear();
        } else {
            selectAll();
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the key of every position; keys already present are skipped. A null key from a null
     * item would be added as well.
     */
    private void selectAll() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                String key = getItemKey(i);
                if (selectedKeys.contains(key)) {
                    continue;
                }
                selectedKeys.add(key);
            }
        }
    }

    /**
     * Returns true only when the key was newly added. Removing a key or having no key returns
     * false, and removing a key clears allSelected. Example: with 3 items and 2 selected,
     * selecting the third makes the set size 3, which equals getCount, so allSelected becomes
     * true.
     */
    public boolean toggleSelection(int position) {
        boolean selected = false;
        String key = getItemKey(position);
        if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            if (selectedKeys.contains(key)) {
                selectedKeys.remove(key);
                allSelected = false;
            } else{
                selectedKeys.add(key);
                if (isAllSelected()) {
                    allSelected = true;
                }
                selected = true;
            }
        }
        notifyDataSetChanged();
        return selected;
    }

    /**
     * Uses videoId. For standalone movies built by DownloadSorter, this is the negated download id
     * as text.
     */
    protected String getItemKey(int position) {
        DownloadItem item = (DownloadItem) getItem(position);
        return item !=null ? item.videoId : null;
    }

    /**
     * Compares sizes only, so an empty adapter with nothing selected counts as all selected (0 ==
     * 0).
     */
    public boolean isAllSelected() {
        return selectedKeys.size() == getCount();
    }

    public int getSelectedCount() {
        return selectedKeys.size();
    }

    /**
     * Hands out the adapter's own set, so any change a caller makes alters the selection shown
     * here.
     */
    public Set<String> getSelectedKeys() {
        return selectedKeys;
    }
}
