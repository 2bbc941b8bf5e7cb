/*
 * Reports a text copy to statistics only when the action code equals the copy-confirm string
 * resource id.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.R;

public class TextCopyCallback implements ActionCallback {

    private final LightBrowserActivity activity;

    public TextCopyCallback(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int action, Object param) {
        // 用户确认复制
        if (action == R.string.ng_text_selection_ok_tip) {
            // param is cast to String, which throws ClassCastException for any other type.
            activity.textCopyUbc((String) param);
        }
    }

}
