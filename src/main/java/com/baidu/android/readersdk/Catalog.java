/*
 * Holds one book's table of contents: its id, a stable-order flag, JSON extra info, a local uid,
 * the last read chapter id, and an ordered LinkedList of CatalogItem entries. The list is created
 * by the first addItem, and every list method treats a null list as empty. Each list method locks
 * on the Catalog instance around every read or change, so length, getItem, addItem and removeItem
 * see a consistent list across threads. Every method except the constructor first asks the static
 * $ic hook; when the hook is set and returns a non-null result, that result is returned (or the
 * setter returns early) and the field logic is skipped.
 */
package com.baidu.android.readersdk;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.LinkedList;

/**
 * 书籍目录
 */
public class Catalog {

    /**
     * Shared by all Catalog instances; while it stays null, each method runs only its own body.
     */
    public static Interceptable $ic;

    public String mId;     // 书籍id
    public boolean isStable;
    public String mExtraInfo;  // 其他信息，自定义字段(json格式字符串)
    /**
     * Stays null until the first addItem call; length, getItem and removeItem read null as an
     * empty list instead of failing.
     */
    public LinkedList<CatalogItem> mChapterList;

    /**
     * Starts as an empty string rather than null, so getUid returns "" until setUid is called.
     */
    public String mUid = "";   // 本书在本地的 uid

    public String mLastCid;    // 最近一次阅读的章节

    public Catalog(String id, boolean isStable, String extraInfo) {
        mId = id;
        this.isStable = isStable;
        mExtraInfo = extraInfo;
        // The list is left unset here so a catalog with no chapters allocates nothing; addItem
        // creates it on demand.
        mChapterList = null;
    }

    /**
     * 获取书籍id
     */
    public String getId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6322, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mId;
    }

    /**
     * 获取本书在本地的 uid
     */
    public String getUid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6325, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mUid;
    }

    /**
     * 设置本书在本地的 uid
     */
    public void setUid(String uid) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6330, this, uid) != null) {
            return;
        }
        mUid = uid;
    }

    /**
     * 排序是否稳定
     */
    public boolean isStable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6326, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return isStable;
    }

    /**
     * 获取其他信息，自定义字段(json格式字符串)
     */
    public String getExtraInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6321, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mExtraInfo;
    }

    /**
     * 目录的章节长度
     */
    public int length() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6327, this);
            if (result != null) {
                return result.intValue;
            }
        }
        int len = 0;
        // Locks the same monitor that addItem and removeItem hold, so the size is never read
        // halfway through a change.
        synchronized (this) {
            len = mChapterList == null ? 0 : mChapterList.size();
        }
        return len;
    }

    /**
     * 获取指定章节
     */
    public CatalogItem getItem(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(6323, this, i);
            if (result != null) {
                return (CatalogItem) result.objValue;
            }
        }
        CatalogItem item = null;
        synchronized (this) {
            // Out-of-range or missing-list lookups return null instead of throwing; with three
            // chapters, getItem(3) and getItem(-1) both yield null. LinkedList.get walks the
            // nodes, so the cost grows with the index.
            if (mChapterList != null && i >= 0 && i < mChapterList.size()) {
                item = mChapterList.get(i);
            }
        }
        return item;
    }

    /**
     * 添加章节
     */
    public void addItem(CatalogItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6320, this, item) != null) {
            return;
        }
        synchronized (this) {
            // Creating the list inside the lock keeps two threads from each building their own
            // list and losing one another's items.
            if (mChapterList == null) {
                mChapterList = new LinkedList<CatalogItem>();
            }
            mChapterList.add(item);
        }
    }

    /**
     * 添加章节
     */
    public void addItem(int index, CatalogItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(6319, this, index, item) != null) {
            return;
        }
        synchronized (this) {
            if (mChapterList == null) {
                mChapterList = new LinkedList<CatalogItem>();
            }
            // Unlike getItem, this makes no bounds check: an index below 0 or above the current
            // size makes LinkedList throw IndexOutOfBoundsException, and on a fresh empty list
            // only index 0 is accepted.
            mChapterList.add(index, item);
        }
    }

    /**
     * 删除章节
     * @return 被删除的元素
     */
    public CatalogItem removeItem(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(6328, this, i);
            if (result != null) {
                return (CatalogItem) result.objValue;
            }
        }
        CatalogItem item = null;
        synchronized (this) {
            // Removing shifts every later chapter down one position, so a chapter at index 5 is at
            // 4 afterwards; an invalid index returns null and changes nothing.
            if (mChapterList != null && i >= 0 && i < mChapterList.size()) {
                item = mChapterList.remove(i);
            }
        }
        return item;
    }

    /**
     * 获取最近一次阅读的章节id
     * @return 最近一次阅读章节的id
     */
    public String getLastCid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6324, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mLastCid;
    }

    /**
     * 设置最近一次阅读的章节id
     * @param cid 章节id
     */
    public void setLastCid(String cid) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6329, this, cid) != null) {
            return;
        }
        mLastCid = cid;
    }

}
