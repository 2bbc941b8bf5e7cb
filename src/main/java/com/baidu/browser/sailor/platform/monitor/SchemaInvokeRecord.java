package com.baidu.browser.sailor.platform.monitor;

/**
 * Schema唤起数据
 *
 */
public class SchemaInvokeRecord implements MonitorRecord {

    public final PageEventTracker owner;
    public final String url;
    public final String payload;

    public SchemaInvokeRecord(PageEventTracker owner, String url, String payload) {
        this.owner = owner;
        this.url = url;
        this.payload = payload;
    }

    @Override
    public int getType() {
        return MonitorCodes.SCHEMA_INVOKE;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getData() {
        // Returns the payload built by PageEventTracker unchanged: a JSON object of schema records
        // keyed by index.
        return payload;
    }
}
