/*
 * Holds the basic data of one comic chapter (ids, number, title, price, free and lock values)
 * without any page images, for lists such as a table of contents. Instances are made only through
 * the nested ChapterBuilder: its chained setters collect values and build copies them into a new
 * object. The object has getters but no setters. Chapters sort by number through compareTo.
 */
package com.baidu.searchbox.comic.model;

/**
 * 简单章节信息，供目录等其它需求显示用，不含具体图片信息
 */
public class ComicChapterInfo implements Comparable{
    private String chapterId;
    private String cpChapterId;
    private int number;
    private String title;
    private int price;
    private int isFree;
    private int lockStatus;

    /**
     * Private, so ChapterBuilder.build is the only way to create an instance.
     */
    private ComicChapterInfo() {
    }

    /**
     * Orders chapters by number, ascending. Passing anything other than a ComicChapterInfo throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        return compareNumber((ComicChapterInfo) another);
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public int getNumber() {
        return number;
    }

    public int getPrice() {
        return price;
    }

    public String getCpChapterId() {
        return cpChapterId;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    /**
     * Gives a negative, zero or positive result by subtracting numbers; for example, chapter 3
     * against chapter 5 gives -2, so 3 sorts first.
     */
    public int compareNumber(ComicChapterInfo another) {
        return number - another.number;
    }

    /**
     * Collects chapter values in any order. Each with method returns the same builder so calls can
     * be chained.
     */
    public static class ChapterBuilder {
        String id;
        String title;
        int no;
        String cpChapterId;
        int price;
        int isFree;
        int lockStatus;

        public ChapterBuilder withChapterId(String id) {
            this.id = id;
            return this;
        }

        public ChapterBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public ChapterBuilder withCpChapterId(String cpChapterId) {
            this.cpChapterId = cpChapterId;
            return this;
        }

        public ChapterBuilder withNumber(int no) {
            this.no = no;
            return this;
        }

        public ChapterBuilder withPrice(int price) {
            this.price = price;
            return this;
        }

        public ChapterBuilder withIsFree(int isFree) {
            this.isFree = isFree;
            return this;
        }

        public ChapterBuilder withLockStatus(int lockStatus) {
            this.lockStatus = lockStatus;
            return this;
        }

        /**
         * Any value never set keeps its default, null for the strings and 0 for the ints, in the
         * built chapter. Each call makes a new chapter from the builder's current values.
         */
        public ComicChapterInfo build() {
            ComicChapterInfo chapter = new ComicChapterInfo();
            chapter.chapterId = id;
            chapter.title = title;
            chapter.number = no;
            chapter.price = price;
            chapter.cpChapterId = cpChapterId;
            chapter.isFree = isFree;
            chapter.lockStatus = lockStatus;
            return chapter;
        }
    }
}
