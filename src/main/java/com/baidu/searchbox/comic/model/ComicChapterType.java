/*
 * Lists the kinds of page a chapter can hold; parsePages assigns only CHAPTER_TYPE_NORMAL.
 */
package com.baidu.searchbox.comic.model;

public enum ComicChapterType {
    CHAPTER_TYPE_NORMAL,
    CHAPTER_TYPE_AD,
    CHAPTER_TYPE_NOT_LOGIN,
    CHAPTER_TYPE_CANT_READ,
    CHAPTER_TYPE_RECOMMEND,
    CHAPTER_TYPE_DISCONNECT,
    CHAPTER_TYPE_EMPTY
}
