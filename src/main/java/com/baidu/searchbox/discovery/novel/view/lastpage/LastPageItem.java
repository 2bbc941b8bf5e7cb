package com.baidu.searchbox.discovery.novel.view.lastpage;

/**
 * Base for parsed last-page data. It stays invalid until a subclass's parse succeeds.
 */
public abstract class LastPageItem {

    public boolean mValid = false;

    public boolean isValid() {
        return mValid;
    }
}
