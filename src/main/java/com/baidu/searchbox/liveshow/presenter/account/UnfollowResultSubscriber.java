/*
 * Handles the result of an unfollow request started by HostFollowPresenter.requestUnfollow, on the
 * main thread. On success it sets the room's notice to "0", draws the normal state and shows a
 * success toast. On error it returns the button to the followed state and shows a failure toast.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.ApiResult;

import rx.functions.Action1;

/**
 * 订阅取消关注数据
 */
public class UnfollowResultSubscriber implements Action1 {
    public final HostFollowPresenter hostPresenter;

    public UnfollowResultSubscriber(HostFollowPresenter presenter) {
        hostPresenter = presenter;
    }

    @Override
    public void call(Object o) {
        onUnfollowResult((ApiResult) o);
    }

    public void onUnfollowResult(ApiResult apiResult) {
        // The flag is cleared before the null check, so a null result still re-enables the follow
        // button.
        hostPresenter.followInProgress = false;

        if (apiResult == null) {
            return;
        }

        // Only errCode 0 counts as success. Since notice becomes "0", the next click on the button
        // sends a follow request.
        if (apiResult.errCode == 0) {
            hostPresenter.roomInfo.notice = "0";
            HostFollowPresenter.applyFollowState(hostPresenter, HostFollowPresenter.STATE_NORMAL);

            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_unfollow_success).show();
            RxBus.unregisterInternal(new HostFollowPresenter.FollowChangedEvent());
        } else {
            HostFollowPresenter.applyFollowState(hostPresenter, HostFollowPresenter.STATE_FOLLOWED);
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_unfollow_fail).show();
        }
    }
}
