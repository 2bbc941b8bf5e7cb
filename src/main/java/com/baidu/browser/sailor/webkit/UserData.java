package com.baidu.browser.sailor.webkit;

import android.os.Bundle;

/**
 * What the browser keeps with a web view beside its pages: the extras of the request that opened
 * it and the tags the engine puts on it.
 */
public class UserData {
    private final Bundle mBundle = new Bundle();

    public Bundle getBundle() {
        return mBundle;
    }
}
