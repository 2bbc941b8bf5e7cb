package com.baidu.searchbox.search.enhancement.data;

public class ActionItem {
    public String mTitle;
    public String action;
    public String arg;
    /** An http URL or an asset path; null shows the default action icon. */
    public String icon;


    /**
     * Parameter order is title, arg, action, which differs from the field order, so argument swaps
     * compile silently.
     */
    public ActionItem(String title, String arg, String action) {
        mTitle = title;
        this.arg = arg;
        this.action = action;
    }


    public String getTitle() {
        return mTitle;
    }


    public String getIcon() {
        return icon;
    }

    public String getArg() {
        return arg;
    }

    public String getAction() {
        return action;
    }
}
