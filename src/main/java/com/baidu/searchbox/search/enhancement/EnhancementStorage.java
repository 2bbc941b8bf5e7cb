package com.baidu.searchbox.search.enhancement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.search.enhancement.data.ActionItem;
import com.baidu.searchbox.search.enhancement.data.ArrayEnhancementData;
import com.baidu.searchbox.search.enhancement.ui.SchemaMenuAdapter;
import com.baidu.searchbox.search.enhancement.ui.SchemaMenuView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the page action menu that the dig service sends ("res_rec") and opens it for links whose
 * scheme it covers. Each stored item is {"scheme": "tel", "type": "1", "actions": [{"title",
 * "action", "arg", "icon"}]}; "type" picks the menu header ("0" address, "1" phone, "2" phone
 * with a fraud warning). The menu version sent back to the service is the time, in seconds, that
 * the menu was saved; a menu past its valid period (seconds, 0 for none) handles nothing.
 */
public final class EnhancementStorage {

    private static final String PREFS_NAME = "search_enhancement_menu";
    private static final String KEY_ITEMS = "items";
    private static final String KEY_MENU_VERSION = "menu_v";
    private static final String KEY_VALID_PERIOD = "valid_period";

    /** The parsed menu; null until read, and dropped by notifyDataChanged or once it expires. */
    private static JSONArray sItems;
    /** When the parsed menu expires, in seconds; 0 for never. */
    private static long sExpiresAt;

    private EnhancementStorage() {
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long getMenuVersion(Context context) {
        return getPrefs(context).getLong(KEY_MENU_VERSION, 0);
    }

    public static void saveEnhancementData(ArrayEnhancementData data, Context context) {
        if (data == null || data.getItems() == null) {
            return;
        }
        getPrefs(context).edit()
                .putString(KEY_ITEMS, data.getItems().toString())
                .putLong(KEY_VALID_PERIOD, data.getValidPeriod())
                .putLong(KEY_MENU_VERSION, System.currentTimeMillis() / 1000)
                .apply();
    }

    /** The stored menu changed: the next lookup reads it again. */
    public static synchronized void notifyDataChanged(Context context) {
        sItems = null;
    }

    private static synchronized JSONArray getItems(Context context) {
        if (sItems != null && sExpiresAt > 0 && System.currentTimeMillis() / 1000 > sExpiresAt) {
            sItems = null;
        }
        if (sItems == null) {
            SharedPreferences prefs = getPrefs(context);
            long savedAt = prefs.getLong(KEY_MENU_VERSION, 0);
            long validPeriod = prefs.getLong(KEY_VALID_PERIOD, 0);
            JSONArray items = new JSONArray();
            sExpiresAt = validPeriod > 0 ? savedAt + validPeriod : 0;
            if (validPeriod <= 0 || System.currentTimeMillis() / 1000 <= savedAt + validPeriod) {
                try {
                    items = new JSONArray(prefs.getString(KEY_ITEMS, "[]"));
                } catch (JSONException e) {
                    items = new JSONArray();
                }
            }
            sItems = items;
        }
        return sItems;
    }

    private static JSONObject findItem(String url, Context context) {
        if (TextUtils.isEmpty(url) || url.indexOf(':') <= 0) {
            return null;
        }
        String scheme = url.substring(0, url.indexOf(':'));
        JSONArray items = getItems(context);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && scheme.equalsIgnoreCase(item.optString("scheme"))) {
                return item;
            }
        }
        return null;
    }

    /** Whether the stored menu has actions for the link's scheme. */
    public static boolean canHandle(String url, Context context) {
        JSONObject item = findItem(url, context);
        return item != null && item.optJSONArray("actions") != null && item.optJSONArray("actions").length() > 0;
    }

    /**
     * Opens the action menu for the link: the header shows what the link points to (for "tel:123"
     * it is "123"), and an action opens its "action" URI followed by "arg" (the link's target when
     * "arg" is empty).
     */
    public static void handle(String url, String pageUrl, final Context context, String source) {
        JSONObject item = findItem(url, context);
        if (item == null) {
            return;
        }
        final String target = Uri.decode(url.substring(url.indexOf(':') + 1));
        JSONArray actions = item.optJSONArray("actions");
        final List<ActionItem> actionItems = new ArrayList<ActionItem>();
        for (int i = 0; actions != null && i < actions.length(); i++) {
            JSONObject action = actions.optJSONObject(i);
            if (action != null) {
                ActionItem actionItem = new ActionItem(action.optString("title"), action.optString("arg"),
                        action.optString("action"));
                actionItem.icon = action.optString("icon", null);
                actionItems.add(actionItem);
            }
        }
        SchemaMenuView menuView = new SchemaMenuView(context, item.optString("type"));
        menuView.setHeaderTitle(target);
        GridView grid = (GridView) menuView.findViewById(R.id.schema_menu_grid);
        SchemaMenuAdapter adapter = new SchemaMenuAdapter(context);
        adapter.setData(actionItems);
        grid.setAdapter(adapter);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(menuView);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActionItem action = actionItems.get(position);
                String arg = TextUtils.isEmpty(action.getArg()) ? target : action.getArg();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.getAction() + arg));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    // No app handles this action.
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
