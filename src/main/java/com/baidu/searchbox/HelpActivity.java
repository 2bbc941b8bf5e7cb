/*
 * Help screen that sends the hardware back key through the same click listener used for closing
 * and passes every other key to the base activity.
 */
package com.baidu.searchbox;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.searchbox.appframework.BaseActivity;

public class HelpActivity extends BaseActivity {
    public static final String TAG = HelpActivity.class.getSimpleName();
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public View.OnClickListener backClickListener = new HelpCloseClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isHandle;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The listener is handed a null view here, so it must not rely on its view
                // argument; true is then returned so the key counts as consumed.
                backClickListener.onClick(null);
                isHandle = true;
                break;
            default:
                isHandle = super.onKeyDown(keyCode, event);
                break;
        }
        return isHandle;
    }

}
