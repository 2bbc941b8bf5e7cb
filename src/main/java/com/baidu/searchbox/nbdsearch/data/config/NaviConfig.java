package com.baidu.searchbox.nbdsearch.data.config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of the search navigation bar, read from the JSON config
 * {"tabs":[{"title":..,"command":{..},"stat":..}, ..]}.
 */
public final class NaviConfig {

    private NaviConfig() {
    }

    /** One tab: its title, the command it runs and the value its statistic carries. */
    public static final class Tab {
        private final String title;
        private final String command;
        private final String statValue;

        Tab(JSONObject json) {
            title = json.optString("title");
            JSONObject cmd = json.optJSONObject("command");
            command = cmd != null ? cmd.toString() : json.optString("command");
            statValue = json.optString("stat");
        }

        public String getTitle() {
            return title;
        }

        public String getCommand() {
            return command;
        }

        public String getStatValue() {
            return statValue;
        }
    }

    /** The tabs of the bar, in order. */
    public static final class TabGroup {
        private final List<Tab> tabs = new ArrayList<Tab>();

        TabGroup(JSONObject json) {
            JSONArray array = json.optJSONArray("tabs");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject tab = array.optJSONObject(i);
                if (tab != null) {
                    tabs.add(new Tab(tab));
                }
            }
        }

        public List<Tab> getTabs() {
            return tabs;
        }
    }
}
