/*
 * Reacts to follow-change events from the presenter's sticky bus subscription by re-reading the
 * room's notice flag and redrawing the follow button. Nothing happens until a room is set.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import rx.functions.Action1;

/**
 * 订阅关注状态变化事件
 */
public class FollowEventSubscriber implements Action1 {
    public final HostFollowPresenter hostPresenter;

    public FollowEventSubscriber(HostFollowPresenter presenter) {
        hostPresenter = presenter;
    }

    @Override
    public void call(Object o) {
        onFollowEvent((HostFollowPresenter.FollowChangedEvent) o);
    }

    public void onFollowEvent(HostFollowPresenter.FollowChangedEvent event) {
        if (hostPresenter.roomInfo == null) {
            return;
        }

        // A notice of "1" shows the followed state, and any other value shows the normal state.
        HostFollowPresenter.applyFollowState(hostPresenter,
                "1".equals(hostPresenter.roomInfo.notice) ? HostFollowPresenter.STATE_FOLLOWED : HostFollowPresenter.STATE_NORMAL);
    }
}
