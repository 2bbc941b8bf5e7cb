/*
 * Handles the "priv" item of a config command exchange. parseData wraps the JSON of a file named
 * "priv" in a PrivilegeInfo, using the file type as its version. handleData parses it, stores the
 * tip text and time window through PrivilegeTipsStore, and then saves the version. appendPostData
 * reads that stored version back and adds it to outgoing post data as priv_v.
 */
package com.baidu.searchbox.privilege;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CommandListener;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivilegePostDataListener implements CommandListener.CommandDataListener {

    private final static boolean DEBUG = true && AppContextHolder.DEBUG;

    @Override
    public CommandParser.FunctionCodeSource parseData(String fileName, String fileType, String jsonContent) {
        CommandParser.FunctionCodeSource source = null;
        // Any other file name yields null, and handleData then returns false for it.
        if (TextUtils.equals(fileName, "priv")) {
            // The fileType argument fills the version slot, because the constructor takes
            // (version, json).
            source = new PrivilegeInfo(fileType, jsonContent);
        }
        return source;
    }

    @Override
    public boolean handleData(Context context, CommandParser.FunctionCodeSource source) {
        if (source instanceof PrivilegeInfo) {
            PrivilegeInfo privilegeInfo = (PrivilegeInfo)source;
            // The tips and the version are written only after a successful parse. A failed parse
            // leaves both unchanged, so the next request still sends the old priv_v.
            if (privilegeInfo.parseJson()) {
                PrivilegeTipsStore.savePrivilegeTips(context, PrivilegeInfo.getText(privilegeInfo),
                                                        PrivilegeInfo.getStartTime(privilegeInfo), PrivilegeInfo.getEndTime(privilegeInfo));
                // Saved after the tips. A write that stops between the two steps leaves new tips
                // under the old version.
                ConfigRequestBase.putString(context, "key_priv_v", PrivilegeInfo.getVersion(privilegeInfo));
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void appendPostData(Context context, JSONObject json) throws JSONException {
        if(DEBUG){
            Log.d("PrivilegeGrabberListener", "addPostData(Context,JSONObject),json="+ json);
        }
        // Sends "0" when no version has been stored yet.
        json.put("priv_v", ConfigRequestBase.getString(context, "key_priv_v", "0"));
    }

    static class PrivilegeInfo implements CommandParser.FunctionCodeSource {

        private String mVersion;
        private String json;

        private String mText;
        /**
         * Passed unchanged to PrivilegeTipsStore, which compares them with the current time in
         * seconds.
         */
        private long mStartTime;
        private long endTime;

        public static String getText(PrivilegeInfo privilegeInfo) {
            return privilegeInfo.mText;
        }

        public static long getStartTime(PrivilegeInfo privilegeInfo) {
            return privilegeInfo.mStartTime;
        }

        public static long getEndTime(PrivilegeInfo privilegeInfo) {
            return privilegeInfo.endTime;
        }

        public static String getVersion(PrivilegeInfo privilegeInfo) {
            return privilegeInfo.mVersion;
        }

        public PrivilegeInfo(String version, String json) {
            this.mVersion = version;
            this.json = json;
        }

        public boolean parseJson() {
            // A null json returns false without throwing.
            if (json != null) {
                // All three keys are required. getString and getLong throw JSONException when a
                // key is missing or not convertible, and that returns false. Fields read before
                // the failure stay set. For example, {"text":"a","start_time":1} sets mText and
                // mStartTime, then fails on end_time.
                try {
                    JSONObject obj = new JSONObject(json);
                    mText = obj.getString("text");
                    mStartTime = obj.getLong("start_time");
                    endTime = obj.getLong("end_time");
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        }
    }
}
