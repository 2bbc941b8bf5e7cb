package com.baidu.ubc;

/**
 * One event's settings from the server's config, as stored in the "config" table: type, rules,
 * upload cycle in minutes (0 = at once), switch ("1" on, "0" off), sample rate, the A/B test flag
 * and the category.
 */
public class ConfigEntry {
    public String eventId;
    public String type;
    public String recordRule;
    public String uploadRule;
    public int cycle;
    public String switchValue;
    public int sample;
    public String abTest;
    public String category;
}
