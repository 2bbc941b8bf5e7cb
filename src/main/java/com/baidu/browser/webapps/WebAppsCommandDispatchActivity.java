/*
 * Relays a command. It reads the Intent stored under the intent_key extra, launches it through the
 * safe-start helper and then finishes at once, so this activity does not stay on screen.
 */
package com.baidu.browser.webapps;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.util.Utility;

/**
 * App指令分发中转类
 */
public class WebAppsCommandDispatchActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent startActivityIntent = getIntent().getExtras().getParcelable("intent_key");
        Utility.startActivitySafely(this, startActivityIntent);
        finish();
    }
}
