/*
 * A catalog entry for chapters fetched online, created with type TYPE_ONLINE and carrying a main
 * and a sub text for extra sources. Its own static $ic hides CatalogItem's, so only the four
 * accessors here consult it; inherited accessors still use CatalogItem's hook.
 */
package com.baidu.android.readersdk;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 章节来源信息
 * 用于离在线缓存机制中，保存在线获取的章节的缓存方式及来源信息
 */
public class ChapterSourceInfo extends CatalogItem {

    public static Interceptable $ic;

    /**
     * Both texts stay null until their setters run, because the constructor takes neither.
     */
    public String mMainText;   // 更多来源的主文本
    public String mSubText;    // 更多来源的副文本

    public ChapterSourceInfo(String id, String title, String extraInfo) {
        // Starts the type at TYPE_ONLINE while the free flag, purchase state and update time keep
        // CatalogItem's defaults; setChapterType can still change the type later.
        super(id, title, extraInfo, TYPE_ONLINE);
    }

    public String getMainText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6368, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mMainText;
    }

    public void setMainText(String mainText) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6370, this, mainText) != null) {
            return;
        }
        mMainText = mainText;
    }

    public String getSubText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6369, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mSubText;
    }

    public void setSubText(String subText) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6371, this, subText) != null) {
            return;
        }
        mSubText = subText;
    }
}
