/*
 * Action callback that, for the text-selection confirm action identified by a string resource id,
 * passes the selected text to the fragment's textCopyUbc; other actions are ignored.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.R;
import com.baidu.searchbox.lightbrowser.ActionCallback;
import com.baidu.titan.runtime.Interceptable;

public class TextSelectionListener implements ActionCallback {
    public static Interceptable $ic;
    public final LightBrowserFragment fragment;

    public TextSelectionListener(LightBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int action, Object content) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeIL(22921, this, action, content) == null)) {
            return;
        }
        if (action == R.string.ng_text_selection_ok_tip) {
            // content is cast to String, so this action must carry the selected text; any other
            // type throws ClassCastException.
            this.fragment.textCopyUbc((String) content);
        }
    }
}
