/*
 * Dialog that asks the user to turn on comment message reminders. The static show() creates it
 * through newInstance and copies the title, content, button text, appId and stats listener into
 * public fields. It then shows the dialog under the "landscape_autodismiss" tag. bindView fills
 * the title, content and set button from those fields and falls back to built-in texts when one is
 * empty. Clicks on the set button go to a SetButtonClickListener that holds this dialog, and
 * getAppId is a static accessor for appId.
 */
package com.baidu.searchbox.sociality.bdcomment.guide;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;

public class MsgRemindDialog extends BaseGuideDialog {
    public String mTitle;
    public String mContent;
    public String buttonText;
    public String appId;
    private boolean showLogged;

    public static String getAppId(MsgRemindDialog dialog) {
        return dialog.appId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bdcomment_msg_remind_dialog_layout;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        view.findViewById(R.id.set_btn).setOnClickListener(new SetButtonClickListener(this));

        view.findViewById(R.id.root_layout_msg_remind).setBackground(getResources().getDrawable(R.drawable.bdcomment_msg_remind_dialog_radius));
        TextView setBtn = (TextView) view.findViewById(R.id.set_btn);
        // A null or empty text falls back to the built-in default; for example, a null buttonText
        // shows the default button label.
        setBtn.setText(TextUtils.isEmpty(buttonText) ? "立即去开启" : buttonText);
        setBtn.setTextColor(getResources().getColor(R.color.comment_msg_remind_btn));
        setBtn.setBackground(getResources().getDrawable(R.drawable.bdcomment_msg_remind_btn_selector));
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(TextUtils.isEmpty(mTitle) ? "开启评论消息提醒" : mTitle);
        title.setTextColor(getResources().getColor(R.color.comment_guide_title));
        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText(TextUtils.isEmpty(mContent) ? "不要错过回复/点赞消息啦，也许缘分就在这一刻哦" : mContent);
        content.setTextColor(getResources().getColor(R.color.comment_guide_content));
    }

    @Override
    protected String getStatsType() {
        return "notice";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes the eventListener that show() assigned to the base class when the dialog first
        // starts, so "show" is logged once.
        if (!showLogged) {
            showLogged = true;
            setEventListener(eventListener);
        }
    }

    @Override
    protected String getUBCPage() {
        return "message_c";
    }

    public static void show(FragmentManager fragmentManager, CommentEventListener eventListener, String title, String content
            , String buttonText, String appId, GuideDialogListener dialogListener) {
        // The fields are set after newInstance and before show(), so they are in place before the
        // dialog is shown.
        MsgRemindDialog dialog = newInstance(MsgRemindDialog.class, dialogListener);
        dialog.eventListener = eventListener;
        dialog.mTitle = title;
        dialog.mContent = content;
        dialog.buttonText = buttonText;
        dialog.appId = appId;
        // removeGuideFragment(activity, 2) looks up this tag when it removes the dialog.
        dialog.show(fragmentManager, "landscape_autodismiss");
    }
}
