package com.baidu.searchbox.discovery.novel.view.lastpage;

import org.json.JSONObject;

/**
 * Base for parsed last-page data. It stays invalid until a subclass's parse succeeds.
 */
public abstract class LastPageItem {

    public boolean mValid = false;

    public boolean isValid() {
        return mValid;
    }

    /** Reads the item from its JSON block; returns whether it is valid. */
    public abstract boolean parse(JSONObject json);
}
