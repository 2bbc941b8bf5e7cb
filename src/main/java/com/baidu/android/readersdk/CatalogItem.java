/*
 * Describes one entry of a book catalog: chapter id, title, JSON extra info, a free flag held as
 * the string "0" for charged or "1" for free, an update time, an integer purchase state, and a
 * cache type of unknown, online or offline. The four- and five-argument constructors first chain
 * to the three-argument one and then overwrite the type and free flag, so fields not passed keep
 * their declared defaults. Every getter and setter first consults the static $ic hook and returns
 * its non-null result instead of touching the field.
 */
package com.baidu.android.readersdk;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 单个目录信息对象定义
 */
public class CatalogItem {

    public static Interceptable $ic;

    /**
     * The free flag is kept as text rather than a boolean, so mFree here and in Chapter holds one
     * of these exact strings.
     */
    public static final String CHAPTER_CHARGE = "0";    // 付费章节
    public static final String CHAPTER_FREE = "1";      // 免费章节

    public static final int TYPE_UNKNOW = 0;
    public static final int TYPE_ONLINE = 1;    // 在线章节
    public static final int TYPE_OFFLINE = 2;   // 离线章节

    public String mChapterId;  // 章节id
    public String mChapterTitle;   // 章节标题
    public String mExtraInfo;      // 其他信息，自定义字段(json格式字符串)

    /**
     * Defaults to free, so an item built with the three- or four-argument constructor counts as
     * free unless setFree is called later.
     */
    public String mFree = CHAPTER_FREE;    // 是否免费章节（0-收费章节，1-免费章节）
    public long mUpdateTime = 0;          // 本章更新时间
    /**
     * Starts at 0; the code here only stores and returns it and gives its values no further
     * meaning.
     */
    public int mPurchase = 0;      // 付费状态

    /**
     * Stays TYPE_UNKNOW unless a four- or five-argument constructor or setChapterType sets it.
     */
    public int mChapterType = TYPE_UNKNOW;

    public CatalogItem(String id, String title, String extraInfo) {
        mChapterId = id;
        mChapterTitle = title;
        mExtraInfo = extraInfo;
    }

    public CatalogItem(String id, String title, String extraInfo, int chapterType) {
        // Delegating first lets the shorter constructor fill in the id, title and extra info,
        // after which only the type is overridden.
        this(id, title, extraInfo);
        mChapterType = chapterType;
    }

    public CatalogItem(String id, String title, String extraInfo, int chapterType, String free) {
        this(id, title, extraInfo);
        mChapterType = chapterType;
        // The given value replaces the default as-is, so passing null leaves the item with a null
        // free flag rather than CHAPTER_FREE.
        mFree = free;
    }

    /**
     * 获取付费状态
     * @return 付费状态
     */
    public int getPurchase() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6339, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mPurchase;
    }

    public void setPurchase(int purchase) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(6343, this, purchase) != null) {
            return;
        }
        mPurchase = purchase;
    }

    public long getUpdateTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6340, this);
            if (result != null) {
                return result.longValue;
            }
        }
        return mUpdateTime;
    }

    public void setUpdateTime(long time) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The long is boxed into an Object array and handed to the generic invokeCommon call,
            // unlike the int setters, which use invokeI.
            Object[] args = new Object[2];
            args[0] = time;
            if (interceptable.invokeCommon(6344, this, args) != null) {
                return;
            }
        }
        mUpdateTime = time;
    }

    public String getFree() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6338, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mFree;
    }

    public void setFree(String free) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6342, this, free) != null) {
            return;
        }
        mFree = free;
    }

    /**
     * 获取章节id
     * @return 章节id
     */
    public String getChapterId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6334, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mChapterId;
    }

    /**
     * 获取章节标题
     * @return 章节标题
     */
    public String getChapterTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6335, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mChapterTitle;
    }

    /**
     * 获取扩展信息
     * @return 描述信息，Json格式字符串
     */
    public String getExtraInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6337, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mExtraInfo;
    }

    /**
     * 获取缓存方式
     * @return TYPE_UNKNOW 默认,
     */
    public int getChapterType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6336, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mChapterType;
    }

    public void setChapterType(int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(6341, this, type) != null) {
            return;
        }
        mChapterType = type;
    }

}
