/*
 * Stores a URL and an integer state as public fields. The state starts at 0 and the URL at null
 * until set.
 */
package com.baidu.searchbox.search.enhancement.data;

public class UrlState {
    public String mUrl;

    public int mState;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }
}
