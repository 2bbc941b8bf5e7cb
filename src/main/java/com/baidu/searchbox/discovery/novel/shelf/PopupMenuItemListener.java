/*
 * Routes a popup menu click to the head view's item listener, if one is set. It then dismisses the
 * menu, so the menu closes even when no listener is set.
 */
package com.baidu.searchbox.discovery.novel.shelf;

public class PopupMenuItemListener implements NovelShelfPopupMenu.ItemClickListener {

    public final NovelShelfListHeadView mHeadView;
    public final NovelShelfPopupMenu mMenu;

    public PopupMenuItemListener(NovelShelfListHeadView headView, NovelShelfPopupMenu menu) {
        mHeadView = headView;
        mMenu = menu;
    }

    @Override
    public void onItemClick(PopMenuItem item) {
        if (NovelShelfListHeadView.getPopMenuItemClickListener(this.mHeadView) != null) {
            NovelShelfListHeadView.getPopMenuItemClickListener(this.mHeadView).onItemClick(item);
        }

        this.mMenu.dismiss();
    }
}
