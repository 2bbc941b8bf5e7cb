/*
 * Turns a JSON array of shortcut descriptions into the app's dynamic launcher shortcuts on API 25
 * and above. updateFromJson reads each object's fields and downloads its icon. It wraps each valid
 * element in a ShortcutItem that holds labels, icon and an intent aimed at
 * ShortcutManagerEntryActivity with command and id extras. Only when every element is valid does
 * it hand the list to publishShortcuts, which converts the items to ShortcutInfo and replaces the
 * existing dynamic set; one bad element leaves the current shortcuts untouched.
 */
package com.baidu.searchbox.shortcut.shortcutmanager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortcutUpdater {
    public static final String TAG = "ShortcutManager";

    /**
     * Returns true only when the whole array was parsed and published. It returns false below API
     * 25, on unparseable JSON, on a non-object element, or on any element with a missing icon or
     * empty field. An empty array "[]" skips the loop, returns true and publishes an empty list,
     * which clears every dynamic shortcut.
     */
    @TargetApi(25)
    public static boolean updateFromJson(String jsonString) {
        JSONArray jsonArray = null;
        boolean hasUpdate = false;
        if (APIUtils.hasNougatMR1()) {
            try {
                jsonArray = new JSONArray(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonArray != null) {
                List<ShortcutItem> shortcutItems = new ArrayList<>();
                int i = 0;
                // i only advances after an element is accepted, and every rejection path returns,
                // so the loop always ends.
                while (i < jsonArray.length()) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject != null) {
                        // optString yields an empty string for an absent key, so the isEmpty
                        // checks below also catch missing keys.
                        String icon_url = jsonObject.optString("iconurl");
                        String longLabel = jsonObject.optString("longtitle");
                        String shortLabel = jsonObject.optString("title");
                        String id = jsonObject.optString("id");
                        String command = jsonObject.optString("command");
                        // The icon is downloaded before the field checks, so an element with an
                        // empty label still costs a download before it is rejected.
                        Bitmap iconBitmap = BitmapUtils.downloadBitmap(AppContextHolder.getAppContext(), 1, icon_url);
                        if (iconBitmap == null || TextUtils.isEmpty(longLabel) || TextUtils.isEmpty(shortLabel) || TextUtils.isEmpty(id) || TextUtils.isEmpty(command)) {
                            if (IconLinkHandler.DEBUG) {
                                Log.i(TAG, "\u8fd4\u56de\u5b57\u6bb5\u5305\u542b\u7a7a\u503c,\u4e2d\u65ad\u6267\u884c");
                            }
                            // Items accepted so far are dropped and nothing is published, so a
                            // single bad element cancels the whole update.
                            return hasUpdate;
                        }
                        Icon icon = Icon.createWithBitmap(iconBitmap);
                        ShortcutItem item = new ShortcutItem();
                        item.setIcon(icon);
                        item.buildIntent(command, id);
                        item.setId(id);
                        item.setLongLabel2(longLabel);
                        item.setShortLabel2(shortLabel);
                        shortcutItems.add(item);
                        i++;
                    } else {
                        return hasUpdate;
                    }
                }
                // Reached only after every element passed, so hasUpdate is true exactly when
                // publishShortcuts is called.
                hasUpdate = true;
                publishShortcuts(shortcutItems);
            }
        }
        return hasUpdate;
    }

    /**
     * Builds one ShortcutInfo per item, in list order, keyed by the item's id. The version check
     * repeats the caller's, so a direct call below API 25 does nothing.
     */
    private static void publishShortcuts(List<ShortcutItem> shortcutItems) {
        if (APIUtils.hasNougatMR1()) {
            if (IconLinkHandler.DEBUG) {
                Log.i(TAG, "parse result:" + shortcutItems.toString());
            }
            Context context = AppContextHolder.getAppContext();
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            List<ShortcutInfo> shortcutInfos = new ArrayList<>();
            for (ShortcutItem shortcutItem : shortcutItems) {
                ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, shortcutItem.getId()).setShortLabel(shortcutItem.getShortLabel()).setLongLabel(shortcutItem.getLongLabel()).setIcon(shortcutItem.getIcon());
                // On Oreo and above the shortcut launches only the item's own intent.
                if (APIUtils.hasOreo()) {
                    builder.setIntent(shortcutItem.getIntent());
                } else {
                    // Below Oreo the splash screen is put on the back stack before the shortcut target
                    Intent intent = new Intent(context, MainActivity.class).setAction("android.intent.action.VIEW");
                    // The item's intent is last in the array, so it is the activity the user sees,
                    // with MainActivity beneath it.
                    builder.setIntents(new Intent[]{intent, shortcutItem.getIntent()});
                }
                shortcutInfos.add(builder.build());
            }
            // Removing first and then setting the list leaves exactly the parsed items as the
            // dynamic shortcuts.
            shortcutManager.removeAllDynamicShortcuts();
            shortcutManager.setDynamicShortcuts(shortcutInfos);
        }
    }

    /**
     * Mutable holder passed from parsing to publishing. buildIntent must run before publishing, or
     * getIntent returns null and the builder gets no intent.
     */
    public static class ShortcutItem {
        public String id;
        public String longLabel;
        public Icon mIcon;
        public Intent intent;
        public Intent[] mIntents;
        public String shortLabel;

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Icon getIcon() {
            return this.mIcon;
        }

        public void setIcon(Icon icon) {
            this.mIcon = icon;
        }

        public String getShortLabel() {
            return this.shortLabel;
        }

        public void setShortLabel2(String shortLabel) {
            this.shortLabel = shortLabel;
        }

        public Intent getIntent() {
            return this.intent;
        }

        /**
         * The target activity receives command and id as string extras under those keys; the id
         * here is the same value that updateFromJson passes to setId.
         */
        public void buildIntent(String command, String id) {
            Intent intent = new Intent();
            intent.setClass(AppContextHolder.getAppContext(), ShortcutManagerEntryActivity.class);
            intent.setAction("android.intent.action.VIEW");
            intent.putExtra("command", command);
            intent.putExtra("id", id);
            this.intent = intent;
        }

        public String getLongLabel() {
            return this.longLabel;
        }

        public void setLongLabel2(String longLabel) {
            this.longLabel = longLabel;
        }

        /**
         * Used by the debug log in publishShortcuts to print the parsed items.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ShortCut{id='");
            sb.append(this.id);
            sb.append('\'');
            sb.append(", longLabel='");
            sb.append(this.longLabel);
            sb.append('\'');
            sb.append(", shortLabel='");
            sb.append(this.shortLabel);
            sb.append('\'');
            sb.append(", intent=");
            sb.append(this.intent);
            sb.append(", intents=");
            sb.append(Arrays.toString(this.mIntents));
            sb.append(", icon=");
            sb.append(this.mIcon);
            sb.append('}');
            return sb.toString();
        }
    }
}
