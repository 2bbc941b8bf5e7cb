package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.utils.LoginParams;

/**
 * The user's login entry: a signed-in user's tap goes to the view's click listener, anyone else's
 * starts a login with loginParams (BdUserLoginViewClickListener).
 */
public class BdUserLoginView extends FrameLayout {
    public LoginParams loginParams;
    private final BoxAccountManager mAccountManager;
    private OnClickListener mClickListener;

    public BdUserLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAccountManager = BoxAccountManagerFactory.getBoxAccountManager(context);
    }

    public static BoxAccountManager getAccountManager(BdUserLoginView view) {
        return view.mAccountManager;
    }

    public static OnClickListener getClickListener(BdUserLoginView view) {
        return view.mClickListener;
    }
}
