/*
 * Handles the result of a follow request started by HostFollowPresenter.requestFollow, on the main
 * thread. On success it marks the room as followed and shows a success toast. On error it returns
 * the button to the normal state and shows a failure toast.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.ApiResult;

import rx.functions.Action1;

/**
 * 订阅关注数据
 */
public class FollowResultSubscriber implements Action1 {
    public final HostFollowPresenter hostPresenter;

    public FollowResultSubscriber(HostFollowPresenter presenter) {
        hostPresenter = presenter;
    }

    @Override
    public void call(Object o) {
        onFollowResult((ApiResult) o);
    }

    public void onFollowResult(ApiResult apiResult) {
        // The flag is cleared before the null check, so a null result still lets the next click
        // start a new request.
        hostPresenter.followInProgress = false;

        if (apiResult == null) {
            return;
        }

        // Only errCode 0 counts as success. With errCode 0, notice becomes "1", so the next click
        // on the button requests an unfollow.
        if (apiResult.errCode == 0) {
            hostPresenter.roomInfo.notice = "1";
            HostFollowPresenter.applyFollowState(hostPresenter, HostFollowPresenter.STATE_FOLLOWED);

            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_follow_success).show();
            RxBus.unregisterInternal(new HostFollowPresenter.FollowChangedEvent());
        } else {
            HostFollowPresenter.applyFollowState(hostPresenter, HostFollowPresenter.STATE_NORMAL);
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_follow_fail).show();
        }
    }
}
