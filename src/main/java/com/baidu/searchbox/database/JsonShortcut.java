/*
 * Turns one JSON shortcut entry into a web suggestion item and acts on the key/value parameters it
 * carries. The constructor copies the type, title, description and raw param array. getParam looks
 * a key up in that array once and caches the answer. loadPackageIcon reads package_name through it
 * to set the icon, and launchItem reads item_click as an intent URI, which prepareLaunchIntent
 * checks before the intent is started.
 */
package com.baidu.searchbox.database;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.baidu.searchbox.search.SearchManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.net.URISyntaxException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonShortcut extends SuggestionItem {
    public static Interceptable $ic;
    /**
     * Holds every key looked up so far, with misses stored as an empty string, so each key scans
     * params at most once.
     */
    public HashMap<String, String> paramCache = new HashMap<>();
    public JSONArray params;
    public String wordText = "";

    /**
     * type and word are required and throw JSONException when absent, while title, description and
     * param are optional. A non-empty word makes the query the title read above. An empty word
     * falls back to the current query kept by SearchManager.
     */
    public JsonShortcut(JSONObject object) throws JSONException {
        int type = object.getInt("type");
        String word = object.getString("word");
        setType(type);
        if (object.has("title")) {
            setTitle(object.getString("title"));
        }
        if (object.has("description")) {
            setDescription(object.getString("description"));
        }
        if (object.has("param")) {
            this.params = object.getJSONArray("param");
        }
        if (!TextUtils.isEmpty(word)) {
            setQuery(getTitle());
        } else {
            setQuery(SearchManager.mQuery);
        }
        setSource("web");
    }

    public String getParam(String key) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        String value = "";
        if (interceptable != null && (result = interceptable.invokeL(45453, this, key)) != null) {
            return (String) result.objValue;
        }
        // The cache is never cleared, so a cached value is returned even if params has been
        // replaced since.
        if (this.paramCache.containsKey(key)) {
            return this.paramCache.get(key);
        }
        if (this.params != null) {
            try {
                // Objects are scanned in array order, and the first one that holds the key
                // supplies the value. For example, [{"a":"1"},{"a":"2"}] gives "1" for key a.
                for (int i = 0; i < this.params.length(); i++) {
                    if (this.params.getJSONObject(i).has(key)) {
                        value = this.params.getJSONObject(i).getString(key);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.paramCache.put(key, value);
        return value;
    }

    public boolean loadPackageIcon(Context context) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeL(45450, this, context)) != null) {
            return result.booleanValue;
        }
        boolean loaded = false;
        String packageName = getParam("package_name");
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                // An uninstalled package throws NameNotFoundException and ends in false. The
                // result is true once the app info is found, whatever getDrawable returns.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                if (applicationInfo != null) {
                    setIconDrawable(packageManager.getDrawable(packageName, applicationInfo.icon, applicationInfo));
                    loaded = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return loaded;
    }

    public void launchItem(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(45451, this, context) == null) {
            String uri = getParam("item_click");
            if (!TextUtils.isEmpty(uri)) {
                try {
                    // The item_click parameter is an intent URI. Parse errors and a missing target
                    // activity are both swallowed, so the click then does nothing.
                    Intent intent = Intent.parseUri(uri, 0);
                    if (prepareLaunchIntent(context, intent)) {
                        context.startActivity(intent);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears any selector so that resolution uses the intent's own fields, and strips the four URI
     * grant flags so the launch passes on no URI permissions. Returns false only when the intent
     * resolves to an activity of this app that is not exported, which keeps a URI from the data
     * from opening the app's internal screens. Any other resolution, including none, returns true,
     * and a missing activity then surfaces as the ActivityNotFoundException caught by launchItem.
     */
    private static boolean prepareLaunchIntent(Context context, Intent intent) {
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName)
                && !info.activityInfo.exported) {
            return false;
        }
        return true;
    }
}
