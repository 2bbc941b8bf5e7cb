/*
 * Sends a security-tip show event to UBC under event id "440". The event carries from, type and
 * page plus a fixed source of sec_tips_show. riskTypeName maps risk types to names for such
 * reports.
 */
package com.baidu.searchbox.safeurl;

import com.baidu.ubc.UBC;

import java.util.HashMap;

public class SafeUrlStats {

    public static void reportShowEvent(String type, String page, String from) {
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("from", from);
        map.put("source", "sec_tips_show");
        map.put("type", type);
        map.put("page", page);
        UBC.onEvent("440", map);
    }



    /**
     * 风险类型名称
     *
     * @param riskType 风险类型
     */
    public static String riskTypeName(int riskType) {
        String rtName = "";
        // Any risk type other than 0 or 1 yields an empty string.
        switch (riskType) {
            case 0:
                rtName = "general";
                break;

            case 1:
                rtName = "fake";
                break;
        }
        return rtName;
    }



}
