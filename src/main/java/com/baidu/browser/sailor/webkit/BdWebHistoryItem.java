package com.baidu.browser.sailor.webkit;

import android.graphics.Picture;
import android.util.SparseArray;

import java.util.LinkedHashMap;
import java.util.Map;

import com.baidu.webkit.sdk.WebHistoryItem;

/**
 * One entry of a web view's back stack. Snapshots and title heights are kept by the web kernel,
 * which is not loaded: an entry has none of them. User data is kept here, by the entry's URL,
 * because each copy of the back stack makes new entry objects; the last USER_DATA_URLS URLs keep
 * theirs.
 */
public class BdWebHistoryItem {
    private static final int USER_DATA_URLS = 100;

    private static final Map<String, SparseArray<Object>> USER_DATA =
            new LinkedHashMap<String, SparseArray<Object>>(16, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, SparseArray<Object>> eldest) {
                    return size() > USER_DATA_URLS;
                }
            };

    private final WebHistoryItem mItem;

    public BdWebHistoryItem(WebHistoryItem item) {
        mItem = item;
    }

    public String getUrl() {
        return mItem.getUrl();
    }

    public String getTitle() {
        return mItem.getTitle();
    }

    public Picture getSnapshot() {
        return null;
    }

    public Object getUserData(int key) {
        synchronized (USER_DATA) {
            SparseArray<Object> data = USER_DATA.get(String.valueOf(getUrl()));
            return data == null ? null : data.get(key);
        }
    }

    public void setUserData(int key, Object value) {
        synchronized (USER_DATA) {
            String url = String.valueOf(getUrl());
            SparseArray<Object> data = USER_DATA.get(url);
            if (data == null) {
                data = new SparseArray<>();
                USER_DATA.put(url, data);
            }
            data.put(key, value);
        }
    }

    public int getVisibleTitleHeight() {
        return 0;
    }
}
