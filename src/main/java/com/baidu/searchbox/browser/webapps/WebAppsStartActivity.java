package com.baidu.searchbox.browser.webapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * What a web app's home screen shortcut opens: it hands the shortcut's extras (key_url, name,
 * icon, orientation, colours) to the web app screen and closes. Each web app gets one of the six
 * web app screens (com.baidu.browser.webapps.WebAppsSearchActivity1..6), chosen from its start URL,
 * so that every web app runs in a task of its own and the same web app always finds its task again.
 */
public class WebAppsStartActivity extends Activity {

    static final int SLOTS = 6;
    private static final String SCREEN = "com.baidu.browser.webapps.WebAppsSearchActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent shortcut = getIntent();
        String url = shortcut != null ? shortcut.getStringExtra("key_url") : null;
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(shortcut);
            intent.setClassName(this, SCREEN + slotOf(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    /** The screen slot (1..SLOTS) of the web app with this start URL. */
    static int slotOf(String url) {
        return (url.hashCode() & Integer.MAX_VALUE) % SLOTS + 1;
    }
}
