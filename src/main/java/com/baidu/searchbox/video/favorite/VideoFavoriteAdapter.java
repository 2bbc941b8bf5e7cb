/*
 * Backs a list of favorite videos with an in-memory copy of the items, shown in the reverse of the
 * order given. getView reuses item views and pushes the shared manager interface, the edit mode,
 * the delete list and the row's item into each one on every call. This way a recycled row never
 * keeps another row's state. Edit mode and the delete list are held here and handed to every row.
 */
package com.baidu.searchbox.video.favorite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.baidu.searchbox.R;
import com.baidu.searchbox.VideoFavoriteListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoFavoriteAdapter extends BaseAdapter {
    public Context mContext;
    public List<VideoFavoriteItem> dataList = new ArrayList<VideoFavoriteItem>();
    public boolean editMode = false;
    public List<VideoFavoriteItem> deleteList;
    public VideoFavoriteListActivity.VideoManagerInterface videoManagerInterface;

    public VideoFavoriteAdapter(Context context) {
        mContext = context;
    }

    public void setEditMode(boolean editMode){
        this.editMode = editMode;
        // Uses invalidation so the attached list redraws its rows in the new delete mode.
        notifyDataSetInvalidated();
    }

    public void setDeleteList(List<VideoFavoriteItem> deleteList) {
        // Stored by reference and given to each row in getView, so the rows and the caller share
        // the same list.
        this.deleteList = deleteList;
    }

    public void setData(List<VideoFavoriteItem> data) {
        // Clears before copying, so repeated calls replace the items rather than append to them.
        // It then reverses them: for example, input [A, B, C] shows C first, then B, then A.
        dataList.clear();
        dataList.addAll(data);
        Collections.reverse(dataList);
        notifyDataSetChanged();
    }

    public List<VideoFavoriteItem> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change whenever setData reorders or replaces the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = new VideoFavoriteItemView(mContext);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int)mContext.getResources()
                    .getDimension(R.dimen.video_favorite_item_height)));
        }
        VideoFavoriteItemView itemView = (VideoFavoriteItemView)convertView;
        itemView.setVideoManagerInterface(videoManagerInterface);
        itemView.setDeleteMode(editMode);
        itemView.setDeleteList(this.deleteList);
        itemView.setData(dataList.get(position));
        convertView.invalidate();
        return convertView;
    }

    public void setVideoManagerInterface(VideoFavoriteListActivity.VideoManagerInterface videoManagerInterface) {
        this.videoManagerInterface = videoManagerInterface;
    }
}
