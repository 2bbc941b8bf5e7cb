/*
 * Dialog showing one operation image that the user can tap. show() builds it with newInstance,
 * stores the stats listener, the image URL and the jump URL, and shows it under the
 * "landscape_autodismiss" tag. bindView loads imageUrl into the pic view and routes taps on that
 * view to an OperateClickListener holding this dialog; getJumpUrl exposes jumpUrl.
 */
package com.baidu.searchbox.sociality.bdcomment.guide;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OperateGuideDialog extends BaseGuideDialog {
    public String imageUrl;
    public String jumpUrl;
    private boolean showLogged;

    public static String getJumpUrl(OperateGuideDialog dialog) {
        return dialog.jumpUrl;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bdcomment_operate_guide_dialog_layout;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        view.findViewById(R.id.pic).setOnClickListener(new OperateClickListener(this));
        SimpleDraweeView target = (SimpleDraweeView) view.findViewById(R.id.pic);
        // A null or empty imageUrl is passed as an empty string rather than null.
        target.setImageURI(TextUtils.isEmpty(imageUrl) ? "" : imageUrl);
    }

    @Override
    protected String getStatsType() {
        return "operate";
    }

    @Override
    public void onStart() {
        super.onStart();
        // As in MsgRemindDialog, the listener from show() is handed to the base class only on the
        // first onStart, so later starts do not pass it again.
        if (!showLogged) {
            showLogged = true;
            setEventListener(eventListener);
        }
    }
    @Override
    protected String getUBCPage() {
        return "activity";
    }
    public static void show(FragmentManager fragmentManager, CommentEventListener eventListener, String imageUrl, String jumpUrl
            , GuideDialogListener dialogListener) {
        OperateGuideDialog dialog = newInstance(OperateGuideDialog.class, dialogListener);
        dialog.eventListener = eventListener;
        dialog.imageUrl = imageUrl;
        dialog.jumpUrl = jumpUrl;
        dialog.show(fragmentManager, "landscape_autodismiss");
    }

}
