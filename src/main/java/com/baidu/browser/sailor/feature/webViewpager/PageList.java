package com.baidu.browser.sailor.feature.webViewpager;

import java.util.LinkedList;
import java.util.List;

/**
 * 该类负责ViewPager的缓存管理和给ViewPager提供数据适配
 * 对ViewPager的View实现和复用机制可自行控制，本类只提供管理
 * 每一个View可以控制其加载的资源，如绑定的Bitmap等
 */
public class PageList {

    /**
     * With a LinkedList, get(index) walks the list, so a page lookup is linear in the page count.
     */
    public List<SnapshotPage> pages = new LinkedList<SnapshotPage>();

    public PageList() {
    }

    public int getPageCount() {
        return pages.size();
    }

    /**
     * @param id the index of the page to get
     * @return the page, or null if the index is out of range
     */
    public SnapshotPage getPage(int id) {
        return ((0 <= id) && (id < getPageCount())) ? pages.get(id) : null;
    }

    /**
     * @param page   the page to add
     * @param globalIndex add page with the global index
     */
    public boolean addPage(SnapshotPage page, int globalIndex) {
        try {
            if (page != null) {
                // Inserts at globalIndex and shifts later pages right. An index outside 0..size
                // throws, is caught, and the method returns false, as it does for a null page.
                pages.add(globalIndex, page);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * release the snapshots of all pages, recycling the bitmaps of the pages other than the selected one
     * @param aSelectedIndex index of the selected page
     */
    public void releaseSnapshots(int aSelectedIndex) {
        if (pages != null) {
            final int size = pages.size();
            // Every page drops its snapshot reference, but only non-selected bitmaps are recycled.
            // An out-of-range index recycles them all.
            for (int index = 0; index < size; index++) {
                SnapshotPage snapPage = pages.get(index);
                boolean isRececlBitmap = (aSelectedIndex != index);// release
                                                                   // others
                snapPage.releaseSnapshot(isRececlBitmap);
            }
        }
    }
}
