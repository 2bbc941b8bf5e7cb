/*
 * Holds one loaded chapter for the reader: id, title, full text content, JSON extra info, a free
 * flag sharing CatalogItem's "0"/"1" values, a day/night value for the reader theme, the owning
 * Catalog, the chapter's position in it, and a StatusType. The status tells whether the chapter is
 * shown normally or is blocked because the user is not logged in or has not paid. Constructors
 * fill in the text fields and optionally the index and free flag. The catalog link, theme and
 * status are set only afterwards, through their setters. Every getter and setter first consults
 * the static $ic hook and skips its own body when the hook returns a non-null result.
 */
package com.baidu.android.readersdk;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 章节
 */
public class Chapter {

    public static Interceptable $ic;

    public String mId;     // 章节id
    public String mTitle;  // 章节标题
    public String mContent;    // 章节内容
    public String mExtraInfo;  // 其他信息，自定义字段(json格式字符串)
    /**
     * Uses the same string constant as CatalogItem so a chapter and its catalog entry share one
     * encoding; the four- and five-argument constructors leave the chapter free.
     */
    public String mFree = CatalogItem.CHAPTER_FREE;    // 是否免费章节（0-收费章节，1-免费章节）

    /**
     * Stored and returned as a plain int starting at 0; the code here gives no other values a
     * meaning.
     */
    public int mDayNight = 0;  // 用于阅读器判断当前主题

    /**
     * No constructor sets this, so it stays null until setCatalog is called, and callers of
     * getCatalog must handle null.
     */
    public Catalog mCatalog;   // 所属目录
    /**
     * Defaults to 0 with the four-argument constructor. Nothing here updates it when the catalog's
     * list changes. After Catalog.removeItem or an indexed addItem shifts entries, it may no
     * longer match the chapter's real position.
     */
    public int mChapterIndex;  // 章节所在目录的位置

    /**
     * A new chapter starts in the normal state; setStatus moves it to one of the blocked states.
     */
    public StatusType mStatus = StatusType.STATUS_NORMAL;

    public enum StatusType {
        STATUS_NORMAL,      // 正常状态
        STATUS_NOT_LOGIN,   // 用户未登录
        STATUS_NOT_PAY;     // 未付费

        public static Interceptable $ic;
    }

    /**
     * 构造函数
     * @param id        章节id
     * @param title     章节标题
     * @param content   章节内容
     * @param extraInfo 扩展信息
     */
    public Chapter(String id, String title, String content, String extraInfo) {
        mId = id;
        mTitle = title;
        mContent = content;
        mExtraInfo = extraInfo;
    }

    /**
     * @param id        章节id
     * @param title     章节标题
     * @param content   章节内容
     * @param extraInfo 扩展信息
     * @param index 章节索引
     */
    public Chapter(String id, String title, String content, String extraInfo, int index) {
        // Repeats the field assignments instead of calling the four-argument constructor, so a
        // field added to one constructor must be added to each of them.
        mId = id;
        mTitle = title;
        mContent = content;
        mExtraInfo = extraInfo;
        mChapterIndex = index;
    }

    /**
     *
     * @param id        章节id
     * @param title     章节标题
     * @param content   章节内容
     * @param extraInfo 扩展信息
     * @param index 章节索引
     * @param free 是否为免费或收费章节
     */
    public Chapter(String id, String title, String content, String extraInfo, int index, String free) {
        mId = id;
        mTitle = title;
        mContent = content;
        mExtraInfo = extraInfo;
        mChapterIndex = index;
        // A null here replaces the CHAPTER_FREE default.
        mFree = free;
    }

    /**
     * 获取章节id
     * @return 章节id
     */
    public String getId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6359, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mId;
    }

    /**
     * 获取章节标题
     * @return 章节标题
     */
    public String getTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6361, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mTitle;
    }

    /**
     * 获取章节内容
     * @return 章节内容
     */
    public String getContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6355, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mContent;
    }

    /**
     * 获取扩展信息，Json格式字符串
     * @return 扩展信息
     */
    public String getExtraInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6357, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mExtraInfo;
    }

    /**
     * 获取所属目录
     * @return 所属目录
     */
    public Catalog getCatalog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6353, this);
            if (result != null) {
                return (Catalog) result.objValue;
            }
        }
        return mCatalog;
    }

    public void setCatalog(Catalog catalog) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6362, this, catalog) != null) {
            return;
        }
        mCatalog = catalog;
    }

    /**
     *  章节所在目录的位置
     * @return 索引值
     */
    public int getChapterIndex() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6354, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mChapterIndex;
    }

    public void setChapterIndex(int index) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(6363, this, index) != null) {
            return;
        }
        mChapterIndex = index;
    }

    public String getFree() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6358, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mFree;
    }

    public void setFree(String free) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6365, this, free) != null) {
            return;
        }
        mFree = free;
    }

    public int getDayNight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6356, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mDayNight;
    }

    public void setDayNight(int dayNight) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(6364, this, dayNight) != null) {
            return;
        }
        this.mDayNight = dayNight;
    }

    public StatusType getStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6360, this);
            if (result != null) {
                return (StatusType) result.objValue;
            }
        }
        return mStatus;
    }

    public void setStatus(StatusType status) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6366, this, status) != null) {
            return;
        }
        mStatus = status;
    }

}
