/*
 * Callbacks for editing the favorite list: start and end multi-select, toggle select all, delete
 * one item, and open either of two menus from a view.
 */
package com.baidu.searchbox.bookmark;

import android.view.View;

import com.baidu.searchbox.sync.business.favor.model.FavorModel;

public interface FavorEditCallback {
    void onMultiSelectStart();
    void onMultiSelectEnd();
    void onSelectAllToggle();
    void onItemDelete(FavorModel model, int flag);
    void onShowBookmarkDirMenu(View v);
    void onShowBookmarkMenu(View v);
}
