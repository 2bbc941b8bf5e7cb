/*
 * Holds a JSON array of items and a validity period as public fields. The setters replace the
 * stored reference, and the getters return it as stored.
 */
package com.baidu.searchbox.search.enhancement.data;

import org.json.JSONArray;

public class ArrayEnhancementData extends IEnhancementData {

    public JSONArray items;

    public long validPeriod;

    public long getValidPeriod() {
        return validPeriod;
    }

    public void setValidPeriod(long validPeriod) {
        this.validPeriod = validPeriod;
    }

    public JSONArray getItems() {
        return items;
    }

    public void setItems(JSONArray mItems) {
        items = mItems;
    }
}
