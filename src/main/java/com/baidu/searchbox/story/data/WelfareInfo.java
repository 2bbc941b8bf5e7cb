/*
 * Holds the icon, texts, button, commands and sign flag of a welfare entry. fromJson reads them
 * from the "welfare" object nested in a larger response, and toJson writes them back under the
 * same keys inside a new root object, so toJson's output is accepted by fromJson. The sign flag is
 * the only field whose JSON form differs from its Java type: it travels as the string "1" or "0".
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import org.json.JSONObject;

public class WelfareInfo {
    public String icon;
    public String firstInfo;
    public String secondInfo;
    public String button;
    public String welfareType;
    public String welfareCommand;
    public String userType;
    public String userContent;
    public String userText;
    public String userCommand;
    public boolean isSign;


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFirstInfo() {
        return firstInfo;
    }

    public void setFirstInfo(String firstInfo) {
        this.firstInfo = firstInfo;
    }

    public String getSecondInfo() {
        return secondInfo;
    }

    public void setSecondInfo(String secondInfo) {
        this.secondInfo = secondInfo;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getWelfareType() {
        return welfareType;
    }

    public void setWelfareType(String welfareType) {
        this.welfareType = welfareType;
    }

    public String getWelfareCommand() {
        return welfareCommand;
    }

    public void setWelfareCommand(String welfareCommand) {
        this.welfareCommand = welfareCommand;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserContent() {
        return userContent;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    public String getUserText() {
        return userText;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }

    public String getUserCommand() {
        return userCommand;
    }

    public void setUserCommand(String userCommand) {
        this.userCommand = userCommand;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    /**
     * Returns null when json is null or has no "welfare" key. It also returns null when "welfare"
     * is not an object, because getJSONObject throws before the object is created. Keys missing
     * inside "welfare" become empty strings, since optString returns "" for them.
     */
    public static WelfareInfo fromJson(JSONObject json) {
        WelfareInfo welfareInfo = null;
        try {
            if (null != json && json.has("welfare")) {
                JSONObject welfareJson = json.getJSONObject("welfare");
                welfareInfo = new WelfareInfo();
                // The keys mix styles (firstInfo beside welfare_command) and must match toJson
                // exactly, or a round trip loses fields.
                welfareInfo.setIcon(welfareJson.optString("icon"));
                welfareInfo.setFirstInfo(welfareJson.optString("firstInfo"));
                welfareInfo.setSecondInfo(welfareJson.optString("secondInfo"));
                welfareInfo.setButton(welfareJson.optString("button"));
                welfareInfo.setWelfareType(welfareJson.optString("welfareType"));
                welfareInfo.setWelfareCommand(welfareJson.optString("welfare_command"));
                welfareInfo.setUserType(welfareJson.optString("user_type"));
                welfareInfo.setUserContent(welfareJson.optString("user_content"));
                welfareInfo.setUserText(welfareJson.optString("user_text"));
                welfareInfo.setUserCommand(welfareJson.optString("user_command"));
                // Any non-empty value other than "0" counts as signed: "1" and "true" give true,
                // while "", "0" and a missing key give false.
                String sign = welfareJson.optString("is_sign");
                if (!TextUtils.isEmpty(sign) && !sign.equalsIgnoreCase("0")) {
                    welfareInfo.setSign(true);
                } else {
                    welfareInfo.setSign(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return welfareInfo;
    }

    /**
     * A null argument yields an empty string rather than null, and so does an exception while
     * building.
     */
    public static String toJson(WelfareInfo welfareInfo) {
        String json = null;
        if (welfareInfo == null) {
            json = "";
        } else {
            try {
                JSONObject welfareJson = new JSONObject();
                // org.json's put with a null value removes the key, so a null field is left out
                // here and comes back as "" through fromJson.
                welfareJson.put("icon", welfareInfo.getIcon());
                welfareJson.put("firstInfo", welfareInfo.getFirstInfo());
                welfareJson.put("secondInfo", welfareInfo.getSecondInfo());
                welfareJson.put("button", welfareInfo.getButton());
                welfareJson.put("welfareType", welfareInfo.getWelfareType());
                welfareJson.put("welfare_command", welfareInfo.getWelfareCommand());
                welfareJson.put("user_type", welfareInfo.getUserType());
                welfareJson.put("user_content", welfareInfo.getUserContent());
                welfareJson.put("user_text", welfareInfo.getUserText());
                welfareJson.put("user_command", welfareInfo.getUserCommand());
                // Written as "1" or "0" so that fromJson's check restores the same boolean.
                welfareJson.put("is_sign", welfareInfo.isSign() ? "1" : "0");

                JSONObject rootJson = new JSONObject();
                rootJson.put("welfare", welfareJson);
                // Wrapped under "welfare" because fromJson only looks inside that key.
                json = rootJson.toString();
            } catch (Exception e) {
                e.printStackTrace();
                json = "";
            }
        }
        return json;
    }

}
