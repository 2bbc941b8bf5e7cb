package com.baidu.searchbox.sociality.bdcomment.guide;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.baidu.searchbox.sociality.bdcomment.CommentStatistics;

/**
 * Base of the interactive guide dialogs shown after a comment or a praise: it inflates the
 * subclass's layout, keeps the guide's statistics data and reports show, click and close.
 */
public abstract class BaseGuideDialog extends DialogFragment {
    public Context context;
    public CommentEventListener eventListener;
    public GuideDialogListener dialogListener;

    /**
     * The user's answer to a guide; the argument is the guide's statistics type.
     */
    public interface GuideDialogListener {
        void onPositiveClick(String type);

        void onNegativeClick(String type);
    }

    /**
     * The statistics data of one guide: where it was shown and for which article and comment.
     */
    public static class CommentEventListener {
        public String mValue;
        public String mNid;
        public String mTopicId;
        public String mLogId;
        public String mFrom;
        public String mPage;
        public String mSource;

        public CommentEventListener(String value, String nid, String topicId, String logId, String from,
                                    String page, String source) {
            mValue = value;
            mNid = nid;
            mTopicId = topicId;
            mLogId = logId;
            mFrom = from;
            mPage = page;
            mSource = source;
        }
    }

    public static <T extends BaseGuideDialog> T newInstance(Class<T> clazz, GuideDialogListener listener) {
        try {
            T dialog = clazz.newInstance();
            dialog.dialogListener = listener;
            return dialog;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Reports one action ("show", "open", "close") of the guide of the given type.
     */
    public static void logEvent(String type, String action, CommentEventListener source) {
        if (source == null) {
            CommentStatistics.logCommentValueEvent("", "", type, action, "", "", "");
        } else {
            CommentStatistics.logCommentValueEvent(source.mPage, source.mSource, type, action,
                    source.mTopicId, source.mLogId, source.mNid);
        }
    }

    protected abstract int getLayoutId();

    protected abstract String getStatsType();

    protected abstract String getUBCPage();

    protected void bindView(View view) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(getLayoutId(), container, false);
        bindView(view);
        return view;
    }

    /**
     * Takes the guide's statistics data and reports that the guide is shown.
     */
    public void setEventListener(CommentEventListener listener) {
        eventListener = listener;
        logEvent(getStatsType(), "show", listener);
    }

    public void onDismissEvent(CommentEventListener listener) {
        logEvent(getStatsType(), "close", listener);
    }
}
