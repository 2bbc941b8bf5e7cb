/*
 * Receives the result of the live-status fetch started in AccountCardPresenter.resume, casts it to
 * UserInfo and hands it back to bindUserInfo to redraw the card.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.searchbox.liveshow.model.UserInfo;

public class UserInfoSubscriber implements rx.functions.Action1 {

    public final AccountCardPresenter presenter;

    public UserInfoSubscriber(AccountCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onUserInfo((UserInfo) o);
    }

    public void onUserInfo(UserInfo userInfo) {
        presenter.bindUserInfo(userInfo);
    }
}
