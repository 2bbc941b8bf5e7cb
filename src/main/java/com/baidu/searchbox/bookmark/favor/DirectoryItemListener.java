/*
 * Handles item callbacks from the bookmark directory list for BookmarkDirectoryActivity, driving
 * its adapter, selectedModel, menus and buttons. The options callback opens a folder or bookmark
 * menu. The open callback either toggles selection in edit mode or launches the item. The delete
 * callback opens the matching editor.
 */
package com.baidu.searchbox.bookmark.favor;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.bookmark.BookmarkStatistics;
import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;

public class DirectoryItemListener implements FavorItemActions {
    public final BookmarkDirectoryActivity activity;

    public DirectoryItemListener(BookmarkDirectoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing until the activity has an adapter; the item is stored as selectedModel before
     * the menu opens, so menu actions can act on it.
     */
    @Override
    public void onItemOptions(FavorModel item, View popupView) {
        if (this.activity.adapter != null) {
            this.activity.selectedModel = item;
            // "2" marks a directory.
            if (TextUtils.equals(item.dataType, "2")) {
                this.activity.showDirMenu(popupView);
            } else {
                this.activity.showBookmarkMenu(popupView);
            }
        }
    }

    /**
     * When toggleSelection returns false, select-all is cleared. When it returns true and
     * isAllSelected reports every item, select-all is set. Delete and move are enabled exactly
     * when at least one item is selected.
     */
    @Override
    public void onItemOpen(FavorModel item) {
        if (this.activity.adapter != null && this.activity.adapter.isEditable()) {
            if (!this.activity.adapter.toggleSelection(item)) {
                this.activity.updateSelectAllState(false);
            } else if (this.activity.adapter.isAllSelected()) {
                this.activity.updateSelectAllState(true);
            }
            this.activity.setDeleteEnabled(this.activity.adapter.getSelectedCount() > 0);
            if (this.activity.adapter.getSelectedCount() > 0) {
                this.activity.setMoveEnabled(true);
            } else {
                this.activity.setMoveEnabled(false);
            }
        } else {
            // Outside edit mode, a non-empty command is run instead of opening the url. Either way
            // a "012101" statistics event is logged with the encoded title and the raw url.
            String cmd = item.command;
            if (!TextUtils.isEmpty(cmd)) {
                Utility.invokeSchemeOrCmd(this.activity, cmd, "inside");
            } else {
                BrowserLauncher2.openUrl(this.activity, item.url);
            }
            String title = item.title;
            String url = item.url;
            ArrayList<String> values = new ArrayList<>();
            values.add(StatisticsHelper.encodeParam(title));
            values.add(url);
            StatisticsHelper.onEvent(this.activity, "012101", values);
        }
    }

    /**
     * Opens an editor rather than deleting: the folder editor for dataType "2", the bookmark
     * editor otherwise. An edit click is then reported.
     */
    @Override
    public void onItemDelete(FavorModel item) {
        this.activity.selectedModel = item;
        if (TextUtils.equals(item.dataType, "2")) {
            this.activity.openEditDir(this.activity.selectedModel, this.activity.mAction);
        } else {
            this.activity.openEditActivity();
        }
        BookmarkStatistics.reportFromEvent("FavtabClk", "edit");
    }
}
