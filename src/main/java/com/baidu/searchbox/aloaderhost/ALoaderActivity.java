/*
 * When started with the aloader VIEW action, this activity hands pageId, src and all intent extras
 * to the XSearch container, then closes itself. With any other action it stays open showing a
 * blank view.
 */
package com.baidu.searchbox.aloaderhost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.strings.ComponentEntryLogger;
import com.baidu.searchbox.lib.XSearchUtils;

public class ALoaderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty View is shown because the activity has no UI of its own.
        setContentView(new View(this));
        ComponentEntryLogger.log("ALoaderActivity", null);
        Intent intent = getIntent();
        if (TextUtils.equals(intent.getAction(), "com.baidu.searchbox.action.aloader.VIEW")) {
            String pageId = intent.getStringExtra("pageId");
            String src = intent.getStringExtra("src");
            Bundle extras = intent.getExtras();
            XSearchUtils.invokeXSearchContainer(this, pageId, src, extras);

            // This flag is written after the container has been invoked.
            intent.putExtra("xsearch_need_init", false);
            finish();
        }
    }
}
