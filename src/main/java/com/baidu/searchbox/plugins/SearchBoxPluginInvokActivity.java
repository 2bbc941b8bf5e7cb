/*
 * Serves as the base for activities that hand an incoming intent to PluginInvokeActivityHelper.
 * onCreate skips all work when ActivityGuard says so. Otherwise it logs the intent in debug builds
 * and runs init, which wires an InvokeActivityDelegate for this activity into a new helper and
 * starts it. Subclasses supply the three host-side parsing and handling hooks, and window
 * transition animations are suppressed on attach, on a new intent and on finish.
 */
package com.baidu.searchbox.plugins;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.aps.invoker.helper.PluginInvokeActivityHelper;
import com.baidu.searchbox.common.strings.ActivityGuard;

abstract public class SearchBoxPluginInvokActivity extends BaseActivity {
    /**
     * ANDing with true leaves the value equal to GLOBAL_DEBUG.
     */
    public static boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    public PluginInvokeActivityHelper mHelper;
    public boolean initialized = false;
    
    protected abstract Object[] parseExtraInHost(Intent intent);
    protected abstract void parseExtraInHost(Intent intent, PluginInvokeActivityHelper.BaseExtra extra);
    protected abstract boolean handleActionInHost(Intent intent, PluginInvokeActivityHelper.BaseExtra extra, Object[] data);

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passing 0 for both animations turns the enter and exit animation off; the same call
        // follows onNewIntent and finish, so no transition plays at any point.
        overridePendingTransition(0, 0);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(0, 0);
    };
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean canceled = false;
        // When the guard asks to skip, neither the logging nor init runs, so no helper is created
        // here.
        if (ActivityGuard.shouldSkipCreate(this)) {
            canceled = true;
        }
        Intent intent;
        if (!canceled) {
            intent = getIntent();
            if (DEBUG) {
                if (intent != null) {
                    Log.d("PluginInvokActivity", intent.toString());
                }
            }
            if (!initialized) {
                init();
            }
        }
    }
    /**
     * Builds the delegate first because the helper's constructor takes it, then calls the helper's
     * onCreate with this activity; subclasses may override this to change the wiring.
     */
    protected void init() {
        final InvokeActivityDelegate dele = new InvokeActivityDelegate( SearchBoxPluginInvokActivity.this);
        mHelper = new PluginInvokeActivityHelper(SearchBoxPluginInvokActivity.this, dele);
        mHelper.onCreate(SearchBoxPluginInvokActivity.this);
    }

}
