/*
 * Rx action that applies the result of an unfollow request to the account card presenter. On
 * errCode 0 it restores the follow button's text and selector background, clears the follow flag,
 * resets the room notice for the self case, shows a success toast and passes a new
 * HostFollowPresenter.FollowChangedEvent to RxBus.unregisterInternal. Any other code only shows
 * the unfollow failure toast.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.ApiResult;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;

import rx.functions.Action1;

public class UnfollowCallback implements Action1<ApiResult> {
    public final AccountCardPresenter presenter;

    public UnfollowCallback(AccountCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ApiResult apiResult) {
        onUnfollowResult(apiResult);
    }

    public void onUnfollowResult(ApiResult result) {
        // The button is re-enabled first, so it works again on both outcomes. The result is read
        // without a null check, so callers must pass a non-null one.
        AccountCardPresenter.getFollowButton(this.presenter).setEnabled(true);
        if (result.errCode == 0) {
            AccountCardPresenter.getFollowButton(this.presenter).setText(R.string.liveshow_follow);
            ViewResourceHelper.setViewBackgroundRes(AccountCardPresenter.getFollowButton(this.presenter), R.drawable.liveshow_follow_selector);
            AccountCardPresenter.setHasFollowed(this.presenter, false);
            // For the presenter's own account, the room notice goes back to "0", mirroring the "1"
            // FollowCallback stores.
            if (this.presenter.isSelf()) {
                this.presenter.roomInfo.notice = "0";
            }
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_unfollow_success).showToast();
            RxBus.unregisterInternal(new HostFollowPresenter.FollowChangedEvent());
            return;
        }
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_unfollow_fail).showToast();
    }
}
