/*
 * Handles a tap on an entry in the album folder list. If the list is open and not animating, it
 * collapses it; it then shows the chosen album's name and images in the grid, reading all state
 * through static accessors on the album activity.
 */
package com.baidu.searchbox.ugc.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.ugc.model.AlbumItem;
import com.baidu.searchbox.ugc.model.ImageStruct;

import java.util.ArrayList;

/**
 * 相册列表项点击监听器
 *
 */
public class AlbumFolderItemClickListener implements AdapterView.OnItemClickListener {
    public final LocalAlbumActivity albumActivity;

    /**
     * 构造函数
     *
     * @param activity 引用相册列表页面
     */
    public AlbumFolderItemClickListener(LocalAlbumActivity activity) {
        this.albumActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (LocalAlbumActivity.isAlbumListExpanded(albumActivity) && !LocalAlbumActivity.isAnimating(albumActivity)) {
            LocalAlbumActivity.hideAlbumListStatic(albumActivity);
        }
        // position indexes the album list directly, so that list must match the adapter's rows in
        // the same order.
        LocalAlbumActivity.getAlbumNameView(albumActivity).setText(LocalAlbumActivity.getAlbumList(albumActivity).get(position).getAlbumName());
        ArrayList<ImageStruct> temps = LocalAlbumActivity.getAlbumList(albumActivity).get(position).images;
        LocalAlbumActivity.getGridAdapter(albumActivity).setImages(temps);
    }
}
