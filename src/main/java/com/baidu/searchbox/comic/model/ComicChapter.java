/*
 * Models one comic chapter as its info, its ordered pages, and flags for locked, free and
 * prefetched, plus a page index and a fetch status code. The chapter has no setters. Its fields
 * are filled only by the nested builder's build(), which copies each builder field across. Pages
 * are either set directly or parsed from a JSON array, where each entry becomes a normal-type page
 * carrying its size and picture URL.
 */
package com.baidu.searchbox.comic.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 漫画章节类
 */
public class ComicChapter {
    private ComicChapterInfo info;
    /**
     * the pages of this chapter
     */
    private List<ComicPage> pages;
    private boolean locked;
    private boolean free;
    private int pageIndex;
    /**
     * 获取漫画章节时的错误码
     */
    private int mStatusCode;

    private boolean prefetched;

    public ComicChapter() {

    }

    public List<ComicPage> getPages() {
        return pages;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isFree() {
        return free;
    }

    public static final class ComicChapterBuilder {
        private ComicChapterInfo info;
        private List<ComicPage> pages;
        private boolean locked;
        private boolean free;
        private int pageIndex;
        private int mStatusCode;
        private boolean prefetched;

        public ComicChapterBuilder setInfo(ComicChapterInfo info) {
            this.info = info;
            return this;
        }

        public ComicChapterBuilder setPages(List<ComicPage> pages) {
            this.pages = pages;
            return this;
        }

        /**
         * Each call makes a fresh one-element list and replaces whatever list was set or parsed
         * before, so after addPage(a) then addPage(b) the builder holds only b.
         */
        public ComicChapterBuilder addPage(ComicPage page) {
            List<ComicPage> pages = new ArrayList<>();
            pages.add(page);
            this.pages = pages;
            return this;
        }

        public ComicChapterBuilder setPrefetched(boolean prefetched) {
            this.prefetched = prefetched;
            return this;
        }

        /**
         * Always starts from a new empty list, so a null array yields an empty, non-null page list
         * rather than keeping earlier pages.
         */
        public ComicChapterBuilder parsePages(JSONArray pages) {
            this.pages = new ArrayList<>();
            if (pages != null) {
                for (int i = 0; i < pages.length(); i++) {
                    try {
                        JSONObject jsonObject = pages.getJSONObject(i);
                        ComicPage comicPage = new ComicPage();
                        comicPage.chapterType = ComicChapterType.CHAPTER_TYPE_NORMAL;
                        // Width and height are read as strings and then parsed, so a non-numeric
                        // value throws and the catch below drops that page.
                        comicPage.mWidth = Integer.parseInt(jsonObject.getString("width"));
                        comicPage.mHeight = Integer.parseInt(jsonObject.getString("height"));
                        comicPage.pictureUrl = jsonObject.getString("picture_url");
                        // Indexes are one-based from the array position, so a page dropped by an
                        // error leaves a gap, e.g. 1, 3 if entry two fails.
                        comicPage.index = i + 1;
                        this.pages.add(comicPage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return this;
        }

        /**
         * Only the integer 1 counts as locked, so 0, 2 or -1 all give false; setFree follows the
         * same rule.
         */
        public ComicChapterBuilder setLocked(int locked) {
            this.locked = locked == 1;
            return this;
        }

        public ComicChapterBuilder setFree(int free) {
            this.free = free == 1;
            return this;
        }

        public ComicChapterBuilder setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
            return this;
        }

        public ComicChapterBuilder setStatusCode(int statusCode) {
            this.mStatusCode = statusCode;
            return this;
        }

        public ComicChapter build() {
            ComicChapter comicChapter = new ComicChapter();
            comicChapter.info = this.info;
            comicChapter.locked = this.locked;
            comicChapter.free = this.free;
            comicChapter.pageIndex = this.pageIndex;
            comicChapter.mStatusCode = this.mStatusCode;
            comicChapter.prefetched = this.prefetched;
            // The builder's list is handed over by reference rather than copied, so reusing the
            // builder shares that list with the built chapter.
            comicChapter.pages = this.pages;
            return comicChapter;
        }
    }


    /**
     * 以Page为单位的类
     */
    public static class ComicPage {
        /**
         * One-based position of the page within its chapter when set by parsePages.
         */
        public int index;
        /**
         * 页面类型 {@link ComicChapterType}
         */
        public ComicChapterType chapterType;
        /**
         * 宽度
         */
        public int mWidth;
        /**
         * 高度
         */
        public int mHeight;
        /**
         * 图片链接
         */
        public String pictureUrl;

        public ComicPage() {

        }

        public ComicPage(ComicChapterType chapterType) {
            this.chapterType = chapterType;
        }
    }
}
