package com.baidu.searchbox.feed.tab.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One feed channel tab: its id and title, the new tip it shows, its React Native bundle and the
 * flags the tab server and the tab cache store for it.
 */
public class TabInfo {
    public String mId;
    public String mTitle;
    public boolean mCanDelete = true;
    public boolean mCanDegrade = true;
    public boolean mIsNewTip;
    public long mNewTipStartTime;
    public long mNewTipEndTime;
    public boolean markedNewTip;
    public boolean mIsRn;
    public String mBundleId;
    public String mModuleName;
    public String mBundleVersion;
    public String mExtraText;
    public String mExtraValue;
    public String mExtraData;
    public String mExtraParams;
    public boolean mPrimaryFlag = true;
    public boolean mSecondaryFlag = true;
    public boolean mExtraFlag;
    public boolean mStateFlag;
    public boolean isTtsSupport;
    public boolean reported;

    /**
     * A tab needs an id and a title.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mId) && !TextUtils.isEmpty(mTitle);
    }

    /**
     * Reads the tab server's form: id, name, canDelete and canDegrade ("0" turns them off),
     * newTip {tip, start, end} and rnInfo {bundleId, moduleName, bundleVersion}.
     */
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        mId = json.optString("id");
        mTitle = json.optString("name");
        mCanDelete = !TextUtils.equals(json.optString("canDelete"), "0");
        mCanDegrade = !TextUtils.equals(json.optString("canDegrade"), "0");
        JSONObject newTip = json.optJSONObject("newTip");
        if (newTip != null) {
            mIsNewTip = TextUtils.equals(newTip.optString("tip"), "1");
            mNewTipStartTime = newTip.optLong("start");
            mNewTipEndTime = newTip.optLong("end");
        }
        JSONObject rnInfo = json.optJSONObject("rnInfo");
        if (rnInfo != null) {
            mIsRn = true;
            mBundleId = rnInfo.optString("bundleId");
            mModuleName = rnInfo.optString("moduleName");
            mBundleVersion = rnInfo.optString("bundleVersion");
        }
    }

    /**
     * Writes the form that parseJson reads.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", mId);
            json.put("name", mTitle);
            json.put("canDelete", mCanDelete ? "1" : "0");
            json.put("canDegrade", mCanDegrade ? "1" : "0");
            JSONObject newTip = new JSONObject();
            newTip.put("tip", mIsNewTip ? "1" : "0");
            newTip.put("start", String.valueOf(mNewTipStartTime));
            newTip.put("end", String.valueOf(mNewTipEndTime));
            json.put("newTip", newTip);
            if (mIsRn) {
                JSONObject rnInfo = new JSONObject();
                rnInfo.put("bundleId", mBundleId);
                rnInfo.put("moduleName", mModuleName);
                rnInfo.put("bundleVersion", mBundleVersion);
                json.put("rnInfo", rnInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
