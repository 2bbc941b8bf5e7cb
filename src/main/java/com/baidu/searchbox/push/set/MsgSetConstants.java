/*
 * Groups string keys and numeric defaults by topic under nested static holders: chat keys, group
 * keys with group extras, message fields, an action key and page limits. The fields are plain
 * static values, read by name from elsewhere.
 */
package com.baidu.searchbox.push.set;

import com.baidu.titan.runtime.Interceptable;

public class MsgSetConstants {

    /**
     * Each value is the lower-case form of its field name, except KEY_CONTACT_ID, whose value has
     * no underscore between contact and id.
     */
    public static class ChatKeys {
        public static Interceptable $ic;
        public static String KEY_BYTE_ICON = "key_byte_icon";
        public static String KEY_CHECK_MESSAGE = "key_check_message";
        public static String KEY_CLASS_TYPE = "key_class_type";
        public static String KEY_CONTACT_ID = "key_contactid";
        public static String KEY_DESCRIBE = "key_describe";
        public static String KEY_NAME = "key_name";
        public static String KEY_SHOW_CLEAR = "key_show_clear";
        public static String KEY_SITE_CATEGORY = "key_site_category";
        public static String KEY_TITLE = "key_title";
        public static String KEY_TYPE = "key_type";
        public static String KEY_APPID = "key_appid";
    }

    public static class GroupKeys {
        public static Interceptable $ic;
        public static int DEFAULT_GROUP_TYPE = 4;

        /**
         * Nested inside GroupKeys; each value is the lower-case form of its field name.
         */
        public static class GroupExtraKeys {
            public static Interceptable $ic;
            public static String GROUP_BUID = "group_buid";
            public static String GROUP_DEFAULT_MEMBER = "group_default_member";
            public static String GROUP_ID = "group_id";
            public static String GROUP_NAME = "group_name";
            public static String GROUP_NICK_NAME = "group_nick_name";
        }
    }

    /**
     * Unlike ChatKeys these values carry no key prefix, so MessageKeys.KEY_TYPE is "type" while
     * ChatKeys.KEY_TYPE is "key_type".
     */
    public static class MessageKeys {
        public static Interceptable $ic;
        public static String CONTENT = "content";
        public static String CURRENT_ID = "currentId";
        public static String KEY_TYPE = "type";
        public static String MSG = "msg";
        public static String PATH = "path";
        public static String UID = "uid";
    }

    public static class ActionKeys {
        public static Interceptable $ic;
        public static String ACTION_TYPE = "actionType";
    }

    /**
     * DEFAULT_LIMIT is 200 and MAX_LIMIT is 300, so the default stays below the cap.
     */
    public static class PageLimits {
        public static Interceptable $ic;
        public static int DEFAULT_LIMIT = 200;
        public static int MAX_LIMIT = 300;
    }

    public static Interceptable $ic;
}
