package com.baidu.searchbox.sociality.bdcomment.guide;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;

/**
 * Guide that asks the user to give the account an avatar; the answer goes back through the
 * guide listener, which reports it to the server.
 */
public class AvatarGuideDialog extends BaseGuideDialog implements View.OnClickListener {
    private boolean showLogged;

    @Override
    protected int getLayoutId() {
        return R.layout.bdcomment_msg_remind_dialog_layout;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.bdcomment_guide_avatar_title);
        ((TextView) view.findViewById(R.id.content)).setText(R.string.bdcomment_guide_avatar_content);
        TextView button = (TextView) view.findViewById(R.id.set_btn);
        button.setText(R.string.bdcomment_guide_avatar_button);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (dialogListener != null) {
            dialogListener.onPositiveClick(getStatsType());
        }
        dismiss();
        onDismissEvent(eventListener);
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        if (dialogListener != null) {
            dialogListener.onNegativeClick(getStatsType());
        }
    }

    @Override
    protected String getStatsType() {
        return "avatar";
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!showLogged) {
            showLogged = true;
            setEventListener(eventListener);
        }
    }

    @Override
    protected String getUBCPage() {
        return "avatar";
    }

    public static void show(FragmentManager fragmentManager, CommentEventListener eventListener,
                            GuideDialogListener dialogListener) {
        AvatarGuideDialog dialog = newInstance(AvatarGuideDialog.class, dialogListener);
        dialog.eventListener = eventListener;
        dialog.show(fragmentManager, "landscape_autodismiss");
    }
}
