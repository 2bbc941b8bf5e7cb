/*
 * Sends webapp shortcut statistics through UBC. A caller fills the public string fields of a
 * StatisticsEvent, and reportEvent turns them into a JSON object and passes it under a fixed event
 * id. Empty or null fields are left out, and url and start url are grouped into a nested ext
 * object.
 */
package com.baidu.searchbox.browser.webapps.statistics;

import android.text.TextUtils;

import com.baidu.searchbox.browser.webapps.WebAppsConfig;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Report pv statistics events for the feature of adding shortcuts for h5 to home screen.
 */
public final class StatisticsReporter {
    public static final boolean DEBUG = WebAppsConfig.GLOBAL_DEBUG;

    public static void reportEvent(StatisticsEvent event) {
        if (event != null) {
            // A null event is ignored; the JSON is built here at report time, so later field
            // changes are not seen.
            UBC.onEvent("517", event.toJSONObject());
        }
    }

    public static class StatisticsEvent {
        /*
         * Label for the initial requester.
         */
        public String mFrom;

        public String page;

        /*
         * Action type which triggers the event.
         */
        public String mType;

        /*
         * Additional info about the event.
         */
        public String mValue;

        /*
         * Shortcut add-in source
         */
        public String mSource;

        /*
         * The shortcut start url.
         */
        public String startUrl;

        public String mUrl;


        /**
         * Builds a fresh JSONObject on each call, putting only non-empty fields, so an event with
         * no fields set yields an empty object.
         */
        public JSONObject toJSONObject() {
            JSONObject object = new JSONObject();
            try {
                if (!TextUtils.isEmpty(mFrom)) {
                    object.put("from", mFrom);
                }

                if (!TextUtils.isEmpty(page)) {
                    object.put("page", page);
                }

                if (!TextUtils.isEmpty(mType)) {
                    object.put("type", mType);
                }

                if (!TextUtils.isEmpty(mValue)) {
                    object.put("value", mValue);
                }

                if (!TextUtils.isEmpty(mSource)) {
                    object.put("source", mSource);
                }

                // The ext object is added only when at least one of the two URLs is non-empty;
                // with only mUrl set it holds just url.
                if (!TextUtils.isEmpty(mUrl) || !TextUtils.isEmpty(startUrl)) {
                    JSONObject ext = new JSONObject();
                    if (!TextUtils.isEmpty(mUrl)) {
                        ext.put("url", mUrl);
                    }
                    if (!TextUtils.isEmpty(startUrl)) {
                        ext.put("start-url", startUrl);
                    }
                    object.put("ext", ext);
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
                // On a JSONException the partial object is dropped and null is returned, so
                // callers get either a complete object or null.
                object = null;
            }

            return object;
        }
    }
}
