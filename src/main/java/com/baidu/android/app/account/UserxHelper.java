package com.baidu.android.app.account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User account actions (login, logout, share) and where they came from, as reported in the
 * account statistics.
 */
public final class UserxHelper {

    private UserxHelper() {
    }

    public enum UserAccountAction {
        LOGIN, LOGOUT, SHARE
    }

    /**
     * One action: what was done, the kind of page it was done from ("native", ...) and the source
     * tag of that page.
     */
    public static class UserAccountActionItem {

        private static final String KEY_ACTION = "action";

        private static final String KEY_TYPE = "type";

        private static final String KEY_SRC = "src";

        public UserAccountAction mAction;

        public String mType;

        public String mSrc;

        public UserAccountActionItem(UserAccountAction action, String type, String src) {
            mAction = action;
            mType = type;
            mSrc = src;
        }

        /**
         * Reads an item written by {@link #buildUserStatInfo()}; an unknown action name throws.
         */
        public UserAccountActionItem(JSONObject json) throws JSONException {
            String action = json.optString(KEY_ACTION, null);
            if (action != null) {
                try {
                    mAction = UserAccountAction.valueOf(action);
                } catch (IllegalArgumentException e) {
                    throw new JSONException("unknown action " + action);
                }
            }
            mType = json.optString(KEY_TYPE, null);
            mSrc = json.optString(KEY_SRC, null);
        }

        public JSONObject buildUserStatInfo() throws JSONException {
            JSONObject json = new JSONObject();
            json.put(KEY_ACTION, mAction != null ? mAction.name() : null);
            json.put(KEY_TYPE, mType);
            json.put(KEY_SRC, mSrc);
            return json;
        }

        @Override
        public String toString() {
            return mAction + "/" + mType + "/" + mSrc;
        }
    }
}
