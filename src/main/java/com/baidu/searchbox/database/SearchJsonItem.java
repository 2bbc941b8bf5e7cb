/*
 * Builds a suggestion entry from one JSON object of a web suggestion response and answers
 * per-entry questions about it. The constructor copies the required "type" and "word" keys into
 * the inherited setters, along with whichever optional keys are present, and always tags the
 * source as "web". The "param" array is kept raw. getJsonString and getInt2 search it lazily, let
 * the first matching object win, and memoize each answer in the valueCache they share.
 * checkAvailable decides from the type code whether the entry can be shown on this device, and for
 * one type it loads a dialer icon as a side effect.
 */
package com.baidu.searchbox.database;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.search.SearchManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchJsonItem extends SuggestionItem {
    /**
     * Raw array of objects that the key lookups search in order; it stays null when the JSON has
     * no "param" key.
     */
    public JSONArray params;

    /**
     * Memo of key lookups, including misses stored as "" or "0"; it is never cleared, so replacing
     * params after a lookup does not change answers already cached.
     */
    public HashMap<String, String> valueCache = new HashMap<String, String>();

    /**
     * Throws JSONException when "type" or "word" is absent, because getInt and getString require
     * those keys.
     */
    public SearchJsonItem(JSONObject jobj) throws JSONException {
        super();
        int type = jobj.getInt("type");
        String word = jobj.getString("word");

        setType(type);

        // For any type other than 2001, an empty word is replaced by the current query held in
        // SearchManager.mQuery.
        if (TextUtils.isEmpty(word) && type != 2001) {
            setWord(SearchManager.mQuery);
        } else {
            setWord(word);
        }

        if (jobj.has("title")) {
            setTitle(jobj.getString("title"));
        }

        if (jobj.has("description")) {
            setDescription(jobj.getString("description"));
        }

        if (jobj.has("icon")) {
            setIcon(jobj.getString("icon"));
        }

        if (jobj.has("hissync")) {
            setHistorySync(jobj.getString("hissync"));
        }

        if (jobj.has("param")) {
            this.params = jobj.getJSONArray("param");
        }

        if (jobj.has("command")) {
            JSONObject commandObj = jobj.getJSONObject("command");
            if (commandObj != null) {
                setCommand(commandObj.toString());
            }
        }

        if (jobj.has("is_vip")) {
            setVip(jobj.getInt("is_vip"));
        }

        if (jobj.has("vip_icon")) {
            setVipIcon(jobj.getString("vip_icon"));
        }

        if (jobj.has("bus_icon")) {
            setBusIcon(jobj.getString("bus_icon"));
        }

        // Type codes 1016 and 2016 both get flag 1; other types leave the flag untouched.
        if (type == 1016 || type == 2016) {
            setFlag(1);
        }

        if (jobj.has("thumburl")) {
            setThumbUrl(jobj.getString("thumburl"));
        }

        if (jobj.has("searchurl")) {
            setSearchUrl(jobj.getString("searchurl"));
        }

        if (jobj.has("extra")) {
            setExtra(jobj.getInt("extra"));
        }

        if (jobj.has("query")) {
            setQuery(jobj.getString("query"));
        }

        setSource("web");
    }

    /**
     * Returns the string under key from the first params object that has it, or "" when params is
     * null or no object has it. Because getInt2 writes into the same cache, a key first read
     * through getInt2 comes back here as its number in text, such as "0" for a missing key.
     */
    public String getJsonString(String key) {
        String ret = "";
        if (valueCache.containsKey(key)) {
            ret = valueCache.get(key);
        } else {
            try {
                for (int i = 0; params != null && i < params.length(); i++) {
                    if (params.getJSONObject(i).has(key)) {
                        ret = params.getJSONObject(i).getString(key);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The miss is cached too, so later calls skip the scan; a JSON error partway through
            // caches whatever was found so far, which is "".
            valueCache.put(key, ret);
        }
        return ret;
    }

    /**
     * Same lookup as getJsonString but for an int, with 0 when the key is missing. It shares
     * valueCache with getJsonString, storing values as strings and parsing them back with
     * Integer.valueOf.
     */
    public int getInt2(String key) {
        int ret = 0;
        if (valueCache.containsKey(key)) {
            try {
                // A key cached by getJsonString as "" for a miss fails to parse, so the catch
                // below turns it into 0.
                ret = Integer.valueOf(valueCache.get(key));
            } catch (NumberFormatException e) {
                ret = 0;
            }
        } else {
            try {
                for (int i = 0; i < params.length(); i++) {
                    if (params.getJSONObject(i).has(key)) {
                        ret = params.getJSONObject(i).getInt(key);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            valueCache.put(key, ret + "");
        }
        return ret;
    }

    /**
     * Returns false for type 1015 when no dialer icon could be loaded, and for type 1003 when the
     * named package is already installed; every other type is reported available.
     */
    public boolean checkAvailable(Context mContext) {
        boolean ret = true;
        if (getType() == 1015) {
            Intent phoneIntent = new Intent("android.intent.action.CALL");
            phoneIntent.setData(Uri.parse("tel:110"));
            PackageManager pm = mContext.getPackageManager();
            List<ResolveInfo> resolveInfo = pm.queryIntentActivities(phoneIntent, 0);

            // Prefers the first resolving activity that belongs to a system app; when there is
            // none, index stays 0 and the first result is used.
            int index = 0;
            for (int i = 0; i < resolveInfo.size(); i++) {
                if ((resolveInfo.get(i).activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    index = i;
                    break;
                }
            }

            Drawable dr = null;
            if (resolveInfo.size() > 0) {
                String packageName = resolveInfo.get(index).activityInfo.packageName;
                ApplicationInfo ai = resolveInfo.get(index).activityInfo.applicationInfo;
                int icon = resolveInfo.get(index).activityInfo.icon;
                // An activity with no icon of its own falls back to its application's icon.
                if (icon == 0) {
                    icon = resolveInfo.get(index).activityInfo.applicationInfo.icon;
                }
                dr = pm.getDrawable(packageName, icon, ai);
            }
            if (dr != null) {
                setIconDrawable(dr);
                ret = true;
            } else {
                ret = false;
            }
        } else if (getType() == 1003) {
            PackageManager pm = mContext.getPackageManager();

            // A missing "package_name" gives "", which skips the lookup and leaves the item
            // available.
            String pkgname = this.getJsonString("package_name");
            PackageInfo pInfo = null;
            try {
                if (!TextUtils.isEmpty(pkgname)) {
                    pInfo = pm.getPackageInfo(pkgname, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                pInfo = null;
            }

            // An installed package makes this item unavailable
            if (pInfo != null) {
                ret = false;
            } else {
                ret = true;
            }
        }

        return ret;
    }


}
