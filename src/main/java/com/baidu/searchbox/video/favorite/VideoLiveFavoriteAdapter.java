/*
 * Backs a list of favorite live video rooms, holding a reversed copy of the supplied items and a
 * set of selected item ids. setData fills the list, getView binds each row, and the selection
 * methods change selectedIds and the allSelected flag, then call notifyDataSetChanged so visible
 * rows rebind. Edit mode shows each row's checkbox area and hides a placeholder; leaving edit mode
 * clears the selection. Selection is keyed by item id rather than by position.
 */
package com.baidu.searchbox.video.favorite;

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
import com.baidu.searchbox.ui.DownloadCheckBox;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的直播间adapter类
 */
public class VideoLiveFavoriteAdapter extends BaseAdapter {

    public Context mContext;

    /**
     * 数据列表
     */
    public List<VideoFavoriteItem> items;

    /**
     * When true, rows show the checkbox area; change it through setEditMode so that leaving edit
     * mode also clears the selection.
     */
    public boolean editMode;

    /**
     * Flag kept by setAllSelected, setEditMode and toggleSelection; isAllSelected does not read it
     * but recomputes from selectedIds.
     */
    public boolean allSelected;

    /**
     * Ids of checked items; setData does not clear it, so ids chosen before new data arrives stay
     * in the set.
     */
    public Set<String> selectedIds;

    public VideoLiveFavoriteAdapter(Context context) {
        mContext = context;
        selectedIds = new HashSet<String>();
    }

    /**
     * The items list is created once and then reused; null or empty input leaves it empty. Input
     * order is reversed, so input [a, b, c] shows rows c, b, a.
     */
    public void setData(List<VideoFavoriteItem> infos) {
        if(items == null) {
            items = new ArrayList<VideoFavoriteItem>();
        }
        items.clear();
        if(infos != null && infos.size() > 0) {
            items.addAll(infos);
            Collections.reverse(items);
        }

        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; selection works on item ids from getIdAt instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.video_live_favorite_item,parent,false);
        }

        // Rows are recycled, so both branches below set every visibility that the other branch
        // changes.
        ViewHolder viewHolder = getViewHolder(convertView);
        VideoFavoriteItem item = (VideoFavoriteItem) getItem(position);
        viewHolder.title.setText(item.getTitle());

        if (editMode) {
            viewHolder.leftLayout.setVisibility(View.VISIBLE);
            // The checkbox state is taken from selectedIds on each bind, not kept in the recycled
            // view.
            viewHolder.checkBox.setChecked(selectedIds.contains(item.getId()));
            viewHolder.placeholder.setVisibility(View.GONE);
        } else {
            viewHolder.leftLayout.setVisibility(View.GONE);
            viewHolder.placeholder.setVisibility(View.VISIBLE);
        }

        // An empty icon URL clears the image, so a recycled row does not show the previous
        // row's icon.
        if(!TextUtils.isEmpty(item.getIconUrl())){
            viewHolder.image.setImageURI(Uri.parse(item.getIconUrl()));
        } else {
            viewHolder.image.setImageURI((Uri) null);
        }
        return convertView;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selectedIds.clear();
            allSelected = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Selecting all adds the id of every current item; deselecting empties the whole set.
     */
    public void setAllSelected(boolean selected) {
        allSelected = selected;
        if (!allSelected) {
            selectedIds.clear();
        } else {
            selectAll();
        }
        notifyDataSetChanged();
    }

    private void selectAll() {
        if (items == null) {
            return;
        }

        // A set ignores repeated adds, so the contains check does not change the result.
        for (VideoFavoriteItem item : items) {
            if (!selectedIds.contains(item.getId())) {
                selectedIds.add(item.getId());
            }
        }
    }

    public boolean isAllSelected() {
        // Compares set size with row count; with no items and nothing selected, 0 equals 0 and
        // this returns true.
        return selectedIds.size() == getCount();
    }

    public int getSelectedCount() {
        return selectedIds.size();
    }

    /**
     * Returns true only when the row has just become selected. A row whose id is null or empty is
     * left unchanged and returns false without a refresh.
     */
    public boolean toggleSelection(int position) {
        boolean selected = false;
        String id = getIdAt(position);
        if (!TextUtils.isEmpty(id)) {
            if (selectedIds.contains(id)) {
                selectedIds.remove(id);
                allSelected = false;
            } else {
                selectedIds.add(id);
                selected = true;
                if (isAllSelected()) {
                    allSelected = true;
                }
            }
            notifyDataSetChanged();
        }
        return selected;
    }

    protected String getIdAt(int position) {
        VideoFavoriteItem entity = (VideoFavoriteItem) getItem(position);
        return entity != null ? entity.getId() : null;
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller alter the adapter's
     * selection.
     */
    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Child views are looked up once per inflated row and cached in its tag; later binds of the
     * same view reuse the holder.
     */
    private ViewHolder getViewHolder(View convertView) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            // init children views
            holder = new ViewHolder();
            holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.video_live_favorite_left);
            holder.checkBox = (DownloadCheckBox) convertView.findViewById(R.id.checkbox);
            holder.placeholder = convertView.findViewById(R.id.video_live_favorite_placeholder);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.video_live_favorite_img);
            holder.title = (TextView) convertView.findViewById(R.id.video_live_favorite_title);
            holder.playButton = (TextView) convertView.findViewById(R.id.video_live_favorite_play);
            convertView.setTag(holder);
        }
        return holder;
    }

    static class ViewHolder {
        public RelativeLayout leftLayout;

        public DownloadCheckBox checkBox;

        public View placeholder;

        public SimpleDraweeView image;

        public TextView playButton;

        public TextView title;

        public ViewHolder() {}
    }
}
