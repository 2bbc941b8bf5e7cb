package com.baidu.searchbox.bookmark.favor;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.bookmark.BookmarkStatistics;
import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;

/**
 * Handles options, open and delete actions on items of the directory list.
 */
public class DirectoryItemListener implements PictureReportCallback {
    public final BookmarkDirectoryActivity activity;

    public DirectoryItemListener(BookmarkDirectoryActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.bookmark.favor.PictureReportCallback
    public void onItemOptions(FavorModel item, View popupView) {
        // Options appear only once the list adapter exists. The item is remembered first so later
        // menu actions act on it.
        if (BookmarkDirectoryActivity.getListAdapter(this.activity) != null) {
            BookmarkDirectoryActivity.setSelectedModel(this.activity, item);
            BookmarkDirectoryActivity.handleItemView(this.activity, popupView);
        }
    }

    @Override // com.baidu.searchbox.bookmark.favor.PictureReportCallback
    public void onItemOpen(FavorModel item) {
        // In editable mode a tap toggles selection instead of opening the item.
        if (BookmarkDirectoryActivity.getSelectedAdapter(this.activity) != null && BookmarkDirectoryActivity.getCursorAdapter(this.activity).isEditable()) {
            if (!BookmarkDirectoryActivity.getDirAdapter(this.activity).toggleSelection(item)) {
                this.activity.setEditEnabled(false);
            } else if (BookmarkDirectoryActivity.getEditAdapter(this.activity).isAllSelected()) {
                this.activity.setEditEnabled(true);
            }
            // Delete and move are enabled only while at least one item is selected.
            this.activity.setDeleteEnabled(BookmarkDirectoryActivity.getFolderAdapter(this.activity).getSelectedCount() > 0);
            if (BookmarkDirectoryActivity.getMenuAdapter(this.activity).getSelectedCount() > 0) {
                this.activity.setMoveEnabled(true);
            } else {
                this.activity.setMoveEnabled(false);
            }
        } else {
            String cmd = item.command;
            // A non-empty command takes precedence over the url.
            if (!TextUtils.isEmpty(cmd)) {
                Utility.invokeSchemeOrCmd(this.activity, cmd, "inside");
            } else {
                BrowserLauncher2.openUrl(this.activity, item.url);
            }
            String title = item.title;
            String url = item.url;
            // Event values are ordered as formatted title first, then raw url.
            ArrayList<String> values = new ArrayList<>();
            values.add(StatisticsHelper.encodeParam(title));
            values.add(url);
            StatisticsHelper.onEvent(this.activity, "012101", values);
        }
    }

    @Override // com.baidu.searchbox.bookmark.favor.PictureReportCallback
    public void onItemDelete(FavorModel item) {
        BookmarkDirectoryActivity.setSelectedModel(this.activity, item);
        // Items with dataType "2" go through the tagged action. All others, including the "1"
        // written by BookmarkEditActivity, go through onModelSelected.
        if (TextUtils.equals(item.dataType, "2")) {
            BookmarkDirectoryActivity.performModelActionWithTag(this.activity, BookmarkDirectoryActivity.getSelectedModel(this.activity), BookmarkDirectoryActivity.getAction2(this.activity));
        } else {
            BookmarkDirectoryActivity.onModelSelected(this.activity, BookmarkDirectoryActivity.getSelectedModel(this.activity));
        }
        BookmarkStatistics.reportFromEvent("FavtabClk", "edit");
    }
}
