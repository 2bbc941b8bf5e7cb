/*
 * Receives the question bean behind the row the user clicked.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.setting;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.CommonQuestionBean;

public interface QuestionSelectionCallback {
    void onQuestionSelected(CommonQuestionBean bean);
}
