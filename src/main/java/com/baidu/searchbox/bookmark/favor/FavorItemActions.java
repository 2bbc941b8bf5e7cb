/*
 * Callbacks a favorites list raises to delete, open or show options for a single FavorModel item.
 */
package com.baidu.searchbox.bookmark.favor;

import android.view.View;

import com.baidu.searchbox.sync.business.favor.model.FavorModel;

public interface FavorItemActions {
    void onItemDelete(FavorModel favorModel);

    void onItemOpen(FavorModel favorModel);

    void onItemOptions(FavorModel favorModel, View view);
}
