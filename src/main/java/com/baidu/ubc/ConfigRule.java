package com.baidu.ubc;

/**
 * The record and upload rules that the server's config sets for one event id.
 */
public class ConfigRule {
    public final String id;
    public final int recordRule;
    public final int uploadRule;

    public ConfigRule(String id, int recordRule, int uploadRule) {
        this.id = id;
        this.recordRule = recordRule;
        this.uploadRule = uploadRule;
    }
}
