/*
 * Holds one follower entry as parsed from the fan list response, plus a flag for the UI.
 */
package com.baidu.searchbox.follow.fan.data;

public class FanItem {

    public String type;
    public String thirdId;
    public String userKey;

    public String displayName;
    public String remark;
    public String avatar;
    public String vipType;

    public String relation;
    public String time;
    public String sign;

    /**
     * True while a follow-back request for this fan is in flight.
     */
    public boolean followPending = false;

}
