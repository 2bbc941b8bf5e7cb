package com.baidu.searchbox.shortcut.shortcutmanager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.util.Utility;

/**
 * The screen that the launcher's app shortcuts open: it runs the shortcut's command (a scheme or
 * a command, in the "command" extra) and closes.
 */
public class ShortcutManagerEntryActivity extends Activity {
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_ID = "id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ActivityGuard.shouldSkipCreate(this)) {
            return;
        }
        String command = getIntent().getStringExtra(EXTRA_COMMAND);
        if (!TextUtils.isEmpty(command)) {
            Utility.invokeSchemeOrCmd(this, command, "shortcut");
        }
        finish();
    }
}
