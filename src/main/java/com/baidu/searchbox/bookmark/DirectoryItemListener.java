package com.baidu.searchbox.bookmark;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.bookmark.favor.FavorItemActions;
import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.util.Utility;

/** A row of the folder's list: options show the context menu, open opens it, delete asks first. */
public class DirectoryItemListener implements FavorItemActions {
    public final BookmarkDirectoryActivity activity;

    public DirectoryItemListener(BookmarkDirectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemOptions(FavorModel favorModel, View view) {
        activity.selectedFavor = favorModel;
        activity.showContextMenu(view);
    }

    @Override
    public void onItemOpen(FavorModel favorModel) {
        // A command, when the bookmark has one, goes before its url.
        if (!TextUtils.isEmpty(favorModel.command)) {
            Utility.invokeSchemeOrCmd(activity, favorModel.command, "inside");
        } else {
            BrowserLauncher2.openUrl(activity, favorModel.url);
        }
    }

    @Override
    public void onItemDelete(FavorModel favorModel) {
        activity.selectedFavor = favorModel;
        activity.showDeleteDialog(0);
    }
}
