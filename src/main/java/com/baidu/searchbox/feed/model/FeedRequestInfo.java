/*
 * Reads the request fields of a feed item from a server JSON object; only parsing is provided,
 * with no conversion back to JSON.
 */
package com.baidu.searchbox.feed.model;

import org.json.JSONObject;

/**
 * 服务器请求信息
 */
public class FeedRequestInfo {

    /** 新闻id */
    public String nid;
    /** 新闻标签 */
    public String tabId;
    /** 新闻频道 */
    public String channel;
    public String tpl;
    /** 扩展信息 */
    public String ext;

    /**
     * 从json中进行解析
     * @param fromServer JSON
     * @return {@link FeedRequestInfo}
     */
    public static FeedRequestInfo parse(JSONObject fromServer) {
        if (fromServer == null) {
            return null;
        }

        FeedRequestInfo requestInfo = new FeedRequestInfo();
        // Each field falls back to an empty string when its key is missing, so absent keys never
        // leave a null field here.
        requestInfo.nid = fromServer.optString("nid");
        requestInfo.tabId = fromServer.optString("tab_id");
        requestInfo.channel = fromServer.optString("channel");
        requestInfo.tpl = fromServer.optString("tpl");
        requestInfo.ext = fromServer.optString("ext");

        return requestInfo;
    }

}
