package com.baidu.searchbox.lockscreen.parser;

import com.baidu.searchbox.lockscreen.model.LockScreenItemData;

import org.json.JSONObject;

/**
 * 解析data创建LockScreenItemData数据的抽象工厂
 */
public abstract class LockScreenItemFactory {
    /**
     * 创建LockScreenItemData数据
     */
    public abstract LockScreenItemData createItemData(JSONObject data);
}
