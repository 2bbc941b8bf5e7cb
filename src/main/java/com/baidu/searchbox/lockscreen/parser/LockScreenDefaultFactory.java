package com.baidu.searchbox.lockscreen.parser;

import com.baidu.searchbox.lockscreen.model.LockScreenItemData;
import com.baidu.searchbox.lockscreen.model.LockScreenItemDataNews;
import com.baidu.searchbox.lockscreen.model.LockScreenItemDataVideo;

import org.json.JSONObject;

/**
 * 默认Item数据json转换LockScreenItemData便利子类
 */
public class LockScreenDefaultFactory extends LockScreenItemFactory {
    @Override
    public LockScreenItemData createItemData(JSONObject data) {
        // The type is picked by the presence of a "video" key, not by the layout. A null data gives
        // null, which the checker then drops.
        LockScreenItemData itemDataNews = data != null && data.has("video") ?
                new LockScreenItemDataVideo() : new LockScreenItemDataNews();
        return itemDataNews.fromJson(data);
    }
}
