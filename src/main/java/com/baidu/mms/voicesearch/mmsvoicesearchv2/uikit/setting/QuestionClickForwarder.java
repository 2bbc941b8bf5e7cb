/*
 * Forwards a question row's click to its layout's callback, with the bean that row was built from.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.setting;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.CommonQuestionBean;

public class QuestionClickForwarder implements SettingQuestionViewItem.QuestionClickListener {
    public final CommonQuestionBean bean;
    public final SettingQuestionLinearLayout layout;

    public QuestionClickForwarder(SettingQuestionLinearLayout layout, CommonQuestionBean bean) {
        this.layout = layout;
        this.bean = bean;
    }

    @Override
    public void onQuestionClick() {
        // The callback is looked up at click time, so a callback set after setData still gets
        // clicks; with a null callback or bean the click is ignored.
        if (SettingQuestionLinearLayout.getSettingQuestionViewCallback(layout) != null
                && bean != null) {
            SettingQuestionLinearLayout.getSettingQuestionViewCallback(layout)
                    .onQuestionSelected(bean);
        }
    }
}
