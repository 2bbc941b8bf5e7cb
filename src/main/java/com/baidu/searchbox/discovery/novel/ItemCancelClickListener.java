/*
 * Click listener for a bookshelf item's cancel control that reports the item's gid to the item's
 * callback as a countdown end.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ItemCancelClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result from it replaces the method's own work
    public static Interceptable $ic;

    public final NovelBookShelfItemView itemView;

    public ItemCancelClickListener(NovelBookShelfItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48297, this, v) == null) {
            // Both the callback and the item data must be non-null; if either is missing, the
            // click does nothing.
            if(NovelBookShelfItemView.getItemCallback(itemView) != null
                    && NovelBookShelfItemView.getItemData(itemView) != null) {
                // The gid is read from the item data at click time, not captured when the listener
                // is built.
                NovelBookShelfItemView.getItemCallback(itemView).onCountdownEnd(NovelBookShelfItemView.getItemData(itemView).getGid());
            }
        }
    }
}
