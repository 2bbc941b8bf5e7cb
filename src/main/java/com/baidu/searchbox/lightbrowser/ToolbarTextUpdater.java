/*
 * Runnable that applies a toolbar event to the comment input: it sets both the draft string and
 * the draft spannable from data.inputContent, then shows or hides toolbar item 10 according to
 * visible.
 */
package com.baidu.searchbox.lightbrowser;

import android.text.SpannableString;

import com.baidu.titan.runtime.Interceptable;

public class ToolbarTextUpdater implements Runnable {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;
    public final ToolbarEventData data;

    public ToolbarTextUpdater(BottomToolBarActivity bottomToolBarActivity, ToolbarEventData toolbarEventData) {
        this.activity = bottomToolBarActivity;
        this.data = toolbarEventData;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26790, this) == null) {
            // inputContent is "" rather than null for events built by fromJson, so the draft is
            // cleared when the event carries no input.
            if (this.activity.mToolBar != null && this.data.data != null) {
                this.activity.mToolBar.setCommentDraft(this.data.data.inputContent);
                this.activity.mToolBar.setCommentDraftText(new SpannableString(this.data.data.inputContent));
                // A visible value that is neither "0" nor "1", including the "" that fromJson
                // gives for a missing key, leaves item 10 unchanged.
                if ("0".equals(this.data.visible)) {
                    this.activity.mToolBar.setItemVisible(10, false);
                } else if ("1".equals(this.data.visible)) {
                    this.activity.mToolBar.setItemVisible(10, true);
                }
            }
        }
    }
}
