/*
 * Stores the privilege switch values in SearchConfigUpdater. At class load it also builds an entry
 * string: a JSON object whose intent field holds an intent URI opening PrivilegeCenterActivity at
 * a start URL, with append-param set to true. savePrivilegeSwitch always writes the open flag,
 * while version and URL are only written when non-empty.
 */
package com.baidu.searchbox.privilege;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.SearchConfigUpdater;

public final class PrivilegeSwitchStore {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    private static String  privilegeCenterUrl = "http://vip.example/?action=index";

    static {
        // Runs when the class is first loaded, and AppContextHolder.getAppContext() must already
        // return a context at that point.
        privilegeCenterUrl = buildPrivilegeCenterUri(privilegeCenterUrl);
    }

    public static void savePrivilegeSwitch(Context context, String version, boolean open, String url){
        // A null context writes nothing. An empty version or url keeps the previously stored
        // value, while the open flag is overwritten on every call.
        if (context != null) {
            if(!TextUtils.isEmpty(version)){
                SearchConfigUpdater.putString(context,"my_privilege_switch_version",version);
            }
            SearchConfigUpdater.putBoolean(context,"my_privilege_switch",open);
            if(!TextUtils.isEmpty(url)) {
                SearchConfigUpdater.putString(context, "my_privilege_command",url);
            }
        }
    }

    public static String getPrivilegeSwitchVersion(Context context){
        // Returns "0" when no version has been stored.
        return SearchConfigUpdater.getString(context,"my_privilege_switch_version","0");
    }

    private static String buildPrivilegeCenterUri(String string){
        Intent privilegeIntent = new Intent();
        privilegeIntent.setClass(AppContextHolder.getAppContext(), PrivilegeCenterActivity.class);
        privilegeIntent.putExtra("bdsb_light_start_url", string);
        privilegeIntent.putExtra("bdsb_append_param", true);
        // The intent is converted to its intent-scheme URI form and placed into the JSON text by
        // string concatenation.
        String privilegeScheme =  "{\"intent\":\""+ privilegeIntent.toUri(Intent.URI_INTENT_SCHEME) +"\",\"class\":\"\",\"min_v\":\"16783629\",\"mode\":\"0\"}";
        return privilegeScheme;
    }
}
