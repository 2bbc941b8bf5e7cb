/*
 * Shows one row view per common question and keeps the rows in questionViews, alongside the
 * layout's own children, so they can be reskinned and recycled together. setData adds rows and
 * wires each row's clicks to a forwarder that holds this layout and the row's bean. clearQuestions
 * recycles the rows, removes them and drops the callback. setData never clears existing rows, so
 * callers must clear first to replace the rows rather than add to them.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.CommonQuestionBean;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingQuestionLinearLayout extends LinearLayout {
    public List<SettingQuestionViewItem> questionViews = new ArrayList<>();
    /**
     * Held until clearQuestions drops it; getSettingQuestionViewCallback returns whatever is set
     * at the moment it is called, possibly null.
     */
    public QuestionSelectionCallback callback;

    public SettingQuestionLinearLayout(Context context) {
        super(context);
    }

    public SettingQuestionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingQuestionLinearLayout(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static QuestionSelectionCallback getSettingQuestionViewCallback(
            SettingQuestionLinearLayout layout) {
        return layout.callback;
    }

    /**
     * recycle the questionViews and callback
     */
    public void clearQuestions() {
        // Runs only when rows exist; with an empty list nothing happens, and the callback stays
        // set.
        if (!VoiceSearchUtils.isListEmpty(questionViews)
                && questionViews.size() > 0) {
            for (SettingQuestionViewItem view : questionViews) {
                if (view != null) {
                    view.recycle();
                }
            }
            questionViews.clear();
            // From here on questionViews is an empty list, ready for the next setData.
            questionViews = new ArrayList<>();
            this.removeAllViews();
            if (callback != null) {
                callback = null;
            }
        }
    }

    /**
     * switch skin
     */
    public void applySkin(String skinName) {
        if (questionViews != null && questionViews.size() > 0) {
            for (int i = 0; i < questionViews.size(); i++) {
                if (questionViews.get(i) != null) {
                    questionViews.get(i).applySkin(skinName);
                }
            }
        }
    }

    /**
     * set question data
     */
    public void setData(List<CommonQuestionBean> beans) {
        if (!VoiceSearchUtils.isListEmpty(beans)
                && beans.size() != 0) {
            for (final CommonQuestionBean bean : beans) {
                // Null beans and beans with an empty question string get no row, so questionViews
                // can end up shorter than beans.
                if (bean != null && !TextUtils.isEmpty(bean.getCommonQuestionStr())) {
                    SettingQuestionViewItem view = new SettingQuestionViewItem(getContext());
                    view.setQuestionTitle(bean.getCommonQuestionStr());
                    // Only the value 1 shows the red dot; 0 or any other value hides it.
                    view.setQuestionRedPoint(bean.getShowRedDot() == 1);
                    view.setOnQuestionClickListener(new QuestionClickForwarder(this, bean));
                    addView(view);
                    // Adding each row to both the layout and questionViews keeps the two in step
                    // for applySkin and clearQuestions.
                    questionViews.add(view);
                }
            }
        }
    }

    public void setSettingQuestionViewCallback(QuestionSelectionCallback callback) {
        this.callback = callback;
    }
}
