package com.baidu.searchbox.sociality.bdcomment.guide;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.bdcomment.CommentApi;
import com.baidu.searchbox.sociality.bdcomment.ResultCallback;
import com.baidu.searchbox.sociality.bdcomment.data.ErrorResult;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Guide that offers to follow the author of the article just commented on.
 */
public class FollowGuideDialog extends BaseGuideDialog implements View.OnClickListener {
    public String followId;
    public String followType;
    public String followSfrom;
    public String followSource;
    public String authorName;
    public String authorAvatar;
    public String replyText;
    public String sourceName;
    private boolean showLogged;

    @Override
    protected int getLayoutId() {
        return R.layout.bdcomment_follow_guide_dialog_layout;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        ((SimpleDraweeView) view.findViewById(R.id.pic)).setImageURI(TextUtils.isEmpty(authorAvatar) ? "" : authorAvatar);
        ((TextView) view.findViewById(R.id.title)).setText(authorName);
        ((TextView) view.findViewById(R.id.content)).setText(TextUtils.isEmpty(replyText) ? sourceName : replyText);
        view.findViewById(R.id.set_btn).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.set_btn) {
            CommentApi.addThirdParty(context, true, followId, followType, followSfrom, followSource,
                    new ResultCallback<ErrorResult>() {
                        @Override
                        public void onResult(final int resultCode, final ErrorResult result, String message) {
                            Utility.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    boolean done = resultCode == 0 && result != null && result.errorCode == 0;
                                    ToastBuilder.makeText(AppContextHolder.getAppContext(), done
                                            ? R.string.bdcomment_guide_follow_success
                                            : R.string.bdcomment_guide_follow_fail).showToast();
                                }
                            });
                        }
                    });
            if (dialogListener != null) {
                dialogListener.onPositiveClick(getStatsType());
            }
        } else if (dialogListener != null) {
            dialogListener.onNegativeClick(getStatsType());
        }
        dismiss();
        onDismissEvent(eventListener);
    }

    @Override
    protected String getStatsType() {
        return "subscribe";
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
        return "follow";
    }

    public static void show(FragmentManager fragmentManager, CommentEventListener eventListener, String followId,
                            String followType, String followSfrom, String followSource, String authorName,
                            String authorAvatar, String replyText, String sourceName,
                            GuideDialogListener dialogListener) {
        FollowGuideDialog dialog = newInstance(FollowGuideDialog.class, dialogListener);
        dialog.eventListener = eventListener;
        dialog.followId = followId;
        dialog.followType = followType;
        dialog.followSfrom = followSfrom;
        dialog.followSource = followSource;
        dialog.authorName = authorName;
        dialog.authorAvatar = authorAvatar;
        dialog.replyText = replyText;
        dialog.sourceName = sourceName;
        dialog.show(fragmentManager, "landscape_autodismiss");
    }
}
