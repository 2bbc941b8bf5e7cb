/*
 * Holds a link entry with a type, a numeric gid and a url read from JSON. The setters are private,
 * so outside callers fill an instance only through fromJson or the public fields.
 */
package com.baidu.searchbox.story.data;

import org.json.JSONObject;

public class GroupLink {

    public String type;
    public long gid;
    public String url;

    public static GroupLink fromJson(JSONObject jsonObject) {
        GroupLink item = null;
        if (jsonObject == null) return null;
        item = new GroupLink();
        String type = jsonObject.optString("type");
        // Missing keys do not fail: optString gives an empty string and optLong gives 0, so a gid
        // of 0 may mean the key was absent.
        long gid = jsonObject.optLong("gid");
        String url = jsonObject.optString("url");
        item.setType(type);
        item.setGid(gid);
        item.setUrl(url);
        return item;
    }

    public GroupLink() {
    }

    public long getGid() {
        return gid;
    }

    public String getUrl() {
        return url;
    }
    public String getType() {
        return type;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private void setGid(long gid) {
        this.gid = gid;
    }

    private void setType(String type) {
        this.type = type;
    }
}
