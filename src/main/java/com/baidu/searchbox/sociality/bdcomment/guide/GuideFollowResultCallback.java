package com.baidu.searchbox.sociality.bdcomment.guide;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.sociality.bdcomment.ResultCallback;
import com.baidu.searchbox.sociality.bdcomment.data.ConcernGuideEvent;
import com.baidu.searchbox.sociality.bdcomment.data.ErrorResult;
import com.baidu.searchbox.util.Utility;

/**
 * Answer to following the author from the guide toast: on success the page hears of it through a
 * ConcernGuideEvent; either way the user sees the outcome.
 */
public class GuideFollowResultCallback implements ResultCallback<ErrorResult> {
    public final FollowToastListener owner;

    public GuideFollowResultCallback(FollowToastListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int resultCode, final ErrorResult result, final String message) {
        Utility.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (resultCode == 0 && result != null && result.errorCode == 0) {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.bdcomment_guide_follow_success).showToast();
                    RxBus.post(new ConcernGuideEvent().setType(owner.callParams.getType())
                            .setClazzOfInvoker(owner.callParams.getCtx().getClass()));
                } else {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.bdcomment_guide_follow_fail).showToast();
                }
            }
        });
    }
}
