/*
 * Handles taps on the downloaded-pictures grid. In edit mode a tap flips the item's selection,
 * rebinds its cell and refreshes the empty and toolbar state. Otherwise it makes sure the file
 * exists, gathers every non-empty image url from the activity's grid items and opens the picture
 * browser at the tapped picture. Missing files go to the activity's unavailable-file dialog
 * instead of the browser.
 */
package com.baidu.searchbox.downloads.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.discovery.picture.PictureBrowseActivity;
import com.baidu.searchbox.discovery.picture.utils.PictureAlbumData;

import java.util.ArrayList;

public class PictureItemClickListener implements AdapterView.OnItemClickListener {
    public final PictureCategoryActivity activity;

    public PictureItemClickListener(PictureCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions at or beyond the activity's item list are ignored.
        if (position < activity.gridItems.size()) {
            DownloadItem item = activity.gridItems.get(
                    position);

            // The cell's view tag holds its holder, so bindGridItem can redraw this cell only.
            PictureCategoryActivity.GridItemHolder holder =
                    (PictureCategoryActivity.GridItemHolder) view.getTag();

            if (activity.editMode) {
                // 编辑状态下做图片选中逻辑处理
                item.setSelected(!item.isSelected());
                activity.bindGridItem(item, holder);
                activity.updateEmptyAndToolBarState();
            } else {
                // 检查图片是否存在，不存在不跳转
                if (!activity.fileExists(item.imageUrl)) {
                    activity.showUnavailableFileDialog(item.mId);
                    return;
                }

                // Items with empty urls are left out of the list, so the browser index is the
                // tapped position minus the empty items before it. For example, with items [a,
                // empty, b, c] and a tap on position 3, index ends at 2 and toLoad is [a, b, c],
                // which points at c.
                ArrayList<String> toLoad = new ArrayList<String>();
                int index = 0;
                int i = 0;
                for (DownloadItem m : activity.gridItems) {
                    if (!TextUtils.isEmpty(m.imageUrl)) {
                        if (i < position) {
                            index++;
                        }
                        toLoad.add(m.imageUrl);
                    }
                    i++;
                }
                // The browser opens at the clicked picture, with source "download" and the
                // index counter hidden.
                PictureAlbumData albumData = new PictureAlbumData().setIndex(index).setUrls(toLoad).setSource("download").setShowIndex(false);
                PictureBrowseActivity.launch(view.getContext(), albumData);
            }
        }
    }
}
