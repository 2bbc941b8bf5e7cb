/*
 * Holds the reader state for one page: detection state, URL, title, next-page URL, image data and
 * a list of page URLs indexed by position. Callers move the state through setState and read it
 * back with isDetected, which is true only for READER_DETECTED. getNextPage looks up the URL list
 * one slot past the current page index.
 */
package com.baidu.browser.sailor.feature.reader;

import android.content.Context;
import android.view.View;

import com.baidu.browser.sailor.platform.featurecenter.FeatureModel;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * READER模块中的变量存储类，实现状态存储和读取方法
 */
public class ReaderFeature extends FeatureModel {

    public enum ReaderState {
        READER_NONE,
        READER_NOT_DETECT,
        READER_NO_NEED,
        READER_JS_PARSING,
        READER_DETECTED,
        READER_DETECTED_EXCEPTION
    }

    /**
     * Taken from the class object's hash code, so it is fixed within a process but not guaranteed
     * across runs.
     */
    public final static int TYPE_ID = ReaderFeature.class.hashCode();

    public Map<String, ReaderFeature> children = null;

    public ReaderState state = ReaderState.READER_NONE;
    public ArrayList<String> pageUrls = new ArrayList<String>();
    public String url = null;
    public String title = null;
    /**
     * Starts at 1, so without a setPageIndex call getNextPage reads list slot 2.
     */
    public int pageIndex = 1;

    public String nextUrl = null;

    /**
     * The page's checked images, as the reader page inserts them.
     */
    public String images = null;

    public ReaderFeature(SailorFeature feature) {
        super(feature);
        children = new HashMap<String, ReaderFeature>();
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    /**
     * 当前页的index
     */
    public int getPageIndex() {
        return pageIndex;
    }

    public String getPage(int index) {
        // Out-of-range indexes, including negatives, yield null rather than throwing.
        return (index >= 0 && index < pageUrls.size()) ? pageUrls.get(index) : null;
    }

    public void setPage(int index, String url) {
        // Only appends at the end or overwrites an existing slot: with three URLs, index 3
        // appends, index 1 replaces, and index 5 or -1 is ignored.
        if (index >= 0) {
            if (index == pageUrls.size()) {
                pageUrls.add(url);
            } else if (index < pageUrls.size()) {
                pageUrls.set(index, url);
            }
        }
    }

    /**
     * Reader模块当前页的状态，共有ReaderState的6种状态
     */
    public void setState(ReaderState state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPageIndex(int index) {
        this.pageIndex = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDetected() {
        return (state == ReaderState.READER_DETECTED);
    }

    /**
     * 得到当前READER状态
     */
    public ReaderState getState() {
        return state;
    }

    /**
     * 下一页的Url
     */
    public void setNextUrl(String url) {
        this.nextUrl = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getNextPage() {
        // Null while the URL list is not yet long enough.
        return getPage(getPageIndex() + 1);
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

}
