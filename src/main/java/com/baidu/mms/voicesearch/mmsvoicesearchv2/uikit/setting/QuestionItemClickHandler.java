/*
 * Turns a click on a question row into a question click for the given listener, then clears that
 * row's red point.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.setting;

import android.view.View;

public class QuestionItemClickHandler implements View.OnClickListener {
    public final SettingQuestionViewItem item;
    public final SettingQuestionViewItem.QuestionClickListener listener;

    public QuestionItemClickHandler(SettingQuestionViewItem item,
                                    SettingQuestionViewItem.QuestionClickListener listener) {
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onQuestionClick();
        }
        // Runs whether or not a listener was set, so any tap hides the red point.
        item.setQuestionRedPoint(false);
    }
}
