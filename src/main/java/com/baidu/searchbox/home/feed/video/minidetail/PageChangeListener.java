/*
 * Turns ViewPager scroll and selection events into adapter state changes and PageCallback calls.
 * Scrolling reports each page's offset relative to the selected page and collapses the header page
 * once it is almost fully swiped away. Selection records the position, requests missing details,
 * loads more feeds, syncs the shared list and records play and click statistics.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.support.v4.view.ViewPager;

public class PageChangeListener
        implements ViewPager.OnPageChangeListener {
    /**
     * Last positionOffset seen; onPageSelected treats 0 as meaning no partial scroll is in
     * progress.
     */
    public float mOffset;
    public final MiniDetailAdapter owner;

    public PageChangeListener(MiniDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mOffset = positionOffset;
        if (MiniDetailAdapter.getCallback(owner) != null) {
            // When position differs from the selected page, the pager is reporting the page to its
            // left. For example, with width 1080, selected page 5 and position 4 at 900 pixels,
            // the reported offset is -180.
            if (MiniDetailAdapter.getPosition(owner) == position) {
                MiniDetailAdapter.getCallback(owner).onPageOffset(position, positionOffsetPixels);
            } else {
                MiniDetailAdapter.getCallback(owner).onPageOffset(position, positionOffsetPixels - MiniDetailAdapter.getPager(owner).getWidth()); //左划已滚动了一个宽度
            }
        }
        // Within 8 pixels of finishing the swipe off the header, the header is dropped and the
        // pager jumps to 0 without animation. List index 0, which was on page 1, becomes page 0,
        // so the view does not visibly move.
        if (MiniDetailAdapter.isHasHeader(owner) && position == 0 && positionOffsetPixels > (MiniDetailAdapter.getPager(owner).getWidth() - 8)) {
            MiniDetailAdapter.setHasHeader(owner, false);
            owner.notifyDataSetChanged();
            if (MiniDetailAdapter.getCallback(owner) != null) {
                MiniDetailAdapter.getCallback(owner).onPageOffset(0, 0);
                MiniDetailAdapter.getCallback(owner).onReset();
            }
            MiniDetailAdapter.getPager(owner).setCurrentItem(0, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        MiniDetailAdapter.setPosition(owner, position);
        MiniDetailAdapter.ItemHolder holder = MiniDetailAdapter.getCurrentHolder(owner);
        if (holder != null && holder.itemData != null && holder.itemData.extra == null) {
            MiniDetailAdapter.getVideoLoader(owner).loadItem(holder.itemData.mVid, holder.itemData.playDetail, holder.itemData);
        }
        // While the header page exists, selection only loads details; paging work waits until the
        // header collapses.
        if (MiniDetailAdapter.isHasHeader(owner)) {
            return;
        }
        MiniDetailAdapter.loadMoreNear(owner, MiniDetailAdapter.getPosition(owner));
        if (MiniDetailAdapter.getCallback(owner) != null) {
            if (MiniDetailAdapter.isTabListMode(owner)) {
                // Without a header, the position is a direct list index, so headItem follows the
                // selected feed for a later header page.
                MiniDetailAdapter.setHeadItem(owner, MiniDetailAdapter.getMiniList(owner).getFeedList().get(MiniDetailAdapter.getPosition(owner)));
            }
            MiniDetailAdapter.getCallback(owner).onPageChosen(MiniDetailAdapter.getPosition(owner), owner.getItemData(MiniDetailAdapter.getPosition(owner)));
            // An mOffset of 0 means the selection settled with no pending partial scroll, so a
            // zero offset is reported explicitly.
            if (mOffset == 0) {
                MiniDetailAdapter.getCallback(owner).onPageOffset(MiniDetailAdapter.getPosition(owner), 0);
            }
        }
        if (MiniDetailAdapter.getMiniList(owner) != null && MiniDetailAdapter.isTabListMode(owner)) {
            MiniDetailAdapter.getMiniList(owner).notifyScrollPosition(MiniDetailAdapter.getPosition(owner));
        }
        MiniDetailAdapter.markPlayedAt(owner, MiniDetailAdapter.getPosition(owner));
        // The first selection after bindData opened a non-first item only clears autoPlay; every
        // other selection reports a landing click.
        if (!MiniDetailAdapter.isAutoPlay(owner)) {
            MiniDetailAdapter.openLandingAt(owner, MiniDetailAdapter.getPosition(owner));
        } else {
            MiniDetailAdapter.setAutoPlay(owner, false);
        }
    }
}
