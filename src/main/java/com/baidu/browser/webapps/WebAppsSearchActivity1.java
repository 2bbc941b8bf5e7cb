/*
 * Subclass that only forwards onCreate, so it behaves exactly as WebAppsSearchActivity does.
 */
package com.baidu.browser.webapps;

import android.os.Bundle;

public class WebAppsSearchActivity1 extends WebAppsSearchActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
