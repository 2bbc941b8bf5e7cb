/*
 * Base activity for lock screen pages. On creation it lets its window show over the keyguard and
 * pushes itself onto ActivityStack, and finish removes it again. Entering plays lockscreen_enter
 * both on a new intent and on window attach, and leaving plays lockscreen_exit.
 */
package com.baidu.searchbox.lockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.lockscreen.util.ActivityStack;

public class LockScreenBaseActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the page appear above the lock screen and dismiss a keyguard that is not
        // secure.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        );
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(R.anim.lockscreen_enter, 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        overridePendingTransition(R.anim.lockscreen_enter, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the push in onCreate so the stack drops this page once it finishes.
        ActivityStack.getInstance().remove(this);
        overridePendingTransition(0, R.anim.lockscreen_exit);
    }
}
