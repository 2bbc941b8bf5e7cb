package com.baidu.searchbox.schemedispatch.united.module;

import android.graphics.Point;

/**
 * The image search entry that a result page offers for its pictures: the page asks for it through
 * the "browser" commands, and the screen that shows the page answers where and whether it may show.
 */
public final class ImageSearchModule {

    private ImageSearchModule() {
    }

    /** What the hosting screen tells about image search. */
    public interface ImageSearchCallback {
        /** Where the image search entry goes on screen, or null when there is no place. */
        Point getImageSearchLocation();

        /** False while something else covers the place of the entry. */
        boolean canShowImageSearch();

        /** The hint the page gives for image search, shown in the search box. */
        void onImageSearchTips(String searchTips);
    }
}
