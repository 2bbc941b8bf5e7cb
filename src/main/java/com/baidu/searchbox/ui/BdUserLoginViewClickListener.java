/*
 * Handles a click on the user login view. When the account manager reports a logged-in user, the
 * click goes to the view's own click listener, if it has one. Otherwise it starts the login flow
 * with the view's context and loginParams.
 */
package com.baidu.searchbox.ui;

import android.view.View;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.titan.runtime.Interceptable;

public class BdUserLoginViewClickListener implements View.OnClickListener {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    public final BdUserLoginView userLoginView;

    public BdUserLoginViewClickListener(BdUserLoginView userLoginView) {
        this.userLoginView = userLoginView;
    }

    @Override
    public void onClick(final View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8313, this, v) != null) {
            return;
        }
        // The login state is checked on every click, so the view's behaviour changes as soon as
        // the user logs in or out.
        if (BdUserLoginView.getAccountManager(userLoginView).isLogin()) {
            if (BdUserLoginView.getClickListener(userLoginView) != null) {
                BdUserLoginView.getClickListener(userLoginView).onClick(v);
            }
        } else {
            // A logged-out click never reaches the view's own listener.
            BoxAccountManagerFactory.getBoxAccountManager(userLoginView.getContext()).login(
                userLoginView.getContext(),
                userLoginView.loginParams
            );
        }
    }
}
