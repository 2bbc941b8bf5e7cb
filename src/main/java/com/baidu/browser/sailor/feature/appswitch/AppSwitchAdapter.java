/*
 * Lists the apps that can handle a given intent as a single-choice list with an icon, a label and
 * a radio button per row. The constructor first checks that the intent has an action and non-empty
 * data. It then queries the matching activities and drops blacklisted packages: one built-in
 * entry, plus any entry flagged in a JSON config read from shared preferences named by
 * AppSwitchUtils.processName. Each remaining app gets a priority, and the list is sorted. One
 * hard-coded package is never listed; finding it is only recorded for isBrowserAppFound. getView
 * reuses rows through a ViewHolder tag and checks the radio button of the row equal to
 * selectedPosition.
 */
package com.baidu.browser.sailor.feature.appswitch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.util.HostResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSwitchAdapter extends BaseAdapter {
    public List<AppItem> items;
    /**
     * A value of -1 means no row is checked; getView compares it with each position, and changing
     * it does not redraw the list by itself.
     */
    public int selectedPosition = -1;
    /**
     * Set in loadItems when the query returns an activity from the one hard-coded package that is
     * kept out of items.
     */
    public boolean browserAppFound = false;

    public Context context;
    public PackageManager packageManager;

    public final LayoutInflater inflater;

    public AppSwitchAdapter(Context ct, Intent intent) {
        context = ct;
        packageManager = context.getPackageManager();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList<AppItem>();
        // Without an action and non-empty data no query runs, so items stays empty and getCount
        // returns 0.
        if (isIntentValid(intent)) {
            loadItems(intent);
        }
    }

    /**
     * Returns an empty string rather than null for an out-of-range position or a null entry, so
     * callers can test the result with isEmpty.
     */
    public String getPackageName(int position) {
        if (position >= 0 && position < items.size()) {
            AppItem item = items.get(position);
            if (item != null) {
                return item.packageName;
            }
        }
        return "";
    }

    public boolean isBrowserAppFound() {
        return browserAppFound;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated and tagged with a ViewHolder; recycled rows already carry
        // the tag that bindView casts back.
        if (convertView == null) {
            // The layout is looked up by name through HostResourceUtils, so it resolves to the
            // host's resource id at runtime.
            int resourceId = HostResourceUtils.getResourceId(context,
                    "sailor_appswitch_list_item", "layout");
            convertView = inflater.inflate(resourceId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        bindView(convertView, items.get(position), selectedPosition == position);
        return convertView;
    }

    private boolean isIntentValid(Intent intent) {
        if (!TextUtils.isEmpty(intent.getAction())
                && intent.getData() != null
                && !TextUtils.isEmpty(intent.getData().toString())) {
            return true;
        }
        return false;
    }

    private void loadItems(Intent intent) {
        List<ResolveInfo> resolveInfos = AppSwitchUtils.queryActivities(
                context, intent);
        items.clear();

        // 构造黑名单列表，默认包含淘宝
        HashMap<String, String> hash = new HashMap<String, String>();
        List<String> blacklist = new ArrayList<String>();
        blacklist.add("com.taobao.taobao");

        SharedPreferences sharedref = context.getSharedPreferences(
                AppSwitchUtils.processName, Context.MODE_PRIVATE);
        // The config is a JSON array of objects; an empty or missing value skips parsing and
        // leaves only the built-in blacklist entry.
        String configJson = sharedref.getString("CONFIG_JSON", "");
        if (!TextUtils.isEmpty(configJson)) {
            JSONArray jsonArray = null;
            // Malformed JSON is logged and jsonArray stays null, so no config entries apply.
            try {
                jsonArray = new JSONArray(configJson);
            } catch (JSONException e) {
                BdLog.e(e.toString());
            }
            if (null != jsonArray) {
                List<ConfigItem> configItems = new ArrayList<ConfigItem>();
                // The try wraps the whole loop, so a JSONException on one element stops the later
                // ones while earlier entries stay in blacklist and hash.
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        ConfigItem configItem = ConfigParser.parse(jsonObject);
                        if (null != configItem) {
                            // A black value of "1" blacklists the package; its priority string is
                            // stored in hash either way.
                            if (configItem.black.equals("1")) {
                                blacklist.add(configItem.packageName);
                            }
                            hash.put(configItem.packageName,
                                    configItem.priority);
                            configItems.add(configItem);
                        }
                    }
                } catch (JSONException e) {
                    BdLog.e(e.toString());
                }
            }
        }
        if (resolveInfos != null) {
            for (ResolveInfo resInfo : resolveInfos) {
                if (resInfo.activityInfo.packageName.equals("com.baidu.browser.apps")) {
                    browserAppFound = true;
                } else {
                    AppItem appItem = new AppItem(resInfo);
                    // 不在黑名单上的APP才加入列表
                    if (!blacklist.contains(resInfo.activityInfo.packageName)) {
                        // A priority from the config wins; otherwise two hard-coded browser
                        // packages get 7 and every other app gets 15, e.g. a config priority "3"
                        // gives 3 and an unlisted package gives 15.
                        if (hash.get(resInfo.activityInfo.packageName) != null) {
                            appItem.priority = Integer.valueOf(hash.get(resInfo.activityInfo.packageName));
                        } else if (resInfo.activityInfo.packageName.equals("com.android.chrome")
                                || resInfo.activityInfo.packageName.equals("com.android.browser")) {
                            appItem.priority = 7;
                        } else {
                            appItem.priority = 15;
                        }
                        items.add(appItem);
                    }
                }
            }
        }

        // The final order comes from AppItemComparator, which is handed this adapter.
        Collections.sort(items, new AppItemComparator(this));
    }

    /**
     * Expects the tag set in getView; isCheck drives the radio button so recycled rows lose a
     * stale check.
     */
    private void bindView(View view, AppItem item, boolean isCheck) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.titleView.setText(item.label);
        holder.iconView.setImageDrawable(item.icon);
        holder.radioButton.setChecked(isCheck);
    }

    /**
     * Inner rather than static because the constructor loads icon and label through the enclosing
     * adapter's packageManager.
     */
    final class AppItem {
        public CharSequence label;
        public Drawable icon;
        public String packageName;
        public int priority;

        public AppItem(ResolveInfo resInfo) {
            this.icon = resInfo.loadIcon(packageManager);
            this.label = resInfo.loadLabel(packageManager);
            this.packageName = resInfo.activityInfo.packageName;
        }
    }

    /**
     * Caches the three child views, found by id name, so that binding a recycled row skips
     * findViewById.
     */
    static class ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public RadioButton radioButton;

        public ViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(HostResourceUtils
                    .getIdResourceId(view.getContext(), "appswitchListItemTitle"));
            this.iconView = (ImageView) view.findViewById(HostResourceUtils
                    .getIdResourceId(view.getContext(), "appswitchListItemIcon"));
            this.radioButton = (RadioButton) view.findViewById(HostResourceUtils
                    .getIdResourceId(view.getContext(), "appswitchListItemBtnRadio"));
        }
    }
}
