/*
 * Saves a privilege tip text together with its start and end times, in seconds, in the default
 * SharedPreferences. It reads the text back only while the current time lies inside that window.
 */
package com.baidu.searchbox.privilege;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrivilegeTipsStore {

    public static void savePrivilegeTips(Context context, String text, long startTime, long endTime){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("my_privilege_tips_text_key",text);
        editor.putLong("my_privilege_tips_starttime",startTime);
        editor.putLong("my_privilege_tips_endtime",endTime);
        // commit writes synchronously, and changing these keys fires any registered preference
        // listeners, such as PrivilegeNewsManager's observable.
        editor.commit();
    }

    /** Returns the tips text only while the current time (in seconds) lies within the stored window. */
    public static String getPrivilegeTipsText(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        long start = sp.getLong("my_privilege_tips_starttime",0);
        long end = sp.getLong("my_privilege_tips_endtime",0);
        long current = System.currentTimeMillis() / 1000;
        // Both ends are inclusive. With start 100 and end 200, the text is returned at second 200
        // but not at second 201. When end is less than start, no time matches.
        boolean between = start <= current && current <= end;
        String text = null;
        if(between) {
            text = sp.getString("my_privilege_tips_text_key", null);
        }
        return text;
    }

}
