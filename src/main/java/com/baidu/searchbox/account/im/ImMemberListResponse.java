/*
 * Parses an IM member list response into ImBaseMember objects. parseData delegates to
 * parseMemberList, which stores the errno and timestamp in inherited DataParser fields. It stamps
 * every member with that timestamp and keeps the list in the inherited data field.
 */
package com.baidu.searchbox.account.im;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImMemberListResponse extends DataParser {

    public ImMemberListResponse(String dataSource) {
        super(dataSource);
    }

    @Override
    public Object parseData(String data) {
        List<ImBaseMember> list = parseMemberList(data);

        return list;
    }

    public List<ImBaseMember> parseMemberList(String data) {
        List<ImBaseMember> memberList = null;
        JSONObject response = null;
        try {
            response = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (response != null) {
            // Both values are stored as strings, even when the data array is absent.
            rawText = response.optString("errno");
            sourceName = response.optString("timestamp");

            JSONArray members = response.optJSONArray("data");
            // A missing or empty data array leaves memberList null, so callers get null rather
            // than an empty list, and the data field is not assigned.
            if (members != null && members.length() > 0) {

                memberList = new ArrayList<ImBaseMember>();

                for (int i = 0; i < members.length(); i++) {
                    String memberStr = members.optString(i);
                    ImBaseMember memberInfo = ImBaseMember.fromJson(memberStr);
                    memberInfo.setTime(sourceName);
                    memberList.add(memberInfo);
                }
                this.data = memberList;
            }
        }

        return memberList;
    }
}
