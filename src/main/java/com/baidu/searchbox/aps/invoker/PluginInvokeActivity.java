package com.baidu.searchbox.aps.invoker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.aps.invoker.helper.PluginInvokeActivityHelper;

public abstract class PluginInvokeActivity extends Activity {


    public PluginInvokeActivityHelper mHelper;

    /**
     * See {@link Activity#onCreate(Bundle)}; hands the intent over to {@link PluginInvokeActivityHelper}.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginInvokeActivityHelper.InvokeActivityInterface iinterface = new PluginInvokeActivityHelper.InvokeActivityInterface() {
            final private PluginInvokeActivity activity = PluginInvokeActivity.this;

            @Override
            public void finish() {
                activity.finish();
            }

            @Override
            public boolean handleActionInHost(Intent intent, PluginInvokeActivityHelper.BaseExtra extra, Object[] parsedExtra) {
                return PluginInvokeActivity.this.handleActionInHost(intent, extra, parsedExtra);
            }

            @Override
            public void parseExtraInHost(Intent intent, PluginInvokeActivityHelper.BaseExtra extra) {
                PluginInvokeActivity.this.parseExtraInHost(intent, extra);
            }

            @Override
            public Object[] parseExtraInHost(Intent intent) {
                return PluginInvokeActivity.this.parseExtraInHost(intent);
            }
        };
        mHelper = new PluginInvokeActivityHelper(this, iinterface);
        mHelper.onCreate(this);
    }

    protected void parseExtraInHost(Intent intent, PluginInvokeActivityHelper.BaseExtra extra) {
    }

    protected abstract Object[] parseExtraInHost(Intent intent);

    /**
     * See {@link Activity#onNewIntent(android.content.Intent)}; disables the transition animation
     * with {@link Activity#overridePendingTransition(int, int)}.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * See {@link Activity#onAttachedToWindow()}; disables the transition animation
     * with {@link Activity#overridePendingTransition(int, int)}.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        overridePendingTransition(0, 0);
    }

    /**
     * See {@link Activity#finish()}; disables the transition animation
     * with {@link Activity#overridePendingTransition(int, int)}.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Deal with the plugin invoke action in host
     *
     * @return true if action is dealed; else return false.
     */
    protected abstract boolean handleActionInHost(Intent intent, PluginInvokeActivityHelper.BaseExtra extra, Object[] parsedExtra);
}
