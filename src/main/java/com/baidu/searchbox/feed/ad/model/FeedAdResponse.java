/*
 * Result of AdResponseParser: the ad items that passed validation, plus the raw items JSON text.
 */
package com.baidu.searchbox.feed.ad.model;

import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * 视频贴片广告请求返回model
 */
public class FeedAdResponse extends AdResponseBase {
    public static Interceptable $ic = null;
    public List<AdItem> items;
    /**
     * 原始的"items" JSON字符串，仅在有有效广告时赋值
     */
    public String itemsJson;
}
